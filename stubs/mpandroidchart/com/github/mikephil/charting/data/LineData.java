/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app
 * calls. Charts are plain Views that keep the data and settings they are given; nothing is drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(ILineDataSet set) {
        dataSets.add(set);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) min = Math.min(min, set.getYMin());
        return min;
    }

    float getXMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            if (set instanceof LineDataSet) max = Math.max(max, ((LineDataSet) set).getXMax());
        }
        return max;
    }
}

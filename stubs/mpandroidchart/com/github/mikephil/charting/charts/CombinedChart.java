/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app
 * calls. Charts are plain Views that keep the data and settings they are given; nothing is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider {

    private DrawOrder[] drawOrder;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    @Override
    public LineData getLineData() {
        return getData() == null ? null : getData().getLineData();
    }

    /** The top of the y axis: its maximum when set, else the data's. */
    @Override
    public float getYChartMax() {
        return getAxisLeft().hasAxisMaximum() || getLineData() == null ? getAxisLeft().getAxisMaximum() : getLineData().getYMax();
    }

    @Override
    public float getYChartMin() {
        return getAxisLeft().hasAxisMinimum() || getLineData() == null ? getAxisLeft().getAxisMinimum() : getLineData().getYMin();
    }

    public enum DrawOrder {
        LINE
    }
}

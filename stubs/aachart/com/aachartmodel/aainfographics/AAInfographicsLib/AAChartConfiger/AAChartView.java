/*
 * Stand-in for AAChartCore (not served by the registries here): only the members the app calls.
 * The chart view is a plain View that keeps the model it is given; nothing is drawn.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AAChartView extends View {

    private AAChartModel chartModel;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        this.chartModel = chartModel;
    }

    public AAChartModel getChartModel() {
        return chartModel;
    }
}

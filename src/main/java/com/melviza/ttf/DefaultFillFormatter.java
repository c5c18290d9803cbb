/*
 * Gives the y level that a line data set's fill area is drawn to, based on which side of zero the
 * set and all chart data lie.
 */
package com.melviza.ttf;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class DefaultFillFormatter implements IFillFormatter
{

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider)
    {
        float fillMin = 0f;
        float chartMaxY = dataProvider.getYChartMax();
        float chartMinY = dataProvider.getYChartMin();

        LineData data = dataProvider.getLineData();

        // A set with values on both sides of zero fills to zero.
        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0)
            fillMin = 0f;
        else
        {
            float max, min;
            if (data.getYMax() > 0)
                max = 0f;
            else
                max = chartMaxY;
            if (data.getYMin() < 0)
                min = 0f;
            else
                min = chartMinY;

            // A set at or above zero fills down to zero if any data dips below zero, else to the
            // chart bottom. A negative set fills up to zero if any data is above zero, else to the
            // chart top. All-positive data with a chart minimum of 5 fills to 5.
            fillMin = dataSet.getYMin() >= 0 ? min : max;
        }

        return fillMin;
    }
}

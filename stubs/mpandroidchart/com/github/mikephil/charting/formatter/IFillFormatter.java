/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app
 * calls. Charts are plain Views that keep the data and settings they are given; nothing is drawn.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}

/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app
 * calls. Charts are plain Views that keep the data and settings they are given; nothing is drawn.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}

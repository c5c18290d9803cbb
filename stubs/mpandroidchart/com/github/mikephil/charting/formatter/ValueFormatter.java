/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app
 * calls. Charts are plain Views that keep the data and settings they are given; nothing is drawn.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

/*
 * Stand-in for MPAndroidChart (not served by the registries here): only the members the app
 * calls. Charts are plain Views that keep the data and settings they are given; nothing is drawn.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

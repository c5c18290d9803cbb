/*
 * Stand-in for AAChartCore (not served by the registries here): only the members the app calls.
 * The chart view is a plain View that keeps the model it is given; nothing is drawn.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger;

public class AASeriesElement {

    private Object[] data = new Object[0];

    public AASeriesElement name(String name) {
        return this;
    }

    public AASeriesElement lineWidth(Float width) {
        return this;
    }

    public AASeriesElement color(String color) {
        return this;
    }

    public AASeriesElement fillColor(Object fill) {
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    public Object[] getData() {
        return data;
    }
}

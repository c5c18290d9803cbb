/*
 * Stand-in for AAChartCore (not served by the registries here): only the members the app calls.
 * The chart view is a plain View that keeps the model it is given; nothing is drawn.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger;

public class AAChartModel {

    private String[] categories = new String[0];
    private AASeriesElement[] series = new AASeriesElement[0];

    public AAChartModel chartType(String type) {
        return this;
    }

    public AAChartModel title(String title) {
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel yAxisTitle(String title) {
        return this;
    }

    public AAChartModel axesTextColor(String color) {
        return this;
    }

    public AAChartModel markerRadius(Float radius) {
        return this;
    }

    public AAChartModel markerSymbolStyle(String style) {
        return this;
    }

    public AAChartModel markerSymbol(String symbol) {
        return this;
    }

    public AAChartModel yAxisLineWidth(Float width) {
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float width) {
        return this;
    }

    public AAChartModel legendEnabled(Boolean enabled) {
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }

    public String[] getCategories() {
        return categories;
    }

    public AASeriesElement[] getSeries() {
        return series;
    }
}

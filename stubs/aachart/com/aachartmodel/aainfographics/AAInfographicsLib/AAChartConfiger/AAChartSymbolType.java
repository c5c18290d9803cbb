/*
 * Stand-in for AAChartCore (not served by the registries here): only the members the app calls.
 * The chart view is a plain View that keeps the model it is given; nothing is drawn.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger;

public class AAChartSymbolType {

    public static final String Circle = "circle";
}

/*
 * Stand-in for AAChartCore (not served by the registries here): only the members the app calls.
 * The chart view is a plain View that keeps the model it is given; nothing is drawn.
 */
package com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger;

import java.util.HashMap;

public class AAGradientColor {

    public static final AAGradientColor INSTANCE = new AAGradientColor();

    /** A gradient fill: its direction and colour stops. */
    public HashMap<String, Object> linearGradient(AALinearGradientDirection direction, Object[] stops) {
        HashMap<String, Object> gradient = new HashMap<>();
        gradient.put("direction", direction);
        gradient.put("stops", stops);
        return gradient;
    }
}

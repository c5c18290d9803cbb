package com.melviza.ttf.CustomControl;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's four type faces, loaded once from assets/fonts.
 */
public class TypeFactory {

    private static final String REGULAR = "fonts/Regular.ttf";
    private static final String BOLD = "fonts/Bold.ttf";
    private static final String SEMIBOLD = "fonts/SemiBold.ttf";
    private static final String HEAVY = "fonts/Heavy.ttf";

    private final Typeface regular;
    private final Typeface bold;
    private final Typeface semibold;
    private final Typeface heavy;

    public TypeFactory(Context context) {
        regular = Typeface.createFromAsset(context.getAssets(), REGULAR);
        bold = Typeface.createFromAsset(context.getAssets(), BOLD);
        semibold = Typeface.createFromAsset(context.getAssets(), SEMIBOLD);
        heavy = Typeface.createFromAsset(context.getAssets(), HEAVY);
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getBold() {
        return bold;
    }

    public Typeface getSemibold() {
        return semibold;
    }

    public Typeface getHeavy() {
        return heavy;
    }
}

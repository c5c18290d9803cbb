package com.melviza.ttf.CustomControl;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's four type faces, made once from the phone's default face: regular, and bold for the
 * bold, semibold and heavy weights.
 */
public class TypeFactory {

    private final Typeface regular;
    private final Typeface bold;
    private final Typeface semibold;
    private final Typeface heavy;

    public TypeFactory(Context context) {
        regular = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        semibold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        heavy = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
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

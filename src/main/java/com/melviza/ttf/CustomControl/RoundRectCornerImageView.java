/*
 * Clips the image to a rounded rectangle the size of the view, then lets the normal image drawing
 * run inside that clip.
 */
package com.melviza.ttf.CustomControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a rectangle with rounded corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 12f;

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundRectCornerImageView(Context context) {
        super(context);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 12dp converted to pixels on each draw; at density 2.0 the radius is 24px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip affects only drawing done after it, so it must come before super.onDraw. The
        // Path and RectF fields are reused on every draw.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}

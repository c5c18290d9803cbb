package com.melviza.ttf;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The screens' busy indicator: a square that shows its items one after another, each a colour
 * with a drawable, moving on at every startAnimation().
 */
public class LoadingView extends AppCompatImageView {

    private final SparseArray<int[]> items = new SparseArray<>();
    private LoadingListener listener;
    private int current = -1;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAnimation(int color, @DrawableRes int drawable, int position) {
        items.put(position, new int[]{color, drawable});
    }

    public void addListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** Shows the next item; after the last it starts over with the first. */
    public void startAnimation() {
        if (items.size() == 0) return;
        int next = (current + 1) % items.size();
        if (listener != null) {
            if (current == -1) listener.onAnimationStart(next);
            else if (next == 0) listener.onAnimationRepeat(next);
        }
        current = next;
        int[] item = items.valueAt(current);
        setBackgroundColor(item[0]);
        setImageResource(item[1]);
        if (listener != null) listener.onAnimationEnd((current + 1) % items.size());
    }

    public interface LoadingListener {
        void onAnimationStart(int currentItemPosition);

        void onAnimationRepeat(int nextItemPosition);

        void onAnimationEnd(int nextItemPosition);
    }
}

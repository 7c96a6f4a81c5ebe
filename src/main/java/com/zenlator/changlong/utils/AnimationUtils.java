package com.zenlator.changlong.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fades the in-app notice bars in and out.
 */
public class AnimationUtils {

    private static final long DURATION = 250L;

    private static final AnimationUtils INSTANCE = new AnimationUtils();

    public static AnimationUtils getInstance() {
        return INSTANCE;
    }

    public void animateIn(View view) {
        if (view == null) {
            return;
        }
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    /** Fades the view out, then takes it off the parent. */
    public void animateOut(ViewGroup parent, View view) {
        if (view == null) {
            return;
        }
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            if (parent != null) {
                parent.removeView(view);
            }
        }).start();
    }
}

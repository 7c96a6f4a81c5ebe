/*
 * Converts density-independent pixels to physical pixels through one shared instance. dpToPx falls
 * back to a density of 1 when the context, its resources or its display metrics are null.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {

    }

    public final int dpToPx(Context context, float dp) {
        Resources resources;
        DisplayMetrics displayMetrics;
        Number scale;
        if (context != null && (resources = context.getResources()) != null
                && (displayMetrics = resources.getDisplayMetrics()) != null) {
            scale = displayMetrics.density;
        } else {
            scale = 1;
        }
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, giving
        // 28.
        return (int) (dp * scale.floatValue() + 0.5f);
    }

}

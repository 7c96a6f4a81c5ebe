/*
 * Helpers for ripple and tint drawables. setRippleRadius calls the public setRadius on API 23 and
 * later, and on older versions calls setMaxRadius through reflection, turning any reflection
 * failure into an IllegalStateException. createTintFilter builds a PorterDuffColorFilter from the
 * tint color that matches the drawable's current state.
 */
package app.ui.ripple;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class RippleUtils {

    public static void setRippleRadius(RippleDrawable drawable, int radius) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.setRadius(radius);
        } else {
            // getDeclaredMethod looks only at methods declared on RippleDrawable itself. The three
            // reflection exceptions are rethrown unchecked with the cause attached.
            try {
                @SuppressLint("PrivateApi")
                Method setMaxRadius = RippleDrawable.class.getDeclaredMethod(
                        "setMaxRadius", int.class
                );
                setMaxRadius.invoke(drawable, radius);
            } catch (final NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new IllegalStateException(
                        "Couldn't set RippleDrawable radius", e
                );
            }
        }
    }

    public static PorterDuffColorFilter createTintFilter(Drawable d, ColorStateList tint, PorterDuff.Mode tintMode) {
        // A null tint or mode means no filter, returned as null.
        if (tint == null || tintMode == null) {
            return null;
        }

        // Falls back to transparent when the tint defines no color for the drawable's state.
        final int color = tint.getColorForState(d.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}

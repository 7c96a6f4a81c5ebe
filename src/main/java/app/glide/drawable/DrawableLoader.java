/*
 * Resolves a drawable resource id, preferring AppCompat's loader and falling back to ContextCompat
 * or ResourcesCompat. Both public entry points feed loadDrawable: getDrawable uses one context for
 * both roles with an optional theme, while getDrawableFor separates the view's context from the
 * one owning the resource and passes no theme.
 */
package app.glide.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class DrawableLoader
{
    /**
     * Shared across threads and calls; once cleared after a missing AppCompat class, it stays
     * false for the life of the process, so later calls go straight to the framework lookup.
     */
    private static volatile boolean useAppCompatResources = true;

    private static Drawable loadDrawable(Context viewContext, Context resContext, @DrawableRes int resId, @Nullable Resources.Theme theme)
    {
        try
        {
            if (useAppCompatResources) {
                return getAppCompatDrawable(resContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            useAppCompatResources = false;
        }
        catch (IllegalStateException e) {
            // Rethrown when both contexts belong to the same package; for a resource from another
            // package, the ContextCompat lookup is used instead, without the theme.
            if (viewContext.getPackageName().equals(resContext.getPackageName())) {
                throw e;
            }

            return ContextCompat.getDrawable(resContext, resId);
        } catch (Resources.NotFoundException e) {
            // fall back to the framework lookup below
        }

        // With no theme given, the resource context's own theme is used.
        return getFrameworkDrawable(resContext, resId, theme != null ? theme : resContext.getTheme());
    }

    private static Drawable getFrameworkDrawable(Context context, int resourceId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resourceId, theme);
    }

    @SuppressWarnings("deprecation")
    private static Drawable getAppCompatDrawable(Context context, @DrawableRes int resourceId, @Nullable Resources.Theme theme) {
        // Wrapping the context applies the requested theme to the AppCompat lookup.
        context = theme != null ? new ContextThemeWrapper(context, theme) : context;

        return AppCompatResources.getDrawable(context, resourceId);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        return loadDrawable(context, context, resId, theme);
    }

    public static Drawable getDrawableFor(Context viewContext, Context context, @DrawableRes int resId) {
        return loadDrawable(viewContext, context, resId, null);
    }
}

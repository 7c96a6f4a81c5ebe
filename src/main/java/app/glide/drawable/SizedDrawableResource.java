/*
 * Glide resource wrapper for any Drawable that sizes it from its intrinsic dimensions; instances
 * come only from wrap.
 */
package app.glide.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

final class SizedDrawableResource extends DrawableResource
{
    static Resource wrap(Drawable drawable) {
        if (drawable != null) {
            return new SizedDrawableResource(drawable);
        }

        return null;
    }

    private SizedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel, so a 100x50 drawable reports 20000. A side without an
        // intrinsic size counts as -1, so a zero or negative product is raised to 1, while two -1
        // sides give 4.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // Reports the concrete runtime class of the wrapped drawable, cast to Class<Drawable>.
        return (Class<Drawable>) drawable.getClass();
    }
}

/*
 * Base Glide resource for a Drawable: it holds one non-null drawable, warms its bitmap data before
 * the first draw, and hands out copies made from its constant state.
 */
package app.glide.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource implements Resource, Initializable
{
    protected final Drawable drawable;

    @SuppressWarnings("WeakerAccess")
    public DrawableResource(Drawable drawable)
    {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    public void initialize()
    {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            // prepare the bitmap held by the gif drawable
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @Override
    public final Drawable get() {
        Drawable.ConstantState state = drawable.getConstantState();
        if (state == null) {
            return drawable;
        } else {
            return state.newDrawable();
        }
    }
}

/*
 * Glide decoder that turns a Drawable into a Glide Resource unchanged. It accepts every source and
 * ignores the requested size and options; decode delegates to decodeDrawable, which wraps the
 * source in SizedDrawableResource.
 */
package app.glide.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable>
{
    @Override
    public boolean handles(Drawable source, Options options) {
        return isDecodable(source, options);
    }

    @Override
    public Resource decode(Drawable source, int width, int height, Options options) {
        return decodeDrawable(source, width, height, options);
    }

    public Resource decodeDrawable(Drawable source, int width, int height, Options options)
    {
        // A null source yields null rather than a resource.
        return SizedDrawableResource.wrap(source);
    }

    public boolean isDecodable(Drawable source, Options options) {
        return true;
    }
}

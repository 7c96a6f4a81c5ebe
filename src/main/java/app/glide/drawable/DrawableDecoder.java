package app.glide.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import decode.DecodeOptions;
import decode.Decoder;

public class DrawableDecoder implements Decoder<Drawable, Drawable>
{
    @Override
    public boolean canDecode(Drawable source, DecodeOptions options) {
        // Always true, so this decoder accepts every drawable source.
        return isDecodable(source, options);
    }

    @Override
    public Resource decode(Drawable source, int width, int height, DecodeOptions options) {
        return decodeDrawable(source, width, height, options);
    }

    public Resource decodeDrawable(Drawable source, int width, int height, DecodeOptions options)
    {
        // Width, height and options are ignored; the drawable is wrapped as it is.
        return SizedDrawableResource.wrap(source);
    }

    public boolean isDecodable(Drawable source, DecodeOptions options) {
        return true;
    }
}

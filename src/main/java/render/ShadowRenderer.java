package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import image.blur.BlurUtil;

/**
 * Makes the soft shadow of an image: the image's outline filled with a translucent dark colour
 * and blurred by the given radius.
 */
public final class ShadowRenderer {

    private static final int SHADOW_COLOR = 0x66000000;
    private static final ShadowRenderer INSTANCE = new ShadowRenderer();

    private Context context;

    private ShadowRenderer() {
    }

    public static ShadowRenderer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The shadow of the view's drawable, width x height px; a view without a drawable casts a
     * shadow of its whole area.
     */
    public Bitmap createShadowBitmap(ImageView view, int width, int height, float radius) {
        Bitmap shadow = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadow);
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            canvas.drawColor(SHADOW_COLOR);
        } else {
            Drawable copy = drawable.getConstantState() != null
                    ? drawable.getConstantState().newDrawable(context != null ? context.getResources() : view.getResources()).mutate()
                    : drawable;
            copy.setBounds(0, 0, shadow.getWidth(), shadow.getHeight());
            copy.setColorFilter(new PorterDuffColorFilter(SHADOW_COLOR, PorterDuff.Mode.SRC_IN));
            copy.draw(canvas);
            copy.clearColorFilter();
        }
        Bitmap blurred = BlurUtil.fastBlur(shadow, Math.max(1, Math.round(radius)), true);
        return blurred != null ? blurred : shadow;
    }
}

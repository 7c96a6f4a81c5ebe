package dialog.ui;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public abstract class ColorFilterUtils
{
	// Matrix that replaces the RGB channels with the given color's and keeps alpha.
	public static ColorFilter createColorFilter(int paramInt)
    {
        // Integer division runs before the float conversion. A red byte of 0x80 gives 0x800000 /
        // 65535 = 128, an offset in the 0..255 range.
        float[] arrayOfFloat = {0.0F, 0.0F, 0.0F, 0.0F, (0xFF0000 & paramInt) / 65535, 0.0F, 0.0F, 0.0F, 0.0F,
                (0xFF00 & paramInt) / 255, 0.0F, 0.0F, 0.0F, 0.0F, paramInt & 0xFF, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
        return new ColorMatrixColorFilter(arrayOfFloat);
    }
}

/*
 * Swiper theme that shows its page images with CENTER_INSIDE scaling instead of FIT_XY.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.widget.ImageView;

public class ThemeYearCardSimpleSwiper extends ThemeSimpleSwiper {
    @Override
    protected ImageView.ScaleType getContentScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}

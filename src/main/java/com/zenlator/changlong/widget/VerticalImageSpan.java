/*
 * getSize enlarges the line's font metrics so the line is tall enough for the drawable around the
 * text's middle, and draw puts the drawable midway between the line's top and bottom.
 */
package com.zenlator.changlong.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan centred on the text line instead of sitting on the baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The drawable's bounds, set beforehand, give both the span's width and its height here;
        // unset bounds give 0.
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drawableHeight = rect.height();
            // E.g. ascent -28 and descent 8 give fontHeight 36 and centreY -10; a 40 px drawable
            // then sets ascent -30 and descent 10.
            int centreY = pfm.ascent + fontHeight / 2;
            fm.ascent = centreY - drawableHeight / 2;
            fm.top = fm.ascent;
            fm.descent = centreY + drawableHeight / 2;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // E.g. top 0, bottom 50 and a 40 px drawable give transY 5, leaving 5 px above and below
        // it.
        int transY = (bottom - top - drawable.getBounds().height()) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

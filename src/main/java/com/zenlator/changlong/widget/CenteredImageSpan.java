/*
 * Image span that draws its drawable vertically centred on the text, placed from the paint's font
 * metrics.
 */
package com.zenlator.changlong.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {



    public CenteredImageSpan(Drawable drawable) {
        super(drawable);


    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // image to draw
        Drawable b = getDrawable();
        // font metrics of text to be replaced
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // This is the middle of the ascent-to-descent band minus half the image height. With y
        // 100, ascent -30, descent 8 and a 20 px tall drawable, (108 + 70) / 2 - 10 = 79, so the
        // image spans 79 to 99 around the text centre 89.
        int transY = (y + fm.descent + y + fm.ascent) / 2 -
                b.getBounds().bottom / 2;
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();



    }


}

/*
 * A BitmapDrawable that draws whatever wrappedDrawable currently holds, and nothing while it is
 * null. This lets a placeholder be returned first and its content be filled in later.
 */
package com.zenlator.changlong.utils;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends BitmapDrawable {

    protected Drawable wrappedDrawable;

    @Override
    public void draw(Canvas canvas) {
        if (wrappedDrawable != null) {
            wrappedDrawable.draw(canvas);
        }
    }

}

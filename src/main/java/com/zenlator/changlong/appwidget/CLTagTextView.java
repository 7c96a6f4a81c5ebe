/*
 * Gives a text view a rounded, outlined background built as a GradientDrawable, with a solid fill
 * from a color string or int or a gradient fill from a color array.
 */
package com.zenlator.changlong.appwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zenlator.changlong.utils.ScreenUtil;

@SuppressLint("AppCompatCustomView")
public class CLTagTextView extends TextView {

    public CLTagTextView(Context context) {
        super(context);
    }

    public CLTagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CLTagTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setBackground(String bgColor, String strokeColor, int cornerRadius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(bgColor));
        drawable.setCornerRadius(ScreenUtil.dpToPx(getContext(), cornerRadius));
        drawable.setStroke(ScreenUtil.dpToPx(getContext(), strokeWidth), Color.parseColor(strokeColor));
        setBackground(drawable);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setBackground(int bgColor, int strokeColor, int cornerRadius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(ScreenUtil.dpToPx(getContext(), cornerRadius));
        drawable.setStroke(strokeWidth, strokeColor);
        setBackground(drawable);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setBackground(int[] bgColor, GradientDrawable.Orientation orientation, int strokeColor, int cornerRadius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(bgColor);
        drawable.setOrientation(orientation);
        drawable.setCornerRadius(ScreenUtil.dpToPx(getContext(), cornerRadius));
        drawable.setStroke(strokeWidth, strokeColor);
        setBackground(drawable);
    }
}

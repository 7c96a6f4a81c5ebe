/*
 * Builds its three children in the constructor: a line, a middle view, then a second line. They
 * sit in a horizontal row, centred vertically. Each line has zero width and weight 1, so the two
 * lines share equally the width the middle view leaves over.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.CustomViewStyleables;

/**
 * Separator row: a thin line on each side of a centred image (split_img) or text (split_text),
 * such as the "no more" line under a list.
 */
public class SplitLineLayout extends LinearLayout {

    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int TEXT_COLOR = 0xFF999999;

    public SplitLineLayout(Context context) {
        this(context, null);
    }

    public SplitLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.SplitLineLayout, 0, 0);
        int image = a.getResourceId(CustomViewStyleables.SplitLineLayout_split_img, 0);
        CharSequence text = a.getText(CustomViewStyleables.SplitLineLayout_split_text);
        a.recycle();

        float density = getResources().getDisplayMetrics().density;
        // Gives 10 dp of space on each side of the middle view, converted to pixels; at density 3
        // this is 30 px.
        int margin = (int) (10 * density);
        addView(createLine(density));
        View middle;
        // An image resource takes priority, and the text is used only when split_img is absent. If
        // neither is set, the middle is an empty TextView.
        if (image != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(image);
            middle = imageView;
        } else {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(TEXT_COLOR);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            middle = textView;
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        addView(middle, params);
        addView(createLine(density));
    }

    private View createLine(float density) {
        View line = new View(getContext());
        line.setBackgroundColor(LINE_COLOR);
        // Line thickness is half a dp, truncated to whole pixels but never below one. Density 3
        // gives (int) 1.5 = 1 px; density 1 gives 0, which is raised to 1 px.
        line.setLayoutParams(new LayoutParams(0, Math.max(1, (int) (0.5f * density)), 1f));
        return line;
    }
}

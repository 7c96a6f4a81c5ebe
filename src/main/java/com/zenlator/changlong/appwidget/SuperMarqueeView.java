/*
 * Builds one TextView per message inside a ViewFlipper and lets the flipper cycle through them, so
 * every text exists as a child view at the same time. The constructor reads the styled attributes,
 * sets the flip interval and installs one pair of slide-up animations. startWithList then replaces
 * the children and starts flipping only when there is more than one. Style fields are copied into
 * each TextView when it is created in createTextView.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.res.CustomViewStyleables;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice bar that scrolls its texts upwards one after another (every mvInterval ms,
 * moving for mvAnimDuration ms), styled by the mv* attributes. A tap reports the index of the text
 * shown and its view.
 */
public class SuperMarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * Defaults used when the matching mv attribute is missing; textSize is in sp.
     */
    private int interval = 3000;
    private int animDuration = 1000;
    private float textSize = 14;
    private int textColor = Color.BLACK;
    private boolean singleLine = true;
    private int maxLines = 1;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private final List<String> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SuperMarqueeView(Context context) {
        this(context, null);
    }

    public SuperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.MarqueeViewStyle, 0, 0);
        interval = a.getInteger(CustomViewStyleables.MarqueeViewStyle_mvInterval, interval);
        animDuration = a.getInteger(CustomViewStyleables.MarqueeViewStyle_mvAnimDuration, animDuration);
        singleLine = a.getBoolean(CustomViewStyleables.MarqueeViewStyle_mvSingleLine, singleLine);
        maxLines = a.getInteger(CustomViewStyleables.MarqueeViewStyle_mvMaxLines, maxLines);
        if (a.hasValue(CustomViewStyleables.MarqueeViewStyle_mvTextSize)) {
            // The dimension comes back in pixels and is divided by scaledDensity to get sp again,
            // because createTextView sets the size in sp. Example: 42 px at a scaled density of 3
            // gives 14 sp.
            textSize = a.getDimensionPixelSize(CustomViewStyleables.MarqueeViewStyle_mvTextSize, 0)
                    / getResources().getDisplayMetrics().scaledDensity;
        }
        textColor = a.getColor(CustomViewStyleables.MarqueeViewStyle_mvTextColor, textColor);
        // The gravity attribute is an index: 1 centres the text and 2 aligns it to the end. 0 or
        // any other value keeps the start-aligned default.
        switch (a.getInt(CustomViewStyleables.MarqueeViewStyle_mvGravity, 0)) {
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        a.recycle();
        setFlipInterval(interval);
        // The incoming view slides from one own height below into place, and the outgoing one
        // slides from its place to one height above, so texts move upwards. Both animations use
        // the same duration.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Shows these texts, from the first; one text stays still, more than one scroll.
     */
    public void startWithList(List<String> list) {
        // Flipping stops first and is restarted below only when at least two views are added. A
        // new list of one text, or none, leaves the bar still.
        stopFlipping();
        removeAllViews();
        messages.clear();
        // The caller's list is copied, so changing it afterwards does not change what is shown.
        // Null is treated as empty and leaves the bar blank.
        if (list != null) {
            messages.addAll(list);
        }
        for (int i = 0; i < messages.size(); i++) {
            // Each view captures its own index, and that index is what the click listener reports.
            addView(createTextView(messages.get(i), i));
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private TextView createTextView(String text, int position) {
        TextView textView = new TextView(getContext());
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setSingleLine(singleLine);
        // maxLines is applied only to multi-line views, since setSingleLine already limits the
        // view to one line.
        if (!singleLine) {
            textView.setMaxLines(maxLines);
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The listener field is read at tap time, so a listener set after startWithList still
        // receives taps.
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, (TextView) v);
            }
        });
        return textView;
    }
}

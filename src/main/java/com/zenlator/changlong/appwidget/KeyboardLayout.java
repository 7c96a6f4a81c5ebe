/*
 * Watches the layout's bottom edge across layout passes to tell whether the soft keyboard is
 * covering part of the window.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardLayout extends RelativeLayout {


    private boolean laidOut = false;
    private boolean keyboardVisible = false;
    /**
     * Largest bottom coordinate seen; it is taken from the first layout and afterwards can only
     * rise.
     */
    private int maxBottom = 0;

    public interface StateListener {
    }


    public void setOnkbdStateListener(StateListener listener) {
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // A bottom above the largest one seen means the soft keyboard is shown
        if (!laidOut) {
            laidOut = true;
            maxBottom = b;
        } else {
            maxBottom = maxBottom < b ? b : maxBottom;
        }

        if (laidOut && (maxBottom > b)) {
            keyboardVisible = true;
        }
        // Once set, the flag clears when the bottom returns to the maximum; for example, bottoms
        // 1800, 1000, 1800 give hidden, shown, hidden.
        if (laidOut && keyboardVisible && (maxBottom == b)) {
            keyboardVisible = false;
        }

    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context) {
        super(context);
    }
}

/*
 * Uses its own layout and changes the resting position rule, so after a drag the icon always
 * slides to the right edge instead of the nearer one.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.res.ResourceLayouts;

/**
 * Floating icon that always comes back to the right edge.
 */
public class AdsorptionRightView extends AdsorptionView {

    public AdsorptionRightView(Context context) {
        super(context);
    }

    public AdsorptionRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsorptionRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return ResourceLayouts.adsorption_right_layout_item_view;
    }

    @Override
    protected int restingLeft(View content) {
        // For example, a 1080 px wide view with 150 px content gives a left of 930.
        return getWidth() - content.getWidth();
    }
}

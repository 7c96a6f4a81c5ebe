/*
 * A LinearLayout subclass whose behaviour matches its parent, since its one override only
 * delegates. Layouts in this package cast the inflated view with id root to this type, so that
 * view must be declared as this class.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 自定义LinearLayout控件
 */

public class ChimelongLinearLayout extends LinearLayout {

    public ChimelongLinearLayout(Context context) {
        super(context);
    }

    public ChimelongLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes all arguments straight to LinearLayout, so adding views works exactly as in the
     * parent class.
     */
    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }
}

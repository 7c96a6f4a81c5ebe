/*
 * An ExpandableListView that measures to the full height of all its rows, in the same way as
 * ChimelongListView.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 自定义ExpandableListView(可滑动)
 */

public class ChimelongScorllExpandable extends ExpandableListView {

    public ChimelongScorllExpandable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChimelongScorllExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongScorllExpandable(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, and AT_MOST makes the
        // list size itself to its content rather than to its parent.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}

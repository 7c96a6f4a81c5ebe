/*
 * A ListView that measures to the full height of its rows instead of the height its parent offers.
 * It does this by replacing the height constraint before measuring.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 自定义ListView，按全部内容的高度测量
 */
public class ChimelongListView extends ListView {

    public ChimelongListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChimelongListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the bits MeasureSpec keeps for the size. With AT_MOST,
        // ListView sums the heights of all its rows, so the view becomes as tall as its content.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}

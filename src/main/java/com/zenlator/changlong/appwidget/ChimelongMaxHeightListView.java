/*
 * A ListView whose height is capped by a maxHeight attribute read from XML. The cap is read only
 * in the constructors and is applied in onMeasure by turning the parent's height into an AT_MOST
 * limit at maxHeight.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import app.res.CustomViewStyleables;

/**
 * 使用自定义属性设置列表View的最大高度
 */
public class ChimelongMaxHeightListView extends ListView {

    /**
     * Zero means no limit. The two- and three-argument constructors read the maxHeight attribute.
     */
    private float maxHeight = 0;

    public ChimelongMaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually present are iterated, so if maxHeight is absent the field stays
        // 0 and no cap applies.
        TypedArray arr = context.obtainStyledAttributes(attrs, CustomViewStyleables.ConstraintHeightListView, 0, defStyleAttr);
        for (int i = 0, size = arr.getIndexCount(); i < size; i++) {
            int attr = arr.getIndex(i);
            if (attr == CustomViewStyleables.ConstraintHeightListView_maxHeight) {
                //设置最大高度
                maxHeight = arr.getDimension(attr, -1);
            }
        }
        arr.recycle();
    }

    public ChimelongMaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, CustomViewStyleables.ConstraintHeightListView);
        //设置最大高度
        maxHeight = arr.getDimension(CustomViewStyleables.ConstraintHeightListView_maxHeight, 0);
        arr.recycle();
    }

    public ChimelongMaxHeightListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The cap applies only when it is positive and no larger than the height the parent
        // offers, and the incoming mode is not checked. For example, with a parent size of 800px
        // and maxHeight 400, the spec becomes AT_MOST 400. With maxHeight 1000, or an UNSPECIFIED
        // spec of size 0, the spec is left unchanged.
        if (maxHeight > 0 && maxHeight <= height) {
            if (maxHeight > -1) {
                // intValue truncates the float, so a maxHeight of 400.7px becomes 400.
                int maxHeightSpec = View.MeasureSpec.makeMeasureSpec(Float.valueOf(maxHeight).intValue(), View.MeasureSpec.AT_MOST);
                heightMeasureSpec = maxHeightSpec;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

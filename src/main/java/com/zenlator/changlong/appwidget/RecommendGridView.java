/*
 * ViewGroup that lays a ViewProvider's views into a fixed number of equal-width columns. reload
 * replaces every child with a new view from the provider and binds its click to the item listener
 * by index. onMeasure sizes each child to the cell width and sums the row heights, and onLayout
 * places the children row by row from those same measurements. The listener is read at click time,
 * so it can be set before or after the views are loaded.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.ViewProvider;
import app.res.CustomViewStyleables;

/**
 * Grid of the views a ViewProvider gives, in `column` columns with `column_margin` between cells;
 * each row is as tall as its tallest cell. reload() takes the views again after the data changed.
 */
public class RecommendGridView extends ViewGroup {

    public interface RecommendItemListener {
        void onItemClick(View view, int index);
    }

    private int column;
    private int columnMargin;
    private ViewProvider provider;
    private RecommendItemListener itemListener;

    public RecommendGridView(Context context) {
        this(context, null);
    }

    public RecommendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.RecommendGridViewLayout, 0, 0);
        // At least one column, so the width division and the modulo below never divide by zero.
        column = Math.max(1, a.getInt(CustomViewStyleables.RecommendGridViewLayout_column, 2));
        columnMargin = a.getDimensionPixelSize(CustomViewStyleables.RecommendGridViewLayout_column_margin, 0);
        a.recycle();
    }

    /**
     * Each call rebuilds all children at once through reload.
     */
    public void setAadpter(ViewProvider provider) {
        this.provider = provider;
        reload();
    }

    public void setOnItemClickListener(RecommendItemListener listener) {
        this.itemListener = listener;
    }

    public void reload() {
        removeAllViews();
        if (provider == null) {
            return;
        }
        for (int i = 0; i < provider.getCount(); i++) {
            final int index = i;
            View child = provider.getView(i);
            // itemListener is read when the view is clicked, not when the lambda is created.
            child.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onItemClick(v, index);
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 330, no padding, 3 columns and a margin of 15 give (330 - 30) / 3 = 100
        // px per cell.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - columnMargin * (column - 1)) / column);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A positive layout height is used exactly; any other height, or none, measures the
            // child at its natural height with no limit.
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % column == column - 1 || i == getChildCount() - 1) {
                // A row's height is added at its last cell or at the final child, and every row
                // after the first adds columnMargin above it as a vertical gap. Example: rows of
                // 120 and 80 with margin 10 give 120 + 90 = 210 plus padding.
                height += rowHeight + (i >= column ? columnMargin : 0);
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - columnMargin * (column - 1)) / column;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int col = i % column;
            // Each new row starts below the previous row's tallest child plus the margin, matching
            // the sum in onMeasure.
            if (col == 0 && i > 0) {
                top += rowHeight + columnMargin;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + col * (cellWidth + columnMargin);
            // Children are top-aligned at their measured height, so a shorter cell leaves empty
            // space below it in its row.
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}

package com.zenlator.changlong.appwidget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gap around the cells of a grid: space px on every side of each item.
 */
public class StaggeredtemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public StaggeredtemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}

/*
 * Lists travel plans by adding one adapter-created view per item. Items are added when an adapter
 * is set, and refresh rebuilds them from the adapter's current items.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.adapter.PlanListAdapterBase;

import java.util.List;

/**
 * 自定义出游计划列表View
 */

public class ChimelongPlanLinerLayout extends LinearLayout {

    private PlanListAdapterBase adapter;

    public ChimelongPlanLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChimelongPlanLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongPlanLinerLayout(Context context) {
        super(context);
    }


    private void addItems(){
        final List planEntityList = adapter.getItems();
        for (int i = 0; i < planEntityList.size(); i++){
            addView(adapter.createView(i));
        }
    }

    /**
     * Removing every child before adding avoids duplicates, so call this rather than setAdapter to
     * reload after the adapter's items change.
     */
    public void refresh(){
        removeAllViews();
        addItems();
    }

    public void setAdapter(PlanListAdapterBase adapter) {
        // Appends without clearing.
        this.adapter = adapter;
        addItems();
    }
}

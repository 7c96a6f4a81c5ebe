/*
 * Adds one child per adapter item when an adapter is set, asking the adapter to create each view
 * by its index.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.adapter.ListAdapterBase;

import java.util.List;

/**
 * 自定义订单列表View
 */

public class ChimelongOrderLinerLayout extends LinearLayout {

    private ListAdapterBase adapter;

    public ChimelongOrderLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChimelongOrderLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongOrderLinerLayout(Context context) {
        super(context);
    }


    private void addItems(){
        final List orders = adapter.getItems();
        for (int i = 0; i < orders.size(); i++){
            addView(adapter.createView(i));
        }
    }

    /**
     * Each call appends views for every item and never clears the existing ones.
     */
    public void setAdapter(ListAdapterBase adapter) {
        this.adapter = adapter;
        addItems();
    }
}

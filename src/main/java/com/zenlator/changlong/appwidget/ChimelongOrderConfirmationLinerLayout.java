/*
 * Fills itself with one child per adapter item as soon as an adapter is set, creating each view
 * through the adapter by index.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.ListBaseAdapter;

import java.util.List;

/**
 * 自定义订单结算确认列表View
 */

public class ChimelongOrderConfirmationLinerLayout extends LinearLayout {

    private ListBaseAdapter adapter;


    public ChimelongOrderConfirmationLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChimelongOrderConfirmationLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongOrderConfirmationLinerLayout(Context context) {
        super(context);
    }

    /**
     * 添加Item
     */
    private void addItems(){
        // If createView returns null for an item, that item is skipped, so the child count can be
        // smaller than the item count.
        final List confirmations = adapter.getItems();
        for (int i = 0; i < confirmations.size(); i++){
            View view = adapter.createView(i);
            if (view != null){
                addView(view);
            }
        }
    }

    /**
     * Appends views without removing earlier ones, so setting an adapter twice shows both sets of
     * items.
     */
    public void setAdapter(ListBaseAdapter adapter) {
        this.adapter = adapter;
        addItems();
    }
}

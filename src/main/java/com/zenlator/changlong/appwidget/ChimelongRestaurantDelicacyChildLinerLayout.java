/*
 * Inflates the hotel room child layout into itself and keeps its root container, which must be a
 * ChimelongLinearLayout. The adapter accessors do not hold an adapter.
 */
package com.zenlator.changlong.appwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.DelicacyAdapter;

/**
 * 自定义 餐厅--热门美食 View
 */

public class ChimelongRestaurantDelicacyChildLinerLayout extends LinearLayout {

    private Context mContext;

    private ChimelongLinearLayout layoutRoot;

    private boolean expand = true;


    @SuppressLint("NewApi")
    public ChimelongRestaurantDelicacyChildLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ChimelongRestaurantDelicacyChildLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ChimelongRestaurantDelicacyChildLinerLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent attaches the inflated views directly as children of this
        // layout.
        inflater.inflate(ResourceLayouts.chimelong_hotelroom_childlinerlayout, this);
        // The root field is ready as soon as any constructor returns, because every constructor
        // calls initView.
        layoutRoot = findViewById(ViewIds.root);
    }

    public DelicacyAdapter getAdapter() {
        return null;
    }

    public void setAdapter(DelicacyAdapter delicacyAdapter) {

    }

}

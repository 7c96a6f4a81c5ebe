/*
 * Reuses the hotel room list layout for a restaurant food list, giving its root container a
 * rounded bordered background. It also holds a listener that only the getter and setter touch.
 */
package com.zenlator.changlong.appwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.DelicacyListener;

import app.adapter.DelicacyAdapter;

/**
 * 自定义 餐厅--热门美食 列表View
 */

public class ChimelongRestaurantDelicacyLinerLayout extends LinearLayout {

    private Context mContext;
    private DelicacyListener mListener;

    private ChimelongLinearLayout layoutRoot;

    @SuppressLint("NewApi")
    public ChimelongRestaurantDelicacyLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ChimelongRestaurantDelicacyLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ChimelongRestaurantDelicacyLinerLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void populateDelicacies(){

        Log.e("开始时间",System.currentTimeMillis()+"+++++");

        //未设置适配器，此处总会抛出空指针异常
        throw new NullPointerException();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the same layout resource as the hotel room list, so the element with id root must
        // again be a ChimelongLinearLayout.
        inflater.inflate(ResourceLayouts.chimelong_hotelroom_linerlayout, this);
        layoutRoot = findViewById(ViewIds.root);
        // The background is set in code, so it applies on top of whatever the shared layout
        // declares.
        layoutRoot.setBackgroundResource(DrawableIds.shape_radius_10_theme_color_border);
        // Clearing the layout transition prevents add and remove animations on the root container.
        layoutRoot.setLayoutTransition(null);
    }


    public DelicacyAdapter getAdapter() {
        return null;
    }

    public void setAdapter(DelicacyAdapter delicacyAdapter) {
        populateDelicacies();
    }

    public DelicacyListener getListener() {
        return mListener;
    }

    /**
     * Stored only, and returned unchanged by getListener.
     */
    public void setListener(DelicacyListener listener) {
        this.mListener = listener;
    }
}

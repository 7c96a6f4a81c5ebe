/*
 * Builds an expandable room list by hand: for each group in the adapter's items it adds a header
 * row and then that group's child list, so the root container holds two children per group in that
 * order. setAdapter stores the adapter and fills the list at once, and clearRooms empties the
 * container. The listener is used twice: it is handed to the adapter while the list is built, and
 * it is read again on each header click.
 */
package com.zenlator.changlong.appwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenlator.changlong.entity.BaseGroupEntity;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.GroupListener;

import app.adapter.BaseRowAdapter;

import java.util.List;

/**
 * 自定义酒店房间列表
 */
public class ChimelongHotelRoomLinerLayout extends LinearLayout {

    private Context mContext;
    private BaseRowAdapter mAdapter;
    private GroupListener mListener;

    private ChimelongLinearLayout layoutRoot;

    @SuppressLint("NewApi")
    public ChimelongHotelRoomLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ChimelongHotelRoomLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ChimelongHotelRoomLinerLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void clearRooms(){
        // Removes both the header rows and the child lists. setAdapter does not clear first, so
        // calling it again without this appends a second copy of every group.
        layoutRoot.removeAllViews();
    }


    private void initView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ResourceLayouts.chimelong_hotelroom_linerlayout, this);
        // The element with id root must be a ChimelongLinearLayout, because it is assigned to a
        // field of that type.
        layoutRoot = findViewById(ViewIds.root);
        // With the transition cleared, the many addView calls in populateRooms take effect at
        // once, with no add animations.
        layoutRoot.setLayoutTransition(null);
    }


    public BaseRowAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(BaseRowAdapter mAdapter) {
        this.mAdapter = mAdapter;
        populateRooms();
    }


    private void populateRooms(){

        Log.e("开始时间",System.currentTimeMillis()+"======");

        final List<BaseGroupEntity> topGroups = mAdapter.items;
        for (int i = 0; i < topGroups.size(); i++) {
            final BaseGroupEntity temp = topGroups.get(i);
            final View view = this.mAdapter.createRowView(i);
            // The adapter receives whatever mListener holds while the list is built, so
            // setListener must come before setAdapter for the adapter to see it. The click handler
            // below reads the field fresh on every click instead.
            this.mAdapter.setCallback(mListener);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener == null) return;
                    mListener.onGroupViewClick(view, position);
                }
            });
            layoutRoot.addView(view);

            //构建子列表
            ChimelongHotelRoomChildLinerLayout childLayout = new ChimelongHotelRoomChildLinerLayout(mContext);
            // The child list shares this adapter, so both parts read the same items.
            childLayout.setAdapter(mAdapter);
            childLayout.addChildViews(i);   //把子数据添加到子列表布局中的rootLayout
            ImageView showChild = (ImageView)view.findViewById(ViewIds.show_child);       //item头部箭头
            RelativeLayout showChildLayout = (RelativeLayout)view.findViewById(ViewIds.show_child_layout);       //item整个头部
            // If the row has no arrow view, the open state is not applied and the child list keeps
            // the visibility it was created with.
            if (showChild != null) {
                //设置子列表是否可见
                if (temp.isOpen()){
                    childLayout.setVisibility(View.VISIBLE);
                    showChild.setImageResource(DrawableIds2.icon_bottom_arr_open);
                }else {
                    showChild.setImageResource(DrawableIds2.icon_bottom_arr);
                    childLayout.setVisibility(View.GONE);
                }
                showChild.setTag(childLayout);
            }
            //添加tag标识，为该view对应的子部分布局
            if (showChildLayout != null) {
                showChildLayout.setTag(childLayout);
            }
            // The same child list is set as the tag on the arrow, the header area and the whole
            // row. A handler given any of these views can therefore reach the child list and
            // toggle it.
            view.setTag(childLayout);
            //把子列表对应的布局添加到rootLayout中
            layoutRoot.addView(childLayout);
        }


        layoutRoot.requestLayout(); //添加完成之后调用requestLayout()方法刷新view

        Log.e("结束时间",System.currentTimeMillis()+"======");

    }

    public GroupListener getListener() {
        return mListener;
    }

    public void setListener(GroupListener mListener) {
        this.mListener = mListener;
    }
}

/*
 * Shows a given list of coupons in a RecyclerView inside a full-width bottom dialog that is 73% of
 * the screen height. The adapter calls back onItemExpand when an item expands, and the dialog
 * scrolls that item to the top of the list. Tapping the close image dismisses the dialog.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLAvailableCouponListAdapter;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CouponListDialog extends Dialog implements View.OnClickListener, CLAvailableCouponListAdapter.OnExpandListener {

    private Context context;
    private ImageView closeImage;
    private RecyclerView couponList;

    /**
     * The list is stored as passed in and handed to the adapter in initViews, so changes the
     * caller makes to it show up in the adapter's data.
     */
    private List coupons;

    public CouponListDialog(Context context, int themeResId, List list) {
        super(context, themeResId);
        this.context = context;
        this.coupons = list;
    }

    /**
     * Needs setContentView to have run first, because both views are looked up by id and used
     * right away.
     */
    private void initViews() {
        closeImage = findViewById(ViewIds.close_img);
        couponList = findViewById(ViewIds.rv_coupon);
        couponList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With no item animator, expand and collapse changes are redrawn at once without
        // animating.
        couponList.setItemAnimator(null);
        List coupons = this.coupons;
        CLAvailableCouponListAdapter couponListAdapter = new CLAvailableCouponListAdapter(coupons, this);
        couponList.setAdapter(couponListAdapter);
    }

    /**
     * Scrolls so the expanded item's top lines up with the top of the list, with offset 0; the
     * null checks cover a call before initViews has set up the list.
     */
    @Override
    public void onItemExpand(int position) {
        if (couponList != null && couponList.getLayoutManager() != null) {
            ((LinearLayoutManager) couponList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.close_img) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_dialog_available_coupon_list_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width, pinned to the bottom edge, and 73% of the screen
        // height; for a 2000 px screen that gives 1460 px.
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (ChimelongApp.screenHeight * 0.73);
        window.setAttributes(layoutParams);
        initViews();
        // Runs after initViews, because closeImage is assigned there.
        bindListeners();
    }

    private void bindListeners() {
        closeImage.setOnClickListener(this);
    }

}

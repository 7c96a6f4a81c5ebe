/*
 * Pairs one RelativeLayout with one TextView so a row's two views can be held and fetched
 * together; it stores references only and never inflates, attaches or updates either view.
 */
package com.zenlator.changlong.entity;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 售后升级： 售后详情物流信息时间线上的控件
 */
public class ChimelongAfterSaleLineViews {
    private RelativeLayout after_layout;
    private TextView after_progress_text;

    public RelativeLayout getAfter_layout() {
        return after_layout;
    }

    public TextView getAfter_progress_text() {
        return after_progress_text;
    }

    public void setAfter_layout(RelativeLayout after_layout) {
        this.after_layout = after_layout;
    }

    public void setAfter_progress_text(TextView after_progress_text) {
        this.after_progress_text = after_progress_text;
    }
}

/*
 * Shows a centered confirmation dialog that summarises a refund: order id, paid total, optional
 * points, commission, refund amount and an optional after-sale note. Callers set the order id, the
 * CLRefundOrderMoneyEntity and, optionally, a ConfirmListener before showing the dialog, because
 * onCreate reads them when it fills the views. OK reports onConfirm and Cancel reports onCancel to
 * the listener, and both then dismiss; without a listener the buttons only dismiss.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenlator.changlong.entity.CLRefundOrderMoneyEntity;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PriceFormatter;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.ConfirmListener;

public class RefundDetailDialog extends Dialog {

    private String orderId;
    private CLRefundOrderMoneyEntity entity;

    private AppCompatTextView orderIdText;
    private AppCompatTextView totalPriceText;
    private AppCompatTextView totalPointTitleText;
    private AppCompatTextView totalPointText;
    private AppCompatTextView commissionText;
    private AppCompatTextView refundPriceText;
    private LinearLayout afterSaleRemindLayout;
    private AppCompatTextView afterSaleRemindText;

    private AppCompatButton okButton;
    private AppCompatButton cancelButton;

    private ConfirmListener callback;

    /**
     * Used only to read the display size when sizing the window.
     */
    private Activity activity;

    /**
     * Delegates to the two-argument constructor.
     */
    public RefundDetailDialog(Context context) {
        this(context, ResourceStyles.chimelongDialog);
    }

    public RefundDetailDialog(Context context, int theme) {
        super(context, ResourceStyles.chimelongDialog);
        // Any non-Activity context throws ClassCastException here.
        this.activity = (Activity) context;
    }

    private void initViews() {
        orderIdText = (AppCompatTextView) findViewById(ViewIds.increment_id_text);
        totalPriceText = (AppCompatTextView) findViewById(ViewIds.total_price_text);
        totalPointTitleText = (AppCompatTextView) findViewById(ViewIds.total_point_text_title);
        totalPointText = (AppCompatTextView) findViewById(ViewIds.total_point_text);
        commissionText = (AppCompatTextView) findViewById(ViewIds.commission_text);
        refundPriceText = (AppCompatTextView) findViewById(ViewIds.refund_price_text);
        cancelButton = (AppCompatButton) findViewById(ViewIds.btn_canal);
        okButton = (AppCompatButton) findViewById(ViewIds.btn_ok);
        afterSaleRemindLayout = (LinearLayout) findViewById(ViewIds.lltAfterSaleRemind);
        afterSaleRemindText = (AppCompatTextView) findViewById(ViewIds.tvAfterSaleRemindText);

        // From here on, the values given to setOrderId and setEntity are read. A null entity
        // throws NullPointerException, and a null order id shows empty text.
        orderIdText.setText(orderId);
        totalPriceText.setText("¥" + PriceFormatter.format(entity.getTotal_price()));
        // Points are shown with a fixed suffix appended. The title and value are shown or hidden
        // together, so the title never appears without its value.
        if (StringUtils.isNotBlank(entity.getTotal_point())) {
            totalPointText.setText(entity.getTotal_point() + " (积分不退)");
            totalPointText.setVisibility(View.VISIBLE);
            totalPointTitleText.setVisibility(View.VISIBLE);
        } else {
            totalPointTitleText.setVisibility(View.GONE);
            totalPointText.setVisibility(View.GONE);
        }
        commissionText.setText("¥" + PriceFormatter.format(entity.getCommission()));
        refundPriceText.setText("¥" + PriceFormatter.format(entity.getRefund_price()));
        // With no note, the whole remind layout is hidden, not just its text.
        if (StringUtils.isNotBlank(entity.getRefundNote())) {
            afterSaleRemindLayout.setVisibility(View.VISIBLE);
            afterSaleRemindText.setText(entity.getRefundNote());
        } else {
            afterSaleRemindLayout.setVisibility(View.GONE);
        }
    }

    private void onOkClicked(View view) {
        if (callback != null)
            callback.onConfirm();
        dismiss();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
        okButton.setOnClickListener(view -> onOkClicked(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_after_tip_dialog);
        // initViews both finds and fills the views, so it has to follow setContentView and come
        // before bindClickListeners.
        initViews();
        bindClickListeners();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Takes 90% of the display width; for example, 720 px gives 648 px.
        p.width = (int) (d.getWidth() * 0.9);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(p);
    }

    /**
     * Cancel notifies onCancel before closing, so the listener hears about both outcomes.
     */
    private void onCancelClicked(View view) {
        if (callback != null)
            callback.onCancel();
        dismiss();
    }

    public void setCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    /**
     * Must be called before the dialog is first shown; later calls do not refresh the view,
     * because only onCreate binds the data.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Same timing rule as setOrderId: the entity has to be in place before onCreate runs, or
     * initViews fails on null.
     */
    public void setEntity(CLRefundOrderMoneyEntity entity) {
        this.entity = entity;
    }
}

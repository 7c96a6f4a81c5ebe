/*
 * Shows the refund amounts of an order, lets the user pick a refund reason, optionally type extra
 * text, accept an agreement, and then submits the refund. setRefundOrder must be called before
 * show, because onCreate fills the amounts from it and then requests the reason list from the
 * server. Only when that list arrives does reasonsCallback build the adapter and bind every click
 * listener. OK validates the input and opens RefundDetailDialog with this dialog as its
 * ConfirmListener, and onConfirm sends the request. A successful response opens the result screen,
 * broadcasts a reschedule action, closes this dialog and finishes the host activity.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongAfterSaleResultActivity;
import com.zenlator.changlong.activity.CopywritingDetailActivity;
import com.zenlator.changlong.adapter.CLSelectRefundReasonAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLRefundOrderMoneyEntity;
import com.zenlator.changlong.entity.PersonTypeEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;

import callbacks.ResponseCallback;

import app.listener.ConfirmListener;

import app.res.Dimens;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog for choosing a refund reason and submitting the refund request.
 */
public class RefundReasonDialog extends Dialog implements ConfirmListener {
    private AppCompatTextView reasonText;
    private RecyclerView reasonList;
    private AppCompatEditText postponeEdit;
    private AppCompatTextView totalPriceTitle;
    private AppCompatTextView totalPointTitle;
    private AppCompatTextView totalPriceText;
    private AppCompatTextView totalPointText;
    private AppCompatTextView commissionText;
    private AppCompatTextView refundPriceText;
    private AppCompatTextView refundText;
    private AppCompatTextView noticeTitleText;
    private AppCompatButton cancelButton;
    private AppCompatButton okButton;
    private ImageView selectImage;
    private CLSelectRefundReasonAdapter reasonAdapter;
    private Activity activity;
    private String reasonCode;
    private CLRefundOrderMoneyEntity refundOrder;
    private String incrementId;
    private String mobileNumber;
    /**
     * Tracks whether the agreement icon is ticked. It is false until onAgreeClick flips it, and
     * both onOkClick and onConfirm stop while it is false.
     */
    private boolean agreed = false;
    private String postponeReason;
    private List reasons = new ArrayList();
    /**
     * On code "0" the JSON data is parsed into CLEnumEntity objects, converted for the adapter and
     * attached to the list. Only then are the click listeners bound, so no button in the dialog
     * responds before this succeeds. Any other code shows the server message in a long toast.
     */
    private ResponseCallback reasonsCallback = new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
                CLEnumEntity[] enums = JsonUtils.fromJson(entity.data, CLEnumEntity[].class);
                reasons = Arrays.asList(enums);
                reasonAdapter = new CLSelectRefundReasonAdapter(toPersonTypes(reasons));
                reasonList.setAdapter(reasonAdapter);
                bindListeners();
            } else {
                Toast.makeText(activity, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };
    /**
     * onStart shows a loading dialog, and onResponse closes it before anything else. On code "0"
     * it opens the after-sale result screen with the response data, order id, refund price and
     * mobile number. It then broadcasts the reschedule action, dismisses this dialog and finishes
     * the host activity. Otherwise the server message is toasted and the dialog stays open.
     */
    private final ResponseCallback submitCallback = new ResponseCallback(getContext()) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                Intent intent = new Intent();
                intent.setClass(activity, ChimelongAfterSaleResultActivity.class);
                intent.putExtra("data", entity.data);
                intent.putExtra("incrementId", incrementId);
                intent.putExtra("price", refundOrder.getRefund_price());
                intent.putExtra("mobileNumber", mobileNumber);
                activity.startActivity(intent);
                sendRescheduleBroadcast();
                dismiss();
                activity.finish();
            } else {
                Toast.makeText(activity, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(activity, "请稍候", true, null);
        }
    };

    public RefundReasonDialog(Context context) {
        // Passes the theme id, but the two-argument constructor ignores its int and always uses
        // ResourceStyles.chimelongDialog.
        this(context, ResourceStyles.chimelongDialog);
    }

    public RefundReasonDialog(Context context, int i) {
        super(context, ResourceStyles.chimelongDialog);
        // The context is kept as an Activity for toasts, intents, resources and display size, so
        // callers must pass an Activity or this cast throws.
        activity = (Activity) context;
    }

    private void initViews() {
        reasonText = findViewById(ViewIds.select_refund_reason_text);
        postponeEdit = findViewById(ViewIds.postpone_edit);
        reasonList = findViewById(ViewIds.refund_reason_list);
        reasonList.setLayoutManager(new LinearLayoutManager(activity));
        reasonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5dp above the first reason and 5dp below the last one; when there is a
                // single reason, both offsets apply to the same item. reasonAdapter is read here
                // only while items are laid out.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = activity.getResources().getDimensionPixelOffset(Dimens.dp_5);
                }
                if (position == reasonAdapter.getItemCount() - 1) {
                    outRect.bottom = activity.getResources().getDimensionPixelOffset(Dimens.dp_5);
                }
            }
        });
        totalPriceTitle = findViewById(ViewIds.total_price_text_title);
        totalPointTitle = findViewById(ViewIds.total_point_text_title);
        totalPriceText = findViewById(ViewIds.total_price_text);
        totalPointText = findViewById(ViewIds.total_point_text);
        commissionText = findViewById(ViewIds.commission_text);
        refundPriceText = findViewById(ViewIds.refund_price_text);
        refundText = findViewById(ViewIds.refund_text);
        noticeTitleText = findViewById(ViewIds.notice_title_text);
        cancelButton = findViewById(ViewIds.btn_canal);
        okButton = findViewById(ViewIds.btn_ok);
        selectImage = findViewById(ViewIds.select_img);
        // refundOrder is read here during onCreate. Each of the price and point rows, title and
        // value, is shown only when its value is not blank. Commission, refund price and refund
        // text are always filled in.
        if (StringUtils.isNotBlank(refundOrder.getTotal_price())) {
            totalPriceTitle.setVisibility(View.VISIBLE);
            totalPriceText.setText("¥" + PriceFormatter.format(refundOrder.getTotal_price()));
            totalPriceText.setVisibility(View.VISIBLE);
        } else {
            totalPriceTitle.setVisibility(View.GONE);
            totalPriceText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(refundOrder.getTotal_point())) {
            totalPointTitle.setVisibility(View.VISIBLE);
            totalPointText.setText(refundOrder.getTotal_point() + " （积分不退)");
            totalPointText.setVisibility(View.VISIBLE);
        } else {
            totalPointTitle.setVisibility(View.GONE);
            totalPointText.setVisibility(View.GONE);
        }
        commissionText.setText("¥" + PriceFormatter.format(refundOrder.getCommission()));
        refundPriceText.setText("¥" + PriceFormatter.format(refundOrder.getRefund_price()));
        refundText.setText(refundOrder.getRefund_text());
        // The title taken from the layout must be at least six characters long, otherwise the span
        // start of 6 lies past its end and setSpan throws.
        String title = noticeTitleText.getText().toString();
        SpannableString span = new SpannableString(title);
        // Highlights the notice title from the seventh character on
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#7809FF")), 6, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeTitleText.setText(span);
    }

    /**
     * Copies each CLEnumEntity into a PersonTypeEntity, code to type and name to type_name,
     * keeping the list order. A null list yields an empty list, and every element must be a
     * CLEnumEntity or the cast throws.
     */
    private List toPersonTypes(List list) {
        List result = new ArrayList();
        Map map = new HashMap();
        if (list != null) {
            int i = 0;
            while (i < list.size()) {
                CLEnumEntity entity = (CLEnumEntity) list.get(i);
                PersonTypeEntity person = new PersonTypeEntity();
                map.put(entity.getCode(), entity.getName());
                person.setType(entity.getCode());
                person.setType_name(entity.getName());
                result.add(person);
                i++;
            }
        }
        return result;
    }

    private void openInstructionPage() {
        // Opens the copywriting page for the booking instruction config with its agree button
        // shown.
        Intent intent = new Intent(activity, CopywritingDetailActivity.class);
        intent.putExtra("configCode", "Instruction_booking");
        intent.putExtra("isShowAgreeBtn", true);
        activity.startActivity(intent);
    }

    private void onInstructionClick(View view) {
        openInstructionPage();
    }

    /**
     * Stores the tapped reason's code for submission and shows its name in the header text. The
     * extra-text field appears only when the name contains the fixed marker text. The list is
     * collapsed after every choice.
     */
    private void onReasonSelected(BaseQuickAdapter helper, View view, int pos) {
        PersonTypeEntity entity = reasonAdapter.getItem(pos);
        reasonText.setText(entity.getType_name());
        reasonCode = entity.getType();
        if (entity.getType_name().contains("其他")) {
            postponeEdit.setVisibility(View.VISIBLE);
        } else {
            postponeEdit.setVisibility(View.GONE);
        }
        reasonList.setVisibility(View.GONE);
    }

    /**
     * The reason text works as a drop-down header: each tap flips the list between visible and
     * gone.
     */
    private void toggleReasonList(View view) {
        if (reasonList.getVisibility() == View.GONE) {
            reasonList.setVisibility(View.VISIBLE);
        } else {
            reasonList.setVisibility(View.GONE);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. A reason code must be
     * set, and the extra text must not be blank after trimming while its field is visible. The
     * agreement must also be ticked; if it is not, the order's own notice alert is shown. When all
     * checks pass, RefundDetailDialog is opened with this dialog as its callback, so the
     * submission waits for onConfirm.
     */
    private void onOkClick(View view) {
        if (StringUtils.isBlank(reasonCode)) {
            Toast.makeText(activity, "请选择退款原因", Toast.LENGTH_SHORT).show();
            return;
        }
        if (postponeEdit.getVisibility() == View.VISIBLE && StringUtils.isBlank(postponeEdit.getText().toString().trim())) {
            Toast.makeText(activity, "请填写退款原因", Toast.LENGTH_LONG).show();
            return;
        }
        if (!agreed) {
            Toast.makeText(activity, refundOrder.getNotice_alert(), Toast.LENGTH_SHORT).show();
            return;
        }
        RefundDetailDialog dialog = new RefundDetailDialog(activity);
        dialog.setEntity(refundOrder);
        dialog.setOrderId(incrementId);
        dialog.setCallback(this);
        dialog.show();
    }

    private void onAgreeClick(View view) {
        // Each tap flips the agreement. Switching it on also opens the instruction page and shows
        // the selected icon; switching it off only restores the normal icon.
        agreed = !agreed;
        if (agreed) {
            openInstructionPage();
            selectImage.setImageResource(DrawableIds2.icon_cart_item_image_select);
        } else {
            selectImage.setImageResource(DrawableIds2.icon_cart_item_image_normal);
        }
    }

    @Override
    public void onConfirm() {
        if (StringUtils.isBlank(reasonCode)) {
            Toast.makeText(activity, "请选择退款原因", Toast.LENGTH_SHORT).show();
        }
        if (postponeEdit.getVisibility() == View.VISIBLE && StringUtils.isBlank(postponeEdit.getText().toString().trim())) {
            Toast.makeText(activity, "请填写退款原因", Toast.LENGTH_LONG).show();
            return;
        }
        if (!agreed) {
            Toast.makeText(activity, refundOrder.getNotice_alert(), Toast.LENGTH_SHORT).show();
            return;
        }
        submitRefund();
    }

    @Override
    public void onCancel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_after_dialog);
        initViews();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 90% of the display width, e.g. 972 px on a 1080 px screen; the height wraps
        // its content.
        params.width = (int) ((double) display.getWidth() * 0.9D);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
        // Runs after initViews because the response handler writes to reasonList and binds
        // listeners on the views found there.
        loadRefundReasons();
    }

    private void loadRefundReasons() {
        // Requests the enum values for the fixed key; the answer is handled by reasonsCallback.
        ChimelongApp.dataApi.queryEnumValueByKey(reasonsCallback, "RefundResonEnum");
    }

    /**
     * Binds the item and click listeners of the dialog.
     */
    private void bindListeners() {
        reasonAdapter.setOnItemClickListener((adapter, view, position) -> onReasonSelected(adapter, view, position));
        reasonText.setOnClickListener(clickedView -> toggleReasonList(clickedView));
        noticeTitleText.setOnClickListener(clickedView -> onInstructionClick(clickedView));
        cancelButton.setOnClickListener(clickedView -> onCancelClick(clickedView));
        okButton.setOnClickListener(clickedView -> onOkClick(clickedView));
        selectImage.setOnClickListener(clickedView -> onAgreeClick(clickedView));
    }

    /**
     * Sends the refund request with the selected reason and the entered text.
     */
    private void submitRefund() {
        // Sends the edit text as entered, without trimming, together with the parent order id, the
        // sub-order code and the chosen reason code; the remaining two arguments are fixed.
        postponeReason = postponeEdit.getText().toString();
        ChimelongApp.dataApi.refundOrder(submitCallback, refundOrder.getP_order_id(), refundOrder.getSubOrderCode(),
                1, reasonCode, postponeReason, null);
    }

    private void sendRescheduleBroadcast() {
        // Sent right after a successful submission, with only the action string and no extras.
        Intent intent = new Intent();
        intent.setAction("action.scenic.reschedule");
        activity.sendBroadcast(intent);
    }

    /**
     * Passed on to RefundDetailDialog and put into the result intent, so it should be set before
     * OK is pressed.
     */
    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Must be called before show(), since onCreate reads every amount from this entity straight
     * away.
     */
    public void setRefundOrder(CLRefundOrderMoneyEntity refundOrder) {
        this.refundOrder = refundOrder;
    }
}

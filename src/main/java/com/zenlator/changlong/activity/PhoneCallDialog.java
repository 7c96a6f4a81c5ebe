/*
 * Shows a dialog anchored to the bottom of the screen that asks whether to call a phone number,
 * and on confirm starts the call through the hosting activity. The constructor stores the number
 * and casts the context to Activity, so it needs an Activity context. onCreate inflates the
 * layout, looks up the views, routes the three clickable views to this dialog's onClick, and
 * stretches the window to the display width. The close icon and the cancel text both just dismiss.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

public class PhoneCallDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private String phoneNumber;
    private ImageView closeIcon;
    private TextView phoneTextView;
    private TextView cancelTextView;
    private TextView confirmTextView;

    public PhoneCallDialog(Context context, String callString) {
        super(context, ResourceStyles.Bottom_Dialog);
        this.activity = (Activity) context;
        this.phoneNumber = callString;
    }

    private void initViews() {
        closeIcon = (ImageView) findViewById(ViewIds.iv_close);
        phoneTextView=(TextView) findViewById(ViewIds.tv_phone);
        cancelTextView=(TextView) findViewById(ViewIds.tv_cancel);
        confirmTextView=(TextView) findViewById(ViewIds.tv_confirm);
        phoneTextView.setText("是否拨打："+phoneNumber);
    }

    private void bindClickListeners() {
        closeIcon.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
    }
    /**
     * Call this only after onCreate has run, because phoneTextView is looked up there; before
     * that, the number passed to the constructor is what gets shown.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        phoneTextView.setText("是否拨打："+this.phoneNumber);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.iv_close||id == ViewIds.tv_cancel) {
            dismiss();

        }else if (id == ViewIds.tv_confirm) {
            // ACTION_CALL with a tel: URI places the call directly rather than opening the dialer,
            // e.g. a number "123" becomes tel:123; the dialog is dismissed after the activity is
            // started.
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_CALL);
            intent2.setData(Uri.parse("tel:"+ phoneNumber));
            activity.startActivity(intent2);
            dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.hotel_service_hot_line);

        initViews();
        bindClickListeners();
        // The width comes from the activity's default display so the sheet spans the screen; the
        // height wraps the content and the gravity pins it to the bottom.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}

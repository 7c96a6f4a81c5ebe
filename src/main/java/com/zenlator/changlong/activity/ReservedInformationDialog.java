/*
 * Collects a name and a phone number and hands both to a StringPairListener. The ok button checks
 * the name first and then the phone. For the first blank field it shows a short toast asking for
 * it and keeps the dialog open. When both are filled it calls onNamesChanged and dismisses. Window
 * width is 95% of the display, which needs the context to be an Activity.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.StringPairListener;

public class ReservedInformationDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private StringPairListener callback;

    public ReservedInformationDialog(Context context, int theme, StringPairListener listener) {
        super(context, theme);
        this.context = context;
        callback = listener;
    }

    //ImageViews
    private ImageView closeButton;
    //EditText
    private EditText nameEdit;
    private EditText phoneEdit;
    //other
    private Button okButton;

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        nameEdit = (EditText) findViewById(ViewIds.user_name_edit);
        phoneEdit = (EditText) findViewById(ViewIds.user_phone_edit);
        okButton = (Button) findViewById(ViewIds.ok_btn);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.close) {
            dismiss();
        } else if (id == ViewIds.ok_btn) {
            // The text is passed on exactly as typed. Only StringUtils.isBlank decides whether a
            // field is rejected.
            String name = nameEdit.getText().toString();
            final String phone = phoneEdit.getText().toString();
            if(StringUtils.isBlank(name)) {
                Toast.makeText(context, "请填写姓名", Toast.LENGTH_SHORT).show();
                // Returning here keeps the dialog open so the user can correct the field.
                return;
            }
            if(StringUtils.isBlank(phone)) {
                Toast.makeText(context, "请填写手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when both fields pass the blank checks. The callback must be non-null.
            callback.onNamesChanged(name, phone);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.reserved_information);
        initViews();
        bindListeners();

        // Casts the context to reach its WindowManager. Width is 95% of the display, truncated, so
        // 1080 px gives 1026.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.95);
        getWindow().setAttributes(p);
    }
}

/*
 * Lets the user edit one qualification value, such as an email, in a centered dialog. onCreate
 * finds the views, wires the buttons, sizes the window and then fills the field from the
 * qualification. When value_two is non-blank, the field is locked and the tips text is shown.
 * Otherwise the field is editable and the remaining change count is shown. Confirm writes the text
 * back into the passed qualification object and hands it to the callback.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.zenlator.changlong.entity.CLQualificationEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.QualificationListener;

public class EmailModifyDialog extends Dialog {

    private Activity activity;
    private AppCompatEditText editText;
    private TextView timesView;
    private AppCompatButton cancelButton;
    private AppCompatButton okButton;
    private QualificationListener callback;
    private CLQualificationEntity qualification;

    public EmailModifyDialog(Context context, CLQualificationEntity qualificationEntity) {
        super(context, ResourceStyles.chimelongDialog);
        // The context must be an Activity; onCreate reads its window manager for sizing.
        activity = (Activity) context;
        qualification = qualificationEntity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_modify_email_dialog);
        initViews();
        bindListeners();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is 90% of the display, e.g. 1080 px gives 972 px, while the height wraps the
        // content.
        layoutParams.width = (int)(display.getWidth() * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(layoutParams);
        // Must come after initViews, since it writes into the views found there.
        fillData();
    }

    private void initViews(){
        editText = (AppCompatEditText)findViewById(ViewIds.text_name_value);
        timesView = (TextView) findViewById(ViewIds.text_times);
        cancelButton = (AppCompatButton) findViewById(ViewIds.btn_canal);
        okButton = (AppCompatButton) findViewById(ViewIds.btn_ok);
    }

    private void onConfirm(View view) {
        String result = editText.getText().toString();
        // Without a callback, the qualification is left unchanged and the typed text is dropped;
        // the dialog closes either way.
        if(null != callback) {
            qualification.setValue(result);
            callback.onQualificationSelected(qualification);
        }
        dismiss();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(view -> onCancel(view));
        okButton.setOnClickListener(view -> onConfirm(view));
    }

    private void onCancel(View view) {
        dismiss();
    }

    private void fillData() {
        editText.setHint(qualification.getHolder());
        editText.setText(qualification.getValue());
        // A non-blank value_two locks editing and replaces the remaining-count line with the tips
        // text.
        if(StringUtils.isNotBlank(qualification.getValue_two())) {
            timesView.setText(qualification.getTips());
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
            timesView.setText("仅剩余"+qualification.getTimes()+"次修改次数");
        }
    }

    public void setCallback(QualificationListener callback) {
        this.callback = callback;
    }
}

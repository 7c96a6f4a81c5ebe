/*
 * Lets the user pick a gender for a qualification entry in a centred dialog 90% of the screen
 * width, showing the entry's title and remaining edit count. The radio group keeps sexKey in step,
 * with "2" for the man button and "1" otherwise. On confirm, the key and its matching label are
 * written into the entity, which is then passed to the listener.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenlator.changlong.entity.CLQualificationEntity;

import app.listener.QualificationListener;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

/**
 * Describe:修改性别
 */

public class GenderEditDialog extends Dialog {
    private TextView titleText;
    private TextView timesText;
    private AppCompatButton cancelButton;
    private AppCompatButton confirmButton;
    private RadioGroup sexGroup;
    /**
     * Defaults to "1"; fillData's check call usually updates it through the change listener.
     */
    private String sexKey = "1";
    /**
     * The entity passed to the constructor, edited in place on confirm rather than copied.
     */
    private CLQualificationEntity qualification;
    private Activity activity;
    private QualificationListener listener;


    /**
     * The context must be an Activity, because onCreate reads the display through
     * activity.getWindowManager().
     */
    public GenderEditDialog(Context context, CLQualificationEntity qualificationEntity) {
        super(context, ResourceStyles.chimelongDialog);
        activity = (Activity) context;
        this.qualification = qualificationEntity;
    }

    private void bindViews() {
        titleText = findViewById(ViewIds.text_title);
        timesText = findViewById(ViewIds.text_times);
        cancelButton = findViewById(ViewIds.btn_canal);
        confirmButton = findViewById(ViewIds.btn_ok);
        sexGroup = findViewById(ViewIds.sex_group);
    }

    /**
     * Any checked id other than the man button, including -1 after clearCheck, maps to "1".
     */
    private void onSexChanged(RadioGroup radioGroup, int checkId) {
        if (checkId == ViewIds.RadioButtonMan) {
            sexKey = "2";
        } else {
            sexKey = "1";
        }
    }

    /**
     * Without a listener the entity is left unchanged, but the dialog still closes.
     */
    private void onConfirm(View view) {
        if (listener != null) {
            qualification.setKey(sexKey);
            if ("2".equals(sexKey)) {
                qualification.setValue("男");
            } else {
                qualification.setValue("女");
            }
            listener.onQualificationSelected(qualification);
        }
        dismiss();
    }

    private void setListeners() {
        sexGroup.setOnCheckedChangeListener((radioGroup, checkId) -> onSexChanged(radioGroup, checkId));
        cancelButton.setOnClickListener(view -> onCancel(view));
        confirmButton.setOnClickListener(view -> onConfirm(view));
    }

    /**
     * The listener is set before this runs, so check() updates sexKey through the change callback:
     * a stored key of "2" checks the man button and sets sexKey to "2", and any other key checks
     * the other button.
     */
    private void fillData() {
        titleText.setText(qualification.getTitle());
        timesText.setText("仅剩余" + qualification.getTimes() + "次修改次数");
        if ("2".equals(qualification.getKey())) {
            sexGroup.check(ViewIds.RadioButtonMan);
        } else {
            sexGroup.check(ViewIds.RadioButtonWnMan);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_modify_sex_dialog);
        //定义宽高
        bindViews();
        setListeners();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 90% of the display width, so 972 px on a 1080 px display, and the height
        // wraps the content.
        layoutParams.width = (int) (display.getWidth() * 0.9);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);
        // Runs last, so the views are bound and the listeners are in place before the initial
        // check.
        fillData();
    }

    private void onCancel(View view) {
        dismiss();
    }

    /**
     * Read only when confirm is tapped, so it can be set any time before that.
     */
    public void setListener(QualificationListener qualificationListener) {
        this.listener = qualificationListener;
    }
}

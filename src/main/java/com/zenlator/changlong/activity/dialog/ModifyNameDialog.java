/*
 * Shows a centered dialog that lets the user edit one text value held in a CLQualificationEntity.
 * The constructor keeps the entity and the host Activity. onCreate inflates the layout, looks up
 * the views, wires the buttons, sizes the window and then fills the views from the entity. OK
 * writes the edited text back into that same entity object, passes it to the submit listener if
 * one is set, and closes; Cancel only closes. When the entity's value_two is not blank, the input
 * is disabled and the tips text replaces the remaining-count text.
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

import app.listener.QualificationListener;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

public class ModifyNameDialog extends Dialog {

    private TextView titleView;
    private AppCompatEditText valueInput;
    private TextView descView;
    private TextView timesView;
    private AppCompatButton okButton;
    private AppCompatButton cancelButton;

    /**
     * Optional; when it is null, OK still saves the text into the entity and dismisses.
     */
    private QualificationListener submitListener;

    private Activity activity;
    private CLQualificationEntity entity;

    /**
     * Has to run after setContentView, because findViewById only finds views of the content layout
     * once that layout is set.
     */
    private void initViews() {
        titleView = (TextView) findViewById(ViewIds.text_title);
        valueInput = (AppCompatEditText) findViewById(ViewIds.select_birthday);
        descView = (TextView) findViewById(ViewIds.text_desc);
        timesView = (TextView) findViewById(ViewIds.text_times);
        cancelButton = (AppCompatButton) findViewById(ViewIds.btn_canal);
        okButton = (AppCompatButton) findViewById(ViewIds.btn_ok);
    }

    private void onOkClicked(View view) {
        String editTextValue = valueInput.getText().toString();
        // Changes the caller's entity in place, so the caller holding that object sees the new
        // value even without a listener.
        entity.setValue(editTextValue);
        if (submitListener != null)
            submitListener.onQualificationSelected(entity);
        dismiss();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
        okButton.setOnClickListener(view -> onOkClicked(view));
    }

    private void bindData() {
        titleView.setText(entity.getTitle());
        valueInput.setHint(entity.getHolder());
        valueInput.setText(entity.getValue());
        descView.setText(entity.getDesc());
        // A non-blank value_two locks the field and shows the tips; otherwise the field stays
        // editable and the text is built from getTimes(), so a times value of 3 puts 3 in the
        // message.
        if (StringUtils.isNotBlank(entity.getValue_two())) {
            timesView.setText(entity.getTips());
            valueInput.setEnabled(false);
        } else {
            valueInput.setEnabled(true);
            timesView.setText("仅剩余" + entity.getTimes() + "次修改次数");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_modify_name_dialog);
        initViews();
        bindClickListeners();
        // Width is 90% of the Activity's display width, truncated to int; for example, a 1080 px
        // wide display gives 972 px.
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 0.9);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(p);
        // Runs last, after initViews has filled the view fields; calling it earlier would
        // dereference null views.
        bindData();
    }

    public ModifyNameDialog(Context context, CLQualificationEntity entity) {
        super(context, ResourceStyles.chimelongDialog);
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.entity = entity;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public void setSubmitListener(QualificationListener submitListener) {
        this.submitListener = submitListener;
    }
}

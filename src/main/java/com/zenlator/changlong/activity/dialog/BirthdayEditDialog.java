/*
 * Lets the user view and change a birthday held in a CLQualificationEntity. onCreate inflates the
 * layout, binds listeners and sizes the window. It then fills the title, hint, value and tip text
 * from the entity. Tapping the birthday field builds a date picker on first use and writes the
 * chosen date into the field as yyyy-MM-dd. OK strips the dashes, stores the result as the
 * entity's value and passes the entity to the callback before the dialog closes.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenlator.changlong.entity.CLQualificationEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.QualificationListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.Calendar;
import java.util.Date;

public class BirthdayEditDialog
        extends Dialog {

    /**
     * Built on the first tap of the birthday field and reused after that.
     */
    private TimePickerView picker = null;
    private QualificationListener callback;
    private CLQualificationEntity qualification;
    private Activity activity;
    private TextView titleView;
    private AppCompatTextView birthdayView;
    private TextView tipsView;
    private AppCompatButton cancelButton;
    private AppCompatButton okButton;

    public BirthdayEditDialog(Context win, CLQualificationEntity entity) {
        super(win, ResourceStyles.chimelongDialog);
        // The context must be an Activity, or the cast fails. The activity hosts the picker,
        // supplies its colours and gives the display size.
        activity = (Activity) win;
        qualification = entity;
    }

    // Year/month/day picker ranging from 1900 up to today
    private void createPicker() {
        // Current time, used both as the picker's starting date and as its upper bound.
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 1 February 1900.
        calendar1.set(1900, 1, 1);
        TimePickerBuilder builder = new TimePickerBuilder(activity, (date, view) -> {
            onDateSelected(date, view);
        });
        // The boolean array shows the year, month and day columns and hides hour, minute and
        // second.
        picker = builder.setType(new boolean[]{true, true, true, false, false, false}).setCancelText(
                        "取消").setSubmitText("确定").setContentTextSize(18).setTitleSize(16).setTitleText("")
                .isCyclic(false).setOutSideCancelable(true).setTitleColor(Color.BLACK).
                        setSubmitColor(activity.getResources().getColor(ColorRes.violet_5f308e)).setCancelColor(activity.getResources()
                                .getColor(ColorRes.gray_color)).setTitleBgColor(Color.WHITE).
                        setBgColor(Color.WHITE).setTextColorCenter(Color.BLACK).setTextColorOut(-6710887).setDate(calendar)
                .setRangeDate(calendar1, calendar).setLabel("年", "月", "日", "", "", "").isCenterLabel(false).isDialog(true).build();
    }

    private void initViews() {
        titleView = ((TextView) findViewById(ViewIds.text_title));
        birthdayView = ((AppCompatTextView) findViewById(ViewIds.select_birthday));
        tipsView = ((TextView) findViewById(ViewIds.text_times));
        cancelButton = ((AppCompatButton) findViewById(ViewIds.btn_canal));
        okButton = ((AppCompatButton) findViewById(ViewIds.btn_ok));
    }

    private void onDateSelected(Date date, View view) {
        // Only the text field changes here; the entity is updated when OK is pressed.
        String string = DateUtils.formatDate(date, "yyyy-MM-dd");
        birthdayView.setText(string);
    }

    private void onBirthdayClick(View clickView) {
        if (picker == null) {
            createPicker();
        }
        picker.show();
    }

    private void onOkClick(View clickView) {
        // Dashes are removed before storing, so 1990-05-20 is saved as 19900520. An empty field
        // stores an empty string.
        String string = birthdayView.getText().toString().replaceAll("-", "");
        // Without a callback the entity stays unchanged, but the dialog still closes.
        if (callback != null) {
            qualification.setValue(string);
            callback.onQualificationSelected(qualification);
        }
        dismiss();
    }

    private void bindListeners() {
        birthdayView.setOnClickListener(clickView -> {
            onBirthdayClick(clickView);
        });
        cancelButton.setOnClickListener(clickView -> {
            onCancelClick(clickView);
        });
        okButton.setOnClickListener(clickView -> {
            onOkClick(clickView);
        });
    }

    private void fillData() {
        titleView.setText(qualification.getTitle());
        birthdayView.setHint(qualification.getHolder());
        birthdayView.setText(qualification.getValue());
        String string2 = qualification.getValue_two();
        // A non-blank value_two locks the field and shows the entity's tips text. Otherwise the
        // field stays editable and the tip shows the remaining change count; for example, times 2
        // gives 仅剩余2次修改次数.
        if (StringUtils.isNotBlank(string2)) {
            tipsView.setText(qualification.getTips());
            birthdayView.setEnabled(false);
        } else {
            birthdayView.setEnabled(true);
            tipsView.setText("仅剩余" + qualification.getTimes() + "次修改次数");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_modify_birthday_dialog);
        initViews();
        bindListeners();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is 90% of the screen, for example 972 px on a 1080 px
        // display.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.9);
        // Centres the resized window on the screen.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);
        fillData();
    }

    private void onCancelClick(View clickView) {
        // Cancel closes the dialog without touching the entity or calling the callback.
        dismiss();
    }

    public void setCallback(QualificationListener listener) {
        this.callback = listener;
    }
}

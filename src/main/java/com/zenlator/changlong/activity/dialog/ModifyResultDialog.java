/*
 * Shows the outcome of a profile change with an icon, a title and an optional description.
 * setResultInfo must run before the dialog is first shown, since onCreate fills the views from
 * those fields. A code of 200 shows the success icon; when the timer fires, the dialog closes and
 * the host activity finishes with RESULT_OK. Any other code shows the failure icon and only closes
 * the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds2;
import app.res.ResourceStyles;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ModifyResultDialog extends Dialog{

    private Activity activity;
    /**
     * 200 means success; if setResultInfo is never called, the dialog behaves as a success.
     */
    private int resultCode = 200;
    private String title;
    private String desc;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;

    public ModifyResultDialog(Context context) {
        this(context,0);
        // Repeats the assignment already made by the two-argument constructor.
        activity = (Activity) context;
    }

    public ModifyResultDialog(Context context, int theme) {
        super(context, ResourceStyles.chimelongDialog);
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_modify_info_tips_dialog);
        initViews();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 80% of the display width, e.g. 1080 px gives 864 px.
        layoutParams.width = (int)(display.getWidth() * 0.8);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        getWindow().setWindowAnimations(ResourceStyles.ActionSheetDialogAnimation);
        getWindow().setAttributes(layoutParams);
        // Tapping outside closes the dialog early, but the posted timer still runs, so a success
        // result still finishes the activity.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        fillData();
    }

    private void initViews() {
        iconView = (ImageView)findViewById(ViewIds.tips_img);
        titleView = (TextView)findViewById(ViewIds.tips_title);
        descView = (TextView)findViewById(ViewIds.tips_desc);
    }

    private void fillData() {
        if(200 == resultCode) {
            iconView.setImageResource(DrawableIds2.icon_modify_scess);
        } else {
            iconView.setImageResource(DrawableIds2.icon_modify_fail);
        }
        titleView.setText(title);
        // A blank description hides its view entirely instead of leaving an empty line.
        if(StringUtils.isNotBlank(desc)){
            descView.setText(desc);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }

        // closes by itself after three seconds
        iconView.postDelayed(() -> { finishWithResult(); }, 3000);
    }

    private void finishWithResult(){
        if(200 == resultCode) {
            // Dismisses before finishing, so the dialog window closes before its activity goes.
            dismiss();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            dismiss();
        }
    }

    public void setResultInfo(int code, String title, String desc) {
        resultCode = code;
        this.title = title;
        this.desc = desc;
    }
}

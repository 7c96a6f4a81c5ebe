/*
 * A bottom-anchored dialog that offers two choices, image or video, plus a close control. Tapping
 * the image row calls the listener's first action and tapping the video row calls its second
 * action; each choice then dismisses the dialog, and close only dismisses it. onCreate inflates
 * the layout, finds the views, attaches click handling, and then widens the window to the full
 * screen width.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.DualActionListener;

public class CameraSelectDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private TextView closeView;
    private LinearLayout imageLayout;
    private LinearLayout videoLayout;
    private DualActionListener listener;

    /**
     * The activity is kept so that onCreate can read the default display from its window manager.
     * The listener is called without a null check, so it must be non-null whenever a row is
     * tapped.
     */
    public CameraSelectDialog(Activity context, DualActionListener listener) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.activity = context;
        this.listener = listener;
    }

    private void initViews() {
        closeView = (TextView) findViewById(ViewIds.close);
        imageLayout = (LinearLayout)findViewById(ViewIds.image_layout);
        videoLayout = (LinearLayout)findViewById(ViewIds.video_layout);
    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
    }

    /**
     * The listener is called before dismiss, so its action runs while the dialog is still showing.
     * Ids that match none of the branches are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.close) {
            dismiss();
        } else if (id == ViewIds.video_layout) {
            listener.onSecondAction();
            dismiss();
        } else if (id == ViewIds.image_layout) {
            listener.onFirstAction();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // The content must be set before initViews runs, because findViewById searches this
        // layout; called earlier, it would return null and bindListeners would fail.
        setContentView(ResourceLayouts.dialog_camera_select);
        initViews();
        bindListeners();

        // 设置Dialog的宽度为当前手机屏幕的宽度
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        // The width comes from the display's width in pixels and is applied after the content is
        // set, so the bottom sheet spans the screen edge to edge.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = defaultDisplay.getWidth();
        this.getWindow().setAttributes(params);
    }

}

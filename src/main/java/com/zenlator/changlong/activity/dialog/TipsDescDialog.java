/*
 * Shows HTML-formatted text in a dialog pinned to the bottom of the screen, full width and a fixed
 * share of the app's screen height, and closes it when the close area is tapped.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;

import app.res.ViewIds;
import app.res.ResourceLayouts;

public class TipsDescDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout closeLayout;
    private TextView titleText, descText;

    private String content;

    public TipsDescDialog(Context context, int theme, String content) {
        super(context, theme);
        this.content = content;
    }

    private void initViews() {
        titleText = (TextView) findViewById(ViewIds.dialog_title);
        // Fake bold makes the paint draw the title heavier without needing a bold typeface.
        titleText.getPaint().setFakeBoldText(true);
        closeLayout = (RelativeLayout) findViewById(ViewIds.close_layout);
        descText = (TextView) findViewById(ViewIds.tips_desc_text);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.close_layout) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_point_tips_desc_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes from the app-wide screenHeight value, so 2000 px gives 800 px, and a y
        // of 0 keeps the window flush with the bottom edge.
        lp.height = (int) (ChimelongApp.screenHeight * 0.4);
        window.setAttributes(lp);
        // Views can be looked up only after setContentView, and bindClicks needs the closeLayout
        // that initViews finds, so this order matters.
        initViews();
        bindClicks();
        descText.setText(Html.fromHtml(content));
    }

    private void bindClicks() {
        closeLayout.setOnClickListener(this);
    }

}

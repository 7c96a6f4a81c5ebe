/*
 * Shows a name and an info text. The info is rendered through StringUtils.fromHtml or set as plain
 * text, depending on formatInfo. initViews finds the views and fills them through refreshText.
 * update replaces both strings and refreshes again, so it must only be called after onCreate has
 * found the views.
 */
package com.zenlator.changlong.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ScenicHotelInfoDialog extends Dialog implements View.OnClickListener {
    private String name;
    private String info;
    private Context context;
    private boolean formatInfo;

    public ScenicHotelInfoDialog(Context context, int theme, String name, String info, boolean formatInfo) {
        super(context, theme);
        this.context = context;
        this.name = name;
        this.info = info;
        this.formatInfo = formatInfo;
    }

    //ImageViews
    private ImageView closeButton;
    //Other Views
    private TextView nameText;
    private TextView infoText;

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        nameText = (TextView) findViewById(ViewIds.dialog_name);
        infoText = (TextView) findViewById(ViewIds.dialog_info);
        refreshText();
    }

    private void refreshText() {
        nameText.setText(name);
        // A blank info leaves the info view untouched. After update with blank info, the previous
        // info stays on screen while the name changes.
        if(StringUtils.isBlank(info)) {
            return;
        }
        if(formatInfo) {
            infoText.setText(StringUtils.fromHtml(info));
        } else {
            infoText.setText(info);
        }
    }

    /**
     * The formatInfo choice from the constructor still applies to the new text.
     */
    public void update(String newName, String newInfo) {
        name = newName;
        info  = newInfo;
        refreshText();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.scenic_hotel_info_dialog);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }
}

/*
 * Shows a titled notice whose body is rendered from HTML, in a dialog sized from the host
 * activity's display. The constructor only stores the title, the HTML and the activity. onCreate
 * inflates the layout, fills the views, hides the divider under a blank title, wires the close
 * icon and then resizes the window. Tapping the close icon dismisses the dialog.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class BookingNoticeDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String noticeHtml;
    private Activity activity;

    public BookingNoticeDialog(Activity activity, int theme, String noticeHtml, String title) {
        super(activity, theme);
        this.activity = activity;
        this.noticeHtml = noticeHtml;
        this.title = title;
    }

    //ImageViews
    private ImageView closeButton;
    //Other Views
    private TextView noticeText;
    private TextView titleView;
    private View divider;

    /**
     * Must run after setContentView, because findViewById searches only the layout inflated there.
     */
    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        noticeText = (TextView) findViewById(ViewIds.booking_notice_text);
        titleView = (TextView) findViewById(ViewIds.dialog_title);
        titleView.setText(title);
        // Html.fromHtml turns the markup into styled text, so tags show as formatting rather than
        // as literal characters.
        noticeText.setText(Html.fromHtml(noticeHtml));
        divider = findViewById(ViewIds.dialog_line);
        // With no title there is nothing for the divider to separate, so it is removed from layout
        // entirely with GONE.
        if(StringUtils.isBlank(title)) {
            divider.setVisibility(View.GONE);
        }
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
        setContentView(ResourceLayouts.booking_notice_dialog);

        initViews();
        bindListeners();

        // The size is applied after the content is set. Width equals the full display width, since
        // multiplying by 1 leaves it unchanged. Height is 82% of the display height, truncated: a
        // 1920 px display gives (int) 1574.4 = 1574.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = display.getWidth() * 1;
        p.height = (int) (display.getHeight() * 0.82);
        getWindow().setAttributes(p);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }
}

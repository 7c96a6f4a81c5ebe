/*
 * Shows a dialog with a title, a QR code and a barcode, each with its own caption, all generated
 * locally from the strings passed to the constructor. yearCardImageUrl and barImageUrl are encoded
 * as code content, not loaded as images. onCreate inflates the layout, looks up the views, wires
 * the close button, sets the window to 80% of the display width, and only then calls loadContent.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.utils.BarcodeUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class YearCardDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageView closeButton;
    private String title;
    private String yearCardTitle;
    private String yearCardImageUrl;
    private String barTitle;
    private String barImageUrl;
    private TextView titleView;
    private TextView yearCardTitleView;
    private ImageView yearCardImageView;
    private TextView barTitleView;
    private ImageView barImageView;
    /**
     * Set in onCreate; only its width is used, to size the window.
     */
    private Display display;


    public YearCardDialog(Activity context, int themeResId, String title, String yearCardTitle, String yearCardImageUrl, String barTitle, String barImageUrl) {
        super(context, themeResId);
        this.activity = context;
        this.yearCardImageUrl = yearCardImageUrl;
        this.title = title;
        this.yearCardTitle = yearCardTitle;
        this.barTitle = barTitle;
        this.barImageUrl = barImageUrl;
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        barImageView = (ImageView) findViewById(ViewIds.bar_yearcard_img);
        yearCardImageView = (ImageView) findViewById(ViewIds.year_card_img);
        yearCardTitleView = (TextView) findViewById(ViewIds.year_card_title_text);
        barTitleView = (TextView) findViewById(ViewIds.bar_yearcard_title_text);
    }

    private void loadContent() {

        // A blank string skips generation and leaves the image view as the layout defines it; the
        // QR bitmap is sized by BarcodeUtils itself.
        if (StringUtils.isNotBlank(yearCardImageUrl)) {
            Bitmap bitMap = BarcodeUtils.createQrBitmap(yearCardImageUrl);
            yearCardImageView.setImageBitmap(bitMap);
        }
        if (StringUtils.isNotBlank(barImageUrl)) {
            // The barcode is requested at 270 by 80 dp, converted to pixels by ScreenUtil, so its
            // pixel size follows the screen density.
            Bitmap bitMap = BarcodeUtils.createBarcodeBitmap(barImageUrl,
                    ScreenUtil.dpToPx(270), ScreenUtil.dpToPx(80));
            barImageView.setImageBitmap(bitMap);
        }
        // Captions are set even when null, which leaves the text view empty.
        titleView.setText(title);
        yearCardTitleView.setText(yearCardTitle);
        barTitleView.setText(barTitle);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.close) {
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.chimelong_year_card_dialog);
        initViews();
        bindClickListeners();
        display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The width is 80% of the display, truncated to int, e.g. 1080 px becomes 864 px; the
        // height keeps the theme's value.
        params.width = (int) (display.getWidth() * 0.8);
        this.getWindow().setAttributes(params);
        // loadContent has to run after initViews because it writes to the views looked up there.
        loadContent();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
    }
}

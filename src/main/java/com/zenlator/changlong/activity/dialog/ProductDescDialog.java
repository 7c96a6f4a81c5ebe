/*
 * Shows a product description as HTML in a dialog pinned to the bottom of the screen and stretched
 * to the full display width. The constructor only stores the context and text. onCreate inflates
 * the layout, looks up the views and wires the close icon and the background view to dismiss. It
 * then renders the text, hiding the text view when the text is blank.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

/**
 * Bottom dialog showing a product's description.
 */
public class ProductDescDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be an Activity, because onCreate casts it to read the display width; any other Context
     * makes that cast throw ClassCastException.
     */
    private Context context;
    private ImageView closeImage;
    private AppCompatTextView productInfoText;
    private String productInfo;
    private View viewBg;

    public ProductDescDialog(Context context, String productInfo) {
        super(context, ResourceStyles.Bottom_Dialog);
        this.context = context;
        this.productInfo = productInfo;
    }

    /**
     * Initialize the dialog's UI widgets from the resource IDs.
     */
    private void initViews() {
        closeImage = findViewById(ViewIds.close);
        productInfoText = findViewById(ViewIds.product_info_text);
        viewBg = findViewById(ViewIds.view_bg);
    }

    /**
     * Bind the dialog's click listeners.
     */
    private void bindListeners() {
        closeImage.setOnClickListener(this);
        viewBg.setOnClickListener(this);
    }

    /**
     * Shows the product description as HTML, or hides the text when it is empty.
     */
    private void bindInfo() {
        // Text that is not blank is parsed with Html.fromHtml, so markup tags become formatting
        // rather than literal characters. Otherwise the view is set to GONE and takes no space.
        if (StringUtils.isNotBlank(productInfo)) {
            productInfoText.setText(Html.fromHtml(productInfo));
            productInfoText.setVisibility(View.VISIBLE);
        } else {
            productInfoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping either the close icon or the background view closes the dialog; clicks from any
        // other id are ignored.
        if (id == ViewIds.view_bg || id == ViewIds.close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_cart_product_desc_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
        bindListeners();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is set to the full display width in pixels, e.g. 1080 on a 1080 px wide
        // screen, so the bottom sheet spans edge to edge. bindInfo runs only after the window is
        // sized.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        bindInfo();
    }
}

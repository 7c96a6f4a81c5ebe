/*
 * Shows the result of an invoice request. The order number, price and order ids arrive as intent
 * extras, and the ids are sent to the data API to get the invoice link. A successful reply shows
 * the scroll view with a notice and a QR code of that link. The ok button opens the link in an
 * in-app web page and close finishes the screen.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.BarcodeUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class ChimelongInvoiceResAtivity extends BaseActivity {

    private ScrollView scrollView;
    private TextView titleText;
    private TextView numberText;
    private TextView priceLabel;
    private ImageView qrImageView;
    private Button closeButton;
    private Button okButton;
    private String orderNumber;
    private String priceText;
    /**
     * Empty until a successful reply; ok pressed earlier passes the empty string as redirect_url.
     */
    String redirectUrl = "";
    private String orderIds;

    @Override
    public void initViews() {
        scrollView = (ScrollView) findViewById(ViewIds.scroll_view);
        titleText = (TextView) findViewById(ViewIds.title_text);
        numberText = (TextView) findViewById(ViewIds.number_text);
        priceLabel = (TextView) findViewById(ViewIds.price_text);
        qrImageView = (ImageView) findViewById(ViewIds.img_view);
        closeButton = (Button) findViewById(ViewIds.close);
        okButton = (Button) findViewById(ViewIds.ok_btn);
    }

    @Override
    public void bindListeners() {
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Both the number and the price extras are rendered as HTML.
        numberText.setText(StringUtils.fromHtml(orderNumber));
        priceLabel.setText(Html.fromHtml(PriceFormatter.format(priceText)));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.close) {
            finish();
        } else if (id == ViewIds.ok_btn) {
            Intent intent = new Intent();
            intent.setClass(this, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", redirectUrl);
            intent.putExtra("title", "开具发票");
            intent.putExtra("show_share", false);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "开具发票结果";
        // The extras are read before super.onCreate, because bindListeners, which is called during
        // base setup, uses orderNumber and priceText.
        orderNumber = getIntent().getStringExtra("number");
        priceText = getIntent().getStringExtra("price");
        orderIds = getIntent().getStringExtra("order_ids");
        super.onCreate(savedInstanceState);
        requestInvoiceResult();
    }

    private void requestInvoiceResult() {
        // The reply is handled by responseCallback, which fills redirectUrl and the QR image.
        ChimelongApp.dataApi.queryInvoiceLink(responseCallback, orderIds);
    }

    private ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity resp) {
            String code = resp.code;
            // For any code other than "0", nothing on screen is changed.
            if ("0".equals(code)) {
                scrollView.setVisibility(View.VISIBLE);
                // Double quotes are stripped from the reply data, which arrives quoted, before it
                // is used as the link.
                String url = resp.data.replaceAll("\"", "");
                redirectUrl = url;
                String title = "启用电子普通发票，与纸质普通发票具备同等法律效力，订单消费完成24小时后可开具电子发票。";
                if (StringUtils.isNotBlank(title)) {
                    titleText.setText(StringUtils.fromHtml(title));
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }
                // The QR code encodes the same cleaned link that the ok button opens.
                Bitmap bitmap = BarcodeUtils.createQrBitmap(url);
                qrImageView.setImageBitmap(bitmap);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_invoice_res_layout;
    }

    @Override
    public String getTitleText() {
        return "开具发票";
    }
}

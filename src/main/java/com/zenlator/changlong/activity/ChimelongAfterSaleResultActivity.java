/*
 * Shows the outcome of a refund application. The outcome arrives as a JSON string in the "data"
 * extra. If it cannot be parsed into a result, the screen closes before any view is filled.
 * Otherwise it shows the refund amount and refund code. Two buttons open either the original order
 * or the refund detail, and each closes this screen. The page view and both clicks are reported to
 * analytics through trackRefundResult, with step numbers 1 to 3.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.order.CLAfterSaleProductEntity;
import com.zenlator.changlong.entity.order.CLAfterSaleReturnResultEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;
import com.jalsavan.analytics.util.HParams;

import com.zenlator.changlong.R;

public class ChimelongAfterSaleResultActivity extends BaseActivity {

    private TextView refundNumberText;
    private TextView priceText;
    private TextView describeText;
    private TextView afterListText;
    private LinearLayout goHomeLayout;
    private LinearLayout finishOrderLayout;
    private String price;
    private String rawData;
    private CLAfterSaleReturnResultEntity refundResult;

    @Override
    public int getLayoutId() {
        return R.layout.chimelong_after_sale_result_layout;
    }

    @Override
    public String getTitleText() {
        return "申请结果";
    }

    @Override
    public void initViews() {
        refundNumberText = (TextView) findViewById(R.id.increment_id_text);
        priceText = (TextView) findViewById(R.id.order_price_text);
        describeText = (TextView) findViewById(R.id.describe_text);
        goHomeLayout = (LinearLayout) findViewById(R.id.go_to_home);
        finishOrderLayout = (LinearLayout) findViewById(R.id.go_to_finish_order);
        afterListText = (TextView) findViewById(R.id.after_list_text);
    }

    @Override
    public void bindListeners() {
        goHomeLayout.setOnClickListener(this);
        finishOrderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.go_to_home) {
                Intent intent = new Intent();
                intent.setClass(ChimelongAfterSaleResultActivity.this, ChimelongSapOrderDetailActivity.class);
                intent.putExtra("increment_id", refundResult.getOrderCode());
                startActivity(intent);
                // Finishing after starting the next screen means Back from that screen skips this
                // result page.
                finish();
                // finish only schedules the close, so refundResult is still set when this tracking
                // call reads it.
                trackRefundResult(2);
        } else if (id == R.id.go_to_finish_order) {
                Intent intent1 = new Intent();
                intent1.putExtra("id", refundResult.getRefundCode());
                intent1.setClass(ChimelongAfterSaleResultActivity.this, ChimelongAfterSaleDetailActivity.class);
                startActivity(intent1);
                finish();
                trackRefundResult(3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rawData = getIntent().getStringExtra("data");
        // Parse failures are caught and leave refundResult null, which sends control to the
        // finish-and-return branch below.
        try {
            refundResult = JsonUtils.parseObject(rawData, CLAfterSaleReturnResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning here keeps the setText calls below from reading a null result.
        if (refundResult == null) {
            finish();
            return;
        }
        price = getIntent().getStringExtra("price");
        // The shown amount comes from the parsed result, not from the "price" extra.
        priceText.setText("¥" + PriceFormatter.format(refundResult.getActualRefundPrice()));
        describeText.setText("款项原路返还，预计到账时间1-7个工作日，到账时间以实际到账为准。如有问题，请联系客服：400-000-0000");
        refundNumberText.setText("退款编号：" + refundResult.getRefundCode());
        afterListText.setText("退款详情");

        trackRefundResult(1);
    }

    /**
     * Sends one analytics event. Step 1 is the page view, 2 is the original-order click and 3 is
     * the refund-detail click. Any other step leaves the event name empty.
     */
    private void trackRefundResult(int step) {
        if (refundResult == null) {
            return;
        }

        String pageName = "";
        if (step == 1) {
            pageName = "refund_result_page";
        } else if (step == 2) {
            pageName = "refund_result_original_order_click";
        } else if (step == 3) {
            pageName = "refund_result_detail_click";
        }

        HParams params = new HParams();
        // A non-blank refund code is reported as success; a blank or missing one is reported as
        // failure.
        params.setParams("refund_result", StringUtils.isNotBlank(refundResult.getRefundCode()) ? "退款成功" : "退款失败");
        params.setParams("refund_order_number", refundResult.getOrderCode());
        CLAfterSaleProductEntity cancelEntry = refundResult.getCancelEntry();
        // The product name is added only when the result carries a cancel entry.
        if (cancelEntry != null) {
            params.setParams("refund_product_name", cancelEntry.getProductName());
        }
        params.setParams("refund_number", refundResult.getRefundCode());
        params.setParams("refund_amount", refundResult.getActualRefundPrice());
        // The phone number is sent only as two digests of the mobile number, each prefixed with
        // the country code and "_". For example, country code "86" gives "86_" followed by the
        // digest. These parameters are added only when a local user exists.
        if (ChimelongApp.hasLocalUser) {
            String country = ChimelongApp.currentUser.getCountryCode();
            String mobile = ChimelongApp.currentUser.getMobile();
            params.setParams("mobile_number", country + "_" + StringUtils.md5(mobile));
            params.setParams("sha256_mobile_number", country + "_" + StringUtils.sha256(mobile));
        }

        AnalyticsHelper.onActionWithValue(context, pageName, 1, params);
    }
}

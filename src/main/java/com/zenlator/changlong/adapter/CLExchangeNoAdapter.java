/*
 * Binds each exchange-code row: the serial number text, an action button styled from the item's
 * status, and a long-press copy on the text. convert sets the button's look and attaches listeners
 * whose lambdas capture the bound item and call the two private helpers. Status 1 and status 2
 * open different screens. Any other status leaves the button disabled.
 */
package com.zenlator.changlong.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.activity.CLFutureHotelExchangeActivity;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.entity.CLExchangeNoEntity;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ToastUtils;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLExchangeNoAdapter extends BaseQuickAdapter<CLExchangeNoEntity, BaseViewHolder> {

    // Status 1 opens the exchange page, status 2 opens the exchanged hotel order.
    private void openExchangeDetail(CLExchangeNoEntity item, View view) {
        // Any status other than 1 or 2 falls through both branches and starts nothing; convert
        // also disables the button for those items.
        if (item.getStatus() == 1) {
            Intent intent = new Intent(mContext, CLFutureHotelExchangeActivity.class);
            intent.putExtra("exchangeCode", item.getExchangeCode());
            intent.putExtra("mobile", item.getMobile());
            intent.putExtra("countryCode", item.getCountryCode());
            intent.putExtra("productCode", item.getProductCode());
            mContext.startActivity(intent);
        } else if (item.getStatus() == 2) {
            // Only the hotel order code is passed, under the key increment_id.
            Intent intent = new Intent();
            intent.setClass(mContext, ChimelongSapOrderDetailActivity.class);
            intent.putExtra("increment_id", item.getExchangeHotelOrderCode());
            mContext.startActivity(intent);
        }
    }

    private boolean copyExchangeCode(CLExchangeNoEntity item, View view) {
        // The serial number shown in the row is copied, not the exchange code that the status-1
        // branch passes on.
        StringUtils.copyToClipboard(item.getSerail_no(), mContext);
        ToastUtils.showToast(mContext, "兑换码已复制到剪切板");
        // Returning false tells Android the long click was not consumed.
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CLExchangeNoEntity item) {
        helper.setText(ViewIds.exchange_no_text, item.getSerail_no());
        AppCompatTextView text = helper.getView(ViewIds.exchange_no_text);
        TextView btn = helper.getView(ViewIds.exchange_no_btn);
        helper.setText(ViewIds.exchange_no_btn, item.getExchange_title());

        if ("处理中".equals(item.getSerail_no())) {
            helper.setGone(ViewIds.exchange_no_btn, false);
        } else {
            helper.setGone(ViewIds.exchange_no_btn, true);
        }
        // Text colour and enabled state are reset on every bind before the status branches.
        // Without this, a recycled row could keep the color_9186DC text or the disabled state from
        // an earlier item.
        btn.setTextColor(mContext.getResources().getColor(ColorRes.color_FFFFFF));
        btn.setEnabled(true);
        // Status 1 gets the pink selector with white text. Status 2 gets cl_get_code_selector with
        // color_9186DC text. Anything else gets cl_get_code_selector with white text and is
        // disabled.
        if (item.getStatus() == 1) {
            helper.setBackgroundRes(ViewIds.exchange_no_btn, DrawableIds.cl_pink_button_selector);
        } else if (item.getStatus() == 2) {
            helper.setBackgroundRes(ViewIds.exchange_no_btn, DrawableIds.cl_get_code_selector);
            btn.setTextColor(mContext.getResources().getColor(ColorRes.color_9186DC));
        } else {
            helper.setBackgroundRes(ViewIds.exchange_no_btn, DrawableIds.cl_get_code_selector);
            btn.setEnabled(false);
        }
        // Both listeners are replaced on each bind, so the lambdas refer to the item now bound to
        // this row rather than a previous one.
        btn.setOnClickListener(view -> openExchangeDetail(item, view));

        text.setOnLongClickListener(view -> copyExchangeCode(item, view));
    }

    public CLExchangeNoAdapter(List<CLExchangeNoEntity> data) {
        super(ResourceLayouts.item_exchange_no_view, data);
    }
}

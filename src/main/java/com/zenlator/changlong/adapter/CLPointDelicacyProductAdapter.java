/*
 * Binds one points-redeemable restaurant dish row for a BaseQuickAdapter list, using the layout
 * passed to the superclass in the constructor. convert works through the row in order: the badge
 * icon, the optional description line and the padding it affects, the struck-through base price,
 * the points or points-plus-cash price, and whether the redeem button or the out-of-stock label
 * shows. Nearly every branch sets both states of the views it touches, because BaseQuickAdapter
 * reuses holders and a row keeps whatever the previous item left on it.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;

import app.res.Dimens;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLPointDelicacyProductAdapter extends BaseQuickAdapter<ChimelongRestaurantDelicacyBaseEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ChimelongRestaurantDelicacyBaseEntity item) {
        AppCompatImageView llt_hot = helper.getView(ViewIds.hot_icon_image);
        TextView llt_cheap = helper.getView(ViewIds.img_cheap);
        LinearLayout llt_price = helper.getView(ViewIds.lly_price);
        // Badge precedence: a value product shows the text tag and hides the image badge, even
        // when a badge URL exists. Otherwise a non-blank badge URL is loaded into the image badge.
        // With neither, both are hidden.
        if (item.isValueProduct()) {
            llt_cheap.setVisibility(View.VISIBLE);
            llt_hot.setVisibility(View.GONE);
        } else if (StringUtils.isNotBlank(item.getBadgeUrl())) {
            GlideImageLoader.loadSimple(mContext, item.getBadgeUrl(), llt_hot);
            llt_cheap.setVisibility(View.GONE);
            llt_hot.setVisibility(View.VISIBLE);
        } else {
            llt_cheap.setVisibility(View.GONE);
            llt_hot.setVisibility(View.GONE);
        }
        //切换动态显示是否有标签
        if (!StringUtils.isNotBlank(item.getMarkContent())) {
            // With no mark content, the description is removed (BaseViewHolder.setGone with false
            // means GONE) and the price row gets 12dp of top padding in its place. With content,
            // the description is shown and the padding goes back to zero.
            helper.setGone(ViewIds.tv_desc,false);
            llt_price.setPadding(0,mContext.getResources().getDimensionPixelSize(Dimens.dp_12),0,0);
        }else{
            helper.setGone(ViewIds.tv_desc,true);
            llt_price.setPadding(0,0,0,0);
        }
        helper.setText(ViewIds.tv_desc,item.getMarkContent());

        // productName商品名称
        helper.setText(ViewIds.delicacy_child_ticket_type_text, item.getProductName());

        LinearLayout llt_basePrice = (LinearLayout) helper.itemView.findViewById(ViewIds.llt_basePrice);
        TextView price = (TextView) helper.itemView.findViewById(ViewIds.base_price_new_prefix);
        TextView rmb_price = (TextView) helper.itemView.findViewById(ViewIds.base_price_new);

        //添加中划线
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Paint.setFlags replaces the whole flag set with strike-through only, so anti-aliasing
        // has to be switched back on afterwards.
        price.getPaint().setAntiAlias(true);//抗锯齿

        rmb_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        rmb_price.getPaint().setAntiAlias(true);//抗锯齿

        TextView tv_point_num = helper.getView(ViewIds.tv_point_num);
        TextView tv_point = helper.getView(ViewIds.tv_point);
        TextView tv_add_price = helper.getView(ViewIds.tv_add_price);
        TextView tv_ticket_price_prefix = helper.getView(ViewIds.tv_ticket_price_prefix);
        TextView tv_ticket_price_text = helper.getView(ViewIds.tv_ticket_price_text);
        TextView tv_price_suffix = helper.getView(ViewIds.tv_price_suffix);

        tv_ticket_price_prefix.setText("\uffe5");

        // ONLYPOINT without CASHPLUSPOINT shows only the points and hides the plus sign, the yuan
        // sign and the suffix. Any list containing CASHPLUSPOINT also shows the minimum cash
        // amount, so a list holding both values takes the second branch. If neither value is
        // present, these views are left as they were.
        if (item.getPayTypes().contains("ONLYPOINT") && !item.getPayTypes().contains("CASHPLUSPOINT")) {
            tv_point_num.setText(String.valueOf(item.getMaxAvailablePoints()));
            tv_add_price.setVisibility(View.GONE);
            tv_ticket_price_prefix.setVisibility(View.GONE);
            tv_ticket_price_text.setText("");
            tv_price_suffix.setVisibility(View.GONE);
        } else if (item.getPayTypes().contains("CASHPLUSPOINT")) {
            tv_point_num.setText(String.valueOf(item.getMaxAvailablePoints()));
            tv_add_price.setVisibility(View.VISIBLE);
            tv_ticket_price_prefix.setVisibility(View.VISIBLE);
            tv_ticket_price_text.setText(PriceFormatter.format(item.getMinPayValue()));
            tv_price_suffix.setVisibility(View.VISIBLE);
        }
        //基础价格
        rmb_price.setText(PriceFormatter.format(item.getBasePrice()));

        // 兑换
        TextView tv_exchange = helper.getView(ViewIds.tv_exchange_btn);
        TextView tvNotHasStock = helper.getView(ViewIds.tvNotHasStock);
        //是否有库存
        if (item.isHasStock()) {
            // Exactly one of the redeem button and the out-of-stock label is visible, chosen by
            // the stock flag.
            tv_exchange.setVisibility(View.VISIBLE);
            tvNotHasStock.setVisibility(View.GONE);
        } else {
            tv_exchange.setVisibility(View.GONE);
            tvNotHasStock.setVisibility(View.VISIBLE);
        }

    }

    public CLPointDelicacyProductAdapter(List<ChimelongRestaurantDelicacyBaseEntity> baseEntityList) {
        super(ResourceLayouts.cl_point_delicacy_product_item, baseEntityList);
    }
}

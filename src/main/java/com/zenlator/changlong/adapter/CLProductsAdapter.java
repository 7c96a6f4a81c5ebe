/*
 * Binds a product grid cell: product, corner and background images, a selling price built as one
 * spannable with three text sizes, a struck-through original price, and optional tag chips. When
 * the selling price is blank, the item itself is rewritten so the original price becomes the
 * selling price. The visibility checks that follow read these rewritten values.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLProductEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.TagFlowAdapter;

import java.util.List;

public class CLProductsAdapter extends BaseQuickAdapter<CLProductEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CLProductEntity item) {
        GlideImageLoader.loadScaled(mContext, item.getImg_url(), helper.getView(ViewIds.product_img));
        GlideImageLoader.loadScaled(mContext, item.getAngleImageUrl(), helper.getView(ViewIds.tab_img));
        GlideImageLoader.loadBackground(mContext, item.getBg_img_url(), helper.getView(ViewIds.content_container));
        helper.setText(ViewIds.product_name, item.getProduct_name());
        // 售价为空时用原价作为售价，原价置空
        if (StringUtils.isBlank(item.getSell_price())) {
            // This changes the entity, so the list data keeps the moved price. On a later bind the
            // selling price is no longer blank, and the original price stays null.
            item.setSell_price(item.getOrigin_price());
            item.setOrigin_price(null);
        }
        SpannableString spannableString = new SpannableString(item.getPrice_prefix() + " ¥" + item.getSell_price() + item.getPrice_suffix());
        // The span bounds follow the text layout prefix + " ¥" + price + suffix, where the 2
        // covers the space and the yuan sign. Example: prefix "From", price "99" and suffix "/pc"
        // give "From ¥99/pc". Characters 0–6 are 12sp, 6–8 are 16sp and 8–11 are 12sp.
        int start = item.getPrice_prefix().length() + 2;
        //设置前缀和 "¥" 字体大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtil.spToPx(mContext, 12));
        spannableString.setSpan(absoluteSizeSpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //中间数值
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(ScreenUtil.spToPx(mContext, 16));
        int start2 = start + item.getSell_price().length();
        spannableString.setSpan(absoluteSizeSpan2, start, start2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //后缀字体大小
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(ScreenUtil.spToPx(mContext, 12));
        int start3 = start2 + item.getPrice_suffix().length();
        spannableString.setSpan(absoluteSizeSpan3, start2, start3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(ViewIds.sell_price, spannableString);

        helper.setText(ViewIds.origin_price, "¥" + item.getOrigin_price());
        TextView textView = helper.getView(ViewIds.origin_price);
        TextView origin_price = helper.getView(ViewIds.origin_price);
        // setFlags replaces the paint's whole flag set with strike-through only.
        origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (StringUtils.isBlank(item.getSell_price())) {
            helper.setGone(ViewIds.sell_price, false);
        } else {
            helper.setGone(ViewIds.sell_price, true);
        }
        // Each price view is shown only when its own value is non-blank, checked after the
        // fallback has moved the prices.
        if (StringUtils.isBlank(item.getOrigin_price())) {
            helper.setGone(ViewIds.origin_price, false);
        } else {
            helper.setGone(ViewIds.origin_price, true);
        }
        if (item.getProduct_tag() != null && item.getProduct_tag().size() > 0) {
            TagFlowLayout tagFlowLayout = helper.getView(ViewIds.product_tag_layout);
            // The tags get a new TagFlowAdapter on each bind. With no tags, the layout is removed
            // with GONE.
            tagFlowLayout.setAdapter(new TagFlowAdapter(item.getProduct_tag(), mContext));
            helper.setGone(ViewIds.product_tag_layout, true);
        } else {
            helper.setGone(ViewIds.product_tag_layout, false);
        }
    }

    public CLProductsAdapter(List<CLProductEntity> baseEntityList) {
        super(ResourceLayouts.item_product_grid, baseEntityList);
    }
}

/*
 * Binds a points-mall product card: cover image, combined company and product name, points and
 * cash price, a badge, promotion tag chips, and which price parts show depending on whether the
 * product is points-only. Visibility uses BaseViewHolder.setGone, where true means VISIBLE and
 * false means GONE. Each decision sets every view it touches, because holders are reused.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLPointsProductEntityNew;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLPointsMallAdapter extends BaseQuickAdapter<CLPointsProductEntityNew, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CLPointsProductEntityNew item) {
        GlideImageLoader.loadWithPlaceholders(mContext, item.getCoverImage(), helper.getView(ViewIds.product_img), DrawableIds.loading_default, DrawableIds.loading_error_default);
        String companyName;
        // The shown name is "company product" when a company name exists: company "Resort" and
        // product "Buffet" give "Resort Buffet". With a blank company, only the product name is
        // used.
        if (StringUtils.isBlank(item.getCompanyName())) {
            companyName = StringUtils.blankToEmpty(item.getProductName());
        } else {
            companyName = StringUtils.blankToEmpty(item.getCompanyName()) + " " + StringUtils.blankToEmpty(item.getProductName());
        }
        helper.setText(ViewIds.name_text, companyName);
        helper.setText(ViewIds.point_text, item.getPointNum() + "");
        helper.setText(ViewIds.price_text, item.getMinPayPrice() + "");
        //产品标签
        if (item.isCheap() || item.isValueProduct()) {
            // A cheap or value product shows only the cheap tag. The image badge is shown only for
            // a promotion that also has a badge URL.
            helper.setGone(ViewIds.img_cheap, true);
            helper.setGone(ViewIds.img_hot, false);
        } else {
            helper.setGone(ViewIds.img_cheap, false);
            if (item.isPromotion() && StringUtils.isNotBlank(item.getBadgeUrl())) {
                GlideImageLoader.loadScaled(mContext, item.getBadgeUrl(), helper.getView(ViewIds.img_hot));
                helper.setGone(ViewIds.img_hot, true);
            } else {
                helper.setGone(ViewIds.img_hot, false);
            }
        }
        //产品标签
        FlexboxLayout flexboxLayout = helper.getView(ViewIds.flex_layout);
        if (item.getPromotionTags() != null && item.getPromotionTags().size() > 0) {
            flexboxLayout.setVisibility(View.VISIBLE);
            // Old chips are removed first, so a reused card does not pile up tags from earlier
            // items. Each tag gets its own inflated chip, with the red style hidden and the common
            // style showing the text.
            flexboxLayout.removeAllViews();
            for (String tag : item.getPromotionTags()) {
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(mContext, ResourceLayouts.item_flex_tag_layout, null);
                TextView my_point_balance = relativeLayout.findViewById(ViewIds.promotion_red_tag_tv);
                TextView earning_record_text = relativeLayout.findViewById(ViewIds.promotion_common_tag_tv);
                my_point_balance.setVisibility(View.GONE);
                earning_record_text.setVisibility(View.VISIBLE);
                earning_record_text.setText(tag);
                flexboxLayout.addView(relativeLayout);
            }
        } else {
            flexboxLayout.setVisibility(View.GONE);
        }

        // Both branches show the points text; only the plus sign and the three cash parts differ.
        if (!item.isOnlyPoint()) {//非纯积分兑换，显示+号、钱数
            helper.setGone(ViewIds.price_prefix, true);
            helper.setGone(ViewIds.price_text, true);
            helper.setGone(ViewIds.price_suffix, true);
            helper.setGone(ViewIds.plus_text, true);

            helper.setGone(ViewIds.point_text, true);
        } else {//纯积分兑换，显示积分数
            //隐藏钱
            helper.setGone(ViewIds.price_prefix, false);
            helper.setGone(ViewIds.price_text, false);
            helper.setGone(ViewIds.price_suffix, false);
            helper.setGone(ViewIds.plus_text, false);

            //显示积分数
            helper.setGone(ViewIds.point_text, true);
        }
        //积分 、金额为空时，整个布局隐藏
        if (StringUtils.isBlank(item.getPointNum() + "") && StringUtils.isBlank(item.getMinPayPrice() + "")) {
            // The check runs on the concatenated strings, so the whole price area is hidden only
            // when both the points and the minimum price render as blank.
            helper.setGone(ViewIds.price_layout, false);
        } else {
            helper.setGone(ViewIds.price_layout, true);
        }
    }

    public CLPointsMallAdapter(List<CLPointsProductEntityNew> baseEntityList) {
        super(ResourceLayouts.item_points_mall, baseEntityList);
    }
}

/*
 * Binds a points product card from an entity whose int flags use 1 for on. The steps run in a
 * fixed order, and later steps override earlier ones on the same views. The pay-type block sets
 * the plus sign, the price check then sets it again, and the sold-out block finally hides the
 * price area and the base price. setGone(id, true) shows a view; false removes it with GONE.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLPointsProductEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLPointsProductListAdapter extends BaseQuickAdapter<CLPointsProductEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CLPointsProductEntity item) {
        GlideImageLoader.loadRounded(mContext, item.getImg(), helper.getView(ViewIds.product_img));
        helper.setText(ViewIds.product_name_text, item.getProduct_name());
        //立减
        if (item.getIs_cheap() == 1) {
            // is_cheap equal to 1 shows the cheap tag instead of any hot icon. Otherwise the hot
            // icon shows only when its URL is non-blank.
            helper.setGone(ViewIds.img_cheap, true);
            helper.setGone(ViewIds.img_hot, false);
        } else {
            helper.setGone(ViewIds.img_cheap, false);
            if (StringUtils.isNotBlank(item.getHot_icon())) {
                GlideImageLoader.loadScaled(mContext, item.getHot_icon(), helper.getView(ViewIds.img_hot));
                helper.setGone(ViewIds.img_hot, true);
            } else {
                helper.setGone(ViewIds.img_hot, false);
            }
        }
        //活动
        if (item.getIs_camp() == 1 && StringUtils.isNotBlank(item.getMkt_tips())) {
            // Campaign tips appear only when is_camp is 1 and the tip text is non-blank.
            helper.setText(ViewIds.camp_text, item.getMkt_tips());
            helper.setGone(ViewIds.camp_text, true);
        } else {
            helper.setGone(ViewIds.camp_text, false);
        }
        //base_price_scribing为1则基础价格加删除符号，否则为原来的样式
        TextView base_price = helper.getView(ViewIds.base_price);
        // Setting or masking only the strike-through bit keeps the paint's other flags. Clearing
        // the bit is needed because a reused view may still carry the line from an earlier item.
        if (item.getBase_price_scribing() == 1) {//加删除符号
            Paint paint = base_price.getPaint();
            base_price.setPaintFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {//原来样式
            Paint paint = base_price.getPaint();
            base_price.setPaintFlags(paint.getFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        helper.setText(ViewIds.point_suffix, item.getPoint_suffix());

        //基础价格
        if (StringUtils.isNotBlank(item.getBase_price())) {
            // For pay_type 2, setFlags forces the line on by replacing the whole flag set, not
            // only the strike-through bit.
            helper.setText(ViewIds.base_price, item.getBase_price());
            if (item.getPay_type() == 2) {//如果是积分需要添加中间画线
                base_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            helper.setGone(ViewIds.base_price, true);
        } else {
            helper.setGone(ViewIds.base_price, false);
        }

        // pay_type为2：纯积分
        if (item.getPay_type() == 2) {
            //积分
            helper.setText(ViewIds.point_text, item.getPoint());
            //现金
            helper.setText(ViewIds.price_prefix, "");
            // The cash texts are emptied and the plus sign is shown here. The price check below
            // decides the final visibility of the plus sign and the cash parts.
            helper.setText(ViewIds.price_text, "");
            helper.setText(ViewIds.price_suffix, "");
            //加号
            helper.setGone(ViewIds.plus_text, true);
        } else {
            //积分
            helper.setText(ViewIds.point_text, "");
            //加号
            helper.setGone(ViewIds.plus_text, false);

            //现金
            helper.setText(ViewIds.price_prefix, item.getPrice_prefix());
            // Any other pay type clears the points text and fills the prefix, price and suffix
            // from the entity.
            helper.setText(ViewIds.price_text, item.getPrice());
            helper.setText(ViewIds.price_suffix, item.getPrice_suffix());
        }

        //产品标签
        FlexboxLayout flexboxLayout = helper.getView(ViewIds.flex_layout);
        if (item.getTag() != null && item.getTag().size() > 0) {
            flexboxLayout.setVisibility(View.VISIBLE);
            // Existing chips are removed before one is inflated per tag, so a reused card keeps no
            // chips from a previous item.
            flexboxLayout.removeAllViews();
            for (PromotionTag promotionTag : item.getTag()) {
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(mContext, ResourceLayouts.item_flex_tag_layout, null);
                TextView my_point_balance = relativeLayout.findViewById(ViewIds.promotion_red_tag_tv);
                TextView earning_record_text = relativeLayout.findViewById(ViewIds.promotion_common_tag_tv);
                my_point_balance.setVisibility(View.GONE);
                earning_record_text.setVisibility(View.VISIBLE);
                earning_record_text.setText(promotionTag.getPromotionTag());
                flexboxLayout.addView(relativeLayout);
            }
        } else {
            flexboxLayout.setVisibility(View.GONE);
        }
        //价格为空时隐藏价格
        if (StringUtils.isNotBlank(item.getPrice())) {
            // Example: a pay_type 2 item with a blank price ends with the plus sign and all cash
            // parts GONE. A non-blank price shows all four, plus sign included, whatever the pay
            // type.
            helper.setGone(ViewIds.price_prefix, true);
            helper.setGone(ViewIds.price_text, true);
            helper.setGone(ViewIds.price_suffix, true);
            helper.setGone(ViewIds.plus_text, true);
        } else {
            helper.setGone(ViewIds.price_prefix, false);
            helper.setGone(ViewIds.price_text, false);
            helper.setGone(ViewIds.price_suffix, false);
            helper.setGone(ViewIds.plus_text, false);
        }
        // 售罄
        if (StringUtils.isNotBlank(item.getSold_out())) {
            // A non-blank sold_out text takes the place of the price: it is shown on the date
            // button while the price layout and base price are hidden.
            helper.setGone(ViewIds.btn_date, true);
            helper.setGone(ViewIds.price_layout, false);
            helper.setGone(ViewIds.base_price, false);
            helper.setText(ViewIds.btn_date, item.getSold_out());
        } else {
            helper.setGone(ViewIds.btn_date, false);
            helper.setGone(ViewIds.price_layout, true);
        }
    }

    public CLPointsProductListAdapter(List<CLPointsProductEntity> baseEntityList) {
        super(ResourceLayouts.item_points_year_card, baseEntityList);
    }
}

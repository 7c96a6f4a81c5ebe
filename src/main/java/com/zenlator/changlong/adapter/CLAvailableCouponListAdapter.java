package com.zenlator.changlong.adapter;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLAvailableCouponEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;

import java.util.List;

public class CLAvailableCouponListAdapter extends BaseQuickAdapter<CLAvailableCouponEntity, BaseViewHolder> {

    private OnExpandListener expandListener;

    public CLAvailableCouponListAdapter(List<CLAvailableCouponEntity> data,OnExpandListener listener) {
        super(ResourceLayouts.cl_item_available_coupon_list,data);
        expandListener = listener;
    }

    /**
     * Background for an expanded rule card, built fresh on every bind of an expanded row. Its
     * sizes come from dp_10 and dp_20 and its colours from transparent and color_F3F3F3.
     */
    private MaterialShapeDrawable createDescBackground() {
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setTopLeftCorner(new RoundedCornerTreatment())
                .setTopRightCorner(new RoundedCornerTreatment())
                .setTopLeftCornerSize(mContext.getResources().getDimension(Dimens.dp_10))
                .setTopRightCornerSize(mContext.getResources().getDimension(Dimens.dp_10))
                .build();

        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(model);
        shapeDrawable.setPaintStyle(Paint.Style.FILL);
        shapeDrawable.setShadowCompatibilityMode(2);
        shapeDrawable.initializeElevationOverlay(mContext);
        shapeDrawable.setFillColor(ColorStateList.valueOf(mContext.getResources().getColor(ColorRes.transparent)));
        shapeDrawable.setShadowColor(mContext.getResources().getColor(ColorRes.color_F3F3F3));
        shapeDrawable.setShadowRadius(mContext.getResources().getDimensionPixelOffset(Dimens.dp_20));
        shapeDrawable.setElevation(mContext.getResources().getDimension(Dimens.dp_10));

        return shapeDrawable;
    }

    /**
     * Toggles the rule text of one coupon. On expand, the listener is called before this item is
     * marked expanded, with the holder's current adapter position.
     */
    private void onDescButtonClicked(BaseViewHolder holder, CLAvailableCouponEntity item, View v) {
        int position = holder.getAdapterPosition();
        if(item.isExpand()){
            item.setExpand(false);
        }else{
            if(expandListener != null){
                expandListener.onItemExpand(position);
            }
            item.setExpand(true);
        }

        // Only this row is rebound. Other rows changed by the listener need their own refresh.
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CLAvailableCouponEntity item) {
        helper.setText(ViewIds.coupon_amount_detail, item.getShowValue());
        helper.setText(ViewIds.coupon_name, item.getName());

        // Both dates pass through DateUtils and fill the start and end slots of the effective-date
        // string.
        String start = DateUtils.formatDate(item.getEffectiveStartdate());
        String end = DateUtils.formatDate(item.getEffectiveEnddate());
        helper.setText(
                ViewIds.allow_date,
                mContext.getString(ResourceStrings.str_coupon_effective_date, start, end)
        );

        helper.setText(ViewIds.coupon_allow_desc, StringUtils.fromHtml(item.getDescpriton()));

        // Expanded rows show the card, the fold label, a selected button and the shaped
        // background. Collapsed rows reset all four, since holders are reused.
        if(item.isExpand()){
            helper.setGone(ViewIds.coupon_allow_desc_card,true);
            helper.setText(ViewIds.desc_button, mContext.getString(ResourceStrings.str_coupon_use_rule_fold));
            helper.getView(ViewIds.desc_button).setSelected(true);
            helper.getView(ViewIds.coupon_allow_desc_card).setBackground(createDescBackground());
        }else{
            helper.setGone(ViewIds.coupon_allow_desc_card,false);
            helper.setText(ViewIds.desc_button, mContext.getString(ResourceStrings.str_coupon_use_rule));
            helper.getView(ViewIds.desc_button).setSelected(false);
            helper.getView(ViewIds.coupon_allow_desc_card).setBackground(null);
        }
        helper.setOnClickListener(ViewIds.desc_button, v -> onDescButtonClicked(helper, item, v));
    }

    /**
     * Called just before a row expands, with that row's position.
     */
    public interface OnExpandListener{
        void onItemExpand(int position);
    }
}

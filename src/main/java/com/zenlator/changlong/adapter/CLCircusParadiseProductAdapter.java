/*
 * Binds product rows with a badge, optional mark text, a price, a struck-through original price, a
 * quantity stepper and stock state. Taps on minus, plus and detail are not handled here; they are
 * forwarded to the NumberChangeListener given to setListener. convert only reads getNumber, so the
 * shown count changes only when the entity changes and the row is bound again. Each bind enables
 * or disables the stepper buttons from the current number and numberMax.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 乐园子产品
 */
public class CLCircusParadiseProductAdapter extends BaseQuickAdapter<ChimelongRestaurantDelicacyBaseEntity, BaseViewHolder> {


    /**
     * Optional; while it is null the three click handlers do nothing.
     */
    private NumberChangeListener listener;

    public CLCircusParadiseProductAdapter(List<ChimelongRestaurantDelicacyBaseEntity> data) {
        super(ResourceLayouts.item_circus_paradise_child_product, data);
    }

    public void setListener(NumberChangeListener listener) {
        this.listener = listener;
    }

    public interface NumberChangeListener {
        /**
         * isPuls is true when the plus button was tapped and false for minus.
         */
        void onNumberChanged(ChimelongRestaurantDelicacyBaseEntity shopCarData, boolean isPuls);

        void onDetailClick(ChimelongRestaurantDelicacyBaseEntity data);
    }

    private void onMinusClick(ChimelongRestaurantDelicacyBaseEntity shopCarData, View view) {
        if (listener != null) {
            listener.onNumberChanged(shopCarData, false);
        }
    }

    private void onPlusClick(ChimelongRestaurantDelicacyBaseEntity shopCarData, View view) {
        if (listener != null) {
            listener.onNumberChanged(shopCarData, true);
        }
    }

    private void onDetailClick(ChimelongRestaurantDelicacyBaseEntity shopCarData, View view) {
        if (listener != null) {
            listener.onDetailClick(shopCarData);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChimelongRestaurantDelicacyBaseEntity info) {
        AppCompatImageView appCompatImageView = baseViewHolder.getView(ViewIds.hot_icon_image);
        LinearLayout llyPrice = baseViewHolder.getView(ViewIds.lly_price);
        // The badge is loaded only when getBadgeUrl is non-blank; otherwise the image is hidden,
        // so a recycled row does not show another product's badge.
        if (StringUtils.isNotBlank(info.getBadgeUrl())) {
            GlideImageLoader.loadScaled(mContext, info.getBadgeUrl(), appCompatImageView);
            appCompatImageView.setVisibility(View.VISIBLE);
        } else {
            appCompatImageView.setVisibility(View.GONE);
        }

        TextView desc = baseViewHolder.getView(ViewIds.tv_desc);
        // With mark text, the description is shown and the price row loses its top padding.
        // Without it, the description is gone and the price row gets a dp_12 top padding instead.
        if (StringUtils.isNotBlank(info.getMarkContent())) {
            baseViewHolder.setGone(ViewIds.tv_desc, true);
            llyPrice.setPadding(0, 0, 0, 0);
        } else {
            baseViewHolder.setGone(ViewIds.tv_desc, false);
            llyPrice.setPadding(0, mContext.getResources().getDimensionPixelSize(Dimens.dp_12), 0, 0);
        }
        desc.setText(info.getMarkContent());

        baseViewHolder.setText(ViewIds.delicacy_child_ticket_type_text, info.getProductName());
        //添加前缀
        baseViewHolder.setText(ViewIds.delicacy_child_ticket_price_prefix, "￥");
        TextView baseTextView=baseViewHolder.itemView.findViewById(ViewIds.base_price_new);
        // setFlags replaces every paint flag, so anti-aliasing has to be switched on again right
        // after.
        baseTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //设置抗锯齿
        baseTextView.getPaint().setAntiAlias(true);
        // When price is blank, the ¥ prefix is made INVISIBLE rather than gone, so it keeps its
        // space, and the price text is left unset.
        if (StringUtils.isNotBlank(info.getPrice())) {
            baseViewHolder.setVisible(ViewIds.delicacy_child_ticket_price_prefix, true);
            baseViewHolder.setText(ViewIds.delicacy_child_ticket_price_text, StringUtils.formatShortDecimal(Double.parseDouble(info.getPrice())));
        } else {
            baseViewHolder.setVisible(ViewIds.delicacy_child_ticket_price_prefix, false);
        }

        TextView tvNumber = baseViewHolder.getView(ViewIds.tv_number);
        tvNumber.setText(String.valueOf(info.getNumber()));

        ImageView ivMinus = baseViewHolder.getView(ViewIds.iv_minus);
        // Minus is enabled only while the number is above 0.
        ivMinus.setEnabled(info.getNumber() > 0);
        ivMinus.setOnClickListener(v -> onMinusClick(info, v));

        ImageView ivPlus = baseViewHolder.getView(ViewIds.iv_plus);
        // A numberMax of -1 leaves plus always enabled. Otherwise, number 3 with numberMax 3
        // disables it, while number 2 enables it.
        ivPlus.setEnabled(info.getNumberMax() == -1 ||
                info.getNumber() < info.getNumberMax());
        ivPlus.setOnClickListener(v -> onPlusClick(info, v));

        TextView textView = baseViewHolder.getView(ViewIds.tv_detail);
        textView.setOnClickListener(v -> onDetailClick(info, v));
        //原价
         String basePrice = info.getBasePrice();
        // The original price starts hidden; only the comparison below can show it.
        baseTextView.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(basePrice)) {
            baseTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            baseTextView.setText(String.format("￥%s", StringUtils.formatShortDecimal(Double.parseDouble(basePrice))));
            baseTextView.setVisibility(View.GONE);
        }

        // The original price is shown only when basePrice and price both parse and differ. For
        // example, "99" against "79" shows it, while "79" against "79.0" does not, since both
        // parse to 79.0. A null, blank or unparsable value throws, and the catch leaves the view
        // hidden.
        double ticketPrice = 0D;
        try {
            ticketPrice = Double.parseDouble(info.getBasePrice());
            if (ticketPrice != Double.parseDouble(info.getPrice())) {
                baseTextView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout linearLayout = baseViewHolder.getView(ViewIds.num_layout);
        TextView tvNotHasStock = baseViewHolder.getView(ViewIds.tvNotHasStock);
        // Without stock, the quantity stepper is replaced by the out-of-stock label.
        if (info.isHasStock()) {
            linearLayout.setVisibility(View.VISIBLE);
            tvNotHasStock.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
            tvNotHasStock.setVisibility(View.VISIBLE);
        }

    }
}

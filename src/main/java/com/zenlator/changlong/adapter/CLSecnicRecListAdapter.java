/*
 * Binds recommended scenic product entities to cards. Each card gets a background image, a title,
 * an optional hot icon, a camp tip, current and struck-through base prices, a reserve button, and
 * promotion tags inflated into a flexbox. Clicks on the reserve button and on the whole card are
 * forwarded to one GroupListener, which the caller sets through setListener. When no listener is
 * set, both clicks are ignored.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.listener.GroupListener;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLSecnicRecListAdapter extends BaseQuickAdapter<ScenicChildEntity, BaseViewHolder> {


    /**
     * Receives both click kinds. It may stay null, and each handler checks for that before calling
     * it.
     */
    public GroupListener listener;

    public CLSecnicRecListAdapter() {
        super(ResourceLayouts.item_secnic_rec_list_view);
    }

    /**
     * Passes the clicked view and the bound entity, so the receiver gets the item directly instead
     * of a position.
     */
    private void onReserveClick(ScenicChildEntity entity, View view) {
        if (listener == null) return;
        listener.onGroupSelected(view, entity);
    }


    /**
     * Reads the holder's absolute adapter position at click time rather than at bind time, so the
     * value reflects the row's current place in the list.
     */
    private void onItemClick(BaseViewHolder viewHolder, View view){
        if (listener == null) return;
        listener.onGroupViewClick(view,viewHolder.getAbsoluteAdapterPosition());
    }



    @Override
    protected void convert(BaseViewHolder helper, ScenicChildEntity item) {


        //背景图
        AppCompatImageView backGroundImage = helper.getView(ViewIds.back_ground_image);

        // The background is loaded with 8 as the corner argument, and only when a URL is present.
        if (StringUtils.isNotBlank(item.getBack_ground_image())) {
            GlideImageLoader.loadRoundedOutline(mContext, item.getBack_ground_image(), backGroundImage, 8);
        }

        ConstraintLayout itemLayout = helper.getView(ViewIds.item_layout);
        TextView time = helper.getView(ViewIds.camp_text);

        TextView title = helper.getView(ViewIds.text);
        Button reserveButton = helper.getView(ViewIds.reserve_btn);

        TextView priceLabel = helper.getView(ViewIds.price_new);
        TextView priceLabelPrefix = helper.getView(ViewIds.price_prefix);
        TextView priceLabelSuffix = helper.getView(ViewIds.price_suffix);
        TextView basePriceLabelValue = helper.getView(ViewIds.base_price_new);

        FlexboxLayout flexboxTags = helper.getView(ViewIds.flex_layout);
        // Sets the strike-through flag on the base price paint to mark it as the price before
        // discount. Anti-aliasing is turned on for the same paint.
        basePriceLabelValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        basePriceLabelValue.getPaint().setAntiAlias(true);//抗锯齿

        title.setText(item.getProduct_name());

        AppCompatImageView hot_icon_image = helper.getView(ViewIds.hot_icon_image);

        View hotIconView = helper.getView(ViewIds.hot_icon_view);
        // The hot icon and its companion view are shown or hidden together, depending on whether
        // an icon URL exists.
        if (StringUtils.isNotBlank(item.getHot_icon())) {
            GlideImageLoader.loadScaled(mContext, item.getHot_icon(), hot_icon_image);
            hot_icon_image.setVisibility(View.VISIBLE);
            hotIconView.setVisibility(View.VISIBLE);
        } else {
            hot_icon_image.setVisibility(View.GONE);
            hotIconView.setVisibility(View.GONE);
        }


        //营地
        if (item.getIs_camp() == 1 && StringUtils.isNotBlank(item.getMkt_tips())) {
            // The camp tip shows only when is_camp is 1 and the tip text is not blank. Otherwise
            // it is hidden.
            time.setVisibility(View.VISIBLE);
            time.setText(item.getMkt_tips());
        } else {
            time.setVisibility(View.GONE);
        }

        // The entity is attached to the button as its tag so other code holding only the view can
        // get the item back.
        reserveButton.setTag(item);
        //最新的折扣后价格
        priceLabelPrefix.setText(item.getPrice_prefix());
        priceLabel.setText(item.getPrice_new());
        priceLabelSuffix.setText(item.getPrice_suffix());

        //折扣前价格
        String base_price_new = item.getBase_price_new();
        // The original price is hidden when blank or exactly "0". Otherwise it reuses the current
        // price's prefix and suffix, so prefix "¥", base "199" and suffix "" show "¥199".
        if (StringUtils.isNotBlank(base_price_new) && !"0".equals(base_price_new)) {
            basePriceLabelValue.setText(item.getPrice_prefix() + base_price_new + item.getPrice_suffix());
            basePriceLabelValue.setVisibility(View.VISIBLE);
        } else {
            basePriceLabelValue.setVisibility(View.GONE);
        }

        // Booking value 1 enables the button with "预订". Any other value disables it and shows
        // "售罄".
        if (item.getBooking() == 1) {
            reserveButton.setEnabled(true);
            reserveButton.setText("预订");
        } else {
            reserveButton.setEnabled(false);
            reserveButton.setText("售罄");
        }

        // Listeners are set again on each bind, so a recycled view calls back with the item it
        // currently shows.
        reserveButton.setOnClickListener(v -> onReserveClick(item, v));
        itemLayout.setOnClickListener(v -> onItemClick(helper, v));


        List<ChimelongPromotionTagEntity> tags_new = item.getTags_new();
        if (tags_new != null && tags_new.size() > 0) {
            // Old tag views are cleared before new ones are added. Without this, a recycled card
            // would pile up tags from earlier items.
            flexboxTags.removeAllViews();
            flexboxTags.setVisibility(View.VISIBLE);
            for (ChimelongPromotionTagEntity promotionTag : tags_new) {
                RelativeLayout view = (RelativeLayout) View.inflate(mContext, ResourceLayouts.item_flex_tag_layout, null);

                TextView textRedTag = view.findViewById(ViewIds.promotion_red_tag_tv);
                TextView textCommonTag = view.findViewById(ViewIds.promotion_common_tag_tv);


                // tag_type 1 uses the red tag view. Every other value uses the common tag view,
                // and only one of the two is visible per tag.
                if (1 == promotionTag.getTag_type()) {
                    textRedTag.setVisibility(View.VISIBLE);
                    textCommonTag.setVisibility(View.GONE);
                    textRedTag.setText(promotionTag.getTag_name());
                } else {
                    textRedTag.setVisibility(View.GONE);
                    textCommonTag.setVisibility(View.VISIBLE);
                    textCommonTag.setText(promotionTag.getTag_name());
                }

                flexboxTags.addView(view);
            }
        } else {
            // An empty or null tag list hides the whole flexbox.
            flexboxTags.setVisibility(View.GONE);
        }

    }


    public void setListener(GroupListener listener) {
        this.listener = listener;
    }


}

/*
 * Binds a hotel or scenic-spot card with a name, price parts, a cover image set to the dp_239
 * height, and two tag rows. Featured tags go to a SpecialAdapter in the custom flexbox layout
 * manager. Sale tags go to a FlexAdapter styled with a stroke and text colour, in a plain
 * FlexboxLayoutManager. Each bind creates new nested adapters and layout managers from the row's
 * own lists, so a recycled card shows only the current item's tags.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom;
import com.zenlator.changlong.entity.CLHotelScenicEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.NoClickRecyclerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLHotelScenicListAdapter extends BaseQuickAdapter<CLHotelScenicEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CLHotelScenicEntity item) {
        // The hotel title view is hidden on every row.
        helper.setGone(ViewIds.hotel_title, false);
        helper.setText(ViewIds.name_text, item.getCompany_name());
        helper.setText(ViewIds.price_prefix_text, item.getPrice_prefix());
        helper.setText(ViewIds.price_suffix_text, item.getPrice_suffix());
        // The price text is set even when the price is empty; the check below then hides the whole
        // price layout for a blank price.
        helper.setText(ViewIds.price_text, StringUtils.roundToInteger(item.getPrice()));

        TextView name_text = helper.getView(ViewIds.name_text);
        if (StringUtils.isNotBlank(item.getPrice())) {
            helper.setGone(ViewIds.price_layout, true);
        } else {
            helper.setGone(ViewIds.price_layout, false);
        }
        TextView price_text = helper.getView(ViewIds.price_text);
        RecyclerView rv_tags = (RecyclerView) helper.getView(ViewIds.featured_tag_recycler_view);
        // For a null or empty featured-tag list the row is only hidden, and the adapter from an
        // earlier bind stays attached but unseen.
        if (item.getFeatured_tag() != null && item.getFeatured_tag().size() > 0) {
            SpecialAdapter bottomTagAdapter = new SpecialAdapter(item.getFeatured_tag());
            FlexboxLayoutManagerCustom flexboxLayoutManager = new FlexboxLayoutManagerCustom(mContext, 0);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rv_tags.setLayoutManager(flexboxLayoutManager);
            rv_tags.setAdapter(bottomTagAdapter);
            rv_tags.setVisibility(View.VISIBLE);
        } else {
            rv_tags.setVisibility(View.GONE);
        }
        ImageView image_src = helper.getView(ViewIds.image_src);
        NoClickRecyclerView tag_rv = helper.getView(ViewIds.tag_rv);
        ViewGroup.LayoutParams imgParams = image_src.getLayoutParams();
        // Only the height is changed; the width stays as the layout defines it.
        imgParams.height = mContext.getResources().getDimensionPixelOffset(Dimens.dp_239);
        GlideImageLoader.loadDataCache(mContext, item.getImg_url(), image_src);
        FlexAdapter flexAdapter = new FlexAdapter(item.getSale_tag(), 0);
        flexAdapter.setStrokeWidth(1);
        // setStrokeColor and setTextColor receive the colour resource id itself, while
        // setBackgroundColor below receives the colour resolved by getColor, so these setters take
        // different kinds of value.
        flexAdapter.setStrokeColor(ColorRes.color_FB6146);
        flexAdapter.setTextColor(ColorRes.color_FB6146);
        flexAdapter.setBackgroundColor(mContext.getResources().getColor(ColorRes.color_FFFFFF));
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        tag_rv.setLayoutManager(flexboxLayoutManager);
        tag_rv.setAdapter(flexAdapter);
        // The sale-tag adapter is attached even for a null or empty list; the row is then simply
        // hidden.
        if (item.getSale_tag() == null || item.getSale_tag().size() == 0) {
            tag_rv.setVisibility(View.GONE);
        } else {
            tag_rv.setVisibility(View.VISIBLE);
        }
    }


    public CLHotelScenicListAdapter(List<CLHotelScenicEntity> data) {
        super(ResourceLayouts.item_hotel_scenic, data);
    }
}

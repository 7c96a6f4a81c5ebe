/*
 * Binds member product cards: an image with a fallback drawable, a title, a description, a points
 * price, an optional cash price, an optional base price, a badge and a sold-out label. Each
 * optional part has its visibility set in both branches on every bind, so a recycled card does not
 * keep an earlier product's state. refreshData swaps in a new list and redraws the whole grid.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongMemberProductEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLMemberProductNewAdapter extends BaseQuickAdapter<ChimelongMemberProductEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ChimelongMemberProductEntity item) {

        GlideImageLoader.loadWithError(mContext, item.getImg(), (ImageView) helper.getView(ViewIds.img), DrawableIds.loading_default);
        helper.setText(ViewIds.text, item.getTitle());
        helper.setText(ViewIds.text_1, item.getDescription());
        helper.setText(ViewIds.point_price, item.getPoint());
        helper.setText(ViewIds.point_suffix, item.getPoint_suffix());
        helper.setText(ViewIds.price_prefix, item.getPrice_prefix());
        helper.setText(ViewIds.price, item.getPrice());
        helper.setText(ViewIds.price_suffix, item.getPrice_suffix());
        // Only an is_cheap value of 1 shows the img_cheap badge.
        if (item.getIs_cheap() == 1) {
            helper.setGone(ViewIds.img_cheap, true);
        } else {
            helper.setGone(ViewIds.img_cheap, false);
        }
        // The base price text is set only when non-blank; a blank value hides the view and leaves
        // its old text unseen.
        if (StringUtils.isNotBlank(item.getBase_price())) {
            helper.setText(ViewIds.base_price, item.getBase_price());
            helper.setGone(ViewIds.base_price, true);
        } else {
            helper.setGone(ViewIds.base_price, false);
        }
        TextView base_price = helper.getView(ViewIds.base_price);
        if (item.getBase_price_scribing() == 1) {
            // Strike-through is toggled bitwise so the view's other paint flags are kept. A
            // base_price_scribing value of 1 adds the line, and any other value clears it.
            base_price.setPaintFlags(base_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            base_price.setPaintFlags(base_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Without a cash price, the prefix, price, suffix and plus sign all hide together, leaving
        // only the points part of the price.
        if (StringUtils.isNotBlank(item.getPrice())) {
            helper.setGone(ViewIds.price_prefix, true);
            helper.setGone(ViewIds.price, true);
            helper.setGone(ViewIds.price_suffix, true);
            helper.setGone(ViewIds.point_plus, true);
        } else {
            helper.setGone(ViewIds.price_prefix, false);
            helper.setGone(ViewIds.price, false);
            helper.setGone(ViewIds.price_suffix, false);
            helper.setGone(ViewIds.point_plus, false);
        }
        // A non-blank sold_out text hides ll_bottom and shows btn_date carrying that text; a blank
        // one does the reverse.
        if (StringUtils.isNotBlank(item.getSold_out())) {
            helper.setGone(ViewIds.btn_date, true);
            helper.setGone(ViewIds.ll_bottom, false);
            helper.setText(ViewIds.btn_date, item.getSold_out());
        } else {
            helper.setGone(ViewIds.btn_date, false);
            helper.setGone(ViewIds.ll_bottom, true);
        }

    }

    public void refreshData(List result) {
        // Assigns the caller's list object to the base adapter's mData field, so later reads and
        // changes go through that same object.
        this.mData = result;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Every position reports the same id, 0.
        return 0;
    }

    public CLMemberProductNewAdapter(List<ChimelongMemberProductEntity> data) {
        super(ResourceLayouts.item_cl_member_product_grid_layout, data);
    }
}

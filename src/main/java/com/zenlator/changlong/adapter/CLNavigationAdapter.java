/*
 * Shows each navigation entry as an image sized from the item's own width and height. It loads the
 * selected or unselected image URL through GlideImageLoader, depending on the item's selected
 * flag.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.themes.models.NavigationItem;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLNavigationAdapter extends BaseQuickAdapter<NavigationItem, BaseViewHolder> {

    public CLNavigationAdapter(List<NavigationItem> data) {
        super(ResourceLayouts.navigation_item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NavigationItem item) {
        ImageView imageView = holder.getView(ViewIds.image);
        // The float sizes are cast to int, which drops any fraction, so 40.9 becomes 40. The
        // params are changed in place before the image loads.
        imageView.getLayoutParams().width = (int) item.getWidth();
        imageView.getLayoutParams().height = (int) item.getHeight();
        // Selection only changes which URL is loaded. The size is the same in both states.
        if(item.isSelected()){
            GlideImageLoader.loadScaled(mContext, item.getSelectedImageUrl(), imageView);
        }else {
            GlideImageLoader.loadScaled(mContext, item.getUnselectedImageUrl(), imageView);
        }
    }
}

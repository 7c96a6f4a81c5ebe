/*
 * Binds points-mall banner items to a carousel card view. createView inflates the card layout and
 * keeps its root, overlay container and image view in fields. UpdateUI casts the item and calls
 * bindBannerItem, which loads the image into those views. For hot-area items it also adds tappable
 * hot spots, and each tap's LinkData goes through openLinkData. createView must run before
 * UpdateUI on the same instance, because the views are set only there.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.entity.CLPointsMallNewContent;

/***
 * 轮播控件
 */
public class BannerHolder implements Holder {
    private View rootView;

    private FrameLayout container;
    private ImageView bannerImage;
    private LayoutInflater inflater;

    /**
     * The inflater is taken from the context once here and reused by each createView call.
     */
    public BannerHolder(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null LinkData is ignored; otherwise the link is logged and handed to LinkRouter with its
     * last two arguments null.
     */
    private static void openLinkData(Context context,LinkData linkData){
        if (linkData!=null) {
            LogUtils.log("=====", "LinkData  title = " + linkData.getTitle() + "  name = " + linkData.getName() + "  type = " + linkData.getType());
            LinkRouter.dispatchLinkData(context, linkData, null, null);
        }
    }

    /***
     * 将数据绑定到UI
     *
     * @param context                   上下文
     * @param physicalClampingPosition  位置
     * @param CLPointsMallNewContentDTO 商品信息
     */
    public void bindBannerItem(Context context, int physicalClampingPosition, CLPointsMallNewContent.DataListDTO CLPointsMallNewContentDTO) {
        // Shows the loading drawable while the image loads and the error drawable if loading
        // fails.
        GlideImageLoader.loadWithPlaceholders(context, CLPointsMallNewContentDTO.getImageUrl(), bannerImage, DrawableIds.loading_default, DrawableIds.loading_error_default);
        // Hot spots are added only when the event area is exactly "HOT_AREA" and hot-area data is
        // present.
        if (CLPointsMallNewContentDTO.getEventArea().equals("HOT_AREA")&&CLPointsMallNewContentDTO.getHotArea()!=null) {
            // The image view's measured width and height at bind time are passed along with the
            // container that receives the hot spots.
            SimpleImageTheme.addHotEventsToViewChannel(CLPointsMallNewContentDTO.getHotArea(), container, bannerImage.getMeasuredWidth(), bannerImage.getMeasuredHeight(), linkData -> {
                openLinkData(context,linkData);
            });
        }
    }


    /**
     * Inflated without a parent; the container and image references stored here are what
     * bindBannerItem draws into later.
     */
    @Override
    public View createView(Context context) {

        rootView = inflater.inflate(ResourceLayouts.item_banner_right_angle, null, false);
        container = rootView.findViewById(ViewIds.fl_container);
        bannerImage = rootView.findViewById(ViewIds.banner_img);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {

        // The carousel data must be CLPointsMallNewContent.DataListDTO items, or this cast throws
        // ClassCastException.
        bindBannerItem(context,position,(CLPointsMallNewContent.DataListDTO) data);
    }
}

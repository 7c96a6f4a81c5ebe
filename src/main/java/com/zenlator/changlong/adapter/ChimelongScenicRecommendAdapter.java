/*
 * Binds scenic recommendation cards from CLCircusListWrapper items: price, buy or exchange label,
 * title, optional special tags and a horizontal image gallery. The price comes from the mini price
 * if it is present, otherwise from the price; when both are null the price area collapses. Each
 * gallery adapter is created once per view holder and stored in the gallery's tag, so later binds
 * of the same holder reuse it. Image beans are converted to HotelImageData before being handed to
 * the gallery. The buy button and the whole card both report the item to the single
 * ScenicClickListener.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom;
import com.zenlator.changlong.entity.CLCircusListWrapper;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.utils.PriceFormatter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.Dimens;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.ArrayList;
import java.util.List;

public class ChimelongScenicRecommendAdapter extends BaseQuickAdapter<CLCircusListWrapper, BaseViewHolder> {

    /**
     * This is optional; clicks do nothing while it is null.
     */
    private ScenicClickListener mScenicClickListener;

    /**
     * 兑换模式
     * 1、不显示价格
     */
    private boolean exchangeMode;

    /**
     * This is called only with a non-empty list. It shows the strip and lays the tags out with a
     * new SpecialAdapter in a row-direction, start-justified Flexbox layout.
     */
    private void setupSpecialTags(RecyclerView rvTag, List specialTagBeanList){
        rvTag.setVisibility(View.VISIBLE);
        SpecialAdapter specialAdapter=new SpecialAdapter(specialTagBeanList);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManagerCustom(mContext, Integer.MAX_VALUE);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvTag.setLayoutManager(layoutManager);
        rvTag.setAdapter(specialAdapter);
    }

    public ChimelongScenicRecommendAdapter(List<CLCircusListWrapper> data, boolean exchangeMode) {
        super(ResourceLayouts.item_hotel_restaurant_recommend_layout, data);
        this.exchangeMode = exchangeMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CLCircusListWrapper item) {
        RecyclerView gallery = helper.getView(ViewIds.recycler_view);
        //价格
        TextView priceText = helper.getView(ViewIds.price_text);
        //预定按钮
        TextView buyBtn = helper.getView(ViewIds.buy_btn);

        RelativeLayout layout = helper.getView(ViewIds.layout);
        LinearLayout priceLayout = helper.getView(ViewIds.price_layout);
        // These layout params start at WRAP_CONTENT, are set to 0 only in the null-price branch
        // and are applied once after both branches.
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // A non-null mini price wins even when it is 0. Mini price null and price 150 shows 150.
        // Both null hides the price area.
        if (item.getMiniPrice() != null) {
            priceText.setText(PriceFormatter.formatOptionalDecimals(item.getMiniPrice().doubleValue()));
            layout.setVisibility(View.VISIBLE);
        }else if (item.getPrice() == null) {
            // The text is still set to a formatted 0.0 so the hidden view does not keep a price
            // from a recycled item.
            priceText.setText(PriceFormatter.formatOptionalDecimals(0.0));
            layout.setVisibility(View.GONE);
            lp.height = 0;
        } else {
            priceText.setText(PriceFormatter.formatOptionalDecimals(item.getPrice().doubleValue()));
            layout.setVisibility(View.VISIBLE);
        }
        if (exchangeMode) {
            priceLayout.setVisibility(View.GONE);
            buyBtn.setText("兑换");
        }else {
            priceLayout.setVisibility(View.VISIBLE);
            buyBtn.setText("预订");
        }

        layout.setLayoutParams(lp);
        helper.setText(ViewIds.title_text, item.getScenicName());
        //region 商品标签
        RecyclerView rvTag = helper.getView(ViewIds.rv_tag);
        // The tags are hidden first and are shown again only for a non-empty tag list.
        rvTag.setVisibility(View.GONE);
        if (item.getSpecialTags() != null && item.getSpecialTags().size() > 0) {
            setupSpecialTags(rvTag, item.getSpecialTags());
        }
        //endregion

        CLImgAdapter galleryAdapter;
        // The first bind of a holder creates the gallery adapter; later binds reuse the one kept
        // in the gallery's tag. The layout manager is still rebuilt on every bind.
        if (gallery.getTag() == null) {
            galleryAdapter = new CLImgAdapter(ResourceLayouts.item_gallery_img);
        } else {
            galleryAdapter = (CLImgAdapter) gallery.getTag();
        }
        galleryAdapter.setRoundedCorners(true);
        gallery.setNestedScrollingEnabled(false);
        gallery.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        gallery.setAdapter(galleryAdapter);
        gallery.setTag(galleryAdapter);
        List<HotelImageData> galleryDataList = toImageData(item.getScenicImageDataList());
        ViewGroup.LayoutParams glp = gallery.getLayoutParams();
        // The gallery gets data and wraps its content only when there are images; otherwise only
        // its height is set, to the recommend_list_height dimension.
        if (galleryDataList != null && galleryDataList.size() > 0) {
            galleryAdapter.setNewData(galleryDataList);
            glp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            gallery.setVisibility(View.VISIBLE);
        } else {
            glp.height = (int) mContext.getResources().getDimension(Dimens.recommend_list_height);
        }
        gallery.setLayoutParams(glp);


        // The buy button and the card click go through the same path and pass the same item to
        // onSelect.
        buyBtn.setOnClickListener(v -> onBuyClick(item, v));

        helper.itemView.setOnClickListener(v -> onCardClick(item, v));

    }

    public void setScenicClickListener(ScenicClickListener scenicClickListener) {
        mScenicClickListener = scenicClickListener;
    }

    private void onBuyClick(CLCircusListWrapper item, View v) {
        if (mScenicClickListener != null) mScenicClickListener.onSelect(item);
    }

    private void onCardClick(CLCircusListWrapper item, View v) {
        if (mScenicClickListener != null) mScenicClickListener.onSelect(item);

    }

    public interface ScenicClickListener {
        void onSelect(CLCircusListWrapper item);
    }

    /**
     * A null or empty input gives an empty list, never null. Each bean becomes one HotelImageData
     * with its URL and subtitle, in the same order.
     */
    private List<HotelImageData> toImageData(List<CLCircusListWrapper.ScenicImageDataListBean> scenicImageDataList) {
        List<HotelImageData> imageDataList = new ArrayList<>();
        if (scenicImageDataList == null || scenicImageDataList.size() == 0) return imageDataList;
        for (CLCircusListWrapper.ScenicImageDataListBean it : scenicImageDataList) {
            HotelImageData data = new HotelImageData();
            data.setImageUrl(it.getImageUrl());
            data.setSubtitle(it.getSubtitle());
            imageDataList.add(data);
        }
        return imageDataList;
    }

}

/*
 * Binds hotel and restaurant recommendation cards for any CLCompanyRecommendEntity subtype: title,
 * an optional strip of special tags, a price block, the buy label, a horizontal image gallery and
 * a card click. Special tags are read only from CLDelicacyEntityNew and NewCLHotelScenicEntity
 * items and are laid out left to right in a Flexbox row. The price block is shown when the price
 * or the mini price is positive, and the mini price wins when both are. exchangeMode is fixed at
 * construction; it hides the price layout and gives the button the exchange label. Card clicks
 * reach the registered listener with the item's position, and only for items that have a price.
 */
package com.zenlator.changlong.adapter;

import android.content.Context;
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
import com.zenlator.changlong.entity.NewCLHotelScenicEntity;
import com.zenlator.changlong.entity.company.base.CLCompanyRecommendEntity;
import com.zenlator.changlong.entity.company.restaurant.CLDelicacyEntityNew;
import com.zenlator.changlong.utils.PriceFormatter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.Dimens;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

/**
 * 附近酒店 美食 瑰丽推荐
 */
public class ChimelongRestaurantRecommendAdapterNew<T extends CLCompanyRecommendEntity> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * This is null until setItemClickListener is called, and card clicks are ignored while it is
     * null.
     */
    private RecommendItemClickListener itemClickListener;
    /**
     * The constructor's context is used for the layout managers and for the fallback gallery
     * height.
     */
    private Context context;
    /**
     * 兑换模式
     * 1、不显示价格
     */
    private boolean exchangeMode;

    public ChimelongRestaurantRecommendAdapterNew(Context context, List<T> data, boolean exchangeMode) {
        super(ResourceLayouts.item_hotel_restaurant_recommend_layout, data);
        this.context = context;
        this.exchangeMode = exchangeMode;
    }



    /**
     * A null list returns early and leaves the strip hidden, as convert sets it before calling.
     * Otherwise the strip is shown with a new SpecialAdapter under a row-direction,
     * start-justified Flexbox layout.
     */
    private void setupSpecialTags(RecyclerView rvTag,List specialTagBeanList){
        if (specialTagBeanList==null){
            return;
        }
        rvTag.setVisibility(View.VISIBLE);
        SpecialAdapter specialAdapter=new SpecialAdapter(specialTagBeanList);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManagerCustom(context, Integer.MAX_VALUE);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvTag.setLayoutManager(layoutManager);
        rvTag.setAdapter(specialAdapter);
    }

    /**
     * The position passed to the listener is found with indexOf at bind time, so equal items
     * report the index of the first match.
     */
    @Override
    protected void convert(BaseViewHolder helper, CLCompanyRecommendEntity item) {
        int mCurrentParentPosition = mData.indexOf(item);
        RecyclerView rvGallery = helper.getView(ViewIds.recycler_view);
        rvGallery.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The gallery adapter is created again on each bind. Nested scrolling is turned off so the
        // horizontal gallery does not take part in the parent's nested scrolling.
        CLImgAdapter imgAdapter = new CLImgAdapter(ResourceLayouts.item_gallery_img);
        imgAdapter.setRoundedCorners(true);
        rvGallery.setNestedScrollingEnabled(false);
        rvGallery.setAdapter(imgAdapter);

        RelativeLayout  layout = helper.getView(ViewIds.layout);
        LinearLayout price_layout = helper.getView(ViewIds.price_layout);
        TextView titleText = helper.getView(ViewIds.title_text);
        TextView priceText = helper.getView(ViewIds.price_text);
        TextView textPref = helper.getView(ViewIds.pref);
        TextView textSurf = helper.getView(ViewIds.surf);
        TextView buyBtn = helper.getView(ViewIds.buy_btn);
        titleText.setText(item.getTitle());

        //region 商品标签
        RecyclerView rvTag = helper.getView(ViewIds.rv_tag);
        // The tag strip is hidden first so that a recycled holder shows no tags left over from an
        // earlier item when this item has none.
        rvTag.setVisibility(View.GONE);
        if(item instanceof CLDelicacyEntityNew){
            CLDelicacyEntityNew  mDelicacyEntityNew= (CLDelicacyEntityNew) item;
            setupSpecialTags(rvTag,mDelicacyEntityNew.getSpecialTag());
        }
        if(item instanceof NewCLHotelScenicEntity){
            NewCLHotelScenicEntity mCLHotelScenicEntity= (NewCLHotelScenicEntity) item;
            setupSpecialTags(rvTag,mCLHotelScenicEntity.getSpecialTags());
        }
        //endregion

        if (item.getPrice() > 0 ||item.getMiniPrice()>0) {
            layout.setVisibility(View.VISIBLE);
            // The height goes back to WRAP_CONTENT because the else branch sets it to 0 and view
            // holders are recycled.
            layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (item.getMiniPrice()>0){
                priceText.setText(PriceFormatter.formatOptionalDecimals(item.getMiniPrice()));
            }else {
                priceText.setText(PriceFormatter.formatOptionalDecimals(item.getPrice()));
            }
            textPref.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            textSurf.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
            layout.getLayoutParams().height = 0;
            textPref.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            textSurf.setVisibility(View.GONE);

        }
        if (exchangeMode) {
            price_layout.setVisibility(View.GONE);
            buyBtn.setText("兑换");
        }else {
            price_layout.setVisibility(View.VISIBLE);
            buyBtn.setText( "预订");
        }

        // With images, the gallery wraps its content and gets the item's list. Without images, the
        // new adapter stays empty and the gallery keeps a fixed height from the
        // recommend_list_height dimension.
        if (item.getImageDataList() != null && item.getImageDataList().size() > 0) {
            rvGallery.setVisibility(View.VISIBLE);
            rvGallery.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imgAdapter.setNewData(item.getImageDataList());
            imgAdapter.notifyDataSetChanged();

        } else {
            ViewGroup.LayoutParams lp = rvGallery.getLayoutParams();
            lp.height = (int) context.getResources().getDimension(Dimens.recommend_list_height);
            rvGallery.setLayoutParams(lp);
        }

        helper.itemView.setOnClickListener(v -> {
            if (itemClickListener!=null){
                // Items with no positive price or mini price swallow the click, matching the
                // hidden price block.
                if(item.getPrice()>0 || item.getMiniPrice()>0){
                    itemClickListener.onItemClick(mCurrentParentPosition);
                }
            }
        });
    }

    /**
     * The list is stored by reference in place of the current data, and every row is rebound.
     */
    public void updateData(List<T> datas){
        mData=datas;
        notifyDataSetChanged();
    }

    public interface RecommendItemClickListener {

        void onItemClick(int pos);
    }

    public void setItemClickListener(RecommendItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}

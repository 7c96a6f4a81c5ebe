/*
 * Binds restaurant cards that show a title, an optional flexbox strip of special tags, an optional
 * horizontal strip of food photos, a price area and a booking button. In exchange mode the button
 * reads 兑换 and the price layout is hidden; otherwise it reads 预订 and the price layout is shown.
 * Each tag or photo strip gets a fresh inner BaseQuickAdapter per bind. A strip with no data has
 * its size changed through its layout params, and the if branches restore those sizes when a
 * recycled row has data again. Booking taps go to the OnFoodClickListener if one is set.
 */
package com.zenlator.changlong.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.restaurant.CLDelicacyEntityNew;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.Dimens;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLCircusParadiseFoodAdapter extends BaseQuickAdapter<CLDelicacyEntityNew,BaseViewHolder> {

    private OnFoodClickListener foodClickListener;
    /**
     * The mode is fixed at construction and sets the button label and the price layout's
     * visibility for every row.
     */
    private boolean isExchange;

    public CLCircusParadiseFoodAdapter(List<CLDelicacyEntityNew> data, boolean isExchange) {
        super(ResourceLayouts.item_circus_paradise_food, data);
        this.isExchange = isExchange;
    }

    @Override
    protected void convert(BaseViewHolder helper, CLDelicacyEntityNew item) {

        helper.setText(ViewIds.tvTitle,item.getRestaurantName());

        // The divider is hidden first and shown again only when there are no special tags, so it
        // takes the tag strip's place.
        View line = helper.itemView.findViewById(ViewIds.line);
        line.setVisibility(View.GONE);

        RecyclerView tagRecyclerView = helper.itemView.findViewById(ViewIds.tagRecyclerView);
        List<String> specialTag = item.getSpecialTag();
        if(specialTag != null && specialTag.size() > 0){

            // The inner adapter inflates one item_simple_tag_view per tag string.
            BaseQuickAdapter<String,BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(ResourceLayouts.item_simple_tag_view,specialTag) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    bindText(helper,item);
                }

                protected void bindText(BaseViewHolder baseViewHolder,String item){
                    baseViewHolder.setText(ViewIds.tvText,item);
                }
            };

            FlexboxLayoutManager layoutManager = new FlexboxLayoutManagerCustom(mContext,Integer.MAX_VALUE);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            tagRecyclerView.setLayoutManager(layoutManager);
            tagRecyclerView.setAdapter(adapter);
            tagRecyclerView.setVisibility(View.VISIBLE);

            // Wrap and match sizes are restored because a recycled row may still carry the 0×0
            // size set by the else branch.
            ViewGroup.LayoutParams layoutParams = tagRecyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tagRecyclerView.setLayoutParams(layoutParams);
        }else{
            // Both dimensions are zeroed along with GONE, and the divider is shown in the strip's
            // place.
            tagRecyclerView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = tagRecyclerView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            tagRecyclerView.setLayoutParams(layoutParams);
            line.setVisibility(View.VISIBLE);
        }


        RecyclerView footRecyclerView = helper.itemView.findViewById(ViewIds.footImgRecyclerView);
        List<HotelImageData> hotelImageDataList = item.getHotelImageDataList();
        if(hotelImageDataList != null && hotelImageDataList.size() > 0){
            BaseQuickAdapter<HotelImageData,BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<HotelImageData, BaseViewHolder>(ResourceLayouts.item_circus_paradise_food_child_img,hotelImageDataList) {

                protected void bindImage(BaseViewHolder baseViewHolder, HotelImageData item) {

                    // Images with an empty URL are skipped, and no load call is made for them.
                    if(!TextUtils.isEmpty(item.getImageUrl())){

                        GlideImageLoader.loadRoundedWithPlaceholder(baseViewHolder.itemView.getContext(), item.getImageUrl(),
                                (ImageView) baseViewHolder.getView(ViewIds.imgFood), 5);
                    }
                }

                @Override
                protected void convert(BaseViewHolder helper, HotelImageData item) {
                    bindImage(helper, item);
                }
            };

            footRecyclerView.setVisibility(View.VISIBLE);
            // Photos are laid out left to right in one horizontally scrolling row.
            footRecyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(),LinearLayoutManager.HORIZONTAL,false));
            footRecyclerView.setAdapter(baseQuickAdapter);

            // Sizes are restored here, because the else branch sets width 0 and a fixed height on
            // rows without photos.
            ViewGroup.LayoutParams layoutParams = footRecyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            footRecyclerView.setLayoutParams(layoutParams);
        }else{
            // With no photos the visibility is not changed; the width becomes 0 and the height
            // becomes recommend_list_height.
            ViewGroup.LayoutParams layoutParams = footRecyclerView.getLayoutParams();
            layoutParams.height = (int) mContext.getResources().getDimension(Dimens.recommend_list_height);
            layoutParams.width = 0;
            footRecyclerView.setLayoutParams(layoutParams);
        }

        LinearLayout bottomPriceLayout = helper.getView(ViewIds.lltBottomPrice);
        LinearLayout priceLayout = helper.getView(ViewIds.price_layout);
        TextView pref = helper.getView(ViewIds.pref);
        TextView priceText = helper.getView(ViewIds.price_text);
        TextView suf = helper.getView(ViewIds.surf);
        TextView bookingBtn = helper.getView(ViewIds.booking_btn);

        bookingBtn.setText(isExchange ? "兑换" : "预订");
        priceLayout.setVisibility(isExchange ? View.GONE : View.VISIBLE);

        // The price block shows unless both prices are 0 or less; for example, price 0 and
        // miniPrice 38 shows 38, and price 50 and miniPrice 0 shows 50.
        if(!(item.getPrice() <= 0 && item.getMiniPrice() <= 0)) {

            bottomPriceLayout.setVisibility(View.VISIBLE);
            // The height is reset because the else branch sets it to 0 on rows that may later be
            // recycled.
            bottomPriceLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

            // A positive minimum price takes precedence over the plain price.
            if(item.getMiniPrice() > 0){
                priceText.setText(PriceFormatter.format(item.getMiniPrice()));
            }else{
                priceText.setText(PriceFormatter.format(item.getPrice()));
            }

            pref.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            suf.setVisibility(View.VISIBLE);
        }else{
            bottomPriceLayout.setVisibility(View.GONE);
            // Besides GONE, the height is forced to 0 and each price text view is hidden as well.
            bottomPriceLayout.getLayoutParams().height = 0;

            pref.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            suf.setVisibility(View.GONE);
        }

        bookingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (foodClickListener != null) {
                    foodClickListener.onFoodClick(v, item);
                }
            }
        });
    }

    public void setFoodClickListener(OnFoodClickListener foodClickListener) {
        this.foodClickListener = foodClickListener;
    }

    /**
     * Receives the tapped booking button and that row's restaurant entity.
     */
    public interface OnFoodClickListener {
        void onFoodClick(View view, CLDelicacyEntityNew food);
    }
}

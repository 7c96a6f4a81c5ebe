/*
 * Shows year cards as ViewPager pages, one per entity: a background image, the validity date and
 * the card number. Pages are inflated in instantiateItem and added at index 0, and the view is
 * returned as the page key. isViewFromObject compares identity and destroyItem removes the view. A
 * tap on a page starts the card-detail activity with the card id and the year-card URL.
 */
package com.zenlator.changlong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.activity.ChimelongYearCardDetailActivity;
import com.zenlator.changlong.entity.ChimelongYearCardHomeInfoEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class ChimelongYearCardPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<ChimelongYearCardHomeInfoEntity> items;
    private Activity activity;
    /**
     * This is read when a page is clicked, not when it is built, so calling setYearCardUrl after
     * pages exist still affects later clicks; the extra is null until it is set.
     */
    private String yearCardUrl;

    public ChimelongYearCardPagerAdapter(List<ChimelongYearCardHomeInfoEntity> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        // The inflater comes from the Activity passed in, and the same Activity starts the detail
        // screen.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows its current size.
        return items.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        final ChimelongYearCardHomeInfoEntity yearCardInfo = items.get(position);
        // The view is inflated with no parent and attached to the pager by hand below, as
        // PagerAdapter requires.
        View itemView = inflater.inflate(ResourceLayouts.item_year_card_home_pager_view, null, false);
        ImageView cardBgImg = itemView.findViewById(ViewIds.card_bg_img);
        TextView cardNameText = itemView.findViewById(ViewIds.card_name_text);
        TextView cardValidDateText = itemView.findViewById(ViewIds.card_valid_date_text);
        TextView cardNoText = itemView.findViewById(ViewIds.card_no_text);
        ImageView qrImgBtn = itemView.findViewById(ViewIds.qr_img_btn);

        // The background loads asynchronously through the shared image loader with its default
        // display options.
        ImageLoaderUtils.getInstance().displayImage(yearCardInfo.getCard_img(), cardBgImg, ImageLoaderUtils.displayOptions);
        cardValidDateText.setText(yearCardInfo.getValidity_date());
        cardNoText.setText(yearCardInfo.getCard_no());
        ((ViewPager) container).addView(itemView, 0);
        // The card id and the current year-card URL go in as intent extras for the detail
        // activity.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ChimelongYearCardDetailActivity.class);
                intent.putExtra("cardId", yearCardInfo.getCard_id());
                intent.putExtra("yearlycard_url", yearCardUrl);
                activity.startActivity(intent);
            }
        });

        // Giving the button a listener makes it clickable, so taps on it are taken by the button
        // and do not open the card detail.
        qrImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    public void setYearCardUrl(String yearCardUrl) {
        this.yearCardUrl = yearCardUrl;

    }
}

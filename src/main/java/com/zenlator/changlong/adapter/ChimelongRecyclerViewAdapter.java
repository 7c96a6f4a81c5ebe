/*
 * Lists company banners in a RecyclerView, one item view per ChimelongCompanyBannerEntity with its
 * image loaded into banner_img. onCreateViewHolder inflates the item and wraps it in a
 * BannerViewHolder. onBindViewHolder hands each holder to bindBanner, which casts the raw list
 * entry and loads its img_url.
 */
package com.zenlator.changlong.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.entity.ChimelongCompanyBannerEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 公司广告
 */
public class ChimelongRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of ChimelongCompanyBannerEntity; a null list counts as empty in getItemCount.
     */
    private List banners;

    /**
     * Taken from the parent's context in onCreateViewHolder when not set before the first
     * layout pass.
     */
    private LayoutInflater inflater;

    /**
     * Its public itemView field holds the same view that the base ViewHolder receives.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public BannerViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
        }
    }

    /**
     * Looks up banner_img on every bind instead of caching it in the holder.
     */
    public void bindBanner(BannerViewHolder holder, final int position) {
        ChimelongCompanyBannerEntity banner = (ChimelongCompanyBannerEntity) banners.get(position);
        ImageView banner_img = (ImageView) holder.itemView.findViewById(ViewIds.banner_img);
        ImageLoaderUtils.getInstance().displayImage(banner.getImg_url(), banner_img);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for later items.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Inflating without a parent means the item root's layout_ attributes are not applied as
        // RecyclerView layout params.
        View view = inflater.inflate(ResourceLayouts.item_company_ad, null, false);

        BannerViewHolder bannerHolder = new BannerViewHolder(view);
        return bannerHolder;
    }


    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BannerViewHolder instances.
        bindBanner((BannerViewHolder) holder, position);

    }
}

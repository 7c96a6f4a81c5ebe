/*
 * Binds each cell of a picture grid from an ItemImgDataEntity. An add placeholder gets a fixed
 * icon and background and no delete button. A real entry is loaded into the cell through
 * GlideImageLoader, from its video URL when its type is 2 and from its image URL otherwise.
 * Picture and delete click handlers are attached again on every bind.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ItemImgDataEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.DrawableIds;
import app.res.ViewIds;

public class AddPictureAdapter extends BaseQuickAdapter<ItemImgDataEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ItemImgDataEntity item) {

        ImageView imgDel = (ImageView)helper.itemView.findViewById(ViewIds.imgDel);
        ImageView imgPic = (ImageView)helper.itemView.findViewById(ViewIds.imgPic);

        // CENTER keeps the add icon at its own size instead of scaling it to the cell.
        if(item.isAdd()){
            imgPic.setImageResource(DrawableIds.shape_add_img_icon);
            imgPic.setScaleType(ImageView.ScaleType.CENTER);
            imgPic.setBackgroundResource(DrawableIds.shape_add_img_bg);
        }else{
            // A real picture sets its own white background and crop scaling, because a recycled
            // cell may still carry the placeholder's background and CENTER scaling.
            imgPic.setBackgroundColor(Color.parseColor("#ffffff"));
            imgPic.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Type 2 entries load the video URL without caching. Every other type loads the image
            // URL with an error drawable.
            if(item.getType() == 2){
                GlideImageLoader.loadNoCache(mContext,item.getVideoUrl(),imgPic, DrawableIds.loading_small);
            }else {
                GlideImageLoader.loadWithError(mContext, item.getImgUrl(), imgPic, DrawableIds.loading_small);
            }
        }

        // Only real pictures show the delete icon.
        imgDel.setVisibility((item.isAdd())?View.GONE:View.VISIBLE);

        imgPic.setOnClickListener(v -> onPictureClicked(item, v));
        imgDel.setOnClickListener(v -> onDeleteClicked(item, v));
    }

    private void onPictureClicked(ItemImgDataEntity item, View v) {
    }

    private void onDeleteClicked(ItemImgDataEntity item, View v) {
    }

    protected AddPictureAdapter(){
        super(0);
    }
}

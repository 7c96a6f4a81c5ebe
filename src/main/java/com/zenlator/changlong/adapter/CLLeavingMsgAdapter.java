/*
 * Lists customer-service messages: the question text in bold, a reformatted creation time, the
 * reply or a not-yet-replied placeholder, and a row of thumbnails. Each thumbnail is inflated by
 * hand into img_layout. Tapping one opens the gallery screen at that thumbnail's index, passing
 * all of the message's images as a serializable list.
 */
package com.zenlator.changlong.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.activity.ChimelongViewPageGalleryActivity;
import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.entity.ConsultancyEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CLLeavingMsgAdapter extends BaseQuickAdapter<ConsultancyEntity, BaseViewHolder> {

    /**
     * Wraps each URL in an image entity, using the same URL for the original and the thumbnail.
     * The order is kept so that gallery positions match thumbnail indexes.
     */
    private List<ChimelongImageEntity> toImageEntities(List<String> mLists) {
        List<ChimelongImageEntity> mLists1 = new ArrayList<>();
        for (String s : mLists) {
            ChimelongImageEntity chimelongImageEntity = new ChimelongImageEntity();
            chimelongImageEntity.setImg_origin_url(s);
            chimelongImageEntity.setImg_thumb_url(s);
            mLists1.add(chimelongImageEntity);
        }
        return mLists1;
    }

    private void openImageGallery(ConsultancyEntity item, int position, View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast succeeds because toImageEntities always returns an ArrayList, which is
        // Serializable.
        bundle.putSerializable("data", (Serializable) toImageEntities(item.getImgUrl()));
        // The thumbnail's index, e.g. tapping the third image opens the gallery at position 2.
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        intent.setClass(mContext, ChimelongViewPageGalleryActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultancyEntity item) {
        helper.setText(ViewIds.content_text, item.getContents());
        String create_time = DateUtils.reformatDateWithPattern(item.getCreateTime(), "yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm:ss");
        helper.setText(ViewIds.create_date_text, create_time);
        // A blank answer shows the placeholder after the same prefix.
        helper.setText(ViewIds.solve_person_reply_content_text, "星海客服：" + (StringUtils.isNotBlank(item.getAnswer()) ? item.getAnswer() : "尚未回复"));
        if (item.getImgUrl() == null || item.getImgUrl().size() == 0) {
            helper.setGone(ViewIds.img_layout, false);
        } else {
            helper.setGone(ViewIds.img_layout, true);
            LinearLayout img_layout = helper.getView(ViewIds.img_layout);
            // A recycled row still holds the thumbnails of the item it showed before; without
            // clearing them, images from several messages would pile up in one row.
            img_layout.removeAllViews();
            for (int i = 0; i < item.getImgUrl().size(); i++) {
                // The loop index is copied into an effectively final local so that each lambda
                // captures its own value.
                int position = i;
                View view = View.inflate(mContext, ResourceLayouts.item_msg_img, null);
                ImageView msg_img = view.findViewById(ViewIds.msg_img);
                GlideImageLoader.loadRounded(mContext, item.getImgUrl().get(i), msg_img);
                view.setOnClickListener(v -> openImageGallery(item, position, v));
                img_layout.addView(view);
            }
        }
        TextView textView = (TextView) helper.getView(ViewIds.content_text);
        // Applied on every bind; it sets a paint flag on this TextView.
        textView.getPaint().setFakeBoldText(true);
    }

    public CLLeavingMsgAdapter(List<ConsultancyEntity> data) {
        super(ResourceLayouts.item_kefu_msg_1, data);
    }
}

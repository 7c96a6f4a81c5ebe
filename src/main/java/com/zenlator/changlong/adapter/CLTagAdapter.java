/*
 * Shows promotion tags whose look depends on a style value given at construction. Style 0 gets a
 * specific background, padding and colour, and other styles keep the layout defaults. Tapping a
 * tag opens a bottom dialog with its description in HTML when one exists, then notifies the
 * optional TagClickListener.
 */
package com.zenlator.changlong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomContentDialog;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLTagAdapter extends BaseQuickAdapter<PromotionTag, BaseViewHolder> {
    /**
     * Used both for the colour resource and as the context of the description dialog.
     */
    private Context context;
    /**
     * Only 0 changes the tag's look. Every other value leaves the text view as the layout defines
     * it.
     */
    private int style;
    private TagClickListener tagListener;



    public CLTagAdapter(List<PromotionTag> data, Context context, int style) {
        super(ResourceLayouts.item_tag_promotion_view, data);
        this.context = context;
        this.style = style;
    }

    /**
     * The dialog and the listener are independent. A tag without a description still reaches the
     * listener, and a missing listener still lets the dialog show.
     */
    private void onTagClick(PromotionTag obj, View view) {

        if (StringUtils.isNotBlank(obj.getDescription())) {
            // The description is wrapped in a grey font tag and shown with HTML enabled, so markup
            // inside the description is rendered too.
            String content = "<font color='#767676'>" + obj.getDescription() + "</font>";
            new BottomContentDialog.Builder(context, "促销说明", content)
                    .setHtml(true)
                    .build()
                    .show();
        }

        if (tagListener == null) return;
        tagListener.onTagSelected(obj);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionTag item) {

        TextView textView = helper.getView(ViewIds.content_text);
        if (style == 0) {
            textView.setBackgroundResource(DrawableIds.cl_single_product_tag_bg);
            // The padding is 4dp left and right and 3dp top and bottom, converted to pixels with
            // the application context.
            int paddingTDB = ScreenUtil.dpToPx(ChimelongApp.appContext, 3);
            int paddingLR = ScreenUtil.dpToPx(ChimelongApp.appContext, 4);
            textView.setPadding(paddingLR, paddingTDB, paddingLR, paddingTDB);
            textView.setTextColor(context.getResources().getColor(ColorRes.color_FB6146));
        }
        textView.setText(item.getPromotionTag());
        // The listener is bound again on each bind so a recycled view refers to its current tag.
        helper.getView(ViewIds.content_text).setOnClickListener(v -> onTagClick(item, v));
    }

    public interface TagClickListener {
        void onTagSelected(PromotionTag obj);
    }

    /**
     * Optional. With none set, taps only show the dialog.
     */
    public void setTagListener(TagClickListener tagListener) {
        this.tagListener = tagListener;
    }

}

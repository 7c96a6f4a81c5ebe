/*
 * Supplies tag views for a flow layout from a list of promotion tags, building a fresh view for
 * each tag on every request. Each view shows the tag name, plus an extra image that appears for
 * one tag type only. Selection callbacks from the flow layout are accepted but change nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class PromotionTagAdapter extends TagAdapter<ChimelongPromotionTagEntity> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The same list handed to the superclass, kept here so getItem can index it directly.
     */
    private List<ChimelongPromotionTagEntity> items;

    public PromotionTagAdapter(List<ChimelongPromotionTagEntity> items, Context context) {
        super(items);
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, ChimelongPromotionTagEntity item) {
        return createTagView(flowLayout, i, item);
    }

    /**
     * Tapping a tag changes no view and no state here.
     */
    @Override
    public void onSelected(int position, View view) {
    }

    @Override
    public ChimelongPromotionTagEntity getItem(int position) {
        return items.get(position);
    }


    /**
     * The view is inflated without a parent, so the layout params of the tag layout's root apply
     * only once the flow layout adds the view.
     */
    public View createTagView(FlowLayout flowLayout, int i, ChimelongPromotionTagEntity item) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(ResourceLayouts.item_promotion_tag_layout, null, false);
        ImageView imgTag = (ImageView) layout.findViewById(ViewIds.imgTag);
        TextView textView = (TextView) layout.findViewById(ViewIds.promotion_red_tag_tv);
        int type = item.getTag_type();
        textView.setText(item.getTag_name());
        // the tag image is shown only for tag type 1
        imgTag.setVisibility(1 == type ? View.VISIBLE : View.GONE);
        return layout;
    }
}

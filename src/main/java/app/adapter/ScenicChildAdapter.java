/*
 * Builds one row per child scenic product, showing the name, an optional camp tip, the current
 * price, a struck-through base price, a hot icon, promotion tags and a reserve button. Clicks are
 * passed to an optional GroupListener. The reserve button sends the view and the product entity to
 * onGroupSelected, and the price area sends the view and the row position to onGroupViewClick.
 * Every call inflates a fresh row, so nothing carries over from a recycled view.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.listener.GroupListener;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 子景区的适配器
 * 
 */
public class ScenicChildAdapter extends BaseAdapter {

    private Context context;
    private List<ScenicChildEntity> items;
    private LayoutInflater inflater;
    /**
     * When no listener is set, both kinds of click are silently ignored.
     */
    public GroupListener listener;

    public ScenicChildAdapter(Context context, List<ScenicChildEntity> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ScenicChildEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it show up in the rows.
     */
    public List<ScenicChildEntity> getItems() {
        return items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScenicChildEntity entity = items.get(position);
        // convertView is ignored, so each bind pays for a full inflation and for every
        // findViewById below.
        convertView = inflater.inflate(ResourceLayouts.chimelong_scenic_child_linerlayout, null);
        ConstraintLayout price_layout = convertView.findViewById(ViewIds.price_layout);
        TextView camp_text = convertView.findViewById(ViewIds.camp_text);
        TextView text = convertView.findViewById(ViewIds.text);
        Button reserve_btn = convertView.findViewById(ViewIds.reserve_btn);
        TextView price_new = convertView.findViewById(ViewIds.price_new);
        TextView price_prefix = convertView.findViewById(ViewIds.price_prefix);
        TextView price_suffix = convertView.findViewById(ViewIds.price_suffix);
        TextView base_price_new = convertView.findViewById(ViewIds.base_price_new);
        AppCompatImageView hot_icon_image = convertView.findViewById(ViewIds.hot_icon_image);
        View hot_icon_view = convertView.findViewById(ViewIds.hot_icon_view);
        // The hot icon and the view paired with it appear only when the icon URL is non-blank.
        if(StringUtils.isNotBlank(entity.getHot_icon())) {
            GlideImageLoader.loadScaled(context,entity.getHot_icon(),hot_icon_image);
            hot_icon_image.setVisibility(View.VISIBLE);
            hot_icon_view.setVisibility(View.VISIBLE);
        } else {
            hot_icon_image.setVisibility(View.GONE);
            hot_icon_view.setVisibility(View.GONE);
        }
        final FlexboxLayout flex_layout = convertView.findViewById(ViewIds.flex_layout);
        // setFlags replaces all the paint flags with strike-through alone, which clears
        // anti-aliasing; that is why anti-aliasing is turned back on in the next line.
        base_price_new.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        base_price_new.getPaint().setAntiAlias(true);
        text.setText(entity.getProduct_name());
        // The camp tip appears only when is_camp is 1 and the tip text is non-blank.
        if (entity.getIs_camp() == 1 && StringUtils.isNotBlank(entity.getMkt_tips())) {
            camp_text.setVisibility(View.VISIBLE);
            camp_text.setText(entity.getMkt_tips());
        } else {
            camp_text.setVisibility(View.GONE);
        }
        reserve_btn.setTag(entity);
        price_prefix.setText(entity.getPrice_prefix());
        price_new.setText(entity.getPrice_new());
        price_suffix.setText(entity.getPrice_suffix());
        String basePriceNew = entity.getBase_price_new();
        // The base price is hidden when it is blank or exactly "0". Otherwise it is wrapped in the
        // same prefix and suffix as the current price, so prefix "¥", base "299" and an empty
        // suffix display as "¥299".
        if (StringUtils.isNotBlank(basePriceNew) && !"0".equals(basePriceNew)) {
            base_price_new.setText(entity.getPrice_prefix() + basePriceNew
                    + entity.getPrice_suffix());
            base_price_new.setVisibility(View.VISIBLE);
        } else {
            base_price_new.setVisibility(View.GONE);
        }
        // position is final so these listeners capture the row index they were created for.
        reserve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBookClick(position, view);
            }
        });
        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position, view);
            }
        });
        // Only booking equal to 1 enables the button. The text set in the other branch is replaced
        // before the row is returned.
        if (entity.getBooking() == 1) {
            reserve_btn.setEnabled(true);
        } else {
            reserve_btn.setEnabled(false);
            reserve_btn.setText("售罄");
        }
        List<ChimelongPromotionTagEntity> tags_new = entity.getTags_new();

        // A null or empty tag list hides the flex area. Otherwise one tag view is inflated for
        // each tag: tag_type 1 uses the red style and any other type uses the common style.
        if (tags_new != null && tags_new.size()>0){
            flex_layout.removeAllViews();
            flex_layout.setVisibility(View.VISIBLE);
            for (ChimelongPromotionTagEntity tag : tags_new) {
                RelativeLayout view= (RelativeLayout) View.inflate(context, ResourceLayouts.item_flex_tag_layout,null);
                TextView promotion_red_tag_tv = (TextView) view.findViewById(ViewIds.promotion_red_tag_tv);
                TextView promotion_common_tag_tv = (TextView) view.findViewById(ViewIds.promotion_common_tag_tv);
                if (1==tag.getTag_type()){
                    promotion_red_tag_tv.setVisibility(View.VISIBLE);
                    promotion_common_tag_tv.setVisibility(View.GONE);
                    promotion_red_tag_tv.setText(tag.getTag_name());
                }else{
                    promotion_red_tag_tv.setVisibility(View.GONE);
                    promotion_common_tag_tv.setVisibility(View.VISIBLE);
                    promotion_common_tag_tv.setText(tag.getTag_name());
                }
                flex_layout.addView(view);
            }
        }else{
            flex_layout.setVisibility(View.GONE);
        }
        // 按钮文字最终统一设为“预订”
        reserve_btn.setText("预订");
        return convertView;
    }

    /**
     * Passes the clicked view and the entity at this position to the listener.
     */
    private void onBookClick(int position, View view) {
        if (listener == null)
            return;
        listener.onGroupSelected(view, getItem(position));
    }

    /**
     * Passes the clicked view and the row position, not the entity, to the listener.
     */
    private void onItemClick(int position, View view) {
        if (listener == null)
            return;
        listener.onGroupViewClick(view, position);
    }

    public void setListener(GroupListener listener) {
        this.listener = listener;
    }
}

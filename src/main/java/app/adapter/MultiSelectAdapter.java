/*
 * Shows configuration options as selectable boxes, styling each row only from the entity's own
 * select flag; the adapter keeps no selection state. Callers change the selection by flipping
 * flags on the items from getItems or getItem and then refreshing the adapter, and the next
 * getView pass applies the new styling.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongMemberConfWapper.BaseConfEntity;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class MultiSelectAdapter extends BaseAdapter {
    private Context context;
    private List<BaseConfEntity> items;
    private LayoutInflater inflater;

    public MultiSelectAdapter(List<BaseConfEntity> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseConfEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the live backing list rather than a copy, so edits made through it change what the
     * adapter shows.
     */
    public List<BaseConfEntity> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is overwritten, so each styling
        // branch below starts from the layout's defaults.
        convertView = inflater.inflate(ResourceLayouts.item_multiselect_layout, null, false);
        RelativeLayout checkBoxLayout = (RelativeLayout) convertView.findViewById(ViewIds.check_box_layout);
        TextView textView = (TextView) convertView.findViewById(ViewIds.check_box_text);
        ImageView checkBoxImg = (ImageView) convertView.findViewById(ViewIds.check_box_img);
        BaseConfEntity entity = getItem(position);
        // A selected row gets the theme-colored ring, a visible check mark and theme-colored text.
        // An unselected row gets a grey ring, a check mark that is invisible but still takes up
        // space, and grey text.
        if (entity.isSelect()) {
            checkBoxLayout.setBackgroundResource(DrawableIds.shape_radius_4_theme_color_ring_bg);
            checkBoxImg.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(ColorRes.theme_color));
        } else {
            checkBoxLayout.setBackgroundResource(DrawableIds.shape_radius_4_gary_color_ring_bg);
            checkBoxImg.setVisibility(View.INVISIBLE);
            textView.setTextColor(context.getResources().getColor(ColorRes.cl_gary_666_color));
        }
        textView.setText(entity.getValue());
        return convertView;
    }
}

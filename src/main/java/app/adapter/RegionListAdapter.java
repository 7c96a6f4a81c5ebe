/*
 * Shows regions as a list of names. Selected regions are highlighted with a white background and
 * violet text, and the others use the page background and label color. Rows are recycled through a
 * holder kept in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongRegionEntity;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class RegionListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw list shared with the caller. Elements are cast to the region entity on access.
     */
    public List regions;

    public RegionListAdapter(Context context, List regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public ChimelongRegionEntity getItem(int position) {
        return (ChimelongRegionEntity) regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RegionViewHolder holder;
        ChimelongRegionEntity regionEntity = (ChimelongRegionEntity) regions.get(position);
        if (null == convertView) {
            holder = new RegionViewHolder();
            // View.inflate with a null parent returns the inflated row root without attaching it
            // to the list.
            convertView = View.inflate(context, ResourceLayouts.item_city_select, null);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.city_item_text);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }

        holder.nameText.setText(regionEntity.getRegion_name());

        // Both branches set the background and text color, so a recycled row never keeps the
        // highlight of a previously selected region.
        if (regionEntity.isSelected()) {
            convertView.setBackgroundColor(context.getResources().getColor(ColorRes.white));
            holder.nameText.setTextColor(context.getResources().getColor(ColorRes.violet_5f308e));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(ColorRes.page_background));
            holder.nameText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
        }

        return convertView;
    }

    class RegionViewHolder {
        public TextView nameText;
    }
}

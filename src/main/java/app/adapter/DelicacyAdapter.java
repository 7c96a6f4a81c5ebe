/*
 * Binds restaurant entries into list rows that show the restaurant name, a remotely loaded image,
 * and a buy button shown only for items on sale. getView inflates a row once, caches its child
 * views in a DelicacyHolder kept as the view tag, and rebinds the entity at the given position on
 * every call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.entity.ChimelongDelicacyEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import java.util.List;

public class DelicacyAdapter extends BaseAdapter {
    /**
     * Raw list cast to ChimelongDelicacyEntity in getItem; it may be null, and getCount then
     * reports no rows.
     */
    public List items;
    public Context context;

    public DelicacyAdapter(Context context, List items) {
        this.items = items;

        this.context = context;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public ChimelongDelicacyEntity getItem(int position) {
        return (ChimelongDelicacyEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh holder is built on every call, but it is replaced by the tag's holder whenever a
        // view is recycled.
        DelicacyHolder holder = new DelicacyHolder();
        ChimelongDelicacyEntity entity = getItem(position);

        if (convertView == null) {
            // The inflater is fetched only when a new row has to be created.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.item_delicacy, null);
            holder.imageView = (ImageView) convertView.findViewById(ViewIds.delicacy_img);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.delicacy_name);
            holder.restaurantNameText = (TextView) convertView.findViewById(ViewIds.open_date);
            holder.detailText = (TextView) convertView.findViewById(ViewIds.detailed);
            holder.typeText = (TextView) convertView.findViewById(ViewIds.textView_type);
            holder.buyButton = (TextView) convertView.findViewById(ViewIds.buy_btn);
            convertView.setTag(holder);
        } else {
            holder = (DelicacyHolder) convertView.getTag();
        }
        // Title and detail are cleared and the type label hidden on each bind, so a recycled row
        // never shows text from an earlier item.
        holder.titleText.setText("");
        holder.detailText.setText("");
        holder.restaurantNameText.setText(entity.getRestaurant_name());
        holder.typeText.setVisibility(View.GONE);
        // The button appears only when is_sale is exactly 1; any other value hides it.
        if (1 == entity.getIs_sale()) {
            holder.buyButton.setVisibility(View.VISIBLE);
        } else {
            holder.buyButton.setVisibility(View.GONE);
        }

        // The loader shows the loading drawable while fetching and the error drawable if loading
        // fails.
        ImageLoaderUtils.getInstance()
                .displayImage(entity.getRestaurant_img(), holder.imageView,
                ImageLoaderUtils.buildOptions(DrawableIds.loading_default, DrawableIds.loading_error_default));
        return convertView;
    }

    public class DelicacyHolder {
        public ImageView imageView;
        public TextView titleText;
        public TextView restaurantNameText;
        public TextView detailText;
        public TextView typeText;
        public TextView buyButton;
    }

}

/*
 * Shows map-more entries as list rows that hold only a title; each row is inflated once and its
 * title view cached in a holder stored as the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.entity.ChimelongMapMoreEntity;

import java.util.List;

public class ParkMoreAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw list cast to ChimelongMapMoreEntity; getCount reads its size directly, so the list must
     * be non-null before the adapter is shown.
     */
    public List items;

    private LayoutInflater inflater;

    public ParkMoreAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongMapMoreEntity getItem(int position) {
        return (ChimelongMapMoreEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParkMoreHolder holder;
        ChimelongMapMoreEntity entity = (ChimelongMapMoreEntity) items.get(position);
        if (convertView == null) {
            holder = new ParkMoreHolder();
            // A null parent with attach set to false leaves the row unattached here; the list view
            // adds it itself.
            convertView = inflater.inflate(ResourceLayouts.item_chimelong_park_more, null, false);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.title_text);
            convertView.setTag(holder);
        } else {
            holder = (ParkMoreHolder) convertView.getTag();
        }
        holder.titleText.setText(entity.getTitle());
        return convertView;
    }

    class ParkMoreHolder {
        private TextView titleText;
    }

}

/*
 * Lists room type entries in a grid with a radio-style icon and keeps a single selection.
 * selectItem marks every entry whose maxi_code matches the tapped one as selected, clears the rest
 * and refreshes. getView then draws each icon from the entry's select flag. Views are reused
 * through a RoomTypeHolder stored as the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class RoomTypeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List items;

    public RoomTypeAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void selectItem(int position) {
        ChimelongMXChangCiEntity entity = getItem(position);
        // Tapping an entry that is already selected returns without touching the list or
        // redrawing.
        if (entity.getSelect() == 1) {
            return;
        }
        for (ChimelongMXChangCiEntity item : (List<ChimelongMXChangCiEntity>) items) {
            // Compared by maxi_code rather than position, so entries sharing a code are all
            // selected together; an element with a null maxi_code throws here.
            if (item.getMaxi_code().equals(entity.getMaxi_code())) {
                item.setSelect(1);
            } else {
                item.setSelect(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongMXChangCiEntity getItem(int position) {
        return (ChimelongMXChangCiEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so only the position identifies a cell.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        RoomTypeHolder holder;
        if (convertView == null) {
            holder = new RoomTypeHolder();
            rowView = inflater.inflate(ResourceLayouts.item_bad_grid_view, null);
            holder.roomTypeText = (TextView) rowView.findViewById(ViewIds.hotel_room_type);
            holder.selectIcon = (ImageView) rowView.findViewById(ViewIds.bad_select);
            rowView.setTag(holder);
        } else {
            holder = (RoomTypeHolder) convertView.getTag();
        }

        ChimelongMXChangCiEntity entity = getItem(position);
        // Only a select value of 1 counts as selected; any other value draws the plain radio icon.
        if (entity.getSelect() == 1) {
            holder.selectIcon.setBackgroundResource(DrawableIds.radio_icon_pass);
        } else {
            holder.selectIcon.setBackgroundResource(DrawableIds.radio_icon);
        }
        holder.roomTypeText.setText(entity.getMaxi_name());
        return rowView;
    }

    class RoomTypeHolder {
        TextView roomTypeText;
        ImageView selectIcon;
    }
}

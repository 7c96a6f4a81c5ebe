/*
 * Renders a list of sessions as selectable text chips. A chip is drawn as checked when either of
 * its two selection flags equals 1. An entry without stock gets a disabled style and a sold-out
 * suffix. clearSelection zeroes both flags on every element but does not redraw by itself.
 * Elements of the public sessions list are cast to the session entity type on each access.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.Iterator;
import java.util.List;

public class MaxiAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list shared with the caller. getCount, getItem and clearSelection all read it directly.
     */
    public List sessions;

    public MaxiAdapter(Context context, List data){
        this.sessions = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

   /**
    * Sets select and is_select to 0 for each element. The chips only show the change after
    * notifyDataSetChanged.
    */
   public  void   clearSelection(){
       for (Iterator iterator = sessions.iterator(); iterator.hasNext(); )
       {
           ChimelongMXChangCiEntity chimelongMXEntity = (ChimelongMXChangCiEntity) iterator.next();
           chimelongMXEntity.setSelect(0);
           chimelongMXEntity.setIs_select(0);
       }
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public ChimelongMXChangCiEntity getItem(int position) {
        return (ChimelongMXChangCiEntity) sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BedInfoViewHolder holder;

        if (convertView == null) {
            holder = new BedInfoViewHolder();
            convertView = inflater.inflate(ResourceLayouts.item_hotel_bad_view, null);
            holder.bedInfoText = (TextView) convertView.findViewById(ViewIds.hotel_bed_info_text);
            convertView.setTag(holder);
        } else {
            holder = (BedInfoViewHolder) convertView.getTag();
        }

        ChimelongMXChangCiEntity entity = getItem(position);
        int select =  entity.getSelect();
        int isSelect =  entity.getIs_select();

        // Either flag equal to 1 marks the chip as checked. Any other value, for example 0 or 2,
        // falls to the unchecked style.
        if (1 == select || 1 == isSelect) {
            holder.bedInfoText.setBackgroundResource(DrawableIds.hotel_new_tag_checked_bg);
            holder.bedInfoText.setTextColor(context.getResources().getColor(ColorRes.color_7809FF));
        } else {
            holder.bedInfoText.setBackgroundResource(DrawableIds.shape_radius_10_gary_bg);
            holder.bedInfoText.setTextColor(context.getResources().getColor(ColorRes.color_767676));
        }

        // Runs after the selection styling, so no stock overrides it: a checked but sold-out chip
        // still shows the disabled background and white text. In-stock rows are set back to
        // enabled because a recycled view may still be disabled.
        if (!entity.isHasStock()) {
            holder.bedInfoText.setEnabled(false);
            holder.bedInfoText.setBackgroundResource(DrawableIds.shape_radius_10_unenable_bg);
            holder.bedInfoText.setTextColor(context.getResources().getColor(ColorRes.white));
        } else {
            holder.bedInfoText.setEnabled(true);
        }

        // In-stock entries show just the name, and others get the sold-out suffix appended.
        holder.bedInfoText.setText(entity.getMaxi_name() + (entity.isHasStock()?"":"(售罄)"));



        return convertView;
    }

    class BedInfoViewHolder {
        TextView bedInfoText;
    }
}

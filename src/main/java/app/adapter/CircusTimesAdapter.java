/*
 * Lists circus show times, each row showing the time text and a radio icon that reflects the
 * entity's selected flag. selectItem updates those flags across the whole list and refreshes the
 * view, and getView reads them back when binding. Selection state therefore lives in the entities
 * themselves rather than in the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongCircusTimesEntity;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CircusTimesAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;
    private Context context;

    public CircusTimesAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Selects by act_id: every entity whose act_id equals the tapped one is marked selected and
     * all others are cleared, so entries sharing an act_id become selected together.
     */
    public void selectItem(int position){
        ChimelongCircusTimesEntity itemEntity = getItem(position);
        // Tapping an already selected item does nothing and skips the refresh.
        if(itemEntity.isSelect()){
            return;
        }
        for(Object object:items){
            ChimelongCircusTimesEntity entity = (ChimelongCircusTimesEntity) object;
            if(entity.getAct_id().equals(itemEntity.getAct_id())){
                entity.setSelect(true);
            }else{
                entity.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongCircusTimesEntity getItem(int position) {
        return (ChimelongCircusTimesEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeHolder holder = null;
        // A fresh row is inflated and its two child views are cached in a holder; recycled rows
        // reuse the holder from their tag instead.
        if(convertView == null){
            holder = new TimeHolder();
            convertView = inflater.inflate(ResourceLayouts.item_bad_grid_view,null);
            holder.timeText = (TextView) convertView.findViewById(ViewIds.hotel_room_type);
            holder.selectIcon = (ImageView) convertView.findViewById(ViewIds.bad_select);
            convertView.setTag(holder);
        }else{
            holder = (TimeHolder) convertView.getTag();
        }
        ChimelongCircusTimesEntity entity = getItem(position);
        if(entity.isSelect()){
            holder.selectIcon.setBackgroundResource(DrawableIds.radio_icon_pass);
        }else {
            holder.selectIcon.setBackgroundResource(DrawableIds.radio_icon);
        }
        holder.timeText.setText(entity.getAct_time());
        return convertView;
    }

    class TimeHolder{
        TextView timeText;
        ImageView selectIcon;
    }
}

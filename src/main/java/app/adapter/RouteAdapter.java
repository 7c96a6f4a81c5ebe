/*
 * Lists map route stops in order. Each row shows a 1-based index, a title, an icon looked up by
 * name among the app's drawables, and a marker when the stop is flagged as the nearest. The first
 * row hides its top connector line.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.entity.ChimelongRouteEntity;

import java.util.List;

public class RouteAdapter extends BaseAdapter {
    /**
     * 地图路线Adapter
     */

    private Context context;

    public List items;

    public RouteAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }
    /**
     * Looks up a drawable by resource name in this app's package; getIdentifier returns 0 when no
     * drawable has that name.
     */
    public int getDrawableId(String picName){
        return context.getResources().getIdentifier(picName, "drawable", context.getPackageName());
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ChimelongRouteEntity getItem(int position) {
        return (ChimelongRouteEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteHolder holder;
        ChimelongRouteEntity entity = (ChimelongRouteEntity) items.get(position);
        if (convertView == null) {
            holder = new RouteHolder();
            convertView = View.inflate(context, ResourceLayouts.item_route_list, null);
            holder.titleText = convertView.findViewById(ViewIds.title_text);
            holder.minDistanceLayout = convertView.findViewById(ViewIds.ll_min_distance);
            holder.iconImage = convertView.findViewById(ViewIds.image);
            holder.topLine = convertView.findViewById(ViewIds.item_top_line);
            holder.indexText = convertView.findViewById(ViewIds.tv_index);
            convertView.setTag(holder);
        } else {
            holder = (RouteHolder) convertView.getTag();
        }
        // Visibility is set in both branches so a recycled row does not keep the marker of a stop
        // it showed earlier.
        if (entity.isMinDistance()) {
            holder.minDistanceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.minDistanceLayout.setVisibility(View.GONE);
        }
        holder.titleText.setText(entity.getTitle());
        // INVISIBLE rather than GONE keeps the line's space, so the first row lines up with the
        // rest; other rows set it visible again because views are recycled.
        if(position==0){
            holder.topLine.setVisibility(View.INVISIBLE);
        }else{
            holder.topLine.setVisibility(View.VISIBLE);
        }

        // The name is built from the entity's flag, so a flag f looks for map_f_default; if no
        // such drawable exists, the generic map_un_selected icon is used.
        int resource = getDrawableId("map_"+entity.getIcon_flag()+"_default");
        if(resource!=0) {
            holder.iconImage.setImageResource(resource);
        } else {
            holder.iconImage.setImageResource(DrawableIds.map_un_selected);
        }
        // Position 0 shows as 1; the empty string turns the number into text instead of a resource
        // id.
        holder.indexText.setText((position+1)+"");
        return convertView;
    }

    static class RouteHolder {
        LinearLayout minDistanceLayout;
        TextView titleText;
        ImageView iconImage;
        View topLine;

        TextView indexText;
    }

}

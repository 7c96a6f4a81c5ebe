/*
 * Shows route-type choices as a list of titled rows whose selected state follows each entity's
 * isSelected flag. Rows reuse a view holder kept in the view's tag, and a null item list is
 * treated as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongPlayRouteTypeEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class RouteTypeAdapter extends BaseAdapter {

    private Context context;
    public List<ChimelongPlayRouteTypeEntity> items;

    public RouteTypeAdapter(Context context, List<ChimelongPlayRouteTypeEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be created before data arrives;
        // getItem still needs a non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ChimelongPlayRouteTypeEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RouteTypeViewHolder holder;
        ChimelongPlayRouteTypeEntity typeEntity = getItem(position);

        if (null == convertView) {
            holder = new RouteTypeViewHolder();
            convertView = View.inflate(context, ResourceLayouts.item_map_route_select_type, null);
            holder.title = (TextView) convertView.findViewById(ViewIds.tv_type);
            holder.root = (RelativeLayout) convertView.findViewById(ViewIds.rl_root_view);
            convertView.setTag(holder);
        } else {
            holder = (RouteTypeViewHolder) convertView.getTag();
        }

        holder.title.setText(typeEntity.getTitle());

        // Selected state is set on both the root and the title, and cleared on both otherwise, so
        // a recycled row never keeps an earlier item's state.
        if (typeEntity.isSelected()) {
            holder.root.setSelected(true);
            holder.title.setSelected(true);
        } else {
            holder.root.setSelected(false);
            holder.title.setSelected(false);
        }
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class RouteTypeViewHolder{
        TextView title;
        RelativeLayout root;
    }

}

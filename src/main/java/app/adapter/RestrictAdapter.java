/*
 * Lists order restrictions. Each element is a Restrict whose name and data fill one row, and every
 * row also shows the title passed to the constructor. Rows are recycled through a holder kept in
 * the view tag, so child views are looked up only when a row is first inflated.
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

import com.zenlator.changlong.entity.NewOrderEventEntity.Restrict;

import java.util.List;

public class RestrictAdapter extends BaseAdapter {

    private Context context;
    public List items;
    private LayoutInflater inflater;
    /**
     * One title shared by all rows, set once in the constructor and written into each row's type
     * label.
     */
    private String title;

    public RestrictAdapter(Context context, List items, String title) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.title = title;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Restrict getItem(int index) {
        return (Restrict) items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so the id cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // The element is cast to Restrict; an element of another type throws ClassCastException
        // here.
        final Restrict data = (Restrict) items.get(position);
        RestrictViewHolder holder;
        if (convertView == null) {
            holder = new RestrictViewHolder();
            convertView = inflater.inflate(ResourceLayouts.new_order_event_restrict_item, null, false);
            holder.typeLabel = (TextView) convertView.findViewById(ViewIds.get_type_lab);
            holder.typeLabelText = (TextView) convertView.findViewById(ViewIds.get_type_lab_text);
            holder.typeValueText = (TextView) convertView.findViewById(ViewIds.get_type_value_text);
            convertView.setTag(holder);
        } else {
            holder = (RestrictViewHolder) convertView.getTag();
        }
        // The shared title is written on every bind, together with the row's own restriction name
        // and data.
        holder.typeLabel.setText(title);
        holder.typeLabelText.setText(data.getRestrict_name());
        holder.typeValueText.setText(data.getRestrict_data());

        return convertView;
    }

    /**
     * Caches one row's three text views so a recycled row skips findViewById.
     */
    class RestrictViewHolder {
        // 类别标签
        public TextView typeLabel;
        // 限制名称
        public TextView typeLabelText;
        // 限制数据
        public TextView typeValueText;

    }


}

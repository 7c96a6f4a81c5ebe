/*
 * Lists position choices as rows showing a product name beside a state text, both read straight
 * from each element. Rows are recycled through a holder kept in the row's view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongPositionSelectEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class PositionListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Raw list shared with the caller. Elements are cast to the position entity on each access.
     */
    public List entities;

    public PositionListAdapter(Context context, List entities) {
        this.context = context;
        this.entities = entities;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public ChimelongPositionSelectEntity getItem(int position) {
        return (ChimelongPositionSelectEntity) entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionViewHolder holder;
        ChimelongPositionSelectEntity entity = (ChimelongPositionSelectEntity) entities.get(position);

        if (null == convertView) {
            holder = new PositionViewHolder();
            // Inflated with a null root, so the layout params declared on the row root in XML are
            // not resolved against any parent at this point.
            convertView = inflater.inflate(ResourceLayouts.item_position_selectlist_layout, null, false);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.position_name);
            holder.stateText = (TextView) convertView.findViewById(ViewIds.position_state);
            convertView.setTag(holder);
        } else {
            holder = (PositionViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row shows no text from an earlier
        // element.
        holder.nameText.setText(entity.getProduct_name());
        holder.stateText.setText(entity.getText());

        return convertView;
    }

    class PositionViewHolder {
        private TextView nameText;
        private TextView stateText;
    }
}

/*
 * Shows the entries of a SelectEntity's list as a grid of text cells, one per entry. Entries whose
 * selection flag is set get the selected background, and the others get a bordered one. Count,
 * items and cells all read the list from the current SelectEntity on every call. Swapping it with
 * setSelectEntity therefore changes what the grid shows once the grid is refreshed.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.KindsEntity;
import com.zenlator.changlong.entity.SelectEntity;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class KindsGridAdapter extends BaseAdapter {

    /** 类型筛选实体对象 */
    private SelectEntity selectEntity;

    private LayoutInflater inflater;
    private Context context;

    public KindsGridAdapter(Context context, SelectEntity selectEntity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectEntity = selectEntity;
    }

    @Override
    public int getCount() {
        return selectEntity.getList().size();
    }

    @Override
    public KindsEntity getItem(int position) {
        return selectEntity.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new cell is inflated and has its TextView cached in a holder stored as the view
        // tag. A recycled cell reuses that holder just below.
        if (null == convertView) {
            KindsViewHolder holder = new KindsViewHolder();
            convertView = inflater.inflate(ResourceLayouts.item_new, null);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.textView1_item_new);
            convertView.setTag(holder);
        }

        KindsViewHolder holder = (KindsViewHolder) convertView.getTag();

        KindsEntity kindsEntity = selectEntity.getList().get(position);

        // Both branches set the background, so a recycled cell never keeps the selected look of
        // the entry it showed before.
        if (kindsEntity.isIs_selected()) {
            holder.titleText.setBackgroundResource(DrawableIds.text_violet_solid_fafafa_select);
        } else {
            holder.titleText.setBackgroundResource(DrawableIds.textborder);
        }


        holder.titleText.setText(kindsEntity.getTitle());

        return convertView;
    }

    public SelectEntity getSelectEntity() {
        return selectEntity;
    }

    /**
     * Nothing here redraws the grid. The new list only shows after notifyDataSetChanged is called.
     */
    public void setSelectEntity(SelectEntity selectEntity) {
        this.selectEntity = selectEntity;
    }

    class KindsViewHolder {
        TextView titleText;
    }
}

/*
 * Lists year card kinds as single text rows, giving the entity whose is_select equals 1 the page
 * background color and every other entity white. Rows are recycled through a holder kept as the
 * view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongYearCardKindsWapper;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class YearCardKindsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to YearCardKindsEntity; it must not be null, since getCount
     * calls size on it.
     */
    public List items;
    private Context context;

    public YearCardKindsAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KindViewHolder holder;
        ChimelongYearCardKindsWapper.YearCardKindsEntity entity = (ChimelongYearCardKindsWapper.YearCardKindsEntity) items.get(position);
        // The layout is inflated with a null parent and attach set to false, so the root's layout
        // params are not taken from the list.
        if(convertView == null) {
            holder = new KindViewHolder();
            convertView = inflater.inflate(ResourceLayouts.item_travels_kinds_list, null,
                    false);
            holder.title = (TextView) convertView.findViewById(ViewIds.kind_text);
            convertView.setTag(holder);
        } else {
                holder = (KindViewHolder)convertView.getTag();
        }
        // Both branches set a background, so a recycled row never keeps the highlight of the
        // entity it showed before.
        if(entity.getIs_select()==1){
            holder.title.setBackgroundColor(context.getResources().getColor(ColorRes.page_background));
        }else{
            holder.title.setBackgroundColor(context.getResources().getColor(ColorRes.white));
        }
        holder.title.setText(entity.getTitle());
        return convertView;
    }

    @Override
    public ChimelongYearCardKindsWapper.YearCardKindsEntity getItem(int position) {
        return (ChimelongYearCardKindsWapper.YearCardKindsEntity) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    class KindViewHolder {
        private TextView title;
    }
}

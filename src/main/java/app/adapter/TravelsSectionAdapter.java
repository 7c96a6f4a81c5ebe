/*
 * Lists filter choices as text rows. The selected entry is drawn in theme-colored text on a tinted
 * background, and the others in default text on white. setItems swaps in a whole new list and asks
 * the view to redraw; getView reads each SectionEntity's select flag and branch name.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.SectionEntity;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 *
 * 筛选条件的adapter
 */
public class TravelsSectionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public List items;

    public TravelsSectionAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list reference without copying it; notifyDataSetChanged then makes the list
     * view call getCount and getView again against the new list.
     */
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SectionEntity getItem(int position) {
        return (SectionEntity)items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id changes whenever the list is reordered
        // or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionHolder holder = null;

        SectionEntity entity = (SectionEntity)items.get(position);
        if (convertView == null) {
            holder = new SectionHolder();
            convertView = inflater.inflate(ResourceLayouts.item_select_list, null, false);
            holder.kindText = (TextView)convertView.findViewById(ViewIds.kind_text);
            convertView.setTag(holder);
        } else {
            holder = (SectionHolder) convertView.getTag();
        }
        // Both branches set the text and background colors because a recycled row may still carry
        // the other state from its previous entry.
        if(entity.isIs_select()){

            holder.kindText.setTextColor(context.getResources().getColor(ColorRes.theme_color));
            holder.kindText.setBackgroundColor(context.getResources().getColor(ColorRes.color_FAF2FF));

        }else{
            holder.kindText.setTextColor(context.getResources().getColor(ColorRes.text_def_color));
            holder.kindText.setBackgroundColor(context.getResources().getColor(ColorRes.white));

        }
        holder.kindText.setText(entity.getBranchName());
        return convertView;
    }


    class SectionHolder {
        private TextView kindText;

    }

}

/*
 * Lists company sections as single text rows. The entry whose select flag is set is highlighted
 * with the theme text colour and a light background. The list can be replaced through setItems,
 * which notifies observers, and getCount treats a null list as empty. getView reuses rows through
 * the ViewHolder tag and resets the colours and text on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLCompanyWrapper;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 选择列表适配器
 *
 */

public class SelectListAdapter extends BaseAdapter {

    private Context context;
    public List<CLCompanyWrapper> items;
    private LayoutInflater inflater;

    public SelectListAdapter(Context context, List<CLCompanyWrapper> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<CLCompanyWrapper> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view requests no rows in that case.
        return items == null ? 0 : items.size();
    }

    @Override
    public CLCompanyWrapper getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        CLCompanyWrapper itemEntity = getItem(position);
        ViewHolder viewHolder;
        View contentView;
        if (view == null) {
            viewHolder = new ViewHolder();
            contentView = inflater.inflate(ResourceLayouts.item_select_list, null, false);
            viewHolder.kindText = (TextView) contentView.findViewById(ViewIds.kind_text);
            contentView.setTag(viewHolder);
        } else {
            contentView = view;
            viewHolder = (ViewHolder) contentView.getTag();
        }

        // Both branches set the text and background colours, because a recycled row may hold the
        // other state.
        if (itemEntity.isIs_select()) {
            viewHolder.kindText.setTextColor(context.getResources().getColor(ColorRes.theme_color));
            viewHolder.kindText.setBackgroundColor(context.getResources().getColor(ColorRes.color_FAF2FF));
        } else {
            viewHolder.kindText.setTextColor(context.getResources().getColor(ColorRes.text_def_color));
            viewHolder.kindText.setBackgroundColor(context.getResources().getColor(ColorRes.white));
        }
        // The label is the entity's section title, set after the colours so every bind fully
        // rewrites the row.
        viewHolder.kindText.setText(itemEntity.getSection_title());

        return contentView;
    }


    class ViewHolder {
        private TextView kindText;
    }
}

/*
 * Shows a list of selectable categories, one recycled text row per SectionEntity, drawing the
 * selected entries in the theme colors and the rest in plain colors. setSections swaps the whole
 * list and also triggers a redraw; item ids are the row positions.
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

@SuppressWarnings({ "WeakerAccess", "unchecked" })
public class SectionAdapter extends BaseAdapter {
    private Context context;
    // Held by reference; flipping a section's selection flag in place shows only after a redraw,
    // such as through setSections or notifyDataSetChanged.
    public List sections;
    private LayoutInflater inflater;

    public SectionAdapter(Context context, List sections) {
        this.context = context;
        this.sections = sections;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Replaces the list reference and tells the attached view to rebuild, so callers need no
    // separate notifyDataSetChanged.
    public void setSections(List sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public SectionEntity getItem(int position) {
        return (SectionEntity) sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder;
        SectionEntity section = (SectionEntity) sections.get(position);

        if (convertView == null) {
            holder = new SectionViewHolder();
            convertView = inflater.inflate(ResourceLayouts.item_select_list, null, false);
            convertView.setTag(holder);

            holder.categoryText = (TextView) convertView.findViewById(ViewIds.kind_text);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }

        // Both branches set the text and background colors, since a recycled row keeps the colors
        // of whichever section it showed last.
        if (section.isIs_select()) {
            holder.categoryText.setTextColor(context.getResources().getColor(
                    ColorRes.theme_color));
            holder.categoryText.setBackgroundColor(context.getResources().getColor(
                    ColorRes.delicacy_select_text_background_color));
        } else {
            holder.categoryText.setTextColor(context.getResources().getColor(
                    ColorRes.color_333333));
            holder.categoryText.setBackgroundColor(context.getResources().getColor(
                    ColorRes.white));
        }
        holder.categoryText.setText(section.getCategoryName());

        return convertView;
    }

    class SectionViewHolder {
        private TextView categoryText;
    }

}

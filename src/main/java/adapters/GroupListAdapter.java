/*
 * Adapts a list of Traffic entries to an ExpandableListView. Each entry is a group row with its
 * title and a fold or expand icon, and it opens to exactly one child row with its content text.
 * Rows reuse convertView and are inflated through the activity's LayoutInflater only when none is
 * given. A null list counts as zero groups.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongCompanyTrafficEntity;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * Titled entries (travel routes, visitor questions) for an ExpandableListView: the title is the
 * group row and opens to its text, the single child.
 */
public class GroupListAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * May be null. Only getGroupCount guards it, and with a count of zero the list view asks for
     * no groups or children.
     */
    private List<ChimelongCompanyTrafficEntity.Traffic> items;

    public GroupListAdapter(Activity activity, List<ChimelongCompanyTrafficEntity.Traffic> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child.
        return 1;
    }

    @Override
    public ChimelongCompanyTrafficEntity.Traffic getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored; getChildView reads the same content field directly.
        return items.get(groupPosition).getContent();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the layout_* attributes on the row's root element
            // are not applied.
            convertView = inflater.inflate(ResourceLayouts.service_parent_item, null);
        }
        TextView title = (TextView) convertView.findViewById(ViewIds.service_parent_text);
        ImageView showChild = (ImageView) convertView.findViewById(ViewIds.show_child);
        title.setText(items.get(groupPosition).getTitle());
        // The icon is set on every bind because rows are recycled: cl_fold_icon while expanded,
        // cl_expand_icon while collapsed.
        showChild.setImageResource(isExpanded ? DrawableIds.cl_fold_icon : DrawableIds.cl_expand_icon);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Same null-root inflation as the group row.
            convertView = inflater.inflate(ResourceLayouts.service_child_item, null);
        }
        TextView text = (TextView) convertView.findViewById(ViewIds.service_child_text);
        text.setText(items.get(groupPosition).getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable.
        return false;
    }
}

/*
 * Adapts a list of strategy entries to an ExpandableListView, one group per entry with exactly one
 * child. Group rows bind the title, the icon and an arrow whose rotation follows the expanded
 * state. The child row binds the entry's description after StringUtils.fromHtml. Both row kinds
 * reuse convertView and inflate only when it is null.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.StrategyEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * Ways of getting to the park for an ExpandableListView: icon and title as the group row, the
 * description as its single child.
 */
public class TrafficWayAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Kept as passed in, with no copy, and must not be null, since getGroupCount reads its size
     * directly.
     */
    private final List<StrategyEntity> ways;

    public TrafficWayAdapter(Context context, List<StrategyEntity> ways) {
        this.context = context;
        this.ways = ways;
    }

    @Override
    public int getGroupCount() {
        return ways.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each entry opens to exactly one child, so childPosition is 0 in the child methods.
        return 1;
    }

    @Override
    public StrategyEntity getGroup(int groupPosition) {
        return ways.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // childPosition is ignored; the single child is the group's description string.
        return ways.get(groupPosition).getDescribe();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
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
        if (convertView == null) {
            // The parent is passed with attachToRoot false, so the row's XML layout params are
            // honoured while the list view attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(ResourceLayouts.item_traffic_guide_parent, parent, false);
        }
        StrategyEntity way = getGroup(groupPosition);
        ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(way.getTitle());
        GlideImageLoader.loadSimple(context, way.getIcon_url(), (ImageView) convertView.findViewById(ViewIds.iv_icon));
        // Rotation is set on every bind, 180 when expanded and 0 when collapsed, because a
        // recycled row keeps its old rotation.
        convertView.findViewById(ViewIds.arrow).setRotation(isExpanded ? 180f : 0f);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceLayouts.item_traffic_guide_child, parent, false);
        }
        ((TextView) convertView.findViewById(ViewIds.tv_content)).setText(StringUtils.fromHtml(getChild(groupPosition, childPosition)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes the description rows unselectable.
        return false;
    }
}

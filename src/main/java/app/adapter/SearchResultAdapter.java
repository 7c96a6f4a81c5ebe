/*
 * Shows search results grouped by type in an expandable list. Each group is a search type entity,
 * and its children are that entity's result list. Group rows show the type name and image, and
 * child rows show each result's title and price. Child rows are selectable, so taps on them reach
 * the list's child click listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongSearchResultEntity;
import com.zenlator.changlong.entity.ChimelongSearchTypeEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class SearchResultAdapter extends BaseExpandableListAdapter {

    /**
     * A raw list of search type entities. Each access casts the element, so any other element type
     * throws ClassCastException when it is bound.
     */
    private List types;
    private Context context;

    public SearchResultAdapter(Context context, List types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getGroupCount() {
        return types.size();
    }

    /**
     * Uses the full size of the group's result list, so an empty list gives a group with no child
     * rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        ChimelongSearchTypeEntity typeEntity = (ChimelongSearchTypeEntity) types.get(groupPosition);
        return typeEntity.getList().size();
    }

    @Override
    public ChimelongSearchTypeEntity getGroup(int groupPosition) {
        return (ChimelongSearchTypeEntity) types.get(groupPosition);
    }

    @Override
    public ChimelongSearchResultEntity getChild(int groupPosition, int childPosition) {
        ChimelongSearchTypeEntity typeEntity = (ChimelongSearchTypeEntity) types.get(groupPosition);
        return typeEntity.getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions within the group; because hasStableIds returns false, they are not
     * used as identities across data changes.
     */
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
        // A recycled row is reused as it is, and the type name and image are set again on every
        // bind.
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.item_search_list_type, null);
        }
        ChimelongSearchTypeEntity item = (ChimelongSearchTypeEntity) types.get(groupPosition);
        TextView typeName = (TextView) convertView.findViewById(ViewIds.type_name);
        typeName.setText(item.getType_name());
        ImageView typeImg = (ImageView) convertView.findViewById(ViewIds.type_img);
        ImageLoaderUtils.getInstance().displayImage(item.getType_img(), typeImg, ImageLoaderUtils.displayOptions);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.item_search_list_result, null);
        }
        // The result title goes through StringUtils.fromHtml before display, while the price is
        // shown as given.
        ChimelongSearchResultEntity item = getChild(groupPosition, childPosition);
        TextView title = (TextView) convertView.findViewById(ViewIds.result_title);
        title.setText(StringUtils.fromHtml(item.getTitle()));
        TextView price = (TextView) convertView.findViewById(ViewIds.result_price);
        price.setText(item.getPrice());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the live list the adapter reads, not a copy.
     */
    public List getTypes() {
        return types;
    }

}

/*
 * Shows the saved map markers of one product as an expandable list. Markers are read from the
 * local database by product_id and turned into groups by
 * ChimelongCollectionExpandableEntity.getExpandable. Each group header shows the group's flag name
 * above its marker rows. Tapping a row's collection icon deletes that marker from the database,
 * reloads the groups from the database and refreshes the list, so what is displayed is always
 * rebuilt from storage rather than edited in place. After each removal, the supplied container is
 * made visible only when no groups remain.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongCollectionExpandableEntity;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class MapMarkerCollectionAdapter extends BaseExpandableListAdapter {

    private Context context = null;
    /**
     * Replaced wholesale by each loadGroups call. getGroups returns the current list, so a
     * reference taken earlier is not updated after a removal.
     */
    private List<ChimelongCollectionExpandableEntity> groups = null;
    private String productId;
    /**
     * Only its visibility is changed by this adapter, and only in the remove handler.
     */
    private LinearLayout container;

    public List<ChimelongCollectionExpandableEntity> getGroups(){
        return groups;
    }

    public MapMarkerCollectionAdapter(Context ctx, String pid, LinearLayout cont){
        productId = pid;
        container = cont;
        context = ctx;
        loadGroups();
    }

    private void loadGroups(){
        // Rebuilds from the stored rows whose product_id equals productId rather than editing the
        // existing groups.
        List<ChimelongMapMarkerEntity> markerCollected = DBUtilsHelper.findAll(Selector.from(ChimelongMapMarkerEntity.class).where("product_id", "=", productId));
        groups = ChimelongCollectionExpandableEntity.getExpandable(markerCollected);
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are plain positions, which shift after a removal, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when no view is passed in; recycled headers just have their text
            // rewritten.
            view = inflater.inflate(ResourceLayouts.item_map_marker_collection_list_parent, null);
        }

        String group = getGroup(groupPosition);
        TextView textView = (TextView) view.findViewById(ViewIds.city_name);
        textView.setText(group);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(ResourceLayouts.item_chimelong_map_marker_list, null);
        }

        ChimelongMapMarkerEntity item = this.getChild(groupPosition, childPosition);

        SelectableRoundedImageView msgTypeImg = (SelectableRoundedImageView) view.findViewById(ViewIds.msg_type_img);
        TextView msgTitle = (TextView) view.findViewById(ViewIds.msg_title);
        TextView typeTime = (TextView) view.findViewById(ViewIds.type_time);
        TextView typeArea = (TextView) view.findViewById(ViewIds.type_area);
        ImageView collectImg = (ImageView) view.findViewById(ViewIds.collection_img);
        View splitLine = view.findViewById(ViewIds.split_line);

        ImageLoaderUtils.getInstance().displayImage(item.getImg_url(), msgTypeImg, ImageLoaderUtils.displayOptions);
        msgTitle.setText(item.getName());
        typeTime.setText(item.getShow_text());
        typeArea.setText(item.getArea());

        // 收藏图标样式
        collectImg.setImageResource(DrawableIds.map_collection_select);

        // The listener is replaced on every bind, so a recycled row always removes the marker it
        // currently shows.
        final ChimelongMapMarkerEntity marker = item;
        collectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBUtilsHelper.removeEntity(marker);
                // The reload must come before notifyDataSetChanged so the list redraws from the
                // reduced groups; getGroupCount below also reads the reloaded list.
                loadGroups();
                notifyDataSetChanged();
                Toast.makeText(context, "取消收藏", Toast.LENGTH_LONG).show();
                // Zero groups shows the container; any other count hides it.
                if(getGroupCount() == 0){
                    container.setVisibility(View.VISIBLE);
                }else{
                    container.setVisibility(View.GONE);
                }
            }
        });

        // The separator is hidden only under the last child of a group. For example, with 3
        // children, positions 0 and 1 show it and position 2 hides it. Both branches set
        // visibility because rows are recycled.
        if(childPosition == groups.get(groupPosition).getPositions().size() - 1){
            splitLine.setVisibility(View.GONE);
        }else {
            splitLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public ChimelongMapMarkerEntity getChild(int groupPosition, int childPosition) {
        // Reads the current groups, so positions are only valid against the latest loadGroups
        // result.
        return groups.get(groupPosition).getPositions().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getPositions().size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups.get(groupPosition).getFlagName();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

}

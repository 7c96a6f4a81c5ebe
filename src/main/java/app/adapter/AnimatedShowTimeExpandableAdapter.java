/*
 * Adapts a list of performance entities into an animated expandable list. Each entity supplies a
 * title image for its group row and a content image for its child row. Both row builders set the
 * image to full width and derive its height from the entity's width-to-height ratio through
 * ScreenUtil.getHeightByRatio, then load the picture with GlideImageLoader. The group row also
 * toggles an overlay image according to whether the group is expanded.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlator.changlong.appwidget.AnimatedExpandableListView;
import com.zenlator.changlong.entity.ChimelongPerformanceEntity;
import com.zenlator.changlong.entity.ChimelongPerformanceEntity.PerformanceItemEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * ExpandableListView的Adapter
 *
 */
public class AnimatedShowTimeExpandableAdapter extends AnimatedExpandableListView.AnimatedGroupAdapter {
    private Context context;
    /**
     * Every method reads this list on each call, so changing or replacing it alters what the next
     * layout pass shows.
     */
    public List<ChimelongPerformanceEntity> items;

    public AnimatedShowTimeExpandableAdapter(Context context, List<ChimelongPerformanceEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PerformanceItemEntity getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: whatever child index is asked for, the group's single content
        // entity is returned.
        return items.get(groupPosition).getContent();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;

    }

    @Override
    public int getChildType(int groupPosition) {
        // Every group reports the same child type, so all child rows come from one layout and can
        // be recycled for one another.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows never count as selectable, so tapping them does not select an item.
        return false;
    }

    @Override
    public View getAnimatedChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The layout is inflated only when no recycled view is offered; a reused view just has its
        // image and size rebound below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.chimelong_show_time_child_item, null);
        }
        ImageView childImg = (ImageView) convertView.findViewById(ViewIds.show_child_img);
        PerformanceItemEntity showTimeEntity = items.get(groupPosition).getContent();
        float height = showTimeEntity.getHeight();
        float width = showTimeEntity.getWidth();
        // Float division, so a 750 x 375 entity gives a ratio of 2.0; a height of 0 yields
        // infinity or NaN rather than an exception.
        float ratio = width / height;
        // The params type follows the image's parent in the child layout, which is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getHeightByRatio(context, ratio));
        childImg.setLayoutParams(params);
        GlideImageLoader.loadScaled(context, showTimeEntity.getImg(), childImg);
        return convertView;
    }

    @Override
    public PerformanceItemEntity getGroup(int groupPosition) {
        return items.get(groupPosition).getTitle();
    }

    @Override
    public int getGroupCount() {
        return items.size();

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.chimelong_show_time_group_item, null);
        }
        ImageView groupImg = (ImageView) convertView.findViewById(ViewIds.show_grou_img);
        ImageView indexBg = (ImageView) convertView.findViewById(ViewIds.index_bg);
        PerformanceItemEntity showTimeEntity = items.get(groupPosition).getTitle();
        float height = showTimeEntity.getHeight();
        float width = showTimeEntity.getWidth();
        float ratio = width / height;
        // One params object is given to both the image and the overlay, so the overlay always
        // matches the image's size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getHeightByRatio(context, ratio));
        groupImg.setLayoutParams(params);
        indexBg.setLayoutParams(params);
        GlideImageLoader.loadScaled(context, showTimeEntity.getImg(), groupImg);
        // The overlay is hidden while the group is expanded and shown while it is collapsed; both
        // branches are set because recycled views may carry either state.
        if (isExpanded) {
            indexBg.setVisibility(View.GONE);
        } else {
            indexBg.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow items when the list changes and are
        // declared unstable.
        return false;
    }


}

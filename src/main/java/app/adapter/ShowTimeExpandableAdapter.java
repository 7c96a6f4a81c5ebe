/*
 * Supplies a ChimelongExpandableListView with one group per performance entry: the group shows the
 * entry's title image under an overlay, and its single child shows the content image. Each image
 * view's height comes from the image's stored width and height through
 * ScreenUtil.getHeightByRatio, at full parent width, and pictures load through the shared
 * ImageLoaderUtils instance. Group and child ids are plain positions, and hasStableIds is false.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlator.changlong.appwidget.ChimelongExpandableListView;
import com.zenlator.changlong.entity.ChimelongPerformanceEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ShowTimeExpandableAdapter extends ChimelongExpandableListView.ExpandableChildAdapter {
	
	private Context context;
	
	/**
	 * Entries are cast to ChimelongPerformanceEntity whenever they are read; the list is used as
	 * given.
	 */
	public List items;
	
	public ShowTimeExpandableAdapter(Context context,List items) {
		
	
		this.context = context;
		
		this.items = items;
		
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
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Inflation happens only when no view is recycled; the two image views are looked up on
		// every call because no holder is kept.
		if ( convertView == null){
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
			convertView  =  inflater.inflate(ResourceLayouts.chimelong_show_time_group_item, null);
		}
		ImageView showGroupImg = convertView.findViewById(ViewIds.show_grou_img);
		ImageView indexBg = convertView.findViewById(ViewIds.index_bg);
		
		ChimelongPerformanceEntity.PerformanceItemEntity item = ((ChimelongPerformanceEntity) items.get( groupPosition)).getTitle();
		float height = item.getHeight();
		float width = item.getWidth();
		// E.g. an image stored as 750 wide and 300 high gives a ratio of 2.5, which
		// getHeightByRatio turns into the view height.
		float width2Height = width / height ;
		// One LayoutParams object is applied to both the image and the overlay, so the two always
		// share the same size.
		FrameLayout.LayoutParams rParams = new FrameLayout.LayoutParams ( ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getHeightByRatio (context, width2Height ) );
		showGroupImg.setLayoutParams ( rParams );
		indexBg.setLayoutParams ( rParams );
		ImageLoaderUtils.getInstance ().displayImage ( item.getImg(), showGroupImg);
		
		// The overlay is hidden while the group is expanded and shown while it is collapsed.
		if (isExpanded) {
			indexBg.setVisibility(View.GONE);
		} else {
			indexBg.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Every group has exactly one child, the entry's content image.
		return 1;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View childView = convertView;
		ImageView showChildImg = null;
		if (childView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
			childView  =  inflater.inflate(ResourceLayouts.chimelong_show_time_child_item, null);
			
		}
		showChildImg = childView.findViewById(ViewIds.show_child_img);
		// The child uses getContent rather than getTitle, so it is sized and loaded from the
		// content image's own width, height and URL.
		ChimelongPerformanceEntity.PerformanceItemEntity item = ((ChimelongPerformanceEntity) items.get( groupPosition)).getContent();
		float height = item.getHeight();
		float width = item.getWidth();
		float width2Height = width / height ;
		LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams ( ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getHeightByRatio (context, width2Height ) );
		showChildImg.setLayoutParams ( rParams );
		ImageLoaderUtils.getInstance ().displayImage ( item.getImg(), showChildImg);
		return childView;
	}

	@Override
	public ChimelongPerformanceEntity.PerformanceItemEntity getGroup(int groupPosition) {
		return ((ChimelongPerformanceEntity) items.get( groupPosition)).getTitle() ;
	}

	@Override
	public ChimelongPerformanceEntity.PerformanceItemEntity getChild(int groupPosition, int childPosition) {
		return ((ChimelongPerformanceEntity) items.get( groupPosition)).getContent() ;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}




}

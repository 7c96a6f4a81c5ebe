/*
 * Shows VR video entries as rows with a thumbnail, a title, and a line joining the product title
 * and the play time. The layout is inflated only when no recycled view is given, and the child
 * views are kept in a VrVideoHolder tag and refilled for each position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongVRVideoEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class VrVideoListAdapter extends BaseAdapter {

	class VrVideoHolder {
		public ImageView videoImg;
		public TextView videoName;
		public TextView playTime;
	}

	private LayoutInflater inflater;
	/**
	 * Public backing list; it must be non-null because getCount reads its size, and each element
	 * must be a ChimelongVRVideoEntity.
	 */
	public List items;
	private Context context;

	public VrVideoListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ChimelongVRVideoEntity getItem(int position) {
		return (ChimelongVRVideoEntity) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VrVideoHolder holder;
		ChimelongVRVideoEntity item = getItem(position);
		if (view == null) {
			holder = new VrVideoHolder();
			view = inflater.inflate(ResourceLayouts.item_vr_video_list, null, false);
			holder.videoImg = (ImageView) view.findViewById(ViewIds.vr_video_img);
			holder.videoName = (TextView) view.findViewById(ViewIds.vr_video_name);
			holder.playTime = (TextView) view.findViewById(ViewIds.play_time);
			view.setTag(holder);
		} else {
			holder = (VrVideoHolder) view.getTag();
		}
        ImageLoaderUtils.getInstance().displayImage(item.getImg_url(), holder.videoImg);
        holder.videoName.setText(item.getTitle());
        // Joins the two fields with three spaces, e.g. "A" and "03:20" give "A   03:20"; a null
        // field appears as "null" through string concatenation.
        holder.playTime.setText(item.getProduct_title() + "   " + item.getPlay_time());

		return view;
	}

}

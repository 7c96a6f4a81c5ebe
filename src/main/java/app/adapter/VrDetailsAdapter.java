/*
 * Shows VR video entries as rows with a thumbnail, title, play time and play count. getView
 * inflates the row only when no recycled view is given and keeps the image and text views in a
 * VrDetailsHolder set as the view's tag. It then refills them from the entry at that position on
 * every call.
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

public class VrDetailsAdapter extends BaseAdapter {

	class VrDetailsHolder {
		public ImageView videoImg;
		public TextView videoName;
		public TextView playTime;
		public TextView clickNumber;
	}

	private LayoutInflater inflater;
	/**
	 * Public and read directly by getCount, so it must stay non-null; a caller that edits it must
	 * then call notifyDataSetChanged.
	 */
	public List items;
	private Context context;

	public VrDetailsAdapter(Context context, List items) {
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
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VrDetailsHolder holder;
		ChimelongVRVideoEntity item = getItem(position);
		if (view == null) {
			holder = new VrDetailsHolder();
			view = inflater.inflate(ResourceLayouts.item_vr_details_list, null, false);
			holder.videoImg = (ImageView) view.findViewById(ViewIds.vr_video_img);
			holder.videoName = (TextView) view.findViewById(ViewIds.vr_video_name);
			holder.playTime = (TextView) view.findViewById(ViewIds.play_time);
			holder.clickNumber = (TextView) view.findViewById(ViewIds.click_number);
			view.setTag(holder);
		} else {
			holder = (VrDetailsHolder) view.getTag();
		}

        ImageLoaderUtils.getInstance().displayImage(item.getImg_url(), holder.videoImg);
        holder.videoName.setText(item.getTitle());
        holder.playTime.setText(item.getPlay_time());
        // The count shown is the entry's virtual_play value, set as is.
        holder.clickNumber.setText(item.getVirtual_play());

		return view;
	}

}

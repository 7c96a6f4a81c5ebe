/*
 * Fills a grid with one cell per ChimelongRecreationEntity, showing its category name and an image
 * loaded through ImageLoaderUtils. A cell is inflated only when no recycled view is given, and it
 * reuses a ViewHolder kept in the view's tag. getCount treats a null list as empty, but getView
 * and getItem still index into it directly.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongRecreationEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class RecreationGridAdapter extends BaseAdapter {

	private Context context;
	public List items;
	
	public RecreationGridAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChimelongRecreationEntity goods = (ChimelongRecreationEntity) items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// View.inflate with a null root returns the unattached cell for the grid to add.
			convertView = View.inflate(context, ResourceLayouts.item_recreation_facility_grid_view, null);
			holder.nameView = (TextView) convertView.findViewById(ViewIds.cate_name);
			holder.imageView = (ImageView) convertView.findViewById(ViewIds.cate_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(goods.getCate_name());
		ImageLoaderUtils.getInstance().displayImage(goods.getImg_url(), holder.imageView);
		return convertView;
	}

	@Override
	public ChimelongRecreationEntity getItem(int position) {
		return (ChimelongRecreationEntity) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	
	class ViewHolder {
		TextView nameView;
		ImageView imageView;
	}
}

/*
 * Binds a list of ChimelongNewsEntity objects to list rows, each showing an image, a date and a
 * bold title. getView inflates the row layout only when no recycled view is passed in. It caches
 * the three child views in a ViewHolder stored as the view's tag, and on reuse reads them back
 * from that tag. items is read by index, so it may hold only ChimelongNewsEntity objects.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongNewsEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	public List items;
	
	public NewsListAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		// The cast throws ClassCastException if items holds any other type at this position.
		ChimelongNewsEntity entity = (ChimelongNewsEntity) items.get(position);
		if (convertView == null) {
			// A null parent with attachToRoot false returns the bare row, and the list attaches it
			// itself.
			convertView = inflater.inflate(ResourceLayouts.item_news_list, null, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(ViewIds.news_img);
			viewHolder.timeView = (TextView) convertView.findViewById(ViewIds.news_time);
			viewHolder.titleView = (TextView) convertView.findViewById(ViewIds.news_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoaderUtils.getInstance().displayImage(entity.getNew_img_url(), viewHolder.imageView);
		viewHolder.timeView.setText(entity.getCreate_date());
		viewHolder.titleView.setText(entity.getTitle());
		viewHolder.titleView.getPaint().setFakeBoldText(true);
		return convertView;
	}

	@Override
	public ChimelongNewsEntity getItem(int position) {
		return (ChimelongNewsEntity) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	class ViewHolder {
		public TextView titleView;
		public ImageView imageView;
		public TextView timeView;
	}
}

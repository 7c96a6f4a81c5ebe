/*
 * Shows park cards, each with a logo image, an open text and a background tinted with the park's
 * own color. Rows are recycled through a ParkListViewHolder kept in the view tag. getCount treats
 * a null list as empty, and getItemId returns the position itself.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ParkListAdapter extends BaseAdapter {
	private Context context;
	public List entities;
	
	public ParkListAdapter(Context c,List list){
		this.context = c;
		this.entities = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChimelongParkListEntity entity = getItem(position);
		ParkListViewHolder holder ;
		if(convertView==null){
			holder = new ParkListViewHolder();
			convertView = View.inflate(this.context, ResourceLayouts.item_park_list, null);
			holder.cardBg = (RelativeLayout) convertView.findViewById(ViewIds.rl_card_bg);
			holder.openText = (TextView) convertView.findViewById(ViewIds.open_text);
			holder.logo = (ImageView) convertView.findViewById(ViewIds.park_logo);
			convertView.setTag(holder);
		}else{
			holder = (ParkListViewHolder) convertView.getTag();
		}
		ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(), holder.logo);
		((GradientDrawable)holder.cardBg.getBackground().mutate()).setColor(Color.parseColor(entity.getBg_color()));
		holder.openText.setText(entity.getOpen_text());
		return convertView;
	}

	@Override
	public ChimelongParkListEntity getItem(int position) {
		return (ChimelongParkListEntity) entities.get(position);
	}

	@Override
	public int getCount() {
		return entities == null ? 0 : entities.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	public static class ParkListViewHolder{
		public ImageView logo;
		public TextView openText;
		public RelativeLayout cardBg;
	}

}

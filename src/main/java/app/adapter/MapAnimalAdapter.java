/*
 * Adapts a list of animal photo entities into list rows, each showing a name and an image loaded
 * through ImageLoaderUtils. getView inflates a row only when no recycled view is passed in. It
 * caches the row's child views in an AnimalViewHolder stored as the view tag, so recycled rows
 * skip the findViewById lookups. The entities list is kept as passed in and read by index, so
 * changes to it show only after notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongMapAnimalPhotoEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class MapAnimalAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose elements must all be animal photo entities, since getView and getItem cast
	 * each one and throw ClassCastException otherwise.
	 */
	public List entities;
	private LayoutInflater inflater;
	
	public MapAnimalAdapter(Context c, List entities){
		this.context = c;
		this.entities = entities;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnimalViewHolder viewHolder;
		ChimelongMapAnimalPhotoEntity entity = (ChimelongMapAnimalPhotoEntity)entities.get(position);
		
		if(convertView==null){
			viewHolder = new AnimalViewHolder();
			convertView = inflater.inflate(ResourceLayouts.item_map_animallist_layout, null, false);
			viewHolder.image = (ImageView) convertView.findViewById(ViewIds.animal_img);
			viewHolder.name = (TextView) convertView.findViewById(ViewIds.animal_name);
			viewHolder.topLine = convertView.findViewById(ViewIds.top_line);
			viewHolder.bottomLine = convertView.findViewById(ViewIds.bottom_line);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (AnimalViewHolder) convertView.getTag();
		}
		// Only the first row shows the top divider. Both branches set the visibility because a
		// recycled row may still carry the other state.
		if(position!=0){
			viewHolder.topLine.setVisibility(View.GONE);
		}else{
			viewHolder.topLine.setVisibility(View.VISIBLE);
		}
		viewHolder.name.setText(entity.getName());
		ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(), viewHolder.image);
		return convertView;
	}

	@Override
	public ChimelongMapAnimalPhotoEntity getItem(int position) {
		return (ChimelongMapAnimalPhotoEntity) this.entities.get(position);
	}

	@Override
	public int getCount() {
		return this.entities.size();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}
	
	
	class AnimalViewHolder{
		private ImageView image;
		private TextView name;
		private View topLine;
		private View bottomLine;
	}

}

/*
 * Shows parks in a grid, with a box background for open or closed parks and a check mark on
 * selected ones. getView records the grid it is drawn into. scheduleSelectUpdate posts a position
 * to a Handler, whose updateSelectState finds that position's on-screen child and switches only
 * its check mark, without rebinding the grid. The mark follows the entity's isSelect flag, which
 * must hold the new value by the time the message is handled.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.entity.ChimelongParkDaysWapper.ParkEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ParkSelectAdapter extends BaseAdapter {
	private Context context;
	public List entities;
	private LayoutInflater inflater;
	private ChimelongGridView gridView;
	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that created the adapter. arg1 carries the grid position.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			int p = msg.arg1;
			updateSelectState(p);
		};
	};
	
	public ParkSelectAdapter(Context context, List entities){
		this.context = context;
		this.entities = entities;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	/**
	 * Turns the adapter position into a child index by subtracting the first visible position:
	 * position 7 with first visible 4 gives child 3. Returns early while no getView call has
	 * recorded a grid.
	 */
	private void updateSelectState(int position){
		if(gridView==null){
			return ;
		}
		int start = gridView.getFirstVisiblePosition();
	    View v = gridView.getChildAt(position-start);
	    ImageView s = (ImageView) v.findViewById(ViewIds.park_select);
	    ParkEntity entity = getItem(position);
	    if(entity.isSelect()){
	    	s.setVisibility(View.VISIBLE);
	    }else{
	    	s.setVisibility(View.GONE);
	    }
	}
	/**
	 * Message.obtain takes a message from the shared pool. The update runs later, when the
	 * handler's looper reaches the message, not during this call.
	 */
	public void scheduleSelectUpdate(int position){
		Message msg = Message.obtain();
		msg.arg1 = position;
		handler.sendMessage(msg);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkSelectViewHolder holder;
		// The parent must be the grid view type that updateSelectState reads, or this cast throws.
		gridView = ((ChimelongGridView)parent);
		ParkEntity entity = (ParkEntity)entities.get(position);
		if(convertView==null){
			holder = new ParkSelectViewHolder();
			convertView = inflater.inflate(ResourceLayouts.item_park_select_grid, null, false);
			holder.rootView = (LinearLayout) convertView.findViewById(ViewIds.park_root_view);
			holder.image = (ImageView) convertView.findViewById(ViewIds.park_img);
			holder.selectImage = (ImageView) convertView.findViewById(ViewIds.park_select);
			holder.name = (TextView) convertView.findViewById(ViewIds.park_text);
			convertView.setTag(holder);
		}else{
			holder = (ParkSelectViewHolder) convertView.getTag();
		}
		ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(), holder.image, ImageLoaderUtils.displayOptions);
		holder.name.setText(entity.getName());
		// An is_open value of 0 gets the unselected box background; any other value gets the
		// normal box.
		if(entity.getIs_open()==0){
			holder.rootView.setBackgroundResource(DrawableIds.grid_item_unselect_box);
		}else{
			holder.rootView.setBackgroundResource(DrawableIds.grid_item_box);
		}
		if(entity.isSelect()){
			holder.selectImage.setVisibility(View.VISIBLE);
		}else{
			holder.selectImage.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public ParkEntity getItem(int position) {
		return (ParkEntity) this.entities.get(position);
	}

	@Override
	public int getCount() {
		return this.entities.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	class ParkSelectViewHolder{
		public LinearLayout rootView;
		public ImageView image;
		public ImageView selectImage;
		public TextView name;
	}

}

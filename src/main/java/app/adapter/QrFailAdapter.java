/*
 * Shows each ChimelongQRFailEntity in entities as a row with entry date, serial number, quantity
 * and price name. getView inflates the row layout only when the list offers no recycled view, and
 * stores the four looked-up TextViews in a ViewHolder tag. Later calls rebind through that same
 * holder, so the tag has to be set before a row is reused. getView, getItem and getCount all read
 * the same list, which must not be null.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongQRFailEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class QrFailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	public List entities;
	
	public QrFailAdapter(Context context, List entities) {
		super();
		this.context = context;
		this.entities = entities;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChimelongQRFailEntity entity = (ChimelongQRFailEntity) entities.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// A null parent with attachToRoot false returns the bare row, and the list attaches it
			// itself.
			convertView = inflater.inflate(ResourceLayouts.item_chimelong_qr_fiald, null, false);
			viewHolder.inDateView = (TextView) convertView.findViewById(ViewIds.in_date_lab_val);
			viewHolder.numberView = (TextView) convertView.findViewById(ViewIds.number_val);
			viewHolder.priceNameView = (TextView) convertView.findViewById(ViewIds.price_name_lab_val);
			viewHolder.serialNoView = (TextView) convertView.findViewById(ViewIds.serial_no_val);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.inDateView.setText(entity.getIn_date());
		viewHolder.serialNoView.setText(entity.getSerial_no());
		// The quantity gets a prefix, so a number of 3 shows as "x 3".
		viewHolder.numberView.setText("x " + entity.getNumber());
		viewHolder.priceNameView.setText(entity.getPrice_name());
		return convertView;
	}

	@Override
	public ChimelongQRFailEntity getItem(int position) {
		return (ChimelongQRFailEntity) entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public int getCount() {
		return entities.size();
	}
	
	class ViewHolder {
		private TextView numberView;
		private TextView serialNoView;
		private TextView priceNameView;
		private TextView inDateView;
	}
}

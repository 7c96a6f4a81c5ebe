/*
 * Renders a simpler traveller row with a prefixed name, a certificate label and number, and an
 * optional serial number with its own title. The row title is a hotel-guest label when titleType
 * equals "HOTEL" and a park-visitor label otherwise. A fresh view is inflated on each call,
 * ignoring convertView.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class TravellerNewAdapter extends BaseAdapter{

	private Context context;
	private List entities;
	private LayoutInflater inflater;
	private String titleType;
	
	public TravellerNewAdapter(Context context, List entities, String titleType){
		this.context = context;
		this.entities = entities;
		this.titleType = titleType;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CLLiveInfoEntity entity = getItem(position);
		View v = inflater.inflate( ResourceLayouts.item_order_detail_traveller_new_layout, null, false);
		
		TextView name_title = (TextView) v.findViewById(ViewIds.name_title);
		TextView name = (TextView) v.findViewById(ViewIds.name);
		
		TextView id_no_title = (TextView) v.findViewById(ViewIds.id_no_title);
		TextView id_no = (TextView) v.findViewById(ViewIds.id_no);
		
		TextView serial_no_title = (TextView) v.findViewById(ViewIds.serial_no_text_title);
		TextView serial_no_text = (TextView) v.findViewById(ViewIds.serial_no_text);
		
		// The suffix goes before the name with no separator, so a suffix "A" and a name "B" give
		// "AB".
		name.setText(entity.getMaster_name_suffix()+entity.getMaster_name());
		// TextUtils.equals handles null, so a null titleType gets the park-visitor label.
		if (TextUtils.equals(titleType, "HOTEL")) {//入住人
			name_title.setText("入住人：");
		} else {
			name_title.setText("入园人：");//入园人
		}
		// The label comes from ProductTypeHelper.certificateTypeLabel applied to the entity's id,
		// followed by a full-width colon.
		id_no_title.setText(ProductTypeHelper.certificateTypeLabel(entity.getId())+"：");
		id_no.setText(entity.getMaster_no());
		
		// The serial title and value show or hide together. Only serial_no decides this, so a
		// blank serial_no_title can still appear next to a value.
		if(StringUtils.isNotBlank(entity.getSerial_no())){
			serial_no_title.setText(entity.getSerial_no_title());
			serial_no_title.setVisibility(View.VISIBLE);
			serial_no_text.setText(entity.getSerial_no());
			serial_no_text.setVisibility(View.VISIBLE);
		}else{
			serial_no_title.setVisibility(View.GONE);
			serial_no_text.setVisibility(View.GONE);
		}
		
		return v;
	}

	@Override
	public CLLiveInfoEntity getItem(int position) {
		return (CLLiveInfoEntity) this.entities.get(position);
	}

	@Override
	public int getCount() {
		return this.entities.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}

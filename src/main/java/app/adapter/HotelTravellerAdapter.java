/*
 * Builds a read-only row for each hotel guest, showing a fixed label, the guest's name and an ID
 * line. The ID line's label is the ID type followed by a full-width colon, and its value is the ID
 * number. A new view is inflated for each row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.HotelTravellerEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class HotelTravellerAdapter extends ListBaseAdapter {

	public HotelTravellerAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View createView(int position) {
		// Every item must be a HotelTravellerEntity or the cast fails.
		HotelTravellerEntity traveller = (HotelTravellerEntity) items.get(position);
		View contentView = (RelativeLayout) inflater.inflate(ResourceLayouts.order_detail_traveller_item, null);

		TextView textLabel1 = (TextView) contentView.findViewById(ViewIds.text_lab_1);
		TextView nameText = (TextView) contentView.findViewById(ViewIds.name_text);

		TextView idTypeLabel = (TextView) contentView.findViewById(ViewIds.id_no_lab);
		TextView nameType = (TextView) contentView.findViewById(ViewIds.id_no);

		textLabel1.setText("入住人信息");
		nameText.setText(traveller.getId_name());
		idTypeLabel.setText(traveller.getId_type() + "：");
		nameType.setText(traveller.getId_no());

		return contentView;
	}
}

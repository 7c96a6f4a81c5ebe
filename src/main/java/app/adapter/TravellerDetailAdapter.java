/*
 * Renders one order-detail row per traveller entity. A row shows the name, certificate type and
 * number, an optional serial number, optional accompany text, a check image and a nested list of
 * follow persons. Every getView inflates a fresh row and ignores convertView, so the follow-person
 * views are rebuilt on each bind. The check image's visibility is set for the whole list by the
 * constructor, while its selected or normal background follows each entity's isSelect flag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLFollowPersonEntity;
import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class TravellerDetailAdapter extends BaseAdapter{

	private Context context;
	private List entities;
	private LayoutInflater inflater;
	/**
	 * A View visibility constant applied to every row's check image. The constructor always
	 * replaces the GONE default with its argument.
	 */
	private int checkVisibility = View.GONE;
	
	
	public TravellerDetailAdapter(Context context, List entities, int visibility){
		this.context = context;
		this.entities = entities;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.checkVisibility = visibility;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CLLiveInfoEntity entity = getItem(position);
		View v = inflater.inflate( ResourceLayouts.item_order_detail_traveller_layout, null, false);
		TextView name = (TextView) v.findViewById(ViewIds.name_text);
		TextView id_info = (TextView) v.findViewById(ViewIds.id_type_text);
		TextView id_info_name = (TextView) v.findViewById(ViewIds.id_type_text_name);
		TextView master_no = (TextView) v.findViewById(ViewIds.master_no_text);
		TextView master_no_cancel = (TextView) v.findViewById(ViewIds.master_no_text_cancel);
		LinearLayout lly_master_no_text = (LinearLayout) v.findViewById(ViewIds.lly_master_no_text);
		TextView master_name_suffix = (TextView) v.findViewById(ViewIds.master_name_suffix);
		TextView master_name_cancel = (TextView) v.findViewById(ViewIds.master_name_cancel);
		ImageView ok_img = (ImageView) v.findViewById(ViewIds.check_img);
		LinearLayout accompany_layout = (LinearLayout) v.findViewById(ViewIds.accompany_layout);
		TextView accompany_info = (TextView) v.findViewById(ViewIds.accompany_info);
		
		name.setText(entity.getMaster_name());
		// id_type_text_name gets the certificate type name, and id_type_text gets the certificate
		// number.
		id_info_name.setText(entity.getCertificateTypeName());
		id_info.setText(entity.getMaster_no());
		master_name_suffix.setText(entity.getMaster_name_suffix());
		master_name_cancel.setText(entity.getCancel());

		// The serial number block shows only when serial_no is not blank, and the accompany block
		// below follows the same rule.
		if(StringUtils.isNotBlank(entity.getSerial_no())){
			master_no.setText(entity.getSerial_no());
			lly_master_no_text.setVisibility(View.VISIBLE);
		}else{
			lly_master_no_text.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(entity.getAccompany())) {
			accompany_layout.setVisibility(View.VISIBLE);
				// Accompany text goes through StringUtils.fromHtml, so markup in it renders as
				// styled text.
				accompany_info.setText(StringUtils.fromHtml(entity.getAccompany()));

		} else {
			accompany_layout.setVisibility(View.GONE);
		}

		ok_img.setVisibility(checkVisibility);

		LinearLayout follow_person_layout = (LinearLayout) v.findViewById(ViewIds.follow_person_layout);

		// Removes any children the layout declares in the container, so only the follow-person
		// views added below remain.
		follow_person_layout.removeAllViews();
		// A null follow-person list adds nothing, and an empty list adds nothing either.
		if (entity.getFollow_person() != null) {

			for (CLFollowPersonEntity clFollowPersonEntity : entity.getFollow_person()) {
				// Each follow person gets its own inflated view. Its name, number and phone fields
				// are each hidden when blank, so a person with only a phone shows one line.
				View v2 = View.inflate(context, ResourceLayouts.item_follow_person_view,
						null);
				TextView follow_name_text = (TextView) v2.findViewById(ViewIds.follow_name_text);
				TextView follow_no_text = (TextView) v2.findViewById(ViewIds.follow_no_text);
				TextView follow_phone_text = (TextView) v2.findViewById(ViewIds.follow_phone_text);

				if(StringUtils.isNotBlank(clFollowPersonEntity.getFollow_name())){
					follow_name_text.setText(clFollowPersonEntity.getFollow_name());
					follow_name_text.setVisibility(View.VISIBLE);
				}else{
					follow_name_text.setVisibility(View.GONE);
				}

				if(StringUtils.isNotBlank(clFollowPersonEntity.getFollow_no())){
					follow_no_text.setText(clFollowPersonEntity.getFollow_no());
					follow_no_text.setVisibility(View.VISIBLE);
				}else{
					follow_no_text.setVisibility(View.GONE);
				}

				if(StringUtils.isNotBlank(clFollowPersonEntity.getFollow_phone())){
					follow_phone_text.setText(clFollowPersonEntity.getFollow_phone());
					follow_phone_text.setVisibility(View.VISIBLE);
				}else{
					follow_phone_text.setVisibility(View.GONE);
				}

				follow_person_layout.addView(v2);
			}

		}

		// Selection changes only the check image's background; its visibility stays as set from
		// checkVisibility.
		if(entity.isSelect()){
			 ok_img.setBackgroundResource(DrawableIds2.icon_cart_item_image_select);
		}else{
			 ok_img.setBackgroundResource(DrawableIds2.icon_cart_item_image_normal);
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

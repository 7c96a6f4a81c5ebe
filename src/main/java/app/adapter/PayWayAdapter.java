/*
 * Lists payment methods, each with an icon, a name, an optional description, an optional marker
 * image and a check icon. selectPayWay sets is_select to 1 on matching entries and 0 on all
 * others, then redraws; getView turns that flag into the selected or normal check image. Images
 * load through GlideImageLoader, and rows reuse a view holder stored in the tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zenlator.changlong.entity.ChimelongPayWayEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class PayWayAdapter extends BaseAdapter {

	public List<ChimelongPayWayEntity> items;

	private Context context;
	private LayoutInflater inflater;

	public PayWayAdapter(Context ctx, List<ChimelongPayWayEntity> items_) {
		context = ctx;
		items = items_;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	class PayWayViewHolder {
		public ImageView icon;
        public TextView name;
		public TextView description;
		public ImageView check;
		public ImageView marker;
	}

	/**
	 * Compares each item's pay_way with equals, so every entry with that value is selected and all
	 * others are cleared. A payWay that matches nothing leaves no entry selected.
	 */
	public void selectPayWay(String payWay) {
		for (ChimelongPayWayEntity item : items) {
			if (item.getPay_way().equals(payWay)) {
				item.setIs_select(1);
			} else {
				item.setIs_select(0);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChimelongPayWayEntity item = items.get(position);
		PayWayViewHolder uiHolder;
		View ui;

		if (null == convertView) {
			uiHolder = new PayWayViewHolder();
			ui = inflater.inflate(ResourceLayouts.item_chimelong_payway_list, null, false);

			uiHolder.icon = (ImageView) ui.findViewById(ViewIds.pay_icon);
            uiHolder.name = (TextView) ui.findViewById(ViewIds.pay_text);
			uiHolder.description = (TextView) ui.findViewById(ViewIds.description);
			uiHolder.check = (ImageView) ui.findViewById(ViewIds.pay_check);
			uiHolder.marker = (ImageView) ui.findViewById(ViewIds.marker_img);;
			ui.setTag(uiHolder);

		} else {
			uiHolder = (PayWayViewHolder) convertView.getTag();
			ui = convertView;
		}

		// The check image is set in both branches, so recycled rows always reflect the current
		// flag.
		if (1 == item.getIs_select()) {
			Drawable DrawableTop = ResourcesCompat.getDrawable(context.getResources(),DrawableIds.icon_year_card_item_select,null);
			uiHolder.check.setImageDrawable(DrawableTop);
		} else {
			Drawable DrawableTop = ResourcesCompat.getDrawable(context.getResources(),DrawableIds.icon_year_card_item_normal,null);
			uiHolder.check.setImageDrawable(DrawableTop);
		}

		// Blank or missing description text hides the view entirely instead of leaving an empty
		// line.
		if (StringUtils.isNotBlank(item.getDesc_text())) {
			uiHolder.description.setText(item.getDesc_text());
			uiHolder.description.setVisibility(View.VISIBLE);
		} else {
			uiHolder.description.setVisibility(View.GONE);
		}

		// Only strings that StringUtils.isHexColor accepts are passed to Color.parseColor; any
		// other value leaves the current text color as it is.
		if (StringUtils.isHexColor(item.getDesc_color())) {
			uiHolder.description.setTextColor(Color.parseColor(item.getDesc_color()));
		}

		// The given loading drawable is passed as the error image, used when wap_pic cannot be
		// loaded.
		GlideImageLoader.loadWithError(context, item.getWap_pic(), uiHolder.icon, DrawableIds.chimelong_img_loading_bg);
		// The marker is shown only when marker_img is non-blank. The GONE branch matters for
		// recycled rows that showed a marker before.
		if (StringUtils.isNotBlank(item.getMarker_img())) {
			GlideImageLoader.loadScaled(context, item.getMarker_img(), uiHolder.marker);
			uiHolder.marker.setVisibility(View.VISIBLE);
		} else {
			uiHolder.marker.setVisibility(View.GONE);
		}

        uiHolder.name.setText(item.getName());
		return ui;
	}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongPayWayEntity getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}

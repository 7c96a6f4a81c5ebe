package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongMemberConfWapper;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 省份适配器
 * 
 */
public class ProvinceAdapter extends BaseAdapter {

	/**
	 * Replaced through setProvinces, which also tells the list to redraw.
	 */
	public List<ChimelongMemberConfWapper.ProvinceEntity> provinces;
	private Context context;

	/**
	 * Lists provinces by their Chinese name and highlights any row whose entity is marked as
	 * selected. Rows are recycled through a holder that caches the text view.
	 */
	public ProvinceAdapter(Context context, List<ChimelongMemberConfWapper.ProvinceEntity> provinces) {
		this.context = context;
		this.provinces = provinces;
	}

	public void setProvinces(List<ChimelongMemberConfWapper.ProvinceEntity> provinces) {
		this.provinces = provinces;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public ChimelongMemberConfWapper.ProvinceEntity getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		ChimelongMemberConfWapper.ProvinceEntity c = provinces.get(position);
		if (convertView == null) {
			holder = new CityViewHolder();
			// The row is inflated without a parent, and its holder is stored as the tag for reuse.
			convertView = View.inflate(context, ResourceLayouts.item_city_select, null);
			holder.cityText = (TextView) convertView.findViewById(ViewIds.city_item_text);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.cityText.setText(c.getZh());
		// A selected row gets a white background and violet text, while other rows use the page
		// background and label colour. Both branches are set because recycled rows keep their last
		// colours.
		if (c.isSelect()) {
			convertView.setBackgroundColor(context.getResources().getColor(ColorRes.white));
			holder.cityText.setTextColor(context.getResources().getColor(ColorRes.violet_5f308e));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(ColorRes.page_background));
			holder.cityText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
		}
		return convertView;
	}

	class CityViewHolder {
		public TextView cityText;
	}
}

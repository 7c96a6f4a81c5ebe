/*
 * Lists option entries as text rows. Entries whose is_select is 1 are drawn in the theme color, in
 * bold, with a visible indicator view. Rows are recycled through a view holder stored in the tag,
 * and setItems swaps in a new list and redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLOptionListEntity;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class OptionListAdapter extends BaseAdapter {

	public List<CLOptionListEntity> items;

	private Context context;
	private LayoutInflater inflater;

	public OptionListAdapter(Context ctx, List<CLOptionListEntity> items_) {
		context = ctx;
		items = items_;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(List<CLOptionListEntity> items_) {
		items = items_;
		// Without this call the list would keep using the old row count and rows.
		notifyDataSetChanged();
	}

	class OptionViewHolder {
		public TextView label;
		public View indicator;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CLOptionListEntity getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder optionViewHolder;
		View ui;
		CLOptionListEntity item = items.get(position);

		if (null == convertView) {
			optionViewHolder = new OptionViewHolder();
			ui = inflater.inflate(ResourceLayouts.item_select_list_1, null, false);

			optionViewHolder.label = (TextView) ui.findViewById(ViewIds.kind_text);
			optionViewHolder.indicator = ui.findViewById(ViewIds.kind_view);
			ui.setTag(optionViewHolder);

		} else {
			ui = convertView;
			optionViewHolder = (OptionViewHolder) ui.getTag();
		}

		// Both branches set the color, the bold flag and the indicator, so a recycled row that
		// showed a selected item does not carry that styling into an unselected one.
		if (item.getIs_select() == 1) {
			optionViewHolder.label.setTextColor(context.getResources()
					.getColor(ColorRes.theme_color));
			optionViewHolder.label.getPaint().setFakeBoldText(true);
			optionViewHolder.indicator.setVisibility(View.VISIBLE);

		} else {
			optionViewHolder.label.setTextColor(context.getResources()
					.getColor(ColorRes.text_def_color));
			optionViewHolder.label.getPaint().setFakeBoldText(false);
			// INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected
			// rows have the same layout.
			optionViewHolder.indicator.setVisibility(View.INVISIBLE);
		}

		// The label text comes from company_type.
		optionViewHolder.label.setText(item.getCompany_type());

		return ui;
	}
}

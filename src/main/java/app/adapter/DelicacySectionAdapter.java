/*
 * Shows a list of section titles, drawing selected sections in one colour and the rest in another.
 * Rows are recycled through a holder that caches the title view. The first and last rows get extra
 * outer padding so the list has larger space at its top and bottom.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.SectionEntity;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class DelicacySectionAdapter extends BaseAdapter {

	/**
	 * Replaced through setSections, which also tells the list to redraw.
	 */
	public List<SectionEntity> sections;
	private Context context;
	private LayoutInflater inflater;

	public DelicacySectionAdapter(Context context, List<SectionEntity> sections) {
		this.context = context;
		this.sections = sections;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setSections(List<SectionEntity> sections) {
		this.sections = sections;
		// Without this notification the list would keep drawing the old rows until something else
		// forced a refresh.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public SectionEntity getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionViewHolder holder = null;
		final SectionEntity kindEntity = sections.get(position);
		if (convertView == null) {
			// A new row gets its holder stored as the view's tag, and recycled rows read it back,
			// so findViewById runs only once per row view.
			holder = new SectionViewHolder();
			convertView = inflater.inflate(ResourceLayouts.item_select_list_delicacy, null, false);
			holder.kindText = (TextView) convertView.findViewById(ViewIds.kind_text);
			convertView.setTag(holder);
		} else {
			holder = (SectionViewHolder) convertView.getTag();
		}
		boolean is_select = kindEntity.isIs_select();
		// Colour is set in both branches because a recycled view may still show the previous row's
		// colour.
		if (is_select) {
			holder.kindText.setTextColor(context.getResources().getColor(ColorRes.color_7809FF));
		} else {
			holder.kindText.setTextColor(context.getResources().getColor(ColorRes.color_2C2C2C));
		}
		int horizontalPadding = context.getResources().getDimensionPixelOffset(Dimens.dp_16);
		int verticalPadding = context.getResources().getDimensionPixelOffset(Dimens.dp_8);
		// Padding is reset on every bind for the same reason. The first row gets dp_22 at the top
		// and the last row gets dp_22 at the bottom. In a one-item list, position 0 matches the
		// first branch, so only the top padding is enlarged.
		if (position==0){
			holder.kindText.setPadding(horizontalPadding, context.getResources().getDimensionPixelOffset(Dimens.dp_22), horizontalPadding, verticalPadding);
		}else if (position==(sections.size()-1)){
			holder.kindText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, context.getResources().getDimensionPixelOffset(Dimens.dp_22));
		}else {
			holder.kindText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		}
		holder.kindText.setText(kindEntity.getTitle());
		return convertView;
	}

	class SectionViewHolder {
		private TextView kindText;
	}
}

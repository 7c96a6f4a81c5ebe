/*
 * Renders a list of company entities as single text rows, highlighting rows whose is_select flag
 * equals 1. The caller's list is stored as given and swapped through setEntities, which triggers a
 * redraw. getView recycles row views through a holder kept in the view's tag, so each row view is
 * inflated and looked up only once.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLCompanyListEntity;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CompanyListAdapter extends BaseAdapter {

	private Context context;

	public List entities;

	private LayoutInflater inflater;

	public CompanyListAdapter(Context context, List entities) {
		this.context = context;
		this.entities = entities;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The new list is stored as given, not copied, and notifyDataSetChanged makes the attached
	 * list rebind every visible row.
	 */
	public void setEntities(List entities) {
		this.entities = entities;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public CLCompanyListEntity getItem(int num) {
		return (CLCompanyListEntity) entities.get(num);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyViewHolder holder = null;
		View view = null;
		final CLCompanyListEntity entity = (CLCompanyListEntity) entities
				.get(position);
		// A fresh row is inflated and its text view cached in a holder stored as the tag; recycled
		// rows get the holder back from the tag and skip findViewById.
		if (convertView == null) {
			holder = new CompanyViewHolder();
			view = inflater.inflate(ResourceLayouts.item_select_list, null, false);
			holder.kindText = (TextView) view.findViewById(ViewIds.kind_text);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CompanyViewHolder) convertView.getTag();
		}
		// Both branches set the text color, background and bold flag, so a recycled row never
		// keeps the previous row's selected styling.
		if (entity.getIs_select() == 1) {
			holder.kindText.setTextColor(context.getResources().getColor(
					ColorRes.theme_color));
			holder.kindText.setBackgroundColor(context.getResources().getColor(
					ColorRes.page_background));
			holder.kindText.getPaint().setFakeBoldText(true);
		} else {
			holder.kindText.setTextColor(context.getResources().getColor(
					ColorRes.text_def_color));
			holder.kindText.setBackgroundColor(context.getResources().getColor(
					ColorRes.white));
			holder.kindText.getPaint().setFakeBoldText(false);
		}
		holder.kindText.setText(entity.getName());
		return view;
	}

	class CompanyViewHolder {
		private TextView kindText;

	}
}

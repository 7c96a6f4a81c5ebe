/*
 * Binds a list of logistics entries to timeline rows, one row per entry in list order. getView
 * inflates the row layout only when no recycled view is given and keeps its child views in a
 * LogisticsHolder stored as the view's tag. It then styles the dot, the connector lines and the
 * text colour from the row's position before filling in the entry's text and time.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongOrderLogisticsEntity;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

	static class LogisticsHolder {
		public TextView infoText;
		public TextView timeText;
		public View point;
		public View topLine;
		public View bottomLine;
		public View bottomView;
	}

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Public and read on every call, so a caller may replace or edit the list and then call
	 * notifyDataSetChanged; a null list shows as an empty adapter.
	 */
	public List logistics;

	public LogisticsAdapter(Context context, List logistics) {
		this.context = context;
		this.logistics = logistics;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return logistics == null ? 0 : logistics.size();
	}

	@Override
	public ChimelongOrderLogisticsEntity getItem(int position) {
		// Elements are cast without a check, so each one must be a ChimelongOrderLogisticsEntity
		// or this throws ClassCastException.
		return (ChimelongOrderLogisticsEntity) logistics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LogisticsHolder holder = new LogisticsHolder();
		ChimelongOrderLogisticsEntity item = getItem(position);
		if (view == null) {
			view = inflater.inflate(ResourceLayouts.item_order_logistics_list, null, false);
			holder.point = view.findViewById(ViewIds.logistics_point);
			holder.infoText = (TextView) view.findViewById(ViewIds.logistics_info);
			holder.timeText = (TextView) view.findViewById(ViewIds.logistics_time);
			holder.topLine = view.findViewById(ViewIds.top_line);
			holder.bottomLine = view.findViewById(ViewIds.bottom_line);
			holder.bottomView = view.findViewById(ViewIds.bottom_view);
			view.setTag(holder);
		} else {
			holder = (LogisticsHolder) view.getTag();
		}
		// The first row is drawn as the current step: red text, highlighted dot and no line above.
		// With a single entry, position 0 is also the last, and this branch wins, so that row's
		// bottom line stays visible.
		if (position == 0) {
			// 表示第一项
			holder.point.setBackgroundResource(DrawableIds.order_logistics_current_point);
			holder.infoText.setTextColor(Color.RED);
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.bottomView.setVisibility(View.GONE);
		} else if (position == logistics.size() - 1) {
			// 表示最后一项
			holder.point.setBackgroundResource(DrawableIds.order_logistics_point);
			holder.infoText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
			holder.bottomLine.setVisibility(View.INVISIBLE);
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomView.setVisibility(View.VISIBLE);
		} else {
			holder.point.setBackgroundResource(DrawableIds.order_logistics_point);
			holder.infoText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.bottomView.setVisibility(View.GONE);
		}
		holder.infoText.setText(item.getContext());
		holder.timeText.setText(item.getTime());

		return view;
	}

}

/*
 * Shows year-card products as grid cells with an image, a title and a price. Cells are reused
 * through a view holder stored in each view's tag, and all three fields are rewritten on every
 * bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongYearCardProductEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class YearCardProductAdapter extends BaseAdapter {
	public List<ChimelongYearCardProductEntity> items;

	private Context context;
	private LayoutInflater inflater;

	public YearCardProductAdapter(Context ctx, List<ChimelongYearCardProductEntity> items_) {
		context = ctx;
		items = items_;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Its private fields are still reachable from getView because the holder is an inner class of
	 * the adapter.
	 */
	class YearCardViewHolder {
		private ImageView image;
		private TextView title;
		private TextView price;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChimelongYearCardProductEntity item = items.get(position);
		YearCardViewHolder uiHolder;
		View ui;

		if (null == convertView) {
			uiHolder = new YearCardViewHolder();
			ui = inflater.inflate(ResourceLayouts.item_like_grid, null, false);

			uiHolder.image = (ImageView) ui.findViewById(ViewIds.img);
			// The price goes into the pice_text view and the title into the text view.
			uiHolder.price = (TextView) ui.findViewById(ViewIds.pice_text);
			uiHolder.title = (TextView) ui.findViewById(ViewIds.text);
			ui.setTag(uiHolder);

		} else {
			ui = convertView;
			uiHolder = (YearCardViewHolder) ui.getTag();
		}

		// Image, title and price are rewritten on every bind so recycled cells show the current
		// product.
		ImageLoaderUtils.getInstance().displayImage(item.getImg_url(), uiHolder.image);
		uiHolder.title.setText(item.getTitle());
		uiHolder.price.setText(item.getPrice());

		return ui;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell products apart.
		return 0;
	}

	@Override
	public ChimelongYearCardProductEntity getItem(int position) {
		return items.get(position);
	}
}

/*
 * Binds a mixed list of hotel and scenic-spot entries to rows of an Android list view. getView
 * inflates the row layout only when no recycled view is passed, keeps its four child views in a
 * holder stored as the view's tag, then fills a title, a yen-prefixed price, a fixed type label
 * and an image loaded by URL according to the entry's subtype. getCount, getItem and getItemId all
 * read the same list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.HotelEntity;
import com.zenlator.changlong.entity.HotelScenicEntity;
import com.zenlator.changlong.entity.ScenicEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Raw list handed back to callers by getEntries; every element is cast to HotelScenicEntity,
	 * so any other element type throws a ClassCastException in getView or getItem.
	 */
	private ArrayList entries;

	public ProductListAdapter(Context context, ArrayList entries) {
		this.entries = entries;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		// Only a null view is inflated; a recycled view already carries its holder as the tag,
		// which avoids repeating the findViewById lookups.
		if (view == null) {
			ProductViewHolder holder = new ProductViewHolder();

			View convertView = inflater
					.inflate(ResourceLayouts.product_list_item, null);
			holder.a = (ImageView) convertView
					.findViewById(ViewIds.img);
			holder.b = ((TextView) convertView
					.findViewById(ViewIds.text));
			holder.c = ((TextView) convertView
					.findViewById(ViewIds.pice_text));
			holder.d = ((TextView) convertView
					.findViewById(ViewIds.textView_type));
			convertView.setTag(holder);
			view = convertView;
		}
		ProductViewHolder holder = (ProductViewHolder) view.getTag();

		HotelScenicEntity entity = (HotelScenicEntity) entries.get(position);
		if (entity instanceof HotelEntity) {
			holder.b.setText(((HotelEntity) entries.get(position)).getTitle());
			// Hotels show their initial price and scenic entries their plain price, each after a ¥
			// sign.
			holder.c.setText("¥"
					+ StringUtils.formatNumberString(((HotelEntity) entries
							.get(position)).getInit_price()));
			holder.d.setText("酒店");
			ImageLoaderUtils.getInstance().displayImage(
					((HotelEntity) entries.get(position)).getImg_url(),
					holder.a);
		} else if (entity instanceof ScenicEntity) {
			holder.b.setText(((ScenicEntity) entries.get(position)).getTitle());
			holder.c.setText("¥"
					+ StringUtils.formatNumberString(((ScenicEntity) entries
							.get(position)).getPrice()));
			holder.d.setText("门票");
			ImageLoaderUtils.getInstance().displayImage(
					((ScenicEntity) entries.get(position)).getImg_url(),
					holder.a);
		}
		return view;
	}

	@Override
	public HotelScenicEntity getItem(int position) {
		return (HotelScenicEntity) entries.get(position);
	}

	public List getEntries() {
		return entries;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	class ProductViewHolder {
		ImageView a;
		TextView b;
		TextView c;
		TextView d;
	}

	@Override
	public long getItemId(int postion) {
		// The position itself serves as the item id.
		return postion;
	}
}

/*
 * Supplies a grid or list with one cell per Goods item, showing its image, name and price. Cells
 * are inflated once and then recycled. The view holder built on first inflation is stored as the
 * view's tag, so later binds skip the findViewById lookups and only rewrite the three fields.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongGoodsWapper.Goods;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {

	/**
	 * Public, and read directly by getCount, getItem and getView. The adapter has no setter, so a
	 * caller that replaces or mutates this list must call notifyDataSetChanged itself for the grid
	 * to follow.
	 */
	public List<Goods> items;

	private Context context;
	private LayoutInflater inflater;

	class GoodsViewHolder {
		public ImageView image;
		public TextView name;
		public TextView price;
	}

	public GoodsGridAdapter(Context ctx, List<Goods> items_) {
		context = ctx;
		items = items_;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Goods getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Goods item = items.get(position);
		GoodsViewHolder goodsViewHolder;
		View ui;

		if (null == convertView) {
			goodsViewHolder = new GoodsViewHolder();
			ui = inflater.inflate(ResourceLayouts.item_goods_grid, null, false);
			goodsViewHolder.image = (ImageView) ui.findViewById(ViewIds.img);
			goodsViewHolder.name = (TextView) ui.findViewById(ViewIds.goods_text);
			goodsViewHolder.price = (TextView) ui.findViewById(ViewIds.goods_price);
			ui.setTag(goodsViewHolder);

		} else {
			ui = convertView;
			goodsViewHolder = (GoodsViewHolder) ui.getTag();
		}
		// All three fields are set on every bind, which overwrites whatever a recycled cell showed
		// for its previous item.
		ImageLoaderUtils.getInstance().displayImage(item.getImg_url(), goodsViewHolder.image);
		goodsViewHolder.name.setText(item.getGoods_name());
		goodsViewHolder.price.setText(item.getPrice());

		return ui;
	}

}

/*
 * Feeds a grid of goods cells, each showing a remotely loaded image, the goods name and its price.
 * The caller's list is used directly as the data source. Cells are recycled through a holder kept
 * in the view's tag, so view lookups run only when a cell is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongGoodsEntity.OtherGoods;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class OtherGoodsAdapter extends BaseAdapter {

	private Context context;

	public List goods;

	private LayoutInflater inflater;

	public OtherGoodsAdapter( Context context, List goods) {
		this.context = context;
		this.goods = goods;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}



	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public OtherGoods getItem(int num) {
		return (OtherGoods) goods.get(num);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		View goodsView = null;
		final OtherGoods entity = (OtherGoods) goods
				.get(position);
		// Only a null convertView inflates item_goods_other_grid and caches its three child views;
		// a recycled cell reuses the tagged holder.
		if (convertView == null) {
			holder = new GoodsViewHolder();
			goodsView = inflater.inflate(
					ResourceLayouts.item_goods_other_grid,
					null, false);
			holder.image = (ImageView) goodsView
					.findViewById(ViewIds.img);
			holder.titleText = (TextView) goodsView
					.findViewById(ViewIds.goods_text);
			holder.priceText =  (TextView) goodsView
					.findViewById(ViewIds.goods_price);
			goodsView.setTag(holder);
		} else {
			goodsView = convertView;
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// Image, name and price are set on every call, so a recycled cell never shows the previous
		// item's data.
		ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(),
				holder.image );
		holder.titleText.setText(entity.getGoods_name());
		holder.priceText.setText (entity.getPrice ());
		return goodsView;
	}

	class GoodsViewHolder {
		public ImageView image;
		public TextView titleText;
		public TextView priceText ;

	}

}

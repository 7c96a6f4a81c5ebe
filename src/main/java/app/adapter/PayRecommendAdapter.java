/*
 * Shows payment-success recommendations as rows with an image, a tag and a product name. A view
 * holder is created only when a row is first inflated, and it is kept as the view's tag. Every
 * bind, whether fresh or recycled, reads the holder back from the tag and rewrites all three
 * fields.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongPayResEntity.PaySuccessRecomment;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class PayRecommendAdapter extends BaseAdapter {

	private List<PaySuccessRecomment> recommends;

	private LayoutInflater inflater;
	
	public PayRecommendAdapter(Context context, List<PaySuccessRecomment> recommends) {
		this.recommends = recommends;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(ResourceLayouts.item_pay_recomment_layout, null);
			PayRecommendViewHolder holder = new PayRecommendViewHolder();
			holder.image = (ImageView) convertView.findViewById(ViewIds.img);
			holder.name = (TextView) convertView.findViewById(ViewIds.product_name);
			holder.tag = (TextView) convertView.findViewById(ViewIds.textView_type);
			convertView.setTag(holder);
		}
		// Read from the tag for both fresh and recycled views, so a single code path binds both.
		PayRecommendViewHolder holder = (PayRecommendViewHolder) convertView.getTag();

		PaySuccessRecomment recommend = recommends.get(position);
		ImageLoaderUtils.getInstance().displayImage(recommend.getImg(), holder.image);
		holder.tag.setText(recommend.getProduct_tag());
		holder.name.setText(recommend.getProduct_name());
		return convertView;
	}

	class PayRecommendViewHolder {
		ImageView image;
		TextView tag;
		TextView name;
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public PaySuccessRecomment getItem(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they change if the list is reordered.
		return position;
	}

}

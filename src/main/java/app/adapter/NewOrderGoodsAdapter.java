/*
 * Builds one row per ordered goods entry for a ListBaseAdapter subclass, inflating a fresh layout
 * on every createView call and using the items, inflater and context the parent provides. Each row
 * shows the image, name, attribute, delivery text, quantity, subtotal and an optional pickup
 * address. Tapping the image opens the goods details screen with the entry's goods_id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.ChimelongGoodsDetailsActivity;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.entity.NewOrderGoodsEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class NewOrderGoodsAdapter extends ListBaseAdapter {

	public NewOrderGoodsAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View createView(int position) {
		// The cast requires every element of items to be a NewOrderGoodsEntity.
		final NewOrderGoodsEntity goods = (NewOrderGoodsEntity) items.get(position);
		RelativeLayout view = (RelativeLayout) inflater.inflate(ResourceLayouts.new_order_goods_detail_item, null);

		View top_view = view.findViewById(ViewIds.top_view);
		// Only the first row hides its top spacer; because each call inflates a new view, every
		// other row keeps the layout's default.
		if (position == 0) {
			top_view.setVisibility(View.GONE);
		}
		SelectableRoundedImageView layout_img = (SelectableRoundedImageView) view.findViewById(ViewIds.layout_img);
		TextView text = (TextView) view.findViewById(ViewIds.text);
		TextView date_text = (TextView) view.findViewById(ViewIds.date_text);
		TextView date_lab = (TextView) view.findViewById(ViewIds.date_lab);
		TextView number_text = (TextView) view.findViewById(ViewIds.number_text);
		TextView sub_price_text = (TextView) view.findViewById(ViewIds.sub_price_text);
		TextView show_date_text = (TextView) view.findViewById(ViewIds.show_date_text);
		TextView self_address =(TextView) view.findViewById(ViewIds.self_address);
		LinearLayout address_layout =(LinearLayout) view.findViewById(ViewIds.self_address_layout);
		view.findViewById(ViewIds.btn_view);

        ImageLoaderUtils.getInstance().displayImage(goods.getImg_url(), layout_img, ImageLoaderUtils.displayOptions);
		text.setText(goods.getGoods_name());
		// A blank attribute name shows the placeholder "无" instead of an empty value; both
		// branches make the label and the value visible.
		if (StringUtils.isBlank(goods.getAttr_name())) {
			date_lab.setVisibility(View.VISIBLE);
			date_text.setVisibility(View.VISIBLE);
			date_text.setText("无");
		} else {
			date_lab.setVisibility(View.VISIBLE);
			date_text.setVisibility(View.VISIBLE);
			date_text.setText(goods.getAttr_name());
		}
		show_date_text.setText(goods.getExpress());
		number_text.setText(goods.getNumber());
		// The subtotal is parsed as a double first, so a null or non-numeric sub_price throws and
		// no row is returned.
		sub_price_text.setText("¥" + StringUtils.formatWithPattern(Double.parseDouble(goods.getSub_price()), "########0.00"));
		this.items.size();
		// The pickup address block appears only when self_address is not blank, and the text is
		// prefixed with "自取地址：".
		if(StringUtils.isNotBlank(goods.getSelf_address())){
			self_address.setText("自取地址："+goods.getSelf_address());
			address_layout.setVisibility(View.VISIBLE);
		}else{
			address_layout.setVisibility(View.GONE);
		}
		
		layout_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ChimelongGoodsDetailsActivity.class);
				intent.putExtra("goods_id",goods.getGoods_id());
				context.startActivity(intent);
			}
		});
		
		return view;
	}

}

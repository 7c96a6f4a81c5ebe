/*
 * Shows a list of orders, with each row binding an order entity to images, text, a status-colored
 * label, action buttons and a price line built from spans. Taps on the cancel, pay and delete
 * buttons go through small listener objects to an optional SapOrderListItemListener set with
 * setListener. A tap on the row goes to that listener's detail callback or, if none is set, opens
 * ChimelongSapOrderDetailActivity with the order's increment id. removeOrder and updateOrder edit
 * the backing list in place and call notifyDataSetChanged so the list redraws.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.SpanBuilder;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.SapOrderListItemListener;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class SapOrderListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private SapOrderListItemListener listener;
	/**
	 * Raw list shared with callers through getOrders; every element is cast to
	 * ChimelongSapOrderListItemEntity, and getCount needs the list to be non-null.
	 */
	private List orders;

	private Context context;

	public List getOrders() {
		return orders;
	}

	public SapOrderListAdapter(Context context, List orders) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.orders = orders;
	}

	/**
	 * When a listener is set, it takes over the row tap entirely; otherwise the detail screen is
	 * started from the adapter's context with the order's increment id as the extra.
	 */
	private void onOrderClick(ChimelongSapOrderListItemEntity entity, View v) {
		if (this.listener != null) {
			this.listener.onDetailClick(entity);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, ChimelongSapOrderDetailActivity.class);
			intent.putExtra("increment_id", entity.getIncrement_id());

			context.startActivity(intent);
		}
	}


	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public ChimelongSapOrderListItemEntity getItem(int position) {
		return (ChimelongSapOrderListItemEntity) orders.get(position);
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	public void setListener(SapOrderListItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Fills up to totalPoint of the four thumbnail slots in order, loading imgs[i] with rounded
	 * corners into slot i+1 and making that slot visible. The caller caps the count at 4 and calls
	 * this only for two or more images, so imgs always holds at least totalPoint entries.
	 */
	private void bindImages(List imgs, OrderViewHolder holder, int totalPoint) {
		for (int i = 0; i < totalPoint; i++) {
			String img = (String) imgs.get(i);
			if (i == 0) {
				GlideImageLoader.loadRoundedOutline(context, img, holder.singleImg1, 10);
				holder.singleImg1.setVisibility(View.VISIBLE);
			} else if (i == 1) {
				GlideImageLoader.loadRoundedOutline(context, img, holder.singleImg2, 10);
				holder.singleImg2.setVisibility(View.VISIBLE);
			} else if (i == 2) {
				GlideImageLoader.loadRoundedOutline(context, img, holder.singleImg3, 10);
				holder.singleImg3.setVisibility(View.VISIBLE);
			} else if (i == 3) {
				GlideImageLoader.loadRoundedOutline(context, img, holder.singleImg4, 10);
				holder.singleImg4.setVisibility(View.VISIBLE);
			}
		}
		// The count then decides which slots are set to GONE; for a count of 2, slots three and
		// four are hidden so a recycled row does not show thumbnails from another order.
		if (totalPoint == 4) {
			holder.singleImg1.setVisibility(View.VISIBLE);
			holder.singleImg2.setVisibility(View.VISIBLE);
			holder.singleImg3.setVisibility(View.VISIBLE);
			holder.singleImg4.setVisibility(View.GONE);
		} else if (totalPoint == 3) {
			holder.singleImg1.setVisibility(View.VISIBLE);
			holder.singleImg2.setVisibility(View.VISIBLE);
			holder.singleImg3.setVisibility(View.VISIBLE);
			holder.singleImg4.setVisibility(View.GONE);
		} else if (totalPoint == 2) {
			holder.singleImg1.setVisibility(View.VISIBLE);
			holder.singleImg2.setVisibility(View.VISIBLE);
			holder.singleImg3.setVisibility(View.GONE);
			holder.singleImg4.setVisibility(View.GONE);
		} else if (totalPoint == 1) {
			holder.singleImg1.setVisibility(View.VISIBLE);
			holder.singleImg2.setVisibility(View.GONE);
			holder.singleImg3.setVisibility(View.GONE);
			holder.singleImg4.setVisibility(View.GONE);
		}
	}

	/**
	 * Removes the first element equal to the entity, following List.remove(Object), then redraws;
	 * if no element matches, the list is left unchanged.
	 */
	public void removeOrder(ChimelongSapOrderListItemEntity entity) {
		orders.remove(entity);
		this.notifyDataSetChanged();
	}

	/**
	 * Replaces, at the same index, every element whose increment id equals the given entity's, so
	 * list order is kept. The entity's increment id must not be null because equals is called on
	 * it.
	 */
	public void updateOrder(ChimelongSapOrderListItemEntity entity) {
		for (int i = 0; i < orders.size(); i++) {
			ChimelongSapOrderListItemEntity item = (ChimelongSapOrderListItemEntity) orders.get(i);
			if (entity.getIncrement_id().equals(item.getIncrement_id())) {
				orders.remove(i);
				orders.add(i, entity);
			}
		}

		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChimelongSapOrderListItemEntity entity = (ChimelongSapOrderListItemEntity) orders.get(position);
		// Views are looked up once, when a row is first inflated; later binds reuse the holder
		// taken from the tag.
		if (convertView == null) {
			OrderViewHolder holder = new OrderViewHolder();

			convertView = inflater.inflate(ResourceLayouts.item_sap_chimelong_order_list, null);
			holder.orderStatus = (TextView) convertView.findViewById(ViewIds.order_status);
			holder.orderNumber = (TextView) convertView.findViewById(ViewIds.order_number);
			holder.hotelPeriodText = (TextView) convertView.findViewById(ViewIds.order_hotel_period_text);
			holder.orderDate = (TextView) convertView.findViewById(ViewIds.order_date);
			holder.countText = (TextView) convertView.findViewById(ViewIds.count_text);
			holder.totalLayout = (LinearLayout) convertView.findViewById(ViewIds.total_layout);
			holder.totalLab = (TextView) convertView.findViewById(ViewIds.total_lab);
			holder.totalPointLab = (TextView) convertView.findViewById(ViewIds.total_point_lab);
			holder.totalPoint = (TextView) convertView.findViewById(ViewIds.total_point);
			holder.totalPrice = (TextView) convertView.findViewById(ViewIds.total_price);
			holder.singleItemLayout = (RelativeLayout) convertView.findViewById(ViewIds.single_item_layout);
			holder.singleImg = (ImageView) convertView.findViewById(ViewIds.single_img);
			holder.singleName = (TextView) convertView.findViewById(ViewIds.single_name);
			holder.moreImgLayout = (LinearLayout) convertView.findViewById(ViewIds.more_img_layout);
			holder.singleImg1 = (ImageView) convertView.findViewById(ViewIds.single_img_1);
			holder.singleImg2 = (ImageView) convertView.findViewById(ViewIds.single_img_2);
			holder.singleImg3 = (ImageView) convertView.findViewById(ViewIds.single_img_3);
			holder.singleImg4 = (ImageView) convertView.findViewById(ViewIds.single_img_4);
			holder.cleanOrder = (TextView) convertView.findViewById(ViewIds.clean_order);
			holder.goPay = (TextView) convertView.findViewById(ViewIds.go_pay);
			holder.delOrder = (TextView) convertView.findViewById(ViewIds.del_order);

			//交易完成布局
			holder.orderFinishLayout = (RelativeLayout) convertView.findViewById(ViewIds.order_finish_layout);
			holder.orderFinishNumber = (TextView) convertView.findViewById(ViewIds.order_finish_number);
			holder.orderChannel = convertView.findViewById(ViewIds.order_channel);
			holder.productName = (TextView) convertView.findViewById(ViewIds.product_name);
			holder.productDateTitle = convertView.findViewById(ViewIds.product_date_title);
			holder.productDate = (TextView) convertView.findViewById(ViewIds.product_date);


			//积分
			holder.pointLayout = (LinearLayout) convertView.findViewById(ViewIds.point_layout);
			holder.pointLab = (TextView) convertView.findViewById(ViewIds.point_lab);
			holder.pointValue = (TextView) convertView.findViewById(ViewIds.point_value);


			convertView.setTag(holder);
		}

		OrderViewHolder holder = (OrderViewHolder) convertView.getTag();

		// Two or more images switch to the thumbnail strip, with more than four cut to four.
		// Exactly one image uses the single large image layout, and a blank single URL leaves the
		// image view untouched.
		List imgs = entity.getImgs();
		if (imgs != null) {
			if (imgs.size() > 1) {
				int totalPoint = imgs.size();
				if (totalPoint > 4) {
					totalPoint = 4;
				}
				bindImages(imgs, holder, totalPoint);
				holder.singleItemLayout.setVisibility(View.GONE);
				holder.moreImgLayout.setVisibility(View.VISIBLE);
			} else if (imgs.size() == 1) {
				String img = (String) imgs.get(0);
				if (StringUtils.isNotBlank(img))
					GlideImageLoader.loadRoundedOutline(context, img, holder.singleImg, 10);
				holder.singleItemLayout.setVisibility(View.VISIBLE);
				holder.moreImgLayout.setVisibility(View.GONE);
			}
		}

		if (StringUtils.isNotBlank(entity.getName())) {
			holder.singleName.setText(entity.getName());
		}


		// New listeners are attached on each bind so that a recycled row's buttons act on the
		// order now shown, not the one the row held before.
		holder.cleanOrder.setOnClickListener(new CancelClickListener(entity));
		holder.goPay.setOnClickListener(new PayClickListener(entity));
		holder.delOrder.setOnClickListener(new DeleteClickListener(entity));
		holder.orderStatus.setText(entity.getOrder_status());
		holder.orderNumber.setText(entity.getIncrement_id());
		// A non-blank hotel period is shown wrapped in parentheses, so X becomes (X); otherwise
		// the view is hidden.
		if (StringUtils.isNotBlank(entity.getHotelPeriodText())) {
			holder.hotelPeriodText.setText("(" + entity.getHotelPeriodText() + ")");
			holder.hotelPeriodText.setVisibility(View.VISIBLE);
		} else {
			holder.hotelPeriodText.setVisibility(View.GONE);
		}
		holder.orderDate.setText(entity.getDate_time());
		holder.countText.setText("共" + entity.getNumber() + "件");
		String totalPrice = PriceFormatter.formatPrice(entity.getOrder_money());
		holder.totalPrice.setText(totalPrice);
		holder.totalLab.setText(entity.getMoney_title());
		if (StringUtils.isNotBlank(entity.getOrder_channel())) {
			holder.orderChannel.setText(entity.getOrder_channel());
		}

		//商品名称、使用时间
		if (StringUtils.isNotBlank(entity.getProduct_name())) {
			holder.productName.setText(entity.getProduct_name());
			holder.productName.setVisibility(View.VISIBLE);
			holder.productDateTitle.setPadding(0, 0, 0, 0);
			holder.productDate.setPadding(0, 0, 0, 0);
			// addRule replaces any earlier ALIGN_TOP rule on the count text, so a recycled row
			// switches cleanly between aligning with the product name here and with the single
			// name in the else branch.
			RelativeLayout.LayoutParams countParams = (RelativeLayout.LayoutParams) holder.countText.getLayoutParams();
			countParams.addRule(RelativeLayout.ALIGN_TOP, ViewIds.product_name);
			holder.countText.setLayoutParams(countParams);

		} else {
			// With no product name, the date title and date get 20 pixels of top padding, and the
			// count aligns with the item name instead.
			holder.productDateTitle.setPadding(0, 20, 0, 0);
			holder.productDate.setPadding(0, 20, 0, 0);
			holder.productName.setVisibility(View.GONE);
			RelativeLayout.LayoutParams countParams = (RelativeLayout.LayoutParams) holder.countText.getLayoutParams();
			countParams.addRule(RelativeLayout.ALIGN_TOP, ViewIds.single_name);
			holder.countText.setLayoutParams(countParams);
		}
		if (StringUtils.isNotBlank(entity.getDate())) {
			// 【使用时间】：XXXX年XX月XX日、【入驻时间】：XXXX年XX月XX日、【预约时间】：2023-01-23 22:22
			if (entity.getDate().contains("：")) {
				// The date is split after the first full-width colon, and the colon stays in the
				// title; for example, "AB：CD" gives the title "AB：" and the date "CD". Without
				// that colon, the whole string goes to the date view.
				String productDateTitle = entity.getDate().substring(0, entity.getDate().indexOf("：") + 1);
				String productDateTime = entity.getDate().substring(entity.getDate().indexOf("：") + 1);

				if (!productDateTitle.isEmpty()) {
					holder.productDateTitle.setText(productDateTitle);
					holder.productDate.setText(productDateTime);
				} else {
					holder.productDate.setText(entity.getDate());
				}
			} else {
				holder.productDate.setText(entity.getDate());
			}
			holder.productDateTitle.setVisibility(View.VISIBLE);
			holder.productDate.setVisibility(View.VISIBLE);
		} else {
			holder.productDateTitle.setVisibility(View.GONE);
			holder.productDate.setVisibility(View.GONE);
		}


		//按订单状态显示操作按钮
		int status = entity.getStatus();
		// Button visibility and status color follow the numeric status. Status 1 shows only
		// cancel, in the E83F07 color. Status 2 shows cancel and pay as their flags allow, but
		// only when the channel is not WALK-IN. Statuses 3 and 4 show delete if allowed and use
		// the B3B3B3 color, and status 5 always shows delete. Anything else, including status 2
		// with the WALK-IN channel, hides all three buttons and leaves the text color as it was.
		if (1 == status) {
			holder.cleanOrder.setVisibility(View.VISIBLE);
			holder.goPay.setVisibility(View.GONE);
			holder.delOrder.setVisibility(View.GONE);

			holder.orderStatus.setTextColor(context.getResources().getColor(ColorRes.color_E83F07));
		} else if (2 == status && !"WALK-IN".equals(entity.getChannel())) {
			if (entity.getIs_can_cancel() == 1) {
				holder.cleanOrder.setVisibility(View.VISIBLE);
			} else {
				holder.cleanOrder.setVisibility(View.GONE);
			}
			if (entity.getIs_can_pay() == 1) {
				holder.goPay.setVisibility(View.VISIBLE);
			} else {
				holder.goPay.setVisibility(View.GONE);
			}
			holder.delOrder.setVisibility(View.GONE);
			holder.orderFinishLayout.setVisibility(View.GONE);
			holder.orderStatus.setTextColor(context.getResources().getColor(ColorRes.color_E83F07));
		} else if (4 == status || 3 == status) {
			holder.cleanOrder.setVisibility(View.GONE);
			holder.goPay.setVisibility(View.GONE);
			if (entity.getIs_can_delete() == 1) {
				holder.delOrder.setVisibility(View.VISIBLE);
			} else {
				holder.delOrder.setVisibility(View.GONE);
			}
			holder.orderStatus.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
		} else if (5 == status) {
			holder.cleanOrder.setVisibility(View.GONE);
			holder.goPay.setVisibility(View.GONE);
			holder.delOrder.setVisibility(View.VISIBLE);
			holder.orderFinishLayout.setVisibility(View.GONE);
			holder.orderStatus.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
		} else {
			holder.cleanOrder.setVisibility(View.GONE);
			holder.goPay.setVisibility(View.GONE);
			holder.delOrder.setVisibility(View.GONE);
		}

		// The pay button's label is chosen by is_call_in, whether or not the button is visible.
		if (entity.getIs_call_in() == 1) {
			holder.goPay.setText("去支付");
		} else {
			holder.goPay.setText("去付款");
		}


		// Each bind sets a fresh click handler that captures this row's entity.
		convertView.setOnClickListener(v -> onOrderClick(entity, v));

		//积分

		if (StringUtils.isNotBlank(entity.getPay_integral())) {
			// A non-blank pay_integral shows the points line with its own title and formatted
			// value; otherwise the line is hidden.
			holder.pointLayout.setVisibility(View.VISIBLE);
			holder.pointLab.setText(entity.getIntegral_title());
			holder.pointValue.setText(PriceFormatter.formatPrice(entity.getPay_integral()));
		} else {
			holder.pointLayout.setVisibility(View.GONE);
		}

		// When order_money is not blank, the total label and price set earlier are overwritten
		// below; a blank value hides the whole total line.
		if (StringUtils.isNotBlank(entity.getOrder_money())) {
			holder.totalLayout.setVisibility(View.VISIBLE);
			holder.totalLab.setText(entity.getMoney_title());
			// The point amount and its label appear only when order_money contains 积分, and the
			// amount is formatted from getPayPoint, not from order_money.
			if (entity.getOrder_money().contains("积分")) {
				holder.totalPoint.setVisibility(View.VISIBLE);
				holder.totalPointLab.setVisibility(View.VISIBLE);
				holder.totalPoint.setText(PriceFormatter.format(entity.getPayPoint()));
			}else{
				holder.totalPoint.setVisibility(View.GONE);
				holder.totalPointLab.setVisibility(View.GONE);
			}

			//实付金额+补差价
			SpanBuilder spanBuilder = new SpanBuilder();
			if (entity.getActualPrice() > 0) {
				spanBuilder.appendStyled("\u00A5", new AbsoluteSizeSpan(context.getResources().getDimensionPixelOffset(Dimens.sp_12)));
				spanBuilder.appendStyled(PriceFormatter.format(entity.getActualPrice()));
			}
			if (entity.isPeriodExchangeFlag()) {
				spanBuilder.appendStyled("+");
				spanBuilder.appendStyled("\u00A5", new AbsoluteSizeSpan(context.getResources().getDimensionPixelOffset(Dimens.sp_12)));
				spanBuilder.appendStyled(PriceFormatter.format(entity.getFillDiffPrice()));
			}
			holder.totalPrice.setText(spanBuilder.builder);
			// The point label gets a trailing + only when there is price text after it; for
			// example, an actual price of 0 with no exchange flag leaves the price empty, and the
			// label reads 积分.
			if (StringUtils.isNotBlank(holder.totalPrice.getText().toString())) {
				holder.totalPointLab.setText("积分+");
			} else {
				holder.totalPointLab.setText("积分");
			}

		} else {
			holder.totalLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the row's views, found once per inflated row and reused while the row is recycled.
	 */
	static class OrderViewHolder {

		public TextView orderStatus;
		public TextView orderNumber;
		public TextView hotelPeriodText;
		public TextView orderDate;
		public TextView countText;
		public TextView totalPrice;
		public TextView totalPoint;
		public TextView totalPointLab;

		public TextView orderFinishNumber;
		public RelativeLayout orderFinishLayout;

		public RelativeLayout singleItemLayout;
		public ImageView singleImg;

		public TextView singleName;

		public LinearLayout moreImgLayout;

		public ImageView singleImg1;

		public ImageView singleImg2;

		public ImageView singleImg3;

		public ImageView singleImg4;

		public TextView cleanOrder;

		public TextView goPay;

		public TextView delOrder;
		public LinearLayout totalLayout;
		public TextView totalLab;
		public TextView orderChannel;
		public TextView productName;
		public TextView productDateTitle;
		public TextView productDate;
		public LinearLayout pointLayout;
		public TextView pointLab;
		public TextView pointValue;
	}

	/**
	 * Forwards a cancel tap for the captured order to the adapter's listener; with no listener
	 * set, the tap does nothing. PayClickListener and DeleteClickListener below work the same way
	 * for pay and delete.
	 */
	public class CancelClickListener implements View.OnClickListener {
		private ChimelongSapOrderListItemEntity entity;

		public CancelClickListener(ChimelongSapOrderListItemEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onCancelClick(this.entity);
			}
		}
	}

	public class PayClickListener implements View.OnClickListener {
		private ChimelongSapOrderListItemEntity entity;

		public PayClickListener(ChimelongSapOrderListItemEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onPayClick(this.entity);
			}
		}
	}

	public class DeleteClickListener implements View.OnClickListener {
		private ChimelongSapOrderListItemEntity entity;

		public DeleteClickListener(ChimelongSapOrderListItemEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onDeleteClick(this.entity);
			}
		}
	}
}

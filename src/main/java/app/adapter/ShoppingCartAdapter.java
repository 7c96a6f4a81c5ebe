/*
 * Builds one row view per shopping-cart entry, picking a hotel, scenic or goods layout from the
 * entry's type, and wires the row's controls to change quantity, toggle selection or open a price
 * dialog. Each createView call inflates a new row with no recycling, and the row's listeners
 * capture the cart object and its position. A quantity change updates the entity's number and
 * sub_total, passes it to DBUtilsHelper.updateEntity and calls onRefresh. Selection toggles call
 * onPageSelected and row taps call onItemTap. setListener must run before any row is clicked,
 * because every handler dereferences listener without a null check.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.activity.OrderPriceDialog;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongHotelScenicShoppingCart;
import com.zenlator.changlong.entity.ChimelongOrderPriceEntity;
import com.zenlator.changlong.entity.HotelPriceCalendarEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;
import app.listener.IndexActionListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends PlanListAdapterBase {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set only through setListener and null until then.
	 */
	private IndexActionListener listener;

	public ShoppingCartAdapter(Context context, List items) {
		super();
		this.context = context;
		// items is inherited from PlanListAdapterBase and is filled here rather than by the
		// superclass constructor.
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Dispatches on the type string. "hotel" goes to the hotel row; "scenic", "delicacy" and
	 * "animal" go to the scenic row; "goods" goes to the goods row. Any other type, including
	 * null, returns null, so the caller must cope with a missing view.
	 */
	@Override
	public View createView(final int position) {
		ChimelongHotelScenicShoppingCart cart = (ChimelongHotelScenicShoppingCart)items.get(position);
		String type = cart.getType();
		if("hotel".equals(type)) {
			return createHotelView(position);
		} else if("scenic".equals(type)||"delicacy".equals(type)||"animal".equals(type)) {
			return createScenicView(position);
		} else if("goods".equals(type)) {
			return createGoodsView(position);
		}
		
		return null;
	}

	/**
	 * Hotel row: shows the hotel name, the check-in/check-out dates, the room type, rate and bed
	 * names, the sub_total and the quantity, and attaches the check, tap, quantity and
	 * breakfast-detail listeners.
	 */
	private View createHotelView(final int position) {
		final ChimelongHotelScenicShoppingCart cart = (ChimelongHotelScenicShoppingCart) items.get(position);
		LinearLayout item_plan_hotel_scenic = (LinearLayout) inflater.inflate(ResourceLayouts.item_plan_hotel_scenic, null);
		RelativeLayout select_check = (RelativeLayout) item_plan_hotel_scenic.findViewById(ViewIds.select_check_layout);
		
		final ImageView iv_check = (ImageView) item_plan_hotel_scenic.findViewById(ViewIds.is_check);
		SelectableRoundedImageView img = (SelectableRoundedImageView) item_plan_hotel_scenic.findViewById(ViewIds.cart_img);
		TextView name = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.cart_name);
		TextView date = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.cart_date);
		TextView hotel_name = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.cart_byname);
		final TextView price = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.item_price);
		Button jian = (Button) item_plan_hotel_scenic.findViewById(ViewIds.item_jian);
		final TextView number = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.item_number);
		Button jia = (Button) item_plan_hotel_scenic.findViewById(ViewIds.item_jia);
		final TextView detailText = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.detail_text);
		RelativeLayout check_layout = (RelativeLayout) item_plan_hotel_scenic.findViewById(ViewIds.check_layout);
		// The detail text starts hidden, so its breakfast listener below fires only once something
		// makes it visible.
		detailText.setVisibility(View.GONE);
		ImageLoaderUtils.getInstance().displayImage(cart.getImg_url(), img, ImageLoaderUtils.displayOptions);
		name.setText(cart.getHotel_name());
		// In and out dates are epoch seconds. Multiplying by the long literal 1000l gives
		// milliseconds in long arithmetic, and each date is shown as month and day.
		String jubaostr = "入住/退房日期：" + DateUtils.formatMillis(cart.getIn_date() * 1000l, "MM月dd日") + " ~ " + DateUtils.formatMillis(cart.getOut_date() * 1000l,
				"MM月dd日");
		date.setText(jubaostr);

		hotel_name.setText(cart.getType_name() + " " + cart.getRate_name() + " " + cart.getBed_name());

		// The ########0.00 pattern asks for two fixed decimals and at least one integer digit.
		price.setText(StringUtils.formatWithPattern(cart.getSub_total(), "########0.00"));
		number.setText(cart.getNumber() + "");

		// The icon mirrors the entity's select flag at build time, and the toggle below keeps the
		// icon and the flag in step.
		if (cart.isSelect()) {
			iv_check.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
		} else {
			iv_check.setBackgroundResource(DrawableIds2.checkbox_icon);
		}
		
		// Flips the entity's select flag and swaps the icon to match, then reports the position
		// via onPageSelected. The flag is read from the cart, not the view, so repeated taps
		// alternate.
		check_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isSelect = cart.isSelect();
				if (isSelect) {
					iv_check.setBackgroundResource(DrawableIds2.checkbox_icon);
				} else {
					iv_check.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
				}
				cart.setSelect(!isSelect);
				ShoppingCartAdapter.this.listener.onPageSelected(position);
			}
		});
		// A tap on the row area reports onItemTap with the captured position.
		select_check.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShoppingCartAdapter.this.listener.onItemTap(position);
			}
		});
		// Both quantity buttons share the cart object and the number and price views, so a click
		// updates the entity and the screen without rebuilding the row.
		jian.setOnClickListener(new DecreaseClickListener(cart, number, price, position));
		jia.setOnClickListener(new IncreaseClickListener(cart, number, price, position));
		// Opens the price-calendar dialog for this hotel entry.
		detailText.setOnClickListener(new BreakfastDialogListener(cart));

		return item_plan_hotel_scenic;
	}
	
	/**
	 * Used for scenic, delicacy and animal entries. Shows the park name, a single play date, the
	 * price name and the same quantity and selection controls as the hotel row, with no
	 * detail-text listener.
	 */
	private View createScenicView(final int position) {
		final ChimelongHotelScenicShoppingCart cart = (ChimelongHotelScenicShoppingCart) items.get(position);
		LinearLayout item_plan_hotel_scenic = (LinearLayout) inflater.inflate(ResourceLayouts.item_plan_hotel_scenic, null);
		RelativeLayout select_check = (RelativeLayout) item_plan_hotel_scenic.findViewById(ViewIds.select_check_layout);
		
		final ImageView iv_check = (ImageView) item_plan_hotel_scenic.findViewById(ViewIds.is_check);
		ImageView img = (ImageView) item_plan_hotel_scenic.findViewById(ViewIds.cart_img);
		TextView name = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.cart_name);
		TextView date = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.cart_date);
		TextView park_name = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.cart_byname);
		final TextView price = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.item_price);
		Button jian = (Button) item_plan_hotel_scenic.findViewById(ViewIds.item_jian);
		final TextView number = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.item_number);
		Button jia = (Button) item_plan_hotel_scenic.findViewById(ViewIds.item_jia);
		RelativeLayout check_layout = (RelativeLayout) item_plan_hotel_scenic.findViewById(ViewIds.check_layout);
		String price_name = cart.getPrice_name();
		// When price_name is empty, a label is built from the ticket, category and promo names
		// joined by spaces, e.g. "A", "Adult", "Early" gives "A Adult Early". A null piece appears
		// as the text null.
		if(StringUtils.isEmpty(price_name)) {
			price_name = cart.getTicket_name() + " " + cart.getCate_name() + " " + cart.getPromo_name() ;
		}
		ImageLoaderUtils.getInstance().displayImage(cart.getImg_url(), img, ImageLoaderUtils.displayOptions);
		name.setText(cart.getPark_name());
		// Only the in date is shown, converted from seconds as in the hotel row.
		String jubaostr = "游玩日期：" + DateUtils.formatMillis(cart.getIn_date() * 1000l, "MM月dd日");
		date.setText(jubaostr);

		park_name.setText(price_name);

		price.setText(StringUtils.formatWithPattern(cart.getSub_total(), "########0.00"));
		number.setText(cart.getNumber() + "");

		if (cart.isSelect()) {
			iv_check.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
		} else {
			iv_check.setBackgroundResource(DrawableIds2.checkbox_icon);
		}
		
		select_check.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShoppingCartAdapter.this.listener.onItemTap(position);
			}
		});

		check_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isSelect = cart.isSelect();
				if (isSelect) {
					iv_check.setBackgroundResource(DrawableIds2.checkbox_icon);
				} else {
					iv_check.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
				}
				cart.setSelect(!isSelect);
				ShoppingCartAdapter.this.listener.onPageSelected(position);
			}
		});
		
		jian.setOnClickListener(new DecreaseClickListener(cart, number, price, position));
		jia.setOnClickListener(new IncreaseClickListener(cart, number, price, position));
		return item_plan_hotel_scenic;
	}

	/**
	 * Goods row: shows the goods name, the attribute name as its spec line (or 无, meaning none,
	 * when empty) and the sub_total prefixed with ¥.
	 */
	private View createGoodsView(final int position) {
		final ChimelongHotelScenicShoppingCart cart = (ChimelongHotelScenicShoppingCart) items.get(position);
		LinearLayout item_plan_hotel_scenic = (LinearLayout) inflater.inflate(ResourceLayouts.item_plan_hotel_scenic, null);
		RelativeLayout select_check = (RelativeLayout) item_plan_hotel_scenic.findViewById(ViewIds.select_check_layout);
		
		final ImageView iv_check = (ImageView) item_plan_hotel_scenic.findViewById(ViewIds.is_check);
		ImageView img = (ImageView) item_plan_hotel_scenic.findViewById(ViewIds.cart_img);
		TextView name = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.cart_name);
		TextView date = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.cart_date);
		final TextView price = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.item_price);
		Button jian = (Button) item_plan_hotel_scenic.findViewById(ViewIds.item_jian);
		final TextView number = (TextView) item_plan_hotel_scenic.findViewById(ViewIds.item_number);
		Button jia = (Button) item_plan_hotel_scenic.findViewById(ViewIds.item_jia);
		RelativeLayout check_layout = (RelativeLayout) item_plan_hotel_scenic.findViewById(ViewIds.check_layout);
		
		String price_name = cart.getPrice_name();
		if(StringUtils.isEmpty(price_name)) {
			String ticket_name = cart.getTicket_name();
			String cate_name = cart.getCate_name();
			String promo_name = cart.getPromo_name();
		}
		ImageLoaderUtils.getInstance().displayImage(cart.getImg_url(), img, ImageLoaderUtils.displayOptions);
		name.setText(cart.getGoods_name());
		if(StringUtils.isNotEmpty(cart.getAttr_name())) {
			String jubaostr = "规格：" + cart.getAttr_name();
			date.setText(jubaostr);
		} else {
			String jubaostr = "规格：" + "无";
			date.setText(jubaostr);
		}

		// Here the initial price already carries the ¥ prefix that the quantity listeners also
		// write.
		price.setText("¥" + StringUtils.formatWithPattern(cart.getSub_total(), "########0.00"));
		number.setText(cart.getNumber() + "");

		if (cart.isSelect()) {
			iv_check.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
		} else {
			iv_check.setBackgroundResource(DrawableIds2.checkbox_icon);
		}
		
		select_check.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShoppingCartAdapter.this.listener.onItemTap(position);
			}
		});

		check_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isSelect = cart.isSelect();
				if (isSelect) {
					iv_check.setBackgroundResource(DrawableIds2.checkbox_icon);
				} else {
					iv_check.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
				}
				cart.setSelect(!isSelect);
				ShoppingCartAdapter.this.listener.onPageSelected(position);
			}
		});

		jian.setOnClickListener(new DecreaseClickListener(cart, number, price, position));
		jia.setOnClickListener(new IncreaseClickListener(cart, number, price, position));
		return item_plan_hotel_scenic;
	}
	
	/**
	 * Returns the entry as its BaseEntity supertype, and throws ClassCastException if the element
	 * is not one.
	 */
	public BaseEntity getEntity(int position) {
		return ((BaseEntity)items.get(position));
	}

	/**
	 * Lowers the quantity by one, or hands removal to the listener when the quantity is already 1.
	 */
	private class DecreaseClickListener implements OnClickListener {

		private ChimelongHotelScenicShoppingCart cart;
		private TextView numberView;
		private int position;
		private TextView priceView;
		
		public DecreaseClickListener(ChimelongHotelScenicShoppingCart cart, TextView numberView, TextView priceView, int position) {
			this.cart = cart;
			this.numberView = numberView;
			this.position = position;
			this.priceView = priceView;
		}

		@Override
		public void onClick(View v) {
			int number = cart.getNumber();
			// At quantity 1 the entry is never set to 0. onPageRemoved(position) decides what
			// happens, and nothing is written to the database here.
			if (number == 1) {
				ShoppingCartAdapter.this.listener.onPageRemoved(position);
			} else {
				number--;
				cart.setNumber(number);
				numberView.setText(number+"");
				// sub_total is recomputed as unit price times the new quantity, not by
				// subtracting. E.g. price 120.5 going from 3 to 2 gives 241.0, shown as ¥241.00.
				double price = cart.getPrice() * number;
				cart.setSub_total(price);
				priceView.setText("¥" + StringUtils.formatWithPattern(price, "########0.00"));
				// The updated entity goes to DBUtilsHelper.updateEntity, then the listener is told
				// via onRefresh.
				DBUtilsHelper.updateEntity(cart);
				ShoppingCartAdapter.this.listener.onRefresh();
			}
		}
	}

	/**
	 * Raises the quantity by one unless the cap for this entry's type has been reached.
	 */
	private class IncreaseClickListener implements OnClickListener {

		private ChimelongHotelScenicShoppingCart cart;
		private TextView numberView;
		private int position;
		private TextView priceView;

		public IncreaseClickListener(ChimelongHotelScenicShoppingCart cart, TextView numberView, TextView priceView, int position) {
			this.cart = cart;
			this.numberView = numberView;
			this.position = position;
			this.priceView = priceView;
		}

		@Override
		public void onClick(View v) {
			int number = cart.getNumber();
			String type = cart.getType();
			int tag;
			String msg;

			// Caps come from limit_nums, with 0 meaning a default: 3 for hotel and 5 for scenic.
			// Every other type, including delicacy, animal and goods, uses Integer.MAX_VALUE, so
			// limit_nums is ignored for them. Example: a hotel with limit_nums 0 at quantity 3
			// gives 3 >= 3, so a toast appears and nothing changes.
			int limit_nums = cart.getLimit_nums();
			if ("hotel".equals(type)) {
				tag = limit_nums == 0 ? 3 : limit_nums;
				msg = "该房型超过购买限制";
			} else if ("scenic".equals(type)) {
				tag = limit_nums == 0 ? 5 : limit_nums;
				msg = "该门票超过购买限制";
			} else {
				tag = Integer.MAX_VALUE;
				msg = "该商品超过购买限制";
			}
			if (number >= tag) {
				// The messages say the room type, ticket or item exceeds its purchase limit.
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			} else {
				number++;
				cart.setNumber(number);
				numberView.setText(number+"");
				// Same recomputation as the decrease path: price 120.5 going from 2 to 3 gives
				// 361.5, shown as ¥361.50.
				double price = cart.getPrice() * number;
				cart.setSub_total(price);
				priceView.setText("¥" + StringUtils.formatWithPattern(price, "########0.00"));
				DBUtilsHelper.updateEntity(cart);
				ShoppingCartAdapter.this.listener.onRefresh();
			}
		}
	}

	/**
	 * Parses the cart's price_list JSON into a hotel price calendar and shows an OrderPriceDialog
	 * with per-date prices and a breakfast label.
	 */
	private class BreakfastDialogListener implements OnClickListener {

		private ChimelongHotelScenicShoppingCart cart;

		public BreakfastDialogListener(ChimelongHotelScenicShoppingCart cart) {
			super();
			this.cart = cart;
		}

		/**
		 * Maps each calendar entry to a ChimelongOrderPriceEntity carrying its date and price1, in
		 * array order. An empty array gives an empty list.
		 */
		private List toOrderPrices(HotelPriceCalendarEntity[] priceCalendars) {
			List chimelongOrderPrices = new ArrayList();
			for (int i = 0; i < priceCalendars.length; i++) {
				HotelPriceCalendarEntity priceCalendar = priceCalendars[i];
				ChimelongOrderPriceEntity chimelongOrderPrice = new ChimelongOrderPriceEntity();
				chimelongOrderPrice.setDate(priceCalendar.getDate());
				chimelongOrderPrice.setPrice(priceCalendar.getPrice1());
				chimelongOrderPrices.add(chimelongOrderPrice);
			}
			return chimelongOrderPrices;
		}

		@Override
		public void onClick(View v) {
			HotelPriceCalendarEntity[] priceCalendars = JsonUtils.fromJson(
					cart.getPrice_list(), HotelPriceCalendarEntity[].class);
			String is_breakfast = cart.getIs_breakfast();
			String breakfastDesc = "";
			// is_breakfast "0" gives 不含早 (no breakfast) and "1" gives 含早 (breakfast included). Any
			// other value, or null, leaves the label empty.
			if ("0".equals(is_breakfast)) {
				breakfastDesc = "不含早";
			} else if ("1".equals(is_breakfast)) {
				breakfastDesc = "含早";
			}
			// The dialog is built with the adapter's context and the chimelongDialog style.
			new OrderPriceDialog(context, ResourceStyles.chimelongDialog, toOrderPrices(priceCalendars), breakfastDesc).show();
		}

	}

	/**
	 * Must be called before rows are clicked. Handlers read this field at click time, so a later
	 * call redirects rows that were already built.
	 */
	public void setListener(IndexActionListener listener) {
		this.listener = listener;
	}

}

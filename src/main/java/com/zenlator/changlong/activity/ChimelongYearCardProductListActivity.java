/*
 * Year-card product list screen with three filter headers (city, type, card), a scenic or hotel
 * date bar, and a paged product grid. kindsCallback parses the filter and date configuration into
 * kindsWrapper, selects the type entries for the chosen city, sets the header texts and date bar,
 * and then loads products. Choosing a filter entry in the shared popup or a date in
 * ChimelongCalendarActivity clears the grid and loads again from the first page. productCallback
 * appends each page, and the scroll listener asks for more at the bottom until the last page is
 * reported. Selection state lives in the is_select flags of the kinds entities, so every lookup
 * scans for the entry flagged 1.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.GridViewWithHeaderAndFooter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongYearCardKindsWapper;
import com.zenlator.changlong.entity.ChimelongYearCardKindsWapper.YearCardKindsEntity;
import com.zenlator.changlong.entity.ChimelongYearCardProductEntity;
import com.zenlator.changlong.entity.ChimelongYearCardProductWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.YearCardKindsAdapter;
import app.adapter.YearCardProductAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * Registers itself as the popup's dismiss listener, so closing the popup resets the header
 * indicators. It is also the grid's scroll listener, which drives paging.
 */
public class ChimelongYearCardProductListActivity extends BaseActivity
		implements OnDismissListener, OnScrollListener {

	private LinearLayout innerSelectLayout, cityLayout;
	private ImageView cityImage;
	private TextView cityText;
	private LinearLayout sortLayout;
	private ImageView sortImage;
	private TextView sortText;
	private LinearLayout classLayout;
	private ImageView classImage;
	private TextView classText;
	private GridViewWithHeaderAndFooter productGrid;
	private ListView kindsListView;
	private YearCardKindsAdapter kindsAdapter;
	private PopupWindow popupWindow;
	private YearCardProductAdapter productAdapter;

	private FooterView footerView;

	private String yearCardId, pageTitle;

	private RelativeLayout scenicCalendarLayout, hotelCalendarLayout;
	private TextView scenicDateText;
	private TextView hotelStartDateText;
	private TextView hotelEndDateText;
	private TextView totalText;
	private RelativeLayout hotelStartLayout;
	private RelativeLayout hotelEndLayout;

	private String checkInDate;
	private String checkOutDate;
	private String scenicDate;

	/**
	 * Null until kindsCallback parses a successful response; the filter and calendar branches of
	 * onClick, loadProducts and the date helpers all dereference it, so they depend on that
	 * response having arrived.
	 */
	ChimelongYearCardKindsWapper kindsWrapper;

	/**
	 * Starts empty and is only the popup adapter's first list; showKindsPopup swaps in whichever
	 * filter list is opened.
	 */
	private List kindsItems = new ArrayList();
	private List productItems = new ArrayList();

	/**
	 * Set true when a page reports last_page 1, which stops onScrollStateChanged from loading
	 * more; the kinds listener sets it back to false.
	 */
	private boolean lastPageReached = false;

	/**
	 * Paging values are kept as strings; nextStart is the cursor from the latest product response,
	 * and resetProductList sets it back to "0".
	 */
	private String pageSize = "10";
	private String nextStart = "0";

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_yearcard_product_list;
	}

	public String getPageName() {
		return "";
	}

	/**
	 * 子view初始化
	 */
	@Override
	public void initViews() {
		innerSelectLayout = (LinearLayout) findViewById(ViewIds.inner_select_layout);
		cityLayout = (LinearLayout) findViewById(ViewIds.linear1);
		cityImage = (ImageView) findViewById(ViewIds.city_select_img);
		cityText = (TextView) findViewById(ViewIds.city_select_text);

		sortLayout = (LinearLayout) findViewById(ViewIds.linear2);
		sortImage = (ImageView) findViewById(ViewIds.sort_select_img);
		sortText = (TextView) findViewById(ViewIds.sort_select_text);

		classLayout = (LinearLayout) findViewById(ViewIds.linear3);
		classImage = (ImageView) findViewById(ViewIds.class_select_img);
		classText = (TextView) findViewById(ViewIds.class_select_text);

		productGrid = (GridViewWithHeaderAndFooter) findViewById(ViewIds.chosen_list);
		// Runs before setAdapter, so the spacer header and the loading footer are already in the
		// grid when the adapter is attached.
		initFooter();

		productAdapter = new YearCardProductAdapter(this, productItems);
		productGrid.setAdapter(productAdapter);

		scenicCalendarLayout = (RelativeLayout) findViewById(ViewIds.scenic_calendar_layout);
		hotelCalendarLayout = (RelativeLayout) findViewById(ViewIds.hotel_calendar_layout);
		scenicDateText = (TextView) findViewById(ViewIds.scenic_select_date);
		hotelStartDateText = (TextView) findViewById(ViewIds.hotel_start_date);
		hotelEndDateText = (TextView) findViewById(ViewIds.hotel_end_date);
		totalText = (TextView) findViewById(ViewIds.total);

		hotelStartLayout = (RelativeLayout) findViewById(ViewIds.hotel_start_layout);
		hotelEndLayout = (RelativeLayout) findViewById(ViewIds.hotel_end_layout);
	}

	/**
	 * The three filter headers and the three date layouts all go to onClick, which tells them
	 * apart by view id; hotelEndLayout can be disabled later by updateHotelDates.
	 */
	@Override
	public void bindListeners() {
		cityLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		classLayout.setOnClickListener(this);
		productGrid.setOnScrollListener(this);
		productGrid.setOnItemClickListener(productItemClickListener);
		scenicCalendarLayout.setOnClickListener(this);
		hotelStartLayout.setOnClickListener(this);
		hotelEndLayout.setOnClickListener(this);
	}

	/**
	 * 初始化筛选框点击事件
	 */
	private OnItemClickListener kindsItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter's items are whichever list showKindsPopup gave it, so the flags below
			// change the entities of that kindsWrapper list (or filteredKinds) in place.
			YearCardKindsEntity entity = kindsAdapter.getItem(position);

			List<YearCardKindsEntity> items = kindsAdapter.items;
			// Single-select: every entry is cleared, then each one whose id equals the clicked id
			// is flagged, so duplicate ids would all end up selected.
			for (YearCardKindsEntity yearCardKindsEntity : items) {
				yearCardKindsEntity.setIs_select(0);
				if (yearCardKindsEntity.getId().equals(entity.getId())) {
					yearCardKindsEntity.setIs_select(1);
				}
			}
			// A city or card choice can change which type entries apply, so filteredKinds is
			// rebuilt for the city and, if none of the new entries is flagged, the first one is
			// selected. A type choice keeps the current list.
			if (!entity.getKey().equals("type_id")) {
				rebuildFilteredKinds();
				if (getSelectedFilteredKind() == null && !filteredKinds.isEmpty()) {
					filteredKinds.get(0).setIs_select(1);
				}
			}
			// The selected type decides between the hotel and the scenic date bar; this needs a
			// selected entry in filteredKinds, or updateCalendarLayout gets null.
			updateCalendarLayout(getSelectedFilteredKind());
			updateFilterTexts();
			popupWindow.dismiss();
			// A new filter starts a fresh listing, so the end-of-list flag is cleared before the
			// grid is emptied and reloaded.
			lastPageReached = false;
			resetProductList();
		}
	};

	private OnItemClickListener productItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ChimelongYearCardProductEntity entity = productAdapter
					.getItem(position);
			// Product type is a string here ("1" hotel, "2" ticket, "3" goods). Any other value
			// matches no branch, so the click opens nothing. Each target receives its own extra
			// keys, and a hotel gets the entity id as categoryCode.
			String product_type = entity.getProduct_type();
			Intent intent = new Intent();
			if ("2".equals(product_type)) {// 门票
				intent.setClass(ChimelongYearCardProductListActivity.this,
						ChimelongScenicSingleProductActivity.class);
				intent.putExtra("scenic_id", entity.getProduct_id());
				intent.putExtra("single_id", entity.getId());
				intent.putExtra("in_date", entity.getTravel_date());
				startActivity(intent);
			} else if ("1".equals(product_type)) {// 酒店
				intent.setClass(ChimelongYearCardProductListActivity.this,
						ChimelongNewHotelSingleProductActivity.class);
				intent.putExtra("hotel_id", entity.getProduct_id());
				intent.putExtra("categoryCode", entity.getId());
				intent.putExtra("in_date", entity.getStart_date());
				intent.putExtra("out_date", entity.getEnd_date());
				startActivity(intent);
			} else if ("3".equals(product_type)) {// 商品
				intent.setClass(ChimelongYearCardProductListActivity.this,
						ChimelongGoodsDetailsActivity.class);
				intent.putExtra("goods_id", entity.getId());
				startActivity(intent);
			}
		}
	};
	/**
	 * Type entries whose city_id matches the selected city. It holds the same entity objects as
	 * kindsWrapper.getType(), so their flags survive a rebuild.
	 */
	List<YearCardKindsEntity> filteredKinds = new ArrayList<ChimelongYearCardKindsWapper.YearCardKindsEntity>();

	@Override
	public void onClick(View v) {
		// The base class handles its own views first; the branches below handle only this screen's
		// ids.
		super.onClick(v);
		int id = v.getId();
		if (id == ViewIds.linear1) {
			setFilterSelected(cityImage, cityText, true);
			showKindsPopup(kindsWrapper.getCity());
		} else if (id == ViewIds.linear2) {
			setFilterSelected(sortImage, sortText, true);
			showKindsPopup(filteredKinds);
		} else if (id == ViewIds.linear3) {
			setFilterSelected(classImage, classText, true);
			showKindsPopup(kindsWrapper.getYearcard());
		} else if (id == ViewIds.scenic_calendar_layout) {
			Intent intent = new Intent();
			intent.setClass(this, ChimelongCalendarActivity.class);
			// The scenic calendar opens start_days after now, in milliseconds; the "state" extra
			// and request code 3 pair with the requestCode 3 branch of onActivityResult.
			int start_days = kindsWrapper.getDate().getScenic_date()
					.getStart_days();

			intent.putExtra("start", DateUtils.nowMillis() + start_days * 24L
					* 60 * 60 * 1000);
			intent.putExtra("select", DateUtils.parseDateMillis(checkInDate));
			int limit_days = kindsWrapper.getDate().getScenic_date()
					.getLimit_days();
			// Selectable span: limit_days 60 with start_days 1 gives 59 days; a limit of 0 falls
			// back to 30.
			limit_days = limit_days != 0 ? limit_days - start_days : 30;
			intent.putExtra("range", limit_days);
			intent.putExtra("state", 3);
			startActivityForResult(intent, 3);
		} else if (id == ViewIds.hotel_start_layout) {
			Intent hotelStartIntent = new Intent();
			int start_days = kindsWrapper.getDate().getHotel_date().getStart_days();
			hotelStartIntent.setClass(this, ChimelongCalendarActivity.class);
			int limit_days = kindsWrapper.getDate().getHotel_date().getLimit_days();
			// Hotel check-in span drops one more day so check-out can still fit: limit 90 with
			// start 1 gives 88; a limit of 0 falls back to 89.
			limit_days = limit_days != 0 ? (limit_days - 1 - start_days) : 89;
			hotelStartIntent.putExtra("start", DateUtils.nowMillis() + start_days
					* 24L * 60 * 60 * 1000);
			hotelStartIntent.putExtra("select", DateUtils.parseDateMillis(checkInDate));
			hotelStartIntent.putExtra("range", limit_days);
			hotelStartIntent.putExtra("state", 1);
			startActivityForResult(hotelStartIntent, 4);
		} else if (id == ViewIds.hotel_end_layout) {
			Intent hotelEndIntent = new Intent();
			// A non-zero max stay becomes max minus one, e.g. 7 becomes 6; 0 stays 0.
			int max_days = kindsWrapper.getDate().getHotel_date().getMax_days();
			max_days = max_days != 0 ? (kindsWrapper.getDate().getHotel_date()
					.getMax_days() - 1) : max_days;
			int limit_days = kindsWrapper.getDate().getHotel_date().getLimit_days();
			long checkInTime = DateUtils.parseDateMillis(checkInDate);
			long maxTime = checkInTime + max_days * 24L * 60
					* 60 * 1000;
			long limitTime = DateUtils.nowMillis() + limit_days * 24L * 60 * 60
					* 1000;
			// If the longest stay would pass the booking limit, the range is cut to the days
			// DateUtils.daysBetweenMillis reports between check-in and that limit, minus one.
			// Example: limit 90, check-in 88 days out, max 7 gives maxTime at day 94 ≥ day 90, so
			// it is cut; otherwise the range is the adjusted max_days.
			limit_days = maxTime >= limitTime ? ((int) DateUtils.daysBetweenMillis(
					checkInTime, limitTime) - 1) : max_days;
			hotelEndIntent.setClass(this, ChimelongCalendarActivity.class);
			// The earliest check-out offered is check-in plus span_days.
			hotelEndIntent.putExtra("start",
					DateUtils.parseDateMillis(checkInDate)
							+ kindsWrapper.getDate().getHotel_date()
									.getSpan_days() * 24L * 60 * 60 * 1000);
			hotelEndIntent.putExtra("select", DateUtils.parseDateMillis(checkOutDate));
			hotelEndIntent.putExtra("range", limit_days);
			hotelEndIntent.putExtra("state", 2);
			startActivityForResult(hotelEndIntent, 5);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging only starts when scrolling stops, not for every onScroll frame.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// Footer STATUS_LOADING marks a load in progress, so no second page is requested until it
			// ends.
			if (footerView.getStatus() != FooterView.STATUS_LOADING) {
				// The request only goes out when the last position of the grid is visible and the
				// final page has not been reached.
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
					if (!lastPageReached) {
						loadProducts();
					}
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so any code the base onCreate runs already
		// sees them; headTextView is used only after super returns.
		yearCardId = getIntent().getStringExtra("yearCardId");
		pageTitle = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		headTextView.setText(pageTitle);
		initViewState();

		initKindsPopup();
	}

	private void initViewState() {

	}

	/**
	 * One popup and one ListView serve all three filters; showKindsPopup only changes the
	 * adapter's list before showing.
	 */
	private void initKindsPopup() {
		View kindView;
		kindView = View.inflate(this, ResourceLayouts.chimelong_travels_list_dialog,
				null);
		kindsListView = (ListView) kindView.findViewById(ViewIds.kinds_list);
		View translucentView = kindView.findViewById(ViewIds.translucent_view);

		kindsAdapter = new YearCardKindsAdapter(this, kindsItems);
		kindsListView.setAdapter(kindsAdapter);
		kindsListView.setOnItemClickListener(kindsItemClickListener);

		popupWindow = new PopupWindow(kindView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// With a background drawable and focus set, the popup can close by touching outside or
		// pressing back, and each close goes to onDismiss.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(this);

		// The translucent area below the list closes the popup without changing the selection.
		translucentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 弹出框消失事件
	 */
	@Override
	public void onDismiss() {
		// It does not track which header opened the popup, so all three are reset.
		setFilterSelected(cityImage, cityText, false);
		setFilterSelected(sortImage, sortText, false);
		setFilterSelected(classImage, classText, false);
	}

	/**
	 * A date that is already set (for example one picked from the calendar) is kept. Otherwise it
	 * becomes now plus default_days, e.g. default_days 1 gives tomorrow as yyyy-MM-dd.
	 */
	private void initScenicDate() {
		if (StringUtils.isEmpty(scenicDate)) {
			int default_days = kindsWrapper.getDate().getScenic_date()
					.getDefault_days();
			scenicDate = DateUtils.formatMillis(
					DateUtils.addDaysMillis(DateUtils.nowMillis(),default_days),
					"yyyy-MM-dd");
		}
		scenicDateText.setText(scenicDate);
	}

	/**
	 * Clears the shown rows and rewinds the cursor before loading, so the next page starts from
	 * the beginning.
	 */
	private void resetProductList() {
		productAdapter.items.clear();
		productAdapter.notifyDataSetChanged();
		nextStart = "0";

		loadProducts();
	}

	/**
	 * Every filter popup anchors under cityLayout, so all three open at the same place below the
	 * filter bar.
	 */
	private void showKindsPopup(List items) {
		kindsAdapter.items = items;
		kindsAdapter.notifyDataSetChanged();
		// On API 24 exactly, the popup goes at screen coordinates just below cityLayout's bottom
		// edge; every other version uses showAsDropDown.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)// android 7.0
		{
			int[] location = new int[2];
			cityLayout.getLocationOnScreen(location);
			int y = location[1];
			popupWindow
					.showAtLocation(cityLayout, Gravity.NO_GRAVITY, 0,
							y + cityLayout.getHeight());
		} else {
			popupWindow.showAsDropDown(cityLayout);
		}
	}

	/**
	 * A list with no selected entry shows an empty title rather than failing.
	 */
	private void updateFilterTexts() {
		YearCardKindsEntity cityKind = findSelectedKind(kindsWrapper.getCity());
		YearCardKindsEntity sortKind = findSelectedKind(filteredKinds);
		YearCardKindsEntity classKind = findSelectedKind(kindsWrapper
				.getYearcard());

		setFilterTexts(cityKind != null ? cityKind.getShow_title() : "",
				sortKind != null ? sortKind.getShow_title() : "", classKind != null ? classKind
						.getShow_title() : "");
	}

	/**
	 * Type entries are kept for every flagged city; with single selection that is one city. Type
	 * entries that are never flagged stay unselected until the kinds listener picks one.
	 */
	private void rebuildFilteredKinds() {
		filteredKinds.clear();
		List<YearCardKindsEntity> cityKinds = kindsWrapper.getCity();
		List<YearCardKindsEntity> typeKinds = kindsWrapper.getType();
		for (YearCardKindsEntity cityKind : cityKinds) {
			if (cityKind.getIs_select() == 1) {
				for (YearCardKindsEntity sortKind : typeKinds) {
					if (sortKind.getCity_id().equals(cityKind.getId())) {
						filteredKinds.add(sortKind);
					}
				}
			}
		}
	}

	/**
	 * Reads the id of the selected entry from each of the three filter lists and the product type
	 * of the type entry; each list needs a flagged entry or this dereferences null.
	 */
	private void loadProducts() {
		YearCardKindsEntity cityKind = findSelectedKind(kindsWrapper.getCity());
		YearCardKindsEntity typeKind = findSelectedKind(filteredKinds);
		YearCardKindsEntity yearCardKind = findSelectedKind(kindsWrapper.getYearcard());

		String yearCard = yearCardKind.getId();
		String cityId = cityKind.getId();
		String typeId = typeKind.getId();
		int productType = typeKind.getProduct_type();
	}

	private void setFilterTexts(String cityText, String sortText, String classText) {
		this.cityText.setText(cityText);
		this.sortText.setText(sortText);
		this.classText.setText(classText);
	}

	/**
	 * Switches the indicator drawable and the label colour between the open and closed looks.
	 */
	private void setFilterSelected(ImageView image, TextView text,
			boolean isSelected) {
		if (isSelected) {
			image.setBackgroundResource(DrawableIds.select_true);
			text.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
		} else {
			image.setBackgroundResource(DrawableIds.select_false);
			text.setTextColor(getResources().getColor(
					ColorRes.lab_text_color));
		}
	}

	/**
	 * Returns the first entry flagged 1, or null if none is; the raw list is cast entry by entry,
	 * so it must hold only YearCardKindsEntity.
	 */
	private YearCardKindsEntity findSelectedKind(List items) {
		for (Object object : items) {
			YearCardKindsEntity entity = (YearCardKindsEntity) object;
			if (entity.getIs_select() == 1) {
				return entity;
			}
		}
		return null;
	}

	private YearCardKindsEntity getSelectedFilteredKind() {
		for (YearCardKindsEntity entity : filteredKinds) {
			if (entity.getIs_select() == 1) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * onStart shows the modal loading dialog; onResponse closes it in both the success and the
	 * error branch.
	 */
	private ResponseCallback kindsCallback = new ResponseCallback(this) {
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongYearCardProductListActivity.this,
					"请稍候", true, ChimelongYearCardProductListActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity response) {
			String code = response.code;
			LoadingDialog.dismissCurrent();
			if ("0".equals(code)) {
				kindsWrapper = JsonUtils.parseObject(response.data,
						ChimelongYearCardKindsWapper.class);

				// Order matters here: filteredKinds must be rebuilt before the header texts and
				// calendar bar read it, and the date fields are filled before products load.
				rebuildFilteredKinds();
				updateFilterTexts();
				updateCalendarLayout(getSelectedFilteredKind());
				innerSelectLayout.setVisibility(View.VISIBLE);

				// Both date helpers keep dates that are already set and fill only missing ones
				// from the configured defaults.
				initScenicDate();
				updateHotelDates();
				loadProducts();
			} else {
				Toast.makeText(ChimelongYearCardProductListActivity.this,
						response.message, Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * onStart sets STATUS_LOADING, which blocks onScrollStateChanged from requesting another page
	 * until a response arrives.
	 */
	private ResponseCallback productCallback = new ResponseCallback(this) {
		@Override
		public void onStart() {
			super.onStart();
			// STATUS_LOADING marks the load as running; onResponse sets STATUS_READY, or STATUS_THE_END on the last page.
			footerView.setStatus(FooterView.STATUS_LOADING);
		}

		@Override
		public void onResponse(ChimelongResponseEntity response) {
			String code = response.code;
			// READY is set for every response, including error codes, so a failed page can be
			// retried by scrolling again.
			footerView.setStatus(FooterView.STATUS_READY);
			if ("0".equals(code)) {
				ChimelongYearCardProductWapper wapper = JsonUtils.parseObject(response.data,
						ChimelongYearCardProductWapper.class);
				nextStart = wapper.getNext_start();

				// last_page 0 keeps paging open and 1 shows the end footer and stops paging; any
				// other value leaves the flag unchanged.
				int lastPage = wapper.getLast_page();
				if (lastPage == 0) {
					lastPageReached = false;
				} else if (1 == lastPage) {
					footerView.setStatus(FooterView.STATUS_THE_END);
					lastPageReached = true;
				}

				// Pages are appended, so the list grows across loads until resetProductList clears
				// it.
				productAdapter.items.addAll(wapper.getList());
				productAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Here product_type is an int from the kinds entity: 1 shows the hotel check-in and check-out
	 * bar, and any other value shows the single scenic date.
	 */
	public void updateCalendarLayout(YearCardKindsEntity entity) {
		if (entity.getProduct_type() == 1) {
			scenicCalendarLayout.setVisibility(View.GONE);
			hotelCalendarLayout.setVisibility(View.VISIBLE);
		} else {
			hotelCalendarLayout.setVisibility(View.GONE);
			scenicCalendarLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The footer object is created once, but each call adds a new spacer header and adds the
	 * footer to the grid.
	 */
	private void initFooter() {
		if (footerView == null) {
			footerView = new FooterView(this);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			footerView.setLayoutParams(params);
			footerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}

		// A blank 5dp view used as a top spacer above the first grid row.
		View view = new TextView(this);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				ScreenUtil.dpToPx(this, 5)));
		productGrid.addHeaderView(view);

		productGrid.addFooterView(footerView);
	}

	/**
	 * If either date is missing, check-in is now plus default_days and check-out is that plus
	 * span_days. For example, default 0 and span 1 give today and tomorrow, 1 night, with the
	 * nights counted by DateUtils.daysBetweenStrings.
	 */
	private void updateHotelDates() {
		int default_days = kindsWrapper.getDate().getHotel_date()
				.getDefault_days();
		int span_days = kindsWrapper.getDate().getHotel_date().getSpan_days();
		int show_out_day = kindsWrapper.getDate().getHotel_date()
				.getShow_out_day();

		String start = "", end = "";
		long days = 0;
		if (StringUtils.isEmpty(checkInDate) || StringUtils.isEmpty(checkOutDate)) {
			long inTime = DateUtils.addDaysMillis(DateUtils.nowMillis(), default_days);
			long outTime = inTime + span_days * 24L * 60 * 60 * 1000;
			checkInDate = DateUtils.formatMillis(inTime, "yyyy-MM-dd");
			checkOutDate = DateUtils.formatMillis(outTime, "yyyy-MM-dd");
			start = DateUtils.formatMillis(inTime, "MM-dd");
			end = DateUtils.formatMillis(outTime, "MM-dd");
			days = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);
		} else {
			long inTime = DateUtils.parseDateMillis(checkInDate);
			long outTime = DateUtils.parseDateMillis(checkOutDate);
			start = DateUtils.formatMillis(inTime, "MM-dd");
			end = DateUtils.formatMillis(outTime, "MM-dd");
			days = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);
		}
		String showStart = "入住：" + "<font color=\"#f65e2f\">" + start
				+ "</font>";
		String showEnd = "退房：" + "<font color=\"#f65e2f\">" + end + "</font>";
		// show_out_day 0 disables the check-out picker and greys the text, so check-out follows
		// check-in.
		if (show_out_day == 0) {
			hotelEndLayout.setEnabled(false);
			showEnd = "<font color=\"#999999\">退房：" + end + "</font>";
		} else {
			hotelEndLayout.setEnabled(true);
		}

		hotelStartDateText.setText(StringUtils.fromHtml(showStart));
		hotelEndDateText.setText(StringUtils.fromHtml(showEnd));
		totalText.setText("共" + days + "晚");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			long time = data.getLongExtra("time", 0);
			scenicDate = DateUtils.formatMillis(time, "yyyy-MM-dd");
			scenicDateText.setText(scenicDate);
			resetProductList();
		} else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
			long in = data.getLongExtra("time", 0);
			checkInDate = DateUtils.formatMillis(in, "yyyy-MM-dd");

			int max_days = kindsWrapper.getDate().getHotel_date().getMax_days();
			int show_out_day = kindsWrapper.getDate().getHotel_date()
					.getShow_out_day();
			// When there is no positive max stay, or check-out is fixed, check-out always moves to
			// check-in plus span_days and is shown greyed.
			if (max_days <= 0 || show_out_day == 0) {
				long out = kindsWrapper.getDate().getHotel_date().getSpan_days()
						* 24L * 60 * 60 * 1000 + in;
				checkOutDate = DateUtils.formatMillis(out, "yyyy-MM-dd");
				String endString = "<font color=\"#999999\">退房："
						+ DateUtils.formatMillis(out, "MM-dd") + "</font>";
				hotelEndDateText.setText(StringUtils.fromHtml(endString));

				String showStart = "入住：" + "<font color=\"#f65e2f\">"
						+ DateUtils.formatMillis(in, "MM-dd") + "</font>";
				hotelStartDateText.setText(StringUtils.fromHtml(showStart));

				long days = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);
				totalText.setText("共" + days + "晚");
			} else {
				// A check-in on or after the current check-out pushes check-out to check-in plus
				// span_days.
				if (in >= DateUtils.parseDateMillis(checkOutDate)) {
					long out = kindsWrapper.getDate().getHotel_date().getSpan_days()
							* 24L * 60 * 60 * 1000 + in;
					checkOutDate = DateUtils.formatMillis(out, "yyyy-MM-dd");
					String endString = "退房："
							+ "<font color=\"#f65e2f\">"
							+ DateUtils.formatMillis(out, "MM-dd") + "</font>";
					hotelEndDateText.setText(StringUtils.fromHtml(endString));
				}

				String showStart = "入住：" + "<font color=\"#f65e2f\">"
						+ DateUtils.formatMillis(in, "MM-dd") + "</font>";
				hotelStartDateText.setText(StringUtils.fromHtml(showStart));

				long days = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);

				// A stay longer than max_days collapses to one night. Example: max 7, check-out
				// 06-20, new check-in 06-10 gives 10 nights, so check-out becomes 06-11 and 1
				// night is shown.
				if (days > max_days) {
					long out = in + 24L * 60 * 60 * 1000;
					checkOutDate = DateUtils.formatMillis(out, "yyyy-MM-dd");
					String endString = "退房："
							+ "<font color=\"#f65e2f\">"
							+ DateUtils.formatMillis(out, "MM-dd") + "</font>";
					hotelEndDateText.setText(StringUtils.fromHtml(endString));
					days = 1;
				}
				totalText.setText("共" + days + "晚");
			}
			resetProductList();
		} else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
			// The picked check-out is taken as is; its range was already limited when the calendar
			// was opened.
			long time = data.getLongExtra("time", 0);
			checkOutDate = DateUtils.formatMillis(time, "yyyy-MM-dd");
			String endString = "退房：" + "<font color=\"#f65e2f\">"
					+ DateUtils.formatMillis(time, "MM-dd") + "</font>";
			hotelEndDateText.setText(StringUtils.fromHtml(endString));

			long days = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);
			totalText.setText("共" + days + "晚");
			resetProductList();
		}
	}
}

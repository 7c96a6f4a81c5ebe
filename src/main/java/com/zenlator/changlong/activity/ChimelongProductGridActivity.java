/*
 * Shows a paged list of hotel and ticket products under a header row and a loading footer. The
 * user can filter by kind, cycle a price sort, pick a city from a popup, or search by keyword.
 * Filter choices live in database rows: KindsEntity selected flags and SelectEntity show flags.
 * The activity joins the selected codes into comma-separated strings such as hotelCodes and
 * ticketCodes, and resets them whenever the filters, search or city change. Each fresh load clears
 * the adapter and the page offsets; productCallback then appends each returned page and records
 * the next offsets and the last-page flag, which scrolling checks before asking for more.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.HotelEntity;
import com.zenlator.changlong.entity.HotelScenicEntity;
import com.zenlator.changlong.entity.HotelScenicWapper;
import com.zenlator.changlong.entity.KindsEntity;
import com.zenlator.changlong.entity.KindsWapper;
import com.zenlator.changlong.entity.ScenicEntity;
import com.zenlator.changlong.entity.SelectEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callbacks.ResponseCallback;

/**
 * 长隆产品网格 Activity
 *
 */
@Deprecated
public class ChimelongProductGridActivity extends BaseActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private LinearLayout linear1; // 酒店门票

	private LinearLayout linear2; // 价格排序

	private LinearLayout linear3; // 筛选

	private ImageView img1; // 筛选下拉箭头

	private ImageView priceIv;

	private ImageView img3;

	private TextView tv1; // 筛选标题

	private TextView tv3;

	private ListView productList; // 产品列表的ListView

	private ProductListAdapter productAdapter; // 产品列表的适配器

	private FooterView footerView;

	private View headerView;

	/**
	 * Set in onProductsLoaded when the response marks the last page and cleared in
	 * productCallback.onStart; while true, onScrollStateChanged starts no further loads.
	 */
	private boolean noMoreData; // 已加载到最后一页

	private PopupWindow hotelPopup;

	private PopupWindow ticketPopup;

	private PopupWindow cityPopup;

	private ProductFilterPopup filterPopupHelper;

	private EditText searchInput; // 搜索框

	private TextView tv5;

	private TextView tv6;

	private TextView tv7;

	private ImageView cityArrow; // 城市选择下拉箭头

	private TextView cityText; // 城市选择标题文本

	private RelativeLayout emptyLayout;


	private String productType; // 产品类型

	/**
	 * Next start offsets come from the server response in onProductsLoaded. They go back to 0
	 * before any load that replaces the whole list.
	 */
	private int hotelPage; // 酒店页数

	private int ticketPage; // 门票页数

	private int pageSize = 10; // 分页加载时每页的产品数

	/**
	 * Cycles 0 → 1 → 2 → 0 in togglePriceSort, shown as the default, descending and ascending
	 * price icons.
	 */
	private int priceSortState; // 价格排序的类型

	/**
	 * Read from the "search" intent extra. After the first successful product response the
	 * keyboard is shown once and the flag is cleared.
	 */
	private boolean fromSearch = false;

	/**
	 * Only ever set to true, in onPause. From then on showKeyboard does nothing.
	 */
	private boolean isNotPause = false;

    /**
     * "" stands for all cities. The city popup sets "327" or "329", and initViews turns those two
     * values into titles. onCreate overwrites this with the "cityId" extra, which is null when the
     * extra is absent.
     */
    private String cityId = "";
    private String keyword = "";

	/**
	 * Resets the city arrow whenever the popup closes, both from the onClick toggle and from a tap
	 * outside the focusable popup.
	 */
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			cityArrow.setBackgroundResource(DrawableIds.city_close);
		}
	};

	private View.OnClickListener emptyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

    private View.OnKeyListener keyListener = new View.OnKeyListener()
                    {
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // The keyword is captured on both key-down and key-up, but a search
                            // runs only on key-down with a non-blank keyword. Returning false in
                            // every case lets the EditText handle the key as well.
                            if(keyCode == KeyEvent.KEYCODE_ENTER) {
                                keyword = searchInput.getText().toString().trim();
                                // If the event is a key-down event on the "enter" button
                                if ((event.getAction() == KeyEvent.ACTION_DOWN))
                                {
                                    if (!StringUtils.isBlank(keyword)) {

                                             /*
                                              * hide the soft keyboard after the enter key is pressed
                                              */
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                        // Filters are reset before the reload, so a keyword search
                                        // always starts from the default hotel+ticket selection
                                        // and page 0.
                                        resetFilters();
                                        loadData();
                                        return false;
                                    }

                                }
                            }
                            return false;
                        }
                    };

	/**
	 * The loading dialog opened in onStart stays up on success and is dismissed later in
	 * productCallback.onResponse. On a failure code it is dismissed here and the server message is
	 * toasted.
	 */
	private ResponseCallback kindsCallback = new ResponseCallback(this){

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongProductGridActivity.this,
					"请稍候", true, ChimelongProductGridActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity ChimelongResponseEntity) {
			if ("0".equals(ChimelongResponseEntity.code)) {
				KindsWapper ke = JsonUtils.fromJson(
						ChimelongResponseEntity.data, KindsWapper.class);
				// The kinds must be saved before syncSelectedKinds, because that method reads the
				// selection back from the database to build the code strings used by loadData.
				ChimelongDataUtils.saveKindsWrapper(ke);

                syncSelectedKinds();
 				loadData();
			} else {
                LoadingDialog.dismissCurrent();
				Toast.makeText(ChimelongProductGridActivity.this,
						ChimelongResponseEntity.message, Toast.LENGTH_SHORT).show();
			}
		}
	};

    /**
     * Rebuilds hotelCodes and ticketCodes from the selected KindsEntity rows, then shows or hides
     * the child SelectEntity rows under each key. For example, selected hotel codes "3" and "7"
     * give "3,7" once the trailing comma is dropped.
     */
    private void syncSelectedKinds() {

        List<DbModel> hotelDbModels = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", "hotel_code").and("is_select", "=", true)
                .select("code"));

        StringBuffer ks1 = new StringBuffer();
        for (DbModel dbModel : hotelDbModels) {
            ks1.append(dbModel.getString("code"));
            ks1.append(",");
        }

        // The trailing comma is trimmed here. When no rows match, the field keeps its previous
        // value instead of being cleared.
        if (ks1.length() > 0) {
            hotelCodes = ks1.substring(0, ks1.length() - 1);
        }

        // 门票
        List<DbModel> ticketDbModels = DBUtilsHelper.findAll(
                Selector.from(KindsEntity.class).where("key", "=", "scenic_code").and("is_select", "=", true)
                .select("code"));

        StringBuffer ks2 = new StringBuffer();
        for (DbModel dbModel : ticketDbModels) {
            ks2.append(dbModel.getString("code"));
            ks2.append(",");
        }

        if (ks2.length() > 0) {
            ticketCodes = ks2.substring(0, ks2.length() - 1);

        }

        // Child rows of a key are shown (1) only when that key has codes. Both present shows both,
        // one blank hides that one, and both blank hides both.
        if (StringUtils.isNotBlank(hotelCodes) && StringUtils.isNotBlank(ticketCodes)) {
            updateSelectEntities("hotel_code", 1);
            updateSelectEntities("scenic_code", 1);
        } else {
            if (StringUtils.isBlank(hotelCodes) && StringUtils.isNotBlank(ticketCodes)) {
                updateSelectEntities("hotel_code", 0);
                updateSelectEntities("scenic_code", 1);
            } else
            {
                if (StringUtils.isBlank(ticketCodes) && StringUtils.isNotBlank(hotelCodes)) {
                    updateSelectEntities("scenic_code", 0);
                    updateSelectEntities("hotel_code", 1);
                } else
                {
                    updateSelectEntities("scenic_code", 0);
                    updateSelectEntities("hotel_code", 0);
                }

            }
        }

    }

    /**
     * resetPagingState sets four of these to "0", matching the code "0" rows that
     * resetKindSelection marks selected. applyFilters and syncSelectedKinds replace them with
     * comma-joined selected codes.
     */
    private String hotelCodes = "";
	private String ticketCodes = "";
	private String bedCodes = "";
	private String tpTypes = "";
	private String tcTypes = "";

	/**
	 * Puts paging, filter codes and the sort back to their defaults without touching the database
	 * or the list.
	 */
	private void resetPagingState(){
		hotelPage = 0;
		ticketPage = 0;
		hotelCodes = "0";
		ticketCodes = "0";
		tpTypes = "0";
		bedCodes = "0";
		tcTypes = "";
		priceSortState = 0;
	}

	/**
	 * The database selection is reset first, then the fields, then the visible list, price icon
	 * and title. Search and city changes call this before loadData so the new request starts from
	 * page 0 with default filters.
	 */
	private void resetFilters() {
		resetKindSelection(
				"hotel_code", "scenic_code", "tp_type", "bed_code");
		resetPagingState();

		productAdapter.getEntries().clear();
		productAdapter.notifyDataSetChanged();
		priceIv.setBackgroundResource(DrawableIds.price_default);
		tv1.setText("酒店+门票");
	}

	public void initData() {
	}

    private ResponseCallback productCallback = new ResponseCallback(this){

        // STATUS_LOADING marks a request as running; onScrollStateChanged reads it to avoid overlapping
        // loads.
        @Override
        public void onStart() {
                super.onStart();
                // noMoreData is cleared for every new request, so a reload after reaching the last
                // page can page again.
                noMoreData = false;
                emptyLayout.setVisibility(View.GONE);
                footerView.setStatus(FooterView.STATUS_LOADING);
        }

        @Override
        public void onResponse(ChimelongResponseEntity ChimelongResponseEntity) {
                // The dialog may have been opened by kindsCallback. The footer returns to READY
                // even on an error code, so scrolling can retry.
                LoadingDialog.dismissCurrent();
                footerView.setStatus(FooterView.STATUS_READY);

                if ("0".equals(ChimelongResponseEntity.code)) {
                        // Shows the keyboard once, for an activity opened from search, after its
                        // first successful result.
                        if(fromSearch ){
                            showKeyboard();
                            fromSearch = false;
                        }
                        HotelScenicWapper hotelScenicWapper = JsonUtils.fromJson(
                                        ChimelongResponseEntity.data, HotelScenicWapper.class);
                        onProductsLoaded(hotelScenicWapper);
                } else {
                        Toast.makeText(ChimelongProductGridActivity.this,
                                        ChimelongResponseEntity.message, Toast.LENGTH_SHORT).show();
                }
        }

    };

	private void loadData() {
	}

    /**
     * Posts the toggle to the UI thread and skips it once the activity has been paused.
     */
    private void showKeyboard() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isNotPause)
                    return;

                InputMethodManager inputManager = (InputMethodManager) searchInput
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

    private void onProductsLoaded(HotelScenicWapper hotelScenicWapper) {
		// Stores the server's next start offsets for the following page request.
		hotelPage = hotelScenicWapper.getHotel_next_start();
		ticketPage = hotelScenicWapper.getScenic_next_start();
		int lastPage = hotelScenicWapper.getLast_page();

		List<HotelEntity> hotelList = hotelScenicWapper.getHotel_list();
		List<ScenicEntity> ticketList = hotelScenicWapper.getScenic_list();

		// Hotels are appended before tickets, so a page with 3 hotels and 2 tickets adds 5 rows
		// with the hotels first. Null lists add nothing.
		if (hotelList != null) {
			productAdapter.getEntries().addAll(hotelList);
		}
		if (ticketList != null) {
			productAdapter.getEntries().addAll(ticketList);
		}
		productAdapter.notifyDataSetChanged();

        // The count covers every page loaded so far, so the empty layout appears only when no page
        // has returned any rows.
        if(productAdapter.getEntries().size() == 0)
        {
            emptyLayout.setVisibility(View.VISIBLE);
        }else
        {
            emptyLayout.setVisibility(View.GONE);
        }

		// A lastPage of 1 marks the final page. The footer shows STATUS_THE_END only when there are
		// rows, because the empty layout already covers the case with none.
		if (1 == lastPage) {
			noMoreData = true;
			if (productAdapter.getEntries().size() != 0) {
				footerView.setStatus(FooterView.STATUS_THE_END);
			}
		}
	}

	private void onCitySelected(String text) {
		// The popup is closed first. The caller has already set cityId for the request that
		// loadData sends.
		if (cityPopup.isShowing()) {
			cityPopup.dismiss();
		}
		resetFilters();
		cityText.setText(text);
		loadData();
	}

    /**
     * Tab 0 is the hotel/ticket kind popup and tab 1 is the filter popup, both anchored under
     * linear1. Each popup is built once and then reused. If the other popup is showing, the first
     * tap only dismisses it and resets its icon, and a second tap opens the requested one.
     */
    private void toggleFilterPopup(int tabType) {
        filterPopupHelper.setTabType(tabType);
        if (tabType == 0) {
            if (hotelPopup == null) {
                // With no stored filters the method returns and leaves hotelPopup null, so the
                // next tap tries to build it again.
                List list0 = ChimelongDataUtils.loadSelectedFilters();
                if (list0 == null || list0.size() == 0) {
                    return;
                }
                filterPopupHelper.setEntities(list0);
                hotelPopup = filterPopupHelper.createPopup();
                if (ticketPopup != null && ticketPopup.isShowing()) {
                    ticketPopup.dismiss();
                    setFilterIconState(img3, tv3, false);
                } else {
                    setFilterIconState(img1, tv1, true);
                    hotelPopup.showAsDropDown(linear1, 0, 1);
                }
            } else {
                if (!hotelPopup.isShowing()) {

                    if (ticketPopup != null && ticketPopup.isShowing()) {
                        ticketPopup.dismiss();
                        setFilterIconState(img3, tv3, false);

                    } else {
                        setFilterIconState(img1, tv1, true);

                        filterPopupHelper.setPopupWindow(hotelPopup);
                        filterPopupHelper.refreshTab(tabType);
                        hotelPopup.showAsDropDown(linear1, 0, 1);
                    }
                } else {
                    setFilterIconState(img1, tv1, false);
                    hotelPopup.dismiss();
                }
            }
        } else if (1 == tabType) {
            if (ticketPopup == null) {


                // Both codes non-blank gives "all", only hotel codes gives "hotel", and anything
                // else gives "scenic", including both blank. After resetFilters both hold "0",
                // which counts as non-blank, so the type is "all".
                String type = "all";
                if (StringUtils.isNotBlank(hotelCodes) && StringUtils.isNotBlank(ticketCodes)) {
                    type = "all";
                } else if (StringUtils.isNotBlank(hotelCodes) && StringUtils.isBlank(ticketCodes)) {
                    type = "hotel";
                } else {
                    type = "scenic";
                }
                // Only a null list stops here; an empty list still builds the popup, unlike tab 0.
                List list1 = ChimelongDataUtils.loadPendingSelects(type);
                if (list1 == null) {
                    return;
                }

                filterPopupHelper.setEntities(list1);
                ticketPopup = filterPopupHelper.createPopup();
                if (hotelPopup != null && hotelPopup.isShowing()) {
                    hotelPopup.dismiss();
                    setFilterIconState(img1, tv1, false);
                } else {
                    setFilterIconState(img3, tv3, true);
                    ticketPopup.showAsDropDown(linear1, 0, 1);
                }
            } else {
                if (!ticketPopup.isShowing()) {
                    if (hotelPopup != null && hotelPopup.isShowing()) {
                        setFilterIconState(img1, tv1, false);
                        hotelPopup.dismiss();
                    } else {
                        setFilterIconState(img3, tv3, true);

                        filterPopupHelper.setPopupWindow(ticketPopup);
                        filterPopupHelper.refreshTab(tabType);
                        ticketPopup.showAsDropDown(linear1, 0, 1);
                    }
                } else {
                    setFilterIconState(img3, tv3, true);
                    ticketPopup.dismiss();
                }
            }
        }
    }

	/**
	 * Sets the title from the keys present in the map and stores which child rows are shown. A map
	 * with neither key leaves the title and rows unchanged.
	 */
	private void updateHotelScenicTitle(Map sMap) {
		boolean hasHotel = sMap.containsKey("hotel_code");
		boolean hasTicket = sMap.containsKey("scenic_code");


		if (hasHotel && hasTicket) {
			tv1.setText("酒店+门票");
			updateSelectEntities("hotel_code", 1);
			updateSelectEntities("scenic_code", 1);
		} else {
			if (hasHotel && !hasTicket) {
				tv1.setText("酒店");
				updateSelectEntities("scenic_code", 0);
				updateSelectEntities("hotel_code", 1);
			} else if (!hasHotel && hasTicket) {
				tv1.setText("门票");
				updateSelectEntities("scenic_code", 1);
				updateSelectEntities("hotel_code", 0);
			}
		}
	}

	/**
	 * true gives the selected icon with the violet text colour; false restores the default icon
	 * and colour.
	 */
	private void setFilterIconState(ImageView img, TextView tv, boolean isSelected) {
		if (isSelected) {
			img.setBackgroundResource(DrawableIds.select_true);
			tv.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
		} else {
			img.setBackgroundResource(DrawableIds.select_false);
			tv.setTextColor(getResources().getColor(ColorRes.lab_text_color));
		}
	}

	private void togglePriceSort() {
		// Each press moves to the next sort state, restarts from page 0, sets the matching icon
		// and empties the visible list.
		switch (priceSortState) {
			case 0:
				priceSortState = 1;
				hotelPage = 0;
				ticketPage = 0;
				loadData();
				priceIv.setBackgroundResource(DrawableIds.price_desc);
				productAdapter.getEntries().clear();
				productAdapter.notifyDataSetChanged();
				break;
			case 1:
				priceSortState = 2;
				hotelPage = 0;
				ticketPage = 0;
				loadData();
				priceIv.setBackgroundResource(DrawableIds.price_asc);
				productAdapter.getEntries().clear();
				productAdapter.notifyDataSetChanged();
				break;
			case 2:
				priceSortState = 0;
				hotelPage = 0;
				ticketPage = 0;
				loadData();
				priceIv.setBackgroundResource(DrawableIds.price_default);
				productAdapter.getEntries().clear();
				productAdapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * The header sits at list position 0, so adapter positions shift by one, which onItemClick
	 * undoes. initViews calls this before setAdapter. The views are created only once, but every
	 * call adds them to the list again.
	 */
	private void addHeaderAndFooter(){
		if(footerView == null){
			footerView = new FooterView(this);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			footerView.setLayoutParams(layoutParams);
			footerView.setOnClickListener(emptyClickListener);
		}
		if(headerView == null){
			headerView  = LayoutInflater.from(this).inflate(ResourceLayouts.chimelong_view_head, null);
		}

		productList.addHeaderView(headerView);
		productList.addFooterView(footerView);
	}

	/**
	 * All three city options route to this activity's onClick. A 100dp-wide popup with a
	 * transparent background and focus set can be closed by an outside tap, which triggers
	 * dismissListener.
	 */
	private void initCityPopup(){
		View popView = LayoutInflater.from(this).inflate(
                ResourceLayouts.city_select, null);
		tv5 = (TextView) popView.findViewById(ViewIds.all);
		tv6 = (TextView) popView.findViewById(ViewIds.gz);
		tv7 = (TextView) popView.findViewById(ViewIds.zh);

		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);
		tv7.setOnClickListener(this);

		cityPopup = new PopupWindow(popView,
				ScreenUtil.dpToPx(this, 100),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		cityPopup.setBackgroundDrawable(new PaintDrawable(
				android.R.color.transparent));
		cityPopup.setFocusable(true);
		cityPopup.setOnDismissListener(dismissListener);
	}

	/**
	 * 如果点击的是EditText区域，不需要隐藏键盘；如果找到的focus不是EditText，隐藏键盘
	 */
	public boolean isOutsideEditText(View v, MotionEvent ev){
		// Returns true only for an EditText when the touch lies strictly outside its window
		// bounds. For example, an EditText at (20,100) sized 200×40 counts as inside for 20<x<220
		// and 100<y<140, so a touch at (250,120) returns true. A null or non-EditText focus
		// returns false.
		if (v != null && v instanceof EditText) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			boolean result = !(ev.getX() > left && ev.getX() < right
					&& ev.getY() > top && ev.getY() < bottom);
			return result;
		}
		return false;
	}

	/**
	 * The adapter is created and the header and footer are added before setAdapter. The city title
	 * relies on cityId already being set in onCreate.
	 */
	@Override
	public void initViews() {
		linear1 = (LinearLayout) findViewById(ViewIds.linear1);
		img1 = (ImageView) findViewById(ViewIds.hotel_scenic_select_img);
		tv1 = (TextView) findViewById(ViewIds.hotel_scenic_select_text);

		linear2 = (LinearLayout) findViewById(ViewIds.linear2);
		priceIv = (ImageView) findViewById(ViewIds.price_iv);

		linear3 = (LinearLayout) findViewById(ViewIds.linear3);
		img3 = (ImageView) findViewById(ViewIds.select_iv);
		tv3 = (TextView) findViewById(ViewIds.tv3);

		productList = (ListView) findViewById(ViewIds.product_list);

		productAdapter = new ProductListAdapter(this,new ArrayList<HotelScenicEntity>());
		addHeaderAndFooter();
		productList.setAdapter(productAdapter);

		searchInput = (EditText) findViewById(ViewIds.search_input);

		cityArrow = (ImageView) findViewById(ViewIds.city_select_img);
		cityText = (TextView) findViewById(ViewIds.city_text);
		// Any other cityId, including "" and null, keeps the layout's default title.
		if("327".equals(cityId)){
			cityText.setText("广州长隆");
		}else if("329".equals(cityId)){
			cityText.setText("珠海长隆");
		}

		emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);
	}

	@Override
	public void bindListeners() {
		productList.setOnScrollListener(this);
		linear1.setOnClickListener(this);
		linear2.setOnClickListener(this);
		linear3.setOnClickListener(this);
		productList.setOnItemClickListener(this);
		cityText.setOnClickListener(this);
		searchInput.setOnKeyListener(this.keyListener);
	}

	/*
	 * 隐藏键盘
	 * (non-Javadoc)
	 * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused EditText,
		// and the event is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return super.dispatchTouchEvent( ev );
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return this.onTouchEvent(ev);
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_product_grid;
	}

	/**
	 * City options set cityId before onCitySelected, so the reload uses the new city. Tapping the
	 * title toggles the popup together with the arrow icon.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.linear1) {
			toggleFilterPopup(0);
		} else if (id == ViewIds.linear2) {
			togglePriceSort();
		} else if (id == ViewIds.linear3) {
			toggleFilterPopup(1);
		} else if (id == ViewIds.all) {
			cityId = "";
			onCitySelected("全部城市");
		} else if (id == ViewIds.zh) {
			cityId = "329";
			onCitySelected("珠海长隆");
		} else if (id == ViewIds.gz) {
			cityId = "327";
			onCitySelected("广州长隆");
		} else if (id == ViewIds.city_text) {
			if (cityPopup.isShowing()) {
				cityPopup.dismiss();
				cityArrow.setBackgroundResource(DrawableIds.city_close);
			} else {
				cityArrow.setBackgroundResource(DrawableIds.city_open);
				cityPopup.showAsDropDown(cityText, 0, -ScreenUtil.dpToPx(this, 10));
			}
		} else if (id == ViewIds.back) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Intent extras are read before super.onCreate so that cityId is set by the time initViews
		// runs. tv1 is set after super.onCreate, when the views exist.
		fromSearch = getIntent().getBooleanExtra("search",false);
		productType = getIntent().getStringExtra("type");
		cityId = getIntent().getStringExtra("cityId");
		super.onCreate(savedInstanceState);

		filterPopupHelper = new ProductFilterPopup(this);

		initData();

		tv1.setText("酒店+门票");

		initCityPopup();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header view added in addHeaderAndFooter, so adapter item i sits at
		// list position i + 1. Tapping the header itself is ignored.
		if (position < 1) {
			return;
		}
		// Hotels match only the exact HotelEntity class, while tickets match ScenicEntity or any
		// subclass. Items of any other type open nothing.
		HotelScenicEntity hotelOrTicket = productAdapter
				.getItem(position - 1);

		if (hotelOrTicket.getClass().equals(HotelEntity.class)) {
			HotelEntity hotelEntity = (HotelEntity) hotelOrTicket;
			Intent intent = new Intent();
			intent.setClass(this, ChimelongNewHotelSingleProductActivity.class);
			intent.putExtra("hotel_id", hotelEntity.getHotel_id());
			intent.putExtra("categoryCode",hotelEntity.getId());
			startActivity(intent);
		} else if(hotelOrTicket instanceof ScenicEntity)
		{
			ScenicEntity ticketEntity = (ScenicEntity)hotelOrTicket;
			Intent intent = new Intent();
			intent.setClass(this, ChimelongScenicSingleProductActivity.class);
			intent.putExtra("scenic_id", ticketEntity.getScenic_id());
			intent.putExtra("single_id",ticketEntity.getId());
			startActivity(intent);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This loads the next page only when scrolling stops with the footer, the last row, in
		// view. STATUS_LOADING is set in productCallback.onStart while a request runs, so this check
		// stops a second request from starting. noMoreData stops requests after the last page.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& !noMoreData
				&& footerView.getStatus() != FooterView.STATUS_LOADING) {
			loadData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any later showKeyboard call from opening the keyboard.
		isNotPause = true;
	}

	/**
	 * Tab 1 first clears the hotel and ticket codes and sets the title and child rows from the
	 * map's keys. Every code string is then rebuilt from the selected KindsEntity rows. When
	 * nothing is selected, tcTypes becomes "", but the other strings keep their previous values.
	 */
	public void applyFilters(int tabType, Map sMap) {

		if (tabType == 1) {
            hotelCodes = "";
            ticketCodes = "";


			updateHotelScenicTitle(sMap);
		}


		List<KindsEntity> hotelDbModels = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", "hotel_code").and("is_select", "=", true)
		);
		if (hotelDbModels != null && hotelDbModels.size() > 0) {
			hotelCodes = joinKindCodes(hotelDbModels);
            // joinKindCodes leaves a trailing comma, so one character is cut off. The list is
            // non-empty here, so the string is never empty.
            hotelCodes = hotelCodes.substring(0, hotelCodes.length() - 1);
		}

        List<KindsEntity> ticketDbModels = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", "scenic_code").and("is_select", "=", true)
        );
        if (ticketDbModels != null && ticketDbModels.size() > 0) {
            ticketCodes = joinKindCodes(ticketDbModels);
            ticketCodes = ticketCodes.substring(0, ticketCodes.length() - 1);
        }


		List<KindsEntity> tcTypeModels = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", "tc_type").and("is_select", "=", true)
		);
		if (tcTypeModels != null && tcTypeModels.size() > 0) {
			tcTypes = joinKindCodes(tcTypeModels);
            tcTypes = tcTypes.substring(0, tcTypes.length() - 1);
		} else {
            tcTypes = "";
		}


		List<KindsEntity> tpTypeModels = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", "tp_type").and("is_select", "=", true)
		);
		if (tpTypeModels != null && tpTypeModels.size() > 0) {
			tpTypes = joinKindCodes(tpTypeModels);
            tpTypes = tpTypes.substring(0, tpTypes.length() - 1);
		}



		List<KindsEntity> bedCodeModels = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", "bed_code").and("is_select", "=", true)
		);
		if (bedCodeModels != null && bedCodeModels.size() > 0) {
			bedCodes = joinKindCodes(bedCodeModels);
            bedCodes = bedCodes.substring(0, bedCodes.length() - 1);
		}

        // The list is emptied and the offsets reset, so the filtered request replaces the rows
        // instead of appending.
        productAdapter.getEntries().clear();
        productAdapter.notifyDataSetChanged();

		hotelPage = 0;
		ticketPage = 0;
		// Unlike keyListener, the keyword is not trimmed here.
		keyword = searchInput.getText().toString();
		loadData();
	}

	/**
	 * 恢复筛选按钮的默认颜色
	 */
	public void resetFilterColors() {
		// Puts both filter tabs back to the unselected icon and the default text colour.
		img1.setBackgroundResource(DrawableIds.select_false);
		img3.setBackgroundResource(DrawableIds.select_false);

		tv1.setTextColor(getResources().getColor(ColorRes.lab_text_color));
		tv3.setTextColor(getResources().getColor(ColorRes.lab_text_color));
	}

	/**
	 * Joins the codes in list order with a comma after each, so "1" and "5" give "1,5,". An empty
	 * list gives "", so callers pass only non-empty lists before trimming.
	 */
	private String joinKindCodes(List<KindsEntity> dbModels) {
		StringBuffer joinString = new StringBuffer();
		for(int i = 0; i < dbModels.size() ; i++){
			joinString.append(dbModels.get(i).getCode()).append(",");
		}
		return joinString.toString();
	}

	/**
	 * 更新子条件
	 * @param parentKey 父key
	 * @param isShow 是否显示
	 */
	private void updateSelectEntities(String parentKey , int isShow){
		// Sets isShow on every SelectEntity row with state "2" under parentKey, writing one
		// database update per row.
		List<SelectEntity> selectEntities = DBUtilsHelper.findAll(Selector.from(SelectEntity.class).where("state" , "=" , "2")
						.and("parent_key", "=", parentKey)
		);
		for(SelectEntity se : selectEntities){
			se.setIsShow(isShow);
			DBUtilsHelper.updateEntity(se);
		}
	}


	/**
	 * Shows every SelectEntity row and deselects every KindsEntity row. Then, for each given key,
	 * it selects that key's code "0" row where one exists. A null SelectEntity result returns
	 * before any kind is changed.
	 */
	private void resetKindSelection(String...parentKeys){
		List<SelectEntity> selectEntities = DBUtilsHelper.findAll(SelectEntity.class);
		if(selectEntities == null){
			return;
		}

		for(int i = 0; i < selectEntities.size(); i++){
			//设置子条件全选
			SelectEntity se = selectEntities.get(i);
			se.setIsShow(1);
			DBUtilsHelper.updateEntity(se);
		}

		List<KindsEntity> kindsEntities = DBUtilsHelper.findAll(KindsEntity.class);
		for(int i = 0; i < kindsEntities.size(); i++){

			//取消父条件
			KindsEntity kindsEn = kindsEntities.get(i);
			kindsEn.setIs_selected(false);
            DBUtilsHelper.updateEntity(kindsEn);
		}

		// These are the rows that match the "0" codes resetPagingState writes into the filter
		// strings.
		for(int i = 0 ; i < parentKeys.length ; i++ ){

			KindsEntity se = DBUtilsHelper.getEntityFirst(Selector.from(KindsEntity.class).where("key", "=", parentKeys[i])
					.and("code", "=", "0")
			);
			if(se != null ) {
				se.setIs_selected(true);
				DBUtilsHelper.updateEntity(se);
			}
		}
	}



}

/*
 * Runs a points-mall screen with a header banner, a horizontal date strip, a two-tab filter bar
 * (company or departure place, and product type) and a two-column product grid, all inside a
 * pull-to-refresh NestedScrollView. exchangeCallback parses the screen configuration into
 * exchangeSelect, and showExchangeInfo builds the banner, the date strip and the filter labels
 * from it. productCallback fills the grid one page at a time, driven by the shared pageNum and
 * hasMore fields. Each filter change (date chip, calendar result, company, product type) resets
 * pageNum to "1" and hasMore to false, then calls clearListIfFirstPage.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.adapter.CLMemberProductNewAdapter;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.StaggeredtemDecoration;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLCompanyListEntity;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLExchangeSelectEntity;
import com.zenlator.changlong.entity.CLOptionListEntity;
import com.zenlator.changlong.entity.CLProductTypeOptionListEntity;
import com.zenlator.changlong.entity.ChimelongMemberProductEntity;
import com.zenlator.changlong.entity.ChimelongMemberProductWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.CompanyListAdapter;
import app.adapter.OptionListAdapter;
import app.adapter.ProductTypeAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * Activity whose filters are companyCode, productTypeCode and startDateString, and whose paging
 * state is pageNum and hasMore; those fields are shared by the popups, the date strip, the scroll
 * listener and the product callback.
 */
@Deprecated
public class CLMemberExchangeActivity extends BasePtrClassicActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnItemClickListener {
	/**
	 * Auto-turn period in milliseconds passed to banner.startTurning, used both when the banner is
	 * refreshed and on resume.
	 */
	private static int bannerInterval = 5000;
	protected LinearLayout innerSelectLayout;// 内层 选中城市/出发地的布局
	protected LinearLayout fixedSelectLayout;// 外层 选中城市/出发地的布局
	protected LinearLayout selectLayout;
	protected RelativeLayout topBar;
	private final String logTag = getClass().getSimpleName();
	private String title;
	private int imgh;// 选择栏上方图片的高度
	private ChimelongUserEntity user;
	private CLExchangeSelectEntity exchangeSelect;
	private RelativeLayout emptyLayout;
	private TextView emptyMsg;
	private NestedScrollView nestedScrollView;
	// recycler
	private RecyclerView recyclerView;
	private List<ChimelongMemberProductEntity> productList = new ArrayList<ChimelongMemberProductEntity>();

	private CLMemberProductNewAdapter productAdapter;

	/**
	 * Page to load next, kept as a string: "1" marks the first page, which replaces the grid
	 * instead of appending to it; later values come from the server's next_page.
	 */
	private String pageNum = "1";
	private String companyCode = "";
	private String productTypeCode = "";
	private FooterView footerView;

	private ConvenientBanner banner;
	private List<CLExchangeSelectEntity.BannerEntity> bannerList;
	// date
	private LinearLayout dateSelectLayout;
	private HorizontalScrollView horizontalScrollView;
	private String startDateString;
	/**
	 * Reusable entry describing a date picked from the calendar; updateCustomDateItem rewrites its
	 * labels and request date each time.
	 */
	private CLDateSelectEntity defaultDate = new CLDateSelectEntity();
	/**
	 * Gate for loading more pages: set true only when a product response says more pages remain,
	 * and cleared before every load so one scroll-to-bottom cannot start two loads.
	 */
	private boolean hasMore = false;

	private LinearLayout headRightLayout;
	private LinearLayout selectLayout1;
	private TextView selectText1;
	private ImageView selectImg1;
	private LinearLayout selectLayout2;
	private TextView selectText2;
	private ImageView selectImg2;

	private PopupWindow companyPopup;
	private PopupWindow productTypePopup;
	private OptionListAdapter optionAdapter;
	private CompanyListAdapter companyAdapter;

	private ProductTypeAdapter productTypeAdapter;
	private List<CLOptionListEntity> optionList;
	private List<CLCompanyListEntity> companyList;
	private List<CLProductTypeOptionListEntity> productTypeList;
	/**
	 * Index of the option row whose product types are loaded when a child company is tapped;
	 * onCompanyItemClick and showCompanyPopup set it.
	 */
	private int selectedCompanyIndex;
	/**
	 * List instance bound to the banner in initBanner; extractBannerUrls refills this same list,
	 * so the banner sees new URLs without being rebound.
	 */
	private List<String> bannerImageUrls = new ArrayList<String>();

	/**
	 * Lambda wrapper so bindListeners can register onScrollChanged with the NestedScrollView.
	 */
	private NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
		onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
	};
	/**
	 * 已确认选中的公司/出发地索引，打开popup时据此恢复高亮。
	 * 在确认选择（点击城市/出发地）时更新。
	 */
	private int committedOptionIndex = 0;

	/**
	 * 当前popup中正在预览的公司/出发地索引，确认选择时写入committedOptionIndex。
	 */
	private int pendingOptionIndex = 0;

	// 响应回调
	private ResponseCallback exchangeCallback = new ResponseCallback(this) {
		// On code "0" the data is parsed into exchangeSelect and the whole screen is rebuilt; any
		// other code only shows the server message in a toast.
		@Override
		public void onResponse(ChimelongResponseEntity response) {
			String code = response.code;
			// Dismissed before the code is checked so the loading dialog closes on both success
			// and failure.
			LoadingDialog.dismissCurrent();
			if ("0".equals(code)) {
				exchangeSelect = JsonUtils.parseObject(response.data, CLExchangeSelectEntity.class);
				showExchangeInfo();
			} else {
				Toast.makeText(CLMemberExchangeActivity.this, response.message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onStart() {
			// Hides the empty view and shows a blocking "please wait" dialog while the
			// configuration loads.
			super.onStart();
			emptyLayout.setVisibility(View.GONE);
			LoadingDialog.showLoading(CLMemberExchangeActivity.this, "请稍候", true, CLMemberExchangeActivity.this);
		}

	};

	/**
	 * Handles one page of products and updates the footer, the empty view and the paging fields.
	 */
	private ResponseCallback productCallback = new ResponseCallback(this) {
		@Override
		public void onResponse(ChimelongResponseEntity response) {
			// Ends the pull-to-refresh animation whatever the result.
			ptrLayout.refreshComplete();
			String code = response.code;
			// The footer goes back to its idle status (STATUS_NORMAL) here; onStart had set it to the loading
			// status (STATUS_LOADING), and the branches below may set the end status.
			footerView.setStatus(FooterView.STATUS_NORMAL);
			if ("0".equals(code)) {
				ChimelongMemberProductWapper wapper = JsonUtils.parseObject(response.data, ChimelongMemberProductWapper.class);
				// The first page replaces the grid; later pages are appended to the adapter's own
				// list and the whole adapter is notified.
				if ("1".equals(pageNum)) {
					productAdapter.refreshData(wapper.getList());
				} else {
					productAdapter.getData().addAll(wapper.getList());
					productAdapter.notifyDataSetChanged();
				}

				// Example: total 3 and current 3 ends paging; total 5 and current 2 sets hasMore
				// and takes next_page as pageNum; total 0 ends paging even though current may
				// differ.
				int current_page = wapper.getCurrent_page();
				int total_page = wapper.getTotal_page();
				// A total of 0 means no results at all; both that case and reaching the last page
				// stop paging and switch the footer to its end status (STATUS_THE_END).
				if (total_page == current_page || total_page == 0) {
					hasMore = false;
					footerView.setStatus(FooterView.STATUS_THE_END);
				} else {
					hasMore = true;
					pageNum = wapper.getNext_page();
					footerView.setStatus(FooterView.STATUS_NORMAL);
				}

				// An empty grid after a successful load shows the empty view and drops the end
				// marker from the footer.
				if (productAdapter.getData().size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					footerView.setStatus(FooterView.STATUS_NORMAL);
				} else {
					emptyLayout.setVisibility(View.GONE);
				}

			} else {
				// A failed first page shows the server message in the empty view; a failed later
				// page keeps the loaded items and only shows a toast.
				if ("1".equals(pageNum)) {
					emptyMsg.setText(response.message);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(CLMemberExchangeActivity.this, response.message, Toast.LENGTH_LONG).show();
				}
				footerView.setStatus(FooterView.STATUS_NORMAL);
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			// Starting any product load hides the empty view and shows the footer's loading state.
			emptyLayout.setVisibility(View.GONE);
			footerView.setStatus(FooterView.STATUS_LOADING);

		}
	};

	@Override
	public int getLayoutId() {
		return ResourceLayouts.cl_member_home;
	}

	@Override
	public String getTitleText() {
		return title;
	}

	@Override
	public View getContentView() {
		return findViewById(ViewIds.nsv);
	}

	@Override
	public PtrClassicFrameLayout createPtrLayout() {
		return (PtrClassicFrameLayout) findViewById(ViewIds.rotate_header_web_view_frame);
	}

	@Override
	public boolean shouldAutoRefresh() {
		return false;
	}

	@Override
	public void initViews() {
		emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);
		emptyMsg = (TextView) findViewById(ViewIds.empty_msg);
		dateSelectLayout = (LinearLayout) findViewById(ViewIds.date_select_layout);
		horizontalScrollView = (HorizontalScrollView) findViewById(ViewIds.horizontal_scroll_view);
		// 其他选择
		headRightLayout = (LinearLayout) findViewById(ViewIds.head_right_layout);

		selectLayout1 = (LinearLayout) findViewById(ViewIds.select_layout_1);
		selectText1 = (TextView) findViewById(ViewIds.select_text_1);
		selectImg1 = (ImageView) findViewById(ViewIds.select_img_1);
		selectLayout2 = (LinearLayout) findViewById(ViewIds.select_layout_2);
		selectText2 = (TextView) findViewById(ViewIds.select_text_2);
		selectImg2 = (ImageView) findViewById(ViewIds.select_img_2);
		innerSelectLayout = (LinearLayout) findViewById(ViewIds.inner_select_layout);
		fixedSelectLayout = (LinearLayout) findViewById(ViewIds.fixed_select_layout);
		selectLayout = (LinearLayout) findViewById(ViewIds.select_layout);
		topBar = (RelativeLayout) findViewById(ViewIds.top_bar);
		recyclerView = (RecyclerView) findViewById(ViewIds.recycler_view_member_product);
		// Two-column grid with 2 dp spacing converted to pixels for the current screen density.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		recyclerView.addItemDecoration(new StaggeredtemDecoration(ScreenUtil.dpToPx(this, 2.0F)));
		productAdapter = new CLMemberProductNewAdapter(productList);
		recyclerView.setAdapter(productAdapter);
		// Turns off the list's own nested scrolling so the outer NestedScrollView scrolls the
		// whole page, and the bottom check in onScrollChanged can drive paging.
		recyclerView.setNestedScrollingEnabled(false);
		nestedScrollView = (NestedScrollView) findViewById(ViewIds.nsv);
		banner = (ConvenientBanner) findViewById(ViewIds.convenientBanner);
	}

	@Override
	public void bindListeners() {
		emptyLayout.setOnClickListener(this);
		headRightLayout.setOnClickListener(this);
		selectLayout1.setOnClickListener(this);
		selectLayout2.setOnClickListener(this);
		nestedScrollView.setOnScrollChangeListener(scrollListener);
		productAdapter.setOnItemClickListener(this);
	}

	public void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts from the first page; without a configuration yet it asks for
		// the configuration instead of clearing the grid.
		pageNum = "1";
		hasMore = false;
		if (exchangeSelect == null) {
			requestExchangeInfo();
		} else {
			clearListIfFirstPage();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Request code 3 matches openCalendar; the result's "selectStartDate" becomes the
				// active date and the list restarts from the first page.
				case 3:
					startDateString = data.getStringExtra("selectStartDate");
					updateCustomDateItem();
					pageNum = "1";
					hasMore = false;
					clearListIfFirstPage();
					break;
				default:
			}
		}
	}

	@Override
	public void onBackPressed() {
		AnalyticsHelper.onAction(context, "app_points_mall_navigator_back_click");
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.back) {
			AnalyticsHelper.onAction(context, "app_points_mall_navigator_back_click");
			finish();
		} else if (id == ViewIds.head_right_layout) {
			// Opens the exchange-rule URL in the external-link page; this tab is made visible only
			// when showExchangeInfo finds a non-empty rule.
			Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
			intent.putExtra("redirect_url", exchangeSelect.getExchange_rule());
			intent.putExtra("title", "积分规则");
			intent.putExtra("show_share", false);
			startActivity(intent);
			TrackUtils.showToastMessage("积分商城-规则");
		} else if (id == ViewIds.select_layout_1) {
			// Scrolls so the filter bar reaches the threshold used by onScrollChanged, making it
			// stick under the top bar; the 200 ms delay lets the smooth scroll move the bar before
			// the popup anchors to selectLayout1.
			nestedScrollView.smoothScrollTo(0, (int) (innerSelectLayout.getY() - topBar.getHeight() + imgh));
			nestedScrollView.postDelayed(()->{
				showCompanyPopupFromTab();
			}, 200);
		} else if (id == ViewIds.select_layout_2) {
			nestedScrollView.smoothScrollTo(0, (int) (innerSelectLayout.getY() - topBar.getHeight() + imgh));
			nestedScrollView.postDelayed(()->{
				showProductTypePopupFromTab();
			}, 200);
		} else if (id == ViewIds.loading_empty_layout) {
			// Tapping the empty view clears the grid when paging is on the first page.
			clearListIfFirstPage();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "积分商城";
		title = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		initBanner();
		user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		requestExchangeInfo();
		initCompanyPopup();
		initProductTypePopup();
		initFooter();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

		// Product type picks the target screen through LinkRouter, and the current start date
		// travels with the product so the detail page opens on the same day.
		ChimelongMemberProductEntity product = productAdapter.getItem(position);
		Intent intent = LinkRouter.buildProductIntent(this, product.getProduct_type());
		intent.putExtra("single_id", product.getProduct_id());
		intent.putExtra("restaurant_type", product.getProduct_type());
		intent.putExtra("from_page", "member_exchange");
		intent.putExtra("is_point", 1);
		intent.putExtra("in_date", startDateString);
		startActivity(intent);
		TrackUtils.showToastMessage(product.getClick());

		// Analytics values pass through nullToEmpty, so a missing field is sent as an empty string
		// and not as null.
		HParams params = new HParams();
		params.setParams("company_name", StringUtils.nullToEmpty(product.getCompany_name()));
		params.setParams("company_code", StringUtils.nullToEmpty(product.getCompany_code()));
		params.setParams("product_name", StringUtils.nullToEmpty(product.getProduct_name()));
		params.setParams("booking_date", StringUtils.nullToEmpty(startDateString));
		params.setParams("product_type", StringUtils.nullToEmpty(product.getProduct_type()));
		params.setParams("product_code", StringUtils.nullToEmpty(product.getProduct_code()));
		AnalyticsHelper.onActionWithValue(context, "app_points_mall_index_product_click", 1, params);
	}

	@Override
	public void onLoadMoreRequested() {
		// Runs only while another page is known to exist; hasMore is cleared first so repeated
		// bottom hits wait for the next response.
		if (hasMore) {
			hasMore = false;
			footerView.setStatus(FooterView.STATUS_LOADING);
			clearListIfFirstPage();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		banner.stopTurning();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-turning restarts only when the banner holds more than one page, matching
		// refreshBanner.
		if (banner != null && banner.getmDatas().size() > 1) {
			banner.startTurning(bannerInterval);
		}
	}

	@Override
	public void onItemClick(int position) {
		CLExchangeSelectEntity.BannerEntity bannerItem = bannerList.get(position);
		// Only banners with is_link equal to 1 open a page, but every banner tap is logged.
		if (bannerItem.getIs_link() == 1) {
			Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
			intent.putExtra("redirect_url", bannerItem.getUrl());
			startActivity(intent);
			TrackUtils.showToastMessage(bannerItem.getClick());
		}
		HParams params = new HParams();
		params.setParams("app_open_top_banner_name", StringUtils.nullToEmpty(bannerItem.getTitle()));
		AnalyticsHelper.onActionWithValue(context, "app_points_mall_index_top_banner_click", 1, params);

	}

	private void requestExchangeInfo() {
	}

	// ==================== Inner Helpers ====================

	private BannerImageHolder createBannerHolder() {
		return new BannerImageHolder(this);
	}

	private void onCompanyPopupDismiss() {
		// Resets the tab arrow to its closed icon whenever the company popup closes, by any route.
		selectImg1.setImageResource(DrawableIds.city_close);
	}

	private void onCompanyTranslucentClick(View v) {
		companyPopup.dismiss();
	}

	private void onProductTypeTranslucentClick(View v) {
		productTypePopup.dismiss();
	}

	private void onProductPopupDismiss() {
		selectImg2.setImageResource(DrawableIds.city_close);
	}

	private void showCompanyPopupFromTab() {
		// Opens the company popup with the option list from the loaded configuration, so
		// exchangeSelect must already be set.
		showCompanyPopup(exchangeSelect.getCompany_option().getOption_list());
	}

	private void showProductTypePopupFromTab() {
		showProductTypePopup();
	}

	private void initFooter() {
		// Footer used by productCallback and onLoadMoreRequested to show the normal, loading and
		// end states; it must exist before any product response arrives.
		footerView = new FooterView(this);
		productAdapter.addFooterView(footerView);
	}

	/**
	 * 底部popup选择公司/出发地
	 */
	private void initCompanyPopup() {
		// Creates the option, company and product-type lists that the popups' adapters wrap; all
		// three start empty.
		optionList = new ArrayList<CLOptionListEntity>();
		companyList = new ArrayList<CLCompanyListEntity>();
		productTypeList = new ArrayList<CLProductTypeOptionListEntity>();
		View popView = View.inflate(this, ResourceLayouts.cl_select_pop_1, null);
		View translucentView = popView.findViewById(ViewIds.translucent_view);
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		companyPopup = new PopupWindow(popView, width, height);
		// A transparent background plus focusable lets the popup receive touches and be dismissed
		// by tapping outside it; the translucent area inside the layout also closes it.
		companyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		companyPopup.setFocusable(true);
		companyPopup.setOnDismissListener(()->{
			onCompanyPopupDismiss();
		});
		translucentView.setOnClickListener((v)->{
			onCompanyTranslucentClick(v);
		});
		ListView ListView1 = (ListView) popView.findViewById(ViewIds.parent_list);
		ListView ListView2 = (ListView) popView.findViewById(ViewIds.child_list);

		optionAdapter = new OptionListAdapter(this, optionList);
		companyAdapter = new CompanyListAdapter(this, companyList);
		ListView1.setAdapter(optionAdapter);
		ListView2.setAdapter(companyAdapter);
		// The left list picks an option (preview only) and the right list picks a company within
		// it (commits the choice).
		ListView1.setOnItemClickListener((parent, view, position, id)->{
			onCompanyItemClick(parent, view, position, id);
		});
		ListView2.setOnItemClickListener((parent, view, position, id)->{
			onCompanyChildClick(parent ,view , position, id);
		});
	}

	/**
	 * 底部popup选择产品分类
	 */
	private void initProductTypePopup() {
		// Product-type popup with a single list; its contents are filled on first show or whenever
		// a company is chosen.
		View v = View.inflate(this, ResourceLayouts.cl_select_pop_2, null);
		View translucentView = v.findViewById(ViewIds.translucent_view);
		translucentView.setOnClickListener((view)->{
			onProductTypeTranslucentClick(view);
		});

		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		productTypePopup = new PopupWindow(v, width, height);
		productTypePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		productTypePopup.setFocusable(true);
		productTypePopup.setOnDismissListener(()->{
			onProductPopupDismiss();
		});
		ListView listView = (ListView) v.findViewById(ViewIds.type_list);
		productTypeAdapter = new ProductTypeAdapter(this, productTypeList);
		listView.setAdapter(productTypeAdapter);
		listView.setOnItemClickListener((parent, view, position, id)->{
			onProductTypeClick(parent, view, position , id);
		});
	}

	/**
	 * Previews an option row: it loads that option's companies into the right list and moves the
	 * highlight, but leaves companyCode and committedOptionIndex unchanged until a company is
	 * tapped.
	 */
	private void onCompanyItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedCompanyIndex = position;
		CLOptionListEntity selectItem = optionAdapter.getItem(position);
		companyList = selectItem.getCompany_list();
		companyAdapter.setEntities(companyList);
		// 更新高亮：先清除所有选中，再标记当前选中项
		for (CLOptionListEntity entry : optionList) {
			entry.setIs_select(0);
		}
		optionList.get(position).setIs_select(1);
		optionAdapter.notifyDataSetChanged();
		// 记录用户预览但尚未确认的选择
		pendingOptionIndex = position;
		// Reports the tapped option's click value through TrackUtils.
		TrackUtils.showToastMessage(optionAdapter.getItem(position).getClick());
	}

	private void onProductTypeClick(AdapterView<?> parent, View view, int position, long id) {
		// Disabled product types ignore the tap and leave the popup open.
		if (productTypeList.get(position).getIs_disable() == 1) {
			return;
		}
		// Single selection: every entry is cleared, then the tapped one is marked, and the adapter
		// is told to redraw.
		for (CLProductTypeOptionListEntity bean : productTypeList) {
			bean.setIs_select(0);
		}
		productTypeList.get(position).setIs_select(1);
		productTypeAdapter.notifyDataSetChanged();
		productTypePopup.dismiss();
		// Applies the product-type filter and restarts from the first page.
		productTypeCode = productTypeList.get(position).getCode();
		pageNum = "1";
		hasMore = false;
		clearListIfFirstPage();
		TrackUtils.showToastMessage(productTypeAdapter.getItem(position).getClick());
	}

	private void onCompanyChildClick(AdapterView<?> parent, View view, int position, long id) {
		// Product types come from the option at selectedCompanyIndex, so choosing a company also
		// replaces the product-type list for that option.
		productTypeList = optionAdapter.getItem(selectedCompanyIndex).getProduct_type().getOption_list();
		productTypeAdapter.setItems(productTypeList);

		// Clears the selection across the companies of every option, so only one company in the
		// whole tree stays marked.
		for (CLOptionListEntity item : optionList) {
			for (CLCompanyListEntity bean : item.getCompany_list()) {
				bean.setIs_select(0);
			}
		}
		// The same size check guards both the highlight and the companyCode update; with an empty
		// list neither changes.
		if (companyList!=null && companyList.size()>0)
			companyList.get(position).setIs_select(1);
		companyAdapter.notifyDataSetChanged();
		companyPopup.dismiss();
		if (companyList!=null && companyList.size()>0)
			companyCode = companyList.get(position).getCode();

		// 关闭popup并应用选择：标记已确认
		committedOptionIndex = pendingOptionIndex;
		// Applies the company filter and restarts paging from the first page.
		pageNum = "1";
		hasMore = false;
		clearListIfFirstPage();
		TrackUtils.showToastMessage(companyAdapter.getItem(position).getClick());
	}

	/**
	 * Does two jobs on each scroll: it triggers the next page at the bottom and keeps the filter
	 * bar sticky.
	 */
	private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Bottom is reached when scrollY equals the child height minus the viewport height; for
		// example 3000 minus 1800 gives 1200.
		if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

			LogUtils.logDebug("onScrollChangeListener", "加载下一页");

			onLoadMoreRequested();
		}

		// Threshold example: bar Y 600, top bar 120 and imgh 0 give 480, so the bar sticks once
		// scrollY reaches 480.
		if (scrollY >= innerSelectLayout.getY() - topBar.getHeight() + imgh) {
			// The parent check makes each move happen once per crossing rather than on every
			// scroll event.
			if (selectLayout.getParent() != fixedSelectLayout) {
				// Both containers are pinned to the bar's height before the move, so the inner
				// slot keeps its space in the scrolled content and the fixed slot has room for the
				// bar.
				innerSelectLayout.getLayoutParams().height = selectLayout.getMeasuredHeight();
				fixedSelectLayout.getLayoutParams().height = selectLayout.getMeasuredHeight();
				innerSelectLayout.removeView(selectLayout);
				fixedSelectLayout.addView(selectLayout);
			}
		} else {
			if (selectLayout.getParent() != innerSelectLayout) {
				fixedSelectLayout.removeView(selectLayout);
				innerSelectLayout.addView(selectLayout);
			}
		}
	}

	/**
	 * Rebuilds the whole screen from exchangeSelect: banner, date strip (date chosen before the
	 * strip is built), first-page reset and filter labels.
	 */
	private void showExchangeInfo() {
		if (exchangeSelect == null) {
			return;
		}
		nestedScrollView.setVisibility(View.VISIBLE);

		refreshBanner();
		syncSelectedDate();
		buildDateItems();
		pageNum = "1";
		hasMore = false;
		clearListIfFirstPage();
		// 更新下部筛选栏状态

		innerSelectLayout.setVisibility(View.VISIBLE);
		if (StringUtils.isNotEmpty(exchangeSelect.getExchange_rule())) {

			headRightLayout.setVisibility(View.VISIBLE);
		}
		selectText1.setText(exchangeSelect.getCompany_option().getOption_name());
		// The product-type tab label comes from the first option's product type, the same source
		// showProductTypePopup falls back to.
		selectText2.setText(exchangeSelect.getCompany_option().getOption_list().get(0).getProduct_type().getOption_name());
	}

	/**
	 * Restores the popup to the last committed option: the highlight, the preview index and the
	 * right-hand company list are all reset from committedOptionIndex.
	 */
	private void showCompanyPopup(List<CLOptionListEntity> list) {
		optionList = list;
		if (optionList != null && optionList.size() > 0) {
			for (CLOptionListEntity item : optionList) {
				item.setIs_select(0);
			}
			optionList.get(committedOptionIndex).setIs_select(1);
		}

		optionAdapter.setItems(optionList);
		if (list != null && list.size() > 0) {
			selectedCompanyIndex = committedOptionIndex;
			pendingOptionIndex = committedOptionIndex;
			companyList = list.get(committedOptionIndex).getCompany_list();
			companyAdapter.setEntities(companyList);
		}
		// Only on API level 24 (N) the popup is placed with showAtLocation just below
		// selectLayout1's on-screen bottom; other levels use a plain dropdown.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
			int[] location = new int[2];
			selectLayout1.getLocationOnScreen(location);
			int yOffset = location[1];
			companyPopup.showAtLocation(selectLayout1, 0, 0, yOffset + selectLayout1.getHeight());
		} else {
			companyPopup.showAsDropDown(selectLayout1);
		}

		selectImg1.setImageResource(DrawableIds.city_open);
	}

	private void showProductTypePopup() {
		// Before any company has been chosen the adapter is empty, so it is seeded with the first
		// option's product types.
		if (productTypeAdapter.getCount() == 0) {
			productTypeList = exchangeSelect.getCompany_option().getOption_list().get(0).getProduct_type().getOption_list();
			productTypeAdapter.setItems(productTypeList);
		}

		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
			int[] location = new int[2];
			selectLayout1.getLocationOnScreen(location);
			int yOffset = location[1];
			productTypePopup.showAtLocation(selectLayout1, 0, 0, yOffset + selectLayout1.getHeight());
		} else {
			productTypePopup.showAsDropDown(selectLayout1);
		}

		selectImg2.setImageResource(DrawableIds.city_open);
	}

	private List<String> extractBannerUrls(List<CLExchangeSelectEntity.BannerEntity> entities) {
		// Clears and refills the shared bannerImageUrls list and returns that same list, one image
		// URL per banner in order.
		bannerImageUrls.clear();
		for (int i = 0; i < entities.size(); i++) {
			CLExchangeSelectEntity.BannerEntity entity = entities.get(i);
			bannerImageUrls.add(entity.getImg_url());
		}
		return bannerImageUrls;
	}

	/**
	 * Inflates one chip per date entry into the strip, marking the first and last chips with extra
	 * edge spacing and highlighting entries flagged as selected.
	 */
	private void buildDateItems() {
		List<CLDateSelectEntity> dateList = exchangeSelect.getInit_date().getDate_list();
		// With no dates from the server the strip is left untouched.
		if (dateList == null || dateList.size() == 0) {
			return;
		}
		dateSelectLayout.removeAllViews();
		// Appends the two entries from getOtherItem and getSelectItem to the configuration's own
		// list, so later loops over that list also see them.
		dateList.add(CLDateSelectEntity.getOtherItem());
		dateList.add(CLDateSelectEntity.getSelectItem());
		for (int i = 0; i < dateList.size(); i++) {
			CLDateSelectEntity date = dateList.get(i);
			LinearLayout view = (LinearLayout) View.inflate(this, ResourceLayouts.item_date_select, null);
			RelativeLayout moreDateLayout = (RelativeLayout) view.findViewById(ViewIds.more_date_layout);
			LinearLayout dateLayout = (LinearLayout) view.findViewById(ViewIds.date_layout);
			TextView labText1 = (TextView) view.findViewById(ViewIds.lab_text1);
			TextView labText2 = (TextView) view.findViewById(ViewIds.lab_text2);
			FrameLayout bgLayout = (FrameLayout) view.findViewById(ViewIds.bg_layout);
			View leftWidth = view.findViewById(ViewIds.left_width);
			View rightWidth = view.findViewById(ViewIds.right_width);

			String state = date.getState();
			// A chip with state "image" shows the more-dates layout in place of its date text and
			// opens the calendar when tapped.
			if ("image".equals(state)) {
				labText1.setVisibility(View.GONE);
				moreDateLayout.setVisibility(View.VISIBLE);
				dateLayout.setVisibility(View.GONE);
			} else if ("other".equals(state)) {
				// A chip with state "other" starts hidden and gets id 666, which
				// updateCustomDateItem uses to find it and show a calendar-picked date.
				view.setVisibility(View.GONE);
				view.setId(666);
				moreDateLayout.setVisibility(View.GONE);
				dateLayout.setVisibility(View.VISIBLE);
			} else {
				labText1.setVisibility(View.VISIBLE);
				moreDateLayout.setVisibility(View.GONE);
			}

			labText1.setText(date.getLab_text1());
			// The second label shows lab_text3; updateCustomDateItem fills the same field with the
			// weekday name.
			labText2.setText(date.getLab_text3());

			if (date.isIs_select()) {
				bgLayout.setBackgroundResource(DrawableIds.list_box_for_5f308e);
				labText1.setTextColor(getResources().getColor(ColorRes.white));
				labText2.setTextColor(getResources().getColor(ColorRes.white));
			}
			if (i == 0) {
				leftWidth.setVisibility(View.VISIBLE);
			}
			if (i == dateList.size() - 1) {
				rightWidth.setVisibility(View.VISIBLE);
			}
			// The entity is stored as the tag so the click listener and selectDateItem can read
			// the chip's request date.
			view.setTag(date);
			view.setOnClickListener(dateClickListener);
			dateSelectLayout.addView(view);
		}

	}

	private View.OnClickListener dateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A normal chip is highlighted first; if its date is already active nothing is
			// reloaded, otherwise the date changes and paging restarts.
			CLDateSelectEntity item = (CLDateSelectEntity) v.getTag();
			if ("image".equals(item.getState())) {
				openCalendar();
			} else {
				selectDateItem(item);
				if (startDateString.equals(item.getRequest_date())) {
					return;
				}
				startDateString = item.getRequest_date();
				LogUtils.logDebug(logTag, "startDateString" + startDateString);
				pageNum = "1";
				hasMore = false;
				clearListIfFirstPage();
			}
		}
	};

	private void scrollToItem(LinearLayout item) {
		LogUtils.logDebug(logTag, "smoothScrollTo");
		// Waits for a layout pass so getX and getWidth are measured, then removes itself so the
		// scroll runs once.
		item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				LogUtils.logDebug(logTag, "itemView.getX()=" + item.getX());
				// Centers roughly by going half a chip left: x 300 and width 120 give 240; x 40
				// gives minus 20, which is clamped to 0.
				int toX = (int) ((item.getX()) - item.getWidth() / 2);
				if (toX < 0) {
					toX = 0;
				}
				horizontalScrollView.smoothScrollTo(toX, 0);
				item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	/**
	 * Matches chips by request date: the matching chip gets the highlight and is scrolled into
	 * view, and every other chip is reset to the normal colors.
	 */
	private void selectDateItem(CLDateSelectEntity date) {
		int itemCount = dateSelectLayout.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			LinearLayout itemView = (LinearLayout) dateSelectLayout.getChildAt(i);
			TextView labText1 = (TextView) itemView.findViewById(ViewIds.lab_text1);
			TextView labText2 = (TextView) itemView.findViewById(ViewIds.lab_text2);
			FrameLayout bgLayout = (FrameLayout) itemView.findViewById(ViewIds.bg_layout);
			CLDateSelectEntity item = (CLDateSelectEntity) itemView.getTag();
			if (date.getRequest_date().equals(item.getRequest_date())) {
				bgLayout.setBackgroundResource(DrawableIds.list_box_for_5f308e);
				labText1.setTextColor(getResources().getColor(ColorRes.white));
				labText2.setTextColor(getResources().getColor(ColorRes.white));
				scrollToItem(itemView);
			} else {
				bgLayout.setBackgroundResource(ColorRes.transparent);
				labText1.setTextColor(getResources().getColor(ColorRes.gray_color));
				labText2.setTextColor(getResources().getColor(ColorRes.lab_text_color));
			}
		}
	}

	private void clearListIfFirstPage() {
		// Clears the grid only on the first page; while a later page is pending the loaded items
		// stay.
		if ("1".equals(pageNum)) {
			productAdapter.getData().clear();
			productAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows looping with a page indicator for two or more banners, a still banner without
	 * indicator for one, and hides the banner when there are none.
	 */
	private void refreshBanner() {
		bannerList = exchangeSelect.getBanner();
		if (bannerList != null && bannerList.size() > 0) {
			if (bannerList.size() > 1) {
				banner.startTurning(bannerInterval);
				banner.setCanLoop(true);
			} else {
				banner.setPointViewVisible(false);
				banner.setCanLoop(false);
			}
			// The returned list is the bound instance itself, so notifyDataSetChanged picks up the
			// new URLs.
			List<String> imageUrls = extractBannerUrls(bannerList);
			bannerImageUrls = imageUrls;
			banner.notifyDataSetChanged();
			banner.setVisibility(View.VISIBLE);
		} else {
			banner.setVisibility(View.GONE);
		}
	}

	private void initBanner() {
		banner.setPages(this::createBannerHolder, bannerImageUrls)
				.setPageIndicator(new int[]{DrawableIds2.ic_home_page_indicator, DrawableIds2.ic_home_page_indicator_focused})
				.setOnItemClickListener(this)
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int index) {
						// Only page changes flagged by banner.isTouch are logged as flips; the
						// flag is cleared after every change, so auto-turning is not logged.
						if (banner.isTouch) {
							HParams params = new HParams();
							params.setParams("app_open_top_banner_name", StringUtils.nullToEmpty(bannerList.get(banner.offsetCurrentItem).getTitle()));
							AnalyticsHelper.onActionWithValue(context, "app_points_mall_index_top_banner_flip", 1, params);
						}
						banner.isTouch = false;
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}
				});
	}

	private void syncSelectedDate() {
		// A date already set (for example from the calendar) is kept and shown; otherwise the
		// server entry flagged as selected supplies it, with the last flagged entry winning.
		if (StringUtils.isNotEmpty(startDateString)) {
			updateCustomDateItem();
		} else {
			for (CLDateSelectEntity date : exchangeSelect.getInit_date().getDate_list()) {
				if (date.isIs_select()) {
					startDateString = date.getRequest_date();
				}
			}
			horizontalScrollView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the server date entry whose request date equals startDateString, or null when the
	 * date is not in the list.
	 */
	private CLDateSelectEntity findSelectedDate() {
		CLDateSelectEntity selectedDate = null;
		for (CLDateSelectEntity date : exchangeSelect.getInit_date().getDate_list()) {
			if (date.getRequest_date().equals(startDateString)) {
				selectedDate = date;
				break;
			}
		}
		return selectedDate;
	}

	private void updateCustomDateItem() {
		CLDateSelectEntity selectedDate = findSelectedDate();
		// The parsed value is in seconds; multiplying by 1000L gives milliseconds in long
		// arithmetic for the formatting helpers.
		long startDate = DateUtils.parseToSeconds(startDateString, "yyyy-MM-dd") * 1000L;
		defaultDate.setLab_text1(DateUtils.formatMonthDayMillis(startDate));
		defaultDate.setLab_text3(DateUtils.getShortWeekdayName(startDate));
		defaultDate.setRequest_date(startDateString);
		// A date outside the list is shown on the hidden chip with id 666, which is revealed and
		// re-tagged with the new date.
		if (selectedDate == null) {
			LinearLayout dateItemLayout = (LinearLayout) dateSelectLayout.findViewById(666);
			dateItemLayout.setVisibility(View.VISIBLE);
			try {
				dateItemLayout.setTag(defaultDate.deepCopy());
				TextView labText1 = (TextView) dateItemLayout.findViewById(ViewIds.lab_text1);
				TextView labText2 = (TextView) dateItemLayout.findViewById(ViewIds.lab_text2);
				labText1.setText(defaultDate.getLab_text1());
				labText2.setText(defaultDate.getLab_text3());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Highlights whichever chip's request date equals startDateString, whether it is a server
		// entry or the custom chip.
		selectDateItem(defaultDate);
	}

	private void openCalendar() {
		// Passes the allowed date range and the current date to the calendar; the result returns
		// through onActivityResult with request code 3.
		Intent intent = new Intent();
		intent.setClass(this, ChimelongNewCalendarActivity.class);
		intent.putExtra("startDate", exchangeSelect.getInit_date().getStart_date());
		intent.putExtra("endDate", exchangeSelect.getInit_date().getEnd_date());
		intent.putExtra("selectDate", startDateString);
		intent.putExtra("type", 2);
		startActivityForResult(intent, 3);
	}

}

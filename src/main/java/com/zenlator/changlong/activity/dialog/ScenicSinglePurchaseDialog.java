/*
 * Shows one park ticket in a bottom dialog with its quantity, check-in date and an optional
 * show-time picker, then fetches related add-on products and lists them under tabs. onCreate sizes
 * the window, binds the views in initViews and fills the main product in bindProductView, which
 * calls queryPrice to request the add-ons. productCallback parses the response into
 * hotelRelatedList, rebuildWrappers turns each entry into a wrapper in wrapperList, and buildTabs
 * makes one tab per wrapper; selecting a tab copies that wrapper's products into purchaseList, the
 * list behind purchaseAdapter. Editing an add-on opens a calendar activity, and the dates it
 * returns are written into currentEntity. onAddPurchase merges server check results into the
 * shared entity objects, which buildCartParams and buildProductParam later read to build the cart
 * and analytics data.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongNewCalendarActivity;
import com.zenlator.changlong.adapter.CLCircusShowTimeAdapter;
import com.zenlator.changlong.appwidget.CLClickableRelativeLayout;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLAddPurchaseWrapper;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.company.hotel.HotelRelatedResponse;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.entity.hmt.HMTAddPurchaseProEntity;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.DisplayUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;

import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.HotelProductListener;

import app.adapter.HotelAddPurchaseAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * 乐园单票加购弹窗
 */

public class ScenicSinglePurchaseDialog extends BasePurchaseDialog {
    /**
     * Holds one inflated tab per add-on group; each tab's TextView carries its position as a tag,
     * and selectTab uses that position as the index into wrapperList.
     */
    public LinearLayout tabLayout;
    /**
     * Shows purchaseList through purchaseAdapter, so it always lists the products of the selected
     * tab.
     */
    public ChimelongListView purchaseListView;
    private TextView descTextView;
    private TextView tagDescriptionView;
    private RecyclerView changciRecycler;

    private RelativeLayout checkInDateLayout;
    private TextView checkInDateView;
    private RelativeLayout changciLayout;
    private int selectedTabIndex = 0;
    private RelativeLayout bedRoomPriceLayout;
    private ChimelongUserEntity userEntity;
    /**
     * Backing list handed to purchaseAdapter in initViews; it is only changed in place
     * (clear/addAll) so the adapter keeps the same list, and each change must be followed by
     * notifyDataSetChanged.
     */
    public List purchaseList = new ArrayList<>();
    /**
     * Passed to the related-products request; buildProductParam adds restaurant fields only when
     * it is 1 and picks the restaurant-page source label whenever it is non-zero.
     */
    public int purchaseSource;
    private String sourceTag = "SUB_HOME";
    /**
     * Holds the flag passed to setPointsSelected.
     */
    private boolean needNum;
    private TextView tagTitleView;
    private ScenicChildEntity scenicEntity;
    private HotelAddPurchaseAdapter purchaseAdapter;
    /**
     * One CLAddPurchaseWrapper per entry of hotelRelatedList, in the same order, so tab position i
     * refers to the same group in both lists; the entity objects inside are updated by
     * onAddPurchase and read by buildCartParams and buildProductParam.
     */
    private List wrapperList = new ArrayList<>();
    /**
     * Text and indicator of the highlighted tab; both are null until selectTab first runs, and
     * selectTab uses them to restyle the old tab when the choice changes.
     */
    private TextView selectedTabView;
    private View selectedTabIndicator;
    private LinearLayout cardTagLayout;
    private LinearLayout purchaseLayout;
    private CLCircusShowTimeAdapter showTimeAdapter;
    private RelativeLayout contentLayout;
    /**
     * Raw parsed add-on groups; it stays null until a response with code "0" arrives.
     */
    private List hotelRelatedList;
    /**
     * Wrapper of the selected tab, read by bindPromotionInfo for the promotion and card-tag texts.
     */
    private CLAddPurchaseWrapper currentWrapper;
    private CircularProgressBar loadingView;
    /**
     * Add-on whose calendar was opened most recently; setPurchaseDates and setCheckInDate write
     * into it, so they depend on openCalendar having run first, since otherwise this field is
     * null.
     */
    ChimelongAddPurchaseEntity currentEntity;
    private RelativeLayout dialogRootView;

    private ScrollView scrollView;

    private TextView promotionTitleView;
    private TextView promotionTextView;

    /**
     * Only stores the main product and source; no views exist until onCreate calls setContentView
     * and initViews.
     */
    public ScenicSinglePurchaseDialog(Activity context, int themeResId, ScenicChildEntity scenicEntity, int purchaseSource) {
        super(context, themeResId);
        this.scenicEntity = scenicEntity;
        this.purchaseSource = purchaseSource;
    }

    /**
     * Copies the selected wrapper's title and card tag into the promotion area; when the title is
     * null the old texts stay, and when there is no card tag the whole tag block is hidden rather
     * than left showing a stale tag.
     */
    private void bindPromotionInfo() {
        if (currentWrapper == null) {
            return;
        }
        if (currentWrapper.getTitle() != null) {
            promotionTitleView.setText(currentWrapper.getTitle().getTitle());
            promotionTextView.setText(currentWrapper.getTitle().getDescription());
        }
        if (currentWrapper.getCard_tag() != null) {
            tagTitleView.setText(currentWrapper.getCard_tag().getTag());
            tagDescriptionView.setText(currentWrapper.getCard_tag().getDescription());
            cardTagLayout.setVisibility(View.VISIBLE);
        } else {
            cardTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces wrapperList with a fresh conversion of each HotelRelatedResponse, dropping any
     * quantities held by earlier wrappers; it must run before buildTabs because selectTab reads
     * wrapperList by tab position.
     */
    private void rebuildWrappers() {
        wrapperList.clear();
        for (Object obj: hotelRelatedList) {
            HotelRelatedResponse response = (HotelRelatedResponse) obj;
            CLAddPurchaseWrapper wrapper = response.toCLAddPurchaseWrapper();
            wrapperList.add(wrapper);
        }
    }

    /**
     * Flattens every add-on's price-calendar entries into cart rows, one CartProductParam per
     * entry with a positive number, always with cash payment; the main product is not included.
     * For example, an add-on whose calendar holds two entries with numbers 2 and 0 gives one row
     * with number 2 and that entry's date and show time.
     */
    private ArrayList buildCartParams() {
        ArrayList params = new ArrayList();
        for (Object obj: wrapperList) {
            CLAddPurchaseWrapper wrapper = (CLAddPurchaseWrapper)obj;
            List<ChimelongAddPurchaseEntity> entities = wrapper.getProduct_list();
            for (ChimelongAddPurchaseEntity entity: entities) {
                List<HotelProductCalendarPrice> priceCalendars = entity.getPriceCalendars();
                for (HotelProductCalendarPrice price: priceCalendars) {
                    // Zero or negative counts mean the entry was not chosen, so no cart row is
                    // made for it.
                    if (price.getNumber() <= 0) {
                        continue;
                    }
                    CartProductParam param = new CartProductParam();
                    param.setPayType("ONLYCASH");
                    param.setProductCode(entity.getProduct_code());
                    param.setProductType(entity.getProduct_type());
                    param.setShowTimeCode(price.getShowTimeCode());
                    param.setNumber(price.getNumber());
                    param.setInDate(price.getDate());
                    // A blank out date means a single-day item, so the in date is reused and the
                    // row carries the same in and out date.
                    if (StringUtils.isNotBlank(price.getOutDate())) {
                        param.setOutDate(price.getOutDate());
                    } else {
                        param.setOutDate(price.getDate());
                    }
                    param.setShowTimeName(price.getShowTimeName());
                    params.add(param);
                }
            }
        }
        return params;
    }

    /**
     * Records the entity as currentEntity before launching so the later date callbacks update this
     * product. HOTEL matches ignoring case, while SCENIC and HOTEL_RESTAURANTS must match exactly;
     * any other type opens nothing but still becomes currentEntity.
     */
    private void openCalendar(ChimelongAddPurchaseEntity entity) {
        currentEntity = entity;
        String type = entity.getProduct_type();
        if (type.equalsIgnoreCase("HOTEL")) {
            openHotelCalendar(entity);
        } else if (type.equals("SCENIC")) {
            openScenicCalendar(entity);
        } else if (type.equals("HOTEL_RESTAURANTS")) {
            openHotelRestaurantCalendar(entity);
        }
    }

    /**
     * Starts the calendar in hotel mode with request code 6, the only code apart from 5 used here,
     * so results can be told apart from the other two calendars. rangeNum defaults to span_days,
     * but when both dates are already set it becomes the day count DateUtils.daysBetweenStrings
     * gives for them, so a re-opened calendar keeps the user's stay length; endAutoSelect is true
     * only for a positive span_days.
     */
    private void openHotelCalendar(ChimelongAddPurchaseEntity entity) {
        int fixedDays = entity.getInit_date().getSpan_days();
        Intent intent = new Intent();
        String inDate = entity.getIn_date();
        String outDate = entity.getOut_date();
        int rangeDays = fixedDays;
        if (StringUtils.isNotBlank(inDate) && StringUtils.isNotBlank(outDate)) {
            long ret = DateUtils.daysBetweenStrings(outDate, inDate);
            rangeDays = (int) ret;
        }
        intent.setClass(activity, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", entity.getInit_date().getCalendar_start_date());
        intent.putExtra("endDate", entity.getInit_date().getCalendar_end_date());
        intent.putExtra("selectDate", inDate);
        intent.putExtra("rangeNum", rangeDays);  //间隔日期
        intent.putExtra("maxRange", entity.getInit_date().getMax_days());  //可选范围
        intent.putExtra("endAutoSelect", fixedDays > 0);    //是否自动选择结束日期
        intent.putExtra("type", 1);    //1:酒店 2:乐园 3:酒餐
        activity.startActivityForResult(intent, 6);
    }

    /**
     * Same as the hotel calendar except that the end of the selectable window is computed as 365
     * days after the calendar start instead of taken from the server, the type extra is 3 and the
     * request code is 5.
     */
    private void openHotelRestaurantCalendar(ChimelongAddPurchaseEntity entity) {
        int fixedDays = entity.getInit_date().getSpan_days(); //固定天数
        Intent intent = new Intent();
        String inDate = entity.getIn_date();
        String outDate = entity.getOut_date();
        int rangeDays = fixedDays;

        if (StringUtils.isNotBlank(inDate) && StringUtils.isNotBlank(outDate)) {
            long ret = DateUtils.daysBetweenStrings(outDate, inDate);
            rangeDays = (int) ret;
        }
        // The end bound comes from the start date plus a fixed 365 days, so calendar_end_date
        // plays no part for this product type.
        String endDate = DateUtils.plusDays(entity.getInit_date().getCalendar_start_date(), 365);
        intent.setClass(activity, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", entity.getInit_date().getCalendar_start_date());
        intent.putExtra("endDate", endDate);
        intent.putExtra("selectDate", inDate);
        intent.putExtra("rangeNum", rangeDays);  //间隔日期
        intent.putExtra("maxRange", entity.getInit_date().getMax_days());  //可选范围
        intent.putExtra("endAutoSelect", fixedDays > 0);
        intent.putExtra("type", 3);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * Park calendar (type 2, request code 5, the same code as the restaurant calendar); unlike the
     * other two it sends no maxRange or endAutoSelect extra, only the start and end bounds, the
     * range and the current in date.
     */
    private void openScenicCalendar(ChimelongAddPurchaseEntity entity) {
        int fixedDays = entity.getInit_date().getSpan_days();
        Intent intent = new Intent();
        String inDate = entity.getIn_date();
        String outDate = entity.getOut_date();
        int rangeDays = fixedDays;
        if (StringUtils.isNotBlank(inDate) && StringUtils.isNotBlank(outDate)) {
            long ret = DateUtils.daysBetweenStrings(outDate, inDate);
            rangeDays = (int) ret;
        }
        intent.setClass(activity, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", entity.getInit_date().getCalendar_start_date());
        intent.putExtra("endDate", entity.getInit_date().getCalendar_end_date());
        intent.putExtra("selectDate", inDate);
        intent.putExtra("rangeNum", rangeDays);  //间隔日期
        intent.putExtra("selectDate", entity.getIn_date());
        intent.putExtra("type", 2);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * Rebuilds the tab strip from hotelRelatedList: each tab shows the group name, starts with its
     * indicator hidden and selects itself on click. The first tab is selected only after layout
     * has run, then the window height is adjusted to the new content.
     */
    private void buildTabs() {
        tabLayout.removeAllViews();
        for (int i = 0; i < hotelRelatedList.size(); ++i) {
            // create tab item, add into tabLayout
            View lltTab = LayoutInflater.from(getContext()).inflate(ResourceLayouts.item_product_tab_child, tabLayout, false);
            TextView tvTab = (TextView)lltTab.findViewById(ViewIds.tvTabItem);
            View imgTab = lltTab.findViewById(ViewIds.imgTab);
            imgTab.setVisibility(View.INVISIBLE);
            HotelRelatedResponse response = (HotelRelatedResponse)hotelRelatedList.get(i);
            String title = response.getName();
            tvTab.setText(title);
            tabLayout.addView(lltTab);
            tvTab.setTag(i);
            lltTab.setOnClickListener(v -> onTabClick(tvTab, imgTab, v));
        }
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reads the first tab by position, so the item layout must keep its TextView as
                // child 0 and the indicator as child 1; these are the same views the loop found by
                // id.
                ViewGroup children = (ViewGroup) tabLayout.getChildAt(0);
                TextView firstTab = (TextView) children.getChildAt(0);
                selectTab(firstTab, children.getChildAt(1));
                // The listener is removed after one run so later layout passes don't force the
                // selection back to the first tab.
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustWindowHeight();
            }
        });
    }

    private void setupTabs() {
        buildTabs();
    }

    private void onTabClick(TextView tvTab, View imgTab, View v) {
        selectTab(tvTab, imgTab);
    }


    /**
     * Fills the main product area: tag mode and product info go to the purchase manager, then date
     * row, show times, price row and quantity are set, and finally the add-ons are requested. The
     * date row appears only with an apply date and a product type other than year_card.
     */
    private void bindProductView() {
        getPurchaseManager().setTagMode(scenicEntity.isSetTag());
        getPurchaseManager().refreshProductInfo();

        if (StringUtils.isNotBlank(scenicEntity.getApply_date()) && !"year_card".equalsIgnoreCase(scenicEntity.getProduct_type())) {
            checkInDateLayout.setVisibility(View.VISIBLE);
            checkInDateView.setText(scenicEntity.getApply_date());
            String date = scenicEntity.getApply_date();
            // A "~" marks a date range, so the today suffix is added only to a single date equal
            // to today.
            if (!date.contains("~") && DateUtils.getTodayDate().equals(date)) {
                checkInDateView.setText(scenicEntity.getApply_date() + " 今天");
            }
        } else {
            checkInDateLayout.setVisibility(View.GONE);
        }
        List<ChimelongMXChangCiEntity> changCiEntities = scenicEntity.getMaxi_list();
        if (changCiEntities != null && changCiEntities.size() > 0) {
            // With a show-time list the quantity row sits 6dp below it; without one the margin is
            // 16dp.
            LinearLayout.LayoutParams numberPm = (LinearLayout.LayoutParams) getNumberLayout().getLayoutParams();
            numberPm.topMargin = DisplayUtils.INSTANCE.dpToPx(activity, 6.0F);
            showTimeAdapter = new CLCircusShowTimeAdapter(changCiEntities);
            showTimeAdapter.setOnItemClickListener(itemClickListener);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity, FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            changciRecycler.setLayoutManager(flexboxLayoutManager);
            changciRecycler.setAdapter(showTimeAdapter);
            changciLayout.setVisibility(View.VISIBLE);
            // The first show time that is both pre-selected and priced above zero sets the
            // displayed price; later entries are ignored, and with no match the price text is left
            // unchanged here.
            for (ChimelongMXChangCiEntity e : changCiEntities) {
                if (e.getIs_select() == 1 && e.getPrice() > 0) {
                    getScenicPriceText().setText("\u00a5" + PriceFormatter.format(e.getPrice()));
                    break;
                }
            }
        } else {
            changciLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams numberPm = (LinearLayout.LayoutParams) getNumberLayout().getLayoutParams();
            numberPm.topMargin = DisplayUtils.INSTANCE.dpToPx(activity, 16.0F);
        }

        // Every bind starts the main product at quantity 1; server checks in onAddPurchase may
        // change it later.
        scenicEntity.setNumber(1);
        // Pay type 2 shows the price row based on the points string; every other pay type uses the
        // cash price string.
        if (scenicEntity.getPay_type() == 2) {
            if(StringUtils.isNotBlank(scenicEntity.getPoint())) {
                bedRoomPriceLayout.setVisibility(View.VISIBLE);
            } else {
                bedRoomPriceLayout.setVisibility(View.GONE);
            }
        } else {
            if(StringUtils.isNotBlank(scenicEntity.getPrice())) {
                bedRoomPriceLayout.setVisibility(View.VISIBLE);
            } else {
                bedRoomPriceLayout.setVisibility(View.GONE);
            }
        }
        queryPrice(scenicEntity);

        getPurchaseManager().requestDefaultPrice();
    }

    /**
     * Highlights the chosen tab and shows its group. Both old and new tabs keep 14sp text; only
     * the font family and indicator change, and only when a different tab is chosen. The tab's
     * position picks currentWrapper, whose products replace purchaseList, or the add-on block is
     * hidden when the group has none (purchaseList then keeps the earlier contents, unseen).
     */
    private void selectTab(TextView tvTab, View imgTab) {
        int tabIndex = (int) tvTab.getTag();
        if (selectedTabView != tvTab) {
            if (selectedTabView != null) {
                selectedTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                selectedTabView.setTypeface(ResourcesCompat.getFont(activity, Ids.fzlthjw));
                selectedTabIndicator.setVisibility(View.INVISIBLE);
            }
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTab.setTypeface(ResourcesCompat.getFont(activity, Ids.fzlthjwcu));

            imgTab.setVisibility(View.VISIBLE);
        }
        selectedTabView = tvTab;
        selectedTabIndicator = imgTab;
        currentWrapper = (CLAddPurchaseWrapper) wrapperList.get(tabIndex);
        List<ChimelongAddPurchaseEntity> entities = currentWrapper.getProduct_list();
        if (entities != null && entities.size() > 0) {
            purchaseLayout.setVisibility(View.VISIBLE);
            purchaseList.clear();
            purchaseList.addAll(entities);
            purchaseAdapter.notifyDataSetChanged();
        } else {
            purchaseLayout.setVisibility(View.GONE);
        }
        bindPromotionInfo();
        // Set after bindPromotionInfo, so this fixed label replaces any wrapper title in
        // promotionTitleView.
        promotionTitleView.setText("推荐加购");
        if (selectedTabView != null) {
            trackAddbuyCategoryClick(scenicEntity.getCompany_name(), scenicEntity.getCompany_code(), scenicEntity.getRestaurant_name(), scenicEntity.getRestaurant_code(), scenicEntity.getProduct_name(), scenicEntity.getCompany_code(), selectedTabView.getText().toString());
        }
    }

    /**
     * Handles a tap on a show time. A positive price is shown even for a sold-out item, but a
     * sold-out item can't become selected. Tapping the already selected item changes nothing;
     * otherwise all selections are cleared, both select flags are set on the tapped item and the
     * purchase manager recomputes.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ChimelongMXChangCiEntity entity = showTimeAdapter.getItem(position);
            if (entity.getPrice() > 0) {
                getScenicPriceText().setText("\u00a5" + PriceFormatter.format(entity.getPrice()));
            }
            if (!entity.isHasStock()) {
                return;
            }

            if (entity.getSelect() == 0) {
                showTimeAdapter.clearSelection();
                entity.setSelect(1);
                entity.setIs_select(1);
                showTimeAdapter.notifyDataSetChanged();
                getPurchaseManager().refreshProductInfo();
            }
        }
    };

    /**
     * Decides whether to load add-ons. Pure points products (is_point 1) return at once. The
     * request is sent only with no benefit id, stock available and a non-blank price that parses
     * to a non-zero float; a price of "0.00" parses to 0 and takes the else branch, which empties
     * the add-on lists, hides that block, shows the content and adjusts the height.
     */
    private void queryPrice(ScenicChildEntity scenicEntity) {
        if (scenicEntity.getIs_point() == 1) {   // 纯币值不请求价格信息
            return;
        }
        String type = scenicEntity.getProduct_type();
        String code = scenicEntity.getProduct_code();
        String date = scenicEntity.getIn_date();
        String outDate = scenicEntity.getOut_date();
        if (StringUtils.isBlank(scenicEntity.getBenefit_id()) && scenicEntity.isHasStock() && StringUtils.isNotBlank(scenicEntity.getPrice()) && Float.parseFloat(scenicEntity.getPrice()) != 0) {
            ChimelongApp.dataApi.getRelatedProducts(productCallback, date, scenicEntity.getProduct_code(), scenicEntity.getCompany_code(), true, purchaseSource);
        } else {
            wrapperList.clear();
            purchaseList.clear();
            purchaseAdapter.notifyDataSetChanged();
            purchaseLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            adjustWindowHeight();
        }
    }

    /**
     * Built in a field initializer, which Java runs after the super constructor, so getContext()
     * already has the dialog's context here.
     */
    private final ResponseCallback productCallback = new ResponseCallback(getContext()) {

        @Override
        public void onStart() {
            super.onStart();
            purchaseLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LogUtils.log("==========", "乐园加购产品 =" + response.data);
            contentLayout.setVisibility(View.VISIBLE);
            String code = response.code;
            loadingView.setVisibility(View.GONE);

            if ("0".equals(code)) {     //成功
                hotelRelatedList = (List) JsonUtils.fromJson(response.data, new TypeToken<List<HotelRelatedResponse>>() {}.getType());
                if (hotelRelatedList != null && hotelRelatedList.size() > 0) {  //加购产品
                    rebuildWrappers();
                    setupTabs();
                }
            }
            if (hotelRelatedList == null || hotelRelatedList.size() == 0) {   // 加购产品
                adjustWindowHeight();
            }
        }
    };

    /**
     * Callbacks from the add-on list adapter. Most only send tracking events; a chosen calendar
     * price goes to the purchase manager, an edit opens the calendar for that product and a
     * refresh recomputes product info.
     */
    private HotelProductListener purchaseListener = new HotelProductListener() {
        @Override
        public void onProductViewClick(int position, View v) {
            // The notify redraws the list after a product view tap.
            ChimelongAddPurchaseEntity entity = purchaseAdapter.getItem(position);
            purchaseAdapter.notifyDataSetChanged();
            trackAddbuyClick(entity.getCompany_name(), entity.getCompany_code(), entity.getProduct_name(), entity.getProduct_code());
        }

        @Override
        public void onPurchaseConfirmed(ChimelongAddPurchaseEntity entity, String companyCode, double price, int number) {
            trackAddClick(entity.getCompany_name(), entity.getCompany_code(), entity.getCompany_name(), entity.getProduct_code(), entity.getProduct_type(), companyCode, price, number);
        }

        @Override
        public void onPurchaseCancelled(ChimelongAddPurchaseEntity entity) {
            trackAddbuyProductDetailClick(scenicEntity.getCompany_name(), scenicEntity.getCompany_code(), entity.getProduct_name(), entity.getProduct_code());
        }

        @Override
        public void onPurchaseDetail(ChimelongAddPurchaseEntity entity) {
            if (selectedTabView != null) {
                trackAddbuyCategoryMoreClick(scenicEntity.getCompany_name(), scenicEntity.getCompany_code(), scenicEntity.getRestaurant_name(), scenicEntity.getRestaurant_code(), scenicEntity.getProduct_name(), scenicEntity.getCompany_code(), selectedTabView.getText().toString());
            }
        }

        @Override
        public void onCalendarPriceSelected(HotelProductCalendarPrice calendarPrice) {
            getPurchaseManager().setCalendarPrice(calendarPrice);
        }

        @Override
        public void onPurchaseEdit(ChimelongAddPurchaseEntity entity) {
            openCalendar(entity);
        }

        @Override
        public void onProductRefresh() {
            getPurchaseManager().refreshProductInfo();
        }
    };

    /**
     * Merges server check results into local state. The first result whose code equals the main
     * product's sets its quantity only when both error code and message are blank; the loop stops
     * at that result either way. Actual and discount prices are parsed as doubles when present.
     * Each add-on entity then takes dates, calendar counts, error message and any new code, id or
     * name from every matching result without an error code.
     */
    @Override
    public void onAddPurchase(ChimelongAddPurchaseWapper addPurchaseWapper) {
        if (addPurchaseWapper == null || addPurchaseWapper.getProducts() == null) {
            return;
        }

        List<ChimelongAddPurchaseEntity> purchaseEntities = addPurchaseWapper.getProducts();
        for (ChimelongAddPurchaseEntity p : purchaseEntities) {
            // Matching is by product code; a null code in a result would throw here.
            if (p.getProduct_code().equals(scenicEntity.getProduct_code())) {   // 本产品的校验数据
                if (StringUtils.isBlank(p.getError_code()) && StringUtils.isBlank(p.getError_msg())) {  //说明成功
                    scenicEntity.setNumber(p.getNumber());
                    getPurchaseManager().refreshSelected();
                }
                break;
            }
        }
        if (scenicEntity != null && StringUtils.isNotBlank(addPurchaseWapper.getActual_price())) {
            scenicEntity.setActualPrice(Double.parseDouble(addPurchaseWapper.getActual_price()));
        }
        if (scenicEntity != null && StringUtils.isNotBlank(addPurchaseWapper.getDiscount_price())) {
            scenicEntity.setDiscountPrice(Double.parseDouble(addPurchaseWapper.getDiscount_price()));
        }
        if (wrapperList != null && wrapperList.size() > 0) {
            for (Object obj: wrapperList) {
                CLAddPurchaseWrapper wrapper = (CLAddPurchaseWrapper)obj;
                List<ChimelongAddPurchaseEntity> entities = wrapper.getProduct_list();
                for (ChimelongAddPurchaseEntity e : entities) {
                    for (ChimelongAddPurchaseEntity p : purchaseEntities) {
                        if (e.getProduct_code().equals(p.getProduct_code()) && StringUtils.isBlank(p.getError_code())) {
                            if (StringUtils.isNotBlank(p.getIn_date())) {
                                e.setIn_date(p.getIn_date());
                            }
                            if (StringUtils.isNotBlank(p.getOut_date())) {
                                e.setOut_date(p.getOut_date());
                            }
                            if (e.getPriceCalendars() != null && e.getPriceCalendars().size() > 0) {
                                // A calendar entry is matched by show-time code first. For entries
                                // without a show time, a single-day result (in date equals out
                                // date) updates the entry whose date equals that day; for example
                                // a one-day result with number 2 sets 2 on that day's entry, and
                                // the loop stops at the first match.
                                for (HotelProductCalendarPrice price : e.getPriceCalendars()) {
                                    // 根据日期和场次code判断对应信息是否填充number
                                    if (StringUtils.isNotBlank(price.getShowTimeCode()) && price.getShowTimeCode().equals(p.getShowTimeCode())) {
                                        price.setNumber(p.getNumber());
                                        break;
                                    }
                                    if (StringUtils.isBlank(price.getShowTimeCode())) {
                                        if (p.getIn_date().equals(p.getOut_date()) && p.getIn_date().equals(price.getDate())) {
                                            price.setNumber(p.getNumber());
                                            break;
                                        }
                                    }
                                }
                            }
                            // Copied even when blank, so a passing check clears an earlier error
                            // message.
                            e.setError_msg(p.getError_msg());
                            String newProductCode = p.getProduct_code_new();
                            String newProductId = p.getProduct_id_new();
                            String newProductName = p.getProduct_name_new();
                            if (StringUtils.isNotBlank(newProductName)) {
                                e.setProduct_name(newProductName);
                            }
                            if (StringUtils.isNotBlank(newProductId)) {
                                e.setProduct_id(newProductId);
                            }
                            // A new code replaces the entity's code at once, so later results in
                            // the same inner loop are compared against the new code.
                            if (StringUtils.isNotBlank(newProductCode)) {
                                e.setProduct_code(newProductCode);
                            }
                        }
                    }
                }
            }
        }
        // Redraws the add-on list so updated counts, dates and errors appear.
        purchaseAdapter.notifyDataSetChanged();
    }

    /**
     * 设置入住和离店时间
     *
     * @param inDate  入住日期
     * @param outDate 离店日期
     */
    public void setPurchaseDates(String inDate, String outDate) {
        currentEntity.setPrice(null);
        currentEntity.setMaxi(null);
        currentEntity.setNumber(0);
        currentEntity.setIn_date(inDate);
        currentEntity.setOut_date(outDate);
        getPurchaseManager().refreshProductInfo();
    }

    /**
     * Same reset as setPurchaseDates but only the in date changes; the out date is kept.
     */
    public void setCheckInDate(String checkInDate) {
        currentEntity.setPrice(null);
        currentEntity.setMaxi(null);
        currentEntity.setNumber(0);
        currentEntity.setIn_date(checkInDate);
        getPurchaseManager().refreshProductInfo();
    }

    @Override
    public void onBookingSubmit(List cartProductParams, List cartPointProductParams) {
        super.onBookingSubmit(cartProductParams, cartPointProductParams);
        HMTProductParamEntity productParam = buildProductParam(cartProductParams, cartPointProductParams, false);
        trackAddCart(productParam);
    }

    /**
     * Binds the purchase manager's views before looking up this dialog's own views. The adapter
     * wraps purchaseList itself, so later in-place changes show after a notify. The content starts
     * INVISIBLE, which keeps its layout space, until queryPrice or the network callback reveals
     * it.
     */
    public void initViews() {
        getPurchaseManager().bindViews();
        descTextView = findViewById(ViewIds.icbc_desc);
        checkInDateLayout = findViewById(ViewIds.check_in_date_layout);
        checkInDateView = findViewById(ViewIds.check_in_date_val);
        changciRecycler = findViewById(ViewIds.changci_val);
        bedRoomPriceLayout = findViewById(ViewIds.bed_room_price_layout);
        changciLayout = findViewById(ViewIds.changci_layout);
        purchaseListView = findViewById(ViewIds.add_purchase_listview);
        tabLayout = findViewById(ViewIds.lltTab);
        loadingView = findViewById(ViewIds.loading);
        purchaseLayout = findViewById(ViewIds.purchase_layout);
        purchaseAdapter = new HotelAddPurchaseAdapter(activity, purchaseList);
        purchaseAdapter.setListener(purchaseListener);
        purchaseListView.setAdapter(purchaseAdapter);

        promotionTitleView = findViewById(ViewIds.promotion_title);
        promotionTextView = findViewById(ViewIds.promotion_title_text);
        cardTagLayout = findViewById(ViewIds.card_tag_layout);
        tagTitleView = findViewById(ViewIds.tag_title);
        tagDescriptionView = findViewById(ViewIds.tag_description);
        dialogRootView = findViewById(ViewIds.dialog_root_view);

        scrollView = findViewById(ViewIds.scroll_view);
        contentLayout = findViewById(ViewIds.rltContent);

        contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set first, because initViews and bindProductView look views up by id.
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_scenic_single_purchase_pro_layout);


        // Anchors the window at the bottom at full width, with the height given by getTopInset.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = getTopInset();
        window.setAttributes(layoutParams);

        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        // Views must exist before bindProductView sets texts and adapters on them.
        initViews();
        bindProductView();

        // Runs after the content is bound so the measurement sees the filled views.
        measureContentHeightOnLayout();

        trackPageView(scenicEntity.getCompany_name(), scenicEntity.getCompany_code(), scenicEntity.getRestaurant_name(), scenicEntity.getRestaurant_code(), scenicEntity.getProduct_name(), scenicEntity.getProduct_code());
    }

    @Override
    public void setPointsSelected(boolean selected) {
        LogUtils.log("==========", "setNeedNum " + selected);
        needNum = selected;
    }

    @Override
    public void resetState() {
        if (purchaseAdapter != null) {
            purchaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBookingChanged(List cartProductParams, List cartPointProductParams) {
        super.onBookingChanged(cartProductParams, cartPointProductParams);
        HMTProductParamEntity params = buildProductParam(cartProductParams, cartPointProductParams, true);
        trackBuyNowClick(params);
    }

    /**
     * Builds the analytics payload, or returns null without a main product. Main product fields
     * are copied, then booking dates, source label and hashed phone number are added. Each cart
     * row for the main product sets pay type, amount and count; each other row adds one entry per
     * matching add-on found in wrapperList, so a code present in two groups yields two entries.
     */
    private HMTProductParamEntity buildProductParam(List cartProductParams, List cartPointProductParams, boolean isBuy) {
        if (scenicEntity == null) {
            return null;
        }
        HMTProductParamEntity p = new HMTProductParamEntity();
        p.company_name = scenicEntity.getCompany_name();
        p.company_code = scenicEntity.getCompany_code();
        p.product_name = scenicEntity.getProduct_name();
        p.product_code = scenicEntity.getProduct_code();
        p.product_price = scenicEntity.getProduct_price();
        p.product_type = scenicEntity.getProduct_type();

        if (purchaseSource == 1) {
            p.restaurant_name = scenicEntity.getRestaurant_name();
            p.restaurant_code = scenicEntity.getRestaurant_code();
        }

        // Date formatting runs in a try block whose catch is empty, so any exception there leaves
        // booking_date as it was and the payload is still returned.
        try {
            String inDate = scenicEntity.getIn_date();
            String outDate = scenicEntity.getOut_date();
            if (StringUtils.isNotBlank(inDate)) {
                // Dashes are removed and anything after the first space dropped, so a value shaped
                // like YYYY-MM-DD hh:mm becomes YYYYMMDD.
                inDate = inDate.replace("-", "").split(" ")[0];
                p.booking_date = inDate;
            }
            if (StringUtils.isNotBlank(outDate)) {
                outDate = outDate.replace("-", "").split(" ")[0];
            }
            if (StringUtils.isNotBlank(inDate) && StringUtils.isNotBlank(outDate)) {
                // A stay across different days is written as "in-out" with both parts already
                // stripped; the repeated replace and split leave them unchanged.
                if (!inDate.equals(outDate)) {
                    p.booking_date = inDate.replace("-", "").split(" ")[0] + "-" + outDate.replace("-", "").split(" ")[0];
                }
            }
        } catch (Exception e) {

        }

        String bookingPageOrigin = "乐园详情页";
        if (isBuy) {
            p.add_cart_source = purchaseSource != 0 ? "酒餐详情页" : bookingPageOrigin;
        } else {
            p.buy_now_source = purchaseSource != 0 ? "酒餐详情页" : bookingPageOrigin;
        }
        // With a local user the phone number goes out only as MD5 and SHA-256 hashes, each
        // prefixed with the country code and an underscore.
        if (ChimelongApp.hasLocalUser) {
            p.mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile());
            p.sha256_mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile());
        }
        if (cartProductParams != null && cartProductParams.size() > 0) {
            for (Object obj : cartProductParams) {
                CartProductParam param = (CartProductParam) obj;
                if (param.getProductCode().equals(scenicEntity.getProduct_code())) {
                    p.pay_types = p.getPay_types(param.getPayType());
                    // The amount is quantity times unit price turned into a string, and the count
                    // is also sent as a string.
                    p.buy_amount = param.getNumber() * param.getPrice() + "";
                    p.product_number = param.getNumber() + "";
                } else {
                    for (Object o : wrapperList) {
                        CLAddPurchaseWrapper wrapper = (CLAddPurchaseWrapper) o;
                        List<ChimelongAddPurchaseEntity> entities = wrapper.getProduct_list();
                        if (entities != null && entities.size() > 0) {
                            for (ChimelongAddPurchaseEntity e : entities) {
                                if (e.getProduct_code().equals(param.getProductCode())) {
                                    HMTAddPurchaseProEntity addPurchaseProEntity = new HMTAddPurchaseProEntity();
                                    addPurchaseProEntity.addbuy_company_name = e.getCompany_name();
                                    addPurchaseProEntity.addbuy_company_code = e.getCompany_code();
                                    addPurchaseProEntity.addbuy_product_name = e.getProduct_name();
                                    addPurchaseProEntity.addbuy_product_code = e.getProduct_code();
                                    addPurchaseProEntity.addbuy_product_type = e.getProduct_type();
                                    List calendars = e.getPriceCalendars();
                                    if (calendars != null && calendars.size() > 0) {
                                        // The add-on price is taken from the first calendar entry,
                                        // whatever date the row is for.
                                        addPurchaseProEntity.addbuy_product_price = ((HotelProductCalendarPrice) calendars.get(0)).getPrice() + "";
                                    }
                                    addPurchaseProEntity.addbuy_product_number = param.getNumber() + "";
                                    if (StringUtils.isNotBlank(param.getInDate()) && StringUtils.isNotBlank(param.getOutDate())) {
                                        addPurchaseProEntity.addbuy_booking_date = param.getInDate().replace("-", "") + "-" + param.getOutDate().replace("-", "");
                                    }
                                    if (p.addbuy_company_good == null) {
                                        p.addbuy_company_good = new ArrayList<>();
                                    }
                                    p.addbuy_company_good.add(addPurchaseProEntity);
                                }
                            }
                        }

                    }
                }
            }
        }
        // Points rows are handled after cash rows, so if both lists hold the main product the
        // points values overwrite pay_types, amount and count, and buypage_point is added.
        if (cartPointProductParams != null && cartPointProductParams.size() > 0) {
            for (Object obj : cartPointProductParams) {
                CartPointProductParam param = (CartPointProductParam) obj;
                if (param.getProductCode().equals(scenicEntity.getProduct_code())) {
                    p.pay_types = p.getPay_types(param.getPayType());
                    p.buy_amount = param.getNumber() * param.getPrice() + "";
                    p.product_number = param.getNumber() + "";
                    p.buypage_point = param.getPayPoint() + "";
                } else {
                    for (Object o : wrapperList) {
                        CLAddPurchaseWrapper wrapper = (CLAddPurchaseWrapper) o;
                        List<ChimelongAddPurchaseEntity> entities = wrapper.getProduct_list();
                        if (entities != null && entities.size() > 0) {
                            for (ChimelongAddPurchaseEntity e : entities) {
                                if (e.getProduct_code().equals(param.getProductCode())) {
                                    HMTAddPurchaseProEntity addPurchaseProEntity = new HMTAddPurchaseProEntity();
                                    addPurchaseProEntity.addbuy_company_name = e.getCompany_name();
                                    addPurchaseProEntity.addbuy_company_code = e.getCompany_code();
                                    addPurchaseProEntity.addbuy_product_name = e.getProduct_name();
                                    addPurchaseProEntity.addbuy_product_code = e.getProduct_code();
                                    addPurchaseProEntity.addbuy_product_type = e.getProduct_type();
                                    // Unlike the cash branch, the add-on price here comes from the
                                    // entity's own price, not its calendar.
                                    addPurchaseProEntity.addbuy_product_price = e.getPrice() + "";
                                    addPurchaseProEntity.addbuy_product_number = param.getNumber() + "";
                                    if (StringUtils.isNotBlank(param.getInDate()) && StringUtils.isNotBlank(param.getOutDate())) {
                                        addPurchaseProEntity.addbuy_booking_date = param.getInDate().replace("-", "") + "-" + param.getOutDate().replace("-", "");
                                    }
                                    if (p.addbuy_company_good == null) {
                                        p.addbuy_company_good = new ArrayList<>();
                                    }
                                    p.addbuy_company_good.add(addPurchaseProEntity);
                                }
                            }
                        }

                    }
                }
            }
        }
        return p;
    }

    @Override
    public boolean isPointPay() {
        // The main product counts as points-paid when is_point is 1, the same test that makes
        // queryPrice skip add-ons.
        return scenicEntity.getIs_point() == 1;
    }

    @Override
    public List getSelectedItems() {
        // Rebuilt on every call from wrapperList, so it reflects the latest counts and holds only
        // add-on rows.
        return buildCartParams();
    }

    @Override
    public PayEntityInterface getPayEntity() {
        // The main product is the pay entity for the base dialog.
        return scenicEntity;
    }

    @Override
    public boolean isNumberEditable() {
        return true;
    }

    @Override
    public View getDetailLayout() {
        // This dialog supplies no detail view.
        return null;
    }

    @Override
    public TextView getSubtitleText() {
        // This dialog supplies no subtitle view.
        return null;
    }

    @Override
    public boolean isTicketSelectable() {
        return false;
    }

    @Override
    public View getCloseView() {
        // Looked up by id on each call rather than cached.
        return findViewById(ViewIds.close_img);
    }

    @Override
    public TextView getTotalShoppingText() {
        return findViewById(ViewIds.all_shopping);
    }

    @Override
    protected ViewGroup getChildContainer() {
        // The add-on content layout is the container given to the base class.
        return contentLayout;
    }

    @Override
    public CLClickableRelativeLayout getRootView() {
        // Resolves the same id as dialogRootView, but on each call and typed as the clickable
        // layout.
        return findViewById(ViewIds.dialog_root_view);
    }

    @Override
    protected ScrollView getScrollContainer() {
        return scrollView;
    }

    @Override
    protected View getDialogRootView() {
        return dialogRootView;
    }

    @Override
    public View getNumberLayout() {
        // bindProductView changes this layout's top margin depending on whether show times exist.
        return findViewById(ViewIds.number_layout);
    }

    @Override
    public TextView getNumText() {
        return findViewById(ViewIds.hotel_room_num);
    }

    @Override
    public ImageView getScenicMinusView() {
        return findViewById(ViewIds.room_jian);
    }

    @Override
    public ImageView getScenicPlusView() {
        return findViewById(ViewIds.room_jia);
    }

    @Override
    public TextView getPriceText() {
        return findViewById(ViewIds.price_text);
    }

    @Override
    public TextView getPriceLabelText() {
        return findViewById(ViewIds.unit_price_des);
    }

    @Override
    public TextView getTicketNameText() {
        return findViewById(ViewIds.product_name);
    }

    @Override
    public TextView getScenicPriceText() {
        // Same view that bindProductView and the show-time listener write the selected show time's
        // price into.
        return findViewById(ViewIds.bed_room_price_val);
    }

    @Override
    public TextView getPreferentialPriceText() {
        return findViewById(ViewIds.preferential_price);
    }

    @Override
    public LinearLayout getPromotionTagLayout() {
        return findViewById(ViewIds.promotion_red_tag_tv);
    }

    @Override
    public LinearLayout getExtraLayout() {
        // This dialog supplies no extra layout.
        return null;
    }

    @Override
    public String getIn_date() {
        // Dates come straight from the main product, so they follow any updates made to
        // scenicEntity.
        return scenicEntity.getIn_date();
    }

    @Override
    public View getPriceLayout() {
        // Same id as bedRoomPriceLayout, whose visibility bindProductView sets from the pay type.
        return findViewById(ViewIds.bed_room_price_layout);
    }

    @Override
    public String getOut_date() {
        return scenicEntity.getOut_date();
    }
}

/*
 * Drives the hotel booking panel of a single-product screen: it resolves its views from the host
 * activity, shows the selected room product with its show-time choices, loads add-on products for
 * the stay dates into tabs, and turns the quantities chosen for those add-ons into cart
 * parameters. BasePurchaseManager is created lazily with a weak reference to this panel and
 * handles price and button state by calling back the ProductDialogView methods implemented here.
 * The host constructs the panel, which binds the views and the adapter. It then calls bindDetail
 * to set the dates, the detail and the buy flag, and bindProduct to show a room product.
 * RoomSelectionHelper callbacks rebind the product when the room changes. Shared lists hold the
 * add-on groups and the rows on screen, and the panel reports user actions and server results to
 * the host through PurchaseListener.
 */
package com.zenlator.changlong.appwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.BaseSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongNewCalendarActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.dialog.BasePurchaseManager;
import com.zenlator.changlong.activity.dialog.ProductDialogView;
import com.zenlator.changlong.activity.dialog.NoOpPurchaseCallbacks;
import com.zenlator.changlong.adapter.CircusTagAdapter;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.CLCheckTicketNumberProductEntity;
import com.zenlator.changlong.entity.CLCheckTicketNumberRequestEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.company.hotel.HotelRelatedResponse;
import com.zenlator.changlong.entity.company.hotel.product.HotelProduct;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductDetail;
import com.zenlator.changlong.entity.company.hotel.product.HotelRelatedProduct;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.DateUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;

import app.res.Ids;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.listener.DateSelectCallback;

import app.adapter.RoomSelectionHelper;
import app.adapter.HotelRelatedAddPurchaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callbacks.ResponseCallback;

import app.listener.HotelRelatedListener;

/**
 * 酒店产品基础页面
 */

public class HotelProductPanel implements ProductDialogView {
    private CLClickableRelativeLayout clickableLayout;
    protected TextView dateInfoText;
    /**
     * Room, travel and bed layouts are passed to RoomSelectionHelper in bindDetail, which fills
     * them from the product detail.
     */
    private ConstraintLayout roomInfoLayout;
    private LinearLayout travelInfoLayout;
    private LinearLayout bedInfoLayout;
    /**
     * First show-time row; setupShowTimes shows it only when the product has a non-empty show-time
     * list.
     */
    private LinearLayout showTimeLayout;
    private TextView showTimeLabel;
    /**
     * Second show-time row with its title and label; shown only when the product reports a second
     * show time.
     */
    private LinearLayout secondShowTimeLayout;
    private TextView secondShowTimeTitle;
    private TextView secondShowTimeLabel;
    /**
     * Add-on list; the constructor attaches relatedAdapter to it only when the view was found in
     * the activity layout.
     */
    public ChimelongListView purchaseListView;
    /**
     * Spinner shown in relatedCallback.onStart and hidden as soon as the add-on query answers,
     * whether it succeeds or fails.
     */
    private CircularProgressBar loadingBar;
    /**
     * Card around the add-on list; hidden when there are no groups or when the selected tab's
     * group has no products.
     */
    private CardView purchaseLayout;
    private TextView promotionTitle;
    private TextView promotionTitleText;
    private LinearLayout cardTagLayout;
    /**
     * Holds one inflated tab per add-on group; renderTabs rebuilds it and clearRelatedProducts
     * empties it.
     */
    private LinearLayout tabLayout;
    protected TextView pricePrefixText;

    /**
     * Package-private and created lazily by getPurchaseManager; bindViews calls that getter first
     * during construction, so buildCartParams and updateBuyButton can read this field directly
     * afterwards.
     */
    BasePurchaseManager purchaseManager;
    private HotelProductDetail productDetail;//酒店产品详情信息
    private HotelProduct product;//产品信息
    /**
     * Group behind the selected tab, set by selectTab; while it is null, hideTagsAndPromotion
     * returns early.
     */
    private HotelRelatedResponse selectedResponse;

    /**
     * Created in the constructor and handed to RoomSelectionHelper each time bindDetail builds a
     * new helper.
     */
    RoomSelectionHelper.SelectionListener calendarCallback;
    private HotelRelatedAddPurchaseAdapter relatedAdapter;
    /**
     * Raw list of HotelRelatedResponse groups, one tab per element. prepareRelatedProducts filters
     * it in place. It stays empty until a query succeeds, and that emptiness is what lets
     * bindProduct and loadRelatedProducts query again.
     */
    private List relatedResponses = new ArrayList<>();//加购产品
    /**
     * Backing list passed to the adapter constructor, so each change here must be followed by
     * notifyDataSetChanged to keep the rows in step.
     */
    public List<HotelRelatedProduct> displayedProducts = new ArrayList<>();

    /**
     * Set by bindDetail; bindProduct loads add-ons and enables the buy button only when it is
     * true.
     */
    private boolean canBuy;//标识是否可购买产品
    /**
     * Told about a date change after RoomSelectionHelper switches the room product, when it is
     * non-null.
     */
    private DateSelectCallback refreshCallback;
    /**
     * Member order fetched by memberOrderCallback or loadMemberOrderIfNeeded; isNumberEditable
     * refuses quantity edits for ID-required products while it is null.
     */
    IntegralOrderEntity pendingOrder;//购买下单返回的订单
    private CircusTagAdapter showTimeAdapter;
    private CircusShowTime selectedShowTime;

    /**
     * Mirrors the last value given to setPointsSelected.
     */
    private boolean isPriceVisible;
    private BaseSingleProductActivity activity;
    private String sourceType;
    private String sourcePage = "SUB_HOME";
    private int count = 0;
    String modeCode;
    private boolean isExchange;
    private TextView selectedTabText;
    private View selectedIndicator;
    /**
     * Set by bindProduct just before checkTicketNumber, so a failed check clears every add-on
     * quantity instead of only showing the server message; reset after each check response.
     */
    private boolean pendingRefresh;
    /**
     * Read back by isPointsSelected. It becomes true when the add-on panel opens with a scenic
     * ticket selected, and setPayLoading overwrites it with its argument.
     */
    private boolean inCalendarMode;
    /**
     * Rebuilt on every bindDetail call from the current detail and the room layouts.
     */
    RoomSelectionHelper calendarHelper;
    /**
     * Last calendar day picked in an add-on row; when the ticket check fails, its quantity is
     * lowered by one.
     */
    private HotelProductCalendarPrice selectedPrice;
    /**
     * Stay dates set by bindDetail or setDateRange. bindProduct copies them onto the product, and
     * the add-on query and the ticket check send them.
     */
    private String inDate;
    private String outDate;
    PurchaseListener listener;
    /**
     * Handles the member-order check started by loadMemberOrder. On success it stores the order
     * and stops with a toast when an unpaid points-mall order exists. If the certification check
     * passes and the product has a code and stock, it disables the buy button for a blank or zero
     * price and otherwise asks for the default price.
     */
    protected ResponseCallback memberOrderCallback = new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.logDebug("=========", "获取会员下单信息：" + responseEntity);
            LoadingDialog.dismissCurrent();
            String backcode = responseEntity.code;
            // Only code "0" is handled; any other code just dismisses the loading dialog.
            if ("0".equals(backcode)) {
                pendingOrder = JsonUtils.fromJson(responseEntity.data, IntegralOrderEntity.class);
                if (pendingOrder.isNoPayIntegralOrder()) {
                    SharedToastUtils.showCenteredToast(activity, "您有未支付的积分商城订单");
                    return;
                }
                if (!activity.checkCertified(product.isNeedId(), product.getIs_point() == 1, pendingOrder)) {

                } else if (product.getProductCode() != null && product.isHasStock()) {
                    // The blank check runs first so parseDouble is never handed an empty price,
                    // and a price of exactly 0 is treated as not bookable.
                    if (StringUtils.isBlank(product.getProduct_price()) || Double.parseDouble(product.getProduct_price()) == 0) {
                        updateBuyButton(false, "暂不可订");
                    } else {
                        getPurchaseManager().requestDefaultPrice();
                    }
                }
                // Runs whatever the certification result was, so an out-of-stock product always
                // ends with the sold-out label.
                if (!product.isHasStock()) {
                    updateBuyButton(false, "售罄");
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };
    /**
     * Receives the add-on query sent by loadRelatedProducts and turns the reply into filtered
     * groups and tabs.
     */
    private ResponseCallback relatedCallback = new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.logDebug("==========", "加购产品 = " + responseEntity.data);
            List list;
            String code = responseEntity.code;
            loadingBar.setVisibility(View.GONE);
            if ("0".equals(code)) {
                list = JsonUtils.fromJsonType(responseEntity.data, new TypeToken<List<HotelRelatedResponse>>() {
                }.getType());
                // The stored groups are replaced only by a non-empty reply; an empty reply leaves
                // the list as it was, and the next check clears the panel when that list is empty
                // too.
                if (list != null && list.size() > 0) {
                    relatedResponses.clear();
                    relatedResponses.addAll(list);
                }
                if (relatedResponses != null && relatedResponses.size() > 0) {
                    // Filtering must come first because renderTabs builds one tab per remaining
                    // group, so groups emptied by the filter get no tab.
                    prepareRelatedProducts();
                    renderTabs();
                } else {
                    clearRelatedProducts();
                }
            } else {
                // A failed query clears all add-on state and shows the server message in a long
                // toast.
                clearRelatedProducts();
                Toast.makeText(activity, responseEntity.message, Toast.LENGTH_LONG).show();
                Log.e("加购", responseEntity.message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            loadingBar.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Receives row events from the add-on adapter and forwards most of them to the host listener.
     */
    private HotelRelatedListener relatedListener = new HotelRelatedListener() {
        @Override
        public void onRelatedViewClick(int index, View v) {
            // The row is read before the refresh; notifyDataSetChanged redraws all rows to reflect
            // the click.
            HotelRelatedProduct data = relatedAdapter.getItem(index);
            relatedAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onRelatedProductSelected(data);
            }
        }

        @Override
        public void onRelatedPriceSelected(HotelProductCalendarPrice price) {
            selectedPrice = price;
            getPurchaseManager().setCalendarPrice(price);
        }

        // Opening the panel while a scenic ticket is among the selected add-ons asks the server to
        // verify ticket numbers; closing it, or opening it without a scenic ticket, only
        // recomputes the default price.
        @Override
        public void onRelatedToggled(boolean opened) {
            if (opened && hasScenicTicket()) {
                inCalendarMode = true;
                checkTicketNumber();
            } else {
                getPurchaseManager().requestDefaultPrice();
            }
        }

        // Scans the cart parameters rebuilt from the current add-on quantities and looks for the
        // product type "SCENIC".
        private boolean hasScenicTicket() {
            for (CartProductParam param : (List<CartProductParam>) getSelectedItems()) {
                if (TextUtils.equals(param.getProductType(), "SCENIC")) {
                    return true;
                }
            }
            return false;
        }

        // Collapses every product of the selected group and shows the whole group, then reports
        // the product with the selected tab name. Example: a group of three products that showed
        // only two rows now shows three collapsed rows.
        @Override
        public void onRelatedAdd(HotelRelatedProduct product) {
            List<HotelRelatedProduct> products = selectedResponse.getProducts();
            if (products != null && products.size() > 0) {
                for (HotelRelatedProduct p : products) {
                    p.setShowItem(false);
                }
                displayedProducts.clear();
                displayedProducts.addAll(products);
                relatedAdapter.notifyDataSetChanged();
            }
            if (listener != null) {
                // The tab name is null when no tab has been selected yet.
                String tab = selectedTabText != null ? selectedTabText.getText().toString() : null;
                listener.onRelatedProductClicked(product, tab);
            }
        }

        @Override
        public void onRelatedRemove(HotelRelatedProduct product) {
            if (listener != null) {
                listener.onProductDetailClick(product);
            }
        }

        @Override
        public void onRelatedBooked(HotelRelatedProduct product, String productCode, double defaultPrice, int changeType) {
            if (listener != null) {
                listener.onProductNumberChanged(product, productCode, defaultPrice, changeType);
            }
        }

        // Same as onRelatedAdd, except every product of the group is expanded.
        @Override
        public void onRelatedSelected(HotelRelatedProduct product) {
            List<HotelRelatedProduct> products = selectedResponse.getProducts();
            if (products != null && products.size() > 0) {
                for (HotelRelatedProduct p : products) {
                    p.setShowItem(true);
                }
                displayedProducts.clear();
                displayedProducts.addAll(products);
                relatedAdapter.notifyDataSetChanged();
            }
            if (listener != null) {
                String tab = selectedTabText != null ? selectedTabText.getText().toString() : null;
                listener.onRelatedProductClicked(product, tab);
            }
        }

        // Opens the date calendar screen for the add-on dates.
        @Override
        public void onRelatedDetail(HotelRelatedProduct product) {
            onCalendarRequested();
        }
    };

    /**
     * Views are bound before the adapter is created so purchaseListView already holds its view
     * when the adapter is attached.
     */
    public HotelProductPanel(BaseSingleProductActivity activity, String sourceType, String modeCode, boolean isExchange,
                             PurchaseListener listener) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.modeCode = modeCode;
        this.isExchange = isExchange;
        // bindViews first calls getPurchaseManager, which creates the manager with a weak
        // reference to this panel before any other view lookup.
        bindViews();
        this.listener = listener;
        relatedAdapter = new HotelRelatedAddPurchaseAdapter(activity, displayedProducts);
        relatedAdapter.setListener(relatedListener);
        if (purchaseListView != null) {
            purchaseListView.setAdapter(relatedAdapter);
        }
        // Room selection events: a product change rebinds the panel and then tells the listener
        // and refreshCallback; a count change reports the count and refreshes the quantity
        // buttons.
        calendarCallback = new RoomSelectionHelper.SelectionListener() {
            @Override
            public void onProductChanged(HotelProduct selected) {
                bindProduct(selected);
                if (listener != null) {
                    listener.onProductSelected(selected);
                }
                if (refreshCallback != null) {
                    refreshCallback.onDateChanged();
                }
            }

            @Override
            public void onSelectionChanged(HotelProduct product, int count) {
                if (listener != null) {
                    listener.onProductCountChanged(product, count);
                }
                getPurchaseManager().updateQuantityButtons();
            }
        };
    }

    /**
     * Builds the show-time tag row for the current product, preselects a default session, and
     * shows or hides the second session row.
     */
    private void setupShowTimes() {
        List<CircusShowTime> times = product.getCircusShowTime();
        if (times != null && times.size() > 0) {
            // The adapter starts empty and receives the sessions through updateTags below.
            showTimeAdapter = new CircusTagAdapter(new ArrayList<>());
            showTimeAdapter.setTextSize(14);
            showTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Reads from the product's own session list at click time, the same list given to
                // updateTags, so the tag position indexes it directly.
                selectedShowTime = product.getCircusShowTime().get(position);
                product.setSelectedCircusTime(selectedShowTime);
                showTimeAdapter.setSelectedIndex(position);
                // Only a positive session price replaces the displayed prices and hides the extra
                // layout; a zero-priced session keeps the previous price text.
                if (selectedShowTime.getPrice() > 0) {
                    getScenicPriceText().setText("¥" + PriceFormatter.format(selectedShowTime.getPrice()));
                    getPriceText().setText("" + PriceFormatter.format(selectedShowTime.getPrice()));
                    if (getExtraLayout() != null) {
                        getExtraLayout().setVisibility(View.GONE);
                    }
                }
                getPurchaseManager().requestDefaultPrice();
                if (listener != null) {
                    listener.onProductCountChanged(product, 4);
                }
            });
            showTimeAdapter.updateTags(times);
            // The default session is the first one with stock, or index 0 when none has any.
            // Example: stock flags false, true, true give index 1; false, false give 0.
            int defaultTimeIndex = 0;
            for (int i = 0; i < times.size(); i++) {
                if (times.get(i).isHasStock()) {
                    defaultTimeIndex = i;
                    break;
                }
            }
            CircusShowTime defaultTime = product.getCircusShowTime().get(defaultTimeIndex);
            product.setSelectedCircusTime(defaultTime);
            showTimeAdapter.setSelectedIndex(defaultTimeIndex);

            RecyclerView contentView = showTimeLayout.findViewById(ViewIds.show_time_content);
            // Tags flow in rows from the start edge, wrapping onto new rows as needed.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManagerCustom(activity, 20);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            contentView.setLayoutManager(layoutManager);
            contentView.setAdapter(showTimeAdapter);

            //场次等名称覆盖
            if (StringUtils.isNotBlank(product.getFirstCircusName())) {
                showTimeLabel.setText(product.getFirstCircusName());
            }
            showTimeLayout.setVisibility(View.VISIBLE);

            // The default session's price is written to the unit price text only when it is
            // positive.
            if (defaultTime.getPrice() > 0) {
                getScenicPriceText().setText("¥" + PriceFormatter.format(defaultTime.getPrice()));
            }
        } else {
            showTimeLayout.setVisibility(View.GONE);
        }

        if (product.isHaveSecondCircus()) { //有第二场次时显示
            secondShowTimeLayout.setVisibility(View.VISIBLE);
            secondShowTimeTitle.setText(product.getSecondCircusName());
            secondShowTimeLabel.setText(product.getSecondCircusLabel());
        } else {
            secondShowTimeTitle.setText("");
            secondShowTimeLabel.setText("");
            secondShowTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until a tab has been selected; afterwards it hides the promotion title text and
     * the card tag row.
     */
    private void hideTagsAndPromotion() {
        if (selectedResponse == null) {
            return;
        }
        promotionTitleText.setVisibility(View.GONE);
        cardTagLayout.setVisibility(View.GONE);
    }

    /**
     * Resets add-on quantities at the product, calendar-day and session levels in every group. The
     * counter counts each non-zero value it resets, and the method returns true when at least one
     * was reset. Example: one product at 2 and one session at 1 give a counter of 2 and post the
     * reselect message.
     */
    private boolean clearSelectedNumbers() {
        int unchanged = 0;
        if (!relatedResponses.isEmpty()) {
            for (HotelRelatedResponse response : (List<HotelRelatedResponse>) relatedResponses) {
                List<HotelRelatedProduct> products = response.getProducts();
                if (products != null && products.size() > 0) {
                    for (HotelRelatedProduct p : products) {
                        if (p.getNumber() > 0) {
                            p.setNumber(0);
                            unchanged++;
                        }
                        List<HotelProductCalendarPrice> prices = p.getPriceCalendar();
                        if (prices != null && prices.size() > 0) {
                            for (HotelProductCalendarPrice price : prices) {
                                if (price.getNumber() > 0) {
                                    price.setNumber(0);
                                    unchanged++;
                                }
                                List<CircusShowTime> times = price.getCircusShowTime();
                                if (times != null && times.size() > 0) {
                                    for (CircusShowTime time : times) {
                                        if (time.getNumber() > 0) {
                                            time.setNumber(0);
                                            unchanged++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (unchanged > 0) {
                setBuyAmountText("您的套票类型发生变化，请重新选择加购产品");
            }
            // The adapter is refreshed whenever groups exist, even when nothing was reset.
            relatedAdapter.notifyDataSetChanged();
        }
        return unchanged > 0;
    }

    /**
     * Works in two passes. The first pass drops calendar days that are flagged for filtering and
     * have an empty session list. It then drops products whose calendar is null or was emptied,
     * and drops groups left without products. The second pass expands the first product of each
     * group, sets out dates for multi-day tickets, and stores each product's lowest day price.
     */
    @SuppressWarnings("unchecked")
    private void prepareRelatedProducts() {
        for (Iterator iterator = relatedResponses.iterator(); iterator.hasNext(); ) {
            HotelRelatedResponse response = (HotelRelatedResponse) iterator.next();
            List<HotelRelatedProduct> products = response.getProducts();
            if (products != null && products.size() > 0) {
                for (Iterator iterator2 = products.iterator(); iterator2.hasNext(); ) {
                    HotelRelatedProduct relatedProduct = (HotelRelatedProduct) iterator2.next();
                    boolean filterShowTime = false;
                    List<HotelProductCalendarPrice> priceCalendar = relatedProduct.getPriceCalendar();
                    if (priceCalendar != null && priceCalendar.size() > 0) {
                        for (Iterator iterator3 = priceCalendar.iterator(); iterator3.hasNext(); ) {
                            HotelProductCalendarPrice price = (HotelProductCalendarPrice) iterator3.next();
                            List<CircusShowTime> showTime = price.getCircusShowTime();
                            // A null session list does not count as empty, so such days are kept
                            // even when flagged.
                            if (showTime != null && showTime.size() == 0) {
                                if (price.isFilterShowTime()) {
                                    iterator3.remove();
                                }
                            }
                        }
                        filterShowTime = true;
                    }
                    // filterShowTime is true only when the calendar was non-empty before
                    // filtering, so a product is dropped only when filtering emptied it. A null
                    // calendar has nothing to book, so that product is dropped too.
                    if (priceCalendar == null || (priceCalendar.size() == 0 && filterShowTime)) {
                        iterator2.remove();
                    }
                }
            }
            // Groups left with no products are removed so they get no tab.
            if (products.size() == 0) {
                iterator.remove();
            }
        }

        for (int i = 0; i < relatedResponses.size(); i++) {
            List<HotelRelatedProduct> products = ((HotelRelatedResponse) relatedResponses.get(i)).getProducts();
            if (products != null && products.size() > 0) {
                for (int j = 0; j < products.size(); j++) {
                    HotelRelatedProduct product = products.get(j);
                    // Only the first product of a group starts expanded; the rest start collapsed.
                    if (j == 0) {
                        product.setShowItem(true);
                    } else {
                        product.setShowItem(false);
                    }
                    List<HotelProductCalendarPrice> priceCalendar = product.getPriceCalendar();
                    if (priceCalendar != null && priceCalendar.size() > 0) {
                        float defaultPrice = 0;
                        for (HotelProductCalendarPrice price : priceCalendar) {
                            // Multi-day tickets end valid-days minus one after the day's date.
                            // Example: 3 valid days on date D give an out date of D plus 2 days.
                            // With 1 valid day or fewer no out date is set, and buildCartParams
                            // then uses the day's date.
                            if (product.getTicketValidDays() > 1) {
                                int days = product.getTicketValidDays() - 1;
                                String newIn = DateUtils.plusDays(price.getDate(), days);
                                price.setOutDate(newIn);
                            }
                            // Zero means "not set yet", so a zero-priced day is replaced by the
                            // next price. Example: prices 120, 98, 150 give 98; prices 0, 80 give
                            // 80.
                            if (defaultPrice == 0) {
                                defaultPrice = price.getPrice();
                            } else {
                                defaultPrice = defaultPrice > price.getPrice() ? price.getPrice() : defaultPrice;
                            }
                        }
                        product.setPrice(defaultPrice);
                    }
                }
            }
        }
    }

    /**
     * Turns the add-on quantities into cart parameters. It returns null when there are no groups
     * and otherwise a list that may be empty. Days with a session list yield one item per session
     * with a quantity; days with a null session list yield one item when the day itself has a
     * quantity.
     */
    private ArrayList<CartProductParam> buildCartParams() {
        ArrayList<CartProductParam> items = new ArrayList<>();
        if (relatedResponses == null || relatedResponses.size() == 0) {
            return null;
        }
        for (HotelRelatedResponse response : (List<HotelRelatedResponse>) relatedResponses) {
            List<HotelRelatedProduct> products = response.getProducts();
            for (HotelRelatedProduct product : products) {
                List<HotelProductCalendarPrice> prices = product.getPriceCalendar();
                for (HotelProductCalendarPrice price : prices) {
                    if (price.getCircusShowTime() != null) {
                        for (CircusShowTime time : price.getCircusShowTime()) {
                            if (time.getNumber() > 0) {
                                CartProductParam param = new CartProductParam();
                                param.setIsAttach(product.getIsAttach());
                                // Every add-on item is sent with the pay type "ONLYCASH".
                                param.setPayType("ONLYCASH");
                                param.setProductCode(product.getProductCode());
                                param.setProductType(product.getProductType());
                                param.setNumber(time.getNumber());
                                param.setShowTimeCode(time.getShowTimeCode());
                                // The benefit id comes from the main product through this.product,
                                // because the loop variable named product is the add-on.
                                param.setBenefitId(this.product.getBenefitId());
                                param.setInDate(price.getDate());
                                String outDate;
                                // The out date falls back to the day's own date when
                                // prepareRelatedProducts set none, which happens for single-day
                                // tickets.
                                if (StringUtils.isNotBlank(price.getOutDate())) {
                                    outDate = price.getOutDate();
                                } else {
                                    outDate = price.getDate();
                                }
                                param.setOutDate(outDate);
                                // The session name is built as start time, a hyphen, then end
                                // time.
                                param.setShowTimeName(time.getStartTime() + "-" + time.getEndTime());
                                items.add(param);
                                if (StringUtils.isNotBlank(product.getConfigCode())) {
                                    // Each emitted item adds its product's config code to the
                                    // manager's collection when that code is not blank.
                                    purchaseManager.getConfigCodes().add(product.getConfigCode());
                                }
                            }
                        }
                    } else if (price.getNumber() > 0) {
                        CartProductParam param = new CartProductParam();
                        param.setIsAttach(product.getIsAttach());
                        param.setPayType("ONLYCASH");
                        param.setProductCode(product.getProductCode());
                        param.setProductType(product.getProductType());
                        param.setNumber(price.getNumber());
                        param.setInDate(price.getDate());
                        String outDate;
                        if (StringUtils.isNotBlank(price.getOutDate())) {
                            outDate = price.getOutDate();
                        } else {
                            outDate = price.getDate();
                        }
                        param.setOutDate(outDate);
                        items.add(param);
                        if (StringUtils.isNotBlank(product.getConfigCode())) {
                            purchaseManager.getConfigCodes().add(product.getConfigCode());
                        }
                    }
                }
            }
        }
        return items;
    }

    /**
     * Builds the ticket check request. The main product is sent with quantity 1, the stay dates
     * and its selected maxi code and name (null when no maxi is selected), followed by one entry
     * per scenic add-on item with its own dates, quantity and session.
     */
    private CLCheckTicketNumberRequestEntity buildCheckTicketRequest() {
        List cartParams = getSelectedItems();
        CLCheckTicketNumberProductEntity productEntity = new CLCheckTicketNumberProductEntity(getIn_date(), 1,
                getOut_date(), getPayEntity().getProduct_code(),
                getPayEntity().getProduct_type(), null, getPayEntity().getSelected_maxi() == null ? null :
                getPayEntity().getSelected_maxi().getMaxi_code(), getPayEntity().getSelected_maxi() == null ? null : getPayEntity().getSelected_maxi().getMaxi_name());

        List<CLCheckTicketNumberProductEntity> items = new ArrayList<>();
        for (Object paramObj : cartParams) {
            CartProductParam param = (CartProductParam) paramObj;
            if (TextUtils.equals(param.getProductType(), "SCENIC")) {
                items.add(new CLCheckTicketNumberProductEntity(param.getInDate(), param.getNumber(), param
                        .getOutDate(), param.getProductCode(), param.getProductType(), null, param.getShowTimeCode(),
                        param.getShowTimeName()));
            }
        }
        return new CLCheckTicketNumberRequestEntity(productEntity, items);
    }

    /**
     * Returns the group's mark text, or an empty string when there is none. When both mark dates
     * are present, the text is dropped if inDate compares after the mark end date or outDate
     * compares before the mark start date, so a mark whose period misses the stay is hidden.
     */
    private String getMarkText(HotelRelatedResponse response) {
        String markContent = response.getMarkContent();
        if (!TextUtils.isEmpty(markContent)) {
            String markStartDate = response.getMarkStartDate();
            String markEndDate = response.getMarkEndDate();
            if (!TextUtils.isEmpty(markStartDate) && !TextUtils.isEmpty(markEndDate)) {
                // 标签时间与产品入住时间不存在交集
                boolean moreLeft = DateUtils.compareDates(inDate, markEndDate) > 0;
                boolean moreRight = DateUtils.compareDates(outDate, markStartDate) >= 0 ? false : true;
                return moreLeft || moreRight ? "" : markContent;
            }
            return markContent;
        }
        return "";
    }

    /**
     * Opens the calendar screen in type 1 with the stay as the range and inDate preselected; the
     * result comes back to the host activity under request code 6.
     */
    private void launchCalendarActivity() {
        Intent intent = new Intent();
        String startDate = inDate;
        intent.setClass(activity, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", inDate);
        intent.putExtra("endDate", outDate);
        intent.putExtra("selectDate", startDate);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 6);
    }

    /**
     * Clears the old tabs and rows, then inflates one tab per group with its name and its optional
     * mark. After the next layout pass it selects the first tab once and removes its own layout
     * listener so later layouts do not reselect.
     */
    private void renderTabs() {
        tabLayout.removeAllViews();
        displayedProducts.clear();
        relatedAdapter.notifyDataSetChanged();

        for (int i = 0; i < relatedResponses.size(); i++) {
            View root = LayoutInflater.from(getContext()).inflate(ResourceLayouts.cl_item_hotel_related_product_tab, tabLayout, false);
            TextView tab = root.findViewById(ViewIds.tvTabItem);
            View indicator = root.findViewById(ViewIds.imgTab);
            TextView tabMark = root.findViewById(ViewIds.tvTabMark);

            indicator.setVisibility(View.INVISIBLE);
            tab.setText(((HotelRelatedResponse) relatedResponses.get(i)).getName());
            // 标签内容不为空则显示，否则不显示
            String markText = getMarkText((HotelRelatedResponse) relatedResponses.get(i));
            if (TextUtils.isEmpty(markText)) {
                tabMark.setVisibility(View.GONE);
                tabMark.setText("");
            } else {
                tabMark.setVisibility(View.VISIBLE);
                tabMark.setText(markText);
            }
            tabLayout.addView(root);
            // The group index is stored on the tab text, and selectTab reads it back to find the
            // group.
            tab.setTag(i);
            root.setOnClickListener(v -> HotelProductPanel.this.onTabClicked(tab, indicator, v));
        }
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup ticketView = (ViewGroup) tabLayout.getChildAt(0);
                if (ticketView != null) {
                    // Relies on the inflated tab layout's child order: child 0 must be the tab
                    // text and child 1 the indicator.
                    selectTab((TextView) ticketView.getChildAt(0), ticketView.getChildAt(1));
                }
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Restyles the previous tab, bolds the new one and notifies the listener only when the tab
     * actually changes. The group and row refresh run on every call, so reselecting a tab also
     * refills its list.
     */
    private void selectTab(TextView view, View v) {
        int tab = (int) view.getTag();
        if (selectedTabText != view) {
            if (selectedTabText != null) {
                selectedTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                selectedTabText.setTypeface(ResourcesCompat.getFont(activity, Ids.fzlthjw));
                selectedIndicator.setVisibility(View.INVISIBLE);
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTypeface(ResourcesCompat.getFont(activity, Ids.fzlthjwcu));
            v.setVisibility(View.VISIBLE);
            listener.onTabSelected(product, view.getText().toString());
        }
        selectedTabText = view;
        selectedIndicator = v;
        selectedResponse = (HotelRelatedResponse) relatedResponses.get(tab);
        List<HotelRelatedProduct> products = selectedResponse.getProducts();

        displayedProducts.clear();
        relatedAdapter.notifyDataSetChanged();

        if (products != null && products.size() > 0) {
            relatedAdapter.setDetail(productDetail);
            purchaseLayout.setVisibility(View.VISIBLE);
            // 只显示列表第一项，其余必须点击之后才显示
            displayedProducts.clear();
            // A group with several products shows its first two, and the second is collapsed.
            // Example: a group of five shows rows one and two, and the rest appear only when a row
            // event shows the whole group.
            if (products.size() > 1) {
                displayedProducts.addAll(products.subList(0, 2));
                displayedProducts.get(1).setShowItem(false);
            } else {
                displayedProducts.addAll(products);
            }
            relatedAdapter.notifyDataSetChanged();
        } else {
            purchaseLayout.setVisibility(View.GONE);
        }
        hideTagsAndPromotion();
        // The card title is reset to the "recommended add-ons" text after each tab change.
        promotionTitle.setText("推荐加购");
    }

    /**
     * A product without a code clears the add-ons. The query is sent only for products with no
     * benefit id, with stock, with a non-zero price and with a source type, and only while no
     * groups are loaded; any product failing those checks clears the add-ons.
     */
    private void loadRelatedProducts() {
        if (product.getProductCode() == null) {
            clearRelatedProducts();
            return;
        }
        if (StringUtils.isBlank(product.getBenefit_id()) && product.isHasStock() && product.getPrice() != 0 && StringUtils.isNotBlank(sourceType)) {
            if (relatedResponses.size() == 0) {
                ChimelongApp.dataApi.queryHotelRelatedProduct(sourceType, product.getProductCode(), inDate, outDate, relatedCallback);
            }
        } else {
            clearRelatedProducts();
        }
    }

    /**
     * Applies the server's add-purchase check. It updates the main product's actual and discount
     * prices and resets every detail product's quantity to 0. The main product then takes the
     * quantity and price of its error-free matching entry. Finally the quantities and prices are
     * copied onto the matching add-on sessions or calendar days.
     */
    @Override
    public void onAddPurchase(ChimelongAddPurchaseWapper addPurchaseWapper) {
        if (addPurchaseWapper != null && addPurchaseWapper.getProducts() != null) {
            if (product == null) {
                return;
            }
            //主产品优惠数据
            if (StringUtils.isNotBlank(addPurchaseWapper.getActual_price())) {
                product.setActualPrice(Double.parseDouble(addPurchaseWapper.getActual_price()));
            }
            if (StringUtils.isNotBlank(addPurchaseWapper.getDiscount_price())) {
                product.setDiscountPrice(Double.parseDouble(addPurchaseWapper.getDiscount_price()));
            }
            //加购检测数据
            List<ChimelongAddPurchaseEntity> products = addPurchaseWapper.getProducts();
            //初始化各产品的数量
            if (productDetail != null && productDetail.getProducts() != null && productDetail.getProducts().size() > 0) {
                for (HotelProduct lproduct : productDetail.getProducts()) {
                    // Quantities are zeroed before matching, so a main product whose entry carries
                    // an error code stays at 0.
                    lproduct.setNumber(0);
                }
                for (ChimelongAddPurchaseEntity entity : products) {
                    if (product.getProduct_code().equals(entity.getProduct_code()) && StringUtils.isBlank(entity.getError_code())) {
                        product.setNumber(entity.getNumber());
                        if (StringUtils.isNotBlank(entity.getPrice())) {
                            product.setPrice(Float.parseFloat(entity.getPrice()));
                        }
                    }
                }
            }

            if (getNumText() != null) {
                getNumText().setText("" + product.getNumber());
            }
            getPurchaseManager().updateQuantityButtons();
            // Only the rows currently held by the adapter are matched, not every loaded group.
            List related = relatedAdapter.getProducts();
            for (ChimelongAddPurchaseEntity entity : products) {
                for (Object object : related) {
                    HotelRelatedProduct lproduct = (HotelRelatedProduct) object;
                    if (entity.getProduct_code().equals(lproduct.getProductCode())) {
                        List<HotelProductCalendarPrice> priceCalendar = lproduct.getPriceCalendar();
                        if (priceCalendar != null && priceCalendar.size() > 0) {
                            for (HotelProductCalendarPrice price : priceCalendar) {
                                List<CircusShowTime> showTime = price.getCircusShowTime();
                                if (showTime != null && showTime.size() > 0) {
                                    for (CircusShowTime time : showTime) {
                                        // An entry with a blank session code updates no session.
                                        if (StringUtils.isNotBlank(entity.getShowTimeCode()) &&
                                                time.getShowTimeCode().equals(entity.getShowTimeCode())) {
                                            time.setNumber(entity.getNumber());
                                            if (StringUtils.isNotBlank(entity.getPrice())) {
                                                time.setPrice(Float.parseFloat(entity.getPrice()));
                                            }
                                        }
                                    }
                                } else {
                                    // A day matches only when the entry's in and out dates both
                                    // equal that day's date, so the quantity and error message
                                    // land on the product for single-day entries.
                                    if (StringUtils.isNotBlank(entity.getIn_date()) && StringUtils.isNotBlank(entity.getOut_date()) && entity.getIn_date().equals(price.getDate()) && entity.getOut_date().equals(price
                                            .getDate())) {
                                        if (StringUtils.isNotBlank(entity.getPrice())) {
                                            lproduct.setPrice(Float.parseFloat(entity.getPrice()));
                                        }
                                        lproduct.setNumber(entity.getNumber());
                                        lproduct.setErrorMsg(entity.getError_msg());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            relatedAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Enables or disables the left button and the buy button together. An enabled button shows the
     * exchange label or the manager's buy text; a disabled one shows the given label or the
     * default "not bookable" text when it is blank.
     */
    public void updateBuyButton(boolean enabled, String label) {
        getPurchaseManager().setLeftButtonEnabled(enabled);
        getPurchaseManager().setBuyButtonEnabled(enabled);
        if (enabled) {
            getPurchaseManager().setButtonLabel(isExchange ? "选择兑换" : purchaseManager.getBuyButtonText());
        } else {
            if (StringUtils.isNotBlank(label)) {
                getPurchaseManager().setButtonLabel(label);
            } else {
                getPurchaseManager().setButtonLabel("暂不可订");
            }
        }
    }

    /**
     * Sent only for ID-required products with a logged-in user; memberOrderCallback then decides
     * the buy button state.
     */
    public void loadMemberOrder() {
        if (product.isNeedId() && ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.canCheckoutIntegralOrder(memberOrderCallback);
        }
    }

    /**
     * Stores the product and stamps the current stay dates on it, so bindDetail or setDateRange
     * must run first. It then refreshes the manager, builds show times, may load add-ons and
     * finally sets the buy state from stock and price.
     */
    public void bindProduct(HotelProduct product) {
        LogUtils.logDebug("-----------------", "切换酒店产品类型");
        this.product = product;
        product.setIn_date(inDate);
        this.product.setOut_date(outDate);
        getPurchaseManager().refreshProductInfo();
        setupShowTimes();
        // Add-ons load only outside exchange mode, when buying is allowed, when no groups are
        // loaded yet, and when the product's error code is blank or "0".
        if (!isExchange && canBuy && relatedResponses.size() == 0 && (StringUtils.isBlank(product.getErrorCode()) || "0".equals
                (product.getErrorCode()))) {
            loadRelatedProducts();
        }

        if (this.product.getProductCode() != null) {
            if (!this.product.isHasStock()) {
                // A sold-out product first clears every add-on quantity, then shows the sold-out
                // label.
                clearSelectedNumbers();
                updateBuyButton(false, "售罄");
            } else if (StringUtils.isBlank(this.product.getProduct_price()) || Double.parseDouble(this.product
                    .getProduct_price()) == 0) {
                updateBuyButton(false, "暂不可订");
            } else {
                if (canBuy) {
                    updateBuyButton(true, isExchange ? "选择兑换" : purchaseManager.getBuyButtonText());
                }
                // With add-ons loaded, the ticket check runs first and requests the price itself.
                // pendingRefresh makes a failed check clear the add-on quantities.
                if (relatedResponses != null && (relatedResponses.size() > 0)) {
                    pendingRefresh = true;
                    checkTicketNumber();
                } else {
                    // Without add-ons, only a logged-in user with buying allowed gets a default
                    // price request.
                    if (ChimelongApp.hasLocalUser && canBuy) {
                        getPurchaseManager().requestDefaultPrice();
                    }
                }
            }
        }
        // the member's order is fetched with the product, so that the first buy tap goes on
        loadMemberOrderIfNeeded();
    }

    public void setDateRange(String startDate, String endDate) {
        this.inDate = startDate;
        this.outDate = endDate;
    }

    /**
     * Fetches the member order only when none is held yet. Unlike memberOrderCallback it just
     * stores the order and leaves the buttons alone.
     */
    public void loadMemberOrderIfNeeded() {
        if (product.isNeedId() && ChimelongApp.hasLocalUser && pendingOrder == null) {
            ChimelongApp.dataApi.canCheckoutIntegralOrder(new ResponseCallback(activity) {
                @Override
                public void onResponse(ChimelongResponseEntity responseEntity) {
                    LogUtils.logDebug("=========", "获取会员下单信息：" + responseEntity);
                    LoadingDialog.dismissCurrent();
                    String backcode = responseEntity.code;
                    if ("0".equals(backcode)) {
                        pendingOrder = JsonUtils.fromJson(responseEntity.data, IntegralOrderEntity.class);
                    }
                }
            });
        }
    }

    /**
     * Clears only the groups, not the rows or tabs; the empty list lets the next bindProduct query
     * add-ons again.
     */
    public void clearRelatedResponses() {
        if (this.relatedResponses != null) {
            this.relatedResponses.clear();
        }
    }

    @Override
    public LinearLayout getPromotionTagLayout() {
        return (LinearLayout) findViewById(ViewIds.promotion_layout);
    }

    @Override
    public boolean isPointsSelected() {
        // Returns the same flag that onRelatedToggled and setPayLoading write.
        return inCalendarMode;
    }

    @Override
    public void setPointsSelected(boolean selected) {
        NoOpPurchaseCallbacks.setPriceVisible(this, selected);
        isPriceVisible = selected;
    }

    @Override
    public TextView getSubtitleText() {
        // Null when the activity layout has no extra layout.
        if (getExtraLayout() == null) {
            return null;
        }
        return (TextView) getExtraLayout().findViewById(ViewIds.tvPreferential);
    }

    /**
     * The manager binds its own views before the panel resolves the rest; each lookup goes through
     * findViewById on the activity.
     */
    protected void bindViews() {
        getPurchaseManager().bindViews();
        showTimeLayout = (LinearLayout) findViewById(ViewIds.changci_layout);
        showTimeLabel = (TextView) findViewById(ViewIds.changci_lab);
        secondShowTimeLayout = (LinearLayout) findViewById(ViewIds.lltSecondShowTime);
        secondShowTimeTitle = (TextView) findViewById(ViewIds.tvSecondShowTimeNameTitle);
        secondShowTimeLabel = (TextView) findViewById(ViewIds.tvSecondShowTimeLabel);
        purchaseListView = (ChimelongListView) findViewById(ViewIds.add_purchase_listview);
        loadingBar = (CircularProgressBar) findViewById(ViewIds.loading);
        purchaseLayout = (CardView) findViewById(ViewIds.purchase_layout);
        promotionTitle = (TextView) findViewById(ViewIds.promotion_title);
        promotionTitleText = (TextView) findViewById(ViewIds.promotion_title_text);
        cardTagLayout = (LinearLayout) findViewById(ViewIds.card_tag_layout);
        tabLayout = (LinearLayout) findViewById(ViewIds.lltTab);
        roomInfoLayout = (ConstraintLayout) findViewById(ViewIds.room_info_layout);
        travelInfoLayout = (LinearLayout) findViewById(ViewIds.travel_info_layout);
        bedInfoLayout = (LinearLayout) findViewById(ViewIds.bed_info_layout);
        dateInfoText = (TextView) findViewById(ViewIds.date_info_text);
        pricePrefixText = (TextView) findViewById(ViewIds.price_prefix_text);
    }

    public void resetPurchaseState() {
        getPurchaseManager().clearPromotionTags();
    }

    /**
     * Checks, in order: a room is chosen, the cutoff has not passed for inDate, the user is logged
     * in, the member order is loaded, and certification succeeds. The first failing check stops
     * the edit.
     */
    @Override
    public boolean isNumberEditable() {
        HotelProduct selectProduct = productDetail.getSelectedProduct();
        if (selectProduct == null) {
            Toast.makeText(activity, "请选择床型", Toast.LENGTH_LONG).show();
            return false;
        }
        if (DateUtils.isNightCutoffPassed(inDate)) {
            SharedToastUtils.showCenteredToast(activity, "当天时间超过23:30，不能购买当天的");
            return false;
        }
        // The login screen opens without returning here. For an ID-required product the next check
        // then calls loadMemberOrder, which sends nothing without a logged-in user, so the edit is
        // refused.
        if (product.isNeedId() && !ChimelongApp.hasLocalUser) {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);

        }
        // The order is requested and this edit is refused, and a later tap proceeds once the order
        // has arrived.
        if (product.isNeedId() && pendingOrder == null) {
            loadMemberOrder();
            return false;
        }
        return activity.checkCertified(product.isNeedId(), product.getIs_point() == 1 ? true : false, pendingOrder);
    }

    @Override
    public ImageView getScenicMinusView() {
        return (ImageView) findViewById(ViewIds.room_jian);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public PayEntityInterface getPayEntity() {
        return product;
    }

    @Override
    public TextView getTicketNameText() {
        return (TextView) findViewById(ViewIds.room_text);
    }

    @Override
    public TextView getScenicPriceText() {
        return (TextView) findViewById(ViewIds.unit_price_txt);
    }

    @Override
    public boolean isTicketSelectable() {
        return true;
    }

    @Override
    public void setPayLoading(boolean loading) {
        // Writes the same flag that isPointsSelected returns, so a loading state reads as
        // selected.
        inCalendarMode = loading;
    }

    @Override
    public void showPromotionTag(PromotionTag tag) {
        listener.onPromotionSelected(tag);
    }

    @Override
    public String getIn_date() {
        return inDate;
    }

    @Override
    public String getOut_date() {
        return outDate;
    }

    @Override
    public void setBuyAmountText(String text) {
        listener.onMessage(text);
    }

    /**
     * Rebuilt from the add-on quantities on each call; null when no groups are loaded.
     */
    @Override
    public List getSelectedItems() {
        return buildCartParams();
    }

    @Override
    public void onBookingChanged(List items, List activityItems) {
        // The loaded add-on groups are passed to the host as the third argument.
        listener.onCartUpdated(items, activityItems, relatedResponses);
    }

    @Override
    public void onBookingSubmit(List items, List activityItems) {
        listener.onCartSubmitted(items, activityItems, relatedResponses);
    }

    @Override
    public View getPriceLayout() {
        return findViewById(ViewIds.unit_price_layout);
    }

    @Override
    public View getNumberLayout() {
        return findViewById(ViewIds.number_layout);
    }

    @Override
    public void resetState() {
        if (relatedAdapter != null) {
            relatedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the stay dates, the detail and the buy flag, and creates a new RoomSelectionHelper
     * that reports through calendarCallback.
     */
    public void bindDetail(HotelProductDetail productDetail, String in_date, String out_date, boolean canBuy) {
        this.inDate = in_date;
        this.outDate = out_date;
        this.productDetail = productDetail;
        this.canBuy = canBuy;
        this.calendarHelper = new RoomSelectionHelper(activity, this.productDetail, roomInfoLayout, travelInfoLayout,
                bedInfoLayout, calendarCallback);
    }

    /**
     * Shows a loading dialog and sends the ticket check. On failure it lowers selectedPrice by one
     * and refreshes the rows. With pendingRefresh set, it clears the add-on quantities and shows
     * the server message only when nothing was cleared; without it, the message is shown directly.
     * Every reply then requests the default price, resets the flag and closes the dialog.
     */
    private void checkTicketNumber() {
        ChimelongApp.dataApi.checkTicketNumber(buildCheckTicketRequest(), new ResponseCallback(getContext()) {
            @Override
            public void onResponse(ChimelongResponseEntity responseEntity) {
                if (!"0".equals(responseEntity.code)) {
                    if (selectedPrice != null) {
                        // Example: a day at quantity 3 drops to 2, undoing the increment that the
                        // check rejected.
                        selectedPrice.setNumber(selectedPrice.getNumber() - 1);
                        HotelProductPanel.this.resetState();
                    }
                    if (pendingRefresh) {
                        if (!clearSelectedNumbers()) {
                            setBuyAmountText(responseEntity.message);
                        }
                    } else {
                        setBuyAmountText(responseEntity.message);
                    }
                }
                getPurchaseManager().requestDefaultPrice();
                pendingRefresh = false;
                LoadingDialog.dismissCurrent();
            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(activity, "请稍候", true, null);
            }
        });
    }

    private void onCalendarRequested() {
        launchCalendarActivity();
    }

    private void onTabClicked(TextView clicked, View indicator, View v) {
        selectTab(clicked, indicator);
    }

    @Override
    public TextView getTotalShoppingText() {
        return (TextView) findViewById(ViewIds.all_shopping);
    }

    public TextView getPricePrefixView() {
        return (TextView) findViewById(ViewIds.price_prefix_text);
    }

    @Override
    public TextView getNumText() {
        return (TextView) findViewById(ViewIds.hotel_room_num);
    }

    @Override
    public ImageView getScenicPlusView() {
        return (ImageView) findViewById(ViewIds.room_jia);
    }

    @Override
    public TextView getPriceLabelText() {
        return null;
    }

    public void setButtonText(String text) {
        getPurchaseManager().setBuyButtonText(text);
    }

    @Override
    public TextView getPriceText() {
        return (TextView) findViewById(ViewIds.price_text);
    }

    public double getTotalPrice() {
        return getPurchaseManager().getActualPrice();
    }

    @Override
    public TextView getPreferentialPriceText() {
        return (TextView) findViewById(ViewIds.preferential_price);
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public View findViewById(int viewId) {
        // Views are looked up in the host activity's whole layout, so ids must be unique there.
        return activity.findViewById(viewId);
    }

    @Override
    public void dismiss() {

    }

    @Override
    public boolean isPointPay() {
        // Points payment is reported exactly when the panel was built in exchange mode.
        return isExchange;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public View getDetailLayout() {
        return null;
    }

    @Override
    public LinearLayout getExtraLayout() {
        return (LinearLayout) findViewById(ViewIds.lltPreferential);
    }

    /**
     * Created on first use; the manager holds the panel only through a weak reference, so it does
     * not keep the panel reachable.
     */
    public BasePurchaseManager getPurchaseManager() {
        if (purchaseManager == null) {
            purchaseManager = new BasePurchaseManager(new WeakReference<>(this));
        }
        return purchaseManager;
    }

    /**
     * Clears both the groups and the rows, removes all tabs and hides the add-on card.
     */
    public void clearRelatedProducts() {
        relatedResponses.clear();
        displayedProducts.clear();
        if (relatedAdapter != null) {
            relatedAdapter.notifyDataSetChanged();
        }
        tabLayout.removeAllViews();
        purchaseLayout.setVisibility(View.GONE);
    }

    @Override
    public CLClickableRelativeLayout getRootView() {
        return clickableLayout;
    }

    /**
     * Callbacks the host implements. The panel reports tab and product changes, add-on row events,
     * promotion picks, messages and cart updates through it, and the cart callbacks receive the
     * loaded add-on groups as their third argument.
     */
    public interface PurchaseListener {
        void onTabSelected(HotelProduct product, String tab);

        void onProductSelected(HotelProduct product);

        void onProductCountChanged(HotelProduct product, int count);

        void onRelatedProductSelected(HotelRelatedProduct product);

        void onRelatedProductClicked(HotelRelatedProduct product, String tabName);

        void onPromotionSelected(PromotionTag promotion);

        void onMessage(String message);

        void onCartUpdated(List allData, List code, List cartType);

        void onCartSubmitted(List allData, List code, List subtotal);

        void onProductDetailClick(HotelRelatedProduct product);

        void onProductNumberChanged(HotelRelatedProduct product, String productCode, double defaultPrice, int
                changeType);
    }
}

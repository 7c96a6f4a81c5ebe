/*
 * Shows a bottom-anchored purchase dialog for one scenic, dining or lodging product held in a
 * ScenicChildEntity, plus a list of optional add-on products. The constructor stores the product
 * and host activity and derives productType from the activity class. onCreate then sizes the
 * window, binds views in initViews and fills dates, show times and prices in updateView, which
 * finally requests the add-on list and a default price through the inherited purchase manager. The
 * add-on list lives in productList, which the HotelAddPurchaseAdapter shows; date picks go through
 * calendar activities started on the host activity, and price replies are merged back by product
 * code in onAddPurchase. getSelectedItems turns chosen add-ons into cart parameters, and the
 * booking callbacks send analytics built by buildHmtParams.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongPointHotelSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongNewCalendarActivity;
import com.zenlator.changlong.activity.ChimelongPointDelicacySingleProductActivity;
import com.zenlator.changlong.activity.ChimelongPointsScenicSingleProductActivity;
import com.zenlator.changlong.adapter.CLCircusShowTimeAdapter;
import com.zenlator.changlong.appwidget.CLClickableRelativeLayout;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.CLAddPurchaseWrapper;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseRequestEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.company.hotel.HotelRelatedResponse;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.DisplayUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.listener.HotelProductListener;

import app.adapter.HotelAddPurchaseAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

import app.detail.BasePromotionTagView;

/**
 * Implements the view and data hooks that BasePurchaseDialog and its purchase manager read through
 * the overridden getters, and keeps the add-on list and show-time selection that this dialog
 * handles itself.
 */
public class ScenicPurchaseDialog extends BasePurchaseDialog {

    private TextView promotionTitle;
    private TextView promotionTitleText;
    private LinearLayout cardTagLayout;
    private TextView tagTitle;
    private TextView tagDescription;
    private LinearLayout promotionRedTagLayout;
    private BasePromotionTagView redTagView;

    /**
     * The main product being bought; updateView, buildHmtParams, getPayEntity and the date getters
     * all read it, and updateView resets its quantity to 1.
     */
    private ScenicChildEntity scenicChild;
    /**
     * Host activity, used as the context for adapters and toasts and as the activity that starts
     * the calendars, so calendar results are delivered to it rather than to this dialog.
     */
    private Activity activity4;
    private RelativeLayout dialogRootLayout;
    private RelativeLayout contentLayout;
    private ScrollView scrollView;
    /**
     * Add-on item whose calendar was opened last; set by onProductClick, and setSelectedDates and
     * setSelectedDate write into it, so those need a prior product click.
     */
    ChimelongAddPurchaseEntity selectedProduct;

    /**
     * Source of the promotion title and card tag; bindTitleAndTag returns early while this is
     * null.
     */
    private CLAddPurchaseWrapper purchaseWrapper;

    /**
     * These three overrides return fields assigned at the end of initViews, so they yield null
     * until onCreate has run initViews.
     */
    @Override
    protected ViewGroup getChildContainer() { return contentLayout; }
    @Override
    protected ScrollView getScrollContainer() { return scrollView; }
    @Override
    protected View getDialogRootView() { return dialogRootLayout; }

    private RelativeLayout checkInDateLayout;
    private TextView checkInDateLabel;
    private TextView checkInDateValue;
    private TextView icbcDesc;
    private RecyclerView changCiRecyclerView;
    private RelativeLayout bedRoomPriceLayout;
    private RelativeLayout changCiLayout;
    /**
     * Built in initViews over the productList reference, so clearing and refilling that list
     * changes what the adapter shows once it is notified.
     */
    private HotelAddPurchaseAdapter purchaseAdapter;
    public ChimelongListView
            addPurchaseListView;
    private LinearLayout secondShowTimeLayout;
    private TextView secondShowTimeNameTitle;
    private TextView secondShowTimeLabel;
    private TextView changCiLabel;
    private CircularProgressBar loadingBar;
    private LinearLayout purchaseLayout;
    private LinearLayout numberLayout;

    /**
     * Runs once from onCreate after setContentView; the purchase manager binds its own views
     * first, then the dialog-specific views, the add-on adapter and the promotion tag view are set
     * up.
     */
    private void initViews() {
        this.getPurchaseManager().bindViews();
        this.icbcDesc = findViewById(ViewIds.icbc_desc);
        this.checkInDateLayout = findViewById(ViewIds.check_in_date_layout);
        this.checkInDateLabel = findViewById(ViewIds.check_in_date_lab);
        this.checkInDateValue = findViewById(ViewIds.check_in_date_val);
        this.changCiRecyclerView = findViewById(ViewIds.changci_val);
        this.bedRoomPriceLayout = findViewById(ViewIds.bed_room_price_layout);
        this.changCiLayout = findViewById(ViewIds.changci_layout);
        this.addPurchaseListView = findViewById(ViewIds.add_purchase_listview);
        this.changCiLabel = findViewById(ViewIds.changci_lab);
        this.secondShowTimeLayout = findViewById(ViewIds.lltSecondShowTime);
        this.secondShowTimeNameTitle = findViewById(ViewIds.tvSecondShowTimeNameTitle);
        this.secondShowTimeLabel = findViewById(ViewIds.tvSecondShowTimeLabel);
        this.loadingBar = findViewById(ViewIds.loading);
        this.purchaseLayout = findViewById(ViewIds.purchase_layout);
        numberLayout = findViewById(ViewIds.number_layout);
        promotionTitleText = findViewById(ViewIds.promotion_title_text);

        // The adapter gets the productList object itself, which is why productLoadCallback refills
        // that list in place instead of replacing it.
        purchaseAdapter = new HotelAddPurchaseAdapter(this.activity4, productList);
        purchaseAdapter.setListener(purchaseItemListener);
        addPurchaseListView.setAdapter(purchaseAdapter);

        promotionTitle = findViewById(ViewIds.promotion_title);
        promotionTitleText = findViewById(ViewIds.promotion_title_text);
        cardTagLayout = findViewById(ViewIds.card_tag_layout);
        tagTitle = findViewById(ViewIds.tag_title);
        tagDescription = findViewById(ViewIds.tag_description);
        promotionRedTagLayout = findViewById(ViewIds.promotion_red_tag_tv);
        redTagView = new BasePromotionTagView(this.activity4, 0);
        // The red tag container is hidden when show_tag is null or empty, but the tag view is
        // added to it in both cases.
        if (this.scenicChild.getShow_tag() == null || this.scenicChild.getShow_tag().size() == 0) {
            promotionRedTagLayout.setVisibility(View.GONE);
        } else {
            promotionRedTagLayout.setVisibility(View.VISIBLE);
        }
        promotionRedTagLayout.addView(redTagView.getRootView());
        // These three back getDialogRootView, getScrollContainer and getChildContainer.
        dialogRootLayout = findViewById(ViewIds.dialog_root_view);
        scrollView = this.findViewById(ViewIds.scroll_view);
        contentLayout = findViewById(ViewIds.rltContent);
    }

    // ===== 加购列表相关 =====
    public List productList = new ArrayList();

    /**
     * productType
     * 1#项目预约
     * 2#特色餐厅
     * 3#特色住宿
     */
    private int productType;

    /**
     * Collects request entities for the add-ons the user ticked. Only items that are selected and
     * have a non-blank in date are kept; the out date is set equal to the in date and the benefit
     * id comes from the main product. For example, with A selected and dated, B selected but
     * undated and C unselected, the list holds one entity for A.
     */
    private List buildRequestEntities() {
        List requestList = new ArrayList();

        List purchaseList = purchaseAdapter.getItems();
        for (ChimelongAddPurchaseEntity product : (List<ChimelongAddPurchaseEntity>) purchaseList) {
            if (!product.isSelect()) {
                continue;
            }
            if (StringUtils.isNotBlank(product.getIn_date())) {
                ChimelongAddPurchaseRequestEntity entity = new ChimelongAddPurchaseRequestEntity();
                entity.setIn_date(product.getIn_date());
                entity.setOut_date(product.getIn_date());
                entity.setProduct_code(product.getProduct_code());
                entity.setProduct_type(product.getProduct_type());
                entity.setProduct_id(product.getProduct_id());
                entity.setNumber(product.getNumber());
                entity.setBenefit_id(scenicChild.getBenefit_id());
                entity.setCompany_code(product.getCompany_code());
                entity.setPromotion_code(product.getPromotion_code());
                entity.setIs_need_id(product.getIs_need_id());

                // The loop does not stop at the first match, so if several show times have
                // is_select 1 the last one's code and name are kept.
                List<ChimelongMXChangCiEntity> mxChangCiEntities = product.getMaxi();
                if (mxChangCiEntities != null && mxChangCiEntities.size() > 0) {
                    for (ChimelongMXChangCiEntity m : mxChangCiEntities) {
                        if (m.getIs_select() == 1) {
                            entity.setMaxi_code(m.getMaxi_code());
                            entity.setMaxi_name(m.getMaxi_name());
                        }
                    }
                }
                // Adds the item's config code to the purchase manager's collection as a side
                // effect of building the list, so every call to getSelectedItems adds codes again.
                if (StringUtils.isNotBlank(product.getConfigCode())) {
                    this.purchaseManager.getConfigCodes().add(product.getConfigCode());
                }
                requestList.add(entity);
            }
        }
        return requestList;
    }

    /**
     * Converts each request entity into a CartProductParam one for one, keeping the order.
     */
    private List toCartParams(List requestList) {
        List params = new ArrayList();
        for (ChimelongAddPurchaseRequestEntity req : (List<ChimelongAddPurchaseRequestEntity>) requestList) {
            params.add(CartProductParam.fromEntity(req));
        }
        return params;
    }

    /**
     * Builds the analytics payload for the main product and returns null when there is none. Pay
     * figures come from the first entry of payList, the user's phone number is sent only as md5
     * and sha256 hashes prefixed with the country code, and flag carries productType.
     */
    private HMTProductParamEntity buildHmtParams(List requestList, List payList) {
        if (this.scenicChild == null) {
            return null;
        }
        HMTProductParamEntity hmt = new HMTProductParamEntity();
        hmt.company_name = this.scenicChild.getCompany_name();
        hmt.company_code = this.scenicChild.getCompany_code();
        hmt.restaurant_name = this.scenicChild.getRestaurant_name();
        hmt.restaurant_code = this.scenicChild.getRestaurant_code();
        hmt.product_name = this.scenicChild.getProduct_name();
        hmt.product_code = this.scenicChild.getProduct_code();
        hmt.product_type = this.scenicChild.getProduct_type();
        hmt.product_price = this.scenicChild.getProduct_price();
        // A booking date shaped like YYYY-MM-DD hh:mm becomes YYYYMMDD: the hyphens are removed
        // and only the part before the first space is kept. If in and out dates differ, both are
        // formatted this way and joined with a hyphen. Any exception leaves booking_date unset.
        try {
            if (StringUtils.isNotBlank(this.scenicChild.getIn_date()) && StringUtils.isNotBlank(this.scenicChild.getOut_date())) {
                if (this.scenicChild.getIn_date().equals(this.scenicChild.getOut_date())) {
                    hmt.booking_date = this.scenicChild.getIn_date().replace("-", "").split(" ")[0];
                } else {
                    hmt.booking_date = this.scenicChild.getIn_date().replace("-", "").split(" ")[0] + "-" + this.scenicChild.getOut_date().replace("-", "").split(" ")[0];
                }
            }
        } catch (Exception ignored) {
        }
        // Phone hashes are set only when a local user exists; otherwise those fields stay unset.
        if (ChimelongApp.hasLocalUser) {
            hmt.mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile());
            hmt.sha256_mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile());
        }
        // Only the first pay entry is read, and it is cast to CartPointProductParam, so payList
        // must hold that type.
        if (payList != null && payList.size() > 0) {
            hmt.buypage_point = "" + ((CartPointProductParam) payList.get(0)).getPayPoint();
            hmt.buy_amount = "" + ((CartPointProductParam) payList.get(0)).getPayMoney();
            hmt.product_number = "" + ((CartPointProductParam) payList.get(0)).getNumber();
        }
        // productType is 0 when the host activity matched none of the three types in the
        // constructor.
        hmt.flag = this.productType;
        return hmt;
    }

    /**
     * Receives events from the add-on adapter. Item clicks and refreshes re-request prices, edits
     * open a calendar, cancellations send analytics, and the remaining callbacks do nothing here.
     */
    private HotelProductListener purchaseItemListener = new HotelProductListener() {
        @Override
        public void onProductViewClick(int i, View view) {

            // The price is re-requested only for an item that already has an in date; the adapter
            // is redrawn in either case.
            ChimelongAddPurchaseEntity purchaseEntity = purchaseAdapter.getItem(i);

            if (StringUtils.isNotBlank(purchaseEntity.getIn_date())) {
                getPurchaseManager().requestDefaultPrice();
            }
            purchaseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPurchaseCancelled(ChimelongAddPurchaseEntity chimelongAddPurchaseEntity) {
            // Reports an analytics event with the main product's company and the cancelled item's
            // name and code.
            trackAddbuyProductDetailClick(scenicChild.getCompany_name(), scenicChild.getCompany_code(), chimelongAddPurchaseEntity.getProduct_name(), chimelongAddPurchaseEntity.getProduct_code());
        }

        @Override
        public void onCalendarPriceSelected(HotelProductCalendarPrice hotelProductCalendarPrice) {

        }

        @Override
        public void onPurchaseConfirmed(ChimelongAddPurchaseEntity chimelongAddPurchaseEntity, String s, double v, int i) {

        }

        @Override
        public void onPurchaseEdit(ChimelongAddPurchaseEntity chimelongAddPurchaseEntity) {
            // Editing an item opens its date calendar, as a first pick does.
            onProductClick(chimelongAddPurchaseEntity);
        }

        @Override
        public void onProductRefresh() {
            getPurchaseManager().requestDefaultPrice();
        }

        @Override
        public void onPurchaseDetail(ChimelongAddPurchaseEntity chimelongAddPurchaseEntity) {

        }
    };

    /**
     * Remembers the item so the calendar result can be written back, then opens the range calendar
     * for product_type "hotel" and the single-date calendar for everything else. product_type must
     * not be null because equals is called on it.
     */
    private void onProductClick(final ChimelongAddPurchaseEntity entity) {
        selectedProduct = entity;
        if (entity.getProduct_type().equals("hotel")) {
            openHotelCalendar(entity);
        } else {
            openTicketCalendar(entity);
        }
    }

    /**
     * Opens the calendar in range mode (type 1) with request code 6. rangeNum defaults to the
     * item's initial span and is replaced by the day count between the out and in dates when both
     * are set. endAutoSelect is true only when that span is positive. For example, a span of 1
     * with no dates gives rangeNum 1 and endAutoSelect true.
     */
    private void openHotelCalendar(ChimelongAddPurchaseEntity entity) {
        int initSpan = entity.getInit_date().getSpan_days();
        Intent intent = new Intent();
        String inDay = entity.getIn_date();
        String outDay = entity.getOut_date();

        int rangeNum = initSpan;
        if (StringUtils.isNotBlank(inDay) && StringUtils.isNotBlank(outDay)) {
            rangeNum = (int) DateUtils.daysBetweenStrings(outDay, inDay);
        }

        intent.setClass(this.activity4, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", entity.getInit_date().getCalendar_start_date());
        intent.putExtra("endDate", entity.getInit_date().getCalendar_end_date());
        intent.putExtra("selectDate", inDay);
        intent.putExtra("rangeNum", rangeNum);
        intent.putExtra("maxRange", entity.getInit_date().getMax_days());
        intent.putExtra("endAutoSelect", initSpan > 0);
        intent.putExtra("type", 1);
        this.activity4.startActivityForResult(intent, 6);
    }

    /**
     * Opens the calendar in single-date mode (type 2) with request code 5. It passes no range or
     * max-days extras, only the window and the current in date.
     */
    private void openTicketCalendar(ChimelongAddPurchaseEntity entity) {

        Intent intent = new Intent();
        intent.setClass(this.activity4, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", entity.getInit_date().getCalendar_start_date());
        intent.putExtra("endDate", entity.getInit_date().getCalendar_end_date());
        intent.putExtra("selectDate", entity.getIn_date());
        intent.putExtra("type", 2);
        this.activity4.startActivityForResult(intent, 5);
    }

    private CLCircusShowTimeAdapter circusShowTimeAdapter;

    /**
     * Fills the static parts of the dialog from the main product, then starts the add-on and price
     * requests. The date row is hidden only when the in date is blank and at least one
     * ticket-valid bound is blank. Otherwise a complete validity period takes priority, then an in
     * to out range when the two differ, then the single in date.
     */
    private void updateView() {
        if (!StringUtils.isNotBlank(this.scenicChild.getIn_date()) && (!StringUtils.isNotBlank(this.scenicChild.getTicketValidStartDate()) || !StringUtils.isNotBlank(this.scenicChild.getTicketValidEndDate()))) {
            this.checkInDateLayout.setVisibility(View.GONE);
        } else {
            this.checkInDateLayout.setVisibility(View.VISIBLE);

            // Each validity bound is passed through reformatDateWithPattern with the two patterns,
            // and the two results are joined with " ~ ".
            if (StringUtils.isNotBlank(this.scenicChild.getTicketValidStartDate()) && StringUtils.isNotBlank(this.scenicChild.getTicketValidEndDate())) {
                this.checkInDateValue.setText(DateUtils.reformatDateWithPattern(this.scenicChild.getTicketValidStartDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss") + " ~ " + DateUtils.reformatDateWithPattern(this.scenicChild.getTicketValidEndDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
            } else if (!TextUtils.equals(this.scenicChild.getIn_date(), this.scenicChild.getOut_date())) {
                this.checkInDateLabel.setText("入住日期：");
                this.checkInDateValue.setText(this.scenicChild.getIn_date() + " ~ " + this.scenicChild.getOut_date());
            } else {
                String inDate = this.scenicChild.getIn_date();
                this.checkInDateValue.setText(this.scenicChild.getIn_date());
                // Appends "今天" only when the date is a single value with no "~" and equals
                // DateUtils.getTodayDate().
                if (!inDate.contains("~") && DateUtils.getTodayDate().equals(inDate)) {
                    this.checkInDateValue.setText(this.scenicChild.getIn_date() + " " + "今天");
                }
            }
        }

        String promotion_title = this.scenicChild.getPromotion_title();
        if (StringUtils.isNotBlank(promotion_title)) {
            this.promotionTitleText.setText(promotion_title);
        } else {
            this.promotionTitleText.setText("");
        }

        // display ends true only when the show-time list is non-empty and one entry has is_select
        // 1; mxChangCiEntity is the first such entry. The number row's top margin is 6dp when show
        // times exist and 16dp when they don't.
        ChimelongMXChangCiEntity mxChangCiEntity = null;
        boolean display = false;
        List<ChimelongMXChangCiEntity> mxChangCiEntitys = this.scenicChild.getMaxi_list();
        if (mxChangCiEntitys != null && mxChangCiEntitys.size() > 0) {

            if (StringUtils.isNotBlank(this.scenicChild.getFirstCircusName())) {
                this.changCiLabel.setText(this.scenicChild.getFirstCircusName() + "：");
            } else {
                this.changCiLabel.setText("场次：");
            }

            LinearLayout.LayoutParams llps = (LinearLayout.LayoutParams) numberLayout.getLayoutParams();
            llps.topMargin = DisplayUtils.INSTANCE.dpToPx(this.activity4, 6.0F);

            circusShowTimeAdapter = new CLCircusShowTimeAdapter(mxChangCiEntitys);
            circusShowTimeAdapter.setOnItemClickListener(circusItemClickListener);
            FlexboxLayoutManager fm = new FlexboxLayoutManager(this.activity4, FlexDirection.ROW);
            fm.setFlexWrap(FlexWrap.WRAP);
            changCiRecyclerView.setLayoutManager(fm);
            changCiRecyclerView.setAdapter(circusShowTimeAdapter);
            this.changCiLayout.setVisibility(View.VISIBLE);
            display = true;

            boolean found = false;
            // The loop stops at the first selected show time, unlike buildRequestEntities, which
            // keeps the last one.
            for (ChimelongMXChangCiEntity m : mxChangCiEntitys) {
                if (m.getIs_select() == 1) {
                    mxChangCiEntity = m;
                    found = true;
                    break;
                }
            }
            display = found;
        } else {
            this.changCiLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams llps = (LinearLayout.LayoutParams) numberLayout.getLayoutParams();
            llps.topMargin = DisplayUtils.INSTANCE.dpToPx(this.activity4, 16.0F);
        }

        // A second show time also sets the number row's margin to 16dp, overriding the 6dp set for
        // a show-time list above.
        if (this.scenicChild.isHaveSecondCircus()) {
            if (StringUtils.isNotBlank(this.scenicChild.getSecondCircusName())) {
                this.secondShowTimeNameTitle.setText(this.scenicChild.getSecondCircusName() + "：");
                this.secondShowTimeLabel.setText(this.scenicChild.getSecondCircusLabel());
            }

            this.secondShowTimeLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams llps = (LinearLayout.LayoutParams) numberLayout.getLayoutParams();
            llps.topMargin = DisplayUtils.INSTANCE.dpToPx(this.activity4, 16.0F);
        } else {
            this.secondShowTimeNameTitle.setText("");
            this.secondShowTimeLabel.setText("");
            this.secondShowTimeLayout.setVisibility(View.GONE);
        }

        // Quantity is reset to 1 before the manager refreshes product info and the plus and minus
        // buttons, so those read the reset value.
        this.scenicChild.setNumber(1);
        this.numberLayout.setVisibility(View.VISIBLE);

        this.purchaseManager.setTagMode(this.scenicChild.isSetTag());
        this.getPurchaseManager().refreshProductInfo();

        this.getPurchaseManager().updateQuantityButtons();

        // An is_cart of 0 disables the left button; any other value enables it.
        if (this.scenicChild.getIs_cart() == 0) {
            this.purchaseManager.setLeftButtonEnabled(false);
        } else {
            this.purchaseManager.setLeftButtonEnabled(true);
        }
        // A positive price on the preselected show time replaces the price text, except for
        // pay_type 2.
        if (display && mxChangCiEntity != null && mxChangCiEntity.getPrice() > 0F) {
            if (this.scenicChild.getPay_type() != 2) {
                this.getScenicPriceText().setText("¥" + PriceFormatter.format(mxChangCiEntity.getPrice()));
            }
        }
        // For pay_type 2 the price row depends on the point field; for other pay types it depends
        // on the price field.
        if (this.scenicChild.getPay_type() == 2) {
            if (StringUtils.isNotBlank(this.scenicChild.getPoint())) {
                this.bedRoomPriceLayout.setVisibility(View.VISIBLE);
            } else {
                this.bedRoomPriceLayout.setVisibility(View.GONE);
            }
        }else{
            if (StringUtils.isNotBlank(this.scenicChild.getPrice())) {
                this.bedRoomPriceLayout.setVisibility(View.VISIBLE);
            } else {
                this.bedRoomPriceLayout.setVisibility(View.GONE);
            }
        }
        // The add-on lookup and the default-price request are made last, after all fields they may
        // read are in place.
        this.requestProductInfo(this.scenicChild);
        this.getPurchaseManager().requestDefaultPrice();
    }

    /**
     * Skips the add-on lookup for products with is_point 1. Otherwise it queries related products
     * by in date, product code and company code, and the result arrives in productLoadCallback.
     */
    private void requestProductInfo(ScenicChildEntity child) {
        if (child.getIs_point() == 1) {
            return;
        }
        String type = child.getProduct_type();
        String code = child.getProduct_code();
        String in = child.getIn_date();
        String out = child.getOut_date();
        ChimelongApp.dataApi.getRelatedProducts(this.productLoadCallback, in, code, child.getCompany_code(), true, 0);
    }

    /**
     * onStart hides the add-on section and shows the spinner; onResponse hides the spinner. On
     * code "0" the first element of the returned array supplies the add-on list, which replaces
     * productList only when it is non-empty, so an empty list leaves the section hidden. Any other
     * code shows the server message as a toast.
     */
    private final ResponseCallback productLoadCallback = new ResponseCallback(this.activity4) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {

            String code = responseEntity.code;
            ScenicPurchaseDialog.this.loadingBar.setVisibility(View.GONE);
            if ("0".equals(code)) {
                HotelRelatedResponse[] products = JsonUtils.fromJson(responseEntity.data, HotelRelatedResponse[].class);
                if (products != null && products.length > 0) {
                    List<ChimelongAddPurchaseEntity> purchaseList = products[0].toCLAddPurchaseWrapper().getProduct_list();
                    if (purchaseList != null && purchaseList.size() > 0) {
                        ScenicPurchaseDialog.this.purchaseLayout.setVisibility(View.VISIBLE);
                        ScenicPurchaseDialog.this.productList.clear();
                        ScenicPurchaseDialog.this.productList.addAll(purchaseList);
                        ScenicPurchaseDialog.this.purchaseAdapter.notifyDataSetChanged();
                    }

                    // Runs whenever the array is non-empty, even when its product list was empty.
                    ScenicPurchaseDialog.this.bindTitleAndTag();
                }
            } else {
                Toast.makeText(ScenicPurchaseDialog.this.activity4, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            ScenicPurchaseDialog.this.purchaseLayout.setVisibility(View.GONE);
            ScenicPurchaseDialog.this.loadingBar.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Sets both promotion texts from the title when present, and shows the card tag row only when
     * a card tag exists.
     */
    private void bindTitleAndTag() {
        if (purchaseWrapper == null) {
            return;
        }
        if (purchaseWrapper.getTitle() != null) {
            promotionTitle.setText(purchaseWrapper.getTitle().getTitle());
            promotionTitleText.setText(purchaseWrapper.getTitle().getDescription());
        }
        if (purchaseWrapper.getCard_tag() != null) {
            tagTitle.setText(purchaseWrapper.getCard_tag().getTag());
            tagDescription.setText(purchaseWrapper.getCard_tag().getDescription());
            cardTagLayout.setVisibility(View.VISIBLE);
        } else {
            cardTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * productType becomes 1, 2 or 3 according to the host activity's class and stays 0 for any
     * other activity.
     */
    public ScenicPurchaseDialog(Activity activity, int themeResId, ScenicChildEntity scenicChild) {
        super(activity, themeResId);
        this.scenicChild = scenicChild;
        this.activity4 = activity;
        if (activity instanceof ChimelongPointsScenicSingleProductActivity) {
            this.productType = 1;
        } else if (activity instanceof ChimelongPointDelicacySingleProductActivity) {
            this.productType = 2;
        } else if (activity instanceof ChimelongPointHotelSingleProductActivity) {
            this.productType = 3;
        }
    }

    /**
     * Merges a price reply into the add-on items by matching product code. Maxi, number, qty,
     * price and error message are copied even when null. The out date falls back to the reply's in
     * date. New name, id or code replace the old ones only when non-blank. For example, item "A"
     * with a reply whose code is "A" and whose product_code_new is "B" ends with code "B", and
     * later replies in the same pass are compared against "B".
     */
    @Override
    public void onAddPurchase(ChimelongAddPurchaseWapper purchaseWapper) {
        if (purchaseWapper == null || purchaseWapper.getProducts() == null) {
            return;
        }

        List<ChimelongAddPurchaseEntity> purchases = purchaseWapper.getProducts();

        List purchaseList = purchaseAdapter.getItems();
        for (ChimelongAddPurchaseEntity product : (List<ChimelongAddPurchaseEntity>) purchaseList) {
            for (ChimelongAddPurchaseEntity response : purchases) {
                // Every adapter item must have a non-null product code, because equals is called
                // on it.
                if (product.getProduct_code().equals(response.getProduct_code())) {
                    if (StringUtils.isNotBlank(response.getIn_date())) {
                        product.setIn_date(response.getIn_date());
                    }

                    if (StringUtils.isNotBlank(response.getOut_date())) {
                        product.setOut_date(response.getOut_date());
                    } else {
                        product.setOut_date(response.getIn_date());
                    }

                    product.setMaxi(response.getMaxi());
                    product.setNumber(response.getNumber());
                    product.setQty(response.getQty());
                    product.setPrice(response.getPrice());
                    product.setError_msg(response.getError_msg());

                    String newProductCode = response.getProduct_code_new();
                    String newProductId = response.getProduct_id_new();
                    String newProductName = response.getProduct_name_new();

                    if (StringUtils.isNotBlank(newProductName)) {
                        product.setProduct_name(newProductName);
                    }
                    if (StringUtils.isNotBlank(newProductId)) {
                        product.setProduct_id(newProductId);
                    }
                    if (StringUtils.isNotBlank(newProductCode)) {
                        product.setProduct_code(newProductCode);
                    }
                }
            }
        }
        purchaseAdapter.notifyDataSetChanged();
    }

    /**
     * The order matters: the layout must be set before initViews looks up views, initViews must
     * run before updateView writes into them, and adjustWindowHeight runs after the content is
     * filled. The window is pinned to the bottom at full width, with a height taken from
     * getTopInset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_scenic_purchase_pro_layout);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = this.getTopInset();

        dialogWindow.setAttributes(lp);

        this.initViews();
        this.measureContentHeightOnLayout();
        this.afterInit();
        this.updateView();
        adjustWindowHeight();
        AnalyticsHelper.resumeSession(activity4, "购买弹窗");
    }

    /**
     * Both date getters delegate to the main product, so the base class sees whatever updateView
     * displayed.
     */
    @Override
    public String getOut_date() {
        return this.scenicChild.getOut_date();
    }

    private void afterInit() {
    }

    /**
     * Sends the add-to-cart analytics event; the payload is null when there is no main product.
     */
    @Override
    public void onBookingChanged(List requestList, List payList) {
        trackAddCart(buildHmtParams(requestList, payList));
    }

    /**
     * Sends the buy-now analytics event with the same payload that onBookingChanged builds.
     */
    @Override
    public void onBookingSubmit(List requestList, List payList) {
        trackBuyNowClick(buildHmtParams(requestList, payList));
    }

    /**
     * This and the following view getters look up their view by id on every call instead of
     * caching it.
     */
    @Override
    public ImageView getScenicMinusView() {
        return (ImageView) findViewById(ViewIds.room_jian);
    }

    @Override
    public TextView getPriceText() {
        return (TextView) findViewById(ViewIds.price_text);
    }

    @Override
    public LinearLayout getPromotionTagLayout() {
        return (LinearLayout) findViewById(ViewIds.promotion_red_tag_tv);
    }

    @Override
    public ImageView getScenicPlusView() {
        return (ImageView) findViewById(ViewIds.room_jia);
    }

    private String subPageTag = "SUB_HOME";

    public void setSubPageTag(String tag) {
        this.subPageTag = tag;
    }

    private int mode = 0;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public TextView getTicketNameText() {
        return (TextView) findViewById(ViewIds.product_name);
    }

    @Override
    public TextView getPriceLabelText() {
        return (TextView) findViewById(ViewIds.bed_room_price_lab);
    }

    @Override
    public String getIn_date() {
        return this.scenicChild.getIn_date();
    }

    @Override
    public View getPriceLayout() {
        return findViewById(ViewIds.bed_room_price_layout);
    }

    @Override
    public TextView getPreferentialPriceText() {
        return (TextView) findViewById(ViewIds.preferential_price);
    }

    @Override
    public View getDetailLayout() {
        return null;
    }

    @Override
    public TextView getNumText() {
        return (TextView) findViewById(ViewIds.hotel_room_num);
    }

    @Override
    public View getNumberLayout() {
        return findViewById(ViewIds.number_layout);
    }

    @Override
    public TextView getTotalShoppingText() {
        return (TextView) findViewById(ViewIds.all_shopping);
    }

    /**
     * The purchase manager works on the same entity whose quantity updateView resets to 1.
     */
    @Override
    public PayEntityInterface getPayEntity() {
        return this.scenicChild;
    }

    @Override
    public TextView getScenicPriceText() {
        return (TextView) findViewById(ViewIds.bed_room_price_val);
    }

    @Override
    public View getCloseView() {
        return findViewById(ViewIds.close_img);
    }

    /**
     * Uses the same is_point flag that makes requestProductInfo skip the add-on lookup.
     */
    @Override
    public boolean isPointPay() {
        return this.scenicChild.getIs_point() == 1;
    }

    @Override
    public boolean isTicketSelectable() {
        return false;
    }

    @Override
    public TextView getSubtitleText() {
        return null;
    }

    @Override
    public CLClickableRelativeLayout getRootView() {
        return findViewById(ViewIds.dialog_root_view);
    }

    @Override
    public LinearLayout getExtraLayout() {
        return null;
    }

    /**
     * Clears the price, show times and quantity of the item whose calendar was opened, stores the
     * new range and re-requests prices. It requires onProductClick to have set selectedProduct
     * first.
     */
    public void setSelectedDates(String inDate, String outDate) {
        selectedProduct.setPrice(null);
        selectedProduct.setMaxi(null);
        selectedProduct.setNumber(0);
        selectedProduct.setIn_date(inDate);
        selectedProduct.setOut_date(outDate);
        getPurchaseManager().requestDefaultPrice();
    }

    /**
     * Single-date form of setSelectedDates; it leaves the item's out date as it was.
     */
    public void setSelectedDate(String inDate) {
        selectedProduct.setPrice(null);
        selectedProduct.setMaxi(null);
        selectedProduct.setNumber(0);
        selectedProduct.setIn_date(inDate);
        getPurchaseManager().requestDefaultPrice();
    }

    /**
     * Shows the tapped show time's price (when positive and pay_type is not 2) before checking its
     * state. So tapping the current choice only redisplays the price. Selecting a new one clears
     * the others, marks both flags and recalculates the cash amount with the price cut to an int,
     * so 99.5 becomes 99, then re-requests the price.
     */
    private BaseQuickAdapter.OnItemClickListener circusItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ChimelongMXChangCiEntity mxChangCiEntity = circusShowTimeAdapter.getItem(position);
            if (ScenicPurchaseDialog.this.scenicChild.getPay_type() != 2 && mxChangCiEntity.getPrice() > 0F) {
                ScenicPurchaseDialog.this.getScenicPriceText().setText("¥" + PriceFormatter.format(mxChangCiEntity.getPrice()));
            }

            if (mxChangCiEntity.getSelect() == 0) {
                circusShowTimeAdapter.clearSelection();
                mxChangCiEntity.setSelect(1);
                mxChangCiEntity.setIs_select(1);
                circusShowTimeAdapter.notifyDataSetChanged();
                ScenicPurchaseDialog.this.getPurchaseManager().calcCashAmount((int) mxChangCiEntity.getPrice());
                ScenicPurchaseDialog.this.getPurchaseManager().requestDefaultPrice();
            }
        }
    };

    /**
     * Returns false with a toast when show times exist but none is selected, or when the add-on
     * validator returns a non-blank message. The show-time check runs first, so only its message
     * appears when both fail.
     */
    @Override
    public boolean isNumberEditable() {
        List<ChimelongMXChangCiEntity> mxChangCiEntitys = this.scenicChild.getMaxi_list();
        if (mxChangCiEntitys != null && mxChangCiEntitys.size() > 0 && !ChimelongDataUtils.hasSelectedSession(mxChangCiEntitys)) {
            Toast.makeText(this.activity4, "请选择场次", Toast.LENGTH_LONG).show();
            return false;
        }
        List purchaseList = purchaseAdapter.getItems();
        String error = ChimelongDataUtils.validatePurchaseSelection(purchaseList);
        if (StringUtils.isNotBlank(error)) {
            Toast.makeText(this.activity4, error, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the request entities, which also adds config codes, and converts them into cart
     * parameters in the same order.
     */
    @Override
    public List getSelectedItems() {
        List requestList = this.buildRequestEntities();
        return this.toCartParams(requestList);
    }
}

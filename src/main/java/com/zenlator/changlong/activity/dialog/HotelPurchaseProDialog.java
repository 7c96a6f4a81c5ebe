/*
 * Bottom purchase sheet for a hotel room: the user picks a bed type, a show time for that bed when
 * it has any, and a quantity, while the base class's purchase manager is asked to refresh product
 * and price data after each change. onCreate sizes the window, takes the bed entry already flagged
 * is_select == 1 as selectedBedInfo, finds the views, and binds the dates, bed options and
 * promotion text. selectedBedInfo is the shared state: getPayEntity returns it, showBedInfo
 * renders its price row and show-time chips, and buildProductParam turns it into the analytics
 * payload for add-to-cart and buy-now events. The many overridden getters hand the base class the
 * views it drives, and several return null or false for parts this sheet does not have.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.CLClickableRelativeLayout;
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.ChimelongHotelBasicRoomEntity;
import com.zenlator.changlong.entity.ChimelongHotelBedInfoEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.adapter.HotelBedLayoutHelper;
import app.adapter.MaxiAdapter;
import app.listener.DateSelectCallback;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class HotelPurchaseProDialog extends BasePurchaseDialog {

    private RelativeLayout dialogRootView;
    private ScrollView scrollView;
    private RelativeLayout contentLayout;
    private RecyclerView showTimeRecyclerView;
    private MaxiAdapter showTimeAdapter;
    private TextView showTimeLabel, secondShowTimeTitle, secondShowTimeLabel,checkInDateView, icbcDescView;
    private LinearLayout secondShowTimeLayout, bedInfoLayout;
    private HotelBedLayoutHelper bedInfoAdapter;
    private LinearLayout purchaseLayout;
    private RelativeLayout bedRoomPriceLayout;
    private RelativeLayout showTimeLayout;
    private CircularProgressBar loadingBar;
    private TextView promotionTitle, promotionTitleText, tagTitle, tagDescription;
    private LinearLayout cardTagLayout;
    private Activity activity3;
    private ChimelongHotelBasicRoomEntity roomEntity;
    private String checkInDate, checkOutDate;
    ChimelongAddPurchaseEntity purchaseEntity;
    private ChimelongUserEntity userEntity;
    private DateSelectCallback callback;
    private int mode = 0;
    private String pageType = "SUB_HOME";
    private String extraTag;
    private ChimelongHotelBedInfoEntity selectedBedInfo;

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * The context must be an Activity. It is kept for toasts, the bed helper, the show-time layout
     * manager and the analytics session.
     */
    public HotelPurchaseProDialog(Activity context, int theme, ChimelongHotelBasicRoomEntity roomEntity, String checkInDate, String checkOutDate) {
        super(context, theme);
        this.roomEntity = roomEntity;
        this.activity3 = context;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
    }

    /**
     * Returns the first bed whose is_select is 1, or null if no bed is flagged. roomEntity and its
     * bed list must be non-null, because the loop reads the list directly.
     */
    private ChimelongHotelBedInfoEntity findSelectedBedInfo() {
        ChimelongHotelBedInfoEntity match = null;
        List<ChimelongHotelBedInfoEntity> bedInfoEntities = roomEntity.getBed_info();
        for (ChimelongHotelBedInfoEntity bedInfo : bedInfoEntities) {
            if (bedInfo.getIs_select() == 1) {
                match = bedInfo;
                break;
            }
        }
        return match;
    }


    /**
     * Returns null when no bed is selected. Otherwise it copies the bed's company, product and bed
     * fields into a new payload and adds the booking date, hashed mobile number, quantity and
     * amounts.
     */
    private HMTProductParamEntity buildProductParam(List payEntityList, List totalList) {
        if (selectedBedInfo == null) {
            return null;
        }
        HMTProductParamEntity productParamEntity = new HMTProductParamEntity();
        productParamEntity.company_name = selectedBedInfo.getCompany_name();
        productParamEntity.company_code = selectedBedInfo.getCompany_code();
        productParamEntity.product_name = selectedBedInfo.getRoom_name();
        productParamEntity.product_code = selectedBedInfo.getProduct_code();
        productParamEntity.product_type = selectedBedInfo.getProduct_type();
        productParamEntity.bed_type = selectedBedInfo.getBed_name();
        try {
            String in_date = roomEntity.getIn_date();
            String out_date = roomEntity.getOut_date();
            if (StringUtils.isNotEmpty(in_date) && StringUtils.isNotEmpty(out_date)) {
                // Dashes are removed and everything after the first space is dropped, so dates of
                // the form yyyy-MM-dd give "yyyyMMdd-yyyyMMdd". The equality check compares the
                // raw strings, so the same day with different time parts still yields a range.
                productParamEntity.booking_date = in_date.replace("-", "").split(" ")[0] + "-"
                        + out_date.replace("-", "").split(" ")[0];
                if (in_date.equals(out_date)) {
                    productParamEntity.booking_date = in_date.replace("-", "").split(" ")[0];
                }
            }
        } catch (Exception e) {
        }
        // Only when the app-wide local user flag is set: each value is the country code, an
        // underscore, and then an MD5 or SHA-256 hash of the mobile number.
        if (ChimelongApp.hasLocalUser) {
            productParamEntity.mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile());
            productParamEntity.sha256_mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile());
        }
        // The quantity comes from the pay entity, which is selectedBedInfo and was checked
        // non-null above. The point and cash amounts come from the purchase manager; all three are
        // turned into strings with + "".
        productParamEntity.product_number = getPayEntity().getNumber() + "";
        productParamEntity.buypage_point = getPurchaseManager().getPointAmount() + "";
        productParamEntity.buy_amount = getPurchaseManager().getCashAmount() + "";
        return productParamEntity;
    }
    /**
     * Runs only when the tapped bed is not already flagged. It clears the helper's flags, marks
     * this bed, redraws the options, re-renders price and show times, refreshes product info, and
     * notifies the date callback.
     */
    HotelBedLayoutHelper.BedClickListener bedInfoClickListener = new HotelBedLayoutHelper.BedClickListener() {
        @Override
        public void onBedClick(ChimelongHotelBedInfoEntity bedInfo) {
            selectedBedInfo = bedInfo;
            if (selectedBedInfo.getIs_select() == 0) {
                LogUtils.logDebug("bedInfoOnItemClickListener", selectedBedInfo.toString());
                bedInfoAdapter.clearSelection();
                selectedBedInfo.setIs_select(1);
                bedInfoAdapter.refresh();
                showBedInfo(selectedBedInfo);
                getPurchaseManager().refreshProductInfo();
                if (callback != null) {
                    callback.onDateChanged();
                }
            }
        }
    };
    private AdapterView.OnItemClickListener showTimeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            ChimelongMXChangCiEntity item = showTimeAdapter.getItem(position);
            if (item.getSelect() == 0) {
                showTimeAdapter.clearSelection();
                item.setSelect(1);
                showTimeAdapter.notifyDataSetChanged();
                getPurchaseManager().refreshProductInfo();
            }
        }
    };
    /**
     * The price row is shown when pay_type is 2 whatever the price, and otherwise only when the
     * price is non-empty. Each call builds a new show-time adapter and layout manager, replacing
     * the previous ones, so the chips always belong to the current bed.
     */
    private void showBedInfo(ChimelongHotelBedInfoEntity bedInfoEntity){
        String price = bedInfoEntity.getPrice();
        getPurchaseManager().refreshProductInfo();
        getPurchaseManager().requestDefaultPrice();
        if(bedInfoEntity.getPay_type() == 2){
            bedRoomPriceLayout.setVisibility(View.VISIBLE);
        }else {
            if (StringUtils.isNotEmpty(price)) {
                bedRoomPriceLayout.setVisibility(View.VISIBLE);
            } else {
                bedRoomPriceLayout.setVisibility(View.GONE);
            }
        }
        List<ChimelongMXChangCiEntity> maxi = bedInfoEntity.getMaxi();
        if (maxi != null && maxi.size() > 0) {
            // The label uses the bed's first circus name plus a full-width colon when present, and
            // otherwise falls back to a fixed label.
            if(StringUtils.isNotEmpty(bedInfoEntity.getFirstCircusName())){
                showTimeLabel.setText(bedInfoEntity.getFirstCircusName() + "：");
            }else {
                showTimeLabel.setText("场次：");
            }
            showTimeLayout.setVisibility(View.VISIBLE);

            BaseQuickAdapter show_time_adapter = new BaseQuickAdapter(ResourceLayouts.item_hotel_bad_view, maxi) {
                @Override
                protected void convert(BaseViewHolder holder, Object item) {
                    bindItem(holder, (ChimelongMXChangCiEntity) item, maxi);
                }
                // A chip is highlighted when either select or is_select is 1. A sold-out chip then
                // gets the disabled background and white text, overriding the highlight, and its
                // name gets a sold-out suffix.
                private void bindItem(BaseViewHolder holder, ChimelongMXChangCiEntity item, List<ChimelongMXChangCiEntity> entityList) {
                    int maxi_select = item.getSelect();
                    int is_select = item.getIs_select();
                    TextView textView = holder.getView(ViewIds.hotel_bed_info_text);
                    if (1 == maxi_select || 1 == is_select) {
                        textView.setBackgroundResource(DrawableIds.hotel_new_tag_checked_bg);
                        textView.setTextColor(mContext.getResources().getColor(ColorRes.color_7809FF));
                    } else {
                        textView.setBackgroundResource(DrawableIds.shape_radius_10_gary_bg);
                        textView.setTextColor(mContext.getResources().getColor(ColorRes.color_767676));
                    }
                    if(!item.isHasStock()){
                        textView.setEnabled(false);
                        textView.setBackgroundResource(DrawableIds.shape_radius_10_unenable_bg);
                        textView.setTextColor(mContext.getResources().getColor(ColorRes.white));
                    }else {
                        textView.setEnabled(true);
                    }
                    textView.setText(item.getMaxi_name() + (item.isHasStock()? "" : "(售罄)"));
                    textView.setOnClickListener((View view) -> {
                        selectItem(item, entityList, view);
                    });
                }

                // Acts only on a chip whose select is 0. It zeroes select on every entry of this
                // bed's list before setting it on this one, so at most one entry has select 1;
                // is_select is not changed here.
                private void selectItem(ChimelongMXChangCiEntity currentEntity, List<ChimelongMXChangCiEntity> entityList, View v) {
                    int maxi_select = currentEntity.getSelect();
                    if (0 == maxi_select) {
                        for (ChimelongMXChangCiEntity entityCHA : entityList) {
                            entityCHA.setSelect(0);
                        }
                        currentEntity.setSelect(1);
                        notifyDataSetChanged();
                        getPurchaseManager().refreshProductInfo();
                    }
                }
            };
            // Chips are laid out in a row that starts at the left edge.
            FlexboxLayoutManager manager= new FlexboxLayoutManagerCustom(activity3,20);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            showTimeRecyclerView.setLayoutManager(manager);
            showTimeRecyclerView.setAdapter(show_time_adapter);
        } else {
            showTimeLayout.setVisibility(View.GONE);
        }
        // When the bed has a second circus, the title and label are set only if its name is
        // non-empty; otherwise they keep their earlier text and only the section is shown.
        if(bedInfoEntity.isHaveSecondCircus()){
            if(StringUtils.isNotEmpty(bedInfoEntity.getSecondCircusName())) {
                secondShowTimeTitle.setText(bedInfoEntity.getSecondCircusName() + "：");
                secondShowTimeLabel.setText(bedInfoEntity.getSecondCircusLabel());
            }
            secondShowTimeLayout.setVisibility(View.VISIBLE);
        }else {
            secondShowTimeTitle.setText("");
            secondShowTimeLabel.setText("");
            secondShowTimeLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Must follow setContentView. getChildContainer, getDialogRootView and getScrollContainer
     * return fields set here, so they stay null until this method runs.
     */
    public void initViews() {
        getPurchaseManager().bindViews();
        icbcDescView = findViewById(ViewIds.icbc_desc);
        checkInDateView = findViewById(ViewIds.check_in_date_val);
        showTimeRecyclerView = findViewById(ViewIds.showTimeRecycerView);
        bedRoomPriceLayout = findViewById(ViewIds.bed_room_price_layout);
        showTimeLayout = findViewById(ViewIds.changci_layout);
        showTimeLabel = findViewById(ViewIds.changci_lab);
        secondShowTimeLayout = findViewById(ViewIds.lltSecondShowTime);
        secondShowTimeTitle = findViewById(ViewIds.tvSecondShowTimeNameTitle);
        secondShowTimeLabel = findViewById(ViewIds.tvSecondShowTimeLabel);
        loadingBar = findViewById(ViewIds.loading);
        purchaseLayout = findViewById(ViewIds.purchase_layout);
        promotionTitle = findViewById(ViewIds.promotion_title);
        promotionTitleText = findViewById(ViewIds.promotion_title_text);
        cardTagLayout = findViewById(ViewIds.card_tag_layout);
        tagTitle = findViewById(ViewIds.tag_title);
        tagDescription = findViewById(ViewIds.tag_description);

        bedInfoLayout = findViewById(ViewIds.bed_info_flex_box_layout);
        dialogRootView = findViewById(ViewIds.dialog_root_view);
        scrollView = findViewById(ViewIds.scroll_view);
        contentLayout = findViewById(ViewIds.rltContent);

    }

    @Override
    protected ViewGroup getChildContainer() {
        return contentLayout;
    }

    /**
     * These getters look up their view on every call instead of caching it; they all depend on the
     * hotel layout set in onCreate.
     */
    @Override
    public TextView getNumText() {
        return findViewById(ViewIds.hotel_room_num);
    }

    @Override
    public TextView getTotalShoppingText() {
        return findViewById(ViewIds.all_shopping);
    }

    @Override
    public TextView getPreferentialPriceText() {
        return findViewById(ViewIds.preferential_price);
    }

    @Override
    public ImageView getScenicPlusView() {
        return findViewById(ViewIds.room_jia);
    }

    @Override
    public ImageView getScenicMinusView() {
        return findViewById(ViewIds.room_jian);
    }

    @Override
    public TextView getScenicPriceText() {
        return findViewById(ViewIds.bed_room_price_val);
    }

    @Override
    public View getCloseView() {
        return findViewById(ViewIds.close_img);
    }

    @Override
    public TextView getTicketNameText() {
        return findViewById(ViewIds.product_name);
    }

    @Override
    public TextView getPriceText() {
        return findViewById(ViewIds.price_text);
    }

    @Override
    public LinearLayout getPromotionTagLayout() {
        return findViewById(ViewIds.tags_layout);
    }

    /**
     * This sheet has no selectable item list, add-on purchase, extra layout, detail view or
     * subtitle, so these overrides return null or do nothing.
     */
    @Override
    public List getSelectedItems() {
        return null;
    }

    @Override
    public void onAddPurchase(ChimelongAddPurchaseWapper wrapper) {

    }

    @Override
    public LinearLayout getExtraLayout() {
        return null;
    }

    /**
     * Returns the bed chosen on open or by a tap, or null when no bed is flagged;
     * buildProductParam relies on that null check before it reads the quantity.
     */
    @Override
    public PayEntityInterface getPayEntity() {
        return selectedBedInfo;
    }

    @Override
    public View getDetailLayout() {
        return null;
    }

    @Override
    public TextView getSubtitleText() {
        return null;
    }

    /**
     * Tickets are not selectable here, but point payment is always enabled.
     */
    @Override
    public boolean isTicketSelectable() {
        return false;
    }

    @Override
    public boolean isPointPay() {
        return true;
    }
    @Override
    public View getNumberLayout() {
        return findViewById(ViewIds.number_layout);
    }

    @Override
    public View getPriceLayout() {
        return findViewById(ViewIds.bed_room_price_layout);
    }

    @Override
    public CLClickableRelativeLayout getRootView() {
        return findViewById(ViewIds.dialog_root_view);
    }

    @Override
    public TextView getPriceLabelText() {
        return findViewById(ViewIds.bed_room_price_lab);
    }

    @Override
    protected View getDialogRootView() {
        return dialogRootView;
    }
    @Override
    protected ScrollView getScrollContainer() {
        return scrollView;
    }

    /**
     * Both dates are read from roomEntity rather than from the dates passed to the constructor.
     */
    @Override
    public String getIn_date() {
        return roomEntity.getIn_date();
    }

    @Override
    public String getOut_date() {
        return roomEntity.getOut_date();
    }

    /**
     * The bed helper is created only when the bed list is non-null. showBedInfo then renders the
     * bed found in onCreate, and a final refresh runs after all views are bound.
     */
    private void bindData() {
        //入住时间、离店时间
        checkInDateView.setText(roomEntity.getIn_date() + "~" + roomEntity.getOut_date());

        List<ChimelongHotelBedInfoEntity> bedInfoEntities = roomEntity.getBed_info();
        if (bedInfoEntities != null) {
            bedInfoAdapter = new HotelBedLayoutHelper(activity3, bedInfoEntities, bedInfoLayout,false);
            bedInfoAdapter.setListener(bedInfoClickListener);
        }
        //促销文案
        String promotion_title = roomEntity.getPromotion_title();
        if (StringUtils.isNotEmpty(promotion_title)) {
            promotionTitleText.setText(promotion_title);
        } else {
            promotionTitleText.setText("");
        }
        showBedInfo(selectedBedInfo);
        getPurchaseManager().refreshProductInfo();
    }

    private void prepareState() {

    }

    /**
     * Gate for changing the quantity: a bed must be selected, and if that bed has show times one
     * of them must be selected too. A long toast explains each refusal.
     */
    @Override
    public boolean isNumberEditable() {
        boolean hasSelectedBed = ChimelongDataUtils.hasSelectedBed(roomEntity);
        if (!hasSelectedBed) {
            Toast.makeText(activity3, "请选择床型", Toast.LENGTH_LONG).show();
            return false;
        }
        List<ChimelongMXChangCiEntity> maxi = selectedBedInfo.getMaxi();
        if(maxi != null && maxi.size() > 0){
            if (!ChimelongDataUtils.hasSelectedSession(maxi)) {
                Toast.makeText(activity3, "请选择场次", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        return true;
    }

    /**
     * The payload may be null when no bed is selected; it is passed to the add-to-cart tracker
     * either way.
     */
    @Override
    public void onBookingChanged(List payEntityList, List totalList) {
        HMTProductParamEntity productParamEntity = buildProductParam(payEntityList, totalList);
        trackAddCart(productParamEntity);

    }
    @Override
    public void onBookingSubmit(List payEntityList, List totalList) {

        HMTProductParamEntity hmt = buildProductParam(payEntityList, totalList);
        trackBuyNowClick(hmt);
    }

    /**
     * Window height comes from getTopInset. selectedBedInfo is resolved before initViews and
     * bindData because bindData passes it to showBedInfo. The analytics session resumes only after
     * everything is bound, and adjustWindowHeight runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_hotel_purchase_pro_layout);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.y = 0;
        windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowAttributes.height = getTopInset();
        window.setAttributes(windowAttributes);
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        selectedBedInfo = findSelectedBedInfo();
        initViews();
        measureContentHeightOnLayout();
        prepareState();
        bindData();
        AnalyticsHelper.resumeSession(activity3, "购买弹窗");
        adjustWindowHeight();
    }

    /**
     * Clears the price and maxi and sets the number to 0 before storing both new dates, so the
     * refresh starts from an empty selection.
     */
    public void updateDates(String checkInDate, String checkOutDate) {

        purchaseEntity.setPrice(null);
        purchaseEntity.setMaxi(null);
        purchaseEntity.setNumber(0);
        purchaseEntity.setIn_date(checkInDate);
        purchaseEntity.setOut_date(checkOutDate);

        getPurchaseManager().refreshProductInfo();
    }
    /**
     * Same reset as updateDates, but only the check-in date is replaced.
     */
    public void updateCheckInDate(String checkInDate) {

        purchaseEntity.setPrice(null);
        purchaseEntity.setMaxi(null);
        purchaseEntity.setNumber(0);
        purchaseEntity.setIn_date(checkInDate);
        getPurchaseManager().refreshProductInfo();
    }

    /**
     * Receives onDateChanged after the user picks a different bed.
     */
    public void setCallback(DateSelectCallback callback) {
        this.callback = callback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

}

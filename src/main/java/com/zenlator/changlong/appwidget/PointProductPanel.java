/*
 * Drives the points-product purchase panel inside a BaseSingleProductActivity: views are looked up
 * through the activity, and price, quantity and button work go to a lazily created
 * BasePurchaseManager that holds the panel only through a WeakReference. bindDetail builds a
 * RoomBedSelector whose listener feeds each chosen product into showProduct, which stamps the stay
 * dates on it, refreshes the manager, builds the show-time tags and sets the buy button from stock
 * and price. queryIntegralOrder fills integralOrder through responseCallback, and isNumberEditable
 * checks it later. Events leave through PointProductCallback; bindDetail and showProduct must run
 * before the methods that read detail or product.
 */
package com.zenlator.changlong.appwidget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.BaseSingleProductActivity;
import com.zenlator.changlong.activity.dialog.BasePurchaseManager;
import com.zenlator.changlong.activity.dialog.NoOpPurchaseCallbacks;
import com.zenlator.changlong.activity.dialog.ProductDialogView;
import com.zenlator.changlong.adapter.CircusTagAdapter;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.company.hotel.product.HotelPointProduct;
import com.zenlator.changlong.entity.company.hotel.product.HotelPointProductDetail;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ToastUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.ViewIds;

import app.adapter.RoomBedSelector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * 积分商品详情
 */
public class PointProductPanel implements ProductDialogView {
    private boolean selected;
    String tag;
    String param;
    /**
     * The product currently shown; it stays null until showProduct runs, so initShowTimes,
     * queryIntegralOrder and the response callback depend on showProduct having been called.
     */
    private HotelPointProduct product;
    private BaseSingleProductActivity activity;
    private CircularProgressBar loadingBar;
    PointProductCallback callback;
    private ConstraintLayout roomInfoLayout;
    private LinearLayout travelInfoLayout;
    private LinearLayout bedInfoLayout;
    /**
     * Set only by bindDetail; isNumberEditable reads its selected product and has no null guard
     * for the detail itself.
     */
    private HotelPointProductDetail detail;
    RoomBedSelector productView;
    private IntegralOrderEntity integralOrder;
    private String inDate;
    private String outDate;
    private LinearLayout changciLayout;
    private CircusTagAdapter showTimeAdapter;
    private CircusShowTime selectedShowTime;
    private BasePurchaseManager purchaseManager;

    /**
     * initViews runs before callback is assigned; nothing it reaches reads the callback, and the
     * activity's content view must already contain the looked-up ids.
     */
    public PointProductPanel(BaseSingleProductActivity activity, String xxxTicketListProduct, String s, PointProductCallback callback) {
        this.activity = activity;
        tag = xxxTicketListProduct;
        param = s;
        initViews();
        this.callback = callback;
    }

    /**
     * Shows the show-time row only when the product has show times; the default pick is the first
     * time with stock, or index 0 if none has stock, e.g. stocks [false, true, true] select index
     * 1. The default goes onto the product only, and selectedShowTime is set only by a click.
     */
    private void initShowTimes() {
        List<CircusShowTime> showTimes = product.getCircusShowTime();
        if (showTimes != null && showTimes.size() > 0) {
            changciLayout.setVisibility(View.VISIBLE);
            showTimeAdapter = new CircusTagAdapter(new ArrayList<CircusShowTime>());
            showTimeAdapter.setTextSize(14);
            showTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedShowTime = product.getCircusShowTime().get(position);
                    product.setSelectedCircusTime(selectedShowTime);
                    showTimeAdapter.setSelectedIndex(position);
                    // A new show time can change the price, so the default price is requested
                    // again before action code 4 is reported to the callback.
                    getPurchaseManager().requestDefaultPrice();
                    if (callback != null) {
                        callback.onProductAction(product, 4);
                    }
                }
            });
            showTimeAdapter.updateTags(showTimes);
            //找到有余量的那一个
            int defaultIndex = 0;
            for (int i = 0; i < showTimes.size(); i++) {
                if (showTimes.get(i).isHasStock()) {
                    defaultIndex = i;
                    break;
                }
            }
            product.setSelectedCircusTime(product.getCircusShowTime().get(defaultIndex));
            //默认选中
            showTimeAdapter.setSelectedIndex(defaultIndex);
            RecyclerView showTimeRecyclerView = changciLayout.findViewById(ViewIds.show_time_content);
            // Tags are laid out in rows aligned to the start edge.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManagerCustom(activity, 20);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            showTimeRecyclerView.setLayoutManager(layoutManager);
            showTimeRecyclerView.setAdapter(showTimeAdapter);
        } else {
            changciLayout.setVisibility(View.GONE);
        }
    }

    protected void initViews() {
        // The purchase manager is created here and binds its own views before this panel looks up
        // the rest.
        getPurchaseManager().bindViews();
        changciLayout = (LinearLayout) findViewById(ViewIds.changci_layout);
        loadingBar = (CircularProgressBar) findViewById(ViewIds.loading);
        roomInfoLayout = (ConstraintLayout) findViewById(ViewIds.room_info_layout);
        travelInfoLayout = (LinearLayout) findViewById(ViewIds.travel_info_layout);
        bedInfoLayout = (LinearLayout) findViewById(ViewIds.bed_info_layout);

    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Lazy creation means the first call, from initViews in the constructor, builds the one
     * manager that every later call reuses.
     */
    public BasePurchaseManager getPurchaseManager() {
        if (purchaseManager == null) {
            this.purchaseManager = new BasePurchaseManager(new WeakReference<>(this));
        }
        return purchaseManager;
    }

    public void bindDetail(HotelPointProductDetail detail, String inDate, String outDate) {
        this.inDate = inDate;
        this.outDate = outDate;
        this.detail = detail;
        // Each call builds a fresh selector over the same three layouts, with productListener
        // routing its choices back into this panel.
        productView = new RoomBedSelector(activity, detail, roomInfoLayout, travelInfoLayout, bedInfoLayout, productListener);
    }

    /**
     * The left and buy buttons are toggled together. When enabled the label is always "选择兑换"
     * whatever text is passed; when disabled it uses text, or "暂不可订" if text is blank.
     */
    public void updateBuyButton(boolean enabled, String text) {
        getPurchaseManager().setLeftButtonEnabled(enabled);
        getPurchaseManager().setBuyButtonEnabled(enabled);
        if (enabled) {
            getPurchaseManager().setButtonLabel("选择兑换");
        } else {
            if (StringUtils.isNotBlank(text)) {
                getPurchaseManager().setButtonLabel(text);
            } else {
                getPurchaseManager().setButtonLabel("暂不可订");
            }
        }
    }

    /**
     * Asks whether the points order can be checked out only for products that need identity and
     * only while logged in; otherwise integralOrder stays null and isNumberEditable skips the certification check.
     */
    public void queryIntegralOrder() {
        if (product.isNeedId() && ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.canCheckoutIntegralOrder(responseCallback);
        }
    }

    /**
     * Only stores the dates; a product already shown keeps its old dates until showProduct runs
     * again.
     */
    public void setDates(String start, String end) {
        this.inDate = start;
        this.outDate = end;
    }

    /**
     * onProductAction's int carries either the required bed count from the room selector or 4 from
     * a show-time click.
     */
    public interface PointProductCallback {
        void onPromotionsChanged(List pointList, List normalList, List<PromotionTag> tags);

        void onServicesChanged(List pointProductServiceItemGroups, List productServiceItemGroups, List<PromotionTag> tags);

        void onProductAction(HotelPointProduct product, int i);

        void onProductSelected(HotelPointProduct product);

        void onPromotionTag(PromotionTag promotionTag);
    }

    /**
     * Dates are copied onto the product before the manager refresh so it prices the right stay.
     * With a null product code the button is left untouched; with no stock it reads "售罄";
     * otherwise price "128" enables it and a blank or "0" price disables it with "暂不可订". A
     * non-numeric price makes parseDouble throw.
     */
    public void showProduct(HotelPointProduct product) {
        this.product = product;
        product.setIn_date(inDate);
        product.setOut_date(outDate);
        getPurchaseManager().refreshProductInfo();
        initShowTimes();
        if (this.product.getProductCode() != null) {
            if (!this.product.isHasStock()) {
                updateBuyButton(false, "售罄");
            } else {
                if (!StringUtils.isBlank(this.product.getProduct_price()) && !(Double.parseDouble(this.product.getProduct_price()) == 0.0)) {
                    updateBuyButton(true, "选择兑换");
                } else {
                    updateBuyButton(false, "暂不可订");
                }
            }
        }
    }

    /**
     * Product changes re-run showProduct before the callback is told, so the callback sees a
     * product that already has dates and a button state.
     */
    RoomBedSelector.RoomSelectionListener productListener = new RoomBedSelector.RoomSelectionListener() {
        @Override
        public void onProductChanged(HotelPointProduct selectedProduct) {
            showProduct(selectedProduct);
            if (callback != null) {
                callback.onProductSelected(selectedProduct);
            }
        }

        @Override
        public void onSelectionChanged(HotelPointProduct selectedProduct, int requiredBeds) {
            if (callback != null) {
                // The required bed count is passed as the action code.
                callback.onProductAction(selectedProduct, requiredBeds);
            }
            // Quantity buttons are refreshed after every selection change.
            getPurchaseManager().updateQuantityButtons();
        }
    };

    public double getPurchaseTotal() {
        return getPurchaseManager().getActualPrice();
    }

    /**
     * Checks run in order and each failure shows a message and returns false: no bed type chosen,
     * the night cutoff for inDate has passed, then an uncertified order. The certification check
     * applies only after a successful order query has set integralOrder.
     */
    @Override
    public boolean isNumberEditable() {
        HotelPointProduct selectedProduct = detail.getSelectedProduct();
        if (selectedProduct == null) {
            Toast.makeText(activity, "请选择床型", Toast.LENGTH_LONG).show();
            return false;
        }
        if (DateUtils.isNightCutoffPassed(inDate)) {
            ToastUtils.showToast(activity, "当天时间超过23:30，不能购买当天的");
            return false;
        }
        if (integralOrder != null && !integralOrder.isCertified()) {
            activity.checkCertified(product.isNeedId(), product.getIs_point() == 1, integralOrder);
            return false;
        }

        return true;
    }

    @Override
    public void setPointsSelected(boolean b) {
        // Price visibility is delegated to NoOpPurchaseCallbacks before the flag is stored.
        NoOpPurchaseCallbacks.setPriceVisible(this, b);
        this.selected = b;
    }

    @Override
    public boolean isTicketSelectable() {
        return true;
    }

    @Override
    public PayEntityInterface getPayEntity() {
        return this.product;
    }

    @Override
    public void onAddPurchase(ChimelongAddPurchaseWapper chimelongAddPurchaseWapper) {

    }

    public void refreshPurchase() {
        // Only clears the manager's promotion tags; nothing else is reset.
        getPurchaseManager().clearPromotionTags();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * View getters search the activity on each call rather than caching the view.
     */
    @Override
    public ImageView getScenicMinusView() {
        return (ImageView) findViewById(ViewIds.room_jian);
    }

    @Override
    public TextView getPriceText() {
        return (TextView) findViewById(ViewIds.all_price);
    }

    @Override
    public View getPriceLayout() {
        return null;
    }

    @Override
    public TextView getScenicPriceText() {
        return null;
    }

    @Override
    public TextView getPriceLabelText() {
        return null;
    }

    @Override
    public TextView getPreferentialPriceText() {
        return null;
    }

    @Override
    public TextView getTotalShoppingText() {
        return (TextView) findViewById(ViewIds.all_shopping);
    }

    @Override
    public TextView getSubtitleText() {
        return null;
    }

    @Override
    public View getDetailLayout() {
        return null;
    }

    @Override
    public TextView getTicketNameText() {
        return (TextView) findViewById(ViewIds.room_text);
    }

    @Override
    public TextView getNumText() {
        return (TextView) findViewById(ViewIds.hotel_room_num);
    }

    public TextView getSummaryText() {
        return null;
    }

    @Override
    public LinearLayout getExtraLayout() {
        return null;
    }

    @Override
    public LinearLayout getPromotionTagLayout() {
        return (LinearLayout) findViewById(ViewIds.promotion_layout);
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public View getNumberLayout() {
        return findViewById(ViewIds.number_layout);
    }

    @Override
    public ImageView getScenicPlusView() {
        return (ImageView) findViewById(ViewIds.room_jia);
    }

    @Override
    public CLClickableRelativeLayout getRootView() {
        return clickableLayout;
    }

    private CLClickableRelativeLayout clickableLayout;

    @Override
    public void showPromotionTag(PromotionTag promotionTag) {
        // Forwards without a null check, so a callback must be present whenever a tag is shown.
        callback.onPromotionTag(promotionTag);
    }

    @Override
    public void dismiss() {

    }

    @Override
    public View findViewById(int res) {
        return activity.findViewById(res);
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
    public boolean isPointPay() {
        return true;
    }

    @Override
    public List getSelectedItems() {
        return null;
    }

    @Override
    public void onBookingSubmit(List first, List second) {
        // Forwards both lists as promotions with an empty tag list; onBookingChanged below
        // forwards them as services the same way.
        callback.onPromotionsChanged(first, second, Collections.emptyList());
    }

    @Override
    public void onBookingChanged(List first, List second) {
        callback.onServicesChanged(first, second, Collections.emptyList());
    }

    @Override
    public void setBuyAmountText(String message) {
        NoOpPurchaseCallbacks.onErrorMessage(this, message);
    }

    @Override
    public void setPayLoading(boolean a) {
        NoOpPurchaseCallbacks.onSubmitStateChanged(this, a);
    }

    @Override
    public boolean isPointsSelected() {
        return NoOpPurchaseCallbacks.isSelectionValid(this);
    }

    @Override
    public void resetState() {

    }


    /**
     * Built during field initialization, so it receives the activity field's value at that moment.
     * Any non-"0" code only logs and dismisses the loading dialog.
     */
    protected ResponseCallback responseCallback = new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LogUtils.logInfo("=========", "获取会员下单信息：" + response);
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                integralOrder = JsonUtils.fromJson(response.data, IntegralOrderEntity.class);
                // An unpaid points order stops here with a toast, leaving the buy button as it
                // was.
                if (integralOrder.isNoPayIntegralOrder()) {
                    ToastUtils.showToast(activity, "您有未支付的积分商城订单");
                    return;
                }
                // Passes true as the points flag, whereas isNumberEditable passes is_point == 1.
                // When certified and the product has code and stock, a blank or zero price
                // disables the button and any other price triggers a default-price request.
                if (activity.checkCertified(product.isNeedId(), true, integralOrder)) {
                    if (product.getProductCode() != null) {
                        if (product.isHasStock()) {
                            if (StringUtils.isBlank(product.getProduct_price()) || Double.parseDouble(product.getProduct_price()) == 0) {
                                updateBuyButton(false, "暂不可订");
                            } else {
                                getPurchaseManager().requestDefaultPrice();
                            }
                        }
                    }
                }
                // Runs whether or not certification passed, so an out-of-stock product always ends
                // with "售罄".
                if (!product.isHasStock()) {
                    updateBuyButton(false, "售罄");
                }
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };
}

/*
 * Bottom purchase dialog for a year card, driven by the purchase manager from BasePurchaseDialog.
 * It answers the ProductDialogView queries with its own layout's views, the year card as pay
 * entity and today's date as both in and out date, with an editable quantity and no ticket
 * selection. onCreate sizes the window, binds views, lets the manager show product info and fetch
 * the default price, and remeasures the height around those steps. Submitting a booking here only
 * builds analytics parameters and reports the buy-now click.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.CLClickableRelativeLayout;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongYearCardEntity;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.Date;
import java.util.List;

/**
 * 年卡购买弹框
 */
public class YearCardReserveDialog extends BasePurchaseDialog {

    private ChimelongUserEntity userEntity;
    private String currentDate;   // 当前日期，开始时间和结束时间一样
    private RelativeLayout dialogRootView;
    private NestedScrollView scrollView;
    private RelativeLayout dialogRoot;
    /**
     * The Activity given to the constructor, used to resume the analytics session.
     */
    private Activity activity2;
    private ChimelongYearCardEntity yearCardEntity;

    public YearCardReserveDialog(Activity context, int theme, ChimelongYearCardEntity yearCardEntity) {
        super(context, theme);
        activity2 = context;
        this.yearCardEntity = yearCardEntity;
    }

    // 埋点参数设置
    private HMTProductParamEntity buildProductParam(List propertyShopCart, List ticketShopCart) {
        // Without a year card no parameters are built, and null goes on to trackBuyNowClick.
        if (yearCardEntity == null) return null;
        HMTProductParamEntity hmtProductParamEntity = new HMTProductParamEntity();
        hmtProductParamEntity.company_name = yearCardEntity.getCompany_name();   // 公司名称
        hmtProductParamEntity.company_code = yearCardEntity.getCompany_code();   // 公司编码
        hmtProductParamEntity.product_name = yearCardEntity.getProduct_name();   // 产品名称
        hmtProductParamEntity.product_code = yearCardEntity.getProduct_code();   // 产品编码
        hmtProductParamEntity.product_type = yearCardEntity.getProduct_type();   // 产品类型
        if (propertyShopCart != null && propertyShopCart.size() > 0) {  // 购买日期
            CartProductParam param = (CartProductParam) propertyShopCart.get(0);
            try {
                if (StringUtils.isNotEmpty(param.getInDate())) {
                    // A "yyyy-MM-dd HH:mm" value loses its hyphens and everything from the first
                    // space, leaving "yyyyMMdd".
                    hmtProductParamEntity.booking_date = param.getInDate().replace("-", "").split(" ")[0];
                }
            } catch (Exception e) {
            }
        }
        // Runs after the property cart, so a ticket date overrides a property date; unlike that
        // branch, it is not inside a try.
        if (ticketShopCart != null && ticketShopCart.size() > 0) {  // 购买日期
            CartProductParam param2 = (CartProductParam) ticketShopCart.get(0);
            if (StringUtils.isNotEmpty(param2.getInDate())) {
                hmtProductParamEntity.booking_date = param2.getInDate().replace("-", "").split(" ")[0];
            }
        }
        // 手机号
        if (ChimelongApp.hasLocalUser) {
            // Only hashes of the mobile are sent, each prefixed by the country code and an
            // underscore, read from ChimelongApp.currentUser rather than userEntity.
            hmtProductParamEntity.mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile());
            hmtProductParamEntity.sha256_mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile());
        }
        // Concatenating with an empty string turns the number into text.
        hmtProductParamEntity.product_number = "" + getPayEntity().getNumber();     // 产品数量
        hmtProductParamEntity.buypage_point = "" + getPurchaseManager().getPointAmount();    // 购买页积分
        // 金额取合计框内金额
        hmtProductParamEntity.buy_amount = getPriceText().getText().toString();        // 购买金额
        hmtProductParamEntity.pay_types = hmtProductParamEntity.getPay_types(yearCardEntity.getPay_type());    // 支付方式
        hmtProductParamEntity.product_price = getPayEntity().getProduct_price();  // 产品单价
        return hmtProductParamEntity;
    }

    // 页面控件初始化
    public void bindViews() {
        // The manager binds its own views first; the three containers below back
        // getChildContainer, getDialogRootView and getScrollContainer and stay null until this
        // runs.
        getPurchaseManager().bindViews();
        dialogRootView = findViewById(ViewIds.dialog_root_view);
        scrollView = findViewById(ViewIds.scroll_view);
        dialogRoot = findViewById(ViewIds.dialog_root);
    }

    // 购买
    @Override
    public void onBookingSubmit(List propertyShopCart, List ticketShopCart) {
        // Only reports the buy-now click, with parameters from buildProductParam that may be null.
        trackBuyNowClick(buildProductParam(propertyShopCart, ticketShopCart));
    }

    // lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        super.onCreate(savedInstanceState);
        // Today's date, returned by both getIn_date and getOut_date, so a year-card booking spans
        // a single day.
        currentDate = DateUtils.formatYmd(new Date());
        setContentView(ResourceLayouts.year_card_reserve_dialog);
        // 弹框大小配置
        Window window = getWindow();
        // Anchored to the bottom edge with no offset and full width; the height starts from
        // getTopInset() and is remeasured below.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = getTopInset();
        window.setAttributes(params);
        bindViews();
        measureContentHeightOnLayout();    // 重测弹框的高度
        // The manager tells the year-card mode from this dialog's type and the year-card activity;
        // refreshProductInfo also shows the points of a points-and-cash product.
        getPurchaseManager().refreshProductInfo();
        // 埋点上报
        AnalyticsHelper.resumeSession(activity2, "购买弹窗");
        // The default price is requested after product info is shown, and adjustWindowHeight then
        // remeasures for the filled content.
        getPurchaseManager().requestDefaultPrice();
        adjustWindowHeight(); // 重测弹框的高度
    }

    // event
    @Override
    public void onAddPurchase(ChimelongAddPurchaseWapper result) {
        // An add-purchase result only refreshes the manager's selection; its contents are not read
        // here.
        getPurchaseManager().refreshSelected();
    }

    @Override
    public ImageView getScenicMinusView() {
        // Each view getter looks its view up again on every call rather than caching it.
        return findViewById(ViewIds.scenic_jian);
    }

    @Override
    public TextView getPriceText() {
        return findViewById(ViewIds.price_text);
    }

    @Override
    public LinearLayout getPromotionTagLayout() {
        return findViewById(ViewIds.promotion_red_tag_tv);
    }

    @Override
    public ImageView getScenicPlusView() {
        return findViewById(ViewIds.scenic_jia);
    }

    @Override
    protected ViewGroup getChildContainer() {
        return dialogRoot;
    }

    @Override
    protected View getDialogRootView() {
        return dialogRootView;
    }

    @Override
    protected ViewGroup getScrollContainer() {
        return scrollView;
    }

    @Override
    public TextView getTicketNameText() {
        return findViewById(ViewIds.tickte_name);
    }

    @Override
    public boolean isTicketSelectable() {    // 不可以选券
        return false;
    }

    @Override
    public TextView getPriceLabelText() {
        return findViewById(ViewIds.price_lab);
    }

    @Override
    public String getIn_date() {
        return currentDate;
    }

    @Override
    public String getOut_date() {
        return currentDate;
    }

    @Override
    public View getPriceLayout() {
        return findViewById(ViewIds.year_card_price_layout);
    }

    @Override
    public TextView getPreferentialPriceText() {
        return findViewById(ViewIds.preferential_price);
    }

    @Override
    public View getDetailLayout() {
        // This dialog supplies no detail layout, subtitle or extra layout; those getters return
        // null.
        return null;
    }

    @Override
    public TextView getNumText() {
        return findViewById(ViewIds.num_text);
    }

    @Override
    public TextView getSubtitleText() {
        return null;
    }

    @Override
    public View getNumberLayout() {
        return findViewById(ViewIds.number_layout);
    }

    @Override
    public boolean isNumberEditable() {
        return true;  // 数量可修改
    }

    @Override
    public TextView getTotalShoppingText() {
        return findViewById(ViewIds.all_shopping);
    }

    @Override
    public PayEntityInterface getPayEntity() {
        return yearCardEntity;
    }

    @Override
    public TextView getScenicPriceText() {
        return findViewById(ViewIds.scenic_price);
    }

    @Override
    public List getSelectedItems() {
        // No selected items are kept; callers get null.
        return null;
    }

    @Override
    public View getCloseView() {
        return findViewById(ViewIds.close);
    }

    /**
     * Booking changes are ignored in this dialog.
     */
    @Override
    public void onBookingChanged(List propertyShopCart, List ticketShopCart) {

    }

    @Override
    public LinearLayout getExtraLayout() {
        return null;
    }

    @Override
    public boolean isPointPay() {
        // Only an is_point value of 1 enables point pay; the entity must be non-null here, unlike
        // in buildProductParam.
        return yearCardEntity.getIs_point() == 1;  //是否支持积分支付
    }

    @Override
    public CLClickableRelativeLayout getRootView() {
        // Looks up the same view as dialogRootView, typed as the clickable root layout.
        return findViewById(ViewIds.dialog_root_view);
    }
}

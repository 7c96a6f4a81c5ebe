/*
 * Serves as the base for bottom-sheet purchase dialogs: subclasses supply three views, and this
 * class sizes the window from them and sends analytics events chosen by the concrete dialog type.
 * In onCreate, maxHeight is fixed at 85% of the screen height. measureContentHeightOnLayout stores
 * the height of the fixed parts on the first layout pass, and adjustWindowHeight then adds that to
 * the scroll content height to set the window height. The ProductDialogView callbacks go to
 * NoOpPurchaseCallbacks, which do nothing; only the showtime flag and showTip do real work here.
 * Each track method builds HParams and picks an event name from the runtime subclass. For
 * ScenicSinglePurchaseDialog it also uses purchaseSource, where 0 gives scenic names and any other
 * value gives restaurant names, and then calls AnalyticsHelper.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.StringUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ViewIds;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public abstract class BasePurchaseDialog extends Dialog implements ProductDialogView {

    /**
     * Upper bound for the window height in pixels, set to 85% of ChimelongApp.screenHeight in
     * onCreate and zero before that; a 2000 px screen gives 1700.
     */
    protected int maxHeight;
    /**
     * Height of the fixed children of getChildContainer, margins included, written by the listener
     * from measureContentHeightOnLayout; it stays 0 until that listener runs.
     */
    protected int contentHeight;
    /**
     * The constructor's context cast to Activity; used as the analytics context and returned by
     * getHostActivity.
     */
    protected Activity activity;
    // The different-showtimes tip shows once per dialog.
    private boolean showtimeConfirm = true;
    BasePurchaseManager purchaseManager;

    /**
     * Creates the manager on the first call and returns the same instance afterwards; the manager
     * gets only a WeakReference to this dialog, so it does not hold the dialog strongly.
     */
    public BasePurchaseManager getPurchaseManager() {
        if (purchaseManager == null) {
            purchaseManager = new BasePurchaseManager(new WeakReference<>(this));
        }
        return purchaseManager;
    }

    /**
     * Container whose direct children measureContentHeight sums; returning null makes that sum 0.
     */
    protected abstract ViewGroup getChildContainer();

    /**
     * View whose first global layout triggers the contentHeight measurement, so it must be
     * non-null once the content view is set.
     */
    protected abstract View getDialogRootView();

    /**
     * The height of its first child is taken as the scrollable content height in
     * adjustWindowHeight, so it needs at least one child when layout happens.
     */
    protected abstract ViewGroup getScrollContainer();

    /**
     * Sums the measured heights of the children, skipping nulls, ScrollViews and the close button,
     * which gives the space the non-scrolling parts need. Measured heights are 0 before a measure
     * pass, so this is meant to run after layout, as measureContentHeightOnLayout does.
     */
    protected int measureContentHeight() {
        ViewGroup container = getChildContainer();
        if (container == null) {
            return 0;
        }
        int height = 0;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if (view == null || view instanceof ScrollView || view.getId() == ViewIds.close) {
                continue;
            }
            // Every counted child must carry RelativeLayout.LayoutParams; any other type throws
            // ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            int marginSum = layoutParams.topMargin + layoutParams.bottomMargin;
            // A non-positive margin sum is skipped rather than subtracted: top 20 and bottom -30
            // add nothing, while 20 and 10 add 30 on top of the view height.
            if (marginSum > 0) {
                height += marginSum;
            }
            height += view.getMeasuredHeight();
        }
        return height;
    }

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException.
     */
    public BasePurchaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    /**
     * One fifth of maxHeight, so 340 for a maxHeight of 1700; it is 0 if called before onCreate.
     */
    protected int getTopInset() {
        return (int) (maxHeight * 0.2);
    }

    /**
     * Waits until the root view has been laid out, then removes the listener, so contentHeight is
     * computed once and later layout changes are not picked up.
     */
    protected void measureContentHeightOnLayout() {
        getDialogRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentHeight = measureContentHeight();
                getDialogRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * On the scroll container's first layout, this pins the window full width at the bottom and
     * makes it tall enough for the fixed parts plus the scroll content, capped at maxHeight. It
     * uses whatever contentHeight holds when it fires, so the sum includes the fixed parts only if
     * the measuring listener has already run.
     */
    protected void adjustWindowHeight() {
        getScrollContainer().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int containerHeight = getScrollContainer().getChildAt(0).getHeight();
                Window window = getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.y = 0;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // With maxHeight 1700 and contentHeight 400, 1300 is left for scrolling: content
                // of 1000 gives a window of 1400, while content of 1500 exceeds it, so the window
                // is capped at 1700 and the rest scrolls.
                if (containerHeight > (maxHeight - contentHeight)) {
                    layoutParams.height = maxHeight;
                } else {
                    layoutParams.height = containerHeight + contentHeight;
                }
                window.setAttributes(layoutParams);
                // Removed after one run, so later content changes do not resize the window unless
                // this method is called again.
                getScrollContainer().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sends the page-view event with a value of 1. Only ScenicSinglePurchaseDialog sets a source
     * and event name; for other types the source stays 0 and the name stays empty. Restaurant
     * fields are added only when the source is exactly 1.
     */
    protected void trackPageView(String companyName, String companyCode, String restaurantName, String restaurantCode, String productName, String productCode) {
        HParams hParams = new HParams();
        String eventName = "";
        int source = 0;
        if (this instanceof ScenicSinglePurchaseDialog) {
            int scenicSource = ((ScenicSinglePurchaseDialog) this).purchaseSource;
            source = scenicSource;
            eventName = (scenicSource == 0) ? "app_scenic_buypage_pv" : "app_restaurant_buypage_pv";
        }
        if (source == 1) {
            hParams.setParams("restaurant_name", StringUtils.logAndReturn(restaurantName));
            hParams.setParams("restaurant_code", StringUtils.logAndReturn(restaurantCode));
        }
        hParams.setParams("company_name", StringUtils.logAndReturn(companyName));
        hParams.setParams("company_code", StringUtils.logAndReturn(companyCode));
        hParams.setParams("product_name", StringUtils.logAndReturn(productName));
        hParams.setParams("product_code", StringUtils.logAndReturn(productCode));
        // member_id is added only when a local user exists, which guards the currentUser access.
        if (ChimelongApp.hasLocalUser) {
            hParams.setParams("member_id", StringUtils.logAndReturn(ChimelongApp.currentUser.getMemberCode()));
        }
        AnalyticsHelper.onActionWithValue(activity, eventName, 1, hParams);
    }

    /**
     * Only ScenicSinglePurchaseDialog sends a close event, and other types send nothing. Because
     * dismiss calls this, it fires on every dismissal, not only on the close button.
     */
    protected void trackCloseClick() {
        if (this instanceof ScenicSinglePurchaseDialog) {
            AnalyticsHelper.onAction(
                    activity,
                    ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_close_click" : "app_restaurant_buypage_close_click"
            );
        }
    }

    /**
     * Picks the buy-now event by subclass, then sends the whole product as parameters, serialized
     * with fastjson and parsed into a JSONObject; a null product sends nothing.
     */
    protected void trackBuyNowClick(HMTProductParamEntity product) {
        if (product == null) {
            return;
        }
        HParams hParams = new HParams();
        String eventName = "";
        if (this instanceof ScenicSinglePurchaseDialog) {
            eventName = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_buy_now_click" : "app_restaurant_buypage_buy_now_click";
        } else if (this instanceof HotelPurchaseProDialog) {
            eventName = "app_points_hotel_detail_buy_now_click";
        } else if (this instanceof ScenicPurchaseDialog) {
            // For ScenicPurchaseDialog, flag 1, 2 and 3 choose the scenic, restaurant and hotel
            // events; a null flag or any other value leaves the name empty.
            Integer flag = product.flag;
            if (flag != null) {
                if (flag.intValue() == 1) {
                    eventName = "app_points_scenic_detail_buy_now_click";
                } else if (product.flag.intValue() == 2) {
                    eventName = "app_points_restaurant_detail_buy_now_click";
                } else if (product.flag.intValue() == 3) {
                    eventName = "app_points_hotel_detail_buy_now_click";
                }
            }
            // Clears flag on the caller's own object before serializing it; fastjson skips null
            // fields by default, so the flag is not sent, and the caller sees it as null
            // afterwards.
            product.flag = null;
        } else if (this instanceof YearCardReserveDialog) {
            String payTypes = product.pay_types;
            // A null pay_types or any value other than this exact literal gives the points
            // year-card event; only an exact match gives the other one.
            eventName = (payTypes == null || !payTypes.equals("1现金支付")) ? "app_points_yearcard_detail_buy_now_click" : "app_year_card_detail_buy_now_click";
        }
        // If serializing or parsing fails, the stack trace is printed and the event is still sent,
        // with no product parameters.
        try {
            hParams.setParam(new JSONObject(JSON.toJSONString(product)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(activity, eventName, 1, hParams);
    }

    /**
     * Sends nothing unless this is a ScenicSinglePurchaseDialog; the fields follow the
     * trackPageView rules, with the category tag added and no member_id.
     */
    public void trackAddbuyCategoryMoreClick(String companyName, String companyCode, String restaurantName, String restaurantCode, String productName, String productCode, String categoryTag) {
        HParams hParams = new HParams();
        if (this instanceof ScenicSinglePurchaseDialog) {
            int source = ((ScenicSinglePurchaseDialog) this).purchaseSource;
            String eventName = source == 0 ? "app_scenic_buypage_addbuy_category_tag_more_click" : "app_restaurant_buypage_addbuy_category_tag_more_click";
            if (source == 1) {
                hParams.setParams("restaurant_name", StringUtils.logAndReturn(restaurantName));
                hParams.setParams("restaurant_code", StringUtils.logAndReturn(restaurantCode));
            }
            hParams.setParams("company_name", StringUtils.logAndReturn(companyName));
            hParams.setParams("company_code", StringUtils.logAndReturn(companyCode));
            hParams.setParams("product_name", StringUtils.logAndReturn(productName));
            hParams.setParams("product_code", StringUtils.logAndReturn(productCode));
            hParams.setParams("category_tag", StringUtils.logAndReturn(categoryTag));
            AnalyticsHelper.onActionWithValue(activity, eventName, 1, hParams);
        }
    }

    /**
     * Same shape as trackPageView, plus the add-buy category tag; dialogs other than
     * ScenicSinglePurchaseDialog send an empty event name with the shared fields.
     */
    protected void trackAddbuyCategoryClick(String companyName, String companyCode, String restaurantName, String restaurantCode, String productName, String productCode, String addbuyCategoryTag) {
        HParams hParams = new HParams();
        String eventName = "";
        int source = 0;
        if (this instanceof ScenicSinglePurchaseDialog) {
            int scenicSource = ((ScenicSinglePurchaseDialog) this).purchaseSource;
            source = scenicSource;
            eventName = scenicSource == 0 ? "app_scenic_buypage_addbuy_category_tag_click" : "app_restaurant_buypage_addbuy_category_tag_click";
        }
        if (source == 1) {
            hParams.setParams("restaurant_name", StringUtils.logAndReturn(restaurantName));
            hParams.setParams("restaurant_code", StringUtils.logAndReturn(restaurantCode));
        }
        hParams.setParams("company_name", StringUtils.logAndReturn(companyName));
        hParams.setParams("company_code", StringUtils.logAndReturn(companyCode));
        hParams.setParams("product_name", StringUtils.logAndReturn(productName));
        hParams.setParams("product_code", StringUtils.logAndReturn(productCode));
        hParams.setParams("addbuy_category_tag", StringUtils.logAndReturn(addbuyCategoryTag));
        AnalyticsHelper.onActionWithValue(activity, eventName, 1, hParams);
    }

    /**
     * Add-on product event with price, type, booking date and quantity; the int cast truncates the
     * price toward zero, so 99.9 is reported as 99.
     */
    protected void trackAddClick(String companyName, String companyCode, String productName, String productCode, String productType, String bookingDate, double price, int quantity) {
        HParams hParams = new HParams();
        String eventName = "";
        if (this instanceof ScenicSinglePurchaseDialog) {
            eventName = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_add_click" : "app_restaurant_buypage_add_click";
        }
        hParams.setParams("addbuy_company_name", StringUtils.logAndReturn(companyName));
        hParams.setParams("addbuy_company_code", StringUtils.logAndReturn(companyCode));
        hParams.setParams("addbuy_product_name", StringUtils.logAndReturn(productName));
        hParams.setParams("addbuy_product_code", StringUtils.logAndReturn(productCode));
        hParams.setParams("addbuy_product_price", StringUtils.formatIntLogged((int) price));
        hParams.setParams("addbuy_product_type", StringUtils.logAndReturn(productType));
        hParams.setParams("addbuy_booking_date", StringUtils.logAndReturn(bookingDate));
        hParams.setParams("addbuy_product_number", StringUtils.formatIntLogged(quantity));
        AnalyticsHelper.onActionWithValue(activity, eventName, 1, hParams);
    }

    /**
     * Carries only the add-on company and product identifiers, with none of the price, type, date
     * or quantity that trackAddClick sends.
     */
    protected void trackAddbuyClick(String companyName, String companyCode, String productName, String productCode) {
        HParams hParams = new HParams();
        String eventName = "";
        if (this instanceof ScenicSinglePurchaseDialog) {
            eventName = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_addbuy_click" : "app_restaurant_buypage_addbuy_click";
        }
        hParams.setParams("addbuy_company_name", StringUtils.logAndReturn(companyName));
        hParams.setParams("addbuy_company_code", StringUtils.logAndReturn(companyCode));
        hParams.setParams("addbuy_product_name", StringUtils.logAndReturn(productName));
        hParams.setParams("addbuy_product_code", StringUtils.logAndReturn(productCode));
        AnalyticsHelper.onActionWithValue(activity, eventName, 1, hParams);
    }

    /**
     * Sends nothing unless this is a ScenicSinglePurchaseDialog.
     */
    public void trackAddbuyProductDetailClick(String companyName, String companyCode, String productName, String productCode) {
        HParams hParams = new HParams();
        if (this instanceof ScenicSinglePurchaseDialog) {
            String eventName = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_addbuy_product_detail_click" : "app_restaurant_buypage_addbuy_product_detail_click";
            hParams.setParams("addbuy_company_name", StringUtils.logAndReturn(companyName));
            hParams.setParams("addbuy_company_code", StringUtils.logAndReturn(companyCode));
            hParams.setParams("addbuy_product_name", StringUtils.logAndReturn(productName));
            hParams.setParams("addbuy_product_code", StringUtils.logAndReturn(productCode));
            AnalyticsHelper.onActionWithValue(activity, eventName, 1, hParams);
        }
    }

    /**
     * Works like trackBuyNowClick, except that for ScenicPurchaseDialog any flag other than 1,
     * null included, counts as restaurant, with no hotel branch; YearCardReserveDialog gets an
     * empty event name.
     */
    protected void trackAddCart(HMTProductParamEntity product) {
        if (product == null) {
            return;
        }
        HParams hParams = new HParams();
        String eventName = "";
        if (this instanceof ScenicSinglePurchaseDialog) {
            eventName = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_add_cart_click" : "app_restaurant_buypage_add_cart_click";
        } else if (this instanceof HotelPurchaseProDialog) {
            eventName = "app_points_hotel_detail_add_cart_click";
        } else if (this instanceof ScenicPurchaseDialog) {
            Integer flag = product.flag;
            if (flag != null && flag.intValue() == 1) {
                eventName = "app_points_scenic_detail_add_cart_click";
            } else {
                eventName = "app_points_restaurant_detail_add_cart_click";
            }
            // Clears the flag just as in trackBuyNowClick, so it is left out of the serialized
            // parameters and changed on the caller's object.
            product.flag = null;
        } else if (this instanceof YearCardReserveDialog) {
            eventName = "";
        }
        try {
            hParams.setParam(new JSONObject(JSON.toJSONString(product)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(activity, eventName, 1, hParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the dialog has closed, so the close event is logged for every dismissal path.
        trackCloseClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed here rather than in the constructor, so subclasses must call super.onCreate
        // before anything reads maxHeight, such as the adjustWindowHeight listener.
        maxHeight = (int) (ChimelongApp.screenHeight * 0.85d);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Goes to a no-op, so a subclass must override this to react to booking changes.
     */
    @Override
    public void onBookingChanged(List productParams, List selectedTicketsList) {
        NoOpPurchaseCallbacks.onPricesLoaded(this, productParams, selectedTicketsList);
    }

    @Override
    public void onBookingSubmit(List products, List dates) {
        NoOpPurchaseCallbacks.onProductsLoaded(this, products, dates);
    }

    /**
     * Always false here, because NoOpPurchaseCallbacks.isSelectionValid returns false.
     */
    @Override
    public boolean isPointsSelected() {
        return NoOpPurchaseCallbacks.isSelectionValid(this);
    }

    @Override
    public void resetState() {
        NoOpPurchaseCallbacks.onRefresh(this);
    }

    /**
     * The text goes to a no-op, so nothing is shown unless a subclass overrides this.
     */
    @Override
    public void setBuyAmountText(String text) {
        NoOpPurchaseCallbacks.onErrorMessage(this, text);
    }

    @Override
    public void setPayLoading(boolean loading) {
        NoOpPurchaseCallbacks.onSubmitStateChanged(this, loading);
    }

    @Override
    public void setPointsSelected(boolean selected) {
        NoOpPurchaseCallbacks.setPriceVisible(this, selected);
    }

    @Override
    public void showPromotionTag(PromotionTag promotionTag) {
        NoOpPurchaseCallbacks.onPromotionSelected(this, promotionTag);
    }

    /**
     * Starts true; once a caller sets it to false, it stays false for this dialog instance unless
     * set back.
     */
    @Override
    public boolean needsShowtimeConfirm() {
        return showtimeConfirm;
    }

    @Override
    public void setShowtimeConfirm(boolean confirm) {
        showtimeConfirm = confirm;
    }

    @Override
    public void showTip(String tip) {
        // Shows a short toast using the dialog's own context.
        Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
    }
}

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

/**
 * Base for bottom purchase sheets. It sizes its window from measured content up to 85% of the
 * screen, and sends analytics events whose names depend on the concrete subclass.
 */
public abstract class BasePurchaseDialog extends Dialog implements ProductDialogView {

    protected int maxHeight;
    protected int contentHeight;
    protected Activity activity;
    // The different-showtimes tip shows once per dialog.
    private boolean showtimeConfirm = true;
    BasePurchaseManager purchaseManager;

    public BasePurchaseManager getPurchaseManager() {
        // Created lazily, holding only a weak reference so the manager does not keep the dialog
        // alive.
        if (purchaseManager == null) {
            purchaseManager = new BasePurchaseManager(new WeakReference<>(this));
        }
        return purchaseManager;
    }

    protected abstract ViewGroup getChildContainer();

    protected abstract View getRootView2();

    protected abstract ViewGroup getScrollContainer();

    /**
     * Sums the heights and positive vertical margins of the fixed children, skipping the
     * ScrollView and the close button. Each counted child must use RelativeLayout params, or the
     * cast fails.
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
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            int marginSum = layoutParams.topMargin + layoutParams.bottomMargin;
            // Negative margins are ignored so that overlapping children cannot shrink the total.
            if (marginSum > 0) {
                height += marginSum;
            }
            height += view.getMeasuredHeight();
        }
        return height;
    }

    public BasePurchaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity; this cast fails for any other context.
        activity = (Activity) context;
    }

    protected int getTopInset() {
        // 20% of maxHeight; with a 2000 px screen, maxHeight is 1700 and the inset is 340.
        return (int) (maxHeight * 0.2);
    }

    protected void measureContentHeightOnLayout() {
        // Measured heights are only valid after layout, so measuring waits for the first global
        // layout and then unregisters to run once.
        getRootView2().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentHeight = measureContentHeight();
                getRootView2().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    protected void adjustWindowHeight() {
        getScrollContainer().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int containerHeight = getScrollContainer().getChildAt(0).getHeight();
                Window window = getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.y = 0;
                layoutParams.width = -1;
                // The scrollable content gets what remains after the fixed parts. For example,
                // with maxHeight 1700 and contentHeight 400, a 1500 px scroll child caps the
                // window at 1700, while a 900 px child gives 1300. This relies on contentHeight
                // having been measured first.
                if (containerHeight > (maxHeight - contentHeight)) {
                    layoutParams.height = maxHeight;
                } else {
                    layoutParams.height = containerHeight + contentHeight;
                }
                window.setAttributes(layoutParams);
                getScrollContainer().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    protected void trackPageView(String str, String str2, String str3, String str4, String str5, String str6) {
        HParams hParams = new HParams();
        String str7 = "";
        int i = 0;
        // Only ScenicSinglePurchaseDialog yields an event name; for other subclasses the event is
        // sent with an empty name. purchaseSource 0 selects scenic names and any other value
        // selects restaurant names.
        if (this instanceof ScenicSinglePurchaseDialog) {
            int i2 = ((ScenicSinglePurchaseDialog) this).purchaseSource;
            i = i2;
            str7 = (i2 == 0) ? "app_scenic_buypage_pv" : "app_restaurant_buypage_pv";
        }
        // Restaurant fields are added only when purchaseSource is exactly 1.
        if (i == 1) {
            hParams.setParams("restaurant_name", StringUtils.logAndReturn(str3));
            hParams.setParams("restaurant_code", StringUtils.logAndReturn(str4));
        }
        hParams.setParams("company_name", StringUtils.logAndReturn(str));
        hParams.setParams("company_code", StringUtils.logAndReturn(str2));
        hParams.setParams("product_name", StringUtils.logAndReturn(str5));
        hParams.setParams("product_code", StringUtils.logAndReturn(str6));
        // member_id is attached only for logged-in users.
        if (ChimelongApp.hasLocalUser) {
            hParams.setParams("member_id", StringUtils.logAndReturn(ChimelongApp.currentUser.getMemberCode()));
        }
        AnalyticsHelper.onActionWithValue(activity, str7, 1, hParams);
    }

    protected void trackCloseClick() {
        if (this instanceof ScenicSinglePurchaseDialog) {
            AnalyticsHelper.onAction(
                    activity,
                    ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_close_click" : "app_restaurant_buypage_close_click"
            );
        }
    }

    protected void trackBuyNowClick(HMTProductParamEntity hMTProductParamEntity) {
        if (hMTProductParamEntity == null) {
            return;
        }
        HParams hParams = new HParams();
        String str = "";
        if (this instanceof ScenicSinglePurchaseDialog) {
            str = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_buy_now_click" : "app_restaurant_buypage_buy_now_click";
        } else if (this instanceof HotelPurchaseProDialog) {
            str = "app_points_hotel_detail_buy_now_click";
        } else if (this instanceof ScenicPurchaseDialog) {
            // flag 1, 2 or 3 selects the scenic, restaurant or hotel event; null or any other
            // value leaves the name empty.
            Integer num = hMTProductParamEntity.flag;
            if (num != null) {
                if (num.intValue() == 1) {
                    str = "app_points_scenic_detail_buy_now_click";
                } else if (hMTProductParamEntity.flag.intValue() == 2) {
                    str = "app_points_restaurant_detail_buy_now_click";
                } else if (hMTProductParamEntity.flag.intValue() == 3) {
                    str = "app_points_hotel_detail_buy_now_click";
                }
            }
            // flag is cleared before the entity is serialized, so it is not sent as an event
            // parameter. This mutates the caller's object.
            hMTProductParamEntity.flag = null;
        } else if (this instanceof YearCardReserveDialog) {
            String str2 = hMTProductParamEntity.pay_types;
            // Only the exact pay_types value "1现金支付" picks the year-card event; null or anything
            // else picks the points event.
            str = (str2 == null || !str2.equals("1现金支付")) ? "app_points_yearcard_detail_buy_now_click" : "app_year_card_detail_buy_now_click";
        }
        try {
            // If serialization fails, the stack trace is printed and the event is still sent
            // without the entity's fields.
            hParams.setParam(new JSONObject(JSON.toJSONString(hMTProductParamEntity)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(activity, str, 1, hParams);
    }

    public void trackAddbuyCategoryMoreClick(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        HParams hParams = new HParams();
        if (this instanceof ScenicSinglePurchaseDialog) {
            int i = ((ScenicSinglePurchaseDialog) this).purchaseSource;
            String str8 = i == 0 ? "app_scenic_buypage_addbuy_category_tag_more_click" : "app_restaurant_buypage_addbuy_category_tag_more_click";
            if (i == 1) {
                hParams.setParams("restaurant_name", StringUtils.logAndReturn(str3));
                hParams.setParams("restaurant_code", StringUtils.logAndReturn(str4));
            }
            hParams.setParams("company_name", StringUtils.logAndReturn(str));
            hParams.setParams("company_code", StringUtils.logAndReturn(str2));
            hParams.setParams("product_name", StringUtils.logAndReturn(str5));
            hParams.setParams("product_code", StringUtils.logAndReturn(str6));
            hParams.setParams("category_tag", StringUtils.logAndReturn(str7));
            AnalyticsHelper.onActionWithValue(activity, str8, 1, hParams);
        }
    }

    protected void trackAddbuyCategoryClick(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        HParams hParams = new HParams();
        String str8 = "";
        int i = 0;
        if (this instanceof ScenicSinglePurchaseDialog) {
            int i2 = ((ScenicSinglePurchaseDialog) this).purchaseSource;
            i = i2;
            str8 = i2 == 0 ? "app_scenic_buypage_addbuy_category_tag_click" : "app_restaurant_buypage_addbuy_category_tag_click";
        }
        if (i == 1) {
            hParams.setParams("restaurant_name", StringUtils.logAndReturn(str3));
            hParams.setParams("restaurant_code", StringUtils.logAndReturn(str4));
        }
        hParams.setParams("company_name", StringUtils.logAndReturn(str));
        hParams.setParams("company_code", StringUtils.logAndReturn(str2));
        hParams.setParams("product_name", StringUtils.logAndReturn(str5));
        hParams.setParams("product_code", StringUtils.logAndReturn(str6));
        hParams.setParams("addbuy_category_tag", StringUtils.logAndReturn(str7));
        AnalyticsHelper.onActionWithValue(activity, str8, 1, hParams);
    }

    protected void trackAddClick(String str, String str2, String str3, String str4, String str5, String str6, double d, int i) {
        HParams hParams = new HParams();
        String str7 = "";
        if (this instanceof ScenicSinglePurchaseDialog) {
            str7 = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_add_click" : "app_restaurant_buypage_add_click";
        }
        hParams.setParams("addbuy_company_name", StringUtils.logAndReturn(str));
        hParams.setParams("addbuy_company_code", StringUtils.logAndReturn(str2));
        hParams.setParams("addbuy_product_name", StringUtils.logAndReturn(str3));
        hParams.setParams("addbuy_product_code", StringUtils.logAndReturn(str4));
        // The price is truncated toward zero before it is formatted; 99.9 is logged as 99.
        hParams.setParams("addbuy_product_price", StringUtils.formatIntLogged((int) d));
        hParams.setParams("addbuy_product_type", StringUtils.logAndReturn(str5));
        hParams.setParams("addbuy_booking_date", StringUtils.logAndReturn(str6));
        hParams.setParams("addbuy_product_number", StringUtils.formatIntLogged(i));
        AnalyticsHelper.onActionWithValue(activity, str7, 1, hParams);
    }

    protected void trackAddbuyClick(String str, String str2, String str3, String str4) {
        HParams hParams = new HParams();
        String str5 = "";
        if (this instanceof ScenicSinglePurchaseDialog) {
            str5 = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_addbuy_click" : "app_restaurant_buypage_addbuy_click";
        }
        hParams.setParams("addbuy_company_name", StringUtils.logAndReturn(str));
        hParams.setParams("addbuy_company_code", StringUtils.logAndReturn(str2));
        hParams.setParams("addbuy_product_name", StringUtils.logAndReturn(str3));
        hParams.setParams("addbuy_product_code", StringUtils.logAndReturn(str4));
        AnalyticsHelper.onActionWithValue(activity, str5, 1, hParams);
    }

    public void trackAddbuyProductDetailClick(String str, String str2, String str3, String str4) {
        HParams hParams = new HParams();
        if (this instanceof ScenicSinglePurchaseDialog) {
            String str5 = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_addbuy_product_detail_click" : "app_restaurant_buypage_addbuy_product_detail_click";
            hParams.setParams("addbuy_company_name", StringUtils.logAndReturn(str));
            hParams.setParams("addbuy_company_code", StringUtils.logAndReturn(str2));
            hParams.setParams("addbuy_product_name", StringUtils.logAndReturn(str3));
            hParams.setParams("addbuy_product_code", StringUtils.logAndReturn(str4));
            AnalyticsHelper.onActionWithValue(activity, str5, 1, hParams);
        }
    }

    protected void trackAddCart(HMTProductParamEntity hMTProductParamEntity) {
        if (hMTProductParamEntity == null) {
            return;
        }
        HParams hParams = new HParams();
        String str = "";
        if (this instanceof ScenicSinglePurchaseDialog) {
            str = ((ScenicSinglePurchaseDialog) this).purchaseSource == 0 ? "app_scenic_buypage_add_cart_click" : "app_restaurant_buypage_add_cart_click";
        } else if (this instanceof HotelPurchaseProDialog) {
            str = "app_points_hotel_detail_add_cart_click";
        } else if (this instanceof ScenicPurchaseDialog) {
            Integer num = hMTProductParamEntity.flag;
            // Any flag other than 1, including null, counts as a restaurant add-cart event.
            if (num != null && num.intValue() == 1) {
                str = "app_points_scenic_detail_add_cart_click";
            } else {
                str = "app_points_restaurant_detail_add_cart_click";
            }
            // Cleared here too, before serialization, so flag is not sent with the event.
            hMTProductParamEntity.flag = null;
        } else if (this instanceof YearCardReserveDialog) {
            str = "";
        }
        try {
            hParams.setParam(new JSONObject(JSON.toJSONString(hMTProductParamEntity)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(activity, str, 1, hParams);
    }

    @Override
    public void dismiss() {
        // Every dismissal, not only a tap on close, also sends the close event, after the window
        // is dismissed.
        super.dismiss();
        trackCloseClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // maxHeight is set only here. Subclasses must call super.onCreate before using it or
        // scheduling adjustWindowHeight.
        maxHeight = (int) (ChimelongApp.screenHeight * 0.85d);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * These view callbacks all delegate to NoOpPurchaseCallbacks, which does nothing;
     * isPointsSelected therefore always returns false unless a subclass overrides it.
     */
    @Override
    public void onBookingChanged(List list, List list2) {
        NoOpPurchaseCallbacks.onPricesLoaded(this, list, list2);
    }

    @Override
    public void onBookingSubmit(List products, List dates) {
        NoOpPurchaseCallbacks.onProductsLoaded(this, products, dates);
    }

    @Override
    public boolean isPointsSelected() {
        return NoOpPurchaseCallbacks.isSelectionValid(this);
    }

    @Override
    public void resetState() {
        NoOpPurchaseCallbacks.onRefresh(this);
    }

    @Override
    public void setBuyAmountText(String str) {
        NoOpPurchaseCallbacks.onErrorMessage(this, str);
    }

    @Override
    public void setPayLoading(boolean z) {
        NoOpPurchaseCallbacks.onSubmitStateChanged(this, z);
    }

    @Override
    public void setPointsSelected(boolean z) {
        NoOpPurchaseCallbacks.setPriceVisible(this, z);
    }

    @Override
    public void showPromotionTag(PromotionTag promotionTag) {
        NoOpPurchaseCallbacks.onPromotionSelected(this, promotionTag);
    }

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
        Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Abstract base for product detail screens that gathers the state, dialogs and analytics every
 * detail subclass shares. onCreate reads is_point and the company name and id from the launching
 * intent. It then loads the cart booking limit, either at once for a local user or later through a
 * login-success broadcast, and asks the server for the id flag. onResume calls the subclass's
 * loadData every time the screen returns to the foreground. showActionDialog records an action
 * code that the dialog's confirm listener reads later, so the dialog must be shown before that
 * listener runs. The track* methods pick an event name by testing the runtime subclass with
 * instanceof, fill HParams and send one event through AnalyticsHelper.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CLOrderUsedCouponDialog;
import com.zenlator.changlong.activity.dialog.PerfectInfoDialog;
import com.zenlator.changlong.activity.dialog.ShareSuccessTipsDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLShareSuccessTipsEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.jalsavan.analytics.util.HParams;

import app.res.DrawableIds;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import dialog.ui.DialogBuilder;
import dialog.ui.ModalDialogBuilder;

import java.util.Date;

import org.json.JSONObject;

/**
 * Base class for single-product detail screens (scenic, delicacy, hotel,
 * year-card and their points variants): shared views, login prompts and
 * analytics events.
 */
public abstract class BaseSingleProductActivity extends BaseActivity {

    protected String defaultCode = "0";
    /**
     * Set in onCreate from the "is_point" intent extra, which defaults to 0 when the extra is
     * absent.
     */
    protected int isPoint = 0;

    /**
     * Shown or hidden by updateVipLayout, depending on the requested flag and the stored user's
     * membership.
     */
    protected RelativeLayout gotoVipLayout;
    protected TextView cheapText;
    protected TextView campText;
    protected TextView closeText;
    protected TextView gotoText;
    /**
     * Gets its click listener in bindListeners, so initViews must have assigned it first or
     * setOnClickListener throws NullPointerException.
     */
    protected TextView customerService;

    protected RelativeLayout bottomLayout;
    /**
     * Holds the dialog last created by checkCertified; each blocked check replaces it with a new
     * instance.
     */
    protected PerfectInfoDialog couponDialog;

    /**
     * companyName and companyCode come from the intent in onCreate and are added to every
     * analytics event.
     */
    protected String companyName;
    protected String companyCode;
    /**
     * These four fields are read by trackCompanyClick and trackContactService, which pass them
     * through nullToEmpty. Nothing in this class assigns them.
     */
    protected String productName;
    protected String productCode;
    protected String restaurantName;
    protected String restaurantCode;
    /**
     * Both vipBindClickListener and dismissClickListener call cancel on it, so it must be assigned
     * before either listener can fire.
     */
    protected ModalDialogBuilder vipBindDialog;

    /**
     * Rebuilt on each showActionDialog call, except for action 2, which returns before any dialog
     * is built.
     */
    public DialogBuilder loginDialog;
    protected View stickyLayout;
    protected View packageIncludeLayout;
    protected View productInfoLayout;
    protected View officialReceptionLayout;
    protected View bookingNoticeLayout;
    protected TextView bookingNoticeTitle;
    protected View loadingEmptyLayout;
    private RelativeLayout noMoreLayout;

    /**
     * The action code from the last showActionDialog call. loginActionListener reads it at click
     * time to choose which screen to open.
     */
    private int productAction;
    /**
     * Non-null only while a receiver is registered; onDestroy unregisters it and clears the field.
     */
    private ReloadLoginSuccessReceiver loginReceiver;


    @Override
    public void bindListeners() {
        // A click first records the contact-service analytics event and then runs the
        // onServiceOpened hook.
        customerService.setOnClickListener(v -> onCustomerServiceClick(v));
    }

    /**
     * Subclasses must override with their data-load entry point.
     */
    public abstract void loadData();

    /**
     * Skipped when there is no local user; otherwise idFlagCallback stores the server's answer in
     * preferences.
     */
    private void checkIdFlag() {
        if (ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.getCheckoutIdFlag(idFlagCallback);
        }
    }

    /**
     * Tracking runs before the hook, so the event is recorded even if a subclass's onServiceOpened
     * leaves the screen.
     */
    private void onCustomerServiceClick(View view) {
        trackContactService();
        onServiceOpened();
    }

    /**
     * Hook that subclasses override to open their own service channel; the base version leaves the
     * screen unchanged.
     */
    protected void onServiceOpened() { /* no-op; subclasses wire in their own */ }

    /**
     * Looks up the shared detail views and starts with the content shown.
     */
    @Override
    public void initViews() {
        // Every field looked up here is used later by other methods, so initViews must run before
        // bindListeners, updateVipLayout or setContentVisible touch them.
        cheapText = findViewById(ViewIds.cheap_text);
        campText = findViewById(ViewIds.camp_text);
        customerService = findViewById(ViewIds.customer_service);
        gotoVipLayout = findViewById(ViewIds.goto_vip);
        closeText = findViewById(ViewIds.close_text);
        gotoText = findViewById(ViewIds.goto_text);
        stickyLayout = findViewById(ViewIds.sticky_layout);
        packageIncludeLayout = findViewById(ViewIds.package_include_layout);
        productInfoLayout = findViewById(ViewIds.product_single_info_layout);
        officialReceptionLayout = findViewById(ViewIds.official_reception_layout);
        bookingNoticeLayout = findViewById(ViewIds.booking_notice_layout);
        bookingNoticeTitle = findViewById(ViewIds.booking_notice_title);
        loadingEmptyLayout = findViewById(ViewIds.loading_empty_layout);
        noMoreLayout = findViewById(ViewIds.no_more);
        // Passing false hides the loading and empty views and shows the product sections, so the
        // screen starts with content visible.
        setContentVisible(false);
    }

    /**
     * Only show == 1 can reveal the VIP entry, and then only when no user row is stored or the
     * stored user has is_member 0. For example, show 1 with is_member 1 hides it, and any other
     * show value always hides it.
     */
    protected void updateVipLayout(int show) {
        // Reads the first stored user row from the local database on each call, so membership
        // changes saved elsewhere are seen the next time this is called.
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (show == 1) {
            if (userEntity == null) {
                gotoVipLayout.setVisibility(View.VISIBLE);
            } else {
                if (userEntity.getIs_member() == 0)
                    gotoVipLayout.setVisibility(View.VISIBLE);
                else
                    gotoVipLayout.setVisibility(View.GONE);
            }
        } else {
            gotoVipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the coupon hint dialog when certification is required but the
     * order is not certified. Returns false in that case.
     */
    public boolean checkCertified(boolean needCertified, boolean flag, IntegralOrderEntity orderEntity) {
        // Thanks to short-circuit evaluation, orderEntity is only dereferenced when needCertified
        // is true, so a null entity passes when certification is not required.
        if (needCertified && !orderEntity.isCertified()) {
            (couponDialog = new PerfectInfoDialog((Activity) context,
                    CLOrderUsedCouponDialog.HintType.DISCOUNT)).show();
            // Returning false tells the caller to stop the order flow while the hint dialog is
            // open.
            return false;
        }
        return true;
    }

    /**
     * Toggles between the empty/loading views (visible == true) and the
     * product content views.
     */
    protected void setContentVisible(boolean visible) {
        // Each view is null-checked because a subclass layout may omit any of them; missing views
        // are skipped.
        if (loadingEmptyLayout != null)
            loadingEmptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (noMoreLayout != null)
            noMoreLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The content sections always take the opposite state of the loading views. For example,
        // visible = true gives GONE for the content and VISIBLE for the loading and empty views.
        int c = visible ? View.GONE : View.VISIBLE;
        if (stickyLayout != null) stickyLayout.setVisibility(c);
        if (packageIncludeLayout != null) packageIncludeLayout.setVisibility(c);
        if (productInfoLayout != null) productInfoLayout.setVisibility(c);
        if (officialReceptionLayout != null) officialReceptionLayout.setVisibility(c);
        if (bookingNoticeLayout != null) bookingNoticeLayout.setVisibility(c);
    }

    /**
     * Shown when a product id is missing. Returns false so the caller can
     * stop processing.
     */
    public boolean checkProductExists(String productCode) {
        // finish() does not stop this method or its caller, so callers must check the false return
        // and stop themselves.
        if (StringUtils.isEmpty(productCode)) {
            SharedToastUtils.showCenteredToast(getBaseContext(), "很抱歉，没找到你要的商品");
            finish();
            return false;
        }
        return true;
    }

    /**
     * Shows a prompt for the given action (login, pending point order, set
     * password, ...). Action 2 opens the info screen directly without a prompt.
     */
    protected void showActionDialog(String msg, int action) {
        // Default labels for action 0; every non-zero action switches to the other pair below.
        String okBtn = "去登录";
        String cancelBtn = "取消";
        // Stored before any early return so the direct listener call for action 2 sees the right
        // code.
        productAction = action;
        if (action != 0) {
            okBtn = "继续";
            cancelBtn = "放弃";
        }

        // Only actions 0 and 4 fill in a default message when msg is empty; other actions show msg
        // as given.
        if (action == 0) {
            if (StringUtils.isEmpty(msg))
                msg = "您有登录，请先登录";
        } else if (action == 2) {
            StringUtils.isEmpty(msg);
            // Invokes the confirm handler directly with a null view, which the handler ignores.
            // Because productAction is already 2, it opens the info screen without showing a
            // dialog.
            loginActionListener.onClick(null);
            return;
        } else if (action == 4) {
            if (StringUtils.isEmpty(msg))
                msg = "您有待支付的积分订单，请支付或取消该订单后在选择产品";
        }

        // The positive button runs loginActionListener and the negative button runs
        // cancelClickListener, so both depend on loginDialog holding this dialog once it is shown.
        loginDialog = DialogBuilder.getInstance(this)
                .setTitleText("提示")
                .setMessageText(msg)
                .setDismissOnTouchOutside(true)
                .setDuration(400)
                .setEffect(Effectstype.Slideright)
                .setPositiveText(okBtn).setNegativeText(cancelBtn)
                .setPositiveBackgroundRes(DrawableIds.shape_radius_16_theme_color_bg)
                .setNegativeBackgroundRes(DrawableIds.shape_radius_16_theme_color_rong_bg)
                .setPositiveTextColor("#FFFFFF").setNegativeTextColor("#BD10E0")
                .setPositiveClickListener(loginActionListener)
                .setNegativeClickListener(cancelClickListener);
        loginDialog.show();
    }

    /**
     * Confirm button of the action dialog: opens the screen for the current action.
     */
    private final View.OnClickListener loginActionListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The checks are separate ifs, but productAction holds one value, so at most one
            // screen opens. Codes other than 0, 2, 3 and 4 open nothing and only cancel the
            // dialog.
            if (productAction == 0) {
                // 去登录
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                // Started for a result with request code 200; handling that result is left to
                // subclasses or BaseActivity.
                startActivityForResult(intent, 200);
            }

            if (productAction == 4) {
                // 去订单列表
                Intent intent = new Intent();
                intent.setClass(context, ChimelongSapOrderListFragmentActivity.class);
                startActivity(intent);
            }

            if (productAction == 2) {
                // 去完善信息
                Intent intent = new Intent();
                intent.setClass(context, CLImproveInfoActivity.class);
                startActivity(intent);
            }

            if (productAction == 3) {
                // 去设置密码
                Intent intent = new Intent();
                intent.setClass(context, ChimelongSettingPasswordActivity.class);
                startActivity(intent);
            }
            // Does nothing if no dialog was ever created; with action 2 the dialog is skipped, so
            // this cancels whichever earlier dialog the field still holds.
            if (loginDialog != null) {
                loginDialog.cancel();
            }
        }
    };

    /**
     * Simple dismiss handler for the login dialog cancel button.
     */
    private final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // By the time this button can be clicked, showActionDialog has already assigned the
            // dialog that owns it.
            loginDialog.cancel();
        }
    };

    /**
     * Shows the share success tip as a toast or as an image dialog
     * depending on its tip type.
     */
    private final ResponseCallback shareTipsCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(final ChimelongResponseEntity requestEntity) {
            // Only response code "0" is handled; any other code produces no feedback at all.
            if ("0".equals(requestEntity.code)) {
                LogUtils.logDebug("BaseSingleProductActivity", requestEntity.data);
                CLShareSuccessTipsEntity shareSuccessTipsEntity = JsonUtils.parseObject(requestEntity.data, CLShareSuccessTipsEntity.class);
                // A tip_type of 1 shows the copy text as a toast and 2 shows the image URL in a
                // dialog. Any other value falls back to a toast with the server message.
                if (shareSuccessTipsEntity.getTip_type() == 1) {
                    Toast.makeText(BaseSingleProductActivity.this.getBaseContext(), shareSuccessTipsEntity.getCopy_writer(), Toast.LENGTH_LONG).show();
                } else if (shareSuccessTipsEntity.getTip_type() == 2) {
                    ShareSuccessTipsDialog shareSuccessTipsDialog = new ShareSuccessTipsDialog(BaseSingleProductActivity.this.context);
                    shareSuccessTipsDialog.setMessage(shareSuccessTipsEntity.getImg_url());
                    shareSuccessTipsDialog.show();
                } else
                    Toast.makeText(BaseSingleProductActivity.this.getBaseContext(), requestEntity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Stores the id flag returned by the server; false when the request fails.
     */
    private final ResponseCallback idFlagCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(final ChimelongResponseEntity requestEntity) {
            // A code of "0" with null data leaves the stored flag unchanged, while any other code
            // resets it to false.
            if ("0".equals(requestEntity.code)) {
                String s = requestEntity.data;
                if (s != null) {
                    // The data string is parsed as a JSON boolean, for example "true".
                    boolean bl = JsonUtils.parseObject(s, boolean.class);
                    ChimelongApp.preferences.edit().putBoolean("chime_long_idflag", bl).apply();
                }
            } else {
                ChimelongApp.preferences.edit().putBoolean("chime_long_idflag", false).apply();
            }
        }
    };

    /**
     * Opens the VIP bind screen and closes the dialog.
     */
    private View.OnClickListener vipBindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(BaseSingleProductActivity.this, ChimelongVIPBindActivity.class);
            // The bind screen is started before the dialog is cancelled, so the dialog closes
            // behind the new screen.
            startActivity(intent);
            vipBindDialog.cancel();
        }
    };

    /**
     * Dismiss the vip bind dialog.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vipBindDialog.cancel();
        }
    };

    /**
     * Registered only by registerReloadReceiver, which onCreate calls when no local user exists
     * and the booking limit is missing.
     */
    protected class ReloadLoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the preference so the limit is loaded once, even if several login
            // broadcasts arrive.
            if (StringUtils.isEmpty(ChimelongApp.preferences.getString("cart.max.booking", "")))
                ProductTypeHelper.loadCartMaxBooking(BaseSingleProductActivity.this.context);
        }
    }

    /**
     * Logs the raw response.
     */
    protected ResponseCallback logCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity requestEntity) {
            // Logs the whole response through toString without looking at its code.
            LogUtils.logDebug("requestCallback", requestEntity.toString());
        }
    };


    // ----------------------------------------------------------------
    // HMT analytics tracking
    // ----------------------------------------------------------------

    /**
     * Tracks the page-view event for a product detail page.
     */
    protected void trackPageView(String productName, String productCode,
                                 String restaurantName, String restaurantCode) {
        // HParams starts empty for each call, so parameters never carry over between events.
        HParams params = new HParams();
        String eventName = "";
        // The checks run top to bottom and the first matching subclass sets the event name. When
        // none match, eventName stays empty and is sent as is.
        if (this instanceof ChimelongScenicSingleProductActivity) {
            eventName = "app_scenic_detail_pv";
        } else if (this instanceof ChimelongPointsScenicSingleProductActivity) {
            eventName = "app_points_scenic_detail_pv";
        } else if (this instanceof ChimelongDelicacySingleProductActivity) {
            // Restaurant parameters are added only for the two restaurant detail types; other
            // types send only company and product data.
            params.setParams("restaurant_name", StringUtils.nullToEmpty(restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(restaurantCode));
            eventName = "app_restaurant_detail_pv";
        } else if (this instanceof ChimelongPointDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(restaurantCode));
            eventName = "app_points_restaurant_detail_pv";
        } else if (this instanceof ChimelongPointHotelSingleProductActivity) {
            eventName = "app_points_hotel_detail_pv";
        }
        // Company values come from this activity's fields, while product values come from the
        // arguments.
        params.setParams("company_name", StringUtils.nullToEmpty(this.companyName));
        params.setParams("company_code", StringUtils.nullToEmpty(this.companyCode));
        params.setParams("product_name", StringUtils.nullToEmpty(productName));
        params.setParams("product_code", StringUtils.nullToEmpty(productCode));
        // member_id is added only when a local user exists, so guest events carry no member
        // parameter.
        if (ChimelongApp.hasLocalUser) {
            params.setParams("member_id", StringUtils.nullToEmpty(ChimelongApp.currentUser.getMemberCode()));
        }
        // Every track method sends a value of 1 with its event.
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Tracks the calendar-click event for a product detail page.
     */
    protected void trackCalendarClick(String startDate, String endDate, String price,
                                      String productName, String productCode,
                                      String restaurantName, String restaurantCode) {
        HParams params = new HParams();
        String eventName = "";
        if (this instanceof ChimelongScenicSingleProductActivity) {
            eventName = "app_scenic_detail_calendar_click";
        } else if (this instanceof ChimelongPointsScenicSingleProductActivity) {
            eventName = "app_points_scenic_detail_calendar_click";
        } else if (this instanceof ChimelongDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(restaurantCode));
            eventName = "app_restaurant_detail_calendar_click";
        } else if (this instanceof ChimelongPointDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(restaurantCode));
            eventName = "app_points_restaurant_detail_calendar_click";
        } else if (this instanceof ChimelongNewHotelSingleProductActivity) {
            eventName = "app_hotel_buypage_calendar_click";
        } else if (this instanceof ChimelongPointHotelSingleProductActivity) {
            eventName = "app_points_hotel_detail_calendar_click";
        }

        // Removes dashes and any time part after the first space, turning "YYYY-MM-DD hh:mm" into
        // "YYYYMMDD".
        if (StringUtils.isNotEmpty(startDate)) {
            startDate = startDate.replace("-", "").split(" ")[0];
        }
        if (StringUtils.isNotEmpty(endDate)) {
            endDate = endDate.replace("-", "").split(" ")[0];
        }
        // Two different days are joined as "start-end", and a single day collapses to one value.
        // If both dates are empty, the result is just "-".
        String bookingDate = startDate + "-" + endDate;
        if (StringUtils.isNotEmpty(startDate) && startDate.equals(endDate)) {
            bookingDate = startDate;
        }
        // The gap from now to the start date is divided by 86,400,000 ms per day, truncated toward
        // zero, and 1 is added. For example, a start 36 hours ahead gives 1 + 1 = 2, and one 12
        // hours ahead gives 0 + 1 = 1.
        long between = DateUtils.parseToMillis(startDate, "yyyyMMdd") - new Date().getTime();
        int days = (int) (between / (24 * 60 * 60 * 1000) + 1);
        if (StringUtils.isNotEmpty(price)) {
            price.replace("-", "");
        }
        // booking_date is always set here, unlike trackBooking, which adds it only when both dates
        // are present.
        params.setParams("booking_date", StringUtils.nullToEmpty(bookingDate));
        params.setParams("company_name", StringUtils.nullToEmpty(this.companyName));
        params.setParams("company_code", StringUtils.nullToEmpty(this.companyCode));
        params.setParams("product_name", StringUtils.nullToEmpty(productName));
        params.setParams("product_code", StringUtils.nullToEmpty(productCode));
        // Today's date with dashes removed records the day the calendar was opened.
        params.setParams("calendar_click_date",
                StringUtils.nullToEmpty(DateUtils.getTodayDate().replace("-", "")));
        params.setParams("preview_days",
                StringUtils.formatIntLogged(days));
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Tracks the buy-now button click for a product detail page.
     */
    protected void trackBuyNow(HMTProductParamEntity productParamEntity) {
        // A null entity sends no event at all.
        if (productParamEntity == null) {
            return;
        }
        HParams params = new HParams();
        String eventName = "";
        // Only the two hotel types get an event name here; every other subclass sends the event
        // with an empty name.
        if (this instanceof ChimelongNewHotelSingleProductActivity) {
            eventName = "app_hotel_buypage_buy_now_click";
        } else if (this instanceof ChimelongPointHotelSingleProductActivity) {
            eventName = "app_points_hotel_detail_booking_click";
        }
        try {
            // The entity is serialized to a JSON string with fastjson and reparsed as an org.json
            // object to fill the parameters. If that throws, the stack trace is printed and the
            // event goes out with no parameters.
            params.setParam(new JSONObject(JSON.toJSONString(productParamEntity)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Tracks the add-to-cart button click for a product detail page.
     */
    protected void trackAddToCart(HMTProductParamEntity productParamEntity) {
        if (productParamEntity == null) {
            return;
        }
        HParams params = new HParams();
        String eventName = "";
        // Both hotel subclasses share one add-to-cart event name.
        if (this instanceof ChimelongNewHotelSingleProductActivity
                || this instanceof ChimelongPointHotelSingleProductActivity) {
            eventName = "app_hotel_buypage_add_cart_click";
        }
        try {
            params.setParam(new JSONObject(JSON.toJSONString(productParamEntity)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Tracks the booking button click for a product detail page.
     */
    protected void trackBooking(String startDate, String endDate, String price,
                                String productName,
                                String productCode, String productType,
                                String restaurantName, String restaurantCode,
                                Integer yearCardType) {
        HParams params = new HParams();
        String eventName = "";
        if (this instanceof ChimelongScenicSingleProductActivity) {
            eventName = "app_scenic_detail_booking_click";
        } else if (this instanceof ChimelongPointsScenicSingleProductActivity) {
            eventName = "app_points_scenic_detail_booking_click";
        } else if (this instanceof ChimelongDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(restaurantCode));
            eventName = "app_restaurant_detail_booking_click";
        } else if (this instanceof ChimelongPointDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(restaurantCode));
            eventName = "app_points_restaurant_detail_booking_click";
        } else if (this instanceof ChimelongPointHotelSingleProductActivity) {
            eventName = "app_points_hotel_detail_booking_click";
        } else if (this instanceof ChimelongYearCardSingleProductActivity) {
            // A year card type of 1 selects the points event; any other value selects the regular
            // year card event.
            eventName = (yearCardType.intValue() == 1)
                    ? "app_points_yearcard_detail_booking_click"
                    : "app_year_card_detail_booking_click";
        }

        // booking_date is added only when both dates are non-empty, using the same stripping and
        // single-day collapse as trackCalendarClick.
        if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
            String bookingStartDate = startDate.replace("-", "").split(" ")[0];
            String bookingEndDate = endDate.replace("-", "").split(" ")[0];
            String bookingDate = bookingStartDate + "-" + bookingEndDate;
            if (bookingStartDate.equals(bookingEndDate)) {
                bookingDate = bookingStartDate;
            }
            params.setParams("booking_date", StringUtils.nullToEmpty(bookingDate));
        }
        params.setParams("company_name", StringUtils.nullToEmpty(this.companyName));
        params.setParams("company_code", StringUtils.nullToEmpty(this.companyCode));
        params.setParams("product_name", StringUtils.nullToEmpty(productName));
        params.setParams("product_code", StringUtils.nullToEmpty(productCode));
        params.setParams("product_type", StringUtils.nullToEmpty(productType));
        // product_price is sent only when a price string is present.
        if (StringUtils.isNotEmpty(price)) {
            params.setParams("product_price", StringUtils.nullToEmpty(price));
        }
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Tracks the company-click event for a product detail page.
     */
    protected void trackCompanyClick() {
        // Reads product and restaurant data from the fields instead of arguments. Only the points
        // restaurant type adds restaurant parameters, and the plain restaurant type does not.
        HParams params = new HParams();
        String eventName = "";
        if (this instanceof ChimelongScenicSingleProductActivity) {
            eventName = "app_scenic_detail_return_click";
        } else if (this instanceof ChimelongDelicacySingleProductActivity) {
            eventName = "app_restaurant_detail_return_click";
        } else if (this instanceof ChimelongPointsScenicSingleProductActivity) {
            eventName = "app_points_scenic_detail_company_click";
        } else if (this instanceof ChimelongPointDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(this.restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(this.restaurantCode));
            eventName = "app_points_restaurant_detail_company_click";
        } else if (this instanceof ChimelongPointHotelSingleProductActivity) {
            eventName = "app_points_hotel_detail_company_click";
        } else if (this instanceof ChimelongYearCardSingleProductActivity) {
            eventName = "app_points_yearcard_detail_company_click";
        }
        params.setParams("company_name", StringUtils.nullToEmpty(this.companyName));
        params.setParams("company_code", StringUtils.nullToEmpty(this.companyCode));
        params.setParams("product_name", StringUtils.nullToEmpty(this.productName));
        params.setParams("product_code", StringUtils.nullToEmpty(this.productCode));
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Tracks the contact-service click for a product detail page.
     */
    protected void trackContactService() {
        // Called from the customer service click, with all values taken from the activity's
        // fields.
        HParams params = new HParams();
        String eventName = "";
        if (this instanceof ChimelongScenicSingleProductActivity) {
            eventName = "app_scenic_detail_contact_service_click";
        } else if (this instanceof ChimelongPointsScenicSingleProductActivity) {
            eventName = "app_points_scenic_detail_contact_service_click";
        } else if (this instanceof ChimelongDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(this.restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(this.restaurantCode));
            eventName = "app_restaurant_detail_contact_service_click";
        } else if (this instanceof ChimelongPointDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(this.restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(this.restaurantCode));
            eventName = "app_points_restaurant_detail_contact_service_click";
        } else if (this instanceof ChimelongNewHotelSingleProductActivity) {
            eventName = "app_hotel_buypage_contact_service_click";
        } else if (this instanceof ChimelongPointHotelSingleProductActivity) {
            eventName = "app_points_hotel_detail_contact_service_click";
        } else if (this instanceof ChimelongYearCardSingleProductActivity) {
            eventName = "app_year_card_detail_contact_service_click";
        }
        params.setParams("company_name", StringUtils.nullToEmpty(this.companyName));
        params.setParams("company_code", StringUtils.nullToEmpty(this.companyCode));
        params.setParams("product_name", StringUtils.nullToEmpty(this.productName));
        params.setParams("product_code", StringUtils.nullToEmpty(this.productCode));
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Tracks the promotion-tag click for a product detail page.
     */
    public void trackPromotionTagsClick(String productName, String productCode,
                                        String restaurantName, String restaurantCode) {
        // Public, unlike the other track methods, and takes product and restaurant values as
        // arguments.
        HParams params = new HParams();
        String eventName = "";
        if (this instanceof ChimelongScenicSingleProductActivity) {
            eventName = "app_scenic_detail_promotion_tags_click";
        } else if (this instanceof ChimelongPointsScenicSingleProductActivity) {
            eventName = "app_points_scenic_detail_promotion_tags_click";
        } else if (this instanceof ChimelongDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(restaurantCode));
            eventName = "app_restaurant_detail_promotion_tags_click";
        } else if (this instanceof ChimelongPointDelicacySingleProductActivity) {
            params.setParams("restaurant_name", StringUtils.nullToEmpty(restaurantName));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(restaurantCode));
            eventName = "app_points_restaurant_detail_promotion_tags_click";
        } else if (this instanceof ChimelongNewHotelSingleProductActivity) {
            eventName = "app_hotel_buypage_promotion_tags_click";
        } else if (this instanceof ChimelongPointHotelSingleProductActivity) {
            eventName = "app_points_hotel_detail_promotion_tags_click";
        }
        params.setParams("company_name", StringUtils.nullToEmpty(this.companyName));
        params.setParams("company_code", StringUtils.nullToEmpty(this.companyCode));
        params.setParams("product_name", StringUtils.nullToEmpty(productName));
        params.setParams("product_code", StringUtils.nullToEmpty(productCode));
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Each call creates a new receiver and stores it in loginReceiver, and onDestroy unregisters
     * the one stored there.
     */
    protected void registerReloadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.login.success.status");
        loginReceiver = new ReloadLoginSuccessReceiver();
        registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "company_id" extra is stored as companyCode; missing string extras leave the fields
        // null.
        isPoint = getIntent().getIntExtra("is_point", 0);
        companyName = getIntent().getStringExtra("company_name");
        companyCode = getIntent().getStringExtra("company_id");
        // Loads the booking limit only when the preference is empty. Without a local user, the
        // load waits for the login-success broadcast.
        if (StringUtils.isEmpty(ChimelongApp.preferences.getString("cart.max.booking", ""))) {
            if (ChimelongApp.hasLocalUser)
                ProductTypeHelper.loadCartMaxBooking(context);
            else
                registerReloadReceiver();
        }
        // The id flag is requested on every create, and only for a local user.
        checkIdFlag();
    }

    // ----------------------------------------------------------------
    // Lifecycle helpers
    // ----------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens that never registered a receiver; clearing the field
        // prevents a second unregister.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadData runs on every resume, including the first one after onCreate and each return
        // from the screens this activity opens.
        loadData();
    }
}

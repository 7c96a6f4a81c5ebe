/*
 * Builds a home page screen by inserting a pull-to-refresh theme container from HomeThemeManager
 * beneath the fragment's own views; each pull calls reloadHomeData, which sends a theme request
 * and a floating-component request. Theme JSON is parsed on a new thread by ThemeParseTask, which
 * passes the link groups back through the main-looper handler, or a failure toast. loadLinkGroups
 * then optionally asks the server which camp ids the user already belongs to before binding the
 * groups. Floating components become a draggable icon and an expandable menu grid. Receivers
 * registered in initData react to login and VIP status broadcasts, and onResume shows a bottom
 * hint asking for login or notification permission.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongShoppingCartActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog;
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.appwidget.AdsorptionView;
import com.zenlator.changlong.appwidget.themes.models.LinkGroupData;
import com.zenlator.changlong.appwidget.themes.models.ResultThemeData;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperTheme;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLPointsMallNewContent;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.home.CampItem;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.network.models.FloatIcon;
import com.zenlator.changlong.network.models.FloatModel;
import com.zenlator.changlong.network.models.FloatSideBar;
import com.zenlator.changlong.network.models.FloatSideBarItem;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.GrayThemeManager;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PushUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.listener.ConfirmListener;
import app.adapter.FloatSideBarAdapter;
import app.home.HomeThemeManager;
import app.res.ResourceLayouts;
import app.res.ServerConfig;
import app.res.ResourceStrings;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * Suppresses lint's new-API warnings for the whole class, which covers calls such as String.join
 * in loadLinkGroups and activity.isDestroyed.
 */
@SuppressLint("NewApi")
public class CLHomePageFragment extends BaseFragment {
    /**
     * Registered in registerReceivers and unregistered in onDestroyView, where it is set to null
     * so a second unregister is skipped.
     */
    LoginStatusReceiver statusReceiver;
    /**
     * Handed to ptrManager in initListeners, so it can only fire after initViews has created
     * ptrManager and the title views it touches.
     */
    private final NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        CLHomePageFragment.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
    };
    public static String TAG = "CLHomePageFragment";
    private ImageView msgImg;
    private ImageView topBgImg;
    private ImageView topSlideBgImg;
    private ConstraintLayout messageHintLayout;
    private TextView titleText;
    private HomeThemeManager ptrManager;
    /**
     * Set by LoginStatusReceiver while the fragment is hidden; onHiddenChanged(false) consumes it
     * by finishing the refresh once and clearing it.
     */
    private boolean needsRefresh = false;
    /**
     * True only when login was opened from the bottom login hint; ReloadLoginSuccessReceiver reads
     * it and showFillInfoDialog clears it.
     */
    private boolean openFillInfoAfterLogin = false;
    /**
     * Starts true and changes only in onHiddenChanged, so a status broadcast that arrives before
     * the first onHiddenChanged call is deferred through needsRefresh.
     */
    private boolean hidden = true;
    /**
     * Built on the parse thread in parseHomeTheme and read by shareNow; it stays null until a
     * theme response carries content.
     */
    private CLShareDataEntity shareData;
    private GridView menuGrid;
    private FloatSideBarAdapter menuAdapter;
    private AdsorptionView adsorptionView;
    View titleSplitter;

    /**
     * Registered in registerLoginReceiver and released in onDestroy, a later lifecycle point than
     * statusReceiver.
     */
    private ReloadLoginSuccessReceiver loginReceiver;

    /**
     * Bound to the main looper so results from the parse thread reach views on the UI thread: what
     * 0 carries the list of link groups, and what 1 reports a parse failure.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The cast relies on parseHomeTheme putting getLinkGroupDatas() into msg.obj
                    // for what 0.
                    loadLinkGroups((List<LinkGroupData>) msg.obj);
                    break;
                case 1:
                    Toast.makeText(activity, "系统开小差了，请稍后再试", Toast.LENGTH_LONG).show();
                    break;
            }

        }
    };

    @Override
    public String getHeadTitle() {
        return "示例乐园";
    }

    /**
     * Forwards to ptrManager only after initViews has created it; calls made earlier are dropped.
     */
    public void setHeaderText(String headerText) {
        if (ptrManager != null) {
            ptrManager.updateAvatars(headerText);
        }
    }

    @Override
    public void initViews() {
        msgImg = (ImageView) rootView.findViewById(ViewIds.msg_img);
        topBgImg = (ImageView) rootView.findViewById(ViewIds.top_bg_img);
        topSlideBgImg = (ImageView) rootView.findViewById(ViewIds.top_slide_bg_img);
        messageHintLayout = (ConstraintLayout) rootView.findViewById(ViewIds.include_message_hint);
        titleSplitter = rootView.findViewById(ViewIds.title_text_splitter);
        titleText = (TextView) rootView.findViewById(ViewIds.title_text);
        adsorptionView = (AdsorptionView) rootView.findViewById(ViewIds.adsorptionView_ad_view);
        menuGrid = (GridView) rootView.findViewById(ViewIds.home_page_menu_grid);
        // A transparent selector removes the default pressed highlight behind menu grid cells.
        menuGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        menuAdapter = new FloatSideBarAdapter(activity);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setFocusable(true);
        // The header offset is the status bar height plus 36 dp, the same height initData gives
        // the title bar. For example, a 72 px status bar with 36 dp converting to 108 px gives 180
        // px.
        ptrManager = new HomeThemeManager(this.getContext(), new PtrDefaultHandler() {
            // Pull progress is ignored; only the start of a refresh triggers work.
            public void onPullProgress(PtrFrameLayout frame, float progress) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull reloads both the theme page and the floating components.
                CLHomePageFragment.this.reloadHomeData();
            }
        }, ScreenUtil.getStatusBarHeight(getContext()) + ScreenUtil.dpToPx(36.0F));

        // 主题视图
        RelativeLayout.LayoutParams paramView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ViewGroup viewGroup = (ViewGroup) rootView;
        // Index 0 puts the theme container below the existing children, so the title bar, hint,
        // float icon and menu grid draw on top of it.
        viewGroup.addView(ptrManager.getRootView(), 0, paramView);
    }

    @Override
    public void initListeners() {
        // Must run after initViews, because ptrManager, msgImg and menuGrid are all created there.
        ptrManager.setScrollListener(scrollListener);
        msgImg.setOnClickListener(this);
        menuGrid.setOnItemClickListener(itemClickListener);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.fragment_cl_home_page;
    }

    @Override
    public void onClick(View view) {
        // The msg_img view opens the cart, or login when there is no local user, and records a
        // tracking event.
        int vid = view.getId();
        if (vid ==ViewIds.goto_vip) {
            LinkRouter.openVipCenter(activity);
        } else if (vid ==ViewIds.msg_img) {
            onCartClick();
            TrackUtils.showToastMessage("首页-顶部栏框^购物车");
        }
    }

    @Override
    public void initData() {

        // 灰色模式处理
        if(ChimelongApp.preferences.getBoolean("home_gray_theme",false)){
            GrayThemeManager.Companion.getInstance().applyGrayscale(this.rootView);
        }

        // The title's height matches the header offset given to HomeThemeManager. Its top padding
        // is half the status bar height, e.g. 72 px gives 36 px.
        RelativeLayout.LayoutParams titleLP = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
        titleLP.height = ScreenUtil.getStatusBarHeight(getContext()) + ScreenUtil.dpToPx(36.0F);
        this.titleText.setPadding(0, ScreenUtil.getStatusBarHeight(getContext()) / 2, 0, 0);
        // The slide background starts fully transparent.
        this.topSlideBgImg.setAlpha(0);
        // Receivers are registered here and the status receiver is unregistered in onDestroyView,
        // so the two calls stay paired per view.
        registerReceivers();
        // Sets the status bar mode from the title's current alpha, which is light mode while the
        // title is transparent.
        updateTitleAlpha();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            if (needsRefresh) {
                ptrManager.finishRefresh();
                needsRefresh = false;
            }
            this.ptrManager.resumeThemes();
            updateTitleAlpha();
        } else {
            this.ptrManager.pauseThemes();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.ptrManager.pauseThemes();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.ptrManager.resumeThemes();
        if (messageHintLayout != null) {
            if (!ChimelongApp.hasLocalUser || !
                    PushUtils.INSTANCE.isNotificationEnabled(activity)) {
                bindBottomHint();
                messageHintLayout.setVisibility(View.VISIBLE);
            } else
                messageHintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any views exist and only sends a request when a local user is present.
        fetchCartCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Themes are torn down here, and the login receiver is unregistered only when both it and
        // the activity are present.
        ptrManager.destroyThemes();
        if (null != loginReceiver && activity != null) {
            activity.unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Listens for the same login action that registerReceivers also adds, so one login broadcast
     * reaches both receivers: one finishes the refresh and this one reloads the data. Unlike
     * registerReceivers, it passes no export flag on any API level.
     */
    protected void registerLoginReceiver() {
        if (null != activity) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.login.success.status");
            loginReceiver = new ReloadLoginSuccessReceiver();
            activity.registerReceiver(loginReceiver, filter);
        }
    }

    /**
     * Runs on the main thread through the handler. It collects camp ids from "simple-swiper"
     * groups and skips groups whose data list is null or empty. With ids present and a local user,
     * it binds after the server check; otherwise it binds with null ids.
     */
    public void loadLinkGroups(List<LinkGroupData> groups) {
        List<String> campIds = new ArrayList<>();
        for (LinkGroupData linkGroupData : groups) {
            if (linkGroupData.getGroupType().equals("simple-swiper")) {
                SimpleSwiperTheme contentTheme = JsonUtils.parseObject(linkGroupData.getContent(), SimpleSwiperTheme.class);
                if (contentTheme.getDataList() == null || contentTheme.getDataList().size() <= 0) continue;
                for (int i = 0; i < contentTheme.getDataList().size(); i++) {
                    if (StringUtils.isNotEmpty(contentTheme.getDataList().get(i).getCampId())) {
                        campIds.add(contentTheme.getDataList().get(i).getCampId());
                    }
                }
            }
        }
        // For example, two swiper items with camp ids a and b and a logged-in user trigger the
        // check; with no user, the else branch binds with null.
        if (campIds.size() > 0 && ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.checkUserInCamp(new ResponseCallback(activity) {
                @Override
                public void onResponse(ChimelongResponseEntity httpResponse) {
                    // When the code is not "0", nothing is bound for this load.
                    if ("0".equals(httpResponse.code)) {
                        CampItem[] campItems = JsonUtils.parseArray(httpResponse.data, CampItem[].class);
                        for (int i = 0; i < campItems.length; i++) {
                            if (campItems[i].isSuccess()) {
                                // The ids left in campIds are passed to bindData. For
                                // example, with ids [a, b] and only b successful, [a] is passed.
                                campIds.remove(campItems[i].getCampId());
                            }
                        }
                        CLHomePageFragment.this.ptrManager.bindData(groups, campIds);
                    }
                }
            }, String.join(",", campIds));
        } else {
            // Binding is skipped when the activity is gone or destroyed.
            if (activity == null || activity.isDestroyed()) return;
            ptrManager.bindData(groups, null);
        }
    }

    /**
     * Started on a new Thread by themeCallback, so JSON parsing stays off the main thread.
     */
    private class ThemeParseTask implements Runnable {
        private String data;

        public ThemeParseTask(String data) {
            this.data = data;
        }

        @Override
        public void run() {
            parseHomeTheme(data);
        }
    }

    /**
     * Returns early before initViews. A fully transparent title gives light status bar mode, and
     * any other alpha gives dark mode.
     */
    private void updateTitleAlpha() {
        if (titleText == null) return;
        if (titleText.getAlpha() == 0) {
            StatusBarUtils.setLightMode(getActivity());
        } else {
            StatusBarUtils.setDarkMode(getActivity());
        }
    }

    /**
     * The title alpha is the scroll offset divided by 50, after the offset is capped at 255. For
     * example, y = 30 gives 0.6 and keeps the splitter hidden, while y = 45 gives 0.9 and shows
     * it. The splitter is hidden first on every call, so it stays visible only while alpha exceeds
     * 0.8.
     */
    private void onScrollChanged(final NestedScrollView sv, int x, int y, int oldx, int oldy) {
        this.titleSplitter.setVisibility(View.INVISIBLE);
        if (y > 0) {
            y = y > 255 ? 255 : y;
            float alpha = y / 50f;
            if (alpha > 0.8) {
                this.titleSplitter.setVisibility(View.VISIBLE);
            }
            this.titleText.setAlpha(alpha);
        } else {
            // An offset at or above the top resets the title to transparent, which switches the
            // status bar back to light mode.
            this.titleText.setAlpha(0f);
        }
        updateTitleAlpha();
    }


    /**
     * The login action always finishes the refresh. The VIP status action finishes it right away
     * only when the fragment is visible; otherwise it sets needsRefresh for onHiddenChanged.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.login.success.status".equals(intent.getAction())) {
                ptrManager.finishRefresh();
            } else {
                if (hidden) {
                    needsRefresh = true;
                } else {
                    ptrManager.finishRefresh();
                }
            }
        }

    }

    /**
     * Only a local user triggers the request; the result goes to preferences through
     * cartCountCallback.
     */
    private void fetchCartCount() {
        if (ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.getCartCount(cartCountCallback);
        }
    }

    /**
     * A "0" code stores the count parsed from data. Data that is not a number throws, and the
     * exception is swallowed, leaving the stored count unchanged. commit writes synchronously.
     */
    private final ResponseCallback cartCountCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(final ChimelongResponseEntity httpResponse) {
            if ("0".equals(httpResponse.code)) {
                try {
                    ChimelongApp.preferences.edit().putInt("chime_long_cart_count", Integer.parseInt(httpResponse.data)).commit();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * A local user goes straight to the cart; otherwise login opens without the fill-info
     * follow-up.
     */
    private void onCartClick() {
        if (ChimelongApp.hasLocalUser) {
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongShoppingCartActivity.class);
            startActivity(intent);
        } else {
            openLogin(false);
        }
    }

    /**
     * The flag records whether ReloadLoginSuccessReceiver should offer the fill-info dialog after
     * login.
     */
    private void openLogin(boolean fillinfoAfterLogin) {
        this.openFillInfoAfterLogin = fillinfoAfterLogin;
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The close icon hides the hint. Without a local user, it shows login text. With a user, it
     * keeps the current text when permission is granted and push is running; otherwise it sets
     * notification text and stops push, storing false, until onPushHintClick resumes it.
     */
    private void bindBottomHint() {
        if (messageHintLayout == null) return;
        TextView text = (TextView) messageHintLayout.findViewById(ViewIds.tv_hint);
        TextView button = (TextView) messageHintLayout.findViewById(ViewIds.tv_open_message);
        ((ImageView) messageHintLayout.findViewById(ViewIds.iv_finish)).setOnClickListener(view -> hideMessageHint(view));
        if (!ChimelongApp.hasLocalUser) {
            text.setText(getString(ResourceStrings.str_home_login_bottom_hint));
            button.setText(getString(ResourceStrings.str_home_login_bottom_button));
            button.setOnClickListener(view -> onLoginHintClick(view));
        } else {
            boolean hasPushPermission =
                    PushUtils.INSTANCE.isNotificationEnabled(activity);
            boolean jPortSettings = JPushInterface.isPushStopped(activity);
            // This early return leaves whatever text and button listener were bound earlier.
            if (hasPushPermission && !jPortSettings) return;
            text.setText(getString(ResourceStrings.str_home_notification_bottom_hint));
            button.setText(getString(ResourceStrings.str_home_notification_bottom_button));
            if (!JPushInterface.isPushStopped(activity)) {
                JPushInterface.stopPush(activity.getApplicationContext());
                ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false).commit();
            }
            // hasPushPermission is captured when the hint is bound, not when the button is tapped.
            button.setOnClickListener(view -> onPushHintClick(hasPushPermission, view));
        }
    }

    /**
     * The layout is only hidden; the next onResume can show it again.
     */
    private void hideMessageHint(View view) {
        messageHintLayout.setVisibility(View.GONE);
    }

    /**
     * Records the hint tap, then opens login with the fill-info follow-up enabled.
     */
    private void onLoginHintClick(View v) {
        HParams params = new HParams();
        params.setParams("bottom_tips", "登录/注册");
        AnalyticsHelper.onActionWithParams(activity, "app_index_bottom_tips_click", params);
        openLogin(true);
    }

    /**
     * When a current user exists, it adds the mobile number hashed two ways, each prefixed with
     * the country code and an underscore (e.g. "CC_" plus the md5 result), and the member id. It
     * then resumes push and stores true. Without permission it opens system notification settings;
     * otherwise it re-runs onResume.
     */
    private void onPushHintClick(boolean hasPushPermission, View v) {
        HParams params = new HParams();
        params.setParams("bottom_tips", "开启消息通知");
        if (ChimelongApp.currentUser != null) {
            String countryCode = ChimelongApp.currentUser.getCountryCode();
            String m = ChimelongApp.currentUser.getMobile();
            String mid = ChimelongApp.currentUser.getMember_id();
            params.setParams("mobile_number", countryCode + "_" + StringUtils.md5(m));
            params.setParams("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(m));
            params.setParams("member_id", StringUtils.logAndReturn(mid));
        }
        AnalyticsHelper.onActionWithParams(activity, "app_index_bottom_tips_click", params);
        JPushInterface.resumePush(activity.getApplicationContext());
        ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit();
        if (!hasPushPermission) {
            PushUtils.INSTANCE.openNotificationSettings(activity);
        } else {
            // Calling onResume directly re-checks the hint visibility and also resumes the themes
            // again.
            onResume();
        }
    }

    /**
     * One receiver handles both the VIP status and login actions. On API 33 and later it is
     * registered as not exported; earlier levels use the two-argument call.
     */
    private void registerReceivers() {
        final IntentFilter changeTab2VipCenter = new IntentFilter();
        changeTab2VipCenter.addAction("action.vipcenterstatus");
        changeTab2VipCenter.addAction("action.login.success.status");
        this.statusReceiver = new LoginStatusReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.activity.registerReceiver(statusReceiver, changeTab2VipCenter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.activity.registerReceiver(statusReceiver, changeTab2VipCenter);
        }
        registerLoginReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (statusReceiver != null) {
            this.activity.unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
    }

    /**
     * Confirm shares without the timeline flag, and cancel shares with it.
     */
    private final ConfirmListener refreshListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            shareNow(false);
        }

        @Override
        public void onCancel() {
            shareNow(true);
        }
    };

    /**
     * Sharing is skipped when there is no share data or when both the mini id and the share url
     * are empty.
     */
    private void shareNow(boolean isTimeline) {
        if (shareData == null || (StringUtils.isEmpty(shareData.getMini_id()) && StringUtils.isEmpty(shareData.getShare_url())))
            return;
        WxShareHelper.share(activity, shareData, isTimeline);
    }

    /**
     * Runs on the parse thread and posts the link groups first, then updates the web base url,
     * shareData and preferences. Any exception sends what 1, so a failure after the first send can
     * deliver both messages.
     */
    private void parseHomeTheme(String homeTheme) {
        Message message = new Message();
        try {
            ResultThemeData data = JsonUtils.parseObject(homeTheme, ResultThemeData.class);
            message.what = 0;
            message.obj = data.getLinkGroupDatas();
            handler.sendMessage(message);

            // The web base url is replaced only when a non-empty domain arrives.
            if (StringUtils.isNotEmpty(data.getBrosDomain())) {
                ServerConfig.webBaseUrl = data.getBrosDomain();
            }
            if (StringUtils.isNotEmpty(data.getContent())) {
                CLPointsMallNewContent mallNewsContent = JsonUtils.parseObject(data.getContent(), CLPointsMallNewContent.class);
                // 更新shareData
                if (mallNewsContent != null) {
                    shareData = new CLShareDataEntity();
                    shareData.setShare_title(mallNewsContent.getShareTitle());
                    shareData.setShare_img_url(mallNewsContent.getShareImage());
                    shareData.setShare_content(mallNewsContent.getShareDescription());
                }
            }
            // These three values are written on every successful parse, even when empty. apply
            // writes asynchronously.
            ChimelongApp.preferences.edit().putString("customer_brosdomain_baseurl", data.getBrosDomain()).apply();
            ChimelongApp.preferences.edit().putString("customer_wxmini_saleoriginalid", data.getSaleOriginalId()).apply();
            ChimelongApp.preferences.edit().putString("customer_wxmini_sale_app_id", data.getSaleAppid()).apply();
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }

    /**
     * autoRefresh runs before the code is checked. A "0" code shows the scroll view and turns the
     * data into a list of float models.
     */
    private final ResponseCallback homeDataCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(final ChimelongResponseEntity httpResponse) {
            CLHomePageFragment.this.ptrManager.autoRefresh();
            String result = httpResponse.code;
            LogUtils.logDebug("CLHomePageFragment", httpResponse.toString());
            if ("0".equals(result)) {
                CLHomePageFragment.this.ptrManager.getScrollView().setVisibility(View.VISIBLE);
                List<FloatModel> floatModels = JsonUtils.fromJsonType(httpResponse.data, new TypeToken<List<FloatModel>>() {
                }.getType());
                applyFloatModels(floatModels);
            } else {
                Toast.makeText(activity, httpResponse.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Old themes are destroyed before any new ones are parsed. A "0" code starts a parse thread
     * with the raw data; otherwise the server message is toasted.
     */
    private final ResponseCallback themeCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(final ChimelongResponseEntity httpResponse) {
            CLHomePageFragment.this.ptrManager.destroyThemes();
            CLHomePageFragment.this.ptrManager.autoRefresh();
            String result = httpResponse.code;
            LogUtils.logDebug("CLHomePageFragment", httpResponse.toString());
            if ("0".equals(result)) {
                CLHomePageFragment.this.ptrManager.getScrollView().setVisibility(View.VISIBLE);
                String data = httpResponse.data;
                new Thread(new ThemeParseTask(data)).start();
            } else {
                Toast.makeText(activity, httpResponse.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sends two independent requests, and their callbacks can arrive in either order.
     */
    private void reloadHomeData() {
        ChimelongApp.dataApi.getHomePage(themeCallback);
        ChimelongApp.dataApi.getHomeFloatComponents(homeDataCallback);
    }

    /**
     * A null list is ignored. Only the "float-icon" and "float-sidebar" codes are handled, and
     * other codes are skipped.
     */
    private void applyFloatModels(List<FloatModel> models) {
        if (models == null) return;
        for (FloatModel model : models) {
            if (model.getCode().equals("float-icon")) {
                FloatIcon icon = JsonUtils.fromJsonType(model.getContent(), new TypeToken<FloatIcon>() {
                }.getType());
                showFloatIcon(icon);
            } else if (model.getCode().equals("float-sidebar")) {
                FloatSideBar sideBar = JsonUtils.fromJsonType(model.getContent(), new TypeToken<FloatSideBar>() {
                }.getType());
                showSideBar(sideBar);
            }
        }

    }

    /**
     * After login it reloads both home requests, refreshes the cart count, and offers the
     * fill-info dialog when login came from the bottom hint.
     */
    protected class ReloadLoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.logDebug("==========", "登录成功广播");
            reloadHomeData();
            fetchCartCount();
            if (openFillInfoAfterLogin) {
                showFillInfoDialog();
            }
        }
    }

    /**
     * The flag is cleared first so the dialog is offered once per hint login. The first stored
     * user decides: a needFillInfo value of 1 opens the dialog, which receives the camp and notice
     * callbacks.
     */
    private void showFillInfoDialog() {
        openFillInfoAfterLogin = false;
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity.getNeedFillInfo() == 1) {
            // 完善资料
            new ImproveInfoDialog(getActivity(), this::showCampDialog, this::showNoticeDialog).show();
        }
    }

    private void showNoticeDialog() {
        GiftCreditedDialog dialog = new GiftCreditedDialog(getActivity());
        dialog.show();
    }

    private void showCampDialog() {
        BottomNoticeDialog bottomNoticeDialog = BottomNoticeDialog.buildIdCardNotice(getActivity());
        bottomNoticeDialog.show();
    }

    /**
     * The icon is hidden when data or its image url is missing. Drag follows the support flag.
     * Once closed, the stored flag stops later calls from making it visible again.
     */
    private void showFloatIcon(FloatIcon icon) {
        if (icon == null || icon.getHomepageData() == null || !StringUtils.isNotEmpty(icon.getHomepageData().getImageUrl())) {
            this.adsorptionView.setVisibility(View.GONE);
            return;
        }
        this.adsorptionView.setImageUrl(icon.getHomepageData().getImageUrl());
        if (icon.getHomepageData().isSupportDrag()) {
            this.adsorptionView.enableDrag();
        } else {
            this.adsorptionView.disableDrag();
        }
        this.adsorptionView.setContentClickListener(new AdsorptionView.ContentClickListener() {
            @Override
            public void onClose() {
                ChimelongApp.preferences.edit().putBoolean("chime_long_home_ad_close", true).apply();
            }

            @Override
            public void onClick(View view) {
                LinkRouter.dispatchLinkData(CLHomePageFragment.this.getActivity(), icon.getHomepageData().getLinkData(), null, null);
            }
        });

        if (!ChimelongApp.preferences.getBoolean("chime_long_home_ad_close", false)) {
            this.adsorptionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stacking from the bottom anchors the menu items to the grid's lower edge after each data
     * change.
     */
    private void refreshMenuGrid() {
        menuAdapter.notifyDataSetChanged();
        menuGrid.setStackFromBottom(true);
    }

    /**
     * A side bar with items is bound and shown; a null or empty one hides the grid.
     */
    private void showSideBar(FloatSideBar sideBar) {
        if (sideBar != null && sideBar.getDataList().size() > 0) {
            menuAdapter.bindSideBar(sideBar, menuGrid);
            menuGrid.setVisibility(View.VISIBLE);
            refreshMenuGrid();
        } else {
            menuGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-item entry toggles the expanded state and redraws the grid. Regular items dispatch
     * their link data together with the item.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            FloatSideBarItem item = menuAdapter.getItem(i);
            if (item.getType() != FloatSideBarItem.FloatBarType.FloatBarTypeItem) {
                menuAdapter.setExpanded(!menuAdapter.isExpanded());
                refreshMenuGrid();
                return;
            }
            LinkRouter.dispatchLinkData(getActivity(), item.getLinkData(), item, null);
        }
    };
}

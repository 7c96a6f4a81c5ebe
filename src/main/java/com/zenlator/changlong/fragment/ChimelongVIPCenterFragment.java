/*
 * Drives the member-center tab: a pull-to-refresh screen with a header card for the signed-in
 * member, an image banner, a grid of menu shortcuts and a paged news list. Cached JSON from shared
 * preferences (customer detail per user name, banner page, membership material) is drawn in
 * initViews, so the screen has content before the network answers. Each refresh resets paging and
 * fires the news, customer detail, member configuration and banner requests in parallel. The
 * customer detail and member configuration are both cleared before a refresh, and whichever
 * callback arrives second calls updateUserInfo, which builds vipCenterEntity and hands it to
 * refreshUserView for the header, grow icon, member bar and menu. Two broadcast receivers keep the
 * screen current: a logout broadcast redraws the header, and a VIP status broadcast starts a full
 * refresh.
 */
package com.zenlator.changlong.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.CLLoginJumpActivity;
import com.zenlator.changlong.activity.CLPersonalInfoActivity;
import com.zenlator.changlong.activity.CLPointsMallActivity;
import com.zenlator.changlong.activity.ChimelongBenefitListActivity;
import com.zenlator.changlong.activity.ChimelongSettingPasswordActivity;
import com.zenlator.changlong.activity.ChimelongTravelsDetailActivity;
import com.zenlator.changlong.activity.ChimelongTravelsListActivity;
import com.zenlator.changlong.activity.ChimelongVIPCardActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog;
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.CLMemberRewardEntity;
import com.zenlator.changlong.entity.CLPointsMallNewContent;
import com.zenlator.changlong.entity.CLPointsMallNewWrapper;
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity;
import com.zenlator.changlong.entity.CLTravelsActivityDataEntity;
import com.zenlator.changlong.entity.ChannelBaseLinkDataEntity;
import com.zenlator.changlong.entity.ChannelLinkListDTO;
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongVIPCardEntity;
import com.zenlator.changlong.entity.ChimelongVIPCenterEntity;
import com.zenlator.changlong.entity.StrategyNewEntity;
import com.zenlator.changlong.entity.circus.weiget.RoundRectImageView;
import com.zenlator.changlong.entity.member.CLMemberConfWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.adapter.NewsAdapter;
import app.adapter.VipMenuAdapter;
import callbacks.ResponseCallback;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dialog.ui.ModalDialogBuilder;

public class ChimelongVIPCenterFragment extends BasePtrClassicFragment {

    public static String TAG = "ChimelongVIPCenterFragment";
    /**
     * Built by updateUserInfo, with menu icons from the bundled asset on first use; null until the
     * first render, and the QR code click and several menu paths stop early while it is null.
     */
    private ChimelongVIPCenterEntity vipCenterEntity;
    /**
     * Last parsed news page; newsCallback swaps a null parse result for an empty entity, so
     * showNewsList can always read it after a successful response.
     */
    private CLBasePageListEntity newsPageList;
    private ChimelongListView newsListView;
    private NewsAdapter newsAdapter;
    private VipMenuAdapter menuAdapter;
    private RelativeLayout loadingLayout;
    private LogoutReceiver logoutReceiver;
    private VipStatusReceiver vipStatusReceiver;
    /**
     * The user block taken from vipCenterEntity in refreshUserView; the header, grow icon, member
     * bar, local user sync and handleUserClick all read from this copy.
     */
    private ChimelongVIPCenterEntity.User vipUser;
    private RoundRectImageView headImage;
    private TextView userInfoText;
    private ImageView userQrCodeImage;
    private RelativeLayout userLevelLayout;
    private LinearLayout integralLayout;
    private TextView memberCardTypeText;
    private TextView integralTitleText;
    private TextView integralNumberText;
    private TextView growthTitleText;
    private TextView growthNumberText;
    private TextView levelDateText;
    private ImageView growImage;
    private LinearLayout rootView2;
    private RelativeLayout noMoreView;
    private TextView moreButton;
    /**
     * Zero-based news page index sent with every news query; onRefreshTriggered sets it back to 0,
     * and page 0 makes showNewsList replace the list rather than append to it.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * Holds CLPointsMallNewContent.DataListDTO entries in banner order; a banner page position is
     * used directly as an index here by the click and flip listeners.
     */
    List bannerItems = new ArrayList<>();
    private ModalDialogBuilder setPasswordDialog;
    private ModalDialogBuilder completeInfoDialog;
    private LinearLayout memberImgLayout;
    private AppCompatImageView memberImage;
    protected ConvenientBanner bannerView;
    /**
     * Backing list shared with menuAdapter, so refreshUserView clears and refills it in place and
     * then notifies the adapter.
     */
    private List menuItems = new ArrayList();
    private ChimelongGridView menuGrid;
    private TextView integralTipsText;
    /**
     * Backing list shared with newsAdapter; showNewsList keeps it as the running total across
     * pages.
     */
    List newsItems = new ArrayList<>();
    /**
     * Membership material from the cached strategy JSON; while it is null the member bar stays
     * unchanged and the post-login prompt dialog is not offered.
     */
    private CLMemberRewardEntity memberRewardEntity;
    private boolean bannerEnabled = true;
    /**
     * customerDetail and memberConfWrapper are the two halves of one refresh; requestAllData nulls
     * both, and the header is redrawn only once both are present.
     */
    private ChimelongCustomerDetailEntity customerDetail;
    private CLMemberConfWrapper memberConfWrapper;
    // Only a failed first banner request shows the empty layout
    private int bannerRequestCount = 0;
    // Entry that opened the login page; 1 offers the profile dialog after login
    private int pendingActionType;
    /**
     * Stores the copy text returned for the "instruction_IDCard" key in preferences when the
     * response code is "0"; the current loading dialog is dismissed whatever the result.
     */
    private final ResponseCallback instructionCallback = new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity data) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(data.code)) {
                ChimelongApp.preferences.edit().putString("instruction_IDCard", data.data).apply();
            }
        }
    };
    /**
     * On success the banner is drawn and the raw JSON is cached, so loadCachedData can show the
     * same banner on the next start before any request returns.
     */
    private final ResponseCallback bannerCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity data) {
            LogUtils.logDebug("cl_queryPage", "\u8f6e\u64ad\u56fe res = " + data);
            if ("0".equals(data.code)) {
                loadBanner(data.data);
                ChimelongApp.preferences.edit().putString("chime_long_customer_banner", data.data).apply();
            } else if (bannerRequestCount == 0) {
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
            // Counted after every response, successful or not, so only the first answer after a
            // reset can show the empty layout.
            bannerRequestCount++;
        }

    };

    /**
     * Each element must be a CLPointsMallNewContent.DataListDTO; URLs keep the input order, so
     * banner page i shows the image of bannerItems entry i.
     */
    private List extractImageUrls(List bannerItems){
        List<String> imageUrls = new ArrayList<>();
        for (CLPointsMallNewContent.DataListDTO data : (List<CLPointsMallNewContent.DataListDTO>) bannerItems) {
            imageUrls.add(data.getImageUrl());
        }
        return imageUrls;
    }

    /**
     * Receives one page of member news, parsed as a page list of CLSiteRotateNewsEntity items.
     */
    private final ResponseCallback newsCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity data) {
            // The pull-to-refresh animation is ended before the code check, so it stops even when
            // the server reports an error.
            ptrFrame.refreshComplete();
            if ("0".equals(data.code)) {
                newsPageList = (CLBasePageListEntity) JsonUtils.fromJsonType(data.data, new TypeToken<CLBasePageListEntity<CLSiteRotateNewsEntity>>() {
                }.getType());
                if (newsPageList == null) {
                    newsPageList = new CLBasePageListEntity<>();
                }
                showNewsList();
            }
        }
    };

    /**
     * Reads the bundled new_viptab.json asset, the default menu icon list; line breaks are dropped
     * as lines are joined, which leaves the JSON itself unchanged.
     */
    private String readLocalVipTabJson() {
        String result = "";
        try {
            InputStream is = getResources().getAssets().open("new_viptab.json");
            InputStreamReader isReader = new InputStreamReader(is);
            BufferedReader bufReader = new BufferedReader(isReader);
            StringBuilder strBuilder = new StringBuilder();
            while (bufReader.ready()) {
                strBuilder.append(bufReader.readLine());
            }
            is.close();
            isReader.close();
            bufReader.close();
            // The result is assigned only after the whole read, so any exception makes the method
            // return the empty initial string.
            result = strBuilder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the banner name from the link data and reports it: with event type DEFAULT the first
     * link's title is used, with CHANNEL_BASE the title of an APP channel link; other types or an
     * empty link list report an empty name. tag true sends the click event, false the flip event.
     */
    private void reportBannerEvent(ChannelBaseLinkDataEntity data, boolean tag) {
        List<ChannelLinkListDTO> list = data.getChannelLinkList();
        String bannerName = "";
        if (list != null && list.size() > 0) {
            if (data.getEventType().equals("DEFAULT")) {
                LinkData linkData = list.get(0).getLinkData();
                if (linkData != null) {
                    bannerName = linkData.getTitle();
                }
            } else if (data.getEventType().equals("CHANNEL_BASE")) {
                // The loop does not stop at a match, so when several APP links carry link data the
                // last one's title is reported.
                for (ChannelLinkListDTO channelLink : list) {
                    if (channelLink.getChannel().equals("APP")) {
                        LinkData linkData = channelLink.getLinkData();
                        if (linkData != null) {
                            bannerName = linkData.getTitle();
                        }
                    }
                }
            }
        }
        String eventName = "";
        if (tag) {
            eventName = "app_member_top_banner_click";
        } else {
            eventName = "app_member_top_banner_flip";
        }
        HParams params = new HParams();

        // A null title is sent as an empty string so the parameter is always present.
        params.setParams("app_member_top_banner_name", StringUtils.nullToEmpty(bannerName));
        AnalyticsHelper.onActionWithValue(ChimelongApp.appContext, eventName, 1, params);
    }

    /**
     * Reports a tap on a menu grid item under its title; a null title is sent as an empty string.
     */
    private void reportMenuBarClick(String menuName) {
        HParams params = new HParams();
        params.setParams("app_member_top_menu_bar_name", StringUtils.nullToEmpty(menuName));

        AnalyticsHelper.onActionWithValue(activity, "app_member_top_menu_bar_click", 1, params);
    }

    /**
     * Reports a tap on a news list item under its name; a null name is sent as an empty string.
     */
    private void reportMemberInfoClick(String name) {
        HParams params = new HParams();
        params.setParams("app_member_member_info_name", StringUtils.nullToEmpty(name));


        AnalyticsHelper.onActionWithValue(activity, "app_member_member_info_click", 1, params);
    }

    /**
     * Maps a numeric code to an analytics event name: 1 QR code, 2 sign-in, 3 login, 4 register
     * banner, 5 nickname basic, 6 nickname detail, 7 complete-info banner. A code outside 1 to 7
     * leaves the name empty, and that empty name is still passed to onAction.
     */
    private void reportMemberEvent(int tag) {
        String eventName = "";
        switch (tag) {

            case 1:
                eventName = "app_member_qr_code_click";
                break;

            case 2:
                eventName = "app_member_sign_in_click";
                break;

            case 3:
                eventName = "app_member_login_click";
                break;

            case 4:
                eventName = "app_member_register_member_banner_click";
                break;

            case 5:
                eventName = "app_member_member_nickname_click_basic";
                break;

            case 6:
                eventName = "app_member_member_nickname_click_detail";
                break;

            case 7:
                eventName = "app_member_info_complete_banner_click";
                break;

        }
        AnalyticsHelper.onAction(activity, eventName);
    }


    /**
     * Binds the image URLs to the banner with one holder per page from createBannerHolder, the two
     * indicator drawables and the click listener. The loading layout ends up hidden in every
     * branch once a banner has been set.
     */
    private void setupBanner(List bannerItems) {
        List imageUrl = extractImageUrls(bannerItems);

        bannerView.setPages(
                        this::createBannerHolder
                        , imageUrl)
                .setPageIndicator(new int[]{DrawableIds2.ic_home_page_indicator, DrawableIds2.ic_home_page_indicator_focused})
                .setOnItemClickListener(bannerClickListener);

        // Example: one URL hides the indicator dots and stops auto-turning, because there is
        // nothing to turn to; three URLs show the dots.
        if (imageUrl.size() == 1) {
            bannerView.setPointViewVisible(false);
            bannerView.stopTurning();
        } else {
            bannerView.setPointViewVisible(true);
        }
        // With no URLs the banner view itself is hidden as well as the loading layout.
        if (imageUrl.size() == 0) {
            bannerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }


        // Flips are reported only when the user swiped the banner
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the fragment's bannerItems field, which is the same list
                // the URLs were extracted from.
                if (bannerView.isTouch) {
                    ChannelBaseLinkDataEntity data = ((CLPointsMallNewContent.DataListDTO) ChimelongVIPCenterFragment.this.bannerItems.get(position)).getSwiperLinkData();
                    reportBannerEvent(data, false);
                }
                // isTouch is cleared after every selection, so one swipe reports one page and
                // later automatic turns stay unreported.
                bannerView.isTouch = false;
            }
        });


    }


    /**
     * Merges the latest news page into the shown list: page 0 replaces the items, later pages
     * append. Example: page 0 with 10 items leaves 10 items; page 1 with 4 more leaves 14.
     */
    private void showNewsList() {
        List itemList = newsPageList.getDataItem();

        if (newsPageList.getPageNumber() == 0) {
            newsItems.clear();
        }
        newsItems.addAll(itemList);

        // With no items at all the list section and footer are left as they were and the adapter
        // is not notified.
        if (newsItems == null || newsItems.size() == 0) {
            return;
        }
        // The main content and the no-more footer become visible once at least one news item
        // exists.
        rootView2.setVisibility(View.VISIBLE);
        noMoreView.setVisibility(View.VISIBLE);

        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Draws whatever was cached by earlier responses so the screen is filled before the first
     * refresh returns. The customer detail cache is keyed by the first local user's name and is
     * drawn with a newly constructed CLMemberConfWrapper rather than a fetched one.
     */
    private void loadCachedData() {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null) {
            final String json = ChimelongApp.preferences.getString("chime_long_customer_detail_" + user.getName(), "");
            if (StringUtils.isNotEmpty(json)) {
                try {
                    updateUserInfo(JsonUtils.fromJson(json, ChimelongCustomerDetailEntity.class), new CLMemberConfWrapper());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The banner JSON is passed on even when empty; loadBanner ignores empty input.
        final String bannerJson = ChimelongApp.preferences.getString("chime_long_customer_banner", "");
        loadBanner(bannerJson);
        // Membership material is parsed after the cached detail is drawn, so the member bar drawn
        // in that same pass only reflects material that was already loaded earlier.
        final String memberStragy = ChimelongApp.preferences.getString("membership_material", "");
        if (StringUtils.isNotEmpty(memberStragy)) {
            parseMembershipMaterial(memberStragy);
        }
    }


    /**
     * Keeps the membership material of the first strategy entry only; an empty list or a parse
     * failure leaves the previous memberRewardEntity in place.
     */
    private void parseMembershipMaterial(String json) {
        try {
            List<StrategyNewEntity> list = JsonUtils.fromJsonType(json, new TypeToken<List<StrategyNewEntity>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                StrategyNewEntity data = list.get(0);
                memberRewardEntity = data.getMembershipMaterialData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Listens for "action.vipcenterstatus"; it is registered from initData and unregistered in
     * onDestroyView.
     */
    private void registerVipStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.vipcenterstatus");

        vipStatusReceiver = new VipStatusReceiver();
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(vipStatusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(vipStatusReceiver, intentFilter);
        }
    }

    /**
     * Listens for "action.user.logout"; registered in onCreate and unregistered in onDestroy, so
     * it spans view recreation.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.user.logout");

        logoutReceiver = new LogoutReceiver();
        activity.registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * Redraws the header on logout; once hasLocalUser is false this shows the signed-out prompt
     * and hides the points and level rows.
     */
    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateHeaderView();
        }
    }

    /**
     * Starts a pull-to-refresh programmatically when the VIP status changes, reloading news,
     * customer data and banner.
     */
    private class VipStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_vip_center_fragment;
    }

    @Override
    public String getHeadTitle() {
        return "\u661f\u6d77\u6b22\u4eab\u5bb6";
    }

    @Override
    public View getScrollTarget() {
        // The scroll view the pull-to-refresh base checks before allowing a pull.
        return rootView.findViewById(ViewIds.home_scroll);
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout) rootView.findViewById(ViewIds.rotate_header_web_view_frame);
    }

    /**
     * Binds every view and attaches the adapters to the shared lists before drawing cached data.
     */
    @Override
    public void initViews() {

        rootView2 = (LinearLayout) rootView.findViewById(ViewIds.root_view);
        bannerView = (ConvenientBanner) rootView.findViewById(ViewIds.vip_banner);
        menuGrid = (ChimelongGridView) rootView.findViewById(ViewIds.vip_center_menu);
        menuAdapter = new VipMenuAdapter(activity, menuItems);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setFocusable(false);
        newsListView = (ChimelongListView) rootView.findViewById(ViewIds.vip_new_list);
        noMoreView = rootView.findViewById(ViewIds.no_more);
        moreButton = (TextView) rootView.findViewById(ViewIds.btn_more);
        newsListView.setFocusable(false);
        newsAdapter = new NewsAdapter(activity, newsItems, 0);
        newsListView.setAdapter(newsAdapter);
        loadingLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
        headImage = (RoundRectImageView) rootView.findViewById(ViewIds.head_image);
        userInfoText = (TextView) rootView.findViewById(ViewIds.text_user_info);
        userQrCodeImage = (ImageView) rootView.findViewById(ViewIds.user_image_qc);
        integralLayout = (LinearLayout) rootView.findViewById(ViewIds.integral_layout);
        userLevelLayout = (RelativeLayout) rootView.findViewById(ViewIds.user_level_layout);
        memberCardTypeText = (TextView) rootView.findViewById(ViewIds.member_card_type);
        integralTitleText = (TextView) rootView.findViewById(ViewIds.integral_title);
        integralNumberText = (TextView) rootView.findViewById(ViewIds.integral_number);
        growthTitleText = (TextView) rootView.findViewById(ViewIds.growth_title);
        growthNumberText = (TextView) rootView.findViewById(ViewIds.growth_number);
        levelDateText = (TextView) rootView.findViewById(ViewIds.level_date);
        integralTipsText = (TextView) rootView.findViewById(ViewIds.integral_tips_text);
        growImage = (ImageView) rootView.findViewById(ViewIds.grow_img);
        memberImgLayout = (LinearLayout) rootView.findViewById(ViewIds.member_img_layout);
        memberImage = (AppCompatImageView) rootView.findViewById(ViewIds.member_img);

        // Must run after all views are found, since updateUserInfo and setupBanner write straight
        // into them.
        loadCachedData();

    }

    /**
     * Plain view clicks go to this fragment's onClick; the menu grid and news list use their own
     * item listeners, and the banner gets its listener in setupBanner.
     */
    @Override
    public void initListeners() {

        menuGrid.setOnItemClickListener(menuClickListener);
        headImage.setOnClickListener(this);
        userInfoText.setOnClickListener(this);
        userQrCodeImage.setOnClickListener(this);
        growImage.setOnClickListener(this);
        newsListView.setOnItemClickListener(newsClickListener);
        loadingLayout.setOnClickListener(this);
        memberImgLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);

    }


    /**
     * Only the VIP status receiver is set up here; the first data load comes from the start
     * refresh, since shouldRefreshOnStart returns true.
     */
    @Override
    public void initData() {
        registerVipStatusReceiver();

    }

    /**
     * Resets paging and issues all requests together; their callbacks can arrive in any order,
     * which is why the customer halves wait for each other.
     */
    @Override
    public void onRefreshTriggered() {
        pageNumber = 0;
        requestVipCenter();
        requestAllData();
    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    /**
     * Requests one page of member news using the current pageNumber and pageSize; the answer goes
     * to newsCallback.
     */
    private void requestVipCenter() {
        ChimelongApp.dataApi.queryMemberNewsList(newsCallback, pageNumber, pageSize);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // tag is set before super.onCreate and is later passed as the "company_name" extra to the
        // travels pages.
        tag = "\u9996\u9875-\u4f1a\u5458";
        super.onCreate(bundle);
        // Registered once per fragment instance, paired with unregisterLogoutReceiver in
        // onDestroy.
        registerLogoutReceiver();
        List list = new ArrayList<>();
        list.add("instruction_IDCard");
        // Asks for the copy text under the "instruction_IDCard" key; instructionCallback stores it
        // in preferences.
        ChimelongApp.dataApi.getOfficialCopyrightList(instructionCallback, list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning runs every 5000 ms only while the fragment is resumed; onPause stops it.
        bannerView.startTurning(5000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.stopTurning();
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerVipStatusReceiver from initData.
        super.onDestroyView();
        if (vipStatusReceiver != null) {
            activity.unregisterReceiver(vipStatusReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLogoutReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug("ChimelongVIPCenterFragment", "onActivityResult " + requestCode + " --- " + resultCode);
        // Request 222 is the login started by handleUserClick. After a successful login the prompt
        // dialog is offered only when the login came from the member bar or grow icon
        // (pendingActionType 1), the user is a new member and membership material is loaded.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 222) {
            LogUtils.logDebug("onActivityResult", "\u767b\u5f55\u56de\u8c03");
            if (pendingActionType == 1 && ChimelongApp.hasLocalUser && ChimelongApp.currentUser.isNewMember() && memberRewardEntity != null) {
                // Posted with a 500 ms delay on the member bar view rather than shown straight
                // away on return from login.
                memberImgLayout.postDelayed(() -> showMemberPromptDialog(), 500);
            }
        } else if (resultCode == android.app.Activity.RESULT_OK && requestCode == 204) {
            Intent in = new Intent(getActivity(), ChimelongBenefitListActivity.class);
            in.putExtra("title", "\u6743\u76ca\u4ea7\u54c1");
            activity.startActivity(in);
        }
    }


    /**
     * Routes header taps: avatar and user text call handleUserClick(2), the grow icon and member
     * bar call handleUserClick(1), the QR code opens the member card and the more button opens the
     * travels list.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.head_image) {
            handleUserClick(2);
            // The login event is sent for every avatar tap, and handleUserClick may report a
            // nickname event too, so one tap can send two events.
            reportMemberEvent(3);
            TrackUtils.showToastMessage("\u4f1a\u5458-\u4e2a\u4eba\u4fe1\u606f");

        } else if (id == ViewIds.user_image_qc) {
            // vipCenterEntity is only set after the first render, so before that a centered toast
            // asks the user to pull down and refresh.
            if (vipCenterEntity == null) {
                SharedToastUtils.showCenteredToast(activity, "\u6ca1\u6709\u83b7\u53d6\u5230\u4f1a\u5458\u6570\u636e\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0\u9875\u9762\uff01");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Card info and the electronic notice travel as Serializable extras to the card page.
            bundle.putSerializable("card", vipCenterEntity.getCard_info());
            bundle.putSerializable("elec", vipCenterEntity.getElec_notice());
            intent.putExtras(bundle);
            intent.setClass(activity, ChimelongVIPCardActivity.class);
            startActivity(intent);
            TrackUtils.showToastMessage("\u4f1a\u5458-\u4e8c\u7ef4\u7801");
            reportMemberEvent(1);

        } else if (id == ViewIds.loading_empty_layout) {
            // Retry from the empty layout: the refresh starts and the layout hides; the banner
            // callback shows it again if the first banner response fails once more.
            ptrFrame.autoRefresh();
            loadingLayout.setVisibility(View.GONE);

        } else if (id == ViewIds.text_user_info) {
            handleUserClick(2);
            reportMemberEvent(3);

        } else if (id == ViewIds.grow_img) {
            handleUserClick(1);
            reportMemberEvent(3);

        } else if (id == ViewIds.member_img_layout) {

            // Both signed-out and signed-in taps go through handleUserClick; only the reported
            // event differs, register banner when signed out and complete-info banner otherwise.
            handleUserClick(1);

            if (!ChimelongApp.hasLocalUser) {
                reportMemberEvent(4);
            } else {
                reportMemberEvent(7);
            }

        } else if (id == ViewIds.btn_more) {
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongTravelsListActivity.class);
            intent.putExtra("company_name", this.tag);
            startActivity(intent);
            TrackUtils.showToastMessage("\u53d1\u73b0-\u7cbe\u5f69\u6e38\u8bb0^\u66f4\u591a");
        }

    }


    /**
     * Passed to setPages as the holder factory, giving each banner page its own BannerImageHolder.
     */
    private BannerImageHolder createBannerHolder() {
        return new BannerImageHolder(activity);
    }

    /**
     * Opens the password page and cancels the dialog; setPasswordDialog is assigned in
     * showSetPasswordDialog before the dialog can be tapped.
     */
    private View.OnClickListener setPasswordClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongSettingPasswordActivity.class);
            startActivity(intent);
            setPasswordDialog.cancel();
        }
    };
    private View.OnClickListener cancelPasswordListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            setPasswordDialog.cancel();
        }

    };

    /**
     * Routes a menu tap by its jump type, checking in order: no type, monthly luck draw, member
     * exchange, signed-out right products, signed-out others, then member state, and finally the
     * generic router.
     */
    private AdapterView.OnItemClickListener menuClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChimelongVIPCenterEntity.Icon menuItem = menuAdapter.getItem(position);
            TrackUtils.showToastMessage(menuItem.getClick());
            reportMenuBarClick(menuItem.getTitle());
            // With no jump type the item's URL is opened directly, with no login or membership
            // check.
            if (StringUtils.isEmpty(menuItem.getJump_type())) {
                LinkRouter.openLink(activity, menuItem.getJump_url());
            } else {

                if ("monthly_luck_draw_entrance".equals(menuItem.getJump_type())) {
                    // The luck-draw link comes from the banner page content; before a banner page
                    // has been parsed the tap does nothing.
                    if (pointsMallContent != null) {
                        LinkRouter.dispatchLinkData(activity, pointsMallContent.getMonthlyLuckdrawEntrance(), null, null);
                    }
                    return;
                }
                if ("member_exchange".equals(menuItem.getJump_type())) {
                    // Member exchange opens the points mall with the menu title and the current
                    // user info as extras.
                    Intent intent = new Intent(activity, CLPointsMallActivity.class).putExtra("title", menuItem.getTitle());
                    intent.putExtra("VIPUser", vipCenterEntity.getUser_info());
                    startActivity(intent);
                    return;
                }

                // Example: a signed-out tap on member_rightProduct opens the login jump page with
                // jump_type 0 and the menu title.
                if (!ChimelongApp.hasLocalUser && "member_rightProduct".equals(menuItem.getJump_type())) {
                    Intent intent = new Intent(activity, CLLoginJumpActivity.class);
                    intent.putExtra("jump_type", 0);
                    intent.putExtra("title", menuItem.getTitle());
                    startActivity(intent);
                    return;
                }


                // Any other signed-out tap except member_explain goes to the login page;
                // member_explain continues so it can be read without an account.
                if (!ChimelongApp.hasLocalUser && !"member_explain".equals(menuItem.getJump_type())) {
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (vipCenterEntity == null) {
                    return;
                }

                ChimelongVIPCenterEntity.User user = vipCenterEntity.getUser_info();
                // A non-member (is_member 0) can only open member_explain; other items do nothing.
                if (user.getIs_member() == 0 && !"member_explain".equals(menuItem.getJump_type())) {
                    return;
                }
                final int isPerfect = user.getIs_perfect();
                ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

                if (isPerfect == 0 && "member_exchange".equals(menuItem.getJump_type())) {
                    showCompleteInfoDialog();
                    return;
                }

                if (isPerfect == 1 && vipCenterEntity.getUser_info().getIs_setPassword() == 0 && "member_exchange".equals(menuItem.getJump_type())) {
                    showSetPasswordDialog();
                    return;
                }

                // member_explain prefers the APP channel link of the VIP description from the
                // banner content; the first APP link with link data is dispatched, and otherwise
                // the tap falls through to the generic router.
                if ("member_explain".equals(menuItem.getJump_type()) && pointsMallContent != null && pointsMallContent.getVipDescriptionLink() != null) {
                    List<ChannelLinkListDTO> list = pointsMallContent.getVipDescriptionLink().getChannelLinkList();
                    if (list != null && list.size() > 0) {
                        for (ChannelLinkListDTO channelLink : list) {
                            if ("APP".equals(channelLink.getChannel())) {
                                LinkData linkData = channelLink.getLinkData();
                                if (linkData != null) {
                                    LinkRouter.dispatchLinkData(activity, linkData, null, null);
                                    return;
                                }
                            }
                        }
                    }

                }

                // Every remaining case is resolved by LinkRouter from the menu item itself.
                LinkRouter.jumpFromVipMenu(activity, menuItem);


            }

        }
    };

    /**
     * Opens the personal info page titled for completing the profile, then cancels the dialog
     * built by showCompleteInfoDialog.
     */
    private final View.OnClickListener completeInfoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("title", "\u5b8c\u5584\u8d44\u6599");
            intent.setClass(activity, CLPersonalInfoActivity.class);
            startActivity(intent);
            completeInfoDialog.cancel();
        }
    };

    private final View.OnClickListener cancelCompleteInfoListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            completeInfoDialog.cancel();
        }

    };

    /**
     * Opens a news item: CAMPAIGN_PAGE items carry link JSON in their content and go through
     * openNewsActivity; any other type opens the travels detail page by item code.
     */
    private final AdapterView.OnItemClickListener newsClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CLSiteRotateNewsEntity siteRotateNews = newsAdapter.getItem(position);
            if ("CAMPAIGN_PAGE".equals(siteRotateNews.getSourceType())) {

                openNewsActivity(siteRotateNews);

            } else {
                Intent intent = new Intent();
                intent.setClass(activity, ChimelongTravelsDetailActivity.class);
                intent.putExtra("productId", siteRotateNews.getCode());
                intent.putExtra("company_name", ChimelongVIPCenterFragment.this.tag);
                startActivity(intent);

            }
            // The click text is sent to TrackUtils only when present, but the item name is always
            // reported.
            if (StringUtils.isNotEmpty(siteRotateNews.getClick())) {
                TrackUtils.showToastMessage(siteRotateNews.getClick());
            }

            reportMemberInfoClick(siteRotateNews.getName());


        }
    };
    /**
     * The page position indexes bannerItems, whose order matches the URLs given to the banner.
     */
    private final OnItemClickListener bannerClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(int position) {

            ChannelBaseLinkDataEntity imageLinkData = ((CLPointsMallNewContent.DataListDTO) bannerItems.get(position)).getSwiperLinkData();

            // Navigates first, then records the click text when present and reports the click
            // event with the banner name.
            LinkRouter.jumpToLinkData(getActivity(),imageLinkData);
            if (StringUtils.isNotEmpty(((CLPointsMallNewContent.DataListDTO) bannerItems.get(position)).getClick())) {
                TrackUtils.showToastMessage(((CLPointsMallNewContent.DataListDTO) bannerItems.get(position)).getClick());
            }
            reportBannerEvent(imageLinkData, true);
        }
    };


    // Opens the campaign link, preferring the APP channel over BROS
    private void openNewsActivity(CLSiteRotateNewsEntity instead) {

        try {
            List<CLTravelsActivityDataEntity> entityList = (List) JsonUtils.fromJsonType(instead.getContent(),
                    new TypeToken<List<CLTravelsActivityDataEntity>>() {
                    }.getType());
            CLTravelsActivityDataEntity entity = null;
            CLTravelsActivityDataEntity trdEntity = null;

            // No break in the loop, so the last APP entry and the last BROS entry are the ones
            // kept; a null channel throws and ends in the toast below.
            for (CLTravelsActivityDataEntity lEntity : entityList) {
                if (lEntity.getLinkData() != null) {
                    lEntity.getLinkData().setArticleCode(instead.getCode());
                }
                if (lEntity.getChannel().equals("APP")) {
                    entity = lEntity;

                } else if (lEntity.getChannel().equals("BROS")) {
                    trdEntity = lEntity;
                }
            }

            // Example: entries [BROS, APP] dispatch the APP link; [BROS] alone dispatches BROS;
            // neither channel present dispatches nothing.
            if (entity != null) {
                LinkRouter.dispatchLinkData(activity, entity.getLinkData(), null, null);
            } else if (trdEntity != null) {
                LinkRouter.dispatchLinkData(activity, trdEntity.getLinkData(), null, null);
            }


        } catch (Exception e) {

            // Any parse or routing exception shows a long toast instead of navigating.
            Toast.makeText(activity, "\u8df3\u8f6c\u6d3b\u52a8\u9875\u6570\u636e\u89e3\u6790\u51fa\u9519", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The field is nulled after unregistering, so a second call does nothing.
     */
    private void unregisterLogoutReceiver() {
        if (logoutReceiver != null) {
            activity.unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
    }

    /**
     * Parses the banner page in two steps: the wrapper's content string is itself JSON for
     * CLPointsMallNewContent. Empty input is ignored, and any exception is only printed, leaving
     * the previous banner and content.
     */
    private void loadBanner(String data) {

        if (StringUtils.isNotEmpty(data)) {
            try {
                pointsMallWrapper = JsonUtils.fromJson(data, CLPointsMallNewWrapper.class);
                pointsMallContent = JsonUtils.fromJson(pointsMallWrapper.getContent(), CLPointsMallNewContent.class);
                // Items are replaced only when a data list is present; otherwise the previous
                // items stay and are set on the banner again.
                if (pointsMallContent != null && pointsMallContent.getDataList() != null) {
                    bannerItems.clear();
                    bannerItems.addAll(pointsMallContent.getDataList());
                }
                setupBanner(bannerItems);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Last parsed banner page wrapper; its content supplies pointsMallContent.
     */
    private CLPointsMallNewWrapper pointsMallWrapper;

    /**
     * Also read by the menu for the luck-draw entrance and the VIP description link, so those
     * items depend on a banner page having been parsed.
     */
    private CLPointsMallNewContent pointsMallContent;
    /**
     * Handles the customer detail: stores it and redraws only when the member configuration has
     * already arrived; on error shows the server message.
     */
    private final ResponseCallback customerDetailCallback = new ResponseCallback(getActivity()) {


        @Override
        public void onResponse(ChimelongResponseEntity data) {
            LogUtils.logDebug("getCustomerDetail", "res = " + data);
            // Ends the pull animation here too, since this response may come back after the news
            // response.
            ptrFrame.refreshComplete();
            if ("0".equals(data.code)) {
                customerDetail = JsonUtils.fromJson(data.data, ChimelongCustomerDetailEntity.class);
                if (memberConfWrapper != null) {
                    updateUserInfo(customerDetail, memberConfWrapper);
                }
                ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                if (user != null) {
                    // The raw JSON is cached under the first local user's name, which is the key
                    // loadCachedData reads.
                    ChimelongApp.preferences.edit().putString("chime_long_customer_detail_" + user.getName(), data.data).apply();
                }
            } else {
                Toast.makeText(activity, data.message, Toast.LENGTH_LONG).show();
            }


        }


        @Override
        public void onFinish() {
            super.onFinish();
        }

    };

    /**
     * Mirror of the customer detail callback for the member configuration: stores it and redraws
     * only when the customer detail is already present.
     */
    private final ResponseCallback memberConfCallback = new ResponseCallback(getActivity()) {


        @Override
        public void onResponse(ChimelongResponseEntity data) {
            LogUtils.logDebug("cl_getCustomerModifyDetail", "res = " + data);
            ptrFrame.refreshComplete();
            if ("0".equals(data.code)) {
                memberConfWrapper = JsonUtils.fromJson(data.data, CLMemberConfWrapper.class);
                if (customerDetail != null) {
                    updateUserInfo(customerDetail, memberConfWrapper);
                }

            } else {
                Toast.makeText(activity, data.message, Toast.LENGTH_LONG).show();
            }


        }


        @Override
        public void onFinish() {
            super.onFinish();
        }

    };

    /**
     * Merges the customer detail, local user record and member configuration into vipCenterEntity,
     * then redraws. With a null detail or no member tier only the entity and an empty user are
     * ensured, which is the path for signed-out users.
     */
    private void updateUserInfo(ChimelongCustomerDetailEntity entity, CLMemberConfWrapper wrapper) {
        if (vipCenterEntity == null) {
            // The menu icons come from the bundled asset and are read only when the entity is
            // first created.
            String json = readLocalVipTabJson();
            List<ChimelongVIPCenterEntity.Icon> list = JsonUtils.fromJsonType(json, new TypeToken<List<ChimelongVIPCenterEntity.Icon>>() {
            }.getType());
            vipCenterEntity = new ChimelongVIPCenterEntity();
            vipCenterEntity.setIcon(list);
        }
        if (vipCenterEntity.getUser_info() == null) {
            ChimelongVIPCenterEntity.User user = new ChimelongVIPCenterEntity.User();
            vipCenterEntity.setUser_info(user);
        }

        // Header fields and a fresh card are filled only when the detail carries a member tier.
        if (entity != null && entity.getMemberTier() != null) {
            ChimelongCustomerDetailEntity.MemberTierDTO tier = entity.getMemberTier();

            ChimelongVIPCenterEntity.User user = vipCenterEntity.getUser_info();
            user.setHead_img(entity.getProfilePicture());
            user.setIntegral_title("\u4f1a\u5458\u79ef\u5206");
            // Numbers are turned into text by concatenation, so a server value of -1 becomes "-1",
            // which updateHeaderView shows as an updating placeholder.
            user.setIntegral_number("" + entity.getIntegralAvailable());
            user.setGrowth_title("\u6210\u957f\u503c");
            user.setMember_card_type(entity.getMemberTier().getName());
            user.setGrowth_number("" + entity.getGrowthValue());
            user.setLevel_date(tier.getEffectiveDate());

            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (userEntity != null) {
                user.setIs_member(StringUtils.isNotEmpty(userEntity.getMemberCode() + "") ? 1 : 0);
                user.setIsCompleted(userEntity.getIsCompleted());
                user.setNeedFillInfo(userEntity.getNeedFillInfo());
                // is_equal is 1 when the local mobile number equals the account name, otherwise 0.
                user.setIs_equal(userEntity.getMobile().equals(userEntity.getName()) ? 1 : 0);
                user.setName(userEntity.getName());
                user.setIs_setPassword(userEntity.getIs_setPassword());
            }
            if (wrapper != null) {
                // Configuration overrides the local values selectively: the name only when
                // non-empty, and isCompleted and needFillInfo only when not -1. Example: a
                // configuration needFillInfo of -1 with a local value of 1 leaves 1.
                if (StringUtils.isNotEmpty(wrapper.getName())) {
                    user.setName(wrapper.getName());
                }
                if (wrapper.getIsCompleted() != -1) {
                    user.setIsCompleted(wrapper.getIsCompleted());
                }
                if (wrapper.getNeedFillInfo() != -1) {
                    user.setNeedFillInfo(wrapper.getNeedFillInfo());
                }

            }

            // A new card is built on every call; the tier code fills the card number, bar code
            // text and member code, so the card page shows one code in all those places.
            ChimelongVIPCardEntity card = new ChimelongVIPCardEntity();
            card.setLevel_type(entity.getMemberTier().getName());
            card.setNo_num(entity.getMemberTier().getCode());
            card.setBar_code_words(entity.getMemberTier().getCode());
            card.setMember_code(entity.getMemberTier().getCode());
            card.setMem_code_words(entity.getMemberTier().getCode());
            card.setIntegral("" + entity.getIntegralAvailable());
            card.setIntegral_words("" + entity.getIntegralAvailable());
            card.setMem_date(entity.getMemberTier().getEffectiveDate());
            card.setLevel_words("" + entity.getGrowthValue());

            vipCenterEntity.setCard_info(card);
        }
        refreshUserView();

    }

    /**
     * Shows the main content, takes the user block from the entity, redraws the header and
     * replaces the menu items from the entity's icon list.
     */
    private void refreshUserView() {
        rootView2.setVisibility(View.VISIBLE);

        if (vipCenterEntity != null) {
            vipUser = vipCenterEntity.getUser_info();
        }
        updateHeaderView();
        menuItems.clear();
        // The menu is refilled from the icons on every redraw, so the grid always matches the
        // asset list held in vipCenterEntity.
        menuItems.addAll(vipCenterEntity.getIcon());
        menuAdapter.notifyDataSetChanged();
    }


    // Copies the member's avatar, name and points into the local user record
    private void syncLocalUser() {
        // Only a non-empty avatar or name overwrites the local record; is_perfect is copied from
        // the record's own needFillInfo before saving.
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity != null && vipUser != null) {
            String userImg = vipUser.getHead_img();
            if (StringUtils.isNotEmpty(userImg)) {
                userEntity.setUser_img(userImg);
            }
            String realname = vipUser.getName();
            if (StringUtils.isNotEmpty(realname)) {
                userEntity.setRealname(realname);
            }
            userEntity.setIs_perfect(userEntity.getNeedFillInfo());
            LogUtils.logDebug("ChimelongVIPCenterFragment", "localUser-Is_perfect=" + userEntity.getIs_perfect());
            LogUtils.logDebug("ChimelongVIPCenterFragment", "Is_perfect=" + userEntity.getIs_perfect());
            DBUtilsHelper.updateEntity(userEntity);

            // The card info may be missing, so the points preference write is wrapped and simply
            // skipped on any exception.
            try {
                ChimelongApp.preferences.edit().putString("integral", vipCenterEntity.getCard_info().getIntegral()).apply();
            } catch (Exception ex) {

            }

        }
    }

    /**
     * Draws the header in one of three states: signed out, signed-in member or signed-in
     * non-member. The grow icon and member bar are updated after each, except when a signed-in
     * user has no vipUser yet, which returns early.
     */
    private void updateHeaderView() {


        if (!ChimelongApp.hasLocalUser) {
            headImage.setImageResource(DrawableIds2.icon_head_def_img);
            SpannableString spannableString = new SpannableString("\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55\u54e6\uff0c\u70b9\u51fb\u767b\u5f55");
            // Colors the last two characters of the 12-character prompt, offsets 10 to 12 with the
            // end exclusive.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BD10E0")),
                    10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            userInfoText.setText(spannableString);
            userLevelLayout.setVisibility(View.GONE);
            integralLayout.setVisibility(View.GONE);
            userQrCodeImage.setVisibility(View.GONE);

        } else {
            if (vipUser == null) {
                return;
            }
            // Falls back to the entity-level head image when the user has none; the default avatar
            // is the placeholder and the error image.
            if (StringUtils.isNotEmpty(vipUser.getHead_img())) {
                GlideImageLoader.loadWithPlaceholders(activity, vipUser.getHead_img(),
                        headImage, DrawableIds2.icon_head_def_img,
                        DrawableIds2.icon_head_def_img);
            } else {
                GlideImageLoader.loadWithPlaceholders(activity, vipCenterEntity.getHead_img(),
                        headImage, DrawableIds2.icon_head_def_img,
                        DrawableIds2.icon_head_def_img);
            }

            if (1 == vipUser.getIs_member()) {
                userQrCodeImage.setVisibility(View.VISIBLE);
                integralLayout.setVisibility(View.VISIBLE);
                userLevelLayout.setVisibility(View.VISIBLE);
                // An abnormal member status takes precedence over an abnormal account status, and
                // either one replaces the member's name.
                if (ChimelongApp.memberStatusAbnormal) {
                    userInfoText.setText("\u4f1a\u5458\u72b6\u6001\u5f02\u5e38");
                } else if (ChimelongApp.accountStatusAbnormal) {
                    userInfoText.setText("\u8d26\u6237\u72b6\u6001\u5f02\u5e38");
                } else {
                    userInfoText.setText(vipUser.getName());
                }
                memberCardTypeText.setText(vipUser.getMember_card_type());
                memberCardTypeText.getPaint().setFakeBoldText(true);
                integralTitleText.setText(vipUser.getIntegral_title());
                growthTitleText.setText(vipUser.getGrowth_title());
                // Example: an integral of "-1" shows the updating placeholder; "320" is shown as
                // is. Growth follows the same rule.
                if ("-1".equals(vipUser.getIntegral_number())) {
                    integralNumberText.setText("\u66f4\u65b0\u4e2d");
                } else {
                    integralNumberText.setText(vipUser.getIntegral_number());
                }
                if ("-1".equals(vipUser.getGrowth_number())) {
                    growthNumberText.setText("\u66f4\u65b0\u4e2d");
                } else {
                    growthNumberText.setText(vipUser.getGrowth_number());
                }
                if (StringUtils.isNotEmpty(vipUser.getLevel_date())) {
                    try {
                        // The level date is reformatted to yyyy-MM-dd; if parsing fails the raw
                        // string is shown instead, and an empty date leaves the previous text.
                        Date date = DateUtils.parseDate(vipUser.getLevel_date());
                        String dateStr = DateUtils.formatDate(date, "yyyy-MM-dd");
                        levelDateText.setText("\u7b49\u7ea7\u6709\u6548\u671f\u81f3 " + dateStr);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        levelDateText.setText(vipUser.getLevel_date());
                    }
                }
            } else {
                GlideImageLoader.loadWithPlaceholders(activity, vipCenterEntity.getHead_img(),
                        headImage, DrawableIds2.icon_head_def_img,
                        DrawableIds2.icon_head_def_img);

                SpannableString spannableString = new SpannableString("\u60a8\u8fd8\u4e0d\u662f\u661f\u6d77\u4f1a\u5458\u54e6\uff0c\u70b9\u51fb\u7533\u8bf7");
                // Colors the last two characters of the 14-character prompt, offsets 12 to 14 with
                // the end exclusive.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BD10E0")),
                        12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userInfoText.setText(spannableString);
                userLevelLayout.setVisibility(View.GONE);
                integralLayout.setVisibility(View.GONE);
                userQrCodeImage.setVisibility(View.GONE);

            }

            // For every signed-in state the local record is synced, and a server error message
            // then replaces the user text.
            syncLocalUser();
            showErrorMessage(vipUser);
        }
        updateGrowIcon();

        updateMemberBar();

    }

    /**
     * The grow icon shows only for signed-out users or when needFillInfo is 1; both remaining
     * branches hide it.
     */
    private void updateGrowIcon() {
        if (!ChimelongApp.hasLocalUser) {
            growImage.setImageResource(DrawableIds2.icon_un_login_member);
            growImage.setVisibility(View.VISIBLE);
        } else if (vipUser.getNeedFillInfo() == 1) {
            growImage.setImageResource(DrawableIds2.icon_user_member1);
            growImage.setVisibility(View.VISIBLE);
        } else if (vipUser.getIsCompleted() == 2 && vipUser.getNeedFillInfo() == 0) {
            growImage.setVisibility(View.GONE);
        } else {
            growImage.setVisibility(View.GONE);
        }
    }


    // Shows the register/complete-profile bar, or the points tip once the profile is complete
    private void updateMemberBar() {
        // The points tip is hidden first, so it only shows in the last branch below.
        integralTipsText.setVisibility(View.GONE);
        // Without membership material the member bar keeps whatever visibility it had.
        if (memberRewardEntity == null) {
            return;
        }
        if (!ChimelongApp.hasLocalUser) {

            loadMemberBanner(memberRewardEntity.getRegisterMemberBarImage());
            memberImgLayout.setVisibility(View.VISIBLE);

        } else if (vipUser.getNeedFillInfo() == 1) {
            memberImgLayout.setVisibility(View.VISIBLE);
            loadMemberBanner(memberRewardEntity.getCompleteProfileBarImage());
        } else {
            memberImgLayout.setVisibility(View.GONE);
            integralTipsText.setText("\u70b9\u51fb\u8fdb\u5165\u201c\u79ef\u5206\u5546\u57ce\u201d\u79ef\u5206\u5151\u6362\u793c\u54c1\uff0c\u9996\u6b21\u5151\u6362\u8bf7\u5b8c\u5584\u4f1a\u5458\u672c\u4eba\u771f\u5b9e\u8d44\u6599\uff1b\u5e93\u5b58\u6709\u9650\uff0c\u8bf7\u63d0\u65e9\u5151\u6362\u3002");
            integralTipsText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a new dialog on each call and stores it so the two button listeners can cancel it;
     * touches outside do not dismiss it, and it slides in from the right over 700 ms.
     */
    private void showSetPasswordDialog() {
        String text = "\u60a8\u8fd8\u6ca1\u6709\u8bbe\u7f6e\u5bc6\u7801,\u73b0\u5728\u8bbe\u7f6e\uff1f";
        setPasswordDialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText(text)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(false)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("\u53bb\u8bbe\u7f6e")
                .setNegativeText("\u7a0d\u540e\u518d\u8bf4")
                .setPositiveClickListener(setPasswordClickListener)
                .setNegativeClickListener(cancelPasswordListener);
        setPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        setPasswordDialog.show();
    }


    /**
     * Same dialog setup as the password prompt, stored in completeInfoDialog for its two button
     * listeners.
     */
    private void showCompleteInfoDialog() {
        String text = "\u60a8\u8fd8\u6ca1\u6709\u5b8c\u5584\u8d44\u6599,\u5feb\u6765\u5b8c\u5584\u5427\uff01";
        completeInfoDialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText(text)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(false)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("\u53bb\u5b8c\u5584")
                .setNegativeText("\u7a0d\u540e\u518d\u8bf4")
                .setPositiveClickListener(completeInfoClickListener)
                .setNegativeClickListener(cancelCompleteInfoListener);
        completeInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        completeInfoDialog.show();
    }

    /**
     * Clears both customer halves so data from an earlier refresh cannot pair with new data, and
     * resets the banner failure counter.
     */
    private void requestAllData() {
        customerDetail = null;
        memberConfWrapper = null;

        bannerRequestCount = 0;
        // Signed-in users fetch configuration and detail in parallel; signed-out users are drawn
        // at once from the asset menu with the signed-out header.
        if (ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.getCustomerModifyDetail(memberConfCallback);
            ChimelongApp.dataApi.getCustomerDetail(customerDetailCallback);
        } else {
            updateUserInfo(null, null);
        }
        // The banner page is requested whether or not a user is signed in.
        ChimelongApp.dataApi.queryWcmsPage(bannerCallback, "Mobile", "MemberCenter");

    }


    /**
     * A non-empty error message from the server replaces the user text and makes it visible.
     */
    private void showErrorMessage(ChimelongVIPCenterEntity.User user) {

        if (user != null) {
            String message = user.getErr_message();
            if (StringUtils.isNotEmpty(message)) {
                userInfoText.setText(message);
                userInfoText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Opens login, the profile dialog or the personal info page for the current user.
     *
     * @param tag 1 = member bar or grow icon, 2 = avatar or user name
     */
    private void handleUserClick(int tag) {
        // Recorded before branching so onActivityResult knows which entry started a login.
        pendingActionType = tag;

        if (vipUser != null && ChimelongApp.hasLocalUser) {
            // With needFillInfo 1, tag 1 opens the prompt dialog and tag 2 opens the personal info
            // page; needFillInfo 0 opens it as the detail page and any other value as the basic
            // one.
            if (vipUser.getNeedFillInfo() == 1 && tag == 1) {

                showMemberPromptDialog();
                reportMemberEvent(5);

            } else {
                Intent intent = new Intent(activity, CLPersonalInfoActivity.class);
                String title;
                if (vipUser.getNeedFillInfo() == 0) {
                    intent.putExtra("cdp_entrance_event", "app_member_member_nickname_click_detail");
                    reportMemberEvent(6);
                    title = "\u4e2a\u4eba\u8d44\u6599";
                } else {

                    intent.putExtra("cdp_entrance_event", "app_member_member_nickname_click_basic");
                    reportMemberEvent(5);
                    title = "\u5b8c\u5584\u8d44\u6599";
                }
                intent.putExtra("title", title);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("register_event", 1);
            intent.putExtra("cdp_event", "app_member_login_click");
            // Request code 222 is the one onActivityResult checks for a completed login.
            startActivityForResult(intent, 222);
        }

    }


    /**
     * The first callback given to the dialog shows the ID card service notice, the second the gift
     * credited dialog.
     */
    private void showMemberPromptDialog() {
        new ImproveInfoDialog(activity, () -> showServiceTipDialog(), () -> showRewardTipDialog()).show();
    }

    private void showServiceTipDialog() {
        BottomNoticeDialog.buildIdCardNotice(activity).show();
    }

    private void showRewardTipDialog() {
        new GiftCreditedDialog(activity).show();
    }


    // Scales the bar image to the screen width before showing it
    private void loadMemberBanner(String url) {
        // Example: a 750x200 image on a 1080-pixel-wide screen gives a ratio of 1.44 and a height
        // of 288, so the image fills the width; images at least as wide as the screen or with zero
        // width keep the current layout size.
        GlideImageLoader.loadWithSizeCallback(activity, url, new GlideImageLoader.SizeListener() {
            @Override
            public void onSizeReady(int width, int height) {
                int actualWidth = ScreenUtil.getScreenWidth(activity);
                if (actualWidth > width && width > 0) {
                    ViewGroup.LayoutParams params = memberImage.getLayoutParams();
                    float ratio = ((float) actualWidth / (float) width);
                    int newHeight = (int) (ratio * height);
                    params.height = newHeight;
                    params.width = actualWidth;
                    memberImage.setLayoutParams(params);
                }
                // The image is loaded into the view in every case, after any resize.
                GlideImageLoader.loadSimple(activity, url, memberImage);
            }
        });
    }
}

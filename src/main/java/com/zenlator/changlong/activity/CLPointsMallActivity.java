/*
 * Runs the points-mall screen: a pull-to-refresh two-column product list whose header holds the
 * user's points card, a banner carousel, a paged category menu, an entry image theme and two
 * product sections. A refresh starts from the delayed auto-refresh in initRefresh, a pull, a tap
 * on the empty layout or the VIP-status broadcast, and it asks for the page content. mallCallback
 * parses that content into mallWrapper and mallContent, then binds the flash-sale section, the hot
 * section and the rest of the header. Each section either shows a row of classification chips,
 * where picking a chip requests that chip's products, or loads one fixed product list. Flash-sale
 * results fill the inner header grid, while hot results fill hotProductList, which backs the outer
 * mallAdapter itself. Customer details are fetched separately into vipUser, which bindUserInfo
 * copies onto the wrapper's user info and back into the first stored local user.
 */
package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog;
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.adapter.CLPointIntervalAdapter;
import com.zenlator.changlong.adapter.CLPointsMallAdapter;
import com.zenlator.changlong.appwidget.circle.CircleImageView;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.LinkGroupData;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.appwidget.themes.theme.ThemeClass;
import com.zenlator.changlong.appwidget.themes.theme.ThemeEventCallback;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLMyselfTaskListViewEntity;
import com.zenlator.changlong.entity.CLNavEntity;
import com.zenlator.changlong.entity.CLPointsHotProductClassificationEntity;
import com.zenlator.changlong.entity.CLPointsMallNewContent;
import com.zenlator.changlong.entity.CLPointsMallNewWrapper;
import com.zenlator.changlong.entity.CLPointsProductEntityNew;
import com.zenlator.changlong.entity.CLPointsUserInfoEntity;
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongVIPCenterEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.ScreenUtil;

import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.widget.RefreshLoadingHeader;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.home.ThemeFactory;
import app.res.DrawableIds2;
import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CLPointsMallActivity extends BaseActivity {
    /**
     * Pull-to-refresh container around the whole list. Every response callback calls
     * refreshComplete on it, so whichever request finishes closes the refresh header.
     */
    private PtrClassicFrameLayout ptrFrame;
    /**
     * Outer two-column staggered list. Its adapter's header view carries everything on the page
     * except the hot products, which are the adapter's own items.
     */
    private RecyclerView mallRecycler;
    /**
     * Backed by hotProductList. initHeaderViews attaches the header and the slogan footer to it,
     * and hotListCallback swaps in emptyMallView as a footer.
     */
    private CLPointsMallAdapter mallAdapter;
    /**
     * Shown by mallCallback when the page request returns a code other than "0" or "888888".
     * onClick treats a tap on it as a retry and starts a refresh.
     */
    private RelativeLayout loadingEmptyLayout;
    /**
     * Comes either from the "VIPUser" intent extra or from applyCustomerDetail. When it is set,
     * its points, membership, avatar, name and password flag override the user info in
     * mallWrapper.
     */
    private ChimelongVIPCenterEntity.User vipUser;
    private String title;
    /**
     * Parsed page payload. Besides the content string that becomes mallContent, it supplies the
     * nav items for the menu and the user info for the header card.
     */
    private CLPointsMallNewWrapper mallWrapper;
    private CLPointsMallNewContent mallContent;

    /*  PointMallHeaderView*/
    private View headerView;
    /**
     * Tapping the avatar opens login, but only when there is no local user (see onClick).
     */
    private CircleImageView head_img;
    private TextView user_name_text;
    private TextView integral_text;
    /**
     * Opens the redeem-rules copy only after mallWrapper holds user info. The click is tracked
     * either way.
     */
    private TextView exchange_rule_text;
    private TextView integral_info_text;
    /**
     * Made visible by refreshTaskEntry only when the earn-points task list is non-empty, and
     * hidden by bindUserInfo when logged out.
     */
    private TextView earn_points_text;
    private LinearLayout user_info_layout;
    /**
     * Shown instead of user_info_layout when ChimelongApp.hasLocalUser is false. A tap opens
     * LoginActivity for result.
     */
    private LinearLayout no_login_layout;
    private TextView login_msg_text;
    private TextView login_member_text;

    /**
     * Host for the entry image theme. loadEntryTheme empties it before each add, so refreshes do
     * not stack theme views.
     */
    private LinearLayout recommendLayout;
    /**
     * Title blocks of the two product sections. updateFlashSaleVisibility and
     * updateHotSaleVisibility hide them whenever their product list is empty.
     */
    private LinearLayout flashSaleTitleLayout;
    private LinearLayout hotTitleLayout;
    private TextView flashSaleTitleText;
    private TextView flashSaleContentText;
    private TextView hotTitleText;
    private TextView hotContentText;
    /**
     * Banner carousel inside the header view. It auto-turns every 5000 ms only when it has more
     * than one page.
     */
    protected ConvenientBanner bannerView;

    /**
     *  分类
     */
    private ViewPager menuPager;
    /**
     * Holds one dot per menu page. bindMenu adds dots only when there is more than one page, and
     * menuPageListener marks the current one.
     */
    private LinearLayout pagerIndicator;

    /**
     * Footer put on mallAdapter when the hot product request returns nothing.
     */
    private View emptyMallView;
    /**
     * Registered in onCreate and unregistered in onDestroy. Any broadcast it receives restarts the
     * refresh.
     */
    private VipCenterStatusReceiver vipCenterReceiver;

    /**
     * 积分秒杀 start
     */
    private RecyclerView flashSaleIntervalRecycler;
    /**
     * Flash-sale products, laid out as a grid inside the header. Its vertical scrolling is
     * disabled, so only the outer list scrolls.
     */
    private RecyclerView flashSaleRecycler;
    private RecyclerView hotIntervalRecycler;
    /**
     * Placeholders shown when a chosen chip yields no products. They are hidden again when
     * products arrive or when a section has nothing to request.
     */
    private View emptyFlashSale;
    private View emptyHot;
    /**
     * Chip adapters for the two sections. Each holds its class list by reference and reports taps
     * to selectFlashClass or selectHotClass.
     */
    private CLPointIntervalAdapter flashSaleIntervalAdapter;
    private CLPointIntervalAdapter hotIntervalAdapter;
    /**
     * Adapter for the flash-sale grid, backed by flashProductList.
     */
    private CLPointsMallAdapter flashSaleAdapter;
    /**
     * Chip currently marked selected in each row. It is kept so the previous chip can be unmarked
     * when another is picked.
     */
    private CLPointsHotProductClassificationEntity selectedFlashClass;
    private CLPointsHotProductClassificationEntity selectedHotClass;
    /**
     * These lists are handed to adapters at construction and later changed only in place (clear
     * and addAll). The adapters therefore see new data after a notify call, with no new adapter
     * needed.
     */
    private List flashClassList = new ArrayList<>();
    private List flashProductList = new ArrayList<>();
    private List hotClassList = new ArrayList<>();
    /**
     * Also the data list of mallAdapter, so changing it changes the outer list's items.
     */
    private List hotProductList = new ArrayList<>();

    /**
     * Passed to bannerView.setPages in initBanner. extractBannerImages clears and refills this
     * same list rather than replacing it.
     */
    protected List<String> bannerImages = new ArrayList<>();


    /**
     * Attached in bindListeners. Both listeners forward to methods that resolve the product and
     * open its detail page.
     */
    private final BaseQuickAdapter.OnItemClickListener flashItemClickListener
            = (adapter, view, position) -> onFlashItemClick(adapter, view, position);

    private final BaseQuickAdapter.OnItemClickListener hotItemClickListener
            = (adapter, view, position) -> onHotItemClick(adapter, view, position);

    /**
     * Handles the customer-detail request. On code "0" it parses the data and merges it into
     * vipUser; any other code only ends the refresh indicator.
     */
    final private ResponseCallback customerDetailCallback = new ResponseCallback(getHostActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            ptrFrame.refreshComplete();

            String code = responseEntity.code;
            if ("0".equals(code)) {
                ChimelongCustomerDetailEntity customerDetailEntity = JsonUtils.parseObject(responseEntity.data, ChimelongCustomerDetailEntity.class);
                applyCustomerDetail(customerDetailEntity);
            }
        }
    };

    /**
     * Handles the page-content request started by each refresh.
     */
    private ResponseCallback mallCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            ptrFrame.refreshComplete();

            String code = responseEntity.code;
            if ("0".equals(code)) {
                // The wrapper's content field holds another JSON document, so it is parsed a
                // second time into mallContent.
                CLPointsMallActivity.this.mallWrapper = JsonUtils.parseObject(responseEntity.data, CLPointsMallNewWrapper.class);
                CLPointsMallActivity.this.mallContent = JsonUtils.parseObject(CLPointsMallActivity.this.mallWrapper.getContent(), CLPointsMallNewContent.class);
                // Nothing is rebound when the content does not parse, and the views keep whatever
                // they showed before.
                if (mallContent != null) {
                    bindFlashSale();
                    bindHotSale();
                    // bindContent runs last and is the step that makes mallRecycler visible.
                    bindContent();
                }
            } else if ("888888".equals(code)) {
                Toast.makeText(CLPointsMallActivity.this.context, responseEntity.message, Toast.LENGTH_SHORT).show();
                // For this code, the response data is opened as a web page from this activity
                // after the message is shown.
                LinkRouter.openWebFromActivity(responseEntity.data, CLPointsMallActivity.this);
                return;
            } else {
                // Any other non-zero code shows the server message and swaps the list for the
                // retry layout.
                Toast.makeText(CLPointsMallActivity.this.context, responseEntity.message, Toast.LENGTH_SHORT).show();
                loadingEmptyLayout.setVisibility(View.VISIBLE);
                mallRecycler.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Each new page request first hides the retry layout, so a retry clears the earlier
            // error view.
            loadingEmptyLayout.setVisibility(View.GONE);
        }
    };


    /**
     * Receives flash-sale products, both for the first chip and fixed list from bindFlashSale and
     * for later chip taps.
     */
    final private ResponseCallback flashSaleCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.log("========", "积分秒杀：FlashSalesCallback= " + responseEntity.data);
            ptrFrame.refreshComplete();

            String code = responseEntity.code;
            if ("0".equals(code)) {
                List productList = (List) JsonUtils.fromJsonType(responseEntity.data,
                        new TypeToken<List<CLPointsProductEntityNew>>(){}.getType());
                // With chips present, an empty result shows the placeholder under the chip row and
                // leaves the section title up. With no chips, the title visibility is recomputed
                // from flashProductList.
                if (productList == null || productList.isEmpty()) {
                    flashSaleRecycler.setVisibility(View.GONE);
                    if (flashClassList.isEmpty()) {
                        updateFlashSaleVisibility();
                    } else {
                        emptyFlashSale.setVisibility(View.VISIBLE);
                    }
                } else {
                    flashSaleRecycler.setVisibility(View.VISIBLE);
                    emptyFlashSale.setVisibility(View.GONE);
                    // Refilled in place because flashSaleAdapter holds this list object.
                    flashProductList.clear();
                    flashProductList.addAll(productList);
                    flashSaleAdapter.notifyDataSetChanged();
                    updateFlashSaleVisibility();
                }

            }

        }
    };


    /**
     * Receives hot products. They become the outer list's own items.
     */
    final private ResponseCallback hotListCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.log("========", "热门兑换：HotListCallback= " + responseEntity.data);
            ptrFrame.refreshComplete();

            String code = responseEntity.code;
            if ("0".equals(code)) {
                List productList = (List) JsonUtils.fromJsonType(responseEntity.data,
                        new TypeToken<List<CLPointsProductEntityNew>>(){}.getType());
                // Removes every footer, including the slogan footer from initHeaderViews, before
                // the empty view may be added back.
                mallAdapter.removeAllFooterView();
                if (productList == null || productList.isEmpty()) {
                    // The empty footer goes in and the old products are cleared, so only the
                    // header and the empty view remain in the outer list.
                    mallAdapter.addFooterView(emptyMallView);
                    hotProductList.clear();
                    mallAdapter.notifyDataSetChanged();
                    if (hotClassList.isEmpty()) {
                        updateHotSaleVisibility();
                    } else {
                        emptyHot.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Refilled in place because mallAdapter holds this list object.
                    hotProductList.clear();
                    hotProductList.addAll(productList);
                    mallAdapter.notifyDataSetChanged();
                    emptyHot.setVisibility(View.GONE);
                    updateHotSaleVisibility();
                }

            }

        }
    };


    /**
     * Builds a VIP user from the customer detail (with its picture), fills the name, membership and
     * password flags from the first locally stored user when one exists, and then rebinds the
     * header. The tier object is dereferenced directly, so it must be present in the response.
     */
    private void applyCustomerDetail(ChimelongCustomerDetailEntity customerDetailEntity) {
        vipUser = new ChimelongVIPCenterEntity.User();
        vipUser.setHead_img(customerDetailEntity.getProfilePicture());
        vipUser.setIntegral_number("" + customerDetailEntity.getIntegralAvailable());
        vipUser.setMember_card_type(customerDetailEntity.getMemberTier().getName());
        vipUser.setGrowth_number("" + customerDetailEntity.getGrowthValue());
        vipUser.setLevel_date(customerDetailEntity.getMemberTier().getEffectiveDate());

        ChimelongUserEntity chimelongUserEntity =
                DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (chimelongUserEntity != null) {
            // Membership is 1 when the stored user has a non-empty member code and 0 otherwise.
            // The other four values are copied unchanged from the stored record.
            vipUser.setIs_member(StringUtils.isNotEmpty(chimelongUserEntity.getMemberCode()) ? 1 : 0);
            vipUser.setIsCompleted(chimelongUserEntity.getIsCompleted());
            vipUser.setIs_equal(chimelongUserEntity.getNeedFillInfo());
            vipUser.setName(chimelongUserEntity.getName());
            vipUser.setIs_setPassword(chimelongUserEntity.getIs_setPassword());
        }

        bindUserInfo();
    }

    /**
     * Casts each element to DataListDTO and collects its image URL in list order, so banner page i
     * matches mallContent.getDataList().get(i) in onBannerClick and the flip tracking.
     */
    private List extractBannerImages(List bannerList) {
        bannerImages.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            CLPointsMallNewContent.DataListDTO bannerItem = (CLPointsMallNewContent.DataListDTO)bannerList.get(i);
            bannerImages.add(bannerItem.getImageUrl());
        }
        return bannerImages;
    }

    /*
     * 刷新待完成任务入口的显示逻辑
     */
    private void refreshTaskEntry() {
        // Runs only for a logged-in user with a current user object. The response toggles the
        // earn-points entry. A non-"0" code leaves it unchanged.
        if (ChimelongApp.hasLocalUser && ChimelongApp.currentUser != null) {
            final String memberCode = ChimelongApp.currentUser.getMemberCode();
            final String phone = ChimelongApp.currentUser.getMobile();
            ChimelongApp.dataApi.findEarnPointTasks(memberCode, phone, new ResponseCallback(this) {
                        @Override
                        public void onResponse(ChimelongResponseEntity responseEntity) {
                            if (TextUtils.equals(responseEntity.code, "0")) {
                                List<CLMyselfTaskListViewEntity> taskList = (List<CLMyselfTaskListViewEntity>) JsonUtils.fromJsonType(responseEntity.data,
                                        new TypeToken<List<CLMyselfTaskListViewEntity>>(){}.getType());
                                if (taskList != null && !taskList.isEmpty()) {
                                    earn_points_text.setVisibility(View.VISIBLE);
                                } else {
                                    earn_points_text.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Runs after a successful login result. A need-fill-info flag of 1 on the first stored user
     * opens the improve-info dialog.
     */
    private void checkFillInfo() {
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity.getNeedFillInfo() == 1) {
            showImproveInfoDialog();
        }
    }

    /**
     * Sends a named analytics action, adding member_id (null mapped to empty) when a current user
     * exists.
     */
    private void trackEvent(String eventName) {
        HParams params = new HParams();
        if (ChimelongApp.currentUser != null) {
            params.setParams("member_id", StringUtils.nullToEmpty(ChimelongApp.currentUser.getMember_id()));
        }
        AnalyticsHelper.onActionWithParams(this.context, eventName, params);
    }

    /**
     * Page-view event. For a logged-in user the phone goes through StringUtils.md5 and
     * StringUtils.sha256, and each result is prefixed with the country code and an underscore.
     */
    private void trackPageView() {
        HParams params = new HParams();
        String phone;
        if (ChimelongApp.currentUser != null) {
            String countryCode = ChimelongApp.currentUser.getCountryCode();
            phone = ChimelongApp.currentUser.getMobile();
            String member_id = ChimelongApp.currentUser.getMember_id();
            params.setParams("mobile_number", countryCode + "_" + StringUtils.md5(phone));
            params.setParams("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(phone));
            params.setParams("member_id", StringUtils.nullToEmpty(member_id));
        }
        AnalyticsHelper.onActionWithParams(this.context, "app_points_index_pv", params);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-turning while hidden. onResume starts it again when there is more than one
        // banner page.
        this.bannerView.stopTurning();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so getTitleText returns the final title from
        // the start. The default title is used when the extra is missing or empty.
        this.title = this.getIntent().getStringExtra("title");
        this.vipUser = (ChimelongVIPCenterEntity.User)this.getIntent().getSerializableExtra("VIPUser");
        if (StringUtils.isEmpty(this.title)) {
            this.title = "积分商城";
        }

        super.onCreate(savedInstanceState);
        registerVipReceiver();
        // With no VIPUser extra, details are fetched here; with one, onResume fetches them. After
        // applyCustomerDetail sets vipUser, every later resume of a logged-in user fetches again.
        if (this.vipUser == null && ChimelongApp.hasLocalUser) {
            fetchCustomerDetail();
        }
        this.trackPageView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vipCenterReceiver != null) {
            // Matches registerVipReceiver. The null check covers the case where registration never
            // ran.
            this.unregisterReceiver(vipCenterReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent resets the title to the default and writes it to the base class's
        // headTextView. The new intent's extras are not read.
        this.title = "积分商城";
        this.headTextView.setText("积分商城");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.vipUser != null && ChimelongApp.hasLocalUser) {
            fetchCustomerDetail();
        }

        // Turning restarts only when the banner already holds more than one page. Before the first
        // content bind it holds none.
        if (this.bannerView != null && this.bannerView.getmDatas().size() > 1) {
           this.bannerView.startTurning(5000L);
        }
    }


    /*Banner*/
    protected void bindBanner() {
        List<CLPointsMallNewContent.DataListDTO> imageList = this.mallContent.getDataList();
        if (imageList != null && imageList.size() > 0) {
            if (imageList.size() > 1) {
                this.bannerView.startTurning(5000L);
            } else if (imageList.size() == 1) {
                this.bannerView.setPointViewVisible(false);
            }

            bannerImages = extractBannerImages(imageList);
            this.bannerView.notifyDataSetChanged();
        }
    }

    /**
     * Results go to customerDetailCallback, which ends the refresh indicator and rebinds the
     * header card.
     */
    private void fetchCustomerDetail() {
        ChimelongApp.dataApi.getCustomerDetail(customerDetailCallback);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_points_mall;
    }

    @Override
    public int getBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Two-column spacing: 20 dp at the outer edge and half of 22 dp (11 dp) on the inner side. For
     * example, left column = left 20, right 11 and right column = left 11, right 20, so the
     * columns are 22 dp apart.
     */
    private RecyclerView.ItemDecoration createStaggeredDecoration(final boolean isIntegralMall) {
        return new RecyclerView.ItemDecoration() {
            int EDGE_SPACE = ScreenUtil.dpToPx(CLPointsMallActivity.this.context, (float) 20);
            int INNER_SPACE = ScreenUtil.dpToPx(CLPointsMallActivity.this.context, (float) 22);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                int position = layoutParams.getViewAdapterPosition();
                // In the outer list, adapter position 0 is the header and gets no offset unless
                // isIntegralMall is true. The flash grid passes true because its position 0 is a
                // real product.
                if (position != 0 || isIntegralMall) {
                    StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams =
                            (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    boolean isLeft = staggeredLayoutParams.getSpanIndex() == 0;
                    if (isLeft) {
                        outRect.left = EDGE_SPACE;
                        outRect.right = INNER_SPACE / 2;
                    } else {
                        outRect.left = INNER_SPACE / 2;
                        outRect.right = EDGE_SPACE;
                    }
                }

            }
        };
    }


    private void initHeaderViews() {
        // Requires mallAdapter from initViews, since the inflated header is attached to it below.
        this.headerView = View.inflate(context, ResourceLayouts.hander_view_points_mall, null);
        this.bannerView = (ConvenientBanner) this.headerView.findViewById(ViewIds.convenientBanner);

        this.menuPager = (ViewPager) this.headerView.findViewById(ViewIds.view_pager_menu);
        this.pagerIndicator = (LinearLayout) this.headerView.findViewById(ViewIds.view_pager_indicate);
        this.menuPager.addOnPageChangeListener(this.menuPageListener);

        this.recommendLayout = (LinearLayout) this.headerView.findViewById(ViewIds.lltRecommend);

        this.flashSaleTitleLayout = (LinearLayout) this.headerView.findViewById(ViewIds.flash_sale_title_layout);
        this.hotTitleLayout = (LinearLayout) this.headerView.findViewById(ViewIds.hot_title_layout);
        this.flashSaleTitleText = (TextView) this.headerView.findViewById(ViewIds.tvFlashSaleTitle);
        this.flashSaleContentText = (TextView) this.headerView.findViewById(ViewIds.tvFlashSaleContent);
        this.hotTitleText = (TextView) this.headerView.findViewById(ViewIds.tvHotTitle);
        this.hotContentText = (TextView) this.headerView.findViewById(ViewIds.tvHotContent);

        // Attached before the remaining views are looked up. Lookups use headerView, so the order
        // does not affect them.
        this.mallAdapter.addHeaderView(this.headerView);

        this.head_img = (CircleImageView)this.headerView.findViewById(ViewIds.head_img);
        this.user_name_text = (TextView)this.headerView.findViewById(ViewIds.user_name_text);
        this.integral_text = (TextView)this.headerView.findViewById(ViewIds.integral_text);
        this.exchange_rule_text = (TextView)this.headerView.findViewById(ViewIds.exchange_rule_text);
        this.integral_info_text = (TextView)this.headerView.findViewById(ViewIds.integral_info_text);
        this.earn_points_text = (TextView)this.headerView.findViewById(ViewIds.earn_points_text);
        this.user_info_layout = (LinearLayout)this.headerView.findViewById(ViewIds.user_info_layout);
        this.no_login_layout = (LinearLayout)this.headerView.findViewById(ViewIds.no_login_layout);
        this.login_msg_text = (TextView)this.headerView.findViewById(ViewIds.login_msg_text);
        this.login_member_text = (TextView)this.headerView.findViewById(ViewIds.login_member_text);

        // 积分秒杀
        this.flashSaleIntervalRecycler = (RecyclerView)this.headerView.findViewById(ViewIds.recycler_view_flash_sale_point_interval);
        this.flashSaleRecycler = (RecyclerView)this.headerView.findViewById(ViewIds.recycler_view_flash_sale);
        this.emptyFlashSale = this.headerView.findViewById(ViewIds.empty_flash_sale);
        this.emptyHot = this.headerView.findViewById(ViewIds.empty_hot);
        this.hotIntervalRecycler = (RecyclerView)this.headerView.findViewById(ViewIds.recycler_view_point_interval);

        // Horizontal chip row. Vertical scrolling is turned off so vertical drags reach the outer
        // list.
        flashSaleIntervalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        flashSaleIntervalRecycler.addItemDecoration(createLinearDecoration());
        // A chip tap marks that chip and requests its product list.
        this.flashSaleIntervalAdapter = new CLPointIntervalAdapter(this.flashClassList, (data) -> {
            selectFlashClass((CLPointsHotProductClassificationEntity) data);
        });

        this.flashSaleIntervalRecycler.setAdapter(this.flashSaleIntervalAdapter);

        // Two-column grid nested in the header. Vertical scrolling is disabled so the outer list
        // scrolls the whole page.
        this.flashSaleRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        this.flashSaleRecycler.addItemDecoration(createStaggeredDecoration(true));
        this.flashSaleAdapter = new CLPointsMallAdapter(this.flashProductList);
        this.flashSaleRecycler.setAdapter(this.flashSaleAdapter);


        this.hotIntervalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        hotIntervalRecycler.addItemDecoration(createLinearDecoration());
        this.hotIntervalAdapter = new CLPointIntervalAdapter(this.hotClassList, (data) -> {
            selectHotClass((CLPointsHotProductClassificationEntity) data);
        });

        this.hotIntervalRecycler.setAdapter(this.hotIntervalAdapter);

        // All five views route to onClick, which tells them apart by id.
        exchange_rule_text.setOnClickListener(this);
        integral_info_text.setOnClickListener(this);
        earn_points_text.setOnClickListener(this);
        no_login_layout.setOnClickListener(this);
        head_img.setOnClickListener(this);

        // Slogan footer under the hot products. hotListCallback removes it along with other
        // footers.
        View sloganView = View.inflate(context, ResourceLayouts.cl_slogan_view, null);
        this.mallAdapter.addFooterView(sloganView);
    }


    /**
     * Must run after the list, header and retry layout exist, because it schedules an auto-refresh
     * whose callbacks touch all of them.
     */
    private void initRefresh() {
        this.ptrFrame = (PtrClassicFrameLayout)this.findViewById(ViewIds.rotate_header_web_view_frame);
        this.ptrFrame.setLastUpdateTimeRelateObject(this);
        this.ptrFrame.disableWhenHorizontalMove(true);
        RefreshLoadingHeader refreshLoadingHeader = new RefreshLoadingHeader(this.context);
        this.ptrFrame.setHeaderView(refreshLoadingHeader);
        this.ptrFrame.addPtrUIHandler(refreshLoadingHeader);
        this.ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each refresh re-checks the earn-points tasks and reloads the page content. The
                // section product lists follow from the content callback.
                refreshTaskEntry();
                requestMallData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when mallRecycler cannot scroll further up, so pulling
                // mid-list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, CLPointsMallActivity.this.mallRecycler, header);
            }

            public void onPositionChanged(PtrFrameLayout frame, float offset) {

            }
        });
        // Pull resistance 1.7, refresh threshold at 1.2 header heights, and the header kept open
        // while loading. Pull-to-refresh false means the refresh fires on release rather than on
        // reaching the threshold.
        this.ptrFrame.setResistance(1.7F);
        this.ptrFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        this.ptrFrame.setDurationToClose(200);
        this.ptrFrame.setDurationToCloseHeader(1500);
        this.ptrFrame.setPullToRefresh(false);
        this.ptrFrame.setKeepHeaderWhenRefresh(true);
        // Delayed by 100 ms and posted on the frame, so the first refresh starts after the view
        // has been attached and laid out.
        this.ptrFrame.postDelayed(new Runnable() {
            public void run() {
                autoRefresh();
            }
        }, 100L);
    }

    /**
     * Clears the previous chip's flag first, so at most one chip in the row is marked, and redraws
     * the row before requesting the products.
     */
    private void selectFlashClass(CLPointsHotProductClassificationEntity classInfo) {
        if (selectedFlashClass != null) {
            selectedFlashClass.setSelect(false);
        }

        selectedFlashClass = classInfo;
        classInfo.setSelect(true);
        flashSaleIntervalAdapter.notifyDataSetChanged();

        ChimelongApp.dataApi.getPointProductList(flashSaleCallback, classInfo.getProductList());
    }


    /**
     * Same steps as selectFlashClass, for the hot row. Results replace the outer list's items
     * through hotListCallback.
     */
    private void selectHotClass(CLPointsHotProductClassificationEntity classInfo) {
        if (selectedHotClass != null) {
            selectedHotClass.setSelect(false);
        }

        selectedHotClass = classInfo;
        classInfo.setSelect(true);
        hotIntervalAdapter.notifyDataSetChanged();

        ChimelongApp.dataApi.getPointProductList(hotListCallback, classInfo.getProductList());
    }


    /**
     * Binds the banner to bannerImages with one BannerImageHolder per page. Clicks go to
     * onBannerClick.
     */
    protected void initBanner() {
        this.bannerView.setPages(() -> {
            return this.createBannerHolder();
        }, this.bannerImages).setOnItemClickListener(this.bannerItemClickListener);
        this.bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int v1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only swipes made by touch are tracked, using offsetCurrentItem to look up the
                // banner title. Clearing the flag after each selection keeps automatic turns out
                // of the analytics.
                if (bannerView.isTouch) {
                    HParams params = new HParams();
                    params.setParams("app_open_top_banner_name", StringUtils.nullToEmpty(mallContent.getDataList().get(bannerView.offsetCurrentItem).getTitle()));
                    AnalyticsHelper.onActionWithValue(CLPointsMallActivity.this.context, "app_points_mall_index_top_banner_flip", 1, params);
                }
                bannerView.isTouch = false;
            }
        });

    }

    /**
     * 入口模块
     */
    private void loadEntryTheme() {
        // Wraps the entry image and its hot areas as a "simple-image" theme. Each call replaces
        // the theme view in recommendLayout.
        recommendLayout.removeAllViews();
        SimpleImageTheme simpleImageTheme = new SimpleImageTheme();
        simpleImageTheme.setHotArea(mallContent.getEntryImageHotAreaAPP());
        simpleImageTheme.setImageUrl(mallContent.getEntryImageUrlAPP());
        simpleImageTheme.setOriginImageWidth(mallContent.getOriginImageWidth());
        simpleImageTheme.setOriginImageHeight(mallContent.getOriginImageHeight());
        // JSON.toJSON turns the theme model into a JSON structure, and its toString gives the text
        // stored as the group's content.
        Object dataContent = JSON.toJSON(simpleImageTheme);

        LinkGroupData linkGroupData = new LinkGroupData();
        linkGroupData.setGroupType("simple-image");
        linkGroupData.setContent(dataContent.toString());
        // The theme type is chosen from the group type string, here "simple-image".
        ThemeClass themeClass = ThemeFactory.createTheme(linkGroupData.getGroupType());
        themeClass.setThemeData(linkGroupData);
        // Theme events arrive with the theme that raised them; the outer themeClass is passed
        // along as the first-level fallback.
        themeClass.addToParentView(recommendLayout, ChimelongApp.screenWidth, (ownerTheme, eventType, data) -> {
            onEntryThemeEvent(themeClass, ownerTheme, eventType, data);
        });
    }


    private void registerVipReceiver() {
        IntentFilter vipFilter = new IntentFilter();
        vipFilter.addAction("action.vipcenterstatus");
        this.vipCenterReceiver = new CLPointsMallActivity.VipCenterStatusReceiver();
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps cannot
        // deliver this action to it. Older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.vipCenterReceiver, vipFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.vipCenterReceiver, vipFilter);
        }
    }

    /**
     * Shared by both product grids. A null product does nothing. Otherwise it opens the page
     * chosen for the product type and then logs the click.
     */
    private void openProductDetail(CLPointsProductEntityNew pointsProduct) {
        if (pointsProduct == null) {
            return;
        }

        Intent intent = LinkRouter.buildPointProductIntent(this, pointsProduct.getProductType());
        // The product code goes in under both "single_id" and "productCode". The extras also flag
        // a points product from the member-exchange page.
        intent.putExtra("single_id", pointsProduct.getProductCode());
        intent.putExtra("productCode", pointsProduct.getProductCode());
        intent.putExtra("restaurant_type", pointsProduct.getProductType());
        intent.putExtra("from_page", "member_exchange");
        intent.putExtra("is_point", 1);
        intent.putExtra("company_id", pointsProduct.getCompanyCode());
        this.startActivity(intent);

        // track
        TrackUtils.showToastMessage(pointsProduct.getClick());

        HParams params = new HParams();
        params.setParams("company_name", StringUtils.nullToEmpty(pointsProduct.getCompanyName()));
        params.setParams("company_code", StringUtils.nullToEmpty(pointsProduct.getCompanyCode()));
        params.setParams("product_name", StringUtils.nullToEmpty(pointsProduct.getProductName()));
        params.setParams("product_type", StringUtils.nullToEmpty(pointsProduct.getProductType()));
        params.setParams("product_code", StringUtils.nullToEmpty(pointsProduct.getProductCode()));
        params.setParams("product_points", StringUtils.formatIntLogged(pointsProduct.getPointNum()));
        AnalyticsHelper.onActionWithValue(context, "app_points_mall_index_hot_product_click", 1, params);
    }

    /**
     * Every theme event is tracked before its type is checked. Only ThemeOpenEventLinkData acts:
     * without a local user it opens the VIP center, otherwise it dispatches the link.
     */
    private void onEntryThemeEvent(ThemeClass firstLevelTheme, ThemeClass mSecondLevelTheme,
                                   ThemeEventCallback.ThemeEventType type, LinkData linkData) {

        trackEvent("app_points_index_jingang_bar_click");

        switch (type) {
            case ThemeOpenEventLinkData:
                if (!ChimelongApp.hasLocalUser) {
                    LinkRouter.openVipCenterForResult(this);
                    return;
                }
                if (linkData != null) {
                    LogUtils.log("=====", "LinkData  title = " + linkData.getTitle()
                            + "  name = " + linkData.getName()
                            + "  type = " + linkData.getType());

                    // The second-level theme that raised the event is preferred. The entry theme
                    // is used when it is null.
                    ThemeClass targetTheme = mSecondLevelTheme != null ? mSecondLevelTheme : firstLevelTheme;
                    LinkRouter.dispatchLinkData(this.getHostActivity(), linkData, targetTheme, null);
                }
                break;
        }
    }

    /**
     * Forwards the banner page index to onBannerClick.
     */
    protected com.bigkoo.convenientbanner.listener.OnItemClickListener bannerItemClickListener
            = (position) -> {onBannerClick(position);};

    private void onFlashItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions here index the flash grid's own list, so the item comes from flashSaleAdapter.
        openProductDetail(flashSaleAdapter.getItem(position));
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The hot grid's items are mallAdapter's own data, so the item is taken from mallAdapter.
        openProductDetail(mallAdapter.getItem(position));
    }

    private void onBannerClick(int position) {
        // The click index lines up with the banner list because extractBannerImages kept the data
        // list order.
        CLPointsMallNewContent.DataListDTO bannerItem = this.mallContent.getDataList().get(position);
        LinkRouter.jumpToLinkData(this, bannerItem.getSwiperLinkData());
        trackEvent("app_points_index_banner_click");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the login launched from onClick. Only RESULT_OK goes on to the
        // fill-info check.
        if (resultCode == RESULT_OK && requestCode == 200) {
            this.checkFillInfo();
        }

    }

    /**
     * Chip-row spacing: 20 dp before the first chip, 12 dp between chips and 20 dp after the last.
     * For example, three chips give 20 | A | 12 | B | 12 | C | 20. A single chip gets 20 dp on
     * both sides.
     */
    private RecyclerView.ItemDecoration createLinearDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int currentPostion = parent.getChildAdapterPosition(view);
                if (currentPostion == 0) {
                    outRect.left = getResources().getDimensionPixelOffset(Dimens.dp_20);
                }

                if (currentPostion < parent.getAdapter().getItemCount() - 1) {
                    outRect.right = getResources().getDimensionPixelOffset(Dimens.dp_12);
                } else {
                    outRect.right = getResources().getDimensionPixelOffset(Dimens.dp_20);
                }

            }
        };
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == ViewIds.exchange_rule_text) {
            // The rules page opens only once page data with user info has loaded. The tracking
            // call below runs regardless.
            if (this.mallWrapper != null && this.mallWrapper.getUser_info() != null) {
                Intent intent = new Intent(this, CopywritingDetailActivity.class);
                intent.putExtra("configCode", "state_redeem");
                this.startActivity(intent);
            }

            trackEvent("app_points_index_points_rules_click");
        } else if (id == ViewIds.integral_info_text) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongIntegralListActivity.class);
            intent.putExtra("title", "积分明细");
            this.startActivity(intent);

            trackEvent("app_points_index_points_detail_click");
        } else if (id == ViewIds.earn_points_text) {
            LinkRouter.openEarnPoints(this);
            trackEvent("app_points_index_earn_points_click");
        } else {
            // Login prompt and avatar fall into the else-if branch, which opens login only when
            // logged out. The retry layout restarts the refresh. Other ids do nothing here.
            if (id != ViewIds.no_login_layout && id != ViewIds.head_img) {
                if (id == ViewIds.loading_empty_layout) {
                    this.ptrFrame.autoRefresh();
                }

            } else if (!ChimelongApp.hasLocalUser) {
                Intent intent = new Intent(this.context, LoginActivity.class);
                // The result comes back through onActivityResult.
                this.startActivityForResult(intent, 200);
            }
        }
    }

    @Override
    public String getTitleText() {
        return this.title;
    }

    private void showImproveInfoDialog() {
        // The two callbacks open the ID-card notice sheet and the gift-credited dialog.
        ImproveInfoDialog d = new ImproveInfoDialog(this,
                () -> {
                    showIdCardNoticeDialog();
                },
                () -> {
                    showGiftCreditedDialog();
                }
        );
        d.show();
    }

    private void autoRefresh() {
        this.ptrFrame.autoRefresh();
    }

    private void showIdCardNoticeDialog() {
        BottomNoticeDialog.buildIdCardNotice(this).show();
    }

    private void showGiftCreditedDialog() {
        GiftCreditedDialog d = new GiftCreditedDialog(this);
        d.show();
    }

    private BannerImageHolder createBannerHolder() {
        return new BannerImageHolder(CLPointsMallActivity.this.context);
    }

    //Menu Pager 滑动监听
    private ViewPager.OnPageChangeListener menuPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (pagerIndicator != null) {
                int count = pagerIndicator.getChildCount();
                for (int i = 0; i < count; ++i) {
                    ImageView v = (ImageView) pagerIndicator.getChildAt(i);
                    if (position == i) {
                        v.setImageResource(DrawableIds2.icon_menu_introduce_selected);
                    } else {
                        v.setImageResource(DrawableIds2.icon_menu_introduce_def);
                    }

                }
            }
        }
    };

    @Override
    public void initViews() {
        // The top spacer is sized to the status bar height, since the bar color is transparent and
        // content draws under it.
        int barH = ScreenUtil.getStatusBarHeight(this);
        View topSpace = findViewById(ViewIds.status_bar_space);
        ViewGroup.LayoutParams lp = topSpace.getLayoutParams();
        lp.height = barH;
        this.mallRecycler = (RecyclerView)this.findViewById(ViewIds.recycler_view_points_mall);
        // Outer list, built before initHeaderViews because the header and footer are attached to
        // mallAdapter.
        this.mallRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.mallRecycler.addItemDecoration(this.createStaggeredDecoration(false));
        this.mallAdapter = new CLPointsMallAdapter(this.hotProductList);
        this.mallRecycler.setAdapter(this.mallAdapter);

        // Inflated here so hotListCallback can add it as a footer later.
        this.emptyMallView = LayoutInflater.from(context).inflate(ResourceLayouts.empty_point_mall_product, null, false);
        this.initHeaderViews();
        this.initBanner();
        // Looked up before initRefresh, whose first refresh runs mallCallback.onStart and hides
        // this layout.
        this.loadingEmptyLayout = (RelativeLayout)this.findViewById(ViewIds.loading_empty_layout);
        this.initRefresh();
    }

    @Override
    public void bindListeners() {
        // Needs loadingEmptyLayout and both product adapters, so it relies on initViews having
        // run.
        loadingEmptyLayout.setOnClickListener(this);
        flashSaleAdapter.setOnItemClickListener(flashItemClickListener);
        mallAdapter.setOnItemClickListener(hotItemClickListener);
    }


    /**
     * Title shown only while the flash list has products.
     */
    private void updateFlashSaleVisibility() {
        if (flashProductList.isEmpty()) {
            flashSaleTitleLayout.setVisibility(View.GONE);
        }
        else {
            flashSaleTitleLayout.setVisibility(View.VISIBLE);
        }
    }


    private void updateHotSaleVisibility() {
        if (hotProductList.isEmpty()) {
            hotTitleLayout.setVisibility(View.GONE);
        }
        else {
            hotTitleLayout.setVisibility(View.VISIBLE);
        }
    }


    private void requestMallData() {
        // Requests the page content for the "Mobile" channel and "PointsMall" page. The result
        // goes to mallCallback.
        ChimelongApp.dataApi.queryWcmsPage(mallCallback, "Mobile", "PointsMall");
    }


    /**
     * Display mode 1 shows chips and preselects the first. Mode 2 hides the chips and loads the
     * fixed product list. Any other mode only updates the title texts.
     */
    private void bindFlashSale() {
        if (mallContent != null && mallContent.getHotProductFormData() != null) {
            flashSaleTitleText.setText(StringUtils.nullToEmpty(mallContent.getHotProductFormData().getHotProductTitle()));
            flashSaleContentText.setText(StringUtils.nullToEmpty(mallContent.getHotProductFormData().getHotProductCopywriting()));

            int displayMode = mallContent.getHotProductFormData().getProductDisplayMode();
            if (displayMode == 1) {
                flashClassList.clear();
                flashSaleTitleLayout.setVisibility(View.VISIBLE);
                flashSaleIntervalRecycler.setVisibility(View.VISIBLE);

                if (mallContent.getHotProductClassificationList() != null && !mallContent.getHotProductClassificationList().isEmpty()) {
                    flashClassList.addAll(mallContent.getHotProductClassificationList());
                    // The first chip is marked selected and its product list requested. The
                    // element is the same object as the first one in mallContent's classification
                    // list.
                    selectedFlashClass = (CLPointsHotProductClassificationEntity)flashClassList.get(0);
                    selectedFlashClass.setSelect(true);

                    ChimelongApp.dataApi.getPointProductList(flashSaleCallback,
                            mallContent.getHotProductClassificationList().get(0).getProductList());
                }
                else {
                    // With no chips in mode 1, products are cleared and the title set visible
                    // above is hidden again, because the flash list is now empty.
                    flashProductList.clear();
                    flashSaleAdapter.notifyDataSetChanged();
                    emptyFlashSale.setVisibility(View.GONE);
                    updateFlashSaleVisibility();
                }
                flashSaleIntervalAdapter.notifyDataSetChanged();
            }
            else if (displayMode == 2) {
                // Mode 2 empties the chip row so a chip from a previous mode-1 bind does not
                // linger.
                flashClassList.clear();
                flashSaleIntervalAdapter.notifyDataSetChanged();

                flashSaleTitleLayout.setVisibility(View.VISIBLE);
                flashSaleIntervalRecycler.setVisibility(View.GONE);

                if (mallContent.getProductList() != null && !mallContent.getProductList().isEmpty()) {
                    ChimelongApp.dataApi.getPointProductList(flashSaleCallback, mallContent.getProductList());
                }
                else {
                    flashProductList.clear();
                    flashSaleAdapter.notifyDataSetChanged();
                    emptyFlashSale.setVisibility(View.GONE);
                    updateFlashSaleVisibility();
                }
            }

        }

    }

    /**
     * Mirrors bindFlashSale with the second form data. The products land in hotProductList and
     * therefore in the outer list.
     */
    private void bindHotSale() {
        if (mallContent != null && mallContent.getHotProductFormDataSecond() != null) {
            hotTitleText.setText(StringUtils.nullToEmpty(mallContent.getHotProductFormDataSecond().getHotProductTitle()));
            hotContentText.setText(StringUtils.nullToEmpty(mallContent.getHotProductFormDataSecond().getHotProductCopywriting()));

            int displayMode = mallContent.getHotProductFormDataSecond().getProductDisplayMode();
            if (displayMode == 1) {
                hotClassList.clear();
                hotTitleLayout.setVisibility(View.VISIBLE);
                hotIntervalRecycler.setVisibility(View.VISIBLE);
                if (mallContent.getHotProductClassificationListSecond() != null && !mallContent.getHotProductClassificationListSecond().isEmpty()) {
                    hotClassList.addAll(mallContent.getHotProductClassificationListSecond());
                    // The first hot chip is preselected and its product list requested right away.
                    selectedHotClass = (CLPointsHotProductClassificationEntity)hotClassList.get(0);
                    selectedHotClass.setSelect(true);

                    ChimelongApp.dataApi.getPointProductList(hotListCallback,
                            mallContent.getHotProductClassificationListSecond().get(0).getProductList());
                }
                else {
                    // With no chips in mode 1, the outer list is emptied and the hot title hidden
                    // again.
                    hotProductList.clear();
                    mallAdapter.notifyDataSetChanged();
                    emptyHot.setVisibility(View.GONE);
                    updateHotSaleVisibility();
                }
                hotIntervalAdapter.notifyDataSetChanged();
            }
            else if (displayMode == 2) {
                // Mode 2 clears the hot chip row before hiding it.
                hotClassList.clear();
                hotIntervalAdapter.notifyDataSetChanged();

                hotTitleLayout.setVisibility(View.VISIBLE);
                hotIntervalRecycler.setVisibility(View.GONE);

                if (mallContent.getProductListSecond() != null && !mallContent.getProductListSecond().isEmpty()) {
                    ChimelongApp.dataApi.getPointProductList(hotListCallback, mallContent.getProductListSecond());
                }
                else {
                    hotProductList.clear();
                    mallAdapter.notifyDataSetChanged();
                    emptyHot.setVisibility(View.GONE);
                    updateHotSaleVisibility();
                }
            }
        }
    }


    /**
     * The header card, banner, menu and entry theme are bound before the list is shown.
     */
    private void bindContent() {
        this.bindUserInfo();
        this.bindBanner();
        this.bindMenu();
        this.loadEntryTheme();
        this.mallRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 分类菜单：页面的 nav 每页两行（十项），多于一页时显示页码点
     */
    private void bindMenu() {
        // Split into slices of ten, for example 23 nav items give pages of 10, 10 and 3 with three
        // dots. Exactly 10 items give one page and no dots, and none hides the pager.
        List navList = this.mallWrapper.getNav() == null ? new ArrayList<>() : this.mallWrapper.getNav();
        List menuGroups = new ArrayList<>();
        for (int i = 0; i < navList.size(); i += 10) {
            menuGroups.add(navList.subList(i, Math.min(i + 10, navList.size())));
        }
        this.menuPager.setAdapter(new ViewPagerMenuAdapter(menuGroups));
        this.menuPager.setVisibility(menuGroups.isEmpty() ? View.GONE : View.VISIBLE);
        this.pagerIndicator.removeAllViews();
        for (int i = 0; menuGroups.size() > 1 && i < menuGroups.size(); i++) {
            ImageView dot = new ImageView(this.context);
            dot.setImageResource(i == 0 ? DrawableIds2.icon_menu_introduce_selected : DrawableIds2.icon_menu_introduce_def);
            this.pagerIndicator.addView(dot);
        }
    }

    private void bindUserInfo() {
        // Details that arrive before the page content only update vipUser. The card is bound later
        // through bindContent.
        if (this.mallWrapper == null) {
            return;
        }
        if (this.mallWrapper.getUser_info() == null) {
            // Missing user info is replaced by an empty object, so the later reads and writes have
            // a target.
            this.mallWrapper.setUser_info(new CLPointsUserInfoEntity());
        }

        CLPointsUserInfoEntity user = this.mallWrapper.getUser_info();
        if (this.vipUser != null) {
            user.setIntegral(this.vipUser.getIntegral_number());
            user.setIs_member(this.vipUser.getIs_member());
            user.setHead_img(this.vipUser.getHead_img());
            user.setName(this.vipUser.getName());
            user.setIs_setPassword(this.vipUser.getIs_setPassword());
        }

        // The merged membership and password flags are written back to the first stored user,
        // which keeps it in step with the latest server data.
        ChimelongUserEntity chimelongUserEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (chimelongUserEntity != null) {
            chimelongUserEntity.setIs_member(user.getIs_member());
            chimelongUserEntity.setIs_setPassword(user.getIs_setPassword());
            DBUtilsHelper.updateEntity(chimelongUserEntity);
        }

        // Logged out shows the login prompt and hides the info card and both point links. Logged
        // in shows the card and the detail link; the earn-points link is left to refreshTaskEntry.
        if (!ChimelongApp.hasLocalUser) {
            no_login_layout.setVisibility(View.VISIBLE);
            login_msg_text.setText("您还没有登录哦，点击");
            login_member_text.setText("登录");
            user_info_layout.setVisibility(View.GONE);
            integral_info_text.setVisibility(View.GONE);
            earn_points_text.setVisibility(View.GONE);
        } else {
            no_login_layout.setVisibility(View.GONE);
            user_info_layout.setVisibility(View.VISIBLE);
            integral_info_text.setVisibility(View.VISIBLE);
        }

        // The default head image is the placeholder for both the loading and the error state.
        GlideImageLoader.loadWithPlaceholders(this.context, user.getHead_img(), head_img, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);
        user_name_text.setText(user.getName());
        integral_text.setText(user.getIntegral());
    }

    /**
     * Builds one page per ten-item nav slice. Each page is a five-column grid, so a full page is
     * two rows.
     */
    public class ViewPagerMenuAdapter extends PagerAdapter {
        private List menuGroups;
        public Context context;
        CLPointsMallActivity activity;

        public ViewPagerMenuAdapter(List menuGroups) {
            this.menuGroups = menuGroups;
            this.context = CLPointsMallActivity.this.context;
            this.activity = CLPointsMallActivity.this;
        }

        /**
         * A tap opens the nav item's redirect URL with its title when the URL is non-empty. The
         * tap is tracked either way.
         */
        private void onMenuItemClick(CLPointsMallActivity.CLMenuAdapter menuAdapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
            CLNavEntity item = menuAdapter.getItem(position);
            String jumpLink = item.getRedirect_url();
            if (StringUtils.isNotEmpty(jumpLink)) {
                LinkRouter.openUrlWithTitle(this.context, jumpLink, item.getTitle());
            }

            HParams params = new HParams();
            params.setParams("app_points_mall_index_top_menu_name", StringUtils.nullToEmpty(item.getTitle()));
            AnalyticsHelper.onActionWithValue(this.context, "app_points_mall_index_top_menu_click", 1, params);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View layout = View.inflate(this.context, ResourceLayouts.item_pager_grid_view, null);
            RecyclerView recyclerView = (RecyclerView)layout.findViewById(ViewIds.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 5));
            // The grid adapter is an inner class of the activity, so it is created through the
            // activity instance.
            CLPointsMallActivity.CLMenuAdapter menuAdapter = activity.new CLMenuAdapter((List)this.menuGroups.get(position));
            menuAdapter.setOnItemClickListener((baseQuickAdapter, view, index) -> {
                this.onMenuItemClick(menuAdapter, baseQuickAdapter, view, index);
            });
            recyclerView.setAdapter(menuAdapter);
            // The page view is both added and returned as the page key, which isViewFromObject and
            // destroyItem depend on.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return this.menuGroups == null ? 0 : this.menuGroups.size();
        }
    }

    /**
     * Grid cell binder for menu items: loads the item's image and sets its title.
     */
    public class CLMenuAdapter extends BaseQuickAdapter<CLNavEntity, BaseViewHolder> {
        public CLMenuAdapter(List<CLNavEntity> data) {
            super(ResourceLayouts.item_points_mall_menu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CLNavEntity item) {
            GlideImageLoader.loadSimple(this.mContext, item.getImg_url(), (ImageView)helper.getView(ViewIds.img));
            helper.setText(ViewIds.title_text, item.getTitle());
        }
    }

    private class VipCenterStatusReceiver extends BroadcastReceiver {
        private VipCenterStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the registered action starts a pull-to-refresh, reloading the
            // page content and the task entry.
            CLPointsMallActivity.this.ptrFrame.autoRefresh();
        }
    }

}

/*
 * Builds a discovery screen with four parts: an image carousel whose page colour tints a
 * background view, a themed image block, a scrolling news strip and a list of travel entries. A
 * refresh fires three independent requests. Each callback parses its JSON, shows it and stores the
 * raw JSON in shared preferences under its own key. initData replays those cached strings first,
 * so content shows before any response arrives. Scrolling fades the header in, and taps go to list
 * or detail activities or to LinkRouter.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongTravelsDetailActivity;
import com.zenlator.changlong.activity.ChimelongTravelsListActivity;
import com.zenlator.changlong.activity.ChimelongTrendsListActivity;
import com.zenlator.changlong.activity.EmailCopyDialog;
import com.zenlator.changlong.appwidget.CLMarqueeView;
import com.zenlator.changlong.appwidget.CLTagTextView;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.LinkGroupData;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.appwidget.themes.theme.ThemeClass;
import com.zenlator.changlong.appwidget.themes.theme.ThemeEventCallback;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.CLHomeFindNewContent;
import com.zenlator.changlong.entity.CLHomeFindNewWrapper;
import com.zenlator.changlong.entity.CLHomeNewsEntity;
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity;
import com.zenlator.changlong.entity.CLTravelsActivityDataEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.google.gson.reflect.TypeToken;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.adapter.NewsAdapter;

import app.home.ThemeFactory;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ChimelongNewRaidersFragment extends BasePtrClassicFragment implements OnItemClickListener,LinkRouter.LinkActionListener {
    public static String TAG = "ChimelongNewRaidersFragment";

    /**
     * Set to true whenever the page is scrolled below the top and cleared by resetHeaderAlpha when
     * it returns to the top.
     */
    private boolean alphaApplied = false;
    /**
     * Autoplay interval in milliseconds passed to startTurning. It is used in both setupBanner and
     * onResume so the carousel resumes at the same pace.
     */
    private static int turnIntervalMs = 5000;

    private NestedScrollView homeScroll;
    private ConvenientBanner banner;
    private TextView headText, titleText, subTitle;
    private CLTagTextView contributeText, emailDialog;
    private FrameLayout topBgLayout;
    private ImageView findBgImg, bgImg;
    private ImageView topBgImg;
    private RecyclerView findRecycler;
    /**
     * The same list instance is handed to banner.setPages and later refilled by
     * collectBannerImages, so the banner keeps a live reference to the current image URLs.
     */
    private List bannerUrls = new ArrayList();
    private List itemList = new ArrayList();
    /**
     * Stays null until showHomeData parses non-blank content. onResume, openBannerLink and the
     * page listener all check it before indexing.
     */
    private List bannerList;
    private CLHomeFindNewWrapper homeWrapper = null;


    private LinearLayout recommendLayout;
    private RecyclerView navRecycler;
    private ImageView travelsBg, travelsArrow;
    private TextView travelsTitle, travelsMore;
    private ChimelongListView chosenList;
    private NewsAdapter recommendAdapter;
    private CLBasePageListEntity recommendEntity;
    /**
     * Starts empty so the adapter can be built in initViews. showRecommendList later replaces it
     * with the parsed items.
     */
    private List recommendList = new ArrayList();
    private RelativeLayout travelsListLayout;
    private EmailCopyDialog chimelongDialog;
    private TextView moreButton;

    private RelativeLayout newsLayout;
    private CLMarqueeView marqueeView;
    private ImageView mainImg, moreImg;
    /**
     * Marquee positions index into this list, because showNews builds the marquee items from it
     * one for one and in the same order.
     */
    private List newsList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        homeScroll = (NestedScrollView) rootView.findViewById(ViewIds.home_scroll);
        banner = (ConvenientBanner) rootView.findViewById(ViewIds.convenientBanner);
        topBgLayout = (FrameLayout) rootView.findViewById(ViewIds.fl_top_bg);
        findBgImg = (ImageView) rootView.findViewById(ViewIds.img_find_bg);
        bgImg = (ImageView) rootView.findViewById(ViewIds.img_bg);
        headText = (TextView) rootView.findViewById(ViewIds.head_text);
        titleText = (TextView) rootView.findViewById(ViewIds.title_text);
        titleText.getPaint().setFakeBoldText(true);
        subTitle = (TextView) rootView.findViewById(ViewIds.sub_title);
        contributeText = rootView.findViewById(ViewIds.contribute_text);
        emailDialog = rootView.findViewById(ViewIds.email_dialog);
        topBgImg = (ImageView) rootView.findViewById(ViewIds.top_bg_img);


        findRecycler = (RecyclerView) rootView.findViewById(ViewIds.recycler_view_find);
        // Horizontal scrolling list.
        findRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        recommendLayout = rootView.findViewById(ViewIds.lltRecommend);

        navRecycler = (RecyclerView) rootView.findViewById(ViewIds.recycler_view_find_nav);
        // Navigation grid with four columns per row.
        navRecycler.setLayoutManager(new GridLayoutManager(activity,4));

        travelsBg = (ImageView) rootView.findViewById(ViewIds.travels_bg);
        travelsTitle = (TextView) rootView.findViewById(ViewIds.travels_title);
        travelsMore = (TextView) rootView.findViewById(ViewIds.travels_more);
        travelsArrow = (ImageView) rootView.findViewById(ViewIds.travels_arrow);
        travelsTitle.getPaint().setFakeBoldText(true);
        chosenList = (ChimelongListView) rootView.findViewById(ViewIds.chosen_list);
        // The adapter is created over the still-empty recommendList and receives data later
        // through setItems.
        recommendAdapter = new NewsAdapter(activity, recommendList, 0);
        chosenList.setAdapter(recommendAdapter);
        chosenList.setFocusable(false);
        travelsListLayout = (RelativeLayout) rootView.findViewById(ViewIds.travels_list_layout);

        chimelongDialog = new EmailCopyDialog(activity, ResourceStyles.chimelongDialog, "", "");
        moreButton = (TextView) rootView.findViewById(ViewIds.btn_more);

        newsLayout = (RelativeLayout) rootView.findViewById(ViewIds.news_layout);
        marqueeView = (CLMarqueeView) rootView.findViewById(ViewIds.marquee_view);
        mainImg = (ImageView) rootView.findViewById(ViewIds.main_img);
        moreImg = (ImageView) rootView.findViewById(ViewIds.more_img);

    }

    @Override
    public void initListeners() {
        homeScroll.setOnScrollChangeListener(scrollListener);
        travelsListLayout.setOnClickListener(this);
        chosenList.setOnItemClickListener(travelsClickListener);

        contributeText.setOnClickListener(this);
        emailDialog.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        mainImg.setOnClickListener(this);
        moreImg.setOnClickListener(this);
        marqueeView.setOnItemClickListener(marqueeItemListener);

    }


    @Override
    public void onRefreshTriggered() {
        // The three requests run independently. Each callback calls ptrFrame.refreshComplete on
        // its own, so whichever response comes back first ends the pull-to-refresh state.
        requestRecommendData();
        requestNewsData();
        requestRecommendList();
    }

    @Override
    public void onClick(View view) {
        // Routes clicks by view id. The email_dialog and contribute_text ids fall through without
        // doing anything.
        int id = view.getId();
        if (id == ViewIds.btn_more) {
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongTravelsListActivity.class);
            // Forwards this fragment's tag as the company_name extra, the same extra the travel
            // list item click sends to the detail screen.
            intent.putExtra("company_name", tag);
            startActivity(intent);
            TrackUtils.showToastMessage("发现-精彩游记^更多");
        } else if (id == ViewIds.email_dialog) {
            // no action
        } else if (id == ViewIds.contribute_text) {
            // no action
        } else if (id == ViewIds.main_img || id == ViewIds.more_img) {
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongTrendsListActivity.class);
            intent.putExtra("title", "最新资讯");
            // Opens the trends list with title and type extras and then passes a label to
            // TrackUtils.
            intent.putExtra("type", 1);
            startActivity(intent);
            TrackUtils.showToastMessage("首页-最新优惠");
        }
    }

    @Override
    public void onItemClick(int position) {
            // The carousel position indexes bannerList directly. This works because
            // collectBannerImages copies URLs in the same order as bannerList.
            openBannerLink(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay while the fragment is not in the foreground. onResume restarts it.
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts autoplay only for two or more banners, matching setupBanner, which stops
        // turning when there is a single banner.
        if (bannerList != null && bannerList.size() > 1) {
            banner.startTurning(turnIntervalMs);
        }
    }

    @Override
    public void initData() {
        // Shows whatever was cached by earlier responses, before any network result arrives.
        loadCachedData();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_new_raiders_layout;
    }

    @Override
    public void switchSwiper(int type, Object obj) {
    }

    @Override
    public String getHeadTitle() {
        return "发现";
    }

    @Override
    public void scrollToAnchor(String key, Object value) {
    }

    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.home_scroll);
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout) rootView.findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    private ResponseCallback raidersCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            ptrFrame.refreshComplete();
            // A code of "0" counts as success. Any other code shows the server's message and
            // leaves both the screen and the cache as they were.
            if ("0".equals(entity.code)) {
                String json = entity.data;
                showHomeData(json);
                // The cache is written only after showHomeData returns, so a response that throws
                // while being displayed is not stored.
                ChimelongApp.preferences.edit().putString("chimelong_raiders_data", json).apply();
            } else {
                Toast.makeText(activity, entity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private void showHomeData(String json) {
        // The scroll view becomes visible even if the content turns out to be blank.
        homeScroll.setVisibility(View.VISIBLE);
        homeWrapper = JsonUtils.fromJson(json, CLHomeFindNewWrapper.class);
        // Blank content returns early, so the banner and theme block keep whatever they showed
        // before.
        if (StringUtils.isBlank(homeWrapper.getContent()))
            return ;

        // The wrapper's content field is itself a JSON string. It is parsed a second time into
        // SimpleImageTheme, and that result's data list supplies the banners.
        homeWrapper.setContentBean(JsonUtils.fromJson(homeWrapper.getContent(), SimpleImageTheme.class));
        bannerList = homeWrapper.getContentBean().getDataList();
        setupBanner();

        // The same raw content string is passed on and wrapped for the theme factory in
        // showRecommendTheme.
        showRecommendTheme(homeWrapper.getContent());
    }

    /**
     * 处理滚动逻辑
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> onHomeScrolled(
            nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);

    /**
     * 重置透明除
     */
    private void resetHeaderAlpha() {
        // Clears the inherited header view's alpha and the alphaApplied flag together.
        handLayout.setAlpha(0.0F);
        alphaApplied = false;
    }

    /**
     * 标记只透明除,防止多次
     */
    private void markAlphaApplied() {
        alphaApplied = true;
    }

    private List collectBannerImages(List data) {
        // Clearing first keeps repeated refreshes from adding duplicate URLs. Every element must
        // be a BannerBean, or the cast throws.
        bannerUrls.clear();
        for (int i = 0; i < data.size(); i++) {
            CLHomeFindNewContent.BannerBean bannerBean = (CLHomeFindNewContent.BannerBean) data.get(i);
            bannerUrls.add(bannerBean.getImageUrl());
        }
        return bannerUrls;
    }

    /**
     * 创建 banner 项
     */
    private BannerImageHolder createBannerHolder() {
        return new BannerImageHolder(activity);
    }

    private void openBannerLink(int index) {
        if (bannerList != null) {
            CLHomeFindNewContent.BannerBean data = (CLHomeFindNewContent.BannerBean) bannerList.get(index);
            LinkData linkData = data.getLinkData();
            if (linkData != null) {
                LinkRouter.dispatchLinkData(activity, linkData, null, null);
            }
        }
    }

    private void setupBanner() {
        // The pages are bound before the URL list is refilled further down. This is fine because
        // the banner holds the same bannerUrls instance, and notifyDataSetChanged makes it read
        // the new contents.
        banner.setPages(this::createBannerHolder, bannerUrls)
                .setPageIndicator(new int[]{DrawableIds2.ic_home_page_indicator, DrawableIds2.ic_home_page_indicator_focused})
                .setOnItemClickListener(this)
                .setOnPageChangeListener(new BannerPageChangeListener());
        // A null or empty bannerList skips the turning setup, the URL refresh and the background
        // tint.
        if (bannerList != null && bannerList.size() > 0) {
            if (bannerList.size() > 1) {
                // For more than one banner: autoplay every turnIntervalMs, indicator dots shown
                // and swiping allowed.
                banner.startTurning(turnIntervalMs);
                banner.setPointViewVisible(true);
                banner.setManualPageable(true);
            } else if (bannerList.size() == 1) {
                // For a single banner: autoplay stops, the dots are hidden, swiping is disabled,
                // and a tap anywhere on the banner view opens the first banner's link through
                // onBannerViewClick.
                banner.stopTurning();
                banner.setPointViewVisible(false);
                banner.setManualPageable(false);
                banner.setOnClickListener(this::onBannerViewClick);
            }

            // Only here do the real URLs get loaded into the list the banner already holds.
            bannerUrls = collectBannerImages(bannerList);
            banner.notifyDataSetChanged();
            // Like onPageSelected, the first item's color is skipped when it fails isHexColor,
            // so the previous color stays.
            if (StringUtils.isHexColor(((CLHomeFindNewContent.BannerBean)bannerList.get(0)).getBgColor())) {
                bgImg.setBackgroundColor(Color.parseColor(((CLHomeFindNewContent.BannerBean)bannerList.get(0)).getBgColor()));
            }
        }
    }

    /**
     * 点击轮播广告
     */
    private void onBannerViewClick(View v) {
        // Always index 0, because this handler is only attached when exactly one banner exists.
        openBannerLink(0);
    }

    private void onHomeScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (scrollY > 0) {
            // Fades in over the first 500 pixels of scroll. For example, scrollY 250 gives alpha
            // 0.5, and 500 or more is clamped to 1.
            float alpha = (float) scrollY / 500;
            if (alpha > 1) {
                alpha = 1;
            }
            handLayout.setAlpha(alpha);
            topBgImg.setAlpha(alpha);
            if (!alphaApplied) {
                markAlphaApplied();
            }
        } else {
            // At the top (scrollY 0 or less) the header and the top background image both become
            // fully transparent.
            handLayout.setAlpha(0.0F);
            topBgImg.setAlpha(0.0F);
            resetHeaderAlpha();
        }
    }

    /**
     * Keeps the bgImg colour in step with the carousel. The page position indexes bannerList, and
     * a colour that fails isHexColor is skipped, so the previous tint stays.
     */
    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (bannerList != null && bannerList.size() > 0) {
                if (StringUtils.isHexColor(((CLHomeFindNewContent.BannerBean)bannerList.get(position)).getBgColor())) {
                    bgImg.setBackgroundColor(Color.parseColor(((CLHomeFindNewContent.BannerBean)bannerList.get(position)).getBgColor()));
                    LogUtils.logDebug(TAG,"onPageSelected" + position);
                }

            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    private AdapterView.OnItemClickListener travelsClickListener = (adapterView, v, position, l) -> {
        // The entity comes from the adapter at the tapped row, so it reflects the list last passed
        // to setItems.
        CLSiteRotateNewsEntity entity = recommendAdapter.getItem(position);
        // CAMPAIGN_PAGE entries carry a JSON list of link targets and are routed by
        // openActivityLink. All other entries open the detail screen by code, with the company
        // tag.
        if ("CAMPAIGN_PAGE".equals(entity.getSourceType())) {
            openActivityLink(entity);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongTravelsDetailActivity.class);
            intent.putExtra("productId", entity.getCode());
            intent.putExtra("company_name", tag);
            startActivity(intent);
        }
        // The click label goes to TrackUtils for both branches here. The marquee handler sends it
        // only for non-campaign items.
        if (StringUtils.isNotBlank(entity.getClick())) {
            TrackUtils.showToastMessage(entity.getClick());
        }
    };

    private void showNews(List news) {
        // A null or empty list hides the whole news area.
        if (news != null && news.size() != 0) {
            List<CLHomeNewsEntity> models = new ArrayList<>();
            for (int i = 0; i < news.size(); i++) {
                CLSiteRotateNewsEntity entity = (CLSiteRotateNewsEntity) news.get(i);
                CLHomeNewsEntity model = new CLHomeNewsEntity();
                // Only the name is copied into each marquee model. Positions stay aligned with the
                // source list, which onMarqueeItemClick relies on.
                model.setTitle(entity.getName());
                models.add(model);
            }
            if (models.size() > 0) {
                newsLayout.setVisibility(View.VISIBLE);
                marqueeView.showItems(models);
                mainImg.setImageResource(DrawableIds2.icon_find_news_right);
            } else {
                newsLayout.setVisibility(View.GONE);
            }
        } else {
            newsLayout.setVisibility(View.GONE);
        }
    }

    private ResponseCallback newsCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            ptrFrame.refreshComplete();
            if ("0".equals(entity.code)) {
                String json = entity.data;
                try {
                    // A parse failure is swallowed. newsList then keeps its earlier value,
                    // possibly the cached list, or becomes an empty list below if it was null.
                    newsList = JsonUtils.fromJsonType(json, new TypeToken<List<CLSiteRotateNewsEntity>>() {
                    }.getType());
                } catch (Exception e) {
                }
                if (newsList == null) {
                    newsList = new ArrayList();
                }
                showNews(newsList);
                // The raw JSON is cached whether or not it parsed. loadCachedData clears the key
                // if parsing fails on the next launch.
                ChimelongApp.preferences.edit().putString("chimelong_raiders_news_data", json).apply();
            } else {
                Toast.makeText(activity, entity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private void showRecommendList(CLBasePageListEntity entity) {
        // A null entity, or one with no items, hides the list instead of showing stale rows.
        if (entity == null) {
            chosenList.setVisibility(View.GONE);
        } else {
            // The field is replaced by the entity's own item list, and that list is then handed to
            // the adapter.
            recommendList = entity.getDataItem();
            if (recommendList != null && recommendList.size() > 0) {
                recommendAdapter.setItems(recommendList);
                chosenList.setVisibility(View.VISIBLE);
            } else {
                chosenList.setVisibility(View.GONE);
            }
        }
    }

    private ResponseCallback recommendCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            ptrFrame.refreshComplete();
            if ("0".equals(entity.code)) {
                String json = entity.data;
                try {
                    // If parsing throws, recommendEntity keeps its previous value, or stays null,
                    // and that value is shown.
                    recommendEntity = JsonUtils.fromJsonType(json, new TypeToken<CLBasePageListEntity<CLSiteRotateNewsEntity>>() {
                    }.getType());
                } catch (Exception e) {
                }
                showRecommendList(recommendEntity);
                ChimelongApp.preferences.edit().putString("chimelong_raiders_recommend_data", json).apply();
            } else {
                Toast.makeText(activity, entity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private void requestRecommendList() {
        // Requests the travel entries for the WONDERFUL_TRAVEL key with arguments 1 and 10. The
        // result arrives in recommendCallback.
        ChimelongApp.dataApi.getRecommendNewsList(recommendCallback, 1, 10, "WONDERFUL_TRAVEL");
    }

    private CLMarqueeView.OnItemClickListener marqueeItemListener = (position, view) -> onMarqueeItemClick(position, view);

    /**
     * Only ThemeOpenEventLinkData events are acted on. Every other event type is ignored.
     */
    private void onThemeEvent(ThemeClass previousTheme, ThemeClass currentTheme, ThemeEventCallback.ThemeEventType type, LinkData linkData) {
        switch (type) {
            case ThemeOpenEventLinkData:
                if (linkData != null) {
                    LogUtils.logDebug("=====", "LinkData  title = " + linkData.getTitle() + "  name = " + linkData.getName() + "  type = " + linkData.getType());
                    // Passes the theme reported by the event, falling back to the theme that
                    // registered the callback, and this fragment as the link action listener.
                    LinkRouter.dispatchLinkData(getActivity(), linkData, currentTheme != null ? currentTheme : previousTheme, this);
                }
                break;
            default:
                break;
        }
    }

    private void showRecommendTheme(String json) {
            // Wraps the content under the fixed group type "simple-image" so ThemeFactory builds
            // the matching theme, which then parses the content itself.
            LinkGroupData data = new LinkGroupData();
            data.setGroupType("simple-image");
            data.setContent(json);

            ThemeClass tc = ThemeFactory.createTheme(data.getGroupType());
            tc.setThemeData(data);

            // Old views are removed first, so showing cached data and then the network result does
            // not stack two copies of the block.
            recommendLayout.removeAllViews();
            // The lambda captures tc, so onThemeEvent receives it as previousTheme.
            tc.addToParentView(recommendLayout, ChimelongApp.screenWidth, (currentTheme, type, eventData) -> onThemeEvent(tc, currentTheme, type, eventData));
    }

    private void onMarqueeItemClick(int position, TextView view) {
        // The marquee position indexes newsList. Unlike the travel list click, this path sends no
        // company_name extra and tracks only non-campaign items.
        if (newsList != null && newsList.size() > 0) {
            CLSiteRotateNewsEntity entity = (CLSiteRotateNewsEntity) newsList.get(position);
            if ("CAMPAIGN_PAGE".equals(entity.getSourceType())) {
                openActivityLink(entity);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, ChimelongTravelsDetailActivity.class);
                intent.putExtra("productId", entity.getCode());
                startActivity(intent);
                if (StringUtils.isNotBlank(entity.getClick())) {
                    TrackUtils.showToastMessage(entity.getClick());
                }
            }
        }
    }

    private void openActivityLink(CLSiteRotateNewsEntity entity) {
        try {
            // The entity's content is expected to be a JSON array of channel entries. Any
            // exception while parsing or routing, including a null channel, ends in the error
            // toast.
            List<CLTravelsActivityDataEntity> data = JsonUtils.fromJsonType(entity.getContent(), new TypeToken<List<CLTravelsActivityDataEntity>>() {
            }.getType());
            CLTravelsActivityDataEntity appInfo = null;
            CLTravelsActivityDataEntity pugcInfo = null;

            for (CLTravelsActivityDataEntity info : data) {
                if (info.getLinkData() != null) {
                    // Stamps each link with the article code before routing, so the target can
                    // identify the source entry.
                    info.getLinkData().setArticleCode(entity.getCode());
                }
                // An APP entry is preferred over a BROS one. If a channel appears more than once,
                // the last entry wins, and if neither appears nothing opens.
                if (info.getChannel().equals("APP")) {
                    appInfo = info;
                } else if (info.getChannel().equals("BROS")) {
                    pugcInfo = info;
                }
            }
            if (appInfo != null) {
                LinkRouter.dispatchLinkData(activity, appInfo.getLinkData(), null, null);
            } else if (pugcInfo != null) {
                LinkRouter.dispatchLinkData(activity, pugcInfo.getLinkData(), null, null);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "跳转活动页数据解析出错", Toast.LENGTH_LONG).show();
        }
    }

    private void requestNewsData() {
        // Its result is handled by newsCallback.
        ChimelongApp.dataApi.sendSiteRotateNews(newsCallback);
    }

    private void requestRecommendData() {
        // Asks for the "discovery" page for "Mobile". The response feeds raidersCallback and then
        // showHomeData.
        ChimelongApp.dataApi.queryWcmsPage(raidersCallback, "Mobile", "discovery");
    }

    private void loadCachedData() {

        // The three keys match those written by the callbacks. An empty string stands for no
        // cache.
        String cache = ChimelongApp.preferences.getString("chimelong_raiders_data", "");
        if (StringUtils.isNotBlank(cache)) {
            try {
                showHomeData(cache);
            } catch (Exception e) {
                // A cached value that throws while being shown is wiped, so the same bad data is
                // not replayed on the next start.
                ChimelongApp.preferences.edit().putString("chimelong_raiders_data", "").apply();
            }

        }

        String cacheNews = ChimelongApp.preferences.getString("chimelong_raiders_news_data", "");
        if (!TextUtils.isEmpty(cacheNews)) {
            try {
                // Parses the cached news the same way as newsCallback, but without the empty-list
                // fallback. A thrown error clears the key.
                newsList  = JsonUtils.fromJsonType(cacheNews, new TypeToken<List<CLSiteRotateNewsEntity>>() {
                }.getType());
                showNews(newsList);
            } catch (Exception e) {
                ChimelongApp.preferences.edit().putString("chimelong_raiders_news_data", "").apply();
            }
        }

        String cacheRecommend = ChimelongApp.preferences.getString("chimelong_raiders_recommend_data", "");
        if (!TextUtils.isEmpty(cacheRecommend)) {
            try {
                // Restores the travel list from cache. A parse failure clears the key and leaves
                // the list as initViews set it up.
                recommendEntity = JsonUtils.fromJsonType(cacheRecommend, new TypeToken<CLBasePageListEntity<CLSiteRotateNewsEntity>>() {
                }.getType());
                showRecommendList(recommendEntity);
            } catch (Exception e) {
                ChimelongApp.preferences.edit().putString("chimelong_raiders_recommend_data", "").apply();
            }
        }
    }

}

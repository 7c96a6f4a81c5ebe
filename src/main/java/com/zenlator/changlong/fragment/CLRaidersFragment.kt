/*
 * Shows a guide screen made of a top banner of images and videos, a flipping notice strip,
 * navigation and category blocks built from the same content JSON, and a two-column paged list of
 * items. initData first binds whatever JSON earlier responses left in preferences.
 * onRefreshTriggered then fires three independent requests, and their callbacks parse the data,
 * rebind the views and rewrite those cache keys. pageNumber is shared by loadRecommend,
 * recommendCallback and updateRaidersList: it is reset to 1 on refresh and advanced after each
 * page. Banner video playback is coordinated by scanning the ViewPager's attached children on page
 * scroll, lifecycle changes and player callbacks, and auto-turning is stopped while a video plays.
 */
package com.zenlator.changlong.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.Player
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.ChimelongTravelsDetailActivity
import com.zenlator.changlong.activity.ChimelongTrendsListActivity
import com.zenlator.changlong.adapter.CLRaidersAdapter
import com.zenlator.changlong.appwidget.LoadMoreFooterView
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.appwidget.themes.models.LinkGroupData
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme
import com.zenlator.changlong.appwidget.themes.theme.ThemeEventCallback
import com.zenlator.changlong.databinding.ClRaidersFragmentBinding
import com.zenlator.changlong.entity.CLBasePageListEntity
import com.zenlator.changlong.entity.CLCmsDetailEntity
import com.zenlator.changlong.entity.CLHomeFindNewContent
import com.zenlator.changlong.entity.CLHomeFindNewWrapper
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity
import com.zenlator.changlong.entity.CLTravelsActivityDataEntity
import com.zenlator.changlong.entity.CLTravelsNewDetailEntity
import com.zenlator.changlong.entity.CLTravelsNewDetailTextEntity
import com.zenlator.changlong.entity.raiders.CLRaiderBannerEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.ImageVideoBannerHolder
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.zenlator.changlong.utils.TrackUtils
import com.zenlator.changlong.widget.CLCustomVideoView

import app.res.ViewIds
import app.res.ResourceStrings
import app.adapter.NoticeFlipperAdapter

import app.home.ThemeFactory

import callbacks.ResponseCallback

import com.google.gson.reflect.TypeToken

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

/**
 * The fragment itself is handed out as a listener: to the adapter's load-more hook, to the
 * banner's page-change hook, to every ImageVideoBannerHolder, and to LinkRouter.dispatchLinkData
 * from the theme blocks.
 */
class CLRaidersFragment : BasePtrClassicFragment(), LinkRouter.LinkActionListener,
    BaseQuickAdapter.RequestLoadMoreListener, CLCustomVideoView.PlayListener, ViewPager.OnPageChangeListener,
    CLCustomVideoView.InteractionListener {

    private lateinit var binding: ClRaidersFragmentBinding
    /**
     * Raw banner beans from the last home config. buildBannerList maps them one-to-one and in
     * order into bannerImages, so a real banner position indexes both lists alike.
     */
    private var banners: List<CLHomeFindNewContent.BannerBean>? = null
    /**
     * Parsed notices, null until the first parse. Positions match the titles in items, which is
     * why a notice click index can be used on this list directly.
     */
    private var noticeList: List<CLSiteRotateNewsEntity>? = null
    private lateinit var loadMoreView: LoadMoreFooterView
    /**
     * Last parsed home wrapper. Its content string is parsed into a SimpleImageTheme for the
     * banners and is also passed raw to bindNavigation.
     */
    private var wrapper2: CLHomeFindNewWrapper? = null
    /**
     * Next recommend page to request. The value 1 means the list is cleared before appending and
     * the response may be cached.
     */
    private var pageNumber = 1
    private val mCompanyName: String? = null
    /**
     * Pages bound to the banner, rebuilt from banners on every bindBanner and indexed by the
     * pager's real item.
     */
    private val bannerImages = ArrayList<CLRaiderBannerEntity>()
    /**
     * Notice titles backing newsAdapter. The adapter holds this same instance, so bindNotice
     * clears and refills it before setting the adapter.
     */
    private val items = ArrayList<String>()
    /**
     * Items accumulated across every loaded recommend page. The same instance backs
     * CLRaidersAdapter, and item clicks index into it by adapter position.
     */
    private val list = ArrayList<CLSiteRotateNewsEntity>()
    /**
     * Last known playback position per video URL. Entries are overwritten but never removed here,
     * and the keys are iterated in insertion order.
     */
    private val videoProgressMap = LinkedHashMap<String, Long>()

    /**
     * Being lazy, this reads activity and noticeClickListener only on first use in bindNotice,
     * after all properties (including the listener declared below) are initialized.
     */
    private val newsAdapter: NoticeFlipperAdapter by lazy {
        NoticeFlipperAdapter(activity, items, noticeClickListener)
    }

    private val raidersAdapter: CLRaidersAdapter by lazy {
        CLRaidersAdapter(list)
    }

    /**
     * Ignores positions outside noticeList. CAMPAIGN_PAGE notices route through their embedded
     * link list, and all others open the travels detail screen with the notice code as productId.
     */
    private val noticeClickListener = object : NoticeFlipperAdapter.NoticeClickListener {
        override fun onNoticeClick(position: Int) {
            AnalyticsHelper.onAction(activity, "app_guide_notice_click")
            if (!noticeList.isNullOrEmpty() && position >= 0 && position < noticeList!!.size) {
                val entity = noticeList!![position]
                if ("CAMPAIGN_PAGE" == entity.sourceType) {
                    openActivityJump(entity)
                } else {
                    val intent = Intent()
                    intent.setClass(activity, ChimelongTravelsDetailActivity::class.java)
                    intent.putExtra("productId", entity.code)
                    intent.putExtra("company_name", mCompanyName)
                    startActivity(intent)
                }
                // TrackUtils.showToastMessage is called with the notice's click value only when
                // that value is not blank.
                if (StringUtils.isNotBlank(entity.click)) {
                    TrackUtils.showToastMessage(entity.click)
                }
            }
        }
    }

    private val bannerListener = OnItemClickListener { position ->
        AnalyticsHelper.onAction(activity, "app_guide_top_banner_click")
        openBannerLink(position)
    }

    /**
     * ARTICLE_COMPONENT items need a detail request first, because only the parsed content decides
     * between the video and the graphic screen. Every other type opens the graphic screen at once.
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        AnalyticsHelper.onAction(activity, "app_guide_waterfall_click")
        val code = list[position].code
        if ("ARTICLE_COMPONENT" == list[position].sourceType) {
            ChimelongApp.dataApi.getArticleDetail(detailCallback, code)
        } else {
            LinkRouter.openGraphicRaiders(activity, code, null)
        }
    }

    /**
     * onStart shows a loading dialog and onResponse dismisses it before any other step, so the
     * dialog is closed on the success and error paths alike.
     */
    private val detailCallback = object : ResponseCallback(activity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            LoadingDialog.dismissCurrent()
            if ("0" == res.code) {
                // A null parse result returns quietly after the dialog is already dismissed.
                val entity = JsonUtils.fromJson(res.data, CLTravelsNewDetailEntity::class.java) as CLTravelsNewDetailEntity?
                    ?: return
                // Only the first content block's type matters: for example [VIDEO, TEXT] opens the
                // video screen, while [TEXT, VIDEO] opens the graphic screen.
                val contents = JsonUtils.fromJsonType(entity.content, object : TypeToken<List<CLTravelsNewDetailTextEntity?>?>() {}.getType()) as List<CLTravelsNewDetailTextEntity>?
                if (!contents.isNullOrEmpty()) {
                    if (contents.first().type == "VIDEO") {
                        LinkRouter.openVideoRaiders(this@CLRaidersFragment.activity, entity.code, null)
                    } else {
                        LinkRouter.openGraphicRaiders(this@CLRaidersFragment.activity, entity.code, null)
                    }
                } else {
                    SharedToastUtils.showCenteredToast(this@CLRaidersFragment.activity, "攻略内容解析异常")
                }
            } else {
                SharedToastUtils.showCenteredToast(this@CLRaidersFragment.activity, res.message ?: "网络异常")
            }
        }

        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(this@CLRaidersFragment.activity, "加载中...", true, null)
        }
    }

    /**
     * Code "0" marks success. The raw data is stored only after handleHomeResponse returns, so a
     * response that throws while binding is never cached.
     */
    private val homeCallback = object : ResponseCallback(activity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            ptrFrame.refreshComplete()
            if ("0" == res.code) {
                handleHomeResponse(res.data)
                ChimelongApp.preferences.edit().putString("chimelong_raiders_data", res.data).apply()
            } else {
                SharedToastUtils.showCenteredToast(this@CLRaidersFragment.activity, res.message ?: "网络异常")
            }
        }
    }

    /**
     * Same flow as homeCallback, but for the notice strip under its own cache key.
     */
    private val newsCallback = object : ResponseCallback(activity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            ptrFrame.refreshComplete()
            if ("0" == res.code) {
                handleNewsResponse(res.data)
                ChimelongApp.preferences.edit().putString("chimelong_raiders_news_data", res.data).apply()
            } else {
                SharedToastUtils.showCenteredToast(this@CLRaidersFragment.activity, res.message ?: "网络异常")
            }
        }
    }

    /**
     * Calls refreshComplete for both refreshes and load-more pages, since the same callback serves
     * both.
     */
    private val recommendCallback = object : ResponseCallback(activity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            ptrFrame.refreshComplete()
            if ("0" == res.code) {
                handleRecommendResponse(res.data)
                // Only the first page is cached
                if (pageNumber == 1) {
                    ChimelongApp.preferences.edit().putString("chimelong_raiders_recommend_data", res.data).apply()
                }
            } else {
                // A failed later page switches the adapter's footer to its failed state. A failed
                // first page only shows the toast.
                if (pageNumber > 1) {
                    raidersAdapter.loadMoreFail()
                }
                SharedToastUtils.showCenteredToast(this@CLRaidersFragment.activity, res.message ?: "网络异常")
            }
        }
    }

    /**
     * The binding is inflated without a parent and its root becomes the fragment's view, so every
     * view below is reached through binding.
     */
    override fun createRootView(inflater: LayoutInflater): View {
        binding = ClRaidersFragmentBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return -1
    }

    override fun initViews() {}
    override fun initListeners() {}

    /**
     * Pushes the header text down by the status bar height, configures the list as two staggered
     * columns with the load-more footer, and then replays the three caches.
     */
    override fun initData() {
        val layoutParams = binding.headText.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(activity)
        loadMoreView = LoadMoreFooterView()
        raidersAdapter.setLoadMoreView(loadMoreView)
        raidersAdapter.setOnLoadMoreListener(this, binding.raidersList)
        raidersAdapter.setOnItemClickListener(onItemClickListener)
        binding.raidersList.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        binding.raidersList.setAdapter(raidersAdapter)

        // Show cached data until the network responses arrive
        val cachedHome = ChimelongApp.preferences.getString("chimelong_raiders_data", "") ?: ""
        if (StringUtils.isNotBlank(cachedHome)) {
            try {
                handleHomeResponse(cachedHome)
            } catch (ignored: Exception) {
                ChimelongApp.preferences.edit().putString("chimelong_raiders_data", "").apply()
            }
        }
        val cachedNews = ChimelongApp.preferences.getString("chimelong_raiders_news_data", "") ?: ""
        if (StringUtils.isNotBlank(cachedNews)) {
            try {
                // The notice cache is parsed here directly and then bound, rather than through
                // handleNewsResponse.
                noticeList = JsonUtils.fromJsonType(cachedNews, object : TypeToken<List<CLSiteRotateNewsEntity?>?>() {}.getType()) as List<CLSiteRotateNewsEntity>
                bindNotice()
            } catch (ignored: Exception) {
                ChimelongApp.preferences.edit().putString("chimelong_raiders_news_data", "").apply()
            }
        }
        val cachedRecommend = ChimelongApp.preferences.getString("chimelong_raiders_recommend_data", "") ?: ""
        if (StringUtils.isNotBlank(cachedRecommend)) {
            try {
                handleRecommendResponse(cachedRecommend)
            } catch (ignored: Exception) {
                ChimelongApp.preferences.edit().putString("chimelong_raiders_recommend_data", "").apply()
            }
        }
    }

    override fun getHeadTitle(): String {
        return getString(ResourceStrings.str_raiders)
    }

    override fun switchSwiper(i: Int, o: Any?) {}

    override fun scrollToAnchor(s: String?, o: Any?) {}

    /**
     * position is used as a banners index with no bounds check of its own. Nothing happens when
     * banners is null or the bean has no linkData.
     */
    private fun openBannerLink(position: Int) {
        if (banners != null) {
            val linkData = banners!![position].linkData
            if (linkData != null) {
                LogUtils.log("Tag", "LinkData name = " + linkData.name + "  type = " + linkData.type + "   code = " + linkData.code)
                LinkRouter.dispatchLinkData(activity, linkData, null, null)
            }
        }
    }

    /**
     * The notice content is a JSON list of channel entries. Each entry's linkData is stamped with
     * the notice code as articleCode. An APP entry wins over a BROS entry, and the last one of
     * each channel in the list counts. With neither, nothing opens. Any parse or cast exception
     * shows a toast.
     */
    private fun openActivityJump(entity: CLSiteRotateNewsEntity) {
        try {
            val linkDatas = JsonUtils.fromJsonType(entity.content, object : TypeToken<List<CLTravelsActivityDataEntity?>?>() {}.getType()) as List<CLTravelsActivityDataEntity>
            var appData: CLTravelsActivityDataEntity? = null
            var brosData: CLTravelsActivityDataEntity? = null
            for (data in linkDatas) {
                if (data.linkData != null) {
                    data.linkData.articleCode = entity.code
                }
                if ("APP" == data.channel) appData = data
                else if ("BROS" == data.channel) brosData = data
            }
            when {
                appData != null -> LinkRouter.dispatchLinkData(activity, appData.linkData, null, null)
                brosData != null -> LinkRouter.dispatchLinkData(activity, brosData.linkData, null, null)
            }
        } catch (e: Exception) {
            SharedToastUtils.showCenteredToast(activity, "跳转活动页数据解析出错")
        }
    }

    /**
     * pageNumber must be reset before loadRecommend, so page 1 is requested and replaces the list
     * rather than appending to it.
     */
    override fun onRefreshTriggered() {
        pageNumber = 1
        loadHomeConfig()
        loadNews()
        loadRecommend()
    }

    private fun loadHomeConfig() {
        ChimelongApp.dataApi.queryWcmsPage(homeCallback, "Mobile", "discovery")
    }

    private fun loadRecommend() {
        // Requests 30 items for the current pageNumber. Load-more relies on updateRaidersList
        // having advanced it already.
        ChimelongApp.dataApi.getRecommendNewsList(recommendCallback, pageNumber, 30, "")
    }

    private fun loadNews() {
        ChimelongApp.dataApi.sendSiteRotateNews(newsCallback)
    }

    override fun getScrollTarget(): View {
        return rootView.findViewById<View>(ViewIds.home_scroll)!!
    }

    override fun getPtrFrame(): PtrClassicFrameLayout {
        return rootView.findViewById<PtrClassicFrameLayout>(ViewIds.refresh_layout)!!
    }

    /**
     * If parsing throws, noticeList keeps its previous value. A null result becomes an empty list,
     * which makes bindNotice hide the strip.
     */
    private fun handleNewsResponse(data: String) {
        try {
            noticeList = JsonUtils.fromJsonType(data, object : TypeToken<List<CLSiteRotateNewsEntity?>?>() {}.getType()) as List<CLSiteRotateNewsEntity>?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (noticeList == null) {
            noticeList = ArrayList()
        }
        bindNotice()
    }

    /**
     * An empty list stops flipping and hides the container. Otherwise the arrow opens the trends
     * list with a title and type 1, the titles are rebuilt, and flipping restarts.
     */
    private fun bindNotice() {
        if (noticeList.isNullOrEmpty()) {
            binding.includeNotification.textSwitcher.stopFlipping()
            binding.includeNotification.rlNewsContainer.visibility = View.GONE
        } else {
            binding.includeNotification.newsArrow.setOnClickListener(View.OnClickListener {
                val intent = Intent()
                intent.setClass(activity, ChimelongTrendsListActivity::class.java)
                intent.putExtra("title", "最新资讯")
                intent.putExtra("type", 1)
                startActivity(intent)
                TrackUtils.showToastMessage("首页-最新优惠")
            })
            binding.includeNotification.rlNewsContainer.visibility = View.VISIBLE
            items.clear()
            for (entity in noticeList!!) {
                items.add(entity.name)
            }
            binding.includeNotification.textSwitcher.setAdapter(newsAdapter)
            binding.includeNotification.textSwitcher.startFlipping()
        }
    }

    /**
     * Existing banner players are released first, because the banner pages are about to be
     * rebuilt. A blank content string hides the banner and navigation, leaving categoryLayout as
     * it was.
     */
    private fun handleHomeResponse(data: String) {
        releaseAllVideos()
        binding.homeScroll.visibility = View.VISIBLE
        // The cast is not null-safe. On the cache path an exception thrown here is caught in
        // initData, and the key is cleared.
        wrapper2 = JsonUtils.fromJson(data, CLHomeFindNewWrapper::class.java) as CLHomeFindNewWrapper
        if (StringUtils.isBlank(wrapper2!!.getContent())) {
            binding.bannerLayout.visibility = View.GONE
            binding.navigationLayout.visibility = View.GONE
            return
        }
        wrapper2!!.setContentBean(JsonUtils.fromJson(wrapper2!!.getContent(), SimpleImageTheme::class.java) as SimpleImageTheme)
        LogUtils.log("Tag", "攻略页json数据：$data")
        bannerImages.clear()
        banners = wrapper2!!.getContentBean().getDataList()
        bindBanner()
        bindNavigation(wrapper2!!.getContent())
    }

    /**
     * With more than one banner the pager loops, can be swiped, and turns every 5000 ms. With a
     * single banner, turning and swiping are off, and a click on the banner view opens link 0.
     */
    private fun bindBanner() {
        if (banners.isNullOrEmpty()) {
            binding.bannerLayout.visibility = View.GONE
            return
        }
        binding.bannerLayout.visibility = View.VISIBLE
        binding.banner.setPointViewVisible(false)
        bannerImages.clear()
        bannerImages.addAll(buildBannerList())
        binding.banner.setPages({
            ImageVideoBannerHolder(activity, this@CLRaidersFragment, this@CLRaidersFragment)
        }, bannerImages, true)
            .setOnItemClickListener(bannerListener)
        if (banners!!.size > 1) {
            binding.banner.startTurning(5000L)
            binding.banner.setCanLoop(true)
            binding.banner.setManualPageable(true)
        } else {
            binding.banner.stopTurning()
            binding.banner.setCanLoop(false)
            binding.banner.setManualPageable(false)
            binding.banner.setOnClickListener(View.OnClickListener { v: View? -> openBannerLink(0) })
        }
        binding.banner.notifyDataSetChanged()
        binding.banner.setOnPageChangeListener(this)
        // When the first page has a video URL, playVisibleVideo runs 500 ms later instead of right
        // away, after the new pages have had time to attach as pager children.
        if (bannerImages.isNotEmpty() && StringUtils.isNotBlank(bannerImages.get(0).getVideoUrl())) {
            binding.banner.postDelayed({ playVisibleVideo() }, 500L)
        }
    }

    /**
     * The same content string is rendered twice through ThemeFactory, as "simple-image" into
     * navigationLayout and as "category-image" into categoryLayout. Both views are cleared first
     * so a rebind does not stack duplicates.
     */
    private fun bindNavigation(content: String) {
        if (content.isBlank()) {
            binding.navigationLayout.visibility = View.GONE
            binding.categoryLayout.visibility = View.GONE
            return
        }
        binding.navigationLayout.removeAllViews()
        binding.navigationLayout.visibility = View.VISIBLE
        val navData = LinkGroupData()
        navData.groupType = "simple-image"
        navData.content = content
        val navTheme = ThemeFactory.createTheme(navData.groupType)
        navTheme.setThemeData(navData)
        // Only link-open events with data are acted on. They are logged with an analytics event
        // and dispatched with the fragment as the link action listener.
        navTheme.addToParentView(binding.navigationLayout, ChimelongApp.screenWidth) { tc, type, data ->
            if (type == ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData && data != null) {
                AnalyticsHelper.onAction(activity, "app_guide_mid_menu_bar_click")
                LogUtils.log("Tag", "LinkData name = " + data.name + "  type = " + data.type + "   code = " + data.code)
                LinkRouter.dispatchLinkData(activity, data, tc ?: navTheme, this)
            }
        }

        binding.categoryLayout.removeAllViews()
        binding.categoryLayout.visibility = View.VISIBLE
        val categoryData = LinkGroupData()
        categoryData.groupType = "category-image"
        categoryData.content = content
        val categoryTheme = ThemeFactory.createTheme(categoryData.groupType)
        categoryTheme.setThemeData(categoryData)
        categoryTheme.addToParentView(binding.categoryLayout, ChimelongApp.screenWidth) { tc, type, data ->
            if (type == ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData && data != null) {
                AnalyticsHelper.onAction(activity, "app_guide_category_click")
                LogUtils.log("Tag", "LinkData name = " + data.name + "  type = " + data.type + "   code = " + data.code)
                LinkRouter.dispatchLinkData(activity, data, tc ?: navTheme, this)
            }
        }
    }

    /**
     * A null parse result leaves the list untouched. Image sizes are filled before the items reach
     * the adapter, and page 1 clears old items before appending.
     */
    private fun handleRecommendResponse(data: String) {
        val entity = JsonUtils.fromJsonType(data, object : TypeToken<CLBasePageListEntity<CLSiteRotateNewsEntity>>() {}.getType()) as CLBasePageListEntity<CLSiteRotateNewsEntity>?
                ?: return
        if (!entity.dataItem.isNullOrEmpty()) {
            fillImageSizes(entity)
        }
        if (pageNumber == 1) {
            list.clear()
        }
        list.addAll(entity.dataItem ?: emptyList())
        updateRaidersList(entity)
    }

    /**
     * An empty first page hides the list. Otherwise the end check compares totalPage with the
     * local pageNumber, while the next page is taken from the response. For example, with
     * totalPage 3, the page-2 response sets pageNumber to 3, and the page-3 response finds 3 <= 3,
     * ends loading and shows raidersEnd.
     */
    private fun updateRaidersList(entity: CLBasePageListEntity<CLSiteRotateNewsEntity>) {
        if (list.isEmpty() && pageNumber == 1) {
            binding.raidersList.visibility = View.GONE
            return
        }
        binding.raidersList.visibility = View.VISIBLE
        raidersAdapter.setNewData(list)
        if (entity.totalPage <= pageNumber) {
            loadMoreView.setLoadMoreStatus(1)
            raidersAdapter.loadMoreEnd()
            binding.raidersEnd.visibility = View.VISIBLE
        } else {
            pageNumber = entity.pageNumber + 1
            raidersAdapter.loadMoreComplete()
            binding.raidersEnd.visibility = View.GONE
        }
    }

    override fun shouldRefreshOnStart(): Boolean {
        return true
    }

    override fun onUserInteraction() {
        AnalyticsHelper.onAction(activity, "app_guide_top_banner_click")
    }

    /**
     * Requests the pageNumber already advanced by the previous updateRaidersList.
     */
    override fun onLoadMoreRequested() {
        loadRecommend()
    }

    /**
     * While a banner video plays, auto-turning is stopped so the page cannot change under it. When
     * playback stops, turning resumes at 5000 ms and the stopped position is saved and copied to
     * matching pages.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            binding.banner.setCanTurn(false)
            binding.banner.stopTurning()
        } else {
            binding.banner.setCanTurn(true)
            binding.banner.startTurning(5000L)
            restoreVideoProgress()
        }
    }

    /**
     * On STATE_ENDED only the current page's video is paused and rewound. Returns if that page has
     * no video view.
     */
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            val view = binding.banner.getPageAdapter().getCurrentView()
            val videoView = view?.findViewById<CLCustomVideoView>(ViewIds.video_view) ?: return
            videoView.pauseAndRewind()
        }
    }

    override fun onSeekEnd() {
        restoreVideoProgress()
    }

    // Saves the playing banner video's position and seeks every banner page showing the same video to it
    private fun restoreVideoProgress() {
        val current = binding.banner.getViewPager().getCurrentItem()
        // Returns early when the pager's raw item lies outside 2 to bannerImages.size + 2, so the
        // real item is only looked up inside that range.
        if (current > bannerImages.size + 2 || current < 2) return
        val realItem = binding.banner.getViewPager().getRealItem()
        val view = binding.banner.getPageAdapter().getCurrentView()
        val videoView = view?.findViewById<CLCustomVideoView>(ViewIds.video_view)
        if (videoView == null || !videoView.hasPlayer()) return
        // realItem indexes bannerImages, and the current player's position is stored under that
        // banner's video URL.
        val entity = bannerImages[realItem]
        videoProgressMap[entity.getVideoUrl()] = videoView.getCurrentPosition()
        if (videoProgressMap.isEmpty()) return
        val count = binding.banner.getViewPager().getChildCount()
        // For each saved URL, every attached child page with a player whose mapped banner has the
        // same URL is seeked to the saved position.
        for (key in videoProgressMap.keys) {
            for (i in 0..count) {
                val child = binding.banner.getViewPager().getChildAt(i)
                val childVideo = child?.findViewById<CLCustomVideoView>(ViewIds.video_view)
                if (childVideo != null && childVideo.hasPlayer()) {
                    val realPosition = binding.banner.getViewPager().getRealPosition(i)
                    val bannerEntity = bannerImages[realPosition]
                    if (TextUtils.equals(key, bannerEntity.getVideoUrl())) {
                        childVideo.seekToPosition(videoProgressMap[key]!!)
                    }
                }
            }
        }
    }

    /**
     * Turning restarts only for more than one banner, matching bindBanner. Video plays only when
     * the fragment is visible, and flipping restarts only if notice titles exist.
     */
    override fun onResume() {
        super.onResume()
        if (!banners.isNullOrEmpty() && banners!!.size > 1) {
            binding.banner?.startTurning(5000L)
        }
        if (isVisible) {
            playVisibleVideo()
        }
        if (items.isNotEmpty()) {
            binding.includeNotification?.textSwitcher?.startFlipping()
        }
    }

    /**
     * Pauses videos, banner turning and notice flipping, which onResume restarts.
     */
    override fun onPause() {
        super.onPause()
        pauseAllVideos()
        binding.banner?.stopTurning()
        binding.includeNotification?.textSwitcher?.stopFlipping()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAllVideos()
    }

    /**
     * Hiding or showing a fragment does not run onPause or onResume by itself, so both are called
     * here by hand to stop and restart playback, turning and flipping.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    // Resumes the current page's video if it is set to autoplay and pauses all others
    private fun playVisibleVideo() {
        if (bannerImages.isEmpty()) return
        val position = binding.banner.getViewPager().getRealItem()
        // A null isAutoPlay counts as false. banners is indexed by the same real item as
        // bannerImages.
        val autoPlay = banners!![position].isAutoPlay != null && banners!![position].isAutoPlay
        val view = binding.banner.getPageAdapter().getCurrentView()
        val count = binding.banner.getViewPager().getChildCount()
        for (i in 0..count) {
            val child = binding.banner.getViewPager().getChildAt(i)
            val videoView = child?.findViewById<CLCustomVideoView>(ViewIds.video_view)
            if (videoView != null && videoView.hasPlayer()) {
                // Only the child that is the current page, and only when autoplay is on, resumes.
                // Every other player is paused 200 ms later.
                if (view == child && autoPlay) {
                    videoView.resumePlayback()
                } else {
                    videoView.postDelayed({ videoView.pausePlayback() }, 200L)
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
    /**
     * Dragging pauses every video. Once the pager is idle, the visible page's video is
     * reconsidered after 250 ms.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> pauseAllVideos()
            ViewPager.SCROLL_STATE_IDLE -> binding.banner.postDelayed({ playVisibleVideo() }, 250L)
        }
    }

    /**
     * Each attached child that has a player is paused 200 ms later, not immediately, the same way
     * playVisibleVideo pauses non-current pages.
     */
    private fun pauseAllVideos() {
        val count = binding.banner.getViewPager().getChildCount()
        for (i in 0..count) {
            val child = binding.banner.getViewPager().getChildAt(i)
            val videoView = child?.findViewById<CLCustomVideoView>(ViewIds.video_view)
            if (videoView != null && videoView.hasPlayer()) {
                videoView.postDelayed({ videoView.pausePlayback() }, 200L)
            }
        }
    }

    /**
     * Releases the player of every attached banner page. Called before the banner is rebuilt and
     * in onDestroy.
     */
    private fun releaseAllVideos() {
        val count = binding.banner.getViewPager().getChildCount()
        for (i in 0..count) {
            val child = binding.banner.getViewPager().getChildAt(i)
            val videoView = child?.findViewById<CLCustomVideoView>(ViewIds.video_view)
            videoView?.releasePlayer()
        }
    }

    /**
     * Builds one entity per bean, in order. autoPlay is true only when the bean's value is
     * Boolean.TRUE, so null becomes false.
     */
    private fun buildBannerList(): ArrayList<CLRaiderBannerEntity> {
        val result = ArrayList<CLRaiderBannerEntity>()
        if (banners.isNullOrEmpty()) return result
        for (bannerBean in banners!!) {
            val entity = CLRaiderBannerEntity()
            entity.setImageUrl(bannerBean.getImageUrl())
            entity.setVideoUrl(bannerBean.getVideoUrl())
            entity.setAutoPlay(java.lang.Boolean.TRUE == bannerBean.isAutoPlay())
            entity.setEventArea(bannerBean.getEventArea())
            entity.setLinkData(bannerBean.getLinkData())
            entity.setHotArea(bannerBean.getHotArea())
            result.add(entity)
        }
        return result
    }

    /**
     * Reads each item's original head image width and height from its cmsDetail JSON. Items whose
     * detail does not parse get 0f for both.
     */
    private fun fillImageSizes(entity: CLBasePageListEntity<CLSiteRotateNewsEntity>) {
        for (item in entity.getDataItem()) {
            val cmsDetail = JsonUtils.fromJson(item.getCmsDetail(), CLCmsDetailEntity::class.java) as CLCmsDetailEntity?
            if (cmsDetail == null) {
                item.setImageWidth(0f)
                item.setImageHeight(0f)
                continue
            }
            item.setImageWidth(cmsDetail.getOriginalHeadImageWidth().toFloat())
            item.setImageHeight(cmsDetail.getOriginalHeadImageHeight().toFloat())
        }
    }

    companion object
}

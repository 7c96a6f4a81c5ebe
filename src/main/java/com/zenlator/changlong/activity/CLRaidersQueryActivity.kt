/*
 * Lists travel guide news for one of two cities, picked by tabs, with pull-to-refresh and
 * load-more paging. onCreate first fills the list from a per-city preferences cache. A refresh
 * resets pageNumber to 1 and calls requestPage, whose callback passes the response on to
 * pageCallback only while the same tab is still selected. pageCallback hands successful JSON to
 * applyNewsPage, which replaces or extends dataList (the list the adapter shows) and either moves
 * pageNumber on or marks the last page. pageNumber, cityCode and tabGeneration are shared by all
 * these steps, so a tab change must update cityCode and tabGeneration before its refresh starts.
 */
package com.zenlator.changlong.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.R
import com.zenlator.changlong.adapter.CLRaidersQueryAdapter
import com.zenlator.changlong.appwidget.LoadMoreFooterView
import com.zenlator.changlong.databinding.ClRaidersQueryActivityBinding
import com.zenlator.changlong.entity.CLBasePageListEntity
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity
import com.zenlator.changlong.entity.CLTravelsActivityDataEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.zenlator.changlong.utils.TrackUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import callbacks.ResponseCallback
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

class CLRaidersQueryActivity : BasePtrClassicActivity(), BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {
    private lateinit var binding: ClRaidersQueryActivityBinding
    private lateinit var loadMoreView: LoadMoreFooterView
    /**
     * Next page to request; set back to 1 on refresh and otherwise advanced by applyNewsPage from
     * the page number in the response.
     */
    private var pageNumber: Int = 1
    private val cities: ArrayList<String> = arrayListOf("广州", "珠海")
    private val dataList: ArrayList<CLSiteRotateNewsEntity> = ArrayList()
    /**
     * The adapter is built on first access through the delegate at the bottom of the class, and it
     * holds this same dataList instance.
     */
    private val adapterLazy = lazy { CLRaidersQueryAdapter(dataList) }
    private var cityCode: String = "GZ"
    /**
     * Counts tab switches so that responses requested under an earlier tab can be recognized and
     * dropped.
     */
    private var tabGeneration: Int = 0

    fun getTopOffset() = -1

    fun onRefreshComplete() {

    }

    fun getBottomOffset() = 0

    override fun getLayoutId() = -1

    override fun getTitleText(): String = getString(R.string.str_raiders)

    override fun bindListeners() {

    }

    override fun getContentView(): View = binding.recyclerView

    override fun createPtrLayout(): PtrClassicFrameLayout = binding.refreshLayout

    override fun createContentView(): View {
        binding = ClRaidersQueryActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun shouldAutoRefresh() = true

    override fun onRefresh() {
        pageNumber = 1
        requestPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadCachedNews()
    }

    override fun initViews() {
        adjustHeaderHeight()
        initList()
    }

    private fun initList() {
        loadMoreView = LoadMoreFooterView()
        adapter.setLoadMoreView(loadMoreView)
        adapter.setOnItemClickListener(this)
        adapter.setOnLoadMoreListener(this, binding.recyclerView)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first item gets extra top spacing and every item gets bottom spacing, both
                // dp_22, or 0 when resources is null.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = resources?.getDimensionPixelOffset(R.dimen.dp_22) ?: 0
                }
                outRect.bottom = resources?.getDimensionPixelOffset(R.dimen.dp_22) ?: 0
            }
        })
        binding.recyclerView.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.recyclerView.scrollToPosition(0)
                // The old city's items are cleared at once so they are not shown while the new
                // city loads.
                dataList.clear()
                adapter.setNewData(dataList)
                // Position 0 maps to GZ and any other position to ZH, which matches the order of
                // cities.
                cityCode = if (tab.position == 0) "GZ" else "ZH"
                // Bumped before onRefresh so the new request captures the new value and any
                // request still pending for the old city is ignored.
                tabGeneration++
                onRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        addCityTabs()
    }

    private fun adjustHeaderHeight() {
        binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
    }

    private fun addCityTabs() {
        binding.tabLayout.removeAllTabs()
        for (city in cities) {
            val customView = View.inflate(this, R.layout.cl_city_tab_view, null)
            (customView.findViewById<View>(R.id.title) as TextView).text = city
            val tab = binding.tabLayout.newTab().setCustomView(customView)
            binding.tabLayout.addTab(tab)
        }
    }

    override fun onLoadMoreRequested() {
        requestPage()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // CAMPAIGN_PAGE items are routed through their JSON content; all others open the detail
        // screen with the item's code as productId.
        val rotateNewsEntity = dataList[position]
        if ("CAMPAIGN_PAGE" == rotateNewsEntity.sourceType) {
            openCampaignPage(rotateNewsEntity)
        } else {
            val intent = Intent()
            intent.setClass(this, ChimelongTravelsDetailActivity::class.java)
            intent.putExtra("productId", rotateNewsEntity.code)
            startActivity(intent)
            if (StringUtils.isNotBlank(rotateNewsEntity.click)) {
                TrackUtils.showToastMessage(rotateNewsEntity.click)
            }
        }
    }

    private fun openCampaignPage(rotateNewsEntity: CLSiteRotateNewsEntity) {
        try {
            // content holds a JSON list of entries; a parse or cast failure lands in the catch and
            // shows a long toast.
            val list = JsonUtils.fromJson(rotateNewsEntity.content, object :
                TypeToken<List<CLTravelsActivityDataEntity>>() {}.type) as List<CLTravelsActivityDataEntity>
            var linkDataAppEntity: CLTravelsActivityDataEntity? = null
            var linkDataBrosEntity: CLTravelsActivityDataEntity? = null
            for (dataEntity in list) {
                // Each entry's link data is tagged with this news item's code before dispatch.
                dataEntity.linkData?.articleCode = rotateNewsEntity.code
                if (dataEntity.channel.equals("APP")) {
                    linkDataAppEntity = dataEntity
                } else if (dataEntity.channel.equals("BROS")) {
                    linkDataBrosEntity = dataEntity
                }
            }
            // An APP entry wins over a BROS entry; with several entries of one channel the last
            // one is used, and with neither nothing opens.
            if (linkDataAppEntity != null) {
                LinkRouter.dispatchLinkData(this, linkDataAppEntity.linkData, null, null)
            } else if (linkDataBrosEntity != null) {
                LinkRouter.dispatchLinkData(this, linkDataBrosEntity.linkData, null, null)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "跳转活动页数据解析出错", Toast.LENGTH_LONG).show()
        }
    }

    private fun requestPage() {
        // Example: a GZ load-more is pending with generation 0 when the user picks the second tab,
        // making tabGeneration 1; the GZ response then fails the check below and is dropped.
        val generation = tabGeneration
        ChimelongApp.dataApi.getTravelGuideNewsList(object : ResponseCallback(this) {
            override fun onResponse(res: ChimelongResponseEntity) {
                if (generation == tabGeneration) pageCallback.onResponse(res)
            }

            // onFinish is forwarded even for dropped responses, so pageCallback's footer handling
            // still runs.
            override fun onFinish() {
                pageCallback.onFinish()
            }
        }, pageNumber, 10, null, null, null, cityCode)
    }

    // Shows the last cached page of the current city until the network result arrives
    private fun loadCachedNews() {
        // A missing key yields an empty string, which is blank and skips the cache; cityCode still
        // has its initial GZ value at this point.
        val string = ChimelongApp.preferences.getString("travel_guide_news_$cityCode", "") ?: ""
        if (string.isNotBlank()) {
            applyNewsPage(string)
            // applyNewsPage may have moved pageNumber past 1 using the cached page's numbers, so
            // paging is put back to the first page.
            pageNumber = 1
        }
    }

    /**
     * A successful first page is written to the per-city cache key, so the key always holds the
     * most recently received first page.
     */
    private val pageCallback = object : ResponseCallback(this) {
        override fun onResponse(res: ChimelongResponseEntity) {
            // Pull-to-refresh is ended on every response, before the code is checked.
            ptrLayout.refreshComplete()
            LogUtils.logDebug("Tag", "getTravelGuideNewsList: $res")
            // Code "0" means success; any other code shows a centered toast with the server
            // message or a fixed fallback text.
            if ("0" == res.code) {
                val data = res.data
                // This is read before applyNewsPage, which advances pageNumber; checking
                // afterwards would see 2 after a first page that has more pages, and caching would
                // be skipped.
                val firstPage = pageNumber == 1
                applyNewsPage(data)
                if (firstPage) ChimelongApp.preferences.edit().putString("travel_guide_news_$cityCode", data)
                    .apply()
            } else SharedToastUtils.showCenteredToast(this@CLRaidersQueryActivity, res.message ?: "网络异常")
        }

        override fun onFinish() {
            super.onFinish()
            // After any load-more response, successful or not, the footer goes back to loading so
            // the next scroll can trigger another request, unless the last page was reached.
            if (pageNumber > 1 && loadMoreView.loadMoreStatus != LoadMoreView.STATUS_END) loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING)
        }
    }

    private fun applyNewsPage(data: String) {
        try {
            // A null result returns without touching the list or the paging state; any exception
            // is only printed.
            val baseEntity = JsonUtils.fromJson(data, object :
                TypeToken<CLBasePageListEntity<CLSiteRotateNewsEntity>>() {}.type) as CLBasePageListEntity<CLSiteRotateNewsEntity>?
            if (baseEntity == null) {
                return
            }
            // Page 1 replaces the list, and later pages append to it.
            if (pageNumber == 1) {
                dataList.clear()
            }
            dataList.addAll(baseEntity.dataItem)
            adapter.setNewData(dataList)
            // Example: a response with pageNumber 2 and totalPage 5 sets pageNumber to 3 and hides
            // the end footer; pageNumber 5 of 5 sets STATUS_END, shows the end footer and leaves
            // pageNumber unchanged.
            if (baseEntity.totalPage == baseEntity.pageNumber) {
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END)
                loadMoreView.setLoadMoreEndGone(false)
            } else {
                pageNumber = baseEntity.pageNumber + 1
                loadMoreView.setLoadMoreEndGone(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val adapter: CLRaidersQueryAdapter by adapterLazy
}

/*
 * Shows the waiting-time list for one scenic spot, identified by the "scenicCode" intent extra. At
 * startup the list is filled from the preferences cache under "find_waiting_time_" plus the code,
 * and each refresh asks findWaitTimeList for fresh data. A successful reply replaces the shared
 * data list and is written back to the same cache key, while an error code shows a toast. The
 * load-more footer is always set to its end state, because every reply carries the whole list.
 */
package com.zenlator.changlong.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.Dimens
import app.res.ResourceStrings
import callbacks.ResponseCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLWaitingTimeDetailAdapter
import com.zenlator.changlong.appwidget.LoadMoreFooterView
import com.zenlator.changlong.databinding.ClWaitingTimeDetailActivityBinding
import com.zenlator.changlong.entity.raiders.CLScenicFacilityWaitingTimeData
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.gson.reflect.TypeToken
import com.jalsavan.analytics.util.HParams
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

class CLWaitingTimeDetailActivity : BasePtrClassicActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    private lateinit var binding: ClWaitingTimeDetailActivityBinding
    private val data = ArrayList<CLScenicFacilityWaitingTimeData>()
    private val adapter by lazy { CLWaitingTimeDetailAdapter(data) }
    /**
     * Set in onCreate before super.onCreate; it forms both the cache key and the request
     * parameter.
     */
    private lateinit var scenicCode: String
    /**
     * Created in setupRecyclerView, which has to run before any parse, since parseWaitingTimeData
     * uses it.
     */
    private lateinit var loadMoreView: LoadMoreFooterView

    /**
     * One callback object is reused for every refresh; it reads scenicCode when a reply arrives,
     * after onCreate has set it.
     */
    private val findWaitingTimeDetailCallback = object : ResponseCallback(this) {
        override fun onResponse(res: ChimelongResponseEntity) {
            ptrLayout.refreshComplete()
            LogUtils.logDebug("TAG", "findWaitingTimeDetailData:${res}")
            if ("0" == res.code) {
                res.data.let {
                    parseWaitingTimeData(it)
                    ChimelongApp.preferences.edit().putString("find_waiting_time_" + scenicCode, res.data).apply()
                }
            } else {
                SharedToastUtils.showCenteredToast(this@CLWaitingTimeDetailActivity, res.message ?: "网络异常")
            }
        }
    }

    /**
     * Replaces the whole list with the parsed entries. A null or empty result leaves the current
     * list shown, and parse errors are printed and swallowed.
     */
    private fun parseWaitingTimeData(dataStr: String) {
        try {
            val entityList = JsonUtils.fromJson<List<CLScenicFacilityWaitingTimeData>>(dataStr, object : TypeToken<List<CLScenicFacilityWaitingTimeData>>() {}.type)
            if (!entityList.isNullOrEmpty()) {
                data.clear()
                data.addAll(entityList)
                adapter.notifyDataSetChanged()
                // Every reply holds the full list, so the footer goes straight to its end state
                // and stays visible.
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END)
                loadMoreView.setLoadMoreEndGone(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackPageView(scenicName: String) {
        val params = HParams()
        params.setParams("company_name", scenicName)
        params.setParams("company_code", scenicCode)
        // Logs a page-view event with the spot's name and code.
        AnalyticsHelper.onActionWithParams(this, "app_wait_time_scenic_detail_pv", params)
    }

    private fun adjustHeaderHeight() {
        binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
    }

    private fun setupRecyclerView() {
        loadMoreView = LoadMoreFooterView()
        adapter.setLoadMoreView(loadMoreView)
        // Load-more is enabled on the adapter, but onLoadMoreRequested fetches nothing.
        adapter.setOnLoadMoreListener(this@CLWaitingTimeDetailActivity, binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = resources?.getDimensionPixelOffset(Dimens.dp_22) ?: 0
            }
        })
        binding.recyclerView.adapter = adapter
    }

    override fun initViews() {
        adjustHeaderHeight()
        setupRecyclerView()
        // Runs after setupRecyclerView because parsing touches loadMoreView and the adapter.
        loadCachedData()
    }

    private fun loadCachedData() {
        val cacheData = ChimelongApp.preferences.getString("find_waiting_time_" + scenicCode, "")
        parseWaitingTimeData(cacheData ?: "")
    }

    override fun getTitleText(): String {
        return getString(ResourceStrings.str_waiting_time_query)
    }

    override fun createContentView(): View {
        binding = ClWaitingTimeDetailActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // scenicCode is read before super.onCreate, because the base class calls initViews, which
        // loads the cache under a key made from scenicCode.
        val scenicName = intent.getStringExtra("scenicName") ?: ""
        scenicCode = intent.getStringExtra("scenicCode") ?: ""
        super.onCreate(savedInstanceState)
        // Logged after super.onCreate, once the views and the cache are set up.
        trackPageView(scenicName)
    }

    override fun getBarColor(): Int {
        return Color.WHITE
    }

    // The content view is supplied by createContentView, so no layout resource is used
    override fun getLayoutId(): Int {
        return -1
    }

    private fun fetchWaitingTime() {
        ChimelongApp.dataApi.findWaitTimeList(findWaitingTimeDetailCallback, scenicCode)
    }

    override fun getContentView(): View {
        return binding.recyclerView
    }

    override fun createPtrLayout(): PtrClassicFrameLayout {
        return binding.refreshLayout
    }

    /**
     * Pull-to-refresh and the auto refresh both reload the full list for the current scenicCode.
     */
    override fun onRefresh() {
        fetchWaitingTime()
    }

    override fun bindListeners() {
    }

    override fun shouldAutoRefresh(): Boolean = true

    override fun onLoadMoreRequested() {
    }
}

/*
 * Shows the traffic guide for one of two regions picked by tab, with each region's list cached in
 * ChimelongApp.preferences under its own key. The key starts from the "region" intent extra and
 * changes on each tab switch, and it is the one piece of state that ties caching, fetching and
 * response handling together. initData fills the list from the cache, while fetchTrafficWay
 * requests fresh data and handleTrafficWayResponse parses it and caches it again. Parsed items go
 * into the shared data list that the adapter displays, and tapping an item flips its expanded
 * state.
 */
package com.zenlator.changlong.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.Dimens
import app.res.ResourceLayouts
import app.res.ResourceStrings
import app.res.ViewIds
import callbacks.ResponseCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLTrafficGuideAdapter
import com.zenlator.changlong.databinding.ClTrafficGuideActivityBinding
import com.zenlator.changlong.entity.StrategyNewEntity
import com.zenlator.changlong.entity.StrategyNewItemEntity
import com.zenlator.changlong.entity.raiders.CLTrafficGuideEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.zenlator.changlong.utils.TrackUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

/**
 * Shows traffic guides for two regions picked by tab; each region's list is cached in
 * ChimelongApp.preferences under its key.
 */
class CLTrafficGuideActivity : BasePtrClassicActivity(), BaseQuickAdapter.OnItemClickListener {

    private lateinit var binding: ClTrafficGuideActivityBinding
    /**
     * Index into tabs of the region to select at startup: 0 for "GZ" or any unknown value, 1 for
     * "ZH".
     */
    private var regionIndex: Int = 0

    private val tabs = arrayListOf("广州", "珠海")
    /**
     * Preferences key and request parameter for the selected region; it is set in onCreate before
     * super.onCreate and replaced on each tab selection.
     */
    private var trafficWayKey = ""
    /**
     * The one list the adapter shows; every update clears and refills it in place, so the adapter
     * and onItemClick always index the same items.
     */
    private val data = ArrayList<CLTrafficGuideEntity>()
    private val adapter by lazy { CLTrafficGuideAdapter(data) }


    /**
     * Copies title, iconUrl and content of each item into guide, icon and description, keeping
     * their order; an empty input gives an empty list.
     */
    private fun toDataList(itemList: List<StrategyNewItemEntity>): List<CLTrafficGuideEntity> {
        val result = ArrayList<CLTrafficGuideEntity>()
        itemList.forEach {
            val scenicData = CLTrafficGuideEntity().apply {
                guide = it.title
                icon = it.iconUrl
                description = it.content
            }
            result.add(scenicData)
        }
        return result
    }

    /**
     * Only the first StrategyNewEntity's trafficWayDataList is used. A null or empty result leaves
     * the current list as it is, and parse errors are printed and swallowed, so bad cache or
     * server data never throws here.
     */
    private fun parseTrafficWayData(dataStr: String) {
        try {
            val entityList = JsonUtils.fromJson<List<StrategyNewEntity>>(dataStr, object : TypeToken<List<StrategyNewEntity>>() {}.type)
            if (!entityList.isNullOrEmpty()) {
                val dataList = entityList[0].trafficWayDataList
                if (!dataList.isNullOrEmpty()) {
                    data.clear()
                    data.addAll(toDataList(dataList))
                    adapter.setNewData(data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViews() {
        adapter.onItemClickListener = this@CLTrafficGuideActivity
        // With no item animator, the notifyItemChanged from an expand toggle rebinds the row
        // without the change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(object: RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Puts a 22dp gap above every item, the first one included.
                outRect.top = resources?.getDimensionPixelOffset(Dimens.dp_22) ?: 0
            }
        })

        // Tabs are built before the selection listener is added below, so the initial selectTab
        // does not call fetchTrafficWay and clear the list.
        setupTabs()

        binding.recyclerView.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                //切换region的时候要先滚到第一位，然后对tab的选择进行埋点，再去请求数据。
                binding.recyclerView.scrollToPosition(0)
                // The old region's items are cleared at once, so they are not shown while the new
                // region's request is pending.
                data.clear()
                adapter.setNewData(data)
                if (tab.position == 0) {
                    TrackUtils.showToastMessage("发现-交通指南^广州长隆")
                    trafficWayKey = "TRAFFIC_WAY_LIST_GZ"
                } else {
                    TrackUtils.showToastMessage("发现-交通指南^广州珠海")
                    trafficWayKey = "TRAFFIC_WAY_LIST_ZH"
                }
                // Reads trafficWayKey only now that it is set for the chosen tab; the cache for
                // the new key is not read here.
                fetchTrafficWay()
            }
        })
    }

    private fun adjustHeaderHeight() {
        binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
    }

    private fun setupTabs() {
        binding.tabLayout.removeAllTabs()
        tabs.forEach {
            val view = View.inflate(this, ResourceLayouts.cl_city_tab_view, null)
            val city = view.findViewById<TextView>(ViewIds.title)!!
            city.text = it
            val tab = binding.tabLayout.newTab().setCustomView(view)
            binding.tabLayout.addTab(tab)
            // Selects the tab whose index matches regionIndex, e.g. "ZH" gives 1, so the second
            // tab is selected.
            if (regionIndex == tabs.indexOf(it)) {
                binding.tabLayout.selectTab(tab)
            }
        }
    }

    override fun initViews() {
        adjustHeaderHeight()
        setupViews()
    }

    /**
     * Any region other than "ZH" maps to 0, so a missing or unknown value falls back to the first
     * tab.
     */
    fun regionToIndex(region: String): Int {
        return if ("GZ" == region) 0
        else if ("ZH" == region) 1
        else 0
    }

    override fun getTitleText(): String {
        return getString(ResourceStrings.str_traffic_guide)
    }

    override fun createContentView(): View {
        binding = ClTrafficGuideActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("region")?.let {
            regionIndex = regionToIndex(it)
            // Key and regionIndex are set together so the starting tab and the loaded cache agree.
            trafficWayKey = if (regionIndex == 0) "TRAFFIC_WAY_LIST_GZ" else "TRAFFIC_WAY_LIST_ZH"
        }
        // Reached when no "region" extra was passed, so the first region's key is used.
        if (StringUtils.isBlank(trafficWayKey)) {
            trafficWayKey = "TRAFFIC_WAY_LIST_GZ"
        }
        super.onCreate(savedInstanceState)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Ignores positions outside data, such as clicks on a list that a tab switch has just
        // cleared.
        if (position < 0 || position >= data.size) {
            return
        }
        data[position].isExpand = !data[position].isExpand
        this.adapter.notifyItemChanged(position)
    }

    override fun getBarColor(): Int = Color.WHITE
    override fun initData() {
        // An absent or blank cache entry skips parsing, so the list stays empty until the network
        // reply arrives.
        val cacheData = ChimelongApp.preferences.getString(trafficWayKey, "") ?: ""
        if (cacheData.isNotBlank()) parseTrafficWayData(cacheData)
    }
    // The content view is supplied by createContentView, so no layout resource is used
    override fun getLayoutId(): Int = -1
    override fun getContentView(): View = binding.scrollView
    override fun createPtrLayout(): PtrClassicFrameLayout = binding.refreshLayout
    override fun onRefresh() = fetchTrafficWay()
    override fun bindListeners() {}
    override fun shouldAutoRefresh(): Boolean = true

    /**
     * A response for a key other than the currently selected one is dropped.
     */
    private fun handleTrafficWayResponse(res: ChimelongResponseEntity, key: String) {
        // The refresh indicator is stopped before the key check, so a dropped stale response still
        // ends the pull-to-refresh.
        ptrLayout.refreshComplete()
        if (key != trafficWayKey) return
        if ("0" == res.code) {
            res.data.let {
                parseTrafficWayData(it)
                // The raw response string is cached under the key of the request, which here
                // equals the current key, so initData can parse it next time.
                ChimelongApp.preferences.edit().putString(key, res.data).apply()
            }
        } else {
            SharedToastUtils.showCenteredToast(this@CLTrafficGuideActivity, res.message ?: "网络异常")
        }
    }

    private fun fetchTrafficWay() {
        // The key is captured when the request is made; if the user switches region before the
        // reply, the old key no longer matches and handleTrafficWayResponse drops the reply.
        val key = trafficWayKey
        ChimelongApp.dataApi.getProductConfigByType(object : ResponseCallback(this) {
            override fun onResponse(res: ChimelongResponseEntity) {
                handleTrafficWayResponse(res, key)
            }
        }, key)
    }

    companion object
}

/*
 * Shows park facilities with waiting-time entries, filtered by a city tab, inside a
 * pull-to-refresh screen. At start, facilities come from the JSON cached in preferences. When
 * nothing usable is loaded, they come from getScenicFacilities, whose callback parses the reply,
 * caches the raw string and stops the refresh indicator. filterAndShow copies the facilities whose
 * scenicCode starts with the current region into displayList, which the adapter renders. The
 * region comes from the intent before the views are built and changes when a tab is selected.
 * Tapping an item logs an analytics event, then opens a detail screen or a mini program.
 */
package com.zenlator.changlong.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.Dimens
import app.res.ResourceStrings
import app.res.ResourceLayouts
import app.res.ViewIds
import callbacks.ResponseCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLWaitingTimeQueryAdapter
import com.zenlator.changlong.databinding.ClWaitingTimeQueryActivityBinding
import com.zenlator.changlong.entity.raiders.CLScenicFacilities
import com.zenlator.changlong.entity.raiders.CLWaitingTimeEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.jalsavan.analytics.util.HParams
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

class CLWaitingTimeQueryActivity : BasePtrClassicActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Last parsed facility list. It is null until a parse returns a value, and filterAndShow goes
     * to the network while it is null or empty.
     */
    private var facilities: List<CLScenicFacilities>? = null
    /**
     * Prefix matched against scenicCode: "GZ" or "ZH" from tabs 1 and 2, or the value of the
     * intent's region extra.
     */
    private var region = ""

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, and setNewData is
     * called after each change.
     */
    private val displayList = ArrayList<CLWaitingTimeEntity>()
    private val adapter: CLWaitingTimeQueryAdapter by lazy { CLWaitingTimeQueryAdapter(displayList) }

    /**
     * Tab labels in tab order; onTabSelected maps positions 1 and 2 to "GZ" and "ZH".
     */
    private val cityTabs = arrayListOf("全部", "广州", "珠海")

    private lateinit var binding: ClWaitingTimeQueryActivityBinding

    private val callback = object : ResponseCallback(this) {
        override fun onResponse(result: ChimelongResponseEntity) {
            // Stops the pull-to-refresh indicator whatever the result code.
            ptrLayout.refreshComplete()
            when (result.code) {
                "0" -> {
                    parseFacilitiesJson(result.data)
                    // The raw data is stored even when parsing fails, because parseFacilitiesJson
                    // swallows its exceptions. loadCachedFacilities reads this entry on the next
                    // start.
                    ChimelongApp.preferences.edit().putString("facilities_list", result.data).apply()
                }
                else -> result.message.let { SharedToastUtils.showCenteredToast(this@CLWaitingTimeQueryActivity, it ?: "网络异常") }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Data parsing helpers
    // -------------------------------------------------------------------------

    private fun parseFacilitiesJson(json: String) {
        // A parse exception is only printed, and facilities keeps its previous value.
        try {
            facilities = JsonUtils.fromJson<List<CLScenicFacilities>>(
                json,
                FacilitiesListType().type
            )
            // A null or empty result shows nothing and does not call filterAndShow, so an empty
            // server reply cannot set off another request from the callback.
            if (!facilities.isNullOrEmpty()) {
                filterAndShow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // -------------------------------------------------------------------------
    // View initialisation
    // -------------------------------------------------------------------------

    private fun initListAndTabs() {
        adapter.setOnItemClickListener(this)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Gives every item the dp_22 offset below it, and the first item the same offset above it;
        // without resources the offset is 0.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val offset =
                    resources?.getDimensionPixelOffset(Dimens.dp_22) ?: 0
                if (position == 0) {
                    outRect.top = offset
                }
                outRect.bottom = offset
            }
        })

        // Tabs are added before the selection listener is registered. Selecting the tab that
        // matches the intent's region therefore neither clears the list nor runs filterAndShow.
        addCityTabs()

        binding.recyclerView.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.recyclerView.scrollToPosition(0)
                // Cleared so the old region's items don't show; filterAndShow refills it from the
                // loaded facilities, or fetches them when none are loaded yet.
                displayList.clear()
                adapter.setNewData(displayList)
                // Position 1 gives "GZ", position 2 gives "ZH", and any other position clears the
                // region.
                region = when (tab.position) {
                    1 -> "GZ"
                    2 -> "ZH"
                    else -> ""
                }
                filterAndShow()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun applyStatusBarHeight() {
        // Sizes the spacer under the status bar to the device's status bar height.
        binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
    }

    private fun addCityTabs() {
        binding.tabLayout.removeAllTabs()
        for (city in cityTabs) {
            val tabView = View.inflate(this, ResourceLayouts.cl_city_tab_view, null)
            tabView.findViewById<TextView>(ViewIds.title)!!.text = city
            val tab = binding.tabLayout.newTab().setCustomView(tabView)
            binding.tabLayout.addTab(tab)
            // Selects the tab whose index cityCodeFor maps to the current region, so a region
            // passed in the intent opens on that city's tab.
            if (region == StringUtils.cityCodeFor(cityTabs.indexOf(city))) {
                binding.tabLayout.selectTab(tab)
            }
        }
    }

    private fun initBindingViews() {
        applyStatusBarHeight()
        initListAndTabs()
    }

    private fun loadCachedFacilities() {
        // A missing entry becomes an empty string and goes through the same parse path.
        val cached = ChimelongApp.preferences.getString("facilities_list", "") ?: ""
        parseFacilitiesJson(cached)
    }

    private fun filterAndShow() {
        if (!facilities.isNullOrEmpty()) {
            // With region "ZH", an item with scenicCode "ZH60" is kept and one starting with "GZ"
            // is dropped. The list is rebuilt from facilities each time, so switching tabs needs
            // no new request.
            val filtered = facilities!!.filter { item -> item.scenicCode.startsWith(region) }
            displayList.clear()
            displayList.addAll(filtered.map { it.toWaitingEntity() })
            adapter.setNewData(displayList)
        } else {
            // With nothing loaded, this fetches; the callback parses the reply and comes back here
            // through parseFacilitiesJson.
            requestFacilities()
        }
    }

    /**
     * Copies the four fields the adapter uses into a new CLWaitingTimeEntity.
     */
    private fun CLScenicFacilities.toWaitingEntity() = CLWaitingTimeEntity().also { entity ->
        entity.code = scenicCode
        entity.cover = imgUrl
        entity.name = scenicName
        entity.isOpen = isOpen
    }

    // -------------------------------------------------------------------------
    // API calls
    // -------------------------------------------------------------------------

    private fun requestFacilities() {
        ChimelongApp.dataApi.getScenicFacilities(callback)
    }

    // -------------------------------------------------------------------------
    // BaseActivity / BasePtrClassicActivity overrides
    // -------------------------------------------------------------------------

    override fun createContentView(): View {
        binding = ClWaitingTimeQueryActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate and initBindingViews, so addCityTabs can select the matching
        // tab. A missing extra keeps the current value.
        region = intent.getStringExtra("region") ?: region
        super.onCreate(savedInstanceState)
        AnalyticsHelper.onAction(
            this@CLWaitingTimeQueryActivity,
            "app_wait_time_scenic_list_pv"
        )
        initBindingViews()
    }

    /**
     * The view comes from createContentView's binding rather than from a layout id.
     */
    override fun getLayoutId(): Int = -1

    override fun initViews() {
        loadCachedFacilities()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // ZH60 opens a mini program instead of the waiting time detail
        if (displayList[position].code == "ZH60") {
            LinkRouter.launchMiniProgramVersion(
                getHostActivity(),
                "MINI_PROGRAM_ORIGINAL_ID",
                "pages/home/home",
                "release"
            )
        } else {
            val entity = displayList[position]
            val params = HParams()
            params.setParams("company_name", StringUtils.logAndReturn(entity.name))
            params.setParams("company_code", StringUtils.logAndReturn(entity.code))
            AnalyticsHelper.onActionWithParams(
                this@CLWaitingTimeQueryActivity,
                "app_wait_time_scenic_list_scenic_click",
                params
            )
            // Closed facilities still log the click but open no detail screen.
            if (entity.isOpen) {
                LinkRouter.openWaitingTimeDetail(this, entity.name, entity.code, null)
            }
        }
    }

    override fun getBarColor(): Int = 0

    override fun getTitleText(): String = getString(ResourceStrings.str_waiting_time_query)

    override fun bindListeners() {
    }

    override fun getContentView(): View = binding.recyclerView

    override fun createPtrLayout(): PtrClassicFrameLayout = binding.refreshLayout

    override fun shouldAutoRefresh(): Boolean = true

    /**
     * Pull-to-refresh always goes to the network, skipping both the cache and the facilities
     * already loaded.
     */
    override fun onRefresh() {
        requestFacilities()
    }

    // -------------------------------------------------------------------------
    // TypeTokens
    // -------------------------------------------------------------------------

    private class FacilitiesListType : TypeToken<List<CLScenicFacilities>>()
}

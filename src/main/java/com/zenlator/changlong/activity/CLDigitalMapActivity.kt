/*
 * Lists scenic areas by city, keeping only those whose code is a key in
 * LookupTables.electronicMapUrls, and opens a map screen when one is tapped. The region comes from
 * the intent and is reflected in the city tabs. initData first shows the all-cities list cached in
 * preferences. Each refresh then queries the server for the current region. Replies pass through
 * requestCallback only while their region is still selected, and only all-cities replies are
 * written back to the cache. Changing tabs clears the list, switches region and refreshes again.
 */
package com.zenlator.changlong.activity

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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLDigitalMapAdapter
import callbacks.ResponseCallback
import com.zenlator.changlong.databinding.ClDigitalMapActivityBinding
import com.zenlator.changlong.entity.CLCircusListWrapper
import com.zenlator.changlong.entity.raiders.CLDigitalMapEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LookupTables
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

class CLDigitalMapActivity : BasePtrClassicActivity(), BaseQuickAdapter.OnItemClickListener {

  companion object {
    private const val KEY_REGION = "region"
  }

  private lateinit var binding: ClDigitalMapActivityBinding

  /**
   * Empty means all cities; otherwise a city code such as "GZ" or "ZH", which is sent as the
   * query's region argument.
   */
  private var region = ""
  /**
   * Index order must match the positions mapped in onTabSelected and the index passed to
   * StringUtils.cityCodeFor in initCityTabs.
   */
  private val cityTabs = arrayListOf("全部", "广州", "珠海")
  private val scenicList = ArrayList<CLDigitalMapEntity>()
  /**
   * The adapter is built over scenicList itself, so every update clears and refills that same list
   * and hands it back through setNewData.
   */
  private val adapter by lazy { CLDigitalMapAdapter(scenicList) }

  /**
   * Shared reply handler: it always ends the pull-to-refresh animation. On code "0" it parses the
   * data; otherwise it toasts the server message, or a fallback when that is null.
   */
  private val requestCallback = object : ResponseCallback(this) {
    override fun onResponse(res: ChimelongResponseEntity) {
      ptrLayout.refreshComplete()
      if ("0" == res.code) {
        val data = res.data
        parseScenicList(data)
        // Only the list for all cities is cached
        if (region.isBlank()) {
          ChimelongApp.preferences.edit().putString("scenicbase_list_", res.data).apply()
        }
      } else {
        SharedToastUtils.showCenteredToast(this@CLDigitalMapActivity, res.message ?: "网络异常")
      }
    }
  }

  override fun createContentView(): View {
    binding = ClDigitalMapActivityBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Read before super.onCreate so the region is already set when the base class setup builds the
    // tabs.
    region = intent.getStringExtra(KEY_REGION).orEmpty()
    super.onCreate(savedInstanceState)
  }

  override fun initViews() {
    adjustHeight()
    setupListeners()
  }

  override fun bindListeners() {}

  private fun setupListeners() {
    adapter.onItemClickListener = this
    binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
      ) {
        super.getItemOffsets(outRect, view, parent, state)
        // With gap G, the first item gets G above and below, and every later item only G below, so
        // items sit G apart.
        val position = parent.getChildAdapterPosition(view)
        val gap = resources?.getDimensionPixelOffset(Dimens.dp_22) ?: 0
        if (position == 0) {
          outRect.top = gap
        }
        outRect.bottom = gap
      }
    })
    // Tabs are built before the selection listener is attached, so the initial selectTab does not
    // trigger an extra refresh.
    initCityTabs()
    binding.recyclerView.adapter = adapter

    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {}
      override fun onTabUnselected(tab: TabLayout.Tab?) {}
      override fun onTabSelected(tab: TabLayout.Tab) {
        binding.recyclerView.scrollToPosition(0)
        // Emptied before the new request so items from the previous region are not shown while it
        // loads.
        scenicList.clear()
        adapter.setNewData(scenicList)
        // Tab positions follow cityTabs: all, Guangzhou, Zhuhai
        region = when (tab.getPosition()) {
          1 -> "GZ"
          2 -> "ZH"
          else -> ""
        }
        onRefresh()
      }
    })
  }

  private fun initCityTabs() {
    binding.tabLayout.removeAllTabs()
    cityTabs.forEach { name ->
      val tabView = View.inflate(this, ResourceLayouts.cl_city_tab_view, null)
      val titleView = tabView.findViewById<TextView>(ViewIds.title)!!
      titleView.text = name
      val tab = binding.tabLayout.newTab()
      tab.setCustomView(tabView)
      binding.tabLayout.addTab(tab)
      // Preselects the tab whose index maps to the incoming region; for an empty region this is
      // expected to be "全部" at index 0.
      if (region == StringUtils.cityCodeFor(cityTabs.indexOf(name))) {
        binding.tabLayout.selectTab(tab)
      }
    }
  }

  override fun initData() {
    // Falls back to an empty string when nothing is cached; parse failures are caught in
    // parseScenicList.
    val json = ChimelongApp.preferences.getString("scenicbase_list_", "") ?: ""
    parseScenicList(json)
  }

  private fun parseScenicList(jsonString: String) {
    try {
      val listType = object : TypeToken<List<CLCircusListWrapper>>() {}.type
      val responseList: List<CLCircusListWrapper>? = JsonUtils.fromJson(jsonString, listType)
      // A null or empty result leaves the current list untouched, so an empty reply does not clear
      // what is shown.
      if (!responseList.isNullOrEmpty()) {
        val newList = responseList
          .filter { isScenicInCatalog(it.scenicCode) }
          .map { toDigitalMapEntity(it) }
          .toList()
        scenicList.clear()
        scenicList.addAll(newList)
        adapter.setNewData(scenicList)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onRefresh() {
    requestScenicList()
  }

  private fun requestScenicList() {
    // A reply for a region that is no longer selected is dropped, so it is neither shown nor cached.
    val requestRegion = region
    ChimelongApp.dataApi.queryScenicList(object : ResponseCallback(this) {
      override fun onResponse(res: ChimelongResponseEntity) {
        if (requestRegion == region) requestCallback.onResponse(res)
      }
    }, "NORMAL", requestRegion, null)
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    // Guards the index; for an empty list the range 0..-1 is empty, so nothing happens.
    if (position in 0..scenicList.size - 1) {
      // This one code opens a mini program instead of the detail screen.
      if (scenicList[position].code == "ZH60") {
        LinkRouter.launchMiniProgramVersion(getHostActivity(), "YOUR_MINI_PROGRAM_ID", "pages/home/home", "release")
      } else {
        val code = scenicList[position].code
        LinkRouter.openDigitalMapDetail(this, scenicList[position].name, code, null)
      }
    }
  }

  private fun toDigitalMapEntity(circus: CLCircusListWrapper) =
    CLDigitalMapEntity().also {
      it.code = circus.scenicCode
      if (!circus.scenicImageDataList.isNullOrEmpty()) {
        // The cover is the first image's URL; with no images it keeps the entity's default.
        it.cover = circus.scenicImageDataList.first().imageUrl
      }
      it.name = circus.scenicName
      it.scenicImageDataList = circus.scenicImageDataList
    }

  private fun isScenicInCatalog(code: String) = LookupTables.electronicMapUrls.containsKey(code)

  private fun adjustHeight() {
    binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
  }

  /**
   * The layout is inflated through the binding in createContentView, not from a resource ID.
   */
  override fun getLayoutId(): Int = -1

  override fun getBarColor(): Int = 0

  override fun getTitleText(): String = getString(ResourceStrings.str_digital_map)

  override fun getContentView(): View = binding.recyclerView

  override fun createPtrLayout(): PtrClassicFrameLayout = binding.refreshLayout

  override fun shouldAutoRefresh(): Boolean = true
}

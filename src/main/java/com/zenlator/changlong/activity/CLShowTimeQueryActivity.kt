/*
 * Lists scenic spots for the city picked in a tab row, with pull-to-refresh, and opens a detail
 * page when a row is tapped. A region code read in onCreate picks the starting tab. initData first
 * shows the list cached in preferences. After that, every tab change or refresh calls
 * requestScenicList, and its reply goes through parseScenicList into scenicList, the list the
 * adapter shows. Only the unfiltered (all-cities) reply is written back to the cache. A zoomable
 * image overlay, detailGroup, is closed by the back key or the close button.
 */
package com.zenlator.changlong.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLShowTimeQueryAdapter
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ClShowTimeQueryActivityBinding
import com.zenlator.changlong.entity.CLCircusListWrapper
import com.zenlator.changlong.entity.raiders.CLShowTimeEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.jalsavan.analytics.util.HParams
import app.res.Dimens
import app.res.ResourceLayouts
import app.res.ResourceStrings
import app.res.ViewIds
import callbacks.ResponseCallback
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

class CLShowTimeQueryActivity : BasePtrClassicActivity(), BaseQuickAdapter.OnItemClickListener {
    
    /**
     * Assigned in createContentView. Every other method reads it, so none of them may run before
     * that.
     */
    private lateinit var binding: ClShowTimeQueryActivityBinding

    // Selected scenic entity for details
    private var selectedEntity: CLShowTimeEntity? = null

    // Filter configuration
    private val cityNames = arrayListOf(
        "全部", "广州", "珠海"
    )
    
    /**
     * Only wrappers whose scenicCode is in this list reach the screen. For example, a "GZ50" entry
     * from the server is dropped.
     */
    private val scenicCodes = arrayListOf(
        "GZ51", "GZ52", "GZ53", "GZ54", "GZ55",
        "ZH56", "ZH57", "ZH59", "ZH60"
    )

    /**
     * The same list object is given to the adapter and to setNewData, so it is cleared and
     * refilled in place rather than replaced.
     */
    private val scenicList = ArrayList<CLShowTimeEntity>()

    // View components
    private val adapter: CLShowTimeQueryAdapter by lazy {
        CLShowTimeQueryAdapter(scenicList)
    }

    /**
     * The subclass keeps the generic List<CLCircusListWrapper> type so Gson can see the element
     * type at runtime.
     */
    private class ScenicListTypeToken :
        TypeToken<List<CLCircusListWrapper>>()

    // 城市编码：空为全部，GZ 广州，ZH 珠海
    private var region = ""

    override fun initViews() {
        binding.detailPhoto.scaleType = ImageView.ScaleType.FIT_START
        binding.detailPhoto.setMaximumScale(8F)

        // Hide detail view by default
        binding.detailGroup.visibility = View.GONE
        adjustHeaderHeight()
        setupRecyclerView()
    }

    // Load the cached scenic list
    private fun loadCachedList() {
        // Only scenicListCallback writes this key, and only when region is blank, so the cache
        // always holds the all-cities reply.
        val scenicBaseList = ChimelongApp.preferences.getString("scenicbase_list_","")
        parseScenicList(scenicBaseList ?: "")
    }

    private fun showDetailImage(imageUrl: String) {
        binding.gestureHint.alpha = 1F
        binding.gestureHint.animate().alpha(0F).setDuration(3000).start()
        binding.detailPhoto.setZoomable(false)

        GlideImageLoader.loadRoundedWithPlaceholder(
            this,
            imageUrl,
            binding.detailPhoto,
            resources.getDimensionPixelOffset(Dimens.dp_5)
        )

        binding.detailPhoto.setZoomable(true)
        binding.detailGroup.visibility = View.VISIBLE
    }

    /**
     * Maps one wrapper to one list row. cover is the first image's URL and stays unset when the
     * wrapper has no images.
     */
    private fun toShowTimeEntity(wrapper: CLCircusListWrapper): CLShowTimeEntity {
        val entity = CLShowTimeEntity()
        entity.code = wrapper.scenicCode
        if ( !wrapper.getScenicImageDataList().isNullOrEmpty() ) {
            entity.cover = wrapper.getScenicImageDataList().first().imageUrl
        }
        entity.name = wrapper.scenicName
        return entity
    }

    // 筛选所需的
    private fun parseScenicList(data:String) {
        // A null or empty parse leaves the shown list unchanged. Any exception is printed and
        // swallowed, so bad JSON never clears the list.
        try {
            val typeToken = ScenicListTypeToken().type
            val scenicCircusList:List<CLCircusListWrapper> ?= JsonUtils.fromJson(data,typeToken)

            if ( !scenicCircusList.isNullOrEmpty() ) {

                val filtered = ArrayList<CLCircusListWrapper>()
                for ( wrapper in scenicCircusList ) {
                    // Keeps the server's order among the codes that pass the filter.
                    if ( wrapper.scenicCode in scenicCodes ) {
                        filtered.add(wrapper)
                    }
                }

                val showTimeList = ArrayList<CLShowTimeEntity>()
                for (wrapper in filtered) {
                    val entity =  toShowTimeEntity(wrapper)
                    showTimeList.add(entity)
                }

                scenicList.clear()
                scenicList.addAll(showTimeList.toList())
                adapter.setNewData(scenicList)
            }

        }catch (e:Exception) {
            e.printStackTrace()
        }
    }
    

    private val scenicListCallback = object : ResponseCallback(this@CLShowTimeQueryActivity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            // Stops the pull-to-refresh indicator for both success and error replies.
            ptrLayout.refreshComplete()

            // "0" means success. Any other code shows the server's message, or a generic
            // network-error text when the message is null.
            if ("0" == res.code) {
                parseScenicList(res.data)

                // 设置本地缓存
                if ( region.isBlank() ) {
                    // This runs only for the all-cities request, so a city-filtered reply never
                    // overwrites the full cached list.
                    ChimelongApp.preferences.edit().putString("scenicbase_list_",res.data).apply()
                }
            } else {
                val messageText = res.message ?: "网络异常"
                SharedToastUtils.showCenteredToast(this@CLShowTimeQueryActivity, messageText)
            }
        }
    }

    private fun requestScenicList() {
        // A reply for a region that is no longer selected is dropped, so it is neither shown nor
        // cached.
        val requestRegion = region
        ChimelongApp.dataApi.queryScenicList(
            object : ResponseCallback(this@CLShowTimeQueryActivity) {
                override fun onResponse(res: ChimelongResponseEntity) {
                    if (requestRegion == region) scenicListCallback.onResponse(res)
                }
            },
            "NORMAL",
            region ,  // 城市编码
            null
        )
    }

    private val detailCallback = object : ResponseCallback(this@CLShowTimeQueryActivity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            LoadingDialog.dismissCurrent()

            if ("0" == res.code) {

                val htmlTags = res.data.split("\\\"")
                LogUtils.log("Tag", "show time url: $htmlTags")
                val htmlTagsSize = htmlTags.size
                for (index in 0 until htmlTagsSize) {
                    if ( htmlTags[index].contains("src=") ) {
                        selectedEntity?.detailUrl = htmlTags[index + 1]
                        showDetailImage(htmlTags[index + 1])
                        return
                    }
                }

            } else {
                val messageText = res.message ?: "网络异常"
                SharedToastUtils.showCenteredToast(this@CLShowTimeQueryActivity, messageText)
            }
        }

        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(
                this@CLShowTimeQueryActivity,
                "请求中...",
                true,
                null
            )
        }
    }

    private fun hideDetail() {
        // Removes the drawable as well as hiding the group, which releases the loaded image from
        // the view.
        binding.detailPhoto.setImageDrawable(null)
        binding.detailGroup.visibility = View.GONE
    }


    private fun setupRecyclerView() {

        // 景区点击
        adapter.onItemClickListener = this

        // Setup list
        binding.recyclerView.layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)
        // The first row gets dp_22 above it and every row gets dp_22 below it. The list therefore
        // starts and ends with a gap, and rows are dp_22 apart.
        binding.recyclerView.addItemDecoration(
            object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // If resources is null here, spacing falls back to 0 and rows sit flush.
                    val spacing = resources?.getDimensionPixelOffset(
                        Dimens.dp_22
                    ) ?: 0

                    if (position == 0) {
                        outRect.top = spacing
                    }

                    outRect.bottom = spacing
                }
            }
        )

        // Setup tabs
        setupTabs()
        // setupTabs runs before the tab listener below is added, so its selectTab call does not
        // fire onTabSelected or start a request. The first load comes from initData's cache and
        // the refresh.
        binding.recyclerView.adapter = this.adapter

        // City filter selection
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clears the list right away, so the old city's rows are not shown while the new
                // request is pending.
                binding.recyclerView.scrollToPosition(0)
                scenicList.clear()
                adapter.setNewData(scenicList)

                // Tab index maps to a region code in the same order as cityNames: 0 gives ""
                // (all), 1 gives "GZ", 2 gives "ZH".
                region = when (tab.getPosition()) {
                    1 -> "GZ"
                    2 -> "ZH"
                    else -> ""
                }
                requestScenicList()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun adjustHeaderHeight() {
        binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
    }

    private fun setupTabs() {
        // Removing the existing tabs first stops repeated calls from adding duplicate tabs.
        binding.tabLayout.removeAllTabs()
        for (cityName in cityNames) {
            val tabView = View.inflate(this, ResourceLayouts.cl_city_tab_view, null)
            tabView.findViewById<TextView>(ViewIds.title)!!.text = cityName

            val tab = binding.tabLayout
                .newTab()
                .setCustomView(tabView)

            binding.tabLayout.addTab(tab)
    
            // 选中与当前地区对应的标签
            if ( region == StringUtils.cityCodeFor(cityNames.indexOf(cityName)) ) {
                // Selects the tab whose index StringUtils.cityCodeFor maps to the current region.
                // If no tab matches, the tab TabLayout selected when the first tab was added stays
                // selected.
                binding.tabLayout.selectTab(tab)
            }
        }
    }

    override fun createContentView(): View {
        binding = ClShowTimeQueryActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return -1
    }

    override fun getBarColor(): Int {
        return 0
    }

    override fun getTitleText(): String {
        return getString(ResourceStrings.str_show_time_query)
    }

    override fun onBackPressed() {
        // While the image overlay is open, back closes it instead of leaving the page.
        if (binding.detailGroup.visibility != View.GONE) {
            hideDetail()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view == null) return

        // Only the close_picture button is handled here. Other clicks go only to the base class.
        if (view.id == ViewIds.close_picture) {
            hideDetail()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that any code it runs already sees the passed region. A
        // missing extra keeps "" (all cities).
        val tempRegion = intent.getStringExtra("region")
        if (null != tempRegion) region = tempRegion
        super.onCreate(savedInstanceState)

        // Log page view
        AnalyticsHelper.onAction(this,
            "app_show_time_scenic_list_pv"
        )
    }

    override fun bindListeners() {
        binding.closePicture.setOnClickListener(this)
    }

    override fun getContentView(): View = binding.recyclerView


    override fun createPtrLayout():PtrClassicFrameLayout {
        return binding.refreshLayout
    }

    override fun shouldAutoRefresh():Boolean {
        // Returning true asks the base class for a refresh when the page opens. Refreshes arrive
        // in onRefresh, which requests the list for the current region.
        return true
    }

    override fun onRefresh() {
        requestScenicList()
    }

    override fun initData() {
        // Shows the cached all-cities list at once, before any network reply arrives.
        loadCachedList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 1. 记录
        selectedEntity = scenicList[position]
        // position indexes scenicList, the adapter's own data, so the logged entity is the tapped
        // row. The analytics event is sent on every tap, whether or not navigation follows.
        val params = HParams()
        params.setParams("company_name", StringUtils.logAndReturn(selectedEntity?.name))
        params.setParams("company_code", StringUtils.logAndReturn(selectedEntity?.code))
        AnalyticsHelper.onActionWithParams(
            this@CLShowTimeQueryActivity,
            "app_show_time_scenic_list_scenic_click",
            params
        )

        // 2. 跳转详情
        val code = selectedEntity!!.code
        // Rows with a blank code are logged but open nothing.
        if (StringUtils.isNotBlank(code)) {
            LinkRouter.openShowTimeDetail(
                this@CLShowTimeQueryActivity,
                code,
                null
            )
        }
    }
}

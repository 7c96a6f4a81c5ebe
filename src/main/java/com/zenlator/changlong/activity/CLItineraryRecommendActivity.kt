/*
 * Shows recommended hotel itinerary products and guide images for a park, driven by a
 * CLItineraryHelperRequest passed in the intent. onCreate starts a two-step chain: loadShowTimeUrl
 * shows a loading dialog, fetches show-time content and pulls an image URL out of it, then calls
 * loadHelperData, which dismisses the dialog and fills the product list and image cards. The
 * request, the parsed imageUrl and helperEntity are shared across these steps and the later click
 * handlers. When both images exist, buildTabs creates two tabs, and selectTab switches between the
 * introduce and show-time cards. Picking a product logs an analytics event and opens the
 * single-product hotel screen with the request dates.
 */
package com.zenlator.changlong.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLItineraryRecommendAdapter
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ClItineraryRecommendActivityBinding
import com.zenlator.changlong.entity.CLItineraryCategoryDataEntity
import com.zenlator.changlong.entity.CLItineraryHelperEntity
import com.zenlator.changlong.entity.CLItineraryHelperRequest
import com.zenlator.changlong.entity.CLItineraryHotelCategoryEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.ScreenUtil

import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.gson.reflect.TypeToken
import com.jalsavan.analytics.util.HParams
import app.res.ColorRes
import app.res.Ids
import app.res.ResourceLayouts
import app.res.ViewIds
import callbacks.ResponseCallback
import statusbar.StatusBarUtils

class CLItineraryRecommendActivity : BaseActivity(), CLItineraryRecommendAdapter.OnProductSelectListener {
    /**
     * Subclass of Gson's TypeToken so JsonUtils.fromJson receives the concrete
     * CLItineraryHelperEntity type at runtime.
     */
    class HotelEntityTypeToken : TypeToken<CLItineraryHelperEntity>()

    private lateinit var binding: ClItineraryRecommendActivityBinding
    /**
     * Created only when the first hotel category has products; stays null otherwise.
     */
    private var adapter: CLItineraryRecommendAdapter? = null
    /**
     * Read from the "request" extra in onCreate before any network call; supplies the park code
     * and the check-in and check-out dates used in tracking and navigation extras.
     */
    private lateinit var request: CLItineraryHelperRequest
    /**
     * Show-time image URL parsed in loadShowTimeUrl; stays null when no "src=" fragment is found,
     * which decides whether tabs are built.
     */
    private var imageUrl: String? = null
    /**
     * Holds the highlighted tab title and underline so selectTab can restyle them before styling
     * the new tab.
     */
    private var currentTab: TextView? = null
    private var currentTabLine: View? = null
    /**
     * Assigned only when helper data returns code "0"; the adapter that calls onProductSelected is
     * created only after this assignment.
     */
    private lateinit var helperEntity: CLItineraryHelperEntity

    /**
     * Index 0 shows the introduce card and 1 the show-time card; any other value leaves both cards
     * unchanged.
     */
    private fun setContentVisibility(i: Int) {
        when (i) {
            0 -> {
                binding.cardIntroduce.visibility = View.VISIBLE
                binding.cardShowTime.visibility = View.GONE
            }
            1 -> {
                binding.cardIntroduce.visibility = View.GONE
                binding.cardShowTime.visibility = View.VISIBLE
            }
        }
    }

    private fun selectTab(tab: TextView, line: View, i: Int) {
        // Tapping the current tab again skips restyling, but the stored tab and the card
        // visibility are still updated.
        if (currentTab != tab) {
            currentTab?.setTextColor(resources.getColor(ColorRes.color_767676))
            currentTab?.typeface = ResourcesCompat.getFont(this, Ids.fzlthjw)
            currentTabLine?.visibility = View.INVISIBLE

            tab.typeface = ResourcesCompat.getFont(this, Ids.fzlthjwcu)
            tab.setTextColor(resources.getColor(ColorRes.color_333333))
            line.visibility = View.VISIBLE
        }

        currentTab = tab
        currentTabLine = line
        setContentVisibility(i)
    }

    /**
     * User identifiers are added only when a user is logged in; otherwise the event is sent with
     * no parameters.
     */
    private fun trackPageEvent(s: String) {
        val params = HParams()
        ChimelongApp.currentUser?.let { user ->
            val code = user.countryCode
            val mobile = user.mobile
            val member_id = user.member_id
            // The mobile number is hashed, prefixed with the country code and an underscore, e.g.
            // code 86 gives "86_<md5 hex>".
            params.setParams(
                "mobile_number",
                code + "_" + StringUtils.md5(mobile)
            )
            params.setParams(
                "sha256_mobile_number",
                code + "_" + StringUtils.sha256(mobile)
            )
            params.setParams(
                "member_id",
                StringUtils.logAndReturn(member_id)
            )
        }
        AnalyticsHelper.onActionWithParams(this, s, params)
    }

    private fun trackBookingClick(entity: CLItineraryHotelCategoryEntity, entity1: CLItineraryCategoryDataEntity) {

        val params = HParams().apply {
            setParams("company_name", entity.hotelName)
            setParams("company_code", entity.hotelCode)
            setParams("product_name", entity1.categoryName)
            setParams("product_code", entity1.productCode)
            setParams("product_type", "hotel")
            setParams("product_price", entity1.price.toString())
            // Dashes are removed from both dates and the two are joined with one dash, so a
            // yyyy-MM-dd pair becomes yyyyMMdd-yyyyMMdd.
            setParams(
                "booking_date",
                "${request.checkinDate.replace("-", "")}-${
                    request.checkoutDate.replace(
                        "-",
                        ""
                    )
                }"
            )
        }
        AnalyticsHelper.onActionWithParams(
            this,
            "app_travel_customize_result_booking_click",
            params
        )
    }

    private fun setupStatusBar() {
        // 设置状态栏为透明
        StatusBarUtils.setColor(this, resources.getColor(ColorRes.transparent), 0)

        // 动态设置状态栏占位空间高度
        val statusBarHeight = ScreenUtil.getStatusBarHeight(this)
        binding.statusBarSpace.layoutParams.height = statusBarHeight
    }

    override fun onProductSelected(
        entity: CLItineraryHotelCategoryEntity,
        item: CLItineraryCategoryDataEntity
    ) {
        // The booking event is logged before navigation, so it is recorded even if the next screen
        // fails to open.
        trackBookingClick(entity, item)
        val intent = Intent().apply {
            // Total guests are adults plus children from the loaded helper data, not from the
            // request.
            putExtra(
                "totalPeopleNum",
                helperEntity.adultNum + helperEntity.childrenNum
            )
            putExtra("productCode", item.productCode)
            putExtra("in_date", request.checkinDate)
            putExtra("out_date", request.checkoutDate)
            putExtra("categoryName", item.categoryName)
            putExtra("categoryCode", item.categoryCode)
            setClass(this@CLItineraryRecommendActivity, ChimelongNewHotelSingleProductActivity::class.java)
        }
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        // Returns -1 because the view comes from createContentView through view binding.
        return -1
    }

    override fun initViews() {

    }

    override fun getTitleText(): String {
        return "行程助手"
    }

    override fun createContentView(): View {
        binding = ClItineraryRecommendActivityBinding.inflate(layoutInflater)
        return binding.rootView
    }


    /**
     * The activity itself is the listener, and onClick dispatches by view id.
     */
    override fun bindListeners() {
        binding.ivCustomerService.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The base class handles its own views first.
        super.onClick(v)
        when (v.id) {
            binding.tvMore.id -> {
                startActivity(
                    Intent().setClass(
                        this@CLItineraryRecommendActivity,
                        CLHotelScenicListActivity::class.java
                    )
                )
            }
            binding.ivCustomerService.id -> {
                AnalyticsHelper.onAction(
                    this,
                    "app_travel_customize_result_contact_service_click"
                )
                LinkRouter.openAiCustomerService(this, null)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity requires a "request" parcelable extra; the non-null assertion throws if it
        // is missing.
        request = intent.getParcelableExtra("request")!!
        setupStatusBar()
        // This starts the request chain; helper data is requested only after the show-time call
        // returns code "0".
        loadShowTimeUrl(request.parkCode)

        trackPageEvent("app_travel_customize_result_pv")
    }

    /**
     * Rebuilds the tab row from scratch. Each item's tag holds its index, which selectTab passes
     * to setContentVisibility, so tab order must match 0 for introduce and 1 for show time.
     */
    fun buildTabs(linearLayout: LinearLayout, tabTexts: Array<String>) {
        linearLayout.removeAllViews()

        for ((index, title) in tabTexts.withIndex()) {
            val itemView = View.inflate(
                this@CLItineraryRecommendActivity,
                ResourceLayouts.item_pro_category_tab_view_new, null
            ) as LinearLayout
            itemView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            itemView.orientation = LinearLayout.VERTICAL
            (itemView.layoutParams as LinearLayout.LayoutParams).weight = 1f
            itemView.tag = index

            val tvTitle = itemView.findViewById<TextView>(ViewIds.tvTitle)!!
            val imgLine = itemView.findViewById<View>(ViewIds.imgLine)!!
            imgLine.visibility = View.INVISIBLE
            tvTitle.text = title
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

            linearLayout.addView(itemView)

            // The index comes from the tag set above, not from the captured loop variable.
            itemView.setOnClickListener { v ->
                selectTab(
                    tvTitle,
                    imgLine,
                    v.tag as Int
                )
            }

            // 默认选中第一个
            if (index == 0) {
                tvTitle.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
                imgLine.visibility = View.VISIBLE
                tvTitle.typeface = ResourcesCompat.getFont(this, Ids.fzlthjwcu)
            } else {
                tvTitle.setTextColor(resources.getColor(ColorRes.color_767676))
                imgLine.visibility = View.INVISIBLE
                tvTitle.typeface = ResourcesCompat.getFont(this, Ids.fzlthjw)
            }
        }
        // After the first layout, the listener selects the first tab through selectTab so
        // currentTab and currentTabLine are set. Without this, switching tabs would leave the
        // first tab styled as selected.
        linearLayout.viewTreeObserver.addOnGlobalLayoutListener(TabLayoutListener(linearLayout, this))
    }

    /**
     * Returns a full-width ImageView whose height is scaled once the source size is known. Worked
     * case: a 1080 px screen minus 30 dp (90 px at 3x density) gives 990 px; a 750×1500 image then
     * gets 990 / 750 × 1500 = 1980 px height.
     */
    protected fun createImageView(imageUrl: String?): View {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val imageView = ImageView(this@CLItineraryRecommendActivity)
        imageView.layoutParams = params
        GlideImageLoader.loadWithSizeCallback(this, imageUrl) { width, height ->
            val maxWidth =
                ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(this, 30.toFloat())
            // A zero width would divide by zero, so the view keeps its WRAP_CONTENT height in that
            // case.
            if (width > 0) {

                // 按显示宽度等比计算图片高度
                val screenWidth = maxWidth.toFloat()
                val updatedParams2 = imageView.layoutParams
                updatedParams2.height =
                    (screenWidth / width * height).toInt()
                updatedParams2.width = screenWidth.toInt()
                imageView.layoutParams = updatedParams2
            }
            // The image loads whether or not the size was usable.
            GlideImageLoader.loadHighQuality(this, imageUrl, imageView)
        }
        return imageView
    }

    private inner class TabLayoutListener(
        private val layout: LinearLayout,
        private val activity: CLItineraryRecommendActivity
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Reads the tab's title and line by child position rather than by id, so it depends on
            // the TextView being the first child and the line the second in
            // item_pro_category_tab_view_new.
            val viewGroup = layout.getChildAt(0) as ViewGroup
            val tvTitle = viewGroup.getChildAt(0) as TextView
            val imgLine = viewGroup.getChildAt(1)
            activity.selectTab(tvTitle, imgLine, viewGroup.tag as Int)
            // Removing itself makes the default selection run once instead of on every layout
            // pass.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }


    /**
     * Second step of the chain; the loading dialog is still showing from loadShowTimeUrl's
     * onStart.
     */
    private fun loadHelperData() {
        ChimelongApp.dataApi.getItineraryHelperList(
            request,
            object : ResponseCallback(this@CLItineraryRecommendActivity) {
                override fun onResponse(entityDataNew: ChimelongResponseEntity?) {
                    // Dismissed before the result is checked, so the dialog closes on both the
                    // success and the empty paths.
                    LoadingDialog.dismissCurrent()

                    if (entityDataNew != null && "0" == entityDataNew.code) {
                        helperEntity = JsonUtils.fromJson(
                            entityDataNew.data,
                            HotelEntityTypeToken().type
                        ) as CLItineraryHelperEntity


                        // Only the first hotel category is checked. If it has no products, the
                        // empty layout shows even if later categories have some.
                        var hasData = false
                        helperEntity.hotelCategoryRespList.firstOrNull()?.let {
                            if (it.categoryDataRespList.isNullOrEmpty() == false) {
                                hasData = true
                            }
                        }

                        if (!hasData) {
                            binding.loadingEmptyLayout.visibility = View.VISIBLE
                        } else {

                            binding.recyclerView.layoutManager =
                                LinearLayoutManager(this@CLItineraryRecommendActivity)
                            adapter = CLItineraryRecommendAdapter(
                                helperEntity.hotelCategoryRespList,
                                this@CLItineraryRecommendActivity
                            )
                            binding.recyclerView.adapter = adapter
                            binding.contentLayout.visibility = View.VISIBLE
                            binding.scrollView.visibility = View.VISIBLE
                            // With both images, tabs and two cards are built. With only the helper
                            // image, it goes into the show-time card without tabs. Otherwise no
                            // image card is added, and card visibility stays as the layout sets
                            // it.
                            if (!helperEntity.imageUrl.isNullOrBlank() && !imageUrl.isNullOrBlank()) {
                                buildTabs(binding.llyTab, arrayOf("游玩攻略", "表演时间"))
                                binding.cardIntroduce.addView(createImageView(helperEntity.imageUrl))
                                binding.cardShowTime.addView(createImageView(imageUrl))
                            } else if (!helperEntity.imageUrl.isNullOrBlank() && imageUrl.isNullOrBlank()) {
                                binding.cardShowTime.addView(createImageView(helperEntity.imageUrl))
                            }
                        }
                    } else {

                        binding.loadingEmptyLayout.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    /**
     * First step of the chain. It shows the loading dialog and parses a show-time image URL before
     * loadHelperData runs.
     */
    private fun loadShowTimeUrl(parkCode: String) {
        ChimelongApp.dataApi.getShowTime(
            object : ResponseCallback(this@CLItineraryRecommendActivity) {
                override fun onResponse(res: ChimelongResponseEntity) {
                    if ("0" == res.code) {
                        val data = res.data
                        // The Kotlin literal is a backslash followed by a quote, so escaped
                        // attribute quotes split the text. For example, <img src=\"X\"> yields
                        // ["<img src=", "X", ">"], and the piece after the one containing "src="
                        // is the URL X.
                        val split1 = data.split("\\\"")
                        Log.i("Tag", "show time url: $split1")
                        var i = 0
                        val length = split1.size
                        // 含 "src=" 的片段之后一段即为表演时间图片地址
                        while (i < length) {
                            val s = split1[i]
                            if (s.contains("src=")) {
                                // The first match wins; later "src=" fragments are ignored.
                                imageUrl = split1[i + 1]
                                break
                            }
                            i++
                        }

                        // Helper data loads even when no URL was found. A non-"0" code ends the
                        // chain with only a toast.
                        loadHelperData()
                    } else {
                        LoadingDialog.dismissCurrent()
                        SharedToastUtils.showCenteredToast(
                            this@CLItineraryRecommendActivity,
                            res.message ?: "网络异常"
                        )
                    }
                }

                override fun onStart() {
                    super.onStart()
                    // This dialog stays open across both requests until loadHelperData's response
                    // or the error branch here dismisses it.
                    LoadingDialog.showLoading(this@CLItineraryRecommendActivity, "请求中...", true, null)
                }
            }, parkCode
        )
    }

    companion object
}

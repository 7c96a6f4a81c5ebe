/*
 * Shows one park product in a dialog pinned to the bottom of the screen, sized to 90% of the
 * screen height, with a short date strip and a collapsible full calendar. On create it builds the
 * views and then requests the product detail. The detail callback parses the JSON into
 * productDetail and newDescription, fills showTags and binds the views, then requests promotion
 * tags, whose callback adds more tags. Both date pickers write the chosen date into
 * circusParadiseParam.startDateString and pass it to the optional DateChangeCallback. onRetry
 * repeats only the detail request.
 */
package com.zenlator.changlong.activity.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.calendar.CalendarConfig
import app.calendar.CalendarPanel
import app.detail.DescriptionViewBuilder
import app.detail.BasePromotionTagView
import app.res.DrawableIds
import app.res.ResourceStyles
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.databinding.DialogClCircusParadiseSingleProductBinding
import com.zenlator.changlong.entity.CLDateSelectEntity
import com.zenlator.changlong.entity.circus.CLCircusParadiseParam
import com.zenlator.changlong.entity.circus.NewDescription
import com.zenlator.changlong.entity.company.restaurant.RestaurantProductDetail
import com.zenlator.changlong.entity.promotion.CLPromotionTagEntity
import com.zenlator.changlong.entity.promotion.PromotionTag
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.DateSelectController
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import java.util.Date

/**
 * 单项产品
 *
 */
class CircusParadiseProductDialog(activity: Context, circusParadiseParam: CLCircusParadiseParam) :
    BaseNetStatusDialog(activity, ResourceStyles.ActionSheetDialogStyle) {
    /**
     * Created in getContentView; initViews and both response callbacks read it, so it must be
     * inflated before any of them run.
     */
    private lateinit var binding: DialogClCircusParadiseSingleProductBinding
    private lateinit var tagsUIWrapper: BasePromotionTagView
    private lateinit var descriptionUIWrapper: DescriptionViewBuilder
    private var singleDateSelectViewManager: DateSelectController? = null
    private var newCalendarManager: CalendarPanel? = null
    /**
     * Starts from the list built in setupDateSelector, is replaced whenever DateSelectController
     * calls setDateList, and is handed back to it through getDateList.
     */
    private lateinit var calendarList: List<CLDateSelectEntity>
    private val context: Context = activity
    /**
     * When null, a date change only updates circusParadiseParam and nothing outside the dialog is
     * told.
     */
    private var dateCallback: DateChangeCallback? = null
    /**
     * Stays null until a non-blank detail response is parsed; bindData and requestPromotionTags
     * both allow for null.
     */
    private var productDetail: RestaurantProductDetail? = null

    /**
     * Parsed from the nested JSON string productDetail.newDescription; bindData uses it to choose
     * between the native description view and the WebView page.
     */
    private var newDescription: NewDescription? = null


    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setDateChangeCallback(callback: DateChangeCallback) {
        this.dateCallback = callback
    }


    /**
     * Shared, mutable request state: both date pickers rewrite startDateString, and the detail,
     * tags and calendar setup all read it.
     */
    val circusParadiseParam: CLCircusParadiseParam = circusParadiseParam
    /**
     * Cleared and refilled on each detail parse from productDetail.getShowTags, then extended by
     * the tags response.
     */
    private val showTags: ArrayList<PromotionTag> = ArrayList()


    public override fun getContentView(): View {
        binding = DialogClCircusParadiseSingleProductBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM) // 设置窗口位置
            val lp = dialogWindow.attributes
            lp.y = 0
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a screen height of 2000 px gives a dialog height of (2000 *
            // 0.9f).toInt() = 1800 px.
            lp.height = (ScreenUtil.getScreenHeight(context) * 0.9f).toInt()
            dialogWindow.attributes = lp
        }
        // initViews must come before loadData, because the detail callback binds into the views
        // and wrappers that initViews creates.
        initViews()
        loadData()

        // Reports a "PRODUCT_VIEW" action with the value -1.0 each time the dialog is created.
        ChimelongApp.dataApi.reportGdtAction("PRODUCT_VIEW", -1.0)
    }

    /**
     * The tags request is not repeated here, because it starts from the success path of the detail
     * callback.
     */
    override fun onRetry() {
        requestProductDetail()
    }


    /**
     * 初始化数据
     */
    private fun loadData() {
        requestProductDetail()
    }


    private fun setupDateSelector() {
        // Seeds the strip's date list from the currently requested date.
        calendarList = CLDateSelectEntity.initDateList(circusParadiseParam.startDateString)
        singleDateSelectViewManager = DateSelectController(
            getContext(),
            2,
            false,
            object : DateSelectController.DateSelectCallback {
                override fun setRequestDate(dateString: String) {
                    // Stores the raw string first; onDateSelected then rewrites it through
                    // DateUtils.formatYmd and notifies the listener.
                    circusParadiseParam.startDateString = dateString
                    onDateSelected(DateUtils.parseDate(dateString))
                }

                override fun setMoreDateSelected(selected: Boolean) {
                    // Opening "more dates" shows the full calendar, and hiding it collapses it
                    // again.
                    binding.calendarLayout.visibility =
                        if (selected) View.VISIBLE else View.GONE
                    // newCalendarManager is still null while setupDateSelector runs, because
                    // initViews creates the calendar afterwards, so the scroll is skipped during
                    // setup.
                    if (selected && newCalendarManager != null) {
                        newCalendarManager!!.scrollToDate(DateUtils.parseDate(circusParadiseParam.startDateString))
                    }
                }

                override fun setDateList(list: List<CLDateSelectEntity>) {
                    calendarList = list
                }

                override fun reload() {}

                override fun getDateList(): List<CLDateSelectEntity> {
                    return calendarList
                }

                override fun startActivityForResult(intent: Intent?, requestCode: Int) {}

                override fun getSelectedDate(): String {
                    return circusParadiseParam.startDateString
                }
            }
        )
        singleDateSelectViewManager!!.initView()
        binding.dateSelectLayout.addView(singleDateSelectViewManager!!.rootView)
        singleDateSelectViewManager!!.setMoreDateExpanded(true)
        singleDateSelectViewManager!!.initDates()
    }

    private fun initViews() {
        // Hidden until bindData finds the product has no stock.
        binding.emptyView.layout.visibility = View.GONE
        binding.emptyView.layout.setBackgroundResource(
            DrawableIds.top_corner_10dp_white_color_bg
        )
        this.tagsUIWrapper = BasePromotionTagView(context, 0)
        setupDateSelector()

        binding.lltTags.addView(tagsUIWrapper.rootView)
        descriptionUIWrapper = DescriptionViewBuilder(context, binding.lltSingleInfo)
        // The calendar takes its product, company and start date from circusParadiseParam as they
        // are when the views are built.
        newCalendarManager = CalendarPanel(context, CalendarConfig().apply {
            productCode = circusParadiseParam.productCode
            companyCode = circusParadiseParam.companyCode
            startDate = circusParadiseParam.startDateString
            rangeType = 0
        }, object : CalendarPanel.CalendarListener {
                override fun onRangeSelected(startDate: Date, endDate: Date) {
                    // Only the start of a range is used, so a range pick behaves like a
                    // single-date pick.
                    onDateSelected(startDate)
                }

                override fun onSingleDateSelected(date: Date) {
                    onDateSelected(date)
                }

                override fun onTitleChanged(month: String) {}
            }).apply {
                attach(binding.calendarLayout)
            }
        // Hides the calendar whatever visibility the controller set during setup, so the dialog
        // opens with only the date strip showing.
        binding.calendarLayout.visibility = View.GONE
    }


    /**
     * 请求标签
     */
    private fun requestPromotionTags() {
        // Tags are requested only when benefitId is blank; parseProductDetail copies benefitId
        // from circusParadiseParam, so a param that carries a benefit id skips the tags request.
        if (StringUtils.isBlank(productDetail?.benefitId)) {
            var tempDate = productDetail?.startDate
            if (tempDate != null) {
                // A value longer than 13 characters goes through DateUtils.reformatDateWithPattern
                // with the two patterns; shorter values are sent unchanged. The value is the date
                // parseProductDetail set from startDateString.
                if (tempDate.length > 13) tempDate =
                    DateUtils.reformatDateWithPattern(tempDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss")
            }
            // Sent as a string; it is empty when there is no detail.
            val ticketValidDays = if (productDetail != null) "" + productDetail!!.ticketValidDays else ""
            ChimelongApp.dataApi.promotionParkProduct(
                circusParadiseParam.productCode,
                tempDate, ticketValidDays, tagsCallback
            )
        }
    }

    /**
     * 请求详情
     */
    private fun requestProductDetail() {
        // A blank product code shows a toast and dismisses the dialog, so no request is made.
        if (!validateProductCode(circusParadiseParam.productCode)) {
            return
        }
        // Asks for the date held in startDateString at call time, so a retry after a date change
        // fetches the new date.
        ChimelongApp.dataApi.queryScenicProduct(
            detailCallback,
            circusParadiseParam.startDateString,
            circusParadiseParam.productCode,
            circusParadiseParam.companyCode,
            true
        )
    }

    /**
     * 请求详情回调
     */
    private val detailCallback: ResponseCallback =
        object : ResponseCallback(context) {
            public override fun onResponse(res: ChimelongResponseEntity) {
                LogUtils.log(
                    "=======",
                    "dialog 门票产品详情页" + res.data
                )
                // Only code "0" counts as success; any other code leaves the views as they are.
                // The tags request runs after parsing because it reads productDetail.
                if ("0" == res.code) {
                    parseProductDetail(res.data)
                    requestPromotionTags()
                }
            }

            override
            fun onFailure() {
                super.onFailure()
                showMessage("")
            }
        }


    /**
     * 请求标签回调
     */
    private val tagsCallback: ResponseCallback =
        object : ResponseCallback(context) {
            public override fun onResponse(entity: ChimelongResponseEntity?) {
                LogUtils.log("===========", "乐园标签数据：res= $entity")
                if (entity != null) {
                    if ("0" == entity.code) {
                        // The cast assumes the response data parses to an array of
                        // CLPromotionTagEntity.
                        val tagEntities = JsonUtils.parseArray(
                            entity.data,
                            Array<CLPromotionTagEntity>::class.java
                        ) as Array<CLPromotionTagEntity>
                        // This response arrives after bindData has already run for the detail, so
                        // the tags are pushed straight into the view as well as kept in showTags.
                        if (tagEntities.isNotEmpty()) {
                            binding.lltTags.visibility = View.VISIBLE
                            val tags = tagsUIWrapper.parseCouponTags(tagEntities.toList())
                            tagsUIWrapper.setCouponTags(tags)
                            showTags.addAll(tags)
                        }
                    }
                }
            }
        }


    /**
     * Stores the date before notifying, so a listener that reads circusParadiseParam sees the new
     * value.
     */
    private fun onDateSelected(date: Date) {
        circusParadiseParam.startDateString = DateUtils.formatYmd(date)
        dateCallback?.onDateChanged(circusParadiseParam.startDateString)
    }

    interface DateChangeCallback {
        /**
         * Receives the date as formatted by DateUtils.formatYmd.
         */
        fun onDateChanged(date: String?)
    }

    private fun bindData() {
        // Applies the tags gathered from the detail parse.
        if (showTags.size > 0) {
            tagsUIWrapper.setShowTags(showTags)
            binding.lltTags.visibility = View.VISIBLE

        }
        binding.tvProductName.text = productDetail?.productName

        // A product with no stock shows only the empty view and returns before the description is
        // bound. A null productDetail is treated as in stock.
        if (productDetail != null && !productDetail!!.isHasStock) {
            binding.emptyView.layout.visibility = View.VISIBLE
            binding.productSingleInfoLayout.visibility = View.GONE
            return
        }
        binding.productSingleInfoLayout.visibility = View.VISIBLE

        // The native description is used when either the product description or the
        // return-and-change rules section has content; otherwise the WebView placeholder is shown.
        if (newDescription != null && ((newDescription!!.productDescriptionData != null && newDescription!!.productDescriptionData!!.isHasContent) || (newDescription!!.returnModifyRuleData != null && newDescription!!.returnModifyRuleData!!.isHasContent))) {
            descriptionUIWrapper.setDescription(newDescription!!)
            binding.lltSingleInfo.visibility = View.VISIBLE
            binding.scenicSingleInfo.visibility = View.GONE
            return
        }
        binding.scenicSingleInfo.visibility = View.VISIBLE
        binding.lltSingleInfo.visibility = View.GONE
        // A fixed HTML page whose only text is the "暂无介绍" placeholder; its styles reset margins
        // and keep images within the frame width.
        val scenicDes =
            "<html><head><meta http-equiv=\"Content-Type\"" +
                    "content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
                    "<meta name = \"format-detection\"content=\"telephone = no\">" +
                    "<title>编辑器</title>" +
                    "<style>" +
                    "body," +
                    "div," +
                    "p," +
                    "span," +
                    "a," +
                    "section," +
                    "article," +
                    "li," +
                    "em," +
                    "ul," +
                    "dt," +
                    "dd," +
                    "dl," +
                    "ol{margin:0;" +
                    " padding:0;" +
                    " word-break:break-all !important;" +
                    " work-wrap:break-word !important;" +
                    " white-space:inherit !important}" +
                    ".frame-box{width:100%;" +
                    " margin:0 auto;overflow:hidden}" +
                    ".frame-box img{ margin:0px auto;" +
                    "height: auto;" +
                    " display:block;" +
                    " max-width:100%;" +
                    " !important;}" +
                    " a:link," +
                    "a:visited," +
                    "a:hover{text-decoration:none;}" +
                    "</style>" +
                    "</head><body>" +
                    "<div class=\"frame-box\">" +
                    "暂无介绍" +
                    "</div></body></html>"

        // Loaded with an empty base URL and no history URL.
        binding.scenicSingleInfo.loadDataWithBaseURL(
            "",
            scenicDes, "text/html", "utf-8", null
        )
    }


    /**
     * Returns false after showing a toast and dismissing the dialog, so callers stop right away.
     */
    private fun validateProductCode(productCode: String?): Boolean {
        if (StringUtils.isBlank(productCode)) {
            SharedToastUtils.showCenteredToast(context, "很抱歉，没找到你要的商品")
            dismiss()
            return false
        }
        return true
    }


    /**
     * 解析json数据
     */
    private fun parseProductDetail(detailJson: String) {
        // A blank payload shows the error state and keeps any earlier productDetail.
        if (StringUtils.isBlank(detailJson)) {
            showErrorState()
            return
        }

        showLoading()
        //解析
        productDetail = JsonUtils.parseObject(
            detailJson,
            RestaurantProductDetail::class.java
        ) as RestaurantProductDetail

        // The description arrives as a JSON string inside the detail JSON, so it is parsed a
        // second time and attached to productDetail.
        if (StringUtils.isNotBlank(productDetail?.newDescription)) {
            newDescription = JsonUtils.parseObject(
                productDetail?.newDescription,
                NewDescription::class.java
            ) as NewDescription
            productDetail?.setNewDescriptionEntity(newDescription)
        }


        // Start and end are both set to the selected date; requestPromotionTags later reads this
        // start date.
        productDetail?.setStartDate(circusParadiseParam.startDateString)
        productDetail?.setEndDate(circusParadiseParam.startDateString)

        productDetail?.benefitId = circusParadiseParam.benefitId

        // With returnTags "可退改" the result is false; with any other non-blank value, or a blank
        // one, it is true.
        val isCanReturn =
            if (StringUtils.isNotBlank(productDetail?.returnTags)) productDetail?.returnTags != "可退改" else true
        // Clears first so that parsing again does not add the same tags twice.
        showTags.clear()

        val tags = productDetail?.getShowTags(isCanReturn)
        if (tags != null) {
            showTags.addAll(tags)
        }


        bindData()
    }
}

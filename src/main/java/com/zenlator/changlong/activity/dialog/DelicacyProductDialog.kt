/*
 * Shows a restaurant product's details in a bottom-sheet dialog and lets the user change the visit
 * date. On creation it sizes the window, builds a date strip and a hidden full calendar, then
 * requests the product detail. The detail callback parses and renders the product, then chains a
 * promotion-tag request whose results are appended to the same tag list. The restaurant type picks
 * which detail, promotion and price-range endpoints are used. Both date widgets write back into
 * startDateString and notify an optional DateSelectedListener, so any later detail request, such
 * as a retry, uses the newly chosen date.
 */
package com.zenlator.changlong.activity.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.calendar.CalendarConfig
import app.calendar.CalendarHelper
import app.calendar.CalendarPanel
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.CLDelicacyListActivity
import com.zenlator.changlong.databinding.DialogClDelicacyCompanyHomeBinding
import com.zenlator.changlong.entity.CLDateSelectEntity
import com.zenlator.changlong.entity.company.restaurant.RestaurantProductDetail
import com.zenlator.changlong.entity.promotion.CLPromotionTagEntity
import com.zenlator.changlong.entity.promotion.PromotionTag
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.DateSelectController
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import app.res.DrawableIds
import app.res.ResourceStyles
import app.detail.DescriptionViewBuilder
import app.detail.BasePromotionTagView
import java.util.Date

/**
 * startDateString is public and mutable: the date strip and the calendar panel both overwrite it,
 * and every detail and promotion request reads it at call time.
 */
class DelicacyProductDialog(
    context: Context,
    private var companyCode: String,
    private var productCode: String,
    var startDateString: String,
    private val restaurantType: String,
) : BaseNetStatusDialog(context, ResourceStyles.ActionSheetDialogStyle) {
    /**
     * Assigned only in getContentView, so that must run before initViews or any callback touches
     * the views.
     */
    private lateinit var binding: DialogClDelicacyCompanyHomeBinding

    // region 服务器数据
    private var productDetail: RestaurantProductDetail? = null;//商品内容
    //endregion

    // region View 与 交互
    private lateinit var tagsUIWrapper: BasePromotionTagView
    private lateinit var photoBannerManager: DescriptionViewBuilder

    //日期选择器
    private lateinit var singleDateSelectViewManager: DateSelectController

    // 新日历控件
    private lateinit var newCalendarManager: CalendarPanel

    /**
     * Shared with the date strip controller through getDateList/setDateList, so the controller may
     * swap in a new list that this field then holds.
     */
    private lateinit var calendarList: MutableList<CLDateSelectEntity>
    // endregion
    private var dateSelectedListener: DateSelectedListener? = null

    /**
     * Holds the product's own tags first, with promotion tags appended after them; it is cleared
     * only in applyProductDetail, which runs before each promotion fetch.
     */
    private val showTags: MutableList<PromotionTag> = ArrayList()

    /**
     * Receives the date as formatted by DateUtils.formatYmd each time either date widget changes
     * the selection.
     */
    interface DateSelectedListener {
        fun onDateSelected(date: String?)
    }

    /**
     * Retrying repeats the detail request only; the promotion request follows from its success
     * callback.
     */
    override fun onRetry() {
        requestProductDetail()
    }

    /**
     * The order matters: the window is sized first, then views and both date widgets are wired,
     * and only then does the request start, so its callbacks find every view ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindowParams()
        initViews()
        loadData()
    }

    private fun initWindowParams() {
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val attributes: WindowManager.LayoutParams = it.attributes
            attributes.y = 0
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // The sheet takes 90% of the screen height, e.g. a 2000 px screen gives 1800 px; if
            // the dialog has no window, nothing is resized.
            attributes.height = (ScreenUtil.getScreenHeight(context) * 0.9F).toInt()
            it.attributes = attributes
        }
    }

    private fun loadData() {
        requestProductDetail()
    }

    private fun initViews() {
        // Kept hidden until renderProduct finds the product out of stock.
        binding.emptyView.layout.visibility = View.GONE

        binding.emptyView.layout.setBackgroundResource(DrawableIds.top_corner_10dp_white_color_bg)
        tagsUIWrapper = BasePromotionTagView(context, 0)
        // The date strip is built before the calendar panel, which is why its callbacks check
        // whether newCalendarManager is initialized.
        initDatePicker()
        binding.lltTags.addView(tagsUIWrapper.rootView)

        // 单品简介
        photoBannerManager = DescriptionViewBuilder(context, binding.lltSingleInfo)

        binding.scenicSingleInfo.setWebViewClient(object : WebViewClient() {
            // Every link tapped in the description opens through LinkRouter, and returning true
            // stops the WebView from loading it in place.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                LinkRouter.openWebView(context, request.url.toString(), "")
                return true
            }
        })
        // 新的日历Panel
        setupCalendarPanel()
    }

    override fun getContentView(): View {
        binding = DialogClDelicacyCompanyHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * On success the detail is applied and the promotion tags are then requested; the tag request
     * is issued even when applyProductDetail returned early on blank data.
     */
    private class ProductDetailCallback(context: Context, private val dialog: DelicacyProductDialog) : ResponseCallback(context) {

        override fun onSuccess(res: ChimelongResponseEntity) {
            LogUtils.logDebug("=======", "dialog 门票产品详情页" + res.data)
            dialog.applyProductDetail(res.data)
            // 触发标签加载
            dialog.fetchPromotionTags()
        }

        /**
         * After the base failure handling, the dialog's showMessage is called with an empty text.
         */
        override fun onFailure() {
            super.onFailure()
            dialog.showMessage("")
        }
    }

    private class PromotionTagCallback(context: Context, private val dialog: DelicacyProductDialog) : ResponseCallback(context) {
        override fun onSuccess(res: ChimelongResponseEntity?) {
            LogUtils.logDebug("===========", "乐园标签数据：res= $res")
            // Tags are used only when the response exists and its code is "0"; any other code
            // leaves the tag row as it is.
            if (res != null && "0" == res.code) {
                val tags = JsonUtils.parseArray(res.data, Array<CLPromotionTagEntity>::class.java) as Array<CLPromotionTagEntity>
                if (tags.isNotEmpty()) {
                    dialog.binding.lltTags.visibility = View.VISIBLE
                    //数据转换
                    val list: List<PromotionTag> =
                        dialog.tagsUIWrapper.parseCouponTags(tags.toList())
                    // The converted promotion tags are appended after the product tags already in
                    // showTags, and the whole list is pushed to the tag view again.
                    dialog.showTags.addAll(list)
                    dialog.tagsUIWrapper.setShowTags(dialog.showTags)
                }
            }
        }
    }
    /**
     * True when restaurantType equals the second entry of CLDelicacyListActivity.restTypes; this
     * switches detail, promotion and price-range calls to the scenic/park endpoints.
     */
    private fun isSpecialMode(): Boolean {
        return CLDelicacyListActivity.restTypes[1].equals(restaurantType)
    }

    /**
     * A blank product code closes the dialog before any request is made; otherwise the request
     * carries the current startDateString.
     */
    private fun requestProductDetail() {
        if (!validateProductCode(productCode)) return

        // 请求API数据
        if (isSpecialMode()) {
            ChimelongApp.dataApi.getScenicRestaurantProduct(
                productCode,
                startDateString,
                productDetailCallback
            )
        } else {
            ChimelongApp.dataApi
                .queryHotelRestaurantProductDetail(
                    productCode,
                    startDateString,
                    false,
                    productDetailCallback
                )
        }
    }

    /**
     * On a blank code it shows a centered toast and dismisses the dialog as a side effect, so
     * callers must stop when it returns false.
     */
    private fun validateProductCode(code: String?): Boolean {
        if (StringUtils.isBlank(code)) {
            SharedToastUtils.showCenteredToast(context, "很抱歉，没找到你要的商品")
            dismiss()
            return false
        }
        return true
    }

    /**
     * Property initializers run in declaration order during construction, so both callbacks exist
     * before onCreate triggers the first request.
     */
    private val productDetailCallback = ProductDetailCallback(context, this)

    private fun applyProductDetail(data: String) {
        // An empty payload shows the error state and leaves the previous productDetail and
        // showTags untouched.
        if (StringUtils.isBlank(data)) {
            showErrorState()
            return
        }
        showLoading()
        productDetail = JsonUtils.fromJson(data, RestaurantProductDetail::class.java) as RestaurantProductDetail
        // Both the start and end dates are set to the single selected day, and benefitId is
        // cleared so that fetchPromotionTags will proceed.
        productDetail?.startDate = startDateString
        productDetail?.endDate = startDateString
        productDetail?.benefitId = ""

        var isShowRtv = true

        if (StringUtils.isNotBlank(productDetail?.returnTags)) {
            // The refund tag is shown unless returnTags is exactly "可退改"; blank returnTags keeps
            // it shown.
            isShowRtv = productDetail?.returnTags != "可退改"
        }

        // Cleared before refilling, so a retry or date change does not duplicate the product's own
        // tags.
        showTags.clear()
        productDetail?.getShowTags(isShowRtv)?.let { showTags.addAll(it) }

        renderProduct()
    }

    private val promotionTagCallback = PromotionTagCallback(context, this)

    /**
     * Promotion tags are requested only while benefitId is blank, which applyProductDetail
     * guarantees after each parse.
     */
    private fun fetchPromotionTags() {
        val benefit = productDetail
        if (StringUtils.isBlank(benefit?.benefitId)) {
            var date: String? = productDetail?.startDate
            // A plain yyyy-MM-dd date has 10 characters and is sent unchanged; only values longer
            // than 13 characters go through reformatDateWithPattern with the two patterns.
            if (date != null && date.length > 13) {
                date = DateUtils.reformatDateWithPattern(date, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss")
            }
            if (isSpecialMode()) {
                ChimelongApp.dataApi.promotionParkMealProduct(productCode, date, promotionTagCallback)
            } else {
                ChimelongApp.dataApi.promotionHotelMealProduct(productCode, date, promotionTagCallback)
            }
        }
    }

    /**
     * startDateString is overwritten with the formatYmd form of the date, so callers' own string
     * formats do not survive.
     */
    private fun updateStartDate(startDate: Date) {
        val str = DateUtils.formatYmd(startDate)
        startDateString = str
        dateSelectedListener?.onDateSelected(str)
    }

    //日期选择的View
    private fun initDatePicker() {
        // Seeds the strip's date list from the current start date.
        calendarList = CLDateSelectEntity.initDateList(startDateString)

        this.singleDateSelectViewManager = DateSelectController(
            context,
            3,
            false,
            object : DateSelectController.DateSelectCallback {
                // No activity is launched from this dialog, so this callback and reload below do
                // nothing.
                override fun startActivityForResult(intent: Intent, requestCode: Int) {
                }

                override fun getDateList(): MutableList<CLDateSelectEntity> {
                    return calendarList
                }

                override fun setDateList(list: MutableList<CLDateSelectEntity>) {
                    this@DelicacyProductDialog.calendarList = list
                }

                override fun getSelectedDate(): String? {
                    return startDateString
                }

                // The raw string is stored first, then parsed and re-formatted by updateStartDate,
                // which also notifies the listener.
                override fun setRequestDate(dateString: String) {
                    startDateString = dateString
                    updateStartDate(DateUtils.parseDate(dateString))
                }

                override fun setMoreDateSelected(selected: Boolean) {
                    binding.calendarLayout.visibility = if (selected) View.VISIBLE else View.GONE
                    // When the calendar is shown, it scrolls to the currently selected date; the
                    // initialization check covers calls made before setupCalendarPanel has run.
                    if (selected && this@DelicacyProductDialog::newCalendarManager.isInitialized) {
                        newCalendarManager.scrollToDate(DateUtils.parseDate(getSelectedDate()))
                    }
                }

                override fun reload() {
                }
            })
        singleDateSelectViewManager.initView()
        binding.dateSelectLayout.addView(singleDateSelectViewManager.rootView)
        singleDateSelectViewManager.setMoreDateExpanded(true)
        singleDateSelectViewManager.initDates()
    }

    // 新的日历Panel接入，默认隐藏
    private fun setupCalendarPanel() {
        // The panel is configured from the dialog's codes and current start date, with prices
        // hidden and range type 1.
        val config = CalendarConfig().apply {
            productCode = this@DelicacyProductDialog.productCode
            companyCode = this@DelicacyProductDialog.companyCode
            startDate = this@DelicacyProductDialog.startDateString
            showPrice = false
            rangeType = 1
        }
        val panel = CalendarPanel(context, config, object : CalendarPanel.CalendarListener {
            // Only the range's start is kept; it updates startDateString and then moves the date
            // strip to the same day so both widgets agree.
            override fun onRangeSelected(startDate: Date, endDate: Date) {
                updateStartDate(startDate)
                singleDateSelectViewManager.setSelectedDate(startDateString)
            }

            override fun onSingleDateSelected(date: Date) {
                // Single-date picks are handed to CalendarHelper together with this listener, not
                // applied to startDateString here.
                CalendarHelper.notifyDateSelected(this, date)
            }

            override fun onTitleChanged(month: String) {}
        })
        newCalendarManager = panel
        panel.attach(binding.calendarLayout)
        // Special mode loads the price range through fetchPriceRangeAll, the other mode through
        // fetchPriceRange.
        if (isSpecialMode()) {
            panel.fetchPriceRangeAll(companyCode, productCode)
        } else {
            panel.fetchPriceRange(companyCode, productCode)
        }
        // Hidden at the end of setup whatever the strip did earlier; only
        // setMoreDateSelected(true) shows it again.
        binding.calendarLayout.visibility = View.GONE
    }

    fun setDateSelectedListener(callback: DateSelectedListener) {
        dateSelectedListener = callback
    }

    /**
     * Builds the view from productDetail and showTags; with no parsed detail, the name is set to
     * null and the in-stock branch runs.
     */
    private fun renderProduct() {
        if (showTags.size > 0) {
            tagsUIWrapper.setShowTags(showTags)
            binding.lltTags.visibility = View.VISIBLE
        }

        binding.tvProductName.text = productDetail?.productName
        // Only an explicit false counts as out of stock; a null stock flag falls through to the
        // description branch.
        if (productDetail?.isHasStock == false) {
            binding.emptyView.layout.visibility = View.VISIBLE
            binding.productSingleInfoLayout.visibility = View.GONE
        } else {
            binding.productSingleInfoLayout.visibility = View.VISIBLE
            // The description source is chosen in order: newDescription if not blank, else
            // description, else this placeholder text.
            var html: String = "暂无介绍"
            if (StringUtils.isNotBlank(productDetail?.newDescription)) {
                html = productDetail?.newDescription.toString()
                binding.lltSingleInfo.visibility = View.GONE
                binding.scenicSingleInfo.visibility = View.VISIBLE
                // The HTML wrapper forces a device-width, non-zoomable viewport, makes images fit
                // the width and removes link underlines around the chosen text.
                binding.scenicSingleInfo.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">$html</div></body></html>", "text/html", "utf-8", null)

            } else if (StringUtils.isNotBlank(productDetail?.description)) {
                html = productDetail?.description.toString()
                binding.scenicSingleInfo.visibility = View.VISIBLE
                binding.lltSingleInfo.visibility = View.GONE

                binding.scenicSingleInfo.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">$html</div></body></html>", "text/html", "utf-8", null)

            } else {
                binding.scenicSingleInfo.visibility = View.VISIBLE
                binding.lltSingleInfo.visibility = View.GONE
            }
            // The text is scaled to 90% before this last load, which renders whichever text was
            // chosen, including the placeholder when both descriptions are blank.
            binding.scenicSingleInfo.settings.textZoom = 90
            binding.scenicSingleInfo.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">$html</div></body></html>", "text/html", "utf-8", null)


        }

    }

}

/*
 * Shows a bottom-sheet dialog for redeeming a period exchange code against a hotel stay. On create
 * it builds the calendar and the bed-type adapter, then requests the product detail and a 30-day
 * stock and price calendar. The detail response fills in the hotel info, picks a default product
 * and binds the bed-type chips. The chosen bed type decides which product's fill-difference price
 * and show times appear. Picking a date range writes the dates back into hotelProductReq and
 * reloads both requests, while the book button sends one cart item and, on success, opens order
 * confirmation and closes the dialog.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.calendar.CalendarConfig
import app.calendar.CalendarHelper
import app.calendar.CalendarPanel
import app.res.ResourceLayouts
import app.res.ResourceStyles
import app.res.ViewIds
import callbacks.ResponseCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.DialogFutureHotelExchangeDetailBinding
import com.zenlator.changlong.entity.cart.CartProductParam
import com.zenlator.changlong.entity.company.hotel.CircusShowTime
import com.zenlator.changlong.entity.company.hotel.product.HotelProduct
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice
import com.zenlator.changlong.entity.company.hotel.product.HotelProductDetail
import com.zenlator.changlong.entity.company.hotel.room.BedType
import com.zenlator.changlong.entity.futurehotel.CLCalendarStockPriceReq
import com.zenlator.changlong.entity.futurehotel.CLCalendarStockPriceResp
import com.zenlator.changlong.entity.futurehotel.CLFutureHotelProductReq
import com.zenlator.changlong.entity.order.CLOrderConfirmationWrapper
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.PriceFormatter
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.DateUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * 期权换期酒店兑换详情弹窗，支持间夜查询。
 */
class CLFutureHotelExchangeDetailDialog(
    private val activity: Activity,
    val hotelProductReq: CLFutureHotelProductReq
) : BaseNetStatusDialog(activity, ResourceStyles.ActionSheetDialogStyle) {

    /**
     * Assigned in getContentView. Every view access below, including the network callbacks, relies
     * on that having run first.
     */
    private lateinit var binding: DialogFutureHotelExchangeDetailBinding

    /**
     * Stays null until a detail response with code "0" is parsed. buildProductParams and
     * selectProduct return early while it is null.
     */
    private var hotelProductDetail: HotelProductDetail? = null
    private var bedTypeAdapter: BaseQuickAdapter<BedType, BaseViewHolder>? = null

    /**
     * Replaced with a new adapter each time bindShowTimes runs.
     */
    private var showTimeAdapter: com.chad.library.adapter.base.BaseQuickAdapter<CircusShowTime, BaseViewHolder>? = null
    /**
     * Seeded from hotelProductReq in initViews and replaced when a calendar range is picked. Sent
     * as inDate and outDate in the booking parameters.
     */
    private var checkInDate: String? = null
    private var checkOutDate: String? = null

    private var calendarPicker: CalendarPanel? = null
    /**
     * Set to a default by bindHotelInfo, then by selectProduct on a bed-type change. It is not
     * cleared before a detail reload, so after a reload it keeps the earlier product unless the
     * new detail marks a product as default.
     */
    private var selectedProduct: HotelProduct? = null


    /**
     * On code "0" it parses and binds the detail, shows the content and enables the exchange
     * button. Any other code shows the empty view and disables the button, so booking cannot start
     * without a loaded detail.
     */
    private val detailCallback: ResponseCallback = object : ResponseCallback(activity) {

        override fun onResponse(res: ChimelongResponseEntity) {
            val code = res.code
            hideBanner()
            if ("0" == code) {
                hotelProductDetail = JsonUtils.fromJson(res.data, HotelProductDetail::class.java) as HotelProductDetail
                bindHotelInfo()
                binding.lltEmptyView.visibility = View.GONE
                binding.lltHotelProDetail.visibility = View.VISIBLE
                binding.btnExchangeNow.isEnabled = true
            } else {
                showToast(res.message)
                binding.lltEmptyView.visibility = View.VISIBLE
                binding.lltHotelProDetail.visibility = View.GONE
                binding.btnExchangeNow.isEnabled = false
            }
        }

        override fun onStart() {
            super.onStart()
            showLoadingText("")
        }
    }

    /**
     * Only a "0" response is handled. On any other code the calendar keeps its current marks, and
     * no loading text is shown for this request.
     */
    private val calendarCallback: ResponseCallback = object : ResponseCallback(activity) {

        override fun onResponse(res: ChimelongResponseEntity) {
            if ("0" == res.code) {
                // The TypeToken subclass supplies the full generic List type, which a plain class
                // literal cannot carry.
                val priceList = JsonUtils.fromJsonType(
                    res.data,
                    CalendarStockPriceListToken().getType()
                ) as List<CLCalendarStockPriceResp>
                applyCalendarPrices(priceList)
            }
        }

        override fun onStart() {
            super.onStart()
        }

    }

    private val bookCallback: ResponseCallback = object : ResponseCallback(activity) {

        override fun onResponse(res: ChimelongResponseEntity) {
            // Closes the loading indicator that onStart showed for this request.
            LoadingDialog.dismissCurrent()
            LogUtils.logInfo("=========", "立即预约：res= $res");
            hideBanner()
            if ("0" == res.code) {

                val wrapper = JsonUtils.fromJson(res.data, CLOrderConfirmationWrapper::class.java) as CLOrderConfirmationWrapper
                val chimelongOrderConfirmationWapper = wrapper.toChimelongOrderConfirmationWrapper()
                val intent = Intent()
                intent.setClass(
                    activity, ChimelongOrderConfirmationActivity::class.java
                )
                intent.putExtra("wrapper", chimelongOrderConfirmationWapper)
                // The product list is rebuilt from the selection as it stands when the response
                // arrives, not from the list sent in submitBooking.
                intent.putExtra("productList", buildProductParams())
                //期权兑换码
                intent.putExtra("periodCouponExchangeCode", hotelProductReq.periodExchangeCode)
                activity.startActivity(intent)
                // The dialog is dismissed only after the confirmation screen has been started, and
                // only on success.
                dismiss()
            } else {
                showToast(res.message)
            }
        }

        override fun onStart() {
            super.onStart()
            showLoadingText("")
        }

    }


    private fun submitBooking() {
        // Returns early with a toast when no item can be built. That happens when the detail is
        // missing, no bed type is selected, or no product matches the selected bed type's code.
        val cartProducts = buildProductParams()
        if (cartProducts.isEmpty()) {
            showToast("没有获取到预约产品信息")
            return
        }
        // Sends the single-item list together with the period exchange code. The remaining literal
        // arguments are fixed for this flow.
        ChimelongApp.dataApi.buyNow(
            0,
            0,
            "1",
            ArrayList<String>(),
            0,
            cartProducts,
            true,
            hotelProductReq.periodExchangeCode,
            bookCallback
        )
    }

    /** 组装预约请求参数 */
    private fun buildProductParams(): ArrayList<CartProductParam> {
        // Every missing step returns this empty list, so callers only need to check isEmpty.
        val products = ArrayList<CartProductParam>()
        val detail = hotelProductDetail ?: return products
        // The selected bed type is linked to its product through productCode, and only the first
        // match is used.
        val selectedBedType =
            detail.bedType.firstOrNull { it.isSelected } ?: return products
        val product =
            detail.products.firstOrNull { selectedBedType.productCode == it.productCode }
                ?: return products

        val param = CartProductParam()
        param.productCode = product.productCode
        param.productType = product.productType
        // Quantity is fixed at one, which matches the "1" shown in tvNum.
        param.number = 1
        param.payType = "ONLYCASH"
        param.inDate = checkInDate
        param.outDate = checkOutDate

        //场次选择
        if (product.circusShowTime != null && product.circusShowTime.size > 0) {
            // Uses the show time the user selected, otherwise the first entry even if it is sold
            // out. For [A sold out, B selected] it sends B. If none is selected it sends A.
            var select: CircusShowTime? = null
            for (time in product.circusShowTime) {
                if (time.isSelect) {
                    select = time
                    break
                }
            }
            if (select != null) {
                param.showTimeCode = select.showTimeCode
                // The show name is built as startTime + "-" + endTime, the same text shown on the
                // chip.
                param.showTimeName = select.startTime + "-" + select.endTime
            } else {
                val first = product.circusShowTime[0]
                param.showTimeCode = first.showTimeCode
                param.showTimeName = first.startTime + "-" + first.endTime
            }
        }

        products.add(param)

        return products
    }

    /** 绑定房型列表并选中默认产品 */
    private fun bindBedTypes(bedTypes: List<BedType>) {
        // Does nothing at all, not even attaching the adapter, while no product has been chosen.
        val product = selectedProduct ?: return
        if (bedTypes.isNotEmpty()) {
            // Preselects the chip whose code matches selectedProduct, falling back to the first
            // chip. Other chips' isSelected flags are not cleared here.
            var selectedType = bedTypes.firstOrNull { product.productCode == it.productCode }
            if (selectedType == null) {
                selectedType = bedTypes[0]
            }
            selectedType.isSelected = true
            // Updates the price and show-time section for the preselected bed type before the list
            // is displayed.
            selectProduct(selectedType)
        }
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManagerCustom(activity, 10)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)
        binding.roomRecycerView.setLayoutManager(layoutManager)
        binding.roomRecycerView.adapter = bedTypeAdapter
        bedTypeAdapter?.setNewData(bedTypes)
    }

    /**
     * Fires the detail request and the calendar request back to back, with no ordering between
     * their responses.
     */
    private fun loadStockPrices() {
        // 获取间夜信息
        ChimelongApp.dataApi.queryProductDetail(hotelProductReq, detailCallback)
        //---------------加载日历库存
        val statDate = DateUtils.formatYmd(Date())
        // Queries the range from today (formatted by DateUtils.formatYmd) to the date 30 days
        // later.
        val endQueryDate = DateUtils.plusDays(statDate, 30)
        val req = CLCalendarStockPriceReq(
            "ONLINE",
            statDate,
            endQueryDate,
            hotelProductReq.hotelPeriodCode,
            hotelProductReq.productCode,
            hotelProductReq.productCodes
        )
        ChimelongApp.dataApi.queryMaxStockCalendar(req, calendarCallback);
    }

    /** 应用日历接口返回的价格到日历控件 */
    private fun applyCalendarPrices(priceList: List<CLCalendarStockPriceResp>) {
        // Each response item becomes one calendar mark whose price is the fill-difference amount,
        // flagged as an exchange price.
        val marks = ArrayList<HotelProductCalendarPrice>()
        for (item in priceList) {
            val mark = HotelProductCalendarPrice()
            mark.price = item.fillDiffPrice
            mark.setExchangePrice(true)
            val date = item.date
            if (date != null) {
                // Keeps only the text before the first space, so a "date time" value becomes just
                // its date part. Items with a null date are still added, without a date.
                mark.date = date.split(" ")[0]
            }
            marks.add(mark)
        }
        calendarPicker?.updateDecorator(marks, true)
    }

    /** 绑定场次列表并选中默认产品 */
    private fun bindShowTimes(showTimes: List<CircusShowTime>) {
        // When nothing is selected yet, preselects only the first show time that has stock. If
        // none has stock, nothing is selected.
        if (showTimes.none { it.isSelect }) {
            for (time in showTimes) {
                if (time.isHasStock) {
                    time.isSelect = true
                    break
                }
            }
        }

        // Shown on every call. selectProduct hides it when the product has no show times.
        binding.lltShowTimeLayout.visibility = View.VISIBLE
        this.showTimeAdapter = object :
            BaseQuickAdapter<CircusShowTime, BaseViewHolder>(
                ResourceLayouts.item_exchange_hotel_bedtype_view
            ) {
            override fun convert(helper: BaseViewHolder?, item: CircusShowTime) {

                val tvShowTimeName = helper?.getView<TextView>(ViewIds.tvBedTypeName)
                // Sold-out entries get a suffix and are disabled below, so they render but cannot
                // be picked by tap.
                tvShowTimeName?.text = if (item.isHasStock) {
                    item.startTime + "-" + item.endTime
                } else {
                    item.startTime + "-" + item.endTime + "（售罄）"
                }
                tvShowTimeName?.textSize = 14f
                tvShowTimeName?.isSelected = item.isSelect
                tvShowTimeName?.isEnabled = item.isHasStock
                if (item.isSelect) {
                    // Binding the selected chip overrides the product-level price set in
                    // selectProduct with that show time's fill difference.
                    showFillDiffPrice(item.fillDiffPrice)
                }

                // Every flag is cleared before the toggle, so a tap always leaves the tapped item
                // selected and cannot deselect it.
                tvShowTimeName?.setOnClickListener {
                    for (time in data) {
                        time.isSelect = false
                    }
                    item.isSelect = !item.isSelect
                    notifyDataSetChanged()
                }
            }
        }

        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManagerCustom(activity, 10)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)
        binding.showTimeRecycerView.layoutManager = layoutManager
        binding.showTimeRecycerView.adapter = showTimeAdapter
        showTimeAdapter?.setNewData(showTimes)

    }

    private fun initViews() {
        // 日历日期
        checkInDate = hotelProductReq.checkInTime
        checkOutDate = hotelProductReq.checkOutTime
        // 初始化日历
        val calendarConfig = CalendarConfig()
        calendarConfig.startDate = checkInDate
        calendarConfig.endDate = checkOutDate
        calendarConfig.rangeType = 1
        calendarConfig.productCode = hotelProductReq.productCode
        val calendarPanel =
            CalendarPanel(activity, calendarConfig, object : CalendarPanel.CalendarListener {
                // The new range is written back into hotelProductReq so that both reloaded
                // requests use it.
                override fun onRangeSelected(startDate: Date, endDate: Date) {
                    checkInDate = DateUtils.formatYmd(startDate)
                    checkOutDate = DateUtils.formatYmd(endDate)
                    hotelProductReq.checkInTime = checkInDate
                    hotelProductReq.checkOutTime = checkOutDate
                    loadStockPrices()
                }

                override fun onSingleDateSelected(date: Date) {
                    CalendarHelper.notifyDateSelected(this, date)
                }

                override fun onTitleChanged(month: String) {
                }
            })
        calendarPicker = calendarPanel
        calendarPanel.attach(binding.calendarLayout)

        //------------------- 初始化房型列表 -------------------
        bedTypeAdapter = object :
            BaseQuickAdapter<BedType, BaseViewHolder>(ResourceLayouts.item_exchange_hotel_bedtype_view) {
            override fun convert(helper: BaseViewHolder?, item: BedType) {
                val tvBedTypeName = helper?.getView<TextView>(ViewIds.tvBedTypeName)
                tvBedTypeName?.text = item.bedTypeName
                tvBedTypeName?.textSize = 14f
                tvBedTypeName?.isSelected = item.isSelected
                // Uses the same clear-then-toggle as the show times, then refreshes the product,
                // price and show times for the tapped bed type.
                tvBedTypeName?.setOnClickListener {
                    for (bedType in data) {
                        bedType.isSelected = false
                    }
                    item.isSelected = !item.isSelected
                    notifyDataSetChanged()
                    selectProduct(item)
                }
            }
        }

        //------------- 初始化兑换按钮 -------------//
        binding.btnExchangeNow.setOnClickListener {
            // Has an effect only after a successful detail load, since the detail callback
            // disables the button on failure.
            submitBooking()
        }
    }

    /** 显示或隐藏补差价 */
    private fun showFillDiffPrice(fillDiffPrice: Double) {
        // A price of 0.0 or below hides the price row. The text is set either way.
        if (fillDiffPrice > 0) {
            binding.lltPriceLayout.visibility = View.VISIBLE
        } else {
            binding.lltPriceLayout.visibility = View.GONE
        }
        binding.tvPrice.text = PriceFormatter.format(fillDiffPrice)
    }

    private fun selectProduct(bedType: BedType) {
        // Picks the first product whose code equals the bed type's. If none matches,
        // selectedProduct keeps its previous value and the sections below are rebuilt for that
        // product.
        val detail = hotelProductDetail ?: return
        val products = detail.products ?: return
        for (product in products) {
            if (bedType.productCode == product.productCode) {
                selectedProduct = product
                // 显示/隐藏 - 补差价
                if (product.fillDiffPrice > 0) {
                    binding.lltPriceLayout.visibility = View.VISIBLE
                } else {
                    binding.lltPriceLayout.visibility = View.GONE
                }
                binding.tvPrice.text = PriceFormatter.format(product.fillDiffPrice)
                break
            }
        }
        val bedTypeProduct = selectedProduct
        if (bedTypeProduct != null) {
            // 显示/隐藏 - 场次（如有项目）
            if (bedTypeProduct.circusShowTime != null
                && bedTypeProduct.circusShowTime.size > 0
            ) {

                // A blank circus name leaves the previous title text in place.
                if (StringUtils.isNotBlank(bedTypeProduct.firstCircusName)) {
                    binding.tvShowTimeTitle.text = bedTypeProduct.firstCircusName + "："
                }

                // This can override the price just shown with the selected show time's price.
                bindShowTimes(bedTypeProduct.circusShowTime)
            } else {
                binding.lltShowTimeLayout.visibility = View.GONE
            }
            // 显示第二场次
            if (bedTypeProduct.isHaveSecondCircus) {
                binding.lltSecondShowTime.visibility = View.VISIBLE
                binding.tvSecondShowTimeTitle.text = bedTypeProduct.secondCircusName + "："
                binding.tvSecondShowTimeLabel.text = bedTypeProduct.secondCircusLabel
            } else {
                binding.lltSecondShowTime.visibility = View.GONE
            }
        }
    }

    /** 绑定酒店基础信息（日期/数量/默认产品） */
    private fun bindHotelInfo() {
        val detail = hotelProductDetail ?: return
        // Shows the dates from the detail response, joined by "~".
        binding.tvDate.text = detail.checkInTime + "~" + detail.checkOutTime
        binding.tvNum.text = "1"
        // With an empty product list, no product is chosen and the bed-type list is never bound.
        if (detail.products.size > 0) {

            for (product in detail.products) {
                if (product.isDefault) {
                    selectedProduct = product
                    break
                }
            }
            //默认选择第一个
            if (selectedProduct == null) {
                // Falls back to the first product only if selectedProduct is still null, which
                // includes a value left over from an earlier load.
                selectedProduct = detail.products[0]
            }
            // 绑定房型列表
            val bedTypes = detail.bedType
            bindBedTypes(bedTypes)
        }
    }


    /**
     * Captures List<CLCalendarStockPriceResp> as a runtime Type for JsonUtils.fromJsonType.
     */
    class CalendarStockPriceListToken :
        TypeToken<List<CLCalendarStockPriceResp?>?>()

    override fun getContentView(): View {
        /**
         * Inflates the layout and sets binding before any other method uses it.
         */
        binding = DialogFutureHotelExchangeDetailBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置窗口大小和位置
        val window: Window? = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            layoutParams.y = 0
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            val screenHeight: Int = ScreenUtil.getScreenHeight(activity)
            // Sets the window height to 90% of the screen height. For example, a 2000 px screen
            // gives 1800 px.
            layoutParams.height = (screenHeight * 0.9f).toInt() // 90%屏幕高度
            window.setAttributes(layoutParams)
        }
        // Runs before loadStockPrices so that calendarPicker and bedTypeAdapter already exist when
        // the responses arrive.
        initViews()
        loadStockPrices()
    }

    override fun onRetry() {

    }


}

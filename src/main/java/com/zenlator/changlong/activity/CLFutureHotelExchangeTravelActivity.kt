/*
 * Shows a grid of hotels and a list of package products for the hotel that is picked, then opens a
 * detail dialog for the chosen product. onCreate parses the "exchangeList" JSON extra into
 * hotelList and productList before calling super.onCreate, and marks the first hotel as selected.
 * Each hotel choice reloads the image and refills hotelProducts with the products whose hotelCode
 * matches. The book button reads the flagged product from that subset. A broadcast receiver
 * registered at creation finishes the screen when the reschedule action arrives.
 */
package com.zenlator.changlong.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog
import com.zenlator.changlong.activity.dialog.CLFutureHotelExchangeDetailDialog
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog
import com.zenlator.changlong.adapter.CLFutuerHotelExchangeProAdapter
import com.zenlator.changlong.databinding.ActivityFutureHotelExchangeTravelBinding
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.entity.futurehotel.CLFutureHotelEntity
import com.zenlator.changlong.entity.futurehotel.CLFutureHotelExchangeProEntity
import com.zenlator.changlong.entity.futurehotel.CLFutureHotelProductReq
import com.zenlator.changlong.entity.futurehotel.CLHotelExchangeProduct
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.StringUtils

import app.res.ResourceLayouts
import app.res.ViewIds

import java.util.Date

/**
 * 兑换出行 - 选择酒店套餐
 */
class CLFutureHotelExchangeTravelActivity : BaseActivity() {
    private lateinit var binding: ActivityFutureHotelExchangeTravelBinding
    /**
     * Backing list of the hotel grid adapter. It is filled in place, so the adapter keeps the same
     * instance.
     */
    private val hotelList = mutableListOf<CLFutureHotelEntity>()
    /**
     * Products for every hotel as parsed from the extra. It is never shown directly, only filtered
     * into hotelProducts.
     */
    private val productList = mutableListOf<CLHotelExchangeProduct>()
    /**
     * Shared with productAdapter, so it is cleared and refilled rather than reassigned.
     */
    private val hotelProducts = arrayListOf<CLHotelExchangeProduct>()
    /**
     * Stays null when the extra is blank or unparseable, or when it has no hotels. In that case no
     * image loads and no products are listed.
     */
    private var selectedHotel: CLFutureHotelEntity? = null
    private var productAdapter: CLFutuerHotelExchangeProAdapter? = null
    /**
     * Passed unchanged into the booking request together with exchangeCode. Either may be null if
     * the extra is absent.
     */
    private var hotelPeriodCode: String? = null
    private var exchangeCode: String? = null
    private var finishReceiver: FinishReceiver? = null

    override fun getLayoutId(): Int = -1

    override fun getTitleText(): String = "兑换出行"

    override fun createContentView(): View {
        binding = ActivityFutureHotelExchangeTravelBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val jsonStr = intent.getStringExtra("exchangeList")
        hotelPeriodCode = intent.getStringExtra("hotelPeriodCode")
        exchangeCode = intent.getStringExtra("exchangeCode")
        if (StringUtils.isNotBlank(jsonStr)) {
            try {
                // Any parse or cast failure is only printed, which leaves both lists empty.
                val serverResp = JsonUtils.parseObject(jsonStr, CLFutureHotelExchangeProEntity::class.java) as CLFutureHotelExchangeProEntity
                hotelList.clear()
                productList.clear()
                productList.addAll(serverResp.productList)
                hotelList.addAll(serverResp.hotelInfoList)
                if (serverResp.hotelInfoList.size > 0) {
                    // Preselecting the first hotel gives the grid a highlighted item and gives
                    // updateProducts a hotel to filter by.
                    val first = serverResp.hotelInfoList[0] as CLFutureHotelEntity
                    first.isSelected = true
                    selectedHotel = first
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onCreate(savedInstanceState)
        loadHotelImage()
        // Passes false, so the first fill of hotelProducts makes no notify call.
        updateProducts(false)
        registerExchangeReceiver()
    }

    override fun initViews() {
        // 酒店列表 2 列
        binding.hotelRecyclerView.layoutManager = GridLayoutManager(this, 2)
        val hotelAdapter = object : BaseQuickAdapter<CLFutureHotelEntity, BaseViewHolder>(
            ResourceLayouts.item_exchange_hotel_name_view,
            hotelList
        ) {
            override fun convert(holder: BaseViewHolder?, item: CLFutureHotelEntity) {
                val tvName = holder?.getView<TextView>(ViewIds.tvHotelName)
                tvName?.text = item.hotelName
                tvName?.isSelected = item.isSelected

                tvName?.setOnClickListener { view ->
                    // deselect all
                    data.forEach { it.isSelected = false }
                    item.isSelected = !item.isSelected
                    selectedHotel = item
                    // selectedHotel must be assigned before this call and before updateProducts,
                    // because both read it.
                    loadHotelImage()
                    notifyDataSetChanged()
                    updateProducts(true)
                }
            }
        }
        binding.hotelRecyclerView.adapter = hotelAdapter

        // 产品列表
        productAdapter = CLFutuerHotelExchangeProAdapter(hotelProducts)
        binding.hotelProductRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.hotelProductRecyclerView.adapter = productAdapter
    }

    override fun bindListeners() {
        binding.btnBookNow.setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        val product = getSelectedProduct()
        if (product == null) {
            showToast("请选择出行酒店套票")
            return
        }
        // The stored user is looked up only for products flagged needId. A value of needFillInfo
        // == 1 routes to the info dialog instead of the detail dialog.
        if (product.needId) {
            val user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
            if (user.needFillInfo == 1) {
                showNeedInfoDialog()
                return
            }
        }
        showExchangeDetail(product)
    }

    private fun getSelectedProduct(): CLHotelExchangeProduct? {
        // Returns the first product whose select flag is set. Flags are reset whenever a hotel is
        // chosen, so a choice never carries over to another hotel.
        for (p in hotelProducts) {
            if (p.select) return p
        }
        return null
    }

    private fun showExchangeDetail(product: CLHotelExchangeProduct) {
        val startDate = DateUtils.formatDate(Date(), "yyyy-MM-dd")
        // The end date is today's formatted date moved by product.stayNight days through
        // DateUtils. It is then formatted back to yyyy-MM-dd.
        val endDate = DateUtils.formatDate(DateUtils.addDaysToDate(startDate, product.stayNight), "yyyy-MM-dd")
        val req = CLFutureHotelProductReq(
            startDate,
            endDate,
            hotelPeriodCode,
            exchangeCode,
            product.productCode,
            product.productCodes
        )
        CLFutureHotelExchangeDetailDialog(this, req).show()
    }

    private fun showNeedInfoDialog() {
        // The first callback opens the ID card notice. The second does nothing.
        val dialog = ImproveInfoDialog(getHostActivity(), { showExchangeTipDialog() }, ::doNothing)
        dialog.show()
    }

    private fun doNothing() { }

    private fun showExchangeTipDialog() {
        BottomNoticeDialog.buildIdCardNotice(getHostActivity()).show()
    }

    private fun updateProducts(update: Boolean) {
        // An empty productList leaves hotelProducts untouched. A null selectedHotel clears it and
        // leaves it empty.
        if (productList.size > 0) {
            hotelProducts.clear()
            selectedHotel?.let { hotel ->
                productList.forEach {
                    // Resets the select flag on every product, including those of other hotels.
                    it.select = false
                    if (it.hotelCode == hotel.hotelCode) hotelProducts.add(it)
                }
            }
        }
        if (update) productAdapter?.notifyDataSetChanged()
    }

    private fun loadHotelImage() {
        selectedHotel?.let { hotel ->
            if (hotel.hotelImageUrl != null) {
                GlideImageLoader.loadScaled(this, hotel.hotelImageUrl, binding.selectHotelImage)
            }
            binding.selectHotelImage.visibility = if (StringUtils.isNotBlank(hotel.hotelImageUrl)) View.VISIBLE else View.GONE
        }
    }

    private fun registerExchangeReceiver() {
        val filter = IntentFilter()
        filter.addAction("action.shopping.cart.reschedule")
        finishReceiver = FinishReceiver()
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        registerReceiver(finishReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check skips unregistering if registration never happened.
        finishReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Declared inner so that it can finish the enclosing activity.
     */
    private inner class FinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@CLFutureHotelExchangeTravelActivity.finish()
        }
    }

}

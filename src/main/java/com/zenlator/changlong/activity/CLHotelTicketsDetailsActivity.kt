/*
 * Shows the activation details of a hotel package ticket: the check-in person, the ID number, an
 * avatar and a list of orders. Orders come from the serializable "action_order_data" intent extra.
 * When that extra is absent, they come from a detail request keyed by the "subOrderCode" extra,
 * whose callback parses one order into the shared orders list. Both paths end in bindOrderView,
 * which chooses the empty or content state and fills the views from the first order. Tapping the
 * agreement link fetches the instruction text once, keeps it in a field and in preferences, and
 * then shows it in a bottom dialog.
 */
package com.zenlator.changlong.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.BottomContentDialog
import com.zenlator.changlong.adapter.CLHotelTicketOrderActivateAdapter
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ActivityClHotelTicketsDetailsBinding
import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.zenlator.changlong.entity.order.CLHotelTicketOrder
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import app.res.ColorRes
import app.res.DrawableIds

/**
 * 描述：套票激活详情页
 */
class CLHotelTicketsDetailsActivity : BaseNetStatusActivity() {

    private lateinit var binding: ActivityClHotelTicketsDetailsBinding
    private var subOrderCode: String? = null
    private var adapter: CLHotelTicketOrderActivateAdapter? = null
    /**
     * Orders passed in through the intent; when this is null the page loads its order over the
     * network instead.
     */
    private var orderData: ArrayList<CLHotelTicketOrder>? = null
    private var copywritingList: List<CopywritingEntity?>? = null
    /**
     * Cached instruction text; once it is set, later taps show the dialog without another request.
     */
    private var instructionText: String? = null
    /**
     * The single list the adapter shows; both the intent path and the network path fill it.
     */
    private val orders = ArrayList<CLHotelTicketOrder>()

    // 创建 ResponseCallback 类型的变量
    private val callback = object : ResponseCallback(this) {
        // Shows a loading dialog while the detail request runs; onResponse dismisses it on every
        // outcome.
        override fun onRequestStart() {
            LoadingDialog.showLoading(
                this@CLHotelTicketsDetailsActivity,
                "请稍候",
                true,
                this@CLHotelTicketsDetailsActivity
            )
        }

        override fun onResponse(entity: ChimelongResponseEntity?) {
            LoadingDialog.dismissCurrent()

            LogUtils.log("----------", "res = $entity")

            // Code "0" means success; a null entity or any other code shows the error state, plus
            // the server message as a toast when there is one.
            if (entity != null && "0" == entity.code) {
                // A successful response with blank data means no order exists for this sub-order
                // code.
                if (StringUtils.isBlank(entity.data)) {
                    showEmptyState()
                } else {
                    // The detail endpoint returns one order object, not a list, so it becomes the
                    // only element of orders.
                    val order = JsonUtils.fromJson(entity.data, CLHotelTicketOrder::class.java) as CLHotelTicketOrder
                    // Clearing first means a retry replaces the order instead of adding a second
                    // copy.
                    orders.clear()
                    orders.add(order)

                    bindOrderView()
                }
            } else {
                showErrorState()

                entity?.message?.let {
                    SharedToastUtils.showBottomToast(
                        this@CLHotelTicketsDetailsActivity,
                        it,
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    /**
     * 创建页面
     */
    override fun inflateContentView(): View {
        binding = ActivityClHotelTicketsDetailsBinding.inflate(layoutInflater)
        return binding.rootView
    }

    /**
     * 创建
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1、获取数据
        subOrderCode = intent?.getStringExtra("subOrderCode")
        orderData =
            intent?.getSerializableExtra("action_order_data") as ArrayList<CLHotelTicketOrder>?

        if (orderData == null) {
            // The retry button is made visible only on the path that loads data over the network.
            setRetryButtonVisible(true)
            // 去请求详情接口
            requestOrderDetail()
        } else {
            setRetryButtonVisible(false)
            orders.addAll(orderData!!)
            bindOrderView()
        }
    }

    /**
     * 请求订单详情
     */
    private fun requestOrderDetail() {
        ChimelongApp.dataApi.getHotelTicketInfo(callback, subOrderCode)
    }

    /**
     * 设置标题
     */
    override fun getTitleText(): String {
        return "酒店套票激活详情"
    }

    /**
     * Retry repeats the same detail request with the subOrderCode read in onCreate.
     */
    override fun onRetry() {
        requestOrderDetail()
    }

    private fun bindOrderView() {
        // The network path always adds one order, so this is reached only when the intent carried
        // an empty list.
        if (orders.size == 0) {
            showEmptyState()
            return
        }

        showContentState()

        //-----------------------------
        //
        //  1、设置文字
        //
        //----------------------------
        // 3、设置点开协议
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        // The check-in person and ID come only from the first order, even when several orders are
        // listed.
        binding.checkInPerson.text = orders[0].username
        binding.idCardText.text = orders[0].certificateId

        val text = "查看《人像识别技术使用须知》"
        val spannable = SpannableString(text)
        val startIndex = text.indexOf("《")
        // For this text, startIndex is 2 and the closing bracket is at 13, so endIndex is 14, the
        // text length, and the whole bracketed title is clickable.
        val endIndex = text.indexOf("》") + 1

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fetchInstruction()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link in the theme color without the default underline.
                ds.setColor(resources.getColor(ColorRes.theme_color, null))
                ds.isUnderlineText = false
            }
        }

        // Taps on the span reach onClick only because LinkMovementMethod was set on agreementText
        // above.
        spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreementText.text = spannable


        //-----------------------------
        //
        //  2、设置头像
        //
        //----------------------------
        if (orders.size > 0) {
            // The same avatar drawable is passed for both placeholder arguments.
            val url = orders[0].imageUrl

            GlideImageLoader.loadWithPlaceholders(
                this, url, binding.headImage,
                DrawableIds.cl_hotel_ticket_avatar, DrawableIds.cl_hotel_ticket_avatar
            )
        }

        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.setNestedScrollingEnabled(false)

        // Each bind creates a new adapter over the same orders list instead of notifying an
        // existing one.
        adapter = CLHotelTicketOrderActivateAdapter(orders)
        binding.recyclerView.setAdapter(adapter)
    }

    /**
     * 获取人像识别技术须知
     */
    private fun fetchInstruction() {
        // The request is skipped once instruction text has been loaded in this activity instance.
        if (this.instructionText != null) {
            showInstructionDialog()
        } else {
            val codeList = ArrayList<String>()
            // Copy is requested by code; the response is parsed as a list, and only the first
            // entry's configValue is used.
            codeList.add("Instruction_Identification") // 人像识别技术使用须知

            ChimelongApp.dataApi.getOfficialCopyrightList(object : ResponseCallback(this) {
                override fun onResponse(entity: ChimelongResponseEntity?) {
                    if (entity != null && "0" == entity.code) {
                        this@CLHotelTicketsDetailsActivity.copywritingList =
                            JsonUtils.fromJsonType(entity.data, CopywritingListToken().type) as List<CopywritingEntity>

                        if (copywritingList != null) {
                            // An empty list or a failed response leaves instructionText null, so
                            // nothing is shown and the next tap requests again.
                            if (!copywritingList!!.isEmpty()) {
                                instructionText = copywritingList!![0]?.configValue
                                // The text is also stored in preferences under the same code it
                                // was requested with.
                                ChimelongApp.preferences.edit()
                                    .putString(
                                        "Instruction_Identification",
                                        instructionText
                                    )
                                    .apply()
                                showInstructionDialog()
                            }
                        }
                    }
                }
            }, codeList)
        }
    }

    /**
     * 显示协议弹出框
     */
    private fun showInstructionDialog() {
        // When the text is null, for example a first entry without configValue, no dialog appears.
        instructionText?.let {
            BottomContentDialog.Builder(
                this,
                "人像识别技术使用须知",
                it
            )
                .setShowConfirm(true)
                .build()
                .show()
        }
    }

    companion object
}

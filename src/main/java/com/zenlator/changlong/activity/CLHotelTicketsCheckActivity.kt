/*
 * Lets a hotel guest enter an ID card number to look up hotel bundle ticket orders, and opens
 * CLHotelTicketListActivity when any are found. The submit click checks the number in order
 * (blank, invalid format, under 16) and sends the query only when all checks pass. A loading
 * dialog covers the query, and the response is parsed into a CLHotelOrderResponse and passed on.
 * Separately, a notice in HTML is shown from a preferences cache and refreshed from the
 * copywriting API.
 */
package com.zenlator.changlong.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ActivityClHotelTicketsCheckBinding
import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.zenlator.changlong.entity.order.CLHotelOrderResponse
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.IdcardInfoUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.gson.reflect.TypeToken

class CLHotelTicketsCheckActivity : BaseActivity() {
    private lateinit var binding: ActivityClHotelTicketsCheckBinding

    override fun getLayoutId() = -1

    override fun createContentView(): View {
        binding = ActivityClHotelTicketsCheckBinding.inflate(
            layoutInflater
        )
        return binding.rootView
    }

    override fun getTitleText() = "酒店住客门票激活平台"

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIdCardDescription()
    }

    fun hookExtra() {
    }

    override fun bindListeners() {
        binding.checkButton
            .setOnClickListener { this.onSubmitClick() }
    }

    fun getBarType(): Int {
        return -1
    }

    /**
     * The same string is both the preferences key and the copywriting key asked for, so the
     * callback can save the fresh text where this method reads it next time.
     */
    fun loadIdCardDescription() {
        val descriptionCacheKey = "HotelBundleDescription_IDCard"
        val cachedDescription: String? =
            ChimelongApp.preferences.getString(descriptionCacheKey, "")
        if (StringUtils.isNotBlank(cachedDescription)) {
            binding.noticeText.setText(Html.fromHtml(cachedDescription))
        }
        val keys: MutableList<String?> = ArrayList<String?>()
        keys.add(descriptionCacheKey)
        ChimelongApp.dataApi
            .getOfficialCopyrightList(this.idCardDescriptionCallback, keys)
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. For example, a
     * well-formed number of someone under 16 passes the first two checks and is stopped by the age
     * check. The age check runs only on a number that passed isValidIdCard, so getBirthday gets
     * valid input.
     */
    private fun onSubmitClick() {
        val idCard: String = binding.idCardInput
            .getText().toString()
        if (StringUtils.isBlank(idCard)) {
            SharedToastUtils.showBottomToast(this, "身份证号不能为空", Toast.LENGTH_SHORT)
            return
        }
        if (!IdcardInfoUtils.isValidIdCard(idCard)) {
            SharedToastUtils.showBottomToast(this, "请输入您预订时的入住人身份证号码", Toast.LENGTH_SHORT)
            return
        }
        val birthDate = IdcardInfoUtils.getBirthday(idCard)
        val meetAge = IdcardInfoUtils.isAgeOver(birthDate, 16)
        if (!meetAge) {
            SharedToastUtils.showBottomToast(this, "入住人未满16周岁，请到酒店办理", Toast.LENGTH_SHORT)
            return
        }
        ChimelongApp.dataApi.findHotelBundleOrder(
            orderQueryCallback,
            idCard,
            -1,
            null
        )
    }

    /**
     * Opens the list if either list has at least one order. For example, an empty activated list
     * with one waiting order still opens the list. A null or empty result in both lists shows the
     * "wrong information or still processing" toast instead.
     */
    private fun openOrderList(order: CLHotelOrderResponse) {
        val hadActiveList = order.hadAciveList
        val waitActiveList = order.waitAciveList
        val hasOrders = ((hadActiveList != null && hadActiveList.size > 0) || (waitActiveList != null && waitActiveList.size > 0))

        if (hasOrders) {
            val intent = Intent(this, CLHotelTicketListActivity::class.java)
            intent.putExtra("order_list", order)
            // Always true from here, so the list activity and its fragments know they were reached
            // through the ID card lookup.
            intent.putExtra("is_id_card_check", true)
            startActivity(intent, null)
        } else {
            SharedToastUtils.showBottomToast(
                this,
                "您填写的信息有误或订单仍在处理中，请重新填写或稍后重试",
                Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * Only the first item's HTML value is cached, not its subtitle, so the notice title is set
     * only after a successful response.
     */
    private val idCardDescriptionCallback = object : ResponseCallback(this@CLHotelTicketsCheckActivity) {
        override fun onResponse(response: ChimelongResponseEntity?) {
            if (("0" == response?.code)) {
                val result: List<CopywritingEntity> = JsonUtils.fromJson(
                    response!!.data, object : TypeToken<List<CopywritingEntity>>() {}.getType()
                ) as List<CopywritingEntity>
                if (!result.isEmpty()) {
                    ChimelongApp.preferences.edit()
                        .putString("HotelBundleDescription_IDCard", result.get(0).getConfigValue())
                        .apply()
                    binding.noticeTitle.setText(result.get(0).getConfigSubtitle())
                    binding.noticeText
                        .setText(Html.fromHtml(result.get(0).getConfigValue()))
                }
            }
        }
    }

    private var orderQueryCallback = object : ResponseCallback(this@CLHotelTicketsCheckActivity) {
        // The loading dialog shown here is closed at the start of onResponse, before anything else
        // runs, so it is closed even when the response is null or reports failure.
        override fun onRequestStart() {
            super.onRequestStart()
            LoadingDialog.showLoading(
                this@CLHotelTicketsCheckActivity,
                "请稍候",
                true,
                this@CLHotelTicketsCheckActivity
            )
        }

        override fun onResponse(response: ChimelongResponseEntity?) {
            LoadingDialog.dismissCurrent()
            LogUtils.logDebug(
                "=============",
                "查询酒店套票：res = " + response
            )
            // A null response only closes the dialog. A non-"0" code shows a failure toast through
            // the app context rather than this activity.
            if (response != null) {
                if (("0" == response.code)) {
                    openOrderList(JsonUtils.fromJson(
                        response.data,
                        CLHotelOrderResponse::class.java
                    ) as CLHotelOrderResponse)
                } else {
                    SharedToastUtils.showBottomToast(
                        ChimelongApp.appContext,
                        "操作失败，请稍后重试或联系客服热线4001234567",
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    companion object
}

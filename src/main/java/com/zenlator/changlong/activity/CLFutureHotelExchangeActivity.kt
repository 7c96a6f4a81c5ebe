/*
 * Screen for redeeming a future-hotel exchange code, confirmed by an SMS verification code.
 * onCreate reads the code, phone, country code and product code from the intent, then
 * loadBookingInfo shows cached notice text and asks the server for a fresh copy. The send button
 * starts a 60-second resend countdown through sendSmsListener. The exchange button checks the
 * fields and the typed code, and on success opens the travel detail screen with the response data.
 * A broadcast receiver closes the screen, and onDestroy cancels the timer and unregisters that
 * receiver.
 */
package com.zenlator.changlong.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ActivityFutureHotelExchangeBinding
import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.StringUtils
import com.google.gson.reflect.TypeToken
import app.res.ResourceStrings
import app.res.ViewIds

/**
 * 期房兑换界面，需要通过短信验证码兑换
 */
class CLFutureHotelExchangeActivity : BaseActivity() {

    companion object HotelExchangeCompanion

    private lateinit var binding: ActivityFutureHotelExchangeBinding

    /**
     * Handles the copywriting query. A null response or a code other than "0" leaves whatever
     * cached text is already shown.
     */
    private val bookingListener = object : ResponseCallback(this) {

        override fun onResponse(res: ChimelongResponseEntity?) {
            if (res == null) return
            if (res.code == "0") {
                // The data string is parsed as a list of copywriting entries, and only the first
                // entry is used.
                val entities = JsonUtils.fromJson(res.data, object : TypeToken<List<CopywritingEntity>>() {}.type) as List<CopywritingEntity>
                if (entities.isNotEmpty()) {
                    //缓存文字信息到本地
                    ChimelongApp.preferences.edit().putString("Booking_Hotel", entities[0].configValue).apply()
                    ChimelongApp.preferences.edit().putString("Booking_Hotel_title", entities[0].configSubtitle).apply()
                    binding.exchangeTitle.text = entities[0].configSubtitle//显示title
                    binding.exchangeText.text = Html.fromHtml(entities[0].configValue)//显示文本
                }

            }
        }
    }

    //发送短信验证码，并开始倒计时
    private val sendSmsListener = object : ResponseCallback(this) {

        // The countdown starts when the request starts, not when the SMS is confirmed, so the
        // button is locked during the request.
        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(this@CLFutureHotelExchangeActivity, "请求中...", true, null)
            if (countDownTimer == null) {
                // Created once, for 60 seconds with one tick per second, and reused for later
                // sends.
                countDownTimer = ResendCountdownTimer(60 * 1000, 1000)
            }
            // Turns tick updates back on, because an earlier onFinish call set counting to false.
            countDownTimer?.setCounting(true)
            countDownTimer?.start()

        }

        override fun onResponse(res: ChimelongResponseEntity) {
            LoadingDialog.dismissCurrent()
            if (res.code == "0") {
                showToast("短信发送成功")
            } else {
                // Calling onFinish directly re-enables the button and clears counting. The
                // underlying timer keeps running, but its remaining ticks no longer change the
                // button.
                countDownTimer?.onFinish()
                showToast(res.message)
            }
        }
    }

    /**
     *提交兑换
     */
    private val exchangeListener = object : ResponseCallback(this) {

        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(this@CLFutureHotelExchangeActivity, "请求中...", true, null)
        }

        override fun onResponse(res: ChimelongResponseEntity) {
            LoadingDialog.dismissCurrent()
            //兑换成功，进入兑换明细
            if (res.code == "0") {
                val intent = Intent(this@CLFutureHotelExchangeActivity, CLFutureHotelExchangeTravelActivity::class.java)
                // The raw response data is passed to the next screen unparsed, together with the
                // product and exchange codes.
                intent.putExtra("exchangeList", res.data)
                //同时传入期房产品编码
                intent.putExtra("hotelPeriodCode", productCode)
                intent.putExtra("exchangeCode", exchangeCode)
                startActivity(intent)
            } else {
                showToast(res.message)
            }

        }

    }

    //兑换码编号
    private var exchangeCode: String? = null
    private var mobile: String? = null
    private var countryCode: String? = null
    private var productCode: String? = null

    /**
     * Null until the first SMS request starts. onDestroy resets it to null.
     */
    private var countDownTimer: ResendCountdownTimer? = null

    private var receiver: FinishReceiver? = null

    //不使用布局资源，视图由createContentView创建
    override fun getLayoutId() = -1

    override fun createContentView(): View {
        binding = ActivityFutureHotelExchangeBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun getTitleText() = "兑换出行"

    override fun bindListeners() {
        binding.btnSendSms.setOnClickListener(this)
        binding.btnExchange.setOnClickListener(this)
    }

    override fun initViews() {
        //显示兑换码和手机号 后四位

        if (exchangeCode != null) {
            binding.exchangeCodeText.setText(exchangeCode!!)
        }

        // Only the last four digits are shown. For example, "13812345678" displays "5678", and a
        // number of four characters or fewer is shown whole.
        if (mobile != null) {
            var phoneNumber = mobile!!.trim()
            if (phoneNumber.length > 4) {
                phoneNumber = phoneNumber.substring(phoneNumber.length - 4)
            }
            binding.phoneNumberText.setText(phoneNumber)
        }

    }

    /**
     * 从缓存中获取默认文案
     * 从网络上更新文案
     */
    fun loadBookingInfo() {
        //从缓存中取文案
        val title = ChimelongApp.preferences.getString("Booking_Hotel_title", "")
        // Cached text is shown first so the screen is not empty while the copywriting query is in
        // flight; bookingListener then overwrites it with fresh text.
        if (StringUtils.isNotBlank(title)) {
            binding.exchangeTitle.text = Html.fromHtml(title)
        }
        val booking = ChimelongApp.preferences.getString("Booking_Hotel", "")
        if (StringUtils.isNotBlank(booking)) {
            binding.exchangeText.text = Html.fromHtml(booking)
        }
        //从网络更新
        val types = ArrayList<String>()
        types.add("Booking_Hotel")
        // The result arrives in bookingListener, which overwrites the cached title and text.
        ChimelongApp.dataApi.getOfficialCopyrightList(bookingListener, types)
    }

    /**
     * 发送短信验证码
     */
    private fun sendSmsCode() {
        if (StringUtils.isBlank(mobile)) {
            showToast("没有获取到手机号码")
            return
        }
        // A blank country code defaults to "86". Because the value is stored in the field, a later
        // submitExchange sends the same value.
        if (StringUtils.isBlank(countryCode)) {
            countryCode = "86"
        }
        ChimelongApp.dataApi.sendHotelPeriodSms(sendSmsListener, countryCode, mobile)

    }

    /**
     * 提交兑换申请
     */
    private fun submitExchange() {
        if (StringUtils.isBlank(mobile)) {
            showToast("没有获取到手机号码")
            return
        }

        if (StringUtils.isBlank(exchangeCode)) {
            showToast("没有期房兑换码")
            return
        }
        if (StringUtils.isBlank(productCode)) {
            showToast("没有期房产品编码")
            return
        }
        // The input is trimmed, so a code made only of spaces counts as empty.
        val code = binding.smsCodeEdit.text.toString().trim()
        if (StringUtils.isBlank(code)) {
            showToast("请输入短信验证码")
            return
        }
        // Called only after mobile, exchangeCode, productCode and the SMS code have all passed the
        // blank checks above.
        ChimelongApp.dataApi.getExchangeList(countryCode, mobile, exchangeCode, productCode, code, exchangeListener)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == ViewIds.btnSendSMS) {
            sendSmsCode()
        } else if (v?.id == ViewIds.btnExchange) {
            submitExchange()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Intent extras are read before super.onCreate because the base class may call
        // createContentView and initViews during its onCreate, and those need exchangeCode
        // and mobile already set.
        exchangeCode = intent.getStringExtra("exchangeCode")
        mobile = intent.getStringExtra("mobile")
        countryCode = intent.getStringExtra("countryCode")
        productCode = intent.getStringExtra("productCode")
        super.onCreate(savedInstanceState)

        loadBookingInfo()//显示和更新文案
        registerFinishReceiver()
    }

    private fun registerFinishReceiver() {
        val filter = IntentFilter()
        // Any broadcast with this action closes this screen through FinishReceiver.
        filter.addAction("action.shopping.cart.reschedule")
        receiver = FinishReceiver()
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so that no pending tick touches the views after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Pairs with registerFinishReceiver in onCreate, which sets receiver before it registers
        // it.
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
    }

    /**
     * Drives the send button: each tick disables it and shows the remaining seconds, and finishing
     * re-enables it with the default label.
     */
    inner class ResendCountdownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * When false, ticks leave the button alone. This lets the countdown be ended early through
         * onFinish.
         */
        private var counting = true

        fun setCounting(counting: Boolean) {
            this.counting = counting
        }

        override fun onFinish() {
            counting = false
            binding.btnSendSms.isEnabled = true
            binding.btnSendSms.text = getString(ResourceStrings.str_get_code)
        }

        override fun onTick(millisUntilFinished: Long) {
            if (counting) {
                binding.btnSendSms.isEnabled = false
                // Integer division rounds down. For example, 59500 ms remaining shows "59s后重新发送".
                binding.btnSendSms.text = (millisUntilFinished / 1000).toString() + "s后重新发送"

            }
        }
    }

    /**
     * Only finishes the activity, whatever the content of the broadcast.
     */
    private inner class FinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

}

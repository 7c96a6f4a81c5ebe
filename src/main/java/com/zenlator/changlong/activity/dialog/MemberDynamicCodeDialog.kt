/*
 * Shows a member's dynamic QR code in a centred dialog and keeps it refreshed while the dialog is
 * visible. onCreate inflates the layout, makes the explanation text clickable and reads the first
 * stored user. onStart then sends two requests: one for the dynamic code and one for the member
 * configuration. The code response draws the QR bitmap and the ID text, then posts message 100 to
 * the main-thread handler, which asks for the code again after a delay. onStop removes that
 * message. The configuration response fills in the name, phone, member number and effective-date
 * fields.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.CopywritingDetailActivity
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ClDialogMemberDynamicCodeBinding
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.entity.member.CLMemberConfWrapper
import com.zenlator.changlong.entity.my.CLDynamicCodeEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.BarcodeUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.MaskUtils
import com.zenlator.changlong.utils.StringUtils

import callbacks.ResponseCallback
import app.res.ColorRes
import app.res.ResourceStrings
import app.res.ViewIds

/**
 * 动态码弹窗：展示会员信息、身份证号、动态二维码与会员说明文案。
 */
class MemberDynamicCodeDialog(
    val activity: Activity,
    theme: Int,
) : Dialog(activity, theme),
    View.OnClickListener,
    DialogInterface.OnCancelListener {

    /**
     * Runs on the main looper, so each delayed refresh calls fetchDynamicCode on the UI thread.
     * Only what == 100 triggers a request.
     */
    private val handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 100) {
                    LogUtils.log("ChimelongVIPCardActivity", "请求图片")
                    fetchDynamicCode()
                }
            }
        }

    private lateinit var binding: ClDialogMemberDynamicCodeBinding
    /**
     * Loaded in onCreate. fetchDynamicCode reads memberCode from it, which works because Dialog
     * calls onCreate before onStart.
     */
    private lateinit var user: ChimelongUserEntity
    /**
     * Assigned only by a member-configuration response with code "0", right before refreshUserInfo
     * reads it.
     */
    private lateinit var clMemberConfWapper: CLMemberConfWrapper

    /**
     * Only the close icon cancels. Taps on the root view also reach this method but match no
     * branch.
     */
    override fun onClick(v: View) {
        if (v.id == ViewIds.iv_finish) {
            cancel()
        }
    }

    private fun fetchDynamicCode() {
        ChimelongApp.dataApi.getDynamicCode(dynamicCodeCallback, user.memberCode)
    }

    /**
     * Built once when the dialog is constructed, and reused for every request, including the
     * handler's repeated ones.
     */
    private val dynamicCodeCallback =
        object : ResponseCallback(activity) {
            override fun onSuccess(res: ChimelongResponseEntity) {
                LoadingDialog.dismissCurrent()
                // Refresh timing: code "0" with non-blank data schedules the next request 60000 ms
                // later (1000 * 60). Any other code retries after 1000 ms. Code "0" with blank
                // data schedules nothing, which ends the cycle.
                if ("0" == res.code) {
                    if (StringUtils.isNotBlank(res.data)) {
                        val dynamicCodeEntity: CLDynamicCodeEntity =
                            JsonUtils.fromJson(res.data, CLDynamicCodeEntity::class.java) as CLDynamicCodeEntity
                        // The QR image and the ID text are each set only when their field is
                        // non-blank, so a blank field leaves the previous content on screen.
                        if (StringUtils.isNotBlank(dynamicCodeEntity.dynamicCode)) {
                            val bitmap: Bitmap = BarcodeUtils.createQrBitmap(dynamicCodeEntity.dynamicCode)
                            binding.ivQrCode.setImageBitmap(bitmap)
                        }
                        if (StringUtils.isNotBlank(dynamicCodeEntity.idCard)) {
                            binding.tvIdentity.text = MaskUtils.maskRange(dynamicCodeEntity.idCard ?: "", 3, 4, "*")
                        }
                        // onStop has already removed pending messages, so this check stops a late
                        // response from restarting the cycle after the dialog is hidden.
                        if (this@MemberDynamicCodeDialog.isShowing) handler.sendEmptyMessageDelayed(100, (1000 * 60).toLong())
                    }
                } else {
                    if (this@MemberDynamicCodeDialog.isShowing) handler.sendEmptyMessageDelayed(100, 1000L)
                }
            }

            override fun onStart() {
                // A loading dialog appears for every code request, including handler-driven
                // refreshes. onSuccess dismisses it first thing.
                LoadingDialog.showLoading(activity, "请稍候", true, this@MemberDynamicCodeDialog)
            }
        }

    /**
     * setupWindow must run first because it creates binding, which setupExplainText and
     * bindClickListeners use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setupExplainText()
        loadCurrentUser()
        bindClickListeners()
    }

    /**
     * Runs on every show, so reopening the dialog fetches a fresh code and configuration.
     */
    override fun onStart() {
        super.onStart()
        fetchDynamicCode()
        fetchMemberConf()
    }

    /**
     * Drops any pending refresh so no request is fired once the dialog is no longer shown; a
     * request already in flight does not post message 100 again once the dialog is hidden.
     */
    override fun onStop() {
        super.onStop()
        handler.removeMessages(100)
    }

    private fun openInstructions() {
        val intent = Intent(activity, CopywritingDetailActivity::class.java)
        intent.putExtra("configCode", "InstructionsForMembers")
        activity.startActivity(intent)
    }

    /**
     * The width is 80% of the default display width; for example, 1080 px gives (0.8 *
     * 1080).toInt() = 864 px. Height wraps the content.
     */
    private fun setupWindow() {
        binding = ClDialogMemberDynamicCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val windowManager: WindowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        val lp = window!!.attributes
        lp.width = (0.8 * display.width).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        window!!.attributes = lp
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Both spans cover index 4 through the end of the string; for a 10-character string that is
     * indices 4 to 9. The string must have at least 4 characters, or setSpan throws.
     */
    private fun setupExplainText() {
        val text: String = activity.getString(ResourceStrings.str_click_view_explain)
        // Without LinkMovementMethod, taps would never reach the ClickableSpan's onClick.
        binding.tvClickViewExplain.movementMethod = LinkMovementMethod.getInstance()
        binding.tvClickViewExplain.text =
            SpannableString(text).apply {
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openInstructions()
                        }

                        // Removes the default underline and background, so only the colour span
                        // marks the link.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.bgColor = 0
                        }
                    },
                    4,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                val colorSpan =
                    ForegroundColorSpan(
                        ContextCompat.getColor(activity, ColorRes.color_7809FF),
                    )
                setSpan(colorSpan, 4, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }

    private fun bindClickListeners() {
        binding.clyRoot.setOnClickListener(this)
        binding.ivFinish.setOnClickListener(this)
    }

    override fun onCancel(dialog: DialogInterface) {
    }

    private fun refreshUserInfo() {
        binding.tvMemberDynamicCodeHint.text =
            activity.getString(
                ResourceStrings.str_member_card_limit_hint,
                user.name ?: "",
            )
        binding.tvPhone.text = MaskUtils.maskIfLong(user.mobile ?: "")
        // The separator is shown only when both the user's mobile and the configuration's idCard
        // are non-blank.
        if (StringUtils.isBlank(user.mobile) || StringUtils.isBlank(clMemberConfWapper.idCard)) {
            binding.tvSpace.visibility = View.GONE
        } else {
            binding.tvSpace.visibility = View.VISIBLE
        }
        binding.tvMemberCode.text =
            activity.getString(
                ResourceStrings.str_member_card_number,
                user.memberCode ?: "",
            )
        // Keeps the text before the first space, so "x y" becomes "x". A null or blank value goes
        // to the format string unchanged.
        var registerDate: String? = clMemberConfWapper.memberEffectiveDate
        if (StringUtils.isNotBlank(registerDate)) {
            registerDate = registerDate!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
        binding.tvRegisterTime.text = activity.getString(ResourceStrings.str_register_time, registerDate)
    }

    private fun loadCurrentUser() {
        user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
    }

    private fun fetchMemberConf() {
        ChimelongApp.dataApi.getCustomerModifyDetail(memberConfCallback)
    }

    private val memberConfCallback =
        object : ResponseCallback(activity) {
            override fun onSuccess(res: ChimelongResponseEntity) {
                if ("0" == res.code) {
                    clMemberConfWapper = JsonUtils.fromJson(res.data, CLMemberConfWrapper::class.java) as CLMemberConfWrapper
                    refreshUserInfo()
                }
            }

            override fun onStart() {
                super.onStart()
            }
        }

    companion object
}

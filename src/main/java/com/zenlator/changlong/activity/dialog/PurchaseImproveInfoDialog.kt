/*
 * Collects a member's name, phone and ID card number in a bottom dialog and submits them as a
 * profile update. onCreate inflates the binding, shows the ID-card row, hides the birthday group,
 * then prefills and locks fields from the first stored ChimelongUserEntity. Submitting validates
 * the fields, derives birthday and gender from the ID number and calls saveNameGender. The loading
 * bar's visibility doubles as an in-flight flag that blocks resubmission, back and the close icon.
 * On success the stored user is marked complete, published as ChimelongApp.currentUser and
 * announced through LinkRouter before the dialog closes.
 */
package com.zenlator.changlong.activity.dialog

import action.Action
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.databinding.ClPurchaseImproveInfoDialogBinding
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.IdcardInfoUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.jalsavan.analytics.util.HParams
import app.res.ResourceStyles
import app.res.ResourceStrings
import app.res.ViewIds

class PurchaseImproveInfoDialog(
    context: Activity,
    private val onIdCardIconClick: Action?
) : Dialog(context, ResourceStyles.Bottom_Dialog), View.OnClickListener {

    private val activity: Activity = context

    private lateinit var binding: ClPurchaseImproveInfoDialogBinding

    private fun initContent() {

    }

    private fun fillUserInfo() {
        val entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
        if (entity != null) {
            // A name is prefilled and locked only when it is non-blank and, after trimming,
            // differs from the mobile; a name equal to the mobile is left for the user to enter.
            if (StringUtils.isNotBlank(entity.name) && (!TextUtils.equals(entity.name.trim(), entity.mobile.trim()))) {
                binding.includeImproveInfo.memberNameEdit.setText(entity.name)
                binding.includeImproveInfo.memberNameEdit.setEnabled(false)
            }
            if (StringUtils.isNotBlank(entity.mobile)) {
                binding.includeImproveInfo.phoneEdit.setText(entity.mobile)
                binding.includeImproveInfo.phoneEdit.setEnabled(false)
            }
        }
    }

    private fun setupWindow() {
        binding = ClPurchaseImproveInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsHelper.onAction(context, "app_special_info_complete_pv")
        val display = activity.windowManager.defaultDisplay
        val params = window!!.attributes
        params.width = display.width
        params.height = LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = params
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun bindClickListeners() {
        binding.closeIcon.setOnClickListener(this)
        binding.includeImproveInfo.idCardIcon.setOnClickListener(this)
        binding.submitBtn.setOnClickListener(this)
    }


    private fun submitInfo() {
        // A request is already in flight, so the tap is ignored.
        if (isLoading()) {
            return
        }
        // Checks run in this order and stop at the first failure with its own toast: name, phone,
        // blank ID, invalid ID.
        val name = binding.includeImproveInfo.memberNameEdit.text.toString()
        if (StringUtils.isBlank(name)) {
            SharedToastUtils.showCenteredToast(activity, activity.getString(ResourceStrings.str_member_name_empty))
            return
        }
        val phone = binding.includeImproveInfo.phoneEdit.text.toString()
        if (StringUtils.isBlank(phone)) {
            SharedToastUtils.showCenteredToast(activity, activity.getString(ResourceStrings.str_register_phone_empty))
            return
        }
        val idCard = binding.includeImproveInfo.idCardEdit.text.toString()
        if (StringUtils.isBlank(idCard)) {
            SharedToastUtils.showCenteredToast(activity, activity.getString(ResourceStrings.str_id_card_empty))
            return
        }
        if (!IdcardInfoUtils.isValidIdCard(idCard)) {
            SharedToastUtils.showCenteredToast(activity, activity.getString(ResourceStrings.str_id_card_invalid))
            return
        }
        val birthday = IdcardInfoUtils.getBirthday(idCard)
        // Dashes are stripped from the derived birthday, so "1990-01-02" would become "19900102".
        val pd = birthday.replace("-", "")
        val sex = IdcardInfoUtils.getGender(idCard).toString()
        // Outside touches stay disabled until the response arrives and onResponse re-enables them.
        setCanceledOnTouchOutside(false)
        val entity = CLModifyCustomerEntity()
        entity.gender = sex
        entity.birthday = pd
        entity.idCardType = "01"
        entity.idCard = idCard
        entity.name = name
        ChimelongApp.dataApi.saveNameGender(submitCallback, entity)
    }

    /**
     * onStart shows the loading bar, which isLoading reads as the in-flight flag. onResponse hides
     * it and restores outside-touch cancelling before branching.
     */
    private val submitCallback = object : ResponseCallback(getContext()) {
        override fun onStart() {
            super.onStart()
            binding.loadingBar.visibility = View.VISIBLE
        }

        override fun onResponse(entity: ChimelongResponseEntity) {
            setCanceledOnTouchOutside(true)
            binding.loadingBar.visibility = View.GONE
            if ("0" == entity.code) {
                // The name is re-read from the edit field rather than taken from the submitted
                // entity. If no user row exists, nothing is saved locally and the dialog stays
                // open.
                val info = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
                if (info != null) {
                    info.name = binding.includeImproveInfo.memberNameEdit.text.toString()
                    info.is_perfect = 1
                    info.needFillInfo = 0
                    DBUtilsHelper.updateEntity(info)
                    ChimelongApp.currentUser = info
                    LinkRouter.sendImproveInfo(getContext())
                    dismiss()
                }
            } else {
                // A blank server message falls back to the generic submit-failure string.
                val m =
                    if (StringUtils.isNotBlank(entity.message)) entity.message else getContext().getString(ResourceStrings.str_submit_fail)
                SharedToastUtils.showCenteredToast(getContext(), m)
            }
        }

    }

    private fun isLoading(): Boolean {
        return binding.loadingBar.visibility == View.VISIBLE
    }

    /**
     * Back is swallowed while a request is running, so it cannot close the dialog mid-request.
     */
    override fun onBackPressed() {
        if (isLoading()) {
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        val vid = v.id
        when (vid) {
            ViewIds.close_icon -> {
                AnalyticsHelper.onAction(context, "app_special_info_complete_reject_click")
                // The rejection event is logged even when the close is then blocked by a running
                // request.
                if (!isLoading()) {
                    this.cancel()
                }
            }
            ViewIds.id_card_icon -> {
                onIdCardIconClick?.run()
            }
            ViewIds.submit_btn -> {
                // The submit event fires before validation, so rejected taps are counted too. When
                // a user is logged in, the mobile is sent only as MD5 and SHA-256 hashes, each
                // formed as the country code, an underscore, then the hash.
                val params = HParams()
                if (ChimelongApp.currentUser != null) {
                    val countryCode = ChimelongApp.currentUser!!.countryCode
                    val mobile = ChimelongApp.currentUser!!.mobile
                    val memberId = ChimelongApp.currentUser!!.member_id
                    params.setParams("mobile_number", countryCode + "_" + StringUtils.md5(mobile))
                    params.setParams("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(mobile))
                    params.setParams("member_id", StringUtils.logAndReturn(memberId))
                }
                AnalyticsHelper.onActionWithParams(context, "app_special_info_complete_submit_click", params)
                submitInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        initContent()
        // The birthday sent is derived from the ID number in submitInfo rather than read from a
        // field.
        val idCardInfoLayout = binding.includeImproveInfo.idCardDivider
        idCardInfoLayout.visibility = View.VISIBLE
        val dateOfBirthLayout = binding.includeImproveInfo.groupBirthday
        dateOfBirthLayout.visibility = View.GONE
        bindClickListeners()
        // Runs after setupWindow because it writes into the bound edit fields.
        fillUserInfo()
    }
}

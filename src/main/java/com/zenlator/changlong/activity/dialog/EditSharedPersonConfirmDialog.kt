/*
 * Shows a full-width bottom confirmation sheet before a shared person's name and ID number are
 * changed, with a hint giving how many edits remain. onCreate inflates the binding, wires the two
 * buttons and renders the hint, in that order, because the later steps read the lateinit binding.
 * Accepting sends one update request with memberId, idCard and name. shareCallback then reports
 * the outcome, passes on both the original and the new values, and closes the dialog.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.Toast
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.databinding.ClEditSharedPersonConfirmDialogBinding
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.SharedToastUtils
import confirm.ConfirmCallback
import app.res.ColorRes
import app.res.ResourceStyles
import app.res.ResourceStrings
class EditSharedPersonConfirmDialog(
    context: Activity,
    private val memberId: Long,
    private val originName: String,
    private val originIdCard: String,
    private val name: String,
    private val idCard: String,
    private val remainingEdits: Int,
    private val confirm: ConfirmCallback
) : Dialog(context, ResourceStyles.Bottom_Dialog) {

    /**
     * Kept as an Activity because setupWindow needs its windowManager, and the callback below
     * needs it at construction.
     */
    private val activity: Activity = context

    private lateinit var binding: ClEditSharedPersonConfirmDialogBinding

    /**
     * Built during construction, after activity is assigned, so the callback receives a non-null
     * Activity. A code of "0" takes the success path: a toast, then the original and new values
     * are forwarded through LinkRouter, then confirm runs. Any other code shows the server message
     * in a toast, or a fixed fallback when the message is null. The dialog is dismissed in both
     * cases.
     */
    private val shareCallback = object : ResponseCallback(activity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            LogUtils.log("TAG", "updateShare:$res")
            if ("0" == res.code) {
                SharedToastUtils.showBottomToast(getContext(), getContext().getString(ResourceStrings.str_edit_complete), Toast.LENGTH_SHORT)
                LinkRouter.sendEditSharedPersonOrigin(getContext(), originName, originIdCard, name, idCard)
                confirm.invoke()
            } else {
                SharedToastUtils.showBottomToast(getContext(), res.message ?: "网络异常", Toast.LENGTH_SHORT)
            }
            dismiss()
        }
    }

    private fun showRemainingEdits() {
        val builder = SpanBuilder()
        builder.appendStyled("本年度仅剩 ")
        // Only the count segment gets the colour span, so the number stands out between the two
        // plain text pieces.
        builder.appendStyled(
            remainingEdits.toString(),
            ForegroundColorSpan(activity.resources.getColor(ColorRes.color_7809FF))
        )
        builder.appendStyled(" 次修改次数")
        binding.remainHint.text = builder.builder
    }

    private fun setupWindow() {
        binding = ClEditSharedPersonConfirmDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val display = activity.windowManager.defaultDisplay
        val params = window!!.attributes
        // Full display width plus bottom gravity makes the dialog span the screen edge to edge at
        // the bottom, with its height following the content.
        params.width = display.width
        params.height = LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = params
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun bindClickListeners() {
        binding.btnAccept.setOnClickListener { onConfirmClick(it) }
        binding.btnBack.setOnClickListener { onCancelClick(it) }
    }

    /**
     * The button is disabled on the first tap, so only one update request is sent before the
     * response dismisses the dialog.
     */
    private fun onConfirmClick(view: View) {
        view.isEnabled = false
        ChimelongApp.dataApi.updateShare(shareCallback, memberId, idCard, name)
    }

    private fun onCancelClick(view: View) {
        this.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindClickListeners()
        showRemainingEdits()
    }
}

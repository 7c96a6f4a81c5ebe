/*
 * Asks the user to confirm adding a shared person, showing the given name and ID card number in a
 * full-width dialog at the bottom of the screen. Accepting sends a saveShare request. On code "0"
 * it shows a completion toast, passes the name and ID to LinkRouter.sendEditSharedPerson and
 * invokes confirmCallback. Any other code shows the server's message instead. Back cancels without
 * sending anything.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.databinding.ClAddSharedPersonConfirmDialogBinding
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.SharedToastUtils

import callbacks.ResponseCallback
import app.res.ResourceStrings
import app.res.ResourceStyles
import confirm.ConfirmCallback

/**
 * The theme is fixed to Bottom_Dialog here, so callers cannot pick one.
 */
class SharedPersonConfirmDialog(
    private val activity: Activity,
    private val personName: String,
    private val idCard: String,
    private val confirmCallback: ConfirmCallback,
) : Dialog(activity, ResourceStyles.Bottom_Dialog) {

    private lateinit var binding: ClAddSharedPersonConfirmDialogBinding

    /**
     * Successful or not, the dialog is dismissed once the response arrives; other failure paths
     * are left to ResponseCallback.
     */
    private val saveShareCallback = object : ResponseCallback(activity) {

        override fun onSuccess(res: ChimelongResponseEntity) {
            LogUtils.log("TAG", "saveShare:$res")
            if ("0" == res.code) {
                //添加成功
                SharedToastUtils.showBottomToast(
                    context,
                    context.getString(ResourceStrings.str_add_complete),
                    Toast.LENGTH_SHORT
                )

                LinkRouter.sendEditSharedPerson(context, personName, idCard)
                LogUtils.log("TAG", "saveShare:$res")
                // confirmCallback runs before dismiss(), so the caller is notified while the
                // dialog is still on screen.
                confirmCallback.invoke()
            } else {
                // When message is null, the built-in network-error text is used, so a failure code
                // always produces a toast.
                SharedToastUtils.showBottomToast(context, res.message ?: "网络异常", Toast.LENGTH_SHORT)
            }
            dismiss()
        }

    }

    private fun bindData() {
        binding.memberName.text = personName
        binding.idCard.text = idCard
    }

    private fun setupWindow() {
        // 使用 ViewBinding 初始化根视图
        binding = ClAddSharedPersonConfirmDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        // 直接使用 Dialog 的 window 操作
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.width = display.width // 设置窗口宽度为屏幕宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = lp
        setCanceledOnTouchOutside(true) // 点击窗口外可取消
        setCancelable(true)
    }

    private fun bindClickListeners() {
        // The button is disabled on the first tap, so only one saveShare request is sent before
        // the response dismisses the dialog.
        binding.btnAccept.setOnClickListener {
            it.isEnabled = false
            ChimelongApp.dataApi.saveShare(saveShareCallback, idCard, personName)

        }
        binding.btnBack.setOnClickListener { cancel() }
    }

    /**
     * setupWindow must come first, since it creates binding, which the next two calls read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindClickListeners()
        bindData()
    }
}

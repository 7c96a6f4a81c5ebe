/*
 * Asks the user to confirm an action with a message, an optional title and OK/cancel buttons, and
 * runs onConfirm only on OK. onCreate sets the layout before initView looks up the views and binds
 * the buttons, then narrows the window to 80% of the screen width. The dialog cannot be cancelled
 * by a back press or an outside touch, so the two buttons are the only way out.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.res.ResourceLayouts
import app.res.ResourceStyles
import app.res.ViewIds
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils

/**
 * The context must be an Activity, since it is cast when the object is created.
 */
class ConfirmDialog(
    context: Context,
    defStyle: Int = ResourceStyles.chimelongDialog,
    private val message: String?,
    private val title: String?,
    private val onConfirm: () -> Unit
) : Dialog(context, defStyle), View.OnClickListener {
    private lateinit var tvTitle: TextView
    private val activity: Activity = context as Activity
    private lateinit var btnOk: TextView
    private lateinit var btnCanal: TextView
    private lateinit var tvMsg: TextView

    private fun initView() {
        btnOk = findViewById<TextView>(ViewIds.btn_ok)!!
        btnCanal = findViewById<TextView>(ViewIds.btn_canal)!!
        tvMsg = findViewById<TextView>(ViewIds.tvMsg)!!
        tvMsg.text = message
        tvTitle = findViewById<TextView>(ViewIds.text_title)!!
        // A blank or null title leaves the layout's default title text in place. The message is
        // set as given, even when null.
        if (StringUtils.isNotBlank(title)) {
            tvTitle.text = title
        }
    }

    private fun bindClickListener() {
        btnOk.setOnClickListener(this)
        btnCanal.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // onConfirm runs before dismiss; any other clicked view just closes the dialog with no
        // callback.
        if (v.id == ViewIds.btn_ok) {
            onConfirm.invoke()
            dismiss()
        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.dialog_common_confirm)
        initView()
        bindClickListener()
        val layoutParams = window!!.attributes
        // With a screen width of 1080, the window becomes 0.8 × 1080 = 864 wide; the height is
        // left as the style sets it.
        val display = ScreenUtil.getScreenWidth(activity)
        layoutParams.width = (0.8f * display).toInt()
        window!!.attributes = layoutParams
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}

/*
 * Shows a styled notice with a title and a single button that cancels the dialog. Back press and
 * outside touches are disabled. The title defaults to a fixed string when the argument is omitted.
 * onCreate sets the layout before initView looks up and fills the views, and then sizes the window
 * to 80% of the display width. updateMessage lets callers replace the text while the dialog is
 * open.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.res.ResourceLayouts
import app.res.ResourceStyles
import app.res.ViewIds

/**
 * The context must be an Activity, because it is cast when the object is built.
 */
class NoticeDialog(
    context: Context,
    defStyle: Int = ResourceStyles.Bottom_Dialog,
    private val message: Spanned?,
    private val title: String? = "年卡购买注意事项"
) : Dialog(context, defStyle) {
    private val activity: Activity = context as Activity
    private lateinit var btnOk: Button
    /**
     * Public and lateinit, so it is only set once onCreate has run initView.
     */
    lateinit var tvMsg: TextView
    private lateinit var tvTitle:TextView
    private fun initView() {
        btnOk = findViewById<Button>(ViewIds.btn_ok)!!
        tvTitle = findViewById<TextView>(ViewIds.tvTitle)!!
        tvTitle.text = title
        tvMsg = findViewById<TextView>(ViewIds.tvMsg)!!
        tvMsg.text = message
    }

    /**
     * cancel() notifies any cancel listener and then dismisses, so the OK button counts as a
     * cancel here.
     */
    private fun cancelOnClick(view: View) {
        cancel()
    }

    private fun bindClickListener() {
        btnOk.setOnClickListener(this::cancelOnClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.dialog_common_notice)
        initView()
        bindClickListener()
        val display = activity.windowManager.defaultDisplay
        val layoutParams = window!!.attributes
        layoutParams.width = (display.width * 0.8).toInt()
        window!!.attributes = layoutParams
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Calling this before onCreate throws UninitializedPropertyAccessException, because tvMsg is
     * only assigned in initView.
     */
    fun updateMessage(spanned: Spanned?) {
        tvMsg.text = spanned
    }
}

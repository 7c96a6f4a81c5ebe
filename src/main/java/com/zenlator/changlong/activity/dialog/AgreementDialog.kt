/*
 * Shows an agreement text rendered from HTML in a bottom sheet that covers two thirds of the
 * screen height and reports the user's choice through onAgree. onCreate sets the layout first,
 * then looks up the views, then binds the buttons, then sizes the window and applies the optional
 * title, so each step finds the views the one before it prepared. The OK button reports true and
 * any other click routed through onClick reports false, and both then dismiss. The close icon only
 * cancels the dialog without calling onAgree.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceLayouts
import app.res.ResourceStyles
import app.res.ViewIds
import com.zenlator.changlong.utils.HtmlImageGetter
import com.zenlator.changlong.utils.StringUtils

/**
 * The context must be an Activity because it is cast at construction, so any other context throws
 * ClassCastException. A blank okText keeps the layout's own button label.
 */
class AgreementDialog(
    context: Context,
    defStyle: Int = ResourceStyles.ActionSheetDialogStyle,
    private val title: String? = null,
    private val agreementText: String?,
    private val okText: String? = null,
    private val onAgree: (Boolean) -> Unit
) : Dialog(context, defStyle), View.OnClickListener {
    private val activity: Activity = context as Activity
    private lateinit var tvTitle: TextView
    private lateinit var imageClose: ImageView
    private lateinit var btnOk: TextView
    private lateinit var btnCanal: TextView
    private lateinit var tvAgreement: TextView

    private fun initView() {
        tvTitle = findViewById<TextView>(ViewIds.tvTitle)!!
        imageClose = findViewById<ImageView>(ViewIds.image_close)!!
        btnOk = findViewById<TextView>(ViewIds.btn_ok)!!
        btnCanal = findViewById<TextView>(ViewIds.btn_canal)!!
        tvAgreement = findViewById<TextView>(ViewIds.tvAgreement)!!
        if (StringUtils.isNotBlank(okText)) {
            btnOk.text = okText
        }
        // Html.fromHtml turns the markup into styled text, HtmlImageGetter supplies drawables for
        // image tags, and the null tag handler leaves unknown tags unhandled.
        tvAgreement.text = Html.fromHtml(
            agreementText,
            HtmlImageGetter(tvAgreement, context),
            null
        )
    }

    /**
     * Wired only to the close icon, this path skips onAgree, so closing there reports neither true
     * nor false.
     */
    private fun cancelOnClick(view: View) {
        cancel()
    }

    private fun bindClickListener() {
        btnOk.setOnClickListener(this)
        btnCanal.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Any view other than btn_ok counts as a refusal, which today means btn_canal.
        if (v.id == ViewIds.btn_ok) {
            onAgree.invoke(true)
            dismiss()

        } else {
            onAgree.invoke(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.dialog_agreement)
        initView()
        bindClickListener()
        // The sheet spans the full display width, sits at the bottom and is 66% of the display
        // height; for example, a height of 1920 gives 1267.
        val display = activity.windowManager.defaultDisplay
        val layoutParams = window!!.attributes
        layoutParams.height = (display.height * 0.66).toInt()
        layoutParams.width = display.width
        layoutParams.gravity = Gravity.BOTTOM
        window!!.attributes = layoutParams
        // Back press and outside touches are both disabled, so only the buttons and the close icon
        // can close the sheet.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The title shows only for a non-null, non-empty string: null gives null != false and ""
        // gives true, and both hide it.
        tvTitle.visibility = if (title?.isEmpty() == false) View.VISIBLE else View.GONE
        this.tvTitle.text = title ?: ""
        // The close button is only shown when there is no title
        imageClose.visibility = if (title?.isEmpty() == false) View.GONE else View.VISIBLE
        imageClose.setOnClickListener(this@AgreementDialog::cancelOnClick)
    }
}

/*
 * Shows a notice dialog sized to 85% of the screen width, with an optional title, a message, and
 * either btnConfirm or the lltBottomBtn row, chosen by type. onCreate inflates the binding, sizes
 * the window, fills the views and then wires the buttons. Both confirm handlers run onConfirm and
 * then dismiss, while btnCanal only dismisses.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.zenlator.changlong.databinding.DialogThemeNoticeHintViewBinding
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import confirm.ConfirmCallback
import app.res.ColorRes
import app.res.ResourceStyles
class ThemeNoticeHintDialog(
    context: Context,
    private val type: Int,
    private val title: String,
    private val content: String,
    private val confirm: String,
    private val onConfirm: ConfirmCallback
) : Dialog(context, ResourceStyles.chimelongDialog) {

    private lateinit var binding: DialogThemeNoticeHintViewBinding


    private fun bindClickListeners() {
        //关闭
        binding.btnCanal.setOnClickListener(this::onDismissClick)
        //确认
        binding.btnOk.setOnClickListener(this::onConfirmClick)
        //2按钮确定
        binding.btnConfirm.setOnClickListener(this::onSecondaryConfirmClick)
    }

    private fun onDismissClick(v: View?) {
        dismiss()
    }

    private fun onConfirmClick(v: View?) {
        onConfirm.invoke()
        dismiss()
    }

    private fun onSecondaryConfirmClick(v: View?) {
        onConfirm.invoke()
        dismiss()
    }


    private fun populateViews() {
        binding.textTitle.text = title
        binding.tvMsg.text = content
        binding.btnOk.text = confirm
        binding.btnConfirm.text = confirm
        // Type 1 reveals btnConfirm; every other value reveals lltBottomBtn. Both buttons already
        // carry the confirm text, so either branch shows it.
        if (type == 1) {
            binding.btnConfirm.visibility = View.VISIBLE
        } else {
            binding.lltBottomBtn.visibility = View.VISIBLE
        }
        binding.textTitle.visibility = if (StringUtils.isNotBlank(title)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // With no title, the message takes the color_2C2C2C colour and loses its top margin. The
        // cast requires tvMsg to sit inside a LinearLayout; any other parent throws
        // ClassCastException.
        if (binding.textTitle.visibility == View.GONE) {
            binding.tvMsg.setTextColor(context.resources.getColor(ColorRes.color_2C2C2C))
            val tvMsgLayoutParams = binding.tvMsg.layoutParams
            val params = tvMsgLayoutParams as LinearLayout.LayoutParams
            params.topMargin = 0
            binding.tvMsg.layoutParams = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogThemeNoticeHintViewBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        val layoutParams = window?.attributes
        // A 1080-pixel-wide screen, for example, gives a width of 918, and toInt truncates any
        // fraction.
        layoutParams?.width = (ScreenUtil.getScreenWidth(context) * 0.85).toInt()
        window?.attributes = layoutParams
        populateViews()
        bindClickListeners()

    }

}

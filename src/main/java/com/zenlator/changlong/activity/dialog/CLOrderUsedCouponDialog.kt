/*
 * Shows a bottom sheet that fills the screen width and displays a title and a multi-line message,
 * closed by the know button, the close icon, a tap outside or back. The view binding is created in
 * onCreate before the listeners and text are set on it.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import com.zenlator.changlong.databinding.ClOrderUsedCouponDialogBinding
import app.res.ResourceStyles
class CLOrderUsedCouponDialog(
    context: Activity,
    private val hintType: HintType,
    private var title: String,  // 标题
    private var content: String,// 内容
) : Dialog(context, ResourceStyles.Bottom_Dialog) {

    private lateinit var binding: ClOrderUsedCouponDialogBinding

    private val activity = context

    /**
     * 初始化UI
     */
    private fun initUI() {
        binding.title.setText(title)

        // Html.fromHtml turns raw newlines into plain spaces, so each one becomes a break tag
        // first; for example "a\nb" becomes "a<br>b" and shows on two lines.
        content = content.replace("\n", "<br>")
        binding.content.setText(Html.fromHtml(content))
    }

    private fun initLayout() {
        binding = ClOrderUsedCouponDialogBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        val m = activity.windowManager
        val d = m.defaultDisplay
        val p = window!!.attributes
        // Uses the display width so the sheet spans the full screen, with height following its
        // content.
        p.width = d.width
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = p
        setCanceledOnTouchOutside(true)//外部点击是否取消
        setCancelable(true)
    }

    /**
     * 设置按钮点击后关闭弹窗
     * 默认点击后关闭
     */
    private fun initListener() {
        binding.knowButton.setOnClickListener {
            cancel()
        }
        binding.closeIcon.setOnClickListener {
            cancel()
        }
    }

    /**
     * initLayout must run first because it assigns binding, which initListener and initUI then
     * read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
        initListener()
        initUI()
    }

    enum class HintType {
        COUPON, DISCOUNT, POINTS
    }
}

/*
 * Shows a product description as HTML-rendered text in a full-width dialog anchored to the bottom
 * of the screen, closed by its icon, a back press or a touch outside. onCreate must call
 * setupWindow first, since it assigns the lateinit binding that the other two steps read.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.zenlator.changlong.databinding.ClProductDescriptionDialogBinding
import app.res.ResourceStyles
class ProductDescriptionDialog(
    context: Activity,
    private val description: String
) : Dialog(context, ResourceStyles.Bottom_Dialog) {

    private val activity: Activity = context

    private lateinit var binding: ClProductDescriptionDialogBinding

    private fun setupWindow() {
        binding = ClProductDescriptionDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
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
        // Uses cancel rather than dismiss, so any cancel listener the caller registers also fires.
        binding.closeIcon.setOnClickListener(fun(view: View) { cancel() })
    }

    private fun showDescription() {
        // Html.fromHtml parses description as HTML, so tags become styling rather than visible
        // text.
        binding.description.text = Html.fromHtml(description)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindClickListeners()
        showDescription()
    }
}

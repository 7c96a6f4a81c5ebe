/*
 * Forms the base for dialogs that place a subclass's own view inside a shared frame with content,
 * error, empty and loading layers. onCreate inflates the frame, adds the view from
 * getContentView() into the content layer and binds the close, retry and overlay clicks.
 * Subclasses then switch layers with the show and hide methods, which all touch the lateinit
 * binding and so must only run after onCreate. The retry button calls the subclass's onRetry.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zenlator.changlong.databinding.DialogClBaseNetStatusBinding
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils

abstract class BaseNetStatusDialog(context: Context, defStyleRes: Int) :
    Dialog(context, defStyleRes) {
    private lateinit var baseBinding: DialogClBaseNetStatusBinding

    private fun bindListeners() {
        baseBinding.lltLoadingView.setOnClickListener(this::noOpClick)
        baseBinding.imgClose.setOnClickListener(this::dismissOnClick)
        baseBinding.tvReset.setOnClickListener(this::retryOnClick)
    }

    // Consumes clicks on the loading overlay
    private fun noOpClick(view: View) {}

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun retryOnClick(view: View) {
        onRetry()
    }

    /**
     * Called each time the retry button in the error layer is tapped, so it may run repeatedly.
     */
    abstract fun onRetry()

    fun showLoading() {
        //切换显示状态
        baseBinding.rltContentView.visibility = View.VISIBLE
        baseBinding.lltErrorView.visibility = View.GONE
        baseBinding.lltEmptyView.visibility = View.GONE
        baseBinding.lltLoadingView.visibility = View.GONE
    }

    /**
     * Called once in onCreate, and the returned view is added as a child, so it must not already
     * have a parent or addView throws.
     */
    abstract fun getContentView():View

    /**
     * The content layer goes INVISIBLE rather than GONE, so it keeps its space in the layout
     * behind the error layer.
     */
    fun showErrorState() {
        baseBinding.lltErrorView.visibility = View.VISIBLE
        baseBinding.lltEmptyView.visibility = View.GONE
        baseBinding.rltContentView.visibility = View.INVISIBLE
        baseBinding.lltLoadingView.visibility = View.GONE
    }


    /**
     * Only the loading layer is shown, and the other layers keep their current visibility. A blank
     * text falls back to the fixed default message.
     */
    fun showLoadingText(text: String) {
        baseBinding.lltLoadingView.visibility = View.VISIBLE
        if (StringUtils.isNotBlank(text)) {
            baseBinding.tvMessage.text = text
        } else {
            baseBinding.tvMessage.text = "请稍候"
        }
    }


    /**
     * Unlike showLoadingText, this hides the error, empty and content layers as well, leaving only
     * the message. Blank input uses the same default message.
     */
    fun showMessage(text: String) {
        baseBinding.lltLoadingView.visibility = View.VISIBLE
        baseBinding.lltErrorView.visibility = View.GONE
        baseBinding.lltEmptyView.visibility = View.GONE
        baseBinding.rltContentView.visibility = View.INVISIBLE
        if (StringUtils.isNotBlank(text)) {
            baseBinding.tvMessage.text = text
        } else {
            baseBinding.tvMessage.text = "请稍候"
        }
    }

    /**
     * Open so that subclasses can change how short messages are shown.
     */
    protected open fun showToast(s: String?) {
        // From Android 12 on the platform Toast is used directly; older versions use SharedToastUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
        } else {
            SharedToastUtils.showShortToast(context, s)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseBinding = DialogClBaseNetStatusBinding.inflate(layoutInflater)
        setContentView(baseBinding.root)
        baseBinding.rltContentView.addView(getContentView())
        bindListeners()
    }

    /**
     * Hides only the loading layer and leaves the content, error and empty layers as they are.
     */
    fun hideBanner() {
        baseBinding.lltLoadingView.visibility = View.GONE
    }
}

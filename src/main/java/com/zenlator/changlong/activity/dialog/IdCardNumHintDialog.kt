/*
 * Shows a hint image loaded from a URL above a single button that closes the dialog. onCreate must
 * call initView first, because it inflates the lateinit binding that bindClose and loadImage use.
 * The window is 80% of the display width and as tall as its content. A back press or an outside
 * touch also closes the dialog.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.res.ResourceStyles
import com.zenlator.changlong.databinding.ClIdCardNumHintDialogBinding
import com.zenlator.changlong.utils.GlideImageLoader

class IdCardNumHintDialog(private val activity: Activity, private val url: String) :
    Dialog(activity, ResourceStyles.alert_dialog) {

    private lateinit var bind: ClIdCardNumHintDialogBinding
    private fun initView() {
        bind = ClIdCardNumHintDialogBinding.inflate(layoutInflater)
        setContentView(bind.root)
        val d = activity.windowManager.defaultDisplay
        val p = window!!.attributes
        // For example, a display width of 1080 gives a width of 864, and WRAP_CONTENT lets the
        // image decide the height.
        p.width = (d.width * 0.8).toInt()
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = p
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        bindClose()
        loadImage()
    }

    private fun loadImage() {
        // Loaded through GlideImageLoader's data cache path, unlike the simple load in
        // BigPictureDialog.
        GlideImageLoader.loadDataCache(activity, url, bind.hintPicture)
    }

    private fun bindClose() {
        bind.knowButton.setOnClickListener(this::dismissOnClick)
    }
}

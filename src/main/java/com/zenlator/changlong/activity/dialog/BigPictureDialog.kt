/*
 * Shows one image from a URL in a bottom sheet that takes 96% of the screen height. A gesture hint
 * fades out over three seconds, and zooming up to 8x is allowed. The sheet closes through the
 * close button, a back press or a touch outside.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.res.ResourceStyles
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.databinding.DialogShowBigPictureBinding
import com.zenlator.changlong.utils.GlideImageLoader

class BigPictureDialog(private var activity: Activity, private var imgUrl: String) :
    Dialog(activity, ResourceStyles.Bottom_Dialog) {
    private lateinit var bindView: DialogShowBigPictureBinding

    private fun showImage() {
        // FIT_START aligns the image to the top-left of the view instead of centering it.
        bindView.detailPhoto.scaleType = ImageView.ScaleType.FIT_START
        // The hint is raised above the photo, reset to fully opaque and faded to 0 over 3000 ms,
        // so it is visible again each time the sheet is created.
        bindView.gestureHint.bringToFront()
        bindView.detailPhoto.maximumScale = 8f
        bindView.gestureHint.alpha = 1f
        bindView.gestureHint.animate().alpha(0f).setDuration(3000L).start()
        // Zoom is off while the load is started and turned on straight after the call returns.
        bindView.detailPhoto.setZoomable(false)
        GlideImageLoader.loadSimple(activity, imgUrl, bindView.detailPhoto)
        bindView.detailPhoto.setZoomable(true)
        bindView.closePicture.setOnClickListener(this::dismissOnClick)
    }

    private fun dismissOnClick(it: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView = DialogShowBigPictureBinding.inflate(layoutInflater)
        setContentView(bindView.rootView)
        // The window is pinned to the bottom edge at full width with no vertical offset. Its
        // height is 0.96 × ChimelongApp.screenHeight; for example, 2000 gives 1920.
        window!!.setGravity(Gravity.BOTTOM)
        val attr = window!!.attributes
        attr.y = 0
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = (0.96 * ChimelongApp.screenHeight).toInt()
        window!!.attributes = attr
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        showImage()
    }
}

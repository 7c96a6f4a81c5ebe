/*
 * Shows one picture in a zoomable image view, taking its URL and an optional title from the intent
 * extras read in onCreate. The image is scaled with FIT_START, can zoom up to 8x, and a gesture
 * hint fades out over 3 seconds. A backButton click finishes the screen. A back press first clears
 * the image and hides the hint when the hint is not GONE.
 */
package com.zenlator.changlong.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlator.changlong.databinding.ActivityClRoomComparisonBinding
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils

class CLRoomComparisonActivity : BaseActivity() {
    private lateinit var binding: ActivityClRoomComparisonBinding
    override fun getLayoutId() = -1

    override fun initViews() {}

    fun getTopOffset() = -1

    fun onRefreshComplete() {

    }

    fun getBottomOffset() = 0

    override fun createContentView(): View {
        binding = ActivityClRoomComparisonBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun bindListeners() {
        binding.backButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun resetViews() {
        binding.detailPhoto.setImageDrawable(null)
        binding.gestureHint.visibility = View.GONE
    }

    override fun onBackPressed() {
        // The fade only changes alpha, so the hint stays not GONE afterwards and this reset still
        // runs.
        if (binding.gestureHint.visibility != View.GONE) resetViews()
        super.onBackPressed()
    }

    private fun onCloseClicked(it: View?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adjustImageHeight()
        readIntentExtras()
    }

    private fun adjustImageHeight() {
        val layoutParams =
            binding.statusBarSpace.layoutParams as ConstraintLayout.LayoutParams
        // Sizes the spacer to the status bar height; the cast requires the spacer to sit in a
        // ConstraintLayout.
        layoutParams.height = ScreenUtil.getStatusBarHeight(this)
    }

    private fun readIntentExtras() {
        val pictureUrl = intent.getStringExtra("pictureUrl")
        if (pictureUrl != null) {
            loadImage(pictureUrl)
        }
        val title = intent.getStringExtra("title")
        // A blank or missing title leaves the layout's own text in place.
        if (StringUtils.isNotBlank(title)) {
            binding.titleText.text = title
        }
    }

    private fun loadImage(pictureUrl: String) {
        binding.detailPhoto.scaleType = ImageView.ScaleType.FIT_START
        binding.detailPhoto.setMaximumScale(8f)
        binding.gestureHint.alpha = 1f
        binding.gestureHint.animate().alpha(0f).setDuration(3000).start()
        binding.detailPhoto.setZoomable(false)
        GlideImageLoader.loadSimple(this, pictureUrl, binding.detailPhoto)
        binding.detailPhoto.setZoomable(true)
    }
}

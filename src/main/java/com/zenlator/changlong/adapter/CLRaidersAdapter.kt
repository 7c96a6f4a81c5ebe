/*
 * Binds guide list rows from CLSiteRotateNewsEntity data: each row gets a cover image sized by an
 * aspect ratio, a title and up to two tag chips. convert sets the cover's ratio before Glide loads
 * the image, so the view is already sized when the image arrives. It then hands the tags to
 * bindTags, which rebuilds the tag row from scratch on every bind.
 */
package com.zenlator.changlong.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.Dimens
import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.LogUtils

/**
 * 游玩攻略
 */
class CLRaidersAdapter(data: MutableList<CLSiteRotateNewsEntity>) : BaseQuickAdapter<CLSiteRotateNewsEntity, BaseViewHolder>(ResourceLayouts.cl_raiders_item, data) {

    override fun convert(helper: BaseViewHolder, item: CLSiteRotateNewsEntity) {
        LogUtils.logDebug("Tag", "headImg width: ${item.imageWidth}  height: ${item.imageHeight}")
        val images = helper.getView<ImageView>(ViewIds.cover)
        val imageParams = images.layoutParams as ConstraintLayout.LayoutParams
        // Both sizes must be positive. This keeps the division off a zero height and skips missing
        // or bogus sizes.
        if (item.imageWidth > 0 && item.imageHeight > 0) {
            imageParams.dimensionRatio = "${item.imageWidth / item.imageHeight}"
        } else {
            // If either dimension is zero or negative, the cover falls back to a fixed 313:234
            // ratio.
            imageParams.dimensionRatio = "313:234"
        }
        GlideImageLoader.loadWithError(mContext, item.headImage, helper.getView(ViewIds.cover), 0)

        helper.setText(ViewIds.title, item.name)

        bindTags(helper, item.postTags)
    }

    // Shows at most the first two tags; the first one gets an end margin
    private fun bindTags(helper: BaseViewHolder, hotTags: List<String>?) {
        val linearLayout = helper.getView<LinearLayout>(ViewIds.tag_layout)
        // Recycled holders still carry the chips from their last item, so the row is cleared
        // before new chips are added.
        linearLayout.removeAllViews()
        if (hotTags.isNullOrEmpty()) {
            linearLayout.visibility = View.GONE
        } else {
            linearLayout.visibility = View.VISIBLE
            hotTags.take(2).forEachIndexed { index, it ->
                val view = View.inflate(mContext, ResourceLayouts.cl_graphic_raiders_tag_item, null)
                (view.findViewById<View>(ViewIds.tag_name) as TextView).text = it
                val params: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                // Only the first chip gets the 8dp end margin, which spaces the two chips apart;
                // the second chip sits flush.
                if (index == 0) {
                    params.marginEnd = mContext.resources.getDimensionPixelOffset(Dimens.dp_8)
                }
                linearLayout.addView(view, params)
            }
        }
    }

}

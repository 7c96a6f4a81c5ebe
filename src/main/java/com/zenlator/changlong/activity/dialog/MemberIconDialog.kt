/*
 * Shows one membership level's benefit card in a centred dialog, with its title, description and
 * image. The constructor supplies the level name and the item. onCreate inflates the layout, binds
 * the data and then attaches the click listeners, in that order, because both later steps use
 * binding. Tapping the card follows the item's link data, and the close icon cancels the dialog.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.zenlator.changlong.databinding.ClDialogMemberIconBinding
import com.zenlator.changlong.entity.CLInterestEntity
import com.zenlator.changlong.entity.CLMemberLevelItemEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.LinkRouter

import app.res.ColorRes
import app.res.ViewIds

/**
 * 会员权益图标弹窗：展示卡片标题、描述与配图。
 */
class MemberIconDialog(
    private val activity: Activity,
    theme: Int,
    private val levelName: String,
    private val levelItem: CLMemberLevelItemEntity,
) : Dialog(activity, theme),
    View.OnClickListener {

    private lateinit var binding: ClDialogMemberIconBinding

    /**
     * Only a CLInterestEntity supplies the description, image URL and highlight state. For any
     * other item, the text and colours stay as laid out, and the image loader gets an empty URL.
     */
    private fun bindData() {
        binding.tvTitle.text = levelName
        var url = ""
        if (levelItem is CLInterestEntity) {
            binding.tvDesc.text = levelItem.icon.detail
            url = levelItem.icon.levelCardImageUrl
            // A null isHighLight counts as false, which selects the non-current colour set.
            val isCurrentLevel: Boolean = levelItem.isHighLight ?: false
            applyHighlight(isCurrentLevel)
        }
        GlideImageLoader.loadScaled(activity, url, binding.ivIcon)
    }

    private fun setupWindow() {
        binding = ClDialogMemberIconBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val windowManager: WindowManager = activity.windowManager
        val display: Display = windowManager.defaultDisplay
        val lp = window!!.attributes
        // 80% of the display width; for example, a 720 px display gives a 576 px window.
        lp.width = (0.8 * display.width).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        window!!.attributes = lp
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Picks one of two fixed colour sets. setColorFilter tints the icon in both cases.
     */
    private fun applyHighlight(isCurrentLevel: Boolean) {
        if (isCurrentLevel) {
            binding.tvTitle.setTextColor(activity.resources.getColor(ColorRes.color_2C2C2C))
            binding.tvDesc.setTextColor(activity.resources.getColor(ColorRes.color_767676))
            binding.ivIcon.setColorFilter(ContextCompat.getColor(activity, ColorRes.color_767676))
        } else {
            binding.tvTitle.setTextColor(activity.resources.getColor(ColorRes.color_B3B3B3))
            binding.tvDesc.setTextColor(activity.resources.getColor(ColorRes.color_B3B3B3))
            binding.ivIcon.setColorFilter(ContextCompat.getColor(activity, ColorRes.color_CDCDCD))
        }
    }

    private fun bindClickListeners() {
        binding.clyRoot.setOnClickListener(this)
        binding.ivFinish.setOnClickListener(this)
        binding.clyRoot.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_finish -> {
                cancel()
            }

            // Root taps open the item's link data only for a CLInterestEntity. Other item types
            // ignore the tap.
            ViewIds.cly_root -> {
                val item = levelItem
                if (item is CLInterestEntity) {
                    LinkRouter.dispatchLinkData(activity, item.icon.linkData, null, null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindData()
        bindClickListeners()
    }
}

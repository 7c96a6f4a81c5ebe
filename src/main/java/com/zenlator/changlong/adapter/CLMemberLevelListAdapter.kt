/*
 * Shows member benefits as a multi-type list: rows of view type 0 are section titles, and rows of
 * type 1 are benefit icons whose label, tint and background depend on the row's member level code.
 * convert routes each row to a bind method by view type. The benefit bind picks the level-specific
 * or generic name and checks whether that level appears in the icon's levels. It then stores the
 * result as isHighLight on the entity and styles the icon to match. Tapping a benefit opens a
 * MemberIconDialog with the shown label and the entity.
 */
package com.zenlator.changlong.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.DrawableIds
import app.res.ResourceLayouts
import app.res.ResourceStyles
import app.res.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.activity.dialog.MemberIconDialog
import com.zenlator.changlong.entity.CLInterestEntity
import com.zenlator.changlong.entity.CLMemberInterestTitleEntity
import com.zenlator.changlong.entity.CLMemberLevelItemEntity
import com.zenlator.changlong.utils.GlideImageLoader
class CLMemberLevelListAdapter(memberLevelList: MutableList<CLMemberLevelItemEntity>) : BaseMultiItemQuickAdapter<CLMemberLevelItemEntity, BaseViewHolder>(
    memberLevelList
) {
    /**
     * These view types must match the values convert switches on.
     */
    init {
        addItemType(0, ResourceLayouts.item_cl_member_consumer_interest_title)
        addItemType(
            1,
            ResourceLayouts.item_cl_member_consumer_interest_list_view
        )
    }

    private fun bindInterestItem(
        holder: BaseViewHolder,
        memberLevelItemEntity: CLMemberLevelItemEntity
    ) {
        // Rows bound as view type 1 must be CLInterestEntity instances, or this cast throws
        // ClassCastException.
        val interestEntity = memberLevelItemEntity as CLInterestEntity
        GlideImageLoader.loadWithPlaceholders(
            mContext,
            interestEntity.icon.iconImageUrl,
            holder.getView<ImageView>(ViewIds.iv_interest_icon),
            0,
            0
        )
        // The label is read from the TextView at tap time, so the dialog gets whichever name the
        // level branch below set.
        holder.setOnClickListener(ViewIds.lly_root) { v: View? ->
            val name = holder.getView<TextView>(ViewIds.tv_interest).text.toString()
            showInterestDialog(
                name,
                interestEntity
            )
        }

        // Each known code (DIA, GLD, SLV, PLTN, ENTRY) repeats the same steps with its own name
        // field, tint and background. A code matching none of them leaves the label and icon
        // styling as an earlier bind of this recycled view left them.
        if ("DIA" == interestEntity.memberLevelCode) {
            // isStepShowEquityName chooses the level-specific name over the generic icon name.
            if (interestEntity.icon.isStepShowEquityName) {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.diaName)
            } else {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.name)
            }

            val isMember =
                hasLevel("DIA", interestEntity.icon.levels)
            // The flag is written onto the entity itself, the same object later handed to the
            // dialog.
            interestEntity.isHighLight = isMember
            applyIconState(
                holder,
                ViewIds.iv_interest_icon,
                isMember,
                ColorRes.color_715B3F,
                DrawableIds.cl_bg_diamond_icon
            )
        } else if ("GLD" == interestEntity.memberLevelCode) {
            if (interestEntity.icon.isStepShowEquityName) {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.gldName)
            } else {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.name)
            }

            val isMember = hasLevel("GLD", interestEntity.icon.levels)
            interestEntity.isHighLight = isMember
            applyIconState(
                holder,
                ViewIds.iv_interest_icon,
                isMember,
                ColorRes.color_D4A85D,
                DrawableIds.cl_bg_gold_icon
            )
        } else if ("SLV" == interestEntity.memberLevelCode) {
            if (interestEntity.icon.isStepShowEquityName) {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.slvName)
            } else {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.name)
            }

            val isMember = hasLevel("SLV", interestEntity.icon.levels)
            interestEntity.isHighLight = isMember
            applyIconState(
                holder,
                ViewIds.iv_interest_icon,
                isMember,
                ColorRes.color_757778,
                DrawableIds.cl_bg_silver_icon
            )
        } else if ("PLTN" == interestEntity.memberLevelCode) {
            if (interestEntity.icon.isStepShowEquityName) {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.pltnName)
            } else {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.name)
            }

            val isMember =
                hasLevel("PLTN", interestEntity.icon.levels)
            interestEntity.isHighLight = isMember
            applyIconState(
                holder,
                ViewIds.iv_interest_icon,
                isMember,
                ColorRes.color_454565,
                DrawableIds.cl_bg_platinum_icon
            )
        } else if ("ENTRY" == interestEntity.memberLevelCode) {
            if (interestEntity.icon.isStepShowEquityName) {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.entryName)
            } else {
                holder.setText(ViewIds.tv_interest, interestEntity.icon.name)
            }

            val isMember = hasLevel("ENTRY", interestEntity.icon.levels)
            interestEntity.isHighLight = isMember
            applyIconState(
                holder,
                ViewIds.iv_interest_icon,
                isMember,
                ColorRes.color_0073FF,
                DrawableIds.cl_bg_classic_icon
            )
        }
    }

    private fun bindTitleItem(
        holder: BaseViewHolder,
        memberLevelItemEntity: CLMemberLevelItemEntity
    ) {
        val interestTitleEntity = memberLevelItemEntity as CLMemberInterestTitleEntity
        holder.setText(ViewIds.tv_consumer_interest_title, interestTitleEntity.text)
    }

    /**
     * A linear scan for an exact match; an empty list gives false, and a null code never matches.
     * For example, "GLD" against ["SLV", "GLD"] returns true at the second entry.
     */
    private fun hasLevel(memberLevelCode: String?, levels: List<String>): Boolean {
        for (s in levels) {
            if (s == memberLevelCode) {
                return true
            }
        }
        return false
    }

    /**
     * Both paths set the colour filter and the background, so a recycled icon never keeps the
     * other state. Members get the level tint and background; others get color_CDCDCD and the
     * not-member background.
     */
    private fun applyIconState(
        holder: BaseViewHolder,
        id: Int,
        isMember: Boolean,
        tintColorRes: Int,
        backgroundRes: Int
    ) {
        if (isMember) {
            holder.getView<ImageView>(id)
                .setColorFilter(ContextCompat.getColor(mContext, tintColorRes))
            holder.setBackgroundRes(id, backgroundRes)
            // Returning here stops the non-member styling below from overwriting the member
            // styling.
            return
        }
        holder.getView<ImageView>(id)
            .setColorFilter(ContextCompat.getColor(mContext, ColorRes.color_CDCDCD))
        holder.setBackgroundRes(id, DrawableIds.cl_bg_not_member_icon)
    }

    private fun showInterestDialog(levelName: String, entity: CLMemberLevelItemEntity) {
        // The adapter's context must be an Activity; otherwise this cast throws before the dialog
        // is built.
        val activity = mContext as Activity
        MemberIconDialog(
            activity,
            ResourceStyles.chimelongDialog,
            levelName,
            entity
        ).show()
    }

    override fun convert(helper: BaseViewHolder, item: CLMemberLevelItemEntity) {
        // A view type other than 0 or 1 binds nothing.
        when (helper.itemViewType) {
            0 -> bindTitleItem(helper, item)
            1 -> bindInterestItem(helper, item)
        }
    }
}

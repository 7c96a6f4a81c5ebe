/*
 * Fills a point-earning task list. Each row shows an icon, the task name followed by its point
 * reward in colour, a button whose text and enabled state follow the task status, and a title. The
 * invite-assist task adds a progress count to its title. Button taps go to an optional
 * OnTaskClickListener along with the bound item.
 */
package com.zenlator.changlong.adapter

import android.text.style.ForegroundColorSpan
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.CLMyselfTaskListViewEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.SpanBuilder

import app.res.ColorRes
import app.res.ResourceLayouts
import app.res.ResourceStrings
import app.res.ViewIds

public class CLEarnPointAdapter constructor(
    data: MutableList<CLMyselfTaskListViewEntity>,
    private val listener: OnTaskClickListener?
) :
    BaseQuickAdapter<CLMyselfTaskListViewEntity, BaseViewHolder>(
        ResourceLayouts.item_cl_myself_task_list_view,
        data
    ) {



    /**
     * Passes the bound item on; with no listener, the tap does nothing.
     */
    private fun handleCompleteClick(item: CLMyselfTaskListViewEntity, view: View) {
        listener?.onTaskClick(item)
    }

    override fun convert(helper: BaseViewHolder, item: CLMyselfTaskListViewEntity) {
        // A null imageUrl reaches the loader as an empty string.
        GlideImageLoader.loadDataCache(
            mContext,
            item.imageUrl ?: "",
            helper.getView(ViewIds.iv_icon)
        )

        // Example: actName "签到" with giftPoint 5 gives "签到+5积分", and only "+5积分" is coloured.
        val spanBuilder= SpanBuilder()
        helper.setText(
            ViewIds.tv_desc,
            spanBuilder.appendStyled(item.actName).appendStyled(
                "+${item.giftPoint}积分",
                ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_7809FF))
            ).builder
        )

        // Only the exact status "未完成" enables the button with the to-complete text. Any other
        // status, including null, shows the completed text and disables it.
        if (item.actStatus == "未完成") {
            helper.setText(
                ViewIds.tv_to_complete,
                mContext.getString(ResourceStrings.str_to_complete)
            )
            helper.setEnabled(ViewIds.tv_to_complete, true)
        } else {
            helper.setText(
                ViewIds.tv_to_complete,
                mContext.getString(ResourceStrings.str_completed)
            )
            helper.setEnabled(ViewIds.tv_to_complete, false)
        }
        // Set on every bind so that a recycled row acts on its current item.
        helper.setOnClickListener(ViewIds.tv_to_complete, View.OnClickListener { view ->
            handleCompleteClick(
                item,
                view
            )
        })

        //填充邀请助力 特殊显示
        if (item.actTaskName == "邀请助力") {
            // Missing counts show as 0. Example: actTitle "T", userGetNumber 2 and assistLimit
            // null give "T（2/0）".
            helper.setText(ViewIds.tv_title, "${item.actTitle}（${item.userGetNumber?:0}/${item.assistLimit?:0}）")
        } else {
            helper.setText(ViewIds.tv_title, item.actTitle)
        }
    }

    public interface OnTaskClickListener {
        fun onTaskClick(task: CLMyselfTaskListViewEntity)
    }
}

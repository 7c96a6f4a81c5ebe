/*
 * Binds facility rows with an image, a name and a waiting time. A value made only of digits is
 * shown as a number with a minutes unit; any other value is shown as raw text in the unit view,
 * with the wait label and the number hidden.
 */
package com.zenlator.changlong.adapter

import android.widget.ImageView
import app.res.ResourceLayouts
import app.res.ResourceStrings
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.raiders.CLScenicFacilityWaitingTimeData
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.StringUtils

class CLWaitingTimeDetailAdapter(list: MutableList<CLScenicFacilityWaitingTimeData>) :
        BaseQuickAdapter<CLScenicFacilityWaitingTimeData, BaseViewHolder>(ResourceLayouts.cl_waiting_time_detail_item, list) {

    override fun convert(helper: BaseViewHolder, item: CLScenicFacilityWaitingTimeData) {
        // A blank URL clears the image, so a recycled row doesn't keep the previous facility's
        // picture.
        if (StringUtils.isBlank(item.imageUrl)) {
            helper.getView<ImageView>(ViewIds.cover).setImageDrawable(null)
        } else {
            GlideImageLoader.loadScaled(mContext, item.imageUrl, helper.getView(ViewIds.cover))
        }

        helper.setText(ViewIds.name, item.name)

        // A value like "15" shows the wait label, "15" and the minute unit.
        if (StringUtils.isDigits(item.waitingTime)) {
            helper.setGone(ViewIds.wait, true)
            helper.setGone(ViewIds.waiting_time, true)
            helper.setGone(ViewIds.unit, true)
            helper.setText(ViewIds.waiting_time, item.waitingTime)
            helper.setText(ViewIds.unit, mContext.getString(ResourceStrings.str_minute))
        } else {
            helper.setGone(ViewIds.wait, false)
            helper.setGone(ViewIds.waiting_time, false)
            // For a non-numeric value, the unit view is reused to show the text as given.
            helper.setGone(ViewIds.unit, true)
            helper.setText(ViewIds.unit, item.waitingTime)
        }
    }
}

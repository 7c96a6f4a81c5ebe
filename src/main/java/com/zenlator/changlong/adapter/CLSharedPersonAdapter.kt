/*
 * Lists shared persons with their name and masked ID number, plus a divider under every row except
 * the last. The edit icon is registered as a child click, so the host handles it through the
 * adapter's item-child-click listener.
 */
package com.zenlator.changlong.adapter

import android.view.View
import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.user.CLShareVoEntity
import com.zenlator.changlong.utils.MaskUtils
import com.zenlator.changlong.utils.StringUtils

class CLSharedPersonAdapter(data: MutableList<CLShareVoEntity>) :
    BaseQuickAdapter<CLShareVoEntity, BaseViewHolder>(
        ResourceLayouts.cl_item_shared_person,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: CLShareVoEntity) {
        helper.addOnClickListener(ViewIds.iv_edit_info)
        helper.setText(ViewIds.tv_member_name, item.name)
        // The ID is Base64-decoded first, then passed to MaskUtils.maskWithSuffix with 3 before it
        // is shown.
        helper.setText(ViewIds.tv_id_card, MaskUtils.maskWithSuffix(StringUtils.base64Decode(item.idCard), 3))

        val lineView = helper.getView<View>(ViewIds.view_line)
        // With 4 items, positions 0 to 2 show the divider and position 3 hides it.
        if (helper.absoluteAdapterPosition != data.size - 1) {
            lineView.visibility = View.VISIBLE
        } else {
            lineView.visibility = View.GONE
        }

    }

}

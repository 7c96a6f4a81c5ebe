/*
 * Binds rows for choosing shared persons: name, decoded ID number and a checkbox state. Taps on
 * the edit button and on the row go to SharedPersonActionListener; the selection change itself is
 * left to that listener.
 */
package com.zenlator.changlong.adapter

import android.widget.ImageView
import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.user.CLShareVoEntity
import com.zenlator.changlong.utils.StringUtils

class CLSelectSharedPersonAdapter(data: MutableList<CLShareVoEntity>, private val listener: SharedPersonActionListener?) :
        BaseQuickAdapter<CLShareVoEntity, BaseViewHolder>(ResourceLayouts.cl_select_shared_person_item, data) {

    override fun convert(helper: BaseViewHolder, item: CLShareVoEntity) {
        helper.setText(ViewIds.name, item.name)
        // The ID number is stored Base64-encoded and decoded only for display.
        helper.setText(ViewIds.id_num, StringUtils.base64Decode(item.idCard))


        // A null isSelected shows as unchecked.
        helper.getView<ImageView>(ViewIds.checkbox).isSelected = item.isSelected ?: false

        helper.setOnClickListener(ViewIds.edit_person) {
            listener?.onEditClicked(item)
        }

        helper.setOnClickListener(ViewIds.root) {
            listener?.onItemClicked(item)
        }
    }

    /**
     * Callbacks the host uses to edit a person or toggle selection; both are skipped when the
     * listener is null.
     */
    interface SharedPersonActionListener {
        fun onEditClicked(item: CLShareVoEntity)
        fun onItemClicked(item: CLShareVoEntity)
    }
}

/*
 * Shows the caller's CardType list in a ListView inside a dialog and hands the tapped entry to
 * onCardTypeChoose. The adapter and the click handler both index cardTypes by row position, so
 * rows and callbacks stay matched as long as the list does not change while the dialog is open.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.res.DrawableIds2
import app.res.ResourceLayouts
import app.res.ResourceStyles
import app.res.ViewIds
import com.zenlator.changlong.entity.yearcard.CardType

/**
 * 证件类型选择：列出证件类型，当前类型（按 cardDesc 比较）打勾，点一行即回调并关闭。
 */
class CardTypeChooseDialog(
    context: Context,
    private val text: String,
    private val title: String,
    private val cardTypes: List<CardType>,
    private val onCardTypeChoose: (CardType) -> Unit
) : Dialog(context, ResourceStyles.chimelongDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.order_confirmation_person_type_select)
        findViewById<TextView>(ViewIds.title)!!.text = title
        findViewById<ImageView>(ViewIds.close)!!.setOnClickListener { dismiss() }
        val list = findViewById<ListView>(ViewIds.main_select_list)!!
        list.adapter = CardTypeAdapter()
        // The position indexes cardTypes directly. The callback runs before dismiss, so the dialog
        // is still showing when the callback runs.
        list.setOnItemClickListener { _, _, position, _ ->
            onCardTypeChoose(cardTypes[position])
            dismiss()
        }
    }

    private inner class CardTypeAdapter : BaseAdapter() {
        override fun getCount() = cardTypes.size

        override fun getItem(position: Int) = cardTypes[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused as it is. Both the tick image and the label are set on
            // every call, so nothing from the row's earlier position is left behind.
            val view = convertView
                ?: LayoutInflater.from(context).inflate(ResourceLayouts.person_type_item, parent, false)
            val type = cardTypes[position]
            // Every type whose cardDesc equals text gets the tick, so two entries with the same
            // description would both show it.
            view.findViewById<ImageView>(ViewIds.select_img)!!.setBackgroundResource(
                if (type.cardDesc == text) DrawableIds2.icon_cart_item_image_select
                else DrawableIds2.icon_cart_item_image_normal
            )
            view.findViewById<TextView>(ViewIds.select_lab)!!.text = type.cardDesc
            return view
        }
    }
}

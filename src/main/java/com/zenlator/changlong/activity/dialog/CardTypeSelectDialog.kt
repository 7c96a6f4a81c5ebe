/*
 * Shows a list of card types in a dialog, marks the one whose description matches the current
 * selection, and hands the tapped type back to the caller before closing. onCreate sets the
 * layout, then initViews looks up the views and attaches the adapter, then bindListeners wires the
 * close button and row taps. bindListeners uses the lateinit views that initViews assigns, so that
 * order must hold. The adapter is an inner class that reads the dialog's selectedCardType, so this
 * one string decides which row shows the selected icon.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.zenlator.changlong.entity.yearcard.CardType
import com.zenlator.changlong.utils.StringUtils

import app.res.DrawableIds2
import app.res.ResourceLayouts
import app.res.ResourceStyles
import app.res.ViewIds

/**
 * defaultCardType only seeds the selection. onCardTypeChoose is invoked once per row tap, just
 * before the dialog dismisses itself.
 */
class CardTypeSelectDialog(
    private val mContext: Context,
    themeResId: Int = ResourceStyles.chimelongDialog,
    defaultCardType: String,
    private val mTitle: String,
    private val mData: List<CardType>,
    private val onCardTypeChoose: (CardType) -> Unit
) : Dialog(mContext, themeResId), View.OnClickListener {
    private lateinit var close: ImageView
    /**
     * Holds a cardDesc string, not a position. Rows are matched by string equality, so every row
     * with an equal cardDesc shows as selected, and a value that matches no row leaves all rows
     * unselected.
     */
    private var selectedCardType: String = defaultCardType

    private lateinit var mList: ListView
    private lateinit var adapter: CardTypeAdapter
    private lateinit var titleTextView: TextView

    private fun initViews() {
        close = findViewById<View>(ViewIds.close) as ImageView
        mList = findViewById<View>(ViewIds.main_select_list) as ListView
        adapter =
            CardTypeAdapter(context, mData)
        mList.adapter = adapter
        titleTextView = findViewById<View>(ViewIds.title) as TextView
        // A blank title keeps whatever text the layout already gives the title view.
        if (StringUtils.isNotBlank(mTitle)) {
            titleTextView.text = mTitle
        }
    }

    /**
     * A row tap records the tapped type's description, redraws the rows, reports the CardType to
     * the caller and then closes.
     */
    private val itemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val type: CardType = adapter.getItem(position)
            selectedCardType = type.cardDesc
            adapter.notifyDataSetChanged()
            // The callback runs while the dialog is still showing, because dismiss comes after it.
            onCardTypeChoose(type)
            dismiss()
        }

    private fun bindListeners() {
        close.setOnClickListener(this)
        mList.onItemClickListener = itemClickListener
    }

    /**
     * Only the close view is handled here; any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.close -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId: Int = ResourceLayouts.order_confirmation_person_type_select
        setContentView(layoutId)
        // initViews looks views up in the content set just above, so it has to run after
        // setContentView.
        initViews()
        bindListeners()
    }

    /**
     * Inner class, so getView can read the dialog's selectedCardType directly.
     */
    inner class CardTypeAdapter(
        private val context: Context,
        private val data: List<CardType>
    ) : BaseAdapter() {
        override fun getCount(): Int {
            return data.size
        }

        /**
         * Returns the typed CardType so the click listener needs no cast; an out-of-range position
         * throws, as list indexing does.
         */
        override fun getItem(position: Int): CardType {
            return data[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Recycles rows: a fresh row is inflated with a new ViewHolder stored in its tag, and a
         * reused row takes its holder back from the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            var holder: ViewHolder
            val type: CardType = data[position]
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                    ResourceLayouts.person_type_item,
                    null, false
                )
                val imageView = convertView.findViewById<View>(
                    ViewIds.select_img
                ) as ImageView
                holder = ViewHolder()
                holder.setImageView(imageView)
                val textView = convertView.findViewById<View>(
                    ViewIds.select_lab
                ) as TextView
                holder.setTextView(textView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            // Both branches set a background because a recycled row keeps its old one. Example:
            // with selectedCardType "A", a row whose cardDesc is "A" gets the select icon and a
            // row with "B" gets the normal icon.
            if (type.cardDesc == selectedCardType) {
                holder.getImageView()?.setBackgroundResource(
                    DrawableIds2.icon_cart_item_image_select
                )
            } else {
                holder.getImageView()?.setBackgroundResource(
                    DrawableIds2.icon_cart_item_image_normal
                )
            }
            holder.getTextView()?.setText(type.cardDesc)
            return convertView!!
        }

        /**
         * Caches the row's image and text views so reused rows skip findViewById.
         */
        inner class ViewHolder {
            private var imageView: ImageView? = null
            private var textView: TextView? = null

            fun getImageView(): ImageView? {
                return imageView
            }

            fun setImageView(imageView: ImageView?) {
                this.imageView = imageView
            }

            fun getTextView(): TextView? {
                return textView
            }

            fun setTextView(textView: TextView?) {
                this.textView = textView
            }
        }
    }


}

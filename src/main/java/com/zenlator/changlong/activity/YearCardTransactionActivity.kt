/*
 * Hosts year card activation by copying five string extras (mobile, ticketNote, serialNoType,
 * takeTicketType, idCardCode) from the intent into the arguments of a
 * CardTransactionFirstFragment. That fragment is placed in fl_container. It is added only when the
 * container is empty, so a recreated activity keeps the fragment the system restored. The back
 * image simply finishes the activity.
 */
package com.zenlator.changlong.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenlator.changlong.R
import com.zenlator.changlong.fragment.CardTransactionFirstFragment

class YearCardTransactionActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_card_transaction
    }

    // BaseActivity sets head_text from this after initViews.
    override fun getTitleText(): String = "星湾年卡激活"

    override fun initViews() {
        // Any missing extra is null here and is put into the bundle as null.
        val mobile = intent.getStringExtra("mobile")
        val ticketNote = intent.getStringExtra("ticketNote")
        val serialNoType = intent.getStringExtra("serialNoType")
        val takeTicketType = intent.getStringExtra("takeTicketType")
        val idCardCode = intent.getStringExtra("idCardCode")
        (findViewById<View>(R.id.head_text) as TextView).text = "星湾年卡激活"
        // The !! fails at once if the layout has no back view.
        findViewById<ImageView>(R.id.back)!!.setOnClickListener { v -> onBackClicked(v) }
        // A transaction and fragment are built on every call, but they are only committed when no
        // fragment is present.
        val transaction = getSupportFragmentManager().beginTransaction()
        val fragment = CardTransactionFirstFragment()
        val bundle = Bundle()
        bundle.putString("mobile", mobile)
        bundle.putString("takeTicketType", takeTicketType)
        bundle.putString("serialNoType", serialNoType)
        bundle.putString("ticketNote", ticketNote)
        bundle.putString("idCardCode", idCardCode)
        fragment.setArguments(bundle)
        // Places the fragment in fl_container and commits, unless a recreated activity
        // already restored one there.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            transaction.add(R.id.fl_container,fragment).commit()
        }
    }

    override fun bindListeners() {}

    private fun onBackClicked(v: View) {
        finish()
    }
}

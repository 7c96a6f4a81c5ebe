/*
 * Hosts the annual card activation flow. It sets the header text and the back button, then places
 * CardTransactionFirstFragment in fl_container.
 */
package com.zenlator.changlong.activity

import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceLayouts
import app.res.ViewIds
import com.zenlator.changlong.fragment.CardTransactionFirstFragment

class CardTransactionActivity : BaseActivity() {

    override fun getLayoutId(): Int = ResourceLayouts.activity_card_transaction

    override fun initViews() {
        findViewById<TextView>(ViewIds.head_text)!!.text = "长隆年卡激活"
        findViewById<ImageView>(ViewIds.back)!!.setOnClickListener { finish() }

        // Added only when the container holds no fragment, so a recreated activity keeps
        // the restored one.
        if (supportFragmentManager.findFragmentById(ViewIds.fl_container) == null) {
            // commit() only schedules the transaction, so the fragment is attached after initViews
            // returns.
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fl_container, CardTransactionFirstFragment())
                .commit()
        }
    }

    override fun bindListeners() {
    }

}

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

        // Added on each call without a saved-state check, so a recreated activity may end up with
        // a second fragment on top of the restored one.
        supportFragmentManager.beginTransaction()
            .add(ViewIds.fl_container, CardTransactionFirstFragment())
            .commit()
    }

    override fun bindListeners() {
    }

}

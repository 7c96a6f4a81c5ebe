/*
 * Shows a year-card order screen. It reads a YearCardInfoWrapper and a request type code from the
 * intent and passes them on, under the same keys, to a CardTransactionSecondFragment placed in
 * fl_container. initViews also sets the header and the back button.
 */
package com.zenlator.changlong.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceLayouts
import app.res.ViewIds
import com.zenlator.changlong.entity.yearcard.YearCardInfoWrapper
import com.zenlator.changlong.fragment.CardTransactionSecondFragment

class YearCardListActivity : BaseActivity() {

    override fun getLayoutId(): Int = ResourceLayouts.activity_year_card_list

    // BaseActivity sets head_text from this after initViews.
    override fun getTitleText(): String = "年卡订单"

    override fun initViews() {
        findViewById<TextView>(ViewIds.head_text)!!.text = "年卡订单"
        findViewById<ImageView>(ViewIds.back)!!.setOnClickListener { finish() }

        // Without a wrapper, no fragment is added and the container stays empty.
        val wrapper = intent.getParcelableExtra<YearCardInfoWrapper>("yearCardWrapper")
        // A missing code is passed on as an empty string.
        val requestTypeCode = intent.getStringExtra("requestTypeCode") ?: ""
        // A recreated activity keeps its restored fragment, so none is added on top of it.
        if (supportFragmentManager.findFragmentById(ViewIds.fl_container) == null) {
            wrapper?.let { showOrderFragment(it, requestTypeCode) }
        }
    }

    override fun bindListeners() {
    }

    private fun showOrderFragment(wrapper: YearCardInfoWrapper, requestTypeCode: String) {
        supportFragmentManager.beginTransaction()
            .add(
                ViewIds.fl_container,
                CardTransactionSecondFragment().apply {
                    // Values in fragment arguments survive fragment recreation, unlike constructor
                    // parameters.
                    arguments = Bundle().apply {
                        putParcelable("yearCardWrapper", wrapper)
                        putString("requestTypeCode", requestTypeCode)
                    }
                }
            )
            .commit()
    }
}

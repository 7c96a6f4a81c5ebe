/*
 * Makes a text span open its URL through the product activity's static link opener when tapped,
 * logging the click first.
 */
package com.zenlator.changlong.activity

import android.text.style.ClickableSpan
import android.view.View
import com.zenlator.changlong.utils.LogUtils

class UrlClickSpan(
    private val url: String,
    private val activity: ChimelongPointHotelSingleProductActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        LogUtils.log("---------", "点击了超链接$url")

        ChimelongPointHotelSingleProductActivity.openLinkStatic(activity, url)
    }
}

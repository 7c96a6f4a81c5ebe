/*
 * Keeps a WebView on the point hotel product page from navigating by itself. After each page
 * finishes loading, it remeasures the WebView with unspecified width and height so the WebView
 * sizes to its content. Any non-blank link the page opens goes to the external links activity with
 * a fixed title.
 */
package com.zenlator.changlong.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenlator.changlong.utils.StringUtils

class HotelWebViewClient(
    private val webView: WebView,
    private val activity: ChimelongPointHotelSingleProductActivity
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // 以不限定的尺寸重新测量 WebView，使其按内容计算大小

        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        webView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (StringUtils.isNotBlank(url)) {
            val intent = Intent()
            intent.setClass(activity, ChimelongExternallinksActivity::class.java)
            intent.putExtra("redirect_url", url)
            intent.putExtra("title", "远帆假期")
            activity.startActivity(intent)
            // Returning true stops the WebView from loading the URL itself, because the new
            // activity shows it instead.
            return true
        } else {
            // Blank URLs fall back to the default WebView handling.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}

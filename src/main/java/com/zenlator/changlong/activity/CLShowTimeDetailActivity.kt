/*
 * Shows a park's show-time detail as HTML in a WebView. onCreate reads the park code from the
 * intent, configures the WebView, then asks dataApi for the detail through detailCallback. The
 * callback shows a loading dialog when the request starts and dismisses it on any response. On
 * code "0" it parses the data into an entity and hands its content to showHtml; otherwise it
 * toasts the server message.
 */
package com.zenlator.changlong.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ActivityShowTimeDetailBinding
import com.zenlator.changlong.entity.raiders.CLShowTimeDetailEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.ToastUtils

import callbacks.ResponseCallback
class CLShowTimeDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityShowTimeDetailBinding
    /**
     * Passed to getShowTime unchanged, so it is null when the intent has no "parkCode" extra.
     */
    private var parkCode: String?=null

    /**
     * The dialog is dismissed before the code check, so it closes on both success and error
     * responses.
     */
    private val detailCallback=object :ResponseCallback(this){
        override fun onResponse(res: ChimelongResponseEntity) {
            LoadingDialog.dismissCurrent()
            if ("0" == res.code) {
                // The cast assumes the data parses into this entity; a null content still reaches
                // showHtml, which loads an empty page.
                val showTimeDetailEntity=  JsonUtils.fromJson( res.data, CLShowTimeDetailEntity::class.java) as CLShowTimeDetailEntity
                showHtml(showTimeDetailEntity.content)
            } else {
                // Falls back to a fixed text when the response carries no message.
                ToastUtils.showToast(this@CLShowTimeDetailActivity,res.message?:"网络异常")
            }
        }

        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(this@CLShowTimeDetailActivity, "请求中...", true, null)
        }

    }

    override fun createContentView(): View {
        binding=ActivityShowTimeDetailBinding.inflate(layoutInflater)
        return binding.rootView
    }

    override fun getLayoutId(): Int {
        return -1
    }

    override fun initViews() {

    }

    override fun getTitleText(): String {
        return "长隆旅游"
    }

    override fun bindListeners() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initWebView uses binding, which createContentView sets, so it must run after
        // super.onCreate.
        parkCode=intent.getStringExtra("parkCode")
        super.onCreate(savedInstanceState)
        initWebView()
        requestDetail()

    }

    private fun requestDetail() {
        ChimelongApp.dataApi.getShowTime(detailCallback,parkCode)
    }

    private fun initWebView() {
        val webSettings=binding.detailWebView.settings
        webSettings.apply {
            javaScriptEnabled=true
            useWideViewPort=true
            loadWithOverviewMode=true
            builtInZoomControls=true
            displayZoomControls=false
            setSupportZoom(true)
        }
        binding.detailWebView.webViewClient=object:WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Fit every image to the page width
                view?.evaluateJavascript("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i <objs.length;i++){var img = objs[i];  img.style.width = '100%'; img.style.height = 'auto'; }})()", null)

            }

            // Every link is loaded in this same WebView; returning true stops the default
            // handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    binding.detailWebView.loadUrl(url)
                }
                return true
            }
        }
        binding.detailWebView.webChromeClient=object :WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden; at 40, for example, it stays visible and shows 40.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
            }
        }
    }


    private fun showHtml(html: String?) {
        binding.gestureHintText.visibility=View.VISIBLE
        // The hint fades to zero alpha over three seconds but keeps VISIBLE as its visibility.
        binding.gestureHintText.animate().alpha(0.0F).setDuration(3000L).start()
        binding.detailWebView.loadDataWithBaseURL(null, html.orEmpty(), "text/html", "utf-8", null)

    }
}

/*
 * Shows one scenic area's map page in a WebView. onCreate reads the name and code from the intent,
 * sets the header text and status-bar spacer, and calls sendElectronicMapDetail with loadCallback.
 * That callback shows a loading dialog when the request starts and dismisses it on reply. On code
 * "0" it loads the first entry's imageUrl into the WebView and fades out the gesture hint. On
 * other codes it shows a toast instead.
 */
package com.zenlator.changlong.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.appwidget.LoadingDialog
import callbacks.ResponseCallback
import com.zenlator.changlong.databinding.ClDigitalMapDetailActivityBinding
import com.zenlator.changlong.entity.raiders.CLDigitalMapDetailEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.gson.reflect.TypeToken

class CLDigitalMapDetailActivity : BaseActivity() {

  companion object {
    private const val KEY_SCENIC_NAME = "scenicName"
    private const val KEY_SCENIC_CODE = "scenicCode"
  }

  private lateinit var binding: ClDigitalMapDetailActivityBinding

  /**
   * Assigned in onCreate with orEmpty, so each is an empty string rather than null when the extra
   * is absent.
   */
  private lateinit var scenicName: String
  private lateinit var scenicCode: String

  private val loadCallback = object : ResponseCallback(this) {
    override fun onStart() {
      super.onStart()
      LoadingDialog.showLoading(this@CLDigitalMapDetailActivity, "请求中...", true, null)
    }

    override fun onResponse(res: ChimelongResponseEntity) {
      LoadingDialog.dismissCurrent()
      if ("0" == res.code) {
        val dataList: List<CLDigitalMapDetailEntity>? =
          JsonUtils.fromJson(res.data, object : TypeToken<List<CLDigitalMapDetailEntity>>() {}.type)
        // Only the first entry is used. If the list is missing, empty or its URL is blank, nothing
        // loads and the hint stays fully visible, with no message shown.
        val imageUrl = dataList?.firstOrNull()?.imageUrl
        if (!imageUrl.isNullOrBlank()) {
          loadWebContent(imageUrl)
          fadeOutCover()
        }
      } else {
        SharedToastUtils.showCenteredToast(this@CLDigitalMapDetailActivity, res.message ?: "网络异常")
      }
    }
  }

  override fun getLayoutId(): Int = -1

  override fun getBarColor(): Int = 0

  override fun createContentView(): View {
    binding = ClDigitalMapDetailActivityBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    scenicName = intent.getStringExtra(KEY_SCENIC_NAME).orEmpty()
    scenicCode = intent.getStringExtra(KEY_SCENIC_CODE).orEmpty()
    loadDetail()
  }

  override fun initViews() {}

  override fun bindListeners() {}

  private fun loadDetail() {
    bindScenicName()
    requestDetail()
  }

  private fun bindScenicName() {
    binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
    headTextView?.text = scenicName
  }

  private fun requestDetail() {
    ChimelongApp.dataApi.sendElectronicMapDetail(loadCallback, scenicCode)
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun loadWebContent(url: String) {
    val webSettings = binding.webView.settings
    webSettings.javaScriptEnabled = true
    webSettings.useWideViewPort = true
    webSettings.loadWithOverviewMode = true
    webSettings.builtInZoomControls = true
    webSettings.displayZoomControls = false
    webSettings.setSupportZoom(true)
    binding.webView.webViewClient = object : WebViewClient() {
      // Every link is loaded back into this same WebView; returning true stops the WebView from
      // handling the URL a second time.
      override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let { binding.webView.loadUrl(it) }
        return true
      }
    }
    binding.webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // The bar is hidden once loading reaches 100; for example, at 40 it stays visible showing
        // 40.
        if (newProgress == 100) {
          binding.progressBar.visibility = View.GONE
        } else {
          binding.progressBar.visibility = View.VISIBLE
          binding.progressBar.progress = newProgress
        }
      }
    }
    binding.webView.loadUrl(url)
  }

  private fun fadeOutCover() {
    // Alpha is reset to 1 first so each call fades from fully visible to transparent over 3000 ms;
    // the view keeps its place in the layout.
    binding.gestureHint.alpha = 1f
    binding.gestureHint.animate()
      .alpha(0f)
      .setDuration(3000)
      .start()
  }
}

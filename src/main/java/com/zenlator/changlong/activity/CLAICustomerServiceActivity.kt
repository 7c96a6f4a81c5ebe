/*
 * Hosts a web chat customer-service page in a WebView and feeds it the signed-in member's details.
 * initViews builds the page URL from the intent's link card and the cached user profile. It then
 * asks the server to encrypt the customer fields and loads the page only from that request's
 * callback, appending the encrypted result when the response code is "0". After that the activity
 * bridges the page to native features: a script back hook, app-path link routing, downloads, and
 * file or photo uploads. Upload requests pass from the chrome client through permission checks and
 * a choice dialog to startActivityForResult. onActivityResult then hands the picked Uri back to
 * the page's pending callback.
 */
package com.zenlator.changlong.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider

import com.alibaba.fastjson.JSON
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.ServiceChoiceDialog
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ActivityAiCustomerServiceBinding
import com.zenlator.changlong.entity.CLAICustomerLinkCard
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.DownloadHelper
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.MediaPickerUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.ToastUtils

import app.res.ViewIds

import callbacks.ResponseCallback

import com.zhihu.matisse.Matisse

import statusbar.StatusBarUtils

import java.io.File
import java.net.URLEncoder
import java.util.Date

/**
 * 智能客服
 */
class CLAICustomerServiceActivity : BaseActivity() {
    companion object

    /**
     * Kept as a field so permission callbacks and activity results can reach the pending upload
     * callback held inside it; it stays null until initWebView runs.
     */
    private var webChromeClient: CustomWebChromeClient? = null

    private var downloadHelper: DownloadHelper? = null
    /**
     * Download arguments are stored here because below Android 13 the download starts only later,
     * from onPermissionGranted, once the storage permission is granted.
     */
    private var downloadUrl: String? = null
    private var contentDisposition: String? = null
    private var mimeType: String? = null
    /**
     * Built by buildChatUrl and extended by loadPage; onPermissionRequest also reads it to decide
     * which origins may be granted page permissions.
     */
    private var pageUrl: String? = null
    private var linkCard:CLAICustomerLinkCard?=null
    /**
     * Request codes shared by permission callbacks and activity results; onPermissionGranted and
     * handleActivityResult choose their branch by comparing against these.
     */
    private val requestOptions = 4098
    private val requestDownload = 4099
    private  val  requestAlbum = 4099
    private val requestCamera = 4100
    /**
     * Assigned in createContentView; every method that touches the WebView or progress bar assumes
     * that has already happened.
     */
    private lateinit var binding:ActivityAiCustomerServiceBinding
    override fun getTitleText(): String {
        return "在线客服"
    }
    override fun getLayoutId(): Int {
        // The view is inflated through view binding in createContentView rather than from a layout
        // id.
        return -1
    }
    /**
     * Appends the URL-encoded encrypted parameters only when they are non-blank, so a failed
     * encryption still loads the chat with the plain URL. It joins with "&" because pageUrl
     * already carries a query string from buildChatUrl. For example, "a b" is added as
     * "&encryptedParams=a+b".
     */
    private fun loadPage(encryptedParams: String){
        if (StringUtils.isNotBlank(encryptedParams)) {
            pageUrl = pageUrl + "&encryptedParams=" + URLEncoder.encode(encryptedParams,"UTF-8")
        }
        binding.contentWebView.loadUrl(pageUrl!!);
        LogUtils.log("----------","智能客服 url= $pageUrl")
    }
    /**
     * Sends the plain parameter string to the server for encryption and shows a loading dialog
     * while the request runs. A code of "0" loads the page with the parsed data; any other
     * response loads it without encrypted parameters.
     */
    private fun fetchChatConfig(encryptedParams:String){
        ChimelongApp.dataApi.encryptCustomerFields(encryptedParams, object : ResponseCallback(this) {
            override fun onRequestStart() {
                super.onRequestStart()
                LoadingDialog.showLoading(this@CLAICustomerServiceActivity, "请稍候", true, this@CLAICustomerServiceActivity)
            }

            override fun onResponse(entity: ChimelongResponseEntity?) {
                LoadingDialog.dismissCurrent()
                if ("0" == entity?.code) {
                    // The data payload is parsed as a JSON string value before it is appended.
                    val encryptedParams = JsonUtils.parseObject(entity.data, String::class.java) as String
                    loadPage(encryptedParams) // 拉起失败的话，传空串
                }else{
                    loadPage("")
                }
            }

        })
    }
    /**
     * buildChatUrl ends by starting the encryption request; the page itself is loaded from that
     * request's callback, not here.
     */
    override fun initViews() {
        buildChatUrl()
        initWebView()
    }
    @SuppressLint("SuspiciousIndentation")
    private fun buildChatUrl(){
        linkCard = intent?.getParcelableExtra("link_card_data")
        var linkCardJson:String =""
        if(linkCard!=null){
            linkCardJson = JSON.toJSONString(linkCard)
        }
        var customName = ""
        var memberCode = ""
        var phone = ""
        // LinkedHashMap keeps insertion order, so the serialized JSON lists the fields in the
        // order they are added.
        val  customerFields: MutableMap<String, Any?> = LinkedHashMap()
        val extraInfo: MutableMap<String, Any?> = LinkedHashMap()
        customerFields["登录渠道"] = "APP"
        customerFields["source"] = "3"
        extraInfo["memberTier"] = "0"
        if(ChimelongApp.hasLocalUser){
            phone = ChimelongApp.currentUser.mobile
            if(StringUtils.isNotBlank(ChimelongApp.currentUser.countryCode)){
                // For example, country code 86 and mobile 123 give "(+86)123".
                phone = "(+"+ChimelongApp.currentUser.countryCode+")"+phone
            }
            customerFields["手机号"] = phone
            customerFields["客户名称"] = ChimelongApp.currentUser.name
            customName = ChimelongApp.currentUser.name
            memberCode =  ChimelongApp.currentUser.memberCode
            val chimelongCustomerDetailJson =ChimelongApp.preferences.getString("member_date_key","")
            if(StringUtils.isNotBlank(chimelongCustomerDetailJson)){
                val chimelongCustomerDetailEntity: ChimelongCustomerDetailEntity = JsonUtils.parseObject(chimelongCustomerDetailJson, ChimelongCustomerDetailEntity::class.java) as ChimelongCustomerDetailEntity
                if(chimelongCustomerDetailEntity?.memberTier!=null){
                   customerFields["会员等级"] = chimelongCustomerDetailEntity.memberTier.name
                    // Only these two tier names set level 1 and raise the extra info tier to "1";
                    // any other tier gives level 0 and leaves it at "0".
                    if((chimelongCustomerDetailEntity.memberTier.name=="钻石")||(chimelongCustomerDetailEntity.memberTier.name=="铂金")){
                        customerFields["等级"] = 1
                        extraInfo["memberTier"] = "1"
                    }else{
                        customerFields["等级"] = 0
                    }
                }
                if(StringUtils.isNotBlank(chimelongCustomerDetailEntity.memberEffectiveDate)){
                    var memberRegisterTime =  chimelongCustomerDetailEntity.memberEffectiveDate
                    // Keeps only the text before the first space, dropping any time part; a value
                    // with no space is kept whole.
                    customerFields["注册日期"] = memberRegisterTime.split(" ")[0]
                }
                if(StringUtils.isNotBlank(chimelongCustomerDetailEntity.registerChannel)){
                    var memberRegisterTime =  chimelongCustomerDetailEntity.registerChannel
                    customerFields["注册渠道"] = memberRegisterTime
                }
            }
        }
        val customerFieldsJson: String = JSON.toJSONString(customerFields)
        // Each optional parameter below is URL-encoded and appended only when non-blank, so empty
        // values add nothing to the query.
        pageUrl = "https://webchat-bj.clink.cn/chat.html?accessId=YOUR_ACCESS_ID&language=zh_CN"
        if (StringUtils.isNotBlank(linkCardJson)) {
            pageUrl = pageUrl + "&linkCard=" + URLEncoder.encode(linkCardJson,"UTF-8")
        }
        if (StringUtils.isNotBlank(customName)) {
            pageUrl = pageUrl + "&visitorName=" + URLEncoder.encode(customName,"UTF-8")
        }
        if (StringUtils.isNotBlank(memberCode)) {
            pageUrl = pageUrl + "&visitorId=" + URLEncoder.encode(memberCode,"UTF-8")
        }
        if (extraInfo.isNotEmpty()) {
            val extraInfoJson: String = JSON.toJSONString(extraInfo)
            if (StringUtils.isNotBlank(extraInfoJson)) {
                pageUrl = pageUrl + "&visitorExtraInfo=" + URLEncoder.encode(extraInfoJson,"UTF-8")
            }
        }
        // The same millisecond timestamp goes into both the page URL and the encrypted string, so
        // the two carry matching values.
        val timeStamp = Date().time
        pageUrl = pageUrl + "&timestamp="+timeStamp
        //接口上送
        var encryptedParams =""
        // The phone is included only when one was built for a signed-in user; guests send just the
        // fields and the timestamp.
        if (StringUtils.isNotBlank(phone)) {
            encryptedParams = "customerFields=$customerFieldsJson&tel=$phone&timestamp=$timeStamp"
        }else{//未登录
            encryptedParams = "customerFields=$customerFieldsJson&timestamp=$timeStamp"
        }
        fetchChatConfig(encryptedParams)
    }
    /**
     * Exposed to page script under the name registered in initWebView, so the page can close this
     * activity by calling back().
     */
    open inner class JsBridge(context: Context) {
        private val hostContext: Context = context

        @JavascriptInterface
        fun back() {
            finish()
        }
    }

    /**
     * Enables the script and DOM storage the chat page uses and refuses mixed HTTP content. It
     * then tags the user agent and wires up the clients, the download listener and the script
     * bridge.
     */
    private fun initWebView() {
        val settings = binding.contentWebView.settings
        settings.javaScriptEnabled = true //开启JavaScript支持
        settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        //添加自定义UA
        val agent = binding.contentWebView.settings.userAgentString
        LogUtils.log("----------", "userAgent = $agent")
        // The suffix is appended with no separator, so a page check has to look for the substring
        // rather than a separate token.
        binding.contentWebView.settings.userAgentString = agent + "native_android"
        webChromeClient = CustomWebChromeClient()
        binding.contentWebView.webChromeClient = webChromeClient
        binding.contentWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Links whose host is app.path go to the in-app router. They are consumed only
                // when routing succeeds; otherwise the WebView loads them normally.
                if ("app.path" == request?.url?.host) {
                    val ret :Boolean? = request?.url?.let { openPathFromUrl(it.toString()) }
                    if(ret == true){
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        // Every WebView download is routed through onDownloadRequested, which handles the
        // permission step first.
        binding.contentWebView.setDownloadListener{ url, userAgent, contentDisposition, mimetype, contentLength ->
            this@CLAICustomerServiceActivity.onDownloadRequested(
                url, userAgent, contentDisposition, mimetype, contentLength
            )}
        binding.contentWebView.addJavascriptInterface(JsBridge(this), "tinetWebviewInterface")
    }
    /**
     * 文件下载
     *
     * @param url                Url
     * @param userAgent          userAgent
     * @param contentDisposition contentDisposition
     * @param mimetype           mimetype
     * @param contentLength      文件长度
     */
    private fun onDownloadRequested(url: String, userAgent: String, contentDisposition: String, mimetype: String?, contentLength: Long) {
        // The arguments are stored first because startDownload may run later from
        // onPermissionGranted. From Android 13 the download starts at once; below that it waits
        // for storage permission and shows a toast if the permission is refused.
        downloadUrl = url
        this.contentDisposition = contentDisposition
        mimeType = mimetype
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 如果是Android 13或以上版本
            startDownload()
        } else {
            val strHint = "需要获取文件存储相关权限！"
            requestStoragePermission(strHint, requestDownload) {
                ToastUtils.showToast(ChimelongApp.appContext, "获取文件存储相关权限失败")
            }
        }
    }
    /**
     * 拉起下载功能
     */
    private fun startDownload() {
        // A new helper is built from the stored fields on each call, replacing any earlier one.
        downloadHelper = DownloadHelper(this, downloadUrl, contentDisposition, mimeType)
        downloadHelper!!.startDownload()
    }
    /**
     * Parses the URL's query into a map and lets LinkRouter decide; its result tells
     * shouldOverrideUrlLoading whether the link was handled.
     */
    private fun openPathFromUrl(url: String): Boolean {
        LogUtils.log("------------","openPath url = $url")
        val paramMap = StringUtils.parseQueryParams(url)
        val actionStr :Boolean = LinkRouter.routeByPath(this,url, paramMap)
        return actionStr
    }
    override fun createContentView(): View {
        // Sets binding before anything else uses it; initViews and both back handlers depend on
        // it.
        binding= ActivityAiCustomerServiceBinding.inflate(layoutInflater)
         return binding.root
    }
    override fun bindListeners() {
    }
    /**
     * Only the view with the back id is handled; it steps back through WebView history before
     * closing the screen.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == ViewIds.back) {
                handleBack()
            }
        }
    }
    /**
     * 处理返回事件
     */
    private fun handleBack() {
        if (binding.contentWebView.canGoBack()) {
            binding.contentWebView.goBack()
        } else {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the translucent status bar is set before the base
        // activity's own setup.
        StatusBarUtils.enableTranslucent(this)
        super.onCreate(savedInstanceState)
    }
    /**
     * The hardware back key also walks WebView history first; only when there is none does it fall
     * through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.contentWebView.canGoBack()) {
                binding.contentWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Any refusal, whatever the request code, passes result code 0 (RESULT_CANCELED) to the chrome
     * client. The client answers the pending upload callback with null, which releases the page's
     * file picker.
     */
    protected override fun onPermissionDenied(requestCode: Int) {
        webChromeClient?.handleActivityResult(0, 0, Intent())
    }

    /**
     * Each granted request resumes its own flow: the album/camera dialog, the generic file
     * chooser, or the stored download.
     */
    protected override fun onPermissionGranted(requestCode: Int) {
        if (requestCode == requestOptions) {
            showOptionsDialog()
        }else if (requestCode == requestFileChooser) {
            openFileChooser()
        }else if (requestCode == requestDownload) { // 拉起下载
            startDownload()
        }
    }
    private val requestFileChooser = 4097
    /**
     * Offers any openable file type through the system chooser; the result comes back through
     * onActivityResult under requestFileResult.
     */
    private  fun openFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(Intent.createChooser(intent, "Choose"), requestFileResult)
    }
    private val requestFileResult = 4101
    /**
     * Every activity result is passed on to the chrome client, which picks the Uri to deliver by
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webChromeClient?.handleActivityResult(requestCode, resultCode, data)
    }
    /**
     * 拍照后的文件Uri
     */
    private var cameraUri: Uri? = null
    /**
     * Shows load progress and limits page permission grants to the chat page's own origin. It also
     * holds the pending upload callback from onShowFileChooser until the matching result arrives.
     */
    inner class CustomWebChromeClient : WebChromeClient() {
        private var uriCallback: ValueCallback<Uri>? = null
        /**
         * Set in onShowFileChooser and answered exactly once by deliverResult; the page's picker
         * stays open until then.
         */
        private var filePathCallback: ValueCallback<Array<Uri>>? = null
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // At 100 the bar is hidden; any lower value shows it with that progress.
            if (newProgress == 100) {
                binding.webProgressBar.visibility = View.GONE
            } else {
                binding.webProgressBar.visibility = View.VISIBLE
                binding.webProgressBar.progress = newProgress
            }
        }
        override fun onPermissionRequest(request: PermissionRequest) {
            LogUtils.log("===========", "onPermissionRequest = ")
            val origin: Uri? = request.origin
            // The origin must match the chat page's scheme and host, ignoring case, so a request
            // from another host is denied even if its scheme matches. A null origin or an unset
            // pageUrl is also denied.
            val chatUri: Uri? = pageUrl?.let { Uri.parse(it) }
            if (origin != null && chatUri != null
                && chatUri.scheme.equals(origin.scheme, ignoreCase = true)
                && chatUri.host.equals(origin.host, ignoreCase = true)
            ) {
                request.grant(request.getResources())
            } else {
                request.deny()
            }
        }
        /**
         * Answers whichever callback is pending and then clears it, so each is used only once. A
         * null uri gives the array callback null, which the WebView treats as a cancelled pick; a
         * non-null uri is wrapped in a one-element array.
         */
        fun deliverResult(uri: Uri?) {
            LogUtils.log("===========", "onReceiveValue uri= $uri ")
            if (uriCallback != null) {
                uriCallback!!.onReceiveValue(uri)
                uriCallback = null
            }
            if (filePathCallback != null) {
                filePathCallback!!.onReceiveValue(if (uri == null) null else arrayOf(uri))
                filePathCallback = null
            }
        }
        /**
         * 处理相机相册等拉起的界面回调
         *
         * 此处主要对相机和相册的处理
         *
         * @param requestCode requestCode
         * @param resultCode  resultCode
         * @param intent      intent
         */
        fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            LogUtils.log("===========", "onActivityResult resultCode= $resultCode ")
            // Result codes other than OK or CANCELED fall through both branches and leave the
            // callback pending.
            if (resultCode == RESULT_OK) {
                if (requestCamera == requestCode) {
                    deliverResult(cameraUri)
                } else if (requestAlbum == requestCode) {
                    // Only the first selected image is delivered to the page.
                    val uris  = Matisse.obtainResult(intent);
                    var selectedUri: Uri? = null
                    if (uris != null) {
                        selectedUri = uris[0] // 获取第一个 Uri
                    }
                    LogUtils.log("==========", "上传图片：$selectedUri")
                    deliverResult(selectedUri)
                } else if (requestFileResult == requestCode) {
                    deliverResult(if (intent == null) null else intent.data)
                } else {
                    // An OK result with an unrecognised request code still releases the page's
                    // callback with null.
                    deliverResult(null)
                }
            } else if (resultCode == RESULT_CANCELED) {
                deliverResult(null)
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Returning true tells the WebView that this client will answer filePathCallback
            // later, through deliverResult.
            this.filePathCallback = filePathCallback
            openFileChooseProcess(fileChooserParams)
            return true
        }
        /**
         * 拍照权限
         */
        private fun showCameraPermissionDenied() {
            ToastUtils.showToast(
                ChimelongApp.appContext,
                "获取拍照操作文件存储相关权限失败"
            )
        }
        /**
         * 文件存推相关权限
         */
        private fun showFilePermissionDenied() {
            ToastUtils.showToast(
                ChimelongApp.appContext,
                "获取操作文件相关权限失败"
            )
        }
        /**
         * Chooses a path by the page's first accept type. An image type asks for camera permission
         * and then shows the album/camera dialog. Any other type, or no types at all, asks for
         * file permission and opens the generic chooser. A null params object does nothing.
         */
        private fun openFileChooseProcess(fileChooserParams: FileChooserParams?) {
            LogUtils.log("===========", "openFileChooseProcess = $fileChooserParams")
            if (fileChooserParams != null) {
                val acceptTypes = fileChooserParams.acceptTypes
                if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                    val acceptType = acceptTypes[0]
                    if (acceptType.startsWith("image/")) {
                        requestCameraPermission(
                            "需要获取拍照操作文件存储相关权限！",
                            requestOptions,
                            {showCameraPermissionDenied()})
                        return
                    }
                }
                requestFilePermission(
                    "需要获取操作文件相关权限！",
                    requestFileChooser,
                    {showFilePermissionDenied()})
            }
        }
    }
    /**
     * 显示相册/相机选择Dialog
     */
    private fun showOptionsDialog() {
        // The dialog is shown before its callback is set; cancelling it releases the pending
        // upload with null.
        val ditem = ServiceChoiceDialog(this)
        ditem.show()
        ditem.setCallback(object : ServiceChoiceDialog.PicSelectCallback {
            override fun onAlbumSelected() {
                requestAlbumPermission()
            }

            override fun onCameraSelected() {
                openCamera()
            }

            override fun onCancel() {
                // A result code of CANCELED makes handleActivityResult deliver null; the request
                // code is not checked in that branch.
                webChromeClient?.handleActivityResult(Activity.RESULT_CANCELED, Activity.RESULT_CANCELED, Intent())
            }
        })

    }
    /**
     * 打开相册选择图片
     */
    private fun requestAlbumPermission() {
        // Starts the image picker with a count of 1 under requestAlbum; handleActivityResult reads
        // the picked Uris back through Matisse.
        MediaPickerUtil.openMatisseImages(this, 1, requestAlbum)
    }
    /**
     * 开启相机拍照
     */
    private fun openCamera()  {
        // 打开系统相机
        val intent = Intent()
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE)
        // The target is the public DCIM/Camera folder with the current millis as the name, e.g.
        // DCIM/Camera/<millis>.jpg; only the Uri is prepared here and no file is created.
        val tempPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        )
            .toString() + "/Camera/" + System.currentTimeMillis() + ".jpg"
        val tempFile = File(tempPath)
        // From Android N a file Uri cannot be handed to another app, so a FileProvider content Uri
        // with write permission is passed instead. cameraUri is kept so handleActivityResult can
        // deliver it, because a capture written to EXTRA_OUTPUT returns no data Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(
                this,
                "com.zenlator.changlong.fileProvider",
                tempFile
            )
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            cameraUri = Uri.fromFile(tempFile)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri) // output旨在保存图片的路径
        startActivityForResult(intent, requestCamera)
    }
}

/*
 * Runs online activation of hotel package tickets. It shows the first order's holder details,
 * collects consent to the face-recognition notice, captures a face photo and submits an activation
 * for every order passed in. A photo comes from the camera or an album picker and goes through the
 * crop screen. It is then compressed with Luban and uploaded with a token fetched first, and the
 * resulting link is sent for face verification. The verified result in faceRecognizeResult, with
 * faceRecognizeParam and the order list, forms the activation request. Consent exists only as the
 * selected state of selectImage, which both the photo flow and submission check first.
 */
package com.zenlator.changlong.activity

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.BottomContentDialog
import com.zenlator.changlong.activity.dialog.PickPhotoDialog
import com.zenlator.changlong.activity.dialog.ThemeNoticeHintDialog
import com.zenlator.changlong.adapter.CLHotelTicketOrderActivateAdapter
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ActivityClHotelTicketsActivateBinding
import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.zenlator.changlong.entity.file.SaveMediaEntity
import com.zenlator.changlong.entity.file.UploadTokenEntity
import com.zenlator.changlong.entity.order.CLHotelTicketOrder
import com.zenlator.changlong.entity.yearcard.FaceRecognizeParam
import com.zenlator.changlong.entity.yearcard.FaceRecognizeResult
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.FileUtils
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.MediaPickerUtil
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils

import app.res.ColorRes
import app.res.DrawableIds
import app.res.ViewIds

import callbacks.ResponseCallback
import com.zenlator.changlong.activity.PermissionDialog

import com.google.gson.reflect.TypeToken

import com.zhihu.matisse.Matisse


import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

import java.io.File

class CLHotelTicketsActivateActivity : BaseActivity() {
    private lateinit var binding: ActivityClHotelTicketsActivateBinding

    private var adapter: CLHotelTicketOrderActivateAdapter? = null
    /**
     * Camera output file. launchCamera sets it and the camera callback reads it, so it must keep
     * its value between launching the camera and getting the result.
     */
    private var tempFile: File? = null
    /**
     * Filesystem path of the cropped image, resolved from the crop screen's result Uri before
     * compression.
     */
    private var imageFilePath: String? = null
    /**
     * Cleared and refilled on each album result. Only the first path is used.
     */
    private val selectedPaths = mutableListOf<String>()

    // Launchers
    private var mCameraLauncher: ActivityResultLauncher<Intent>? = null
    private var mImageClipLauncher: ActivityResultLauncher<Intent>? = null
    private var mPersonAgreementLauncher: ActivityResultLauncher<Intent>? = null

    // data
    private var orderList: ArrayList<CLHotelTicketOrder>? = null
    /**
     * Built in setupViews from the first order. verifyFace writes the uploaded face link into it,
     * and the success handler copies that link onto every order.
     */
    private var faceRecognizeParam: FaceRecognizeParam? = null
    /**
     * Stays null until a verification response with code "0" and non-null data arrives. checkData
     * blocks submission while it is null or its faceImageUrl is blank.
     */
    private var faceRecognizeResult: FaceRecognizeResult? = null
    /**
     * Holds the last hint dialog so showHintDialog can dismiss it before showing a new one.
     */
    private var hintDialog: ThemeNoticeHintDialog? = null
    private var copywritingList: List<CopywritingEntity>? = null
    /**
     * In-memory cache of the notice text. Once it is set, loadInstruction shows the dialog without
     * a network call.
     */
    private var instructionText: String? = null
    /**
     * Created on first use and reused, so its listener is attached only once.
     */
    private var pickPhotoDialog: PickPhotoDialog? = null

    /**
     * The request codes are matched in onPermissionGranted (111 opens the album, 112 opens the
     * camera) and in onActivityResult (113 is the album picker's result).
     */
    private val mCameraPermissionRequestCode = 112
    private val mPictureSelectorPermissionRequestCode = 111
    private val mPictureSelectorResultCode = 113

    /**
     * Shared by activateOnline. onStart disables the submit button and shows the loading dialog,
     * and onResponse re-enables the button and dismisses the dialog, so the button stays disabled
     * while an activation request is pending.
     */
    private val requestCallback: ResponseCallback = object : ResponseCallback(this) {
        override fun onResponse(responseEntity: ChimelongResponseEntity?) {
            LoadingDialog.dismissCurrent()
            binding.submitButton.isEnabled = true
            LogUtils.log("=============", "激活酒店套票：res = $responseEntity")
            responseEntity?.let {
                if ("0" == it.code) {
                    // The block below is handed to the success hint dialog as its action, so
                    // navigation happens from that dialog rather than straight after the response.
                    showHintDialog(content = "办理成功", type = 1) {
                        val data = orderList
                        if (data != null) {
                            for (customerOrderEntity in data) {
                                // Stamps each order with the verified face link before the list is
                                // passed on, so the detail screen and the broadcast receivers get
                                // orders that carry the image.
                                customerOrderEntity.imageUrl = faceRecognizeParam?.faceImageUrl
                            }
                        }
                        startActivity(
                            Intent(getHostActivity(), CLHotelTicketsDetailsActivity::class.java).apply {
                                putExtra(ACTION_ORDER_DATA, orderList)
                            }
                        )

                        // setPackage keeps the broadcast inside this app. It carries the updated
                        // orders so order-list screens can refresh.
                        val intent = Intent("action.update.hotel.order.list")
                        intent.setPackage(packageName)
                        intent.putExtra(ACTION_ORDER_DATA, orderList)
                        sendBroadcast(intent)

                        // Finishing after the detail screen starts removes the activation screen
                        // from the back stack.
                        finish()
                    }
                } else if (StringUtils.isNotBlank(it.message)) {
                    SharedToastUtils.showBottomToast(this@CLHotelTicketsActivateActivity, it.message, Toast.LENGTH_SHORT)
                }
            }
        }

        override fun onStart() {
            super.onStart()
            binding.submitButton.isEnabled = false
            LoadingDialog.showLoading(this@CLHotelTicketsActivateActivity, "请稍候", true, this@CLHotelTicketsActivateActivity)
        }
    }

    companion object {
        private const val ACTION_ORDER_DATA = "action_order_data"
        /**
         * Lets other screens put the order list under the same extra key this screen reads in
         * onCreate.
         */
        fun getOrderDataKey() : String = ACTION_ORDER_DATA
    }



    // ================= 生命周期 =================

    override fun createContentView(): View {
        binding = ActivityClHotelTicketsActivateBinding.inflate(layoutInflater)
        return binding.rootView
    }

    /**
     * The view comes from createContentView through view binding, so no layout id is given.
     */
    override fun getLayoutId(): Int = -1

    override fun initViews() {
    }

    /**
     * All four views share the activity as their listener, and onClick dispatches by view id.
     */
    override fun bindListeners() {
        binding.selectImage.setOnClickListener(this)
        binding.selectLayer.setOnClickListener(this)
        binding.headImage.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Инициализация данных
        orderList = intent?.getSerializableExtra(ACTION_ORDER_DATA) as ArrayList<CLHotelTicketOrder>

        // Инициализация View и Launchers
        setupViews()
        // registerForActivityResult must be called before the activity reaches STARTED. Calling it
        // in onCreate meets that rule, and the launchers exist before any click can use them.
        registerLaunchers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Album results come back through the legacy result path. The first picked path is wrapped
        // as a file Uri and sent to the same crop step the camera uses.
        if (mPictureSelectorResultCode == requestCode && resultCode == RESULT_OK) {
            selectedPaths.clear()
            Matisse.obtainPathResult(data)?.let { selectedPaths.addAll(it) }
            if (selectedPaths.isNotEmpty()) {
                LogUtils.log("------------"," 相册选择回调： "+selectedPaths.first())
                handleImageUri(Uri.fromFile(File(selectedPaths.first())))
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id

        // Tapping the checkbox or its label opens the notice instead of toggling directly. The
        // selected state is then set by the notice dialog's result.
        if (id == ViewIds.imgSelect || id == ViewIds.imgSelectLayer) {
            // Нажата кнопка или надпись "Прочитал соглашение"
            loadInstruction()
        } else if (id == ViewIds.imgHead) {
            // Нажата картинка лица
            if (!binding.selectImage.isSelected) {
                SharedToastUtils.showBottomToast(this, "请先阅读《人像识别技术使用须知》，同意使用人脸识别功能后才可办理线上激活", Toast.LENGTH_SHORT)
                return
            }
            // Warns that the face cannot be changed after upload, and only after the user confirms
            // does it open the camera or album choice.
            showHintDialog(title = "温馨提示", content = "请确认信息填写是否有误\n人脸上传完成后，将无法修改", confirmText = "确认", type = 2) {
                showPickPhotoDialog()
            }
        } else if (id == ViewIds.btnSubmit) {
            // Нажата кнопка "подать заявку"
            checkData()
        }

    }

    override fun getTitleText(): String {
        return "酒店套票入园激活"
    }

    // ================= 核心业务逻辑 =================

    private fun registerLaunchers() {
        // 1. 拍照回调
        mCameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == RESULT_OK) {
                // The camera wrote to tempFile through EXTRA_OUTPUT, so the result intent carries
                // no image and the file is read instead.
                LogUtils.log("-----------", "tempFile $tempFile  " + tempFile?.length())
                handleImageUri(Uri.fromFile(tempFile))
            }
        }

        // 2. 裁剪回调
        mImageClipLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == RESULT_OK) {
                // The crop screen returns its output as the intent's data Uri. It is resolved to a
                // path and compressed as a one-element list.
                result.data?.data?.let { uri ->
                    val clipUri: Uri = uri
                    imageFilePath = getPathFromUri(applicationContext, clipUri)

                    // 压缩图片
                    val imageFile = File(imageFilePath!!)
                    LogUtils.log("=======", "imageFile $imageFile  --- ${imageFile.length()}")
                    compressImages(listOf(imageFile))
                }
            }
        }

        // 3. 协议阅读回调
        mPersonAgreementLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == RESULT_OK) {
                // An OK result from the agreement screen marks consent the same way the notice
                // dialog does.
                binding.selectImage.isSelected = true
            }
        }
    }

    private fun setupViews() {
        // 显示订单信息
        orderList?.let {
            // Only the first order supplies the displayed name and ID number.
            binding.checkInPerson.text = it[0].username
            binding.idCardText.text = it[0].certificateId
        }

        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        val textStr = "我已经阅读并同意《人像识别技术使用须知》"
        val builder = SpannableString(textStr)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                loadInstruction()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(ColorRes.theme_color, null)
                ds.isUnderlineText = false
            }
        }, textStr.indexOf("《"), textStr.indexOf("》") + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreementText.text = builder

        binding.submitButton.visibility = View.VISIBLE

        // RecyclerView
        orderList?.let { list ->
            if (list.size > 0) {
                // These positional values later supply the city, name, idCard and idType fields
                // read in verifyFace.
                faceRecognizeParam = FaceRecognizeParam(
                    "GZ", "", list[0].certificateId, "01", list[0].username
                )
            }

            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            adapter = CLHotelTicketOrderActivateAdapter(list)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun showPickPhotoDialog() {
        // Both choices ask for a permission first. The flow continues in onPermissionGranted, and
        // a denial shows the matching toast through the cancel callback.
        if (pickPhotoDialog == null) {
            pickPhotoDialog = PickPhotoDialog(this).apply {
                setListener(object : PickPhotoDialog.PickPhotoListener {
                    override fun onCameraSelected() {
                        requestCameraPermission("未获得拍照和录像权限，该功能用于您拍照人脸照片文件上传,请前往设置",
                            mCameraPermissionRequestCode, CameraPermissionDeniedCallback())
                    }
                    override fun onAlbumSelected() {
                        requestStoragePermission("未获得读取相册图片权限，该功能用于您读取相册的人脸照片文件上传，请前往设置",
                            mPictureSelectorPermissionRequestCode, AlbumPermissionDeniedCallback())
                    }
                })
            }
        }
        pickPhotoDialog?.show()
    }

    // ================= 相机与权限 =================

    override fun onPermissionGranted(requestCode: Int) {
        // Routes a granted permission by request code: the album for 111 and the camera for 112.
        if (requestCode == mPictureSelectorPermissionRequestCode) {
            openAlbum()
        } else if (requestCode == mCameraPermissionRequestCode) {
            launchCamera()
        }
    }

    override fun onPermissionDenied(requestCode: Int) {

    }

    private fun openAlbum() {
        MediaPickerUtil.openMatisseAll(this, 1, mPictureSelectorResultCode)
    }

    private fun launchCamera() {
        // A timestamped name gives each capture a new file in the cache directory.
        tempFile = File(FileUtils.getCacheDir(), "${System.currentTimeMillis()}.jpg")
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.zenlator.changlong.fileProvider", tempFile!!))
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile))
        }
        mCameraLauncher?.launch(cameraIntent)
    }

    private fun cropFromUri(uri: Uri) {
        // For a content Uri the path is read from the MediaStore DATA column of the first row. For
        // a file Uri it is the Uri path. Any other scheme leaves the path empty, and the crop
        // screen then gets Uri.parse of that string.
        var path = ""
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> { // content:/// 开头的uri
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = contentResolver.query(uri, proj, null, null, null)!!
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(proj[0])
                path = cursor.getString(columnIndex)
                cursor.close()
            }
            ContentResolver.SCHEME_FILE -> { // file:// 开头的uri
                path = uri.path!!
            }
        }
        launchCrop(Uri.parse(path))
    }

    private fun handleImageUri(uri: Uri?) {
        if (uri == null) return

        // On tablets the Uri goes through cropFromUri, which converts it to a path first. Other
        // devices pass it to the crop screen as it is.
        if (ScreenUtil.isPad()) {
            cropFromUri(uri)
        } else {
            launchCrop(uri)
        }
    }

    private fun launchCrop(inputUri: Uri) {
        val cropIntent = Intent()
        // The crop screen receives its input as the intent data, and its result returns through
        // mImageClipLauncher.
        cropIntent.setClass(this, ChimelongClipImageActivity::class.java)
        cropIntent.data = inputUri
        mImageClipLauncher?.launch(cropIntent)
    }

    /**
     * A null or file scheme yields the Uri path. A content scheme reads the DATA column of the
     * first row. A missing cursor, an empty cursor or a missing column all return null.
     */
    private fun getPathFromUri(context: Context, uri: Uri?): String? {
        var path: String? = null
        if (uri == null) return null
        when (uri.scheme) {
            null -> path = uri.path
            ContentResolver.SCHEME_FILE -> path = uri.path
            ContentResolver.SCHEME_CONTENT -> {
                val contentResolver: ContentResolver = context.contentResolver
                val cursor: Cursor? = contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex)
                        }
                    }
                    cursor.close()
                }
            }
        }
        return path
    }

    // ================= 上传与验证 =================

    private fun compressImages(files: List<File>) {
        // ignoreBy(1024) leaves files under roughly 1024 KB uncompressed. onStart shows the
        // loading dialog, which stays up through token, upload and verification until one of those
        // steps dismisses it. onSuccess starts the upload chain for each output file.
        Luban.with(this)
            .load(files)
            .ignoreBy(1024)
            .setTargetDir(getCacheDirPath())
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    LogUtils.log("onSuccess======", "${file.absolutePath} ---- ${file.length()}")
                    uploadSelectedFile(file)
                }
                override fun onStart() {
                    LoadingDialog.showLoading(this@CLHotelTicketsActivateActivity, "请稍候", true, this@CLHotelTicketsActivateActivity)
                }
                override fun onError(e: Throwable) {
                    LoadingDialog.dismissCurrent()
                    SharedToastUtils.showBottomToast(ChimelongApp.appContext, "人脸图片处理失败，请重新选择", Toast.LENGTH_SHORT)
                }
            })
            .launch()
    }

    /**
     * If the app cache directory cannot be obtained, the external cache directory of the
     * application context is used instead.
     */
    private fun getCacheDirPath(): String {
        return try {
            FileUtils.getCacheDir().absolutePath
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogUtils.log("-------", "报错了")
            ChimelongApp.appContext.externalCacheDir!!.path
        }
    }

    /**
     * A null file shows a toast. A file that no longer exists only closes the loading dialog, with
     * no message.
     */
    private fun uploadSelectedFile(file: File?) {
        if (file == null) {
            SharedToastUtils.showBottomToast(this, "请先选择要上传的人脸图片", Toast.LENGTH_SHORT)
            LoadingDialog.dismissCurrent()
            return
        }
        if (file.exists()) {
            requestUploadToken(file)
        } else {
            LoadingDialog.dismissCurrent()
        }
    }

    private fun requestUploadToken(file: File) {
        // The token request names the "avatar" category and the file's extension from FileUtils. A
        // failure toasts and dismisses the loading dialog.
        ChimelongApp.dataApi.getUploadToken(object : ResponseCallback(this) {
            override fun onResponse(responseEntity: ChimelongResponseEntity?) {
                LogUtils.log("===========", "获取七牛云上传token结果：${responseEntity?.code}")
                if ("0" == responseEntity?.code) {
                    // The token response supplies the download base, the upload token and the
                    // upload endpoint, and all three feed uploadToCloud.
                    val uploadImageTokenInfo = JsonUtils.fromJson(responseEntity.data, UploadTokenEntity::class.java)
                    uploadToCloud(
                        uploadImageTokenInfo.downUrl,
                        uploadImageTokenInfo.uploadToken,
                        uploadImageTokenInfo.uploadUrl,
                        file
                    )
                } else {
                    SharedToastUtils.showBottomToast(ChimelongApp.appContext, "获取七牛云上传token失败", Toast.LENGTH_SHORT)
                    LoadingDialog.dismissCurrent()
                }
            }
        }, "avatar", FileUtils.getFileExt(file))
    }

    private fun uploadToCloud(downUrl: String, uploadToken: String, uploadUrl: String, file: File) {
        ChimelongApp.dataApi.uploadFile(object : ResponseCallback(this) {
            override fun onResponse(responseEntity: ChimelongResponseEntity?) {
                LogUtils.log("========", "上传图片至七牛云结果："+responseEntity?.toString())
                if ("0" == responseEntity?.code) {
                    val entity = JsonUtils.parseObject(responseEntity.data, SaveMediaEntity::class.java) as SaveMediaEntity
                    // The public link is the download base plus the stored path. A base D and
                    // filePath P give D/P, which is then verified.
                    val printedPhotoLink = "$downUrl/${entity.filePath}"
                    verifyFace(printedPhotoLink)
                } else {
                    SharedToastUtils.showBottomToast(ChimelongApp.appContext, "人脸图片上传失败", Toast.LENGTH_SHORT)
                    LoadingDialog.dismissCurrent()
                }
            }
        }, uploadUrl, uploadToken, file)
    }

    private fun verifyFace(imageUrl: String) {
        // Without the param built in setupViews there is nothing to verify against, so the chain
        // stops here and the loading dialog closes.
        val param = faceRecognizeParam
        if (param == null) {
            SharedToastUtils.showBottomToast(this, "人脸验证参数错误，请重新上传", Toast.LENGTH_SHORT)
            LoadingDialog.dismissCurrent()
            return
        }
        param.faceImageUrl = imageUrl

        // Null name, idCard and idType values are sent as empty strings.
        ChimelongApp.dataApi.submitFaceRecognition(
            param.faceImageUrl,
            param.city,
            param.name ?: "",
            param.idCard ?: "",
            param.idType ?: "",
            object : ResponseCallback(this) {
                override fun onResponse(responseEntity: ChimelongResponseEntity?) {
                    LoadingDialog.dismissCurrent()
                    LogUtils.log("========", "校验人脸结果 res = $responseEntity")
                    if ("0" == responseEntity?.code) {
                        // If data is null the result stays null, so checkData keeps blocking
                        // submission even though the code was "0".
                        faceRecognizeResult = responseEntity.data?.let {
                            JsonUtils.fromJson(it, FaceRecognizeResult::class.java)
                        }
                        // The result's image link is overwritten with the uploaded link, and
                        // submitActivation sends that link.
                        faceRecognizeResult?.faceImageUrl = imageUrl

                        GlideImageLoader.loadWithPlaceholders(
                            this@CLHotelTicketsActivateActivity,
                            imageUrl,
                            binding.headImage,
                            DrawableIds.ic_camera,
                            DrawableIds.ic_camera
                        )
                        // Once verification succeeds, the head image stops opening the photo flow.
                        setHeadImageClickListener()
                        SharedToastUtils.showBottomToast(getContext(), "人脸照片校验成功", Toast.LENGTH_SHORT)
                    } else {
                        // The server message is preferred. The fixed failure text is shown only
                        // when it is null.
                        SharedToastUtils.showBottomToast(getContext(), responseEntity?.message ?: "人脸照片校验失败", Toast.LENGTH_SHORT)
                    }
                }
            }
        )
    }

    /**
     * Consent, a verification result and a non-blank face link are all required. Only then does
     * the reminder dialog run submitActivation on confirm.
     */
    private fun checkData() {
        if (!binding.selectImage.isSelected) {
            SharedToastUtils.showBottomToast(this, "请先阅读《人像识别技术使用须知》，同意使用人脸识别功能后才可办理线上激活", Toast.LENGTH_SHORT)
            return
        }
        if (faceRecognizeResult == null) {
            SharedToastUtils.showBottomToast(this, "请先上传人像再点击提交", Toast.LENGTH_SHORT)
            return
        }
        if (StringUtils.isBlank(faceRecognizeResult!!.faceImageUrl)) {
            SharedToastUtils.showBottomToast(this, "请先上传人像再点击提交", Toast.LENGTH_SHORT)
            return
        }
        showHintDialog(content = "首次入园需携带证件进行核对", confirmText = "确认", type = 2) {
            submitActivation()
        }
    }

    private fun submitActivation() {
        val identificationNum = faceRecognizeParam?.idCard
        val descriptor = faceRecognizeResult?.featureInfo
        val imageUrl = faceRecognizeResult?.faceImageUrl

        // One sub-order code per order, in list order. Null codes are kept as null entries.
        val subOrderCodeList = mutableListOf<String?>()
        orderList?.let {
            for (order in it) {
                subOrderCodeList.add(order.subOrderCode)
            }
        }
        // Uses the shared requestCallback, whose onStart and onResponse manage the button and the
        // loading dialog.
        ChimelongApp.dataApi.activateOnline(requestCallback, identificationNum, descriptor, imageUrl, subOrderCodeList)
    }

    // ================= 说明书与Dialog =================

    private fun loadInstruction() {
        // Text loaded once is reused, so later taps skip the request.
        if (instructionText != null) {
            showInstructionDialog()
            return
        }
        val list = mutableListOf<String>().apply { add("Instruction_Identification") }
        ChimelongApp.dataApi.getOfficialCopyrightList(object : ResponseCallback(this) {
            override fun onResponse(responseEntity: ChimelongResponseEntity?) {
                if ("0" == responseEntity?.code) {
                    // Only the first entry's configValue is used, and it is also stored in
                    // preferences under the same key as the request. An empty list or a non-"0"
                    // code shows nothing.
                    copywritingList = JsonUtils.fromJsonType(responseEntity.data, object : TypeToken<List<CopywritingEntity>>() {}.type) as List<CopywritingEntity>
                    copywritingList?.let { data ->
                        if (data.isNotEmpty()) {
                            instructionText = data[0].configValue
                            ChimelongApp.preferences.edit()
                                .putString("Instruction_Identification", instructionText)
                                .apply()
                            showInstructionDialog()
                        }
                    }
                }
            }
        }, list)
    }

    private fun showInstructionDialog() {
        val text = instructionText
        if (text != null) {
            // The listener sets the selection to the dialog's answer, so declining clears a
            // consent given earlier.
            BottomContentDialog.Builder(
                this, "人像识别技术使用须知", text
            )
                .setShowConfirm(true)
                .setListener { agreed ->
                    binding.selectImage.isSelected = agreed
                }
                .build().show()
        }
    }

    /**
     * Replaces the activity-level listener with an empty one, so later taps on the head image do
     * nothing.
     */
    private fun setHeadImageClickListener() {
        // 校验成功后头像不再弹出选图对话框
        binding.headImage.setOnClickListener {
        }
    }

    /**
     * Dismisses any hint dialog still showing so only one is visible. If there is no host
     * activity, no dialog is built and the action never runs.
     */
    private fun showHintDialog(title: String? = null, content: String?, confirmText: String = "确定", type: Int, action: () -> Unit) {
        val dialog = hintDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }

        val d = getHostActivity()?.let {
            ThemeNoticeHintDialog(it, type, title ?: "", content ?: "", confirmText, {
                action()
            })
        }

        hintDialog = d
        d?.show()
    }

    // ================= Внутренние классы колбэков разрешений =================
    private class CameraPermissionDeniedCallback : PermissionDialog.CancelListener {
        /**
         * Nested, not inner, so it holds no reference to the activity, and it shows its toast
         * through the application context.
         */
        override fun onCancel() {
            SharedToastUtils.showBottomToast(ChimelongApp.appContext, "获取拍照相关的权限失败", Toast.LENGTH_SHORT)
        }
    }

    private class AlbumPermissionDeniedCallback : PermissionDialog.CancelListener {
        override fun onCancel() {
            SharedToastUtils.showBottomToast(ChimelongApp.appContext, "获取读取相册图片相关权限失败", Toast.LENGTH_SHORT)
        }
    }
}

/*
 * Collects personal details for each holder of a year card order, builds one submit request from
 * all forms, and activates the card after the user confirms. initViews builds one YearCardFormView
 * per person from the intent's YearCardInfo and keys each form by index in formViews. Photo
 * capture runs in a fixed order: a form asks for a photo, the pick dialog asks for permission, the
 * camera or gallery opens, the image goes to the crop screen, and the cropped path is written back
 * to the form at currentIndex. Agreement and notice texts load once in onCreate and are read
 * lazily by the forms through callbacks.
 */
package com.zenlator.changlong.activity
import com.zenlator.changlong.utils.JsonUtils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.ConfirmDialog
import com.zenlator.changlong.activity.dialog.PickPhotoDialog
import com.zenlator.changlong.entity.yearcard.AgreementTextInfo
import com.zenlator.changlong.entity.yearcard.PeopleInfoSubmit
import com.zenlator.changlong.entity.yearcard.YearCardInfo
import com.zenlator.changlong.entity.yearcard.YearCardSubmitParam
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.DisplayUtils
import com.zenlator.changlong.utils.FileUtils

import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.ToastUtils
import com.zenlator.changlong.widget.YearCardFormView

import com.zenlator.changlong.R
import callbacks.ResponseCallback


import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import java.io.File
import java.io.IOException

class YearCardPersonalInfoCommitActivity : BaseActivity() {

    companion object

    private var yearCardInfo: YearCardInfo? = null
    private var requestTypeCode: String? = null

    private lateinit var cardCountView: TextView
    private lateinit var parkNameView: TextView
    private lateinit var productNameView: TextView
    private lateinit var formContainer: LinearLayout
    private lateinit var yearCardTypeView: TextView
    private lateinit var peopleNumberView: TextView
    private lateinit var submitButton: TextView
    private lateinit var commitRootLayout: LinearLayout

    /**
     * Map from form index to its view. mutableMapOf keeps insertion order, so iterating keys
     * visits forms in the order addPersonForm created them (0, 1, 2, ...).
     */
    private val formViews = mutableMapOf<Int, YearCardFormView>()
    /**
     * Index of the form that receives the next cropped photo. It is shared between addPersonForm,
     * the permission flow and updateAvatarImage.
     */
    private var currentIndex = 0

    private var submitParam: YearCardSubmitParam? = null

    private lateinit var tempImageFile: File        // 本地缓存的临时图片文件(相机拍摄的文件)
    /**
     * These request codes must stay distinct, because onActivityResult and onPermissionGranted
     * choose the next step by code alone.
     */
    private val REQUEST_CODE_PICK_IMAGE = 101
    private val REQUEST_CODE_CAPTURE_CAMEVAL = 100
    private val REQUEST_CODE_CROP_IMAGE = 102
    private val REQUEST_CODE_PERMISSION_PICKPHOTO = 111
    private val REQUEST_CODE_PERMISSION_CAPTURE = 112

    private var permissionDialog: PickPhotoDialog? = null
    private var imagePath: String? = null   // 照片文件的路径

    private var vipNoticeInfo: AgreementTextInfo? = null
    private var agreementInfo: AgreementTextInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_year_card_personal_info_commit

    override fun initViews() {
        commitRootLayout = findViewById<LinearLayout>(R.id.llCommitRoot)!!

        parkNameView = findViewById<TextView>(R.id.tvParkName)!!
        productNameView = findViewById<TextView>(R.id.tvProductName)!!
        yearCardInfo = intent.getParcelableExtra("yearCardInfo")
        requestTypeCode = intent.getStringExtra("requestTypeCode")

        parkNameView.text = yearCardInfo?.parkNameStr
        productNameView.text = yearCardInfo?.productName ?: ""

        cardCountView = findViewById<TextView>(R.id.tvCardCount)!!
        // Shows the count with a leading "X", e.g. quantities "2" displays "X2". A null value
        // shows just "X".
        cardCountView.text = "X${yearCardInfo?.quantities ?: ""}"

        peopleNumberView = findViewById<TextView>(R.id.tvPeopleNumber)!!
        // A missing peopleNumber is shown as 1 person, matching the fallback used for peopleCount
        // below.
        peopleNumberView.text = "${yearCardInfo?.peopleNumber ?: "1"}人"

        yearCardTypeView = findViewById<TextView>(R.id.tvYearCardType)!!
        yearCardTypeView.text = yearCardInfo?.yearCardType

        formContainer = findViewById<LinearLayout>(R.id.llYearCardFormContainer)!!

        submitButton = findViewById<TextView>(R.id.btnSubmit)!!

        // 添加内部表格
        val peopleCount = yearCardInfo?.peopleNumber?.toIntOrNull() ?: 1
        // Clearing first means the container holds only the forms added here. A peopleNumber that
        // is missing or not numeric counts as 1.
        formContainer.removeAllViews()
        if (peopleCount <= 1) {
            // 儿童年卡和成人年卡,都直接用0这index
            var peopleType: String = ""
            // The single form's people type comes from yearCardTypeCode: "02" gives child, "03"
            // gives elder, and any other code leaves the type unset.
            if (yearCardInfo?.yearCardTypeCode == "02") {
                // 儿童年卡
                peopleType = "儿童"
            } else if (yearCardInfo?.yearCardTypeCode == "03") {
                // 长者年卡
                peopleType = "长者"
            }
            addPersonForm(index = 0, peopleType = peopleType)
        } else {
            // addIndex keeps increasing across all three loops, so indices are unique and ordered
            // adults, then elders, then children. For example, 2 adults, 1 elder and 1 child give
            // indices 0 and 1 for adults, 2 for the elder and 3 for the child.
            var addIndex = 0
            // The range reads as 0..(n - 1), because `..` binds looser than minus. A count of 0,
            // or a count that is missing or not numeric, gives 0..-1, which is empty and adds no
            // form.
            for (i in 0..(yearCardInfo?.grownUpNumber?.toIntOrNull() ?: 0) - 1) {
                addPersonForm(index = addIndex, peopleType = "成人")
                addIndex++
            }

            for (i in 0..(yearCardInfo?.elderNumber?.toIntOrNull() ?: 0) - 1) {
                addPersonForm(index = addIndex, peopleType = "长者")
                addIndex++
            }

            for (i in 0..(yearCardInfo?.childrenNumber?.toIntOrNull() ?: 0) - 1) {
                addPersonForm(index = addIndex, peopleType = "儿童")
                addIndex++
            }

        }

        LogUtils.log(simpleClassName, formViews.keys.size.toString())
    }

    /**
     * Continues the action that asked for permission: the gallery for
     * REQUEST_CODE_PERMISSION_PICKPHOTO, the camera for REQUEST_CODE_PERMISSION_CAPTURE.
     */
    override fun onPermissionGranted(requestCode: Int) {
        if (REQUEST_CODE_PERMISSION_PICKPHOTO == requestCode) {
            openGallery() // 访问相册
        } else if (REQUEST_CODE_PERMISSION_CAPTURE == requestCode) {
            launchCamera()
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The camera returns no URI in data. The photo was written to tempImageFile, whose URI
            // launchCamera passed as EXTRA_OUTPUT, so that file is read here.
            REQUEST_CODE_CAPTURE_CAMEVAL -> {   // 返回相机拍照，直接跳转切图页面
                if (resultCode == Activity.RESULT_OK) {
                    val uri = Uri.fromFile(tempImageFile)
                    handleImageResult(uri)  //去剪切图片
                }
            }

            REQUEST_CODE_PICK_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedImageUri = data?.data
                    handleImageResult(selectedImageUri)  // 去剪切图片
                }
            }

            // The crop screen returns the cropped image's URI. It is turned into a file path and
            // set on the form that asked for the photo.
            REQUEST_CODE_CROP_IMAGE -> {    // 剪切图片之后的通知
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val uri = data?.data
                    if (uri != null) {
                        imagePath = getRealPathFromUri(applicationContext, uri)
                        updateAvatarImage()
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tempImageFile is restored before anything else, so a camera result delivered after the
        // activity is recreated still points at the file the camera wrote.
        restoreTempFile(savedInstanceState)
        loadAgreementText()
        loadVipNotice()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // tempImageFile is lateinit and stays unset if restoreTempFile caught an IOException. The
        // isInitialized check stops that case from throwing here.
        if (::tempImageFile.isInitialized) {
            outState.putSerializable("tempFile", tempImageFile)
        }
    }

    override fun getTitleText(): String = getString(R.string.str_year_card_info_input)

    override fun bindListeners() {
        submitButton.setOnClickListener {
            submitYearCardPersonalInfo()
        }
    }

    /**
     * Gathers each form's data in index order, rejects duplicate ID numbers, builds submitParam,
     * and sends it only after the user confirms the dialog.
     */
    private fun submitYearCardPersonalInfo() {
        val personsInfo = mutableListOf<PeopleInfoSubmit>()
        // 主体年卡的手机号和地区码
        var coutryCode: String = ""
        var mobile: String = ""
        var validFinish: Boolean = true

        // 拿出actionId
        fun getRequestActionIdCode(): String {
            // When the intent carried no requestTypeCode, "TICKET_CODE" is sent instead.
            return requestTypeCode ?: "TICKET_CODE"
        }

        // 拿出dealId
        fun getDealId(): String {
            return yearCardInfo?.ndealId ?: ""
        }

        // 拿出orderId
        fun getOderId(): String {
            return yearCardInfo?.orderId ?: ""
        }

        // 拿出 createOderDate
        fun getOrderDate(): String {
            return yearCardInfo?.createOrderDate ?: ""
        }

        // 年卡id
        fun getYearCardId(): String {
            return yearCardInfo?.yearCardId ?: ""
        }

        // 城市
        fun getCity(): String {
            return yearCardInfo?.city ?: ""
        }

        // 商品名
        fun getProductName(): String {
            // The product name comes from the text on screen, which initViews filled from
            // yearCardInfo.productName, or empty text if that was null.
            return productNameView?.text.toString()
        }

        // 商品份数
        fun getProductQuantity(): String {
            return yearCardInfo?.quantities ?: ""
        }

        // 公园代码
        fun getParkCode(): String {
            return yearCardInfo?.parkCode ?: ""
        }

        // 年卡类别
        fun getYearCardType(): String {
            return yearCardInfo?.yearCardType ?: ""
        }

        // 年卡的人数
        fun getPeopleNumber(): String {
            return yearCardInfo?.peopleNumber ?: "1"
        }

        // 年卡名称
        fun getYearCardName(): String {
            return yearCardInfo?.yearCardName ?: ""
        }
        // A missing form view aborts the whole submit through validFinish and sends nothing.
        for (i in formViews.keys) {
            val formView = formViews[i]

            if (formView == null) {
                validFinish = false
                break
            }

            // If a form returns no data, the submit ends here with nothing sent and no message
            // from this method.
            val peopleInfo = formView.buildSubmitInfo() ?: return
            // 判断证件号是否重复
            val sameIndex = personsInfo.indexOfFirst { it.idCard == peopleInfo.idCard }
            if (sameIndex > -1) {
                ToastUtils.showToast(this, "证件号重复，无法提交")
                return
            }

            // The main contact mobile and country code come from the form keyed 0, which is the
            // first form created.
            if (i == 0) {
                coutryCode = peopleInfo.countryCode
                mobile = peopleInfo.mobile
            }

            personsInfo.add(peopleInfo)
        }


        if (!validFinish) {
            return
        }

        // Agreement code, protocol status, the isElectron flag and the "CONFIRMED" status are
        // fixed values. Every other field comes from yearCardInfo, the on-screen product name, or
        // the collected forms.
        submitParam = YearCardSubmitParam(
            city = getCity(),
            countryCode = coutryCode,
            createOrderDate = getOrderDate(),
            electronicProtocolCode = "YearCardDescription_agreeOn",
            electronicProtocolStatus = true,
            isElectron = "1",
            mobile = mobile,
            ndealId = getDealId(),
            orderId = getOderId(),
            parkCode = getParkCode(),
            peopleInfo = personsInfo,
            productName = getProductName(),
            quantities = getProductQuantity(),
            requestTypeCode = getRequestActionIdCode(),
            yearCardId = getYearCardId(),
            yearCardType = getYearCardType(),
            status = "CONFIRMED",
            peopleNumber = getPeopleNumber(),
            yearCardName = getYearCardName()
        )
        val dialog = ConfirmDialog(
            this,
            message = "注:首次入园需携带证件进行核对",
            title = "点击确定即激活成功"
        ) {
            // The button stays disabled until SubmitResponseCallback re-enables it, which blocks a
            // second submit while the request is running.
            submitButton.isEnabled = false
            ChimelongApp.dataApi.submitYearCard(submitParam, SubmitResponseCallback(this))
        }
        dialog.show()
    }

    /**
     * Opens the year card detail screen with the updated yearCardInfo and submit=true, then
     * finishes this screen so Back does not return to the form.
     */
    private fun gotoYearCardInfo() {
        val toIntent = Intent(this, YearCardPersonalInfoActivity::class.java)
        toIntent.putExtra("yearCardInfo", yearCardInfo)
        toIntent.putExtra("submit", true)
        startActivity(toIntent)
        finish()
    }

    /**
     * Writes the cropped photo path to the form at currentIndex. If no form has that key, nothing
     * happens.
     */
    private fun updateAvatarImage() {
        formViews[currentIndex]?.setFaceImagePath(imagePath)
    }

    // 判断证件号是否唯一
    private fun isIdCardUnique(excludeIndex: Int): Boolean {
        // Returns true when the form at excludeIndex has a blank ID number or no other form has
        // the same number. Only the number is compared, not the ID type.
        val formView = formViews[excludeIndex]
        val idCard = formView?.getIdCard()
        val type = idCard?.idCardType
        val idStr = idCard?.idCard

        if (StringUtils.isBlank(idStr)) {
            return true
        }

        for (i in formViews.keys) {
            if (i == excludeIndex) continue // 跳过自己
            val id = formViews[i]?.getIdCard()
            if (id?.idCard == idStr) {
                return false
            }
        }

        return true
    }

    /**
     * Creates one form, wires its callbacks to this activity's state, adds it to the container
     * with full width and a 6dp bottom margin, and registers it in formViews under index.
     */
    private fun addPersonForm(index: Int, peopleType: String) {
        val formView = YearCardFormView(
            context = this,
            yearCardInfo = yearCardInfo,
            peopleType = peopleType,
            formIndex = index
        )


        // currentIndex starts as the last form added. A form that asks for a photo sets it to its
        // own index, and updateAvatarImage reads this same value.
        currentIndex = index

        // 回调实现
        formView.onAgreementInfoAction = {
            agreementInfo
        }


        formView.onVipNoticeAction = {
            vipNoticeInfo
        }

        // The form passes its own index, so the uniqueness check skips that form and compares only
        // against the others.
        formView.gotoValidIdCardAction = { index ->
            val validUnique = if (isIdCardUnique(index)) true else false
            validUnique
        }

        formContainer.addView(formView)
        // The cast relies on the container having given the child MarginLayoutParams during
        // addView, so setting the params must come after addView.
        val layoutParams = formView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.bottomMargin = DisplayUtils.INSTANCE.dpToPx(this, 6f)
        formView.layoutParams = layoutParams

        formViews.put(index, formView)
        // When a form wants a photo, it first sets currentIndex to its own index, so the later
        // crop result goes to that form.
        formView.checkPermissionAction = {
            currentIndex = index
            showPermissionDialog()
        }
    }

    /**
     * A saved bundle restores the same file. Otherwise a new name is made in the cache directory
     * from the current time in milliseconds.
     */
    private fun restoreTempFile(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState!!.containsKey("tempFile")) {
            tempImageFile = savedInstanceState!!.getSerializable("tempFile") as File
        } else {
            try {
                tempImageFile = File(FileUtils.getCacheDir(), "${System.currentTimeMillis()}.jpg")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the text for the same code that submitYearCardPersonalInfo sends as
     * electronicProtocolCode. A response code of "0" means success, and only the first list entry
     * is kept.
     */
    private fun loadAgreementText() {
        ChimelongApp.dataApi.queryOfficialCopyrightList("YearCardDescription_agreeOn", object :
            ResponseCallback(this) {
            override fun onResponse(response: ChimelongResponseEntity?) {
                if (response != null && "0" == response.code) {
                    // 拿到协议文字
                    LogUtils.log(simpleClassName, "获取年卡列表返回：" + response.data)
                    val listType = object : TypeToken<List<AgreementTextInfo?>>() {}.type
                    val agreementTexts =
                        JsonUtils.fromJson<List<AgreementTextInfo>>(response.data, listType)
                    if (agreementTexts?.isNotEmpty() == true) {
                        agreementInfo = agreementTexts[0]
                    }
                }
            }
        })
    }

    /**
     * Resolves a URI to a file path. A URI with no scheme or a file scheme uses its path, a
     * content scheme reads the DATA column of the first row, and any other scheme gives null.
     */
    private fun getRealPathFromUri(context: Context, contentUri: Uri?): String? {
        if (contentUri == null) {
            return null
        }
        var filePath: String? = null
        val uriScheme = contentUri.scheme
        if (uriScheme == null) {
            filePath = contentUri.path
        } else if (ContentResolver.SCHEME_FILE == uriScheme) {
            filePath = contentUri.path
        } else if (ContentResolver.SCHEME_CONTENT == uriScheme) {
            val cursor =
                context.contentResolver.query(contentUri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
            }
        }
        return filePath
    }

    /**
     * Loads the "Instruction_register" text with the same rules as loadAgreementText: code "0" is
     * success, and only the first entry is stored in vipNoticeInfo.
     */
    private fun loadVipNotice() {
        ChimelongApp.dataApi.queryOfficialCopyrightList("Instruction_register", object : ResponseCallback(this) {
            override fun onResponse(response: ChimelongResponseEntity?) {
                if (response != null && "0" == response.code) {
                    val listType = object : TypeToken<List<AgreementTextInfo?>>() {}.type
                    val agreementTexts: List<AgreementTextInfo?>? =
                        JsonUtils.fromJson<List<AgreementTextInfo>>(response.data, listType)

                    if (agreementTexts?.isNotEmpty() == true) {
                        vipNoticeInfo = agreementTexts[0]
                    }
                }
            }
        })
    }

    private fun openGallery() {
        val pickPhoto = Intent(
            Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(
            Intent.createChooser(pickPhoto, "请选择图片"),
            REQUEST_CODE_PICK_IMAGE
        )
    }

    private fun launchCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this, "com.zenlator.changlong.fileProvider",
                    tempImageFile
                )
            )
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile))
        }
        startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE_CAMEVAL)
    }

    /**
     * A null URI, such as a gallery result with no data, is ignored. When ScreenUtil.isPad() is
     * true the URI first goes through handleContentUri; otherwise it goes straight to cropping.
     */
    private fun handleImageResult(selectedImageUri: Uri?) {
        LogUtils.log("=========", "uri = $selectedImageUri ----${ScreenUtil.isPad()}")
        if (null == selectedImageUri) {
            return
        }
        if (ScreenUtil.isPad()) {
            handleContentUri(selectedImageUri)
        } else {
            startImageCrop(selectedImageUri)
        }
    }

    /**
     * For content URIs, reads the file path from the first row of the DATA column and passes it to
     * cropping as a parsed URI. Only a null path falls back to the original URI.
     */
    private fun handleContentUri(selectedImageUri: Uri) {
        var imageFilePath: String? = ""
        val scheme = selectedImageUri.scheme
        if (ContentResolver.SCHEME_CONTENT == scheme) {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(selectedImageUri, filePathColumn, null, null, null)
            cursor!!.moveToFirst()
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            imageFilePath = cursor.getString(columnIndex)
            cursor.close()
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            imageFilePath = selectedImageUri.path
        }
        val uri: Uri = if (imageFilePath != null) Uri.parse(imageFilePath) else selectedImageUri
        startImageCrop(uri)
    }

    private fun startImageCrop(selectedImageUri: Uri) {
        val intent = Intent()
        intent.setClass(this@YearCardPersonalInfoCommitActivity, ChimelongClipImageActivity::class.java)
        intent.data = selectedImageUri
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE)
    }

    /**
     * A nested class, not inner, so it holds no activity reference and shows its toast through the
     * application context.
     */
    private class CameraPermissionDeniedCallback : PermissionDialog.CancelListener {
        override fun onCancel() {
            ToastUtils.showToast(
                ChimelongApp.appContext,
                "获取拍照相关的权限失败"
            )
        }
    }

    private class StoragePermissionDeniedCallback : PermissionDialog.CancelListener {
        override fun onCancel() {
            ToastUtils.showToast(
                ChimelongApp.appContext,
                "获取读取相册图片相关权限失败"
            )
        }
    }

    /**
     * Always re-enables the submit button first. On code "0" it reads yearCardId from the response
     * data, stores it in yearCardInfo, and opens the detail screen; any other outcome shows a
     * failure toast.
     */
    private class SubmitResponseCallback(private val activity: YearCardPersonalInfoCommitActivity) :
        ResponseCallback(activity) {
        override fun onResponse(entity: ChimelongResponseEntity?) {
            activity.submitButton.isEnabled = true
            if (entity != null && "0" == entity.code) {
                val jsonObject = JSONObject(entity.data)
                val yearCardId: String? = jsonObject.get("yearCardId") as String
                activity.yearCardInfo?.yearCardId = yearCardId
                ToastUtils.showToast(context, "年卡激活成功")
                activity.gotoYearCardInfo()
            } else {
                ToastUtils.showToast(context, "年卡激活失败")
            }
        }
    }

    /**
     * The pick dialog is created once and reused. Each choice asks for its permission with its own
     * request code, and onPermissionGranted uses that code to open the camera or the gallery.
     */
    private fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = PickPhotoDialog(this)
            permissionDialog?.setListener(object : PickPhotoDialog.PickPhotoListener {
                override fun onCameraSelected() {
                    requestCameraPermission(
                        "未获得拍照和录像权限，该功能用于您拍照人脸照片文件上传,请前往设置",
                        REQUEST_CODE_PERMISSION_CAPTURE,
                        CameraPermissionDeniedCallback()
                    )
                }

                override fun onAlbumSelected() {
                    requestStoragePermission(
                        "未获得读取相册图片权限，该功能用于您读取相册的人脸照片文件上传，请前往设置",
                        REQUEST_CODE_PERMISSION_PICKPHOTO,
                        StoragePermissionDeniedCallback()
                    )
                }
            })
        }
        permissionDialog?.show()
    }
}

/*
 * Collects one person's details for a year-card order and checks them before a face photo is
 * uploaded and verified. Typing the document number drives parsing, age checks and locking of
 * birthday and sex for ID-type documents, and the first form (formIndex 0) adds phone SMS
 * verification and agreement acceptance. Tapping the camera runs validateForm, which stores
 * faceParam, then calls the host's checkPermissionAction. A path given to setFaceImagePath starts
 * a chain: upload token, file upload, UploadCallback, verifyFaceImage, and finally faceResult with
 * all inputs locked. buildSubmitInfo reads this shared state and returns a PeopleInfoSubmit, or
 * null after a toast.
 */
package com.zenlator.changlong.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import app.res.ColorRes
import app.res.DrawableIds
import app.res.ResourceLayouts
import app.res.ServerConfig
import app.res.ResourceStyles
import app.res.ViewIds
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.CountrySelectDialog
import com.zenlator.changlong.activity.dialog.AgreementDialog
import com.zenlator.changlong.activity.dialog.ConfirmDialog
import com.zenlator.changlong.activity.dialog.NoticeDialog
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.ChimelongCountryEntity
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.entity.file.SaveMediaEntity
import com.zenlator.changlong.entity.file.UploadTokenEntity
import com.zenlator.changlong.entity.yearcard.AgreementTextInfo
import com.zenlator.changlong.entity.yearcard.CardType
import com.zenlator.changlong.entity.yearcard.FaceRecognizeParam
import com.zenlator.changlong.entity.yearcard.FaceRecognizeResult
import com.zenlator.changlong.entity.yearcard.PeopleInfoSubmit
import com.zenlator.changlong.entity.yearcard.YearCardInfo
import com.zenlator.changlong.entity.yearcard.getCarTypes
import com.zenlator.changlong.entity.yearcard.showChooseCardTypeDialog
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.FileUtils
import com.zenlator.changlong.utils.IdcardInfoUtils
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.PickerDialogUtil
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.ToastUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Calendar

/**
 * Both construction paths end in initViews. Only the four-argument constructor sets yearCardInfo,
 * peopleType and formIndex, so an instance built from XML keeps null info, a blank peopleType and
 * index 0, which is the card-holder layout.
 */
class YearCardFormView : LinearLayout {

    companion object

    /**
     * Supplies the year-card type label, the yearCardTypeCode used by checkAgeRange and the city
     * put into faceParam. When null, the label is blank, no code-based age rule matches and the
     * city is empty.
     */
    private var yearCardInfo: YearCardInfo? = null
    /**
     * When blank, the people-type row is hidden, age rules come from the year-card code, and
     * buildSubmitInfo derives a type from age. That derived type is written back here, so later
     * calls to checkAgeRange take the peopleType branch.
     */
    private var peopleType: String = ""
    /**
     * Index 0 is the card holder: it shows the phone, SMS and agreement block, requires those
     * fields and gets owner flag "1". Any other index is labelled as a member with that number.
     */
    private var formIndex: Int = 0

    private lateinit var titleView: TextView
    private lateinit var nameInput: EditText
    private lateinit var cardTypeView: TextView
    private lateinit var peopleTypeLine: View
    private lateinit var peopleTypeLayout: RelativeLayout
    private lateinit var tvPeopleType: TextView
    private lateinit var cardNumberInput: EditText
    private lateinit var birthdayInput: TextView
    private lateinit var mainPersonLayout: LinearLayout
    private lateinit var phoneAreaView: TextView
    private lateinit var mobileInput: EditText
    private lateinit var sendSmsButton: TextView
    private lateinit var smsCodeInput: EditText
    private lateinit var verifyButton: TextView
    private lateinit var phoneVerifyLayout: RelativeLayout
    private lateinit var sexGroup: RadioGroup
    private lateinit var yearCardTypeView: TextView
    private lateinit var agreementCheckBox: CheckBox
    private lateinit var agreementText: TextView
    private lateinit var certErrorView: TextView
    private lateinit var birthdayErrorView: TextView
    private lateinit var uploadButton: TextView
    private lateinit var cameraView: ImageFilterView
    private lateinit var progressLayout: FrameLayout

    /**
     * The selected document type. It starts as the first entry of getCarTypes() and is replaced
     * from the type dialog. Its cardCode sets the input length limit and decides whether the
     * number is parsed for birthday and sex.
     */
    private lateinit var defaultCardType: CardType

    /**
     * The fields are assigned before initViews because initViews reads formIndex for labels and
     * peopleType for the row visibility.
     */
    constructor(
        context: Context,
        yearCardInfo: YearCardInfo?,
        peopleType: String,
        formIndex: Int
    ) : super(context) {
        this.yearCardInfo = yearCardInfo
        this.formIndex = formIndex
        this.peopleType = peopleType
        initViews()
    }

    /**
     * Chains through the three-argument constructor with null attributes and style 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Set during initViews by setDefaultCountry and replaced by the country selector. Its
     * country_code is sent with the SMS request, the SMS check and the final submission.
     */
    private lateinit var currentCountry: ChimelongCountryEntity
    /**
     * Set only by a successful SMS check response, together with verifiedMobile. Both submission
     * paths also require the current mobile text to equal verifiedMobile, so editing the number
     * after verifying forces a new check.
     */
    private var phoneVerified = false
    private var verifiedMobile = ""

    /**
     * Checks run in a fixed order, and the first failure shows a toast naming this person and
     * returns null. ID parsing and the age range are not rechecked here; validateForm ran them
     * before the face step. A result also needs faceResult, which exists only after server-side
     * face verification succeeded.
     */
    fun buildSubmitInfo(): PeopleInfoSubmit? {
        val name = nameInput.text.trim().toString()
        if (name.isEmpty()) {
            ToastUtils.showToast(this.context, "请输入${personLabel}姓名")
            return null
        }
        val cardNumber = cardNumberInput.text.trim().toString()
        if (cardNumber.isEmpty()) {
            ToastUtils.showToast(this.context, "请输入${personLabel}证件号码")
            return null
        }
        val birthday = birthdayInput.text.trim().toString()

        if (birthday.isEmpty()) {
            ToastUtils.showToast(this.context, "请选择${personLabel}生日")
            return null
        }

        // Stays empty for member forms, so members are submitted without a phone number.
        var mobile = ""
        if (formIndex == 0) {
            mobile = mobileInput.text.trim().toString()
            if (mobile.isEmpty()) {
                ToastUtils.showToast(this.context, "请输入${personLabel}手机号")
                return null
            }

            val msgCode = smsCodeInput.text.trim().toString()
            if (msgCode.isEmpty()) {
                ToastUtils.showToast(this.context, "请输入手机验证码")
                return null
            }

            // Catches both a never-verified number and one changed after verification.
            if (!phoneVerified || mobile != verifiedMobile) {
                ToastUtils.showToast(this.context, "请先验证手机号码是否正确")
                return null
            }

            if (!agreementCheckBox.isChecked) { //服务协议
                ToastUtils.showToast(
                    this.context,
                    "请先阅读并同意《长隆年卡购买和使用须知》"
                )
                return null
            }
        }

        // facePath is cleared by setUploadFail, so a failed upload makes the user choose a picture
        // again.
        if (facePath == null) {
            ToastUtils.showToast(this.context, "请先选择要上传的${personLabel}人脸图片")
            return null
        }
        if (faceResult == null) {
            ToastUtils.showToast(this.context, "请先上传并验证${personLabel}人脸")
            return null
        }

        var isOwner = if (formIndex == 0) "1" else "0"
        // Only a blank peopleType is derived. Example: a holder aged 70 becomes 长者 and one aged 17
        // becomes 儿童. A member aged 70 becomes 成人, because the member branch has no tier at 65.
        if (StringUtils.isBlank(peopleType)) {
            val age = getAge(birthday)
            if (formIndex == 0) {
                if (age >= 65) {
                    peopleType = "长者"
                } else if (age >= 18) {
                    peopleType = "成人"
                } else {
                    peopleType = "儿童"
                }
                isOwner = "1"
            } else {
                if (age >= 18) {
                    peopleType = "成人"
                } else {
                    peopleType = "儿童"
                }
                isOwner = "0"
            }
        }
        Log.i("=====peopleType=",peopleType)
        // The label 女 maps to "1"; every other label, including the default 男, maps to "2".
        val sex = if (this.sex == "女") {
            "1"
        } else {
            "2"
        }
        // The arguments are positional, so their order must match the PeopleInfoSubmit
        // constructor. The face URL and feature info come from faceResult, and the tenth argument
        // is always empty here.
        return PeopleInfoSubmit(
            birthday,
            faceResult?.faceImageUrl ?: "",
            faceResult?.featureInfo ?: "",
            sex,
            isOwner,
            cardNumber,
            defaultCardType.cardCode,
            name,
            peopleType,
            "",
            currentCountry.country_code ?: "",
            mobile,
        )
    }

    /**
     * Holds the text of the checked radio button, as set by onSexChanged.
     */
    private var sex: String = "男"

    /**
     * Statement order matters. personLabel must exist before any toast, and every lateinit view
     * plus defaultCardType must be assigned before resetCardNumberInput. Its setText("") fires the
     * text watcher, which reads those fields.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(ResourceLayouts.view_year_card_form, this, true)

        titleView = findViewById<TextView>(ViewIds.tvFormTitle)!!
        // Example: formIndex 2 gives the label 成员2, which is used in every toast for this form.
        personLabel = if (formIndex == 0) "持卡人" else "成员$formIndex"
        titleView.text = if (formIndex == 0) "持卡人-信息填写" else "成员$formIndex-信息填写"

        nameInput = findViewById<EditText>(ViewIds.edtName)!!
        cardTypeView = findViewById<TextView>(ViewIds.tvCardType)!!
        cardNumberInput = findViewById<EditText>(ViewIds.edtCardNumber)!!
        tvPeopleType = findViewById<TextView>(ViewIds.tvPeopleType)!!
        tvPeopleType.text = peopleType
        // These two views are looked up only in this branch, so code outside it must not read
        // peopleTypeLine or peopleTypeLayout.
        if (StringUtils.isBlank(peopleType)) {
            peopleTypeLine = findViewById<View>(ViewIds.tvPeopleTypeLine)!!
            peopleTypeLine.visibility = View.GONE
            peopleTypeLayout = findViewById<RelativeLayout>(ViewIds.tvPeopleTypeLayout)!!
            peopleTypeLayout.visibility = View.GONE
        }

        // Every edit reruns updateFromCardNumber on the whole current text, not only on the
        // changed part.
        cardNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = updateFromCardNumber(s.toString(), count)

            override fun afterTextChanged(s: Editable?) {}
        })
        // Leaving the field runs the full validity check; typing only runs the lighter
        // per-keystroke update.
        cardNumberInput.setOnFocusChangeListener { v, hasFocus -> onCardNumberFocusChange(v, hasFocus) }

        birthdayInput = findViewById<TextView>(ViewIds.edtBirthday)!!
        mainPersonLayout = findViewById<LinearLayout>(ViewIds.llMainPersonInfo)!!
        // Phone, SMS and agreement controls live inside this block and are shown only for the
        // holder.
        mainPersonLayout.visibility = if (formIndex == 0) VISIBLE else GONE

        yearCardTypeView = findViewById<TextView>(ViewIds.tvYearCardType)!!
        yearCardTypeView.text = yearCardInfo?.yearCardType ?: ""
        phoneAreaView = findViewById<TextView>(ViewIds.tvPhoneArea)!!
        mobileInput = findViewById<EditText>(ViewIds.edtMobile)!!
        sendSmsButton = findViewById<TextView>(ViewIds.btnPhone)!!

        // for 验证码
        smsCodeInput = findViewById<EditText>(ViewIds.edtSmsCode)!!
        verifyButton = findViewById<TextView>(ViewIds.btnPhoneValid)!!
        phoneVerifyLayout = findViewById<RelativeLayout>(ViewIds.rlPhoneValidate)!!
        agreementCheckBox = findViewById<CheckBox>(ViewIds.cbAgreement)!!
        agreementText = findViewById<TextView>(ViewIds.tvAgree)!!
        certErrorView = findViewById<TextView>(ViewIds.tvCertError)!!
        birthdayErrorView = findViewById<TextView>(ViewIds.tvBirthdayError)!!
        // for 人脸
        cameraView = findViewById<ImageFilterView>(ViewIds.imgCamera)!!
        uploadButton = findViewById<TextView>(ViewIds.btnUpload)!!
        progressLayout = findViewById<FrameLayout>(ViewIds.flProgress)!!

        // Requires getCarTypes() to return at least one entry, since the first one becomes the
        // default.
        val cardTypes = getCarTypes()
        defaultCardType = cardTypes[0]
        cardTypeView.text = defaultCardType.cardDesc

        sexGroup = findViewById<RadioGroup>(ViewIds.groupSex)!!
        // The listener also fires when updateFromCardNumber checks a button in code, so the sex
        // read from an ID number reaches the sex field.
        sexGroup.setOnCheckedChangeListener { group, checkedId -> onSexChanged(group, checkedId) }

        setDefaultCountry()

        cardTypeView.setOnClickListener { onCardTypeClick(cardTypes, it) }
        phoneAreaView.setOnClickListener { onCountryClick(it) }
        setListeners()
        // Must run last: it installs the length filter for the default type and clears the text.
        // Clearing runs the watcher once; gotoValidIdCardAction is still null at that point, so
        // the duplicate check is skipped.
        resetCardNumberInput()
    }

    /**
     * Validation runs only on focus loss; gaining focus does nothing.
     */
    private fun onCardNumberFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        if (!hasFocus) { //光标离开时校验证件号码
            validateCardNumber()
        }
    }

    /**
     * Stores the button label, not its id, so buildSubmitInfo compares against the visible text.
     */
    private fun onSexChanged(group: RadioGroup, checkedId: Int) {
        val rb = findViewById<RadioButton>(checkedId)!!
        sex = rb.text.toString()
    }

    private fun onCardTypeClick(cardTypes: List<CardType>, it: View?) {
        showCardTypeDialog(defaultCardType.cardDesc, cardTypes)
    }

    private fun onCountryClick(it: View?) {
        showCountrySelector()
    }

    /**
     * Codes "01" and "03" are limited to 18 characters, and other types get an empty filter array,
     * which removes a limit left by an earlier type. The text is always cleared, so a number typed
     * for one type is never kept under another.
     */
    private fun resetCardNumberInput() {
        val filter = if (defaultCardType.cardCode == "01" || defaultCardType.cardCode == "03") {
            arrayOf<InputFilter>(InputFilter.LengthFilter(18))
        } else {
            arrayOf<InputFilter>()
        }
        cardNumberInput.filters = filter
        cardNumberInput.setText("")
    }

    /**
     * Hides both error rows, then runs the host's duplicate check. Non-ID types re-enable manual
     * birthday and sex entry. ID types wait for exactly 18 characters, then fill birthday and sex
     * from the number. They lock those fields only when checkAgeRange passes, so an out-of-range
     * age leaves them editable while the error shows.
     */
    private fun updateFromCardNumber(
        cardNumber: String,
        count: Int
    ) {
        certErrorView.visibility = View.GONE
        birthdayErrorView.visibility = View.GONE
        // Comparing with false means a missing callback or a true result both pass; only an
        // explicit false marks a duplicate.
        if (gotoValidIdCardAction?.invoke(formIndex) == false) {// 证件号码检测
            certErrorView.text = "证件号重复，请重新输入"
            certErrorView.visibility = View.VISIBLE
            return
        }

        if (!isIdCardType(defaultCardType.cardCode)) {
            birthdayInput.isEnabled = true
            sexGroup.isEnabled = true
            (sexGroup[0] as RadioButton).isEnabled = true
            (sexGroup[1] as RadioButton).isEnabled = true
            return
        }
        if (cardNumber.length != 18) {
            return
        }
        // 身份证自动获取生日和性别
        try {
            // Any exception from parsing or from reformatting the birthday lands in the catch
            // block below and shows the invalid-document message.
            val idCardInfo = IdcardInfoUtils.parseIdCard(cardNumber)
            birthdayInput.text =
                DateUtils.reformatDate(idCardInfo.birthday, "yyyy-MM-dd")
            val sex = idCardInfo.gender
            // A radio button is checked only if its label equals the parsed gender text; if none
            // matches, the selection is unchanged.
            for (view in sexGroup.children) {
                val rb = view as RadioButton
                if (rb.text == sex) {
                    rb.isChecked = true
                }
            }

            val birthday = DateUtils.reformatDate(idCardInfo.birthday, "yyyy-MM-dd")
            // Example: a parsed age of 70 under peopleType 长者 passes, so birthday and sex are
            // locked to the ID values. An age of 60 fails, shows the mismatch error and leaves
            // them unlocked.
            if (checkAgeRange(getAge(birthday))) {
                birthdayInput.isEnabled = false
                sexGroup.isEnabled = false
                (sexGroup[0] as RadioButton).isEnabled = false
                (sexGroup[1] as RadioButton).isEnabled = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            certErrorView.text = "证件不合法"
            certErrorView.visibility = View.VISIBLE

        }
    }

    /**
     * Skips blank input. Unlike updateFromCardNumber, it only tests validity through a null parse
     * result and fills no fields. It runs on focus loss and after a birthday is picked.
     */
    private fun validateCardNumber() {
        val certStr = cardNumberInput.getText().trim().toString()
        if (StringUtils.isBlank(certStr)) {
            return
        }
        certErrorView.visibility = View.GONE
        birthdayErrorView.visibility = View.GONE
        if (gotoValidIdCardAction?.invoke(formIndex) == false) {// 证件号码检测
            certErrorView.text = "证件号重复，请重新输入"
            certErrorView.visibility = View.VISIBLE
            return
        }

        if (isIdCardType(defaultCardType.cardCode)) {
            if (IdcardInfoUtils.parseIdCard(certStr) == null) {
                certErrorView.text = "证件不合法"
                certErrorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads today's year, month and day first, then reuses the same Calendar for the birth date.
     * Both months are zero-based, so comparing them still works. Example: a year difference of 18
     * with the birth month and day still ahead in the current year gives 17.
     */
    fun getAge(dateString: String): Int {
        val cal = Calendar.getInstance()
        val yearNow = cal.get(Calendar.YEAR)
        val monthNow = cal.get(Calendar.MONTH)
        val dayNow = cal.get(Calendar.DAY_OF_MONTH)

        cal.time = DateUtils.parseDate(dateString)
        val yearBirth = cal.get(Calendar.YEAR)
        val monthBirth = cal.get(Calendar.MONTH)
        val dayBirth = cal.get(Calendar.DAY_OF_MONTH)
        var age = yearNow - yearBirth

        // 今年生日未到则减一岁
        if (monthNow < monthBirth || (monthNow == monthBirth && dayNow < dayBirth)) {
            age--
        }
        return age
    }

    /**
     * Only these two codes are treated as parseable ID numbers; every other type is entered by
     * hand.
     */
    private fun isIdCardType(cardType: String): Boolean {
        return (cardType == "01" || cardType == "03")
    }

    /**
     * Sets both error texts, hides both rows, and returns false on the first matching rule after
     * showing the error. With a blank peopleType: code "07" rejects ages 18 to 64, "03" rejects
     * ages under 65, and "02" rejects 18 and over. Otherwise 长者 rejects under 65 and 儿童 rejects 18
     * and over. Any other case returns true, including a null card code or 成人.
     */
    private fun checkAgeRange(age: Int): Boolean {
        certErrorView.text = "输入的证件号与适用对象不符合"
        birthdayErrorView.text = "输入的生日与适用对象不符合"
        certErrorView.visibility = View.GONE
        birthdayErrorView.visibility = View.GONE
        if (StringUtils.isBlank(peopleType)) {
            // 按年卡类型校验年龄
            val cardCode = yearCardInfo?.yearCardTypeCode
            if (cardCode == "07" && age >= 18 && age < 65) {
                showAgeError()
                return false
            }
            if (cardCode == "03" && age < 65) {
                showAgeError()
                return false
            }

            if (cardCode == "02" && age >= 18) {
                showAgeError()
                return false
            }
        } else {
            if (peopleType == "长者" && age < 65) {
                showAgeError()
                return false
            }
            if (peopleType == "儿童" && age >= 18) {
                showAgeError()
                return false
            }
        }
        return true
    }

    /**
     * For ID types the birthday comes from the number, so the error is shown under the number; for
     * other types it is shown under the birthday.
     */
    private fun showAgeError() {
        if (isIdCardType(defaultCardType.cardCode)) {
            certErrorView.visibility = View.VISIBLE
        } else {
            birthdayErrorView.visibility = View.VISIBLE
        }
    }

    /**
     * Wires the birthday, SMS and verify buttons, builds the agreement sentence with its two
     * links, and wires the checkbox, camera and upload button.
     */
    private fun setListeners() {
        val linkColor = ContextCompat.getColor(context, ColorRes.color_7809FF)
        val normalColor = ContextCompat.getColor(context, ColorRes.color_767676)
        birthdayInput.setOnClickListener { onBirthdayClick(it) }
        sendSmsButton.setOnClickListener { onPhoneClick(it) }
        verifyButton.setOnClickListener { onVerifyClick(it) }

        // Without LinkMovementMethod the ClickableSpan links would not react to taps. The
        // transparent highlight colour below removes the tap highlight.
        agreementText.movementMethod = LinkMovementMethod.getInstance()
        // The lead-in text uses ColorClickableSpan only to get the normal colour without an
        // underline. The two titles are links that open the agreement dialog and the member
        // notice.
        agreementText.text = SpanBuilder()
            .appendStyled(
                "我已经阅读并同意",
                RelativeSizeSpan(1f),
                ColorClickableSpan(normalColor)
            )
            .appendStyled(
                "《长隆年卡购买使用须知》",
                RelativeSizeSpan(1f),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showAgreementDialog()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                    }
                }
            )
            .appendStyled(
                "《长隆会员须知》",
                RelativeSizeSpan(1f),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showVipNoticeDialog()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                    }
                }
            ).builder
        agreementText.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
        // The tap toggles the box as usual. The dialog's onAgree callback then overwrites
        // isChecked with the user's choice.
        agreementCheckBox.setOnClickListener { onAgreementCheckClick(it) }
        cameraView.setOnClickListener { onFaceCameraClick(it) }
        uploadButton.setOnClickListener { onUploadClick(it) }
    }

    /**
     * validateForm must pass first, and it also stores faceParam for the later face check. The
     * confirm dialog warns that details cannot change after upload, which setInputStatus enforces
     * on success.
     */
    private fun onFaceCameraClick(view: View?) {
        if (validateForm()) {
            ConfirmDialog(context, message = "请确认信息填写是否有误\n人脸上传完成后，将无法修改", title = null, onConfirm = {
                checkPermissionAction?.invoke()
            }).show()
        }
    }

    /**
     * Retries the chain with the stored facePath and the faceParam from the last validateForm.
     */
    private fun onUploadClick(view: View?) {
        startFaceUpload()
    }

    /**
     * Opens the picker at the current birthday, or with no initial date when the field is empty.
     * After a pick, it reruns the age-range and document checks against the new date.
     */
    private fun onBirthdayClick(view: View?) {
        val current = birthdayInput.text
        val initial = if (!current.isNullOrEmpty())
            DateUtils.parseDate(current.toString())
        else null
        PickerDialogUtil.showDatePicker(context, initial) { date ->
            val birthday = DateUtils.formatDate(date, "yyyy-MM-dd")
            birthdayInput.text = birthday
            checkAgeRange(getAge(birthday))
            validateCardNumber()
        }
    }

    private fun onPhoneClick(view: View?) {
        onPhoneButtonClick()
    }

    private fun onVerifyClick(view: View?) {
        verifySmsCode()
    }

    private fun onAgreementCheckClick(view: View?) {
        showAgreementDialog()
    }

    /**
     * 发送验证码或修改号码按钮点击事件
     */
    private fun onPhoneButtonClick() {
        if (sendSmsButton.text.trim().toString() == "修改号码") {
            mobileInput.setText("")
            sendSmsButton.text = "发送验证码"
            phoneVerified = false
            countdownSeconds = 60
            phoneVerifyLayout.visibility = View.VISIBLE
            return
        }
        val phone = mobileInput.text.trim().toString()
        if (phone.isEmpty()) {
            ToastUtils.showToast(this.context, "请输入手机号码")
            return
        }
        // The country code goes with the phone number. Only a response code of "0" starts the
        // countdown; any other result shows the server message or a default toast.
        val phoneCode = currentCountry.country_code
        val dataApi = ChimelongApp.dataApi
        dataApi.sendYearCardSms(
            phoneCode,
            phone,
            object : ResponseCallback(this.context) {
                override fun onResponse(entity: ChimelongResponseEntity?) {
                    if (entity != null && "0" == entity.code) {
                        ToastUtils.showToast(
                            this@YearCardFormView.context,
                            "验证码发送成功"
                        )
                        tickCountDown()
                    } else {
                        ToastUtils.showToast(
                            this@YearCardFormView.context,
                            entity?.message
                                ?: "验证码发送错误，请重试"
                        )
                    }
                }
            })
    }

    /**
     * 验证短信验证码是否有效
     */
    private fun verifySmsCode() {
        val mobile = mobileInput.text.trim().toString()
        if (mobile.isEmpty()) {
            ToastUtils.showToast(this.context, "请输入手机号码")
            return
        }
        val code = smsCodeInput.text.trim().toString()
        if (code.isEmpty()) {
            ToastUtils.showToast(this.context, "请输入短信验证码")
            return
        }
        val phoneCode = currentCountry.country_code

        val param = JSONObject()
        try {
            param.put("countryCode", phoneCode)
            param.put("mobile", mobile)
            param.put("checkCode", code)
            // Both fields are written and read on the OkHttp callback thread below, not the main
            // thread.
            param.put("scenario", "")// scenario: 固定传空字符
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast(this.context, "参数错误")
            return
        }

        try {
            val client = OkHttpClient()
            val request = Request.Builder()
            // The endpoint is built from ServerConfig.apiBaseUrl plus a fixed path.
            val url = ServerConfig.apiBaseUrl + "storefront/yearCard/checkSmsCode"
            val body = RequestBody.create(
                "application/json;charset=utf-8".toMediaTypeOrNull(),
                param.toString()
            )
            request.url(url).post(body)
            if (ChimelongApp.hasLocalUser) {
                val user =
                    DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
                if (user != null) {
                    request.addHeader("token", user.token)
                }
            }

            client.newCall(request.build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showToastMessage(e.message ?: "验证失败，请稍后重试")
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val json = response.body?.string()
                        val entity =
                            JsonUtils.parseResponse(json)
                        var message = "验证码错误，请重试"
                        if (entity != null && "0" == entity.code) {
                            val data = entity.data
                            if ("true" == data) {
                                // Stores the number that passed, so a later edit of the field
                                // fails the equality check in both submission paths.
                                verifiedMobile = mobile
                                phoneVerified = true
                                showPhoneVerifiedOnUi()
                                showToastMessage("短信验证成功")
                                return
                            }
                            showToastMessage(entity.message ?: message)
                        }
                        message = entity?.message ?: message
                        showToastMessage(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToastMessage("验证失败，请稍后重试")
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast(this.context, "验证失败，请稍后重试")
        }

    }

    /**
     * 倒计时（秒）
     */
    private var countdownSeconds = 60
    /**
     * The value is tested before it is decremented. From 60, the first call shows "59s"; the call
     * that starts at 1 shows "0s". The next call sees 0, restores the label, re-enables the button
     * and resets the value to 60. A verified phone stops further ticks, and resetPhoneUi also
     * removes pending ones.
     */
    private fun tickCountDown() {
        if (countdownSeconds-- <= 0) {
            sendSmsButton.text = "发送验证码"
            sendSmsButton.isEnabled = true
            countdownSeconds = 60
            return
        }
        if (phoneVerified) { // 用户已经成功输入验证码
            return
        }
        sendSmsButton.isEnabled = false
        sendSmsButton.text = "${countdownSeconds}s"
        countDownHandler.postDelayed({ tickCountDown() }, 1000)
    }

    /**
     * The text comes from the host's onAgreementInfoAction; with no host or a null result, the
     * dialog receives null text.
     */
    private fun showAgreementDialog() {
        val agreement = onAgreementInfoAction?.invoke()

        val dialog = AgreementDialog(context,
            agreementText = agreement?.configValue,
            onAgree = { checked -> agreementCheckBox.isChecked = checked })
        dialog.show()
    }

    /**
     * 显示长隆会员须知 dialog
     */
    private fun showVipNoticeDialog() {
        val notice = onVipNoticeAction?.invoke()
        if (notice != null) {
            val message = StringUtils.fromHtml(notice.configValue)
            val dialog = NoticeDialog(context, message = message, title = "长隆欢享家须知")
            dialog.show()
        }
    }

    private fun showCountrySelector() {
        val countryCode = currentCountry.country_code
        // Requires the view's context to be an Activity; the cast throws otherwise.
        val activity = context as Activity
        val dialog = CountrySelectDialog(
            activity,
            ResourceStyles.chimelongDialog,
            countryCode
        )
        dialog.setCountryListener { onCountrySelected(it) }

        dialog.show()

    }


    /**
     * A pick replaces the current type, updates its label and clears the number through
     * resetCardNumberInput.
     */
    private fun showCardTypeDialog(
        selectedType: String,
        cardTypes: List<CardType>
    ) {
        showChooseCardTypeDialog(
            context,
            selectedType,
            cardTypes
        ) { cardType ->
            defaultCardType = cardType
            cardTypeView.text = defaultCardType.cardDesc
            //证件类型变化，需要重置输入数字类型和长度
            resetCardNumberInput()
        }
    }


    /**
     * Assigned in initViews before any toast can use it.
     */
    private var personLabel: String = ""

    private fun onCountrySelected(country: ChimelongCountryEntity) {
        currentCountry = country
        updateCountryCode()
    }

    /**
     * First step of the face upload: request an upload token for an "avatar" file with this
     * extension. downUrl becomes the base of the final image URL. Any failure goes to
     * setUploadFail with no server message.
     */
    private fun uploadAvatar(file: File) {
        val dataApi = ChimelongApp.dataApi
        dataApi.getUploadToken(object :
            ResponseCallback(this@YearCardFormView.context) {
            override fun onResponse(entity: ChimelongResponseEntity?) {
                LogUtils.log(
                    "YearCardFormView",
                    "获取七牛云上传token结果：" + entity?.data
                )
                if (entity != null && "0" == entity.code) {
                    val uploadToken =
                        JsonUtils.fromJson(
                            entity.data,
                            UploadTokenEntity::class.java
                        )
                    uploadFaceFile(
                        uploadToken.downUrl,
                        uploadToken.uploadToken,
                        uploadToken.uploadUrl, file
                    )
                } else {
                    setUploadFail(null)
                }
            }
        }, "avatar", FileUtils.getFileExt(file))
    }

    /**
     * Second step: send the file to the token's upload URL. The result is handled by
     * UploadCallback, which keeps downUrl as its base.
     */
    private fun uploadFaceFile(
        base: String,
        token: String,
        url: String, file: File
    ) {
        val dataApi = ChimelongApp.dataApi
        dataApi.uploadFile(
            UploadCallback(
                base,
                this,
                this.context
            ), url, token, file
        )
    }

    /**
     * Third step, kept as a nested class holding an explicit reference to the form. It joins base
     * and the returned filePath with "/" (base B and path p/a.jpg give B/p/a.jpg), shows the
     * preview in cameraView, then starts face verification.
     */
    class UploadCallback(
        private val base: String,
        private val view: YearCardFormView,
        context: Context
    ) : ResponseCallback(context) {

        override fun onResponse(entity: ChimelongResponseEntity?) {
            LogUtils.log(
                "YearCardFormView",
                "上传图片至七牛云结果：" + entity?.data
            )
            if (entity != null && "0" == entity.code) {
                val saveMediaEntity =
                    JsonUtils.parseObject(entity.data, SaveMediaEntity::class.java) as SaveMediaEntity
                val imageUrl = base + "/" + saveMediaEntity.filePath
                GlideImageLoader.loadScaled(
                    view.context,
                    imageUrl, view.cameraView
                )
                view.verifyFaceImage(imageUrl)
            } else {
                view.setUploadFail(null)
            }
        }
    }

    /**
     * Fourth step. faceParam is set only by validateForm, so a path supplied without that check
     * stops here with a toast. On success, faceResult gets the submitted image URL and all inputs
     * are locked. A null data field leaves faceResult null, and buildSubmitInfo then refuses to
     * build.
     */
    private fun verifyFaceImage(faceUrl: String) {
        if (faceParam == null) {
            progressLayout.visibility = View.GONE
            ToastUtils.showToast(context, "${personLabel}的人脸验证参数错误，请重新上传")
            return
        }
        val dataApi = ChimelongApp.dataApi
        dataApi.submitFaceRecognition(
            faceUrl, faceParam?.city ?: "", faceParam?.name ?: "",
            faceParam?.idCard ?: "", faceParam?.idType ?: "",
            object :
                ResponseCallback(this.context) {
                override fun onResponse(entity: ChimelongResponseEntity?) {
                    progressLayout.visibility = View.GONE
                    if (entity != null && "0" == entity.code) {
                        faceResult =
                            entity.data?.let {
                                JsonUtils.fromJson(
                                    it,
                                    FaceRecognizeResult::class.java
                                )
                            }
                        faceResult?.faceImageUrl = faceUrl
                        setInputStatus()

                        ToastUtils.showToast(
                            context,
                            "${personLabel}的人脸照片校验成功"
                        )
                    } else {
                        setUploadFail(entity?.message)
                    }
                }
            })
    }

    /**
     * Resets the progress overlay and the camera icon and clears facePath. A blank message gives
     * only the generic text; otherwise the server message is added on a second line.
     */
    private fun setUploadFail(messae: String?) {
        progressLayout.visibility = View.GONE
        cameraView.setImageResource(DrawableIds.ic_camera)
        facePath = null
        var errorMsg = messae
        if (StringUtils.isBlank(errorMsg)) {
            errorMsg = "人脸识别认证失败，请稍后重试"
        } else {
            errorMsg = "人脸识别认证失败\n$errorMsg"
        }
        ToastUtils.showToast(context, errorMsg)
    }

    @SuppressLint("ResourceType")
    fun setInputStatus() {
        nameInput.isEnabled = false
        cardTypeView.isEnabled = false
        cardTypeView.isEnabled = false
        cardNumberInput.isEnabled = false
        birthdayInput.isEnabled = false
        phoneAreaView.isEnabled = false
        mobileInput.isEnabled = false
        sendSmsButton.isEnabled = false
        smsCodeInput.isEnabled = false
        verifyButton.isEnabled = false
        cameraView.isEnabled = false
        uploadButton.isEnabled = false
        sexGroup.isEnabled = false
        (sexGroup[0] as RadioButton).isEnabled = false
        (sexGroup[1] as RadioButton).isEnabled = false
    }

    /**
     * Starts every form with country code 86; the selector can replace it later.
     */
    private fun setDefaultCountry() {
        val china = ChimelongCountryEntity()
        china.chinese_name = "中国大陆"
        china.country_code = "86"
        china.pattern = "^(86){0,1}1[34578][0-9]{9}$"
        currentCountry = china
        updateCountryCode()
    }

    private fun updateCountryCode() {
        phoneAreaView.text = "+(${currentCountry.country_code})"
    }

    /**
     * Created on first use on the main looper and shared by the countdown. Its pending ticks are
     * removed by resetPhoneUi and onDetachedFromWindow.
     */
    private val countDownHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Written only by validateForm and read by verifyFaceImage.
     */
    private var faceParam: FaceRecognizeParam? = null
    /**
     * Written only by a successful face verification; buildSubmitInfo requires it.
     */
    private var faceResult: FaceRecognizeResult? = null

    /**
     * Runs before the camera step and is stricter than buildSubmitInfo about the document and age.
     * It also parses ID numbers and applies checkAgeRange, but it does not require the SMS code
     * field or a face. Passing stores this name, number, type and city in faceParam.
     */
    private fun validateForm(): Boolean {
        val name = nameInput.text.trim().toString()
        if (name.isEmpty()) {
            ToastUtils.showToast(this.context, "请输入${personLabel}姓名")
            return false
        }
        val cardNumber = cardNumberInput.text.trim().toString()
        if (cardNumber.isEmpty()) {
            ToastUtils.showToast(this.context, "请输入${personLabel}证件号码")
            return false
        }

        if (isIdCardType(defaultCardType.cardCode)) {
            if (IdcardInfoUtils.parseIdCard(cardNumber) == null) {
                certErrorView.text = "证件不合法"
                certErrorView.visibility = View.VISIBLE
                ToastUtils.showToast(this.context, "${personLabel}证件不合法")
                return false
            }
        }

        val birthday = birthdayInput.text.trim().toString()
        if (birthday.isEmpty()) {
            ToastUtils.showToast(this.context, "请选择${personLabel}生日")
            return false
        }
        if (!checkAgeRange(getAge(birthday))) {
            return false
        }

        if (formIndex == 0) {
            val mobile = mobileInput.text.trim().toString()
            if (mobile.isEmpty()) {
                ToastUtils.showToast(this.context, "请输入手机号码")
                return false
            }

            if (!phoneVerified || mobile != verifiedMobile) {
                ToastUtils.showToast(this.context, "请先验证手机号码是否正确")
                return false
            }
            if (!agreementCheckBox.isChecked) { //服务协议
                ToastUtils.showToast(
                    this.context,
                    "请先阅读并同意《长隆年卡购买和使用须知》"
                )
                return false
            }
        }
        val city = yearCardInfo?.city ?: ""
        faceParam =
            FaceRecognizeParam(city, "", cardNumber, defaultCardType.cardCode, name)
        return true
    }

    fun setRepeatError() {
    }

    private var facePath: String? = null

    /**
     * Stores the path and starts uploading at once; a null path only shows the missing-picture
     * toast.
     */
    fun setFaceImagePath(path: String?) {
        facePath = path
        startFaceUpload()
    }

    private fun startFaceUpload() {
        if (facePath == null) {
            ToastUtils.showToast(this.context, "请先选择要上传的${personLabel}人脸图片")
            return
        }
        progressLayout.visibility = View.VISIBLE
        uploadAvatar(File(facePath!!))
    }

    /**
     * Host hook that supplies the agreement text shown by showAgreementDialog.
     */
    var onAgreementInfoAction: (() -> AgreementTextInfo?)? = null

    /**
     * Host hook for the member notice; a null result means no dialog is shown.
     */
    var onVipNoticeAction: (() -> AgreementTextInfo?)? = null


    /**
     * Returns only the trimmed number and the document type code, with every other field empty. No
     * validation is done, so it can be called at any time.
     */
    fun getIdCard(): PeopleInfoSubmit {
        val cardNumber = cardNumberInput.text.trim().toString()
        return PeopleInfoSubmit(
            "",
            "",
            "",
            "",
            "",
            cardNumber,
            defaultCardType.cardCode,
            "",
            "",
            "",
            "",
            ""
        )
    }

    private fun showToastMessage(msg: String) {
        // OkHttp invokes this callback on one of its own background threads, which has no Looper
        // of its own. The toast is posted to the main thread so it can be shown from there.
        Handler(Looper.getMainLooper()).post { ToastUtils.showToast(this.context, msg) }
    }

    /**
     * Requires an Activity context; it is called from the OkHttp thread after a successful check.
     */
    private fun showPhoneVerifiedOnUi() {
        (this.context as Activity).runOnUiThread { resetPhoneUi() }
    }

    /**
     * Stops the countdown and switches the button to the change-number label, which
     * onPhoneButtonClick detects by its text.
     */
    private fun resetPhoneUi() {
        phoneVerifyLayout.visibility = View.GONE
        countDownHandler.removeCallbacksAndMessages(null)
        sendSmsButton.text = "修改号码"
        sendSmsButton.isEnabled = true
    }

    /**
     * Span with a fixed colour and no underline; its click does nothing.
     */
    class ColorClickableSpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            //参数widget是点击事件发生在上面的文字视图，我们可以跳转到一个新打开的活动什么的
        }

        override fun updateDrawState(ds: TextPaint) {
            //更新绘制状态，我们可以给字体设置颜色，背景颜色，是否显示下划线等
            ds.isUnderlineText = false//去掉下划线
            ds.color = color
        }
    }

    /**
     * Host check called with this form's index; returning false marks the number as a duplicate of
     * another form.
     */
    var gotoValidIdCardAction:( (formIndex: Int) -> Boolean)? = null
    /**
     * Host hook called after the confirm dialog before a face photo is taken.
     */
    var checkPermissionAction: ( () -> Unit)? = null

    /**
     * Removes pending countdown ticks so none run after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        countDownHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}

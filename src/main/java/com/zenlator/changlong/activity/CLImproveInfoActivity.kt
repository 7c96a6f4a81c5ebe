/*
 * Shows a member-profile form, fetches the member's current details, and then either shows them
 * read-only or lets the user fill in name, phone and ID number and submit them. onCreate logs a
 * page view, loads the local user and requests the details. memberInfoCallback parses the reply
 * into memberInformationWrapper, and bindMemberInfo uses it to choose between the complete layout
 * and the editable layout. In the complete case the certificate-type list is fetched next, and
 * applyDocumentType labels the ID field from it. Typing an ID number fills the birthday label;
 * submitProfile validates the fields and sends them, and submitCallback updates the stored user
 * and closes the screen on success.
 */
package com.zenlator.changlong.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog
import com.zenlator.changlong.appwidget.LoadingDialog
import callbacks.ResponseCallback
import com.zenlator.changlong.databinding.ClImproveInfoActivityBinding
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.ChimelongMemberConfWapper
import com.zenlator.changlong.entity.ChimelongMemberInformationWapper
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.entity.StrategyNewEntity
import com.zenlator.changlong.entity.enums.CLEnumEntity
import com.zenlator.changlong.entity.member.CLMemberConfWrapper
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.IdcardInfoUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.MaskUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.zenlator.changlong.utils.DateUtils
import com.jalsavan.analytics.util.HParams

import app.res.ResourceStrings
import app.res.ViewIds

/**
 * Click handling for the registered views goes through onClick, because bindListeners passes this
 * activity as the listener.
 */
class CLImproveInfoActivity : BaseActivity() {
    override fun getBarColor(): Int = 0

    private lateinit var binding: ClImproveInfoActivityBinding
    override fun getTitleText(): String = getString(ResourceStrings.str_improve_info)

    override fun getLayoutId(): Int {
        // -1: no layout resource; the content comes from createContentView.
        return -0x1
    }

    override fun createContentView(): View {
        binding = ClImproveInfoActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Set in onCreate from the first stored user row when one exists, otherwise to an empty
     * entity; memberInfoCallback passes it to the wrapper conversion.
     */
    private lateinit var user: ChimelongUserEntity

    /**
     * Both wrappers stay null until the first successful member-detail reply, and bindMemberInfo
     * returns early while the information wrapper is null.
     */
    private var memberConfWrapper: ChimelongMemberConfWapper? = null
    private var memberInformationWrapper: ChimelongMemberInformationWapper? = null

    /**
     * True when bindMemberInfo found needFillInfo 0 and a non-blank certificate number; it decides
     * whether the submit button leaves the screen or submits.
     */
    private var isInfoComplete = false

    /**
     * Built on the first tap of the ID icon and reused for every later tap.
     */
    private val idCardNoticeDialog by lazy {
        BottomNoticeDialog.buildIdCardNotice(this)
    }
    private val birthdayNoticeDialog by lazy {
        BottomNoticeDialog.buildBirthdayNotice(this)
    }

    override fun bindListeners() {
        binding.clickMore.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)

        // 添加证件图标点击监听
        binding.includeImproveInfo.idCardIcon.setOnClickListener(this)

        // 添加证件号码输入监听器，实时更新生日
        binding.includeImproveInfo.idCardEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on every change, including the setText calls in bindMemberInfo, so filling the
            // ID field from the server also refreshes the birthday label.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateBirthdayFromIdCard(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 添加生日图标点击监听
        binding.includeImproveInfo.birthdayIcon.setOnClickListener(this)
    }

    /**
     * 显示提示toast
     */
    private fun showToast(messageRes: Int) {
        // From Android 12 (API level S) the centered helper is used; older versions get a long
        // toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SharedToastUtils.showCenteredToast(this, getString(messageRes))
        } else {
            SharedToastUtils.showLongToast(this, getString(messageRes))
        }
    }

    /**
     * 设置证件号码和生日控件的显示/隐藏
     */
    private fun setIdCardFieldsVisible(visible: Boolean) {
        // 分隔线
        binding.includeImproveInfo.idCardDivider.visibility = if (visible) View.VISIBLE else View.GONE
        // 生日相关布局
        binding.includeImproveInfo.groupBirthday.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 应用证件类型
     */
    private fun applyDocumentType(types: List<CLEnumEntity>?) {
        // Non-null asserted because this is reached only through certificateTypeCallback, which is
        // requested from bindMemberInfo after the wrapper was found non-null.
        val documentType = memberInformationWrapper!!.document_type
        val cerNum = memberInformationWrapper!!.cer_num
        // Nothing is relabelled unless the server gave both a document type code and a certificate
        // number.
        if (documentType == null || StringUtils.isBlank(documentType.code) || cerNum == null || StringUtils.isBlank(cerNum.value)) {
            return
        }
        if (types == null || types.isEmpty()) {
            return
        }
        // There is no break, so if several entries share the code, the last one's name stays.
        for (type in types) {
            if (documentType.code == type.code) {
                binding.includeImproveInfo.idCard.text = type.name
            }
        }
        // Code "01" is the type submitProfile sends; it gets the str_id_card label and the
        // subtitle, replacing any name taken from the list.
        if (documentType.code == "01") {
            binding.includeImproveInfo.idCard.text = getString(ResourceStrings.str_id_card)
            binding.includeImproveInfo.idCardSubtitle.visibility = View.VISIBLE
        } else {
            binding.includeImproveInfo.idCardSubtitle.visibility = View.GONE
        }
    }

    /**
     * 根据身份证号更新生日显示
     */
    private fun updateBirthdayFromIdCard(idCard: String) {
        // 判断身份证号长度是否为18位
        if (idCard.length == 18) {
            // Only an input of exactly 18 characters is parsed; while the user is typing, for
            // example at 17 characters, the birthday group and divider stay hidden.
            try {
                // 使用 IdcardInfoUtils 解析身份证信息
                val birthday = IdcardInfoUtils.parseIdCard(idCard)
                // 将生日格式化为 yyyy.MM.dd
                val formatter = DateUtils.reformatDate(birthday.birthday, "yyyy.MM.dd");
                // For example, a birthday reformatted as 1990.01.15 is shown as is, and
                // submitProfile later strips the dots back to 19900115.
                binding.includeImproveInfo.birthdayHint.text = formatter
                // 显示生日相关控件（包括分隔线）
                setIdCardFieldsVisible(true)
            } catch (e: Exception) {
                // Any parse or format failure ends here, so a malformed 18-character value just
                // hides the birthday group.
                e.printStackTrace()
                // 解析失败，隐藏相关控件
                setIdCardFieldsVisible(false)
            }
        } else {
            // 身份证号不完整，隐藏相关控件
            setIdCardFieldsVisible(false)
        }
    }

    override fun onClick(v: View?) {
        if (null == v) {
            return
        }
        when (v.id) {
            // Logs the exit event and then closes without saving.
            ViewIds.back -> {
                AnalyticsHelper.onAction(this, "app_complete_member_info_page_exit_click")
                finish()
            }

            ViewIds.click_more -> {
                toggleNotice()
            }
            ViewIds.id_card_icon -> {
                // 显示身份证信息说明
                showIdCardDialog()
            }
            ViewIds.birthday_icon -> {
                // 显示生日说明
                showBirthdayDialog()
            }

            ViewIds.submit_btn -> {
                // For a complete profile the button reads str_back, and tapping it opens the home
                // screen with tabIndex 3 instead of submitting.
                if (isInfoComplete) {
                    val intent = Intent(context, ChimelongHomeFragmentActivity::class.java)
                    intent.putExtra("tabIndex", 3)
                    context.startActivity(intent)
                    finish()
                    return
                } else {
                    // Analytics only: the mobile number is sent as the country code, an underscore
                    // and a hash, in both MD5 and SHA-256 forms. With no current user, only the
                    // entrance event is sent.
                    val params = HParams()
                    params.setParams("entrance_event", StringUtils.logAndReturn(entranceEvent))
                    ChimelongApp.currentUser?.let { user ->
                        val countryCode = user.countryCode
                        val mobile = user.mobile
                        val memberId = user.member_id
                        params.setParams("mobile_number", "${countryCode}_${StringUtils.md5(mobile)}")
                        params.setParams("sha256_mobile_number", "${countryCode}_${StringUtils.sha256(mobile)}")
                        params.setParams("member_id", StringUtils.logAndReturn(memberId))
                    }
                    AnalyticsHelper.onActionWithParams(this, "app_complete_member_info_page_save_click", params)

                    // 提交资料
                    submitProfile()
                }

            }
        }

    }

    /**
     * Checks the name, then the phone, then that an ID number is present, then that it is valid,
     * stopping at the first failure with a toast. Only after all four pass is the request built.
     * Gender is derived from the ID number, and the birthday is the displayed label with its dots
     * removed.
     */
    private fun submitProfile() {
        val name = binding.includeImproveInfo.memberNameEdit.text.toString()
        if (StringUtils.isBlank(name)) {
            showToast(ResourceStrings.str_member_name_empty)
            return
        }
        val phone = binding.includeImproveInfo.phoneEdit.text.toString()
        if (StringUtils.isBlank(phone)) {
            showToast(ResourceStrings.str_register_phone_empty)
            return
        }
        val idNumber = binding.includeImproveInfo.idCardEdit.text.toString()
        val birthday = binding.includeImproveInfo.birthdayHint.text.toString().replace(".", "")
        if (StringUtils.isBlank(idNumber)) {
            showToast(ResourceStrings.str_id_card_empty)
            return
        }
        if (!IdcardInfoUtils.isValidIdCard(idNumber)) {
            showToast(ResourceStrings.str_id_card_invalid)
            return
        }
        // The result of getGender is sent in its string form.
        val sex = IdcardInfoUtils.getGender(idNumber).toString()
        val entity = CLModifyCustomerEntity()
        entity.gender = sex
        entity.birthday = birthday
        // The type is fixed to "01", the same code that applyDocumentType labels as an ID card.
        entity.idCardType = "01"
        entity.idCard = idNumber
        entity.name = name
        // submitCallback shows the loading dialog when the request starts and handles the reply.
        ChimelongApp.dataApi.saveNameGender(submitCallback, entity)
    }

    override fun initViews() {
    }

    private var entranceEvent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the analytics calls always get a value.
        entranceEvent = intent.getStringExtra("entrance_event") ?: ""
        val params = HParams()
        params.setParams("entrance_event", StringUtils.logAndReturn(entranceEvent))
        AnalyticsHelper.onActionWithParams(this, "app_complete_member_info_page_pv", params)

        // With no stored user an empty entity is used, so the later wrapper conversion still
        // receives a user object.
        user = if (ChimelongApp.hasLocalUser) {
            DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
        } else {
            ChimelongUserEntity()
        }
        // The views are prepared before the detail request, so the header image and notice show
        // while the details load.
        setupViews()
        requestMemberInfo()
    }

    override fun onResume() {
        super.onResume()
        // Fetches the details again on each resume while a local user exists and the content is
        // not hidden; otherwise it only makes the content visible and sends no request.
        if (ChimelongApp.hasLocalUser && binding.content.visibility != View.GONE) {
            requestMemberInfo()
        } else {
            binding.content.visibility = View.VISIBLE
        }
    }

    private fun getIdCardDialog(): BottomNoticeDialog {
        return idCardNoticeDialog
    }

    private fun getBirthdayDialog(): BottomNoticeDialog {
        return birthdayNoticeDialog
    }

    private fun bindMemberInfo() {
        // Does nothing until a successful detail reply has set the wrapper.
        val wrapper = memberInformationWrapper ?: return
        
        val nameField = wrapper.name
        val phoneField = wrapper.mobile
        val idField = wrapper.cer_num
        val birthdayField = wrapper.birthday

        // For example, needFillInfo 0 with a blank cer_num still counts as incomplete, so the
        // editable form is shown.
        isInfoComplete = wrapper.needFillInfo == 0 && idField != null && StringUtils.isNotBlank(idField.value)
        
        if (isInfoComplete) {
            // In this branch the loading dialog stays up until certificateTypeCallback dismisses
            // it.
            requestCertificateTypes()
            binding.giftPicture.visibility = View.GONE
            binding.noticeContainer.visibility = View.GONE
            // In the complete branch the name and mobile fields are dereferenced without null
            // checks.
            binding.includeImproveInfo.memberNameEdit.setText(nameField.value)
            binding.includeImproveInfo.memberNameEdit.isEnabled = false
            binding.includeImproveInfo.phoneEdit.setText(MaskUtils.maskIfLong(phoneField.value))
            binding.includeImproveInfo.phoneEdit.isEnabled = false
            // This setText triggers the ID watcher, which may set the birthday label from the
            // number; the server birthday written below then replaces that value.
            binding.includeImproveInfo.idCardEdit.setText(idField.value)
            binding.includeImproveInfo.idCardEdit.isEnabled = false
            setIdCardFieldsVisible(true)
            // A missing server birthday gives an empty label.
            binding.includeImproveInfo.birthdayHint.text = formatBirthday(birthdayField?.value ?: "")
            binding.submitButton.text = getString(ResourceStrings.str_back)
        } else {
            binding.giftPicture.visibility = View.VISIBLE
            binding.noticeContainer.visibility = View.VISIBLE
            val name = nameField?.value ?: ""
            val phone = phoneField?.value ?: ""
            val id = idField?.value ?: ""
            // Skips filling the name when it equals the phone value, which includes the case where
            // both are blank; the name stays editable only when it is blank.
            if (name != phone) {
                binding.includeImproveInfo.memberNameEdit.setText(name)
                binding.includeImproveInfo.memberNameEdit.isEnabled = StringUtils.isBlank(name?:"")
            }
            // A blank phone lets the user type one; a known phone is masked and locked.
            if (StringUtils.isBlank(phone)) {
                binding.includeImproveInfo.phoneEdit.setText(phone)
                binding.includeImproveInfo.phoneEdit.isEnabled = true
            } else {
                binding.includeImproveInfo.phoneEdit.setText(MaskUtils.maskIfLong(phone))
                binding.includeImproveInfo.phoneEdit.isEnabled = false
            }
            binding.includeImproveInfo.idCardEdit.setText(id)
            // A known ID is locked; its setText has already set the birthday label through the
            // watcher.
            binding.includeImproveInfo.idCardEdit.isEnabled = StringUtils.isBlank(id)
            
            // The server birthday is used only while the ID field is editable, that is when the ID
            // is blank, because a locked ID has already filled the label.
            if (binding.includeImproveInfo.idCardEdit.isEnabled && birthdayField?.value != null) {
                binding.includeImproveInfo.birthdayHint.text = formatBirthday(birthdayField.value)
            }

            binding.submitButton.text = getString(ResourceStrings.str_submit_now)
            // Only this branch dismisses the loading dialog here; the complete branch waits for
            // the certificate reply.
            LoadingDialog.dismissCurrent()
        }
        binding.content.visibility = View.VISIBLE
    }

    private fun setupViews() {
        adjustHeaderHeight()
        loadMaterialImage()
        binding.giftPicture.visibility = View.VISIBLE
        binding.noticeContainer.visibility = View.VISIBLE
    }

    private fun loadMaterialImage() {
        // Reads a stored JSON list; a blank value skips loading and leaves the header image as
        // laid out.
        val materialJson = ChimelongApp.preferences.getString("membership_material", "")
        if (!StringUtils.isNotBlank(materialJson)) {
            return
        }
        try {
            // Only the first entry is used, and only when it has membershipMaterialData; any parse
            // or load exception is printed and ignored.
            val entityList = JsonUtils.fromJson(materialJson, StrategyListTypeToken().type) as List<StrategyNewEntity>
            if (entityList.isNotEmpty() && entityList[0].membershipMaterialData != null) {
                val url = entityList[0].membershipMaterialData.completeProfileHeaderImage
                GlideImageLoader.loadScaled(this, url, binding.giftPicture)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun adjustHeaderHeight() {
        val params = binding.statusBarSpace.layoutParams
        // Sizes the spacer to the status bar height so the content starts below the status bar.
        params.height = ScreenUtil.getStatusBarHeight(this)
    }

    private fun toggleNotice() {
        // Shows or hides the note text and marks the expander as selected while the note is shown.
        if (binding.noticeContent.visibility == View.GONE) {
            binding.noticeContent.visibility = View.VISIBLE
            binding.clickMore.isSelected = true
        } else {
            binding.noticeContent.visibility = View.GONE
            binding.clickMore.isSelected = false
        }
    }

    private fun showBirthdayDialog() {
        val birthdayDialog = getBirthdayDialog()
        birthdayDialog.show()
    }


    private fun showIdCardDialog() {
        val idCardDialog = getIdCardDialog()
        idCardDialog.show()
    }

    // yyyyMMdd -> yyyy.MM.dd
    private fun formatBirthday(birthday: String): String {
        // For example, 19900115 becomes 1990.0115 after the first insert and 1990.01.15 after the
        // second. Any value under 8 characters, including an empty one, is returned unchanged.
        if (birthday.length < 8) {
            return birthday
        }
        val value = StringBuilder(birthday)
        value.insert(4, ".")
        value.insert(7, ".")
        return value.toString()
    }

    /**
     * Shows a loading dialog for the detail request. On code "0" it parses the data into both
     * wrappers, sets the note text and binds the form; on any other code it hides the loading
     * dialog and shows the server message, or a fixed fallback text, in a toast.
     */
    private val memberInfoCallback = object : ResponseCallback(this@CLImproveInfoActivity) {
        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(this@CLImproveInfoActivity, "请稍候", true, this@CLImproveInfoActivity)
        }

        override fun onSuccess(res: ChimelongResponseEntity) {
            val code = res.code
            LogUtils.log("===========", "用户信息 res : $res")
            if ("0" == code) {
                val wrapper = JsonUtils.fromJson(res.data, CLMemberConfWrapper::class.java)
                memberConfWrapper = wrapper.toChimelongMemberConfWapper()
                memberInformationWrapper = wrapper.toChimelongMemberInformationWapper(memberConfWrapper, user)
                binding.noticeContent.text = wrapper.note
                bindMemberInfo()
            } else {
                LoadingDialog.dismissCurrent()
                val message = if (StringUtils.isNotBlank(res.message)) res.message else "网络异常"
                Toast.makeText(this@CLImproveInfoActivity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Dismisses the loading dialog left by the complete branch whatever the code is; the types are
     * applied only on code "0".
     */
    private val certificateTypeCallback = object : ResponseCallback(this@CLImproveInfoActivity) {
        override fun onSuccess(res: ChimelongResponseEntity) {
            val code = res.code
            LoadingDialog.dismissCurrent()
            if ("0" == code) {
                val types = JsonUtils.parseEnumList(res.data)
                applyDocumentType(types)
            }
        }
    }

    private fun requestCertificateTypes() {
        ChimelongApp.dataApi.queryEnumValueByKey(certificateTypeCallback, "SapCertificateTypeEnum")
    }

    private fun requestMemberInfo() {
        ChimelongApp.dataApi.getCustomerModifyDetail(memberInfoCallback)
    }

    /**
     * On code "0" it updates the first stored user row with the entered name, sets is_perfect to 1
     * and needFillInfo to 0, saves the row and makes it the current user. It then sends the two
     * router notifications and finishes. If no row exists, nothing else happens and the screen
     * stays open. Other codes show the server message or str_submit_fail.
     */
    private val submitCallback = object : ResponseCallback(this@CLImproveInfoActivity) {
        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(this@CLImproveInfoActivity, "请稍候", true, this@CLImproveInfoActivity)
        }

        override fun onSuccess(res: ChimelongResponseEntity) {
            val code = res.code
            LoadingDialog.dismissCurrent()
            if ("0" == code) {
                val user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
                if (user != null) {
                    user.name = binding.includeImproveInfo.memberNameEdit.text.toString()
                    user.is_perfect = 1
                    user.needFillInfo = 0
                    DBUtilsHelper.updateEntity(user)
                    ChimelongApp.currentUser = user

                    SharedToastUtils.showCenteredToast(this@CLImproveInfoActivity, "提交成功")

                    LinkRouter.sendVipCenterStatus(context)
                    LinkRouter.sendImproveInfo(context)
                    finish()

                }
            } else {
                val message = if (StringUtils.isNotBlank(res.message)) res.message else getString(ResourceStrings.str_submit_fail)
                SharedToastUtils.showCenteredToast(this@CLImproveInfoActivity, message)
            }
        }
    }
}

/*
 * Shows the signed-in member's profile and lets them fill in a missing name, phone or ID number,
 * or, if the profile is already complete, sends them to the home screen. onCreate picks the local
 * user, sets up the header, then fires two independent requests: the profile details and the
 * birthday-discount text. userInfoCallback turns the response into member config and info
 * wrappers. bindMemberInfo then chooses a locked view mode or an editable fill mode and records
 * the choice in isProfileComplete. onClick reads that flag to decide between calling submitInfo
 * and navigating home. The loading dialog is shown in each callback's onStart and dismissed on
 * different paths depending on the mode.
 */
package com.zenlator.changlong.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog
import com.zenlator.changlong.databinding.ClPersonalInfoActivityBinding
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.ChimelongMemberConfWapper
import com.zenlator.changlong.entity.ChimelongMemberInformationWapper
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.entity.StrategyNewEntity
import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.zenlator.changlong.entity.enums.CLEnumEntity
import com.zenlator.changlong.entity.member.CLMemberConfWrapper
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.IdcardInfoUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.MaskUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.zenlator.changlong.utils.DateUtils

import app.res.ViewIds
import app.res.ResourceStrings
import callbacks.ResponseCallback
import com.zenlator.changlong.appwidget.LoadingDialog

import com.google.gson.reflect.TypeToken

/**
 * 个人信息填写/展示页面。
 *
 * 该页面负责展示当前会员资料、补填缺失字段，并在已认证用户和待补全用户之间切换按钮状态。
 */
class CLPersonalInfoActivity : BaseActivity() {

    private lateinit var binding: ClPersonalInfoActivityBinding

    /**
     * Taken from the first stored user entity when ChimelongApp.hasLocalUser is set, otherwise a
     * blank entity. Its email is copied into the submitted entity, and it is passed into the
     * info-wrapper conversion.
     */
    private lateinit var currentUser: ChimelongUserEntity
    private var memberConfWapper: ChimelongMemberConfWapper? = null
    private var memberInfoWapper: ChimelongMemberInformationWapper? = null
    /**
     * Stays false until bindMemberInfo runs, so a submit tap before the profile response arrives
     * goes through submitInfo rather than navigating home.
     */
    private var isProfileComplete = false
    /**
     * Both dialogs are built only on their first show, so opening the page does not construct
     * them.
     */
    private val idCardNoticeDialog by lazy { BottomNoticeDialog.buildIdCardNotice(this) }
    private val birthdayNoticeDialog by lazy { BottomNoticeDialog.buildBirthdayNotice(this) }
    /**
     * Starts as the cached preference value and is replaced by the first server copywriting entry
     * when one arrives.
     */
    private var birthdayPlayDiscount: String? = ""

    override fun createContentView(): View {
        binding = ClPersonalInfoActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int = View.NO_ID

    override fun initViews() {}

    override fun getBarColor(): Int = 0

    override fun getTitleText(): String {
        return getString(ResourceStrings.str_personal_info)
    }

    override fun bindListeners() {
        binding.improveInfo.idCardIcon.setOnClickListener(this)
        binding.improveInfo.birthdayIcon.setOnClickListener(this)
        // 证件号输入变化后实时推导生日。
        binding.improveInfo.idCardEdit.addTextChangedListener(createIdCardWatcher())
        binding.submitButton.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag decides whether the stored user is read or a fresh empty entity is used.
        currentUser = if (ChimelongApp.hasLocalUser) {
            DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
        } else {
            ChimelongUserEntity()
        }
        // The header image and status-bar spacer are set up before either request starts, so they
        // appear while the profile is still loading.
        setupViews()
        loadUserInfo()
        loadBirthdayDiscount()
    }

    /**
     * 页面首次进入时只初始化 UI 骨架，真正的资料内容在接口返回后再填充。
     */
    private fun setupViews() {
        // The gift header starts visible, and bindMemberInfo hides it only when the profile turns
        // out to be complete.
        binding.giftPicture.visibility = View.VISIBLE
        adjustHeaderHeight()
        loadMembershipImage()
    }

    /**
     * 点击提交按钮后的主提交流程。
     */
    private fun submitInfo() {
        // Checks run in order: name, phone, blank ID, then ID validity. The first failure shows a
        // toast and stops before any request is made.
        val memberName = binding.improveInfo.memberNameEdit.text.toString()
        if (StringUtils.isBlank(memberName)) {
            showErrorToast(ResourceStrings.str_member_name_empty)
            return
        }
        // 手机号为空时阻断提交。
        if (StringUtils.isBlank(binding.improveInfo.phoneEdit.text.toString())) {
            showErrorToast(ResourceStrings.str_register_phone_empty)
            return
        }

        val idNumber = binding.improveInfo.idCardEdit.text.toString()
        // The dots added for display are stripped again, so "2000.01.01" is sent as "20000101". An
        // empty hint sends an empty birthday.
        val birthday = binding.improveInfo.birthdayHint.text.toString().replace(".", "")
        if (StringUtils.isBlank(idNumber)) {
            // 证件号必填。
            showErrorToast(ResourceStrings.str_id_card_empty)
            return
        }
        if (!IdcardInfoUtils.isValidIdCard(idNumber)) {
            showErrorToast(ResourceStrings.str_id_card_invalid)
            return
        }

        // Gender is derived from the ID number, not entered by the user, and is sent as the string
        // form of whatever getGender returns.
        val gender = IdcardInfoUtils.getGender(idNumber).toString()
        ChimelongApp.dataApi.saveNameGender(submitCallback, buildModifyEntity(memberName, idNumber, birthday, gender))
    }

    /**
     * This callback is created during construction with the activity as its context, and handles
     * the response to saveNameGender.
     */
    private val submitCallback: ResponseCallback = object : ResponseCallback(this) {
        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(
                this@CLPersonalInfoActivity,
                "请稍候",
                true,
                this@CLPersonalInfoActivity
            )
        }

        override fun onResponse(res: ChimelongResponseEntity) {
            // The dialog is dismissed before the code is checked, so it clears on both success and
            // failure.
            LoadingDialog.dismissCurrent()
            if ("0" == res.code) {
                // On success the stored user is updated and made the app's current user. If no
                // user is stored, the page stays open with no toast or navigation.
                val user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
                if (user != null) {
                    // The name is read from the field at response time, not from the value that
                    // was submitted.
                    user.name = binding.improveInfo.memberNameEdit.text.toString()
                    user.is_perfect = 1
                    user.needFillInfo = 0
                    DBUtilsHelper.updateEntity(user)
                    ChimelongApp.currentUser = user
                    SharedToastUtils.showCenteredToast(this@CLPersonalInfoActivity, "提交成功")
                    LinkRouter.sendImproveInfo(this@CLPersonalInfoActivity)
                    finish()
                }
            } else {
                // A blank server message falls back to the generic submit-failure string.
                val message = if (StringUtils.isNotBlank(res.message)) {
                    res.message
                } else {
                    getString(ResourceStrings.str_submit_fail)
                }
                SharedToastUtils.showCenteredToast(this@CLPersonalInfoActivity, message)
            }
        }
    }

    /**
     * 拉取当前用户的会员资料，并决定页面进入“查看态”还是“补填态”。
     */
    private fun loadUserInfo() {
        ChimelongApp.dataApi.getCustomerModifyDetail(userInfoCallback)
    }

    private val userInfoCallback: ResponseCallback = object : ResponseCallback(this) {
        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(
                this@CLPersonalInfoActivity,
                "请稍候",
                true,
                this@CLPersonalInfoActivity
            )
        }

        override fun onResponse(res: ChimelongResponseEntity) {
            LogUtils.log("===========", "用户信息 res : $res")
            val code = res.code
            // On success the loading dialog stays up. Fill mode dismisses it in bindMemberInfo,
            // while complete mode leaves the dismissal to idTypeCallback.
            if ("0" == code) {
                val wrapper =
                    JsonUtils.fromJson(res.data, CLMemberConfWrapper::class.java) as CLMemberConfWrapper
                // 将接口数据转换为页面使用的会员配置与资料模型。
                memberConfWapper = wrapper.toChimelongMemberConfWapper()
                memberInfoWapper =
                    wrapper.toChimelongMemberInformationWapper(memberConfWapper, currentUser)
                bindMemberInfo()
            } else {
                LoadingDialog.dismissCurrent()
                val message = if (StringUtils.isNotBlank(res.message)) res.message else "网络异常"
                Toast.makeText(this@CLPersonalInfoActivity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * 将云端资料映射到页面。
     *
     * 已完善用户进入“查看 + 开通会员权益”态；
     * 未完善用户进入“补填 + 提交”态。
     */
    private fun bindMemberInfo() {
        // Nothing is bound, and the content stays hidden, if the conversion produced no info
        // wrapper.
        val userInfo = memberInfoWapper ?: return

        val name = userInfo.name
        val phone = userInfo.mobile
        val idNum = userInfo.cer_num
        val birthday = userInfo.birthday
        // needFillInfo 为 0 且证件号非空时视为资料已完善。
        isProfileComplete =
            userInfo.needFillInfo == 0 && idNum != null && StringUtils.isNotBlank(idNum.value)

        if (isProfileComplete) {
            // The certificate-type request starts first, and its response is what dismisses the
            // loading dialog in this mode.
            requestCertificateTypes()
            binding.giftPicture.visibility = View.GONE
            binding.improveInfo.memberNameEdit.setText(name!!.value)
            binding.improveInfo.memberNameEdit.isEnabled = false
            // In view mode every field is filled and locked, and the phone is passed through
            // MaskUtils.maskIfLong before display.
            binding.improveInfo.phoneEdit.setText(MaskUtils.maskIfLong(phone!!.value))
            binding.improveInfo.phoneEdit.isEnabled = false
            // Setting the ID text fires the ID watcher, which may show a derived birthday before
            // the server birthday below replaces it.
            binding.improveInfo.idCardEdit.setText(idNum!!.value)
            binding.improveInfo.idCardEdit.isEnabled = false

            if (birthday?.value != null) {
                setBirthdayVisible(true)
                binding.improveInfo.birthdayHint.setText(formatBirthday(birthday.value))
            }
            binding.submitButton.setText(getString(ResourceStrings.str_open_member_rights))
        } else {
            binding.giftPicture.visibility = View.VISIBLE
            // Missing server fields become empty strings, so the comparisons and blank checks
            // below never see null.
            val memberName = name?.value ?: ""
            val memberPhone = phone?.value ?: ""
            val identityNumber = idNum?.value ?: ""
            // The name is written only when it differs from the phone. If the server name equals
            // the phone, or both are empty, the name field is left as it was.
            if (!TextUtils.equals(memberName, memberPhone)) {
                binding.improveInfo.memberNameEdit.setText(memberName)
                binding.improveInfo.memberNameEdit.isEnabled = StringUtils.isBlank(memberName)
            }
            // Both branches show the same value; only the editable state differs, so the phone can
            // be typed in only when none is on file.
            if (StringUtils.isBlank(memberPhone)) {
                binding.improveInfo.phoneEdit.setText(memberPhone)
                binding.improveInfo.phoneEdit.isEnabled = true
            } else {
                binding.improveInfo.phoneEdit.setText(memberPhone)
                binding.improveInfo.phoneEdit.isEnabled = false
            }
            // This fires the ID watcher. An 18-character ID shows a derived birthday, while any
            // other length hides the birthday group. The server birthday below then overwrites the
            // text but does not change visibility.
            binding.improveInfo.idCardEdit.setText(idNum?.value)
            binding.improveInfo.idCardEdit.isEnabled = StringUtils.isBlank(identityNumber)
            if (birthday?.value != null) {
                binding.improveInfo.birthdayHint.setText(formatBirthday(birthday.value))
            }
            binding.submitButton.setText(getString(ResourceStrings.str_submit_now))
            LoadingDialog.dismissCurrent()
        }

        // The form is revealed only after one of the two modes has filled it.
        binding.content.visibility = View.VISIBLE
        binding.submitButton.setOnClickListener(this)
    }

    /**
     * 获取证件类型列表，用于展示证件类型名称及身份证副标题。
     */
    private fun requestCertificateTypes() {
        // The enum key names the certificate-type list on the server.
        ChimelongApp.dataApi.queryEnumValueByKey(idTypeCallback, "SapCertificateTypeEnum")
    }

    private val idTypeCallback: ResponseCallback = object : ResponseCallback(this) {
        override fun onResponse(res: ChimelongResponseEntity) {
            val code = res.code
            // No onStart is overridden here, so this reuses and dismisses the dialog left open by
            // the profile request, whatever the code is.
            LoadingDialog.dismissCurrent()
            Log.i("Tag", "id card type: " + res.data)
            if ("0" == code) {
                val types = JsonUtils.parseEnumList(res.data)
                showDocumentType(types)
            }
        }
    }

    /**
     * Nothing changes when the profile lacks a document-type code or ID number, or when the list
     * is null or empty. In those cases the subtitle visibility is also left untouched.
     */
    private fun showDocumentType(types: List<CLEnumEntity?>?) {
        val documentType = memberInfoWapper!!.document_type
        val idNum = memberInfoWapper!!.cer_num

        if (documentType == null || StringUtils.isBlank(documentType.code) ||
            idNum == null || StringUtils.isBlank(idNum.value)
        ) {
            return
        }

        if (types == null || types.isEmpty()) {
            return
        }

        // Every matching entry overwrites the label, so the last match wins.
        for (type in types) {
            if (documentType.code == type!!.code) {
                binding.improveInfo.idCard.setText(type.name)
            }
        }
        // 身份证类型显示身份证文案及副标题，其他类型隐藏副标题。
        if (documentType.code == "01") {
            binding.improveInfo.idCard.setText(getString(ResourceStrings.str_id_card))
            binding.improveInfo.idCardSubtitle.visibility = View.VISIBLE
        } else {
            binding.improveInfo.idCardSubtitle.visibility = View.GONE
        }
    }

    private fun createIdCardWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            /**
             * This runs on each edit, including the programmatic setText calls in bindMemberInfo.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                fillBirthdayFromIdCard(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /**
     * 根据 18 位身份证自动补齐生日。
     */
    private fun fillBirthdayFromIdCard(text: String) {
        // Only 18-character input is parsed. A 15-character number, or a partial one while typing,
        // hides the birthday group instead.
        if (text.length != 18) {
            setBirthdayVisible(false)
            return
        }
        try {
            val identityData = IdcardInfoUtils.parseIdCard(text)
            val formatted =
                DateUtils.reformatDate(identityData!!.birthday, "yyyy.MM.dd")
            binding.improveInfo.birthdayHint.setText(formatted)
            setBirthdayVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setBirthdayVisible(false)
        }
    }

    /**
     * 控制生日区域及其分隔线的显示。
     */
    private fun setBirthdayVisible(visible: Boolean) {
        // The divider and the birthday group always change together.
        binding.improveInfo.idCardDivider.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.improveInfo.groupBirthday.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun buildModifyEntity(
        name: String,
        idNumber: String,
        birthday: String,
        gender: String
    ): CLModifyCustomerEntity {
        val entity = CLModifyCustomerEntity()
        entity.name = name
        // The type is always "01", the same code that showDocumentType treats as an ID card.
        entity.idCardType = "01"
        entity.idCard = idNumber
        entity.birthday = birthday
        entity.gender = gender
        entity.email = currentUser.email
        return entity
    }

    /**
     * The input needs at least six characters. A shorter string makes the second insert index past
     * the end and throws StringIndexOutOfBoundsException.
     */
    private fun formatBirthday(birthday: String): String {
        // The second insert index counts the dot already added: "20000101" becomes "2000.0101"
        // and then "2000.01.01".
        return StringBuilder(birthday)
            .insert(4, ".")
            .insert(7, ".")
            .toString()
    }

    private fun showBirthdayDialog() {
        birthdayNoticeDialog.show()
    }

    private fun showIdCardDialog() {
        idCardNoticeDialog.show()
    }

    private fun showErrorToast(messageResId: Int) {
        SharedToastUtils.showCenteredToast(this, getString(messageResId))
    }

    private fun loadBirthdayDiscount() {
        // The cached text is shown at once so the subtitle is filled before the network request
        // returns.
        birthdayPlayDiscount = ChimelongApp.preferences
            .getString("member_birthday_play_discount", "")
        binding.improveInfo.birthdaySubtitle.setText(birthdayPlayDiscount)
        val configKeys = listOf("member_birthday_play_discount")
        ChimelongApp.dataApi.getOfficialCopyrightList(object : ResponseCallback(this) {
            override fun onResponse(res: ChimelongResponseEntity?) {
                // 生日礼券提示失败时保留缓存文案，不影响主提交。
                if (res == null || "0" != res.code) {
                    return
                }

                val copyWritingList = JsonUtils.fromJsonType(
                    res.data,
                    object : TypeToken<List<CopywritingEntity?>?>() {}.type
                ) as List<CopywritingEntity>

                // Only the first entry is used. It is stored back as JSON under the same key it
                // was read from, and an empty list keeps the cached text.
                if (!copyWritingList.isEmpty()) {
                    birthdayPlayDiscount = copyWritingList[0].configDescription
                    ChimelongApp.preferences
                        .edit()
                        .putString("member_birthday_play_discount", JsonUtils.toJson(birthdayPlayDiscount))
                        .apply()
                    binding.improveInfo.birthdaySubtitle.setText(birthdayPlayDiscount)
                }
            }
        }, configKeys)
    }

    /**
     * 头图使用缓存的会员素材中的完善资料头图。
     */
    private fun loadMembershipImage() {
        // The cache holds a JSON list of material entries. Only the first entry's header image is
        // loaded, and parse errors are printed while the picture keeps no image.
        val cached = ChimelongApp.preferences.getString("membership_material", "")
        if (StringUtils.isNotBlank(cached)) {
            try {
                val materialList = JsonUtils.fromJsonType(
                    cached,
                    object : TypeToken<List<StrategyNewEntity?>?>() {}.type
                ) as List<StrategyNewEntity>

                if (!materialList.isEmpty() && materialList[0].membershipMaterialData != null) {
                    GlideImageLoader.loadSimple(
                        this,
                        materialList[0].membershipMaterialData.completeProfileHeaderImage,
                        binding.giftPicture
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 将状态栏占位高度设为状态栏高度。
     */
    private fun adjustHeaderHeight() {
        // The spacer is sized directly from the system status-bar height reported by ScreenUtil.
        binding.statusBarSpace.getLayoutParams().height = ScreenUtil.getStatusBarHeight(this)
    }

    override fun onClick(v: View?) {
        // The base class handles the click first, and a null view is ignored.
        super.onClick(v)
        if (v == null) {
            return
        }
        val viewId = v.id
        if (viewId == ViewIds.id_card_icon) {
            showIdCardDialog()
        } else {
            // 点击生日图标时弹出生日提示框。
            if (viewId == ViewIds.birthday_icon) {
                showBirthdayDialog()
                return
            }
            if (viewId == ViewIds.submit_btn) {
                // In complete mode the button opens ChimelongHomeFragmentActivity with tabIndex 3
                // and closes this page instead of submitting again.
                if (isProfileComplete) {
                    // 资料已完善时不再提交，直接跳转首页对应标签页。
                    val intent: Intent = Intent(context,
                        ChimelongHomeFragmentActivity::class.java)
                    intent.putExtra("tabIndex", 3)
                    context.startActivity(intent)
                    finish()
                } else {
                    submitInfo()
                }
            }
        }
    }
}

/*
 * Builds a form card for one year-card person from a PeopleInfo. The constructor inflates the
 * layout and fills name, ID type and number, birthday, gender, card type, phone and face photo.
 * Everything is set once in initViews, which each constructor calls, so later changes to the
 * PeopleInfo do not show. A holder entry (holder "1") keeps the card type, phone and agreement
 * rows, and findCountryByCode resolves the area code from a stored country list or a built-in
 * default. Other entries hide those rows. The two agreement links fetch their text on tap through
 * onAgreementInfoAction and onVipNoticeAction and show it in a dialog.
 */
package com.zenlator.changlong.widget

import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.view.get

import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.AgreementDialog
import com.zenlator.changlong.activity.dialog.NoticeDialog
import com.zenlator.changlong.entity.ChimelongCountryEntity
import com.zenlator.changlong.entity.yearcard.AgreementTextInfo
import com.zenlator.changlong.entity.yearcard.PeopleInfo
import com.zenlator.changlong.entity.yearcard.getCarTypes
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.StringUtils

import com.zenlator.changlong.R
class YearCardPeopleView : LinearLayout {

    private lateinit var tvFormTitle: TextView
    private lateinit var edtName: EditText
    private lateinit var tvCardType: TextView
    private lateinit var edtCardNumber: EditText
    private lateinit var edtBirthday: EditText
    private lateinit var groupSex: RadioGroup
    private lateinit var tvYearCardType: TextView
    private lateinit var tvPhoneArea: TextView
    private lateinit var edtPhone: EditText
    private lateinit var imgCamera: ImageFilterView
    private lateinit var tvPeopleTypeLine: View
    private lateinit var tvPeopleTypeLayout: RelativeLayout
    private lateinit var tvPeopleType: TextView
    private lateinit var rlYearCardType: RelativeLayout
    private lateinit var rlPhone: RelativeLayout
    private lateinit var rlAgreeLabel: RelativeLayout
    private lateinit var tvAgree: TextView

    /**
     * Null when built through the inflation constructors; every read goes through ?., so the form
     * then falls back to blanks and defaults.
     */
    private var peopleInfo: PeopleInfo? = null

    /**
     * Called each time the purchase-notice link is tapped, not at build time; a null callback or
     * result still opens the dialog, with null text.
     */
    var onAgreementInfoAction: (() -> AgreementTextInfo?)? = null
    /**
     * Called on each tap of the member-notice link; when the callback or its result is null, no
     * dialog is shown.
     */
    var onVipNoticeAction: (() -> AgreementTextInfo?)? = null

    /**
     * Assigns peopleInfo before initViews, because initViews reads it once to fill every field.
     */
    constructor(context: Context, peopleInfo: PeopleInfo?) : super(context) {
        this.peopleInfo = peopleInfo
        initViews()
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initViews()
    }


    /**
     * Picks the area-code entry for countryCode from the JSON list saved under the "country_lab"
     * preference, and uses the built-in list when that value is blank. The list is parsed again on
     * every call and scanned in order. It returns the first entry whose country_code equals the
     * argument exactly, so "86" matches while "086" or "+86" returns null.
     */
    private fun findCountryByCode(countryCode: String): ChimelongCountryEntity? {
        val countryConfig = ChimelongApp.preferences.getString("country_lab", "")
        val configJson = if (StringUtils.isBlank(countryConfig))
            "[{\"country_code\":\"86\",\"chinese_name\":\"中国大陆\",\"global_name\":\"China\",\"short_name\":\"CN\",\"pattern\":\"^(86){0,1}1[34578][0-9]{9}$\",\"icon\":\"flag/zg.jpg\",\"example\":\"8613123456789\",\"enabled\":1},{\"country_code\":\"852\",\"chinese_name\":\"中国香港\",\"global_name\":\"Hong Kong\",\"short_name\":\"HK\",\"pattern\":\"^(00){0,1}(852){1}0{0,1}[1,5,6,9](?:\\\\d{7}|\\\\d{8}|\\\\d{12})$\",\"icon\":\"flag/xg.jpg\",\"example\":\"85251234567\",\"enabled\":1},{\"country_code\":\"853\",\"chinese_name\":\"中国澳门\",\"global_name\":\"Macau\",\"short_name\":\"MO\",\"pattern\":\"^(00){0,1}(853){1}6\\\\d{7}$\",\"icon\":\"flag/am.jpg\",\"example\":\"85366123456\",\"enabled\":1},{\"country_code\":\"886\",\"chinese_name\":\"中国台湾\",\"global_name\":\"Taiwan\",\"short_name\":\"TW\",\"pattern\":\"^(00){0,1}(886){1}0{0,1}[6,7,9](?:\\\\d{7}|\\\\d{8}|\\\\d{10})$\",\"icon\":\"flag/tw.jpg\",\"example\":\"886912345678\",\"enabled\":1},{\"country_code\":\"81\",\"chinese_name\":\"日本\",\"global_name\":\"Japan\",\"short_name\":\"JP\",\"pattern\":\"^(00){0,1}(81){1}0{0,1}[7,8,9](?:\\\\d{8}|\\\\d{9})$\",\"icon\":\"flag/rb.jpg\",\"example\":\"817012345678\",\"enabled\":1},{\"country_code\":\"001\",\"chinese_name\":\"美国\",\"global_name\":\"USA\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"44\",\"chinese_name\":\"英国\",\"global_name\":\"English\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"61\",\"chinese_name\":\"澳大利亚\",\"global_name\":\"Australia\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"33\",\"chinese_name\":\"法国\",\"France\":\"South Korea\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"49\",\"chinese_name\":\"德国\",\"Germany\":\"South Korea\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"65\",\"chinese_name\":\"新加坡\",\"global_name\":\"Singapore\",\"short_name\":\"SG\",\"pattern\":\"^(00){0,1}(65){1}[13689]\\\\d{6,7}$\",\"icon\":\"flag/xjp.jpg\",\"example\":\"658XXXXXXX\",\"enabled\":1},{\"country_code\":\"60\",\"chinese_name\":\"马来西亚\",\"global_name\":\"Malaysia\",\"short_name\":\"MY\",\"pattern\":\"^(00){0,1}(60){1}1\\\\d{8,9}$\",\"icon\":\"flag/mlxy.jpg\",\"example\":\"60123456789\",\"enabled\":1},{\"country_code\":\"66\",\"chinese_name\":\"泰国\",\"global_name\":\"Thailand\",\"short_name\":\"TH\",\"pattern\":\"^(00){0,1}(66){1}[13456789]\\\\d{7,8}\",\"icon\":\"flag/tg.jpg\",\"example\":\"668X XXX XXXX\",\"enabled\":1},{\"country_code\":\"84\",\"chinese_name\":\"越南\",\"global_name\":\"Vietnam\",\"short_name\":\"VN\",\"pattern\":\"^(00){0,1}(84){1}[1-9]\\\\d{6,9}$\",\"icon\":\"flag/yn.jpg\",\"example\":\"84912345678\",\"enabled\":1},{\"country_code\":\"91\",\"chinese_name\":\"印度\",\"global_name\":\"India\",\"short_name\":\"IN\",\"pattern\":\"^(00){0,1}(91){1}\\\\d{6,12}$\",\"icon\":\"flag/yd.jpg\",\"example\":\"919XXXXXXXXX\",\"enabled\":1}]"
        else countryConfig
        // If fromJson yields null, this cast to a non-null array throws.
        val countrys = JsonUtils.fromJson(configJson, Array<ChimelongCountryEntity>::class.java) as Array<ChimelongCountryEntity>
        for (c in countrys) {
            if (countryCode == c.country_code) {
                return c
            }
        }
        return null
    }


    /**
     * The only place fields are filled; nothing calls it again, so data must be supplied through
     * the constructor.
     */
    private fun initViews(){
        // Passing true for attachToRoot makes the layout's views children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_year_card_people, this, true)
        rlYearCardType = findViewById<RelativeLayout>(R.id.rlYearCardType)!!
        rlPhone = findViewById<RelativeLayout>(R.id.rlPhone)!!
        rlAgreeLabel = findViewById<RelativeLayout>(R.id.rlAgreeLabel)!!
        tvAgree = findViewById<TextView>(R.id.tvAgree)!!

        tvFormTitle = findViewById<TextView>(R.id.tvFormTitle)!!
        // Holder "1" gets the holder title; any other value, including null, gets the member
        // title.
        tvFormTitle.text = if(peopleInfo?.holder == "1") {
            "持卡人-信息填写"
        } else {
            "成员信息"
        }
        edtName = findViewById<EditText>(R.id.edtName)!!

        tvCardType = findViewById<TextView>(R.id.tvCardType)!!


        edtCardNumber = findViewById<EditText>(R.id.edtCardNumber)!!
        edtBirthday = findViewById<EditText>(R.id.edtBirthday)!!
        groupSex = findViewById<RadioGroup>(R.id.groupSex)!!
        tvYearCardType = findViewById<TextView>(R.id.tvYearCardType)!!
        tvPhoneArea = findViewById<TextView>(R.id.tvPhoneArea)!!
        edtPhone = findViewById<EditText>(R.id.edtPhone)!!
        imgCamera = findViewById<ImageFilterView>(R.id.imgCamera)!!
        tvPeopleType = findViewById<TextView>(R.id.tvPeopleType)!!
        tvPeopleType.text = peopleInfo?.peopleType
        // Hides the people-type row when the type is null or blank.
        if (StringUtils.isBlank(peopleInfo?.peopleType)) {
            tvPeopleTypeLine = findViewById<View>(R.id.tvPeopleType)!!
            tvPeopleTypeLine.visibility = View.GONE
            tvPeopleTypeLayout = findViewById<RelativeLayout>(R.id.tvPeopleTypeLayout)!!
            tvPeopleTypeLayout.visibility = View.GONE
        }

        // A null name leaves the field empty.
        edtName.setText(peopleInfo?.name?.toString())
        // 解析 cardTypes 拿到对应的名称
        val cardType = getCarTypes().find { it.cardCode == peopleInfo?.idCardType }
        // When idCardType is null or matches no code, the label falls back to the default ID-type
        // text.
        tvCardType.text = cardType?.cardDesc ?: "身份证"
        edtCardNumber.setText(peopleInfo?.idCard)
        edtBirthday.setText(peopleInfo?.birthday)
        // Gender "2" checks radio child 0, and any other value, including null, checks child 1.
        // The other option is hidden, so only the stored gender shows. For example, gender "1"
        // checks child 1 and hides child 0.
        val genderIndex = if(peopleInfo?.gender == "2") 0 else 1
        // Assumes groupSex has at least two RadioButton children; the index or the cast fails
        // otherwise.
        val gender = groupSex[genderIndex] as RadioButton
        gender.isChecked =true
        val digender = groupSex[1 - genderIndex] as RadioButton
        digender.visibility = View.GONE
        tvYearCardType.text = peopleInfo?.yearCardType
        if (peopleInfo?.holder == "1"){
            // A holder entry must carry a countryCode, otherwise !! throws and the view is never
            // built.
            val countryCode : String = peopleInfo?.countryCode!!
            val country = findCountryByCode(countryCode)
            // When the code is not in the list, the area code and the phone number both stay
            // empty.
            if(country != null) {
                // For example, code "86" shows as "+(86)".
                tvPhoneArea.text = "+(${country.country_code})"
                edtPhone.setText(peopleInfo?.mobile)
            }
        }else{
            // Non-holders lose card type, phone and the agreement links, so neither callback can
            // be reached for them.
            tvYearCardType.visibility = View.GONE
            rlYearCardType.visibility = View.GONE
            rlPhone.visibility = View.GONE
            rlAgreeLabel.visibility = View.GONE
        }
        // Loads the face photo with the image view's own context; a null URL is passed to the
        // loader as is.
        imgCamera.context.run {
            val faceImageUrl = peopleInfo?.faceImageUrl
            GlideImageLoader.loadScaled(this, faceImageUrl, imgCamera)
        }



        // Links are drawn in the first color and the leading plain text in the second.
        val green: Int = ContextCompat.getColor(context, R.color.color_7809FF)
        val gray: Int = ContextCompat.getColor(context, R.color.color_2C2C2C)


        // Without a movement method the ClickableSpans below would be drawn but would not receive
        // taps.
        tvAgree.movementMethod = LinkMovementMethod.getInstance()
        tvAgree.text = SpanBuilder()
            .appendStyled("查看", RelativeSizeSpan(1f), NoUnderlineSpan(gray))
            .appendStyled("《星河年卡购买使用须知》", RelativeSizeSpan(1f), object : ClickableSpan() {

                override fun onClick(widget: View) {
                    showAgreeDialog()
                }

                // Not calling super skips ClickableSpan's default link color and underline, so the
                // link shows only in the given color.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = green
                }
            })
            .appendStyled("\n")
            .appendStyled("《星河会员须知》", RelativeSizeSpan(1f), object : ClickableSpan() {

                override fun onClick(widget: View) {
                    showVipNotice()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = green
                }
            })
            .builder

        // Makes the highlight that LinkMovementMethod draws behind a pressed link invisible.
        tvAgree.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)

    }

    /**
     * Opens the dialog even when no text is available, and passes an empty callback to it.
     */
    private fun showAgreeDialog() {
        val info = onAgreementInfoAction?.invoke()
        val agree: String? = info?.configValue
        val dialog = AgreementDialog(context, agreementText = agree) {}
        dialog.show()
    }

    private fun showVipNotice() {
        val info = onVipNoticeAction?.invoke()
        info?.let {
            val context = context
            // configValue is parsed as HTML before it is shown in the dialog.
            val htmlText = StringUtils.fromHtml(info.configValue)
            val dialog = NoticeDialog(
                context,
                message = htmlText,
                title = "星河欢享家须知"
            )
            dialog.show()
        }
    }
    /**
     * A ClickableSpan that draws in the given color with no underline and ignores taps; it styles
     * the plain lead-in text.
     */
    class NoUnderlineSpan(private val color: Int) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = color
        }

        override fun onClick(widget: View) {
            // 不需要处理点击事件
        }
    }

    companion object
}

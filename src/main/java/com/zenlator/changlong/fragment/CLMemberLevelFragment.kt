/*
 * Shows one membership card page for a single level, styled for that level and marked against the
 * customer's actual tier. newInstance packs the page's level and the customer detail into the
 * arguments. initData reads them back in loadMemberData, fills in an empty tier when none was
 * sent, builds a ClMemberLevelEntity from the stored user and the detail, and passes it to
 * bindCard. bindCard applies the colours and images of the page's level, then compares that level
 * with the tier from getMemberLevelType to choose the current, reached or not-reached labels. Taps
 * on the QR code, hint, name, arrow icon and growth value open dialogs or other screens, most
 * after an analytics event.
 */
package com.zenlator.changlong.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Placeholder
import app.res.ColorRes
import app.res.Dimens
import app.res.DrawableIds
import app.res.DrawableIds2
import app.res.ResourceLayouts
import app.res.ResourceStrings
import app.res.ResourceStyles
import app.res.ViewIds
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.LoginActivity
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog
import com.zenlator.changlong.activity.dialog.MemberDynamicCodeDialog
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.entity.ClMemberLevelEntity
import com.zenlator.changlong.entity.my.CLMemberLevelType
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.LinkRouter
import com.jalsavan.analytics.util.HParams

/**
 * Every view is held in a lateinit field, so initViews must have run before initListeners, onClick
 * or loadMemberData touch them; reading an unset lateinit field throws
 * UninitializedPropertyAccessException.
 */
class CLMemberLevelFragment : BaseFragmentX() {

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var jumpSignIv: ImageView
    private lateinit var avatarIv: ImageView
    private lateinit var nameTv: TextView
    private lateinit var validityTv: TextView
    private lateinit var cardIdentityIv: ImageView
    private lateinit var memberLevelTextIv: ImageView
    private lateinit var vipMemberLevelTextIv: ImageView
    private lateinit var qrCodeIv: ImageView
    private lateinit var qrCodePlaceholder: Placeholder
    private lateinit var growthValueTv: TextView
    private lateinit var integralHintTv: TextView
    private lateinit var levelTextIv: ImageView
    private lateinit var exceedCurrentLevelGroup: Group
    private lateinit var generalMemberGroup: Group
    private lateinit var classicLevelTv: TextView
    private lateinit var classicMemberLevelText: ImageView
    private lateinit var vipCurrentLevelTv:TextView

    /**
     * Level this page draws, read from the "type" argument. It stays 0 until loadMemberData runs,
     * and a value that matches no CLMemberLevelType branch in bindCard leaves the card styled as
     * the layout defines it.
     */
    private var memberLevel: Int = 0
    /**
     * Customer detail whose memberTier.code gives the user's real tier; loadMemberData makes sure
     * memberTier is non-null before anything reads it.
     */
    private lateinit var memberInfo: ChimelongCustomerDetailEntity
    /**
     * First ChimelongUserEntity in the local database; supplies the avatar, name and needFillInfo
     * flag shown on the card.
     */
    private lateinit var user:ChimelongUserEntity

    companion object {
        /**
         * Only path shown that sets the fragment's arguments. loadMemberData needs both keys: a
         * missing "type" reads back as 0, while missing arguments or a missing "data" make the
         * cast to a non-null type throw.
         */
        fun newInstance(type: Int, data: ChimelongCustomerDetailEntity): CLMemberLevelFragment {
            val fragment = CLMemberLevelFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return ResourceLayouts.cl_fragment_member_level
    }

    /**
     * requireViewById throws if any of these ids is absent from cl_fragment_member_level, so the
     * layout and this list must change together.
     */
    override fun initViews() {
        rootLayout = rootView.requireViewById<ConstraintLayout>(ViewIds.cly_root)
        nameTv = rootView.requireViewById<TextView>(ViewIds.tv_name)
        jumpSignIv = rootView.requireViewById<ImageView>(ViewIds.iv_jump_sign)
        avatarIv = rootView.requireViewById<ImageView>(ViewIds.iv_avatar)
        validityTv = rootView.requireViewById<TextView>(ViewIds.tv_validity)
        cardIdentityIv = rootView.requireViewById<ImageView>(ViewIds.iv_card_identity)
        memberLevelTextIv = rootView.requireViewById<ImageView>(ViewIds.iv_member_level_text)
        vipMemberLevelTextIv = rootView.requireViewById<ImageView>(ViewIds.iv_vip_member_level_text)
        qrCodeIv = rootView.requireViewById<ImageView>(ViewIds.iv_qr_code)
        qrCodePlaceholder = rootView.requireViewById<Placeholder>(ViewIds.placeholder_qr_code)
        growthValueTv = rootView.requireViewById<TextView>(ViewIds.tv_growth_value)
        integralHintTv = rootView.requireViewById<TextView>(ViewIds.tv_integral_hint)
        levelTextIv = rootView.requireViewById<ImageView>(ViewIds.iv_level_text)
        exceedCurrentLevelGroup = rootView.requireViewById<Group>(ViewIds.group_exceed_current_level)
        classicLevelTv = rootView.requireViewById<TextView>(ViewIds.tv_classic_level)
        classicMemberLevelText = rootView.requireViewById<ImageView>(ViewIds.iv_classic_member_level_text)
        generalMemberGroup = rootView.requireViewById<Group>(ViewIds.group_general_member)
        vipCurrentLevelTv = rootView.requireViewById<TextView>(ViewIds.tv_vip_current_level)
    }

    /**
     * All five views report to this fragment's onClick, which tells them apart by view id.
     */
    override fun initListeners() {
        qrCodeIv.setOnClickListener(this)
        integralHintTv.setOnClickListener(this)
        nameTv.setOnClickListener(this)
        jumpSignIv.setOnClickListener(this)
        growthValueTv.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The analytics event is sent before the dialog opens, so it is recorded even if the
            // dialog fails to show.
            ViewIds.iv_qr_code -> {
                val hParams = HParams()
                hParams.setParams("mini_app_mine_qr_code_page", "会员权益页")
                AnalyticsHelper.onActionWithParams(
                    activity,
                    "app_mine_member_qr_code_click",
                    hParams
                )

                showQrCodeDialog()
            }
            ViewIds.tv_integral_hint -> {
                val hParams = HParams()
                hParams.setParams("mini_app_mine_tips_page", "会员权益页")
                hParams.setParams("mini_app_mine_tips_content","完善388")
                AnalyticsHelper.onActionWithParams(
                    activity,
                    "app_mine_tips_click",
                    hParams
                )

                showIntegralHintDialog()
            }
            // Name and arrow share one target: the login screen when there is no local user,
            // otherwise the personal info page.
            ViewIds.tv_name, ViewIds.iv_jump_sign -> {
                if (!ChimelongApp.hasLocalUser) {
                    val intent = Intent()
                    intent.setClass(activity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    LinkRouter.openPersonalInfo(activity)
                }
            }
            ViewIds.tv_growth_value -> {
                AnalyticsHelper.onAction(activity, "app_mine_member_growth_click")
                val params = HashMap<String,String>()
                params.put("copyrightCode","CLRT0000000101")
                LinkRouter.openCopyright(activity,params)
            }
        }
    }

    /**
     * Runs in three steps: fixed card margins, level styling chosen by memberLevel, then text and
     * labels that depend on how memberLevel compares with the user's real tier. Because the
     * styling follows the page's level and not the user's tier, each page looks like its own card
     * whatever the user holds.
     */
    private fun bindCard(cardEntity: ClMemberLevelEntity) {
        // Margins are converted from dimension resources to pixels: 5dp left and right, 21dp top,
        // 0 bottom. Assigning layoutParams back to the view is what makes the new margins take
        // effect.
        val params = cardIdentityIv.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            resources.getDimensionPixelSize(Dimens.dp_5),
            resources.getDimensionPixelSize(Dimens.dp_21),
            resources.getDimensionPixelSize(Dimens.dp_5), 0
        )
        cardIdentityIv.layoutParams = params

        when (memberLevel) {
            // The classic branch hides levelTextIv and shows classicLevelTv, but leaves
            // generalMemberGroup and vipMemberLevelTextIv as the layout sets them.
            CLMemberLevelType.CLASSIC_CARD.type -> {
                levelTextIv.visibility = View.GONE
                classicLevelTv.visibility = View.VISIBLE
                nameTv.setTextColor(resources.getColor(ColorRes.color_0073FF))
                validityTv.setTextColor(resources.getColor(ColorRes.color_0073FF))
                cardIdentityIv.setImageResource(DrawableIds.classic_card_identity)
                memberLevelTextIv.setImageResource(DrawableIds.cl_classic_level_text)
                qrCodeIv.setImageResource(DrawableIds.classic_card_qr_code)
                setGrowthIcon(DrawableIds.ic_classic_solid_circle)
                growthValueTv.setTextColor(resources.getColor(ColorRes.color_0073FF))
                jumpSignIv.setImageResource(DrawableIds.ic_classic_jump_sign)
            }
            // Silver is the only VIP branch that also sets levelTextIv visible; gold, platinum and
            // diamond only change its image.
            CLMemberLevelType.SILVER_CARD.type -> {
                classicLevelTv.visibility = View.GONE
                generalMemberGroup.visibility = View.VISIBLE
                vipMemberLevelTextIv.visibility = View.VISIBLE
                levelTextIv.visibility = View.VISIBLE
                levelTextIv.setImageResource(DrawableIds.cl_silver_text)

                vipCurrentLevelTv.setTextColor(resources.getColor(ColorRes.color_3E3A39))
                nameTv.setTextColor(resources.getColor(ColorRes.color_3E3A39))
                validityTv.setTextColor(resources.getColor(ColorRes.color_3E3A39))
                cardIdentityIv.setImageResource(DrawableIds.silver_card_identity)
                memberLevelTextIv.setImageResource(DrawableIds.cl_silver_level_text)
                vipMemberLevelTextIv.setImageResource(DrawableIds.cl_silver_level_text)
                qrCodeIv.setImageResource(DrawableIds.ic_silver_card_qr_code)
                setGrowthIcon(DrawableIds.ic_silver_solid_circle)
                growthValueTv.setTextColor(resources.getColor(ColorRes.color_3E3A39))
                jumpSignIv.setImageResource(DrawableIds.ic_silver_jump_sign)
            }
            CLMemberLevelType.GOLD_CARD.type -> {
                classicLevelTv.visibility = View.GONE
                generalMemberGroup.visibility = View.VISIBLE
                vipMemberLevelTextIv.visibility = View.VISIBLE
                levelTextIv.setImageResource(DrawableIds.cl_gold_text)

                vipCurrentLevelTv.setTextColor(resources.getColor(ColorRes.color_755425))
                nameTv.setTextColor(resources.getColor(ColorRes.color_755425))
                validityTv.setTextColor(resources.getColor(ColorRes.color_755425))
                cardIdentityIv.setImageResource(DrawableIds.gold_card_identity)
                memberLevelTextIv.setImageResource(DrawableIds.cl_gold_level_text)
                vipMemberLevelTextIv.setImageResource(DrawableIds.cl_gold_level_text)
                qrCodeIv.setImageResource(DrawableIds.ic_gold_card_qr_code)
                setGrowthIcon(DrawableIds.ic_gold_solid_circle)
                growthValueTv.setTextColor(resources.getColor(ColorRes.color_755425))
                jumpSignIv.setImageResource(DrawableIds.ic_gold_jump_sign)
            }
            CLMemberLevelType.PLATINUM_CARD.type -> {
                classicLevelTv.visibility = View.GONE
                generalMemberGroup.visibility = View.VISIBLE
                vipMemberLevelTextIv.visibility = View.VISIBLE
                levelTextIv.setImageResource(DrawableIds.cl_platinum_text)

                vipCurrentLevelTv.setTextColor(resources.getColor(ColorRes.color_EE2EE))
                nameTv.setTextColor(resources.getColor(ColorRes.color_EE2EE))
                validityTv.setTextColor(resources.getColor(ColorRes.color_EE2EE))
                cardIdentityIv.setImageResource(DrawableIds.platinum_card_identity)
                memberLevelTextIv.setImageResource(DrawableIds.cl_platinum_level_text)
                vipMemberLevelTextIv.setImageResource(DrawableIds.cl_platinum_level_text)
                qrCodeIv.setImageResource(DrawableIds.ic_platinum_card_qr_code)
                setGrowthIcon(DrawableIds.ic_platinum_solid_circle)
                growthValueTv.setTextColor(resources.getColor(ColorRes.color_EE2EE))
                jumpSignIv.setImageResource(DrawableIds.ic_platinum_jump_sign)
            }
            CLMemberLevelType.DIAMOND_CARD.type -> {
                classicLevelTv.visibility = View.GONE
                generalMemberGroup.visibility = View.VISIBLE
                vipMemberLevelTextIv.visibility = View.VISIBLE
                levelTextIv.setImageResource(DrawableIds.cl_diamond_text)

                vipCurrentLevelTv.setTextColor(resources.getColor(ColorRes.color_DAC9AD))
                nameTv.setTextColor(resources.getColor(ColorRes.color_DAC9AD))
                validityTv.setTextColor(resources.getColor(ColorRes.color_DAC9AD))
                cardIdentityIv.setImageResource(DrawableIds.diamond_card_identity)
                memberLevelTextIv.setImageResource(DrawableIds.cl_diamond_level_text)
                vipMemberLevelTextIv.setImageResource(DrawableIds.cl_diamond_level_text)
                qrCodeIv.setImageResource(DrawableIds.ic_diamond_card_qr_code)
                setGrowthIcon(DrawableIds.ic_diamond_solid_circle)
                growthValueTv.setTextColor(resources.getColor(ColorRes.color_DAC9AD))
                jumpSignIv.setImageResource(DrawableIds.ic_diamond_jump_sign)
            }
        }

        // The default head image serves as both the loading placeholder and the error image, so a
        // missing or failing avatar URL still shows a head.
        GlideImageLoader.loadWithPlaceholders(
            activity,
            cardEntity.avatar,
            avatarIv,
            DrawableIds2.icon_head_def_img,
            DrawableIds2.icon_head_def_img
        )

        nameTv.text = cardEntity.name
        validityTv.text = getString(ResourceStrings.str_validity, cardEntity.validity)
        integralHintTv.text = cardEntity.integralHint
        // Example: memberTier.code "GLD" maps to GOLD_CARD, so on the gold page this branch runs:
        // vipCurrentLevelTv gets str_current_level, the exceed group shows, and the VIP level text
        // hides. With code "" the classic page matches instead and shows classicLevelTv.
        if (memberLevel == getMemberLevelType().type) {
            if (CLMemberLevelType.CLASSIC_CARD.type == getMemberLevelType().type) {
                classicLevelTv.visibility = View.VISIBLE
            } else {
                vipCurrentLevelTv.text = getString(ResourceStrings.str_current_level)
            }
            exceedCurrentLevelGroup.visibility = View.VISIBLE
            vipMemberLevelTextIv.visibility = View.GONE
        } else {
            // This uses the numeric order of CLMemberLevelType.type: a page whose type is greater
            // than the user's tier type gets str_not_each, and a smaller one gets str_achieved.
            // Both cases hide the exceed group.
            if (memberLevel > getMemberLevelType().type) {
                classicLevelTv.text = getString(ResourceStrings.str_not_each)
                vipCurrentLevelTv.text = getString(ResourceStrings.str_not_each)
                exceedCurrentLevelGroup.visibility = View.GONE
            } else {
                classicLevelTv.text = getString(ResourceStrings.str_achieved)
                vipCurrentLevelTv.text = getString(ResourceStrings.str_achieved)
                exceedCurrentLevelGroup.visibility = View.GONE

                // Only the classic page shows classicMemberLevelText, and only when the user's
                // tier type is above it.
                if (CLMemberLevelType.CLASSIC_CARD.type == memberLevel) {
                    classicMemberLevelText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The match is exact, so a lowercase code such as "gld", an unknown code, or the "" set by
     * loadMemberData for a missing tier all fall to CLASSIC_CARD.
     */
    private fun getMemberLevelType() : CLMemberLevelType{
        return when(memberInfo.memberTier.code){
            "SLV"->CLMemberLevelType.SILVER_CARD
            "GLD"->CLMemberLevelType.GOLD_CARD
            "PLTN"->CLMemberLevelType.PLATINUM_CARD
            "DIA"->CLMemberLevelType.DIAMOND_CARD
            else->CLMemberLevelType.CLASSIC_CARD
        }
    }

    override fun initData() {
        loadMemberData()
    }

    /**
     * The order of steps matters: memberLevel and memberInfo must be set, and memberTier filled
     * in, before bindCard, which reads all three.
     */
    private fun loadMemberData() {
        user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
        // The hint is made visible only when needFillInfo is 1; otherwise it keeps the visibility
        // set in the layout.
        if (user.needFillInfo==1){
            integralHintTv.visibility = View.VISIBLE
        }

        memberLevel = arguments?.getInt("type") ?: 0
        memberInfo = arguments?.getSerializable("data") as ChimelongCustomerDetailEntity
        // Puts an empty tier in place of a missing one, so that effectiveDate and
        // getMemberLevelType's code lookup never read through a null memberTier.
        if (memberInfo.memberTier == null) {
            memberInfo.memberTier = ChimelongCustomerDetailEntity.MemberTierDTO()
            memberInfo.memberTier.code = ""
        }
        growthValueTv.visibility = View.VISIBLE
        growthValueTv.text = getString(ResourceStrings.str_growth_value,memberInfo.growthValue.toString())

        // A present effectiveDate is parsed and reformatted as yyyy-MM-dd; a null date gives "",
        // so str_validity is shown with an empty value.
        val validity = if (memberInfo.memberTier.effectiveDate != null) DateUtils.formatDate(
            DateUtils.parseDate(memberInfo.memberTier.effectiveDate),
            "yyyy-MM-dd"
        ) else ""
        // Of these values, bindCard reads only avatar, name, validity and integralHint.
        val entity = ClMemberLevelEntity(
            user.avatarUrl,user.name,validity, user.needFillInfo==1,getString(ResourceStrings.str_perfect_info_benefit),
            memberInfo.memberTier.code,memberInfo.growthValue.toString(),"10"
        )

        bindCard(entity)
    }

    /**
     * setCompoundDrawables draws a drawable within its own bounds, so the bounds are set to the
     * drawable's minimum size first; without them the icon would not appear.
     */
    private fun setGrowthIcon(icon: Int) {
        val drawable = resources.getDrawable(icon)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        growthValueTv.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * The dialog receives two callbacks: the first opens the ID-card bottom notice, the second the
     * gift-credited dialog. When each one fires is decided inside ImproveInfoDialog.
     */
    private fun showIntegralHintDialog() {
        ImproveInfoDialog(activity,{showPerfectInfoDialog()},{showTipsDialog()}).show()
    }

    private fun showPerfectInfoDialog() {
        BottomNoticeDialog.buildIdCardNotice(activity).show()
    }

    private fun showTipsDialog() {
        GiftCreditedDialog(activity).show()
    }

    /**
     * Shown with the chimelongDialog style.
     */
    private fun showQrCodeDialog(){
        MemberDynamicCodeDialog(activity,ResourceStyles.chimelongDialog).show()
    }
}

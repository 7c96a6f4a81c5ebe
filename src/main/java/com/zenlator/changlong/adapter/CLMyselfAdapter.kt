/*
 * Renders a profile page as a multi-type RecyclerView list: a login prompt, a member card, a menu
 * of five shortcuts, an image banner, a points row, section titles, product rows and task rows.
 * The init block maps each view type to its layout, and convert sends each row to the bind method
 * for its type, which casts the item to the matching entity class. Taps log an analytics event and
 * then either call the optional MyselfActionListener or open a dialog, which needs mContext to be
 * an Activity. bindBanner stores the banner entity and view, which adjustBannerRatio and
 * getConvenientBanner then read. Several bind methods also read the first ChimelongUserEntity from
 * the local database and the ChimelongApp.hasLocalUser flag.
 */
package com.zenlator.changlong.adapter

import io.reactivex.rxjava3.functions.Action
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.res.ColorRes
import app.res.Dimens
import app.res.DrawableIds
import app.res.DrawableIds2
import app.res.ResourceLayouts
import app.res.ResourceStrings
import app.res.ResourceStyles
import app.res.ViewIds
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog
import com.zenlator.changlong.activity.dialog.MemberDynamicCodeDialog
import com.zenlator.changlong.activity.dialog.PersonInfoDialog
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.CLMyselfBannerEntity
import com.zenlator.changlong.entity.CLMyselfFunctionEntity
import com.zenlator.changlong.entity.CLMyselfItemEntity
import com.zenlator.changlong.entity.CLMyselfListTitleEntity
import com.zenlator.changlong.entity.CLMyselfListViewEntity
import com.zenlator.changlong.entity.CLMyselfMemberEntity
import com.zenlator.changlong.entity.CLMyselfPointsEntity
import com.zenlator.changlong.entity.CLMyselfTaskListViewEntity
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.BannerCropImageHolderView
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.StringUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.RoundedCornerTreatment
import com.jalsavan.analytics.util.HParams
import java.util.HashMap

/**
 * Each item's view type must be one of the types registered in init, and its runtime class must
 * match what that type's bind method casts to, or the cast throws ClassCastException. When
 * listener is null, the listener calls are skipped, but analytics events and dialogs still run.
 */
class CLMyselfAdapter(data: MutableList<CLMyselfItemEntity>, private val listener: MyselfActionListener?) :
    BaseMultiItemQuickAdapter<CLMyselfItemEntity, BaseViewHolder>(data) {
    /**
     * Banner item from the most recent bindBanner call. It is stored before the empty-list check,
     * so it can hold an entity whose banner view was never set up.
     */
    private var bannerEntity: CLMyselfBannerEntity? = null
    /**
     * Banner view from the last non-empty banner bind. It stays null until one happens, and an
     * empty banner item leaves the previous value in place.
     */
    private var convenientBanner: ConvenientBanner<String>? = null
    /**
     * One listener, created once in init, that every banner binding reuses. It receives the index
     * of the tapped page.
     */
    private var bannerItemClickListener: com.bigkoo.convenientbanner.listener.OnItemClickListener? = null


    /**
     * helper is null-checked by the safe call on itemViewType, so the !! below cannot fail. Types
     * 5 and 8 share one layout and one binder. Type 7, the empty-list layout, falls to else and is
     * shown exactly as inflated, with no binding.
     */
    override fun convert(helper: BaseViewHolder?, item: CLMyselfItemEntity?) {
        when (helper?.itemViewType) {
            0 -> bindLoginPrompt(helper!!)
            1 -> bindMember(helper!!, item)
            2 -> bindFunction(helper!!, item)
            3 -> bindBanner(helper!!, item)
            4 -> bindPoints(helper!!, item)
            5, 8 -> bindListTitle(
                helper!!,
                item
            )

            6 -> bindListView(helper!!, item)
            9 -> bindTaskListView(helper!!, item)
            else -> {}
        }
    }


    /**
     * Each type number here must match the branch for it in convert. A type that is not registered
     * has no layout to inflate.
     */
    init {
        addItemType(0, ResourceLayouts.item_cl_myself_not_login)
        addItemType(1, ResourceLayouts.item_cl_myself_member)
        addItemType(2, ResourceLayouts.item_cl_myself_function)
        addItemType(3, ResourceLayouts.item_cl_myself_banner)
        addItemType(4, ResourceLayouts.item_cl_myself_points)
        addItemType(5, ResourceLayouts.item_cl_myself_list_title)
        addItemType(6, ResourceLayouts.item_cl_myself_list_view)
        addItemType(
            7,
            ResourceLayouts.item_cl_myself_empty_list_view
        )
        addItemType(8, ResourceLayouts.item_cl_myself_list_title)
        addItemType(9, ResourceLayouts.item_cl_myself_task_list_view)

        // Logs the banner click event first, then passes the page index on to the listener.
        bannerItemClickListener = com.bigkoo.convenientbanner.listener.OnItemClickListener { index ->
            AnalyticsHelper.onAction(mContext, "app_mine_banner_click")
            listener?.onBannerClick(index)
        }
    }

    /**
     * Builds the banner pages from swiperList. It then sizes the banner so that the image with the
     * smallest width-to-height ratio, the tallest one relative to its width, sets the aspect
     * ratio. For example, images of 750x300 (2.5) and 750x375 (2.0) select index 1, and the banner
     * gets ratio 2.0.
     */
    private fun bindBanner(holder: BaseViewHolder, item: CLMyselfItemEntity?) {
        val bannerEntity = item as CLMyselfBannerEntity
        this.bannerEntity = bannerEntity
        // With no images, the method returns before the view is touched, so the banner keeps
        // whatever state the layout or an earlier binding left it in.
        if (bannerEntity.swiperList.isEmpty()) {
            return
        }
        val imagePaths: MutableList<String?> = ArrayList()
        var index = 0
        var rate = 0f
        // Pick the banner image with the smallest width/height ratio
        for (i in this.bannerEntity!!.swiperList.indices) {
            val swiper = this.bannerEntity!!.swiperList[i]
            imagePaths.add(swiper.imageUrl)
            // rate == 0f marks the first iteration, so the first image always seeds the minimum,
            // and later images replace it only when their ratio is strictly smaller.
            if (rate == 0f || rate > swiper.originImageWidth.toFloat() / swiper.originImageHeight) {
                rate = swiper.originImageWidth.toFloat() / swiper.originImageHeight
                index = i
            }
        }
        // The view is saved in the field so that adjustBannerRatio and getConvenientBanner can
        // reach it after this method returns.
        convenientBanner = holder.getView(ViewIds.convenient_banner)
        convenientBanner!!.visibility = View.VISIBLE
        convenientBanner!!.setPointViewVisible(false)
        convenientBanner!!.setPages(
            CBViewHolderCreator<BannerCropImageHolderView> {
                // Each page gets a new holder view, which shows its image with CENTER_INSIDE
                // scaling.
                BannerCropImageHolderView(mContext, ImageView.ScaleType.CENTER_INSIDE)
            },
            imagePaths
        ).setOnItemClickListener(
            bannerItemClickListener
        )
        // This must come after convenientBanner and bannerEntity are both assigned, because
        // adjustBannerRatio dereferences both with !!.
        adjustBannerRatio(index)
        convenientBanner!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Resets the banner's isTouch flag every time a page becomes selected. The other
                // two callbacks do nothing.
                convenientBanner!!.isTouch = false
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Draws the rounded, shadowed card behind the five shortcut entries and fills their icons and
     * labels from iconList by position. It then wires each shortcut's tap to log the same menu
     * event before acting.
     */
    private fun bindFunction(holder: BaseViewHolder, item: CLMyselfItemEntity?) {
        val entity: CLMyselfFunctionEntity = item as CLMyselfFunctionEntity
        // All four corners are rounded to the dp_10 dimension.
        val materialShapeDrawable: MaterialShapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(mContext.getResources().getDimensionPixelSize(Dimens.dp_10).toFloat()).build()
        )

        materialShapeDrawable.setPaintStyle(Paint.Style.FILL)
        // Mode 2 is MaterialShapeDrawable's always-on compatibility shadow, so the shadow is drawn
        // by the drawable itself on every API level.
        materialShapeDrawable.setShadowCompatibilityMode(2)

        materialShapeDrawable.initializeElevationOverlay(mContext)

        materialShapeDrawable.setFillColor(ColorStateList.valueOf(mContext.getResources().getColor(ColorRes.white)))
        materialShapeDrawable.setShadowColor(mContext.getResources().getColor(ColorRes.color_D2D2D2))
        materialShapeDrawable.setShadowRadius(mContext.getResources().getDimensionPixelSize(Dimens.dp_10))
        materialShapeDrawable.setElevation(mContext.getResources().getDimension(Dimens.dp_4))

        holder.getView<ConstraintLayout>(ViewIds.cly_root).setBackground(materialShapeDrawable)


        // Three outcomes for the badge: signed in with a positive count shows the number; signed
        // in with zero or less removes the badge from layout (GONE); signed out only hides it
        // (INVISIBLE), so it still takes up space.
        if (ChimelongApp.hasLocalUser) {
            if (entity.discount > 0) {
                holder.setVisible(ViewIds.tv_discount_coupon_num, true)
                holder.setText(ViewIds.tv_discount_coupon_num, entity.discount.toString())
            } else {
                holder.setGone(ViewIds.tv_discount_coupon_num, false)
            }
        } else {
            holder.setVisible(ViewIds.tv_discount_coupon_num, false)
        }
        val entities = entity.iconList
        // Icons are filled only when at least five entries exist. Entries past the fifth are
        // ignored, and with fewer than five the slots keep what the layout or an earlier bind put
        // there.
        if (!entities.isEmpty() && entities.size >= 5) {
            // The order of both lists must stay in step with iconList: entry i goes to image slot
            // i and text slot i.
            val imageIds: List<Int> = listOf(
                ViewIds.iv_member_rights,
                ViewIds.iv_discount_coupon,
                ViewIds.iv_annal_card,
                ViewIds.iv_member_details,
                ViewIds.iv_common_problem
            )
            val textIds: List<Int> = listOf(
                ViewIds.tv_member_rights,
                ViewIds.tv_discount_coupon,
                ViewIds.tv_annal_card,
                ViewIds.tv_member_details,
                ViewIds.tv_common_problem
            )
            for (i in imageIds.indices) {
                GlideImageLoader.loadScaled(
                    mContext,
                    entities.get(i).image,
                    holder.getView<ImageView>(imageIds.get(i))
                )
                holder.getView<AppCompatTextView>(textIds.get(i)).text = entities.get(i).name
            }
        }
        holder.getView<Layer>(ViewIds.layer_member_rights).setOnClickListener { view: View? ->
            AnalyticsHelper.onAction(
                mContext,
                "app_mine_mid_menu_bar_click"
            )
            listener?.onMemberRights()
        }
        holder.getView<Layer>(ViewIds.layer_discount_coupon).setOnClickListener { view: View? ->
            AnalyticsHelper.onAction(
                mContext,
                "app_mine_mid_menu_bar_click"
            )
            // A signed-out user is sent to log in with true, and the coupon action is not reached.
            if (!ChimelongApp.hasLocalUser) {
                listener?.onLoginRequired(true)
                return@setOnClickListener
            }
            listener?.onCouponClick()
        }
        holder.getView<Layer>(ViewIds.layer_annal_card).setOnClickListener { view: View? ->
            AnalyticsHelper.onAction(
                mContext,
                "app_mine_mid_menu_bar_click"
            )
            // This shortcut asks for login with false, unlike the coupon shortcut.
            if (!ChimelongApp.hasLocalUser) {
                listener?.onLoginRequired(false)
                return@setOnClickListener
            }
            // Reads the stored user each time the shortcut is tapped, so needFillInfo reflects the
            // database at tap time, not at bind time.
            val user: ChimelongUserEntity = DBUtilsHelper.getEntityFirst<ChimelongUserEntity>(
                ChimelongUserEntity::class.java
            )
            // When needFillInfo is 1, the personal-info dialog opens instead, and onCardClick is
            // reached only through that dialog's second action.
            if (user.needFillInfo == 1) {
                showFillInfoDialog()
            } else {
                listener?.onCardClick()
            }
        }
        holder.getView<Layer>(ViewIds.layer_member_details).setOnClickListener { view: View? ->
            AnalyticsHelper.onAction(
                mContext,
                "app_mine_mid_menu_bar_click"
            )
            // Menu code 5 is sent here; the points row sends 0.
            listener?.onMenuClick(5)
        }
        holder.getView<Layer>(ViewIds.layer_common_problem).setOnClickListener { view: View? ->
            AnalyticsHelper.onAction(
                mContext,
                "app_mine_mid_menu_bar_click"
            )
            listener?.onProblemClick()
        }
    }

    /**
     * Serves both type 5 and type 8 rows, which share one layout.
     */
    private fun bindListTitle(holder: BaseViewHolder, item: CLMyselfItemEntity?) {
        val entity: CLMyselfListTitleEntity = item as CLMyselfListTitleEntity
        holder.setText(ViewIds.tv_title, entity.titleStr)
        holder.setText(ViewIds.tv_content, entity.contentStr)
    }

    /**
     * Binds a product row: cover image, price in points or currency, company plus product name,
     * and which of the exchange label or the badge image is shown.
     */
    private fun bindListView(holder: BaseViewHolder, item: CLMyselfItemEntity?) {
        val entity: CLMyselfListViewEntity = item as CLMyselfListViewEntity
        // A null cover becomes an empty path, so the loader gets a non-null string and the
        // placeholder drawables can show.
        GlideImageLoader.loadWithPlaceholders(
            mContext,
            if (entity.cover != null) entity.cover else "",
            holder.getView<ImageView>(ViewIds.iv_cover),
            DrawableIds.loading_default,
            DrawableIds.loading_error_default
        )
        // A points-only product shows the point count with its suffix and removes tv_points from
        // layout. Other products show a currency price and keep tv_points visible.
        if (entity.onlyPoint) {
            holder.setText(ViewIds.tv_points_price, entity.pointNum.toString())
            holder.setText(ViewIds.tv_points_suffix, "积分")
            holder.setGone(ViewIds.tv_points, false)
            holder.setVisible(ViewIds.tv_points_suffix, true)
        } else {
            // A null price leaves just the currency sign. The span covers only index 0 to 1, the
            // sign, shrinking it to 12sp; for example, with a price of "99" only the sign of the
            // "99" text is smaller.
            val pricePoint: SpannableString = SpannableString("￥" + (entity.pointsAndPrice ?: ""))
            pricePoint.setSpan(
                AbsoluteSizeSpan(ScreenUtil.spToPx(mContext, 12f)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.setText(ViewIds.tv_points_price, pricePoint)
            holder.setVisible(ViewIds.tv_points, true)
            holder.setVisible(ViewIds.tv_points_suffix, true)
        }

        val nameBuilder: StringBuilder = StringBuilder()
        // Null parts become empty strings, but the space is always appended, so two null names
        // give a single space.
        nameBuilder.append(entity.companyName ?: "").append(" ")
            .append((if (entity.productName != null) entity.productName else ""))
        val name = nameBuilder.toString()
        holder.setText(ViewIds.tv_name, name)
        // Three exclusive cases: value products show the exchange label; other products show the
        // badge when badgeUrl is not blank; otherwise both are removed from layout.
        if (entity.valueProduct) {
            holder.setGone(ViewIds.tv_points_exchange, true)
            holder.setGone(ViewIds.iv_badge, false)
        } else {
            if (StringUtils.isNotBlank(entity.badgeUrl)) {
                holder.setGone(ViewIds.tv_points_exchange, false)
                holder.setGone(ViewIds.iv_badge, true)
                GlideImageLoader.loadScaled(
                    mContext,
                    entity.badgeUrl,
                    holder.getView<ImageView>(ViewIds.iv_badge)
                )
            } else {
                holder.setGone(ViewIds.tv_points_exchange, false)
                holder.setGone(ViewIds.iv_badge, false)
            }
        }
        // These are set on every bind, so a recycled view never keeps a different state from
        // another row.
        val textView = holder.getView<TextView>(ViewIds.tv_exchange_state)
        textView.setSelected(true)
        textView.setEnabled(true)
        textView.text = mContext.getString(ResourceStrings.str_exchange)
    }

    /**
     * Binds the member card. The membership level code picks the colours and images, the stored
     * user supplies the growth value, and the hint line, avatar, QR code and growth value each get
     * their own tap action.
     */
    private fun bindMember(holder: BaseViewHolder, item: CLMyselfItemEntity?) {
        val entity: CLMyselfMemberEntity = item as CLMyselfMemberEntity
        val imageView: ImageView = holder.getView<ImageView>(ViewIds.iv_card_identity)
        // The card image's margins are set in code to dp_20 left and right and dp_16 top, with no
        // bottom margin, overriding the layout's values.
        val constraintLayout_LayoutParams: ConstraintLayout.LayoutParams =
            imageView.getLayoutParams() as ConstraintLayout.LayoutParams
        constraintLayout_LayoutParams.setMargins(
            mContext.getResources().getDimensionPixelSize(Dimens.dp_20),
            mContext.getResources().getDimensionPixelSize(Dimens.dp_16),
            mContext.getResources().getDimensionPixelSize(Dimens.dp_20),
            0
        )
        imageView.setLayoutParams(constraintLayout_LayoutParams)

        holder.setOnClickListener(ViewIds.iv_jump_sign) { v: View? ->
            listener?.onProfileClick()
        }

        holder.setOnClickListener(ViewIds.tv_name) { v: View? ->
            listener?.onProfileClick()
        }

        // The growth value comes from the locally stored user record, not from the member entity
        // passed in.
        val userEntity: ChimelongUserEntity = DBUtilsHelper.getEntityFirst<ChimelongUserEntity>(
            ChimelongUserEntity::class.java
        )
        holder.setText(
            ViewIds.tv_growth_value,
            mContext.getString(ResourceStrings.str_growth_value, userEntity.growthValue.toString())
        )


        // Each of the five known codes sets the same group of views to its own colour and image
        // set. A null code becomes "" and, like any unknown code, matches no branch, so those
        // views keep what they last showed, which in a recycled row may belong to another level.
        when (entity.memberLevelCode ?: "") {
            "DIA" -> {
                holder.setImageResource(ViewIds.iv_level_text, DrawableIds.cl_diamond_text)
                holder.setGone(ViewIds.iv_level_text, true)
                holder.setTextColor(
                    ViewIds.tv_name,
                    mContext.getResources().getColor(ColorRes.color_DAC9AD)
                )
                holder.setTextColor(
                    ViewIds.tv_validity,
                    mContext.getResources().getColor(ColorRes.color_DAC9AD)
                )
                holder.setTextColor(
                    ViewIds.tv_growth_value,
                    mContext.getResources().getColor(ColorRes.color_DAC9AD)
                )
                holder.setBackgroundRes(
                    ViewIds.iv_member_text,
                    DrawableIds.cl_diamond_level_text
                )
                holder.setImageResource(
                    ViewIds.iv_jump_sign,
                    DrawableIds.ic_diamond_jump_sign
                )
                holder.setImageResource(
                    ViewIds.iv_card_identity,
                    DrawableIds.diamond_card_identity
                )
                holder.setImageResource(
                    ViewIds.iv_qr_code,
                    DrawableIds.ic_diamond_card_code
                )
                setGrowthValueDrawable(holder, DrawableIds.ic_diamond_solid_circle)
            }

            "GLD" -> {
                holder.setImageResource(ViewIds.iv_level_text, DrawableIds.cl_gold_text)
                holder.setGone(ViewIds.iv_level_text, true)
                holder.setTextColor(
                    ViewIds.tv_name,
                    mContext.getResources().getColor(ColorRes.color_755425)
                )
                holder.setTextColor(
                    ViewIds.tv_validity,
                    mContext.getResources().getColor(ColorRes.color_755425)
                )
                holder.setTextColor(
                    ViewIds.tv_growth_value,
                    mContext.getResources().getColor(ColorRes.color_755425)
                )
                holder.setBackgroundRes(
                    ViewIds.iv_member_text,
                    DrawableIds.cl_gold_level_text
                )
                holder.setImageResource(
                    ViewIds.iv_jump_sign,
                    DrawableIds.ic_gold_jump_sign
                )
                holder.setImageResource(
                    ViewIds.iv_card_identity,
                    DrawableIds.gold_card_identity
                )
                holder.setImageResource(
                    ViewIds.iv_qr_code,
                    DrawableIds.ic_gold_card_qr_code
                )
                setGrowthValueDrawable(holder, DrawableIds.ic_gold_solid_circle)
            }

            "SLV" -> {
                holder.setImageResource(ViewIds.iv_level_text, DrawableIds.cl_silver_text)
                holder.setGone(ViewIds.iv_level_text, true)
                holder.setTextColor(
                    ViewIds.tv_name,
                    mContext.getResources().getColor(ColorRes.color_3E3A39)
                )
                holder.setTextColor(
                    ViewIds.tv_validity,
                    mContext.getResources().getColor(ColorRes.color_3E3A39)
                )
                holder.setTextColor(
                    ViewIds.tv_growth_value,
                    mContext.getResources().getColor(ColorRes.color_3E3A39)
                )
                holder.setBackgroundRes(
                    ViewIds.iv_member_text,
                    DrawableIds.cl_silver_level_text
                )
                holder.setImageResource(
                    ViewIds.iv_jump_sign,
                    DrawableIds.ic_silver_jump_sign
                )
                holder.setImageResource(
                    ViewIds.iv_card_identity,
                    DrawableIds.silver_card_identity
                )
                holder.setImageResource(
                    ViewIds.iv_qr_code,
                    DrawableIds.ic_silver_card_qr_code
                )
                setGrowthValueDrawable(holder, DrawableIds.ic_silver_solid_circle)
            }

            "PLTN" -> {
                holder.setImageResource(ViewIds.iv_level_text, DrawableIds.cl_platinum_text)
                holder.setGone(ViewIds.iv_level_text, true)
                holder.setTextColor(
                    ViewIds.tv_name,
                    mContext.getResources().getColor(ColorRes.color_EE2EE)
                )
                holder.setTextColor(
                    ViewIds.tv_validity,
                    mContext.getResources().getColor(ColorRes.color_EE2EE)
                )
                holder.setTextColor(
                    ViewIds.tv_growth_value,
                    mContext.getResources().getColor(ColorRes.color_EE2EE)
                )
                holder.setBackgroundRes(
                    ViewIds.iv_member_text,
                    DrawableIds.cl_platinum_level_text
                )
                holder.setImageResource(
                    ViewIds.iv_jump_sign,
                    DrawableIds.ic_platinum_jump_sign
                )
                holder.setImageResource(
                    ViewIds.iv_card_identity,
                    DrawableIds.platinum_card_identity
                )
                holder.setImageResource(
                    ViewIds.iv_qr_code,
                    DrawableIds.ic_platinum_card_qr_code
                )
                setGrowthValueDrawable(holder, DrawableIds.ic_platinum_solid_circle)
            }

            "ENTRY" -> {
                holder.setTextColor(
                    ViewIds.tv_name,
                    mContext.getResources().getColor(ColorRes.color_0073FF)
                )
                holder.setTextColor(
                    ViewIds.tv_validity,
                    mContext.getResources().getColor(ColorRes.color_0073FF)
                )
                holder.setTextColor(
                    ViewIds.tv_growth_value,
                    mContext.getResources().getColor(ColorRes.color_0073FF)
                )
                holder.setBackgroundRes(ViewIds.iv_member_text, DrawableIds.cl_classic_level_text)
                holder.setImageResource(ViewIds.iv_jump_sign, DrawableIds.ic_classic_jump_sign)
                holder.setImageResource(
                    ViewIds.iv_card_identity,
                    DrawableIds.classic_card_identity
                )
                holder.setImageResource(ViewIds.iv_qr_code, DrawableIds.classic_card_qr_code)
                setGrowthValueDrawable(holder, DrawableIds.ic_classic_solid_circle)
                // The entry level is the only one that removes the level-text image. The other
                // four make it visible.
                holder.setGone(ViewIds.iv_level_text, false)
            }
        }

        GlideImageLoader.loadWithPlaceholders(
            mContext,
            entity.avatar,
            holder.getView<ImageView>(ViewIds.iv_avatar),
            DrawableIds2.icon_head_def_img,
            DrawableIds2.icon_head_def_img
        )
        holder.setOnClickListener(ViewIds.iv_avatar) { v: View? ->
            listener?.onAvatarTap()
        }

        // This sets the hint's visibility and text, but the expireMemberPointText check further
        // down can override both.
        if (entity.isShowIntegralHint) {
            holder.setGone(ViewIds.tv_integral_hint, true)
            holder.setText(ViewIds.tv_integral_hint, entity.integralHint)
        } else {
            holder.setGone(ViewIds.tv_integral_hint, false)
        }
        holder.setText(ViewIds.tv_name, entity.name)
        holder.setText(
            ViewIds.tv_validity,
            mContext.getString(ResourceStrings.str_validity, entity.validity)
        )
        holder.setText(ViewIds.tv_integral_hint, entity.integralHint)

        // A non-blank expiry text wins: it forces the hint visible, replaces its text, removes the
        // tap action and clears the arrow. Otherwise the arrow and a tap action are attached, and
        // the visibility chosen above still applies.
        if (StringUtils.isNotBlank(entity.expireMemberPointText)) {
            holder.setGone(ViewIds.tv_integral_hint, true)
            holder.setText(ViewIds.tv_integral_hint, entity.expireMemberPointText)
            holder.setOnClickListener(ViewIds.tv_integral_hint, null)
            holder.getView<TextView>(ViewIds.tv_integral_hint)
                .setCompoundDrawables(null, null, null, null)
        } else {
            val arrowRight: Drawable =
                mContext.getResources().getDrawable(DrawableIds.ic_arrow_right_violet, null)
            // setCompoundDrawables draws a drawable within its bounds, so without setBounds the
            // arrow would have zero size and not appear.
            arrowRight.setBounds(0, 0, arrowRight.getMinimumWidth(), arrowRight.getMinimumHeight())
            holder.getView<TextView>(ViewIds.tv_integral_hint)
                .setCompoundDrawables(null, null, arrowRight, null)
            // needFillInfo is read when the hint is tapped. If the value is anything but 1, the
            // tap does nothing.
            holder.setOnClickListener(
                ViewIds.tv_integral_hint
            ) { v: View? ->
                if (DBUtilsHelper.getEntityFirst<ChimelongUserEntity>(ChimelongUserEntity::class.java).needFillInfo == 1) {
                    val param = HParams()
                    param.setParams("app_mine_tips_page", "我的")
                    param.setParams("app_mine_tips_content", "完善388")
                    AnalyticsHelper.onActionWithParams(
                        mContext,
                        "app_mine_tips_click",
                        param
                    )
                    showCompleteInfoDialog()
                }
            }
        }
        // Logs the QR code event, then opens the dynamic code dialog.
        holder.setOnClickListener(
            ViewIds.iv_qr_code
        ) { v: View? ->
            val param = HParams()
            param.setParams("app_mine_qr_code_page", "我的")
            AnalyticsHelper.onActionWithParams(
                mContext,
                "app_mine_member_qr_code_click",
                param
            )
            showQrDialog()
        }
        holder.setOnClickListener(ViewIds.tv_growth_value) { v: View? ->
            AnalyticsHelper.onAction(
                mContext,
                "app_mine_member_growth_click"
            )
            val paramMap: MutableMap<String, String> = HashMap<String, String>()
            paramMap.put("copyrightCode", "CLRT0000000101")
            LinkRouter.openCopyright(mContext, paramMap)
        }
    }

    /**
     * Shown to signed-out users. Its button logs an event and asks for login with true.
     */
    private fun bindLoginPrompt(holder: BaseViewHolder) {
        holder.getView<TextView>(ViewIds.tv_login_or_register)
            .setOnClickListener(View.OnClickListener { view: View? ->
                AnalyticsHelper.onAction(
                    mContext,
                    "app_mine_login_click"
                )
                listener?.onLoginRequired(true)
            })
        val desc: String = mContext.getString(ResourceStrings.str_myself_welcome_title)
        // Highlight the welcome title from the fifth character on
        holder.setText(
            ViewIds.tv_welcome_title,
            SpannableString(desc).apply {
                // The span runs from index 4 to desc.length, so the string must have at least four
                // characters or setSpan throws IndexOutOfBoundsException.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(mContext, ColorRes.color_7809FF)),
                    4,
                    desc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        )
    }

    /**
     * Binds the points row: the count is shown only when a local user exists, and the shopping
     * button sends menu code 0.
     */
    private fun bindPoints(holder: BaseViewHolder, item: CLMyselfItemEntity?) {
        val entity: CLMyselfPointsEntity = item as CLMyselfPointsEntity
        // setGone shows the view when true and removes it (GONE) when false, so signed-out users
        // see no count.
        holder.setGone(ViewIds.tv_my_points, ChimelongApp.hasLocalUser)
        // Null, zero and negative values all show "0". For example, points of -5 render through
        // str_my_points with "0".
        if ((entity.points ?: 0) > 0) {
            holder.setText(
                ViewIds.tv_my_points,
                mContext.getString(ResourceStrings.str_my_points, entity.points.toString())
            )
        } else {
            holder.setText(ViewIds.tv_my_points, mContext.getString(ResourceStrings.str_my_points, "0"))
        }
        holder.getView<TextView>(ViewIds.tv_points_shopping)
            .setOnClickListener(View.OnClickListener { view: View? ->
                AnalyticsHelper.onAction(
                    mContext,
                    "app_mine_points_mall_click"
                )
                listener?.onMenuClick(0)
            })
    }

    /**
     * Binds a task row: icon, description with the reward in purple, a complete/completed button
     * and a title. The title carries progress counts only for the one task name checked below.
     */
    private fun bindTaskListView(holder: BaseViewHolder, item: CLMyselfItemEntity?) {
        val entity: CLMyselfTaskListViewEntity = item as CLMyselfTaskListViewEntity

        GlideImageLoader.loadDataCache(
            mContext, if (entity.imageUrl != null) entity.imageUrl else "",
            holder.getView<ImageView>(ViewIds.iv_icon)
        )

        // Tapping anywhere on the row reports the task through onTaskTap alone.
        holder.setOnClickListener(
            ViewIds.cly_root,
            View.OnClickListener { v: View? ->
                listener?.onTaskTap(entity)
            })


        // The reward part reads "+" followed by giftPoint and the points suffix, and only that
        // part gets the purple colour.
        holder.setText(
            ViewIds.tv_desc, SpanBuilder()
                .appendStyled(entity.actName)
                .appendStyled(
                    "+" + entity.giftPoint + "积分",
                    ForegroundColorSpan(mContext.getResources().getColor(ColorRes.color_7809FF))
                )
                .builder
        )

        // Only this exact status string enables the button. Any other status, null included, shows
        // the completed text and disables it, and a disabled view does not deliver taps.
        if (entity.actStatus == "未完成") {
            holder.setText(ViewIds.tv_to_complete, mContext.getString(ResourceStrings.str_to_complete))
            holder.setEnabled(ViewIds.tv_to_complete, true)
        } else {
            holder.setText(ViewIds.tv_to_complete, mContext.getString(ResourceStrings.str_completed))
            holder.setEnabled(ViewIds.tv_to_complete, false)
        }
        holder.setOnClickListener(
            ViewIds.tv_to_complete,
            View.OnClickListener { v: View? ->
                listener?.onTaskTap(entity)
                // The button calls onTaskTap first and then onTaskComplete, so the listener gets
                // both calls in that order.
                listener?.onTaskComplete(entity)
            })

        // For this task name, the title gets progress counts in full-width brackets, with null
        // counts shown as 0. For example, 2 of 5 gives the title followed by "（2/5）".
        if (entity.actTaskName == "邀请助力") {
            holder.setText(
                ViewIds.tv_title,
                entity.actTitle + "（" + (if (entity.userGetNumber != null) entity.userGetNumber else 0) + "/" + (if ((entity.assistLimit != null)) entity.assistLimit else 0) + "）"
            )
        } else {
            holder.setText(ViewIds.tv_title, entity.actTitle)
        }
    }

    /**
     * Shared by the five level branches in bindMember to set the dot to the right of the growth
     * value. The bounds are set to the drawable's minimum size because setCompoundDrawables uses
     * the bounds as they are.
     */
    private fun setGrowthValueDrawable(holder: BaseViewHolder, resId: Int) {
        val drawable: Drawable = mContext.getResources().getDrawable(resId)
        drawable.setBounds(
            0,
            0,
            drawable.getMinimumWidth(),
            drawable.getMinimumHeight()
        )
        holder.getView<TextView>(ViewIds.tv_growth_value)
            .setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Opened from the member hint when needFillInfo is 1. It passes two Actions: one shows the
     * ID-card notice, the other shows the gift-credited dialog.
     */
    private fun showCompleteInfoDialog() {
        // The cast throws ClassCastException if the adapter was built with a non-Activity context.
        val activity: Activity = mContext as Activity
        val dialog = ImproveInfoDialog(
            activity,
            Action {
                BottomNoticeDialog.buildIdCardNotice(activity).show()
            },
            Action {
                GiftCreditedDialog(activity).show()
            })
        dialog.show()
    }

    /**
     * Opens the member dynamic-code dialog with the chimelongDialog style. It needs an Activity
     * context, like the other dialogs.
     */
    private fun showQrDialog() {
        val activity: Activity = mContext as Activity
        val dialog = MemberDynamicCodeDialog(
            activity,
            ResourceStyles.chimelongDialog
        )
        dialog.show()
    }

    /**
     * Opened from the annual-card shortcut when needFillInfo is 1. Its second Action calls
     * onCardClick, so the card flow goes on through this dialog.
     */
    private fun showFillInfoDialog() {
        val activity: Activity = mContext as Activity
        val dialog = PersonInfoDialog(
            activity,
            Action {
                BottomNoticeDialog.buildIdCardNotice(activity).show()
            },
            Action {
                listener?.onCardClick()
            })
        dialog.show()
    }

    /**
     * Sets the banner's ConstraintLayout dimensionRatio to the chosen image's width divided by its
     * height, written as a float string such as "2.0". It requires index to be valid for
     * swiperList and both fields to be set.
     */
    private fun adjustBannerRatio(index: Int) {
        val swiperEntity = bannerEntity!!.swiperList[index]
        val layoutParams =
            convenientBanner!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio =
            "" + swiperEntity.originImageWidth.toFloat() / swiperEntity.originImageHeight
        Log.i("tag", "banner size: $index   ratio: " + layoutParams.dimensionRatio)
        convenientBanner!!.setLayoutParams(layoutParams)
    }

    /**
     * Gives callers the banner view from the last non-empty banner bind, or null if there has been
     * none.
     */
    fun getConvenientBanner(): ConvenientBanner<String>? {
        return convenientBanner
    }

    /**
     * Callbacks for everything the adapter does not handle itself. Each one runs after any
     * analytics event for the same tap.
     */
    interface MyselfActionListener {
        /**
         * Called with true from the login prompt and the coupon shortcut, and with false from the
         * annual-card shortcut.
         */
        fun onLoginRequired(share: Boolean)

        fun onProfileClick()

        /**
         * Receives 0 from the points-mall button and 5 from the member-details shortcut.
         */
        fun onMenuClick(menu: Int)

        /**
         * Reached directly when no info is missing, or through the personal-info dialog's second
         * action when it is.
         */
        fun onCardClick()

        fun onCouponClick()

        /**
         * Fired by a tap on the task row and by a tap on its enabled button.
         */
        fun onTaskTap(entity: CLMyselfTaskListViewEntity)

        /**
         * Fired only from the task button, right after onTaskTap.
         */
        fun onTaskComplete(entity: CLMyselfTaskListViewEntity)

        fun onAvatarTap()

        /**
         * Receives the index passed to the banner's item-click listener.
         */
        fun onBannerClick(position: Int)

        fun onMemberRights()

        fun onProblemClick()
    }
}

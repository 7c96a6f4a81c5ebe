/*
 * Shows a sheet at the bottom of the screen announcing a credited gift, with an image taken from
 * cached membership material and a button that opens the points mall. onCreate sets the layout and
 * window, looks up the three views, loads the image and then attaches the listeners. The image
 * load must follow bindViews because it writes into creditedIcon. The page view and both button
 * clicks are reported to analytics; the view click also carries hashed identifiers of the current
 * user when one is present.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import app.res.ViewIds
import app.res.ResourceLayouts
import app.res.ResourceStyles
import com.alibaba.fastjson.JSON
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.CLPointsMallActivity
import com.zenlator.changlong.entity.StrategyNewEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.StringUtils
import com.google.gson.reflect.TypeToken
import com.jalsavan.analytics.util.HParams

class GiftCreditedDialog(private val activity: Activity) :
    Dialog(activity, ResourceStyles.Bottom_Dialog), View.OnClickListener {

    private lateinit var closeIcon: ImageView
    private lateinit var creditedIcon: ImageView
    private lateinit var checkBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindViews()
        loadClaimImage()
        setListeners()
    }

    private fun setupWindow() {
        setContentView(ResourceLayouts.cl_gift_credited_dialog)

        // The page-view event is sent every time the dialog is created, before any view is bound.
        AnalyticsHelper.onAction(context, "app_info_complete_gift_pv")

        val screenWidth = activity.windowManager.defaultDisplay.width

        window!!.apply {
            val params = attributes.apply {
                width = screenWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            attributes = params
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun bindViews() {
        // Each !! makes a missing view id throw here at creation time, instead of later when
        // setListeners uses the field.
        closeIcon = findViewById<ImageView>(ViewIds.close_icon)!!
        creditedIcon = findViewById<ImageView>(ViewIds.credited_icon)!!
        checkBtn = findViewById<Button>(ViewIds.check_btn)!!
    }

    private fun loadClaimImage() {
        val jsonString =
            ChimelongApp.preferences.getString("membership_material", "")
        // When no material is stored, the method returns early and the icon keeps the image set in
        // the layout.
        if (!StringUtils.isNotBlank(jsonString)) return

        // Parse errors and any exception thrown by the image loader are caught and printed. A
        // malformed cached value therefore only leaves the default image in place.
        try {
            val entityList: List<StrategyNewEntity> =
                JsonUtils.fromJson(
                    jsonString,
                    object : TypeToken<List<StrategyNewEntity>>() {}.type
                ) as List<StrategyNewEntity>
            // Only the first entry's claim image is loaded. An empty list or missing material data
            // skips the load.
            if (entityList.isNotEmpty() && entityList[0].membershipMaterialData != null) {
                val claimImageUrl = entityList[0].membershipMaterialData.claimPriceImage
                GlideImageLoader.loadScaled(context, claimImageUrl, creditedIcon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setListeners() {
        closeIcon.setOnClickListener(this)
        checkBtn.setOnClickListener(this)
    }

    private fun openPointsMall() {
        // The UTM fields are serialised into one JSON string and passed to the points mall screen
        // under the extra "utmMapStr".
        val utmParams = mapOf(
            "utm_pagename" to "jfsc",
            "utm_source" to "app",
            "utm_medium" to "huiyuan_wanshantanchuang",
            "utm_campaign" to "huiyuanhuodong",
            "utm_content" to "lijichakan",
            "utm_term" to "sale"
        )

        val intent = Intent(activity, CLPointsMallActivity::class.java).apply {
            putExtra("utmMapStr", JSON.toJSONString(utmParams))
        }
        activity.startActivity(intent)
    }

    override fun onClick(v: View?) {
        if (v == null) return

        val id = v.id
        if (id == ViewIds.close_icon) {
            AnalyticsHelper.onAction(context, "app_info_complete_gift_close_click")
            cancel()
        } else if (id == ViewIds.check_btn) {
            val params = HParams()
            // If there is no current user, the event is still sent, but with empty params.
            ChimelongApp.currentUser?.let {
                val countryCode = it.getCountryCode()
                val mobile = it.getMobile()
                val memberId = it.getMember_id()

                // The mobile number is sent only in hashed form, each value written as "<country
                // code>_<hash>". It is sent once as an MD5 hash and once as a SHA-256 hash.
                params.setParams("mobile_number", "${countryCode}_${StringUtils.md5(mobile)}")
                params.setParams(
                    "sha256_mobile_number",
                    "${countryCode}_${StringUtils.sha256(mobile)}"
                )
                params.setParams("member_id", StringUtils.logAndReturn(memberId))
            }

            AnalyticsHelper.onActionWithParams(
                context,
                "app_info_complete_gift_view_click",
                params
            )
            openPointsMall()
        }
    }
}

/*
 * Shows one year card's details: the card number, the end date as yyyy-MM-dd, and one
 * YearCardPeopleView for each person on the card. It also has a tappable note that opens a dialog
 * of HTML text. onCreate reads the card and a submit flag from the intent. It then starts three
 * copy-text requests (agreement, register instruction, invalid-date note), each storing the first
 * entry of its list in its own field, followed by the detail request that fills the views. People
 * views read the agreement and notice fields through lambdas when invoked, so text arriving after
 * the detail is still seen. When the submit flag is set, YearCardListActivity is finished through
 * ActivityStack.
 */
package com.zenlator.changlong.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlator.changlong.R
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.NoticeDialog
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.entity.yearcard.AgreementTextInfo
import com.zenlator.changlong.entity.yearcard.YearCardDetail
import com.zenlator.changlong.entity.yearcard.YearCardInfo
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.HtmlImageGetter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ToastUtils
import com.zenlator.changlong.widget.YearCardPeopleView
import com.google.gson.reflect.TypeToken
import com.zenlator.changlong.utils.JsonUtils
import common.ActivityStack
/**
 * 年卡详情
 */
class YearCardPersonalInfoActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_year_card_personal_info
    }

    /**
     * Read from the "yearCardInfo" extra; when null, no detail request is sent and the views keep
     * their layout contents.
     */
    private var yearCardInfo: YearCardInfo? = null
    /**
     * Taken from the "submit" extra (false when absent) and only read in onCreate.
     */
    private var submitted: Boolean = false

    private lateinit var tvCardNo: TextView
    private lateinit var tvMobile: TextView
    private lateinit var tvEndDate: TextView
    private lateinit var tvInapplicable: TextView

    private lateinit var llPeopleContainer: LinearLayout

    /**
     * These three fields stay null until their request answers with code "0" and a non-empty list;
     * later successful answers overwrite them.
     */
    private var agreementInfo: AgreementTextInfo? = null
    private var inapplicableInfo: AgreementTextInfo? = null  // 年卡失效时间说明
    private var vipNoticeInfo:AgreementTextInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        yearCardInfo = intent.getParcelableExtra("yearCardInfo")
        submitted = intent.getBooleanExtra("submit", false)

        // The three text requests only write their own fields, so they do not depend on each other
        // or on the detail request.
        loadAgreementText()
        loadInapplicableInfo()
        loadVipNotice()

        loadYearCardDetail(yearCardInfo)

        // Closes the list screen, so going back after a submit does not return to it.
        if (submitted) {
            ActivityStack.getInstance().finishActivity(YearCardListActivity::class.java)
        }
    }


    override fun getTitleText() = "年卡详情"

    override fun initViews() {
        // The !! makes a missing view id fail here, in initViews, rather than later when a field
        // is first used.
        tvCardNo = findViewById<TextView>(R.id.tvCardNo)!!
        tvMobile = findViewById<TextView>(R.id.tvMobile)!!
        tvEndDate = findViewById<TextView>(R.id.tvEndDate)!!
        tvInapplicable = findViewById<TextView>(R.id.tvInapplicable)!!
        llPeopleContainer = findViewById<LinearLayout>(R.id.llPeopleContainer)!!
    }

    override fun bindListeners() {
        // 不适用信息点击动作
        tvInapplicable.setOnClickListener { v -> showInapplicableDialog(v) }
    }

    private fun loadAgreementText() {

        // Only the first AgreementTextInfo of the returned list is kept; it is read later by each
        // people view's onAgreementInfoAction.
        ChimelongApp.dataApi.queryOfficialCopyrightList("YearCardDescription_agreeOn", object : ResponseCallback(this) {

            override fun onResponse(responseEntity: ChimelongResponseEntity?) {
                if ("0" == responseEntity?.code) {
                    LogUtils.log(
                        simpleClassName,
                        "获取年卡列表返回：" + responseEntity.data
                    )

                    val agreementInfoList: List<AgreementTextInfo>? = JsonUtils.fromJsonType(
                        responseEntity.data,
                        object : TypeToken<List<AgreementTextInfo>>() {

                        }.type
                    )
                    // A null or empty parsed list leaves agreementInfo as it was, so people views
                    // may get null.
                    if (agreementInfoList != null && !agreementInfoList.isEmpty()) {
                        agreementInfo = agreementInfoList[0]
                    }
                }
            }
        })
    }

    private fun loadVipNotice(){
        ChimelongApp.dataApi.queryOfficialCopyrightList("Instruction_register", object : ResponseCallback(this) {

            override fun onResponse(responseEntity: ChimelongResponseEntity?) {
                if ("0" == responseEntity?.code) {

                    val vipNoticeInfoList: List<AgreementTextInfo>? = JsonUtils.fromJsonType(
                        responseEntity.data,
                        object : TypeToken<List<AgreementTextInfo>>() {

                        }.type
                    )
                    if (vipNoticeInfoList != null && !vipNoticeInfoList.isEmpty()) {
                        vipNoticeInfo = vipNoticeInfoList[0]
                    }
                }
            }
        })
    }

    private fun loadYearCardDetail(yearCardInfo: YearCardInfo?) {

        // Without a card there is no id to request, so the screen stays unfilled.
        if (yearCardInfo == null) {
            return
        }

        ChimelongApp.dataApi.getYearCardInfo(
            yearCardInfo.yearCardId,
            object : ResponseCallback(this@YearCardPersonalInfoActivity) {

                override fun onStart() {
                    super.onStart()
                    // The cancel listener is empty, so cancelling the dialog adds no action of its
                    // own here.
                    LoadingDialog.showLoading(
                        this@YearCardPersonalInfoActivity,
                        "请稍候...",
                        true,
                        object : DialogInterface.OnCancelListener {
                            override fun onCancel(dialog: DialogInterface?) {

                            }
                        })
                }

                override fun onResponse(responseEntity: ChimelongResponseEntity?) {
                    // Dismissed before the code is checked, so the loading dialog closes on both
                    // success and failure.
                    LoadingDialog.dismissCurrent()

                    // Any other code, or a null response, leads to the failure toast and leaves
                    // the views unchanged.
                    if ("0" == responseEntity?.code) {
                        var yearCardDetail = JsonUtils.fromJson(
                            responseEntity.data,
                            YearCardDetail::class.java
                        )
                        // The parsed detail is passed on without a null check.
                        showYearCardDetail(yearCardDetail)
                    } else {
                        ToastUtils.showToast(
                            this@YearCardPersonalInfoActivity,
                            "获取年卡详情失败"
                        )
                    }
                }
            })
    }

    private fun loadInapplicableInfo() {

        val requestTag = "YearCard_invalid_date"

        ChimelongApp.dataApi.queryOfficialCopyrightList(requestTag, object : ResponseCallback(this@YearCardPersonalInfoActivity) {

            override fun onResponse(responseEntity: ChimelongResponseEntity?) {
                if ("0" == responseEntity?.code) {

                    val inapplicableList: List<AgreementTextInfo>? = JsonUtils.fromJsonType(
                        responseEntity.data,
                        object : TypeToken<List<AgreementTextInfo>>() {

                        }.type
                    )
                    if (inapplicableList != null && !inapplicableList.isEmpty()) {
                        inapplicableInfo = inapplicableList[0]
                    }

                }
            }
        })
    }

    private fun showYearCardDetail(yearCardDetail: YearCardDetail) {

        tvCardNo.text = "年卡卡号：" + yearCardDetail.yearCardId
        tvMobile.text = "手机号：" + yearCardDetail.mobile
        // The mobile text is set but the row is then hidden.
        tvMobile.visibility = View.GONE

        // The raw endDate is parsed first and then re-formatted, so only the day part is shown,
        // for example as 2024-05-01.
        val timeStr = DateUtils.parseDate(yearCardDetail.endDate)
        val formatDate = DateUtils.formatDate(timeStr, "yyyy-MM-dd")
        tvEndDate.text = "有效期至：$formatDate"

        val peopleNum = yearCardDetail.peopleInfo.size
        // Clearing first means a second detail response replaces the people views instead of
        // appending duplicates.
        llPeopleContainer.removeAllViews()

        for (i in 0 until peopleNum) {

            val peopleInfo = yearCardDetail.peopleInfo[i]


            // Only the entry with holder "1" gets the card-level country code, mobile and card
            // type. The !! throws if the detail lacks countryCode or mobile for that holder.
            if (peopleInfo.holder == "1") {
                peopleInfo.countryCode = yearCardDetail.countryCode!!
                peopleInfo.mobile = yearCardDetail.mobile!!
                peopleInfo.yearCardType = yearCardDetail.yearCardType
            }

            val peopleView = YearCardPeopleView(this@YearCardPersonalInfoActivity, peopleInfo)
            // The lambdas return the field's value at call time, not at view creation, so text
            // that loads later is still seen.
            peopleView.onAgreementInfoAction = { agreementInfo }
            peopleView.onVipNoticeAction = { vipNoticeInfo }

            llPeopleContainer.addView(peopleView)
        }
    }

    private fun showInapplicableDialog(v: View) {

        // If the invalid-date text has not loaded or came back empty, tapping does nothing.
        if (inapplicableInfo != null) {

            val noticeDialog = NoticeDialog(this, 0, null, inapplicableInfo!!.configName)
            // The dialog is shown before the HTML is built, and its tvMsg is handed to the image
            // getter, which serves the img tags in configValue.
            noticeDialog.show()
            var inapplicableStr =
                Html.fromHtml(inapplicableInfo!!.configValue, HtmlImageGetter(noticeDialog.tvMsg, this@YearCardPersonalInfoActivity), null)
            noticeDialog.updateMessage(inapplicableStr)
        }
    }
}

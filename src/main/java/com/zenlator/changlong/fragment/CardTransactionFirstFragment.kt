/*
 * Looks up year cards in one of two ways: tab 0 takes an ID number, and tab 1 takes a voucher code
 * plus the last four phone digits. initViews binds views and defaults to the first card type. It
 * also reads optional launch arguments to choose a tab and pre-fill fields, and can submit a query
 * at once. initListeners wires the tabs and clicks whichever tab selectedTab then holds. That
 * click shows the tab's input panel and fetches its notice text. submitQuery checks only the
 * active tab's fields and posts them; on code "0" it opens YearCardListActivity with the parsed
 * result and finishes the host activity.
 */
package com.zenlator.changlong.fragment

import android.content.DialogInterface
import android.content.Intent
import android.text.Html
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.YearCardListActivity
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.entity.yearcard.AgreementTextInfo
import com.zenlator.changlong.entity.yearcard.CardType
import com.zenlator.changlong.entity.yearcard.ImageCodeInfo
import com.zenlator.changlong.entity.yearcard.YearCardInfoWrapper
import com.zenlator.changlong.entity.yearcard.getCarTypes
import com.zenlator.changlong.entity.yearcard.showChooseCardTypeDialog
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ToastUtils
import app.res.Ids
import app.res.ResourceLayouts
import app.res.ViewIds
import com.zenlator.changlong.utils.JsonUtils

class CardTransactionFirstFragment : BaseFragment() {
    override fun getLayoutId(): Int = ResourceLayouts.fragment_card_transation_first
    private lateinit var tabContainer: LinearLayout
    private lateinit var cardTypeLayout: LinearLayout
    private lateinit var cardTypeText: TextView
    private lateinit var idNumberInput: EditText
    private lateinit var ticketCodeInput: EditText
    private lateinit var phoneFourInput: EditText
    private lateinit var defaultCardType: CardType
    /**
     * Null, "CODE_TAKE" or "CERT_TAKE", derived only from the launch arguments in initViews.
     */
    private var takeType: String? = null

    /**
     * Indexed by tab position: 0 holds the ID-card panel and 1 the voucher panel, added in that
     * order in initViews.
     */
    private val inputPanels: MutableList<LinearLayout> = mutableListOf()
    /**
     * 0 means the ID-number tab and 1 the voucher tab. It decides the request type, the
     * description code and the visible panel.
     */
    private var selectedTab = 1
    /**
     * Only its checkId goes into the query parameters.
     */
    private val imageCodeInfo = ImageCodeInfo("", "")

    // Card code "01" limits the ID number to 18 characters; other types have no limit
    private fun updateInputFilter() {
        // For example, card code "01" caps input at 18 characters, while any other code gets an
        // empty filter array, which removes the cap.
        val temp: Array<InputFilter> = if (defaultCardType.cardCode == "01") {
            arrayOf(InputFilter.LengthFilter(18))
        } else {
            emptyArray()
        }
        idNumberInput.filters = temp
        // The field is cleared on every call, including after a card type is picked in the dialog.
        idNumberInput.setText("")
    }

    private fun loadDescription() {
        val descCode = if (selectedTab == 0) "YearCardDescription_IDCard" else "YearCardDescription_VoucherCode"
        val dataApi = ChimelongApp.dataApi
        dataApi.queryOfficialCopyrightList(
            descCode,
            object : ResponseCallback(activity) {
                public override fun onResponse(response: ChimelongResponseEntity?) {
                    // Only code "0" updates the notice; any other or null response leaves the
                    // current text.
                    if (response != null && "0" == response.code) {
                        // The TypeToken subclass carries the List element type that Gson needs.
                        val type = AgreementListTypeToken().type
                        val list = JsonUtils.fromJson<List<AgreementTextInfo>>(response.data, type)
                        showNotice(list)
                    }
                }
            })
    }

    public override fun initViews() {
        tabContainer = rootView.findViewById<LinearLayout>(ViewIds.llTabContainer)!!
        cardTypeLayout = rootView.findViewById<LinearLayout>(ViewIds.llCardType)!!
        cardTypeText = rootView.findViewById<TextView>(ViewIds.tvCardType)!!
        val items = getCarTypes()
        // getCarTypes must return at least one entry, and the first becomes the default.
        defaultCardType = items[0]
        cardTypeText.setText(defaultCardType.cardDesc)
        // The dialog is titled with the currently chosen card description.
        cardTypeLayout.setOnClickListener(View.OnClickListener { v: View? ->
            showCardTypeDialog(
                defaultCardType.cardDesc,
                items
            )
        })
        val idCardLayout = rootView.findViewById<LinearLayout>(ViewIds.llIdCard)!!
        val ticketCodeLayout = rootView.findViewById<LinearLayout>(ViewIds.llVoucher)!!
        idNumberInput = rootView.findViewById<EditText>(ViewIds.edtIdNumber)!!
        ticketCodeInput = rootView.findViewById<EditText>(ViewIds.edtIdtCode)!!
        phoneFourInput = rootView.findViewById<EditText>(ViewIds.edtPhoneFourNumber)!!
        inputPanels.add(idCardLayout)
        inputPanels.add(ticketCodeLayout)


        // Every launch argument is optional and read as null when absent.
        val bundle = getArguments()
        val mobile = if (bundle != null) bundle.getString("mobile") else null
        val ticketNote = if (bundle != null) bundle.getString("ticketNote") else null
        val serialNoType = if (bundle != null) bundle.getString("serialNoType") else null
        val takeTicketType = if (bundle != null) bundle.getString("takeTicketType") else null
        val idCardCode = if (bundle != null) bundle.getString("idCardCode") else null
        takeType = null

        // Pick the take mode from the launch arguments, serialNoType first
        if (serialNoType != null) {
            // Matching is case-insensitive, so "code" also gives CODE_TAKE; any other value, such
            // as "CERT", gives CERT_TAKE.
            val upperSerialNoType = serialNoType.uppercase()
            takeType =
                if (upperSerialNoType == "CODE") "CODE_TAKE" else "CERT_TAKE"
        } else if (takeTicketType != null) {
            takeType =
                if ("CODE_TAKE_TICKET" == takeTicketType) "CODE_TAKE" else "CERT_TAKE"
        }

        if (takeType != null) {
            if (idCardCode != null) {
                idNumberInput.setText(idCardCode)
            }
            if (takeType == "CODE_TAKE") {
                if (mobile != null) {
                    // Keeps the last four characters, e.g. "13800001234" gives "1234"; mobile must
                    // be at least four characters long.
                    phoneFourInput.setText(
                        mobile.substring(
                            mobile.length - 4,
                            mobile.length
                        )
                    )
                }
                if (ticketNote != null) {
                    ticketCodeInput.setText(ticketNote)
                }
                selectedTab = 1
                // Auto-submits in voucher mode when mobile or idCardCode was passed. The voucher
                // and phone fields are validated, so a missing ticketNote just shows a toast.
                if (mobile != null || idCardCode != null) {
                    submitQuery()
                }
            } else {
                // CERT_TAKE only switches to the ID tab; it never auto-submits.
                selectedTab = 0
            }
        }

        // Runs after the ID field may have been pre-filled, and it clears the field, so a passed
        // idCardCode is set again right after it.
        updateInputFilter()
        if (takeType != null && idCardCode != null) {
            idNumberInput.setText(idCardCode)
        }
    }

    public override fun initListeners() {
        val tabViews = tabContainer.children
        for (i in 0..<tabViews.count()) {
            // Each listener captures its own index, so each tab selects its own position.
            val index = i
            tabViews.elementAt(index).setOnClickListener {
                v: View -> selectTab(index)
            }
        }
        // This click runs selectTab for the starting tab so its panel shows and its notice loads.
        tabViews.elementAt(selectedTab).performClick()

        rootView.findViewById<Button>(ViewIds.btnQueryOrder)!!
            .setOnClickListener(View.OnClickListener { v: View? -> this.submitQuery() })
    }

    private fun submitQuery() {
        val requestTypeCode = this.getRequestTypeCode()
        val idNumber: String
        val ticketCode: String
        val phoneFour: String

        // The inactive tab's fields are sent as empty strings rather than read.
        if (requestTypeCode == "ID_NUMBER") {
            idNumber = idNumberInput.getText().trim().toString()
            if (idNumber.isEmpty()) {
                ToastUtils.showToast(activity, "请输入证件号码")
                return
            }
            ticketCode = ""
            phoneFour = ""
        } else {
            idNumber = ""
            ticketCode = ticketCodeInput.getText().trim().toString()
            if (ticketCode.isEmpty()) {
                ToastUtils.showToast(activity, "请输入凭证")
                return
            }
            phoneFour = phoneFourInput.getText().trim().toString()
            if (phoneFour.isEmpty()) {
                ToastUtils.showToast(activity, "请输入手机号后四位")
                return
            }
        }

        // LinkedHashMap keeps the parameters in insertion order.
        val params = LinkedHashMap<String?, Any?>()
        params.put("requestTypeCode", requestTypeCode)
        params.put("certificateType", defaultCardType.cardCode)
        params.put("certificateId", idNumber)
        params.put("ticketCode", ticketCode)
        params.put("phoneFourCode", phoneFour)
        // checkNum is always sent empty, while checkId comes from imageCodeInfo.
        params.put("checkNum", "")
        params.put("checkId", imageCodeInfo.checkId)

        val dataApi = ChimelongApp.dataApi
        dataApi.sendYearCardList(
            params,
            object : ResponseCallback(activity) {
                public override fun onStart() {
                    super.onStart()
                    LoadingDialog.showLoading(
                        activity,
                        "请稍候...",
                        true,
                        DialogInterface.OnCancelListener { dialog: DialogInterface? -> })
                }

                public override fun onResponse(response: ChimelongResponseEntity?) {
                    // The loading dialog is dismissed before any branch runs, including error
                    // branches.
                    LoadingDialog.dismissCurrent()
                    // A null response yields a null code and falls through to the generic message.
                    val responseCode = response?.code
                    if ("0" == responseCode) {
                        LogUtils.log(
                            "CardTransactionFirstFragment",
                            "获取年卡列表返回：" + response!!.data
                        )
                        val wrapper = JsonUtils.fromJson<YearCardInfoWrapper>(
                            response.data,
                            YearCardInfoWrapper::class.java
                        )
                        openYearCardList(wrapper)
                        // The host activity finishes after the list activity starts, so back
                        // navigation skips this form.
                        if (getActivity() != null) {
                            getActivity()!!.finish()
                        }
                    } else if (responseCode == "30025") {
                        ToastUtils.showToast(activity, "图形验证码错误,请重新输入")
                    } else {
                        val errorMsg = response?.message
                        // The server message is preferred, and the fixed text is shown only when
                        // it is null.
                        ToastUtils.showToast(activity, errorMsg ?: "您填写的信息有误或订单仍在处理中，请重新填写或稍后重试")
                        adjustSize(200, 160)
                    }
                }
            })
    }

    private fun selectTab(position: Int) {
        val tabViews = tabContainer.children
        // Every tab and panel is reset first, so exactly one tab is highlighted and one panel
        // visible afterwards.
        for (view in tabViews) {
            view.setSelected(false)
            setTabTypeface(view, Ids.fzlthjw)
        }
        for (panel in inputPanels) {
            panel.setVisibility(View.GONE)
        }
        // position must be valid for both the tab children and inputPanels.
        val selected = tabViews.elementAt(position)
        selected.setSelected(true)
        setTabTypeface(selected, Ids.fzlthjwcu)
        selectedTab = position
        inputPanels.get(position).setVisibility(View.VISIBLE)
        // The notice is refetched on every tab selection, including the initial click.
        loadDescription()
    }

    // Does nothing
    private fun adjustSize(width: Int, height: Int) {
    }

    public override fun initData() {
        adjustSize(200, 160)
    }

    private fun getRequestTypeCode(): String =
        if (selectedTab == 0) "ID_NUMBER" else "TICKET_CODE"

    private fun showCardTypeDialog(title: String, items: List<CardType>) {
        // Picking a type replaces defaultCardType and re-applies the length filter, which clears
        // the ID field.
        showChooseCardTypeDialog(activity, title, items, object : Function1<CardType, Unit> {
            public override fun invoke(item: CardType): Unit {
                defaultCardType = item
                cardTypeText.setText(defaultCardType.cardDesc)
                updateInputFilter()
            }
        })
    }

    private fun openYearCardList(wrapper: YearCardInfoWrapper?) {
        val intent = Intent(activity, YearCardListActivity::class.java)
            .putExtra("yearCardWrapper", wrapper)
            .putExtra("requestTypeCode", this.getRequestTypeCode())
        startActivity(intent)
    }

    private fun showNotice(data: List<AgreementTextInfo>?) {
        // Only the first entry is shown; a null or empty list leaves the notice unchanged.
        if (data != null && data.isNotEmpty()) {
            val content = data.get(0)
            rootView.findViewById<TextView>(ViewIds.tvNotice)!!
                .setText(Html.fromHtml(content.configValue))
        }
    }

    private fun setTabTypeface(view: View, fontRes: Int) {
        // A tab may lack either text view; each one found gets the font resolved from fontRes.
        val text1 = view.findViewById<TextView>(ViewIds.tab_text1)
        if (text1 != null) {
            text1.setTypeface(ResourcesCompat.getFont(requireContext(), fontRes))
        }
        val text2 = view.findViewById<TextView>(ViewIds.tab_text2)
        if (text2 != null) {
            text2.setTypeface(ResourcesCompat.getFont(requireContext(), fontRes))
        }
    }

    companion object {
    }
}

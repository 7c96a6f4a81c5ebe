/*
 * Shows a year card's orders in two tabs: a pending list (wait_HANDLE) and a handled list
 * (has_HANDLE), both read from the wrapper passed in the fragment arguments. initViews binds the
 * views, gives each tab child a click handler that calls selectTab, reads the arguments, and then
 * simulates a tap on the first tab that should open. selectTab restyles the tabs, shows the notice
 * line only on tab 0, and builds a new adapter whose row clicks go to openPersonalInfo. initData
 * starts an async notice request, and its result is kept for the bottom dialog that onCheckClicked
 * opens.
 */
package com.zenlator.changlong.fragment

import android.content.Intent
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.YearCardPersonalInfoActivity
import com.zenlator.changlong.activity.YearCardPersonalInfoCommitActivity
import com.zenlator.changlong.activity.dialog.BottomContentDialog
import com.zenlator.changlong.adapter.YearCardOrderAdapter
import com.zenlator.changlong.entity.yearcard.AgreementTextInfo
import com.zenlator.changlong.entity.yearcard.YearCardInfo
import com.zenlator.changlong.entity.yearcard.YearCardInfoWrapper
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import com.zenlator.changlong.utils.JsonUtils
import app.res.Ids
import app.res.ResourceLayouts
import app.res.ViewIds

class CardTransactionSecondFragment : BaseFragment() {
    /**
     * Read from the "yearCardWrapper" argument; while null, selectTab never attaches an adapter.
     */
    private var cardInfoWrapper: YearCardInfoWrapper? = null
    /**
     * Passed unchanged to whichever personal-info activity is opened.
     */
    private var requestTypeCode: String? = null
    /**
     * 0 means the pending tab; any other index means the handled tab.
     */
    private var selectedTab = 0
    private lateinit var tabContainer: LinearLayout
    private lateinit var orderList: RecyclerView
    private lateinit var noticeText: TextView
    private lateinit var checkText: TextView
    private lateinit var arrowView: ImageView
    private lateinit var orderAdapter: YearCardOrderAdapter
    /**
     * Set only by showAgreementText, so both stay null until the notice request succeeds, and the
     * dialog gets nulls if opened earlier.
     */
    private var noticeSubtitle: String? = null
    private var noticeContent: Spanned? = null


    /**
     * The view is ignored; the index captured when the listener was wired decides the tab.
     */
    private fun onTabClicked(index: Int, view: View) {
        selectTab(index);
    }

    private fun loadAgreements() {
        ChimelongApp.dataApi.queryOfficialCopyrightList("YearCardDescription_orderList",
            object : ResponseCallback(activity) {
                override fun onResponse(entity: ChimelongResponseEntity?) {
                    // Only code "0" counts as success; any other response is dropped and the
                    // notice keeps its layout text.
                    if (entity != null && "0" == entity.code) {
                        // The TypeToken keeps the generic element type so the JSON array can be
                        // parsed as a list of AgreementTextInfo.
                        val type: Type =
                            object : TypeToken<List<AgreementTextInfo?>?>() {}.type
                        val list: List<AgreementTextInfo>? =
                            JsonUtils.fromJson(entity.data, type)
                        showAgreementText(list);
                    }
                }
            })
    }

    /**
     * The index is a child position in tabContainer and must be below childCount, or elementAt
     * throws.
     */
    private fun selectTab(index: Int) {
        // 恢复所有 tab 样式
        for (tab in tabContainer.children) {
            tab.isSelected = false;
            applyTabTypeface(tab, Ids.fzlthjw)
        } // 选中当前 tab

        val selected = tabContainer.children.elementAt(index)
        selected.isSelected = true
        applyTabTypeface(selected, Ids.fzlthjwcu) // 设置 selectedTab
        selectedTab = index // 根据 selectedTab 显示或隐藏公告信息
        noticeText.visibility = if (selectedTab == 0) View.VISIBLE else View.GONE // 切换订单列表
        val info: YearCardInfoWrapper? = cardInfoWrapper
        if (info != null) {
            val infoMap = info.yearCardInfoMapList
            // For example, index 0 picks wait_HANDLE with wait = true, so tapping a row opens the
            // commit screen.
            val list = if (selectedTab == 0) {
                infoMap.wait_HANDLE
            } else {
                infoMap.has_HANDLE
            }
            val wait: Boolean = selectedTab == 0
            // A new adapter is built on every switch instead of swapping the data; the callback
            // receives the tapped row's info and the pending flag.
            orderAdapter =
                YearCardOrderAdapter(list, wait) { info, wait ->
                    this.openPersonalInfo(
                        info,
                        wait
                    )
                }
            orderList.adapter = orderAdapter
        }
    }

    private fun onCheckClicked(view: View) {
        // The dialog has no confirm button and takes 0.65 of the height.
        val dialog = BottomContentDialog.Builder(activity, noticeSubtitle, noticeContent)
            .setShowConfirm(false)
            .setHeightRatio(0.65f)
            .build()
        dialog.show()
    }

    private fun openPersonalInfo(
        yearCardInfo: YearCardInfo?,
        isWaitPay: Boolean
    ) {
        // Pending rows go to the commit activity and handled rows go to the view activity.
        val targetClass: Class<*> = if (isWaitPay) YearCardPersonalInfoCommitActivity::class.java
         else YearCardPersonalInfoActivity::class.java
        val intent = Intent(activity, targetClass)
        intent.putExtra("yearCardInfo", yearCardInfo)
        intent.putExtra("requestTypeCode", requestTypeCode)
        startActivity(intent)
    }

    private fun showAgreementText(list: List<AgreementTextInfo>?) {
        // Only the first entry is used; a null or empty list keeps the current notice.
        if (list != null && list.isNotEmpty()) {
            // configValue is parsed as HTML, so the dialog shows its formatting.
            noticeContent = Html.fromHtml(list[0].configValue)
            noticeSubtitle = list[0].configSubtitle
            noticeText.text = noticeSubtitle
        }
    }

    /**
     * A tab may contain either text view, both, or neither; any that is missing is skipped.
     */
    private fun applyTabTypeface(tabRoot: View, fontRes: Int) {
        val tabText1 = tabRoot.findViewById<TextView>(ViewIds.tab_text1)
        if (tabText1 != null) tabText1.typeface = ResourcesCompat.getFont(
            requireContext(),
            fontRes
        )
        val tabText2 = tabRoot.findViewById<TextView>(ViewIds.tab_text2)
        if (tabText2 != null) tabText2.typeface = ResourcesCompat.getFont(
            requireContext(),
            fontRes
        )
    }

    override fun getLayoutId(): Int {
        return ResourceLayouts.fragment_card_transaction_second
    }

    /**
     * 加载年卡公告信息
     */
    override fun initData() {
        loadAgreements()
    }

    override fun initViews() {
        tabContainer = rootView.findViewById<LinearLayout>(ViewIds.llTabContainer)!!
        orderList = rootView.findViewById<RecyclerView>(ViewIds.rcvOrder)!!
        noticeText = rootView.findViewById<TextView>(ViewIds.tvNotice)!!
        checkText = rootView.findViewById<TextView>(ViewIds.tvCheck)!!
        arrowView = rootView.findViewById<ImageView>(ViewIds.ivArrow)!!

        // Each listener captures its own index, so a tap passes that child's position.
        val length: Int = tabContainer.childCount
        for (i in 0 until length) {
            val index = i
            tabContainer.children.elementAt(i)
                .setOnClickListener { view: View -> onTabClicked(index, view) }
        }
        orderList.layoutManager = LinearLayoutManager(activity)
        val args = arguments
        cardInfoWrapper = args?.getParcelable("yearCardWrapper")
        requestTypeCode = args?.getString("requestTypeCode");
        // A non-empty pending list opens tab 0; a null wrapper or a null or empty list opens tab
        // 1. performClick goes through the same listener as a real tap.
        if (cardInfoWrapper?.yearCardInfoMapList?.wait_HANDLE != null
            && cardInfoWrapper?.yearCardInfoMapList?.wait_HANDLE?.size!! > 0
        ) {
            tabContainer.children.elementAt(0).performClick();
        } else {
            tabContainer.children.elementAt(1).performClick();
        }
    }

    override fun initListeners() {
        // The notice text and the arrow share one listener, and both open the notice dialog.
        val listener = View.OnClickListener { view: View -> onCheckClicked(view) }
        checkText.setOnClickListener(listener)
        arrowView.setOnClickListener(listener)
    }

}

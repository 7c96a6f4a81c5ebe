/*
 * Runs an order page with a row of tab buttons that swap child order-list fragments inside one
 * container, a pull-to-refresh frame, a grid of up to four recommended items, and shortcuts to
 * history orders, invoices, after-sale and customer service. initViews finds the views and shows
 * any cached tab icons, initListeners wires clicks and registers a login/logout receiver, and
 * initData loads icons and recommendations and opens the All tab. currentFragment holds the
 * visible tab; it is read by the refresh handler, the receiver and the empty-state wiring, and
 * only switchFragment assigns it. Child tabs report their empty state through onCheckedChanged,
 * and both that and the recommendation response set loadingEmptyLayout's visibility, so whichever
 * runs last decides it.
 */
package com.zenlator.changlong.fragment

import app.adapter.CartRecommendAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.CLSaasOrderListActivity
import com.zenlator.changlong.activity.ChimelongAfterSaleListActivity
import com.zenlator.changlong.activity.ChimelongInvoiceActivity
import com.zenlator.changlong.activity.LoginActivity
import com.zenlator.changlong.appwidget.ChimelongGridView
import com.zenlator.changlong.appwidget.ChimelongScrollView
import com.zenlator.changlong.entity.CLIconEntity
import com.zenlator.changlong.entity.cart.CartRecommand
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.ScreenUtil

import com.zenlator.changlong.utils.TrackUtils
import com.zenlator.changlong.widget.RefreshLoadingHeader
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import app.listener.CheckedListener
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import app.res.ColorRes
import app.res.ResourceLayouts
import app.res.ViewIds

/**
 * 订单页面
 */
class CLOrderPageFragment : BaseFragment(), CheckedListener {

    /**
     * Clickable tab containers, which onClick tells apart by view id; the aftermarket one opens an
     * activity instead of switching tabs.
     */
    private var rltOrderAll: RelativeLayout? = null
    private var rltOrderPending: RelativeLayout? = null
    private var rltOrderProcess: RelativeLayout? = null
    private var rltOrderCompleted: RelativeLayout? = null
    private var rltAftermarket: RelativeLayout? = null

    /**
     * Text and icon pairs for the five slots; showIconList fills them by index, and
     * updateTabStyles restyles only the four order-tab texts.
     */
    private var orderProcessText: TextView? = null
    private var orderProcessView: AppCompatImageView? = null
    private var orderPendingText: TextView? = null
    private var orderPendingView: AppCompatImageView? = null
    private var orderCompletedText: TextView? = null
    private var orderCompletedView: AppCompatImageView? = null
    private var aftermarketText: TextView? = null
    private var aftermarketView: AppCompatImageView? = null
    private var orderAllText: TextView? = null
    private var orderAllView: AppCompatImageView? = null
    private var historyOrderList: TextView? = null
    private var headText: TextView? = null

    private var tvInvoice: TextView? = null
    private var ivCustomerService: ImageView? = null
    private var cartRecommendGrid: ChimelongGridView? = null
    /**
     * These lateinit views are assigned in initViews and initPtrFrame, so any code touching them
     * must run after those calls.
     */
    private lateinit var loadingEmptyLayout: ConstraintLayout
    private lateinit var contentContainerFly: FrameLayout
    private lateinit var cltService: ConstraintLayout

    private lateinit var mPtrFrame: PtrClassicFrameLayout
    private lateinit var chimelongScrollView: ChimelongScrollView
    /**
     * Last fragment resolved by switchFragment; it is only meaningful inside that method.
     */
    private lateinit var toFragment: BaseFragment
    /**
     * Visible child tab, or null until the first switchFragment call.
     */
    private var currentFragment: BaseFragment? = null
    /**
     * Rebuilt on every successful recommendation response; onGridItemClick reads its items by grid
     * position.
     */
    private var adapter: CartRecommendAdapter? = null
    /**
     * Non-null only while registered, which lets onDestroy unregister at most once.
     */
    private var loginStatusReceiver: LoginStatusReceiver? = null

    /**
     * Shared by every recommendation request. It ends the pull-to-refresh first, so the header
     * closes whatever the response code. With code "0", a non-empty array shows loadingEmptyLayout
     * and only the first four items, e.g. 7 results fill 4 cells and 2 results fill 2; an empty
     * array hides the layout.
     */
    private val dataCallback: ResponseCallback = object : ResponseCallback(activity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            mPtrFrame.refreshComplete()
            if ("0" == res.code) {
                val models = JsonUtils.fromJson(res.data, Array<CartRecommand>::class.java) as Array<CartRecommand>
                if (models.isNotEmpty()) {
                    loadingEmptyLayout.visibility = View.VISIBLE
                    val beans: List<CartRecommand> = models.asList()
                    adapter = CartRecommendAdapter(activity, beans.take(4))
                    cartRecommendGrid!!.setAdapter(adapter)
                } else {
                    loadingEmptyLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Marks the tab for the given tag as selected (color_7809FF, 14sp, fake bold) and the other
     * three as plain (color_2C2C2C, 11sp, not bold). An unknown tag changes nothing, and the
     * aftermarket text is never touched.
     */
    private fun updateTabStyles(tag: String) {
        if (ChimelongSapOrderAllFragment.TAG == tag) {
            orderAllText!!.setTextColor(resources.getColor(ColorRes.color_7809FF))
            orderProcessText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderCompletedText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderPendingText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderAllText!!.textSize = 14F
            orderProcessText!!.textSize = 11F
            orderCompletedText!!.textSize = 11F
            orderPendingText!!.textSize = 11F
            orderAllText!!.paint.isFakeBoldText = true
            orderProcessText!!.paint.isFakeBoldText = false
            orderCompletedText!!.paint.isFakeBoldText = false
            orderPendingText!!.paint.isFakeBoldText = false
        } else if (ChimelongSapOrderPendingFragment.TAG == tag) {
            orderPendingText!!.setTextColor(resources.getColor(ColorRes.color_7809FF))
            orderProcessText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderCompletedText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderAllText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderPendingText!!.textSize = 14F
            orderProcessText!!.textSize = 11F
            orderCompletedText!!.textSize = 11F
            orderAllText!!.textSize = 11F
            orderAllText!!.paint.isFakeBoldText = false
            orderProcessText!!.paint.isFakeBoldText = false
            orderCompletedText!!.paint.isFakeBoldText = false
            orderPendingText!!.paint.isFakeBoldText = true
        } else if (ChimelongSapOrderProcessFragment.TAG == tag) {
            orderProcessText!!.setTextColor(resources.getColor(ColorRes.color_7809FF))
            orderPendingText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderCompletedText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderAllText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderProcessText!!.textSize = 14F
            orderPendingText!!.textSize = 11F
            orderCompletedText!!.textSize = 11F
            orderAllText!!.textSize = 11F
            orderAllText!!.paint.isFakeBoldText = false
            orderProcessText!!.paint.isFakeBoldText = true
            orderCompletedText!!.paint.isFakeBoldText = false
            orderPendingText!!.paint.isFakeBoldText = false
        } else if (ChimelongSapOrderCompletedFragment.TAG == tag) {
            orderCompletedText!!.setTextColor(resources.getColor(ColorRes.color_7809FF))
            orderPendingText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderProcessText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderAllText!!.setTextColor(resources.getColor(ColorRes.color_2C2C2C))
            orderCompletedText!!.textSize = 14F
            orderProcessText!!.textSize = 11F
            orderPendingText!!.textSize = 11F
            orderAllText!!.textSize = 11F
            orderAllText!!.paint.isFakeBoldText = false
            orderProcessText!!.paint.isFakeBoldText = false
            orderCompletedText!!.paint.isFakeBoldText = true
            orderPendingText!!.paint.isFakeBoldText = false
        }
    }

    /**
     * Pushes the heading below the status bar: topMargin = status bar height + 5dp in pixels, e.g.
     * a 72px status bar at density 3 gives 72 + 15 = 87px. headText must already be found and sit
     * in a ConstraintLayout for the cast to succeed.
     */
    private fun applyContentTopMargin() {
        val llp = headText?.layoutParams as ConstraintLayout.LayoutParams
        llp.topMargin = (ScreenUtil.getStatusBarHeight(activity) + ScreenUtil.dpToPx(5f))
        headText?.layoutParams = llp
    }

    /**
     * The array order matches the slot order All, Pending, Process, Completed, Aftermarket. The
     * i-th entry fills the i-th slot, so the input must hold at most five entries, and with fewer
     * the remaining slots keep their layout defaults.
     */
    private fun showIconList(array: Array<CLIconEntity>) {
        // 显示icon
        val imageViews: Array<AppCompatImageView?> =
            arrayOf(
                orderAllView,
                orderPendingView,
                orderProcessView,
                orderCompletedView,
                aftermarketView
            )
        val textViews: List<TextView?> =
            listOf<TextView?>(
                orderAllText,
                orderPendingText,
                orderProcessText,
                orderCompletedText,
                aftermarketText
            )
        // Loads the icon image scaled into the slot and sets the slot label from the entry name.
        for ((i, obj) in array.withIndex()) {
            GlideImageLoader.loadScaled(context, obj.image, imageViews[i] as ImageView?)
            textViews[i]?.text = obj.name
        }
    }

    /**
     * Sets up the pull-to-refresh frame. The header is added both as header view and as UI handler
     * so it follows the pull states; horizontal drags are not treated as pulls, and with
     * setPullToRefresh(false) the refresh starts on release rather than while pulling.
     */
    private fun initPtrFrame() {
        mPtrFrame =
            rootView.findViewById<PtrClassicFrameLayout>(ViewIds.rotate_header_web_view_frame)!!
        mPtrFrame.setLastUpdateTimeRelateObject(this)
        mPtrFrame.disableWhenHorizontalMove(true)
        val header = RefreshLoadingHeader(activity)
        mPtrFrame.setHeaderView(header)
        mPtrFrame.addPtrUIHandler(header)
        mPtrFrame.setPullToRefresh(false)
        mPtrFrame.setPtrHandler(object : PtrHandler {
            // Reloads the recommendations, whose callback ends the refresh, and asks the visible
            // tab to reload its own list when it supports that.
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                loadRecommendations()
                if (currentFragment is BasePtrClassicFragment) {
                    (currentFragment as BasePtrClassicFragment).onRefreshTriggered()
                }
            }

            override fun checkCanDoRefresh(
                frame: PtrFrameLayout, content: View, header: View
            ): Boolean {
                // The refresh may start only when the scroll view and the shown tab's order list
                // are at their tops, so pulling down inside scrolled content scrolls instead of
                // refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(
                    frame, chimelongScrollView, header
                ) && PtrDefaultHandler.checkContentCanBePulledDown(
                    frame, (currentFragment as? BasePtrClassicFragment)?.scrollTarget ?: chimelongScrollView, header
                )
            }

            // Not part of the handler's overridden methods, so the frame never calls it.
            fun onPullPositionChanged(frame: PtrFrameLayout, offset: Float) {
            }
        })
    }

    /**
     * pos indexes the adapter's items, which are at most the four shown. The item's branchCode and
     * branchType become link data that LinkRouter dispatches, with null for the two remaining
     * arguments.
     */
    private fun onGridItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        val bean = adapter!!.getItem(pos)
        LinkRouter.dispatchLinkData(
            activity,
            LinkRouter.buildLinkDataByType(bean.branchCode, bean.branchType),
            null,
            null
        )
    }

    /**
     * Forwards grid taps to onGridItemClick.
     */
    private val itemClickListener: AdapterView.OnItemClickListener =
        object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                av: AdapterView<*>?,
                v: View?,
                pos: Int,
                id: Long
            ) {
                onGridItemClick(av, v, pos, id)
            }
        }

    /**
     * Each id cast with "as" must exist in the layout, because casting a missing view to a
     * non-null type throws. The frame is set up here, and any icon list cached by loadIcons is
     * shown at once so the slots are filled before the network answer arrives.
     */
    override fun initViews() {
        rltOrderAll = rootView.findViewById<RelativeLayout>(ViewIds.rlt_order_all)
        rltOrderPending = rootView.findViewById<RelativeLayout>(ViewIds.rlt_order_pending)
        rltOrderProcess = rootView.findViewById<RelativeLayout>(ViewIds.rlt_order_process)
        rltOrderCompleted = rootView.findViewById<RelativeLayout>(ViewIds.rlt_order_completed)
        rltAftermarket = rootView.findViewById<RelativeLayout>(ViewIds.rlt_aftermarket)
        orderProcessText = rootView.findViewById<View>(ViewIds.order_process_text) as TextView
        orderProcessView =
            rootView.findViewById<View>(ViewIds.order_process_view) as AppCompatImageView
        orderPendingText = rootView.findViewById<View>(ViewIds.order_pending_text) as TextView
        orderPendingView =
            rootView.findViewById<View>(ViewIds.order_pending_view) as AppCompatImageView
        orderCompletedText = rootView.findViewById<View>(ViewIds.order_completed_text) as TextView
        orderCompletedView =
            rootView.findViewById<View>(ViewIds.order_completed_view) as AppCompatImageView
        aftermarketText = rootView.findViewById<View>(ViewIds.aftermarket_text) as TextView
        aftermarketView = rootView.findViewById<View>(ViewIds.aftermarket_view) as AppCompatImageView
        orderAllText = rootView.findViewById<View>(ViewIds.order_all_text) as TextView
        orderAllView = rootView.findViewById<View>(ViewIds.order_all_view) as AppCompatImageView
        historyOrderList = rootView.findViewById<View>(ViewIds.history_order_list) as TextView
        headText = rootView.findViewById<View>(ViewIds.head_text) as TextView
        tvInvoice = rootView.findViewById<View>(ViewIds.tv_invoice) as TextView
        ivCustomerService = rootView.findViewById<View>(ViewIds.iv_customer_service) as ImageView
        loadingEmptyLayout =
            rootView.findViewById<View>(ViewIds.loading_empty_layout) as ConstraintLayout
        cartRecommendGrid = rootView.findViewById<ChimelongGridView>(ViewIds.cart_recommend_grid)
        chimelongScrollView = rootView.findViewById<ChimelongScrollView>(ViewIds.cart_scroll)!!
        contentContainerFly =
            rootView.findViewById<FrameLayout>(ViewIds.lay_content_container)!!
        cltService = rootView.findViewById<ConstraintLayout>(ViewIds.clt_service)!!
        cltService.visibility = View.VISIBLE
        initPtrFrame()
        val array: Array<CLIconEntity>? = JsonUtils.fromJson(
            ChimelongApp.preferences.getString("order_page_icon_list", ""),
            Array<CLIconEntity>::class.java
        ) as? Array<CLIconEntity>
        // A missing preference or an unparsable value leaves the icons as laid out.
        if (array != null && array.isNotEmpty()) {
            showIconList(array)
        }
    }

    /**
     * The fragment itself handles clicks for the tabs and shortcuts, and the grid uses
     * itemClickListener.
     */
    override fun initListeners() {
        rltOrderAll!!.setOnClickListener(this)
        rltOrderPending!!.setOnClickListener(this)
        rltOrderProcess!!.setOnClickListener(this)
        rltOrderCompleted!!.setOnClickListener(this)
        historyOrderList!!.setOnClickListener(this)
        tvInvoice!!.setOnClickListener(this)
        ivCustomerService!!.setOnClickListener(this)
        rltAftermarket!!.setOnClickListener(this)
        cartRecommendGrid!!.setOnItemClickListener(itemClickListener)
        // The receiver is registered here and unregistered in onDestroy; both use activity, so
        // registration is skipped when there is no activity.
        registerLoginReceiver()
    }

    /**
     * 根据Tag切换Fragment
     */
    fun switchFragment(tag: String) {
        // Restyling runs before any early return, so picking the already shown tab still refreshes
        // the styles.
        updateTabStyles(tag)
        val f = childFragmentManager.findFragmentByTag(tag)
        // For a tag with no fragment yet, the factory creates one, which is added and shown while
        // the old tab is hidden. Only this path calls notifyFragmentAttached, so each tab's
        // empty-state listener is set once, when it is created. E.g. All then Pending creates
        // both; tapping All again takes the show/hide path below.
        if (f == null) {
            toFragment = FragmentFactory.createSapOrderFragment(tag)
            if (toFragment == null) {
                throw NullPointerException("you should create a new Fragment by Tag$tag")
            }
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(ViewIds.lay_content_container, toFragment, tag)
            currentFragment?.let { transaction.hide(it) }
            transaction.commit()
            currentFragment = toFragment
            notifyFragmentAttached()
        } else {
            toFragment = f as BaseFragment
            // Tapping the visible tab changes nothing in the container.
            if (currentFragment == toFragment) {
                return
            }
            // A fragment found by tag but not added is added again; an added one is just shown
            // while the current one is hidden.
            if (!toFragment.isAdded) {
                val transaction = childFragmentManager.beginTransaction()
                currentFragment?.let { transaction.hide(it) }
                transaction.add(ViewIds.lay_content_container, toFragment, tag)
                transaction.commit()
                currentFragment = toFragment
            } else {
                val transaction = childFragmentManager.beginTransaction()
                currentFragment?.let { transaction.hide(it) }
                transaction.show(toFragment).commit()
                currentFragment = toFragment
            }
        }
    }

    /**
     * Each order tab switches the child fragment and records a tracking label through TrackUtils.
     * Invoice and aftermarket need a logged-in user and open LoginActivity otherwise.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.rlt_order_all -> {
                val tagAll = ChimelongSapOrderAllFragment.TAG
                switchFragment(tagAll)
                TrackUtils.showToastMessage("我的-游玩订单^全部")
            }

            ViewIds.rlt_order_pending -> {
                val tagPending = ChimelongSapOrderPendingFragment.TAG
                switchFragment(tagPending)
                TrackUtils.showToastMessage("我的-游玩订单^待支付")
            }

            ViewIds.rlt_order_process -> {
                val tagProcess = ChimelongSapOrderProcessFragment.TAG
                switchFragment(tagProcess)
                TrackUtils.showToastMessage("我的-游玩订单^处理中")
            }

            ViewIds.rlt_order_completed -> {
                val tagCompleted = ChimelongSapOrderCompletedFragment.TAG
                switchFragment(tagCompleted)
                TrackUtils.showToastMessage("我的-游玩订单^已完成")
            }

            ViewIds.history_order_list -> {
                val intentOrder = Intent()
                intentOrder.setClass(activity, CLSaasOrderListActivity::class.java)
                startActivity(intentOrder)
                TrackUtils.showToastMessage("我的-游玩订单^历史订单")
            }

            ViewIds.tv_invoice -> {
                val intentInvoice = Intent()
                if (ChimelongApp.hasLocalUser) {
                    intentInvoice.setClass(activity, ChimelongInvoiceActivity::class.java)
                } else {
                    intentInvoice.setClass(activity, LoginActivity::class.java)
                }
                startActivity(intentInvoice)
            }

            ViewIds.iv_customer_service -> {
                LinkRouter.openAiCustomerService(activity, null)
            }

            ViewIds.rlt_aftermarket -> {
                // Without a user this returns early, so the aftermarket tracking label is recorded
                // only when the list actually opens.
                if (!ChimelongApp.hasLocalUser) {
                    val loginIntent: Intent = Intent()
                    loginIntent.setClass(activity, LoginActivity::class.java)
                    startActivity(loginIntent)
                    return
                }
                val intentAfter: Intent = Intent()
                intentAfter.setClass(activity, ChimelongAfterSaleListActivity::class.java)
                startActivity(intentAfter)
                TrackUtils.showToastMessage("我的-退款售后")
            }
        }
    }

    /**
     * The receiver is unregistered only while the activity is still available; the field is then
     * cleared, so later calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        loginStatusReceiver?.let {
            activity?.let { context ->
                context.unregisterReceiver(it)
                loginStatusReceiver = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume pass the same page label to AnalyticsHelper.
        AnalyticsHelper.pauseSession(activity, "游玩订单")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.resumeSession(activity, "游玩订单")
    }

    /**
     * The margin is applied first because it depends on headText being found. The All tab opens
     * last, after both network requests have been sent.
     */
    override fun initData() {
        applyContentTopMargin()
        loadIcons()
        loadRecommendations()
        val tagAll = ChimelongSapOrderAllFragment.TAG
        switchFragment(tagAll)
    }

    /**
     * Only a "0" response with a non-empty array updates the slots and overwrites the cached JSON
     * that initViews reads on the next start. Failures and empty lists keep the current and cached
     * icons.
     */
    private fun loadIcons() {
        ChimelongApp.dataApi.getOrderIconList(object : ResponseCallback(activity) {
            override fun onResponse(res: ChimelongResponseEntity) {
                if ("0" == res.code) {
                    val array: Array<CLIconEntity>? = JsonUtils.fromJson(
                        res.data, Array<CLIconEntity>::class.java
                    ) as? Array<CLIconEntity>
                    if (array != null && array.isNotEmpty()) {
                        showIconList(array)
                        ChimelongApp.preferences.edit().putString("order_page_icon_list", res.data).apply()
                    }
                }
            }
        })
    }

    /**
     * Used at start, on pull-to-refresh and after login; all share dataCallback.
     */
    private fun loadRecommendations() {
        ChimelongApp.dataApi.getCartConfigList(dataCallback)
    }

    override fun getLayoutId(): Int {
        return ResourceLayouts.chimelong_sap_order_list
    }

    override fun getHeadTitle(): String {
        return "行程订单"
    }

    /**
     * Logout clears the list only when the All tab is visible, so other tabs keep their rows.
     * Login reloads the recommendations, switches to All and then refreshes it, because after
     * switchFragment currentFragment is the All tab.
     */
    private inner class LoginStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action.logout.success.status" == intent.action) {
                (currentFragment)?.let {
                    if (it is ChimelongSapOrderAllFragment) {
                        (currentFragment as ChimelongSapOrderAllFragment).clearList()
                    }
                }
            } else if ("action.login.success.status" == intent.action) {
                loadRecommendations()
                val tagAll = ChimelongSapOrderAllFragment.TAG
                switchFragment(tagAll)
                if (currentFragment is BasePtrClassicFragment) {
                    (currentFragment as BasePtrClassicFragment).onRefreshTriggered()
                }
            }
        }
    }

    /**
     * Posting to loadingEmptyLayout runs the visibility change on the view's thread after the
     * current work. This matters because child fragments call it while building their lists.
     */
    override fun onCheckedChanged(isChecked: Boolean) {
        loadingEmptyLayout.post { updateLoadingState(isChecked) }
    }

    /**
     * true hides the order container and shows the recommendation layout; false does the reverse.
     */
    private fun updateLoadingState(isChecked: Boolean) {
        if (isChecked) {
            contentContainerFly.visibility = View.GONE
            loadingEmptyLayout.visibility = View.VISIBLE
        } else {
            contentContainerFly.visibility = View.VISIBLE
            loadingEmptyLayout.visibility = View.GONE
        }
    }

    /**
     * The two actions must match the strings compared in LoginStatusReceiver.onReceive. Without an
     * activity nothing is registered and the field stays null.
     */
    private fun registerLoginReceiver() {
        activity?.let {
            val filter: IntentFilter = IntentFilter()
            filter.addAction("action.login.success.status")
            filter.addAction("action.logout.success.status")
            loginStatusReceiver = LoginStatusReceiver()
            it.registerReceiver(loginStatusReceiver, filter)
        }
    }

    /**
     * Each tab type exposes its listener setter under a different name, and all of them receive
     * this fragment as CheckedListener. A fragment of any other type gets no listener, so it never
     * reports empty state.
     */
    private fun notifyFragmentAttached() {
        if (currentFragment == null) return
        if (currentFragment is ChimelongSapOrderAllFragment) {
            (currentFragment as ChimelongSapOrderAllFragment).setEmptyStateListener(this)
        } else if (currentFragment is ChimelongSapOrderPendingFragment) {
            (currentFragment as ChimelongSapOrderPendingFragment).setEmptyListener(this)
        } else if (currentFragment is ChimelongSapOrderProcessFragment) {
            (currentFragment as ChimelongSapOrderProcessFragment).setEmptyView(this)
        } else if (currentFragment is ChimelongSapOrderCompletedFragment) {
            (currentFragment as ChimelongSapOrderCompletedFragment).setEmptyListener(this)
        }
    }

    companion object
}

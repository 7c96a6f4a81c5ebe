/*
 * Drives the member-center screen: a pull-to-refresh list whose rows are rebuilt from a chain of
 * network calls and handed to CLMyselfAdapter, whose callbacks come back here as
 * MyselfActionListener and item-click events. A refresh runs loadData. For a signed-in user the
 * chain goes member configuration, customer detail, coupon count, page configuration, points
 * products, then earn-points tasks. For a guest it goes page configuration, then points products.
 * Each step starts the next from its success callback, and only the last one calls refreshItems,
 * which clears dataList and refills it in a fixed row order. Requests for message status, expiring
 * points, menu icons and the points-mall page run alongside and patch fields or single rows when
 * they return.
 */
package com.zenlator.changlong.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResponseCallback
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.ChimelongCouponFragmentActivity
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity
import com.zenlator.changlong.activity.ChimelongMyMsgListNewActivity
import com.zenlator.changlong.activity.ChimelongSystemSettingActivity
import com.zenlator.changlong.activity.CLDelicacyListActivity
import com.zenlator.changlong.activity.CLLoginJumpActivity
import com.zenlator.changlong.activity.CLMemberLevelActivity
import com.zenlator.changlong.activity.CLPointsMallActivity
import com.zenlator.changlong.activity.CLSharedPersonActivity
import com.zenlator.changlong.activity.LoginActivity
import com.zenlator.changlong.activity.ShareDialog
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog
import com.zenlator.changlong.activity.dialog.ServerEnvSelectDialog
import com.zenlator.changlong.adapter.CLMyselfAdapter
import com.zenlator.changlong.appwidget.CLServiceAdsorptionView
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.CLIconEntity
import com.zenlator.changlong.entity.CLIndividualCenterContent
import com.zenlator.changlong.entity.CLIndividualCenterWrapper
import com.zenlator.changlong.entity.CLMyselfBannerEntity
import com.zenlator.changlong.entity.CLMyselfFunctionEntity
import com.zenlator.changlong.entity.CLMyselfItemEntity
import com.zenlator.changlong.entity.CLMyselfListTitleEntity
import com.zenlator.changlong.entity.CLMyselfListViewEntity
import com.zenlator.changlong.entity.CLMyselfMemberEntity
import com.zenlator.changlong.entity.CLMyselfNotLoginEntity
import com.zenlator.changlong.entity.CLMyselfPointsEntity
import com.zenlator.changlong.entity.CLMyselfPointsListEmptyEntity
import com.zenlator.changlong.entity.CLMyselfTaskListViewEntity
import com.zenlator.changlong.entity.CLPointsMallNewContent
import com.zenlator.changlong.entity.CLPointsMallNewWrapper
import com.zenlator.changlong.entity.CLPointsProductEntityNew
import com.zenlator.changlong.entity.Product
import com.zenlator.changlong.entity.CLShareDataEntity
import com.zenlator.changlong.entity.ChannelBaseLinkDataEntity
import com.zenlator.changlong.entity.ChannelLinkListDTO
import com.zenlator.changlong.entity.ChimelongCouponCountEntity
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.entity.ChimelongVIPCardEntity
import com.zenlator.changlong.entity.ChimelongVIPCenterEntity
import com.zenlator.changlong.entity.CustomerExpireMemberPointEntity
import com.zenlator.changlong.entity.Swiper
import com.zenlator.changlong.entity.config.ServerEnvEntity
import com.zenlator.changlong.entity.member.CLMemberConfWrapper
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.CacheUtil
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ProductTypeHelper
import com.zenlator.changlong.utils.PushUtils
import com.zenlator.changlong.utils.WxShareHelper
import com.zenlator.changlong.utils.TrackUtils
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.ToastUtils
import com.jalsavan.analytics.util.HParams
import com.lidroid.xutils.exception.DbException
import app.listener.ConfirmListener
import app.res.Dimens
import app.res.DrawableIds
import app.res.ResourceLayouts
import app.res.ServerConfig
import app.res.ResourceStrings
import app.res.ResourceStyles
import app.res.ViewIds
import common.ActivityStack
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 「我的」页面 Fragment。
 */
class CLMyselfFragment : BasePtrClassicFragment(), CLMyselfAdapter.MyselfActionListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Shows a card background chosen by setHeaderBackground from the member tier code; any code
     * not listed there gets the not-logged-in image.
     */
    private lateinit var headerBackGroundIv: ImageView
    private lateinit var contentRv: RecyclerView
    /**
     * Built once in setupRecycler over dataList itself, so changes to dataList show only after a
     * notify call or setNewData.
     */
    private lateinit var myselfAdapter: CLMyselfAdapter


    //消息
    private lateinit var unreadMsgIv: ImageView
    //提醒
    private lateinit var remindIv: ImageView
    //设置
    private lateinit var settingIv: ImageView
    //切换环境
    private lateinit var environmentIv: ImageView
    private lateinit var serviceLayout : androidx.constraintlayout.widget.ConstraintLayout
    /**
     * Floating customer-service view; its content click opens the AI customer service in
     * initListeners.
     */
    private lateinit var customerServiceIcon: CLServiceAdsorptionView
    /**
     * Created and registered in registerReceiver, unregistered in onDestroyView; null until
     * initData runs.
     */
    private var myselfReceiver: MyselfReceiver? = null

    /**
     * Unread coupon count, set from totalCount in queryCouponCount and from the coupon screen
     * result (request 6), and reset to 0 for guests when the fragment is shown.
     */
    private var unreadCount = 0
    /**
     * 1 when the message check reported unread messages, 0 otherwise; refreshHomeTab combines it
     * with unreadCount.
     */
    private var hasUnreadMsg = 0
    
    // 会员信息项
    private var memberEntity: CLMyselfMemberEntity? = null
    /**
     * Set by onLoginRequired; when a login result arrives while it is true, checkFillInfoDialog
     * runs and clears it.
     */
    private var shouldCheckInfo = false
    /**
     * Task row the user last acted on; completeTask and buildShareData read it, and both return
     * early while it is null.
     */
    private var selectedTask: CLMyselfTaskListViewEntity? = null
    /**
     * Set by enablePush; onResume completes the task and clears the flag once notifications are
     * found enabled.
     */
    private var pushCheckPending = false
    /**
     * Kept across shares; buildShareData overwrites every field it sets on each call.
     */
    private var shareData: CLShareDataEntity? = null
    /**
     * Assigned only in memberConfCallback; loadCustomerDetail reads it and is started only from
     * that callback, after the assignment.
     */
    private lateinit var memberConfWrapper: CLMemberConfWrapper
    /**
     * Created lazily in fillVipCenter from the bundled icon JSON; its user_info is passed to the
     * points mall screen.
     */
    private lateinit var center: ChimelongVIPCenterEntity
    /**
     * Menu icons parsed from the bundled asset in buildItems; onMenuClick indexes into it by
     * position.
     */
    private var vipIconList: List<ChimelongVIPCenterEntity.Icon> = ArrayList()
    /**
     * Backing list shared with the adapter: cleared and rebuilt by refreshItems, and patched in
     * place by loadIconList, completeTask and updateAvatar.
     */
    private val dataList: MutableList<CLMyselfItemEntity> = ArrayList()
    /**
     * Coupon count and menu icon row; it can come from the cached menu JSON in loadCache, from
     * loadIconList, or be created in addCouponFunction.
     */
    private lateinit var functionEntity: CLMyselfFunctionEntity
    /**
     * Points-mall page content; onMenuClick checks that it is initialized before opening the
     * monthly lucky-draw entrance.
     */
    private lateinit var contentBean: CLPointsMallNewContent
    private lateinit var wrapper: CLPointsMallNewWrapper
    /**
     * Null when the product request fails, which makes buildItems add the empty-list row.
     */
    private var pointsProductList: List<CLPointsProductEntityNew>? = null
    /**
     * Left unchanged when the task request fails, so the tasks from the previous answer are shown
     * again.
     */
    private var earnPointsList: List<CLMyselfTaskListViewEntity>? = null
    /**
     * Assigned only on success in loadIndividualCenter; buildItems and onBannerClick read it, and
     * refreshItems is only reached through the product request that follows this assignment.
     */
    private lateinit var individualCenterEntity: CLIndividualCenterContent
    /**
     * Filled by queryCouponCount; addCouponFunction creates an empty one for guests and before the
     * first answer arrives.
     */
    private lateinit var couponOptionEntity: ChimelongCouponCountEntity
    /**
     * Reset to a new entity at the start of loadData and replaced by the parsed customer detail;
     * buildMemberItem and buildItems read tier, picture and points from it.
     */
    private lateinit var memberInfoEntity: ChimelongCustomerDetailEntity
    // 缓存会员状态对应的 expireMemberPointText（在 entity 创建前保存）
    private var expireText: String = ""
    companion object {
        /**
         * Jump type of the menu icon that guests may open without logging in.
         */
        private const val JUMP_MEMBER_INFO = "member_explain"
    }

    /**
     * Handles the expiring-points request started in loadData. The text is always kept in
     * expireText because the member row may not exist yet; when it does exist, the row is patched
     * and the list redrawn. Example: lastExprDate D and lastExprPoints 120 give "D，有120积分即将过期".
     */
    private val expirePointCallback: ResponseCallback = object : ResponseCallback(activity) {
        public override fun onResponse(responseEntity: ChimelongResponseEntity) {
            LoadingDialog.dismissCurrent()
            val code = responseEntity.code
            LogUtils.log("=========", "即将过期积分：" + responseEntity)
            if ("0" == code) {
                // Only a non-blank lastExprPoints produces text; otherwise expireText stays empty
                // as loadData left it.
                val tempEntity = JsonUtils.parseObject(responseEntity.data, CustomerExpireMemberPointEntity::class.java) as CustomerExpireMemberPointEntity
                if (StringUtils.isNotBlank(tempEntity.lastExprPoints)) {
                    val text =
                        tempEntity.lastExprDate + "，有" + tempEntity.lastExprPoints + "积分即将过期"
                    if (StringUtils.isNotBlank(text)) {
                        // memberEntity is the row from the previous build, so this patches what is
                        // currently shown; the next buildMemberItem picks the text up from
                        // expireText.
                        if (memberEntity != null) {
                            expireText = text
                            memberEntity?.expireMemberPointText = text
                            myselfAdapter.notifyDataSetChanged()
                        } else {
                            // memberEntity 还没创建，缓存下来等 buildMemberItem 用
                            expireText = text
                        }
                    }
                }
            }
        }
    }
    /**
     * First step of the signed-in chain. On success it stores the wrapper, updates the VIP center
     * and requests the customer detail; on failure the chain stops after a toast.
     */
    private val memberConfCallback: ResponseCallback = object : ResponseCallback(
        activity
    ) {
        public override fun onResponse(responseEntity: ChimelongResponseEntity) {
            // Ends the refresh indicator as soon as this first answer arrives, while later
            // requests in the chain keep running.
            ptrFrame.refreshComplete()
            val code = responseEntity.code
            if ("0" == code) {
                val memberConfWrapper = JsonUtils.parseObject(responseEntity.data, CLMemberConfWrapper::class.java) as CLMemberConfWrapper
                this@CLMyselfFragment.memberConfWrapper = memberConfWrapper
                fillVipCenter(memberInfoEntity, this@CLMyselfFragment.memberConfWrapper)
                // the customer detail is read against the member configuration, so it is loaded once
                // that is here
                loadCustomerDetail()
            } else {
                Toast.makeText(
                    this@CLMyselfFragment.activity,
                    responseEntity.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        public override fun onStart() {
            super.onStart()
        }
    }
    /**
     * Answer to the points-mall page query. The raw data is stored in preferences before parsing;
     * a parse failure is only logged and leaves the earlier wrapper and contentBean in place. A
     * non-zero code changes nothing.
     */
    private val pointsMallCallback: ResponseCallback = object : ResponseCallback(
        activity
    ) {
        public override fun onResponse(responseEntity: ChimelongResponseEntity) {
            if ("0" == responseEntity.code) {
                ChimelongApp.preferences.edit().putString("chime_long_customer_banner", responseEntity.data)
                    .apply()

                if (StringUtils.isNotBlank(responseEntity.data)) {
                    try {
                        wrapper = JsonUtils.parseObject(
                            responseEntity.data,
                            CLPointsMallNewWrapper::class.java
                        ) as CLPointsMallNewWrapper
                        // The wrapper's content field is itself a JSON string, so it is parsed a
                        // second time into the content object.
                        contentBean = JsonUtils.parseObject(
                            wrapper.content,
                            CLPointsMallNewContent::class.java
                        ) as CLPointsMallNewContent
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    /**
     * Answer to the unread-message check. The data is a boolean string mapped to 1 or 0, so
     * anything other than "true" in any letter case counts as no messages.
     */
    private val unreadMsgCallback: ResponseCallback = object : ResponseCallback(
        activity
    ) {
        public override fun onResponse(responseEntity: ChimelongResponseEntity) {
            LogUtils.log("-------", "检查是否有消息： " + responseEntity)
            if ("0" == responseEntity.code) {
                val hasMsg: Int =
                    if (java.lang.Boolean.parseBoolean(responseEntity.data)) 1 else 0
                // Persisted under a preference key as well as kept in memory for refreshHomeTab;
                // the dot icon follows the same value.
                ChimelongApp.preferences.edit()
                    .putBoolean("chime_long_has_my_msg", hasMsg != 0).apply()
                this@CLMyselfFragment.hasUnreadMsg = hasMsg
                unreadMsgIv.setVisibility(if (hasMsg != 0) View.VISIBLE else View.GONE)
            }
        }
    }
    /**
     * Last shared step of both refresh chains. It stores the products (null on failure) and
     * updates the home tab mark. A signed-in user then goes on to the earn-points tasks; for a
     * guest the refresh ends here and the list is rebuilt at once.
     */
    private val pointProductCallback: ResponseCallback = object : ResponseCallback(
        activity
    ) {
        public override fun onResponse(responseEntity: ChimelongResponseEntity) {
            if ("0" == responseEntity.code) {
                this@CLMyselfFragment.pointsProductList =
                    JsonUtils.fromJsonType(
                        responseEntity.data,
                        object : TypeReference<List<CLPointsProductEntityNew>>() {}.type
                    ) as List<CLPointsProductEntityNew>
            } else {
                this@CLMyselfFragment.pointsProductList = null
            }

            refreshHomeTab()
            if (ChimelongApp.hasLocalUser) {
                loadCustomerTasks()
            } else {
                ptrFrame.refreshComplete()
                refreshItems()
            }
        }
    }

    /**
     * Applied after an environment is picked. Picking the stored type does nothing. Otherwise the
     * type is saved, the API base address switched, the local user, advertising alert id and push
     * registration cleared, and the app restarted from its launch activity once the cache clear
     * finishes.
     */
    private val serverEnvCallback: ServerEnvSelectDialog.OnServerEnvSelectListener =
            // 切换服务器地址之后相关的处理逻辑
        ServerEnvSelectDialog.OnServerEnvSelectListener { it ->
            val type = ChimelongApp.preferences.getInt("server_env_type_key", 3)
            // Example: stored 3 and picked 2 saves 2 and selects the second address; picking 3
            // again returns without any change. The stored default is 3, which falls to the else
            // branch.
            if (it.type != type) {
                // 切换
                ChimelongApp.preferences.edit().putInt("server_env_type_key", it.type).apply()
                // 服务器地址的切换
                when(it.type) {
                    //开发服务器
                    1 -> {
                        ServerConfig.apiBaseUrl = "https://api-dev.example/v1/"
                    }
                    //测试服务器
                    2 -> {
                        ServerConfig.apiBaseUrl = "https://api-uat.example/v1/"
                    }
                    //正式服务器
                    else -> {
                        ServerConfig.apiBaseUrl = "https://api.example/v1/"
                    }
                }
                // 退出当前登录的用户
                try {
                    // Deleting the user rows signs the user out; hasLocalUser is cleared with them
                    // so later code takes the guest paths.
                    ChimelongApp.dbUtils.deleteAll(ChimelongUserEntity::class.java)
                    ChimelongApp.hasLocalUser = false
                    // 清理广告通知的ID
                    ChimelongApp.preferences.edit().putString("ad_alert_id", "").apply()
                    // 注销推送
                    JPushInterface.cleanTags(activity, 1)
                    JPushInterface.deleteAlias(activity, 1)
                    // Removes the stored push registration id along with the tags and alias
                    // cleared above.
                    ChimelongApp.preferences.edit().remove("push_jiguang_regid").apply()
                    LinkRouter.sendVipCenterStatus(activity)

                    // Cache clearing runs on its own thread; the restart is posted back through
                    // uiHandler so finishing and starting activities happen on the main looper.
                    val clearThread = Thread {
                        CacheUtil.clearCache(activity)

                        uiHandler.post {
                            ActivityStack.getInstance().finishAll()
                            // Launch intent of this app's own package, started with CLEAR_TOP
                            // after every activity in ActivityStack has been finished.
                            val intent = activity?.packageManager?.getLaunchIntentForPackage(requireActivity().packageName)
                            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            activity?.startActivity(intent)
                        }
                    }
                    clearThread.start()

                    // Shown at once, while the background clear is still running.
                    Toast.makeText(activity, "正在清理中...", Toast.LENGTH_SHORT).show()
                } catch (e: DbException) {
                    e.printStackTrace()
                }
            }
        }


    /**
     * Main-looper handler: a message with what 1 shows a generic failure toast, and the
     * environment switch posts its restart through it.
     */
    private val uiHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    Toast.makeText(activity, "系统开小差了，请稍后重试", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Builds the three environment choices with types 1 to 3, matching the branches in
     * serverEnvCallback, and passes the stored type to the selector dialog.
     */
    private fun showServerEnvDialog() {
        val desc: MutableList<ServerEnvEntity> = java.util.ArrayList()
        for (i in 1..3) {
            val item = ServerEnvEntity()
            item.type = i
            when (i) {
                1 -> {
                    item.desc = "DEV环境"
                }
                2 -> {
                    item.desc = "UAT环境"
                }
                else -> {
                    item.desc = "正式环境"
                }
            }
            desc.add(item)
        }

        // 默认拿到正式的环境
        val type = ChimelongApp.preferences.getInt("server_env_type_key", 3)
        val dialog = ServerEnvSelectDialog(activity, ResourceStyles.chimelongDialog, "切换服务环境", type, desc)
        dialog.setOnServerEnvSelectListener(serverEnvCallback)
        dialog.show()
    }

    /**
     * Share prompt for the invite task. Share data is built once before the dialog opens, so both
     * buttons use the same entity: confirm shares with sharePYQ false, cancel with sharePYQ true.
     */
    private fun showInviteDialog() {
        val builtShareData: CLShareDataEntity? = buildShareData()
        val listener: ConfirmListener? = object : ConfirmListener {
            override fun onConfirm() {
                // 分享到好友
                shareTo(builtShareData, false)
            }

            override fun onCancel() {
                // 分享到朋友圈
                shareTo(builtShareData, true)
            }
        }
        val shareDialog = ShareDialog(requireActivity(), ResourceStyles.chimelongDialog, listener)
        shareDialog.showShadeTip()
        shareDialog.show()
    }

    /**
     * Fills the VIP center from a customer detail and, when given, a member configuration wrapper.
     * The icon list is read from the asset only the first time, and user_info is created if
     * missing. Nothing else changes unless entity and its memberTier are both non-null.
     */
    private fun fillVipCenter(
        entity: ChimelongCustomerDetailEntity?,
        wrapper: CLMemberConfWrapper?
    ) {
        if (!::center.isInitialized) {
            val data = readVipTabJson()
            val icons = JsonUtils.fromJsonType(
                data,
                object : TypeReference<List<ChimelongVIPCenterEntity.Icon>>() {}.type
            ) as List<ChimelongVIPCenterEntity.Icon>
            center = ChimelongVIPCenterEntity()
            center.icon = icons
        }

        if (center.user_info == null) {
            center.user_info = ChimelongVIPCenterEntity.User()
        }

        if (entity != null && entity.memberTier != null) {
            val memberTierEntity = entity.memberTier
            val userInfo = center.user_info
            userInfo.head_img = entity.profilePicture
            userInfo.integral_title = "会员积分"
            userInfo.integral_number = String.format("%s", entity.integralAvailable)
            userInfo.growth_title = "成长值"
            userInfo.member_card_type = entity.memberTier.name
            userInfo.growth_number = String.format("%s", entity.growthValue)
            // level_date here and mem_date on the card both take the tier's effectiveDate.
            userInfo.level_date = memberTierEntity.effectiveDate
            // The stored user supplies membership, completion, fill-info and password flags;
            // without a stored row these keep their earlier values.
            val nowUserEntity =
                DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
            if (nowUserEntity != null) {
                userInfo.is_member =
                    if (StringUtils.isNotBlank(java.lang.String.format("%s", nowUserEntity.memberCode))) 1 else 0
                userInfo.isCompleted = nowUserEntity.isCompleted
                userInfo.needFillInfo = nowUserEntity.needFillInfo
                // is_equal is 1 when the stored mobile equals the stored name.
                userInfo.is_equal =
                    if (nowUserEntity.mobile == nowUserEntity.name) 1 else 0
                userInfo.name = nowUserEntity.name
                userInfo.is_setPassword = nowUserEntity.is_setPassword
            }
            // Wrapper values take priority over the stored user: a non-blank name replaces it,
            // while -1 in isCompleted or needFillInfo means no value, so the stored flag stays.
            if (wrapper != null) {
                if (StringUtils.isNotBlank(wrapper.name)) {
                    userInfo.name = wrapper.name
                }
                if (wrapper.isCompleted != -1) {
                    userInfo.isCompleted = wrapper.isCompleted
                }
                if (wrapper.needFillInfo != -1) {
                    userInfo.needFillInfo = wrapper.needFillInfo
                }
            }
            // The card reuses the tier code for number, bar-code text and member code, and shows
            // available points and growth value as strings.
            val cardInfo = ChimelongVIPCardEntity()
            cardInfo.level_type = entity.memberTier.name
            cardInfo.no_num = entity.memberTier.code
            cardInfo.bar_code_words = entity.memberTier.code
            cardInfo.member_code = entity.memberTier.code
            cardInfo.mem_code_words = entity.memberTier.code
            cardInfo.integral = String.format("%s", entity.integralAvailable)
            cardInfo.integral_words = String.format("%s", entity.integralAvailable)
            cardInfo.mem_date = entity.memberTier.effectiveDate
            cardInfo.level_words = String.format("%s", entity.growthValue)
            center.card_info = cardInfo
        }
    }

    /**
     * Sets the home activity's red mark to 1 when either the coupon count or the message flag is
     * positive, else 0, then redraws it. Example: unreadCount 0 and hasUnreadMsg 1 give 1. Does
     * nothing when the host is another activity.
     */
    private fun refreshHomeTab() {
        val currentActivity = activity
        if (currentActivity is ChimelongHomeFragmentActivity) {
            val homeActivity: ChimelongHomeFragmentActivity = currentActivity
            if (unreadCount <= 0 && hasUnreadMsg <= 0) {
                homeActivity.setRedMarkCount(0)
            } else {
                homeActivity.setRedMarkCount(1)
            }
            homeActivity.updateRedMark()
        }
    }

    /**
     * Reports the selected task as done using its act, share-boost and subscribe codes, with a
     * loading dialog shown from onStart. Only the data string "true" marks the row 已完成 and redraws
     * it at its index in dataList; any other data asks the user to retry, and a non-zero code
     * shows the server message.
     */
    private fun completeTask() {
        if (selectedTask == null) {
            return
        }
        ChimelongApp.dataApi
            .completePointTask(
                selectedTask!!.actCode,
                selectedTask!!.shareBoostActCode,
                selectedTask!!.wxSubscribeCode,
                object : ResponseCallback(requireContext()) {
                    public override fun onResponse(responseEntity: ChimelongResponseEntity) {
                        val code = responseEntity.code
                        LoadingDialog.dismissCurrent()
                        if ("0" == code) {
                            if ("true" == responseEntity.data) {
                                selectedTask!!.actStatus = "已完成"
                                myselfAdapter.notifyItemChanged(dataList.indexOf(selectedTask!!))
                            } else {
                                showToast("任务未完成，请重试")
                            }
                        } else {
                            ToastUtils.showToast(
                                activity,
                                responseEntity.message
                            )
                        }
                    }

                    public override fun onStart() {
                        super.onStart()
                        LoadingDialog.showLoading(requireActivity(), "请稍候...", true, null)
                    }
                })
    }

    /**
     * Builds share data from selectedTask, or returns null without one. Both links carry the same
     * query: mini_path is the mini program page path, and share_url prefixes the stored base
     * domain to the web path. Example: redirectUrl P, actCode A, shareBoostActCode B and user id 7
     * give mini_path pages/activity/index?pageCode=P&actCode=A&shareBoostActCode=B&shareId=7.
     */
    private fun buildShareData(): CLShareDataEntity? {
        if (selectedTask == null) {
            return null
        }
        val actCode: String? = selectedTask!!.actCode
        val redirectUrl: String? = selectedTask!!.redirectUrl
        val shareBoostActCode: String? = selectedTask!!.shareBoostActCode
        val shareTitle: String? = selectedTask!!.shareTitle
        val shareId = java.lang.String.valueOf(ChimelongApp.currentUser?.user_id)
        val secondUrl = ("pages/activity/index?pageCode=" + redirectUrl) + "&actCode=" + actCode +
            "&shareBoostActCode=" + shareBoostActCode + "&shareId=" + shareId
        val firstUrl = ("activity?pageCode=" + redirectUrl) + "&actCode=" + actCode +
            "&shareBoostActCode=" + shareBoostActCode + "&shareId=" + shareId
        val shareImgUrl: String? = selectedTask!!.shareImageUrl
        if (shareData == null) {
            shareData = CLShareDataEntity()
        }
        shareData!!.share_img_url = shareImgUrl
        // mini_id and the base domain come from preferences and default to empty; shareTo refuses
        // to share when both mini_id and share_url are blank.
        shareData!!.mini_id =
            ChimelongApp.preferences.getString("customer_wxmini_saleoriginalid", "")
        shareData!!.share_url =
            ChimelongApp.preferences.getString("customer_brosdomain_baseurl", "") + firstUrl
        shareData!!.mini_path = secondUrl
        shareData!!.share_title = shareTitle
        shareData!!.mini_title = shareTitle
        shareData!!.share_content = ""
        return shareData
    }

    /**
     * Requests earn-points tasks for the current user and rebuilds the list from the answer
     * whatever its code. Without a signed-in user, or with hasLocalUser set but no currentUser,
     * the list is rebuilt at once without tasks.
     */
    private fun loadCustomerTasks() {
        if (ChimelongApp.hasLocalUser) {
            val nowUserEntity = ChimelongApp.currentUser
            if (nowUserEntity != null) {
                ChimelongApp.dataApi
                    .findEarnPointTasks(
                        nowUserEntity.memberCode,
                        nowUserEntity.mobile,
                        object : ResponseCallback(
                            requireContext()
                        ) {
                        public override fun onResponse(responseEntity: ChimelongResponseEntity) {
                            val code = responseEntity.code
                            ptrFrame.refreshComplete()
                            if ("0" == code) {
                                earnPointsList =
                                    JsonUtils.fromJsonType(
                                        responseEntity.data,
                                        object : TypeReference<List<CLMyselfTaskListViewEntity>>() {}.type
                                    ) as List<CLMyselfTaskListViewEntity>
                            }
                            refreshItems()
                        }
                    })
                return
            }
        }
        refreshItems()
    }

    /**
     * Loads the IndividualCenter page configuration, a wrapper whose content is a second JSON
     * string. On success its product list drives the points product request; on failure the
     * refresh ends with a toast and the list is not rebuilt.
     */
    private fun loadIndividualCenter() {
        ChimelongApp.dataApi
            .getActivityPage("IndividualCenter", object :
                ResponseCallback(activity) {
                public override fun onResponse(responseEntity: ChimelongResponseEntity) {
                    if ("0" == responseEntity.code) {
                        val wrapper = JsonUtils.parseObject(
                            responseEntity.data,
                            CLIndividualCenterWrapper::class.java
                        ) as CLIndividualCenterWrapper
                        individualCenterEntity =
                            JsonUtils.parseObject(
                                wrapper.content,
                                CLIndividualCenterContent::class.java
                            ) as CLIndividualCenterContent
                        setProductListToWrapper(individualCenterEntity.productList)
                    } else {
                        ptrFrame.refreshComplete()
                        Toast.makeText(activity, responseEntity.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
    }

    /**
     * Reads the bundled new_viptab.json into one string, appending lines without separators. Any
     * error is logged and an empty string is returned, which fillVipCenter and buildItems then
     * hand to the parser.
     */
    private fun readVipTabJson(): String {
        val sb = StringBuilder("")
        return try {
            val inputStream = resources.assets.open("new_viptab.json")
            val isr = InputStreamReader(inputStream)
            val br = BufferedReader(isr)
            while (br.ready()) {
                val line = br.readLine()
                sb.append(line)
            }
            inputStream.close()
            isr.close()
            br.close()
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Opens the mini program page for a page code, choosing the build flavor from the stored
     * environment: 1 develop, 2 trial, anything else (default 3) release.
     */
    private fun openMiniProgram(pageCode: String) {
        val userName =
            ChimelongApp.preferences.getString("customer_wxmini_saleoriginalid", "")
        val path = "pages/activity/index?pageCode=$pageCode"
        val pkgType = ChimelongApp.preferences.getInt("server_env_type_key", 3)
        val description: String = when (pkgType) {
            1 -> {
                "develop"
            }
            2 -> {
                "trial"
            }
            else -> {
                "release"
            }
        }
        LinkRouter.launchMiniProgramVersion(activity, userName, path, description)
    }

    /**
     * Completion flow for the ID information task. Without a stored user the app logs out.
     * needFillInfo 0 completes the task at once; otherwise the info dialog opens, and on dismiss
     * the user row is read again and the task completed only if needFillInfo has become 0.
     */
    private fun handleFillInfo() {
        val u = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
        if (u == null) {
            LinkRouter.logout(requireActivity())
            return
        }
        // 0 不需要 1 需要
        if (u.needFillInfo == 0) {
            // 直接完成任务
            completeTask()
        } else {
            // The first lambda opens the ID card notice; the trailing lambda shows the
            // gift-credited dialog.
            val dialog = ImproveInfoDialog(requireActivity(), {
                // ID卡实名制说明
                val tipDialog = BottomNoticeDialog.Companion.buildIdCardNotice(requireActivity())
                tipDialog.show()
            }) {
                val dialog1 = GiftCreditedDialog(requireActivity())
                dialog1.show()
            }
            dialog.setOnDismissListener{
                val u = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
                if (u != null && u.needFillInfo == 0) {
                    completeTask()
                }
            }
            dialog.show()
        }
    }

    /**
     * Appends the coupon and function row. The count is obtainCount plus unUseCount as Int, e.g.
     * obtainCount 2 and unUseCount 3 give 5. An existing functionEntity keeps its icons and only
     * receives the new count.
     */
    private fun addCouponFunction() {
        if (!::couponOptionEntity.isInitialized) {
            couponOptionEntity = ChimelongCouponCountEntity()
        }
        val couponCount = couponOptionEntity.obtainCount + couponOptionEntity.unUseCount.toInt()
        if (::functionEntity.isInitialized) {
            functionEntity.discount = couponCount
        } else {
            functionEntity = CLMyselfFunctionEntity(2, couponCount, mutableListOf())
        }
        dataList.add(functionEntity)
    }

    /**
     * Entry point of every refresh. It resets memberInfoEntity, then starts the signed-in chain
     * with the message and expiring-points checks, or the guest chain. expireText is cleared
     * before its request so text from an earlier refresh is not reused.
     */
    private fun loadData() {
        memberInfoEntity = ChimelongCustomerDetailEntity()
        if (ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.getCustomerModifyDetail(memberConfCallback)
            loadMsgStatus()
            expireText = ""
            ChimelongApp.dataApi.getExpireMemberPoint(expirePointCallback)
        } else {
            // Guests go straight to page configuration; fillVipCenter with nulls only makes sure
            // the VIP center object exists.
            loadIndividualCenter()
            fillVipCenter(null, null)
        }
        // The icon and points-mall requests run in both cases and never rebuild the list
        // themselves.
        loadIconList()
        ChimelongApp.dataApi
            .queryWcmsPage(pointsMallCallback, "Mobile", "MemberCenter")
    }

    /**
     * Appends every row after the function row: a banner only when swipers exist, the points row,
     * a product title from hotProductFormData or the default string, up to four products or an
     * empty row, and for signed-in users a task title followed by all tasks. The adapter then
     * receives dataList.
     */
    private fun buildItems() {
        vipIconList = JsonUtils.fromJsonType(
            readVipTabJson(),
            object : TypeReference<List<ChimelongVIPCenterEntity.Icon>>() {}.type
        ) as List<ChimelongVIPCenterEntity.Icon>
        if (!individualCenterEntity.swiperList.isNullOrEmpty()) {
            dataList.add(CLMyselfBannerEntity(3, individualCenterEntity.swiperList!!.toMutableList()))
        }
        dataList.add(CLMyselfPointsEntity(4, memberInfoEntity.integralAvailable))
        var hotProductTitle: String
        var hotProductCopywriting: String
        if (individualCenterEntity.hotProductFormData == null) {
            val str = getScrollTarget().resources.getString(ResourceStrings.str_use_points)
            dataList.add(CLMyselfListTitleEntity(5, str))
        } else {
            hotProductTitle =
                if (individualCenterEntity.hotProductFormData?.hotProductTitle != null) individualCenterEntity.hotProductFormData?.hotProductTitle!! else ""
            hotProductCopywriting =
                if (individualCenterEntity.hotProductFormData?.hotProductCopywriting != null) individualCenterEntity.hotProductFormData?.hotProductCopywriting!! else ""
            dataList.add(CLMyselfListTitleEntity(5, hotProductTitle, hotProductCopywriting))
        }
        if (pointsProductList == null || pointsProductList!!.isEmpty()) {
            dataList.add(CLMyselfPointsListEmptyEntity(7))
        } else {
            // take(4) limits the grid, e.g. six products give rows for the first four only. Each
            // product row carries the full vipIconList.
            pointsProductList!!.take(4).forEach {
                val productEntity = it
                val coverImg: String? = productEntity.coverImage
                val companyName: String? = productEntity.companyName
                val productName: String? = productEntity.productName
                val price = productEntity.price
                val minPayPrice = productEntity.minPayPrice
                val hasStock: Boolean? = productEntity.isHasStock
                val isOnlyPoint = productEntity.isOnlyPoint
                val isValueProduct = productEntity.isValueProduct
                val productType = productEntity.productType
                val productCode = productEntity.productCode
                val companyCode = productEntity.companyCode
                val companyCodes = productEntity.companyCodes
                val pointNum = productEntity.pointNum
                val vipIconList: List<ChimelongVIPCenterEntity.Icon?>? = this@CLMyselfFragment.vipIconList
                val badgeUrl: String? = productEntity.badgeUrl
                dataList.add(
                    CLMyselfListViewEntity(
                        6, coverImg, companyName, productName, price.toString(), minPayPrice.toString(), hasStock,
                        isOnlyPoint, isValueProduct, productType, productCode, companyCode, companyCodes, pointNum, vipIconList, badgeUrl
                    )
                )
            }
        }
        if (ChimelongApp.hasLocalUser) {
            if (earnPointsList != null && earnPointsList!!.isNotEmpty()) {
                val str = getScrollTarget().resources.getString(ResourceStrings.str_earn_points)
                dataList.add(CLMyselfListTitleEntity(8, str))
                dataList.addAll(earnPointsList!!)
            }
        }

        // setNewData receives the same list object the adapter already holds.
        myselfAdapter.setNewData(dataList)
        myselfAdapter.notifyDataSetChanged()
    }

    // 依次构建会员项、功能项和其余列表项
    private fun refreshItems() {
        // buildMemberItem clears dataList, so it must run first; the call order here is the row
        // order on screen.
        buildMemberItem()
        addCouponFunction()
        buildItems()
    }

    /**
     * Clears dataList and adds the first row. A signed-in user gets a member row with avatar,
     * stored name, tier date as yyyy-MM-dd, fill-info flag, tier code and the cached expireText; a
     * guest gets the not-logged-in row. The header background follows the tier code, which is
     * empty without a tier.
     */
    private fun buildMemberItem() {
        if (!::memberInfoEntity.isInitialized) {
            memberInfoEntity = ChimelongCustomerDetailEntity()
        }
        // 清除旧的 dataList 内容
        dataList.clear()

        val memberCode: String = if (memberInfoEntity.memberTier != null) memberInfoEntity.memberTier.code else ""
        setHeaderBackground(memberCode)

        if (ChimelongApp.hasLocalUser) {
            // A signed-in user is expected to have a stored row; its name and needFillInfo feed
            // the member row.
            val user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
            val memberExpireTime = if (memberInfoEntity.memberTier != null)
                DateUtils.formatDate(
                    DateUtils.parseDate(
                        memberInfoEntity.memberTier.effectiveDate
                    ), "yyyy-MM-dd"
                ) else ""

            memberEntity = CLMyselfMemberEntity(
                1,
                memberInfoEntity.profilePicture,
                user.name,
                memberExpireTime,
                user.needFillInfo == 1,
                getString(ResourceStrings.str_perfect_info_benefit),
                memberCode,
                expireText
            )
            dataList.add(memberEntity!!)
        } else {
            dataList.add(CLMyselfNotLoginEntity(0))
        }
    }

    /**
     * Two-column grid in which product rows take one column and every other row spans both.
     */
    private fun setupRecycler() {
        myselfAdapter = CLMyselfAdapter(dataList, this@CLMyselfFragment)
        myselfAdapter.onItemClickListener = this@CLMyselfFragment
        val layoutManager: GridLayoutManager = GridLayoutManager(activity, 2)
        contentRv.setLayoutManager(layoutManager)
        contentRv.setAdapter(myselfAdapter)
        contentRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            public override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val currentItemPosition = parent.getChildAdapterPosition(view)
                // Only product cards get side insets. Even adapter positions get 11dp left and
                // 20dp right, odd positions the mirror, e.g. position 4 gets left 11dp and right
                // 20dp. Parity follows the adapter position, so it depends on how many full-width
                // rows come before the products.
                if (view.id == ViewIds.card_view_root) {
                    val paddingLeft =
                        activity.resources.getDimensionPixelSize(Dimens.dp_11)
                    val paddingRight =
                        activity.resources.getDimensionPixelSize(Dimens.dp_20)
                    if (currentItemPosition % 2 == 0) {
                        outRect.left = paddingLeft
                        outRect.right = paddingRight
                    } else {
                        outRect.left = paddingRight
                        outRect.right = paddingLeft
                    }
                }
            }
        })
        // Returns span 1 for CLMyselfListViewEntity rows and 2 for every other row.
        myselfAdapter.setSpanSizeLookup({ gridLayoutManager, position ->
            if (position < 0 || position > dataList.size
                || dataList[position] !is CLMyselfListViewEntity
            ) {
                2
            } else {
                1
            }
        })
    }

    /**
     * Restores state from preferences before any request: the cached customer detail for the
     * stored user's name fills the VIP card, and the cached menu JSON becomes functionEntity.
     * Parse errors in the detail are logged and ignored.
     */
    private fun loadCache() {
        val nowUserEntity =
            DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
        if (nowUserEntity != null) {
            val userJson = ChimelongApp.preferences.getString(
                "chime_long_customer_detail_" + nowUserEntity.name,
                ""
            )
            if (StringUtils.isNotBlank(userJson)) {
                try {
                    val entity = JsonUtils.parseObject(
                        userJson,
                        ChimelongCustomerDetailEntity::class.java
                    ) as ChimelongCustomerDetailEntity
                    // 先仅更新会员卡
                    fillVipCenter(entity, CLMemberConfWrapper())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val menuIconList =
            ChimelongApp.preferences.getString("myself_menu_icon_list", "")
        if (StringUtils.isNotBlank(menuIconList)) {
            functionEntity = JsonUtils.parseObject(
                menuIconList,
                CLMyselfFunctionEntity::class.java
            ) as CLMyselfFunctionEntity
        }
    }

    /**
     * Task flow for enabling notifications: resumes push, stores the setting and marks a check as
     * pending. If the system still blocks notifications the settings screen opens and onResume
     * finishes the task on return; otherwise onResume is called right away to finish it.
     */
    private fun enablePush() {
        // 开启 JPUSH 推送
        JPushInterface.resumePush(requireContext().applicationContext)
        ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit()
        val isEnabled = PushUtils.isNotificationEnabled(requireContext())
        pushCheckPending = true
        if (!isEnabled) {
            PushUtils.openNotificationSettings(requireContext())
        } else {
            onResume()
        }
    }

    /**
     * Listens for the improve-info and login-success actions; either one restarts the refresh
     * through MyselfReceiver.
     */
    private fun registerReceiver() {
        // 注册广播
        val filter = IntentFilter()
        filter.addAction("action.improveinfo")
        filter.addAction("action.login.success.status")
        myselfReceiver = MyselfReceiver()
        activity.registerReceiver(myselfReceiver, filter)
    }

    /**
     * Starts an automatic pull-to-refresh, which reloads all page data.
     */
    private fun clearSession() {
        ptrFrame.autoRefresh()
    }

    /**
     * Maps tier codes DIA, GLD, SLV, PLTN and ENTRY to their card backgrounds; an empty or any
     * other code shows the not-logged-in background.
     */
    private fun setHeaderBackground(memberCode: String) {
        when (memberCode) {
            "DIA" -> headerBackGroundIv.setImageResource(DrawableIds.bg_myself_diamond_card)
            "GLD" -> headerBackGroundIv.setImageResource(DrawableIds.bg_myself_gold_card)
            "SLV" -> headerBackGroundIv.setImageResource(DrawableIds.bg_myself_silver_card)
            "PLTN" -> headerBackGroundIv.setImageResource(DrawableIds.bg_myself_platinum_card)
            "ENTRY" -> headerBackGroundIv.setImageResource(DrawableIds.bg_myself_classic_card)
            else -> headerBackGroundIv.setImageResource(DrawableIds.bg_myself_not_login)
        }
    }

    /**
     * Refuses to share when the entity is null or both mini_id and share_url are blank; otherwise
     * sharePYQ chooses the share target.
     */
    private fun shareTo(entity: CLShareDataEntity?, sharePYQ: Boolean) {
        if (entity == null ||
            (StringUtils.isBlank(entity.mini_id) && StringUtils.isBlank(entity.share_url))) {
            showToast("分享数据异常，请重试")
            return
        }
        WxShareHelper.share(requireContext(), entity, sharePYQ)
    }

    private fun showToast(msg: String) {
        ToastUtils.showToast(requireActivity(), msg)
    }

    override fun getLayoutId(): Int {
        return ResourceLayouts.fragment_cl_myself
    }

    /**
     * Binds views with !!, so the layout must contain every id. Cached data is loaded here, before
     * initData builds the adapter.
     */
    override fun initViews() {
        headerBackGroundIv = rootView.findViewById<ImageView>(ViewIds.iv_header_background)!!
        contentRv = rootView.findViewById<RecyclerView>(ViewIds.rv_content)!!
        unreadMsgIv = rootView.findViewById<ImageView>(ViewIds.iv_unread_message)!!
        remindIv = rootView.findViewById<ImageView>(ViewIds.iv_remind)!!
        environmentIv = rootView.findViewById<ImageView>(ViewIds.iv_environment)!!
        settingIv = rootView.findViewById<ImageView>(ViewIds.iv_setting)!!
        serviceLayout =
            rootView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(ViewIds.clt_service)!!
        customerServiceIcon =
            rootView.findViewById<CLServiceAdsorptionView>(ViewIds.customerServiceIcon)!!

        loadCache()
    }

    /**
     * Changes the avatar only when the first row is the member row, then redraws row 0; otherwise
     * it does nothing.
     */
    fun updateAvatar(avatarUrl: String) {
        if (!dataList.isEmpty() && dataList.first() is CLMyselfMemberEntity) {
            val memberEntity = dataList.first() as CLMyselfMemberEntity
            memberEntity.avatar = avatarUrl
            myselfAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Messages need a login and return with request 5; settings return with request 3, which
     * onActivityResult handles. The environment switch icon is always made visible here.
     */
    override fun initListeners() {
        remindIv.setOnClickListener {
            AnalyticsHelper.onAction(activity, "app_mine_notification_center_click")
            var intent = Intent()
            if (ChimelongApp.hasLocalUser) {
                intent.setClass(activity, ChimelongMyMsgListNewActivity::class.java)
                startActivityForResult(intent, 5)
            } else {
                onLoginRequired(true)
            }
        }
        settingIv.setOnClickListener {
            AnalyticsHelper.onAction(activity, "app_mine_settings_click")
            var intent = Intent()
            intent.setClass(activity, ChimelongSystemSettingActivity::class.java)
            startActivityForResult(intent, 3)

            TrackUtils.showToastMessage("我的-设置")
        }
        // 切换环境功能
        environmentIv.visibility = View.VISIBLE
        environmentIv.setOnClickListener {
            showServerEnvDialog()
        }

        customerServiceIcon.setContentClickListener {
            LinkRouter.openAiCustomerService(
                activity,
                null
            )
        }
    }

    /**
     * Guests are sent to login; signed-in users open their personal info.
     */
    override fun onProfileClick() {
        if (!ChimelongApp.hasLocalUser) {
            val intent = Intent()
            intent.setClass(activity, LoginActivity::class.java)
            startActivity(intent)
        } else {
            LinkRouter.openPersonalInfo(activity)
        }
    }

    /**
     * Routes a menu icon by jump_type in this order: blank opens jump_url; the lucky-draw entrance
     * needs contentBean; member_exchange opens the points mall with user info and a tracking map
     * for anyone; guests get a login jump for member_rightProduct and plain login for any type
     * other than member_explain; member_explain routes to the activity page. Every case that
     * reaches the end, member_explain included, also calls jumpFromVipMenu.
     */
    override fun onMenuClick(position: Int) {
        // position indexes vipIconList, which buildItems loaded from the asset.
        val icon = vipIconList[position]

        if (StringUtils.isBlank(icon.jump_type)) {
            LinkRouter.openLink(activity, icon.jump_url)
        } else {
            val isLuckdraw = "monthly_luck_draw_entrance" == icon.jump_type

            if (isLuckdraw) {
                if (::contentBean.isInitialized) {
                    LinkRouter.dispatchLinkData(
                        activity,
                        contentBean.monthlyLuckdrawEntrance,
                        null,
                        null
                    )
                }
                return
            }

            if ("member_exchange" == icon.jump_type) {
                val intent = Intent(activity, CLPointsMallActivity::class.java)
                    .putExtra("title", icon.title)
                intent.putExtra("VIPUser", center.user_info)
                intent.putExtra("utmMapStr", JSON.toJSONString(mapOf(
                    "utm_pagename" to "jfsc",
                    "utm_source" to "app",
                    "utm_medium" to "huiyuan_jfsc",
                    "utm_campaign" to "huiyuanhuodong",
                    "utm_content" to "jfsc",
                    "utm_term" to "sale")))
                startActivity(intent)
                return
            }

            if (!ChimelongApp.hasLocalUser && "member_rightProduct" == icon.jump_type) {
                val intent = Intent(activity, CLLoginJumpActivity::class.java)
                intent.putExtra("jump_type", 0)
                intent.putExtra("title", icon.title)
                startActivity(intent)
                return
            }

            if (!ChimelongApp.hasLocalUser && JUMP_MEMBER_INFO != icon.jump_type) {
                val intent = Intent()
                intent.setClass(activity, LoginActivity::class.java)
                startActivity(intent)
                return
            }

            if (JUMP_MEMBER_INFO == icon.jump_type) {
                val params: HashMap<String, String> =
                    HashMap<String, String>()
                params["code"] = "040"
                LinkRouter.routeByPath(activity, "/pages/activity/index?", params)
            }
            LinkRouter.jumpFromVipMenu(activity, icon)
        }
    }

    /**
     * Records the task and dispatches on its actTaskName, after sending guests to login. The
     * enterprise-contact task opens the mini program and reports completion at once; names not
     * listed only set selectedTask.
     */
    override fun onTaskComplete(item: CLMyselfTaskListViewEntity) {
        if (!ChimelongApp.hasLocalUser) {
            val intent = Intent(getContext(), LoginActivity::class.java)
            startActivity(intent)
            return
        }
        selectedTask = item
        when (item.actTaskName) {
            "APP打开通知" -> {
                enablePush()
            }
            "完善证件信息" -> {
                handleFillInfo()
            }
            "邀请助力" -> {
                showInviteDialog()
            }
            "添加企业微信" -> {
                val pageCode = item.redirectUrl
                openMiniProgram(pageCode ?: "")
                completeTask()// 这里直接设置一次成功添加企业微信之后的表态
            }
        }
    }

    /**
     * Remembers whether missing info should be checked after login, then opens login with request
     * 3.
     */
    override fun onLoginRequired(shouldCheckInfo: Boolean) {
        this.shouldCheckInfo = shouldCheckInfo
        val intent = Intent()
        intent.setClass(activity, LoginActivity::class.java)
        startActivityForResult(intent, 3)
    }

    /**
     * Guests log in with request 7; a successful result calls this again, which then opens the
     * level screen.
     */
    override fun onMemberRights() {
        if (ChimelongApp.hasLocalUser) {
            startActivity(Intent(getContext(), CLMemberLevelActivity::class.java))
        } else {
            val intent = Intent()
            intent.setClass(activity, LoginActivity::class.java)
            startActivityForResult(intent, 7)
        }
    }

    /**
     * Signed-in users open coupons through the activity with request 6; guests get the login jump
     * with jump_type 1.
     */
    override fun onCouponClick() {
        val intent = Intent()
        if (ChimelongApp.hasLocalUser) {
            intent.setClass(activity, ChimelongCouponFragmentActivity::class.java)
            activity.startActivityForResult(intent, 6)
        } else {
            val loginIt = Intent(activity, CLLoginJumpActivity::class.java)
            loginIt.putExtra("jump_type", 1)
            loginIt.putExtra("title", "优惠券")
            activity.startActivity(loginIt)
        }
    }

    /**
     * Banner taps go to jumpToLinkData, except that a guest tapping a DEFAULT banner whose first
     * link is a PAGE_EVENT OPEN_URL to the card bag path is sent to login instead.
     */
    override fun onBannerClick(position: Int) {
        if (individualCenterEntity.swiperList.isNullOrEmpty()) {
            return
        }
        val entity: Swiper? = individualCenterEntity.swiperList!![position]
        val linkData: ChannelBaseLinkDataEntity? = entity?.swiperLinkData
        if ("DEFAULT" == linkData!!.eventType) {
            // 只有默认事件处理的情况下才处理
            if (linkData.channelLinkList != null && !linkData.channelLinkList.isEmpty()) {
                val firstLink: ChannelLinkListDTO? =
                    linkData.channelLinkList!!.first()
                if ("PAGE_EVENT" == firstLink!!.linkData.type) {
                    if ("OPEN_URL" == firstLink.linkData.code) {
                        val url: String = firstLink.linkData.url
                        if (url.contains("packageMember/pages/cardBag/cardBag")) {
                            if (!ChimelongApp.hasLocalUser) {
                                onLoginRequired(true)
                                return
                            }
                        }
                    }
                }
            }
        }
        LinkRouter.jumpToLinkData(activity, linkData)
    }

    override fun onCardClick() {
        startActivity(Intent(getContext(), CLSharedPersonActivity::class.java))
    }

    override fun onAvatarTap() {
        LinkRouter.sendAvatarChanged(activity)
    }

    override fun onProblemClick() {
        LinkRouter.openCustomerServiceWithMap(activity, null)
    }

    /**
     * Tracks the task tap with the task title as parameter.
     */
    override fun onTaskTap(item: CLMyselfTaskListViewEntity) {
        val param: HParams = HParams()
        param.setParams("member_task_name", item.actTitle)
        AnalyticsHelper.onActionWithValue(
            requireContext(), "app_mine_member_tasks_click", 1, param)
    }

    /**
     * Every pull or automatic refresh reloads through loadData.
     */
    override fun onRefreshTriggered() {
        loadData()
    }

    /**
     * Runs after initViews, so the adapter and receiver are set up once the views exist.
     */
    override fun initData() {
        setupRecycler()
        registerReceiver()
    }

    /**
     * Looked up again on each call; buildItems also uses it to reach resources.
     */
    override fun getScrollTarget(): View {
        return rootView.findViewById<View>(ViewIds.rv_content)!!
    }

    override fun getPtrFrame(): PtrClassicFrameLayout {
        return rootView.findViewById<View>(ViewIds.rotate_header_web_view_frame) as PtrClassicFrameLayout
    }

    /**
     * Makes the screen load its data as soon as it starts.
     */
    override fun shouldRefreshOnStart(): Boolean {
        return true
    }

    /**
     * Stops banner auto-scroll while paused; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        val convenientBanner =
            myselfAdapter.getConvenientBanner()
        convenientBanner?.stopTurning()
    }

    /**
     * Finishes a pending notification task once the system allows notifications. Whenever
     * notifications are disabled but push is still running, push is stopped and the setting stored
     * as off. The banner turns every 5000 ms only when it has more than one page.
     */
    override fun onResume() {
        super.onResume()
        if (pushCheckPending) {
            val isEnabled: Boolean = PushUtils.isNotificationEnabled(requireContext())
            if (isEnabled) {
                pushCheckPending = false
                completeTask()
            }
        }
        if (!PushUtils.isNotificationEnabled(requireContext())
            && !JPushInterface.isPushStopped(requireContext())
        ) {
            JPushInterface.stopPush(requireContext().applicationContext)
            ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false)
                .commit()
        }
        if (this@CLMyselfFragment.myselfAdapter.getConvenientBanner() == null) {
            return
        }
        val convenientBanner =
            myselfAdapter.getConvenientBanner()
        if (convenientBanner!!.getmDatas().size > 1) {
            myselfAdapter.getConvenientBanner()!!.startTurning(5000)
        }
    }

    /**
     * When shown, a guest's coupon count is reset so no red mark remains, then the tab mark is
     * recomputed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!ChimelongApp.hasLocalUser) {
                unreadCount = 0
            }
            refreshHomeTab()
        }
    }

    /**
     * Request 3 carries a type extra: logout restarts the refresh and resets the header, login
     * optionally checks missing info and then refreshes. Request 6 takes the unread coupon count,
     * request 7 retries member rights, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            if (data != null) {
                val type = data.getStringExtra("type")
                if (type != null) {
                    // The hashCode switch only narrows the match; the string comparison in each
                    // branch decides it.
                    when (type.hashCode()) {
                        -1097329270 -> if (type == "logout") {
                            clearSession()
                            setHeaderBackground("")
                        }
                        103149417 -> if (type == "login") {
                            if (shouldCheckInfo) {
                                checkFillInfoDialog()
                            }
                            clearSession()
                        }
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            // 我的钱包的未读的优惠券的的数量
            if (data != null) {
                unreadCount = data.getIntExtra("unread", 0)
                refreshHomeTab()
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            // 会员权益跳转集成操作
            onMemberRights()
        }
    }

    /**
     * Clears the pending flag first, so a later login result shows nothing unless onLoginRequired
     * sets it again; the info dialog opens only when needFillInfo is 1.
     */
    private fun checkFillInfoDialog() {
        shouldCheckInfo = false
        val u = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)

        if (u.needFillInfo == 1) {
            val dialog = activity?.let { it ->
                ImproveInfoDialog(it, {
                    val tipDialog = BottomNoticeDialog.Companion.buildIdCardNotice(requireActivity())
                    tipDialog.show()
                }) {
                    GiftCreditedDialog(requireActivity()).show()
                }
            }
            dialog?.show()
        }
    }

    /**
     * Unregisters the receiver registered in initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (myselfReceiver != null) {
            activity.unregisterReceiver(myselfReceiver)
        }
    }

    /**
     * Only product rows react. The intent comes from LinkRouter by product type;
     * scenic_restaurants, in any letter case, sends restTypes[1] as restaurant type, other types
     * send themselves. The tap is then tracked with company and product fields.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Log.e("onItemClick", "onItemClick" + position)
        if (adapter.getItem(position) is CLMyselfListViewEntity) {
            val clMyselfListViewEntity =  adapter.getItem(position) as CLMyselfListViewEntity
            val intent: Intent? = LinkRouter.buildPointProductIntent(
                activity, clMyselfListViewEntity.productType
            )
            intent!!.putExtra("single_id", clMyselfListViewEntity.productCode)
            intent!!.putExtra("productCode", clMyselfListViewEntity.productCode)
            if ("scenic_restaurants".equals(
                    clMyselfListViewEntity.productType, ignoreCase = true
                )
            ) {
                intent!!.putExtra(
                    "restaurant_type",
                    CLDelicacyListActivity.restTypes[1]
                )
            } else {
                intent!!.putExtra(
                    "restaurant_type", clMyselfListViewEntity.productType
                )
            }
            intent!!.putExtra("from_page", "member_exchange")
            intent!!.putExtra("is_point", 1)
            intent!!.putExtra("company_id", clMyselfListViewEntity.companyCode)
            startActivity(intent)


            val param: HParams = HParams()
            param.setParams("company_name", StringUtils.logAndReturn(clMyselfListViewEntity.companyName))
            param.setParams("company_code", StringUtils.logAndReturn(clMyselfListViewEntity.companyCode))
            param.setParams("product_name", StringUtils.logAndReturn(clMyselfListViewEntity.productName))
            param.setParams("product_code", StringUtils.logAndReturn(clMyselfListViewEntity.productCode))
            param.setParams("product_type", StringUtils.logAndReturn(clMyselfListViewEntity.productType))
            AnalyticsHelper.onActionWithParams(activity, "app_mine_points_product_click", param)
        }

    }

    /**
     * Signed-in step after the customer detail: stores the coupon counts, sets unreadCount from
     * totalCount and persists it, then continues with the page configuration. A failure ends the
     * refresh with a toast.
     */
    private fun queryCouponCount() {
        ChimelongApp.dataApi
            .queryCustomerCouponCount(object :
                ResponseCallback(activity) {
                public override fun onResponse(responseEntity: ChimelongResponseEntity) {
                    if ("0" == responseEntity.code) {
                        couponOptionEntity =
                            JsonUtils.parseObject(
                                responseEntity.data,
                                ChimelongCouponCountEntity::class.java
                            ) as ChimelongCouponCountEntity
                        unreadCount = couponOptionEntity.totalCount.toInt()
                        ChimelongApp.preferences.edit()
                            .putInt(
                                "chime_long_coupon_count",
                                couponOptionEntity.totalCount.toInt()
                            ).apply()
                        loadIndividualCenter()
                    } else {
                        ptrFrame.refreshComplete()
                        Toast.makeText(
                            activity,
                            responseEntity.message,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            })
    }

    /**
     * Menu icon request, run alongside the chains. An empty or unparsable list keeps the current
     * icons. New icons go into functionEntity; if the function row is already in dataList it is
     * replaced and redrawn there, otherwise the next refreshItems adds it.
     */
    private fun loadIconList() {
        ChimelongApp.dataApi.getMyIconList(object :
            ResponseCallback(activity) {
            public override fun onResponse(responseEntity: ChimelongResponseEntity) {
                if ("0" == responseEntity.code) {
                    val iconList = JsonUtils.parseArray(
                        responseEntity.data,
                        Array<CLIconEntity>::class.java
                    ) as? Array<CLIconEntity>
                    if (iconList == null || iconList.isEmpty()) {
                        return
                    }
                    if (this@CLMyselfFragment::functionEntity.isInitialized) {
                        functionEntity.iconList = ArrayList<CLIconEntity>(iconList.toList())
                    } else {
                        functionEntity = CLMyselfFunctionEntity(2, 0, ArrayList<CLIconEntity>(iconList.toList()))
                    }
                    var adapterPosition = -1
                    for (i in dataList.indices) {
                        if (dataList[i] is CLMyselfFunctionEntity) {
                            adapterPosition = i
                            break
                        }
                    }

                    // 找到之前的位置
                    if (adapterPosition != -1) {
                        dataList[adapterPosition] = functionEntity
                        myselfAdapter.notifyItemChanged(adapterPosition)
                    }
                    ChimelongApp.preferences.edit()
                        .putString("myself_menu_icon_list", responseEntity.data)
                }
            }
        })
    }

    // 根据配置的商品列表查询积分商品
    private fun setProductListToWrapper(productList: List<Product>?) {
        // Step after the page configuration: requests the configured products, answered by
        // pointProductCallback.
        ChimelongApp.dataApi
            .getPointProductList(pointProductCallback, productList)
    }

    private fun loadMsgStatus() {
        ChimelongApp.dataApi.checkPushMessage(unreadMsgCallback)
    }

    // 加载客户详情
    private fun loadCustomerDetail() {
        // Signed-in step after the member configuration. Copies name, flags, email, sex and mobile
        // from the configuration, and growth value from the detail, into the stored user row;
        // updates the VIP center; caches the raw detail under the user's name; then requests
        // coupon counts.
        ChimelongApp.dataApi
            .getCustomerDetail(object : ResponseCallback(activity) {
                public override fun onResponse(responseEntity: ChimelongResponseEntity) {
                    if ("0" == responseEntity.code) {
                        memberInfoEntity =
                            JsonUtils.parseObject(
                                responseEntity.data,
                                ChimelongCustomerDetailEntity::class.java
                            ) as ChimelongCustomerDetailEntity

                        val entity =
                            DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
                        // wapper and information are both derived from memberConfWrapper, with the
                        // stored user row passed in as well.
                        val wapper = memberConfWrapper.toChimelongMemberConfWapper()
                        val information = memberConfWrapper
                            .toChimelongMemberInformationWapper(wapper, entity)

                        entity.name = information.name.value
                        entity.needFillInfo = information.needFillInfo
                        entity.isCompleted = information.isCompleted
                        entity.email = information.email.value
                        entity.sex = information.sex.value
                        entity.mobile = information.mobile.value
                        entity.growthValue = memberInfoEntity.growthValue
                        DBUtilsHelper.updateEntity(entity)

                        fillVipCenter(memberInfoEntity, memberConfWrapper)

                        // 保存到缓存
                        val nowUserEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
                        if (nowUserEntity != null) {
                            ChimelongApp.preferences.edit()
                                .putString("chime_long_customer_detail_${nowUserEntity.name}", responseEntity.data)
                                .apply()
                        }

                        queryCouponCount()
                        ChimelongApp.preferences.edit()
                            .putString("member_date_key", responseEntity.data)
                            .apply()
                    } else {
                        ptrFrame.refreshComplete()
                        Toast.makeText(activity, responseEntity.message, Toast.LENGTH_SHORT).show()
                    }
                }

                public override fun onStart() { super.onStart() }
            })
    }

    /**
     * Any broadcast of the registered actions starts a refresh.
     */
    private inner class MyselfReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context?, intent: Intent?) {
            clearSession()
        }
    }
}

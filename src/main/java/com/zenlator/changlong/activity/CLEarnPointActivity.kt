/*
 * Shows a pull-to-refresh list of point-earning tasks fetched from the server and handles a tap on
 * a task according to the task's name. A tap stores the task in currentTask. The push, ID-info and
 * mini-program branches end in submitTaskComplete, which reports that stored task to the server,
 * either directly, after a dialog, or after a trip through system settings; the invite branch only
 * shares. On success the task's actStatus is changed in place and the adapter is redrawn. Enabling
 * push spans two calls: enablePushNotification sets pendingPushEnable, and onResume clears it once
 * notifications are found enabled.
 */
package com.zenlator.changlong.activity

import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ConfirmListener
import app.res.Dimens
import app.res.ResourceStrings
import app.res.ResourceStyles
import callbacks.ResponseCallback
import cn.jpush.android.api.JPushInterface
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog
import com.zenlator.changlong.adapter.CLEarnPointAdapter
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ClEarnPointActivityBinding
import com.zenlator.changlong.db.DBUtilsHelper
import com.zenlator.changlong.entity.CLMyselfTaskListViewEntity
import com.zenlator.changlong.entity.CLShareDataEntity
import com.zenlator.changlong.entity.ChimelongUserEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.PushUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.zenlator.changlong.utils.WxShareHelper
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

class CLEarnPointActivity : BasePtrClassicActivity(), CLEarnPointAdapter.OnTaskClickListener {
    /**
     * Holds the task tapped last, which submitTaskComplete and buildShareData read. It stays set
     * after a request, so a later submission reports the same task until another tap replaces it.
     */
    private var currentTask: CLMyselfTaskListViewEntity? = null
    /**
     * Set when the user asks to enable push. onResume clears it and submits the task only when
     * notifications are on and push is not stopped.
     */
    private var pendingPushEnable = false
    
    private lateinit var binding: ClEarnPointActivityBinding
    
    /**
     * Backing list handed to the adapter. The adapter is lazy, so it is created on its first use
     * in initViews, with this list and this activity as the click listener.
     */
    private val items = ArrayList<CLMyselfTaskListViewEntity>()
    private val adapter by lazy { CLEarnPointAdapter(items, this) }

    override fun getLayoutId(): Int = -1

    override fun getBarColor(): Int = 0

    override fun getTitleText(): String = getString(ResourceStrings.str_earn_points)

    override fun initViews() {
        // Stretches the spacer view to the status bar height so the content starts below the bar.
        binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)

        // 列表设置
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CLEarnPointActivity, RecyclerView.VERTICAL, false)
            adapter = getTaskAdapter()
            // Only the item at adapter position 0 gets extra top space (Dimens.dp_14); every other
            // item keeps the offsets from super.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // 第一项加个特殊间距
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = this@CLEarnPointActivity.resources.getDimensionPixelOffset(Dimens.dp_14)
                    }
                }
            })
        }
    }

    override fun createContentView(): View {
        // binding is lateinit, and initViews, getContentView, createPtrLayout and the callbacks
        // all read it, so they only work after this has run.
        binding = ClEarnPointActivityBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun bindListeners() {
    }

    override fun getContentView(): View = binding.recyclerView

    override fun createPtrLayout(): PtrClassicFrameLayout = binding.refreshLayout

    override fun shouldAutoRefresh(): Boolean = true

    /**
     * Each refresh reloads the whole task list from the server.
     */
    override fun onRefresh() {
        loadTaskList()
    }

    override fun onTaskClick(item: CLMyselfTaskListViewEntity) {
        currentTask = item
        // Dispatch is by the exact task-name string. A name that matches none of the four branches
        // does nothing, though currentTask has already been replaced.
        when (item.actTaskName) {
            "APP打开通知" -> enablePushNotification()
            "完善证件信息" -> handleFillInfoTask()
            "邀请助力" -> showInviteShareDialog()
            "添加企业微信" -> {
                handleMiniProgramTask(item.redirectUrl ?: "")
                submitTaskComplete()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 检测是否允许推送
        if (pendingPushEnable && PushUtils.isNotificationEnabled(this) && !JPushInterface.isPushStopped(this)) {
            pendingPushEnable = false
            submitTaskComplete()
        } else if (!PushUtils.isNotificationEnabled(this) && !JPushInterface.isPushStopped(this)) {
            JPushInterface.stopPush(applicationContext)
            ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false).commit()
        }
    }

    private fun getTaskAdapter(): CLEarnPointAdapter {
        return adapter
    }

    private fun loadTaskList() {
        val member = ChimelongApp.currentUser
        ChimelongApp.dataApi.findEarnPointTasks(member.memberCode, member.mobile,
            object : ResponseCallback(this) {
                override fun onResponse(res: ChimelongResponseEntity) {
                    val code = res.code
                    // The refresh indicator is stopped before the code check, so it ends on errors
                    // as well as on success.
                    binding.refreshLayout.refreshComplete()
                    // Code "0" means success. A null parse result gives an empty list instead of
                    // keeping the old rows.
                    if ("0" == code) {
                        val listData = JsonUtils.fromJson(res.data, Array<CLMyselfTaskListViewEntity>::class.java)
                        adapter.setNewData(listData?.toList() ?: emptyList())
                    } else {
                        SharedToastUtils.showCenteredToast(this@CLEarnPointActivity, res.message)
                    }
                }
            })
    }

    private fun enablePushNotification() {
        // Push is resumed and the preference stored as true before the permission check. If the
        // user then leaves system settings without granting permission, the next onResume turns
        // both back off.
        JPushInterface.resumePush(applicationContext)
        ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit()
        // 判断是否打开了通知权限
        val enableState = PushUtils.isNotificationEnabled(this)
        pendingPushEnable = true
        if (!enableState) {
            PushUtils.openNotificationSettings(this) // 打开通知权限设置
        } else {
            // With notifications already on, onResume is called directly, so its first branch
            // submits the task at once instead of waiting for a real resume.
            onResume()
        }
    }

    // 处理小程序任务链接
    private fun handleMiniProgramTask(pageCode: String) {
        val wxId = ChimelongApp.preferences.getString("customer_wxmini_saleoriginalid", "")
        // The task's redirectUrl is passed in as pageCode, and a null redirectUrl arrives here as
        // an empty string.
        val path = "pages/activity/index?pageCode=$pageCode"
        // The environment number picks the mini-program build: 1 gives "develop", 2 gives "trial",
        // and any other value gives "release", including the default 3 when nothing is stored.
        val version = when (ChimelongApp.preferences.getInt("server_env_type_key", 3)) {
            1 -> "develop"
            2 -> "trial"
            else -> "release"
        }
        LinkRouter.launchMiniProgramVersion(context, wxId, path, version)
    }

    // 处理完善信息任务点击
    private fun handleFillInfoTask() {
        // The first stored user decides the path. With no user stored, the user is logged out; a
        // needFillInfo of 0 submits at once; any other value opens the dialog.
        val user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
        if (user == null) {
            LinkRouter.logout(this)
        } else {
            if (user.needFillInfo != 0) {
                // 显示完善资料对话框，完成后可响应完成任务提交
                val dialog = ImproveInfoDialog(this,
                    { showFillInfoDialog(this@CLEarnPointActivity) },
                    { showAuthDialog(this@CLEarnPointActivity) }
                )
                // However the dialog closes, the user is read again from the database, and the
                // task is submitted only if needFillInfo has since become 0.
                dialog.setOnDismissListener { onFillInfoDismiss(this, it) }
                dialog.show()
            } else {
                submitTaskComplete()
            }
        }
    }

    private fun showFillInfoDialog(activity: CLEarnPointActivity) {
        BottomNoticeDialog.buildIdCardNotice(activity).show()
    }

    private fun showAuthDialog(activity: CLEarnPointActivity) {
        GiftCreditedDialog(activity).show()
    }

    private fun onFillInfoDismiss(activity: CLEarnPointActivity, di: DialogInterface) {
        val user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity::class.java)
        if (user != null && user.needFillInfo == 0) {
            activity.submitTaskComplete()
        }
    }

    // 显示邀请助力分享弹窗
    private fun showInviteShareDialog() {
        val shareData = buildShareData()
        // Confirm shares with shareFromPyq false and cancel shares with it true, so both buttons
        // share. Neither path submits the task.
        val dialog = ShareDialog(this, ResourceStyles.chimelongDialog,
            object : ConfirmListener {
                override fun onConfirm() {
                    shareFrom(shareData, false)
                }

                override fun onCancel() {
                    shareFrom(shareData, true)
                }
            })
        dialog.showShadeTip()
        dialog.show()
    }

    private fun shareFrom(entity: CLShareDataEntity?, shareFromPyq: Boolean) {
        shareActivity(entity, shareFromPyq)
    }

    private fun shareActivity(entity: CLShareDataEntity?, shareFromPyq: Boolean) {
        // Sharing needs the entity and at least one of mini_id or share_url; with both blank, only
        // a toast is shown.
        if (entity == null || StringUtils.isBlank(entity.mini_id) && StringUtils.isBlank(entity.share_url)) {
            showToast("助力活动数据异常，请重试")
            return
        }
        WxShareHelper.share(this, entity, shareFromPyq)
    }

    override fun showToast(text: String) {
        SharedToastUtils.showCenteredToast(this, text)
    }

    private fun buildShareData(): CLShareDataEntity? {
        // Returns null when no task has been tapped, which shareActivity turns into the error
        // toast.
        if (currentTask == null) return null
        val actCode = currentTask!!.actCode
        val pageCode = currentTask!!.redirectUrl
        val boostCode = currentTask!!.shareBoostActCode
        val shareTitle = currentTask!!.shareTitle
        val memberId = ChimelongApp.currentUser?.user_id.toString()
        // Both paths carry the same four parameters. For example, pageCode p1, actCode a1,
        // shareBoostActCode b1 and user id 7 give
        // "pages/activity/index?pageCode=p1&actCode=a1&shareBoostActCode=b1&shareId=7". The second
        // path is the same with "activity" as its prefix. Values are joined as they are, without
        // encoding.
        val miniPath = "pages/activity/index?pageCode=" + pageCode +
                "&actCode=" + actCode +
                "&shareBoostActCode=" + boostCode +
                "&shareId=" + memberId
        val path = "activity" +
                "?pageCode=" + pageCode +
                "&actCode=" + actCode +
                "&shareBoostActCode=" + boostCode +
                "&shareId=" + memberId
        val shareImageUrl = currentTask!!.shareImageUrl
        val shareWebUrl = ""
        // Delegates to the five-argument buildShareData with an empty web URL.
        return buildShareData(shareTitle, miniPath, path, shareImageUrl, shareWebUrl)
    }

    // 提交任务完成
    private fun submitTaskComplete() {
        // When no task has been tapped, nothing is sent.
        if (currentTask == null) return
        val actCode = currentTask!!.actCode
        val shareBoostActCode = currentTask!!.shareBoostActCode
        val wxSubscribeCode = currentTask!!.wxSubscribeCode
        ChimelongApp.dataApi.completePointTask(actCode, shareBoostActCode, wxSubscribeCode,
            object : ResponseCallback(this) {
                override fun onResponse(res: ChimelongResponseEntity) {
                    val code = res.code
                    // The loading dialog shown in onStart is dismissed before the code check, so
                    // it closes on every response handled here.
                    LoadingDialog.dismissCurrent()
                    if ("0" == code) {
                        // 判断是否完成了任务
                        if ("true" == res.data) {
                            // The tapped entity is changed in place and the whole list is redrawn,
                            // with no reload from the server.
                            currentTask!!.actStatus = "已完成"
                            adapter.notifyDataSetChanged()
                        } else {
                            showMessage(this@CLEarnPointActivity, "任务未完成，请重试")
                        }
                    } else {
                        SharedToastUtils.showCenteredToast(getContext(), res.message)
                    }
                }

                override fun onStart() {
                    super.onStart()
                    LoadingDialog.showLoading(this@CLEarnPointActivity, "请稍候...", true, null)
                }
            })
    }

    private fun showMessage(activity: CLEarnPointActivity, text: String) {
        activity.showToast(text)
    }
}

/*
 * Shows a bottom sheet where the order contact picks either themselves or one shared person from a
 * share pack. Cached pack JSON from preferences is shown at once, then a network fetch replaces it
 * and rewrites the cache. When the edit screen sends a broadcast, the pack is fetched again with
 * the edited name and ID card so that person comes back preselected. The choice lives in the
 * myself checkbox, selectedPerson and each item's isSelected flag. The accept button reports the
 * choice through SelectCallback. The receiver is registered in onCreate or onStart and
 * unregistered in onStop.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.CLEditSharedPersonActivity
import com.zenlator.changlong.adapter.CLSelectSharedPersonAdapter
import com.zenlator.changlong.databinding.ClSelectSharedPersonDialogBinding
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper
import com.zenlator.changlong.entity.user.CLSharePackEntity
import com.zenlator.changlong.entity.user.CLShareVoEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.jalsavan.analytics.util.HParams
import app.res.ColorRes
import app.res.ResourceStyles
/**
 * name and idCard identify the person to preselect; if both are blank, the list keeps the
 * selection flags it came with.
 */
class CLSelectSharedPersonDialog(
    context: Activity,
    // 订单联系人
    private val user: ChimelongOrderConfirmationWapper.OrderConfirmationUser,
    private val name: String,
    private val idCard: String,
    private val callback: SelectCallback
) :
    Dialog(context, ResourceStyles.Bottom_Dialog) {

    interface SelectCallback {
        /**
         * isSelectMySelf is true with no person when the contact is chosen, or false with the
         * chosen shared person.
         */
        fun onConfirm(isSelectMySelf: Boolean, selectedPerson: CLShareVoEntity? = null)
    }

    private val activity = context
    /**
     * Holds the chosen shared person, or null while the myself option is chosen.
     */
    private var selectedPerson: CLShareVoEntity? = null
    private val datas = ArrayList<CLShareVoEntity>()
    /**
     * The adapter shares the datas list, so parseSharePack refreshes it by changing datas and
     * calling notifyDataSetChanged.
     */
    private val adapter: CLSelectSharedPersonAdapter by lazy {
        CLSelectSharedPersonAdapter(datas, itemListener)
    }
    private var editReceiver: EditReceiver? = null

    private val itemListener = object : CLSelectSharedPersonAdapter.SharedPersonActionListener {
        override fun onItemClicked(item: CLShareVoEntity) {
            // Tapping the item that is already chosen does nothing; any other tap moves the single
            // selection to that item and unchecks myself.
            if (selectedPerson == item) {
                return
            }
            binding.myselfCheckbox.isSelected = false
            selectedPerson?.isSelected = false
            selectedPerson = item
            item.isSelected = true
            adapter.notifyDataSetChanged()
        }

        override fun onEditClicked(item: CLShareVoEntity) {
            // Editing is blocked only when the remaining update count is exactly 0; before any
            // pack has loaded, sharePack is null and this check lets the tap through.
            if (sharePack?.thisUpdateNumber == 0) {
                SharedToastUtils.showBottomToast(activity, "您的修改次数已用完", Toast.LENGTH_SHORT)
                return
            }
            activity.startActivity(Intent(activity, CLEditSharedPersonActivity::class.java).apply {
                putExtra("personId", item.id.toLong())
                putExtra("name", item.name)
                putExtra("idCard", item.idCard)
                putExtra("remain", sharePack?.thisUpdateNumber)
            })
        }
    }


    private lateinit var binding: ClSelectSharedPersonDialogBinding
    private var sharePack: CLSharePackEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
        initListener()
        initUI()
        // The cached pack is shown first so the list is not empty while the network request is
        // pending.
        loadCache()
        getSharePack(name, idCard)
        subscribeBroadcast()
    }

    override fun onStart() {
        // onCreate has already registered the receiver, so the first onStart skips this; a later
        // onStart after onStop registers it again.
        super.onStart()
        if (editReceiver == null) {
            subscribeBroadcast()
        }
    }

    override fun onStop() {
        // The field is cleared after unregistering so that onStart knows to register a new
        // receiver.
        editReceiver?.let { activity.unregisterReceiver(it) }
        editReceiver = null
        super.onStop()
    }

    private fun subscribeBroadcast() {
        val filter = IntentFilter()
        // Only broadcasts with this action reach EditReceiver.
        filter.addAction("action.edit.sharedperson")

        editReceiver = EditReceiver()
        activity.registerReceiver(editReceiver, filter)
    }

    private fun loadCache() {
        // A missing key gives an empty string; if parsing it yields null, parseSharePack changes
        // nothing, and it catches any exception.
        val cache = ChimelongApp.preferences.getString("share_pack_", "") ?: ""
        parseSharePack(cache, name, idCard)
    }

    fun getSharePack(name: String, idCard: String) {
        ChimelongApp.dataApi.getSharePack(object : ResponseCallback(activity) {

            override fun onResponse(res: ChimelongResponseEntity) {
                LogUtils.log("TAG", "getSharePack:" + res)

                // A code of "0" marks success. The data is shown and then stored under the key
                // that loadCache reads, so the next opening starts from it.
                if ("0" == res.code) {

                    parseSharePack(res.data, name, idCard)
                    ChimelongApp.preferences.edit()
                        .putString("share_pack_", res.data)
                        .apply()

                } else {
                    SharedToastUtils.showCenteredToast(
                        context,
                        res.message ?: "网络异常"
                    )
                }
            }
        })
    }

    private fun parseSharePack(jsonStr: String, userName: String, userIdCard: String) {
        // Any parsing or binding exception is caught and printed, so a bad payload leaves the
        // dialog as it was.
        try {
            JsonUtils.fromJson(jsonStr, CLSharePackEntity::class.java)?.let {
                sharePack = it

                datas.clear()

                // With no target person, items keep their isSelected values from the JSON.
                if (userName.isBlank() && userIdCard.isBlank()) {
                    datas.addAll(it.shareList)
                } else {
                    val list = ArrayList<CLShareVoEntity>()
                    for (vo in it.shareList) {
                        // An item is selected only if its name matches and its Base64-decoded
                        // idCard equals userIdCard. That item becomes selectedPerson and unchecks
                        // myself.
                        vo.isSelected = vo.name == userName
                                && StringUtils.base64Decode(vo.idCard) == userIdCard
                        if (vo.isSelected == true) {
                            binding.myselfCheckbox.isSelected = false
                            selectedPerson = vo
                        }
                        list.add(vo)
                    }
                    datas.addAll(list)

                    // 判断是否为选中我自己
                    if (user.name == userName
                        && user.member.id_card_no == userIdCard
                    ) {
                        binding.myselfCheckbox.isSelected = true
                    }
                }

                adapter.notifyDataSetChanged()

                // With people listed, the hint shows how many more can be added and how many edits
                // are left. For example, thisSaveNumber 2 and thisUpdateNumber 1 gives
                // "您还可添加2名共享人，本年度仅剩1次修改次数". With no people listed, it shows the overall limits
                // instead.
                if (datas.isNotEmpty()) {
                    binding.addPersonHint.text =
                        SpanBuilder().appendStyled("您还可添加").appendStyled(
                            it.thisSaveNumber.toString(),
                            ForegroundColorSpan(
                                activity.resources.getColor(
                                    ColorRes.color_7809FF
                                )
                            )
                        )
                            .appendStyled("名共享人，本年度仅剩").appendStyled(
                                it.thisUpdateNumber.toString(),
                                ForegroundColorSpan(
                                    activity.resources.getColor(
                                        ColorRes.color_7809FF
                                    )
                                )
                            ).appendStyled("次修改次数")
                            .builder
                } else {
                    binding.addPersonHint.text = "每名会员共可添加${it.maxSaveNumber}名共享人，每年仅可修改${it.maxUpdateNumber}次"
                }

                // Once no more people can be saved (0 or less), the add button is hidden.
                if (it.thisSaveNumber <= 0) {
                    binding.addPersonButton.visibility = View.GONE
                } else {
                    binding.addPersonButton.visibility = View.VISIBLE
                }

                if (datas.isNotEmpty()) {
                    binding.emptyLayout.visibility = View.GONE
                } else {
                    binding.emptyLayout.visibility = View.VISIBLE
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initLayout() {
        binding = ClSelectSharedPersonDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val m = activity.windowManager
        val d = m.defaultDisplay
        val p = window!!.attributes
        p.width = d.width
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = p
        setCanceledOnTouchOutside(true)//外部点击是否取消
        setCancelable(true)
    }

    private fun initListener() {
        binding.closeIcon.setOnClickListener {
            cancel()
        }

        binding.myselfView.setOnClickListener {
            // Choosing myself clears any chosen person and redraws the list.
            binding.myselfCheckbox.isSelected = true
            if (null != selectedPerson) {
                selectedPerson?.isSelected = false
                adapter.notifyDataSetChanged()
                selectedPerson = null
            }
        }

        binding.addPersonButton.setOnClickListener {
            activity.startActivity(Intent(activity, CLEditSharedPersonActivity::class.java)
                .apply {
                    // Adding passes no personId, only the remaining update count, which is null if
                    // no pack has loaded.
                    putExtra("remain", sharePack?.thisUpdateNumber)
                }
            )
            buriedPointAddPerson()
        }

        binding.acceptButton.setOnClickListener {
            // The callback fires only in one of two states: a person is chosen with myself
            // unchecked, or myself is checked with no person. If both are set, the dialog closes
            // without calling it.
            if (!binding.myselfCheckbox.isSelected && selectedPerson != null) {
                callback.onConfirm(false, selectedPerson)
                buriedPointCommitYes(false)
            }
            if (binding.myselfCheckbox.isSelected && selectedPerson == null) {
                callback.onConfirm(true)
                buriedPointCommitYes(true)
            }
            dismiss()
        }
    }

    private fun initUI() {
        val vo = user.member
        // If the contact has no member record, the name and ID fields stay as laid out.
        vo?.let {
            binding.myselfName.text = user.username
            binding.myselfId.text = user.member.id_card_no
        }

        // Myself starts checked; a loaded pack may then pick a shared person instead.
        binding.myselfCheckbox.isSelected = true

        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    /**
     * 点击添加共享人埋点
     */
    private fun buriedPointAddPerson() {
        AnalyticsHelper.onAction(activity, "app_order_confirm_select_share_member_add_click")
    }

    /**
     * 提交一次
     */
    private fun buriedPointCommitYes(noShare: Boolean) {
        val params = HParams()
        ChimelongApp.currentUser?.let {
            params.setParams("member_id", StringUtils.logAndReturn(it.member_id))
        }
        // noShare is true when myself was chosen, giving "no"; otherwise the chosen person's id is
        // sent, or 0 if it is null.
        params.setParams("share_or_not", if (noShare) "no" else "yes")
        if (!noShare) {
            params.setParams("share_member_id", "${selectedPerson?.id ?: 0}")
        }
        AnalyticsHelper.onActionWithParams(activity, "app_order_confirm_select_share_member_submit_click", params)
    }

    private inner class EditReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra becomes an empty string; if both are blank, the refetch keeps the
            // selection flags from the server data.
            val name = intent?.getStringExtra("name") ?: ""
            val idCard = intent?.getStringExtra("idCard") ?: ""

            getSharePack(name, idCard)
        }

    }
}

/*
 * Shows the people the user shares a pack with. It first fills the list from a JSON string cached
 * in preferences, then replaces it with the server's answer on pull-to-refresh. Both paths go
 * through parsePack, which refills the adapter's list in place and rebuilds the header counts and
 * view visibility. A broadcast with the edit action starts another fetch, so changes made in the
 * edit screen show up here. The sharing-plan text is loaded once on demand and then reused from a
 * field.
 */
package com.zenlator.changlong.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ResponseCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.BottomContentDialog
import com.zenlator.changlong.activity.dialog.SharedPersonConfirmDialog
import com.zenlator.changlong.adapter.CLSharedPersonAdapter
import com.zenlator.changlong.databinding.ClSharedPersonActivityBinding
import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.zenlator.changlong.entity.user.CLSharePackEntity
import com.zenlator.changlong.entity.user.CLShareVoEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.IdcardInfoUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.gson.reflect.TypeToken
import com.zenlator.changlong.R
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

/**
 * 快乐共享页面
 */
class CLSharedPersonActivity : BasePtrClassicActivity(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned in createContentView; every other view access reads it, so that method has to run
     * before them.
     */
    private lateinit var binding: ClSharedPersonActivityBinding

    /**
     * Latest successfully parsed pack, or null until a parse succeeds; its counters decide the
     * header text and whether editing is allowed.
     */
    private var sharePack: CLSharePackEntity? = null
    /**
     * The same list instance the adapter holds, so parsePack clears and refills it instead of
     * replacing it.
     */
    private val shareList = ArrayList<CLShareVoEntity>()
    private val adapter by lazy { CLSharedPersonAdapter(shareList) }
    private var copywritingList: List<CopywritingEntity?>? = null
    /**
     * Once non-null, fetchSharePlan shows the dialog from this value and skips the network call.
     */
    private var sharePlan: String? = null
    private var editReceiver: EditReceiver? = null
    /**
     * Stops the refresh indicator for any result. On code "0" it parses the data and stores the
     * raw string under "share_pack_" for loadCachedPack to show on the next start. Any other code
     * shows the server message, or a fallback text if the message is null.
     */
    private val packListener: ResponseCallback = object : ResponseCallback(this) {
        override fun onResponse(res: ChimelongResponseEntity) {
            ptrLayout.refreshComplete()
            LogUtils.logDebug("TAG", "getSharePack:$res")
            if ("0" == res.code) {
                val jsonString: String = res.data
                parsePack(jsonString)
                ChimelongApp.preferences.edit().putString("share_pack_", res.data).apply()
            } else {
                SharedToastUtils.showCenteredToast(
                    this@CLSharedPersonActivity,
                    res.message ?: "网络异常"
                )
            }
        }
    }

    override fun getLayoutId(): Int = -1

    override fun createContentView(): View {
        binding = ClSharedPersonActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListeners() {
        binding.addText.setOnClickListener(this)
        binding.sharedRuleText.setOnClickListener(this)
        binding.firstSaveText.setOnClickListener(this)
    }

    /**
     * Routes clicks from the three views registered in bindListeners by comparing the view id.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.tv_add) {
            startActivity(Intent(this, CLEditSharedPersonActivity::class.java))
        } else if (v?.id == R.id.tv_shared_rule) {
            fetchSharePlan()
        } else if (v?.id == R.id.tv_first_save) {
            saveShare()
        }
    }

    override fun shouldAutoRefresh(): Boolean = true

    override fun onRefresh() {
        requestPack()
    }

    /**
     * Shows the cached pack so the screen has content before the network reply arrives.
     */
    override fun initViews() {
        loadCachedPack()
    }

    override fun getTitleText(): String {
        return context.getString(R.string.str_shared_person)
    }

    override fun getContentView(): View = binding.recyclerView

    override fun getBarColor(): Int = 0

    override fun createPtrLayout(): PtrClassicFrameLayout = binding.refreshLayout


    /**
     * Sets the status-bar spacer and the list, then listens for edit broadcasts; the matching
     * unregister is in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adjustHeaderHeight()
        initRecyclerView()
        registerEditReceiver()
    }

    /**
     * The receiver is unregistered only when registerEditReceiver actually created one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (editReceiver != null) {
            unregisterReceiver(editReceiver)
        }
    }

    /**
     * Reacts only to the edit icon. The check blocks editing only when thisUpdateNumber is exactly
     * 0, so a null pack still opens the editor. The row's id, the remaining update count, the name
     * and the ID card go to the editor as extras.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view != null && view.id == R.id.iv_edit_info) {
            if (sharePack?.thisUpdateNumber == 0) {
                SharedToastUtils.showBottomToast(this, "您的修改次数已用完", Toast.LENGTH_SHORT)
                return
            }
            val intent = Intent(this, CLEditSharedPersonActivity::class.java)

            sharePack?.shareList?.let {
                val vo: CLShareVoEntity = it.get(position)

                intent.putExtra("personId", vo.id.toLong());
                intent.putExtra("remain", sharePack?.thisUpdateNumber);
                intent.putExtra("name", vo.name);
                intent.putExtra("idCard", vo.idCard);
            }
            startActivity(intent)
        }
    }

    /**
     * Checks fields in order: name not blank, ID card not blank, then ID card format. The first
     * failure shows a toast and stops. For example, "张三" with an empty ID card shows
     * str_id_card_empty. Only fully valid input reaches the confirmation dialog.
     */
    private fun saveShare() {
        val memberName = binding.editName.text.toString()
        val idCard = binding.editIdCard.text.toString()
        if (memberName.isBlank()) {
            SharedToastUtils.showBottomToast(this, getString(R.string.str_member_name_empty), Toast.LENGTH_SHORT)
            return
        }
        if (idCard.isBlank()) {
            SharedToastUtils.showBottomToast(this, getString(R.string.str_id_card_empty), Toast.LENGTH_SHORT)
            return
        }
        if (!IdcardInfoUtils.isValidIdCard(idCard)) {
            SharedToastUtils.showBottomToast(this, getString(R.string.str_id_card_invalid), Toast.LENGTH_SHORT)
            return
        }
        SharedPersonConfirmDialog(this, memberName, idCard) {
        }.show()
    }

    private fun requestPack() {
        ChimelongApp.dataApi.getSharePack(packListener)
    }

    /**
     * On a cache miss it asks for the single key "HappyShare_plan" and takes configValue from the
     * first entry. It stores that text in preferences and in the field, then shows it. A non-"0"
     * code or an empty list shows nothing.
     */
    private fun fetchSharePlan() {
        if (sharePlan != null) {
            showPlanDialog()
            return
        }
        val keys = ArrayList<String>()
        keys.add("HappyShare_plan")
        ChimelongApp.dataApi.getOfficialCopyrightList(object : ResponseCallback(this) {
            override fun onResponse(res: ChimelongResponseEntity?) {
                if (res != null && "0" == res.code) {
                    copywritingList = JsonUtils.fromJson(
                        res.data,
                        object : TypeToken<List<CopywritingEntity?>?>() {}.type
                    ) as List<CopywritingEntity>
                    copywritingList?.let {
                        if(it.isNotEmpty()) {
                            sharePlan = it[0]?.configValue
                            ChimelongApp.preferences.edit()
                                .putString("HappyShare_plan", sharePlan).apply()
                            showPlanDialog()
                        }
                    }
                }
            }
        }, keys)
    }

    /**
     * Does nothing while sharePlan is null; the dialog takes up 0.6 of the screen height.
     */
    private fun showPlanDialog() {
        sharePlan?.let {
            BottomContentDialog.Builder(context, "欢乐共享计划", it).setHeightRatio(0.6f).build()
                .show()
        };

    }

    /**
     * The action string has to match the one the sender broadcasts, or the list is not refreshed
     * after an edit.
     */
    private fun registerEditReceiver() {
        val filter = IntentFilter()
        filter.addAction("action.edit.sharedperson")
        editReceiver = EditReceiver()
        registerReceiver(editReceiver, filter)
    }

    /**
     * A missing cache becomes an empty string, and parsePack absorbs whatever the parser does with
     * it.
     */
    private fun loadCachedPack() {
        val cache = ChimelongApp.preferences.getString("share_pack_", "")
        parsePack(cache ?: "")
    }

    /**
     * A null result leaves the current pack, list and header untouched. Exceptions are only
     * printed, so a bad cache or response keeps the data already shown.
     */
    private fun parsePack(json: String) {
        try {
            val pack = JsonUtils.fromJson(json, CLSharePackEntity::class.java)
            if (pack != null) {
                sharePack = pack
                shareList.clear()
                shareList.addAll(pack.shareList)
                updateHeader(pack)
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the limit hint from maxSaveNumber and maxUpdateNumber. With thisSaveNumber 2, the add
     * button shows along with "您还可添加2名共享人". With 0 or less, the button hides and the remaining
     * update count appears instead.
     */
    private fun updateHeader(pack: CLSharePackEntity) {
        binding.topHintLayout.visibility = View.VISIBLE
        binding.topHintText.text = context.getString(
            R.string.str_shared_person_limit_hint,
            pack.maxSaveNumber,
            pack.maxUpdateNumber
        )
        // thisSaveNumber is converted with toInt before the comparison, so the check works on its
        // integer value.
        if (pack.thisSaveNumber.toInt() <= 0) {
            binding.addText.visibility = View.GONE
            binding.addCountHint.visibility = View.GONE
           binding.yearUpdateCountText.visibility = View.VISIBLE
            val builder = SpanBuilder()
            builder.appendStyled("本年度仅剩 ")
                .appendStyled(
                    pack.thisUpdateNumber.toString(),
                    ForegroundColorSpan(context.resources.getColor(R.color.color_7809FF))
                )
                .appendStyled(" 次修改次数")

            binding.yearUpdateCountText.text = builder.builder
        } else {
            binding.addText.visibility = View.VISIBLE
            binding.addCountHint.visibility = View.VISIBLE
            val builder = SpanBuilder()
            builder.appendStyled("您还可添加").appendStyled(
            pack.thisSaveNumber.toString(),
            ForegroundColorSpan(context.resources.getColor(R.color.color_7809FF))
            ).appendStyled("名共享人")

            binding.addCountHint.text = builder.builder
           binding.yearUpdateCountText.visibility = View.GONE
        }

        // Runs after the count branch and overrides it. With an empty list, the first-save form
        // shows and the add button hides, even when saves remain.
        if (shareList.isEmpty()) {
            binding.firstLayout.visibility = View.VISIBLE
            binding.firstSaveText.visibility = View.VISIBLE
            binding.addText.visibility = View.GONE
        } else {
            binding.firstLayout.visibility = View.GONE
            binding.firstSaveText.visibility = View.GONE
        }
        binding.hintLayout.visibility = View.VISIBLE
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemChildClickListener(this)
        binding.recyclerView.adapter = adapter
    }

    private fun adjustHeaderHeight() {
        val height = ScreenUtil.getStatusBarHeight(this)
        // Sizes the spacer to the status bar height so the header starts below it.
        binding.statusBarSpace.layoutParams.height = height
    }


    /**
     * Inner class so it can call the activity's onRefresh. Every broadcast matching the filter
     * starts a new fetch, whatever its content.
     */
    private inner class EditReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onRefresh()
        }
    }
}

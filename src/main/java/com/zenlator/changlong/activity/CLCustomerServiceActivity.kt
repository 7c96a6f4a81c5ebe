/*
 * Shows a customer-service screen with a four-column grid of problem categories followed by a
 * feedback entry, and a list of hot questions whose answers expand or collapse on tap. On create
 * it builds the views, fills both lists from JSON cached in shared preferences, then starts a
 * pull-to-refresh that fetches both lists from the data API. A response with code "0" replaces the
 * matching backing list in place and stores its raw JSON back under that list's preference key. A
 * parse failure clears that key instead. The banner and message text need a local user and
 * otherwise open the login screen.
 */
package com.zenlator.changlong.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLCommonProblemAdapter
import com.zenlator.changlong.adapter.CLHotProblemAdapter
import com.zenlator.changlong.databinding.ClCustomerServiceActivityBinding
import com.zenlator.changlong.entity.CLCommonProblemEntity
import com.zenlator.changlong.entity.CLCustomerServiceCategory
import com.zenlator.changlong.entity.CLCustomerServiceWrapper
import com.zenlator.changlong.entity.CLHotProblemEntity
import com.zenlator.changlong.entity.CLProblemItemEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.TrackUtils

import com.zenlator.changlong.R
import callbacks.ResponseCallback

import com.google.gson.reflect.TypeToken

import `in`.srain.cube.views.ptr.PtrFrameLayout

import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
class CLCustomerServiceActivity : BaseActivity(), PtrHandler,
    BaseQuickAdapter.OnItemClickListener {
    override fun getLayoutId(): Int = -1

    /**
     * Assigned in createContentView. Everything else here, including both response callbacks,
     * reads it and assumes that has already happened.
     */
    private lateinit var binding: ClCustomerServiceActivityBinding
    /**
     * Set only inside loadCommonProblems and passed straight on for conversion.
     */
    private lateinit var categoryList: List<CLCustomerServiceCategory>
    /**
     * Holds the most recently converted lists; the adapters show copies made from it.
     */
    private val wrapper = CLCustomerServiceWrapper()
    /**
     * The adapters are built with these exact list instances, so updates must clear and refill
     * them rather than assign new lists.
     */
    private val commonProblems: MutableList<CLCommonProblemEntity> = ArrayList()
    private val hotProblems: MutableList<CLHotProblemEntity> = ArrayList()
    private val commonProblemAdapter by lazy { CLCommonProblemAdapter(commonProblems) }
    private val hotProblemAdapter by lazy { CLHotProblemAdapter(hotProblems) }
    /**
     * Both callbacks call refreshComplete, so whichever request answers first ends the refresh
     * indicator. The message entry is only made visible after a successful category fetch.
     */
    private val commonProblemCallback = object : ResponseCallback(this) {
        override fun onResponse(res: ChimelongResponseEntity) {
            binding.refreshLayout.refreshComplete()
            if ("0" == res.code) {
                loadCommonProblems(res.data)
                ChimelongApp.preferences.edit().putString(PREF_COMMON_LIST, res.data).apply()
                binding.messageText.visibility = View.VISIBLE
            }
        }
    }
    private val hotProblemCallback = object : ResponseCallback(this) {
        override fun onResponse(res: ChimelongResponseEntity) {
            binding.refreshLayout.refreshComplete()
            if ("0" == res.code) {
                loadHotProblems(res.data)
                ChimelongApp.preferences.edit().putString(PREF_HOT_LIST, res.data).apply()
            }
        }
    }

    /**
     * Converts each category into a grid cell. If the id conversion throws, the exception reaches
     * the catch in loadCommonProblems and the grid is left unchanged.
     */
    private fun toCommonProblemEntities(categoryList: List<CLCustomerServiceCategory>): List<CLCommonProblemEntity> {
        val entities: MutableList<CLCommonProblemEntity> = ArrayList()
        if (categoryList.isNotEmpty()) {
            for (entity in categoryList) {
                entities.add(
                    CLCommonProblemEntity().apply {
                        img_url = entity.imgUrl
                        type_name = entity.categoryName
                        id = entity.id.toInt()
                    }
                )
            }
        }
        return entities
    }

    /**
     * Same mapping as for categories. A newly built entity never sets isShowAnswer, so it keeps
     * whatever default that entity class gives it.
     */
    private fun toHotProblemEntities(hotDatas: List<CLProblemItemEntity>): List<CLHotProblemEntity> {
        val entities: MutableList<CLHotProblemEntity> = ArrayList()
        if (hotDatas.isNotEmpty()) {
            for (entity in hotDatas) {
                entities.add(
                    CLHotProblemEntity().apply {
                        question = entity.question
                        answer = entity.answer
                        id = entity.id.toInt()
                    }
                )
            }
        }
        return entities
    }

    // Id -3 marks the feedback entry appended after the categories
    private fun createFeedbackEntry(): CLCommonProblemEntity {
        return CLCommonProblemEntity().apply {
            id = -3
            type_name = getString(R.string.str_problem_feedback)
            img_url = ""
        }
    }

    /**
     * The tracking call runs whether the user goes to the message list or to login.
     */
    private fun openLeavingMessages() {
        if (ChimelongApp.hasLocalUser) {
            startActivity(Intent().setClass(this, ChimelongLeavingMsgListActivity::class.java))
        } else {
            openLogin()
        }
        TrackUtils.showToastMessage("客服-留言咨询")
    }

    private fun openLogin() {
        startActivity(Intent().setClass(this, LoginActivity::class.java))
    }

    private fun initRecyclerViews() {
        // Four cells per row. For example, six categories plus the feedback entry make seven cells
        // over two rows.
        binding.commonProblemRecyclerView.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        commonProblemAdapter.setOnItemClickListener(this)
        binding.commonProblemRecyclerView.adapter = commonProblemAdapter

        binding.hotProblemRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.hotProblemRecyclerView.isNestedScrollingEnabled = false
        // Tapping a hot question flips its answer visibility and redraws only that row.
        hotProblemAdapter.setOnItemClickListener { _, _, position ->
            val entity = hotProblemAdapter.getItem(position)
            entity?.isShowAnswer = !entity?.isShowAnswer!!
            hotProblemAdapter.notifyItemChanged(position)
        }
        binding.hotProblemRecyclerView.adapter = hotProblemAdapter
        // This activity supplies checkCanDoRefresh and onRefreshBegin to the pull-to-refresh
        // layout.
        binding.refreshLayout.setPtrHandler(this)
    }

    override fun bindListeners() {
        // Both views route to onClick below.
        binding.banner.setOnClickListener(this)
        binding.messageText.setOnClickListener(this)
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        // Decides whether pulling is allowed from ptrContentView, not from the content view the
        // layout passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding.ptrContentView, header)
    }

    /**
     * Fires both requests without waiting for either. Hot questions are asked for with no category
     * and page 1.
     */
    override fun onRefreshBegin(layout: PtrFrameLayout?) {
        fetchCommonProblems()
        fetchHotProblems(null, 1)
    }

    fun onPullProgress(layout: PtrFrameLayout?, progress: Float) {}

    override fun getBarColor(): Int = 0

    override fun getTitleText(): String = getString(R.string.str_customer_service)

    override fun onClick(view: View?) {
        super.onClick(view)
        // A null view returns before any branch runs.
        when (view?.id ?: return) {
            R.id.banner -> {
                AnalyticsHelper.onAction(this, "app_customer_service_consult_click")
                if (ChimelongApp.hasLocalUser) {
                    LinkRouter.openHotlineList(this)
                } else {
                    openLogin()
                }
            }
            R.id.message_text -> openLeavingMessages()
        }
    }

    private fun adjustTopMargin() {
        // The cast requires headLayout's parent to be a RelativeLayout. Setting the top margin to
        // the status bar height pushes the header below the status bar.
        val params = binding.headLayout.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = ScreenUtil.getStatusBarHeight(this)
    }

    private fun setupViews() {
        adjustTopMargin()
        initRecyclerViews()
    }

    /**
     * Parsing and conversion happen before the list is cleared, so a bad payload leaves the
     * current grid as it was. Only the cached key is blanked.
     */
    private fun loadCommonProblems(json: String) {
        try {
            categoryList = JsonUtils.fromJson(json, object : TypeToken<List<CLCustomerServiceCategory?>?>() {}.type) as List<CLCustomerServiceCategory>
            wrapper.common_problem = toCommonProblemEntities(categoryList)
            commonProblems.clear()
            commonProblems.addAll(wrapper.common_problem)
            // Appended after every load, so the feedback cell is always the last one, even when
            // there are no categories.
            commonProblems.add(createFeedbackEntry())
            commonProblemAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            ChimelongApp.preferences.edit().putString(PREF_COMMON_LIST, "").apply()
        }
    }

    private fun loadCachedData() {
        // Common problems load first, then hot problems, each from its own cached payload.
        loadCommonProblems(ChimelongApp.preferences.getString(PREF_COMMON_LIST, "") ?: "")
        loadHotProblems(ChimelongApp.preferences.getString(PREF_HOT_LIST, "") ?: "")
    }

    /**
     * Works like loadCommonProblems but adds no extra entry.
     */
    private fun loadHotProblems(json: String) {
        try {
            val problems = JsonUtils.fromJson(json, object : TypeToken<List<CLProblemItemEntity?>?>() {}.type) as List<CLProblemItemEntity>
            wrapper.hot_problem = toHotProblemEntities(problems)
            hotProblems.clear()
            hotProblems.addAll(wrapper.hot_problem)
            hotProblemAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            ChimelongApp.preferences.edit().putString(PREF_HOT_LIST, "").apply()
        }
    }

    private fun openProblemList(code: Int, title: String) {
        val intent = Intent()
        // Id -3 opens feedback with no extras. Any other id is sent as a string "type" extra along
        // with the title; for example, id 7 becomes "7".
        if (code == -3) {
            intent.setClass(context, ChimelongFeedbackNewActivity::class.java)
        } else {
            intent.setClass(this, ChimelongQuestionsListActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", "$code")
        }
        startActivity(intent)
    }

    override fun initViews() {}

    override fun createContentView(): View {
        binding = ClCustomerServiceActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Adapters are attached before cached data is loaded, so notifyDataSetChanged reaches a live
     * list. autoRefresh then leads to onRefreshBegin, and network data replaces the cached data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        loadCachedData()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Reads from commonProblemAdapter whatever adapter is passed, since this listener is
     * registered only on that adapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val entity = commonProblemAdapter.getItem(position)
        entity?.let { openProblemList(it.id, it.type_name) }
    }

    private fun fetchHotProblems(category: String?, page: Int) {
        // The result goes to hotProblemCallback, which fills the hot question list.
        ChimelongApp.dataApi.getCommonProblems(hotProblemCallback, category, page)
    }

    private fun fetchCommonProblems() {
        ChimelongApp.dataApi.getCommonProblemCategories(commonProblemCallback)
    }

    companion object {
        /**
         * These keys hold the raw JSON of the last successful responses and are read back at
         * startup.
         */
        private const val PREF_COMMON_LIST = "customer_service_data_common_list"
        private const val PREF_HOT_LIST = "customer_service_data_hot_list"
    }
}

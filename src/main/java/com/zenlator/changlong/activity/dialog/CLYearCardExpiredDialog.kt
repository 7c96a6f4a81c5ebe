/*
 * Shows a full-width sheet at the bottom of the screen that lists expired year cards in a vertical
 * RecyclerView, with a close icon and a buy button. onCreate inflates the binding, sizes the
 * window, attaches the click listeners and then sets up the list. The steps run in that order
 * because every later step reads binding.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.res.ResourceStyles
import com.zenlator.changlong.adapter.CLYearCardExpiredAdapter
import com.zenlator.changlong.databinding.ClYearCardExpiredDialogBinding
import com.zenlator.changlong.entity.yearcard.CLYearCardExpiredEntity
import com.zenlator.changlong.utils.AnalyticsHelper
class CLYearCardExpiredDialog(private val activity: Activity, private val data: List<*>) :
    Dialog(activity, ResourceStyles.Bottom_Dialog), View.OnClickListener {
    /**
     * The adapter is created on first access, inside setupRecyclerView. The data is cast to a list
     * of expired-card entities without a check, so element types are only tested when the adapter
     * reads each item.
     */
    private val adapter: CLYearCardExpiredAdapter by lazy { CLYearCardExpiredAdapter(data as List<CLYearCardExpiredEntity>) }
    private lateinit var binding: ClYearCardExpiredDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContentView()
        setupViews()
        setupClickListeners()
        setupRecyclerView()
    }

    private fun setupContentView() {
        binding = ClYearCardExpiredDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The width comes from the activity's default display and the height wraps the content.
        // BOTTOM gravity keeps the sheet against the lower edge.
        val display = activity.windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.width = display.width
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = lp
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun setupViews() {
    }

    private fun setupClickListeners() {
        binding.closeIcon.setOnClickListener(this)
        binding.buyBtn.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        binding.cardList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.cardList.setAdapter(adapter)
    }

    /**
     * Both buttons end in cancel(). The buy button first sends an analytics event, and this dialog
     * starts no other screen.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.close_icon) {
            cancel()
        } else if (id == ViewIds.buy_btn) {
            AnalyticsHelper.onAction(
                activity, "app_year_card_index_expires_buy_card_click"
            )
            cancel()
        }
    }
}

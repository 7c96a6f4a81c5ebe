/*
 * Shows the tickets passed in the intent as horizontal swipeable pages, one QR-code page per
 * ticket, with left and right arrows that step between pages. onCreate copies the tickets out of
 * the serialized CLTackTicketList extra, builds the adapter on that list, then wires the arrows.
 */
package com.zenlator.changlong.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenlator.changlong.adapter.CLTackTicketQRCodeAdapter
import com.zenlator.changlong.databinding.ActivityCltackTicketQrCodeBinding
import com.zenlator.changlong.entity.order.CLTackTicketEntity
import com.zenlator.changlong.entity.order.CLTackTicketList

class CLTackTicketQrCodeActivity:BaseActivity() {
	companion object {

	}

	lateinit var binding:ActivityCltackTicketQrCodeBinding

	lateinit var qrCodeAdapter:CLTackTicketQRCodeAdapter

	/**
	 * Filled once in onCreate and then shown by the adapter. It stays empty when the extra is
	 * missing or has another type.
	 */
	private var tickets = arrayListOf<CLTackTicketEntity>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		try {
			// A missing or wrongly typed extra makes this cast throw. The exception is caught and
			// printed, so the page opens with no tickets instead of crashing.
			tickets.addAll((getIntent().getSerializableExtra("tack_ticket_data") as CLTackTicketList).getTicketList())
		} catch (e:Exception) {
			e.printStackTrace()
		}

		// Both helpers use binding, which createContentView assigns, and they run only after
		// super.onCreate returns.
		setupViewPager()
		bindTabButtons()
	}

	private fun bindTabButtons() {
		binding.arrowLeft.setOnClickListener(this::onPrevClick)
		binding.arrowRight.setOnClickListener(this::onNextClick)
	}

	private fun onPrevClick(view: View) {
		val index = binding.viewPager.getCurrentItem()
		// Moves one page back from the current one. onNextClick below mirrors this with +1.
		binding.viewPager.setCurrentItem(index - 1)
	}

	private fun onNextClick(view: View) {
		val index = binding.viewPager.getCurrentItem()
		binding.viewPager.setCurrentItem(index + 1)
	}

	private fun setupViewPager() {
		qrCodeAdapter = CLTackTicketQRCodeAdapter(tickets)

		// Pages scroll sideways, matching the left and right arrow buttons.
		binding.viewPager.setOrientation(RecyclerView.HORIZONTAL)
		binding.viewPager.setAdapter(qrCodeAdapter)
	}

	override fun createContentView(): View {
		binding = ActivityCltackTicketQrCodeBinding.inflate(layoutInflater)
		return binding.rootView
	}

	override fun getTitleText(): String {
		return "星湾在线取票"
	}

	override fun getLayoutId(): Int {
		return -1
	}

	override fun bindListeners() {

	}

	override fun initViews() {

	}
}

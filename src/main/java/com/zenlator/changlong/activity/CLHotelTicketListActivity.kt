/*
 * Shows a guest's hotel bundle ticket orders in two tabs, one for orders still waiting to be
 * activated and one for activated orders, built from the order response passed in the launching
 * intent. onCreate reads the intent extras, builds the pager, loads the tip text and registers an
 * update receiver, in that order. The tip text is shown from a preferences cache at once and then
 * refreshed from the copywriting API, whose callback caches it again. An update broadcast moves
 * matching orders from the waiting list to the activated list of the shared response object and
 * rebuilds the pager on the activated tab.
 */
package com.zenlator.changlong.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.R
import com.zenlator.changlong.activity.dialog.BottomContentDialog
import com.zenlator.changlong.adapter.CLHotelTicketFragmentAdapter
import com.zenlator.changlong.databinding.ActivityClHotelTicketListBinding
import com.zenlator.changlong.databinding.ItemProCategoryTabViewBinding
import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.zenlator.changlong.entity.order.CLHotelOrderResponse
import com.zenlator.changlong.entity.order.CLHotelTicketOrder
import com.zenlator.changlong.fragment.CLHotelTicketFragment
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.StringUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken

class CLHotelTicketListActivity : BaseActivity() {
    private lateinit var binding: ActivityClHotelTicketListBinding
    /**
     * The intent's order response, shared by both fragments and changed in place by
     * onOrdersUpdated, so a rebuild shows the moved orders.
     */
    private var orderResponse: CLHotelOrderResponse? = null
    /**
     * Passed unchanged to both fragments; it comes from the "is_id_card_check" extra and is false
     * when that extra is absent.
     */
    private var isIdCardCheck = false
    private var subtitle: String? = null
    private var description: String? = null
    private var notActivatedFragment: CLHotelTicketFragment? = null
    private var activatedFragment: CLHotelTicketFragment? = null
    private var copywritingList: List<CopywritingEntity?>? = null
    /**
     * Tab index to open after each pager build: 0 is the waiting tab and 1 is the activated tab,
     * matching the order of fragments and tabTitles.
     */
    private var selectedTab = 0

    private var orderUpdateReceiver: OrderUpdateReceiver? = null
    private val tabTitles = arrayOf("未激活", "已激活")
    /**
     * Filled only when orderResponse is non-null, so with no response the adapter gets an empty
     * list and no tabs appear.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId() = -1

    override fun createContentView(): View {
        binding = ActivityClHotelTicketListBinding.inflate(
            layoutInflater
        )
        return binding.rootView
    }

    override fun getTitleText() = "酒店套票订单"

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderResponse =
            getIntent().getParcelableExtra<CLHotelOrderResponse?>("order_list")
        isIdCardCheck = getIntent().getBooleanExtra("is_id_card_check", false)
        setupViewPager()
        loadDescriptionCache()
        registerUpdateReceiver()
    }

    fun hookExtra() {
    }

    override fun bindListeners() {
        binding.tipLayout
            .setOnClickListener { this.showConfirmDialog() }
    }

    fun getBarType(): Int {
        return -1
    }

    /**
     * Can be called more than once, from onCreate and from onOrdersUpdated, and each call makes
     * new fragments, a new adapter and a new tab mediator. The fragment list is cleared first so
     * tabs do not pile up. For example, if the waiting list is empty, selectedTab becomes 1 and
     * the activated tab opens first.
     */
    private fun setupViewPager() {
        val response = orderResponse
        if (response != null) {
            fragments.clear()
            notActivatedFragment = CLHotelTicketFragment(
                response,
                0, isIdCardCheck
            )
            fragments.add(notActivatedFragment!!)
            activatedFragment = CLHotelTicketFragment(
                response,
                1, isIdCardCheck
            )
            fragments.add(activatedFragment!!)
            if (response.waitAciveList
                    .isEmpty()
            ) {
                selectedTab = 1
            }
        }
        val adapter: CLHotelTicketFragmentAdapter =
            CLHotelTicketFragmentAdapter(
                this,
                fragments
            )
        binding.viewPager.setAdapter(adapter)
        val mediator =
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab: TabLayout.Tab, position: Int ->
                this.configureTab(
                    tab,
                    position
                )
            }
        mediator.attach()
        // Swiping is turned off, so the page changes only when a tab is tapped, through the
        // mediator.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setOffscreenPageLimit(1)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(value: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Restyles the tab strip whenever the page changes, including the setCurrentItem call
            // below.
            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
            }
        })
        // Called after the page callback is registered so that the starting tab gets its selected
        // style.
        binding.viewPager.setCurrentItem(selectedTab)
    }

    /**
     * Replaces the default tab view with a layout holding tvTitle and imgLine, the views that
     * updateTabStyles later finds by id.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val inflater: ItemProCategoryTabViewBinding =
            ItemProCategoryTabViewBinding.inflate(
                getLayoutInflater()
            )
        inflater.tvTitle.setText(tabTitles[position])
        tab.setCustomView(inflater.getRoot())
    }

    private fun registerUpdateReceiver() {
        val filter = IntentFilter()
        filter.addAction("action.update.hotel.order.list")
        orderUpdateReceiver = OrderUpdateReceiver()
        // On Android 13 and later, receivers registered at runtime must declare whether they are
        // exported. Marking this one not exported limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(orderUpdateReceiver, filter)
        }
    }

    /**
     * Shows the cached tip first, so the tip row can appear before the network answers, and then
     * asks the API for the copywriting item with the listed key.
     */
    private fun loadDescriptionCache() {
        val cacheString: String =
            ChimelongApp.preferences.getString("HotelDescriptionCache", "") ?: ""
        if (!cacheString.isBlank()) {
            val entity: CopywritingEntity =
                JsonUtils.fromJson(
                    cacheString,
                    CopywritingEntity::class.java
                ) as CopywritingEntity
            subtitle = entity.getConfigSubtitle() ?: ""
            description = entity.getConfigValue() ?: ""
        }
        updateDescriptionVisibility()
        val keys: MutableList<String?> = ArrayList()
        keys.add("HotelBundleDescription_orderList")
        ChimelongApp.dataApi
            .getOfficialCopyrightList(this.descriptionCallback, keys)
    }

    /**
     * Code "0" means success. An empty or null list returns early and keeps any cached text.
     * Otherwise the first item is kept in memory, saved as JSON under the same preferences key
     * that loadDescriptionCache reads, and the tip row is checked again.
     */
    private val descriptionCallback = object : ResponseCallback(this) {
        override fun onResponse(response: ChimelongResponseEntity?) {
            if (("0" == response?.code)) {
                copywritingList = JsonUtils.fromJson(
                    response.data, object : TypeToken<List<CopywritingEntity>>() {}.getType()
                ) as List<CopywritingEntity>
                if (copywritingList == null || copywritingList!!.isEmpty()) {
                    return
                }
                val entity: CopywritingEntity? = copywritingList!!.get(0)
                subtitle = entity?.getConfigSubtitle()
                description = entity?.getConfigValue()
                ChimelongApp.preferences.edit()
                    .putString(
                        "HotelDescriptionCache",
                        JsonUtils.toJson(entity)
                    ).apply()
                updateDescriptionVisibility()
            }
        }
    }


    /**
     * Opens only after a successful copywriting response has set copywritingList, even if cached
     * text has already made the tip row visible; a null subtitle or description is passed as an
     * empty string.
     */
    private fun showConfirmDialog() {
        if (copywritingList == null) {
            return
        }
        val dialog: BottomContentDialog = BottomContentDialog.Builder(
            context,
            if (subtitle == null) "" else subtitle, if (description == null) "" else description
        )
            .build()
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterUpdateReceiver()
    }

    /**
     * Clearing the field after unregistering makes a second call do nothing.
     */
    private fun unregisterUpdateReceiver() {
        if (orderUpdateReceiver != null) {
            unregisterReceiver(orderUpdateReceiver)
            orderUpdateReceiver = null
        }
    }

    // Moves the orders activated online from the waiting list to the top of the activated list
    private fun onOrdersUpdated(removedItems: ArrayList<CLHotelTicketOrder>?) {
        // Each waiting order whose subOrderCode matches any broadcast order is marked as activated
        // online and deselected. It is then removed through the iterator, which is safe during
        // iteration, unlike removing from the list directly. For example, waiting [A, B, C] with
        // broadcast [B] leaves waiting [A, C] and puts B at the head of the activated list, with
        // the moved orders keeping their waiting-list order.
        if (removedItems == null) {
            return
        }
        val updatedList = ArrayList<CLHotelTicketOrder>()
        val hadActivatedList =
            orderResponse?.hadAciveList
        val notActivatedList =
            orderResponse?.waitAciveList
        if (notActivatedList != null) {
            val it: MutableIterator<CLHotelTicketOrder> = notActivatedList.iterator()
            while (it.hasNext()) {
                val item: CLHotelTicketOrder = it.next()
                for (removed in removedItems) {
                    if ((item.subOrderCode == removed.subOrderCode)) {
                        item.hasOnlineActive = true
                        item.isSelect = false
                        updatedList.add(item)
                        it.remove()
                        break
                    }
                }
            }
        }
        hadActivatedList?.addAll(0, updatedList)
        selectedTab = 1
        // Rebuilds every fragment from the changed response instead of updating the fragments that
        // already exist.
        setupViewPager()
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. A missing "action_order_data" extra
     * gives null, which onOrdersUpdated ignores.
     */
    private inner class OrderUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val orders: ArrayList<CLHotelTicketOrder>? =
                intent.getSerializableExtra("action_order_data") as ArrayList<CLHotelTicketOrder>?
            onOrdersUpdated(orders)
        }
    }

    /**
     * The tab at the given position gets the fzlthjwcu font, colour 2C2C2C and a visible
     * underline. Every other tab gets fzlthjw, colour 767676 and an invisible underline, which
     * still keeps its space. Tabs without a custom view are skipped through the null-safe calls.
     */
    private fun updateTabStyles(position: Int) {
        for (i in 0..<binding.tabLayout.tabCount) {
            val tab: TabLayout.Tab? =
                binding.tabLayout.getTabAt(i)
            val customView: View? = tab?.getCustomView()
            val tvTitle: TextView? =
                if (customView != null) customView.findViewById<TextView?>(R.id.tvTitle) else null
            val imgLine: ImageView? =
                if (customView != null) customView.findViewById<ImageView?>(R.id.imgLine) else null
            if (position == i) {
                tvTitle?.setTypeface(
                    ResourcesCompat.getFont(
                        ChimelongApp.appContext,
                        R.font.fzlthjwcu
                    )
                )
                tvTitle?.setTextColor(
                    context.getResources().getColor(R.color.color_2C2C2C)
                )
                imgLine?.setVisibility(View.VISIBLE)
            } else {
                tvTitle?.setTypeface(
                    ResourcesCompat.getFont(
                        ChimelongApp.appContext,
                        R.font.fzlthjw
                    )
                )
                tvTitle?.setTextColor(
                    context.getResources().getColor(R.color.color_767676)
                )
                imgLine?.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Turns null text into empty strings, which also keeps the values passed to the dialog
     * non-null. It shows the tip row only when both strings have non-blank text, and it never
     * hides the row again.
     */
    private fun updateDescriptionVisibility() {
        if (subtitle == null) {
            subtitle = ""
        }
        if (description == null) {
            description = ""
        }
        if (!StringUtils.isBlank(subtitle)
            && !StringUtils.isBlank(description)
        ) {
            binding.tipLayout.setVisibility(View.VISIBLE)
        }
    }

    companion object
}

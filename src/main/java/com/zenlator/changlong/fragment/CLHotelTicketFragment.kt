/*
 * Lists a hotel order's ticket packages: unactivated ones when ticketType is 0, activated ones
 * otherwise. For activated items, a tap opens the detail screen for that sub-order. For
 * unactivated items, a tap on one item or the action button on the selected items runs
 * checkAndActivate. That method checks in order for a non-empty selection, age over 16 from the
 * certificate number, identical guest names and no date overlap, stopping at the first failure
 * with a toast. If a selected package includes circus common seats, the list is parked in
 * selectedList and a confirm dialog starts activation. Otherwise the activation screen opens at
 * once.
 */
package com.zenlator.changlong.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlator.changlong.activity.CLHotelTicketsActivateActivity
import com.zenlator.changlong.activity.CLHotelTicketsDetailsActivity
import com.zenlator.changlong.activity.dialog.ThemeNoticeHintDialog
import com.zenlator.changlong.adapter.CLHotelTicketAdapter
import com.zenlator.changlong.databinding.ViewHotelTicketLayoutBinding
import com.zenlator.changlong.entity.order.CLHotelOrderResponse
import com.zenlator.changlong.entity.order.CLHotelTicketOrder
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.IdcardInfoUtils
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils

class CLHotelTicketFragment(
    private val hotelOrder: CLHotelOrderResponse,
    val ticketType: Int, private val idCardCheck: Boolean
) : BaseFragment() {
    /**
     * Assigned in createRootView; initListeners also reads it, so createRootView must run first.
     */
    private lateinit var binding: ViewHotelTicketLayoutBinding
    override fun getLayoutId(): Int {
        return -1
    }

    override fun initViews() {
    }

    override fun initListeners() {
        binding.btnAction.setOnClickListener { view: View ->
            this.onSubmitClick(
                view
            )
        }
    }

    override fun initData() {
    }

    override fun createRootView(inflater: LayoutInflater): View {
        binding = ViewHotelTicketLayoutBinding.inflate(inflater)
        // Both helpers need the binding, so they run right after inflation and before the root
        // view is returned.
        initTipsView()
        initList()
        return binding.root
    }


    /**
     * Kept so a new hint dialog can dismiss one still showing.
     */
    private var hintDialog: ThemeNoticeHintDialog? = null
    /**
     * Set once by initList to one of the two order lists; null means the empty layout is shown and
     * the button does nothing.
     */
    var ticketList: ArrayList<CLHotelTicketOrder>? = null
        private set
    /**
     * Holds the orders waiting for the dialog's confirmation; cleared at the start of every check
     * and after the confirm runs.
     */
    var selectedList: ArrayList<CLHotelTicketOrder>? = null

    private fun initList() {
        this.ticketList =
            if ((this.ticketType == 0)) hotelOrder.waitAciveList else hotelOrder.hadAciveList
        val dataList: ArrayList<CLHotelTicketOrder>? = this.ticketList
        if (dataList != null) {
            // The first callback gets an item index. The second gathers every item with isSelect
            // set and only warns when their usernames differ; it does not block anything.
            val adapter =
                CLHotelTicketAdapter(dataList, idCardCheck, { index: Int ->
                    if ((ticketType == 0)) {
                        //激活套票
                        val itemList =
                            ArrayList<CLHotelTicketOrder>()
                        // A single tapped package goes through the same checks as a
                        // multi-selection from the button.
                        itemList.add(dataList[index])
                        checkAndActivate(itemList)
                    } else {
                        val suborderCode = dataList[index].subOrderCode
                        //单独查看子票详情
                        val intent = Intent(
                            activity,
                            CLHotelTicketsDetailsActivity::class.java
                        )
                        intent.putExtra("subOrderCode", suborderCode)
                        startActivity(intent, null)
                    }
                }, {
                    // 检测所选订单的入住人姓名是否一致
                    if (this.ticketList != null) {
                        val selectOrderList = ArrayList<CLHotelTicketOrder>()
                        for (order in this.ticketList!!) {
                            if (order.isSelect) {
                                selectOrderList.add(order)
                            }
                        }
                        if (!checkSameName(selectOrderList)) {
                            SharedToastUtils.showBottomToast(
                                activity,
                                "所选订单的入住人姓名不完全一致，请核对信息后重新选择",
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                })
            binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
            binding.recyclerView.setAdapter(adapter)
        }

        // The empty layout shows for a null list as well as a zero-size one; content shows only
        // when there is at least one item.
        if ((this.ticketList == null)) {
            binding.loadingEmptyLayout.setVisibility(View.VISIBLE)
            binding.lltContent.setVisibility(View.GONE)
        } else {
            binding.loadingEmptyLayout.setVisibility(if ((this.ticketList!!.size == 0)) View.VISIBLE else View.GONE)
            binding.lltContent.setVisibility(if ((this.ticketList!!.size == 0)) View.GONE else View.VISIBLE)
        }
    }

    private fun initTipsView() {
        // The action button appears only when idCardCheck is true and the unactivated list is
        // shown.
        if (idCardCheck) {
            binding.btnAction.setVisibility(if ((ticketType == 0)) View.VISIBLE else View.GONE)
        } else {
            binding.btnAction.setVisibility(View.GONE)
        }
        binding.tvEmptyMsg.setText(
            if ((this.ticketType == 0)) "没有未激活订单数据" else "没有已激活订单数据"
        )
    }

    /**
     * Compares each username with the one before it and returns false on the first difference; an
     * empty list returns true. While the previous name is blank the comparison is skipped, so only
     * names that follow a non-blank one are checked.
     */
    private fun checkSameName(selectOrderList: ArrayList<CLHotelTicketOrder>): Boolean {
        var firstName = ""
        for (item in selectOrderList) {
            //判断被选中的订单的入住人姓名是否相同
            if (StringUtils.isNotBlank(firstName)) {
                if (firstName != item.username) {
                    return false
                }
            }
            firstName = item.username
        }
        return true
    }

    /**
     * True as soon as any selected package has a ticket that is both circus and hasCommonSeats.
     */
    private fun containsCircusSeats(selectOrderList: ArrayList<CLHotelTicketOrder>): Boolean {
        for (item in selectOrderList) {
            //判断被选中的订单是否包含了演艺票
            val inCluded = item.ticketinfoList
            for (ticket in inCluded) {
                if (ticket.circus) {
                    //是否包含普通票
                    if ((ticket.hasCommonSeats)) {
                        return true
                    }
                }
            }
        }
        return false
    }


    private fun checkAndActivate(selectOrderList: ArrayList<CLHotelTicketOrder>) {
        // Reset first so a list parked for an earlier dialog cannot be reused by this run.
        this.selectedList = null
        if (selectOrderList.size == 0) {
            SharedToastUtils.showBottomToast(activity, "请选择您要激活的订单", Toast.LENGTH_SHORT)
            return
        }
        if (!checkAgeOver16(selectOrderList)) {
            SharedToastUtils.showBottomToast(activity, "入住人未满16周岁，请到酒店办理", Toast.LENGTH_SHORT)
            return
        }
        if (!checkSameName(selectOrderList)) {
            SharedToastUtils.showBottomToast(activity, "所选订单的入住人姓名不完全一致，请核对信息后重新选择", Toast.LENGTH_SHORT)
            return
        }
        if (!checkDateConflict(selectOrderList)) {
            SharedToastUtils.showBottomToast(activity, "同一个入住人一天只能激活一间房的套票，请重新选择，或前往酒店办理", Toast.LENGTH_SHORT)
            return
        }
        // Activation does not start here; it starts from the dialog's confirm action, which reads
        // selectedList.
        if (containsCircusSeats(selectOrderList)) {
            this.selectedList = selectOrderList
            showHintDialog(
                "在线激活仅适用于公园门票及马戏普通座，其他门票需到酒店取票，是否继续激活？"
            )
            return
        }
        startActivateActivity(selectOrderList)
    }

    /**
     * False when two entries with the same certificateId have identical stays, or when one's
     * check-in or checkout falls strictly after the other's check-in and before its checkout.
     * Selected entries are compared with each other, then with already activated ones. A selected
     * stay that starts no later than an activated one and ends no earlier also conflicts.
     */
    private fun checkDateConflict(selectOrderList: ArrayList<CLHotelTicketOrder>): Boolean {
        // A parse or other exception is printed and the method falls through to return true.
        try {
            //单独检测最终选中的订单中是否存在时间档期冲突导致的信息不完整
            if (selectOrderList.size > 1) {
                for (order in selectOrderList) {
                    // e and o are this order's check-in and checkout times in milliseconds, parsed
                    // with the same pattern used throughout.
                    val e =
                        DateUtils.parseToMillis(order.checkinDate, "yyyy-MM-dd HH:mm:ss")
                    val o =
                        DateUtils.parseToMillis(order.checkoutDate, "yyyy-MM-dd HH:mm:ss")
                    for (i in selectOrderList.indices.reversed()) {
                        //排除自己
                        if ((order.subOrderCode == selectOrderList[i].subOrderCode)) {
                            continue
                        }
                        val systemEntrydate =
                            DateUtils.parseToMillis(
                                selectOrderList[i].checkinDate,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        val systemLeavedate =
                            DateUtils.parseToMillis(
                                selectOrderList[i].checkoutDate,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        if ((order.certificateId == selectOrderList[i].certificateId)) {
                            if (e == systemEntrydate && o == systemLeavedate) {
                                return false
                            }
                            // e + 1 <= x means strictly after e. For example, with stay A from
                            // 14:00 day 1 to 12:00 day 3, a check-in at 14:00 day 2 conflicts. A
                            // check-in at exactly 12:00 day 3 fails x < o, so back-to-back stays
                            // pass.
                            if ((e + 1) <= systemEntrydate && systemEntrydate < o) {
                                return false
                            }
                            if ((e + 1) <= systemLeavedate && systemLeavedate < o) {
                                return false
                            }
                        }
                    }
                }
                //如果没有选中的订单的入住时间和离店时间冲突
            }
            // With nothing activated, only the selected-against-selected result above decides.
            if (hotelOrder.hadAciveList.size == 0) {
                return true
            }
            //判断激活的订单和未激活的订单时间是否冲突
            for (hadActiveOrder in hotelOrder.hadAciveList) {
                val e =
                    DateUtils.parseToMillis(hadActiveOrder.checkinDate, "yyyy-MM-dd HH:mm:ss")
                val o =
                    DateUtils.parseToMillis(hadActiveOrder.checkoutDate, "yyyy-MM-dd HH:mm:ss")
                for (el in selectOrderList) {
                    val systemEntrydate =
                        DateUtils.parseToMillis(el.checkinDate, "yyyy-MM-dd HH:mm:ss")
                    val systemLeavedate =
                        DateUtils.parseToMillis(el.checkoutDate, "yyyy-MM-dd HH:mm:ss")
                    if ((hadActiveOrder.certificateId == el.certificateId)) {
                        if ((systemEntrydate == e && systemLeavedate == o)) {
                            //入住日期一样
                            return false
                        }
                        if ((e + 1) <= systemEntrydate && systemEntrydate < o) {
                            return false
                        }
                        if ((e + 1) <= systemLeavedate && systemLeavedate < o) {
                            return false
                        }
                        // This catches a selected stay that fully covers an activated one, which
                        // the two strict-inside tests miss.
                        if (systemEntrydate <= e && o <= systemLeavedate) {
                            return false
                        }
                    }
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        return true
    }

    /**
     * Derives each birthday from certificateId; a single guest not over 16 fails the whole
     * selection.
     */
    private fun checkAgeOver16(selectOrderList: ArrayList<CLHotelTicketOrder>): Boolean {
        for (order in selectOrderList) {
            if (!IdcardInfoUtils.isAgeOver(
                    IdcardInfoUtils.getBirthday(order.certificateId), 16
                )
            ) {
                //主入住人小于16
                return false
            }
        }
        return true
    }


    /**
     * Collects items whose isSelect is set; an empty result still reaches checkAndActivate, which
     * shows the "select an order" toast.
     */
    private fun onSubmitClick(view: View) {
        if (this.ticketList != null) {
            val selectOrderList =
                ArrayList<CLHotelTicketOrder>()
            for (order in this.ticketList!!) {
                if (order.isSelect) {
                    selectOrderList.add(order)
                }
            }
            this.checkAndActivate(selectOrderList)
        }
    }

    private fun showHintDialog(noticeText: String) {
        if (this.hintDialog != null && this.hintDialog!!.isShowing) {
            this.hintDialog!!.dismiss()
        }
        // The dialog is created only while the fragment has an activity. Its confirm starts
        // activation with the parked list and then clears it.
        hintDialog = activity
            ?.let { ThemeNoticeHintDialog(it, 2, "温馨提示", noticeText, "确认") {
                startActivateActivity(this.selectedList!!)
                this.selectedList = null
            } }
        hintDialog?.show()
    }

    private fun startActivateActivity(selectOrderList: ArrayList<CLHotelTicketOrder>) {
        LogUtils.log("-------------", "" + selectOrderList)
        val intent = Intent(
            activity,
            CLHotelTicketsActivateActivity::class.java
        )
        // The list goes into the intent under the key supplied by the activation activity itself.
        intent.putExtra(CLHotelTicketsActivateActivity.getOrderDataKey(), selectOrderList)
        startActivity(intent, null)
    }
}

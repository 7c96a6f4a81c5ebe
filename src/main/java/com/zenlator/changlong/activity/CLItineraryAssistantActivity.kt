/*
 * Collects trip inputs (traveler counts, destination, hotel style, check-in and check-out dates,
 * arrival time) and opens the recommendation screen with a request built from them. Server data
 * loads as a chain: copywriting, then destinations, then hotel styles, then arrival times, each
 * step starting only after the previous response has code "0"; any failure hides the content and
 * shows the empty layout with its reload button. Selections are kept as nullable indices into the
 * loaded lists, and updateProgress turns them into a five-step bar and the submit button's colour.
 * A destination with a url skips the rest of the form, and submitting then routes to that url.
 * Hotel style lists are cached per destination id.
 */
package com.zenlator.changlong.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.BottomContentDialog
import com.zenlator.changlong.adapter.CLItineraryArrivalTimeAdapter
import com.zenlator.changlong.adapter.CLItineraryDestinationAdapter
import com.zenlator.changlong.adapter.CLItineraryHotelStyleAdapter
import com.zenlator.changlong.databinding.ClItineraryAssistantActivityBinding
import com.zenlator.changlong.entity.CLItineraryArrivalTimeEntity
import com.zenlator.changlong.entity.CLItineraryCopywritingEntity
import com.zenlator.changlong.entity.CLItineraryDestinationEntity
import com.zenlator.changlong.entity.CLItineraryHelperRequest
import com.zenlator.changlong.entity.CLItineraryHotelStyleEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.DateUtils
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.gson.reflect.TypeToken
import com.jalsavan.analytics.util.HParams
import app.calendar.CalendarConfig
import app.calendar.CalendarPanel
import app.res.ColorRes
import app.res.Dimens
import app.res.DrawableIds
import callbacks.ResponseCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import statusbar.StatusBarUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 行程助手
 */
class CLItineraryAssistantActivity : BaseActivity() {
    /**
     * Assigned in createContentView; every view access in this class goes through it.
     */
    private lateinit var binding: ClItineraryAssistantActivityBinding

    /**
     * Never drops below 1 (ivAdultSub guard); adults plus children never exceed 4 (plus-button
     * guards).
     */
    private var adultCount: Int = 1
    /**
     * Never drops below 0.
     */
    private var childCount: Int = 0

    private var destinationAdapter: CLItineraryDestinationAdapter? = null
    /**
     * Replaced by each successful loadDestinations; selectedDestinationIndex is a position in this
     * list.
     */
    private var destinationList: List<CLItineraryDestinationEntity> =
        mutableListOf()

    /**
     * Null until the user taps a destination; tapping the same position again is ignored by
     * onDestinationSelected.
     */
    private var selectedDestinationIndex: Int? = null
    private var hotelStyleAdapter: CLItineraryHotelStyleAdapter? = null
    /**
     * Current hotel styles shown by hotelStyleAdapter; replaced from the cache or from
     * loadHotelStyles whenever the destination changes.
     */
    private var hotelStyleList: List<CLItineraryHotelStyleEntity> = mutableListOf()

    /**
     * Set back to null every time hotelStyleList is replaced, so it never points into a list the
     * user did not choose from.
     */
    private var selectedHotelStyleIndex: Int? = null

    /**
     * Keyed by destination id; written by loadHotelStyles only when it was called with a non-null
     * destination, read by onDestinationSelected to avoid a second request.
     */
    private val hotelStyleCache: MutableMap<Long, List<CLItineraryHotelStyleEntity>> =
        mutableMapOf()
    /**
     * Dates are stored as yyyy-MM-dd strings; these three fields are set together and cleared
     * together by updateCount when the allowed range changes.
     */
    private var checkInDate: String? = null
    private var checkOutDate: String? = null
    private var stayDays: Long? = null
    /**
     * Longest stay the calendar accepts: 15 when only one traveler is counted, otherwise 4, as
     * recomputed by updateCount.
     */
    private var maxCalendarDays: Int = 15

    /**
     * Built once, on the first showCalendar call, and attached into calendarLayout.
     */
    private var calendarDialog: CalendarPanel? = null
    /**
     * Timer that folds the calendar back into the date row; replaced on each date pick and
     * disposed in onStop.
     */
    private var countdownDisposable: Disposable? = null

    private var arrivalTimeAdapter: CLItineraryArrivalTimeAdapter? = null
    private var arrivalTimeList: List<CLItineraryArrivalTimeEntity> = mutableListOf()
    private var selectedArrivalTimeIndex: Int? = null

    /**
     * Copywriting entries keyed by their code, filled by loadCopywriting and read for labels,
     * hints and the child-ticket dialog image.
     */
    private val copywritingMap = mutableMapOf<String, CLItineraryCopywritingEntity>()

    override fun createContentView(): View {
        binding = ClItineraryAssistantActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListeners() {
        binding.tvReload.setOnClickListener(this)

        binding.ivAdultSub.setOnClickListener(this)
        binding.ivAdultPlus.setOnClickListener(this)

        binding.ivChildQuestion.setOnClickListener(this)
        binding.ivChildSub.setOnClickListener(this)
        binding.ivChildPlus.setOnClickListener(this)

        binding.layerDate.setOnClickListener(this)

        binding.tvShowBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            binding.tvReload.id -> {
                // Restarts the whole loading chain from the copywriting request.
                loadCopywriting()
            }

            binding.ivAdultSub.id -> {
                // Keeps at least one adult.
                if (adultCount > 1) {
                    adultCount -= 1
                    updateCount(adultCount, binding.tvAdultNum)
                }
            }

            binding.ivAdultPlus.id -> {
                // The plus icon's selected state is the "another traveler allowed" flag set by
                // initViews and updateCount; when it is off the tap only shows a toast.
                if (!binding.ivAdultPlus.isSelected) {
                    SharedToastUtils.showBottomToast(
                        this,
                        "房间挤不下啦~",
                        Toast.LENGTH_SHORT
                    )
                    return
                }
                // Hard cap of four travelers in total.
                if (adultCount + childCount < 4) {
                    adultCount += 1
                    updateCount(adultCount, binding.tvAdultNum)
                }
            }

            binding.ivChildQuestion.id -> {
                // The image URL comes from the child-ticket guide copywriting; if that entry is
                // missing the src is empty.
                val html =
                    "<p><img style=\"width:100%;display:block;\" src=\"${copywritingMap["travel_number_child_ticket_guide"]?.imageUrl ?: ""}\"\"></p>"
                val bottomContentDialog = BottomContentDialog.Builder(
                    context,
                    "详情说明",
                    html
                )
                    .setHtml(true)
                    .setFullWidth(true)
                    .setTopMargin(
                        context.resources.getDimensionPixelOffset(
                            Dimens.dp_494
                        )
                    )
                    .build()
                bottomContentDialog.show()
            }

            binding.ivChildSub.id -> {
                // Child count stays at 0 or above.
                if (childCount > 0) {
                    childCount -= 1
                    updateCount(childCount, binding.tvChildNum)
                }
            }

            binding.ivChildPlus.id -> {
                // Same gate as the adult plus button: an unselected icon means no more children
                // fit.
                if (!binding.ivChildPlus.isSelected) {
                    SharedToastUtils.showBottomToast(
                        this,
                        "房间挤不下啦~",
                        Toast.LENGTH_SHORT
                    )
                    return
                }
                if (adultCount + childCount < 4) {
                    childCount += 1
                    updateCount(childCount, binding.tvChildNum)
                }
            }

            binding.layerDate.id -> {
                // Swaps the collapsed date row for the calendar container; the calendar itself is
                // built only on the first tap.
                binding.clyDate.visibility = View.GONE
                binding.calendarLayout.visibility = View.VISIBLE
                showCalendar()
            }

            binding.tvShowBtn.id -> {
                // The click is tracked before validation, so it is counted even when a required
                // field is missing.
                trackEvent("app_travel_customize_index_confirm_click")
                validateAndSubmit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the load chain that ends with the content becoming visible in loadArrivalTimes.
        loadCopywriting()
        trackEvent("app_travel_customize_index_pv")
    }

    override fun onStop() {
        super.onStop()
        // A pending collapse timer is dropped here, so its callback does not run on the views
        // after the screen stops.
        countdownDisposable?.dispose()
    }

    private fun parseHtmlContent(content: String?): Spanned? {
        // A missing entry or content becomes an empty string before StringUtils.fromHtml.
        val safeContent = content ?: ""
        return StringUtils.fromHtml(safeContent)
    }

    private fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // The empty layout holds the reload button; loadCopywriting's onRequestStart hides it
        // again when the retry begins.
        binding.contentLayout.visibility = View.GONE
        binding.loadingEmptyLayout.visibility = View.VISIBLE

    }

    private fun onArrivalTimeSelected(position: Int) {
        // The adapter's highlight and selectedArrivalTimeIndex are updated together so
        // updateProgress and submitRequest see the same choice.
        arrivalTimeAdapter!!.selectPosition(position)
        selectedArrivalTimeIndex = position
        SharedToastUtils.showBottomToast(
            this,
            arrivalTimeList[position].showContent,
            Toast.LENGTH_SHORT
        )
        binding.tvArrivalTimeHint.text = arrivalTimeList[position].textContent
        binding.groupArrivalTimeHint.visibility = View.VISIBLE
        updateProgress()
    }

    private fun onDatesSelected(startDate: Date, endDate: Date) {
        // The date hint group is shown only when copywriting filled tvDateHint with non-blank
        // text.
        if (binding.tvDateHint.text.isNotBlank()) {
            binding.groupDateHint.visibility = View.VISIBLE
        }
        checkInDate = DateUtils.formatYmd(startDate)
        checkOutDate = DateUtils.formatYmd(endDate)
        // Note the argument order: end date first, then start date.
        stayDays = DateUtils.daysBetweenDates(endDate, startDate)
        binding.etDate.setText(
            "${DateUtils.formatMonthDayMillis(startDate.time)}-${
                DateUtils.formatMonthDayMillis(
                    endDate.time
                )
            }")
        // Each new range restarts the two-second timer that folds the calendar away.
        startCalendarCountDown()
        updateProgress()
    }

    private fun onDestinationSelected(position: Int) {
        // Re-tapping the selected destination does nothing, so its hotel style choice is kept.
        if (selectedDestinationIndex == position) return
        destinationAdapter!!.selectPosition(position)
        selectedDestinationIndex = position
        val destination = destinationList[position]
        val skipUrl = destination.url
        // A destination with a url needs no further inputs, so every later step and its hints are
        // hidden.
        if (!skipUrl.isNullOrBlank()) {
            binding.groupHotelStyle.visibility = View.GONE
            binding.tvStyleHint.visibility = View.GONE
            binding.groupArrivalTimeHint.visibility = View.GONE
            binding.groupBothDestination.visibility = View.GONE
            binding.groupDateHint.visibility = View.GONE
            // updateProgress makes segProgress visible, so the bar has to be hidden after that
            // call, not before.
            updateProgress()
            binding.segProgress.visibility = View.GONE
            return
        }
        binding.groupHotelStyle.visibility = View.VISIBLE
        binding.groupBothDestination.visibility = View.VISIBLE
        // The date hint returns only if dates were already chosen and the hint text exists.
        if (stayDays != null && binding.tvDateHint.text.isNotBlank()) {
            binding.groupDateHint.visibility = View.VISIBLE
        }
        if (selectedArrivalTimeIndex != null) {
            binding.groupArrivalTimeHint.visibility = View.VISIBLE
        }
        // On a cache miss the selection and list are cleared here and the styles are requested. On
        // a hit the selection is reset here to match.
        hotelStyleList = hotelStyleCache[destination.id] ?: emptyList()
        if (hotelStyleList.isEmpty()) {
            binding.tvStyleHint.visibility = View.GONE
            selectedHotelStyleIndex = null
            hotelStyleAdapter?.setSelectedPosition(null)
            hotelStyleAdapter?.setNewData(hotelStyleList)
            // On success loadHotelStyles fills the cache for this destination and also reloads
            // arrival times.
            loadHotelStyles(destinationList[position])
        } else {
            hotelStyleAdapter?.let { adapter ->
                binding.tvStyleHint.visibility = View.GONE
                adapter.setSelectedPosition(null)
                selectedHotelStyleIndex = null
                adapter.setNewData(hotelStyleList)
            }
        }
        updateProgress()
    }

    private fun onHotelStyleSelected(position: Int) {
        // The hint text is read from the adapter's own data list at the tapped position.
        hotelStyleAdapter!!.selectPosition(position)
        selectedHotelStyleIndex = position
        binding.groupHotelStyle.visibility = View.VISIBLE
        binding.tvStyleHint.text = hotelStyleAdapter!!.data[position].textContent
        // An empty textContent leaves the hint hidden rather than showing a blank line.
        binding.tvStyleHint.visibility =
            if (binding.tvStyleHint.text.isBlank()) View.GONE else View.VISIBLE
        updateProgress()
    }

    private fun trackEvent(function: String) {
        val params = HParams()
        // With a signed-in user, the mobile number is sent only as MD5 and SHA-256 hashes, each
        // prefixed with the country code and an underscore, plus the member id; with no user the
        // event carries empty params.
        ChimelongApp.currentUser?.let { user ->
            val countryCode = user.countryCode
            val mobile = user.mobile
            val memberId = user.member_id
            params.setParams("mobile_number", "${countryCode}_${StringUtils.md5(mobile)}")
            params.setParams(
                "sha256_mobile_number",
                "${countryCode}_${StringUtils.sha256(mobile)}"
            )
            params.setParams("member_id", StringUtils.logAndReturn(memberId))
        }
        AnalyticsHelper.onActionWithParams(
            this,
            function,
            params
        )
    }

    private fun showCalendar() {
        // Only the first call builds the panel; later taps just reveal the container, which still
        // holds it.
        if (calendarDialog == null) {
            val currentDate = DateUtils.nowMillis()
            val nextDate = DateUtils.addDaysMillis(currentDate, 1)
            checkInDate = DateUtils.formatMillis(currentDate, "yyyy-MM-dd")
            checkOutDate = DateUtils.formatMillis(nextDate, "yyyy-MM-dd")
            // Seeds today to tomorrow as a one-night stay, so the dates step counts toward
            // progress as soon as the calendar opens.
            stayDays = 1L
            val calendarConfig = CalendarConfig()
            calendarConfig.startDate = checkInDate
            calendarConfig.endDate = checkOutDate
            // Later changes to the range go through setMaxRange in updateCount, not through this
            // config.
            calendarConfig.maxRange = maxCalendarDays
            calendarConfig.rangeType = 1
            calendarConfig.cellHeight = 54
            calendarDialog = CalendarPanel(this, calendarConfig, object :
                CalendarPanel.CalendarListener {
                override fun onTitleChanged(month: String) {

                }

                override fun onRangeSelected(
                    startDate: Date,
                    endDate: Date
                ) {
                    onDatesSelected(startDate, endDate)
                }

                // A single date from the panel leads to that date alone being reselected and a
                // toast saying the stay is longer than can be recommended; the stored dates are
                // not changed here.
                override fun onSingleDateSelected(date: Date?) {
                    val list = listOf(date)
                    calendarDialog?.selectDates(list)
                    SharedToastUtils.showBottomToast(
                        this@CLItineraryAssistantActivity,
                        "抱歉，已超出可以为您推荐的入住天数～",
                        Toast.LENGTH_SHORT
                    )
                }
            })
            calendarDialog?.attach(binding.calendarLayout)
            // Refreshes the bar so the seeded dates count right away.
            updateProgress()
        }
    }

    override fun initViews() {
        StatusBarUtils.setColor(this, resources.getColor(ColorRes.transparent), 0)
        // The spacer is sized to the status bar height because the status bar is made transparent
        // just above.
        binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
        binding.tvAdultNum.text = adultCount.toString()
        binding.tvChildNum.text = childCount.toString()
        // Counts start at their minimums (1 adult, 0 children), so both minus buttons start
        // disabled and both plus icons allow more.
        binding.ivAdultSub.isEnabled = false
        binding.ivAdultPlus.isSelected = true
        binding.ivChildSub.isEnabled = false
        binding.ivChildPlus.isSelected = true
    }

    private fun updateProgress() {
        //总进度指定5
        var progress = 1
        // One step is added for each chosen input, so progress runs from 1 to 5; for example a
        // destination and a hotel style with no dates or arrival time gives 3.
        if (selectedDestinationIndex != null) {
            progress += 1
        }
        if (selectedHotelStyleIndex != null) {
            progress += 1
        }
        if (checkInDate != null && checkOutDate != null) {
            progress += 1
        }
        if (selectedArrivalTimeIndex != null) {
            progress += 1
        }
        // A url destination counts as complete, forcing 5 whatever else is chosen.
        selectedDestinationIndex?.let { index ->
            val position = index
            val destination = destinationList[position]
            val skipUrl = destination.url
            if (!skipUrl.isNullOrBlank()) {
                progress = 5
            }
        }
        binding.segProgress.progress = progress
        binding.segProgress.visibility = View.VISIBLE
        // Only the button's background changes; a tap still goes through validateAndSubmit
        // whatever the progress.
        if (progress == 5) {
            binding.tvShowBtn.setBackgroundResource(
                DrawableIds.cl_pink_button_press_bg
            )
        } else {
            binding.tvShowBtn.setBackgroundResource(
                DrawableIds.cl_gray_button_bg
            )
        }
    }

    /**
     * Writes the new count, then recomputes which plus icons allow another traveler, which minus
     * buttons are enabled, and the calendar's maximum range.
     */
    private fun updateCount(count: Int, view: TextView) {
        view.text = count.toString()
        // No one may be added at 4 travelers in total or at 3 adults with no children; at 2 adults
        // and 1 child only a child may be added. For example, with 3 adults and 0 children both
        // plus icons turn off although the total is 3.
        if ((adultCount + childCount == 4) || (adultCount == 3 && childCount == 0)) {
            binding.ivAdultPlus.isSelected = false
            binding.ivChildPlus.isSelected = false
        } else if (adultCount == 2 && childCount == 1) {
            binding.ivAdultPlus.isSelected = false
            binding.ivChildPlus.isSelected = true
        } else {
            binding.ivAdultPlus.isSelected = true
            binding.ivChildPlus.isSelected = true
        }
        binding.ivAdultSub.isEnabled = adultCount > 1
        binding.ivChildSub.isEnabled = childCount > 0
        // A lone traveler may book up to 15 days, any group up to 4; for example going from 1
        // adult to 1 adult plus 1 child changes the range from 15 to 4.
        val newMaxRange = if (adultCount + childCount == 1) 15 else 4
        // A range change throws away the chosen dates in the fields and in the panel; the toast
        // appears only if dates had been chosen.
        if (maxCalendarDays != newMaxRange) {
            if (stayDays != null) {
                SharedToastUtils.showBottomToast(
                    this,
                    "请重新选择出游日期",
                    Toast.LENGTH_SHORT
                )
            }
            checkInDate = null
            checkOutDate = null
            stayDays = null
            binding.etDate.text = null
            maxCalendarDays = newMaxRange
            calendarDialog?.clearSelection()
            calendarDialog?.setMaxRange(maxCalendarDays)
        }
    }

    private fun startCalendarCountDown() {
        // Cancels any earlier timer, so only the latest date pick controls when the calendar
        // collapses.
        countdownDisposable?.dispose()
        countdownDisposable = Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread via observeOn, as it touches views.
                binding.calendarLayout.visibility = View.GONE
                binding.clyDate.visibility = View.VISIBLE
            }, {
                it.printStackTrace()
            })
    }

    private fun submitRequest() {
        // A url destination is handed to LinkRouter instead of building a request.
        val selectDestination = destinationList[selectedDestinationIndex ?: 0]
        val skipUrl = selectDestination.url
        if (!skipUrl.isNullOrBlank()) {
            val params = StringUtils.parseQueryParams(skipUrl)
            // The path is the text before the first "?"; for example "a/b?x=1" gives path "a/b",
            // while the query goes into params.
            val path = skipUrl.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
            LinkRouter.routeByPath(this, path, params)
            return
        }
        val nights =
            if ((stayDays ?: 0L) > 3L) -1L else stayDays
        val focus =
            if (selectDestination.name.contains("广州")) "GZ" else "ZH"
        val check_in = checkInDate ?: ""
        val check_out = checkOutDate ?: ""
        // The 0 fallbacks are not reached from validateAndSubmit, which requires every index
        // before calling this method.
        val arrive_time = arrivalTimeList[selectedArrivalTimeIndex ?: 0].id
        val play_type = destinationList[selectedDestinationIndex ?: 0].id
        val hotel_type = hotelStyleList[selectedHotelStyleIndex ?: 0].id
        val duration = nights.toString()
        val request = CLItineraryHelperRequest(
            adultNum = adultCount,
            childrenNum = childCount,
            parkCode = focus,
            arrivalTimeId = arrive_time,
            checkinDate = check_in,
            checkoutDate = check_out,
            destinationId = play_type,
            hotelStyleId = hotel_type,
            stayNightNumber = duration
        )
        val intent = Intent(context, CLItineraryRecommendActivity::class.java)
        // The request travels to CLItineraryRecommendActivity under the extra key "request".
        intent.putExtra("request", request)
        LogUtils.logDebug("ItineraryAssistant", "request:$request")
        context.startActivity(intent)
    }

    private fun validateAndSubmit() {
        // Checks run in form order and only the first missing input is reported.
        var errorMessage: String? = null

        if (selectedDestinationIndex == null) {
            errorMessage = "请选择目的地"
        } else {
            val position = selectedDestinationIndex ?: 0
            val destination = destinationList[position]
            // Url destinations skip every other check, matching how updateProgress treats them as
            // complete.
            if (destination.url.isNullOrBlank()) {
                if (selectedHotelStyleIndex == null) {
                    errorMessage = "请选择酒店风格"
                } else if (checkInDate == null || checkOutDate == null) {
                    errorMessage = "请选择入住时间"
                } else if (selectedArrivalTimeIndex == null) {
                    errorMessage = "请选择到达时间"
                }
            }
        }

        if (errorMessage.isNullOrBlank()) {
            submitRequest()
        } else {
            SharedToastUtils.showBottomToast(this, errorMessage, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Last step of the load chain; the content appears only here, so it stays hidden until all
     * four requests have succeeded.
     */
    private fun loadArrivalTimes() {
        ChimelongApp.dataApi.getItineraryArrivalTimeList(
            object : ResponseCallback(this) {
                override fun onResponse(response: ChimelongResponseEntity?) {
                    if (response != null && ("0" == response.code)) {
                        arrivalTimeList = JsonUtils.fromJson<List<CLItineraryArrivalTimeEntity>>(
                            response.data,
                            object :
                                TypeToken<List<CLItineraryArrivalTimeEntity>>() {
                            }.type
                        ) as List<CLItineraryArrivalTimeEntity>
                        val adapter = arrivalTimeAdapter
                        // The adapter and grid are created once; later loads only swap its data.
                        if (adapter != null) {
                            adapter.setNewData(arrivalTimeList)
                        } else {
                            val adapter = CLItineraryArrivalTimeAdapter(arrivalTimeList)
                            arrivalTimeAdapter = adapter
                            adapter.setOnItemClickListener { _, _, position ->
                                onArrivalTimeSelected(position)
                            }
                            binding.rvArrivalTime.layoutManager =
                                GridLayoutManager(context, 3)
                            binding.rvArrivalTime.adapter = adapter
                        }
                        binding.contentLayout.visibility = View.VISIBLE
                    } else {
                        showError(response?.message ?: "")
                    }
                }

            }
        )
    }

    /**
     * 加载文案
     */
    private fun loadCopywriting() {
        // First step of the load chain; the labels, hints and dialog image used by this screen all
        // come from this response.
        ChimelongApp.dataApi.getItineraryCopyWritingList(
            object :
                ResponseCallback(this) {
                override fun onResponse(response: ChimelongResponseEntity?) {
                    if (response != null && ("0" == response.code)) {
                        val copywritingList =
                            JsonUtils.fromJson<List<CLItineraryCopywritingEntity>>(
                                response.data,
                                object : TypeToken<List<CLItineraryCopywritingEntity?>?>() {}.type
                            ) as List<CLItineraryCopywritingEntity>
                        // Entries are keyed by code, so a later entry with the same code replaces
                        // an earlier one.
                        for (i in copywritingList.indices) {
                            val copywritingEntity = copywritingList[i]
                            copywritingMap[copywritingEntity.code] = copywritingEntity
                        }
                        binding.tvAdult.text = copywritingMap["travel_number_audlt_explain"]?.title
                        binding.tvAdultHint.text = parseHtmlContent(
                            copywritingMap["travel_number_audlt_explain"]?.content
                        )
                        binding.tvChild.text = copywritingMap["travel_number_child_explain"]?.title
                        binding.tvChildHint.text = parseHtmlContent(
                            copywritingMap["travel_number_child_explain"]?.content
                        )
                        binding.tvTravelerAttention.text = parseHtmlContent(
                            copywritingMap["travel_number_copywriting_bottom"]?.content
                        )
                        // The attention block is shown only when that copywriting has non-blank
                        // content.
                        if (binding.tvTravelerAttention.text.isNotBlank()) {
                            binding.groupTravelerAttention.visibility = View.VISIBLE
                        }

                        // onDatesSelected and onDestinationSelected check this text before showing
                        // the date hint.
                        binding.tvDateHint.text = parseHtmlContent(
                            copywritingMap["travel_check_in_out_copywriting_right"]?.content
                        )
                        // Destinations load only after copywriting succeeds.
                        loadDestinations()
                    } else {
                        showError(response?.message ?: "")
                    }

                }

                override fun onRequestStart() {
                    super.onRequestStart()
                    // Hides the error layout as soon as a reload starts.
                    binding.loadingEmptyLayout.visibility = View.GONE
                }
            })
    }

    /**
     * 加载目的地
     */
    private fun loadDestinations() {
        // Second step of the load chain, started from loadCopywriting.
        ChimelongApp.dataApi.getItineraryDestinationList(
            object :
                ResponseCallback(this) {
                override fun onResponse(response: ChimelongResponseEntity?) {
                    if (response != null && ("0" == response.code)) {
                        destinationList =
                            JsonUtils.fromJson<List<CLItineraryDestinationEntity>>(
                                response.data,
                                object : TypeToken<List<CLItineraryDestinationEntity>>() {}.type
                            ) as List<CLItineraryDestinationEntity>
                        // The adapter, its click handler and the grid are set up only on the first
                        // successful load.
                        if (destinationAdapter == null) {
                            val adapter = CLItineraryDestinationAdapter(destinationList)
                            destinationAdapter = adapter
                            adapter.setOnItemClickListener { _, _, position ->
                                onDestinationSelected(
                                    position
                                )
                            }
                            binding.rvDestination.layoutManager =
                                GridLayoutManager(context, 3)
                            binding.rvDestination.adapter = adapter
                        }
                        // Before any destination is picked, the first destination's styles are
                        // loaded to fill the list. An empty destination list loads them with no
                        // destination.
                        selectedDestinationIndex?.let { index ->
                            loadHotelStyles(destinationList[index])
                        } ?: loadHotelStyles(
                            destinationList.firstOrNull()
                        )
                    } else {
                        showError(response?.message ?: "")
                    }

                }

            }
        )
    }

    /**
     * 加载酒店风格
     */
    private fun loadHotelStyles(destination: CLItineraryDestinationEntity?) {
        // A null destination sends a null id.
        ChimelongApp.dataApi.getItineraryHotelStyleList(
            destination?.id, 1,
            object :
                ResponseCallback(this) {
                override fun onResponse(response: ChimelongResponseEntity?) {
                    if (response != null && ("0" == response.code)) {
                        hotelStyleList =
                            JsonUtils.fromJson<List<CLItineraryHotelStyleEntity>>(
                                response.data,
                                object :
                                    TypeToken<List<CLItineraryHotelStyleEntity>>() {}.type
                            ) as List<CLItineraryHotelStyleEntity>

                        // New data invalidates any old pick, so the selection and its hint are
                        // cleared before the list is swapped.
                        val adapter = hotelStyleAdapter
                        if (adapter != null) {
                            binding.tvStyleHint.visibility = View.GONE
                            adapter.setSelectedPosition(null)
                            selectedHotelStyleIndex = null
                            adapter.setNewData(hotelStyleList)
                        } else {
                            val newAdapter = CLItineraryHotelStyleAdapter(hotelStyleList)
                            hotelStyleAdapter = newAdapter
                            newAdapter.setOnItemClickListener { _, _, position ->
                                onHotelStyleSelected(
                                    position
                                )
                            }
                            binding.rvHotelStyle.layoutManager =
                                GridLayoutManager(context, 3)
                            binding.rvHotelStyle.adapter = newAdapter
                        }
                        // Only lists fetched for a real destination are cached; the load with no
                        // destination is not.
                        destination?.let {
                            hotelStyleCache[it.id] = hotelStyleList
                        }

                        // Each successful style load reloads arrival times, which in turn reveal
                        // the content.
                        loadArrivalTimes()
                    } else {
                        showError(response?.message ?: "")
                    }
                }

            })
    }

    // The content view comes from view binding, so no layout resource is used
    override fun getLayoutId(): Int {
        return -1
    }

    override fun getTitleText(): String {
        // Same text as the class title comment.
        return "行程助手"
    }

    companion object
}

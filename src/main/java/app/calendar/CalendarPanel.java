/*
 * Wraps a NewCalendarPickerView in a panel that picks either one date or a date range and reports
 * choices to a CalendarListener. The constructor only copies settings from CalendarConfig. attach
 * inflates the layout, looks up the views and calls setup, which chooses the selection mode, cell
 * views and decorator, installs the click, selection, month and arrow listeners, then requests
 * prices. Every price request shares one callback that stores the list in prices, hands it to the
 * single-date decorator and redraws. Methods that use calendarView or selectorBuilder without a
 * null check need attach to have run first.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import callbacks.ResponseCallback;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.company.hotel.product.ScenicCalendarPrice;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.timessquare.NewCalendarPickerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPanel {

    /**
     * Receives selection and title events; every call site checks it for null, so it may be
     * absent.
     */
    private CalendarListener listener;
    /**
     * Set in setup to a ScenicCalendarAdapter in single mode or a HotelCalendarAdapter in range
     * mode; updateDecorator, setMaxRange, the callback and onDateSelected branch on or cast its
     * runtime type.
     */
    private BaseCalendarDecorator decorator;

    private Context context;
    private NewCalendarPickerView calendarView;
    private CalendarConfig params;

    /**
     * Days between the configured start and end dates; stays 0 unless rangeType is 1 and
     * computeRangeDays is 0.
     */
    private int rangeDays;
    /**
     * The value 1 selects range mode everywhere in this class; any other value means single-date
     * mode.
     */
    private int rangeType;
    private String startDate;
    private String endDate;
    /**
     * Stays null unless the config gives a positive height, which leaves PriceCellDecorator to use
     * its own default.
     */
    private Integer cellHeight;

    /**
     * Created by calendarView.init in setup; selectDate and selectDates push new selections
     * through it, so both need setup to have run.
     */
    private NewCalendarPickerView.FluentInitializer selectorBuilder;
    private TextView monthText;
    private ImageView rightArrow;
    private ImageView leftArrow;
    /**
     * Longest range in selected dates before a second tap is reported as a single date; 15 unless
     * the config gives a nonzero value or setMaxRange changes it.
     */
    private int maxRange = 15;

    /**
     * Raw list from the last successful price response, read as ScenicCalendarPrice items; null
     * until then.
     */
    private List prices;

    public CalendarPanel(Context context, CalendarConfig params, CalendarListener listener) {
        this.context = context;
        this.params = params;
        this.rangeType = params.rangeType;
        this.startDate = params.startDate;
        this.endDate = params.endDate;
        //compute the number of range days for the range case.
        if (params.computeRangeDays == 0 && rangeType == 1) {
            // The end date is passed first and the start second, and the long result is narrowed
            // to int.
            rangeDays = (int)DateUtils.daysBetweenStrings(this.endDate, this.startDate);
        }

        // Zero counts as unset and keeps the default of 15.
        if (params.maxRange != 0) {
            this.maxRange = params.maxRange;
        }

        if (params.cellHeight != null &&  params.cellHeight > 0) {
            this.cellHeight = params.cellHeight;
        }

        this.listener = listener;
    }

    /**
     * Only single-date mode asks for prices here, and only when both codes are non-blank;
     * otherwise prices stays null and isDateSelectable returns false for every date. The last
     * argument is the inverse of showPrice.
     */
    private void fetchPrices() {
        //fetch prices for no-range case
        if (rangeType != 1) {
            String priceStart = params.companyCode;
            String priceEnd = params.productCode;
            boolean showPrice = params.showPrice;
            if (StringUtils.isNotBlank(priceStart) && StringUtils.isNotBlank(priceEnd)) {
                ChimelongApp.dataApi.queryScenicPrice(callback, priceStart, priceEnd, !showPrice);
            }
        }
    }

    /**
     * Replaces the selection with the tapped day and the day rangeDays later. The date is
     * formatted to yyyy-MM-dd before the days are added, so its time of day is not carried over.
     * With rangeDays 2, tapping a day selects it and the day two days after.
     */
    private void selectDate(Date date) {
        calendarView.clearSelectedDates();
        List<Date> selectedDates = new ArrayList<>();
        Date endDate = DateUtils.addDaysToDate(DateUtils.formatDate(date, "yyyy-MM-dd"), rangeDays);
        selectedDates.add(date);
        selectedDates.add(endDate);
        selectorBuilder.withSelectedDates(selectedDates);
    }

    private void setup()
    {
        // Upper bound of the picker window, one year from now; the lower bound is the current
        // moment.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        Date now = new Date();
        Date selectedDate = null;
        // A startDate that fails to parse, whether parsing throws or returns null, falls back to
        // today as the preselected day.
        try {
            selectedDate = DateUtils.parseDate(this.startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedDate == null) {
            selectedDate = now;
        }

        // Lets the lambdas and anonymous listeners below reach this panel's fields.
        CalendarPanel that = this;
        calendarView.setOnSelectedMonthListener((formattedMonth, date, atMinMonth) -> that.onMonthChanged(formattedMonth, date, atMinMonth));

        //default decorator.
        calendarView.setCustomDayView(new DayCellDecorator(params.showPrice,params.showStock));

        List<Date> preSelectDates = new ArrayList<>();
        preSelectDates.add(selectedDate);
        // Single selection unless the range branch below switches it.
        NewCalendarPickerView.SelectionMode mode = NewCalendarPickerView.SelectionMode.SINGLE;

        //decorator
        decorator = new ScenicCalendarAdapter(context,params.showPrice);

        // Range mode preselects a second date rangeDays after the first, swaps in
        // HotelCalendarAdapter and uses price cells sized by cellHeight; single mode keeps
        // ScenicCalendarAdapter and day cells.
        if (rangeType == 1) {
            mode = NewCalendarPickerView.SelectionMode.RANGE;
            Date endDate = new Date(selectedDate.getTime());
            endDate = DateUtils.addDays(endDate, rangeDays);
            preSelectDates.add(endDate);

            decorator = new HotelCalendarAdapter(context,rangeType,params.showPrice);
            //custom price cells.
            calendarView.setCustomDayView(new PriceCellDecorator(cellHeight));
        }else {
            calendarView.setCustomDayView(new DayCellDecorator(params.showPrice,params.showStock));
        }

        //selector change listener.
        selectorBuilder = calendarView.init(now, nextYear.getTime())
                .inMode(mode)
                .withSelectedDates(preSelectDates);

        // The chosen adapter is the only decorator installed, so later price updates reach the
        // cells only through it.
        List<com.squareup.timessquare.CalendarCellDecorator> decorators = new ArrayList<>();
        decorators.add(decorator);
        calendarView.setDecorators(decorators);

        // Passes isDateSelectable's result straight to the picker: true for a date marked
        // unsaleable, sold out or gray, and false otherwise, including while no prices are loaded.
        calendarView.setCellClickInterceptor(new NewCalendarPickerView.CellClickInterceptor() {
            @Override
            public boolean onCellClicked(Date date) {
                return isDateSelectable(date);
            }
        });

        calendarView.setOnDateSelectedListener(new NewCalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Single mode reports the tapped day as both the start and the end of the range.
                Date startDate = date;
                Date endDate = date;

                if (rangeType == 1) {
                    // With autoSelectNext, each tap becomes a full range of rangeDays, and the
                    // last selected date is reported as its end.
                    if (params.autoSelectNext) {
                        selectDate(date);
                        List<Date> selectedDates = calendarView.getSelectedDates();
                        endDate = selectedDates.get(selectedDates.size()-1);
                    }else {
                        List<Date> selectedDates = calendarView.getSelectedDates();
                        //end date.
                        if (selectedDates.size() < 2) {
                            if (decorator instanceof HotelCalendarAdapter) {
                                HotelCalendarAdapter decorator = (HotelCalendarAdapter)that.decorator;
                                Calendar max = Calendar.getInstance();
                                max.setTime(selectedDates.get(0));
                                max.add(Calendar.DAY_OF_YEAR, maxRange);
                                decorator.setStartDate(max.getTime());
                            }
                            return;
                        }else {
                            // The count of selected dates is compared with maxRange; a range above
                            // it is reported through onSingleDateSelected instead of
                            // onRangeSelected.
                            if (selectedDates.size() > maxRange) {
                                //range is longer than allowed: report only the first date.
                                if (listener != null) {
                                    listener.onSingleDateSelected(selectedDates.get(0));
                                }
                                return;
                            }else {

                                startDate = selectedDates.get(0);
                                endDate = date;
                            }
                        }
                    }
                }

                if (listener != null) {
                   listener.onRangeSelected(startDate, endDate);
                }
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });

        // The arrows page the picker one month back or forward; the month title and left-arrow
        // visibility then follow from onMonthChanged.
        leftArrow.setOnClickListener(v -> that.onPrevClick(v));
        rightArrow.setOnClickListener(v -> that.onNextClick(v));

        //fetch prices
        fetchPrices();
    }

    /**
     * Scans every price entry for one whose date string matches the day in formatYmd form. An
     * entry with canSale false or hasStock false shows a toast and returns true; one with gray
     * true returns true with no toast; null flags are skipped. The canSale check runs first, so a
     * day failing both checks shows only the first toast.
     */
    private boolean isDateSelectable(Date date)
    {
        if (prices == null || prices.size() == 0) {
            return false;
        }
        for(Object obj : prices) {
            ScenicCalendarPrice price = (ScenicCalendarPrice)obj;
            String dateStr = DateUtils.formatYmd(date);

            if (price.getDate().equals(dateStr) && price.isCanSale() != null && !price.isCanSale()) {
                Toast.makeText(context, "该日期不可售！", Toast.LENGTH_SHORT).show();
                return true;
            }

            if (price.getDate().equals(dateStr) && price.isHasStock() != null && !price.isHasStock()) {
                Toast.makeText(context, "该日期已售罄！", Toast.LENGTH_SHORT).show();
                return true;
            }

            // 限制选择不可用日期
            if (price.getDate().equals(dateStr) && price.getGray() != null && price.getGray()) {
                return true;
            }
        }
        return false;
    }

    private void onMonthChanged(String formattedMonth, Date current, boolean atMinMonth)
    {
        // INVISIBLE rather than GONE keeps the title and right arrow in place when the earliest
        // month is reached.
        leftArrow.setVisibility(atMinMonth ? View.INVISIBLE : View.VISIBLE);
        monthText.setText(formattedMonth);
        if (listener != null) {
            listener.onTitleChanged(formattedMonth);
        }
    }

    /**
     * Acts only in range mode. The list goes to the range decorator alone, so the prices field,
     * and with it isDateSelectable, keeps the last fetched list.
     */
    public void updateDecorator(List prices, boolean showPrice) {
        if (decorator instanceof HotelCalendarAdapter) {
            HotelCalendarAdapter decorator = (HotelCalendarAdapter) this.decorator;
            //update range decorator prices.
            decorator.setPricesWithStartFlag(prices,showPrice);
            calendarView.validateAndUpdate();
        }
    }

    /**
     * Shared by every price request in this class, so whichever response arrives last replaces
     * prices. Only code 0 is handled; any other response leaves the previous list. In range mode
     * the decorator is not a ScenicCalendarAdapter, so only the field and the redraw change.
     */
    private final ResponseCallback callback = new ResponseCallback(context) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LogUtils.log("=======", "乐园分公司60天价格 res " + res);
            if ("0".equals(res.code)) {
                List<ScenicCalendarPrice> items = (List<ScenicCalendarPrice>) JsonUtils.fromJson(res.data, new TypeToken<List<ScenicCalendarPrice>>() {
                }.getType());
                prices = items;
                //update single calendar.
                if (decorator instanceof ScenicCalendarAdapter) {
                    ((ScenicCalendarAdapter)decorator).setPrices(prices);
                }
                //update view.
                calendarView.validateAndUpdate();
            }
        }
    };

    /**
     * Casts the decorator without checking, so it needs range mode and a completed attach. The new
     * start date is counted from today, whereas a first tap in onDateSelected counts from the
     * tapped day.
     */
    public void setMaxRange(int days) {
        this.maxRange = days;
        HotelCalendarAdapter decorator = (HotelCalendarAdapter)this.decorator;
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DAY_OF_YEAR, days);
        decorator.setStartDate(max.getTime());
    }

    public void clearSelection() {
        if (calendarView != null) {
            calendarView.clearSelectedDates();
        }
    }

    public void attach(ViewGroup parent)
    {
        // Inflated without attaching to parent and then added explicitly; setup dereferences all
        // four views, so they must be found before it runs.
        View view = LayoutInflater.from(context).inflate(ResourceLayouts.layout_scenic_calender_view, parent, false);
        parent.addView(view);

        calendarView = view.findViewById(ViewIds.new_calendar_view);
        monthText = view.findViewById(ViewIds.tvCalendarMonth);
        rightArrow = view.findViewById(ViewIds.imgArrowsRight);
        leftArrow = view.findViewById(ViewIds.imgArrowsLeft);

        setup();
    }

    public void scrollToDate(Date date)
    {
        // Does nothing before attach; otherwise it selects the date and then scrolls it into view.
        if (calendarView != null) {
            calendarView.selectDate(date, true);
            calendarView.scrollToDate(date);
        }
    }

    private void onPrevClick(View view)
    {
        // False pages to the previous month and true to the next, matching the left and right
        // arrows.
        calendarView.setCurrentSelectMonth(false);
    }

    private void onNextClick(View view)
    {
        calendarView.setCurrentSelectMonth(true);
    }

    /**
     * Both range fetches report to the same callback as fetchPrices and pass the inverse of
     * showPrice as the last argument.
     */
    public void fetchPriceRange(String startDate, String endDate) {
        ChimelongApp.dataApi.queryHotelRestaurantCalendarPrice(callback, startDate, endDate, !params.showPrice);
    }

    public void fetchPriceRangeAll(String startDate, String endDate) {
        ChimelongApp.dataApi.queryScenicRestaurantCalendarPrice(callback, startDate, endDate, !params.showPrice);
    }


    /**
     * Passes the list to the builder created in setup; throws before attach because
     * selectorBuilder is still null.
     */
    public void selectDates(List<Date> dates){
        selectorBuilder.withSelectedDates(dates);
    }

    /**
     * onSingleDateSelected fires only for a manual range longer than maxRange; onRangeSelected
     * fires in single mode with equal start and end; onTitleChanged fires on each month change.
     */
    public interface CalendarListener {
        void onSingleDateSelected(Date date);
        void onRangeSelected(Date startDate, Date endDate);
        void onTitleChanged(String date);
    }
}

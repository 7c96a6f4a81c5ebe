/*
 * Lets the user pick a date or a date range on a calendar and returns the choice to the caller as
 * "selectStartDate" and "selectEndDate" result extras. The integer type chooses the mode: 1 is a
 * hotel stay picked as a range, 2 and 4 are a single park-entry day, and 3 is a single dining day.
 * onCreate builds the calendar and its decorator from the values initData reads, then requests
 * prices. The responses feed the decorator and, for types 2 to 4, the scenicPrices list that the
 * click interceptor checks to block dates. The selection listeners update the tip text and finish
 * the activity one second after a valid choice.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.entity.company.hotel.product.ScenicCalendarPrice;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.NewCalendarPickerView;

import app.calendar.BaseCalendarDecorator;
import app.calendar.DayCellDecorator;
import app.calendar.HotelCalendarAdapter;
import app.calendar.PriceCellDecorator;
import app.calendar.ScenicCalendarAdapter;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 购票日历
 */
public class ChimelongNewCalendarActivity extends BaseActivity {
    private ConstraintLayout rootLayout;
    private NewCalendarPickerView calendarView;
    /**
     * Holds the ScenicCalendarPrice items from the latest responseCallback success. It stays null
     * until then, and while it is null or empty isDateBlocked lets every date through.
     */
    private List scenicPrices;
    private boolean autoSelectEnd;//自动帮用户选择结束日期
    private String startDate;//开始日期（限制，所有日期）
    private String endDate;//结束日期（限制，所有日期）
    private String selectDate;//默认选择的日期
    private String hotelCode;
    private String companyCode;
    private String productCode;
    private String restaurantType;
    private String queryStartDate;
    private HotelCalendarAdapter hotelDecorator;
    private ScenicCalendarAdapter scenicDecorator;

    private boolean companyMode, pointProduct;
    private TextView dateTipText, datePriceTip;
    /**
     * Initializer returned by calendarView.init, kept so later handlers can replace the selected
     * dates without calling init again.
     */
    private CalendarPickerView.FluentInitializer calendarInitializer;

    /**
     * Nights between check-in and check-out for a preselected or auto-selected range; it is 0 when
     * the intent lacks rangeNum.
     */
    private int rangeDays;
    /**
     * Mode selector, as the tip texts set for each value show: 1 is a hotel stay chosen as a
     * range, 2 and 4 are park entry, and 3 is dining.
     */
    private int type;
    private int maxRange;//日历可选范围（连续）

    private RelativeLayout headLayout;
    private TextView headText;
    private LinearLayout weekLayout;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_new_calendar_layout;
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "选择日期";
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(ViewIds.cly_root);
        calendarView = findViewById(ViewIds.calendar_view);
        dateTipText = findViewById(ViewIds.date_picker_tv_tip);
        datePriceTip = findViewById(ViewIds.date_price_tip);

        headLayout = findViewById(ViewIds.login_head);
        headText = findViewById(ViewIds.head_text);
        weekLayout = findViewById(ViewIds.lltWeek);
    }

    @Override
    public void bindListeners() {
        rootLayout.setOnClickListener(this);
        calendarView.setOnInvalidDateSelectedListener(invalidDateListener);
        calendarView.setOnDateSelectedListener(dateSelectedListener);
        calendarView.setCellClickInterceptor(cellInterceptor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before the price queries, because it creates hotelDecorator or scenicDecorator
        // and the response handlers write prices into them.
        calculateCalendarDates();
        if (hotelDecorator != null) {
            hotelDecorator.clearPrices();
        }
        // Hotel prices are fetched in two 30-day windows. queryStartDate is read when each request
        // is built, so changing it between the calls works: a start of D gives the windows D to
        // D+30 and D+30 to D+60.
        queryStartDate = startDate;
        queryHotelPrice();
        queryStartDate = DateUtils.plusDays(startDate, 30);
        queryHotelPrice();
        // Sends a request only for types 2, 3 and 4; for type 1 it does nothing.
        queryHotelDiningPrice();
    }

    /**
     * Reads the launch parameters. The defaults are type 1, no company or point mode, rangeNum 0
     * and maxRange 15, and missing strings stay null.
     */
    public void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        companyMode = intent.getBooleanExtra("isCompany", false);
        pointProduct = intent.getBooleanExtra("isPoint", false);
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        selectDate = intent.getStringExtra("selectDate");
        hotelCode = intent.getStringExtra("hotelCode");
        companyCode = intent.getStringExtra("companyCode");
        productCode = intent.getStringExtra("productCode");
        restaurantType = intent.getStringExtra("restaurantType");
        rangeDays = intent.getIntExtra("rangeNum", 0);
        maxRange = intent.getIntExtra("maxRange", 15);
        autoSelectEnd = intent.getBooleanExtra("endAutoSelect", false);
    }

    private void queryHotelDiningPrice() {
        // Company products that are not point products query with the last flag true, and point
        // products query with it false. When neither companyMode nor pointProduct is set, no
        // request is made.
        if (!pointProduct && companyMode) {
            if (type == 4 || type == 2) {
                ChimelongApp.dataApi.queryScenicPrice(responseCallback, companyCode, productCode, true);
            } else if (type == 3) {
                // Dining calendars come from the scenic-restaurant endpoint when restaurantType
                // equals restTypes[1], otherwise from the hotel-restaurant endpoint; both calls
                // pass an empty product code.
                if (CLDelicacyListActivity.restTypes[1].equals(restaurantType))
                    ChimelongApp.dataApi.queryScenicRestaurantCalendarPrice(responseCallback, companyCode, "", true);
                else
                    ChimelongApp.dataApi.queryHotelRestaurantCalendarPrice(responseCallback, companyCode, "", true);
            }
        } else if (pointProduct) {
            if (type == 4 || type == 2) {
                ChimelongApp.dataApi.queryScenicPrice(responseCallback, companyCode, productCode, false);
            } else if (type == 3) {
                if (CLDelicacyListActivity.restTypes[1].equals(restaurantType))
                    ChimelongApp.dataApi.queryScenicRestaurantCalendarPrice(responseCallback, companyCode, "", false);
                else
                    ChimelongApp.dataApi.queryHotelRestaurantCalendarPrice(responseCallback, companyCode, "", false);
            }
        }
    }

    /**
     * Takes the bounds from startDate and endDate and the initial selection from selectDate. For
     * type 1 it uses range mode with the end at selectDate plus rangeDays, so selecting D with
     * rangeDays 2 preselects D and D+2. init must come first, because inMode and withSelectedDates
     * act on the initializer it returns.
     */
    private void calculateCalendarDates() {
        Date minDate = DateUtils.parseDate(startDate);
        Date maxDate = DateUtils.parseDate(endDate);
        CalendarPickerView.SelectionMode selectionMode = CalendarPickerView.SelectionMode.SINGLE;
        List<Date> dates = new ArrayList<>();
        if (StringUtils.isNotEmpty(selectDate)) {
            dates.add(DateUtils.parseDate(selectDate));
        }
        if (1 == type) {
            selectionMode = CalendarPickerView.SelectionMode.RANGE;
            //计算存在日期区间的末尾日期
            if (StringUtils.isNotEmpty(selectDate))
                dates.add(DateUtils.addDaysToDate(selectDate, rangeDays));
        }
        calendarInitializer = calendarView.init(minDate, maxDate);
        if (type == 1) {
            calendarView.setCustomDayView(new PriceCellDecorator());
        } else if (type == 2 || type == 3 || type == 4) {
            calendarView.setCustomDayView(new DayCellDecorator(pointProduct, false));
        }

        calendarInitializer.inMode(selectionMode);
        calendarInitializer.withSelectedDates(dates);

        initDecorator();
        updateUI();
        // With no preselected date the view scrolls to the first allowed day; otherwise no
        // explicit scroll is made.
        if (StringUtils.isEmpty(selectDate)) {
            calendarView.scrollToDate(minDate);
        }
    }


    /**
     * Creates the decorator adapter for the type and keeps a typed reference to it, so the price
     * responses can call setPrices on it. The calendar receives it as its only decorator.
     */
    private void initDecorator() {
        BaseCalendarDecorator decorator = null;
        if (1 == type) {
            hotelDecorator = new HotelCalendarAdapter(this, type, pointProduct);
            decorator = hotelDecorator;
        } else if (2 == type || type == 3 || type == 4) {
            scenicDecorator = new ScenicCalendarAdapter(this, pointProduct);
            decorator = scenicDecorator;
        }
        List<CalendarCellDecorator> decorators = new ArrayList<>();
        decorators.add(decorator);
        calendarView.setDecorators(decorators);
    }

    private void updateUI() {
        if (1 == type) {
            if (StringUtils.isEmpty(selectDate)) {
                dateTipText.setText("请选择入住日期");
            } else {
                dateTipText.setText("共 " + rangeDays + " 晚");
            }
        } else if (2 == type || 4 == type) {
            if (StringUtils.isEmpty(selectDate)) {
                dateTipText.setText("请选择入园日期");
            } else {
                dateTipText.setText(selectDate + " 入园");
            }
        } else if (3 == type) {
            if (StringUtils.isEmpty(selectDate)) {
                dateTipText.setText("请选择用餐日期");
            } else {
                dateTipText.setText(selectDate + " 用餐");
            }
        }
        // The tip text is filled in but hidden. handleRangeSelection makes it visible when it
        // shows the night-limit warning or asks for the check-out date.
        dateTipText.setVisibility(View.GONE);

        // The park-entry modes restyle the header, the weekday row and the price tip.
        if ((type == 2) || (type == 4)) {
            headLayout.setBackgroundResource(DrawableIds.shape_radius_10_white_left_right_top_bg);
            headText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
            weekLayout.setBackgroundColor(getResources().getColor(ColorRes.white));
            datePriceTip.setTextColor(getResources().getColor(ColorRes.color_767676));
        }
    }

    //获取酒店日历价格
    void queryHotelPrice() {
        // Only company hotel stays (type 1) that are not point products fetch hotel prices; every
        // other combination returns without a request.
        if (1 != type || pointProduct || !companyMode) {
            return;
        }
        // Each call asks for 30 days starting at queryStartDate, and the two calls made in
        // onCreate can complete in either order.
        ChimelongApp.dataApi.getHotelMiniPriceCalendar(hotelCode, queryStartDate, DateUtils.plusDays(queryStartDate, 30), new ResponseCallback(this) {
            @Override
            public void onSuccess(ChimelongResponseEntity resEntity) {
                LogUtils.log("---------", "价格 res = " + resEntity);
                if ("0".equals(resEntity.code)) {
                    HotelProductCalendarPrice[] gameCalendarPrices = JsonUtils.parseObject(resEntity.data, HotelProductCalendarPrice[].class);
                    // A null or empty array leaves the calendar unchanged.
                    if (gameCalendarPrices == null || gameCalendarPrices.length <= 0) {
                        return;
                    }
                    // A response whose first date is on or after startDate+30 is the second
                    // window, and its entries get setMinimumPrice(false); the first window's
                    // entries are left as parsed. Example: with start D, a response beginning at
                    // D+30 has requestStart equal to calculateStart, so it is cleared.
                    long calculateStart = DateUtils.parseToMillis(DateUtils.plusDays(ChimelongNewCalendarActivity.this.startDate, 30), "yyyy-MM-dd");
                    long requestStart = DateUtils.parseToMillis(gameCalendarPrices[0].getDate(), "yyyy-MM-dd");
                    List<HotelProductCalendarPrice> merge = new ArrayList<>();
                    merge.addAll(Arrays.asList(gameCalendarPrices));
                    if (requestStart >= calculateStart) {
                        for (HotelProductCalendarPrice g : merge) {
                            g.setMinimumPrice(false);
                        }
                    }
                    hotelDecorator.setPrices(merge);
                    calendarView.validateAndUpdate();
                    datePriceTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles a type 1 tap after the night-cutoff check. dates is the picker's selected list, and
     * the code treats its size as the number of days covered with both ends included; that is why
     * the limit message reports maxRange - 1 nights.
     */
    private void handleRangeSelection(Date day, List dates) {
        int size = calendarView.getSelectedDates().size();
        if (size >= 2) {
            // With maxRange 15, a selection covering 16 days (15 nights) is cut back to its first
            // date, and the tip shakes with the 14-night limit; the user then picks the end again.
            if (size > maxRange) {//选中的日期超过了指定可选范围
                //选择回弹
                Date firstDate = (Date) dates.get(0);
                dates.clear();
                dates.add(firstDate);
                calendarInitializer.withSelectedDates(dates);
                dateTipText.setVisibility(View.VISIBLE);
                dateTipText.setText("入住不能超过 " + (maxRange - 1) + " 晚");
                dateTipText.setAnimation(shakeAnimation(5));
            } else {
                Date startDate = (Date) dates.get(0);
                Date endDate = day;
                // Nights are counted from the first selected date to the tapped day, which in
                // range mode is the end. The result is returned after a one-second delay.
                long nights = DateUtils.daysBetweenDates(endDate, startDate);
                dateTipText.setText("共 " + nights + " 晚");
                returnSelectedDates(DateUtils.formatDate(startDate, "yyyy-MM-dd"), DateUtils.formatDate(endDate, "yyyy-MM-dd"));
            }
        } else {
            // A single selected date means a start has just been chosen.
            if (autoSelectEnd) {
                //取消选择，选择一个区间
                calendarView.clearSelectedDates();
                List<Date> call = new ArrayList<>();
                // Tapping D with rangeDays 2 selects D and D+2, shows the nights between them and
                // returns both dates without waiting for a second tap.
                Date lastDate = DateUtils.addDaysToDate(DateUtils.formatDate(day, "yyyy-MM-dd"), rangeDays);
                call.add(day);
                call.add(lastDate);
                calendarInitializer.withSelectedDates(call);
                Date startDate = day;
                Date endDate = lastDate;
                long nights = DateUtils.daysBetweenDates(endDate, startDate);
                dateTipText.setText("共 " + nights + " 晚");
                returnSelectedDates(DateUtils.formatDate(startDate, "yyyy-MM-dd"), DateUtils.formatDate(endDate, "yyyy-MM-dd"));
            } else {//不自动选中日期区间
                //更新最大可选日期
                if (!pointProduct) {
                    // Passes the first date plus maxRange days to the hotel decorator. This is
                    // skipped for point products, and the tip then asks for the check-out date.
                    Calendar maxCalendar = Calendar.getInstance();
                    maxCalendar.setTime((Date) dates.get(0));
                    maxCalendar.add(Calendar.DAY_OF_YEAR, maxRange);
                    hotelDecorator.setStartDate(maxCalendar.getTime());
                }
                dateTipText.setVisibility(View.VISIBLE);
                dateTipText.setText("请选择离店日期");
            }
        }
    }

    /**
     * Hands isDateBlocked's answer to the picker for every tapped cell; a true result marks the
     * tap as intercepted.
     */
    public CalendarPickerView.CellClickInterceptor cellInterceptor = new CalendarPickerView.CellClickInterceptor() {
        @Override
        public boolean onCellClicked(Date date) {
            return isDateBlocked(date);
        }
    };

    //满房日期和置灰日期不可选
    private boolean isDateBlocked(Date day) {
        // With no scenic prices (type 1, or before any response arrives) no date is blocked.
        if (scenicPrices == null || scenicPrices.size() == 0) {
            return false;
        }
        for (ScenicCalendarPrice priceData : (List<ScenicCalendarPrice>) scenicPrices) {
            String dateString = DateUtils.formatYmd(day);
            // A date is blocked when its entry is explicitly not for sale or out of stock, each
            // with a toast, or is gray, with no toast. A null flag counts as no restriction, and
            // the first matching entry in list order decides.
            if (priceData.getDate().equals(dateString) && priceData.isCanSale() != null && !priceData.isCanSale()) {//该日期不可售
                Toast.makeText(context, "该日期不可售！", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (priceData.getDate().equals(dateString) && priceData.isHasStock() != null && !priceData.isHasStock()) {//该日期已售罄
                Toast.makeText(context, "该日期已售罄！", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (priceData.getDate().equals(dateString) && priceData.getGray() != null && priceData.getGray()) {//不可下单的日期
                return true;
            }
        }
        return false;
    }

    public CalendarPickerView.OnDateSelectedListener dateSelectedListener = new CalendarPickerView.OnDateSelectedListener() {
        @Override
        public void onDateSelected(Date day) {
            List<Date> dates = calendarView.getSelectedDates();
            // Type 1 first checks the earliest selected date against the night cutoff. If the
            // cutoff has passed, the selection is replaced by the next day alone and no result is
            // returned.
            if (type == 1) {
                Date firstDate = dates.get(0);
                //今日23：30之后
                if (firstDate != null && DateUtils.isNightCutoffPassed(DateUtils.formatDate(firstDate, "yyyy-MM-dd"))) {
                    calendarView.clearSelectedDates();
                    dates.clear();
                    firstDate = DateUtils.parseDate(DateUtils.getNextDay(DateUtils.formatDate(firstDate, "yyyy-MM-dd")));
                    dates.add(firstDate);
                    calendarInitializer.withSelectedDates(dates);
                    dateTipText.setText("超过23:30不能选今天");
                    return;
                }
                handleRangeSelection(day, dates);
            } else if (type == 2 || type == 4) {
                String dateStr = DateUtils.formatDate(day, "yyyy-MM-dd");
                dateTipText.setText(dateStr + " 入园");
                returnSelectedDates(dateStr,dateStr);
            } else if (type == 3) {
                String dateStr = DateUtils.formatDate(day, "yyyy-MM-dd");
                dateTipText.setText(dateStr + " 用餐");
                returnSelectedDates(dateStr,dateStr);
            }
        }

        @Override
        public void onDateUnselected(Date day) {
        }
    };
    private CalendarPickerView.OnInvalidDateSelectedListener invalidDateListener = new CalendarPickerView.OnInvalidDateSelectedListener() {
        @Override
        public void onInvalidDateSelected(Date day) {

        }
    };

    /**
     * Shifts a view 15 px to the right and back. CycleInterpolator repeats the sine motion counts
     * times within the 500 ms, so counts 5 gives five swings of about 100 ms each.
     */
    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 15, 0, 0);
        CycleInterpolator interpolator = new CycleInterpolator(counts);
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * The result carries the yyyy-MM-dd strings under selectStartDate and selectEndDate. The
     * Handler is bound to the calling thread's looper, which is the UI thread for these listener
     * calls.
     */
    private void returnSelectedDates(String start, String end) {
        Handler handler = new Handler();
        //延时一秒钟后，进行回退
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("selectStartDate", start);
                intent.putExtra("selectEndDate", end);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }, 1000);
    }

    /**
     * Shared by every scenic and dining request from queryHotelDiningPrice; onStart shows a
     * loading dialog that onSuccess dismisses.
     */
    private final ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongNewCalendarActivity.this, "请稍候", true, ChimelongNewCalendarActivity.this);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity resEntity) {
            LoadingDialog.dismissCurrent();
            LogUtils.log("=======", "乐园分公司60天价格 res " + resEntity);
            if ("0".equals(resEntity.code)) {
                // Each success replaces scenicPrices as a whole, and the same list feeds both the
                // decorator and isDateBlocked.
                scenicPrices = JsonUtils.fromJson(resEntity.data, new TypeToken<List<ScenicCalendarPrice>>() {
                }.getType());
                scenicDecorator.setPrices(scenicPrices);
                calendarView.validateAndUpdate();
                // Point products hide the price tip; otherwise the text states what the shown
                // price means for the type.
                if (pointProduct) {
                    datePriceTip.setVisibility(View.GONE);
                } else if (4 == type) {
                    datePriceTip.setVisibility(View.VISIBLE);
                    datePriceTip.setText("日历价格为普通座标准票价格");
                } else if (2 == type) {
                    datePriceTip.setVisibility(View.VISIBLE);
                    datePriceTip.setText("日历价格为标准票价格");
                } else if (1 == type) {
                    datePriceTip.setVisibility(View.VISIBLE);
                    datePriceTip.setText("价格浮动，日历价格为单晚入住参考价格");
                } else {
                    datePriceTip.setVisibility(View.GONE);
                }
            }
        }
    };
}

/*
 * Builds a month calendar out of plain Android views. It is a vertical container that holds, for
 * each month from the start month through the end month, a header with year and month followed by
 * week rows of seven day cells. The constructor records the range and the selection, initViews
 * turns the millisecond values into Calendars, and createView counts the months and builds every
 * one in a single pass. setClickListener must be called before createView, because each cell takes
 * the listener at the moment it is built. Afterwards, selectDay and clearSelection restyle
 * existing cells to move the highlight, without changing the stored dates.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.LookupTables;
import com.zenlator.changlong.utils.RestDayTable;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPicker {
    /**
     * When non-null, this list limits which days can be picked. A day whose yyyy-MM-dd string is
     * not in it is greyed and disabled, in addition to the start and end checks.
     */
    private List<String> availableDates;
    private LinearLayout container;
    private Context context;
    private Calendar endDate;
    private View.OnClickListener clickListener;
    private long endMillis;
    /**
     * While building, this is set to the month header view of the month that holds the selected
     * day, not to its week row. It stays null if no cell matched selectedDate.
     */
    private LinearLayout selectedRow;
    private LayoutInflater inflater;
    private float paddingLeft = 5.0F;
    private float paddingRight = 5.0F;
    private float paddingTop = 5.0F;
    /**
     * Unlike the other three paddings, this one is passed to setPadding as raw pixels, with no dp
     * conversion.
     */
    private int paddingBottom = 0;
    private int rangeDays;
    private Calendar selectedDate;
    private long selectedMillis;
    private Calendar startDate;
    private long startMillis;
    /**
     * Chooses the label under today's cell and the selected cell: 1 gives 入住, 2 gives 离店, 3 gives
     * 游玩 and 4 gives 用餐. Any other value leaves the label untouched while the calendar is being
     * built.
     */
    private int stayType;
    private ViewGroup.LayoutParams rowParams;
    private int weekendColor = 0;

    public CalendarPicker(Context context, long startMillis, long selectedMillis, int rangeDays, int stayType, long endMillis, List<String> availableDates) {
        this.context = context;
        this.startMillis = startMillis;
        // A selection earlier than the start is moved up to the start. Zero skips this clamp and
        // is kept as zero.
        this.selectedMillis = selectedMillis < startMillis && selectedMillis != 0 ? this.startMillis : selectedMillis;
        this.rangeDays = rangeDays;
        // A zero endMillis means no explicit end, so the end becomes rangeDays whole 24-hour days
        // after the start; for example, 30 days adds 2,592,000,000 ms. The cast to long comes
        // before the multiplication so that the product is computed in long arithmetic.
        if (endMillis != 0) {
            this.endMillis = endMillis;
        } else {
            this.endMillis = this.startMillis + (long) rangeDays * 24 * 60 * 60 * 1000;
        }

        this.stayType = stayType;
        this.weekendColor = context.getResources().getColor(ColorRes.calander_color);
        this.availableDates = availableDates;
        // Must run here so that startDate, endDate and selectedDate exist before createView reads
        // them.
        initViews();
    }

    /**
     * Appends monthCount months to container, starting at startDate's month, each as a header
     * followed by its week rows. Within a cell the checks run in a fixed order and later ones win.
     * Today's "今天" replaces a holiday name, and the after-end and availability checks run last, so
     * an out-of-range or unavailable day ends up grey and disabled even if it is today or the
     * selected day.
     */
    private void addMonths(int monthCount) {
        // Copy of startDate used as the lower bound: days before it are greyed and disabled.
        Calendar current = (Calendar) startDate.clone();
        Calendar today = DateUtils.getNowCalendar();
        // Used only for the year shown in headers. It is advanced after a December is drawn, so
        // with a November start, November and December show the start year and the following
        // January shows the next year.
        Calendar _date = (Calendar) startDate.clone();
        for (int i = 0; i < monthCount; i++) {
            LinearLayout view = (LinearLayout) inflater.inflate(ResourceLayouts.date_pick_head, null);
            container.addView(view, rowParams);

            TextView calender_year = (TextView) view.findViewById(ViewIds.tv_cal_year);
            TextView calender_month = (TextView) view.findViewById(ViewIds.tv_cal_month);

            int realYear = _date.get(Calendar.YEAR);
            // The month being drawn: startDate moved forward by i months, then set to day 1 so
            // that DAY_OF_WEEK gives the weekday of the first day. Its time of day stays that of
            // startDate.
            Calendar _tempCal = (Calendar) startDate.clone();
            _tempCal.add(Calendar.MONTH, i);
            calender_month.setText((_tempCal.get(Calendar.MONTH) + 1) + "月");
            _tempCal.set(Calendar.DATE, 1);
            int m = _tempCal.get(Calendar.MONTH) + 1;

            calender_year.setText((_date.get(Calendar.YEAR)) + "年");
            if (m == 12) {
                _date.add(Calendar.YEAR, 1);
            }

            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Sunday is column 0 and Saturday
            // column 6, which is why those two columns get weekendColor. The value is also the
            // number of blank cells before day 1.
            int firstDayOfWeek = _tempCal.get(Calendar.DAY_OF_WEEK) - 1;
            int max = _tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            int firstRow = firstDayOfWeek + max;
            // Rows needed for the leading blanks plus the days. A month that starts on Wednesday
            // (3) with 31 days needs ceil(34/7) = 5 rows. Because max is at least 28, there are
            // always at least 4 rows, so the first-row and last-row branches never coincide.
            int totalRows = (int) Math.ceil(firstRow / 7f);
            for (int row = 0; row < totalRows; row++) {
                ViewGroup weekRow = createWeekRow();
                // First row: columns before firstDayOfWeek stay blank and the rest count up from
                // 1. With firstDayOfWeek 3, column 3 is day 1 and column 6 is day 4.
                if (row == 0) {
                    for (int col = 0; col < 7; col++) {
                        RelativeLayout relativeLayout = (RelativeLayout) weekRow.getChildAt(col);
                        TextView tv_date_date = (TextView) relativeLayout.findViewById(ViewIds.xiu_text);
                        TextView tv_date = (TextView) relativeLayout.findViewById(ViewIds.calender_text);
                        TextView tv_date_name = relativeLayout.findViewById(ViewIds.hint_text);
                        if (col >= firstDayOfWeek) {
                            int date = 1 + col - firstDayOfWeek;
                            String text = "" + date;
                            tv_date.setText(text);
                            if (col == 0 || col == 6) {
                                tv_date.setTextColor(weekendColor);
                            }

                            Calendar rowDate = (Calendar) _tempCal.clone();
                            rowDate.set(Calendar.DATE, date);
                            // The key for the holiday and rest-day tables is year-month-day
                            // without zero padding. This differs from the yyyy-MM-dd string used
                            // for availableDates.
                            String key = rowDate.get(Calendar.YEAR) + "-" + (rowDate.get(Calendar.MONTH) + 1) + "-" + rowDate.get(Calendar.DATE);

                            // The text view and the cell both carry the day's millis as a tag, so
                            // a click handler can read the date from either view. The time of day
                            // in those millis is startDate's.
                            tv_date.setTag(rowDate.getTimeInMillis());
                            relativeLayout.setTag(rowDate.getTimeInMillis());

                            // compareDays ignores the time of day, so the start day itself stays
                            // enabled. Disabled cells are also left alone by clearSelection.
                            if (compareDays(rowDate, current) == -1) { ///开始日期之前的日期不可选
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                                relativeLayout.setEnabled(false);
                            }
                            // A holiday name replaces the day number; a later today check can
                            // overwrite it with "今天".
                            if (LookupTables.holidays.get(key) != null) {
                                tv_date.setText(LookupTables.holidays.get(key));
                            }
                            // The rest-day marker is shown only for keys found in
                            // RestDayTable.restDays; otherwise it is hidden explicitly.
                            if (RestDayTable.restDays.get(key) != null) {
                                tv_date_date.setVisibility(View.VISIBLE);
                            }else{
                                tv_date_date.setVisibility(View.GONE);
                            }
                            if (compareDays(rowDate, today) == 0) {  ///是否是今天
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.color_7809FF));
                                tv_date.setText("今天");
                                if (1 == stayType) {
                                    tv_date_name.setText("入住");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (2 == stayType) {
                                    tv_date_name.setText("离店");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (3 == stayType) {
                                    tv_date_name.setText("游玩");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (4 == stayType) {
                                    tv_date_name.setText("用餐");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                }
                            }
                            // Selected day: white text and a selected state. This first-row branch
                            // uses a solid background colour, while the other rows use the
                            // gradient drawable.
                            if (compareDays(rowDate, selectedDate) == 0) {  ///离开时间或入住时间 选中的日期
                                tv_date.setVisibility(View.VISIBLE);
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.white));
                                relativeLayout.setVisibility(View.VISIBLE);
                                relativeLayout.setBackgroundColor(context.getResources().getColor(ColorRes.color_7809FF));
                                relativeLayout.setSelected(true);
                                if (1 == stayType) {
                                    tv_date_name.setText("入住");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (2 == stayType) {
                                    tv_date_name.setText("离店");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (3 == stayType) {
                                    tv_date_name.setText("游玩");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (4 == stayType) {
                                    tv_date_name.setText("用餐");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                }
                                // view is the month header inflated for this month, so
                                // getSelectedTop reports that header's position, not the row's.
                                selectedRow = view;
                            }
                            // This runs after the selection styling, so a selected day past the
                            // end is still greyed and disabled.
                            if (compareDays(rowDate, endDate) == 1) {  ///结束日期之后的日期不可选
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                                relativeLayout.setEnabled(false);
                            }
                            if (availableDates != null) {
                                String dateStr = DateUtils.formatMillis(rowDate.getTime().getTime(), "yyyy-MM-dd");
                                if (!availableDates.contains(dateStr)) {
                                    tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                                    relativeLayout.setEnabled(false);
                                }
                            }
                        } else {
                            // Leading blank: the number is made invisible so the cell keeps its
                            // space. The cell gets no tag.
                            tv_date.setVisibility(View.INVISIBLE);
                            tv_date_date.setVisibility(View.GONE);

                        }
                    }
                } else if (row == totalRows - 1) {
                    // prevMonthDay is the number of days in the first row, and nextMonthDay is the
                    // number of days left for this last row. With firstDayOfWeek 3, max 31 and row
                    // 4: prev 4, next 31 − 3·7 − 4 = 6, so columns 0–5 show days 26–31 and column
                    // 6 is blank.
                    int prevMonthDay = 7 - firstDayOfWeek;
                    int nextMonthDay = max - (row - 1) * 7 - prevMonthDay;
                    for (int col = 0; col < 7; col++) {
                        RelativeLayout relativeLayout = (RelativeLayout) weekRow.getChildAt(col);
                        TextView tv_date_date = (TextView) relativeLayout.findViewById(ViewIds.xiu_text);
                        TextView tv_date = (TextView) relativeLayout.findViewById(ViewIds.calender_text);
                        TextView tv_date_name = (TextView) relativeLayout.findViewById(ViewIds.hint_text);
                        if (col < nextMonthDay) {
                            // Days in the first row, plus 7 for each full row between, plus the
                            // column.
                            int date = prevMonthDay + (row - 1) * 7 + col + 1;
                            if (col == 0 || col == 6) {
                                tv_date.setTextColor(weekendColor);
                            }
                            tv_date.setText(date + "");
                            Calendar rowDate = (Calendar) _tempCal.clone();
                            rowDate.set(Calendar.DATE, date);
                            String key = rowDate.get(Calendar.YEAR) + "-" + (rowDate.get(Calendar.MONTH) + 1) + "-" + rowDate.get(Calendar.DATE);

                            tv_date.setTag(rowDate.getTimeInMillis());
                            relativeLayout.setTag(rowDate.getTimeInMillis());
                            if (compareDays(rowDate, current) == -1) { ///开始日期之前的日期不可选
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                                relativeLayout.setEnabled(false);
                            }
                            if (LookupTables.holidays.get(key) != null) {
                                tv_date.setText(LookupTables.holidays.get(key));
                            }
                            if (RestDayTable.restDays.get(key) != null) {
                                tv_date_date.setVisibility(View.VISIBLE);
                            }else{
                                tv_date_date.setVisibility(View.GONE);
                            }
                            if (compareDays(rowDate, today) == 0) {  ///是否是今天
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.color_7809FF));
                                tv_date.setText("今天");
                                if (1 == stayType) {
                                    tv_date_name.setText("入住");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (2 == stayType) {
                                    tv_date_name.setText("离店");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (3 == stayType) {
                                    tv_date_name.setText("游玩");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (4 == stayType) {
                                    tv_date_name.setText("用餐");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                }
                            }
                            if (compareDays(rowDate, selectedDate) == 0) {  ///离开时间或入住时间 选中的日期
                                tv_date.setVisibility(View.VISIBLE);
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.white));
                                relativeLayout.setVisibility(View.VISIBLE);
                                // Same marking as in the first row, except that the highlight uses
                                // the gradient drawable instead of a solid colour.
                                relativeLayout.setBackgroundResource(DrawableIds.shape_radius_5_pink_gradient_color_bg);
                                relativeLayout.setSelected(true);
                                if (1 == stayType) {
                                    tv_date_name.setText("入住");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (2 == stayType) {
                                    tv_date_name.setText("离店");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (3 == stayType) {
                                    tv_date_name.setText("游玩");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                } else if (4 == stayType) {
                                    tv_date_name.setText("用餐");
                                    tv_date_name.setVisibility(View.VISIBLE);
                                }
                                selectedRow = view;
                            }
                            if (compareDays(rowDate, endDate) == 1) {  ///结束日期之后的日期不可选
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                                relativeLayout.setEnabled(false);
                            }
                            if (availableDates != null) {
                                String dateStr = DateUtils.formatMillis(rowDate.getTime().getTime(), "yyyy-MM-dd");
                                if (!availableDates.contains(dateStr)) {
                                    tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                                    relativeLayout.setEnabled(false);
                                }
                            }
                        } else {
                            tv_date.setVisibility(View.INVISIBLE);
                            tv_date_date.setVisibility(View.GONE);

                        }
                    }

                } else {
                    for (int col = 0; col < 7; col++) {
                        RelativeLayout relativeLayout = (RelativeLayout) weekRow.getChildAt(col);
                        TextView tv_date_date = (TextView) relativeLayout.findViewById(ViewIds.xiu_text);
                        TextView tv_date = (TextView) relativeLayout.findViewById(ViewIds.calender_text);
                        TextView tv_date_name = (TextView) relativeLayout.findViewById(ViewIds.hint_text);
                        // Middle rows are always full. With firstDayOfWeek 3, row 1 column 0 is 4
                        // + 0 + 0 + 1 = 5.
                        int date = 7 - firstDayOfWeek + (row - 1) * 7 + col + 1;
                        if (col == 0 || col == 6) {
                            tv_date.setTextColor(weekendColor);
                        }
                        tv_date.setText(date + "");
                        Calendar rowDate = (Calendar) _tempCal.clone();
                        rowDate.set(Calendar.DATE, date);
                        String key = rowDate.get(Calendar.YEAR) + "-" + (rowDate.get(Calendar.MONTH) + 1) + "-" + rowDate.get(Calendar.DATE);

                        tv_date.setTag(rowDate.getTimeInMillis());
                        relativeLayout.setTag(rowDate.getTimeInMillis());
                        if (compareDays(rowDate, current) == -1) { ///开始日期之前的日期不可选
                            tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                            relativeLayout.setEnabled(false);
                        }
                        if (LookupTables.holidays.get(key) != null) {
                            tv_date.setText(LookupTables.holidays.get(key));
                            // Only middle rows shrink a holiday name to 14sp.
                            tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                        if (RestDayTable.restDays.get(key) != null) {
                            tv_date_date.setVisibility(View.VISIBLE);
                        }else{
                            tv_date_date.setVisibility(View.GONE);
                        }
                        if (compareDays(rowDate, today) == 0) {  ///是否是今天
                            tv_date.setTextColor(context.getResources().getColor(ColorRes.color_7809FF));
                            tv_date.setText("今天");
                            if (1 == stayType) {
                                tv_date_name.setText("入住");
                                tv_date_name.setVisibility(View.VISIBLE);
                            } else if (2 == stayType) {
                                tv_date_name.setText("离店");
                                tv_date_name.setVisibility(View.VISIBLE);
                            } else if (3 == stayType) {
                                tv_date_name.setText("游玩");
                                tv_date_name.setVisibility(View.VISIBLE);
                            } else if (4 == stayType) {
                                tv_date_name.setText("用餐");
                                tv_date_name.setVisibility(View.VISIBLE);
                            }
                        }
                        if (compareDays(rowDate, selectedDate) == 0) {  ///离开时间或入住时间 选中的日期
                            tv_date.setVisibility(View.VISIBLE);
                            tv_date.setTextColor(context.getResources().getColor(ColorRes.white));
                            relativeLayout.setVisibility(View.VISIBLE);
                            relativeLayout.setBackgroundResource(DrawableIds.shape_radius_5_pink_gradient_color_bg);
                            relativeLayout.setSelected(true);
                            if (1 == stayType) {
                                tv_date_name.setText("入住");
                                tv_date_name.setVisibility(View.VISIBLE);
                            } else if (2 == stayType) {
                                tv_date_name.setText("离店");
                                tv_date_name.setVisibility(View.VISIBLE);
                            } else if (3 == stayType) {
                                tv_date_name.setText("游玩");
                                tv_date_name.setVisibility(View.VISIBLE);
                            } else if (4 == stayType) {
                                tv_date_name.setText("用餐");
                                tv_date_name.setVisibility(View.VISIBLE);
                            }
                            selectedRow = view;
                        }
                        if (compareDays(rowDate, endDate) == 1) {  ///结束日期之后的日期不可选
                            tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                            relativeLayout.setEnabled(false);
                        }
                        if (availableDates != null) {
                            String dateStr = DateUtils.formatMillis(rowDate.getTime().getTime(), "yyyy-MM-dd");
                            if (!availableDates.contains(dateStr)) {
                                tv_date.setTextColor(context.getResources().getColor(ColorRes.color_B3B3B3));
                                relativeLayout.setEnabled(false);
                            }
                        }
                    }

                }
                // Each week row is added after its header and the earlier rows, so the container's
                // children read header, rows, next header, and so on. clearSelection relies on
                // this layout.
                container.addView(weekRow);
            }
        }
    }

    /**
     * Compares calendar days only: year, then month, then day of month. It returns -1, 0 or 1 and
     * ignores hours, so two times on the same day compare equal. Every Calendar passed in here
     * comes from Calendar.getInstance or a clone of one, so all use the default time zone.
     */
    private int compareDays(Calendar c1, Calendar c2) {
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) {
            return 1;
        } else if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
            return -1;
        } else if (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH)) {
            return 1;
        } else if (c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH)) {
            return -1;
        } else if (c1.get(Calendar.DAY_OF_MONTH) > c2.get(Calendar.DAY_OF_MONTH)) {
            return 1;
        } else if (c1.get(Calendar.DAY_OF_MONTH) < c2.get(Calendar.DAY_OF_MONTH)) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Inclusive month count with zero-based MONTH. A start in November (10) and an end in February
     * (1) of the next year gives 1·12 + (1 − 10) + 1 = 4. An end month before the start month
     * gives 0 or less, and addMonths then draws nothing.
     */
    private int countMonths() {
        int startYear = startDate.get(Calendar.YEAR);
        int startMonth = startDate.get(Calendar.MONTH);
        int endYear = endDate.get(Calendar.YEAR);
        int endMonth = endDate.get(Calendar.MONTH);
        int numberOfMonths = (endYear - startYear) * 12 + (endMonth - startMonth) + 1;
        return numberOfMonths;
    }

    private void addDayCells(LinearLayout weekRow) {
        for (int i = 0; i < 7; i++) {
            // Cell height: the screen width minus 10dp and 9dp, divided by seven. The width comes
            // from MATCH_PARENT with weight 1, so the seven cells share the row equally and come
            // out roughly square.
            float itemW = (ChimelongApp.screenWidth - ScreenUtil.dpToPx(context, (10)) - ScreenUtil.dpToPx(context, (9))) / 7;
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) itemW), 1);
            params.setMargins(ScreenUtil.dpToPx(context, 1.5f), ScreenUtil.dpToPx(context, 1.5f), ScreenUtil.dpToPx(context, 1.5f),
                    ScreenUtil.dpToPx(context, 1.5f));
            // Each cell is inflated from date_item and given clickListener as it is at this
            // moment; if setClickListener has not been called yet, that is null.
            RelativeLayout day = (RelativeLayout) View.inflate(context, ResourceLayouts.date_item, null);
            //日历点击事件
            day.setOnClickListener(clickListener);
            day.setLayoutParams(params);
            weekRow.addView(day, i);
        }
    }

    /**
     * A horizontal, full-width row already filled with seven day cells, ready for addMonths to
     * fill in.
     */
    private LinearLayout createWeekRow() {
        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        weekRow.setLayoutParams(layoutParams);
        addDayCells(weekRow);
        return weekRow;
    }

    private void initViews() {
        container = new LinearLayout(context);
        LinearLayout.LayoutParams containerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        container.setLayoutParams(containerParams);
        // Left, top and right are converted from dp; bottom is passed as pixels.
        container.setPadding(ScreenUtil.dpToPx(context, paddingLeft), ScreenUtil.dpToPx(context, paddingTop), ScreenUtil.dpToPx(context,
                        paddingRight),
                paddingBottom);
        container.setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(context);
        rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Date dateStart = new Date(startMillis);
        Date dateEnd = new Date(endMillis);
        Date dateSelected = new Date(selectedMillis);
        // Calendar.getInstance uses the default time zone and locale, so day boundaries follow the
        // device settings.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        startDate.setTime(dateStart);
        endDate.setTime(dateEnd);
        selectedDate.setTime(dateSelected);
    }

    /**
     * Builds every month into container and returns it. The container is never cleared, so each
     * further call appends another full set of months.
     */
    public LinearLayout createView() {
        int numberOfMonths = countMonths();
        addMonths(numberOfMonths);
        return container;
    }

    /**
     * rview must be a day cell: its parent is a week row and its grandparent is the container. The
     * method walks every container child except the one with id year_layout, treats it as a row of
     * RelativeLayout cells, and resets each enabled cell other than rview. The reset sets a
     * transparent background and the default text colour and hides the label, which also drops the
     * today and weekend colours. Disabled cells keep their grey.
     */
    public void clearSelection(View rview) {
        RelativeLayout relativeLayout = (RelativeLayout) rview;
        LinearLayout _parent = (LinearLayout) relativeLayout.getParent().getParent();
        for (int i = 0; i < _parent.getChildCount(); i++) {
            LinearLayout view = (LinearLayout) _parent.getChildAt(i);
            if (view.getId() != ViewIds.year_layout) {
                for (int j = 0; j < view.getChildCount(); j++) {
                    RelativeLayout v = (RelativeLayout) view.getChildAt(j);
                    if (v == null || v.equals(relativeLayout)) continue;
                    TextView tv_date = (TextView) v.findViewById(ViewIds.calender_text);
                    if (v.isEnabled()) {   //只改动能点击的日期背景
                        v.setBackgroundColor(Color.TRANSPARENT);
                        tv_date.setTextColor( context.getResources().getColor(ColorRes.color_2C2C2C));
                        TextView tv_date_name = (TextView) v.findViewById(ViewIds.hint_text);
                        tv_date_name.setVisibility(View.GONE);
                    }

                }
            }
        }

    }

    /**
     * Top of the month header that held the initially selected day, relative to its parent, or 0
     * if there is none. It is meaningful only after layout.
     */
    public int getSelectedTop() {
        return selectedRow == null ? 0 : selectedRow.getTop();
    }

    /**
     * Highlights v with the gradient and white text, shows the stayType label, then clears every
     * other enabled cell. It does not update selectedDate or selectedRow. For a stayType outside
     * 1–4, the label is shown with whatever text it already had.
     */
    public void selectDay(View v) {

        v.setBackgroundResource(DrawableIds.shape_radius_5_pink_gradient_color_bg);
        TextView tv_date = (TextView) v.findViewById(ViewIds.calender_text);
        TextView tv_date_name = (TextView) v.findViewById(ViewIds.hint_text);
        if (1 == stayType) {
            tv_date_name.setText("入住");
        } else if (2 == stayType) {
            tv_date_name.setText("离店");
        } else if (3 == stayType) {
            tv_date_name.setText("游玩");
        } else if (4 == stayType) {
            tv_date_name.setText("进餐");
        }
        tv_date_name.setVisibility(View.VISIBLE);
        tv_date_name.setTextColor(Color.WHITE);
        tv_date.setTextColor(Color.WHITE);
        clearSelection(v);
    }

    public LinearLayout getSelectedRow() {
        return selectedRow;
    }

    /**
     * Must be called before createView, since only cells built afterwards receive the listener.
     */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

}

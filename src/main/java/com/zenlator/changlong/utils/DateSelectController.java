/*
 * Drives a date-picking strip whose chosen date, date list and reload action all live in the host
 * behind DateSelectCallback. The call order is: constructor, then initView (which inflates the
 * strip), then initDates (which runs once). initDates binds the first three list entries to the
 * today, tomorrow and other-date buttons and applies the highlight. Tapping a date button
 * highlights it and, when the date differs from the host's, stores it and asks for a reload. The
 * more-date button either toggles its selected state when expanded or opens a calendar screen
 * under request code 3. onCalendarResult consumes that result, rewrites the third button and
 * reloads.
 */
package com.zenlator.changlong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.activity.BaseCompanyHomeNewActivity;
import com.zenlator.changlong.activity.ChimelongNewCalendarActivity;
import com.zenlator.changlong.entity.CLDateSelectEntity;

import java.util.List;

/**
 * 日期选择模块的控制类
 *
 */
public class DateSelectController {
    /**
     * Set once by initDates; until then setSelectedDate is ignored.
     */
    private boolean loaded;
    private Context context;
    DateSelectCallback callback;
    /**
     * Replaced in initDates by the list entry flagged is_select when the host has no selected date
     * yet.
     */
    private CLDateSelectEntity selectedEntity = new CLDateSelectEntity();
    /**
     * Reusable holder rewritten by every updateOtherDate call; the button tag receives deepCopy()
     * of it rather than this shared instance.
     */
    private CLDateSelectEntity otherDateEntity = new CLDateSelectEntity();
    private View rootView;
    private int type;
    private String companyCode;
    private LinearLayout dateRootLayout, innerLayout;
    /**
     * True only when the constructing context is a BaseCompanyHomeNewActivity; forwarded to the
     * calendar screen.
     */
    private boolean isCompany;
    private boolean isPoint;
    private String productCode;


    /**
     * Shared by the three date buttons and the more-date container; each date button carries its
     * CLDateSelectEntity as its view tag.
     */
    private final View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CLDateSelectEntity dateEntity = (CLDateSelectEntity) view.getTag();
            if (view.getId() == ViewIds.rly_more_date) {
                // The more-date behaviour is chosen by moreDateExpanded: expanded toggles the
                // button's selected flag, collapsed opens the calendar.
                if (moreDateExpanded) {
                    TextView tvMore = rootView.findViewById(ViewIds.tv_more_date);
                    setMoreDateSelected(!tvMore.isSelected());

                } else {
                    openCalendar();
                }
            } else {
                // The highlight runs before the equality check, so tapping the current date
                // repaints the strip but returns without a reload.
                highlightSelected(dateEntity);
                if (callback.getSelectedDate().equals(dateEntity.getRequest_date())) {
                    return;
                }
                // The date is handed to the callback before reload() is requested, so a reload
                // that reads the callback sees the new value.
                callback.setRequestDate(dateEntity.getRequest_date());
                callback.reload();
            }
        }
    };

    /**
     * 更新其他日期
     */
    private void updateOtherDate() {
        // Converts the host's yyyy-MM-dd date from seconds to milliseconds; the 1000L literal
        // keeps the product in long.
        long ts = DateUtils.parseToSeconds(callback.getSelectedDate(), "yyyy-MM-dd") * 1000L;
        otherDateEntity.setLab_text1(DateUtils.formatMonthDayMillis(ts));
        otherDateEntity.setLab_text3(DateUtils.getShortWeekdayName(ts));
        String req_date = DateUtils.formatMillis(ts, "yyyy-MM-dd");
        otherDateEntity.setRequest_date(req_date);
        boolean isWeek = DateUtils.isWeekend(DateUtils.parseDate(req_date));
        boolean isHoliday = DateUtils.isHoliday(req_date);
        // On a weekend or holiday the third button keeps its old text and tag; only the highlight
        // below is reapplied.
        if (isWeek || isHoliday) {
            //如果是周末或者是节假日 不更新其他日期
        } else {
            // Any exception from finding or updating the button is printed and swallowed, so the
            // highlight step still runs.
            try {
                TextView otherDateView = dateRootLayout.findViewById(ViewIds.tv_other_date);
                otherDateView.setText(otherDateEntity.getLab_text3());
                otherDateView.setTag(otherDateEntity.deepCopy());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On a weekday the rewritten third button gets highlighted because its tag now matches the
        // selected date.
        highlightSelected(otherDateEntity);
    }

    private void openCalendar() {
        Intent intent = new Intent();

        // The calendar window runs from today to 365 days later.
        String startDate = DateUtils.getTodayDate();
        String endDate = DateUtils.plusDays(startDate, 365);
        intent.setClass(context, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("isCompany", isCompany);
        intent.putExtra("isPoint", isPoint);
        intent.putExtra("selectDate", callback.getSelectedDate()); //已选择的日期
        intent.putExtra("type", type);
        if (StringUtils.isNotBlank(companyCode)) {
            intent.putExtra("companyCode", companyCode);
        }

        if (StringUtils.isNotBlank(companyCode)) {
            intent.putExtra("productCode", productCode);
        }
        // Request code 3 must match the check in onCalendarResult, or the result is not handled
        // there.
        callback.startActivityForResult(intent, 3);
    }

    /**
     * Returns true only for a successful result (RESULT_OK) on request code 3, so the host
     * can tell whether it handled the result. Any other result is left untouched.
     */
    public boolean onCalendarResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // setRequestDate runs before updateOtherDate, which rebuilds the third button from
            // callback.getSelectedDate().
            String selectStartDate = data.getStringExtra("selectStartDate");
            callback.setRequestDate(selectStartDate);
            updateOtherDate();
            callback.reload();
            return true;
        }
        return false;
    }

    /**
     * 为日期选择器绑定日期数据与点击事件
     */
    private void buildDateViews() {
        List<CLDateSelectEntity> dateList = callback.getDateList();
        // A null or empty host list is replaced by one generated from the selected date and stored
        // back on the host.
        if (dateList == null || dateList.size() == 0) {
            dateList = CLDateSelectEntity.initDateList(callback.getSelectedDate());
            callback.setDateList(dateList);
        }
        // Only indices 0, 1 and 2 are bound; any further entries are ignored. An entry flagged
        // is_select is painted selected, but unflagged buttons are not reset to the plain style
        // here.
        for (int i = 0; i < dateList.size(); i++) {
            CLDateSelectEntity cfd = dateList.get(i);
            TextView today = dateRootLayout.findViewById(ViewIds.tv_today);
            TextView tomorrow = dateRootLayout.findViewById(ViewIds.tv_tomorrow);
            TextView otherDate = dateRootLayout.findViewById(ViewIds.tv_other_date);

            RelativeLayout rlMoreDate = dateRootLayout.findViewById(ViewIds.rly_more_date);

            boolean is_select = cfd.isIs_select();
            if (i == 0) {
                today.setText(cfd.getLab_text3());
                if (is_select) {
                    today.setBackgroundResource(DrawableIds.cl_gradient_7809ff_d293ff_radius_5dp);
                    today.setTextColor(context.getResources().getColor(ColorRes.color_FFFFFF));
                }
                today.setTag(cfd);
                today.setOnClickListener(dateClickListener);
            } else if (i == 1) {
                tomorrow.setText(cfd.getLab_text3());
                if (is_select) {
                    tomorrow.setBackgroundResource(DrawableIds.cl_gradient_7809ff_d293ff_radius_5dp);
                    tomorrow.setTextColor(context.getResources().getColor(ColorRes.color_FFFFFF));
                }
                tomorrow.setTag(cfd);
                tomorrow.setOnClickListener(dateClickListener);
            } else if (i == 2) {
                otherDate.setText(cfd.getLab_text3());
                if (is_select) {
                    otherDate.setBackgroundResource(DrawableIds.cl_gradient_7809ff_d293ff_radius_5dp);
                    otherDate.setTextColor(context.getResources().getColor(ColorRes.color_FFFFFF));
                }
                otherDate.setTag(cfd);
                otherDate.setOnClickListener(dateClickListener);
            }
            // Attached on each pass, so the more-date button gets its listener only when the list
            // has at least one entry.
            rlMoreDate.setOnClickListener(dateClickListener);
        }
    }

    /**
     * Repaints every child of the strip: the selected style goes to buttons whose tag date equals
     * dateEntity's, and the plain style goes to the rest. Children without a tag are skipped.
     */
    private void highlightSelected(CLDateSelectEntity dateEntity) {
        int count = dateRootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = dateRootLayout.getChildAt(i);
            TextView tv;
            //更多日期的按钮包在RelativeLayout里
            if (child instanceof RelativeLayout) {
                tv = child.findViewById(ViewIds.tv_more_date);
            } else {
                tv = (TextView) child;
            }
            CLDateSelectEntity cfd = (CLDateSelectEntity) tv.getTag();
            if (cfd != null) {
                boolean isWeek = DateUtils.isWeekend(DateUtils.parseDate(dateEntity.getRequest_date()));
                boolean isHoliday = DateUtils.isHoliday(dateEntity.getRequest_date());
                boolean isOther = tv.getId() == ViewIds.tv_other_date;
                //选中的日期高亮；非周末、非节假日时其他日期按钮也保持高亮
                if (dateEntity.getRequest_date().equals(cfd.getRequest_date()) || (!isWeek && !isHoliday && isOther)) {
                    tv.setBackgroundResource(DrawableIds.cl_gradient_7809ff_d293ff_radius_5dp);
                    tv.setTextColor(context.getResources().getColor((ColorRes.color_FFFFFF)));
                } else {
                    tv.setBackgroundResource(DrawableIds.corner_radius_5_f9f9f9_color_bg);
                    tv.setTextColor(context.getResources().getColor((ColorRes.color_767676)));
                }
            }
        }
    }

    /**
     * Decides whether tapping more-date toggles selection or opens the calendar; set by the host.
     */
    private boolean moreDateExpanded;

    /**
     * Before initView only the flag is stored; the arrow icon is not applied later, so call this
     * after initView for the icon to change.
     */
    public void setMoreDateExpanded(boolean moreDateExpanded) {
        this.moreDateExpanded = moreDateExpanded;
        if (rootView == null) {
            return;
        }
        TextView tvMore = rootView.findViewById(ViewIds.tv_more_date);
        if (moreDateExpanded) {
            tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.cl_selector_arrow_expand_gray, 0);
        } else {
            tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_right_gray, 0);
        }
    }

    /**
     * No-op unless the view exists and the strip is expanded; the new state is mirrored to the
     * host.
     */
    public void setMoreDateSelected(boolean moreDateSelected) {
        if (rootView != null && moreDateExpanded) {
            TextView tvMore = rootView.findViewById(ViewIds.tv_more_date);
            tvMore.setSelected(moreDateSelected);
            callback.setMoreDateSelected(moreDateSelected);
        }
    }

    /**
     * Implemented by the host, which owns the selected date, the date list, activity launching and
     * reloading.
     */
    public interface DateSelectCallback {

        String getSelectedDate();

        void startActivityForResult(Intent intent, int requestCode);

        void setRequestDate(String date);

        void setMoreDateSelected(boolean moreDateSelected);

        void setDateList(List<CLDateSelectEntity> dateList);

        List<CLDateSelectEntity> getDateList();

        void reload();
    }

    /**
     * @param context
     * @param type          传给日历页的日期类型
     * @param isPoint       传给日历页的isPoint标记
     * @param dateSelectCallback
     */
    public DateSelectController(Context context, int type, boolean isPoint, DateSelectCallback dateSelectCallback) {
        this.context = context;
        this.callback = dateSelectCallback;
        this.type = type;
        this.isPoint = isPoint;
        if (context instanceof BaseCompanyHomeNewActivity) {
            isCompany = true;
        }
    }

    /**
     * Inflates with no parent, so the host must add getRootView() to its own hierarchy; every
     * other view method needs this to have run first.
     */
    public void initView() {
        rootView = View.inflate(context, ResourceLayouts.single_date_select_view, null);
        innerLayout = rootView.findViewById(ViewIds.inner_select_layout);
        dateRootLayout = rootView.findViewById(ViewIds.lly_date_root);
    }

    /**
     * Guarded by loaded, so repeated calls do nothing. With a non-blank host date, the third
     * button is rebuilt from it. Otherwise the first entry flagged is_select becomes the selection
     * and its date is pushed to the host; if none is flagged, nothing is selected.
     */
    public void initDates() {
        if (!loaded) {
            loaded = true;
            buildDateViews();
            if (StringUtils.isNotBlank(callback.getSelectedDate())) {
                updateOtherDate();
            } else {
                List<CLDateSelectEntity> dateList = callback.getDateList();
                for (CLDateSelectEntity dateSelectEntity : dateList) {
                    if (dateSelectEntity.isIs_select()) {
                        selectedEntity = dateSelectEntity;
                        callback.setRequestDate(dateSelectEntity.getRequest_date());
                        highlightSelected(selectedEntity);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stores the date, rebuilds the third button and reloads; before initDates it is ignored.
     */
    public void setSelectedDate(String selectedDate) {
        if (loaded) {
            callback.setRequestDate(selectedDate);
            updateOtherDate();
            callback.reload();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}

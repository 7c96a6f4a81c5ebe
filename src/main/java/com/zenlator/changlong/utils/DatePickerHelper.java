/*
 * Drives a date bar with three buttons (today, tomorrow, other date) plus a more-date control,
 * while the host keeps the selected date through DateSelectCallback. Callers construct it, call
 * inflateView to build the view tree, then call loadSelectedDate once to fill the buttons and
 * apply the first highlight. Tapping a date button updates the callback's selected date and asks
 * the host to refresh. The more-date control opens a calendar activity with request code 3, whose
 * result comes back through onActivityResult. updateOtherDate and refreshDateStyles keep the
 * other-date label and every button's highlight in step with the selected date.
 */
package com.zenlator.changlong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.BaseCompanyHomeNewActivity;
import com.zenlator.changlong.activity.ChimelongNewCalendarActivity;
import com.zenlator.changlong.entity.CLDateSelectEntity;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class DatePickerHelper {
    private boolean initialized;
    /**
     * When true, the more-date control toggles its own selected state instead of opening the
     * calendar.
     */
    private boolean moreDateMode;
    private int type;
    DateSelectCallback callback;
    private View rootView;
    private Context context;
    private LinearLayout dateRootLayout;
    private CLDateSelectEntity selectedEntity = new CLDateSelectEntity();
    /**
     * Holds the date shown on the other-date button; updateOtherDate rewrites it on each new
     * selection.
     */
    private CLDateSelectEntity otherDate = new CLDateSelectEntity();
    private LinearLayout innerSelectLayout;
    private boolean isPoint;
    private String companyCode;
    private String productCode;
    private boolean isCompany;

    /**
     * Shared by every date button. Each button's tag holds the CLDateSelectEntity it stands for,
     * set in renderDateButtons or updateOtherDate.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final CLDateSelectEntity entity = (CLDateSelectEntity) v.getTag();
            // The more-date control is handled first and returns early, because its tag is not
            // used here.
            if (v.getId() == ViewIds.rly_more_date) {
                if (moreDateMode) {
                    TextView tv = (TextView) rootView.findViewById(ViewIds.tv_more_date);
                    tv.setSelected(!tv.isSelected());
                    boolean isSelected = tv.isSelected();
                    callback.setMoreDateSelected(isSelected);
                } else {
                    openCalendar();
                }
                return;
            }
            // 刷新选中效果
            refreshDateStyles(entity);
            // 与当前选中日期相同则不处理
            if (callback.getSelectedDate().equals(entity.getRequest_date())) {
                return;
            } else {
                // The host is notified only when the date actually changes. Styles were refreshed
                // above either way, so tapping the current date again only re-applies the
                // highlights.
                callback.setSelectedDate(entity.getRequest_date());

                callback.notifyDataChanged();
            }
        }
    };

    public DatePickerHelper(Context context, int type, boolean isPoint, DateSelectCallback callback) {
        this.context = context;
        this.callback = callback;
        this.type = type;
        this.isPoint = isPoint;
        // Sent to the calendar as the isCompany extra.
        if (context instanceof BaseCompanyHomeNewActivity) {
            isCompany = true;
        }
    }

    /**
     * Highlights each button whose tag matches the given entity's date and resets the rest.
     * Children of dateRootLayout are either TextViews or a RelativeLayout wrapping tv_more_date,
     * and untagged ones are skipped.
     */
    private void refreshDateStyles(CLDateSelectEntity entity) {
        int count = dateRootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = dateRootLayout.getChildAt(i);
            TextView tv;
            if (view instanceof RelativeLayout) {
                tv = (TextView) view.findViewById(ViewIds.tv_more_date);
            } else {
                tv = (TextView) view;
            }
            final CLDateSelectEntity tagEntity = (CLDateSelectEntity) tv.getTag();
            if (tagEntity != null) {
                boolean today = DateUtils.isToday(entity.getRequest_date());
                boolean tomorrow = DateUtils.isTomorrow(entity.getRequest_date());
                boolean other = tv.getId() == ViewIds.tv_other_date;
                // The second clause is true only for the other-date button, and only when the
                // entity's date is neither today nor tomorrow. For example, selecting a date a
                // week ahead highlights the other-date button even if its tag still holds an older
                // date, while the today and tomorrow buttons are reset.
                if (entity.getRequest_date().equals(tagEntity.getRequest_date()) || !(today || tomorrow || !other)) {
                    tv.setBackgroundResource(DrawableIds.cl_gradient_7809ff_d293ff_radius_5dp);
                    tv.setTextColor(context.getResources().getColor(ColorRes.color_FFFFFF));
                } else {
                    tv.setBackgroundResource(DrawableIds.corner_radius_5_f9f9f9_color_bg);
                    tv.setTextColor(context.getResources().getColor(ColorRes.color_767676));
                }
            }
        }

    }


    /**
     * Fills the first three buttons from the callback's date list, one entry per index, so entries
     * beyond index 2 are not shown. Only entries marked as selected get the highlight here; the
     * others keep the layout's default style.
     */
    private void renderDateButtons() {
        //今天 明天 其他日期
        List dateList = callback.getDateList();
        // When the host has no list, a default one is built from the current selected date and
        // handed back through setDateList.
        if (dateList == null || dateList.size() == 0) {
            dateList = CLDateSelectEntity.initDateList(callback.getSelectedDate());
            callback.setDateList(dateList);
        }
        // 加入日期按钮
        for (int i = 0; i < dateList.size(); i++) {
            CLDateSelectEntity entity = (CLDateSelectEntity) dateList.get(i);
            TextView tv_today = (TextView) dateRootLayout.findViewById(ViewIds.tv_today);
            TextView tv_tomorrow = (TextView) dateRootLayout.findViewById(ViewIds.tv_tomorrow);
            TextView tv_other_date = (TextView) dateRootLayout.findViewById(ViewIds.tv_other_date);
            RelativeLayout rly_more_date = (RelativeLayout) dateRootLayout.findViewById(ViewIds.rly_more_date);
            boolean isSelected = entity.isIs_select();
            if (i == 0) {
                tv_today.setText(entity.getLab_text3());
                // 是否选中
                if (isSelected) {
                    tv_today.setBackgroundResource(DrawableIds.cl_gradient_7809ff_d293ff_radius_5dp);
                    tv_today.setTextColor(context.getResources().getColor(ColorRes.color_FFFFFF));
                }

                tv_today.setTag(entity);
                tv_today.setOnClickListener(clickListener);
            } else if (i == 1) {
                tv_tomorrow.setText(entity.getLab_text3());
                // 是否选中
                if (isSelected) {
                    tv_tomorrow.setBackgroundResource(DrawableIds.cl_gradient_7809ff_d293ff_radius_5dp);
                    tv_tomorrow.setTextColor(context.getResources().getColor(ColorRes.color_FFFFFF));
                }
                tv_tomorrow.setTag(entity);
                tv_tomorrow.setOnClickListener(clickListener);
            } else if (i == 2) {
                tv_other_date.setText(entity.getLab_text3());
                // 是否选中
                if (isSelected) {
                    tv_other_date.setBackgroundResource(DrawableIds.cl_gradient_7809ff_d293ff_radius_5dp);
                    tv_other_date.setTextColor(context.getResources().getColor(ColorRes.color_FFFFFF));
                }
                tv_other_date.setTag(entity);
                tv_other_date.setOnClickListener(clickListener);
            }
            // The more-date control gets the shared listener inside the loop, so it is attached
            // only when the list has at least one entry.
            rly_more_date.setOnClickListener(clickListener);
        }
    }

    /**
     * Opens the calendar on a 365-day window starting today, passing the current selection and the
     * flags the host set. Request code 3 is the code onActivityResult checks for.
     */
    private void openCalendar() {
        Intent intent = new Intent();
        String beginTime = DateUtils.getTodayDate();
        String endTime = DateUtils.plusDays(beginTime, 365);
        intent.setClass(context, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", beginTime);
        intent.putExtra("endDate", endTime);
        intent.putExtra("isCompany", isCompany);//是否是集团
        intent.putExtra("isPoint", isPoint);
        intent.putExtra("selectDate", callback.getSelectedDate());
        intent.putExtra("type", type);
        if (StringUtils.isNotEmpty(companyCode)) {
            intent.putExtra("companyCode", companyCode);
        }

        if (StringUtils.isNotEmpty(companyCode)) {
            intent.putExtra("productCode", productCode);
        }

        // Like companyCode, restaurantType is added only when it is not empty.
        if (StringUtils.isNotEmpty(restaurantType)) {
            intent.putExtra("restaurantType", restaurantType);
        }
        callback.startActivityForResult(intent, 3);
    }

    private void updateOtherDate() {
        // The selected date must be in yyyy-MM-dd form; it is parsed to seconds and scaled to
        // milliseconds for the formatting helpers.
        long timeStamp = DateUtils.parseToSeconds(callback.getSelectedDate(), "yyyy-MM-dd") * 1000L;
        otherDate.setLab_text1(DateUtils.formatMonthDayMillis(timeStamp));
        otherDate.setLab_text3(DateUtils.getShortWeekdayName(timeStamp));
        String requestDate = DateUtils.formatMillis(timeStamp, "yyyy-MM-dd");
        otherDate.setRequest_date(requestDate);
        boolean today = DateUtils.isToday(requestDate);
        boolean tomorrow = DateUtils.isTomorrow(requestDate);
        // Today and tomorrow have their own buttons, so the other-date button is relabelled only
        // for later dates. An exception during the lookup is printed and skipped.
        if (!today && !tomorrow) {
            try {
                TextView tv_other_date = (TextView) dateRootLayout.findViewById(ViewIds.tv_other_date);
                tv_other_date.setText(otherDate.getLab_text3());
                tv_other_date.setTag(otherDate.deepCopy());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs in every case, so the highlights follow the new selection even when it is today or
        // tomorrow.
        refreshDateStyles(otherDate);
    }

    /**
     * Must run before loadSelectedDate, onDateSelected or onActivityResult, because they read
     * rootView and dateRootLayout, which are set here.
     */
    public void inflateView() {
        rootView = View.inflate(context, ResourceLayouts.single_date_select_view, null);
        innerSelectLayout = (LinearLayout)rootView.findViewById(ViewIds.inner_select_layout);
        dateRootLayout = (LinearLayout) rootView.findViewById(ViewIds.lly_date_root);
    }

    /**
     * Returns true only for a successful result of request 3. In that case the calendar's
     * selectStartDate extra becomes the selected date and the host is notified; other results are
     * left to the caller.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            callback.setSelectedDate(data.getStringExtra("selectStartDate"));
            updateOtherDate();
            callback.notifyDataChanged();
            return true;
        }
        return false;
    }

    public void loadSelectedDate() {
        // This guard sets up buttons and listeners only once; later calls do nothing.
        if (!initialized) {
            initialized = true;
            // 加入日期按钮，同时默认选中
            renderDateButtons();
            // A selected date the host already holds takes precedence over any list entry marked
            // as selected.
            if (StringUtils.isNotEmpty(callback.getSelectedDate())) {
                updateOtherDate();
                return;
            }
            //如果有默认选中的日期
            List<CLDateSelectEntity> list = callback.getDateList();
            // Otherwise the first entry flagged as selected becomes the selection. If no entry is
            // flagged, the selected date is left unchanged.
            for (CLDateSelectEntity entity : list) {
                if (entity.isIs_select()) {
                    selectedEntity = entity;
                    callback.setSelectedDate(entity.getRequest_date());
                    refreshDateStyles(selectedEntity);
                    break;
                }
            }
        }
    }

    /**
     * Ignored until loadSelectedDate has run, because the buttons are not filled before then.
     */
    public void onDateSelected(String selectedDate) {
        if (initialized) {
            callback.setSelectedDate(selectedDate);
            updateOtherDate();
            callback.notifyDataChanged();
        }
    }

    public View getView() {
        return rootView;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setRestaurantType(String type) {
        this.restaurantType = type;
    }

    private String restaurantType;

    /**
     * Implemented by the host, which owns the date list and the selected date; updateOtherDate
     * reads the selected date as a yyyy-MM-dd string.
     */
    public interface DateSelectCallback {
        void notifyDataChanged();

        List getDateList();

        void setSelectedDate(String requestDate);

        void startActivityForResult(Intent intent, int requestCode);

        void setMoreDateSelected(boolean isSelected);

        void setDateList(List dateList);

        String getSelectedDate();
    }
}

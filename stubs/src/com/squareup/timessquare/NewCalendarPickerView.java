// Stand-in for the app's fork of android-times-square's NewCalendarPickerView: the served
// CalendarPickerView (com.squareup:android-times-square) with the members the fork adds, which
// are month paging with a month title callback (the shown month follows the selected date),
// clearing the selection and redrawing the cells.
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NewCalendarPickerView extends CalendarPickerView {

    /** Told the shown month's title and first day, and whether it is the first month. */
    public interface OnSelectedMonthListener {
        void onSelectedMonth(String formattedMonth, Date date, boolean atMinMonth);
    }

    private OnSelectedMonthListener monthListener;
    private int currentMonth;

    public NewCalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedMonthListener(OnSelectedMonthListener listener) {
        this.monthListener = listener;
    }

    @Override
    public FluentInitializer init(Date minDate, Date maxDate, Locale locale) {
        FluentInitializer initializer = super.init(minDate, maxDate, locale);
        showMonth(0);
        return initializer;
    }

    /** Shows the next month when next is true, else the previous one; stays at the ends. */
    public void setCurrentSelectMonth(boolean next) {
        int index = currentMonth + (next ? 1 : -1);
        if (index >= 0 && index < months.size()) {
            showMonth(index);
        }
    }

    /** A selected date brings its month into view. */
    @Override
    public boolean selectDate(Date date, boolean smoothScroll) {
        boolean selected = super.selectDate(date, smoothScroll);
        if (selected) {
            showMonthOf(date);
        }
        return selected;
    }

    @Override
    public boolean scrollToDate(Date date) {
        boolean scrolled = super.scrollToDate(date);
        showMonthOf(date);
        return scrolled;
    }

    private void showMonthOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        for (int i = 0; i < months.size(); i++) {
            MonthDescriptor month = months.get(i);
            if (month.getYear() == calendar.get(Calendar.YEAR) && month.getMonth() == calendar.get(Calendar.MONTH)) {
                showMonth(i);
                return;
            }
        }
    }

    private void showMonth(int index) {
        currentMonth = index;
        if (months.isEmpty()) {
            return;
        }
        setSelection(index);
        MonthDescriptor month = months.get(index);
        if (monthListener != null) {
            monthListener.onSelectedMonth(month.getLabel(), month.getDate(), index == 0);
        }
    }

    /** Unselects every selected date and redraws. */
    public void clearSelectedDates() {
        for (MonthCellDescriptor cell : selectedCells) {
            cell.setSelected(false);
            cell.setRangeState(MonthCellDescriptor.RangeState.NONE);
        }
        selectedCells.clear();
        selectedCals.clear();
        validateAndUpdate();
    }

    /** Redraws the cells, so the decorators run again with the data they hold now. */
    public void validateAndUpdate() {
        if (getAdapter() instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }
}

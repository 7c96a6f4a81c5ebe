/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a picker with a
 * wheel for each of year, month, day, hours, minutes and seconds that the type asks for. Each wheel
 * offers only what keeps the date within the range (1900 to 2100 unless set). Own code, written from
 * the app's calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : at(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : at(2100, 11, 31, 23, 59, 59);
        date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        date.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            int field = FIELDS[i];
            wheels[i] = addWheel(options.labels[i]);
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                set(field, newValue);
                refresh();
            });
        }
        refresh();
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), clickView);
        }
    }

    /** From year down, each field is kept within what the range allows given the fields above it. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : date.getActualMinimum(field);
            int max = atEnd ? end.get(field) : date.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, date.get(field)));
            set(field, value);
            if (wheels[i] != null) {
                String[] texts = new String[max - min + 1];
                String label = mPickerOptions.isCenterLabel ? "" : mPickerOptions.labels[i];
                for (int v = min; v <= max; v++) {
                    int shown = field == Calendar.MONTH ? v + 1 : v;
                    texts[v - min] = (shown < 10 && i > 0 ? "0" : "") + shown + label;
                }
                setWheel(wheels[i], min, max, value, texts);
            }
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }

    /** Sets a field without the day spilling into the next month. */
    private void set(int field, int value) {
        if (field == Calendar.DAY_OF_MONTH) {
            date.set(field, value);
            return;
        }
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(field, value);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, second);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}

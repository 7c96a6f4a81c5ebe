/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: hears the date
 * that a TimePickerView's confirm button takes. Own code, written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the view the picker was shown for, or null. */
    void onTimeSelect(Date date, View v);
}

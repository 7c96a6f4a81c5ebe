/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: hears the
 * options that an OptionsPickerView's confirm button takes. Own code, written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The index chosen on each wheel (0 for a wheel that is not there); v is the view the picker was shown for, or null. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

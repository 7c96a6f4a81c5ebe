package com.zenlator.changlong.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class ViewUtils {
    /**
     * Uses v's window token, so v should be attached to a window. The null check covers a missing
     * input service.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}

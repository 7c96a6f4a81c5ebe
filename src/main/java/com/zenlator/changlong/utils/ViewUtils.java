package com.zenlator.changlong.utils;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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

    /** Removes the watcher that attachWatcher last added to editText, if any (a recycled row's). */
    public static void detachWatcher(EditText editText) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /** Adds watcher to editText and keeps it under the view's id for detachWatcher. */
    public static void attachWatcher(EditText editText, TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }
}

/*
 * Adapts the picker's option-selected callback by forwarding the three selected indices and the
 * view, with the stored function and option list, to PickerDialogUtil.forwardTypeChoice.
 */
package com.zenlator.changlong.utils;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public final class OptionsSelectListener implements OnOptionsSelectListener {
    public final Function1 onSelect;
    public final List options;

    public OptionsSelectListener(Function1 function1, List list) {
        this.onSelect = function1;
        this.options = list;
    }

    @Override
    public final void onOptionsSelect(int index, int index2, int i3, View view) {
        PickerDialogUtil.forwardTypeChoice(this.onSelect, this.options, index, index2, i3, view);
    }
}

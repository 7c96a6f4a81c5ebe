/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a picker with
 * one wheel of options, each shown by its IPickerViewData text (else its toString). Own code,
 * written from the app's calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private List<T> items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel(null);
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems;
        String[] texts = new String[Math.max(1, optionsItems.size())];
        texts[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            T item = optionsItems.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setWheel(wheel, 0, texts.length - 1, Math.max(0, Math.min(mPickerOptions.option1, texts.length - 1)), texts);
    }

    /** The option the wheel shows first. */
    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (items != null) wheel.setValue(Math.max(0, Math.min(option1, wheel.getMaxValue())));
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mPickerOptions.optionsSelectListener != null && items != null && !items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }
}

package com.zenlator.changlong.utils

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.zenlator.changlong.entity.CLCardTypeEntity
import java.util.Calendar
import java.util.Date

/**
 * The wheel pickers of the forms: a year, a birthday, and a certificate type.
 */
object PickerDialogUtil {

    /** A year wheel; onSelect gets a date in the chosen year. */
    fun createDatePicker(context: Context, onSelect: (Date) -> Unit): TimePickerView =
        TimePickerBuilder(context) { date, _ -> onSelect(date) }
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .setLabel("年", "", "", "", "", "")
            .setRangeDate(Calendar.getInstance().apply { set(1900, 0, 1) }, Calendar.getInstance())
            .build()

    /** A year-month-day wheel up to today, on initial when given. */
    fun showDatePicker(context: Context, initial: Date?, onSelect: (Date) -> Unit) {
        val current = Calendar.getInstance()
        if (initial != null) {
            current.time = initial
        }
        TimePickerBuilder(context) { date, _ -> onSelect(date) }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .setRangeDate(Calendar.getInstance().apply { set(1900, 0, 1) }, Calendar.getInstance())
            .setDate(current)
            .build()
            .show()
    }

    /** The certificate types, on the current one; onSelect gets the chosen type. */
    fun showTypePicker(
        context: Context,
        currentType: String?,
        types: List<CLCardTypeEntity>,
        onSelect: (CLCardTypeEntity) -> Unit
    ) {
        val picker: OptionsPickerView<CLCardTypeEntity> =
            OptionsPickerBuilder(context, OptionsSelectListener(onSelect, types)).build()
        picker.setPicker(types)
        picker.setSelectOptions(maxOf(0, types.indexOfFirst { it.id_type == currentType }))
        picker.show()
    }

    /** Hands the option at the first wheel's index to onSelect. */
    @JvmStatic
    fun forwardTypeChoice(onSelect: Function1<Any?, Any?>, options: List<*>, index: Int, index2: Int, index3: Int, view: View?) {
        onSelect.invoke(options[index])
    }
}

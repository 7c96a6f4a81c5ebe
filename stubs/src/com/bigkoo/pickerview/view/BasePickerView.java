/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a dialog with a
 * bar of cancel, title and confirm over a row of wheels (NumberPickers), at the bottom of the
 * screen or, as a dialog, in the middle. Own code, written from the app's calls.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    private final Dialog dialog;
    private final LinearLayout wheels;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        Context context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = text(context, options.textContentCancel, options.textColorCancel, options.textSizeTitle - 2);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(context, options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        TextView submit = text(context, options.textContentConfirm, options.textColorConfirm, options.textSizeTitle - 2);
        submit.setOnClickListener(v -> {
            onSubmit(null);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null && !options.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The confirm button was tapped: tell the listener what the wheels show. */
    protected abstract void onSubmit(View clickView);

    /** A wheel at the end of the row, with its label beside it when the label is centred. */
    protected NumberPicker addWheel(String label) {
        Context context = mPickerOptions.context;
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 this stub leaves the wheels in the platform's own text colour and size, so
        // textColorCenter and textSizeContent have no effect there. Android-PickerView draws its
        // own wheels and uses these settings on every version. In both cases the out-of-centre
        // colour is ignored, unlike the library, which draws the values away from the centre in
        // textColorOut.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (mPickerOptions.isCenterLabel && label != null && !label.isEmpty()) {
            wheels.addView(text(context, label, mPickerOptions.textColorCenter, mPickerOptions.textSizeContent));
        }
        return wheel;
    }

    /** Sets a wheel's range and value; texts[i] is shown for min + i. */
    protected void setWheel(NumberPicker wheel, int min, int max, int value, String[] texts) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    private TextView text(Context context, String value, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * mPickerOptions.context.getResources().getDisplayMetrics().density);
    }
}

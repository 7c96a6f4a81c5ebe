/*
 * Builds and shows a full-screen dialog from one inflated layout that holds a title panel, a
 * message panel and two buttons, with an entry animation from the niftymodaldialogeffects library.
 * Callers get a shared instance per Context through getInstance, chain setters that each change
 * the already inflated views and return the same object, then call show. Showing fires the show
 * listener, which plays the stored effect on the main layout with the stored duration. Dismissing
 * hides both buttons, so a reused instance shows only the buttons the next caller sets text for.
 */
package dialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

public class DialogBuilder extends Dialog {

    /**
     * Shared across getInstance calls and replaced only when a non-equal Context arrives, so
     * titles, messages and listeners set earlier remain for the next caller with the same Context.
     */
    private static DialogBuilder instance;
    /**
     * Written after each getInstance check; it is read only once instance is non-null, and by then
     * it has already been set.
     */
    private static Context cachedContext;
    private Effectstype effectType;
    /**
     * -1 means keep the effect's own duration; any other value is applied as its absolute value in
     * startEffect.
     */
    private int durationMillis;

    /**
     * Read on every tap of the main layout, so a change takes effect at once.
     */
    private boolean dismissOnTouchOutside;
    private View rootView;
    private RelativeLayout mainLayout;
    private LinearLayout parentPanel;
    private LinearLayout topLayout;
    private LinearLayout contentLayout;

    private TextView titleView;
    private TextView messageView;

    private Button positiveButton;
    private Button negativeButton;

    /**
     * Views are inflated and wired here, so every setter works right after construction and before
     * show.
     */
    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        this.effectType = null;
        this.durationMillis = -1;
        this.dismissOnTouchOutside = true;
        initViews(context);
    }

    /**
     * Double-checked creation: the outer test skips the lock when the cached dialog fits, and the
     * inner test repeats it under the class lock so two threads cannot both create one. A new
     * dialog is built when none exists or when context is not equal to the cached one; otherwise
     * the previous dialog is returned with all its settings.
     */
    public static DialogBuilder getInstance(Context context) {
        if ((instance == null) || (!cachedContext.equals(context))) {
            synchronized (DialogBuilder.class) {
                if ((instance == null) || (!cachedContext.equals(context))) {
                    instance = new DialogBuilder(context, StyleRes.dialog_untran);
                }
            }
        }
        cachedContext = context;

        return instance;
    }

    /**
     * Looks up each view once and keeps the reference for the setters; if a view in the layout has
     * a different type, the cast throws ClassCastException here.
     */
    private void initViews(Context context) {
        this.rootView = View.inflate(context, LayoutRes.cl_dialog_layout, null);
        this.parentPanel = ((LinearLayout) this.rootView.findViewById(IdRes.parentPanel));
        this.mainLayout = ((RelativeLayout) this.rootView.findViewById(IdRes.main));
        this.topLayout = ((LinearLayout) this.rootView.findViewById(IdRes.topPanel));
        this.contentLayout = ((LinearLayout) this.rootView.findViewById(IdRes.contentPanel));
        this.titleView = ((TextView) this.rootView.findViewById(IdRes.alertTitle));
        this.messageView = ((TextView) this.rootView.findViewById(IdRes.message));
        this.positiveButton = ((Button) this.rootView.findViewById(IdRes.button1));
        this.negativeButton = ((Button) this.rootView.findViewById(IdRes.button2));

        setContentView(this.rootView);

        // Runs on every show, making the panel visible before the animation starts.
        setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                DialogBuilder.this.parentPanel.setVisibility(View.VISIBLE);
                // With no effect chosen, Slidetop is stored, so later shows reuse it until
                // setEffect changes it.
                if (DialogBuilder.this.effectType == null) {
                    DialogBuilder.this.effectType = Effectstype.Slidetop;
                }
                DialogBuilder.this.startEffect(DialogBuilder.this.effectType);
            }
        });
        // A tap on the main layout closes the dialog only while dismissOnTouchOutside is true.
        this.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (DialogBuilder.this.dismissOnTouchOutside) {
                    DialogBuilder.this.dismiss();
                }
            }
        });
    }

    /**
     * The effect is started on mainLayout, so the whole dialog content moves together.
     */
    private void startEffect(Effectstype effectstype) {
        BaseEffects effects = effectstype.getAnimator();
        // Example: setDuration(-400) gives 400 here, while the default -1 leaves the effect's own
        // duration in place.
        if (this.durationMillis != -1) {
            effects.setDuration(Math.abs(this.durationMillis));
        }
        effects.start(this.mainLayout);
    }

    /**
     * Null gives GONE, so the view takes no space; any other value, even empty text, makes it
     * visible.
     */
    private void setViewVisibleIfNotNull(View view, Object value) {
        if (value == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private final String defaultTextColor = "#FF000000";
    private final String dimBackgroundColor = "#11000000";
    private final String defaultButtonColor = "#FF000000";
    private final String defaultBackgroundColor = "#FFEEEEEE";

    /**
     * Buttons are hidden after closing, so on a reused instance a button appears again only after
     * setPositiveText or setNegativeText.
     */
    public void dismiss() {
        super.dismiss();
        this.positiveButton.setVisibility(View.GONE);
        this.negativeButton.setVisibility(View.GONE);
    }

    /**
     * The flag drives the main layout's click handler and is also passed on to the Dialog's own
     * outside-touch cancel.
     */
    public DialogBuilder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        setCanceledOnTouchOutside(dismissOnTouchOutside);

        return this;
    }

    public DialogBuilder setPositiveText(CharSequence text) {
        this.positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setText(text);

        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // MATCH_PARENT makes the window cover the whole screen in both directions.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    public DialogBuilder setNegativeText(CharSequence text) {
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(text);

        return this;
    }

    public DialogBuilder setMessageText(CharSequence text) {
        setViewVisibleIfNotNull(this.contentLayout, text);
        this.messageView.setText(text);

        return this;
    }

    public DialogBuilder setTitleText(CharSequence title) {
        // Null, the empty String and the literal text "null" hide the title panel; String.equals
        // matches only String instances, so another CharSequence type with the same content is
        // still shown.
        if (("".equals(title)) || (title == null) || ("null".equals(title))) {
            this.topLayout.setVisibility(View.GONE);
        } else {
            // title is non-null in this branch, so the panel is always made visible.
            setViewVisibleIfNotNull(this.topLayout, title);
            this.titleView.setText(title);
        }

        return this;
    }

    public DialogBuilder setPositiveClickListener(View.OnClickListener listener) {
        this.positiveButton.setOnClickListener(listener);

        return this;
    }

    public DialogBuilder setNegativeClickListener(View.OnClickListener listener) {
        this.negativeButton.setOnClickListener(listener);

        return this;
    }

    public DialogBuilder setPositiveBackgroundRes(int resId) {
        this.positiveButton.setBackgroundResource(resId);

        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read.
     */
    public DialogBuilder setPositiveTextColor(String color) {
        this.positiveButton.setTextColor(Color.parseColor(color));

        return this;
    }

    public DialogBuilder setNegativeBackgroundRes(int resId) {
        this.negativeButton.setBackgroundResource(resId);

        return this;
    }

    public DialogBuilder setNegativeTextColor(String color) {
        this.negativeButton.setTextColor(Color.parseColor(color));

        return this;
    }

    /**
     * Only stored here; it is applied in startEffect the next time the dialog is shown.
     */
    public DialogBuilder setDuration(int duration) {
        this.durationMillis = duration;
        return this;
    }

    public void show() {
        super.show();
    }

    /**
     * Passing null brings back the Slidetop default on the next show.
     */
    public DialogBuilder setEffect(Effectstype effect) {
        this.effectType = effect;

        return this;
    }

}

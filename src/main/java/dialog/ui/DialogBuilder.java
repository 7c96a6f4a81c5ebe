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

/**
 * Full-screen dialog reused per Context through getInstance. State set by the setters carries over
 * between shows, except that dismiss hides both buttons.
 */
public class DialogBuilder extends Dialog {

    private static DialogBuilder instance;
    private static Context cachedContext;
    private Effectstype effectType;
    private int durationMillis;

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

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        this.effectType = null;
        // -1 means the effect keeps its own duration; see startEffect.
        this.durationMillis = -1;
        this.dismissOnTouchOutside = true;
        initViews(context);
    }

    public static DialogBuilder getInstance(Context context) {
        // instance is tested first, so cachedContext is never dereferenced while still null. A
        // different Context discards the cached dialog and builds a new one.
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

        setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                DialogBuilder.this.parentPanel.setVisibility(View.VISIBLE);
                // Slidetop is stored on the first show, so later shows reuse it until setEffect
                // changes it.
                if (DialogBuilder.this.effectType == null) {
                    DialogBuilder.this.effectType = Effectstype.Slidetop;
                }
                DialogBuilder.this.startEffect(DialogBuilder.this.effectType);
            }
        });
        this.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // The window fills the screen (see onCreate), so this listener is what dismisses
                // on a tap on mainLayout, and only while the flag is set.
                if (DialogBuilder.this.dismissOnTouchOutside) {
                    DialogBuilder.this.dismiss();
                }
            }
        });
    }

    private void startEffect(Effectstype effectstype) {
        BaseEffects localBaseEffects = effectstype.getAnimator();
        // Only -1 is skipped. Any other value is used as its absolute value, so setDuration(-300)
        // runs for 300 ms.
        if (this.durationMillis != -1) {
            localBaseEffects.setDuration(Math.abs(this.durationMillis));
        }
        localBaseEffects.start(this.mainLayout);
    }

    private void setViewVisibleIfNotNull(View paramView, Object paramObject) {
        if (paramObject == null) {
            paramView.setVisibility(View.GONE);
        } else {
            paramView.setVisibility(View.VISIBLE);
        }
    }

    private final String defaultTextColor = "#FF000000";
    private final String dimBackgroundColor = "#11000000";
    private final String defaultButtonColor = "#FF000000";
    private final String defaultBackgroundColor = "#FFEEEEEE";

    public void dismiss() {
        super.dismiss();
        // The instance is reused, so the buttons stay hidden on the next use until setPositiveText
        // or setNegativeText shows them again.
        this.positiveButton.setVisibility(View.GONE);
        this.negativeButton.setVisibility(View.GONE);
    }

    public DialogBuilder setDismissOnTouchOutside(boolean paramBoolean) {
        this.dismissOnTouchOutside = paramBoolean;
        // The field drives the mainLayout click, and setCanceledOnTouchOutside covers the Dialog's
        // own check; both are set together.
        setCanceledOnTouchOutside(paramBoolean);

        return this;
    }

    public DialogBuilder setPositiveText(CharSequence paramCharSequence) {
        this.positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setText(paramCharSequence);

        return this;
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the window covers the whole screen in both directions.
        localLayoutParams.height = -1;
        localLayoutParams.width = -1;
        getWindow().setAttributes(localLayoutParams);
    }

    public DialogBuilder setNegativeText(CharSequence paramCharSequence) {
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(paramCharSequence);

        return this;
    }

    public DialogBuilder setMessageText(CharSequence paramCharSequence) {
        // null hides the message panel; any non-null text, even empty, shows it.
        setViewVisibleIfNotNull(this.contentLayout, paramCharSequence);
        this.messageView.setText(paramCharSequence);

        return this;
    }

    public DialogBuilder setTitleText(CharSequence paramCharSequence) {
        // String.equals matches only String arguments, so an empty non-String CharSequence still
        // shows the title. The literal text "null" hides it.
        if (("".equals(paramCharSequence)) || (paramCharSequence == null) || ("null".equals(paramCharSequence))) {
            this.topLayout.setVisibility(View.GONE);
        } else {
            // The argument is non-null here, so this always makes the title row visible.
            setViewVisibleIfNotNull(this.topLayout, paramCharSequence);
            this.titleView.setText(paramCharSequence);
        }

        return this;
    }

    public DialogBuilder setPositiveClickListener(View.OnClickListener paramOnClickListener) {
        this.positiveButton.setOnClickListener(paramOnClickListener);

        return this;
    }

    public DialogBuilder setNegativeClickListener(View.OnClickListener paramOnClickListener) {
        this.negativeButton.setOnClickListener(paramOnClickListener);

        return this;
    }

    public DialogBuilder setPositiveBackgroundRes(int paramInt) {
        this.positiveButton.setBackgroundResource(paramInt);

        return this;
    }

    public DialogBuilder setPositiveTextColor(String paramString) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a color name, and throws
        // IllegalArgumentException on anything else.
        this.positiveButton.setTextColor(Color.parseColor(paramString));

        return this;
    }

    public DialogBuilder setNegativeBackgroundRes(int paramInt) {
        this.negativeButton.setBackgroundResource(paramInt);

        return this;
    }

    public DialogBuilder setNegativeTextColor(String paramString) {
        this.negativeButton.setTextColor(Color.parseColor(paramString));

        return this;
    }

    public DialogBuilder setDuration(int paramInt) {
        this.durationMillis = paramInt;
        return this;
    }

    public void show() {
        super.show();
    }

    public DialogBuilder setEffect(Effectstype paramEffectstype) {
        this.effectType = paramEffectstype;

        return this;
    }

}

/*
 * Builds a full-screen modal dialog on a larger layout: a title with icon and divider, a main
 * message, a sub-message, a two-part price line, an after-sale notice, a custom view slot, two
 * buttons and a close icon. getInstance hands out one shared instance per Context. All views are
 * inflated and cached at construction, and chained setters change them in place. show fires the
 * show listener, which plays the stored entry effect on the main layout. dismiss hides both
 * buttons, so each caller must set them again.
 */
package dialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

public class ModalDialogBuilder extends Dialog implements DialogInterface {
    /**
     * Shared dialog and the Context it was last requested with; the dialog is rebuilt only for a
     * non-equal Context, so earlier settings otherwise carry over.
     */
    private static ModalDialogBuilder instance;
    private static Context cachedContext;
    private Effectstype effectType;
    /**
     * -1 keeps the effect's default duration; any other value is applied as its absolute value.
     */
    private int durationMillis;
    private boolean dismissOnTouchOutside;
    private boolean closeOnBackPressed;
    private View rootView;
    private RelativeLayout mainLayout;
    private LinearLayout parentPanel;
    private LinearLayout topLayout;
    private LinearLayout contentLayout;
    /**
     * Holds at most one view added through setCustomView.
     */
    private FrameLayout customContainer;
    private LinearLayout buttonLayout;
    private TextView titleView;
    private TextView messageView;
    private TextView subMessageView;
    private LinearLayout message2Layout;
    private TextView message2View;
    private TextView messagePriceView;
    private ImageView iconView;
    private View titleDividerView;
    private Button positiveButton;
    private Button negativeButton;

    private ImageView closeImageView;

    private LinearLayout afterSaleLayout;
    private TextView afterSaleTextView;
    private ImageView afterSaleIconView;

    private final String defaultTextColor = "#FF000000";
    private final String dimBackgroundColor = "#11000000";
    private final String defaultButtonColor = "#FF000000";
    private final String defaultBackgroundColor = "#FFEEEEEE";

    /**
     * Double-checked creation under the class lock: a new dialog is built when none exists or when
     * context is not equal to the cached one. cachedContext is updated afterwards, so the next
     * call compares against the Context used here.
     */
    public static ModalDialogBuilder getInstance(Context context) {
        if ((instance == null) || (!cachedContext.equals(context))) {
            synchronized (ModalDialogBuilder.class) {
                if ((instance == null) || (!cachedContext.equals(context))) {
                    instance = new ModalDialogBuilder(context, StyleRes.dialog_untran);
                }
            }
        }
        cachedContext = context;
        return instance;
    }

    /**
     * The flags are set before initViews because initViews reads dismissOnTouchOutside when it
     * wires the close icon.
     */
    public ModalDialogBuilder(Context context, int theme) {
        super(context, theme);
        this.effectType = null;
        this.durationMillis = -1;
        this.dismissOnTouchOutside = true;
        this.closeOnBackPressed = false;
        initViews(context);
    }

    /**
     * Parses the color string, builds a filter from it with ColorFilterUtils and applies it to the
     * panel's background drawable; the tint stays for later uses of the shared instance.
     */
    public ModalDialogBuilder setBackgroundFilterColor(String color) {
        this.parentPanel.getBackground().setColorFilter(ColorFilterUtils.createColorFilter(Color.parseColor(color)));

        return this;
    }

    public ModalDialogBuilder setTitleDividerColor(String color) {
        this.titleDividerView.setBackgroundColor(Color.parseColor(color));

        return this;
    }

    public ModalDialogBuilder setDuration(int duration) {
        this.durationMillis = duration;

        return this;
    }

    public ModalDialogBuilder setEffect(Effectstype effect) {
        this.effectType = effect;

        return this;
    }

    public ModalDialogBuilder setPositiveText(CharSequence text) {
        this.positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setText(text);

        return this;
    }

    public ModalDialogBuilder setNegativeText(CharSequence text) {
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(text);

        return this;
    }

    /**
     * Null hides the content panel and clears the message; any other string is parsed into styled
     * text with Html.fromHtml.
     */
    public ModalDialogBuilder setMessageHtml(String html) {
        setViewVisibleIfNotNull(this.contentLayout, html);
        this.messageView.setText(html == null ? null : Html.fromHtml(html));

        return this;
    }

    public ModalDialogBuilder setMessageText(CharSequence text) {
        setViewVisibleIfNotNull(this.contentLayout, text);
        this.messageView.setText(text);

        return this;
    }

    /**
     * The content panel's visibility follows whether text is null, but the sub-message view itself
     * is always made visible.
     */
    public ModalDialogBuilder setSubMessageText(CharSequence text) {
        setViewVisibleIfNotNull(this.contentLayout, text);
        this.subMessageView.setText(text);
        this.subMessageView.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Only leftPrice decides the content panel's visibility; rightPrice goes to the price view as
     * given, and the whole price line is shown.
     */
    public ModalDialogBuilder setMessage2Text(CharSequence leftPrice, String rightPrice) {
        setViewVisibleIfNotNull(this.contentLayout, leftPrice);
        this.message2View.setText(leftPrice);
        this.messagePriceView.setText(rightPrice);
        this.message2Layout.setVisibility(View.VISIBLE);

        return this;
    }

    public ModalDialogBuilder setMessageTextColor(int color) {
        this.messageView.setTextColor(color);

        return this;
    }

    /**
     * Takes a color string such as "#FF000000"; Color.parseColor throws IllegalArgumentException
     * for one it cannot read.
     */
    public ModalDialogBuilder setMessageTextColor(String color) {
        this.messageView.setTextColor(Color.parseColor(color));

        return this;
    }

    public ModalDialogBuilder setTitleText(CharSequence title) {
        // Null, the empty String and the text "null" hide the title panel; String.equals never
        // matches a non-String CharSequence, even one with the same content.
        if (("".equals(title)) || (title == null) || ("null".equals(title))) {
            this.topLayout.setVisibility(View.GONE);
            // With no title, the panel gets a top padding from the dp_22 dimension converted to
            // pixels, and its other three paddings become 0.
            this.parentPanel.setPadding(0, getContext().getResources().getDimensionPixelOffset(DimenRes.dp_22), 0, 0);
        } else {
            // title is non-null here, so the panel is always made visible.
            setViewVisibleIfNotNull(this.topLayout, title);
            this.titleView.setText(title);
        }
        return this;
    }

    public ModalDialogBuilder setTitleTextColor(String color) {
        this.titleView.setTextColor(Color.parseColor(color));

        return this;
    }

    /**
     * Both buttons are hidden after closing, so a reused instance shows a button only after its
     * text setter runs again.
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
    public ModalDialogBuilder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        setCanceledOnTouchOutside(dismissOnTouchOutside);

        return this;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike, so both hide the after-sale
     * notice.
     */
    public ModalDialogBuilder setAfterSaleRemindText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            this.afterSaleLayout.setVisibility(View.VISIBLE);
            this.afterSaleTextView.setText(text);
        } else {
            this.afterSaleLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public ModalDialogBuilder setPositiveMargins(int left, int top, int right, int bottom) {
        // The cast requires the button's parent to be a LinearLayout; margins are in pixels, and
        // setLayoutParams applies them.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.positiveButton.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.positiveButton.setLayoutParams(params);

        return this;
    }

    public ModalDialogBuilder setPositiveWidth(int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.positiveButton.getLayoutParams();
        params.width = width;
        this.positiveButton.setLayoutParams(params);

        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // MATCH_PARENT makes the window fill the screen in both directions.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    /**
     * Writes the same width and height into both buttons' current layout params objects; values
     * are pixels or a LayoutParams constant such as MATCH_PARENT.
     */
    public ModalDialogBuilder setButtonSize(int width, int height) {
        LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) this.positiveButton.getLayoutParams();
        LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) this.negativeButton.getLayoutParams();
        positiveParams.width = width;
        positiveParams.height = height;
        negativeParams.width = width;
        negativeParams.height = height;

        return this;
    }

    public ModalDialogBuilder setCustomView(View view, Context context) {
        // Earlier children are removed first, so the container holds only the view passed here.
        if (this.customContainer.getChildCount() > 0) {
            this.customContainer.removeAllViews();
        }
        this.customContainer.addView(view);
        return this;
    }

    public ModalDialogBuilder setTopMargin(int topMargin) {
        // Only the top margin changes; the other three margins keep their values.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.topLayout.getLayoutParams();
        params.topMargin = topMargin;
        this.topLayout.setLayoutParams(params);

        return this;
    }

    public ModalDialogBuilder setMessageMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.messageView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.messageView.setLayoutParams(params);

        return this;
    }

    public ModalDialogBuilder setMessageTextSize(float size) {
        this.messageView.setTextSize(size);

        return this;
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public ModalDialogBuilder setMessageVisibility(int visibility) {
        this.messageView.setVisibility(visibility);

        return this;
    }

    public ModalDialogBuilder setContentVisibility(int visibility) {
        this.contentLayout.setVisibility(visibility);

        return this;
    }

    public ModalDialogBuilder setIconDrawable(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);

        return this;
    }

    public ModalDialogBuilder setAfterSaleIconResource(int resId) {
        this.afterSaleIconView.setImageResource(resId);
        return this;
    }

    /**
     * false stops cancellation by the back key and by the Dialog's own outside touch, but the main
     * layout's click handler still dismisses while dismissOnTouchOutside is true.
     */
    public ModalDialogBuilder setCancelableEnabled(boolean cancelable) {
        setCancelable(cancelable);

        return this;
    }

    public ModalDialogBuilder setPositiveClickListener(View.OnClickListener listener) {
        this.positiveButton.setOnClickListener(listener);
        return this;
    }

    public ModalDialogBuilder setNegativeClickListener(View.OnClickListener listener) {
        this.negativeButton.setOnClickListener(listener);

        return this;
    }

    public ModalDialogBuilder setCloseIconVisibility(int visibility) {
        this.closeImageView.setVisibility(visibility);
        return this;
    }

    public void show() {
        super.show();
    }

    public ModalDialogBuilder setTitleVisibility(int visibility) {
        this.topLayout.setVisibility(visibility);
        return this;
    }

    /**
     * Replaces all four paddings of the panel, including the top padding that setTitleText adds
     * when there is no title.
     */
    public ModalDialogBuilder setContentPadding(int left, int top, int right, int bottom) {
        this.parentPanel.setPadding(left, top, right, bottom);
        return this;
    }

    public ModalDialogBuilder setSubMessageGravity(int gravity) {
        this.subMessageView.setGravity(gravity);
        return this;
    }

    public ModalDialogBuilder setSubMessageVisibility(int visibility) {
        this.subMessageView.setVisibility(visibility);
        return this;
    }


    public ModalDialogBuilder setMessage2Visibility(int visibility) {
        this.message2Layout.setVisibility(visibility);
        return this;
    }

    public ModalDialogBuilder setMessageGravity(int gravity) {
        this.messageView.setGravity(gravity);
        return this;
    }

    public ModalDialogBuilder setTitleDividerVisibility(int visibility) {
        this.titleDividerView.setVisibility(visibility);
        return this;
    }

    public ModalDialogBuilder setTitleMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.topLayout.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        this.topLayout.setLayoutParams(params);
        return this;
    }

    public ModalDialogBuilder setTitleHeight(int height) {
        // Writes the height in pixels into the panel's current layout params object.
        this.topLayout.getLayoutParams().height = height;
        return this;
    }

    public ModalDialogBuilder setTitleDividerHeight(int height) {
        this.titleDividerView.getLayoutParams().height = height;
        return this;
    }

    public ModalDialogBuilder setMessagePadding(int left, int top, int right, int bottom) {
        this.messageView.setPadding(left, top, right, bottom);
        return this;
    }

    public ModalDialogBuilder setPositiveTextColor(int color) {
        this.positiveButton.setTextColor(color);
        return this;
    }

    public ModalDialogBuilder setNegativeVisibility(int visibility) {
        this.negativeButton.setVisibility(visibility);
        return this;
    }

    /** The gap between the two buttons, as the start margin of the negative one. */
    public ModalDialogBuilder setButtonSpacing(int spacing) {
        // The cast requires the negative button's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.negativeButton.getLayoutParams();
        params.leftMargin = spacing;
        this.negativeButton.setLayoutParams(params);
        return this;
    }

    /**
     * The effect supplies its own animator and runs on mainLayout; example: setDuration(-250)
     * gives 250 here, while -1 leaves the effect's default.
     */
    private void startEffect(Effectstype effectstype) {
        BaseEffects effects = effectstype.getAnimator();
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

    /**
     * Looks up each view once and caches the reference for the setters; a view whose type differs
     * from its cast throws ClassCastException here.
     */
    private void initViews(Context context) {
        this.rootView = View.inflate(context, LayoutRes.dialog_layout, null);
        this.parentPanel = ((LinearLayout) this.rootView.findViewById(IdRes.parentPanel));
        this.mainLayout = ((RelativeLayout) this.rootView.findViewById(IdRes.main));
        this.topLayout = ((LinearLayout) this.rootView.findViewById(IdRes.topPanel));
        this.contentLayout = ((LinearLayout) this.rootView.findViewById(IdRes.contentPanel));
        this.customContainer = ((FrameLayout) this.rootView.findViewById(IdRes.customPanel));
        this.buttonLayout = ((LinearLayout) this.rootView.findViewById(IdRes.buttonPanel));
        this.titleView = ((TextView) this.rootView.findViewById(IdRes.alertTitle));
        this.messageView = ((TextView) this.rootView.findViewById(IdRes.message));
        this.subMessageView = ((TextView) this.rootView.findViewById(IdRes.message1));
        this.message2Layout = ((LinearLayout) this.rootView.findViewById(IdRes.lly_message2));
        this.messagePriceView = ((TextView) this.rootView.findViewById(IdRes.message_price));
        this.message2View = ((TextView) this.rootView.findViewById(IdRes.message2));
        this.iconView = ((ImageView) this.rootView.findViewById(IdRes.icon));
        this.titleDividerView = this.rootView.findViewById(IdRes.titleDivider);
        this.positiveButton = ((Button) this.rootView.findViewById(IdRes.button1));
        this.negativeButton = ((Button) this.rootView.findViewById(IdRes.button2));
        this.closeImageView = ((ImageView) this.rootView.findViewById(IdRes.image_close));
        this.afterSaleLayout = ((LinearLayout) this.rootView.findViewById(IdRes.lltAfterSaleRemind));
        this.afterSaleTextView = ((TextView) this.rootView.findViewById(IdRes.tvAfterSaleRemindText));
        this.afterSaleIconView = ((ImageView) this.rootView.findViewById(IdRes.imgAfterSaleLeftIcon));

        setContentView(this.rootView);

        // Runs on every show: makes the panel visible, stores Slidetop when no effect was chosen,
        // then starts the animation.
        setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                ModalDialogBuilder.this.parentPanel.setVisibility(View.VISIBLE);
                if (ModalDialogBuilder.this.effectType == null) {
                    ModalDialogBuilder.this.effectType = Effectstype.Slidetop;
                }
                ModalDialogBuilder.this.startEffect(ModalDialogBuilder.this.effectType);
            }
        });

        // This runs from the constructor right after the flag is set to true, so the branch is
        // taken and the close icon dismisses the dialog whatever setDismissOnTouchOutside sets
        // later.
        if(dismissOnTouchOutside){
            this.closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModalDialogBuilder.this.dismiss();
                }
            });
        }

        // A tap on the main layout closes the dialog only while dismissOnTouchOutside is true; the
        // flag is read at tap time.
        this.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ModalDialogBuilder.this.dismissOnTouchOutside) {
                    ModalDialogBuilder.this.dismiss();
                }
            }
        });
    }
}

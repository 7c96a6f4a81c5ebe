/*
 * A compound button that inflates a layout holding a bubble label and a button label and fills
 * them from XML attributes in the constructor. Clicks on the inner button are forwarded to an
 * optional listener, and the selected state is read from and written to that inner button.
 * setBubbleText hides the bubble on blank text; otherwise it shows the bubble and, after the next
 * layout pass, widens the button when the bubble text is wider.
 */
package com.zenlator.changlong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.res.CustomViewStyleables;
import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 带气泡框的按钮
 *
 */

public class BubbleButtonView extends RelativeLayout {


    private TextView bubbleView;

    private TextView typeButton;

    private String bubbleText;

    private String btnText;

    private boolean showBubble;

    private float bubbleTextSize;

    private float btnTextSize;


    private OnBubbleClickListener clickListener;



    public BubbleButtonView(Context context) {
        this(context, null);
    }



    public BubbleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomViewStyleables.BubbleButtonView);
        bubbleText = typedArray.getString(CustomViewStyleables.BubbleButtonView_bubble_text);
        btnText = typedArray.getString(CustomViewStyleables.BubbleButtonView_button_text);
        // The bubble is shown unless the attribute sets it false.
        showBubble = typedArray.getBoolean(CustomViewStyleables.BubbleButtonView_show_bubble, true);
        // Defaults of 10 and 14 are in sp and are converted to pixels, like the values from
        // getDimension, before being passed to setTextSize as pixels.
        bubbleTextSize = typedArray.getDimension(CustomViewStyleables.BubbleButtonView_bubble_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics()));
        btnTextSize = typedArray.getDimension(CustomViewStyleables.BubbleButtonView_button_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        // The inflated root is added as this view's only child, so the findViewById calls in
        // initViews search inside it.
        View root = inflate(context, ResourceLayouts.view_bubble_layout, null);
        addView(root);
        // This must run after the attributes are read, because it applies the stored texts, sizes
        // and bubble visibility.
        initViews();
    }

    private void initViews(){
        bubbleView = findViewById(ViewIds.tvBubble);
        typeButton = findViewById(ViewIds.tvTypeBtn);
        bubbleView.setText(bubbleText);
        typeButton.setText(btnText);
        bubbleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bubbleTextSize);
        typeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        setShowBubble(showBubble);
        typeButton.setOnClickListener(this::onTypeButtonClick);
    }

    /**
     * Clicks are dropped until a listener is set.
     */
    private void onTypeButtonClick(View view){
        if (clickListener != null){
            clickListener.onClick(view);
        }
    }

    /**
     * Reports the inner button's state rather than this container's; the result is false before
     * initViews has run.
     */
    @Override
    public boolean isSelected(){
        if (typeButton != null){
            return typeButton.isSelected();
        }else {
            return false;
        }
    }

    /**
     * Blank text is ignored, and the previous button text stays.
     */
    public void setBtnText(String str){
        if (StringUtils.isBlank(str)){
            return;
        }
        this.btnText = str;
        if (typeButton != null){
            typeButton.setText(str);
        }
    }

    /**
     * Blank text hides the bubble and keeps the previous bubbleText, so getBubbleStr still returns
     * the old value.
     */
    public void setBubbleText(String str){
        if (StringUtils.isBlank(str)){
            setShowBubble(false);
            return;
        }else {
            setShowBubble(true);
        }
        this.bubbleText = str;
        if (bubbleView != null){
            bubbleView.setText(str);
        }
        //气泡比按钮宽时把按钮加宽到气泡的宽度
        bubbleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Worked case: 80px of text, 8px padding on each side and 10dp at a density of 3
                // (30px) give 126px. A 100px button is widened to 126px.
                double typeButtonWidth = typeButton.getWidth();
                int bubbleMaginRight = ScreenUtil.dpToPx(ChimelongApp.appContext,10);
                double bubbleViewWidth = bubbleView.getPaint().
                        measureText(bubbleView.getText().toString())+bubbleView.getPaddingLeft() +bubbleView.getPaddingRight()+bubbleMaginRight;
                // The cast truncates the fraction, so the button may end up just under the
                // computed double width.
                int resWidth = (int) bubbleViewWidth;
                if ( bubbleViewWidth > typeButtonWidth) {
                    typeButton.setWidth(resWidth);
                }
                // The listener removes itself after its first run, so each setBubbleText call
                // measures once.
                bubbleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Only the inner button's selected state changes; super is not called, so the container's own
     * state stays as it was.
     */
    @Override
    public void setSelected(boolean select){
        if (typeButton != null){
            typeButton.setSelected(select);
        }

    }

    /**
     * Read by setShowBubble when hiding the bubble; set through setIsGone.
     */
    private boolean goneWhenHidden = true;


    public void setShowBubble(boolean isShow){
        if (isShow){
            if (bubbleView != null){
                bubbleView.setVisibility(VISIBLE);
            }
        }else {
            if (goneWhenHidden){
                if (bubbleView != null){
                    bubbleView.setVisibility(GONE);
                }
            }else {
                if (bubbleView != null){
                    bubbleView.setVisibility(GONE);
                }
            }
        }
    }
    /**
     * Returns the last accepted button text, which is null if the attribute was absent and no text
     * was set.
     */
    public String getBtnStr(){
        return btnText;
    }
    public String getBubbleStr(){
        return bubbleText;
    }

    public void setIsGone(boolean isGone) {
        this.goneWhenHidden = isGone;
    }

    public void setOnBubbleBtnClickListener(OnBubbleClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface OnBubbleClickListener{
        void onClick(View view);
    }
}

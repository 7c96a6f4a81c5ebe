/*
 * Shows a draggable cart button: an icon with a small count badge, inside an inner RelativeLayout
 * that starts at the right edge, vertically centred. The constructor first reads icon, count,
 * badge visibility and badge color from XML attributes. Then init caches screen metrics, and
 * createContentView builds the children and applies those values, so iconView and tvNum exist
 * before any setter uses them. Touches on the inner layout go to onTouch, which moves it with the
 * finger within vertical limits and snaps it back to the right edge on release. A release with
 * little movement is left to the click listener, which forwards to OnCartClickListener.
 */
package com.zenlator.changlong.entity.circus.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.utils.ScreenUtil;

import app.res.CustomViewStyleables;
import app.res.Dimens;
import app.res.DrawableIds;

/**
 * <pre>
 *     desc   : 自定义 view，可自由拖动，设置拖动范围
 * </pre>
 */
public class CartViewLayout extends RelativeLayout implements View.OnTouchListener {

    // 控件本身需要用到的参数
    private int parentWidth;
    /**
     * Inner layout's measured size. It is cached on the first ACTION_DOWN while still 0 and used
     * to clamp and snap the layout.
     */
    private int parentHeight;

    // 触摸到控件时的坐标
    private int startX;
    /**
     * Touch point relative to the inner layout at ACTION_DOWN. Each move is measured against it,
     * so the point first grabbed stays under the finger.
     */
    private int startY;

    // 按下时屏幕上的触摸点坐标
    private float downX;
    /**
     * downX/downY hold the raw screen position at ACTION_DOWN, and rawX/rawY the latest one.
     * ACTION_UP compares them to tell a drag from a tap.
     */
    private float downY;

    // 屏幕上的触摸点坐标
    private float rawX;
    private float rawY;

    // 屏幕相关参数，全局只用初始化一次即可
    private int screenWidth;
    private int screenHeight;
    private int screenWidthHalf;
    private int statusHeight;
    /**
     * Filled once in init from ScreenUtil and used as the drag bounds in onTouch.
     */
    private int virtualHeight;

    private boolean isMeasure = false;
    private RelativeLayout parentLayout;
    private ImageView iconView;
    private TextView tvNum;


    public CartViewLayout(Context context) {
        this(context, null);
    }

    private void createContentView() {

        // Each child is created only while null, so a repeat call reuses the existing views and
        // just reapplies icon, count and color.
        if (parentLayout == null) {
            parentLayout = new RelativeLayout(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            parentLayout.setLayoutParams(params);
            addView(parentLayout);
        }
        if (iconView == null) {
            iconView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconView.setLayoutParams(params);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Icon and badge get no placement rules, so both sit at the inner layout's top-left.
            // The badge is added last, draws over the icon, and is offset by its 4 dp start
            // margin.
            parentLayout.addView(iconView);
        }

        if (tvNum == null) {
            tvNum = new TextView(getContext());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(getContext().getResources().getDimensionPixelOffset(Dimens.dp_4));
            tvNum.setBackgroundResource(DrawableIds.shape_cart_num_bg);
            tvNum.setLines(1);
            tvNum.setGravity(Gravity.CENTER);
            // setTextSize(float) takes sp, so this is 12 sp. The 16 dp minimum width and height
            // keep a one-digit badge at least a 16 dp square.
            tvNum.setTextSize(12);
            tvNum.setMinWidth(ScreenUtil.dpToPx(getContext(), 16));
            tvNum.setMinHeight(ScreenUtil.dpToPx(getContext(), 16));
            tvNum.setPadding(ScreenUtil.dpToPx(getContext(), 2), 0,
                    ScreenUtil.dpToPx(getContext(), 2), 0);
            tvNum.setLayoutParams(params);

            parentLayout.addView(tvNum);
        }

        // Applies the values read from XML in the constructor. setCartNumber also applies the
        // showNumber flag.
        setIconRes(mIconRes);
        setCartNumber(mCartNumber);
        setNumTextColor(mNumberColor);

        // Both listeners sit on the inner layout, not on this view. The click is forwarded only
        // when onTouch returns false on release.
        parentLayout.setOnTouchListener(this);
        parentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

    }


    private void init() {

        // 获取屏幕高宽
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        screenWidthHalf = screenWidth / 2;
        screenHeight = ScreenUtil.getScreenHeight(getContext());
        statusHeight = ScreenUtil.getStatusBarHeight(getContext());
        virtualHeight = ScreenUtil.getVirtualBarHeight(getContext());
        // Runs after the constructor has read the attributes, because createContentView applies
        // them.
        createContentView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // event.getX/getY are relative to the inner layout, the view this listener is
                // attached to.
                startX = (int) event.getX();
                startY = (int) event.getY();
                downX = rawX;
                downY = rawY;

                // Caches this view's own top within its parent on the first touch, while it is
                // still 0. It shrinks the lower drag limit below.
                if (mTop == 0) {
                    mTop = getTop();
                }

                if (parentHeight == 0) {
                    parentHeight = parentLayout.getMeasuredHeight();
                }

                if (parentWidth == 0) {
                    parentWidth = parentLayout.getMeasuredWidth();
                }

                break;

            case MotionEvent.ACTION_MOVE:

                // The inner layout moves on every event, so local coordinates stay near the grab
                // point. endX - startX is therefore the step since the last layout, not since
                // ACTION_DOWN.
                int endX = (int) event.getX();
                int endY = (int) event.getY();

                int moveX = endX - startX;
                int moveY = endY - startY;

                // All four edges shift by the same step, so the size is kept. Nothing clamps left
                // or right horizontally during the move.
                int left = parentLayout.getLeft() + moveX;
                int top = parentLayout.getTop() + moveY;
                int right = parentLayout.getRight() + moveX;
                int bottom = parentLayout.getBottom() + moveY;

                // Three vertical clamps run in order, so the last one wins. Example with
                // screenHeight 2000, parentHeight 100, virtualHeight 0, mTop 200 and statusHeight
                // 60: a top of 1950 is first cut to 1900; then its bottom of 2000 exceeds 1800,
                // giving bottom 1800 and top 1700. A top of 20 becomes 60, with bottom 160.
                if (top > screenHeight - parentHeight - virtualHeight) {
                    top = screenHeight - parentHeight - virtualHeight;
                    bottom = top + parentHeight;
                }

                if (bottom > screenHeight - virtualHeight - mTop) {
                    bottom = screenHeight - virtualHeight - mTop;
                    top = bottom - parentHeight;
                }

                if (top < statusHeight) {
                    top = statusHeight;
                    bottom = statusHeight + parentHeight;
                }
                // 设置不能出界
                parentLayout.layout(left, top, right, bottom);

                break;

            // On release the layout's right edge is put at screenWidth, so left = screenWidth -
            // parentWidth. The current top and bottom are kept.
            case MotionEvent.ACTION_UP:

                // 松手后贴靠屏幕右侧
                parentLayout.layout(screenWidth - parentWidth, parentLayout.getTop(), screenWidth, parentLayout.getBottom());

                //如果有移动，则拦截事件传递，不让其触发点击事件
                if (Math.abs(downX - rawX) > 3 || Math.abs(downY - rawY) > 3) {
                    // A raw move of more than 3 px on either axis since ACTION_DOWN consumes the
                    // release, so neither the click handling nor OnCartClickListener fires. A move
                    // of 3 px or less falls through as a click.
                    return true;
                } else {
                    return false;
                }
        }

        // DOWN and MOVE return false so the inner layout's own touch handling, which produces the
        // click, still runs.
        return false;
    }


    private int mIconRes;
    private boolean mShowNumber;
    private int mCartNumber;
    private int mNumberColor;

    public CartViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Defaults when an attribute is absent: icon 0, count 0, number shown, and the fixed badge
        // text color parsed here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomViewStyleables.CartViewLayout);
        mIconRes = typedArray.getResourceId(CustomViewStyleables.CartViewLayout_iconRes, 0);
        mCartNumber = typedArray.getInteger(CustomViewStyleables.CartViewLayout_cartNumber, 0);
        mShowNumber = typedArray.getBoolean(CustomViewStyleables.CartViewLayout_showNumber, true);
        mNumberColor = typedArray.getColor(CustomViewStyleables.CartViewLayout_numberColor, Color.parseColor("#E83F07"));

        init();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false for every action, so touches are never intercepted and always reach the
        // inner layout and its listeners.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_UP:
                return false;
            case MotionEvent.ACTION_CANCEL:
                return false;
        }

        return false;
    }


    /**
     * Counts above 99 show as 99+ (150 gives 99+). The badge is hidden when showNumber is false or
     * the count is 0. Other values, including negatives, are shown as they are.
     */
    public void setCartNumber(int cartNumber) {
        this.mCartNumber = cartNumber;
        tvNum.setText(cartNumber > 99 ? "99+" : mCartNumber + "");
        tvNum.setVisibility(!mShowNumber || this.mCartNumber == 0 ? View.GONE : View.VISIBLE);
    }

    public int getCartNumber() {
        return mCartNumber;
    }

    public void setIconRes(int mIconRes) {
        this.mIconRes = mIconRes;
        iconView.setImageResource(mIconRes);
    }

    /**
     * Replaces the badge background set in createContentView.
     */
    public void setNumBg(int numBg) {
        tvNum.setBackgroundResource(numBg);
    }

    public void setNumTextColor(int numTextColor) {
        tvNum.setTextColor(numTextColor);
    }


    public interface OnCartClickListener {

        void onClick(View view);
    }

    private int mTop;

    private OnCartClickListener mListener;

    /**
     * While no listener is set, clicks reach the inner layout but are not forwarded.
     */
    public void setOnCartClickListener(OnCartClickListener listener) {
        mListener = listener;
    }
}

/*
 * A RelativeLayout that measures as a square sized by the smaller of its normally measured width
 * and height.
 */
package com.zenlator.changlong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 添加图片按钮布局(正方形布局)
 */

public class AddPicLayout extends RelativeLayout {

    public AddPicLayout(Context context) {
        super(context);
    }

    public AddPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured in this super pass at the original size and are not measured again
        // for the square; for example, 400 by 250 pixels becomes 250 by 250.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int m = Math.min(getMeasuredWidth(), getMeasuredHeight()) ;

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(m, MeasureSpec.EXACTLY) , MeasureSpec.makeMeasureSpec(m, MeasureSpec.EXACTLY)) ;
    }
}

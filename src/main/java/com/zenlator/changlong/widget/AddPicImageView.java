/*
 * An image view that always measures as a square whose side is the smaller of its normally
 * measured width and height.
 */
package com.zenlator.changlong.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 正方形布局
 */
public class AddPicImageView extends AppCompatImageView {
    public AddPicImageView(@NonNull Context context) {
        super(context);
    }

    public AddPicImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPicImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The view is measured normally first, then the smaller side is taken; for example, 300 by
        // 200 pixels becomes 200 by 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int m = Math.min(getMeasuredWidth(), getMeasuredHeight()) ;

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(m, MeasureSpec.EXACTLY) , MeasureSpec.makeMeasureSpec(m, MeasureSpec.EXACTLY)) ;
    }
}

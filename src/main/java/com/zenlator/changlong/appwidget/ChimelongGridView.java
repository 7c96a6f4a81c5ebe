package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ChimelongGridView extends GridView {

	public ChimelongGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Measures with the largest possible height so all rows are shown and the grid does not scroll itself.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by 2 because a MeasureSpec packs its mode into the top two
		// bits of the int.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public ChimelongGridView(Context context) {
		super(context);
	}
}

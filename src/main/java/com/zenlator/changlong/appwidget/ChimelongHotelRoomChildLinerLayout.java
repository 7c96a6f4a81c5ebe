/*
 * Builds the child rows of one hotel group in a vertical container. The constructors inflate a
 * layout and find its root container; an adapter must then be set. addChildViews asks that adapter
 * for each child's row view and appends the rows, showing the first two and hiding the rest.
 */
package com.zenlator.changlong.appwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlator.changlong.entity.BaseGroupEntity;

import app.adapter.BaseRowAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ChimelongHotelRoomChildLinerLayout extends LinearLayout {
	private BaseRowAdapter adapter;
	private ChimelongLinearLayout rootLayout;
	/**
	 * Cleared once a row's more_layout has been shown; every row added after that is hidden.
	 */
	private boolean moreLayoutPending = true;
	private Context context;

	@SuppressLint("NewApi")
	public ChimelongHotelRoomChildLinerLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(
				ResourceLayouts.chimelong_hotelroom_childlinerlayout, this);
		rootLayout = (ChimelongLinearLayout)this.findViewById(
				ViewIds.root);
	}

	/**
	 * Example with four non-null child rows: row 0 is shown, row 1 is shown with its more_layout
	 * visible, and rows 2 and 3 are set to GONE. The adapter must be set first, and earlier rows
	 * are not removed, so calling this twice appends the rows again.
	 */
	public void addChildViews(int groupPosition) {
		BaseGroupEntity group = (BaseGroupEntity) adapter.items.get(groupPosition);
		List<BaseGroupEntity> childEntitys = group.getChildEntitys();
		if (null == childEntitys) {
			return;
		}
		moreLayoutPending = true;
		for (int i = 0; i < childEntitys.size(); i++) {
			View v = adapter.createView(groupPosition, i);
			// A null row is skipped, so a null row 1 passes the more_layout step to the next
			// non-null row.
			if (null != v) {
				if (!moreLayoutPending) {
					v.setVisibility(View.GONE);
				}
				if (i > 0 && moreLayoutPending) {
					View moreLayout = v.findViewById(ViewIds.more_layout);
					moreLayout.setVisibility(View.VISIBLE);
					moreLayoutPending = false;
				}
				rootLayout.addView(v);
			}
		}
	}

	public ChimelongHotelRoomChildLinerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ChimelongHotelRoomChildLinerLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public BaseRowAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseRowAdapter adapter) {
		this.adapter = adapter;
	}

}

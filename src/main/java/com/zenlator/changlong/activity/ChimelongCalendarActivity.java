/*
 * Date picker screen: builds a CalendarPicker from the launching intent's extras, adds its view
 * into a scroll view shortly after creation, scrolls to the selected day's row once laid out, and
 * returns the tapped day. onCreate constructs the picker, handler message 12 builds its view, and
 * message 11 or a one-shot layout listener scrolls. These steps share scrollOffset, calendarView
 * and scrollView. A tapped day closes the screen with RESULT_OK and its time in the "time" extra.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.CalendarPicker;
import com.zenlator.changlong.utils.LogUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class ChimelongCalendarActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The intent must carry extras, since getExtras() is dereferenced; optionals and state are
		// read before super.onCreate.
		optionalDates = (List) getIntent().getExtras().getSerializable("optionals");
		state=getIntent().getIntExtra("state", 0);
		super.onCreate(savedInstanceState);
		long time = getIntent().getLongExtra("start", 0);
		// The start is moved back one day, 86 400 000 ms, before it is passed to CalendarPicker.
		time = time - 24 * 60 * 60 * 1000;
		LogUtils.log("ChimelongCalendarActivity", time + "");
		long select = getIntent().getLongExtra("select", 0);
		// Defaults are a range of 28 and 0 for select and end when those extras are missing.
		int range = getIntent().getIntExtra("range", 28);
		long dateTag = getIntent().getLongExtra("end", 0);
		scrollView = (ScrollView) findViewById(ViewIds.my_scroll);
		loadingText = (TextView) findViewById(ViewIds.loding_info);
		calendarView = new CalendarPicker(this, time, select, range, state, dateTag, optionalDates);
		calendarView.setClickListener(dayClickListener);
		// Building the calendar is deferred 100 ms by posting message 12 instead of doing it
		// inline.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 12;
				handler.sendMessage(message);
			}
		}, 100);
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_calendar;
	}

	@Override
	public void initViews() {
	}

	@Override
	public String getTitleText() {
		return "选择日期";
	}

	@Override
	public void bindListeners() {
	}

	private OnClickListener dayClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only views tagged with a Long time count as days; that tag, in milliseconds, is
			// returned as the "time" extra.
			if (v.getTag() != null) {
				calendarView.selectDay(v);
				long time = (Long) v.getTag();
				Intent intent = new Intent();
				intent.putExtra("time", time);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	};

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		try {
			// Runs on every focus change; the caught NullPointerException leaves scrollOffset at
			// its old value, 0 at first, when the selected top cannot be read yet.
			scrollOffset = calendarView.getSelectedTop();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// Message 11 scrolls to scrollOffset and reveals the scroll view 100 ms later.
		handler.sendEmptyMessageDelayed(11, 100);
	}

	ScrollView scrollView;
	com.zenlator.changlong.appwidget.CalendarPicker calendarView;
	private List optionalDates;
	private int state;
	private int scrollOffset = 0;
	private TextView loadingText;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 11 :
					scrollView.scrollTo(0, scrollOffset);
					scrollView.setVisibility(View.VISIBLE);
					break;
				case 12 :
					loadingText.setVisibility(View.VISIBLE);
					LinearLayout layout = calendarView.createView();
					scrollView.addView(layout);
					loadingText.setVisibility(View.GONE);
					// With no selected row the layout listener is skipped, and the scroll view is
					// revealed by message 11 instead.
					final View row = calendarView.getSelectedRow();
					if (row == null) {
						break;
					}
					final ViewTreeObserver observer = row.getViewTreeObserver();
					OnGlobalLayoutListener listener = new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// The row's top is read only after layout, when it has a real
							// position, and the listener removes itself so this scroll happens
							// once.
							scrollOffset = calendarView.getSelectedTop();
							scrollView.scrollTo(0, scrollOffset);
							scrollView.setVisibility(View.VISIBLE);
							observer.removeOnGlobalLayoutListener(this);
						}
					};
					observer.addOnGlobalLayoutListener(listener);
					break;
			}

			super.handleMessage(msg);
		};
	};
}

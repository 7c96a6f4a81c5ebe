/*
 * Shows a message list fetched from the server and sends a tapped message either to a description
 * page or to a map-point detail page. onCreate wraps an empty list in the adapter and then starts
 * the request. The callback shows a loading dialog on start; on code "0" it swaps the parsed list
 * into the adapter and toggles the empty view. Read messages are tracked in the "msg" preference
 * as a run of "*id," entries, and a newly read row's title turns gray. When opened with a
 * "message_id" extra and no task is based on the home activity, back goes to the welcome screen
 * instead.
 */
package com.zenlator.changlong.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.entity.ChimelongMessageEntity;
import com.zenlator.changlong.entity.ChimelongMessageWrapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongMapMessageListActivity extends BaseTitleColorActivity
		implements AdapterView.OnItemClickListener {

//	主界面空界面
	private LinearLayout loadingLayout;

	private ListView listView;

	private MessageAdapter adapter;

	/**
	 * Starts empty so the adapter has a list before the request returns; a successful response
	 * replaces it.
	 */
	private List messages = new ArrayList();

	//	点击通知，专门用于区分是app 内部页面跳转，还是通知页面
	private String messageId;

	@Override
	public void initViews() {
		listView = (ListView) findViewById(ViewIds.list_view_msg);
		loadingLayout = (LinearLayout) findViewById(ViewIds.loading_empty_layout);

	}
	private void setTitleGray(View view) {
		TextView titleTV = (TextView) view.findViewById(ViewIds.title);
		titleTV.setTextColor(getResources().getColor(ColorRes.gray_color));
	}

	/**
	 * Any code other than "0" shows the server message as a toast and leaves the current list
	 * unchanged.
	 */
	private ResponseCallback callback = new ResponseCallback(this) {
		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			LoadingDialog.dismissCurrent();
			if ("0".equals(entity.code)) {
				ChimelongMessageWrapper wrapper = JsonUtils.fromJson(entity.data, ChimelongMessageWrapper.class);
				// A null list still reaches the adapter; the check below then shows the empty
				// layout.
				messages = wrapper.getList();
				adapter.items = messages;
				adapter.notifyDataSetChanged();
				if (adapter.items != null
						&& adapter.items.size() > 0) {
					loadingLayout.setVisibility(View.GONE);
				} else {
					loadingLayout.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(ChimelongMapMessageListActivity.this, entity.message, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongMapMessageListActivity.this, "请稍候", true, ChimelongMapMessageListActivity.this);
		}

	};

	/**
	 * Resolves the class to a component and reports whether it is the base activity of any of up
	 * to 10 running tasks. Returns false when the class cannot be resolved.
	 */
	private boolean isActivityRunning(Class activityName) {
		Intent intent = new Intent(ChimelongMapMessageListActivity.this, activityName);
		boolean isRunning = false;
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager packageManager = getPackageManager();
		ComponentName resolveActivity = intent.resolveActivity(packageManager);
		if (resolveActivity != null) {
			for (ActivityManager.RunningTaskInfo taskInfo : manager.getRunningTasks(10)) {
				if (taskInfo.baseActivity.equals(resolveActivity)) {
					isRunning = true;
					break;
				}
			}
		}
		return isRunning;
	}

	@Override
	public void bindListeners() {
		listView.setOnItemClickListener(this);

	}

	@Override
	public void onBackPressed() {
		// A non-blank messageId marks an entry from a notification. With no home activity found,
		// this starts the welcome activity and finishes this one rather than simply going back.
		if (StringUtils.isNotBlank(messageId) && !isActivityRunning(ChimelongHomeFragmentActivity.class)) {
			Intent intent=new Intent(this,ChimelongWelcomeActivity.class);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back view is handled; clicks on other views never reach the base class.
		if (v.getId() == ViewIds.back) {
			if (StringUtils.isNotBlank(messageId) && !isActivityRunning(ChimelongHomeFragmentActivity.class)) {
				Intent intent=new Intent(this,ChimelongWelcomeActivity.class);
				startActivity(intent);
				finish();
			} else {
				super.onClick(v);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "消息列表";
		super.onCreate(savedInstanceState);
//		用于跳转区分
		messageId=getIntent().getStringExtra("message_id");
		// listView is assigned in initViews and must already be set here.
		adapter = new MessageAdapter(this, messages);
		listView.setAdapter(adapter);
		loadCurrentUser();


	}

	/**
	 * Requests messages for the product type and id passed in the intent; the results arrive in
	 * callback.
	 */
	private void loadCurrentUser() {
		ChimelongUserEntity statusEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		ChimelongApp.dataApi.getWisdomMessageList(callback, getIntent().getStringExtra("product_type"),
				getIntent().getStringExtra("product_id"));
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_map_message_list;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int p, long id) {
		if (((ChimelongMessageEntity) adapter.items.get(p)).getPush_type() == 1) {
			Intent intent = new Intent(this,ChimelongHotelDescriptionActivity.class);
			intent.putExtra("info", ((ChimelongMessageEntity) adapter.items.get(p)).getContent());
			intent.putExtra("title", ((ChimelongMessageEntity) adapter.items.get(p)).getTitle());
			startActivity(intent);
		} else if (((ChimelongMessageEntity) adapter.items.get(p)).getPush_type() == 2) {
			ChimelongMapMarkerEntity entity = new ChimelongMapMarkerEntity();
			entity.setId(((ChimelongMessageEntity) adapter.items.get(p)).getPosition_id());
			Intent intent = new Intent(this,ChimelongIntelligentMapMarkerDetailActivity.class);
			intent.putExtra("entity", entity);
			startActivity(intent);
		}
		// Example: with msg set to "*3," and a tap on id 12, "*12," is not found, so msg becomes
		// "*3,*12," and the row turns gray. A second tap on id 3 changes nothing. The "*" and ","
		// delimiters stop id 2 from matching inside "*12,".
		String msg = ChimelongApp.preferences.getString("msg", "");
		if (!msg.contains("*" + ((ChimelongMessageEntity) adapter.items.get(p)).getId() + ",")) {
			msg = msg + "*" + ((ChimelongMessageEntity) adapter.items.get(p)).getId() + ",";
			ChimelongApp.preferences.edit().putString("msg", msg).commit();
			setTitleGray(view);
		}
	}


	@Override
	public String getTitleText() {
		return "消息";
	}


}

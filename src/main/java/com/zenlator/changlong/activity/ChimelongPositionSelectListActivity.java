/*
 * Lets the user choose a park. The current park's name from the intent is shown at the top. The
 * park list is requested as soon as the activity is created, and the response's entries other than
 * the current park are appended to the list that the adapter displays. Picking an open park saves
 * it to preferences and brings the smart map activity forward, while tapping the current-park row
 * just closes the screen.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongPositionSelectEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.PositionListAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChimelongPositionSelectListActivity extends BaseActivity
{
	private LinearLayout currentPositionLayout;
	private TextView currentPositionName;
	private ListView positionList;
	/**
	 * The adapter shares this same list instance, so appending to it and calling
	 * notifyDataSetChanged shows the new entries; replacing the list would leave the adapter on
	 * the old one.
	 */
	private List positionEntities = new ArrayList();
	private PositionListAdapter positionAdapter;
	private String currentId;
	private String currentName;

	private ResponseCallback positionCallback = new ResponseCallback(this)
	{
		@Override
		public void onSuccess(ChimelongResponseEntity entity)
		{
			String code = entity.code;
			// The dialog closes before the code is checked, so it closes for any response code.
			LoadingDialog.dismissCurrent();
			if ("0".equals(code))
			{
				ChimelongPositionSelectEntity[] responseEntities = JsonUtils.parseArray(entity.data, ChimelongPositionSelectEntity[].class);
				addOtherPositions(responseEntities);
				positionAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onStart()
		{
			super.onStart();
			ChimelongPositionSelectListActivity activity = ChimelongPositionSelectListActivity.this;
			LoadingDialog.showLoading(activity, "请稍候", true, activity);
		}
	};

	/**
	 * Appends without clearing, so entries from two calls would both remain; for example, ids A, B
	 * and C with currentId B add A and C.
	 */
	private List addOtherPositions(ChimelongPositionSelectEntity[] responseEntities)
	{
		for (ChimelongPositionSelectEntity chimelongPositionSelectEntity : responseEntities)
		{
			// An entry without a product id reads as empty; a null currentId just keeps every entry.
			if (!chimelongPositionSelectEntity.getProduct_id().equals(currentId))
			{
				positionEntities.add(chimelongPositionSelectEntity);
			}
		}
		return positionEntities;
	}

	@Override
	public void initViews()
	{
		currentPositionLayout = (LinearLayout) findViewById(ViewIds.current_position_layout);
		currentPositionName = (TextView) findViewById(ViewIds.current_position_name);
		positionList = (ListView) findViewById(ViewIds.position_list);
		currentPositionName.setText(currentName);
		// The adapter starts over an empty list, which the response callback fills later.
		positionAdapter = new PositionListAdapter(this, positionEntities);
		positionList.setAdapter(positionAdapter);
	}

	@Override
	public void bindListeners()
	{
		currentPositionLayout.setOnClickListener(this);
		positionList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The park picked becomes the smart map's park, as the park list opens one; a park not
				// open yet keeps the map where it is.
				ChimelongPositionSelectEntity park = positionAdapter.getItem(position);
				// Only an is_open value of exactly 1 counts as open; any other value shows the
				// toast and keeps the current screen.
				if (park.getIs_open() != 1)
				{
					Toast.makeText(ChimelongPositionSelectListActivity.this, "开发进行中，敬请期待...", Toast.LENGTH_SHORT).show();
					return;
				}
				// commit writes synchronously, so both values are saved before the next line
				// starts the map activity.
				ChimelongApp.preferences.edit().putString("park_list_entity", JsonUtils.toJson(park))
						.putString("park_product_id", park.getProduct_id()).commit();
				// With CLEAR_TOP, if the map activity is already in the task, the activities above
				// it, including this one, are removed.
				startActivity(new Intent(ChimelongPositionSelectListActivity.this, ChimelongIntelligentMapFragmentActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		if (v.getId() == ViewIds.current_position_layout)
		{
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// currentId is null when the extra is absent.
		currentId = this.getIntent().getStringExtra("currentId");
		currentName = this.getIntent().getStringExtra("currentName");
		super.onCreate(savedInstanceState);
		initExtraHook();
	}

	private void initExtraHook()
	{
		// The request starts right after creation, and the callback's onStart shows the loading
		// dialog.
		ChimelongApp.dataApi.getWisdomParkList(positionCallback);
	}

	@Override
	public int getLayoutId()
	{
		return ResourceLayouts.chimelong_position_selectlist_layout;
	}

	@Override
	public String getTitleText()
	{
		return "选择园区";
	}

}

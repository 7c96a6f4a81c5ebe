/*
 * Lists today's show reminders from the local database and lets the user delete a selection
 * through the server. On creation, rows dated any other day are removed, and the rest are loaded
 * into ShowRemindAdapter. The right image enters select mode, item taps toggle selection and the
 * delete button's enabled state, and the right text clears the selection and leaves the mode.
 * After the server confirms a delete, the same rows are removed locally, select mode ends and the
 * list reloads.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChilmelongShowTimeRemindEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.ShowRemindAdapter;

import callbacks.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ChimelongShowRemindListActivity extends BaseTitleColorActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * Starts empty and is handed to the adapter; loadReminders replaces it with the query result.
	 */
	private List remindList = new ArrayList();
	private ListView remindListView;
	private LinearLayout emptyLayout;
	private Button deleteBtn;
	private ImageView rightImage;
	private TextView rightText;
	private ShowRemindAdapter remindAdapter;
	
	/**
	 * Local rows are removed only after the server returns code "0". removeSelectedEntities must
	 * run before loadReminders replaces adapter.items, since it reads the selection flags on the
	 * current items. Other codes change nothing and toast the server message.
	 */
	private ResponseCallback apiCallback = new ResponseCallback(this) {
		
		@Override
		public void onSuccess(ChimelongResponseEntity data) {
			LoadingDialog.dismissCurrent();
			if ("0".equals(data.code)) {
				removeSelectedEntities();
				remindAdapter.setSelectMode(false);
				setEditMode(false);
				loadReminders();
			} else {
				Toast.makeText(ChimelongShowRemindListActivity.this, 
						data.message, Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongShowRemindListActivity.this, 
					"请稍候", 
					true, 
					ChimelongShowRemindListActivity.this);
		}
	};
	
	private void updateDeleteButton(){
		// Enabled when at least one item is selected; the loop stops at the first selected one.
		boolean flag = false;
		for (Object obj : remindAdapter.items){
			ChilmelongShowTimeRemindEntity entity = (ChilmelongShowTimeRemindEntity) obj;
			if (entity.isSelected()){
				flag = true;
				break;
			}
		}
		
		if (flag){
			deleteBtn.setEnabled(true);
		} else {
			deleteBtn.setEnabled(false);
		}
	}
	
	/**
	 * Edit mode swaps the right image for the right text and shows the delete button; leaving it
	 * reverses this and drops the button from layout with GONE.
	 */
	private void setEditMode(boolean editMode){
		if (editMode) {
			rightImage.setVisibility(View.INVISIBLE);
			rightText.setVisibility(View.VISIBLE);
			deleteBtn.setVisibility(View.VISIBLE);
		} else {
			rightImage.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.INVISIBLE);
			deleteBtn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds a comma-joined id list such as "3,7" from the selected items (the trailing comma
	 * removed) and asks the server to delete them; apiCallback then drops them here.
	 */
	private void deleteSelected(){
		StringBuilder idString = new StringBuilder("");
		for (Object obj : remindAdapter.items){
			ChilmelongShowTimeRemindEntity entity = (ChilmelongShowTimeRemindEntity) obj;
			if (entity.isSelected()){
				idString.append(entity.getId());
				idString.append(",");
			}
		}
		if (idString.length() > 0){
			idString.deleteCharAt(idString.length() - 1);
		}
		ChimelongApp.dataApi.deleteWisdomShowReminds(apiCallback, idString.toString());
	}
	
	/**
	 * Deletes each selected item from the database only; adapter.items keeps them until
	 * loadReminders reloads.
	 */
	private void removeSelectedEntities(){
		for (Object obj : remindAdapter.items){
			ChilmelongShowTimeRemindEntity entity = (ChilmelongShowTimeRemindEntity) obj;
			if (entity.isSelected()){
				DBUtilsHelper.removeEntity(entity);
			}
		}
	}
	
	//删除过期提醒
	private void clearOldReminders(){
		// Matches on exact string equality with today's yyyy-MM-dd text, so any row whose date
		// field differs, earlier or later, is deleted.
		java.util.Date date = new java.util.Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		DBUtilsHelper.removeAll(ChilmelongShowTimeRemindEntity.class, WhereBuilder.b("date", 
				"!=", dateFormat.format(date)));
	}
	
	private void loadReminders(){
		remindList = DBUtilsHelper.findAll(ChilmelongShowTimeRemindEntity.class);
		// With rows, the adapter takes the new list and the right image shows. With null or no
		// rows, the edit controls are hidden, the adapter's current list is cleared and the empty
		// layout shows.
		if (remindList != null && remindList.size() > 0){
			remindAdapter.items = remindList;
			emptyLayout.setVisibility(View.GONE);
			rightImage.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.INVISIBLE);
			rightImage.setVisibility(View.INVISIBLE);
			deleteBtn.setVisibility(View.GONE);
			remindAdapter.items.clear();
		}
		remindAdapter.notifyDataSetChanged();
	}
	
	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_show_remind_list;
	}

	@Override
	public String getTitleText() {
		return "表演提醒";
	}

	@Override
	public void initViews() {
		remindListView = (ListView) findViewById(ViewIds.list_view_remind);
		deleteBtn = (Button) findViewById(ViewIds.btn_delete_remind);
		rightImage = (ImageView) findViewById(ViewIds.right_image);
		rightText = (TextView) findViewById(ViewIds.right_text);
		emptyLayout = (LinearLayout) findViewById(ViewIds.loading_empty_layout);
	}

	@Override
	public void bindListeners() {
		rightImage.setOnClickListener(this);
		rightText.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		remindListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int index, long id) {
		// Ignored outside select mode; inside it the tapped item's flag flips, the list redraws
		// and the delete button is re-evaluated.
		if (remindAdapter.selectMode){
			remindAdapter.items.get(index)
					.setSelected(!remindAdapter.items.get(index).isSelected());
			remindAdapter.notifyDataSetChanged();
			updateDeleteButton();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if ( id == ViewIds.btn_delete_remind){
			deleteSelected();
		} else if ( id == ViewIds.right_image){
			remindAdapter.setSelectMode(true);
			setEditMode(true);
		} else if ( id == ViewIds.right_text){
			// Cancel clears every selection before leaving select mode, so the next edit session
			// starts with none selected.
			for (Object obj : remindAdapter.items){
				ChilmelongShowTimeRemindEntity entity = (ChilmelongShowTimeRemindEntity) obj;
				entity.setSelected(false);
			}
			remindAdapter.setSelectMode(false);
			setEditMode(false);
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "智慧游园表演提醒";
		super.onCreate(savedInstanceState);
		
		// Runs before the first load so rows for other days are never listed.
		clearOldReminders();
		remindAdapter = new ShowRemindAdapter(ChimelongShowRemindListActivity.this, 
				remindList);
		remindListView.setAdapter(remindAdapter);
		loadReminders();
	}
}

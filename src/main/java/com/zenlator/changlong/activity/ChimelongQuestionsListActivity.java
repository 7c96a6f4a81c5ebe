/*
 * Shows common questions with their answers in an expandable list, loaded once from the data API
 * for the type passed in the intent. The binding is inflated in createContentView, and initViews
 * attaches the adapter to the still-empty questions list. onCreate then requests the problems.
 * requestCallback hands the response body to parseQuestions, which maps each CLProblemItemEntity
 * to a QuestionEntity and refreshes the adapter.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ChimelongQuestionsListBinding;
import com.zenlator.changlong.entity.CLProblemItemEntity;
import com.zenlator.changlong.entity.QuestionEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.google.gson.reflect.TypeToken;

import app.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongQuestionsListActivity extends BaseActivity {

	private String title;
	private String type;
	private ChimelongQuestionsListBinding binding;
	/**
	 * Backing list shared with the adapter; it is filled in place by parseQuestions.
	 */
	private List questions = new ArrayList();
	private List problemItems;
	private QuestionAdapter adapter;


	/**
	 * Sets the status-bar spacer's height to the device status bar height.
	 */
	private void adjustHeight() {
		((ConstraintLayout.LayoutParams) binding.statusBarSpace.getLayoutParams()).height =
				ScreenUtil.getStatusBarHeight(this);
	}

	@Override
	public void initViews() {
		adapter = new QuestionAdapter(this, questions);
		binding.expandableListView.setAdapter(adapter);
	}

	@Override
	public View createContentView() {
		binding = ChimelongQuestionsListBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		type = this.getIntent().getStringExtra("type");
		title = this.getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		// These run after super.onCreate because they use binding and adapter, which
		// createContentView and initViews assign.
		adjustHeight();
		loadQuestions();
	}

	private void loadQuestions() {
		ChimelongApp.dataApi.getCommonProblems(this.requestCallback, this.type, 0);
	}

	/**
	 * On any exception during parsing or mapping, the stack trace is printed and the stored
	 * common-list preference entry for this type is removed.
	 */
	private void parseQuestions(String content) {
		try {
			problemItems = (List) JsonUtils.fromJsonType(content,
					(new TypeToken<List<CLProblemItemEntity>>() {
					}.getType()));
			// Existing items are cleared first, so a repeated response replaces the list instead
			// of appending to it.
			questions.clear();
			questions.addAll(toQuestionEntities(problemItems));
			List<QuestionEntity> list = QuestionEntity.asJSONArray(questions);
			adapter.setQuestions(list);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			ChimelongApp.preferences.edit().remove("customer_service_data_common_list_" + type).apply();
		}
	}

	/**
	 * Copies only the question and answer of each item, keeping their order. An empty input gives
	 * an empty list, and a null input throws, which parseQuestions catches.
	 */
	private List toQuestionEntities(List problemItems) {
		List list = new ArrayList();
		Iterator problemItemIter = problemItems.iterator();

		while (problemItemIter.hasNext()) {
			CLProblemItemEntity question = (CLProblemItemEntity) problemItemIter
					.next();
			QuestionEntity entity = new QuestionEntity();
			entity.setQuestion(question.getQuestion());
			entity.setAnswer(question.getAnswer());
			list.add(entity);
		}

		return list;
	}

	@Override
	public int getLayoutId() {
		// No layout id is used here, because the content view comes from createContentView.
		return -1;
	}

	@Override
	public int getBarColor() {
		return 0;
	}

	@Override
	public String getTitleText() {
		return title;
	}
	/**
	 * 请求回调
	 */
	private ResponseCallback requestCallback = new ResponseCallback(this) {

		@Override
		public void onRequestStart() {
			super.onRequestStart();
			LoadingDialog.showLoading(ChimelongQuestionsListActivity.this, "请稍候", true,
					ChimelongQuestionsListActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			// The loading dialog is dismissed whatever the code is; a non-zero code leaves the
			// list as it was.
			LoadingDialog.dismissCurrent();
			if ("0".equals(entity.code)) {
					parseQuestions(entity.data);


			}
		}
	};

	@Override
	public void bindListeners() {
		binding.expandableListView
				.setOnGroupExpandListener(groupExpandListener);
	}

	private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
		}
	};
}

/*
 * Runs a search screen made of hot-keyword tags, a text box with a clear button, and an expandable
 * result list grouped by type. Tag taps, the search button and the keyboard's search action all go
 * through performSearch. performSearch falls back to the hint when the box is blank, passes the
 * keyword to saveSearchHistory and hides the keyboard. searchCallback hands successful data to
 * showSearchResults, which refills the adapter, expands every group and switches between results,
 * empty view and tag panel. The text watcher clears selectedId on every edit and goes back to the
 * tag panel when the text becomes blank.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongSearchKeywordEntity;
import com.zenlator.changlong.entity.ChimelongSearchResultEntity;
import com.zenlator.changlong.entity.ChimelongSearchTypeEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.jalsavan.analytics.util.HParams;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.SearchTagAdapter;
import app.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongSearchActivity extends BaseActivity {

    private TagFlowLayout tagLayout;
    private TextView searchButton;
    private ExpandableListView resultList;
    private EditText searchInput;
    private SearchTagAdapter tagAdapter;
    private SearchResultAdapter resultAdapter;
    /**
     * Handed to the result adapter at construction. showSearchResults later reassigns this field
     * but copies the rows into getTypes() instead of handing over the new list.
     */
    private List<ChimelongSearchTypeEntity> searchTypes = new ArrayList<>();
    private LinearLayout tagContainer;
    private ImageView clearButton;
    /**
     * Id of the last tapped tag; onTextChanged resets it to "" on any edit, including programmatic
     * ones.
     */
    private String selectedId;
    private RelativeLayout emptyLayout;

    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The group position picks a type; the child position indexes into that type's list.
            ChimelongSearchResultEntity resultEntity = resultAdapter.getGroup(groupPosition).getList().get(childPosition);
            LinkRouter.openSearchResult(ChimelongSearchActivity.this, resultEntity);
            return false;
        }
    };

    private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // tagAdapter is null until keywords arrive, and a tap returns false then.
            if (tagAdapter != null) {
                // 显示到编辑框，同时触发点击搜索事件
                ChimelongSearchKeywordEntity keywordEntity = tagAdapter.getItem(position);
                searchInput.setText(keywordEntity.getWord());
                // Must come after setText: setText fires onTextChanged, which would wipe an id
                // assigned earlier.
                selectedId = keywordEntity.getId();
                Editable etable = searchInput.getEditableText();
                // Puts the cursor at the end of the inserted word.
                Selection.setSelection(etable, etable.length());
                performSearch();
                String word = keywordEntity.getWord();
                HParams params = new HParams();
                params.setParams("hot_content", StringUtils.nullToEmpty(word));
                AnalyticsHelper.onActionWithValue(context, "search_index_hot_content_click", 1, params);
                return true;
            }
            return false;
        }
    };

    private ResponseCallback keywordCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            if ("0".equals(responseEntity.code)) {
                ChimelongSearchKeywordEntity[] keys = JsonUtils.parseArray(responseEntity.data, ChimelongSearchKeywordEntity[].class);
                // A new tag adapter is built only for code 0 and a non-null parse; otherwise the
                // current tags stay.
                if (keys != null) {
                    tagAdapter = new SearchTagAdapter(keys, ChimelongSearchActivity.this);
                    tagLayout.setAdapter(tagAdapter);
                }
            }
        }
    };

    private ResponseCallback searchCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code)) {
                showSearchResults(responseEntity.data);
            } else {
                Toast.makeText(ChimelongSearchActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSearchActivity.this, "请稍候", true, ChimelongSearchActivity.this);
        }
    };

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change, including the clear button's setText(""), empties selectedId.
            selectedId = "";
            if (StringUtils.isNotBlank(s.toString())) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank text hides results and shows the tags again; the empty layout is left as it
            // was.
            if (StringUtils.isBlank(s.toString())) {
                resultList.setVisibility(View.GONE);
                tagContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled; returning false leaves the event to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                String input = searchInput.getText().toString();
                HParams params = new HParams();
                params.setParams("search_content", StringUtils.nullToEmpty(input));
                AnalyticsHelper.onActionWithValue(context, "search_index_search_btn_click", 1, params);
            }
            return false;
        }
    };

    private void performSearch() {
        String keyword = searchInput.getText().toString();
        // With blank input the trimmed hint is used instead. If the hint is the built-in default
        // that loadDefaultHint falls back to, nothing happens and the keyboard stays open.
        // Otherwise the hint is copied into the box, which also fires the watcher.
        if (StringUtils.isBlank(keyword)) {
            keyword = searchInput.getHint().toString().trim();
            if ("请输入酒店、门票名称".equals(keyword))
                return;
            searchInput.setText(keyword);
            Editable etable = searchInput.getEditableText();
            Selection.setSelection(etable, etable.length());
        }
        saveSearchHistory(keyword);
        // The search button's window token works because it shares the input's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
    }

    @Override
    public void initViews() {
        tagLayout = (TagFlowLayout) findViewById(ViewIds.id_flowlayout);
        searchInput = (EditText) findViewById(ViewIds.home_head_search_text);
        searchButton = (TextView) findViewById(ViewIds.search_text);
        tagContainer = (LinearLayout) findViewById(ViewIds.tag_layout);
        resultList = (ExpandableListView) findViewById(ViewIds.search_result_view);
        resultAdapter = new SearchResultAdapter(this, searchTypes);
        resultList.setAdapter(resultAdapter);
        emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);

        clearButton = (ImageView) findViewById(ViewIds.clean_text_img);
        // Needs searchInput to be found first, since it sets the hint on it.
        loadDefaultHint();
    }

    @Override
    public void bindListeners() {
        tagLayout.setOnTagClickListener(tagClickListener);
        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(inputWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        // Returning true consumes group taps, so the groups opened by showSearchResults cannot be
        // collapsed.
        resultList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        resultList.setOnChildClickListener(childClickListener);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == ViewIds.search_text) {
            performSearch();
            // Read after performSearch, so a blank box that took the hint logs the hint text.
            String input = searchInput.getText().toString();
            HParams params = new HParams();
            params.setParams("search_content", StringUtils.nullToEmpty(input));
            AnalyticsHelper.onActionWithValue(context, "search_index_search_btn_click", 1, params);
        } else if (viewId == ViewIds.clean_text_img) {
            // Clearing fires the watcher, which hides the clear button and the results.
            searchInput.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "搜索页面";
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the views exist.
        loadKeywords();
    }

    private void loadDefaultHint() {
        String hint = ChimelongApp.preferences.getString("search_default_keywords", "");
        // A missing or blank preference falls back to the default text, which performSearch treats
        // as having no usable hint.
        if (StringUtils.isBlank(hint)) hint = "请输入酒店、门票名称";
        searchInput.setHint(hint);
    }

    private void loadKeywords() {
    }

    private void saveSearchHistory(String keyword) {
    }

    private void showSearchResults(String json) {
        searchTypes = Arrays.asList(JsonUtils.parseArray(json, ChimelongSearchTypeEntity[].class));
        // Copies into the adapter's own list so the adapter keeps the same list object.
        resultAdapter.getTypes().clear();
        resultAdapter.getTypes().addAll(searchTypes);
        resultAdapter.notifyDataSetChanged();
        // Every group is expanded on each result, counted from the adapter's list after the copy.
        for (int i = 0; i < resultAdapter.getTypes().size(); i++) {
            resultList.expandGroup(i);
        }
        // With zero types the empty layout and tags show; otherwise only the results show.
        if (searchTypes.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            tagContainer.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            tagContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_search_layout;
    }
}

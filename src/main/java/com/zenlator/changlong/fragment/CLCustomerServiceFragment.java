/*
 * Customer service screen with a four-column grid of common problem categories and an expandable
 * list of hot questions. initData first shows lists cached in preferences, then the
 * pull-to-refresh setup auto-refreshes, and onRefreshTriggered requests both lists from the data
 * API. Each response callback closes the refresh header and, on code "0", parses the JSON into the
 * adapter-backed lists and caches the raw string for the next start. Taps on the leave-message,
 * phone and robot icons open their screens, or the login screen when no local user exists.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongHotlineListActivity;
import com.zenlator.changlong.activity.ChimelongLeavingMsgListActivity;
import com.zenlator.changlong.activity.ChimelongQuestionsListActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.adapter.CLCommonProblemAdapter;
import com.zenlator.changlong.adapter.CLHotProblemAdapter;
import com.zenlator.changlong.entity.CLCommonProblemEntity;
import com.zenlator.changlong.entity.CLCustomerServiceCategory;
import com.zenlator.changlong.entity.CLCustomerServiceWrapper;
import com.zenlator.changlong.entity.CLHotProblemEntity;
import com.zenlator.changlong.entity.CLProblemItemEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import com.zenlator.changlong.utils.TrackUtils;
import com.google.gson.reflect.TypeToken;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Category taps come through onItemClick, while hot question taps are handled by a separate lambda
 * listener that expands or collapses the answer.
 */
public class CLCustomerServiceFragment extends BasePtrClassicFragment implements BaseQuickAdapter.OnItemClickListener {
    public static String TAG = "CLCustomerServiceFragment";
    private ImageView topBgImage;
    private RelativeLayout kfBackground;
    private TextView titleView;
    private ImageView phoneIcon;
    private ImageView robotIcon;
    private ImageView messageIcon;
    private NestedScrollView scrollView;
    /**
     * Status bar height in pixels, used as top padding for the header background.
     */
    private int statusBarHeight2;
    /**
     * Left padding of the title in dp; it only takes effect if set through setTitleOffset before
     * initData runs during view creation.
     */
    private int titleOffset = 0;

    private RecyclerView commonProblemRecycler;
    private CLCommonProblemAdapter commonProblemAdapter;
    /**
     * Holds the latest converted lists; the adapters display copies of them kept in commonProblems
     * and hotProblems.
     */
    private CLCustomerServiceWrapper wrapper = new CLCustomerServiceWrapper();
    /**
     * The adapter is built on this same list instance, so updates clear and refill it in place
     * instead of replacing it.
     */
    private List<CLCommonProblemEntity> commonProblems = new ArrayList<>();
    private List<CLCustomerServiceCategory> commonCategories;
    private List<CLHotProblemEntity> hotProblems = new ArrayList<>();
    private List<CLProblemItemEntity> hotProblemItems;

    private RecyclerView hotProblemRecycler;
    private CLHotProblemAdapter hotProblemAdapter;

    private ResponseCallback commonListCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            // The header closes on every success callback, even when the code is not "0" and
            // nothing is loaded.
            ptrFrame.refreshComplete();
            // Only code "0" counts as data: the list is shown, the raw JSON is cached for the next
            // cold start, and the leave-message icon is made visible.
            if ("0".equals(response.code)) {
                loadCommonProblems(response.data);
                ChimelongApp.preferences.edit().putString("customer_service_data_common_list", response.data).apply();

                messageIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    private final ResponseCallback hotListCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            // Ends the refresh the same way as the category callback; only code "0" updates and
            // caches the hot list.
            ptrFrame.refreshComplete();
            if ("0".equals(response.code)) {
                loadHotProblems(response.data);
                ChimelongApp.preferences.edit().putString("customer_service_data_hot_list", response.data).apply();
            }
        }
    };

    /**
     * Flips the row's showAnswer flag and redraws only that position, so tapping a question again
     * collapses its answer.
     */
    private void toggleAnswer(BaseQuickAdapter adapter, View view, int position) {
        hotProblemAdapter.getItem(position).setShowAnswer(!hotProblemAdapter.getItem(position).isShowAnswer());
        hotProblemAdapter.notifyItemChanged(position);
    }

    /**
     * Parses a JSON array of categories, converts it to grid entities and swaps them into the
     * adapter list; any parse or conversion failure erases the cached common list in preferences.
     */
    private void loadCommonProblems(String data) {
        try {
            commonCategories = (List<CLCustomerServiceCategory>) JsonUtils.fromJson(data, new TypeToken<List<CLCustomerServiceCategory>>() {
            }.getType());

            wrapper.setCommon_problem(toCommonEntities(commonCategories));

            // Clearing before addAll replaces the old rows instead of appending duplicates on each
            // refresh.
            commonProblems.clear();
            commonProblems.addAll(wrapper.getCommon_problem());
            commonProblemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

            ChimelongApp.preferences.edit().putString("customer_service_data_common_list", "").apply();
        }
    }

    /**
     * Same flow as loadCommonProblems for the hot questions; a failure erases the cached hot list.
     */
    private void loadHotProblems(String data) {
        try {
            hotProblemItems = (List<CLProblemItemEntity>) JsonUtils.fromJson(data, new TypeToken<List<CLProblemItemEntity>>() {
            }.getType());

            wrapper.setHot_problem(toHotEntities(hotProblemItems));

            hotProblems.clear();
            hotProblems.addAll(wrapper.getHot_problem());
            hotProblemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

            ChimelongApp.preferences.edit().putString("customer_service_data_hot_list", "").apply();
        }
    }

    /**
     * Called from initData so cached lists show at once, before the automatic refresh returns.
     */
    private void loadCachedProblems() {
        loadCommonProblems(ChimelongApp.preferences.getString("customer_service_data_common_list", ""));
        loadHotProblems(ChimelongApp.preferences.getString("customer_service_data_hot_list", ""));
    }

    @Override
    public void initViews() {
        scrollView = (NestedScrollView) rootView.findViewById(ViewIds.ptr_content_view);

        kfBackground = (RelativeLayout) rootView.findViewById(ViewIds.kf_bg);
        titleView = (TextView) rootView.findViewById(ViewIds.title_text);
        phoneIcon = (ImageView) rootView.findViewById(ViewIds.customer_service_phone);
        robotIcon = (ImageView) rootView.findViewById(ViewIds.kf_robot);
        topBgImage = (ImageView) rootView.findViewById(ViewIds.top_bg_img);
        messageIcon = (ImageView) rootView.findViewById(ViewIds.message_text);

        commonProblemRecycler = rootView.findViewById(ViewIds.common_problem_recycler_view);
        // Common categories are laid out four per row.
        commonProblemRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        commonProblemAdapter = new CLCommonProblemAdapter(commonProblems);
        commonProblemAdapter.setOnItemClickListener(this);
        commonProblemRecycler.setAdapter(commonProblemAdapter);

        hotProblemRecycler = rootView.findViewById(ViewIds.hot_problem_recycler_view);
        hotProblemRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off so the hot list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        hotProblemRecycler.setNestedScrollingEnabled(false);
        hotProblemAdapter = new CLHotProblemAdapter(hotProblems);

        hotProblemAdapter.setOnItemClickListener((adapter, view, position) -> toggleAnswer(adapter, view, position));
        hotProblemRecycler.setAdapter(hotProblemAdapter);

        // Runs last because it needs every view looked up above.
        applyDefaultIcons();
    }

    private void applyDefaultIcons() {
        kfBackground.setBackgroundResource(DrawableIds.icon_server_top_bg);
        phoneIcon.setImageResource(DrawableIds.icon_server_phone);
        titleView.setText("客服");

        robotIcon.setImageResource(DrawableIds.icon_kf_img);
        messageIcon.setImageResource(DrawableIds.icon_leava_msg_btn_bg);
    }

    @Override
    public void initListeners() {
        messageIcon.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        robotIcon.setOnClickListener(this);
    }

    /**
     * Both lists reload on each pull; hot problems are fetched with a null key and page 1, so only
     * the first page is loaded.
     */
    @Override
    public void onRefreshTriggered() {
        requestCommonProblems();
        requestHotProblems(null, 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // The tracking call below runs for the leave-message icon whether it led to the message
        // list or to login.
        if (id == ViewIds.message_text) {
            if (ChimelongApp.hasLocalUser) {

                Intent commodityIntent = new Intent();
                commodityIntent.setClass(activity, ChimelongLeavingMsgListActivity.class);
                startActivity(commodityIntent);
            } else {
                Intent login = new Intent();
                login.setClass(activity, LoginActivity.class);
                startActivity(login);
            }

            TrackUtils.showToastMessage("客服-留言咨询");
        } else if (id == ViewIds.customer_service_phone || id == ViewIds.kf_robot) {
            if (ChimelongApp.hasLocalUser) {
                Intent commodityIntent = new Intent();
                commodityIntent.setClass(activity, ChimelongHotlineListActivity.class);
                startActivity(commodityIntent);
            } else {
                Intent login = new Intent();
                login.setClass(activity, LoginActivity.class);
                startActivity(login);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so tag is already filled when the base class's onCreate runs.
        tag = "客服";

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLCommonProblemEntity item = commonProblemAdapter.getItem(position);
        // The numeric id is turned into a String by concatenation; for example id 12 becomes "12",
        // sent as the "type" extra with the category name as "title".
        openProblemList("" + item.getId(), item.getType_name());
    }

    private void openProblemList(String id, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, ChimelongQuestionsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", id);
        startActivity(intent);
    }

    /**
     * Maps each category's image URL, name and id onto a grid entity; a null or empty input gives
     * an empty list, which clears the grid.
     */
    private List<CLCommonProblemEntity> toCommonEntities(List<CLCustomerServiceCategory> categories) {
        List commons = new ArrayList();
        if (categories != null && categories.size() > 0) {
            for (CLCustomerServiceCategory category : categories) {
                CLCommonProblemEntity entity = new CLCommonProblemEntity();
                entity.setImg_url(category.getImgUrl());
                entity.setType_name(category.getCategoryName());
                entity.setId(category.getId());
                commons.add(entity);
            }
        }
        return commons;
    }

    /**
     * Copies question, answer and id into display entities; a null or empty input gives an empty
     * list.
     */
    private List<CLHotProblemEntity> toHotEntities(List<CLProblemItemEntity> categories) {
        List commons = new ArrayList();
        if (categories != null && categories.size() > 0) {
            for (CLProblemItemEntity category : categories) {
                CLHotProblemEntity entity = new CLHotProblemEntity();
                entity.setQuestion(category.getQuestion());
                entity.setAnswer(category.getAnswer());
                entity.setId(category.getId());
                commons.add(entity);
            }
        }
        return commons;
    }

    @Override
    public void initData() {
        statusBarHeight2 = ScreenUtil.getStatusBarHeight(ChimelongApp.appContext);
        // Pads the header background's top by the status bar height so its contents sit below the
        // status bar.
        kfBackground.setPadding(0, statusBarHeight2, 0, 0);
        // For example, a titleOffset of 16 becomes 16 dp converted to pixels as left padding; the
        // default of 0 gives no indent.
        titleView.setPadding(ScreenUtil.dpToPx(getActivity(), titleOffset), 0, 0, 0);

        loadCachedProblems();
    }

    private void requestHotProblems(String key, int page) {
        ChimelongApp.dataApi.getCommonProblems(hotListCallback, key, page);
    }

    private void requestCommonProblems() {
        ChimelongApp.dataApi.getCommonProblemCategories(commonListCallback);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_customer_service;
    }

    @Override
    public String getHeadTitle() {
        return "客服";
    }

    /**
     * Same view as scrollView, so a pull can start only when the content is scrolled to its top.
     */
    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.ptr_content_view);
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout) rootView.findViewById(ViewIds.rotate_header_web_view_frame);
    }

    /**
     * Returning true makes setupPtr start a refresh 100 ms after the view is built.
     */
    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    public void setTitleOffset(int titleOffset) {
        this.titleOffset = titleOffset;
    }
}

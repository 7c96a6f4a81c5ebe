/*
 * Shows VR videos in a list that pages by a server-supplied cursor. nextStart begins at "0" and is
 * replaced by each reply's next_start. The first request shows a blocking loading dialog, while
 * later ones show LOADING in the footer. The scroll handler checks that status to avoid
 * overlapping requests. A reply with last_page 1 marks the end, and tapping a row opens
 * ChimelongVRDetailsActivity with that video's id.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongVRDetailsActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongVRVideoEntity;
import com.zenlator.changlong.entity.ChimelongVRVideoWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.VrVideoListAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChimelongVRVideoListFragment extends BaseFragment implements AbsListView.OnScrollListener {
    public static String TAG = "ChimelongVRVideoListFragment";
    private VrVideoListAdapter adapter;
    private List videos = new ArrayList();
    private ListView listView;
    private FooterView footerView;
    /**
     * Server flag: 0 means more pages remain and 1 means the list is complete.
     */
    private int lastPage;
    private String pageSize = "10";
    /**
     * Cursor for the next request; "0" stands for the first page and also selects the dialog
     * rather than the footer in onStart.
     */
    private String nextStart = "0";
    private boolean loadedAll = false;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            // position counts list rows only; a tap on the footer is out of range for the
            // adapter and is ignored.
            if (position >= adapter.getCount()) {
                return;
            }
            // The video at this row opens ChimelongVRDetailsActivity, with its id passed as the
            // "id" extra.
            ChimelongVRVideoEntity item = adapter.getItem(position);
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongVRDetailsActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);

        }
    };
    private ResponseCallback loadCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            // Returning the footer to READY lets the scroll handler request again, including after
            // a failed reply.
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(entity.code)) {
                ChimelongVRVideoWapper data = JsonUtils.fromJson(entity.data, ChimelongVRVideoWapper.class);
                lastPage = data.getLast_page();
                // The cursor is stored as a string because getVrVideoList takes nextStart as a
                // string.
                nextStart = "" + data.getNext_start();
                videos.addAll(data.getList());
                adapter.notifyDataSetChanged();

                // Values of last_page other than 0 or 1 leave loadedAll as it was.
                if (lastPage == 0) {
                    loadedAll = false;
                    //等待更多请求结果
                } else if (1 == lastPage) {
                    footerView.setStatus(FooterView.STATUS_THE_END);
                    loadedAll = true;
                }
            } else {
                // The cursor is unchanged on failure, so the next scroll to the footer repeats the
                // same request.
                Toast.makeText(ChimelongVRVideoListFragment.this.activity, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Example: the first call has nextStart "0" and shows the dialog; after a reply with
            // next_start 10, the next call shows the footer's LOADING instead.
            if ("0".equals(nextStart)) {
                LoadingDialog.showLoading(getActivity(), "请稍候", true, ChimelongVRVideoListFragment.this);
            } else {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }


    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Loads the first page with nextStart "0".
        loadMore();
    }

    private void addFooter() {
        if (footerView == null) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams footerViewLp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(footerViewLp);
        }
        listView.addFooterView(footerView);
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(ViewIds.vr_list);
        // The footer is added before setAdapter, which older ListView releases require.
        addFooter();
        adapter = new VrVideoListAdapter(activity, videos);
        listView.setAdapter(adapter);
    }


    @Override
    public void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Footer STATUS_LOADING marks a load in progress, so overlapping requests are skipped.
            if (footerView.getStatus() == FooterView.STATUS_LOADING)
                return;
            // The count includes the footer, so this is true once the footer is the last visible
            // row.
            if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                if (!loadedAll) {
                    loadMore();
                }

            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    private void loadMore() {
        // The request uses the current cursor and the fixed page size of "10".
        ChimelongApp.dataApi.getVrVideoList(loadCallback, nextStart, pageSize);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_vr_video_list;
    }
}

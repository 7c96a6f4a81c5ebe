/*
 * Shows a dialog pinned to the bottom of the screen that lists notices in a vertical RecyclerView.
 * Tapping a notice that has a URL opens that URL in the external-links activity and closes the
 * dialog. onCreate first sets the layout and the window size, then binds views, wires the close
 * button and builds the adapter, in that order because each later step uses views found by
 * bindViews. An analytics session is resumed when the dialog is created and paused in the
 * overridden dismiss, which both the close button and item clicks call.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongExternallinksActivity;
import com.zenlator.changlong.adapter.CLCompanyNoticeDialogAdapter;
import com.zenlator.changlong.entity.CLNoticeEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CompanyNoticeDialog extends Dialog implements View.OnClickListener {

    /**
     * Raw list handed straight to the adapter; item clicks read its elements back as
     * CLNoticeEntity.
     */
    private List notices;
    private Activity activity;
    private RecyclerView noticeList;
    private RelativeLayout closeLayout;
    private TextView titleView;

    public CompanyNoticeDialog(Activity context, int dialogId, List notices) {
        super(context, dialogId);
        activity = context;
        this.notices = notices;
    }

    /**
     * Must run after setContentView in onCreate, because these views come from that layout.
     */
    private void bindViews() {
        titleView = findViewById(ViewIds.dialog_title);
        titleView.getPaint().setFakeBoldText(true);

        closeLayout = findViewById(ViewIds.close_layout);
        noticeList = findViewById(ViewIds.notice_recycler_view);
    }

    /**
     * A notice with an empty URL does nothing and the dialog stays open. Otherwise the URL goes
     * out as the "redirect_url" extra with a fixed title, and dismiss runs after startActivity, so
     * the analytics session is paused as the new screen opens.
     */
    private void onNoticeItemClick(CLCompanyNoticeDialogAdapter adapter, BaseQuickAdapter quickAdapter, View view, int pos) {
        CLNoticeEntity noticeEntity = adapter.getItem(pos);

        if (StringUtils.isNotEmpty(noticeEntity.getUrl())) {
            Intent intent = new Intent(activity, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", noticeEntity.getUrl());
            intent.putExtra("title", "星河度假");
            activity.startActivity(intent);
            dismiss();
        }
    }

    private void initRecyclerView() {
        noticeList.setLayoutManager(new LinearLayoutManager(activity));
        CLCompanyNoticeDialogAdapter adapter = new CLCompanyNoticeDialogAdapter(notices);
        noticeList.setAdapter(adapter);

        // The lambda captures the typed adapter, so the handler reads a CLNoticeEntity from it
        // rather than from the generic adapter the library passes in.
        adapter.setOnItemClickListener((quickAdapter, view, pos) -> {
            onNoticeItemClick(adapter, quickAdapter, view, pos);
        });
    }

    /**
     * Calls super first, then pauses the analytics session. The page name must match the one
     * resumed in onCreate so the two calls pair up.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AnalyticsHelper.pauseSession(activity, "子公司-公告");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.close_layout) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_company_notice_layout);

        Window window = getWindow();
        // The window sits at the bottom, spans the full width and takes 34% of the app-wide screen
        // height. For example, a 2000 px screen gives a height of 680 px.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (ChimelongApp.screenHeight * 0.34);
        window.setAttributes(lp);

        bindViews();
        setCloseListener();
        initRecyclerView();

        AnalyticsHelper.resumeSession(activity, "子公司-公告");
    }

    private void setCloseListener() {
        closeLayout.setOnClickListener(this);
    }
}

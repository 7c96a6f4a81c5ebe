/*
 * Lists push messages page by page, with pull-to-refresh and load-more on scroll, and shows a hint
 * bar when notifications are off. A refresh resets page to 1 and requests it, and stopping the
 * scroll at the last row requests the next page. Both go through requestPage, and listCallback
 * merges the result, moves page forward and sets loading and the footer state. The scroll handler
 * and the callback share page and loading, which together decide whether another page may be
 * fetched. On resume the push state is rechecked, and leaving by back returns an "unread" extra
 * with RESULT_OK.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.ChimelongPushMsgNewEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.PushUtils;
import com.google.gson.reflect.TypeToken;

import app.adapter.PushMsgNewAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongMyMsgListNewActivity extends BasePtrClassicActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private PushMsgNewAdapter msgAdapter;

    private TextView openMessageText;

    private ConstraintLayout messageHintLayout;

    private ListView msgList;

    private FooterView footerView;

    private List messages = new ArrayList();

    /**
     * Number of the next page to request. It starts at 1 and only advances after a successful
     * response that is not the last page.
     */
    private int page = 1;

    private int pageSize = 10;

    /**
     * When true, the scroll handler will not request another page. It stays true after the last
     * page, so no further loads happen until a later response resets it.
     */
    private boolean loading = false;

    private ImageView finishButton;
    private ImageView backButton;

    private ResponseCallback listCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            ptrLayout.refreshComplete();

            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLBasePageListEntity<ChimelongPushMsgNewEntity> listEntity = JsonUtils.fromJsonType(entity.data, new TypeToken<CLBasePageListEntity<ChimelongPushMsgNewEntity>>() {
                }.getType());

                if (listEntity != null) {
                    // A first-page response replaces the list, so a pull-to-refresh does not stack
                    // on top of old items.
                    if (page == 1) {
                        messages.clear();
                    }

                    List<ChimelongPushMsgNewEntity> msgs = listEntity.getDataItem();
                    messages.addAll(msgs);
                    msgAdapter.notifyDataSetChanged();
                }
                // For a signed-in user, a non-empty first page sends the code of item 0, the first
                // message in the list, to the read-status call.
                if (ChimelongApp.hasLocalUser && page == 1 && messages.size() > 0) {

                    ChimelongApp.dataApi.updateMessageReadStatus(pushCallback, ((ChimelongPushMsgNewEntity) messages.get(0)).getMsgCode());
                }
                // Example with three pages: page 1 succeeds and page becomes 2, page 2 succeeds
                // and page becomes 3, then page 3 equals getTotalPage, so the footer shows the end
                // and loading stays true. A null body is treated the same as the last page. On any
                // other response code, page, loading and the footer are not touched here.
                if (listEntity == null || page == listEntity.getTotalPage()) {
                    footerView.setStatus(FooterView.STATUS_THE_END);

                    loading = true;
                } else {
                    loading = false;
                    footerView.setStatus(FooterView.STATUS_READY);

                    page++;
                }
            }

        }

        @Override
        public void onStart() {
            super.onStart();
        }

    };

    private final ResponseCallback pushCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
            }
        }
    };

    /**
     * Creates the footer only once and sizes it to the list width. initViews calls this before
     * setAdapter, which older ListView versions require for footers.
     */
    private void addFooter() {
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
        }

        msgList.addFooterView(footerView);
    }

    /**
     * Resumes JPush and stores the preference as on. If system notifications are still off, it
     * sends the user to the settings screen; otherwise it reruns onResume so refreshPushState
     * hides the hint.
     */
    private void enablePush() {
        JPushInterface.resumePush(context.getApplicationContext());
        ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit();
        if (!PushUtils.INSTANCE.isNotificationEnabled(this)) {
            PushUtils.INSTANCE.openNotificationSettings(this);
        } else {
            onResume();
        }
    }

    /**
     * Push counts as enabled only when system notifications are on and JPush is not stopped. If
     * notifications are off while JPush is still running, JPush is stopped and the preference is
     * saved as off. Example: notifications off with JPush running stops JPush, saves false and
     * shows the hint. Notifications on with JPush stopped shows the hint without stopping
     * anything. Nothing happens until the hint layout has been looked up.
     */
    private void refreshPushState() {
        if (messageHintLayout != null) {
            boolean enabled = PushUtils.INSTANCE.isNotificationEnabled(this) && !JPushInterface.isPushStopped(this);
            boolean isDisabledByUserPreference = !enabled;
            if (isDisabledByUserPreference && !JPushInterface.isPushStopped(this)) {
                JPushInterface.stopPush(getApplicationContext());
                ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false).commit();
            }
            messageHintLayout.setVisibility(isDisabledByUserPreference ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initViews() {
        backButton = findViewById(ViewIds.back);
        messageHintLayout = findViewById(ViewIds.include_message_hint);
        openMessageText = findViewById(ViewIds.tv_open_message);
        finishButton = findViewById(ViewIds.iv_finish);

        msgList = (ListView) findViewById(ViewIds.msg_list);
        addFooter();
        msgAdapter = new PushMsgNewAdapter(this, messages);
        msgList.setAdapter(msgAdapter);
    }

    @Override
    public void bindListeners() {
        msgList.setOnItemClickListener(this);
        msgList.setOnScrollListener(this);

        openMessageText.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Starting over from page 1 makes the callback clear the list when the response arrives.
        page = 1;
        requestPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 with RESULT_OK requests again whatever page number is currently held in
        // page.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            requestPage();
        }
    }

    @Override
    public void onClick(View view) {
        // Back returns the unread count to the caller, the same way onKeyDown does, before
        // finishing.
        if (view.getId() == ViewIds.back) {

            Intent intent = new Intent();
            intent.putExtra("unread", getUnreadCount());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == ViewIds.tv_open_message) {
            enablePush();
        } else if (view.getId() == ViewIds.iv_finish) {
            messageHintLayout.setVisibility(View.GONE);
        } else if (view.getId() == ViewIds.back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "我的消息";
        super.onCreate(savedInstanceState);

        // Hides the hint at once when both system notifications and JPush are on; onResume then
        // rechecks this through refreshPushState.
        if (PushUtils.INSTANCE.isNotificationEnabled(this) && !JPushInterface.isPushStopped(this)) {
            messageHintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions at or past the adapter count belong to the footer row, which has no message
        // behind it.
        if (position >= msgAdapter.getCount()) {
            return;
        }
        ChimelongPushMsgNewEntity msg=msgAdapter.getItem(position);
        if(msg.isLink()){
            // Link content is JSON for LinkData. A parse or dispatch failure is caught and only
            // printed, so the tap then does nothing.
            String linkData=msg.getLinkContent();
            try{
                LinkData data=JsonUtils.fromJson(linkData, LinkData.class);
                LinkRouter.dispatchLinkData(this, data, null,null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key the result is set before super handles it and finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("unread", this.getUnreadCount());
            this.setResult(Activity.RESULT_OK, intent);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPushState();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // More is loaded only when scrolling stops at the last row, the footer is not already in
        // STATUS_LOADING, and no request is pending; loading is set first to block repeat triggers.
        if (scrollState == SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !loading) {
            loading = true;
            requestPage();
            footerView.setStatus(FooterView.STATUS_LOADING);
        }
    }

    /**
     * Always asks for the page currently stored in page, with a size of 10; the response lands in
     * listCallback.
     */
    private void requestPage() {
        ChimelongApp.dataApi.getMessageList(listCallback, page, pageSize);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_my_msglist;
    }

    @Override
    public String getTitleText() {
        return "我的消息";
    }

    private int getUnreadCount() {
        int unread = 0;
        return unread;
    }

    @Override
    public View getContentView() {
        return findViewById(ViewIds.msg_list);
    }

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }
}

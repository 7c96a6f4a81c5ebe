/*
 * Shows a configurable activity page built from theme data fetched by page code. Pull-to-refresh
 * in HomeThemeManager calls requestActivityData, and dataCallback hands the JSON to ParseDataTask
 * on a new thread. parseThemeData sends the link groups to the main-looper handler, which calls
 * loadGroupCamps. That method may ask the server about camp membership before binding the groups
 * to ptrHelper. Parsing also updates the title and builds shareData for the share dialog. A
 * broadcast receiver registered in onCreate and unregistered in onDestroy calls finishRefresh on
 * each matching broadcast.
 */
package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.themes.models.LinkGroupData;
import com.zenlator.changlong.appwidget.themes.models.ResultThemeData;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperTheme;
import com.zenlator.changlong.entity.CLPointsMallNewContent;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.home.CampItem;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.ConfirmListener;

import app.home.HomeThemeManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class CLActivityActivity extends BaseActivity {

    /**
     * code is the page code from the intent, used for the data request and the share links. A
     * non-empty articleCode from the link data switches both share paths to article form.
     */
    private String code, articleCode;
    private List supportChannels;
    private HashMap linkDataMap;
    /**
     * When set, onResume calls finishRefresh once and clears the flag.
     */
    private boolean needRefresh = false;
    private ImageView topBarShard;
    private CLShareDataEntity shareData;
    private VipStatusReceiver vipReceiver;

    public String getCode(){
        return code;
    }
    @Override
    public void onStart() {
        super.onStart();

    }

    public void prepareData() {
    }

    /**
     * Bound to the main looper, so list binding and the toast run on the UI thread even though the
     * parse thread sends the messages. what 0 carries the link-group list; what 1 signals a parse
     * failure.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    loadGroupCamps((List) msg.obj);
                    break;
                case 1:
                    Toast.makeText(context, "系统开小差了，请稍后再试", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    private final ResponseCallback dataCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {

            // Existing themes are destroyed and autoRefresh is called on every response, before
            // the status code is checked.
            ptrHelper.destroyThemes();
            ptrHelper.autoRefresh();
            String statusCode = response.code;
            LogUtils.logDebug("活动页 cl_activityIndex ", response.toString());

            if ("0".equals(statusCode)) {
                ptrHelper.getScrollView().setVisibility(View.VISIBLE);
                // Parsing runs off the main thread; its results come back through the handler and
                // posted runnables.
                new Thread(new ParseDataTask(response.data)).start();

            } else {
                Toast.makeText(CLActivityActivity.this.context, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private HomeThemeManager ptrHelper;

    @Override
    public void initViews() {

        topBarShard = findViewById(ViewIds.top_bar_image_shard);
        topBarShard.setVisibility(View.VISIBLE);
        topBarShard.setOnClickListener(this);
        // Each pull-to-refresh starts a new page request; onPull does nothing.
        ptrHelper = new HomeThemeManager(context, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestActivityData();
            }

            public void onPull(PtrFrameLayout frame, float offset) {
            }
        });
        ViewGroup rootView = findViewById(ViewIds.root_view);
        // The theme manager's root view fills root_view.
        rootView.addView(ptrHelper.getRootView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Fills shareData from each supported channel. WXMP sets the mini-program fields and BROS sets
     * the web-share fields, each using the article path when articleCode is set and the activity
     * path otherwise. For example, with code "A1" and no articleCode, BROS produces the brosDomain
     * followed by "/activity?code=A1".
     */
    public void buildShareData(ResultThemeData resultThemeData, CLPointsMallNewContent content) {
        // When content is null nothing is built, so shareData can stay null and share() then does
        // nothing.
        if (content != null) {
            List types = resultThemeData.getSupportChannels();
            for (Object type : types) {
                if (shareData == null) {
                    shareData = new CLShareDataEntity();
                }
                String channel = (String) type;
                if ("WXMP".equals(channel)) {
                    shareData.setMini_id(resultThemeData.getSaleOriginalId());
                    shareData.setMini_desc(content.getShareDescription());
                    shareData.setMini_title(content.getShareTitle());
                    shareData.setShare_img_url(content.getShareImage());
                    if(StringUtils.isNotEmpty(articleCode)) {
                        shareData.setMini_path("packageSub/pages/article/index?code=" + articleCode);
                    }else {
                        shareData.setMini_path("pages/activity/index?pageCode=" + code);
                    }
                }
                if ("BROS".equals(channel)) {
                    shareData.setShare_title(content.getShareTitle());
                    shareData.setShare_img_url(content.getShareImage());
                    shareData.setShare_content(content.getShareDescription());
                    if(StringUtils.isNotEmpty(articleCode)) {
                        shareData.setShare_url(resultThemeData.getBrosDomain() + "/articleDetail?code=" + articleCode);
                    }else {
                        shareData.setShare_url(resultThemeData.getBrosDomain() + "/activity?code=" + code);
                    }
                }
            }
            if (shareData == null) {
                shareData = new CLShareDataEntity();
            }
            // Without a BROS share URL, the share falls back to the domain's "/index" with a fixed
            // title. Because that sets a title, the name fallback below applies only when a BROS
            // URL exists but its title is empty.
            if (StringUtils.isEmpty(shareData.getShare_url())) {
                shareData.setShare_title("示例乐园");
                shareData.setShare_url(resultThemeData.getBrosDomain() + "/index");
            }
            if (StringUtils.isEmpty(shareData.getShare_title())) {
                if (resultThemeData.getName() != null && resultThemeData.getName().size() > 0) {
                    // The "value" of the first name entry becomes both the web title and the
                    // mini-program title.
                    String name = (String) ((HashMap) resultThemeData.getName().get(0)).get("value");
                    shareData.setShare_title(name);
                    shareData.setMini_title(name);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.top_bar_image_shard) {
            showShareDialog();
        }
    }

    @Override
    public void bindListeners() {

    }

    private void registerVipReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.vipcenterstatus");
        vipReceiver = new VipStatusReceiver();
        // RECEIVER_NOT_EXPORTED, available from API 33, limits the receiver to broadcasts from
        // this app; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(vipReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(vipReceiver, intentFilter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The title is settled before super.onCreate runs. A name in the link data is used if
        // present, the default applies only when there is no link data, and the two year-card
        // codes override both.
        this.code = getIntent().getStringExtra("code");
        String linkData = getIntent().getStringExtra("linkData");
        if(StringUtils.isNotEmpty(linkData)){
            linkDataMap = parseLinkData(linkData);
            articleCode = (String) linkDataMap.get("articleCode");
            if(linkDataMap.get("name")!=null){
                pageTitle = (String) linkDataMap.get("name");
            }
        }else{
            pageTitle = "活动页";
        }
        if (code != null) {
            if (code.equals("normalYearCards")) {
                pageTitle = "年卡";
            } else if (code.equals("pointsYearCards")) {
                pageTitle = "年卡（积分商城）";
            }
        }
        super.onCreate(savedInstanceState);
        prepareData();
        // The raw link-data string is stored under "year_card_list_page".
        ChimelongApp.preferences.edit().putString("year_card_list_page", linkData).apply();
        registerVipReceiver();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_activity_layout;
    }

    @Override
    public String getTitleText() {
        return pageTitle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ptrHelper.destroyThemes();
        // The receiver is unregistered only if registerVipReceiver created it.
        if (vipReceiver != null) {
            unregisterReceiver(vipReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Theme playback pauses and resumes with the activity's visibility.
        ptrHelper.pauseThemes();
    }

    @Override
    public void onResume() {
        super.onResume();
        ptrHelper.resumeThemes();
        if (needRefresh) {
            ptrHelper.finishRefresh();
            needRefresh = false;
        }
    }

    //==============先请求主题，再组装活动列表相关联的数据
    private class ParseDataTask implements Runnable {
        private String jsonData;

        public ParseDataTask(String jsonData) {
            this.jsonData = jsonData;
        }

        @Override
        public void run() {
            parseThemeData(jsonData);
        }

    }

    /**
     * Runs on the worker thread. Any exception, such as malformed JSON or a missing field, sends
     * what 1 so the error toast appears. The link groups are sent before the title and share data
     * are handled, so binding can begin first.
     */
    private void parseThemeData(String jsonData) {

        Message message = new Message();
        try {
            ResultThemeData resultThemeData = JsonUtils.parseObject(jsonData, ResultThemeData.class);
            supportChannels = resultThemeData.getSupportChannels();
            message.what = 0;
            message.obj = resultThemeData.getLinkGroupDatas();
            handler.sendMessage(message);
            if (resultThemeData.getName() != null && resultThemeData.getName().size() > 0) {
                // The title change is posted to the main looper because it touches headTextView.
                // An empty name keeps the current pageTitle.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String name = (String) ((HashMap) resultThemeData.getName().get(0)).get("value");
                        if (StringUtils.isNotEmpty(name)) {
                            pageTitle = name;
                        }
                        headTextView.setText(pageTitle);
                    }
                });
            }
            if (StringUtils.isNotEmpty(resultThemeData.getContent())) {
                CLPointsMallNewContent newContent = JsonUtils.parseObject(resultThemeData.getContent(), CLPointsMallNewContent.class);
                buildShareData(resultThemeData, newContent);
            }

        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }


    /**
     * Parses the JSON into an Object map, drops "hmtThemeLinkItems", then re-serializes with
     * fastjson and parses again as a String map. For example,
     * {"name":"X","articleCode":"A","hmtThemeLinkItems":[…]} becomes {name=X, articleCode=A}. On
     * any failure it returns an empty map, so lookups give null.
     */
    private HashMap parseLinkData(String linkData) {

        try {
            HashMap linkDataMap = (HashMap) JsonUtils
                    .fromJsonType(linkData, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
            linkDataMap.remove("hmtThemeLinkItems");
            String string = JSON.toJSONString(linkDataMap);
            HashMap<String, String> map2 = (HashMap<String, String>) JsonUtils.fromJsonType(string,
                    new TypeToken<HashMap<String, String>>() {
                    }.getType());
            return map2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap();

    }

    /**
     * Collects the non-empty campIds from every "simple-swiper" group. If there are none, it binds
     * the groups with null. Otherwise it asks the server about those camps, removes each one
     * reported as successful, and binds the groups with the rest. For example, for ids [c1, c2]
     * with c1 successful, it binds with [c2]. A non-zero response code binds nothing.
     */
    public void loadGroupCamps(List groups) {
        List campIds = new ArrayList();
        for (LinkGroupData groupData : (List<LinkGroupData>) groups) {
            if (groupData.getGroupType().equals("simple-swiper")) {
                SimpleSwiperTheme simpleSwiperTheme = JsonUtils.parseObject(groupData.getContent(), SimpleSwiperTheme.class);
                if (simpleSwiperTheme.getDataList() != null && simpleSwiperTheme.getDataList().size() > 0) {
                    for (int j = 0; j < simpleSwiperTheme.getDataList().size(); j++) {
                        if (StringUtils.isNotEmpty(simpleSwiperTheme.getDataList().get(j).getCampId())) {
                            campIds.add(simpleSwiperTheme.getDataList().get(j).getCampId());
                        }
                    }
                }
            }
        }

        if (campIds.size() > 0) {

            ChimelongApp.dataApi.checkUserInCamp(new ResponseCallback(this) {
                @Override
                public void onResponse(ChimelongResponseEntity response) {
                    if ("0".equals(response.code)) {
                        CampItem[] camps = JsonUtils.parseArray(response.data, CampItem[].class);
                        for (int i = 0; i < camps.length; i++) {
                            if (camps[i].isSuccess()) {
                                campIds.remove(camps[i].getCampId());
                            }
                        }
                        ptrHelper.bindData(groups, campIds);
                    }
                }
            }, String.join(",", campIds));
        } else {
            ptrHelper.bindData(groups, null);
        }
    }

    private void requestActivityData() {
        ChimelongApp.dataApi.getActivityPage(this.code, dataCallback);
    }

    /**
     * Confirm calls share(false) and cancel calls share(true).
     */
    private final ConfirmListener confirmListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            share(false);
        }

        @Override
        public void onCancel() {
            share(true);
        }
    };

    private void share(boolean isFriend) {
        // Sharing happens only when shareData exists and has either a mini-program id or a share
        // URL.
        if (shareData != null && (!StringUtils.isEmpty(shareData.getMini_id()) || !StringUtils.isEmpty(shareData.getShare_url()))) {
            WxShareHelper.share(CLActivityActivity.this, shareData, isFriend);
        }
    }

    private void showShareDialog() {
        ShareDialog dialogFragment = new ShareDialog(this, ResourceStyles.chimelongDialog, confirmListener);
        dialogFragment.show();

    }
    /**
     * Each broadcast with the "action.vipcenterstatus" action makes the theme manager finish its
     * refresh.
     */
    private class VipStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            ptrHelper.finishRefresh();
        }
    }
}

/*
 * Shows a set of show entries as tabs and renders the selected entry's introduce HTML in a
 * WebView. The response callback parses the entries into wonderfulShows, builds tabs from their
 * ids and titles, selects tab 0 and loads the first entry's HTML. onTabSelected later loads the
 * entry at the tapped position. The WebView client opens any non-blank link in
 * ChimelongExternallinksActivity instead of following it inside the page. initViews must run
 * before initListeners and the callback, because both use the views it finds.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlator.changlong.activity.ChimelongExternallinksActivity;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.TopScrollView;
import com.zenlator.changlong.entity.ChilmelongWonderfulShowEntity;
import com.zenlator.changlong.entity.TopScrollEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.TopScrollTabAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChimelongAmusementFragment extends BaseFragment implements TopScrollView.OnTabSelectListener {
    /**
     * pageType and pageId are set only by the two-argument constructor. The no-argument
     * constructor leaves them null.
     */
    private String pageType;
    private String pageId;

    /**
     * Entries from the last successful response. Tab positions are used as indexes into this list.
     */
    private List wonderfulShows;
    private TopScrollView topScrollView;
    private TopScrollTabAdapter categoryAdapter;
    private WebView webView;
    private RelativeLayout emptyLayout;

    public ChimelongAmusementFragment() {
    }

    public ChimelongAmusementFragment(String pageType, String pageId) {
        this.pageType = pageType;
        this.pageId = pageId;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_amusement_list;
    }

    @Override
    public void initViews() {
        topScrollView = (TopScrollView) rootView.findViewById(ViewIds.top_scroll_view);
        webView = (WebView) rootView.findViewById(ViewIds.info);
        emptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
    }

    @Override
    public void initListeners() {
        topScrollView.setOnItemClickLitenter(this);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void initData() {
        this.initialize();
    }

    private void initialize() {
    }

    /**
     * While a request runs, a loading dialog tied to this fragment is shown. onResponse dismisses
     * it before reading the code.
     */
    private ResponseCallback responseCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onStart() {

            com.zenlator.changlong.appwidget.LoadingDialog.showLoading(activity, "请稍候", true, ChimelongAmusementFragment.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {

            com.zenlator.changlong.appwidget.LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {

                ChilmelongWonderfulShowEntity[] entitys = JsonUtils.fromJson(response.data, ChilmelongWonderfulShowEntity[].class);
                wonderfulShows = Arrays.asList(entitys);
                // An empty array shows the empty layout and leaves the tabs and the WebView
                // untouched.
                if (null == wonderfulShows || 0 == wonderfulShows.size()) {
                    // 空布局
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                if (wonderfulShows != null && wonderfulShows.size() > 0) {

                    // 设置顶部滚动栏
                    List topScrollEntities = new ArrayList();
                    for (int i = 0; i < wonderfulShows.size(); i++) {
                        // Each tab carries its entry's id and title, in response order.
                        TopScrollEntity entity = new TopScrollEntity();
                        entity.setId(((ChilmelongWonderfulShowEntity) wonderfulShows.get(i)).getId());
                        entity.setTitle(((ChilmelongWonderfulShowEntity) wonderfulShows.get(i)).getTitle());
                        topScrollEntities.add(entity);
                    }

                    // The padded list, not the raw entries, backs both the tab view and its
                    // adapter.
                    topScrollEntities = ChimelongDataUtils.padTopScrollList(topScrollEntities);

                    topScrollView.setData(topScrollEntities);
                    categoryAdapter = new TopScrollTabAdapter(activity, topScrollEntities);
                    // Tab 0 is marked selected to match the HTML loaded below, which comes from
                    // entry 0.
                    categoryAdapter.setSelectedIndex(0);
                    topScrollView.setAdaper(categoryAdapter);
                    // After the tabs appear, entry 0's introduce HTML is wrapped in a fixed page.
                    // That page sets a device-width viewport and has CSS that centres content at
                    // 94% width and caps image width. It is loaded as UTF-8 text/html with a null
                    // base URL.
                    topScrollView.setVisibility(View.VISIBLE);

                    //详情内容
                    webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + ((ChilmelongWonderfulShowEntity) wonderfulShows.get(0)).getIntroduce() + "</div></body></html>",
                            "text/html", "utf-8", null);
                }
            } else {

                // Other codes show the server message and keep the current tabs and content.
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page load, the WebView is measured with unspecified width and height, so
            // it computes its unconstrained content size.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            webView.measure(w, h);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Non-blank URLs open in a separate activity with a fixed title. Returning true stops
            // the WebView from loading them itself. Blank URLs fall back to the default handling.
            if (StringUtils.isNotBlank(url)) {
                Intent intent = new Intent();
                intent.setClass(activity, ChimelongExternallinksActivity.class);
                intent.putExtra("redirect_url", url);
                intent.putExtra("title", "海湾假日");
                startActivity(intent);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    /**
     * Loads the entry at the same position in wonderfulShows, using the same HTML wrapper as the
     * first load. The tab adapter is then refreshed so its views are rebound.
     */
    @Override
    public void onTabSelected(int position) {
        //详情内容
        webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + ((ChilmelongWonderfulShowEntity) wonderfulShows.get(position)).getIntroduce() + "</div></body></html>",
                "text/html", "utf-8", null);
        categoryAdapter.notifyDataSetChanged();
    }
}

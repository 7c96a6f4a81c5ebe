/*
 * Shows an introduction as rich HTML in the RichHtmlWebView that initViews finds. The response
 * callback sets that content.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import callbacks.ResponseCallback;

@SuppressLint("ValidFragment")
public class ChimelongCompanyIntroduceFragment extends BaseFragment {
    /**
     * Set only by the two-argument constructor, which takes page type first, then page id.
     */
    private String pageType;
    private String pageId;

    private RichHtmlWebView webView;

    public ChimelongCompanyIntroduceFragment() {
    }

    public ChimelongCompanyIntroduceFragment(String pageType, String pageId) {
        this.pageType = pageType;
        this.pageId = pageId;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_company_introduce;
    }

    @Override
    public void initViews() {
        webView = (RichHtmlWebView) rootView.findViewById(ViewIds.info);
    }

    @Override
    public void initListeners() {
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
    private ResponseCallback callback = new ResponseCallback(getActivity()) {
        @Override
        public void onStart() {
            super.onStart();
            com.zenlator.changlong.appwidget.LoadingDialog.showLoading(activity, "请稍候", true, ChimelongCompanyIntroduceFragment.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            com.zenlator.changlong.appwidget.LoadingDialog.dismissCurrent();
            // On code "0", the "intro" string of the data JSON becomes the page HTML. Other codes
            // leave the view unchanged and show no message.
            if ("0".equals(response.code)) {
                webView.setHtml(JsonUtils.getString(response.data, "intro"));
            }


        }
    };
}

/*
 * Binds each notice item: the title is hidden when it is empty, and the content is rendered as
 * HTML in a CLWebView through setHtmlTo12FontSize, the same path CLCompanyQuestionAdapterNew uses.
 */
package com.zenlator.changlong.adapter;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.CLWebView;
import com.zenlator.changlong.entity.circus.QuestionInfo;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 乐园通知
 */
public class CLCircusParadiseNoticeAdapter extends BaseQuickAdapter<QuestionInfo, BaseViewHolder> {
    public CLCircusParadiseNoticeAdapter(List<QuestionInfo> data) {
        super(ResourceLayouts.item_circus_paradise_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuestionInfo info) {

        // Visibility is set in both branches because a recycled holder keeps the state the
        // previous item left. Without the VISIBLE branch, a title hidden once would stay hidden.
        if (TextUtils.isEmpty(info.getTitle())) {
            baseViewHolder.getView(ViewIds.tvTitle).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(ViewIds.tvTitle).setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(ViewIds.tvTitle, info.getTitle());

        CLWebView webView = baseViewHolder.itemView.findViewById(ViewIds.tvDesWebView);
        /**
         * 隐藏白色区域
         */
        webView.setBackgroundColor(0x00000000);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webView.setHtmlTo12FontSize(info.getContent());
    }
}

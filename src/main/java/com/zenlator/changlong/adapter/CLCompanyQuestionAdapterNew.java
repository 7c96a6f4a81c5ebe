/*
 * Binds project-introduction entries as a stroked title, optional HTML content in a CLWebView and
 * an optional short resume rendered from HTML into a TextView. Each optional part is hidden when
 * its string is blank, so a row can show either part, both or neither.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.CLWebView;
import com.zenlator.changlong.entity.circus.QuestionInfo;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 新版项目介绍
 */
public class CLCompanyQuestionAdapterNew extends BaseQuickAdapter<QuestionInfo, BaseViewHolder> {
    public CLCompanyQuestionAdapterNew(List data) {
        super(ResourceLayouts.item_company_question_view_new, data);
        questions=data;
    }

    List questions;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuestionInfo questionInfo) {
        baseViewHolder.setText(ViewIds.title, questionInfo.getTitle());
        TextView textView = baseViewHolder.getView(ViewIds.title);
        //加描边
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // A 0.1 stroke with FILL_AND_STROKE thickens the glyphs slightly; the paint keeps this
        // style because every bind sets it again.
        textView.getPaint().setStrokeWidth(0.1f);
        LinearLayout linearLayout=baseViewHolder.getView(ViewIds.lltContent);

        CLWebView webView = (CLWebView) baseViewHolder.getView(ViewIds.introduce);
        if(StringUtils.isNotBlank(questionInfo.getContent())) {
            //原始富文本
            String html = questionInfo.getContent();
            // For content with images, fixed pixel widths become 100% and pixel heights become
            // auto. For example, "width:640px;height:480px" turns into "width:100%;height:auto",
            // so images scale to the view width. The rewrite hits every such style in the string,
            // not only those on img tags.
            if (html.contains("<img")) {
                html = html.replaceAll("width:[0-9]*px", "width:100%").replaceAll("height:[0-9]*px", "height:auto");
            }
            webView.setHtmlTo12FontSize(html);
            webView.setVisibility(View.VISIBLE);
        }else {
            //隐藏
            webView.setVisibility(View.GONE);

        }
        TextView tvIntroduce=(TextView)baseViewHolder.getView(ViewIds.tvIntroduce);
        if (StringUtils.isNotBlank(questionInfo.getResume())){
            tvIntroduce.setText(StringUtils.fromHtml(questionInfo.getResume()));
            tvIntroduce.setVisibility(View.VISIBLE);
        }else {
            tvIntroduce.setVisibility(View.GONE);
        }


    }
}

/*
 * Shows a dialog with a close button and a text body, which onCreate fills from the constructor's
 * content and always parses as HTML. setContent can later replace the text as plain or HTML, but
 * only after onCreate has looked up the text view.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class TextDetailsDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageView closeButton;
    private TextView infoTextView;
    private String content;

    /**
     * Casting to Activity means the dialog needs an Activity context.
     */
    public TextDetailsDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.content = content;
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        infoTextView = (TextView) findViewById(ViewIds.text_info);
    }

    public void setContent(String content,boolean hasHTMLText) {
        this.content = content;
        if(hasHTMLText) {
            // Null content becomes an empty string before HTML parsing; the plain branch passes
            // the value through unchanged.
            infoTextView.setText(Html.fromHtml(content==null?"":content));
        }else{
            infoTextView.setText(content);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.close) {
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.chimelong_text_details_dialog);
        initViews();
        bindClickListeners();
        setContent(this.content, true);
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
    }
}

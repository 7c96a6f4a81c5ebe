/*
 * A list footer that shows either a loading row with a circular spinner or a "no more" divider,
 * depending on a status code. setStatus is the single place that switches between them. initView
 * inflates the layout, finds the views and starts in STATUS_READY.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.appwidget.circular.CircularProgressDrawable;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 自定义sRecycleView的footerView，其实就是个LinearLayout而已
 */

public class FooterView extends LinearLayout {

    private CircularProgressBar progressBar;    //判断列表是否滑动到最底部时，进度条装载状态

    private SplitLineLayout noMoreView;         //判断列表是否滑动到最底部时，没有更多了的分隔线布局

    LinearLayout footViewLayout;                //封装的FooterView布局

    private Context context;

    private OnClickListener clickListener;

    /**
     * The last value given to setStatus. It is stored even when the value matches no case.
     */
    private int status;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FooterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView(){
        // attachToRoot is true, so the inflated views become children of this footer.
        LayoutInflater.from(context).inflate(ResourceLayouts.chimelong_view_footer,this,true);
        progressBar = (CircularProgressBar)findViewById(ViewIds.footer_loading);
        noMoreView = findViewById(ViewIds.no_more);
        footViewLayout = findViewById(ViewIds.foot_view_layout);

        // This must come after the findViewById calls, because setStatus changes the visibility of
        // those views.
        setStatus(STATUS_READY);
        // Setting an empty listener makes the footer clickable, so taps on it are consumed and do
        // nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void showLoading() {
        ProgressBar bar = progressBar;
        // Returns early when the layout has no footer_loading view.
        if (bar == null) {
            return;
        }
        //显示progressBar
        CircularProgressDrawable pb = (CircularProgressDrawable) bar.getIndeterminateDrawable();
        pb.start();
        progressBar.setVisibility(VISIBLE);
    }

    protected void hideLoading() {
        ProgressBar bar = progressBar;
        if (bar == null) {
            return;
        }
        //隐藏progressBar
        CircularProgressDrawable pb = (CircularProgressDrawable) bar.getIndeterminateDrawable();
        pb.stopProgress();
        // INVISIBLE keeps the spinner's space, so the footer height stays the same across the
        // ready, loading and complete states.
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is kept in a field as well as passed to the view.
        this.clickListener = listener;
        super.setOnClickListener(listener);
    }

    public static final int STATUS_NORMAL = 0;        //隐藏底部布局
    public static final int STATUS_READY = 1;         //准备状态，还没开始加载
    public static final int STATUS_LOADING = 2;       //加载中
    public static final int STATUS_COMPLETE = 3;      //加载完成，等待下一次加载
    public static final int STATUS_THE_END = 4;       //全部加载完毕

    public void setStatus(int status) {
        this.status = status;

        // NORMAL hides the loading row and keeps the divider's space while hiding it. READY and
        // COMPLETE show the loading row without the spinner, LOADING shows it with the spinner,
        // and THE_END shows only the divider. Any other value changes no views.
        switch (status) {
            case STATUS_NORMAL:
                footViewLayout.setVisibility(View.GONE);
                noMoreView.setVisibility(View.INVISIBLE);
                break;

            case STATUS_READY:
                hideLoading();
                footViewLayout.setVisibility(View.VISIBLE);
                noMoreView.setVisibility(View.GONE);
                break;

            case STATUS_LOADING:
                showLoading();
                footViewLayout.setVisibility(View.VISIBLE);
                noMoreView.setVisibility(View.GONE);
                break;

            case STATUS_COMPLETE:
                hideLoading();
                noMoreView.setVisibility(View.GONE);
                footViewLayout.setVisibility(View.VISIBLE);
                break;

            case STATUS_THE_END:
                footViewLayout.setVisibility(View.GONE);
                noMoreView.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }

    /**
     * 获取当前状态值
     *
     * @return 当前状态值
     */
    public int getStatus() {
        return status;
    }

}

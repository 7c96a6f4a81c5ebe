/*
 * Lighter base for FragmentActivity screens: onCreate sets the layout, then applies the status bar
 * text mode and color, runs initViews and loadData, and records the activity in the shared
 * ActivityStack. Unlike BaseActivity, the content is set before the status bar styling, and there
 * is no title, back-button, permission or tracking handling.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import common.ActivityStack;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.res.ColorRes;

import statusbar.StatusBarUtils;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        applyStatusBarStyle(useDarkStatusBar());
        StatusBarUtils.setColor(this, getBarColor(), 0);
        initViews();
        loadData();
        // The activity joins ActivityStack only after loadData returns, so an exception from a
        // hook leaves it unlisted.
        ActivityStack.getInstance().addActivity(this);
    }

    /**
     * true from useDarkStatusBar selects light mode, the same mapping BaseActivity uses.
     */
    private void applyStatusBarStyle(boolean isWhiteStyle) {
        if (isWhiteStyle) {
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setDarkMode(this);
        }
    }

    public abstract int getLayoutId();


    public abstract void initViews();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 实现点击事件
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 是否使用黑色文字来显示状态栏
     *
     * @return trur為黑色，反之白色
     */
    public boolean useDarkStatusBar() {
        return false;
    }

    public int getBarColor() {
        return getResources().getColor(ColorRes.bar_bg_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Container is created with the activity and cleared with clear() when it is destroyed.
        disposables.clear();
    }
}

/*
 * Click listener that sends a click to onThrottledClick only if more than clickIntervalMillis has
 * passed since the last accepted click, and otherwise to onFastClick.
 */
package app.listener;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;  // 上次点击时间
    private long clickIntervalMillis = 1000;  // 两次点击间隔，单位：毫秒

    @Override
    public void onClick(View v) {
        // Rejected clicks leave lastClickTime unchanged, so the window runs from the last accepted
        // click. With the 1000 ms default, taps at 0, 600 and 1200 ms accept the first and third.
        // A gap of exactly 1000 ms counts as fast.
        long currentTime = System.currentTimeMillis();

        // 判断两次点击的间隔
        if (currentTime - lastClickTime > clickIntervalMillis) {
            // 如果间隔大于规定的时间，则执行点击事件
            onThrottledClick();
            lastClickTime = currentTime;  // 更新上次点击时间
        } else {
            // 在防抖时间内，触发该方法
            onFastClick();
        }
    }

    // 实现防抖逻辑后的点击事件处理方法
    protected abstract void onThrottledClick();

    // 在防抖时间内点击时执行的逻辑
    protected abstract void onFastClick();

}

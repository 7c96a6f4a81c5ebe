package com.zenlator.changlong.activity

import android.os.Bundle
import android.view.View
import com.zenlator.changlong.databinding.ActivityBaseNetStatusBinding

/**
 * 基础网络状态 Activity
 * 提供内容、空、错误状态视图的切换及重试按钮
 */
abstract class BaseNetStatusActivity : BaseActivity() {
    
    private lateinit var baseBinding: ActivityBaseNetStatusBinding
    
    /**
     * 获取内容视图的 ID
     */
    override fun getLayoutId(): Int {
        // -1 means no layout resource; content comes from createContentView instead.
        return -1 // 由子类设置内容视图
    }

    /**
     * Must run before onCreate touches baseBinding, otherwise the lateinit access throws.
     */
    override fun createContentView(): View? {
        baseBinding = ActivityBaseNetStatusBinding.inflate(layoutInflater)
        return baseBinding.rootView
    }

    override fun initViews() { }

    /**
     * 显示内容状态
     */
    fun showContentState() {
        baseBinding.contentView.visibility = View.VISIBLE
        baseBinding.errorView.visibility = View.GONE
        baseBinding.emptyView.visibility = View.GONE
    }
    
    /**
     * 显示错误状态
     */
    fun showErrorState() {
        baseBinding.errorView.visibility = View.VISIBLE
        baseBinding.emptyView.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the content's space in the layout while the error view
        // shows.
        baseBinding.contentView.visibility = View.INVISIBLE
    }
    
    /**
     * 显示空状态
     */
    fun showEmptyState() {
        baseBinding.emptyView.visibility = View.VISIBLE
        // Same as the error state: content keeps its layout space while hidden.
        baseBinding.contentView.visibility = View.INVISIBLE
        baseBinding.errorView.visibility = View.GONE
    }

    /**
     * 设置重试按钮可见性
     * 由子类调用以控制重试按钮的显示/隐藏
     *
     * @param visible true 显示重试按钮，false 隐藏重试按钮
     */
    protected fun setRetryButtonVisible(visible: Boolean) {
        baseBinding.resetText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is expected to call createContentView, which initializes baseBinding used
        // below.
        super.onCreate(savedInstanceState)
        // 创建内容视图并绑定到基础布局
        val contentView = inflateContentView()
        // A null from inflateContentView would make addView throw, so subclasses should return a
        // view.
        baseBinding.contentView.addView(contentView)
        // 绑定重试按钮点击事件
        bindRetryButton()
    }

    /**
     * 创建内容视图
     * 子类必须实现此方法来提供内容视图
     *
     * @return 内容视图
     */
    abstract fun inflateContentView(): View?

    override fun bindListeners() { }

    /**
     * 绑定重试按钮点击事件
     */
    private fun bindRetryButton() {
        // Each click calls onRetry; visibility of resetText is controlled separately by
        // setRetryButtonVisible.
        baseBinding.resetText.setOnClickListener { onRetry() }
    }

    /**
     * 重试按钮点击回调
     * 子类实现此方法来处理重试逻辑
     */
    abstract fun onRetry()

}

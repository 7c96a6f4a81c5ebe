/*
 * Shows one shared banner with a title and message near the top of an activity's content area,
 * just below the status bar. make() removes any earlier banner, finds a FrameLayout container
 * starting from the decor view, and inflates and fills the banner. show() then attaches the banner
 * and animates it in after 500 ms. A companion-level enabled flag lets dismiss() stop a show that
 * is still pending, because the delayed task checks the flag before attaching. The expected call
 * order is make, then show, then dismiss.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.res.ViewIds
import app.res.ResourceLayouts
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.utils.AnimationUtils
import com.zenlator.changlong.utils.ScreenUtil

class PermissionSnackbar {
    private var parentView: ViewGroup? = null
    private var snackbarView: View? = null

    companion object {
        /**
         * NONE means creation takes no lock, so the first getInstance() call must not race with
         * another thread.
         */
        private val instance: Lazy<PermissionSnackbar> = lazy(LazyThreadSafetyMode.NONE) {
            PermissionSnackbar()
        }

        /**
         * This flag is shared by every use of the banner, not kept per banner. show() sets it and
         * dismiss() clears it.
         */
        private var enabled: Boolean = true

        fun getInstance(): PermissionSnackbar = instance.value

        private fun attachAndAnimate(bar: PermissionSnackbar) {
            if (!enabled) return
            // The banner is added only when it has no parent yet, so calling show() again re-runs
            // the animation without adding the view twice. For example, a 72 px status bar plus 45
            // dp at density 3 (135 px) gives a 207 px top margin.
            if (bar.snackbarView?.parent == null) {
                // Adjust margin if using FrameLayout.LayoutParams
                bar.snackbarView?.apply {
                    val currentParams = this.layoutParams
                    (currentParams as? FrameLayout.LayoutParams)?.apply {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        topMargin = ScreenUtil.getStatusBarHeight(ChimelongApp.appContext) +
                            ScreenUtil.dpToPx(ChimelongApp.appContext, 45f)
                    }
                }
                bar.parentView?.addView(bar.snackbarView)
            }
            AnimationUtils.getInstance().animateIn(bar.snackbarView)
        }
    }

    /**
     * Walks from the given view up through its parents. It returns the first FrameLayout whose id
     * is android.R.id.content; otherwise it returns the last FrameLayout met, which is the one
     * closest to the root, or null if there is none.
     */
    private fun findContentContainer(view: View?): ViewGroup? {
        var current: View? = view
        var fallbackContainer: ViewGroup? = null

        while (current != null) {
            if (current is FrameLayout) {
                if (current.id == android.R.id.content) {
                    return current  // Found the ideal container
                }
                fallbackContainer = current  // Store as fallback if no better found
            }
            // Traverse to parent safely
            current = current.parent as? View
        }
        return fallbackContainer
    }

    /**
     * With animation, removing the view is left to animateOut, which receives the parent. Without
     * animation, the view is removed from its current parent directly. Both fields are cleared
     * either way, so the next make() starts fresh.
     */
    private fun removeSnackbarView(useAnimation: Boolean) {
        snackbarView?.let { snackView ->
            val parent = snackView.parent
            if (useAnimation) {
                AnimationUtils.getInstance().animateOut(parentView, snackbarView)
            } else if (parent is ViewGroup) {
                parent.removeView(snackbarView)
            }
        }

        parentView = null
        snackbarView = null
    }

    private fun bindContent(title: CharSequence, text: CharSequence, iconResId: Int) {
        val messageView = snackbarView!!.findViewById<TextView>(ViewIds.snackBar_text)!!
        val titleView = snackbarView!!.findViewById<TextView>(ViewIds.snackBarTitle)!!

        // An icon id of 0 means no icon; make() always passes 0. setCompoundDrawables uses the
        // drawable's bounds as given, so the bounds are set to the drawable's minimum size, and
        // the icon is placed above the message.
        if (iconResId != 0) {
            val resources = this.snackbarView!!.resources
            val drawable = resources.getDrawable(iconResId, null)
            drawable?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                messageView.setCompoundDrawables(null, it, null, null)
            }
        }

        titleView.text = title
        messageView.text = text
    }

    fun dismiss() {
        // The flag is cleared first, so a show still waiting in postDelayed finds it off and does
        // not attach the banner.
        enabled = false
        removeSnackbarView(true)
    }

    fun make(activity: Activity, title: CharSequence, text: CharSequence): PermissionSnackbar {
        // The previous banner is removed without animation, so only one banner exists at a time.
        removeSnackbarView(false)

        val rootView = activity.window.decorView
        // If no FrameLayout is found, both fields stay null and a later show() does nothing.
        findContentContainer(rootView)?.let {
            parentView = it
            snackbarView = LayoutInflater.from(it.context)
                .inflate(ResourceLayouts.snack_bar_layout, parentView, false)
            bindContent(title, text, 0)
        }

        return this
    }

    fun show() {
        // The flag is set again so that a show after a dismiss can attach. The attach runs 500 ms
        // later on the parent view's message queue.
        enabled = true
        snackbarView?.also {
            parentView?.apply {
                postDelayed({ attachAndAnimate(this@PermissionSnackbar) }, 500)
            }
        }
    }
}

/*
 * Makes a tap that no link consumes click the TextView's parent, so rows with link text stay
 * clickable.
 */
package com.zenlator.changlong.widget

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

class ClickParentLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val res = super.onTouchEvent(widget, buffer, event)
        // Only an ACTION_UP that the link handling did not consume is forwarded to the parent.
        if (!res && event.action == MotionEvent.ACTION_UP) {
            val parent = widget.parent
            if (parent is ViewGroup) {
                parent.performClick()
            }
        }
        return res
    }
}

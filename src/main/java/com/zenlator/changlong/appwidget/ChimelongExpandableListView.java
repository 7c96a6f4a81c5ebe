/*
 * Expandable list that fades in a group's child rows after expanding the group. The nested adapter
 * base routes the list's child queries to two abstract getReal methods and marks the originals
 * final, so subclasses can supply children only through those. expandGroupWithAnimation expands
 * the group first and posts the fade, so it runs after the rows exist. Collapsing has no
 * animation.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list whose groups open with their children fading in. Its adapter is an
 * ExpandableChildAdapter, which supplies the children through getRealChildrenCount and
 * getRealChildView.
 */
public class ChimelongExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION = 300L;

    /**
     * Adapter whose children are given by the getReal... methods.
     */
    public abstract static class ExpandableChildAdapter extends BaseExpandableListAdapter {

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }

    public ChimelongExpandableListView(Context context) {
        super(context);
    }

    public ChimelongExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Opens the group and fades its visible children in.
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        boolean expanded = expandGroup(groupPosition, true);
        // Posting defers the fade until after the pending layout pass has created the new child
        // rows; run at once, it would find no rows for this group.
        post(() -> fadeInChildren(groupPosition));
        return expanded;
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        // Collapses at once with no fade, returning the list's own collapseGroup result.
        return collapseGroup(groupPosition);
    }

    private void fadeInChildren(int groupPosition) {
        // Only on-screen rows are visited: child i sits at flat position firstVisible + i, and
        // children scrolled off-screen get no fade.
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            // The packed position holds both the row type and the group, so group headers and
            // other groups' children are skipped.
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(ANIMATION_DURATION);
                getChildAt(i).startAnimation(fade);
            }
        }
    }
}

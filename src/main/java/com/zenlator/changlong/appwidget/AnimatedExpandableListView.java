package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The expandable list for adapters that show one animated child view under each group.
 */
public class AnimatedExpandableListView extends ChimelongExpandableListView {

    /**
     * Each group has one child, drawn by getAnimatedChildView. getChildType tells the kind of
     * child view a group shows: a recycled view of another kind is not handed back.
     */
    public abstract static class AnimatedGroupAdapter extends ExpandableChildAdapter {

        public abstract View getAnimatedChildView(int groupPosition, int childPosition, boolean isLastChild,
                                                  View convertView, ViewGroup parent);

        public abstract int getChildType(int groupPosition);

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {
            Integer type = getChildType(groupPosition);
            if (convertView != null && !type.equals(convertView.getTag())) {
                convertView = null;
            }
            View view = getAnimatedChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            view.setTag(type);
            return view;
        }
    }

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

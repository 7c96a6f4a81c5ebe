/*
 * Stand-in for zhy FlowLayout (com.zhy.view.flowlayout), which no registry serves: a FlowLayout of
 * tags from a TagAdapter, which a tap checks or unchecks. At most the max select count of tags are
 * checked (-1: any number); with a count of 1, a tap on another tag moves the check to it. Own
 * code, written from the app's calls.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        /** Called after the tap has checked or unchecked the tag (a TagView). */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.layout = this;
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        this.mSelectedMax = count;
    }

    /** The positions of the checked tags, in a new set. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    /** Makes the tags anew from the adapter, checked as its selected list says. */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        mSelectedView.clear();
        if (mTagAdapter == null) return;
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            tagView.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mTagAdapter.checkedPositions.contains(i)) {
                tagView.setChecked(true);
                mSelectedView.add(i);
            }
            int position = i;
            tagView.setOnClickListener(v -> {
                toggle(tagView, position);
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tagView, position, this);
            });
            addView(tagView);
        }
    }

    private void toggle(TagView tagView, int position) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            mSelectedView.clear();
            check(tagView, position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            check(tagView, position);
        }
    }

    private void check(TagView tagView, int position) {
        tagView.setChecked(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, tagView.getChildAt(0));
    }
}

/*
 * Stand-in for zhy FlowLayout (com.zhy.view.flowlayout), which no registry serves: makes the view
 * of each tag of a TagFlowLayout and holds which tags start checked. Own code, written from the
 * app's calls.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    final Set<Integer> checkedPositions = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    public TagAdapter(T[] datas) {
        this(datas == null ? null : new ArrayList<>(Arrays.asList(datas)));
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The data list changed: the layout shows the tags anew. */
    public void notifyDataChanged() {
        if (layout != null) layout.onChanged();
    }

    /** A tap checked the tag at this position; view is the tag's own view. */
    public void onSelected(int position, View view) {
    }

    /** These tags show checked; the layout shows the tags anew. */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) set.add(position);
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> positions) {
        checkedPositions.clear();
        if (positions != null) checkedPositions.addAll(positions);
        if (layout != null) layout.onChanged();
    }
}

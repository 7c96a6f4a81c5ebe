/*
 * A flexbox layout manager that trims its computed flex lines to a maximum count given at
 * construction.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * 自定义Flexbox布局，控制最大行数
 */
public class FlexboxLayoutManagerCustom extends FlexboxLayoutManager {

    private int maxLines;

    public FlexboxLayoutManagerCustom(Context context, int maxLines) {
        super(context);
        this.maxLines = maxLines;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lines = super.getFlexLinesInternal();
        int size = lines.size();
        // A maxLines of zero or less means no limit. For example, with 5 lines and maxLines 3,
        // subList(3, 5).clear() removes the last two lines from the returned list.
        if (maxLines > 0 && size > maxLines) {
            //移除超出最大行数的行
            lines.subList(maxLines, size).clear();
        }
        return lines;
    }

    @Override
    public int getMaxLine() {
        return super.getMaxLine();
    }
}

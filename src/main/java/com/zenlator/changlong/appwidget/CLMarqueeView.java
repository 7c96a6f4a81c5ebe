/*
 * Turns news entities into a list of their titles and passes that list to startWithList. A null
 * list starts the marquee with an empty list.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlator.changlong.entity.CLHomeNewsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice bar for news items: it scrolls their titles.
 */
public class CLMarqueeView extends SuperMarqueeView {

    public CLMarqueeView(Context context) {
        super(context);
    }

    public CLMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showItems(List<CLHomeNewsEntity> items) {
        List<String> titles = new ArrayList<>();
        if (items != null) {
            // Titles keep the order of the items, and a null title is added as it is.
            for (CLHomeNewsEntity item : items) {
                titles.add(item.getTitle());
            }
        }
        startWithList(titles);
    }
}

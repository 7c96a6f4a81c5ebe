/*
 * Builds a horizontal strip of image tabs from a NavigationTheme and tracks which tab is selected.
 * setThemeContent parses and normalises the JSON. addToParentView scales every item so their
 * summed original widths fill the given width, then puts a horizontal RecyclerView into a
 * transparent LinearLayout as tall as the tallest scaled item, and selects the first tab.
 * Selecting flips each item's flag, refreshes the adapter and, when a callback is given, forwards
 * that item's link data. updateAnchorList pairs items with page sections by anchor and qualifier
 * and records their vertical spans for the getters.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLNavigationAdapter;
import com.zenlator.changlong.appwidget.themes.models.NavigationItem;
import com.zenlator.changlong.appwidget.themes.models.NavigationTheme;
import com.zenlator.changlong.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemeNavigation extends ThemeBase {

    public NavigationTheme theme;
    HashMap<String, StateListDrawable> stateDrawableMap = new HashMap<>();
    HashMap<String, Boolean> stateKeyMap = new HashMap<>();
    public LinearLayout bgContentView;

    public RecyclerView containtView;

    /**
     * Scaled height of the tallest item, set by updateMaxHeight and returned as the block height
     * whatever width is passed in.
     */
    float maxHeight;
    /**
     * Smallest top and largest bottom among the matched sections; updateAnchorList rebuilds both.
     */
    float contentTop;
    float contentBottom;
    List<AnchorRange> anchorList = new ArrayList<>();

    @Override
    public float getHeightMatchWidth(float screenWidth) {
        return maxHeight;
    }

    @Override
    public boolean setThemeContent(String data) {
        try {
            this.theme = JsonUtils.fromJson(data, NavigationTheme.class);
            theme.formatHMTData();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public View addToParentView(ViewGroup parentLayout, int viewWidth, final ThemeEventCallback eventCallback) {
        // This must come before getHeightMatchWidth is used, because it computes maxHeight and
        // also writes each item's scaled width and height into the item models.
        updateMaxHeight(viewWidth);
        NavigationTheme theme = this.theme;
        LinearLayout bgView = new LinearLayout(ChimelongApp.appContext);
        bgView.setBackgroundResource(android.R.color.transparent);
        // One LayoutParams object is shared by the outer layout and the RecyclerView, so both get
        // the full width and the scaled maxHeight.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidth, (int) getHeightMatchWidth(viewWidth));
        bgView.setLayoutParams(lp);
        parentLayout.addView(bgView);

        RecyclerView contentView = new RecyclerView(ChimelongApp.appContext);
        this.containtView = contentView;
        contentView.setLayoutManager(new LinearLayoutManager(ChimelongApp.appContext, LinearLayoutManager.HORIZONTAL, false));
        bgView.setBackgroundResource(android.R.color.transparent);
        contentView.setLayoutParams(lp);
        bgView.addView(contentView);

        this.bgContentView = bgView;

        BaseQuickAdapter adapter = new CLNavigationAdapter(theme.getDataList());
        contentView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> this.onItemClick(eventCallback, adapter1, view, position));

        // The initial selection passes a null callback, so building the strip marks the first item
        // without opening its link.
        selectItem(0, null);

        return bgView;
    }

    private void onItemClick(ThemeEventCallback eventCallback, BaseQuickAdapter adapter, View view, int position) {
        selectItem(position, eventCallback);
    }

    /**
     * Only the item at position stays selected. An out-of-range position clears every flag and
     * fails only if a callback then asks for its link data. The event is raised with a null
     * source.
     */
    private void selectItem(int position, ThemeEventCallback eventCallback) {
        for (int i = 0; i < theme.getDataList().size(); i++) {
            theme.getDataList().get(i).setSelected(position == i);
        }
        containtView.getAdapter().notifyDataSetChanged();
        if (eventCallback != null) {
            eventCallback.onThemeEvent(
                    null,
                    ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData,
                    theme.getDataList().get(position).getLinkData()
            );
        }
    }

    /**
     * Selects a tab without raising any event.
     */
    public void selectedButton(int position) {
        selectItem(position, null);
    }

    @Override
    public View getThemeView() {
        return bgContentView;
    }

    /**
     * Selects the first item whose link anchor equals anchor, or the item before it when
     * needScrollToTop is set and the match is past index 0. Example: a match at index 3 selects
     * index 2. With no match the selection is left unchanged.
     */
    public void selectedThemeAchor(String anchor, boolean needScrollToTop) {
        for (int i = 0; i < theme.getDataList().size(); i++) {
            if (anchor.equals(theme.getDataList().get(i).getLinkData().getAnchor())) {
                int position = i;
                if (needScrollToTop && position > 0) {
                    position = i - 1;
                }
                selectItem(position, null);
                return;
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Boolean isNavigation() {
        return true;
    }


    /**
     * Returns the index of the first item whose anchor equals the section's group qualifier, or -1
     * if none does. Items with a null anchor are skipped.
     */
    public int checkAnchor(ThemeClass dataItem) {
        for (int i = 0; i < theme.getDataList().size(); i++) {
            if (theme.getDataList().get(i).getLinkData().getAnchor() != null && theme.getDataList().get(i).getLinkData().getAnchor().equals(dataItem.getGroupData().getQualifier())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each matching item and section pair adds one range, so duplicate matches add several. A
     * section with no view keeps top and bottom at 0, which still counts toward the min and max.
     * Example: spans 200–500 and 500–900 give contentTop 200 and contentBottom 900.
     */
    public void updateAnchorList(List<ThemeClass> dataItems) {
        anchorList.clear();
        contentBottom = 0;
        // With these starting values, if nothing matches, contentTop stays at Integer.MAX_VALUE
        // and contentBottom stays at 0.
        contentTop = Integer.MAX_VALUE;
        for (NavigationItem item : theme.getDataList()) {
            for (ThemeClass themeClass : dataItems) {
                if (item.getLinkData().getAnchor() == null || themeClass.getGroupData().getQualifier() == null) continue;
                if (item.getLinkData().getAnchor().equals(themeClass.getGroupData().getQualifier())) {
                    AnchorRange range = new AnchorRange();
                    range.anchor = item.getLinkData().getAnchor();
                    if (themeClass.getThemeView() != null) {
                        range.top = themeClass.getThemeView().getTop();
                        range.bottom = themeClass.getThemeView().getBottom();
                    }
                    if (contentBottom < range.bottom) contentBottom = range.bottom;
                    if (contentTop > range.top) contentTop = range.top;
                    anchorList.add(range);
                }
            }
        }
    }

    public List<AnchorRange> getAnchorList() {
        return anchorList;
    }

    public float getContentBottom() {
        return contentBottom;
    }

    public float getContentTop() {
        return contentTop;
    }

    /**
     * The scale is viewWidth divided by the sum of the original widths. Example: originals 100x80
     * and 300x120 at viewWidth 800 give scale 2, items 200x160 and 600x240, and maxHeight 240.
     */
    void updateMaxHeight(int viewWidth) {
        float w = 0;
        maxHeight = 0;
        for (NavigationItem item : theme.getDataList()) {
            w += item.getOriginImageWidth();
            if (item.getOriginImageHeight() > maxHeight) {
                maxHeight = item.getOriginImageHeight();
            }
        }
        float scale = viewWidth / w;
        for (NavigationItem item : theme.getDataList()) {
            item.setWidth(scale * item.getOriginImageWidth());
            item.setHeight(scale * item.getOriginImageHeight());
        }
        maxHeight *= scale;
    }
    /**
     * Vertical span of one page section, read from getTop and getBottom, so it is relative to that
     * view's parent.
     */
    public class AnchorRange {
        public String anchor;
        public int top;
        public int bottom;
    }

}

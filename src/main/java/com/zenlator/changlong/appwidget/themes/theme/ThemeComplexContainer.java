/*
 * Builds a fixed-height transparent FrameLayout and lays out nested child themes inside it at
 * rectangles computed from each item's data. setThemeContent parses the container model and calls
 * formatHMTData. addToParentView creates each child through ThemeFactory, feeds it its item data
 * as JSON, positions it with margins, and records it in themeClassList. Lifecycle calls are then
 * forwarded to every recorded child.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.themes.models.ComplexConntainerItem;
import com.zenlator.changlong.appwidget.themes.models.ComplexConntainerTheme;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;
import app.home.ThemeFactory;

import java.util.ArrayList;
import java.util.List;

public class ThemeComplexContainer extends ThemeBase {

    List<ThemeClass> themeClassList = new ArrayList<>();
    FrameLayout bgViewGroup;

    ComplexConntainerTheme theme;

    @Override
    public View addToParentView(ViewGroup parent, int containerWidth, ThemeEventCallback callback) {
        ComplexConntainerTheme sourceTheme = theme;
        // Cleared so that calling addToParentView again does not keep or forward lifecycle calls
        // to children from an earlier build.
        themeClassList.clear();
        //容器本身。
        bgViewGroup = new FrameLayout(ChimelongApp.appContext);
        bgViewGroup.setBackgroundResource(android.R.color.transparent);
        // The container height comes only from the model's height, scaled for the screen,
        // independent of the width; this also requires setThemeContent to have succeeded, since
        // theme is dereferenced.
        int parentHeight = ScreenUtil.scale(sourceTheme.getHeight());
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                containerWidth, parentHeight
        );
        lllp.gravity = Gravity.START | Gravity.TOP;
        bgViewGroup.setLayoutParams(lllp);
        parent.addView(bgViewGroup);

        // The list is walked backwards, so the first item is added last and drawn on top in the
        // FrameLayout. For items [A, B, C], the add order is C, B, A, leaving A topmost where
        // rects overlap.
        for(int i = sourceTheme.getContainerList().size();i>0;i--){
            ComplexConntainerItem sourceItem = sourceTheme.getContainerList().get(i-1);
            ThemeClass themeClass = ThemeFactory.createTheme(sourceItem.getType());
            // Unknown types and items whose data fails to parse are skipped silently and never
            // reach themeClassList.
            if(themeClass==null) {
                continue;
            };
            // The item's data object is turned back into JSON so every child theme goes through
            // the same string-based setThemeContent entry point.
            if(!themeClass.setThemeContent(JsonUtils.toJson(sourceItem.getData()))) {
                continue;
            }
            Rect rect = sourceItem.rectInParentView(themeClass,containerWidth,parentHeight);
            themeClass.setRect(rect);
            View sourceView = themeClass.addToParentView(bgViewGroup,rect.width(),callback);
            // These params replace whatever the child set, so the child's size is exactly its rect
            // and its position comes from the left and top margins.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    rect.right-rect.left,
                    rect.bottom-rect.top
            );
            flp.setMargins(rect.left,rect.top,0,0);
            sourceView.setLayoutParams(flp);
            themeClassList.add(themeClass);
        }
        return bgViewGroup;
    }

    @Override
    public boolean setThemeContent(String jsonString) {
        try {
            ComplexConntainerTheme originTheme = JsonUtils.fromJson(jsonString,ComplexConntainerTheme.class);
            theme = originTheme;
            // theme is assigned before formatHMTData runs, so if that call throws, the method
            // returns false but theme still holds the parsed model.
            originTheme.formatHMTData();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public float getHeightMatchWidth(float width) {
       // The width argument is ignored; the height is the scaled model height, the same value
       // addToParentView uses.
       return ScreenUtil.scale(theme.getHeight());
    }

    @Override
    public void onDestroy() {
        // Only children that were created, parsed and added successfully are in this list, so
        // skipped items get no lifecycle calls.
        for(ThemeClass bTheme:themeClassList){
            bTheme.onDestroy();
        }
    }

    @Override
    public void onResume() {
        for(ThemeClass bTheme:themeClassList){
            bTheme.onResume();
        }
    }

    @Override
    public void onPause() {
        for(ThemeClass bTheme:themeClassList){
            bTheme.onPause();
        }
    }

    @Override
    public View getThemeView() {
        return bgViewGroup;
    }

    @Override
    public Boolean isNavigation() {
        return false;
    }

    public void setTheme(ComplexConntainerTheme theme) {
        this.theme = theme;
    }

    public ComplexConntainerTheme getTheme() {
        return theme;
    }

    public FrameLayout getBgViewGroup() {
        return bgViewGroup;
    }

    public void setBgViewGroup(FrameLayout bgViewGroup) {
        this.bgViewGroup = bgViewGroup;
    }

    public List<ThemeClass> getThemeClassList() {
        return themeClassList;
    }
}

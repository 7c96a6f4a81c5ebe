// Stand-in for AMap's MapView (map renderer): a plain view with a flat background in place of the
// map, and the AMap that keeps the map's markers and camera (told once the view is shown). Its
// lifecycle calls do nothing.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xDD));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xDD));
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        tellShown();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        tellShown();
    }

    /** A map loads once it is on screen with a size (visible, laid out). */
    private void tellShown() {
        if (map != null && isShown() && getWidth() > 0 && getHeight() > 0) {
            map.onShown();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}

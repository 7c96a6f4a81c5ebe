/*
 * Renders a category image theme as a full-width ImageView whose height follows the image's
 * original aspect ratio, then wires click handling. setThemeContent parses JSON into the theme
 * model, addToParentView builds and attaches the view and stores it as rootView, and getThemeView
 * returns that stored view, so it is null until addToParentView has run with a theme set.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.themes.models.BaseModel;
import com.zenlator.changlong.appwidget.themes.models.CLCategoryImageTheme;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.GlideImageLoader;

public class ThemeCategoryImage extends ThemeBase {

    CLCategoryImageTheme theme;

    View rootView;
    @Override
    public View addToParentView(ViewGroup parent, int parentWidth, final ThemeEventCallback callback) {
        // Copied to a final local so the anonymous click listener below can read it.
        final CLCategoryImageTheme categoryTheme = theme;
        if(categoryTheme==null){
            // Without a parsed theme, an empty View is returned without being added to the parent
            // or stored in rootView.
            return new View(ChimelongApp.appContext);
        }
        final ImageView imageView = new ImageView(ChimelongApp.appContext);
        GlideImageLoader.loadScaled(ChimelongApp.appContext,categoryTheme.getCategoryTwoImageUrl(),imageView);
        // For example, a parent width of 1080 and an original image of 750x300 give 1080*300/750 =
        // 432. A result of 0 falls back to WRAP_CONTENT.
        int height = (int)this.getHeightMatchWidth(parentWidth);
        if(height==0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        parent.addView(imageView);

        rootView = imageView;

        // Three cases: "HOT_AREA" maps tap regions through addHotEventsToView, "WHOLE" makes the
        // whole image one link, and a null area uses the channel variant. Any other string
        // attaches no click handling at all.
        if(categoryTheme.getCategoryTwoImageEventArea()!=null){
            if(categoryTheme.getCategoryTwoImageEventArea().equals("HOT_AREA")){
                SimpleImageTheme.addHotEventsToView(categoryTheme.getCategoryTwoImageHotArea(), imageView, parentWidth, (int)this.getHeightMatchWidth(parentWidth), new BaseModel.LinkCallback() {
                    @Override
                    public void onLinkClick(LinkData linkData) {
                        callback.onThemeEvent(ThemeCategoryImage.this, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData,linkData);
                    }
                });
            } else if (categoryTheme.getCategoryTwoImageEventArea().equals("WHOLE")) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onThemeEvent(ThemeCategoryImage.this,ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData,categoryTheme.getCategoryTwoImageLinkData());
                    }
                });
            }
        }else{
            SimpleImageTheme.addHotEventsToViewChannel(categoryTheme.getCategoryTwoImageHotArea(), imageView, parentWidth, (int)this.getHeightMatchWidth(parentWidth), new BaseModel.LinkCallback() {
                @Override
                public void onLinkClick(LinkData linkData) {
                    callback.onThemeEvent(ThemeCategoryImage.this,ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData,linkData);
                }
            });
        }


        return rootView;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public float getHeightMatchWidth(float parentWidth) {
        // Returning 0 here makes addToParentView use WRAP_CONTENT.
        if(theme==null) {
            return 0;
        }
        // The divisor is cast to float, so an original width of 0 gives an infinite or NaN result
        // rather than an ArithmeticException.
        float height = parentWidth*theme.getOriginCategoryTwoImageHeight()/(float)theme.getOriginCategoryTwoImageWidth();
        return height;
    }

    @Override
    public boolean setThemeContent(String content) {
        try {
            // If parsing throws, the previous theme value is kept and false is returned.
            theme = JsonUtils.fromJson(content,CLCategoryImageTheme.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public View getThemeView() {
        return rootView;
    }

    public void setTheme(CLCategoryImageTheme theme) {
        this.theme = theme;
    }

    public CLCategoryImageTheme getTheme() {
        return theme;
    }
}

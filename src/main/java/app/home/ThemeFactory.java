/*
 * Maps a group-type string from the page data to a new theme object. Each call builds a fresh
 * instance, so no theme object is shared between groups. The match is exact and case-sensitive, so
 * "Simple-Swiper", or a type with extra spaces, falls to the default branch.
 */
package app.home;

import com.zenlator.changlong.appwidget.themes.theme.ThemeCategoryImage;
import com.zenlator.changlong.appwidget.themes.theme.ThemeClass;
import com.zenlator.changlong.appwidget.themes.theme.ThemeComplexContainer;
import com.zenlator.changlong.appwidget.themes.theme.ThemeComplexContentCategory;
import com.zenlator.changlong.appwidget.themes.theme.ThemeComplexGroupProduct;
import com.zenlator.changlong.appwidget.themes.theme.ThemeMemberInfo;
import com.zenlator.changlong.appwidget.themes.theme.ThemeNavigation;
import com.zenlator.changlong.appwidget.themes.theme.ThemeSimpleImage;
import com.zenlator.changlong.appwidget.themes.theme.ThemeSimpleSwiper;
import com.zenlator.changlong.appwidget.themes.theme.ThemeYearCardSimpleSwiper;

/**
 * Builds the theme for a group type of the page data ("simple-swiper", "simple-image", ...). An
 * unknown or null type gives null, and callers skip that group.
 */
public final class ThemeFactory {

    /**
     * The class holds only a static method, so it is never instantiated.
     */
    private ThemeFactory() {
    }

    public static ThemeClass createTheme(String groupType) {
        // This check must come before the switch, because a switch on a null String throws
        // NullPointerException.
        if (groupType == null) {
            return null;
        }
        switch (groupType) {
            case "simple-swiper":
                return new ThemeSimpleSwiper();
            case "year-card-simple-swiper":
                return new ThemeYearCardSimpleSwiper();
            case "simple-image":
                return new ThemeSimpleImage();
            case "category-image":
                return new ThemeCategoryImage();
            case "navigation":
                return new ThemeNavigation();
            case "member-info":
                return new ThemeMemberInfo();
            case "complex-container":
                return new ThemeComplexContainer();
            case "complex-group-product":
                return new ThemeComplexGroupProduct();
            case "complex-content-category":
                return new ThemeComplexContentCategory();
            // A group type needs its own case here to get a theme; otherwise it ends up here.
            default:
                return null;
        }
    }
}

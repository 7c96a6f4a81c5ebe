/*
 * Forwards a click on a category view to ThemeComplexContentCategory.onCategoryClick. It passes
 * the category, position, item list, category item and image view captured at construction, plus
 * the clicked view. Each instance holds one item's values, so one listener is created for each
 * bound view.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.view.View;
import android.widget.ImageView;

import com.zenlator.changlong.appwidget.themes.models.ComplexContentCategoryItem;

import java.util.ArrayList;

public final class CategoryClickListener implements View.OnClickListener {

    public final ThemeComplexContentCategory category;

    public final ArrayList items;

    public final ComplexContentCategoryItem categoryItem;

    public final ImageView imageView;

    public final int position;

    public CategoryClickListener(ThemeComplexContentCategory category, int i, ArrayList arrayList, ComplexContentCategoryItem categoryItem, ImageView imageView) {
        this.category = category;
        this.position = i;
        this.items = arrayList;
        this.categoryItem = categoryItem;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        ThemeComplexContentCategory.onCategoryClick(category, position, items, categoryItem, imageView, view);
    }
}

/*
 * Maps a parsed grouped-product model into the recommendation entities used by
 * ProductRecommendView, then attaches the view that class creates. Each data item becomes one
 * CLProductsEntity that carries its selected, unselected and angle images, and each product in it
 * becomes a CLProductEntity. The created view is kept as a ViewGroup for getThemeView, and
 * lifecycle calls do nothing.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.view.View;
import android.view.ViewGroup;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.themes.models.ComplexGroupProductDataItem;
import com.zenlator.changlong.appwidget.themes.models.ComplexGroupProductDataProductItem;
import com.zenlator.changlong.appwidget.themes.models.ComplexGroupProductTheme;
import com.zenlator.changlong.entity.CLProductEntity;
import com.zenlator.changlong.entity.CLProductsEntity;
import com.zenlator.changlong.entity.CLRecommendEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.widget.ProductRecommendView;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme that converts grouped product data into recommendation entities and lets ProductRecommendView
 * build the view.
 */
public class ThemeComplexGroupProduct extends ThemeBase {

    private ViewGroup view;
    public ComplexGroupProductTheme theme;

    @Override
    public View addToParentView(ViewGroup parent, int parentWidth,
                                final ThemeEventCallback callback) {
        ComplexGroupProductTheme theme = this.theme;
        // A missing or empty data list yields null, and nothing is added to the parent. theme must
        // already be set by setThemeContent, or this line throws.
        if (theme.getDataList() == null || theme.getDataList().size() <= 0) {
            return null;
        }

        CLRecommendEntity entity = new CLRecommendEntity();
        entity.setName(theme.getName());
        entity.setComponentBgImageUrl(theme.getComponentBgImageUrl());
        entity.setGroupBgImageUrl(theme.getGroupBgImageUrl());
        ArrayList<CLProductsEntity> productsEntities = new ArrayList<>();
        for (ComplexGroupProductDataItem dataItem : theme.getDataList()) {
            CLProductsEntity productsEntity = new CLProductsEntity();

            productsEntity.setUnselectedImageUrl(dataItem.getUnselectedImageUrl());
            productsEntity.setSelectedImageUrl(dataItem.getSelectedImageUrl());
            productsEntity.setAngleImageUrl(dataItem.getAngleImageUrl());
            // Original image sizes are copied as is, so the recommendation view can size the
            // selected and unselected images.
            productsEntity.setSelectOriginImageHeight(dataItem.getSelectOriginImageHeight());
            productsEntity.setSelectOriginImageWidth(dataItem.getSelectOriginImageWidth());
            productsEntity.setUnselectOriginImageHeight(dataItem.getUnselectOriginImageHeight());
            productsEntity.setUnselectOriginImageWidth(dataItem.getUnselectOriginImageWidth());
            productsEntities.add(productsEntity);

            ArrayList<CLProductEntity> clProductEntities = new ArrayList<>();
            List<ComplexGroupProductDataProductItem> originProducts = dataItem.getProductList();
            // A null product list leaves this group with an empty product list rather than null.
            if (originProducts != null) {
                for (ComplexGroupProductDataProductItem productItem : originProducts) {
                    CLProductEntity productEntity = new CLProductEntity();
                    productEntity.setProduct_name(productItem.getProductName());
                    productEntity.setImg_url(productItem.getImageUrl());
                    // The price field is set to null explicitly, while the selling price is
                    // carried in sell_price alongside the original price.
                    productEntity.setPrice(null);
                    productEntity.setOrigin_price(productItem.getOriginalPrice());
                    // The same link data is set both as jump_link and as linkData on the entity.
                    productEntity.setJump_link(productItem.getLinkData());
                    productEntity.setProduct_tag(productItem.getTags());
                    productEntity.setSell_price(productItem.getSellingPrice());
                    productEntity.setPrice_prefix(productItem.getPricePrefix());
                    productEntity.setPrice_suffix(productItem.getPriceSuffix());
                    // The angle image comes from the enclosing group, so every product in one
                    // group gets the same value.
                    productEntity.setAngleImageUrl(dataItem.getAngleImageUrl());
                    productEntity.setLinkData(productItem.getLinkData());

                    clProductEntities.add(productEntity);
                }
            }

            productsEntity.setProduct(clProductEntities);
        }

        entity.setProducts(productsEntities);
        // Despite its variable name, this is the ProductRecommendView that builds the view. It
        // receives the callback, so its events reach the caller.
        ProductRecommendView analyticsTracker = new ProductRecommendView(ChimelongApp.appContext, entity, callback);
        View productView = analyticsTracker.createView();
        if (productView != null) {
            // Width is fixed to the parent width and height wraps content; this matches
            // getHeightMatchWidth returning 0.
            productView.setLayoutParams(new ViewGroup.LayoutParams(parentWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(productView);
            // The adapter is refreshed only after the view has been attached to the parent.
            analyticsTracker.refreshAdapter();
            // The cast requires createView to return a ViewGroup, or a ClassCastException is
            // thrown here.
            ViewGroup group = (ViewGroup) productView;
            view = group;
            return productView;
        }
        // When createView returns null, nothing is added and the view field keeps its previous
        // value.
        return null;
    }

    @Override
    public boolean setThemeContent(String jsonString) {
        try {
            ComplexGroupProductTheme originTheme = JsonUtils.fromJson(jsonString,
                    ComplexGroupProductTheme.class);
            theme = originTheme;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public float getHeightMatchWidth(float width) {
        // A fixed 0 means this theme reports no computed height and relies on WRAP_CONTENT.
        return 0.0f;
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
    public View getThemeView() {
        // Null until addToParentView has attached a created view.
        return view;
    }
}

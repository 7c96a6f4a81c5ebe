/*
 * Builds a recommendation card with a row of tab images and a two-column staggered grid. Each tab
 * picks one product group, and the grid lists that group's products. createView must run first: it
 * inflates the layout, creates the adapter and containers, loads the two background images and
 * calls renderProducts. renderProducts adds one equally weighted image per group and fills the
 * grid with the group at selectedIndex. Tapping a tab image calls selectProduct, which swaps the
 * selected and unselected images and replaces the grid data. Tapping a grid item forwards its link
 * data to eventCallback.
 */
package com.zenlator.changlong.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLProductsAdapter;
import com.zenlator.changlong.appwidget.StaggeredtemDecoration;
import com.zenlator.changlong.appwidget.themes.theme.ThemeEventCallback;
import com.zenlator.changlong.entity.CLProductEntity;
import com.zenlator.changlong.entity.CLProductsEntity;
import com.zenlator.changlong.entity.CLRecommendEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProductRecommendView extends AbstractWidget implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    HorizontalScrollView horizontalScrollView;
    LinearLayout productContainer;
    CLProductsAdapter adapter;

    /**
     * Index into recommendEntity.getProducts() of the highlighted tab; the first group starts
     * selected.
     */
    private int selectedIndex = 0;
    private View recommendView = null;
    /**
     * Held weakly so the widget does not keep the Context alive; every use casts contextRef.get()
     * back to Context.
     */
    WeakReference contextRef;

    private CLRecommendEntity recommendEntity;
    ThemeEventCallback eventCallback;
    /**
     * Weak references to the tab ImageViews, appended by renderProducts in group order;
     * selectProduct finds a tapped view's group by its position in this list.
     */
    List itemViews = new ArrayList();

    public ProductRecommendView(Context context, CLRecommendEntity recommendEntity, ThemeEventCallback eventCallback){
        contextRef=new WeakReference(context);
        this.recommendEntity=recommendEntity;
        this.eventCallback=eventCallback;
    }

    /**
     * Scans itemViews for the tapped view by identity. On a match, the tapped tab gets its
     * selected image and its products go to the grid. The previously selected tab is switched back
     * to its unselected image unless it is the same tab. selectedIndex moves only afterwards,
     * because the old value is needed to find the previous tab. For example, with tab 0 selected,
     * tapping tab 2 shows group 2, reverts tab 0 and sets selectedIndex to 2.
     */
    private void selectProduct(View v){
        for(int i = 0; i < itemViews.size(); i ++){
            if(v == ((WeakReference<View>)itemViews.get(i)).get()){
                GlideImageLoader.loadScaled((Context) contextRef.get(), recommendEntity.getProducts().get(i).getSelectedImageUrl(), ((WeakReference<ImageView>)itemViews.get(i)).get());
                setAdapterData(adapter, recommendEntity.getProducts().get(i).getProduct());
                if(selectedIndex != i){
                    GlideImageLoader.loadScaled((Context) contextRef.get(), recommendEntity.getProducts().get(selectedIndex).getUnselectedImageUrl(), ((WeakReference<ImageView>)itemViews.get(selectedIndex)).get());
                }
                selectedIndex = i;
            }
        }
    }

    /**
     * Defers the scroll to the next global layout so the target's x and width are measured. It
     * then scrolls so the target's centre meets the screen centre: with x 600, width 200 and
     * screen width 1080, the offset is 600 - 540 + 100 = 160.
     */
    private void scrollToView(HorizontalScrollView scrollView, View targetView) {
        ViewTreeObserver observer = targetView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int scrollX = (int) (targetView.getX() - ChimelongApp.screenWidth / 2 + targetView.getWidth() / 2);

                // Targets near the left edge give a negative offset, for example x 100 gives 100 -
                // 540 + 100 = -340, which is clamped to 0.
                if (scrollX < 0)
                    scrollX = 0;

                scrollView.smoothScrollTo(scrollX, 0);

                // Removing the listener makes the scroll happen once rather than after every later
                // layout pass.
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void renderProducts(List<CLProductsEntity> products){
        productContainer.removeAllViews();
        for(int i = 0; i < products.size(); i ++){
            CLProductsEntity entity = products.get(i);
            ImageView iv = new ImageView(ChimelongApp.appContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A weight of 1 on every image shares the row's width equally among the groups.
            lp.weight = 1.0f;
            iv.setLayoutParams(lp);
            itemViews.add(new WeakReference<View>(iv));
            iv.setOnClickListener((v) -> {selectProduct(v);});
            // Only the tab at selectedIndex gets its selected image and pushes its products into
            // the grid; the others show their unselected image.
            if(selectedIndex == i){
                GlideImageLoader.loadScaled((Context) contextRef.get(), StringUtils.urlEncode(entity.getSelectedImageUrl()), iv);
                setAdapterData(adapter, products.get(selectedIndex).getProduct());
            }
            else{
                GlideImageLoader.loadScaled((Context) contextRef.get(), StringUtils.urlEncode(entity.getUnselectedImageUrl()), iv);
            }
            productContainer.addView(iv);
        }
    }

    /**
     * Null or empty lists are ignored, so the grid keeps showing the previous group instead of
     * going blank.
     */
    private void setAdapterData(CLProductsAdapter adapter, List<CLProductEntity> products){
        if(products != null && products.size() > 0){
            adapter.setNewData(products);
        }
    }

    /**
     * Returns null without inflating anything when there is no entity or product list, so callers
     * must check. The members that use adapter or the views depend on this having run.
     */
    public View createView() {
        if(recommendEntity == null || recommendEntity.getProducts() == null)
            return null;

        List<CLProductsEntity> products = recommendEntity.getProducts();

        View view = View.inflate((Context) contextRef.get(), ResourceLayouts.theme_product_recommand,null);

        recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view_product);
        horizontalScrollView = (HorizontalScrollView)view.findViewById(ViewIds.horizontal_scroll_view);
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // With no item animator, replacing the data through setNewData shows the new group without
        // change animations.
        recyclerView.setItemAnimator(null);
        adapter = new CLProductsAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // A failure while adding the 3 dp spacing decoration is only logged; the grid is then
        // shown without it and the view is still returned.
        try {
            recyclerView.addItemDecoration(new StaggeredtemDecoration(ScreenUtil.dpToPx((Context) contextRef.get(), 3.0F)));
        } catch (Exception e) {
            LogUtils.logDebug("CLHomePageFragment", "mActivity错误");
        }
        adapter.setOnItemClickListener(this);

        productContainer = (LinearLayout)view.findViewById(ViewIds.ll_root);
        GlideImageLoader.loadBackground((Context)contextRef.get(), recommendEntity.getComponentBgImageUrl(), view.findViewById(ViewIds.card_view));
        GlideImageLoader.loadBackground((Context)contextRef.get(), recommendEntity.getGroupBgImageUrl(), view.findViewById(ViewIds.like_layout));

        renderProducts(products);

        return view;
    }

    @Override
    public void onClick(View v) {
        int newIndex = (int)v.getTag();
        // Tapping the already selected tab returns early, skipping the scroll and the rebuild.
        if(newIndex == selectedIndex){
            return;
        }
        selectedIndex = newIndex;

        scrollToView(horizontalScrollView, v);

        renderProducts(recommendEntity.getProducts());

        TrackUtils.showToastMessage(recommendEntity.getProducts().get(selectedIndex).getClick());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLProductEntity entity = this.adapter.getItem(position);

        // The first argument is passed as null; only the event type and the item's link data are
        // supplied.
        eventCallback.onThemeEvent(null, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, entity.getLinkData());
    }

    /**
     * Requires createView to have run, since adapter is created there.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}

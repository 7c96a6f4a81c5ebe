/*
 * A focusable popup, closable by touching outside it, that lists link-route entities in a
 * RecyclerView. On a tap it opens the route through LinkRouter, passes the entity's click text to
 * TrackUtils, notifies an optional listener, then dismisses. The constructor inflates the layout
 * and wires the adapter once. setMenuItems swaps the data afterwards, and showAt places the popup
 * under an anchor view.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLLinkRouteEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CompanyTopMenuPopup extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private View rootView;

    private Activity activity;

    private MenuAdapter menuAdapter;

    /**
     * Starts as an empty list shared with the adapter. setMenuItems replaces this reference and
     * gives the new list to the adapter, so the field and the adapter keep pointing at the same
     * list.
     */
    private List menuItems = new ArrayList<>();

    private RecyclerView menuRecycler;

    private MenuItemClickListener itemClickListener;

    public CompanyTopMenuPopup(Activity context) {
        activity = context;
        rootView = LayoutInflater.from(context).inflate(ResourceLayouts.pop_windows_company_top_menu, null);
        setOutsideTouchable(true);
        setContentView(rootView);

        // Width and height wrap content, so the popup takes the size of its menu rows.
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        menuAdapter = new MenuAdapter(menuItems);
        menuAdapter.setOnItemClickListener(this);

        menuRecycler = rootView.findViewById(ViewIds.menu_recycler_view);
        menuRecycler.setLayoutManager(new LinearLayoutManager(context));
        menuRecycler.setAdapter(menuAdapter);
    }

    public void setMenuItems(List clLinkRouteEntities) {
        menuItems = clLinkRouteEntities;
        // setNewData replaces the adapter's data and refreshes the list; no copy is made here.
        menuAdapter.setNewData(menuItems);
    }

    /**
     * Only on API 24 is the position computed by hand: x is 0 and y is the anchor's top on screen
     * plus its height. For example, an anchor at screen y=200 that is 100 px tall puts the popup
     * top at 300. Every other version uses showAsDropDown.
     */
    public void showAt(View anchor) {
        // Android 7.0 下按锚点的屏幕坐标显示在其下方
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            showAsDropDown(anchor);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int pos) {
        // pos is the adapter position. The order is fixed: route first, then tracking text, then
        // the optional listener, and dismiss last, so the listener still runs while the popup is
        // showing.
        CLLinkRouteEntity menuItem = menuAdapter.getItem(pos);
        LinkRouter.openRouteEntity(activity, menuItem);
        TrackUtils.showToastMessage(menuItem.getClick());
        if (itemClickListener != null) {
            itemClickListener.onMenuItemClick(menuItem, pos);
        }

        dismiss();
    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class MenuAdapter extends BaseQuickAdapter<CLLinkRouteEntity, BaseViewHolder> {

        public MenuAdapter(List data) {
            super(ResourceLayouts.item_menu_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CLLinkRouteEntity item) {
            bindMenuItem(helper, item);
        }

        /**
         * Sets the title, then loads the icon from the image URL. When the URL is empty, the icon
         * is hidden with setGone(..., false), which sets the view to GONE.
         */
        protected void bindMenuItem(BaseViewHolder helper, CLLinkRouteEntity item) {
            helper.setText(ViewIds.menu_title, item.getTitle());

            if (StringUtils.isNotEmpty(item.getImg())) {
                GlideImageLoader.loadSimple(mContext, item.getImg(), (ImageView) helper.getView(ViewIds.menu_icon));
            } else {
                helper.setGone(ViewIds.menu_icon, false);
            }
        }
    }

    /**
     * Called after routing with the tapped entity and its adapter position.
     */
    public interface MenuItemClickListener {
        void onMenuItemClick(CLLinkRouteEntity menuItem, int pos);
    }
}

/*
 * Supplies the icons of a floating side bar, switching between a short list and a full list.
 * bindSideBar builds both lists from the FloatSideBar model and shows the full list. After the
 * grid's first layout it drops leading items that do not fit the grid's height. setExpanded later
 * swaps which list getCount and getView read, and each cell is forced to a 50dp square with its
 * image loaded through Glide.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.network.models.FloatSideBar;
import com.zenlator.changlong.network.models.FloatSideBarItem;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class FloatSideBarAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private FloatSideBar sideBar;

    private boolean expanded = false; //侧边栏是否展开

    /**
     * Holds a reference to foldItems or extendItems, not a copy, so trimming extendItems also
     * changes what is shown while that list is active.
     */
    List visibleItems = new ArrayList();
    List foldItems = new ArrayList();
    List extendItems = new ArrayList();

    public FloatSideBarAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void bindSideBar(FloatSideBar sideBar, final GridView gridView) {
        this.sideBar = sideBar;
        // Short list: the first data item, if there is one, followed by a fold-type toggle
        // carrying the extend image; with no data it holds only the toggle.
        foldItems.clear();
        FloatSideBarItem extendItem = new FloatSideBarItem();
        extendItem.setType(FloatSideBarItem.FloatBarType.FloatBarTypeFold);
        extendItem.setImageUrl(sideBar.getExtendImageUrl());
        if (sideBar.getDataList() != null && sideBar.getDataList().size() > 0) {
            foldItems.add(sideBar.getDataList().get(0));
        }
        foldItems.add(extendItem);

        // Full list: every data item, plus an extend-type toggle carrying the fold image when the
        // model enables folding.
        extendItems.clear();
        extendItems.addAll(sideBar.getDataList());
        if (sideBar.getEnableFold()) {
            FloatSideBarItem foldItem = new FloatSideBarItem();
            foldItem.setType(FloatSideBarItem.FloatBarType.FloatBarTypeExtend);
            foldItem.setImageUrl(sideBar.getFoldImageUrl());
            extendItems.add(foldItem);
        }
        setVisibleItems(extendItems);

        //防止展开部分数量过多，超出屏幕高度。
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = gridView.getHeight();
                trimItems(height, gridView.getWidth(), gridView.getVerticalSpacing());
                // Removing the listener on its first call makes trimming run once per bind; if the
                // grid still has zero height at that moment, nothing is trimmed.
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void trimItems(int height, int cellWidth, int verticalSpace) {
        if (height > 0) {
            // Counts how many square cells, each as tall as the grid is wide, fit in the height
            // with spacing between them; for example, height 600, width 100 and spacing 10 give
            // 610 / 110 = 5.
            int numOfColumns = (height + verticalSpace) / (cellWidth + verticalSpace);
            // With 7 items and room for 5, the first 2 are removed from the front, keeping the
            // trailing items, including any toggle at the end.
            if (extendItems.size() > numOfColumns) {
                int numOfItemToRemove = extendItems.size() - numOfColumns;
                for (int i = 0; i < numOfItemToRemove; i++) {
                    extendItems.remove(0);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * true shows foldItems and false shows extendItems; this method does not call
     * notifyDataSetChanged, so the grid redraws only when something else triggers it.
     */
    public void setExpanded(boolean enableExtend) {
        this.expanded = enableExtend;
        setVisibleItems(enableExtend ? foldItems : extendItems);
    }

    private void setVisibleItems(List items) {
        this.visibleItems = items;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public FloatSideBarItem getItem(int position) {
        return (FloatSideBarItem) visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder menuHolder = null;
        if (convertView == null) {
            menuHolder = new MenuItemHolder();
            convertView = inflater.inflate(ResourceLayouts.cl_home_menu_item, null, false);
            menuHolder.icon = (ImageView) convertView
                    .findViewById(ViewIds.index_img);
            menuHolder.label = (TextView) convertView.findViewById(ViewIds.index_text);

            // The cell is sized to 50dp by 50dp, either by creating grid layout params or by
            // overwriting the existing ones.
            AbsListView.LayoutParams itemLayoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (itemLayoutParams == null) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(ScreenUtil.dpToPx(ChimelongApp.instance, 50), ScreenUtil.dpToPx(ChimelongApp.instance, 50)));
            } else {
                itemLayoutParams.height = ScreenUtil.dpToPx(ChimelongApp.instance, 50);
                itemLayoutParams.width = ScreenUtil.dpToPx(ChimelongApp.instance, 50);
            }
            convertView.setTag(menuHolder);
        } else {
            menuHolder = (MenuItemHolder) convertView.getTag();
        }
        GlideImageLoader.loadSimple(context, getItem(position).getImageUrl(),menuHolder.icon);
        return convertView;

    }

    class MenuItemHolder {
        public ImageView icon;
        public TextView label;
    }

    public boolean isExpanded() {
        return expanded;
    }

}

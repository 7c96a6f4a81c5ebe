/*
 * Splits a flat list into pages of six and shows each page in a ViewPager as a three-column grid.
 * paginate runs once, in the constructor. Each page gets its own list adapter, and tapping a grid
 * item opens the detail activity with that item's title and introduce HTML.
 */
package com.zenlator.changlong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.activity.CLCompanyDetailsInfoActivity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class IntroduceAdapter extends PagerAdapter {
    public Context context;
    private List pages;

    private List sourceList;

    public IntroduceAdapter(Context context, List sourceList) {
        this.context = context;
        this.sourceList = sourceList;
        // pageSize is read here during construction; because it is a final field with a constant
        // initializer, it already holds 6 at this point.
        this.pages = paginate(sourceList, pageSize);
    }

    /**
     * Reads title and introduce from the page's own adapter, so position is relative to that page,
     * not to the full list.
     */
    private void openIntroduceDetail(CLCompanyDetailsListAdapter mAdapter, BaseQuickAdapter adapter, View view, int position) {
        Intent mIntent = new Intent(context, CLCompanyDetailsInfoActivity.class);
        mIntent.putExtra("title", mAdapter.getItem(position).getTitle());
        mIntent.putExtra("html", mAdapter.getItem(position).getIntroduce());
        context.startActivity(mIntent);
    }

    private List paginate(List list, int pageSize) {
        int totalSize = list.size();
        // Ceiling division: with 14 items and page size 6, pageCount is (14+5)/6 = 3, giving pages
        // [0,6), [6,12) and [12,14). An empty list yields no pages.
        int pageCount = (totalSize + pageSize - 1) / pageSize;
        List result = new ArrayList<>(pageCount);

        for (int i = 0; i < pageCount; i++) {
            int fromIndex = i * pageSize;
            int toIndex = (i + 1) * pageSize;
            if (toIndex >= totalSize) {
                toIndex = totalSize;
            }
            // Each page is a subList view over the source list rather than a copy.
            result.add(list.subList(fromIndex, toIndex));
        }

        return result;
    }

    private final int pageSize = 6;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        View view = View.inflate(context, ResourceLayouts.item_pager_grid_view, null);//填充的一个view
        RecyclerView recyclerView = view.findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Each page holds up to six entries, laid out in three columns by the grid manager above.
        CLCompanyDetailsListAdapter mAdapter = new CLCompanyDetailsListAdapter((List) pages.get(position));
        mAdapter.setOnItemClickListener((adapter, view1, position1) -> openIntroduceDetail(mAdapter, adapter, view1, position1));
        recyclerView.setAdapter(mAdapter);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }
}

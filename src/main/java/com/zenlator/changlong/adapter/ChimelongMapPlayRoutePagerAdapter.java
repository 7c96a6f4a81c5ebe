/*
 * Shows the play routes as pages, each with the route's image and its content text as the title.
 * Tapping a page opens ChimelongIntelligentMapMarkerDetailActivity with a marker built from the
 * route's position id. A null route list counts as zero pages. Pages are created on demand,
 * appended to the container and removed again in destroyItem.
 */
package com.zenlator.changlong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenlator.changlong.activity.ChimelongIntelligentMapMarkerDetailActivity;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.entity.ChimelongRouteEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 游玩路线
 */
public class ChimelongMapPlayRoutePagerAdapter extends PagerAdapter {

    /**
     * Raw list of ChimelongRouteEntity, which each use casts at the point of access.
     */
    private List routes;

    private Context context;

    public ChimelongMapPlayRoutePagerAdapter(Context context, List routes) {
        this.routes = routes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return routes == null ? 0 : routes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // View.inflate with a null root leaves the page unattached until container.addView below.
        View v = View.inflate(context, ResourceLayouts.item_route_pager, null);
        SelectableRoundedImageView ivImage = (SelectableRoundedImageView) v.findViewById(ViewIds.image);
        TextView tvTitle = (TextView) v.findViewById(ViewIds.title);

        ImageLoaderUtils.getInstance().displayImage(((ChimelongRouteEntity) routes.get(position)).getImg_url(), ivImage);
        tvTitle.setText(((ChimelongRouteEntity) routes.get(position)).getContent());
        // The click handler reads routes.get(position) when tapped, so it uses whatever entry sits
        // at that index at that time.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarkerDetail(((ChimelongRouteEntity) routes.get(position)).getPosition_id());
            }
        });
        container.addView(v);
        return v;
    }

    /**
     * Builds a marker with only its id set and passes it under the key "entity", leaving the
     * detail screen to look up the rest by that id.
     */
    private void openMarkerDetail(long id) {
        ChimelongMapMarkerEntity marker = new ChimelongMapMarkerEntity();
        marker.setId(id);
        Intent intent = new Intent();
        intent.setClass(context, ChimelongIntelligentMapMarkerDetailActivity.class);
        intent.putExtra("entity", marker);
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

}

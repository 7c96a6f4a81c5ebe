/*
 * Builds a bottom sheet in code with one row for each entry of MAP_NAMES and a final cancel row,
 * and turns a tap into a route request sent as a deep-link URI. Each row's tag holds its index,
 * and onClick maps indexes 0, 1 and 2 to one URI scheme each, while the cancel index only closes
 * the sheet. setLocation must be called before a map row is tapped. The coordinates go into the
 * URI as given, and only the address is URI-encoded.
 */
package com.zenlator.changlong.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Bottom list of map apps; picking one hands the place set by setLocation to that app for route
 * guidance, or says the app is not installed.
 */
public class NavigationDialog extends Dialog implements View.OnClickListener {

    /**
     * The order of this array fixes the index that each onClick branch handles, so reordering it
     * needs the same change in onClick.
     */
    private static final String[] MAP_NAMES = {"高德地图", "百度地图", "腾讯地图"};

    private Context context;
    /**
     * The latitude, longitude and address fields stay null until setLocation is called. A null
     * coordinate is concatenated into the URI as the text "null".
     */
    private String latitude;
    private String longitude;
    private String address;

    public NavigationDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setLocation(String latitude, String longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // The `<=` runs one extra pass. With three names, i runs from 0 to 3, and i == 3 becomes
        // the cancel row.
        for (int i = 0; i <= MAP_NAMES.length; i++) {
            TextView item = new TextView(context);
            // The last row cancels.
            item.setText(i < MAP_NAMES.length ? MAP_NAMES[i] : "取消");
            item.setTextColor(0xFF333333);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            // Converts 15dp to pixels, for example 45px at density 3.0.
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
            item.setPadding(0, padding, 0, padding);
            // onClick casts this tag back to Integer, so it must stay a boxed int.
            item.setTag(i);
            item.setOnClickListener(this);
            layout.addView(item);
        }
        setContentView(layout);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        // The sheet closes first, so it is gone whether the app launch below succeeds or fails.
        dismiss();
        // Only the cancel row has index == MAP_NAMES.length.
        if (index >= MAP_NAMES.length) {
            return;
        }
        // Encoding stops spaces or '&' in the address from breaking the query. A null address
        // becomes an empty destination name.
        String name = address == null ? "" : Uri.encode(address);
        String uri;
        if (index == 0) {
            uri = "androidamap://route?sourceApplication=chimelong&dlat=" + latitude + "&dlon=" + longitude
                    + "&dname=" + name + "&dev=0&t=0";
        } else if (index == 1) {
            uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + name
                    + "&coord_type=gcj02&mode=driving";
        } else {
            uri = "qqmap://map/routeplan?type=drive&tocoord=" + latitude + "," + longitude + "&to=" + name;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "您还没有安装" + MAP_NAMES[index], Toast.LENGTH_SHORT).show();
        }
    }
}

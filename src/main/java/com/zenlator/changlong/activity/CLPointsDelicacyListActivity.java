/*
 * Points-mall version of the restaurant list, built on CLDelicacyListActivity's list. It expands
 * the list adapter's items and supplies its own share data. A tapped restaurant opens
 * CLPointsDelicacyCompanyHomeActivity with the restaurant code and type. requestHotelList is
 * overridden with an empty body, so no hotel request is sent from here.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;

import com.zenlator.changlong.entity.CLDelicacyEntity;
import com.zenlator.changlong.entity.CLShareDataEntity;

import app.res.ResourceStrings;

public class CLPointsDelicacyListActivity extends CLDelicacyListActivity {

    @Override
    public void initViews() {
        super.initViews();
        listAdapter.setExpanded(true);
    }

    @Override
    protected CLShareDataEntity createShareData() {
        return buildShareData(getString(ResourceStrings.str_delicacy_list_share_title), "/packageIntegral/pages/restaurant/index", "/index", "", null);
    }

    @Override
    protected void openRestaurant(CLDelicacyEntity delicacyEntity) {
        Intent intent = new Intent(this, CLPointsDelicacyCompanyHomeActivity.class);
        intent.putExtra("restaurant_id", delicacyEntity.getRestaurant_code());
        intent.putExtra("restaurant_type", delicacyEntity.getRestaurant_type());
        startActivity(intent);
    }

    @Override
    protected void requestHotelList(String apiKey, String deviceId) {

    }
}

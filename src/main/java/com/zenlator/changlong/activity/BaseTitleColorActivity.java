package com.zenlator.changlong.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;

public abstract class BaseTitleColorActivity extends BaseAnalyticsActivity {

    protected ChimelongParkListEntity parkEntity;
    protected RelativeLayout topBar;
    protected ImageView logoImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The park entity is parsed before super.onCreate, so the parent setup can already use
        // getBarColor.
        String s = ChimelongApp.preferences.getString("park_list_entity", "");
        if (StringUtils.isNotEmpty(s))
            parkEntity = JsonUtils.parseObject(s, ChimelongParkListEntity.class);
        super.onCreate(savedInstanceState);

        topBar = (RelativeLayout) findViewById(ViewIds.top_bar);
        if (topBar != null){
            // Uses the stored park entity's color when one is available.
            if (parkEntity != null)
                topBar.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
            headTextView.setTextColor(Color.WHITE);
        }

    }

    @Override
    public int getBarColor() {
        // Depends on a color string that Color.parseColor accepts; without a park entity the
        // parent color is used.
        if (parkEntity == null)
            return super.getBarColor();
        return Color.parseColor(parkEntity.getBg_color());
    }


}

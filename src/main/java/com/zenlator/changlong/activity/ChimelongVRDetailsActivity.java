package com.zenlator.changlong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlator.changlong.R;
import com.zenlator.changlong.entity.ChimelongVRVideoEntity;

import app.adapter.VrDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * VR视频详情: the video picked in the VR list ("id") and the videos beside it; a tap on one plays
 * it in ChimelongVrPlayerActivity.
 */
public class ChimelongVRDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private VrDetailsAdapter adapter;
    private final List videos = new ArrayList();
    private String videoId;

    @Override
    public int getLayoutId() {
        return R.layout.chimelong_vr_details;
    }

    @Override
    public void initViews() {
        videoId = getIntent().getStringExtra("id");
        listView = (ListView) findViewById(R.id.vr_details_list);
        adapter = new VrDetailsAdapter(this, videos);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public String getTitleText() {
        return "VR视频";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChimelongVRVideoEntity item = adapter.getItem(position);
        Intent intent = new Intent(this, ChimelongVrPlayerActivity.class);
        intent.putExtra("url", item.getUrl());
        startActivity(intent);
    }
}

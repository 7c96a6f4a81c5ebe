/*
 * Lists VR videos with the chosen one on top. initViews reads the chosen id and binds an adapter
 * to the videos list, initData requests the VR list, and the callback fills that same list and
 * notifies the adapter. A tap reads the item back from the adapter and hands its URL to the player
 * screen.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.R;
import com.zenlator.changlong.entity.ChimelongVRVideoEntity;
import com.zenlator.changlong.entity.ChimelongVRVideoWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.adapter.VrDetailsAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * VR视频详情: the video picked in the VR list ("id") and the videos beside it; a tap on one plays
 * it in ChimelongVrPlayerActivity.
 */
public class ChimelongVRDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private VrDetailsAdapter adapter;
    /**
     * Raw list handed to VrDetailsAdapter by reference; the callback adds to it in place, so it
     * must never be replaced by a new list.
     */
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

    /** The VR list, as the list screen asks for it: the video picked first, then the others. */
    @Override
    public void initData() {
        ChimelongApp.dataApi.getVrVideoList(listCallback, "0", "10");
    }

    private final ResponseCallback listCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // Code "0" is success; any other code shows the server's message and leaves the list
            // as it was.
            if ("0".equals(entity.code)) {
                ChimelongVRVideoWapper data = JsonUtils.fromJson(entity.data, ChimelongVRVideoWapper.class);
                for (ChimelongVRVideoEntity video : data.getList()) {
                    // The picked video goes to index 0 and the rest keep server order: for [A, B,
                    // C] with videoId B the list becomes [B, A, C]. A null videoId matches
                    // nothing, so the order is unchanged.
                    if (video.getId().equals(videoId)) {
                        videos.add(0, video);
                    } else {
                        videos.add(video);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(ChimelongVRDetailsActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public String getTitleText() {
        return "VR视频";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChimelongVRVideoEntity item = adapter.getItem(position);
        Intent intent = new Intent(this, ChimelongVrPlayerActivity.class);
        // Only the URL goes to the player, which reads it from the "url" extra.
        intent.putExtra("url", item.getUrl());
        startActivity(intent);
    }
}

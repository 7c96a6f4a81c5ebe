/*
 * Lists the animals at one map position, given by the "positionId" extra, and shows their count.
 * onCreate reads the id and calls loadData. The callback shows a loading dialog on start, then
 * parses the returned array into the list behind animalAdapter and updates the count text. Tapping
 * a row opens the photo detail screen with that row's entity.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongMapAnimalPhotoEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.adapter.MapAnimalAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongMapAnimalListActivity extends BaseTitleColorActivity {

    /**
     * Shared with animalAdapter, which is built on it in initViews, so the callback fills it and
     * then notifies the adapter.
     */
    private List<ChimelongMapAnimalPhotoEntity> animals = new ArrayList<>();
    private MapAnimalAdapter animalAdapter;
    private ListView animalListView;
    private TextView animalCountText;
    private String positionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "智慧游园-动物列表";
        super.onCreate(savedInstanceState);
        positionId = getIntent().getStringExtra("positionId");
        // Requested after super.onCreate, by which time animalAdapter and animalCountText are
        // expected to exist for the response.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_map_animal_list;
    }

    @Override
    public void initViews() {
        animalListView = (ListView) findViewById(ViewIds.animal_list);
        animalCountText = (TextView) findViewById(ViewIds.animal_count_text);

        animalAdapter = new MapAnimalAdapter(this, animals);
        animalListView.setAdapter(animalAdapter);
    }

    @Override
    public String getTitleText() {
        return "动物列表";
    }

    @Override
    public void bindListeners() {
        animalListView.setOnItemClickListener(this.itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
            Intent intent = new Intent();
            // The tapped entity goes to the detail screen under the "photo" key.
            intent.putExtra("photo", animalAdapter.getItem(position));
            intent.setClass(ChimelongMapAnimalListActivity.this, ChimelongAnimalPhotoDetailActivity.class);
            startActivity(intent);
        }
    };

    private void loadData() {
        ChimelongApp.dataApi.getWisdomAnimalList(requestCallback, positionId);
    }

    private ResponseCallback requestCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            // Shown for every request; onSuccess dismisses it before checking the code.
            LoadingDialog.showLoading(ChimelongMapAnimalListActivity.this,"请稍候",true,ChimelongMapAnimalListActivity.this);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            // Any code other than "0" only dismisses the dialog and leaves the list and count as
            // they were.
            if ("0".equals(response.code)) {
                ChimelongMapAnimalPhotoEntity[] photos = JsonUtils.parseArray(response.data, ChimelongMapAnimalPhotoEntity[].class);
                List<ChimelongMapAnimalPhotoEntity> list = Arrays.asList(photos);
                // Appends rather than replaces; loadData is called only from onCreate, so the list
                // is filled once.
                animals.addAll(list);
                animalAdapter.notifyDataSetChanged();
                // The count comes from the adapter after notifying, e.g. 12 parsed animals give
                // "全部动物 (12)".
                animalCountText.setText("全部动物 (" + animalAdapter.getCount() + ")");
            }
        }
    };
}

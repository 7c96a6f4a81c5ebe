/*
 * Lets the user adjust map marker filters passed as a serializable list under "data" and returns
 * that list. Rendering inflates one section per option type, each with a ChimelongSeekListView
 * backed by a MapOptionsAdapter. Reset clears choices or restores ranges in the same objects and
 * renders again. Use sends the list back under "data" with RESULT_OK and closes with the exit
 * animation.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.ChimelongSeekListView;
import com.zenlator.changlong.entity.ChimelongMapOptionsChildEntity;
import com.zenlator.changlong.entity.ChimelongMapOptionsDatasEntity;
import com.zenlator.changlong.entity.ChimelongMapOptionsEntity;

import app.adapter.MapOptionsAdapter;
import app.res.AnimResources;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class ChimelongFilterMarkerActivity extends BaseTitleColorActivity {
    /**
     * The code casts each element to ChimelongMapOptionsEntity. It stays null if the intent
     * carried no "data" extra.
     */
    private List filterOptions;
    private TextView resetButton;
    private TextView confirmButton;
    private LinearLayout rootLayout;

    /**
     * removeAllViews runs before inflating, so rendering again after a reset does not duplicate
     * sections. A null or empty list only shows a toast and leaves the layout as it is.
     */
    private void renderFilterOptions() {
        // 如果没有筛选项
        if ( this.filterOptions == null || this.filterOptions.size() == 0)
            Toast.makeText(this, "没有筛选项", Toast.LENGTH_SHORT).show();
        else {
            // 清除已有筛选项
            this.rootLayout.removeAllViews();

            Iterator iterator = this.filterOptions.iterator();

            while (iterator.hasNext()) {
                ChimelongMapOptionsEntity option = (ChimelongMapOptionsEntity) iterator.next();

                View view = View.inflate(this, ResourceLayouts.item_filter_marker, null);

                TextView title = (TextView) view.findViewById(ViewIds.type_name);
                ChimelongSeekListView dataGrid = (ChimelongSeekListView) view.findViewById(ViewIds.list_view_option_data);
                title.setText(option.getType_name());

                dataGrid.setAdapter(new MapOptionsAdapter(this, option.getOption_data()));
                this.rootLayout.addView(view);
            }
        }
    }

    private void resetFilterOptions() {
        // 如果存在筛选项
        if ( this.filterOptions != null && this.filterOptions.size() != 0) {
            Iterator i = this.filterOptions.iterator();
            // 循环处理每一个筛选项
            while (i.hasNext()) {
                // 当前分类的所有选项
                ChimelongMapOptionsEntity type = (ChimelongMapOptionsEntity) i.next();
                // 处理每个选项节点
                Iterator j = type.getOption_data().iterator();
                while (j.hasNext()) {
                    // 筛选项的所有数据
                    ChimelongMapOptionsDatasEntity chiceValue = (ChimelongMapOptionsDatasEntity) j.next();
                    // show_type 为 1 时清除选中状态，否则重置取值范围
                    if (chiceValue.getShow_type() == 1) {
                        Iterator chice = chiceValue.getOptions().iterator();
                        while ( chice.hasNext()) {
                            ChimelongMapOptionsChildEntity choice = (ChimelongMapOptionsChildEntity) chice.next();

                            choice.setIs_selected(0);
                        }
                    } else {
                        chiceValue.setMinVal(1);
                        chiceValue.setMaxVal(chiceValue.getMax_val());
                    }
                }
            }

            // Rendering again builds fresh adapters, so the lists show the reset values.
            renderFilterOptions();
        }
    }

    @Override
    public void initViews() {
        this.resetButton = ((TextView) findViewById(ViewIds.tv_reset));
        this.confirmButton = ((TextView) findViewById(ViewIds.use_text));
        this.rootLayout = ((LinearLayout) findViewById(ViewIds.ll_root_filter));
    }

    @Override
    public void bindListeners() {
        this.confirmButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();

        // The exit animation is applied after every finish, including after returning results.
        overridePendingTransition(0, AnimResources.anim_activity_out);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        // 如果点击使用
        if (id == ViewIds.use_text) {
            Intent intent = new Intent();
            // The list came from getSerializableExtra, so the cast holds. The edited objects are
            // what the caller receives.
            intent.putExtra("data", (Serializable) this.filterOptions);
            setResult(Activity.RESULT_OK, intent);
            finish();
            //如果点击重置
        } else if (id == ViewIds.tv_reset)
            resetFilterOptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.filterOptions = ( List) getIntent().getSerializableExtra("data");
        scheduleRender();
    }

    private void scheduleRender() {
        // The Handler is created on the main thread, so the runnable runs there 80 ms after
        // onCreate rather than inside it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                renderFilterOptions();
            }
        }, 80);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_filter_marker;
    }

    @Override
    public String getTitleText() {
        return "筛选";
    }
}

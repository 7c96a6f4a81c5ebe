/*
 * Shows two groups of park ticket entries from a ChimelongParkDaydsCheckWapper and lets the user
 * go on to order confirmation. Entries from getSold are flagged payable and entries from
 * getNot_sold are flagged not payable. The merged list goes to ParkPriceAdapter, which greys out
 * and badges the non-payable rows. Submitting serialises the wrapper's order info to JSON and
 * starts ChimelongParkDaysOrderConfirmationActivity with it under "order_json". Touches outside
 * the dialog do not close it.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongParkDaydsCheckWapper;
import com.zenlator.changlong.entity.ChimelongParkDaysCheckEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.Iterator;
import java.util.List;

public class ParkPriceDialog extends Dialog implements View.OnClickListener {
    /**
     * Source of the two entry lists and of the order info sent on submit.
     */
    private ChimelongParkDaydsCheckWapper wrapper;
    private Activity activity;
    private Display display;
    //ImageView
    private ImageView closeButton;
    //Other Views
    private ListView priceList;
    private Button dismissButton;
    private Button submitButton;
    private TextView soldInfoText;

    public ParkPriceDialog(Activity activity, int theme, ChimelongParkDaydsCheckWapper wrapper) {
        super(activity, theme);
        this.activity = activity;
        this.wrapper = wrapper;
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        priceList = (ListView) findViewById(ViewIds.price_list);
        dismissButton = (Button) findViewById(ViewIds.dismiss_btn);
        submitButton = (Button) findViewById(ViewIds.submit_btn);
        soldInfoText = (TextView) findViewById(ViewIds.price_slod_text_info);
    }

    /**
     * Writes into the views found by initViews, so it must run after initViews.
     */
    private void populateList() {
        List notSoldDatas = wrapper.getNot_sold();
        List soldDatas = wrapper.getSold();

        // The flag is stored on the entity objects themselves, so the adapter later needs only the
        // single merged list to style each row.
        setPayState(notSoldDatas, false);
        setPayState(soldDatas, true);

        // The info text appears whenever at least one non-payable entry exists.
        if (notSoldDatas.size() > 0) {
            soldInfoText.setVisibility(View.VISIBLE);
        } else {
            soldInfoText.setVisibility(View.GONE);
        }
        // With no payable entries the submit button gets the alternate background and is disabled.
        // Otherwise it keeps the enabled state from the layout.
        if (soldDatas.size() > 0) {
            submitButton.setBackgroundResource(DrawableIds.bottom_right_radius);
        } else {
            submitButton.setBackgroundResource(DrawableIds.bottom_right_radius_for_bg);
            submitButton.setEnabled(false);
        }
        // Appends to the list object returned by getNot_sold rather than to a copy. Non-payable
        // entries come first, followed by the payable ones.
        notSoldDatas.addAll(soldDatas);

        ParkPriceAdapter parkAdapter = new ParkPriceAdapter(activity, notSoldDatas);
        priceList.setAdapter(parkAdapter);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Raw list. Each element is cast to ChimelongParkDaysCheckEntity and its pay flag is set to
     * the given state.
     */
    private void setPayState(List datas, boolean state) {
        Iterator dataIter = datas.iterator();
        while (dataIter.hasNext()) {
            ((ChimelongParkDaysCheckEntity) dataIter.next()).setPay(state);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.close) {
            dismiss();
        } else if (id == ViewIds.dismiss_btn) {
            dismiss();
        } else if (id == ViewIds.submit_btn) {
            // Explicit intent to the confirmation activity. The order travels only as the JSON
            // string, not as an object.
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongParkDaysOrderConfirmationActivity.class);
            intent.putExtra("order_json",
                    JsonUtils.toJson(wrapper.getOrder_info()));
            activity.startActivity(intent);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.chimelong_parkprice_dialog);

        initViews();
        bindListeners();

        // Only the width is set: 90% of the display width, truncated, so 1080 px gives 972. Height
        // stays as the theme and layout decide.
        display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.9);
        getWindow().setAttributes(p);

        // Runs after the views exist and the listeners are bound, since it reads and updates the
        // submit button and the info text.
        populateList();
        setCanceledOnTouchOutside(false);
    }


    class ParkPriceAdapter extends BaseAdapter {
        private Activity activity;
        private List items;
        private LayoutInflater inflater;

        public ParkPriceAdapter(Activity activity, List items) {
            this.activity = activity;
            this.items = items;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChimelongParkDaysCheckEntity getItem(int index) {
            return (ChimelongParkDaysCheckEntity) items.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ChimelongParkDaysCheckEntity timesEntity = getItem(index);
            // A new row is inflated on every call and convertView is ignored. No state from a
            // recycled row carries over, at the cost of one inflation per bind.
            convertView = inflater.inflate(ResourceLayouts.item_parkprice_list_dialog, null, false);
            RelativeLayout itemLayout = (RelativeLayout) convertView.findViewById(ViewIds.item_layout);
            ImageView slodOutImg = (ImageView) convertView.findViewById(ViewIds.park_price_solr_out_img);
            TextView priceName = (TextView) convertView.findViewById(ViewIds.price_name);
            TextView priceNum = (TextView) convertView.findViewById(ViewIds.price_num);
            TextView priceDate = (TextView) convertView.findViewById(ViewIds.price_date);
            priceName.setText(timesEntity.getName());
            // Number and date are parsed as HTML, so the entity strings may carry markup.
            priceNum.setText(Html.fromHtml(timesEntity.getNum()));
            priceDate.setText(Html.fromHtml(timesEntity.getDate()));
            // Payable rows have a white background with number and date shown. Others get the
            // opaque grey 0xffdcdcdc (ARGB) and the sold-out image, with number and date hidden.
            if (timesEntity.isPay()) {
                itemLayout.setBackgroundColor(Color.WHITE);
                slodOutImg.setVisibility(View.GONE);
                priceNum.setVisibility(View.VISIBLE);
                priceDate.setVisibility(View.VISIBLE);
            } else {
                itemLayout.setBackgroundColor(0xffdcdcdc);
                slodOutImg.setVisibility(View.VISIBLE);
                priceNum.setVisibility(View.GONE);
                priceDate.setVisibility(View.GONE);
            }
            return convertView;
        }
    }


}

/*
 * Shows a ticket's QR entries in a swipeable pager with a detail panel that follows the selected
 * entry. The ResponseCallback handles a server reply in one of two ways. On success, code "0" with
 * a non-empty list, it appends the entries to the list the pager adapter reads, shows entry 0,
 * broadcasts a fetch status and forces full screen brightness. On any other outcome it swaps the
 * scroll view for the empty layout and shows a message there. showEntry is the single place that
 * fills the detail text views and arrow icons. Page selection and both arrow clicks reach it, and
 * it keeps currentIndex in step with the pager.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.adapter.ChimelongSapQRImagePagerAdapter;
import com.zenlator.changlong.appwidget.HackyViewPager;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongSapQREntity;
import com.zenlator.changlong.entity.ChimelongSapQRWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChimelongSapCraeteQRCodeActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private TextView imageCountText;
    private HackyViewPager viewPager;
    private TextView qrNameText;
    private TextView qrDateText;
    private RelativeLayout loadingEmptyLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private String orderId;
    /**
     * Last wrapper parsed from a successful reply; bindEntries and updateArrowVisibility
     * dereference it, so they must only run after the callback has assigned a non-null value.
     */
    ChimelongSapQRWapper qrWrapper;
    private ScrollView scrollView;
    private TextView emptyText;
    /**
     * The same list object is handed to the pager adapter in initViews; bindEntries appends to it
     * and then calls notifyDataSetChanged, so the pager and the "n/total" counter both read this
     * list.
     */
    private List<ChimelongSapQREntity> entityList = new ArrayList<>();
    private ChimelongSapQRImagePagerAdapter pagerAdapter;
    /**
     * Index of the entry shown in the detail panel; only showEntry and the arrow handlers change
     * it, and it starts at 0.
     */
    private int currentIndex;
    private TextView tailInfoText;
    private TextView vipSeatText;
    private TextView priceText;
    private TextView tipsText;
    private TextView serialNoText;
    private TextView failTipsText;
    private LinearLayout successLayout;
    private TextView barcodeText;

    @Override
    public void initViews() {
        scrollView = (ScrollView) findViewById(ViewIds.scroll_view);
        emptyText = (TextView) findViewById(ViewIds.empty_text);
        loadingEmptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);
        imageCountText = (TextView) findViewById(ViewIds.image_count);
        qrNameText = (TextView) findViewById(ViewIds.qr_name);
        qrDateText = (TextView) findViewById(ViewIds.qr_date);
        leftIcon = (ImageView) findViewById(ViewIds.left_icon);
        rightIcon = (ImageView) findViewById(ViewIds.right_icon);
        viewPager = (HackyViewPager) findViewById(ViewIds.view_pager);
        tailInfoText = (TextView) findViewById(ViewIds.qr_info);
        vipSeatText = (TextView) findViewById(ViewIds.qr_vip_maxi_seat);
        priceText = (TextView) findViewById(ViewIds.qr_price);
        // The adapter must exist before bindListeners and before any reply arrives, because
        // onClick asks it for getCount and showEntry asks it for items.
        pagerAdapter = new ChimelongSapQRImagePagerAdapter(this , entityList);
        viewPager.setAdapter(pagerAdapter);

        tipsText = (TextView) findViewById(ViewIds.qr_tips_info);
        serialNoText = (TextView) findViewById(ViewIds.qr_serial_no);
        failTipsText = (TextView) findViewById(ViewIds.fail_tips);
        successLayout = (LinearLayout) findViewById(ViewIds.success_layout);
        barcodeText = (TextView) findViewById(ViewIds.qr_barcode);
    }

    @Override
    public void bindListeners() {
        viewPager.setOnPageChangeListener(this);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; the arrow ids below are then handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.left_icon) {
                // Left arrow at the first entry does nothing; otherwise it steps back one, e.g.
                // from 2 to 1.
                if (currentIndex == 0){
                    return;
                }
                int i = currentIndex;
                currentIndex = --i;
                viewPager.setCurrentItem(currentIndex);
                showEntry(currentIndex);
        } else if (id == ViewIds.right_icon) {
                // Right arrow at the last entry does nothing: with 3 entries getCount() - 1 is 2,
                // so index 2 stops here.
                if (currentIndex == pagerAdapter.getCount() - 1){
                    return;
                }
                int i1 = currentIndex;
                currentIndex = ++i1;
                // Moving the pager also reports the page through onPageSelected, so showEntry may
                // run twice for one click; it only re-sets the same views, so the repeat is
                // harmless.
                viewPager.setCurrentItem(currentIndex);
                showEntry(currentIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Title and order id are assigned before super.onCreate so they are already set while the
        // base class's onCreate runs.
        pageTitle = "门票二维码";
        orderId = getIntent().getStringExtra("order_id");
        super.onCreate(savedInstanceState);

       loadUserEntity();

    }

    private void loadUserEntity() {
        ChimelongUserEntity chimelongUserEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_sap_qr_code_layout;
    }

    /**
     * The loading dialog is shown in onStart and dismissed at the top of onResponse, so every
     * reply path closes it before touching the views.
     */
    private ResponseCallback responseCallback = new ResponseCallback(this){

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            // Only code "0" counts as success; any other code is treated as a failure in the else
            // branch.
            if ("0".equals(responseEntity.code)){
                qrWrapper = JsonUtils.fromJson(responseEntity.data, ChimelongSapQRWapper.class);

                // A null wrapper, a null list or an empty list all fall back to the empty layout,
                // and none of the success side effects below run.
                if (qrWrapper == null || qrWrapper.getList() == null || qrWrapper.getList().size() <= 0){
                    scrollView.setVisibility(View.GONE);
                    loadingEmptyLayout.setVisibility(View.VISIBLE);
                    // The wrapper's fail_tips text explains the empty result; when the wrapper
                    // itself failed to parse, the empty text is set to null.
                    emptyText.setText(qrWrapper != null ? qrWrapper.getFail_tips() : null);
                    return;
                }
                scrollView.setVisibility(View.VISIBLE);
                loadingEmptyLayout.setVisibility(View.GONE);
                bindEntries(qrWrapper.getList());
                // The broadcast and the brightness change happen only after entries were bound, so
                // an empty or failed reply leaves the screen brightness as it was.
                sendFetchStatusBroadcast();
                setMaxBrightness();
            }else{
                Toast.makeText(ChimelongSapCraeteQRCodeActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
                scrollView.setVisibility(View.GONE);
                loadingEmptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(responseEntity.message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The dialog is shown when the request starts and is dismissed in onResponse.
            LoadingDialog.showLoading(ChimelongSapCraeteQRCodeActivity.this, "请稍候", true , ChimelongSapCraeteQRCodeActivity.this);
        }
    };

    private void sendFetchStatusBroadcast() {
        // Implicit broadcast with action "action.fetchstatus" and extra fetch_status = 1, sent
        // only after a successful, non-empty reply.
        Intent intent = new Intent();
        intent.setAction("action.fetchstatus");
        intent.putExtra("fetch_status" , 1);
        this.sendBroadcast(intent);
    }

    private void bindEntries(List<ChimelongSapQREntity> entries){
        // The callback only calls this with a non-empty list; the else branch hides the success
        // views for any other caller.
        if (entries != null && entries.size() > 0){
            for (int i = 0; i < entries.size(); i++) {
                ChimelongSapQREntity qrEntity = entries.get(i);
                // Entries are appended and entityList is never cleared, so a second successful
                // reply adds to the earlier entries instead of replacing them.
                entityList.add(qrEntity);
            }
            pagerAdapter.notifyDataSetChanged();
            tipsText.setText(qrWrapper.getTips());
            successLayout.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
        }else{
            successLayout.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
        }

        // fail_tips is shown even on success, next to the valid entries, whenever it is not blank.
        if (StringUtils.isNotBlank(qrWrapper.getFail_tips())){
            failTipsText.setText(qrWrapper.getFail_tips());
            failTipsText.setVisibility(View.VISIBLE);
        }else{
            failTipsText.setVisibility(View.GONE);
        }


        // Fills the detail panel for the first page; the pager starts at index 0, so no
        // onPageSelected event would do this.
        showEntry(0);
    }

    private void setMaxBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Keeps the display on and overrides brightness for this window only.
        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.screenBrightness = 1.0F;//0到1,调整亮度暗到全亮
        // The edited attributes take effect only when they are written back to the window.
        getWindow().setAttributes(lp);
    }

    private void showEntry(int index) {
        // An index the adapter has no item for leaves the panel and currentIndex unchanged.
        ChimelongSapQREntity entity = pagerAdapter.getItem(index);
        if (entity == null){
            return;
        }
        currentIndex = index;
        // The counter is 1-based: index 0 of 3 entries shows "1/3".
        imageCountText.setText((index + 1) + "/" + entityList.size());
        qrNameText.setText(entity.getPrice_name());
        qrDateText.setText(entity.getIn_date());
        String price = entity.getPrice();
        // Every optional field follows the same rule: blank text hides its view, so values left
        // over from a previous entry never stay visible.
        if (StringUtils.isNotBlank(price)){
            priceText.setText(price);
            priceText.setVisibility(View.VISIBLE);
        }else{
            priceText.setVisibility(View.GONE);
        }
        String tail_info = entity.getTail_info();

        if (StringUtils.isNotBlank(tail_info)){
            tailInfoText.setText(tail_info);
            tailInfoText.setVisibility(View.VISIBLE);
        }else{
            tailInfoText.setVisibility(View.GONE);
        }



        if (StringUtils.isNotBlank(entity.getVip_maxi_seat())){
            vipSeatText.setText(entity.getVip_maxi_seat());
            vipSeatText.setVisibility(View.VISIBLE);
        }else{
            vipSeatText.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(entity.getSerial_no())){
            serialNoText.setText(entity.getSerial_no());
            serialNoText.setVisibility(View.VISIBLE);
        }else{
            serialNoText.setVisibility(View.GONE);
        }

        String barcode = entity.getBarcode();
        if (StringUtils.isNotBlank(barcode)){
            barcodeText.setText(barcode);
            barcodeText.setVisibility(View.VISIBLE);
        }else{
            barcodeText.setVisibility(View.GONE);
        }

        updateArrowVisibility(index);
    }

    private void updateArrowVisibility(int i) {
        List<ChimelongSapQREntity> list = qrWrapper.getList();
        // Arrows depend on position. With 3 entries, index 0 shows only the right arrow, index 2
        // shows only the left, and index 1 shows both. With 0 or 1 entries both are hidden.
        if (list.size() > 1){
            if (i == 0) {
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                if (i == list.size() - 1) {
                    leftIcon.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.GONE);
                } else {
                    leftIcon.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                }

            }
        }else{
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return "门票二维码";
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Swiping and programmatic page changes both refresh the panel through this callback.
        showEntry(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

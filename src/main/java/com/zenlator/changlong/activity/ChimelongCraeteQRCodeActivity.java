/*
 * Shows the ticket QR codes of an order in a swipeable pager, with left/right arrows and an
 * "n/total" counter kept in step with the current page. showQR is the one place the ticket texts
 * are filled, and it is called on page selection, arrow clicks and after codes are loaded.
 * responseListener handles a server reply: code "0" appends the successful codes, fills the
 * failure list and HTML notes, broadcasts "action.fetchstatus" and maxes the window brightness;
 * any other code shows the failure layout with the server message.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.adapter.ChimelongQRImagePagerAdapter;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.HackyViewPager;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongQREntity;
import com.zenlator.changlong.entity.ChimelongQRWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.QrFailAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChimelongCraeteQRCodeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView imageCountText, nameText, dateText, failText, codeText, seatText, actText, successInfoText, failInfoText;
    private ImageView leftIcon, rightIcon;
    private HackyViewPager viewPager;
    private ChimelongQRImagePagerAdapter pagerAdapter;
    private LinearLayout successLayout, failInfoLayout;
    private String orderId;
    private ChimelongListView failList;
    private RelativeLayout failLayout;
    private QrFailAdapter failAdapter;
    /**
     * Raw lists: qrEntities holds ChimelongQREntity items and is given to the pager adapter, and
     * failItems is given to the fail list adapter.
     */
    private List qrEntities = new ArrayList(), failItems = new ArrayList();
    /**
     * Zero-based index of the code shown, moved by the arrows and by showQR when an entity exists.
     */
    private int currentIndex;
    ChimelongQRWapper qrWrapper;

    /**
     * Returns without changes when the adapter has no entity at index. Otherwise the counter is
     * 1-based, e.g. index 2 of 5 codes reads "3/5". The ticket code is only overwritten when
     * non-blank, so a blank code keeps the previous text. Seat and session lines are hidden when
     * blank.
     */
    private void showQR(int index) {
        ChimelongQREntity entity = pagerAdapter.getQrEntity(index);
        if (entity == null) {
            return;
        }
        this.currentIndex = index;
        imageCountText.setText(index + 1 + "/" + qrEntities.size());
        nameText.setText(entity.getPrice_name());
        dateText.setText("游玩时间：" + entity.getIn_date());

        if (StringUtils.isNotBlank(entity.getBar_code())) {
            codeText.setText("门票编码：" + entity.getBar_code());
        }

        if (StringUtils.isNotBlank(entity.getVip_maxi_seat())) {
            seatText.setText("座位信息：" + entity.getVip_maxi_seat());
            seatText.setVisibility(View.VISIBLE);
        } else {
            seatText.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(entity.getAct_attr())) {
            actText.setText("场次信息：" + entity.getAct_attr());
            actText.setVisibility(View.VISIBLE);
        } else {
            actText.setVisibility(View.GONE);
        }
    }

    /**
     * Appends every entity to qrEntities, refreshes the pager, and then shows the first code's
     * details.
     */
    private void addQRList(List list) {
        int i = 0;
        for (int l = list.size(); i < l; i++) {
            ChimelongQREntity entity = (ChimelongQREntity) list.get(i);
            this.qrEntities.add(entity);
        }
        this.pagerAdapter.notifyDataSetChanged();
        showQR(0);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_qr_code_layout;
    }

    @Override
    public void initViews() {
        this.imageCountText = (TextView) findViewById(ViewIds.image_count);
        this.nameText = (TextView) findViewById(ViewIds.qr_name);
        this.dateText = (TextView) findViewById(ViewIds.qr_date);
        this.leftIcon = (ImageView) findViewById(ViewIds.left_icon);
        this.rightIcon = (ImageView) findViewById(ViewIds.right_icon);
        this.viewPager = (HackyViewPager) findViewById(ViewIds.view_pager);
        this.successInfoText = (TextView) findViewById(ViewIds.qr_success_info);
        this.failLayout = (RelativeLayout) findViewById(ViewIds.fial_layout);
        this.successLayout = (LinearLayout) findViewById(ViewIds.success_layout);
        this.failText = (TextView) findViewById(ViewIds.fiald_text);
        this.codeText = (TextView) findViewById(ViewIds.qr_code);
        this.seatText = (TextView) findViewById(ViewIds.qr_vip_maxi_seat);
        this.actText = (TextView) findViewById(ViewIds.qr_act_attr);
        // The adapter is created with qrEntities before being attached, so later additions only
        // need notifyDataSetChanged.
        pagerAdapter = new ChimelongQRImagePagerAdapter(this, this.qrEntities);
        this.viewPager.setAdapter(this.pagerAdapter);

        this.failInfoLayout = (LinearLayout) findViewById(ViewIds.qr_faild_layout);
        this.failInfoText = (TextView) findViewById(ViewIds.qr_faild_info);
        this.failList = (ChimelongListView) findViewById(ViewIds.qr_faild_list);
        failAdapter = new QrFailAdapter(this, failItems);
        this.failList.setAdapter(this.failAdapter);
        // The fail list is made unfocusable and disabled so it only displays rows and does not
        // react to touches.
        failList.setFocusable(false);
        failList.setEnabled(false);
    }

    @Override
    public void bindListeners() {
        this.viewPager.setOnPageChangeListener(this);
        this.leftIcon.setOnClickListener(this);
        this.rightIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.left_icon) {
            // On the first code the left arrow does nothing.
            if (this.currentIndex == 0) {
                return;
            }
            this.currentIndex--;
            // Moving the pager also triggers onPageSelected, which calls showQR again with the
            // same index; repeating it gives the same texts.
            this.viewPager.setCurrentItem(this.currentIndex);
            showQR(this.currentIndex);

        } else if (id == ViewIds.right_icon) {
            // On the last code the right arrow does nothing, e.g. with 3 codes index 2 is the
            // last.
            if (this.currentIndex == this.pagerAdapter.getCount() - 1) {
                return;
            }
            this.currentIndex++;
            this.viewPager.setCurrentItem(this.currentIndex);
            showQR(this.currentIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate so orderId is set before any base class setup runs.
        this.orderId = getIntent().getStringExtra("order_id");
        super.onCreate(savedInstanceState);
        loadUser();
    }

    private void loadUser() {

        // Reads the first stored user record from the local database into a local variable.
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    /**
     * Broadcasts action "action.fetchstatus" with fetch_status = 1 to any registered receiver
     * after a successful fetch.
     */
    private void sendFetchStatusBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action.fetchstatus");
        intent.putExtra("fetch_status", 1);
        sendBroadcast(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the ticket texts in step with swipes.
        showQR(position);
    }

    @Override
    public String getTitleText() {
        return "门票二维码";
    }

    /**
     * Shows a "请稍候" (please wait) loading dialog when the request starts and dismisses it when the
     * reply arrives.
     */
    private ResponseCallback responseListener = new ResponseCallback(this) {

        @Override
        public void onStart() {
            super.onStart();

            LoadingDialog.showLoading(ChimelongCraeteQRCodeActivity.this, "请稍候", true, ChimelongCraeteQRCodeActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                qrWrapper = JsonUtils.fromJson(response.data, ChimelongQRWapper.class);
                // A null success list skips the pager update, but the broadcast and layout changes
                // below still run.
                if (qrWrapper.getSuccess_list() != null) {
                    addQRList(qrWrapper.getSuccess_list());
                }

                sendFetchStatusBroadcast();

                successInfoText.setVisibility(View.VISIBLE);
                // The success and failure notes are HTML strings rendered into spanned text.
                successInfoText.setText(Html.fromHtml(qrWrapper.getText().getSuccess_text()));

                failLayout.setVisibility(View.GONE);
                // The success area is shown only when at least one code came back.
                if (qrWrapper.getSuccess_list() != null && qrWrapper.getSuccess_list().size() > 0) {
                    successLayout.setVisibility(View.VISIBLE);
                } else {
                    successLayout.setVisibility(View.GONE);
                }

                if (qrWrapper.getFail_list() != null && qrWrapper.getFail_list().size() > 0) {
                    failInfoLayout.setVisibility(View.VISIBLE);
                    failInfoText.setText(Html.fromHtml(qrWrapper.getText().getFail_text()));
                    // Failed entries are appended to the adapter's own list before it is
                    // refreshed.
                    failAdapter.entities.addAll(qrWrapper.getFail_list());
                    failAdapter.notifyDataSetChanged();
                } else {
                    failInfoLayout.setVisibility(View.GONE);
                }

                // Only the success path raises brightness.
                setMaxBrightness();
            } else {
                // A non-"0" code hides the success area and shows the server message in the
                // failure layout.
                failLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                failText.setText(response.message);
            }
        }
    };

    /**
     * Adds the keep-screen-on flag and sets brightness to 1.0, the top of the range; this applies
     * only to this window's attributes.
     */
    private void setMaxBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.screenBrightness = 1f;// 0到1，调整亮度
        getWindow().setAttributes(lp);
    }
}

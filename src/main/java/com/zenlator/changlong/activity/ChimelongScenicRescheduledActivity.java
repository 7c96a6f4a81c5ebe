/*
 * Lets the user pick one ticket from an order and choose a new visit date for it. A successful
 * reschedule response fills the adapter's list, switches between the notice, button and empty
 * layouts, and builds the rules dialog. Tapping the date text checks that a ticket is selected and
 * the notice is agreed, then opens the calendar with request code 3. The calendar result stores
 * the date as yyyy-MM-dd and leads either to checkUserLimit or to the times dialog, whose submit
 * callback forwards to onDateConfirmed. selectedEntity is set on the date tap and read afterwards
 * by the calendar result and by buildConfirmMessage.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongCircusTimesEntity;
import com.zenlator.changlong.entity.ChimelongScenicRescheduledEntity;
import com.zenlator.changlong.entity.ChimelongScenicRescheduledWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.NewOrderScenicEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.listener.TripleStringListener;

import app.adapter.ScenicRescheduledAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongScenicRescheduledActivity extends BaseActivity {

    private TextView selectDateText, ruleText;
    private ImageView radioImage;
    private RelativeLayout noticeLayout, emptyLayout;
    private ListView ticketList;
    private ScenicRescheduledAdapter adapter;
    private ChimelongScenicRescheduledEntity selectedEntity;
    private BookingNoticeDialog reviseNoteDialog;
    private LinearLayout noticeContainer;
    private FrameLayout buttonFrame;
    private String orderId;
    private ChimelongScenicRescheduledWapper rescheduleWrapper;
    /**
     * Toggled by taps on the notice layout; the date tap is refused while this is false.
     */
    private boolean agreed = false;

    /**
     * Created on first use in showCircusTimesDialog and reused after that.
     */
    private ScenicRescheduledDialog circusTimesDialog;
    /**
     * Set from the calendar result in yyyy-MM-dd form and passed to the times dialog.
     */
    private String selectedDate;

    private ResponseCallback rescheduleCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongScenicRescheduledActivity.this, "请稍候", true, ChimelongScenicRescheduledActivity.this);
            // Notice and button are hidden at the start of every load, so they reappear only after
            // a response that holds at least one ticket.
            noticeContainer.setVisibility(View.GONE);
            buttonFrame.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code)) {
                rescheduleWrapper = JsonUtils.fromJson(responseEntity.data, ChimelongScenicRescheduledWapper.class);
                // The adapter's own list is cleared and refilled in place rather than replaced, so
                // notifyDataSetChanged sees the new rows.
                adapter.items.clear();
                adapter.items.addAll(rescheduleWrapper.getList());
                adapter.notifyDataSetChanged();
                // With an empty list, notice and button stay hidden from onStart and only the
                // empty layout is shown.
                if (adapter.items.size() > 0) {
                    noticeContainer.setVisibility(View.VISIBLE);
                    buttonFrame.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // Recreated on every successful load. Until the first success it is null, and
                // tapping the rules text before then does nothing.
                reviseNoteDialog = new BookingNoticeDialog(ChimelongScenicRescheduledActivity.this, ResourceStyles.chimelongDialog, rescheduleWrapper.getTicket_revise_notes(), "门票改期规则");
                ruleText.setText(StringUtils.fromHtml(rescheduleWrapper.getTicket_revise_title()));
            } else {
                // On a non-zero code the earlier rows stay in the list, but notice and button
                // remain hidden because onStart hid them.
                Toast.makeText(ChimelongScenicRescheduledActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Keeps a single selection: selectAll(false) runs before the tapped row is flagged, so
            // getSelectedTickets finds only that row.
            adapter.selectAll(false);
            adapter.getItem(position).setSelect(true);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * On a non-zero code only the loading dialog is dismissed; no times dialog and no message
     * appear.
     */
    private ResponseCallback timesCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongScenicRescheduledActivity.this, "场次获取中...", false, null);
        }

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String code = responseEntity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                ChimelongCircusTimesEntity[] timesEntities = JsonUtils.parseArray(responseEntity.data, ChimelongCircusTimesEntity[].class);
                showCircusTimesDialog(timesEntities);
            }
        }
    };
    /**
     * Connects the times dialog to onDateConfirmed; showCircusTimesDialog attaches it on every
     * call.
     */
    private TripleStringListener dialogCallback = new TripleStringListener() {
        @Override
        public void onValuesSubmitted(String selectDate, String selectTime, String day) {
            onDateConfirmed(selectDate, selectTime, day);
        }
    };
    private ResponseCallback modifyCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongScenicRescheduledActivity.this, "修改中...", false, null);
        }

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code)) {
                // The broadcast goes out before the toast and the call to loadUserInfo.
                sendRescheduleBroadcast();
                Toast.makeText(ChimelongScenicRescheduledActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
                loadUserInfo();
            } else {
                Toast.makeText(ChimelongScenicRescheduledActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public String getTitleText() {
        return "选择改期的门票";
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_scenic_rescheduled;
    }

    @Override
    public void initViews() {
        noticeLayout = (RelativeLayout) findViewById(ViewIds.rescheduled_notice_layout);
        radioImage = (ImageView) findViewById(ViewIds.radio_img);
        ruleText = (TextView) findViewById(ViewIds.rescheduled_text);
        selectDateText = (TextView) findViewById(ViewIds.scenic_select_date);
        noticeContainer = (LinearLayout) findViewById(ViewIds.notice_layout);
        buttonFrame = (FrameLayout) findViewById(ViewIds.btn_frame);
        emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);

        ticketList = (ListView) findViewById(ViewIds.rescheduled_list);
        adapter = new ScenicRescheduledAdapter(this, new ArrayList<ChimelongScenicRescheduledEntity>());
        ticketList.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        noticeLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        selectDateText.setOnClickListener(this);
        ticketList.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches startActivityForResult in onClick. On cancel, or any other result
        // code, selectedDate keeps its old value.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            long timeMillis = data.getLongExtra("time", 0L);
            selectedDate = DateUtils.formatMillis(timeMillis, "yyyy-MM-dd");
            // 选择时间成功
            if (selectedEntity.getIs_maxi() == 1) {
                checkUserLimit();
            } else
                showCircusTimesDialog(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == ViewIds.rescheduled_notice_layout) {
            // Each tap flips the flag, and the radio image is switched to match.
            agreed = !agreed;
            if (agreed)
                radioImage.setBackgroundResource(DrawableIds.radio_icon_pass);
            else
                radioImage.setBackgroundResource(DrawableIds.radio_icon);
        } else if (viewId == ViewIds.rescheduled_text) {
            // The dialog is null before the first successful load, and isShowing stops a second
            // show while it is already open.
            if (reviseNoteDialog != null && !reviseNoteDialog.isShowing())
                reviseNoteDialog.show();
        } else if (viewId == ViewIds.scenic_select_date) {
            List<ChimelongScenicRescheduledEntity> entities = getSelectedTickets();
            // Selection is checked before agreement. rescheduleWrapper is non-null here, because
            // rows only exist after a successful response has assigned it.
            if (entities.size() == 0) {
                Toast.makeText(ChimelongScenicRescheduledActivity.this, "请选择要改期的门票", Toast.LENGTH_LONG).show();
                return;
            }
            if (!agreed) {
                Toast.makeText(ChimelongScenicRescheduledActivity.this, rescheduleWrapper.getTicket_revise_alert(), Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, ChimelongCalendarActivity.class);
            int days = rescheduleWrapper.getStart_days();
            // Start is now plus start_days whole days; for example, 2 days adds 172800000 ms.
            // Multiplying by the long literal keeps the product in long, so it cannot overflow an
            // int.
            intent.putExtra("start", DateUtils.nowMillis() + days * 86400000L);
            intent.putExtra("select", 0L);
            intent.putExtra("range", rescheduleWrapper.getEnd_days());
            // Only the first selected ticket is used; its is_cate flag picks state 4, otherwise 3.
            selectedEntity = entities.get(0);
            if (selectedEntity.isIs_cate()) {
                intent.putExtra("state", 4);
            } else {
                intent.putExtra("state", 3);
            }
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so any setup the base class runs there
        // already sees them.
        pageName = "选择改期的门票";
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
        loadUserInfo();
    }

    private void checkUserLimit() {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    private void loadUserInfo() {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }


    private void onDateConfirmed(String selectDate, String times, String day) {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    /**
     * The first call creates and shows the dialog. Later calls refill it only when it is not
     * already showing, so an open dialog keeps its old data. show() runs before setTicketInfo in
     * both branches. The listener is reattached in either case.
     */
    private void showCircusTimesDialog(ChimelongCircusTimesEntity[] timesEntities) {
        if (circusTimesDialog != null) {
            if (!circusTimesDialog.isShowing()) {
                circusTimesDialog.show();
                circusTimesDialog.setTicketInfo(buildConfirmMessage(), "游玩日期更改为：", selectedDate, timesEntities);
            }
        } else {
            circusTimesDialog = new ScenicRescheduledDialog(this, ResourceStyles.chimelongDialog);
            circusTimesDialog.show();
            circusTimesDialog.setTicketInfo(buildConfirmMessage(), "游玩日期更改为：", selectedDate, timesEntities);
        }
        circusTimesDialog.setOnTimeSelectedListener(dialogCallback);
    }

    /**
     * Scans in adapter order and returns a new list, which is empty when no row is selected.
     */
    private List<ChimelongScenicRescheduledEntity> getSelectedTickets() {
        List<ChimelongScenicRescheduledEntity> entities = new ArrayList<>();
        List<ChimelongScenicRescheduledEntity> saves = adapter.items;
        for (int i = 0; i < saves.size(); i++) {
            ChimelongScenicRescheduledEntity tempEntity = saves.get(i);
            if (tempEntity.isSelect()) {
                entities.add(tempEntity);
            }
        }
        return entities;
    }

    /**
     * Joins each ticket as scenic name, comma, category, with a newline only between entries. For
     * example, tickets (S1,C1) and (S2,C2) give 确定将“S1,C1\nS2,C2”. This needs selectedEntity and
     * its ticket list to be non-null.
     */
    private String buildConfirmMessage() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("确定将“");
        List<NewOrderScenicEntity> ticketEntities = selectedEntity.getTickets();
        for (int j = 0; j < ticketEntities.size(); j++) {
            NewOrderScenicEntity order = ticketEntities.get(j);
            buffer.append(order.getScenic_name() + "," + order.getCate_name());
            if (j != ticketEntities.size() - 1)
                buffer.append("\n");
        }
        buffer.append("”");
        return buffer.toString();
    }

    private void sendRescheduleBroadcast() {
        Intent intent = new Intent();
        // Sends the action alone, with no extras.
        intent.setAction("action.scenic.reschedule");
        sendBroadcast(intent);
    }


}

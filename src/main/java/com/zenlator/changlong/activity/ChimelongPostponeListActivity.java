/*
 * Runs the screen where a member reschedules the items of one order, or settles a reschedule that
 * was already applied for but not yet paid. Loading is chained: onCreate requests the reason enum,
 * and its callback then loads either the unpaid change order or the dates each item may move to.
 * Either response becomes postponeWrapper, which refreshView draws in one of two modes. In the
 * normal mode the user ticks items, picks a date per item through the calendar (request 3) and,
 * for show products, a session. The user then picks a reason and agrees to the notice before a
 * confirm dialog submits the change. The change is either done at once or sent to payment (request
 * 101).
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.SessionSelectDialog;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongPostponeEntity;
import com.zenlator.changlong.entity.ChimelongPostponeWapper;
import com.zenlator.changlong.entity.PersonTypeEntity;
import com.zenlator.changlong.entity.circus.CLCircusShowWrapper;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.entity.order.CLChangeOrder;
import com.zenlator.changlong.entity.order.CLPostPhoneUnpaidWrapper;
import com.zenlator.changlong.entity.order.CLPostPoneApplyEntity;
import com.zenlator.changlong.entity.order.CLPostponeWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.jalsavan.analytics.util.HParams;

import app.res.Dimens;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.listener.ChangCiListener;
import app.listener.PostponeListener;

import app.adapter.PostponeAdapter;

import dialog.ui.ModalDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callbacks.ResponseCallback;

public class ChimelongPostponeListActivity extends BaseActivity {

    /**
     * Rebuilt on every showConfirmDialog call; both click listeners cancel whichever instance is
     * current.
     */
    public ModalDialogBuilder confirmDialog;
    public ModalDialogBuilder successDialog;
    /**
     * Counts automatic openings of the instructions page, so ticking the agreement opens it only
     * the first time.
     */
    int instructionShownCount = 0;
    /**
     * Null until a load response arrives; the reason picker, the cancel and continue-pay buttons
     * and the tracker all read it.
     */
    private ChimelongPostponeWapper postponeWrapper;
    private String orderId;//订单编号
    private String mobileNumber;//会员账号
    /**
     * Items the user has ticked, kept in tick order; buildChangeOrder and validateSelection read
     * only this list, not the adapter rows.
     */
    private List<ChimelongPostponeEntity> selectedEntities = new ArrayList<ChimelongPostponeEntity>();
    private String noticeAlert;// 提示
    private boolean agreedToTerms = false;//同意协议
    /**
     * Handed to the adapter at construction; both commission sums iterate this list and count the
     * entries whose select flag is set.
     */
    private List<ChimelongPostponeEntity> entities = new ArrayList<ChimelongPostponeEntity>();
    private PostponeAdapter adapter;
    private ChimelongListView listView;
    private Button okButton;
    private RelativeLayout selectLayout;
    private TextView reasonText;
    /**
     * Raw list of CLEnumEntity parsed by reasonCallback, passed into each wrapper before it is
     * converted to postponeWrapper.
     */
    private List reasonList;

    /**
     * Returns 0 when every ticked item is complete, 1 when an item lacks a start date (or a hotel
     * lacks an end date), and 2 when a show item lacks a session. The first failing item decides,
     * and an item missing both a date and a session yields 1.
     */
    private int validateSelection() {
        for (ChimelongPostponeEntity selectedEntity : selectedEntities) {
            if (StringUtils.isEmpty(selectedEntity.getSelect_start_date())
                    || ("hotel".equalsIgnoreCase(selectedEntity.getProduct_type()) && StringUtils.isEmpty(selectedEntity.getSelelct_end_date()))) {
                return 1;
            }
            if (StringUtils.isNotEmpty(selectedEntity.getShow_time_code()) && StringUtils.isEmpty(selectedEntity.getSelect_maxi_code())) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Set by calculateCommission before the confirm dialog or continue-pay; the confirm listener
     * and applyCallback both read it afterwards.
     */
    private float commissionTotal = 0;

    /**
     * Sums getCommission of every selected entry into an int and returns it as a float. With two
     * selected entries of 10 and 5 the result is 15; with no entries it returns 0.
     */
    private float calculateCommission() {
        int commission = 0;
        if (entities != null && entities.size() > 0) {
            for (ChimelongPostponeEntity entity : entities) {
                if (entity.isSelect()) {
                    commission += entity.getCommission();
                }
            }
            return commission;
        }
        return 0;
    }

    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The order is built from selectedEntities at click time, so the dates and sessions
            // chosen after the dialog opened are included.
            CLChangeOrder changeOrder = buildChangeOrder("2");
            // A positive fee goes to changeOrder and zero goes to applyChangeOrder; both answer
            // into applyCallback, which decides between payment and immediate success.
            if (commissionTotal > 0) {
                ChimelongApp.dataApi.changeOrder(applyCallback, changeOrder);
            } else {
                ChimelongApp.dataApi.applyChangeOrder(applyCallback, changeOrder);
            }
            confirmDialog.cancel();
            trackConfirmClick();
        }
    };
    private final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmDialog.cancel();
        }
    };

    /**
     * Copies each ticked item's entry number, chosen session code and chosen start and end dates
     * into one entry. It then adds the remark, the reason code and the order id.
     */
    private CLChangeOrder buildChangeOrder(String applyType) {
        CLChangeOrder changeOrder = new CLChangeOrder();
        List<CLChangeOrder.OrderEntry> orderEntries = new ArrayList<CLChangeOrder.OrderEntry>();
        for (ChimelongPostponeEntity postponeEntity : this.selectedEntities) {
            CLChangeOrder.OrderEntry entry = changeOrder.new OrderEntry();
            entry.setEntryNumber(postponeEntity.getEntry_num());
            entry.setShowTimeCode(postponeEntity.getSelect_maxi_code());
            entry.setStartDate(postponeEntity.getSelect_start_date());
            entry.setEndDate(postponeEntity.getSelelct_end_date());
            orderEntries.add(entry);
        }
        // The remark is sent whatever its visibility; refreshView clears it in the normal mode, so
        // it is empty unless the user typed one.
        changeOrder.setRemark(remarkEdit.getText().toString());
        // This is reached only after onClick has checked that the reason code is not empty.
        changeOrder.setReviseReasonCode(reviseReasonCode + "");
        changeOrder.setOrderId(orderId);
        changeOrder.setOrderEntries(orderEntries);
        return changeOrder;
    }

    /**
     * Turns the wrapper's reason map into PersonTypeEntity rows for the generic picker: the key
     * becomes the type and the value the display name. Row order follows the map's key-set
     * iteration. It needs postponeWrapper to be loaded already.
     */
    private List buildReasonEntities() {
        List entities = new ArrayList();
        Map<String, String> reason = this.postponeWrapper.getReason();
        Set<String> strings = reason.keySet();
        for (String key : strings) {
            PersonTypeEntity personTypeEntity = new PersonTypeEntity();
            String value = reason.get(key);
            personTypeEntity.setType(key);
            personTypeEntity.setType_name(value);
            entities.add(personTypeEntity);
        }
        return entities;
    }


    @Override
    public String getTitleText() {
        return "申请改期";
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_postpone_list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order number comes in under the extra name incrementId.
        orderId = this.getIntent().getStringExtra("incrementId");
        mobileNumber = this.getIntent().getStringExtra("mobileNumber");
        // A missing extra counts as 0, the normal mode with no pending unpaid change.
        hasUnpaidOrder = getIntent().getIntExtra("hasUnpaidCommissionOrder", 0);
        requestReasons();
    }

    private void requestReasons() {
        // Reasons load first because loadPostponeInfo is started only from reasonCallback, so both
        // wrappers receive reasonList. If this request fails, only a toast is shown and the items
        // are never loaded.
        ChimelongApp.dataApi.queryEnumValueByKey(reasonCallback, "ChangeDateReasonEnum");
    }


    @Override
    public void initViews() {
        selectLayout = (RelativeLayout) this.findViewById(ViewIds.postpone_select_layout);
        reasonText = (TextView) this.findViewById(ViewIds.postpone_edit);
        remarkEdit = (EditText) this.findViewById(ViewIds.refunds_edittext);
        listView = (ChimelongListView) this.findViewById(ViewIds.list_view);
        scrollView = (ScrollView) this.findViewById(ViewIds.scroll_view);
        okButton = (Button) this.findViewById(ViewIds.ok_btn);
        bookingText = (TextView) this.findViewById(ViewIds.booking_text);
        radioImage = (ImageView) this.findViewById(ViewIds.radio_img);
        bookingNoticeLayout = (RelativeLayout) this.findViewById(ViewIds.booking_notice_layout);
        // Item rows call back through itemListener for ticking, date picking and session picking.
        adapter = new PostponeAdapter(this, entities);
        listView.setAdapter(adapter);
        adapter.setListener(itemListener);
        continuePayLayout = (LinearLayout) this.findViewById(ViewIds.continue_pay_layout);
        payMsgText = (TextView) this.findViewById(ViewIds.pay_msg_text);

        cancelButton = (Button) this.findViewById(ViewIds.cancel_btn);
        continuePayButton = (Button) this.findViewById(ViewIds.continue_pay_btn);
        commissionText = (TextView) this.findViewById(ViewIds.commission_text);
    }

    /**
     * Recomputes commissionTotal before building the dialog, so the fee shown and the endpoint
     * chosen by confirmClickListener agree.
     */
    public void showConfirmDialog() {
        commissionTotal = calculateCommission();
        confirmDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("确认信息")
                .setTitleDividerVisibility(View.GONE)
                .setMessageText("产品改期后无法退改，请确保所提交的信息准确")
                .setMessageGravity(Gravity.START)
                .setMessage2Text("该订单改期需收取手续费：", "￥" + PriceFormatter.format(StringUtils.formatShortDecimal(commissionTotal)))
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确认提交")
                .setNegativeText("我再看看")
                .setPositiveClickListener(confirmClickListener)
                .setNegativeClickListener(cancelClickListener);
        confirmDialog.show();
    }

    @Override
    public void bindListeners() {
        selectLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        bookingText.setOnClickListener(this);
        bookingNoticeLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        continuePayButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is the calendar opened by onDateClick; the picked day arrives as a millisecond
        // long under "time", with 0 if absent.
        if (resultCode == RESULT_OK && requestCode == 3) {
            onDateSelected(data.getLongExtra("time", 0));
        }
        // Request 101 is the payment screen, started from continue-pay or from applyCallback.
        // Unlike the free path in applyCallback, no reschedule broadcast is sent here.
        if (resultCode == RESULT_OK && requestCode == 101) {
            showSuccessDialog();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == ViewIds.postpone_select_layout) {
            // Opens the picker with the current reviseReasonCode so the earlier choice can be
            // preselected.
            PersonTypeSelectDialog dialog = new PersonTypeSelectDialog(this, ResourceStyles.chimelongDialog, reviseReasonCode, "改期原因", buildReasonEntities());
            dialog.setOnPersonTypeSelectListener(reasonSelectListener);
            dialog.show();
        } else if (i == ViewIds.ok_btn) {
            // The checks run in this order: something ticked, dates and sessions complete, reason
            // chosen, notice agreed. Only the first failure is reported.
            if (this.selectedEntities.size() == 0) {
                Toast.makeText(this, "请选择要改期的产品", Toast.LENGTH_LONG).show();
                return;
            }
            int selection = validateSelection();
            if (1 == selection) {
                Toast.makeText(this, "请选择您要改期的时间", Toast.LENGTH_LONG).show();
                return;
            } else if (2 == selection) {
                Toast.makeText(this, "请选择马戏场次", Toast.LENGTH_LONG).show();
                return;
            }
            if (StringUtils.isEmpty(reviseReasonCode)) {
                Toast.makeText(this, "请选择改期原因", Toast.LENGTH_LONG).show();
                return;
            }
            if (!agreedToTerms) {
                // noticeAlert comes from the loaded wrapper through showNotice.
                Toast.makeText(this, noticeAlert, Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog();
        } else if (i == ViewIds.booking_notice_layout) {
            // Each tap flips the agreement and swaps the radio icon to match.
            agreedToTerms = !agreedToTerms;
            if (agreedToTerms) {
                if (instructionShownCount == 0) {
                    openInstructions();
                    instructionShownCount++;
                }
                radioImage.setBackgroundResource(DrawableIds.radio_icon_pass);
            } else {
                radioImage.setBackgroundResource(DrawableIds.radio_icon);
            }
        } else if (i == ViewIds.booking_text) {
            // Tapping the notice text always agrees and always opens the instructions. It does not
            // bump instructionShownCount, so a later first toggle-on can open them again.
            if (!agreedToTerms) {
                agreedToTerms = !agreedToTerms;
                radioImage.setBackgroundResource(DrawableIds.radio_icon_pass);
            }
            openInstructions();
        } else if (i == ViewIds.cancel_btn) {
            // Uses the pay id of the pending unpaid change; on success cancelCallback reloads the
            // screen in the normal mode.
            ChimelongApp.dataApi.cancelChangeOrder(cancelCallback, postponeWrapper.getNo_pay().getPay_id());
        } else if (i == ViewIds.continue_pay_btn) {
            // The fee is summed from the selected entries rather than read from no_pay, and it is
            // sent as the order amount string.
            commissionTotal = calculateCommission();
            Intent intent = new Intent(context, ChimelongSapPayActivity.class);
            intent.putExtra("order_type", 10);
            intent.putExtra("pay_id", postponeWrapper.getNo_pay().getPay_id());
            intent.putExtra("pay_type", postponeWrapper.getNo_pay().getPay_type());
            intent.putExtra("pay_point", "0");
            intent.putExtra("order_money", String.valueOf(commissionTotal));
            startActivityForResult(intent, 101);
        }
    }

    private void openInstructions() {
        Intent intent = new Intent(this, CopywritingDetailActivity.class);
        intent.putExtra("configCode", "Instruction_reschedule");
        startActivity(intent);
    }

    private String reviseReasonCode;
    private PersonTypeSelectDialog.OnPersonTypeSelectListener reasonSelectListener
            = new PersonTypeSelectDialog.OnPersonTypeSelectListener() {
        @Override
        public void onPersonTypeSelected(PersonTypeEntity entity) {
            // The picked key becomes the code sent with the order; the display name is kept for
            // analytics.
            reviseReasonCode = entity.getType();
            String type_name = entity.getType_name();
            reasonName = type_name;
            reasonText.setText(type_name);
            // A name containing the "other" text reveals the remark box. It also clears
            // reasonName, so trackConfirmClick falls back to the typed remark.
            if (type_name.contains("其他")) {
                remarkEdit.setVisibility(View.VISIBLE);
                reasonName =null;
            } else {
                remarkEdit.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sends one confirm-click event with the reason, the order number and the first item's product
     * name. For a logged-in user it adds the mobile number hashed with MD5 and with SHA-256, each
     * prefixed by the country code and an underscore.
     */
    private void trackConfirmClick() {
        if (postponeWrapper == null) return;
        HParams params = new HParams();
        Map<String, Object> map = new HashMap<>();
        if (StringUtils.isEmpty(this.reasonName)) {
            reasonName = remarkEdit.getText().toString();
        }
        map.put("change_date_reason", reasonName);
        map.put("change_order_number", orderId);
        if (ChimelongApp.hasLocalUser) {
            String countryCode = ChimelongApp.currentUser.getCountryCode();
            String mobile = ChimelongApp.currentUser.getMobile();
            map.put("mobile_number", countryCode + "_" + StringUtils.md5(mobile));
            map.put("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(mobile));
        }
        List<ChimelongPostponeEntity> list2 = postponeWrapper.getList();
        if (list2!=null && list2.size()>0) {
            map.put("change_product_name", list2.get(0).getProduct_name());
        }
        params.setParams(map);
        AnalyticsHelper.onActionWithValue(context, "app_order_change_date_confirm_click", 1, params);
    }

    private void loadPostponeInfo() {
        // Mode 1 fetches the pending unpaid change; otherwise it fetches the reschedule date
        // ranges. cancelCallback sets the flag to 0 first, so after a cancel the second branch
        // runs.
        if (hasUnpaidOrder == 1) {
            ChimelongApp.dataApi.getUnpaidChangeDateOrder(unpaidCallback, orderId);
        } else {
            ChimelongApp.dataApi.getChangeOrderDateRange(postponeCallback, orderId);
        }
    }

    /**
     * Applies a calendar pick to currentEntity. For a hotel the end date is the start date plus
     * stayNight when that is positive, or else plus the day count derived from the booked out and
     * in dates. For example, with stayNight 3 the end date is the picked day plus three days.
     */
    private void onDateSelected(long time) {
        String datestr = DateUtils.formatMillis(time, "yyyy-MM-dd");
        if ("hotel".equalsIgnoreCase(currentEntity.getProduct_type())) {
            long night = DateUtils.daysBetweenStrings(currentEntity.getOut_date(), currentEntity.getIn_date());
            String endDate = DateUtils.plusDays(datestr, (int) (currentEntity.getStayNight() > 0 ? currentEntity.getStayNight() : night));
            currentEntity.setSelelct_end_date(endDate);
        } else {
            // Other products end on the same day they start. Show products also drop the old
            // session, because sessions depend on the day.
            if (StringUtils.isNotEmpty(currentEntity.getShow_time_code())) {
                // For products with show times, the sessions for the new day are requested. The
                // earlier session choice is cleared here.
                currentEntity.setMaxi(null);
                currentEntity.setSelect_maxi_code("");
                currentEntity.setSelect_changci_title("");
                currentEntity.setMaxi_start_date("");
                currentEntity.setMaxi_end_date("");
                // The session list for the new day arrives later in showTimesCallback and is
                // stored on whatever currentEntity is at that time.
                requestShowTimes(currentEntity.getScenic_code(), datestr, datestr);
            }
            currentEntity.setSelelct_end_date(datestr);
        }
        currentEntity.setSelect_start_date(datestr);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches sessions for one scenic code over a start and end date range; onDateSelected passes
     * the same day for both.
     */
    private void requestShowTimes(String scenicCode, String startDate, String endDate) {
        ChimelongApp.dataApi.getOrderShowTimes(showTimesCallback, scenicCode, startDate, endDate);
    }

    /**
     * Sends a broadcast with this action and no extras, so that other components can react to a
     * finished reschedule.
     */
    private void sendRescheduleBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action.scenic.reschedule");
        sendBroadcast(intent);
    }

    /**
     * Touching outside does not dismiss this dialog, and its only button finishes the activity.
     */
    private void showSuccessDialog() {
        successDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("改期成功")
                .setTitleDividerVisibility(View.GONE)
                .setMessageVisibility(View.GONE)
                .setNegativeVisibility(View.GONE)
                .setDismissOnTouchOutside(false)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveTextColor(Color.WHITE)
                .setPositiveMargins(context.getResources().getDimensionPixelSize(Dimens.dp_16), 0
                        , context.getResources().getDimensionPixelSize(Dimens.dp_16),
                        context.getResources().getDimensionPixelOffset(Dimens.dp_32))
                .setPositiveText("确定")
                .setPositiveClickListener(view -> closeActivity(view));
        successDialog.show();
    }

    private void closeActivity(View view) {
        finish();
    }

    private PostponeListener itemListener = new PostponeListener() {

        @Override
        public void onMaxiClick(ChimelongPostponeEntity entity) {
            // Sessions exist only after showTimesCallback has filled them for the chosen date, so
            // a tap before that does nothing.
            if (entity.getMaxi() == null) return;
            SessionSelectDialog dialog = new SessionSelectDialog(ChimelongPostponeListActivity.this, ResourceStyles.chimelongDialog, entity.getMaxi());
            dialog.setCallback(maxiSelectListener);
            dialog.show();
        }

        @Override
        public void onSelectClick(ChimelongPostponeEntity entity) {
            // The select flag flips on each tap, so an entity is added once when ticked and
            // removed when unticked, with no duplicates.
            boolean select = entity.isSelect();
            entity.setSelect(!select);
            if (entity.isSelect()) {
                selectedEntities.add(entity);
            } else {
                selectedEntities.remove(entity);
            }
            adapter.notifyDataSetChanged();
            if (postponeWrapper != null) {
                // In the unpaid mode the fee label shows no_pay's amount set in refreshView, so it
                // is not recomputed here.
                if (postponeWrapper.getIs_not_order() == 1) {
                    return;
                } else {
                    refreshCommission();
                }
            }
        }

        @Override
        public void onDateClick(ChimelongPostponeEntity entity) {
            // Remembers the item so that onActivityResult's onDateSelected, the session response
            // and the session picker all update this same entity.
            currentEntity = entity;
            Intent intent = new Intent();
            intent.setClass(ChimelongPostponeListActivity.this, ChimelongCalendarActivity.class);
            // The earliest selectable day is tomorrow: the start of today plus 86,400,000 ms,
            // which is one day.
            intent.putExtra("start", DateUtils.getTodayStartMillis() + 1 * 86400000L);
            intent.putExtra("select", 0L);
            Bundle bundle = new Bundle();
            // The item's allowed modify periods are passed as the calendar's optional days; the
            // cast requires the list object to be Serializable.
            bundle.putSerializable("optionals", (Serializable) entity.getModify_period());
            intent.putExtras(bundle);
            // Lets the calendar span 90 days from the start.
            intent.putExtra("range", 90);
            startActivityForResult(intent, 3);
        }
    };


    private ResponseCallback showTimesCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            // Each callback shows the loading dialog in onStart and dismisses it first thing in
            // onResponse, whatever the code.
            LoadingDialog.showLoading(ChimelongPostponeListActivity.this, "请稍候", true, ChimelongPostponeListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity resObj) {
            String responseCode = resObj.code;
            //取消进度框
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseCode)) {
                // Sessions are converted through the wrapper and stored on the entity; the adapter
                // is not notified here.
                List<ChimelongMXChangCiEntity> entities = JsonUtils.parseObject(resObj.data, CLCircusShowWrapper.class).toChimelongMXChangCiEntityList("");
                currentEntity.setMaxi(entities);
            }
        }
    };


    private ChangCiListener maxiSelectListener = new ChangCiListener() {
        @Override
        public void onChangCiSelected(ChimelongMXChangCiEntity maxiEntity) {
            currentEntity.setSelect_maxi_code(maxiEntity.getMaxi_code());
            // The visible session label is the start and end joined by a tilde; the start and end
            // are also kept separately on the entity.
            currentEntity.setSelect_changci_title(maxiEntity.getStart_date() + "~" + maxiEntity.getEnd_date());
            currentEntity.setMaxi_start_date(maxiEntity.getStart_date());
            currentEntity.setMaxi_end_date(maxiEntity.getEnd_date());
            adapter.notifyDataSetChanged();
        }
    };


    private ChimelongPostponeEntity currentEntity;
    private final ResponseCallback postponeCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPostponeListActivity.this, "请稍候", true, ChimelongPostponeListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity resObj) {
            String responseCode = resObj.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseCode)) {
                scrollView.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
                // The screen and the OK button are made visible before refreshView, which may hide
                // them again if there are no items.
                CLPostponeWrapper wrapper = JsonUtils.parseObject(resObj.data, CLPostponeWrapper.class);
                wrapper.setReasonList(reasonList);
                postponeWrapper = wrapper.toChimelongPostponeWapper();
                refreshView();
            }
        }
    };

    private final ResponseCallback unpaidCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPostponeListActivity.this, "请稍候", true, ChimelongPostponeListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity resObj) {
            String responseCode = resObj.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseCode)) {
                scrollView.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
                CLPostPhoneUnpaidWrapper wrapper = JsonUtils.parseObject(resObj.data, CLPostPhoneUnpaidWrapper.class);
                wrapper.setReasonList(reasonList);
                postponeWrapper = wrapper.toUnpaidPostponeWrapper();
                // Forces the unpaid mode so that refreshView, onSelectClick and the adapter treat
                // the list as an already-submitted change.
                postponeWrapper.setIs_not_order(1);
                refreshView();
            }
        }
    };

    private final ResponseCallback reasonCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPostponeListActivity.this, "请稍候", true, ChimelongPostponeListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity resObj) {
            String responseCode = resObj.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseCode)) {
                CLEnumEntity[] enums = JsonUtils.parseArray(resObj.data, CLEnumEntity[].class);
                // Arrays.asList gives a fixed-size list backed by the parsed array.
                reasonList = Arrays.asList(enums);
                loadPostponeInfo();
            } else {
                Toast.makeText(ChimelongPostponeListActivity.this, resObj.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private final ResponseCallback applyCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPostponeListActivity.this, "请稍候", true, ChimelongPostponeListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity resObj) {
            String responseCode = resObj.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseCode)) {
                // If parsing throws, the wrapper stays null and the flow takes the no-payment
                // branch.
                CLPostPoneApplyEntity wrapper = null;
                try {
                    wrapper = JsonUtils.parseObject(resObj.data, CLPostPoneApplyEntity.class);
                } catch (Exception e) {
                }
                // A change code means a fee must be paid: it becomes the pay id for a
                // CHANGE_ORDER_DATE payment of commissionTotal. Without one, the change is already
                // done.
                if (wrapper != null && StringUtils.isNotEmpty(wrapper.getChangeCode())) {
                    Intent intent = new Intent(ChimelongPostponeListActivity.this.context, ChimelongSapPayActivity.class);
                    intent.putExtra("order_type", 10);
                    intent.putExtra("pay_id", wrapper.getChangeCode());
                    intent.putExtra("pay_type", "CHANGE_ORDER_DATE");
                    intent.putExtra("order_money", String.valueOf(commissionTotal));
                    intent.putExtra("pay_point", "0");
                    startActivityForResult(intent, 101);
                } else {
                    sendRescheduleBroadcast();
                    showSuccessDialog();
                }
            } else {
                Toast.makeText(ChimelongPostponeListActivity.this, resObj.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private final ResponseCallback cancelCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPostponeListActivity.this, "请稍候", true, ChimelongPostponeListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity resObj) {
            String responseCode = resObj.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseCode)) {
                // Switching to 0 makes loadPostponeInfo fetch the normal date ranges, and
                // refreshView then resets the form to the normal mode.
                hasUnpaidOrder = 0;
                loadPostponeInfo();
            } else {
                Toast.makeText(ChimelongPostponeListActivity.this.context, resObj.message, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Set from the intent in onCreate, and reset to 0 by cancelCallback.
     */
    private int hasUnpaidOrder;//0：无未支付，1：有未支付
    private LinearLayout continuePayLayout;
    private TextView payMsgText;
    private TextView commissionText;
    private Button cancelButton;
    private Button continuePayButton;
    private EditText remarkEdit;
    /**
     * Name of the picked reason for analytics; null when the "other" reason is picked, and filled
     * from the remark at tracking time.
     */
    private String reasonName;
    private TextView bookingText;//预订须知
    private ImageView radioImage;
    private RelativeLayout bookingNoticeLayout;
    private ScrollView scrollView;

    /**
     * Computes the same sum as calculateCommission but writes it, formatted, to the fee label.
     * With no selected entries it shows a formatted zero.
     */
    private void refreshCommission() {
        int commission = 0;
        if (entities != null && entities.size() > 0) {
            for (ChimelongPostponeEntity entity : entities) {
                if (entity.isSelect()) {
                    commission += entity.getCommission();
                }
            }
        }
        commissionText.setText(PriceFormatter.format(StringUtils.formatShortDecimal(commission)));
    }

    private void showNotice(ChimelongPostponeWapper wapper) {
        String noticeTitle = wapper.getNotice_title();
        SpannableString spannableString = new SpannableString(noticeTitle);
        // Colours the title from index 7 to its end; the title must be at least seven characters
        // long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7809FF")), 7, noticeTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bookingText.setText(spannableString);
        noticeAlert = wapper.getNotice_alert();
    }

    /**
     * Loads the wrapper's items into the adapter, shows the notice, then configures the form for
     * one of the two modes, and finally refreshes the fee label.
     */
    private void refreshView() {

        List<ChimelongPostponeEntity> list = postponeWrapper.getList();
        if (postponeWrapper.getIs_not_order() == 1) {
            // In the unpaid mode every item is marked selected without being added to
            // selectedEntities.
            for (ChimelongPostponeEntity list1 : list) {
                list1.setSelect(true);
            }
        }
        // The adapter's own list is replaced wholesale, so a reload after cancelling discards the
        // previous rows.
        adapter.postpones.clear();
        adapter.postpones.addAll(list);
        adapter.setMode(postponeWrapper.getIs_not_order());
        adapter.notifyDataSetChanged();
        // 提示
        showNotice(postponeWrapper);
        if (adapter.postpones.size() == 0) {
            scrollView.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
        }
        // 已申请待支付
        if (postponeWrapper.getIs_not_order() == 1) {
            continuePayLayout.setVisibility(View.VISIBLE);
            payMsgText.setText(postponeWrapper.getNo_pay().getPay_msg());
            commissionText.setText(PriceFormatter.format(postponeWrapper.getNo_pay().getPay_money()));
            // Looks up the pending change's reason name in the reason map by its reason type.
            reasonText.setText((CharSequence) postponeWrapper.getReason().get(postponeWrapper.getNo_pay().getReason_type()));
            // For reason type "3" the stored remark is shown read-only, and the select row's
            // background and bottom padding change to join it.
            if ("3".equals(postponeWrapper.getNo_pay().getReason_type())) {
                remarkEdit.setText(postponeWrapper.getNo_pay().getReason_msg());
                selectLayout.setBackgroundResource(DrawableIds.top_corner_10dp_white_color_bg);
                selectLayout.setPadding(0,context.getResources().getDimensionPixelSize(Dimens.dp_21),0,context.getResources().getDimensionPixelSize(Dimens.dp_15));
                remarkEdit.setVisibility(View.VISIBLE);
                remarkEdit.setEnabled(false);
            } else {
                selectLayout.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg);
                selectLayout.setPadding(0,context.getResources().getDimensionPixelSize(Dimens.dp_21),0,context.getResources().getDimensionPixelSize(Dimens.dp_21));
                remarkEdit.setVisibility(View.GONE);
            }
            // Submitting, agreeing and picking a reason are all disabled; only the cancel and
            // continue-pay buttons act in this mode.
            okButton.setVisibility(View.GONE);
            radioImage.setBackgroundResource(DrawableIds.radio_icon_pass);
            bookingNoticeLayout.setEnabled(false);
            selectLayout.setEnabled(false);
            bookingText.setEnabled(false);
        } else {
            // Clears any reason and remark from an earlier mode, so a reload after cancelling
            // starts from a blank form.
            reasonText.setText("");
            reviseReasonCode = "";
            remarkEdit.setText("");
            okButton.setVisibility(View.VISIBLE);
            continuePayLayout.setVisibility(View.GONE);
            radioImage.setBackgroundResource(DrawableIds.radio_icon);
            bookingNoticeLayout.setEnabled(true);
            selectLayout.setEnabled(true);
            remarkEdit.setEnabled(true);
            bookingText.setEnabled(true);
        }
        // In the unpaid mode this replaces the no_pay amount set above with the sum over entries
        // whose select flag is set.
        refreshCommission();
    }
}

/*
 * Lets a user edit the names and certificate details of the travellers on one order entry and
 * submit the change. onCreate reads the order code and entry number from the intent and asks the
 * data API for that entry's passengers; detailCallback parses the reply, buildWrapper turns it
 * into display data and editable traveller rows, and fillData binds these to the views and the
 * traveller adapter. Tapping save opens a confirm dialog whose positive button runs
 * collectModifiedPersons, which pairs each original person with its edited row by flagId, then
 * sends the request with or without a commission. A change code in the reply opens a payment
 * screen with request code 101, and that screen's RESULT_OK closes this one with RESULT_OK too.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLTravellerInfoAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLCardTypeEntity;
import com.zenlator.changlong.entity.CLModifyIdCardWrapper;
import com.zenlator.changlong.entity.CLPayTypeAndIdEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.entity.order.CLOrderDetailProductEntity;
import com.zenlator.changlong.entity.order.CLUpdateOrderParentReq;
import com.zenlator.changlong.entity.order.CLUpdateOrderPersonInfoReq;
import com.zenlator.changlong.entity.order.CLUpdateOrderPersonReq;
import com.zenlator.changlong.entity.order.ChangeOrderInfoRespDto;
import com.zenlator.changlong.entity.order.PassengersPersonsRespDto;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.IdcardInfoUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.reflect.TypeToken;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.NoticeFlipperAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callbacks.ResponseCallback;
import dialog.ui.ModalDialogBuilder;

public class CLModifyIdCardActivity extends BaseActivity {

    /**
     * orderId is only copied into the wrapper as cl_order_id; orderCode and entryNumber identify
     * the entry in both the detail request and the modify request.
     */
    private String orderId;
    private String orderCode;
    private String entryNumber;

    private NestedScrollView scrollView;
    private LinearLayout noticeLayout;
    private ImageView productImage;
    private TextView companyNameText, productNameText, dateText, priceText, numberText;
    private Button saveButton;
    private RecyclerView travellerRecyclerView;

    private CLTravellerInfoAdapter travellerAdapter;
    /**
     * Starts empty so the adapter can be built in initViews before any data arrives; fillData
     * later points it at the wrapper's traveller rows.
     */
    private List travellerList = new ArrayList();
    /**
     * Set by detailCallback once the detail reply parses; onClick and the confirm listener read
     * its notices and commission.
     */
    private CLModifyIdCardWrapper wrapper;
    /**
     * The parsed detail reply. buildCardTypes reads its order type and collectModifiedPersons uses
     * its persons as the original values, so it must be assigned before buildWrapper runs.
     */
    private CLOrderDetailProductEntity productEntity;
    /**
     * Read from preferences in onCreate and handed to the traveller adapter in initViews.
     */
    private boolean idFlag;
    private AdapterViewFlipper noticeFlipper;
    /**
     * Backs the notice flipper; fillData appends the top notice each time it runs.
     */
    private List noticeList = new ArrayList();
    /**
     * Number of matched persons whose certificate type, number or either name differs from the
     * original; reset to zero on every collectModifiedPersons call.
     */
    private int modifiedCount;
    /**
     * Kept so the confirm and cancel listeners can close the dialog they belong to.
     */
    private ModalDialogBuilder confirmDialog;

    /**
     * Handles the passenger detail reply; the loading dialog opened in onStart is dismissed first
     * thing in onResponse, whatever the outcome.
     */
    private final ResponseCallback detailCallback = new ResponseCallback(this) {

        @Override
        public void onStart() {
            LoadingDialog.showLoading(CLModifyIdCardActivity.this, "请稍候", true, CLModifyIdCardActivity.this).show();
        }

        @Override
        public void onResponse(ChimelongResponseEntity pResopnse) {
            LoadingDialog.dismissCurrent();
            // A code of "0" marks success; a reply that parses to null just returns, leaving the
            // loading dismissed and the views unfilled.
            if ("0".equals(pResopnse.code)) {
                productEntity = JsonUtils.parseObject(pResopnse.data, CLOrderDetailProductEntity.class);
                if(productEntity == null){
                    return;
                }

                // buildWrapper reads productEntity through buildCardTypes, so productEntity has to
                // be set on the line above before this call.
                wrapper = buildWrapper(productEntity);
                fillData();
            } else {
                SharedToastUtils.showCenteredToast(CLModifyIdCardActivity.this, pResopnse.message);
                // On failure the message is shown and the screen closes five seconds later through
                // retry, posted on the scroll view.
                scrollView.postDelayed(() -> retry(), 5000);
            }
        }

        private void retry() {
            CLModifyIdCardActivity.this.finish();
        }
    };

    private final NoticeFlipperAdapter.NoticeClickListener noticeClickListener = CLModifyIdCardActivity::onNoticeClicked;

    /**
     * Handles a reply carrying a pay id and pay type: with a non-blank pay id it opens the payment
     * screen with order type 10 and request code 101; otherwise it shows the message and closes
     * with RESULT_OK.
     */
    private final ResponseCallback payCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            LoadingDialog.showLoading(CLModifyIdCardActivity.this, "请稍候", true, CLModifyIdCardActivity.this).show();
        }

        @Override
        public void onResponse(ChimelongResponseEntity pResopnse) {
            LoadingDialog.dismissCurrent();
            String code = pResopnse.code;
            LogUtils.logDebug(CLModifyIdCardActivity.this.simpleClassName, pResopnse.data);
            if ("0".equals(code)) {
                CLPayTypeAndIdEntity payInfo = null;
                // Data of two characters or fewer, such as "{}", is not parsed, so payInfo stays
                // null and the else branch closes the screen.
                if (pResopnse.data.length() > 2) {
                    payInfo = JsonUtils.parseObject(pResopnse.data, CLPayTypeAndIdEntity.class);
                }
                if (payInfo != null && StringUtils.isNotBlank(payInfo.getPay_id())) {
                    Intent intent = new Intent(CLModifyIdCardActivity.this.context, ChimelongSapPayActivity.class);
                    intent.putExtra("order_type", 10);
                    intent.putExtra("pay_id", payInfo.getPay_id());
                    intent.putExtra("pay_type", payInfo.getPay_type());
                    CLModifyIdCardActivity.this.startActivityForResult(intent, 101);
                } else {
                    SharedToastUtils.showCenteredToast(CLModifyIdCardActivity.this, pResopnse.message);
                    CLModifyIdCardActivity.this.setResult(Activity.RESULT_OK);
                    CLModifyIdCardActivity.this.finish();
                }
            } else {
                SharedToastUtils.showCenteredToast(CLModifyIdCardActivity.this, pResopnse.message);
            }
        }
    };

    @Override
    public void initViews() {
        scrollView = (NestedScrollView) findViewById(ViewIds.nested_scroll_view);
        noticeLayout = (LinearLayout) findViewById(ViewIds.include_notification);
        // The arrow inside the notice bar is hidden; the notice click listener passed to the
        // flipper adapter has an empty body.
        findViewById(ViewIds.news_arrow).setVisibility(View.GONE);
        noticeFlipper = (AdapterViewFlipper) findViewById(ViewIds.text_switcher);

        productImage = (ImageView) findViewById(ViewIds.product_img);
        companyNameText = (TextView) findViewById(ViewIds.company_name_text);
        productNameText = (TextView) findViewById(ViewIds.product_name_text);
        dateText = (TextView) findViewById(ViewIds.product_date_text);
        priceText = (TextView) findViewById(ViewIds.item_price_text);
        numberText = (TextView) findViewById(ViewIds.number_text);
        saveButton = (Button) findViewById(ViewIds.btn_save);

        travellerRecyclerView = (RecyclerView) findViewById(ViewIds.traveller_info_recycler_view);
        travellerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the outer NestedScrollView scrolls the whole page, traveller
        // rows included.
        travellerRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the initial empty list and the id flag now; card types, mode and rows
        // are supplied later by fillData.
        travellerAdapter = new CLTravellerInfoAdapter(travellerList);
        travellerAdapter.setIdFlag(idFlag);
        travellerRecyclerView.setAdapter(travellerAdapter);
    }

    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent intent) {
        super.onActivityResult(pRequestCode, pResultCode, intent);
        LogUtils.logDebug("=======", "修改订单信息页 requestCode = " + pRequestCode);
        // Only a successful result from the payment screen (request code 101) closes this screen,
        // passing RESULT_OK back; a cancelled payment leaves the user here.
        if(pResultCode == Activity.RESULT_OK){
            switch (pRequestCode){
                case 101:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Save only shows the confirm dialog with the wrapper's notice text, fee hint and fee
        // price; the request is sent from confirmClickListener.
        if(i == ViewIds.btn_save){
            showConfirmDialog(wrapper.getAlert_notice_new(), wrapper.getAlert_notice_new_hint(), wrapper.getAlert_notice_new_price());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // idFlag is read before super.onCreate; initViews passes it to the adapter, so it must
        // already hold the stored value if the base class builds the views during super.onCreate.
        idFlag = ChimelongApp.preferences.getBoolean("chime_long_idflag", false);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        entryNumber = intent.getStringExtra("entry_number");
        orderCode = intent.getStringExtra("order_code");

        // Nothing editable appears until this request's reply reaches detailCallback.
        requestOrderDetail();
    }

    private static void onNoticeClicked(int pPosition) {

    }

    private void requestOrderDetail() {
        // The lookup uses orderCode and entryNumber; orderId plays no part in it.
        ChimelongApp.dataApi.findOrderPassengers(detailCallback, orderCode, entryNumber);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_modify_idcard;
    }

    @Override
    public String getTitleText() {
        return "修改订单信息";
    }

    @Override
    public void bindListeners() {
        saveButton.setOnClickListener(this);
    }

    // Hotel and scenic orders offer every stored card type; other orders keep only type "01".
    private List buildCardTypes() {

        // Card types come from a JSON list kept in preferences; each stored entry's code becomes
        // id_type and its name id_name.
        List cardTypes = new ArrayList();
        String cardListJson = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
        List enumList;
        Iterator iterator;
        CLEnumEntity enumEntity;
        CLCardTypeEntity cardType;
        if (StringUtils.isNotBlank(cardListJson)) {
            try {
                enumList = (List) JsonUtils.fromJsonType(cardListJson, (new TypeToken<List<CLEnumEntity>>() {
                }).getType());
                iterator = enumList.iterator();

                while (iterator.hasNext()) {
                    enumEntity = (CLEnumEntity) iterator.next();
                    cardType = new CLCardTypeEntity();
                    cardType.setId_type(enumEntity.getCode());
                    cardType.setId_name(enumEntity.getName());
                    cardTypes.add(cardType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Order type is compared ignoring case. For an order of another type whose stored list
        // holds "01", "02" and "03", the loop stops at "01", the list is cleared and only that
        // entry is put back; with no "01" entry the result is empty.
        if (!"HOTEL".equalsIgnoreCase(this.productEntity.getOrderType()) && !"SCENIC".equalsIgnoreCase(this.productEntity.getOrderType())) {
            iterator = cardTypes.iterator();

            CLCardTypeEntity idCardType;
            while (true) {
                if (iterator.hasNext()) {
                    idCardType = (CLCardTypeEntity) iterator.next();
                    if (!idCardType.getId_type().equals("01")) {
                        continue;
                    }
                    break;
                }

                // Reached only when the iterator runs out without a match, so null means no "01"
                // entry exists.
                idCardType = null;
                break;
            }

            cardTypes.clear();
            if (idCardType != null) {
                cardTypes.add(idCardType);
            }

            return cardTypes;
        } else {
            return cardTypes;
        }
    }

    /**
     * Handles the reply to either modify call. A non-blank change code means a fee is due: the
     * payment screen gets a result object carrying the change code and the wrapper's commission as
     * the amount, with order type 11 and request code 101.
     */
    private final ResponseCallback modifyCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            LoadingDialog.showLoading(CLModifyIdCardActivity.this, "请稍候", true, CLModifyIdCardActivity.this).show();
        }

        @Override
        public void onResponse(ChimelongResponseEntity pResopnse) {
            LoadingDialog.dismissCurrent();
            String code = pResopnse.code;
            LogUtils.logDebug(CLModifyIdCardActivity.this.simpleClassName, pResopnse.data);

            if ("0".equals(code)) {
                ChangeOrderInfoRespDto changeOrderInfoRespDto = JsonUtils.parseObject(pResopnse.data, ChangeOrderInfoRespDto.class);

                if (changeOrderInfoRespDto != null && StringUtils.isNotBlank(changeOrderInfoRespDto.getChangeCode())) {
                    Intent intent = new Intent(CLModifyIdCardActivity.this.context, ChimelongSapPayActivity.class);
                    ChimelongSapOrderCreateResultEntity result = new ChimelongSapOrderCreateResultEntity();
                    result.setPayTradeType("MODIFY_ORDER_PASSENGERS");
                    result.setIncrement_id(changeOrderInfoRespDto.getChangeCode());
                    // The amount is the commission set in buildWrapper, turned into a string by
                    // concatenation; points are fixed at "0".
                    result.setPay_money(wrapper.getCommission() + "");
                    result.setPay_integral("0");
                    intent.putExtra("result", result);
                    intent.putExtra("order_type", 11);
                    CLModifyIdCardActivity.this.startActivityForResult(intent, 101);
                } else {
                    // Without a change code no payment is needed, so the change is treated as done
                    // and RESULT_OK is returned.
                    SharedToastUtils.showCustomToast(CLModifyIdCardActivity.this, "修改成功", Toast.LENGTH_SHORT);

                    CLModifyIdCardActivity.this.setResult(Activity.RESULT_OK);
                    CLModifyIdCardActivity.this.finish();
                }
            } else {
                // On an error code only the message is shown and the screen stays open for another
                // try.
                SharedToastUtils.showCenteredToast(CLModifyIdCardActivity.this, pResopnse.message);
            }
        }
    };

    /**
     * Looks up the display name for a certificate code in the stored card-type list, parsing the
     * JSON afresh on each call. Returns "" when the list is blank, fails to parse or has no
     * matching code; unlike buildCardTypes it does not filter by order type.
     */
    private String getCardTypeName(String idType) {
        String cardListJson = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
        if (StringUtils.isNotBlank(cardListJson)) {
            try {
                List enumList = (List) JsonUtils.fromJsonType(cardListJson, (new TypeToken<List<CLEnumEntity>>() {
                }).getType());
                Iterator iterator = enumList.iterator();

                while (iterator.hasNext()) {
                    CLEnumEntity enumEntity = (CLEnumEntity) iterator.next();
                    if (enumEntity.getCode().equals(idType)) {
                        return enumEntity.getName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Binds the wrapper to the views; runs once per successful detail reply and does nothing when
     * the wrapper is missing.
     */
    private void fillData() {
        if(wrapper == null){
            return;
        }

        if (StringUtils.isNotBlank(this.wrapper.getTop_notice())) {
            this.noticeList.add(this.wrapper.getTop_notice());
        }

        // buildWrapper always sets a fixed top notice, so on this path the flipper is filled and
        // started and the notice bar shown.
        if (StringUtils.isNotBlank(this.wrapper.getTop_notice())) {
            NoticeFlipperAdapter noticeAdapter = new NoticeFlipperAdapter(this.context, this.noticeList, this.noticeClickListener);
            this.noticeFlipper.setAdapter(noticeAdapter);
            this.noticeFlipper.startFlipping();
            this.noticeLayout.setVisibility(View.VISIBLE);
        } else {
            this.noticeLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(this.wrapper.getImg_url())) {
            ;
        }

        // The image URL is handed to the loader as it is, blank or not.
        GlideImageLoader.loadSimple(this.context, this.wrapper.getImg_url(), this.productImage);
        this.companyNameText.setText(this.wrapper.getCompany_name());
        this.productNameText.setText(this.wrapper.getProduct_name());
        this.dateText.setText(this.wrapper.getDate_title());
        this.priceText.setText(this.wrapper.getPrice());
        // The count gets an "x" prefix, so 2 is shown as "x2".
        this.numberText.setText("x" + this.wrapper.getNumber());
        this.travellerAdapter.setCardTypes(this.wrapper.getCard_types());
        // Product type holds the order type from the detail reply; "scenic" in any case selects
        // adapter mode 1, anything else mode 0.
        if ("scenic".equalsIgnoreCase(this.wrapper.getProduct_type())) {
            this.travellerAdapter.setMode(1);
        } else {
            this.travellerAdapter.setMode(0);
        }

        // The field now points at the wrapper's rows; the adapter's data is what
        // collectModifiedPersons reads back after the user edits it.
        this.travellerList = this.wrapper.getTraveller_info();
        this.travellerAdapter.setNewData(this.travellerList);
        // The page and save button are made visible here, only after data has been bound.
        scrollView.setVisibility(View.VISIBLE);
        this.saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * top is the main message, and left and right form the second line, here the fee hint and the
     * formatted fee. The built dialog is stored in confirmDialog before showing so its button
     * listeners can cancel it.
     */
    public void showConfirmDialog(String top, String left, String right) {
        confirmDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("确认信息")
                .setTitleDividerVisibility(View.GONE)
                .setMessageText(top)
                .setMessage2Text(left, right)
                .setIconDrawable(this.getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(500)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确认提交")
                .setNegativeText("我再看看")
                .setPositiveClickListener(this.confirmClickListener)
                .setNegativeClickListener(this.cancelClickListener)
                ;
        confirmDialog.show();
    }

    /**
     * Returns one old/new pair per original person that has a row with the same flagId, or null
     * after a toast when there are no persons, an ID number fails the check or nothing changed.
     * Every matched person is included, changed or not.
     */
    private List collectModifiedPersons() {
        List requests = new ArrayList();
        if (productEntity != null && productEntity.getPersons() != null && productEntity.getPersons().size() != 0) {
            List persons = productEntity.getPersons();
            List travellers = this.travellerAdapter.getData();
            Iterator personIterator = persons.iterator();

            HotelTravellerEntity traveller;
            nextPerson:
            while (personIterator.hasNext()) {
                PassengersPersonsRespDto oldPerson = (PassengersPersonsRespDto) personIterator.next();
                Iterator travellerIterator = travellers.iterator();

                while (true) {
                    do {
                        if (!travellerIterator.hasNext()) {
                            continue nextPerson;
                        }

                        traveller = (HotelTravellerEntity) travellerIterator.next();
                    } while (!oldPerson.flagId.equals(traveller.flagId));

                    // The new person takes type, both names and number from the edited row; the
                    // old person is the object from the detail reply.
                    CLUpdateOrderPersonInfoReq request = new CLUpdateOrderPersonInfoReq();
                    PassengersPersonsRespDto newPerson = new PassengersPersonsRespDto();
                    newPerson.setCertificateType(traveller.getId_type());
                    newPerson.setLastName(traveller.getLast_name());
                    newPerson.setFirstName(traveller.getFirst_name());
                    newPerson.setCertificateId(traveller.getId_no());
                    request.setOldPerson(oldPerson);
                    request.setNewPerson(newPerson);
                    requests.add(request);

                    // Only the first matching row is used for each person.
                    break;
                }
            }

            modifiedCount = 0;
            boolean changed = false;
            // 第一组数据：旧数据 第二组数据：新数据 哪组不同
            for (int i = 0; i < requests.size(); i++) {

                CLUpdateOrderPersonInfoReq updateOrderPersonReq = (CLUpdateOrderPersonInfoReq) requests.get(i);
                PassengersPersonsRespDto old1 = updateOrderPersonReq.getOldPerson();
                PassengersPersonsRespDto current = updateOrderPersonReq.getNewPerson();

                // A pair counts as modified when any of the four fields differs. With two persons
                // where only the second's last name was edited, modifiedCount ends at 1 and both
                // pairs are returned.
                if (!old1.getCertificateId().equals(current.getCertificateId())
                        || !old1.getCertificateType().equals(current.getCertificateType())
                        || !old1.getFirstName().equals(current.getFirstName())
                        || !old1.getLastName().equals(current.getLastName())) {
                    ++modifiedCount;
                    changed = true;
                }

                // Types "01" and "03" must pass the ID card check; the first failure names its
                // 1-based position in the pair list and stops the whole submission.
                if ("01".equals(current.getCertificateType()) || "03".equals(current.getCertificateType())) {
                    if (!IdcardInfoUtils.isValidIdCard(current.getCertificateId())) {
                        SharedToastUtils.showCenteredToast(this, "第" + (i + 1) + "行证件信息有误（证件号格式有误）");
                        return null;
                    }
                }
            }

            // When no pair differs, nothing is sent.
            if (!changed) {
                modifiedCount = 0;
                SharedToastUtils.showCenteredToast(this, "信息没有任何修改");
                return null;
            } else {
                return requests;
            }
        } else {
            SharedToastUtils.showCenteredToast(this, "数据为空");
            return null;
        }
    }

    /**
     * Positive button: on null from collectModifiedPersons it returns before cancelling, so the
     * dialog stays open for correction.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            List persons = collectModifiedPersons();
            if (persons == null) {
                return;
            }

            // The request wraps all pairs in a single entry for this entry number under the order
            // code.
            CLUpdateOrderParentReq parentReq = new CLUpdateOrderParentReq();
            parentReq.setOrderCode(orderCode);
            List entries = new ArrayList();
            CLUpdateOrderPersonReq personReq = new CLUpdateOrderPersonReq();
            personReq.setEntryNumber(entryNumber);
            personReq.setModifyPersons(persons);
            entries.add(personReq);
            parentReq.setOrderEntries(entries);

            LogUtils.logDebug("========", "json = " + com.alibaba.fastjson.JSON.toJSON(parentReq).toString());

            // A positive commission selects the fee-charging call; otherwise, including when the
            // detail reply had no commission, the plain modify call is used. Both replies go to
            // modifyCallback.
            if(wrapper.getCommission() > 0){
                ChimelongApp.dataApi.modifyPassengersWithCommission(modifyCallback, parentReq);
            } else {
                ChimelongApp.dataApi.modifyOrderPassengers(modifyCallback, parentReq);
            }
            // The dialog closes right after the request starts, before any reply arrives.
            confirmDialog.cancel();
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            confirmDialog.cancel();
        }
    };

    /**
     * Builds the screen model from the detail reply. When the reply has no commission the fee
     * reads "￥0" and neither the commission nor the dialog's main notice is set here, so the
     * wrapper keeps its own values for them.
     */
    public CLModifyIdCardWrapper buildWrapper(CLOrderDetailProductEntity pCLOrderWrapper) {

        CLModifyIdCardWrapper result = new CLModifyIdCardWrapper();

        // This fixed notice is what makes fillData show the notice bar.
        result.setTop_notice("修改信息后，订单不支持申请改期及申请售后");
        result.setImg_url(pCLOrderWrapper.getImgUrl());
        result.setEntry_num(pCLOrderWrapper.getEntryNumber() + "");
        result.setCompany_name(pCLOrderWrapper.getCompanyName());
        result.setProduct_name(pCLOrderWrapper.getProductName());
        result.setProduct_type(pCLOrderWrapper.getOrderType());
        // order_id holds orderCode while cl_order_id holds orderId.
        result.setOrder_id(this.orderCode);
        result.setNumber(pCLOrderWrapper.getNumber());
        result.setCl_order_id(orderId);

        result.setPrice("" + pCLOrderWrapper.getActualPrice());
        result.setDate_title(pCLOrderWrapper.getDate());
        result.setCard_types(this.buildCardTypes());

        result.setAlert_notice_new_hint("该订单修改信息需收取手续费:");

        if(pCLOrderWrapper.getCommission() == null){
            result.setAlert_notice_new_price("￥0");
        } else {
            result.setCommission(pCLOrderWrapper.getCommission().getValue());
            // The shown fee is the commission value formatted by PriceFormatter behind a yuan
            // sign.
            result.setAlert_notice_new_price("￥" + PriceFormatter.format(pCLOrderWrapper.getCommission().getValue()));
            result.setAlert_notice_new("该订单只能修改一次，修改后不支持改期及申请售后，请再次核实您修改的订单信息！");
        }

        ArrayList travellers = new ArrayList();
        result.setTraveller_info(travellers);

        List buyPersonsList = pCLOrderWrapper.getPersons();

        if (buyPersonsList != null) {

            HotelTravellerEntity traveller;
            PassengersPersonsRespDto buyPerson;
            // The loop's update clause adds each traveller after its fields are set, so every
            // person becomes one row, in the reply's order.
            for (Iterator iterator = buyPersonsList.iterator(); iterator.hasNext(); travellers.add(traveller)) {
                buyPerson = (PassengersPersonsRespDto) iterator.next();
                traveller = new HotelTravellerEntity();
                traveller.setFirst_name(buyPerson.getFirstName());
                traveller.setLast_name(buyPerson.getLastName());
                traveller.setId_no(buyPerson.getCertificateId());
                traveller.setId_type(buyPerson.getCertificateType());
                traveller.setId_name(this.getCardTypeName(buyPerson.getCertificateType()));
                traveller.setType(pCLOrderWrapper.getOrderType());
                traveller.setDefault_idcard_type(buyPerson.getCertificateType());
                // flagId links the row back to its original person; collectModifiedPersons matches
                // on it.
                traveller.flagId = buyPerson.flagId;
            }
        }

        return result;
    }
}

/*
 * Shows the detail page for one order, identified by the "sap_order_id" intent extra, and fills it
 * from two chained network calls. onCreate starts a copywriting request. Its callback stores the
 * returned texts in copywritingList and only then requests the order detail. The detail callback
 * converts the response into orderDetail using those texts and calls fillAllViews to populate
 * every section. orderDetail is shared by all fill methods and click handlers, so they assume a
 * successful detail response has arrived first; pull-to-refresh and returning to the activity
 * repeat only the detail request, while a tab strip switches the rich text shown in an embedded
 * web view.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLThirdLiveInfoAdapter;
import com.zenlator.changlong.appwidget.ChimelongWebView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLSaasOrderDetailEntity;
import com.zenlator.changlong.entity.ChimelongYearCardInfoEntity;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.entity.order.CLSaasOrderWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ToastUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.reflect.TypeToken;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import dialog.ui.ModalDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class CLSaasOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Copywriting texts passed to every order conversion; the list is changed in place rather than
     * replaced, and it keeps its earlier contents when a later response is empty.
     */
    private List<CopywritingEntity> copywritingList = new ArrayList<>();
    /**
     * First step of the load chain. On success code "0" it replaces copywritingList with a
     * non-empty parsed list and then requests the order detail. A non-"0" code shows the message
     * and returns, so no detail request follows from this path. The loading dialog shown in
     * onStart is dismissed before the code check, so it closes on both outcomes.
     */
    private final ResponseCallback copywritingCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            if (!"0".equals(responseEntity.code)) {
                ToastUtils.showToast(CLSaasOrderDetailActivity.this, responseEntity.message);
                return;
            }
            // The TypeToken keeps the generic element type so the JSON array parses into
            // CopywritingEntity items; a null or empty result leaves the previous list untouched.
            List<CopywritingEntity> list = (List<CopywritingEntity>) JsonUtils.fromJsonType(responseEntity.data, new TypeToken<List<CopywritingEntity>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                copywritingList.clear();
                copywritingList.addAll(list);
            }
            // Runs even when no copywriting arrived, so the detail is then converted with whatever
            // copywritingList already holds, which is empty on the first load.
            requestOrderDetail();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLSaasOrderDetailActivity.this, "请稍候", true, CLSaasOrderDetailActivity.this);
        }
    };
    private LayoutInflater layoutInflater;
    /**
     * Set once in onCreate from the intent extra and sent with every detail request; it is null if
     * the extra is missing.
     */
    private String sapOrderId;

    private LinearLayout bottomLayout;
    private AppCompatButton ticketButton;
    private AppCompatTextView parkAndHotelText;
    private AppCompatTextView productNameText;
    private AppCompatTextView thirdUseDateText;
    private AppCompatTextView productNumText;
    private AppCompatTextView thirdTotalPriceText;
    private AppCompatTextView firstCircusNameText;
    private AppCompatTextView secondCircusNameText;
    private RecyclerView thirdLiveInfoRecyclerView;
    /**
     * Replaced by a new adapter on every fillProductInfo call, so each refresh rebinds the person
     * list from scratch.
     */
    private CLThirdLiveInfoAdapter thirdLiveInfoAdapter;
    private AppCompatTextView otaOrderIdVal;
    private AppCompatTextView payNoticeAlertText;

    private LinearLayout tabCateLayout;
    private ChimelongWebView webViewInfo;

    private TextView orderMoneyVal;
    private TextView discountMoneyVal;
    private TextView couponsMoneyVal;
    private TextView payMoneyVal;
    private LinearLayout orderDateLayout;
    private LinearLayout incrementIdLayout;
    private LinearLayout payWayLayout;
    private View payWayLayoutLine;
    private LinearLayout payDateLayout;
    private TextView orderDateVal;
    private TextView incrementIdVal;
    private TextView payWayVal;
    private TextView payDateVal;
    private LinearLayout nameLayout;
    private LinearLayout mobileLayout;
    private LinearLayout emailLayout;
    private View emailLayoutLine;
    private TextView nameVal;
    private TextView mobileVal;
    private TextView emailVal;
    private LinearLayout tabDescLayout;
    private TextView orderStatusText;
    private TextView orderChannelVal;
    private LinearLayout payMoneyLayout;
    private LinearLayout orderChannelLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppCompatTextView thirdUrlTitleText;
    private NestedScrollView scrollView;

    /**
     * Title and HTML body of the tab currently shown in webViewInfo. fillTabs resets them to the
     * first tab, and tabClickListener compares against the title to skip reloading the same tab.
     */
    private String currentTabTitle;
    private String currentRichContent;

    /**
     * Null until the first successful detail response; every fill method and click handler
     * dereferences it.
     */
    private CLSaasOrderDetailEntity orderDetail;

    /**
     * Looks up views. bindLayoutView runs first, so the web view and the order-info fields it
     * assigns exist afterwards, including incrementIdVal used by bindListeners. The recycler view
     * gets a LinearLayoutManager here because the adapter attached later in fillProductInfo needs
     * one to lay out its rows.
     */
    @Override
    public void initViews() {
        bindLayoutView();
        scrollView = (NestedScrollView) findViewById(ViewIds.scroll_view);

        nameLayout = (LinearLayout) findViewById(ViewIds.name_layout);
        mobileLayout = (LinearLayout) findViewById(ViewIds.mobile_layout);
        emailLayout = (LinearLayout) findViewById(ViewIds.email_layout);
        emailLayoutLine = findViewById(ViewIds.email_layout_line);

        nameVal = (TextView) findViewById(ViewIds.name_val);
        mobileVal = (TextView) findViewById(ViewIds.mobile_val);
        emailVal = (TextView) findViewById(ViewIds.email_val);

        orderStatusText = findViewById(ViewIds.order_status_text);

        orderChannelVal = (TextView) findViewById(ViewIds.order_channel_val);
        payMoneyLayout = (LinearLayout) findViewById(ViewIds.pay_money_layout);
        orderChannelLayout = (LinearLayout) findViewById(ViewIds.order_channel_layout);

        swipeRefreshLayout = findViewById(ViewIds.saas_order_detail_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(ColorRes.theme_color);

        thirdUrlTitleText = findViewById(ViewIds.third_url_title_text);

        parkAndHotelText = findViewById(ViewIds.park_and_hotel_text);
        productNameText = findViewById(ViewIds.product_name_text);
        thirdUseDateText = findViewById(ViewIds.third_use_date_text);
        productNumText = findViewById(ViewIds.product_num_text);
        thirdTotalPriceText = findViewById(ViewIds.third_total_price_text);
        otaOrderIdVal = findViewById(ViewIds.ota_order_id_val);
        payNoticeAlertText = findViewById(ViewIds.pay_notice_alert_text);

        bottomLayout = findViewById(ViewIds.bottom_layout);
        ticketButton = findViewById(ViewIds.ticket_button);

        firstCircusNameText = findViewById(ViewIds.tvFirstCircusName);
        secondCircusNameText = findViewById(ViewIds.tvSecondCircusName);
        thirdLiveInfoRecyclerView = findViewById(ViewIds.third_live_info_recycler_view);
        thirdLiveInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Wires pull-to-refresh to onRefresh and the link title and ticket button to their click
     * handlers. Long presses on the two order id fields copy those ids to the clipboard.
     */
    @Override
    public void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        thirdUrlTitleText.setOnClickListener(this::onThirdUrlClick);

        ticketButton.setOnClickListener(this::onTicketClick);

        incrementIdVal.setOnLongClickListener(this::copyOrderId);
        otaOrderIdVal.setOnLongClickListener(this::copyOtaOrderId);
    }

    /**
     * Pull-to-refresh reloads only the order detail; copywriting is not fetched again.
     */
    @Override
    public void onRefresh() {
        requestOrderDetail();
    }

    /**
     * Opens the third-party URL through LinkRouter only when the order carries one, so tapping an
     * empty title does nothing.
     */
    private void onThirdUrlClick(View v) {
        if (StringUtils.isNotEmpty(orderDetail.getGo_third_url())) {
            LinkRouter.openLink(this, orderDetail.getGo_third_url());
        }
    }

    /**
     * Opens the dialog only when a ticket URL exists, even though showTicketButton shows the
     * button whenever the button name alone is non-empty.
     */
    private void onTicketClick(View v) {

        if (StringUtils.isNotEmpty(orderDetail.getTicket_button_url())) {
            showTicketDialog();
        }

    }

    /**
     * Copies the order id and shows a short toast; returning true consumes the long press so no
     * further long-click handling runs.
     */
    private boolean copyOrderId(View v) {
        StringUtils.copyToClipboard(orderDetail.getOrderId(), context);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Same as copyOrderId, but for the value shown in otaOrderIdVal.
     */
    private boolean copyOtaOrderId(View v) {
        StringUtils.copyToClipboard(orderDetail.getOtaOrderId(), context);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        return true;
    }


    /**
     * Reads the order id extra and starts the copywriting request, which in turn triggers the
     * first detail request; the inflater is kept for building tab views in fillTabs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutInflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        sapOrderId = intent.getStringExtra("sap_order_id");

        loadCopywriting();
    }

    /**
     * Reloads the detail whenever the activity comes back from the stopped state, for example
     * after the external-links activity opened from a link or the ticket dialog is closed, so
     * changes show without a manual refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_cl_saas_order_detail;
    }

    /**
     * Configures the embedded web view and assigns the amount and order-info views. It must run
     * before fillAllViews and before bindListeners touches incrementIdVal.
     */
    private ChimelongWebView bindLayoutView() {
        tabCateLayout = (LinearLayout) findViewById(ViewIds.tab_cate_layout);
        webViewInfo = (ChimelongWebView) findViewById(ViewIds.web_view_info);
        // JavaScript, DOM storage and database storage are enabled so rich content that uses
        // scripts or web storage can run; text zoom 90 renders text at 90% of the default size.
        webViewInfo.getSettings().setAllowFileAccess(true);
        webViewInfo.getSettings().setJavaScriptEnabled(true);
        webViewInfo.getSettings().setAllowFileAccess(true);
        webViewInfo.getSettings().setDomStorageEnabled(true);
        webViewInfo.getSettings().setDatabaseEnabled(true);
        webViewInfo.getSettings().setLoadsImagesAutomatically(true);
        webViewInfo.getSettings().setTextZoom(90);
        // Consuming the long press suppresses the web view's default long-press handling, such as
        // text selection.
        webViewInfo.setOnLongClickListener(view -> {
            return true;
        });
        webViewInfo.setWebViewClient(new WebViewClient() {
            // Every navigation inside the web view, including taps on links in the rich content,
            // is handed to the external-links activity with the URL as "redirect_url". Returning
            // true stops the embedded view from loading that URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(context, ChimelongExternallinksActivity.class);
                intent.putExtra("redirect_url", url);
                startActivity(intent);
                return true;
            }

            // A certificate error cancels that request, so the content from that host is not
            // shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicom) {
                super.onPageStarted(view, url, favicom);
            }
        });

        orderMoneyVal = ((TextView) findViewById(ViewIds.order_money_val));
        discountMoneyVal = ((TextView) findViewById(ViewIds.discount_money_val));
        couponsMoneyVal = ((TextView) findViewById(ViewIds.coupons_money_val));
        payMoneyVal = ((TextView) findViewById(ViewIds.pay_money_val));
        orderDateLayout = ((LinearLayout) findViewById(ViewIds.order_date_layout));
        incrementIdLayout = ((LinearLayout) findViewById(ViewIds.increment_id_layout));
        payWayLayout = ((LinearLayout) findViewById(ViewIds.pay_way_layout));
        payWayLayoutLine = findViewById(ViewIds.pay_way_layout_line);
        payDateLayout = ((LinearLayout) findViewById(ViewIds.pay_date_layout));

        orderDateVal = ((TextView) findViewById(ViewIds.order_date_val));
        incrementIdVal = ((TextView) findViewById(ViewIds.increment_id_val));
        payWayVal = ((TextView) findViewById(ViewIds.pay_way_val));
        payDateVal = ((TextView) findViewById(ViewIds.pay_date_val));
        tabDescLayout = ((LinearLayout) findViewById(ViewIds.tab_desc_layout));
        return webViewInfo;
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }


    /**
     * Requests the copywriting entries for five fixed codes. The response is handled by
     * copywritingCallback, which continues the chain to requestOrderDetail.
     */
    private void loadCopywriting() {
        List<String> codeList = new ArrayList<>();
        codeList.add("state_parkin");
        codeList.add("state_checkin");
        codeList.add("state_dining");
        codeList.add("state_yearCard");
        codeList.add("state_futureHotel");
        ChimelongApp.dataApi.getOfficialCopyrightList(copywritingCallback, codeList);
    }

    /**
     * Sends this activity's sapOrderId to the order-list endpoint, with the reply handled by
     * orderDetailCallback. It is called from the copywriting callback, onRefresh and onRestart.
     */
    private void requestOrderDetail() {
        ChimelongApp.dataApi.getSaasOrderList(1, 1, "", sapOrderId, orderDetailCallback);
    }


    /**
     * Converts a successful detail reply into orderDetail and redraws the page. The refresh
     * spinner is stopped before the code check, so it also stops when the server reports an error.
     * In that case only the message is shown, and orderDetail and the views keep their previous
     * state.
     */
    private final ResponseCallback orderDetailCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity responseEntity) {
            logLong("CLSaasOrderDetailActivity", responseEntity.data);
            swipeRefreshLayout.setRefreshing(false);
            if (!"0".equals(responseEntity.code)) {
                Toast.makeText(CLSaasOrderDetailActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
                return;
            }

            // The conversion takes copywritingList, so the texts loaded by the earlier copywriting
            // request are part of building orderDetail.
            CLSaasOrderWrapper clSaasOrderWrapper = JsonUtils.fromJson(responseEntity.data, CLSaasOrderWrapper.class);

            orderDetail = clSaasOrderWrapper.toCLSaasOrderDetailEntity(copywritingList);

            fillAllViews();
        }

        // Shows the spinner for the whole request, including the first load, which does not come
        // from a pull gesture.
        @Override
        public void onStart() {
            swipeRefreshLayout.setRefreshing(true);
        }


    };

    /**
     * Fills every section from orderDetail in one pass and reveals the scroll view last. The
     * payment notice line is shown with its text, or hidden when the order has no notice.
     */
    private void fillAllViews() {

        if (StringUtils.isNotEmpty(orderDetail.getPay_notice_alert())) {
            payNoticeAlertText.setText(orderDetail.getPay_notice_alert());
            payNoticeAlertText.setVisibility(View.VISIBLE);
        } else {
            payNoticeAlertText.setVisibility(View.GONE);
        }

        // 订单状态
        fillOrderStatus();

        // 产品信息
        fillProductInfo();

        // 金额信息
        fillAmounts();

        // 订单信息
        fillOrderInfo();

        // 产品详情
        fillTabs();

        // 购买人信息
        fillBuyerInfo();

        // 取票按钮
        showTicketButton();

        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The bottom bar appears only when a button name is present; its click separately checks for a
     * ticket URL in onTicketClick.
     */
    private void showTicketButton() {

        if (StringUtils.isNotEmpty(orderDetail.getTicket_button_name())) {
            ticketButton.setText(orderDetail.getTicket_button_name());
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Rows are only switched to visible here, never hidden. After a refresh that returns an empty
     * value, a row shown earlier keeps its old text. The email divider follows the email row.
     */
    private void fillBuyerInfo() {
        String buyerName = orderDetail.getBuyerName();
        String buyerPhone = orderDetail.getBuyerPhone();
        String buyerEmail = orderDetail.getBuyerEmail();

        if (StringUtils.isNotEmpty(buyerName)) {
            nameLayout.setVisibility(View.VISIBLE);
            nameVal.setText(buyerName);
        }

        if (StringUtils.isNotEmpty(buyerPhone)) {
            mobileLayout.setVisibility(View.VISIBLE);
            mobileVal.setText(buyerPhone);
        }

        if (StringUtils.isNotEmpty(buyerEmail)) {
            emailLayout.setVisibility(View.VISIBLE);
            emailLayoutLine.setVisibility(View.VISIBLE);
            emailVal.setText(buyerEmail);
        }
    }

    /**
     * Rebuilds the tab strip from the order's text descriptions, removing the existing tabs first
     * so repeated fills do not stack duplicates. Each tab is inflated from the category menu item
     * layout, tagged with its entity for tabClickListener, and given weight 1 like every other
     * tab. The first tab starts selected: it gets the indicator, the selected color and font, and
     * becomes currentTabTitle, and its rich content is loaded into the web view. With no tabs the
     * whole description section is hidden and the current-tab fields are left unchanged.
     */
    private void fillTabs() {

        List<ChimelongYearCardInfoEntity> tabs = orderDetail.getText_desc();

        if (tabs != null && tabs.size() > 0) {
            tabDescLayout.setVisibility(View.VISIBLE);
            tabCateLayout.removeAllViews();

            for (int i = 0; i < tabs.size(); i++) {
                ChimelongYearCardInfoEntity item = tabs.get(i);
                final LinearLayout view = (LinearLayout) layoutInflater.inflate(ResourceLayouts.chimelong_scenic_catemenu_item, null);
                TextView cateText = (TextView) view.findViewById(ViewIds.cate_text);
                View cateView = view.findViewById(ViewIds.cate_view);
                cateText.setText(item.getTitle());
                if (i == 0) {
                    currentTabTitle = item.getTitle();
                    currentRichContent = item.getRich_content();
                    cateView.setVisibility(View.VISIBLE);
                    cateText.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
                    cateText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
                    // Wraps the fragment in a page with a device-width viewport, zoom disabled and
                    // phone-number detection off. Its styles reset margins, break long words,
                    // center the content in a 94%-wide box and scale images to the box width. The
                    // same markup is repeated in tabClickListener, so an edit must be made in both
                    // places to keep the tabs rendering alike.
                    String html = "<html><head>" + "<meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\">"
                            + "<meta name = \"viewport\"" + "content=\"width=device-width, initial-scale=1.0, " + "user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" + "<meta name = \"format-detection\"content=\"telephone = no\">" + "<title>编辑器</title><style>" + "body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{"
                            + "margin:0; padding:0; word-break:break-all !important; " + "work-wrap:break-word !important; white-space:inherit !important}" + ".frame-box\t{width:94%; margin:0 auto;overflow:hidden}" + ".frame-box img"
                            + "{ margin:0px auto;" + "height: auto; display:block; max-width:100%; !important;} " + "a:link,a:visited,a:hover{text-decoration:none;}" + "</style>" + "</head><body>" + "<div class=\"frame-box\">" + currentRichContent + "</div>"
                            + "</body></html>";
                    // Loads the HTML string directly instead of fetching a URL; the encoding
                    // argument matches the UTF-8 meta tag.
                    webViewInfo.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                } else {
                    cateView.setVisibility(View.INVISIBLE);
                    cateText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
                    cateText.setTextColor(getResources().getColor(ColorRes.color_767676));
                }
                view.setTag(item);

                view.setOnClickListener(tabClickListener);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                view.setLayoutParams(layoutParams);

                tabCateLayout.addView(view);
            }


        } else {
            tabDescLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Each order-info row is shown with its value, or hidden when the value is empty; the
     * payment-way divider follows its row. The value in otaOrderIdVal is set unconditionally and
     * its row visibility is not changed here, so an empty id shows a blank value.
     */
    private void fillOrderInfo() {
        String orderDate = orderDetail.getOrderTime();
        String payDate = orderDetail.getPayTime();
        String payWay = orderDetail.getPayType();
        String incrementId = orderDetail.getOrderId();
        String orderChannel = orderDetail.getOrderChannel();
        String otaOrderId = orderDetail.getOtaOrderId();

        if (StringUtils.isNotEmpty(orderDate)) {
            orderDateLayout.setVisibility(View.VISIBLE);
            orderDateVal.setText(orderDate);
        } else {
            orderDateLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(payDate)) {
            payDateLayout.setVisibility(View.VISIBLE);
            payDateVal.setText(payDate);
        } else {
            payDateLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(payWay)) {
            payWayLayout.setVisibility(View.VISIBLE);
            payWayLayoutLine.setVisibility(View.VISIBLE);
            payWayVal.setText(payWay);
        } else {
            payWayLayout.setVisibility(View.GONE);
            payWayLayoutLine.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(incrementId)) {
            incrementIdLayout.setVisibility(View.VISIBLE);
            incrementIdVal.setText(incrementId);
        } else {
            incrementIdLayout.setVisibility(View.GONE);
        }

        otaOrderIdVal.setText(otaOrderId);

        if (StringUtils.isNotEmpty(orderChannel)) {
            orderChannelVal.setText(orderChannel);
            orderChannelLayout.setVisibility(View.VISIBLE);
        } else {
            orderChannelLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Each amount is the unit string followed by the amount as returned; for example, unit "¥" and
     * total "100" give "¥100". The coupons line is always the unit followed by "0". The paid line
     * appears only when an actual price is present.
     */
    private void fillAmounts() {

        orderMoneyVal.setText(orderDetail.getAmount_unit() + orderDetail.getTotalAmount());
        discountMoneyVal.setText(orderDetail.getAmount_unit() + orderDetail.getPromotionAmount());
        couponsMoneyVal.setText(orderDetail.getAmount_unit() + "0");

        if (StringUtils.isNotEmpty(orderDetail.getActualPrice())) {
            payMoneyLayout.setVisibility(View.VISIBLE);
            payMoneyVal.setText(orderDetail.getAmount_unit() + orderDetail.getActualPrice());
        } else {
            payMoneyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the product card and rebuilds the person list. For a use date containing "~", the
     * parts before and after the first "~" are compared: "A~A" shows the prefix plus "A", while
     * "A~B" shows the prefix plus the full "A~B". An empty use date leaves the previous text in
     * place.
     */
    private void fillProductInfo() {

        parkAndHotelText.setText(orderDetail.getParkAndHotel());
        productNameText.setText(orderDetail.getProductName());

        if (StringUtils.isNotEmpty(orderDetail.getUseDate())) {
            if (orderDetail.getUseDate().contains("~")) {
                // indexOf finds the first "~". With more than one "~", the end part keeps the
                // later separators and so never equals the start; for example, "A~A~A" splits into
                // "A" and "A~A".
                String start = orderDetail.getUseDate().substring(0, orderDetail.getUseDate().indexOf("~"));
                String end = orderDetail.getUseDate().substring(orderDetail.getUseDate().indexOf("~") + 1);
                if (start.equals(end)) {
                    thirdUseDateText.setText(orderDetail.getUseDatePrefix() + start);
                } else {
                    thirdUseDateText.setText(orderDetail.getUseDatePrefix() + orderDetail.getUseDate());
                }
            } else {
                thirdUseDateText.setText(orderDetail.getUseDatePrefix() + orderDetail.getUseDate());
            }
        }

        // The quantity is shown as "x" followed by the count; for example, 2 gives "x2".
        productNumText.setText("x" + orderDetail.getProductNum());
        thirdTotalPriceText.setText(orderDetail.getThird_total_price());

        thirdLiveInfoAdapter = new CLThirdLiveInfoAdapter();
        thirdLiveInfoAdapter.setNewData(orderDetail.getPersonInfos());
        thirdLiveInfoRecyclerView.setAdapter(thirdLiveInfoAdapter);

        if (StringUtils.isNotEmpty(orderDetail.getFirstCircusName())) {
            firstCircusNameText.setVisibility(View.VISIBLE);
            firstCircusNameText.setText(orderDetail.getFirstCircusName());
        } else {
            firstCircusNameText.setVisibility(View.GONE);
        }
        // Visibility of the second name depends on the isHaveSecondCircus flag, not on whether its
        // text is empty.
        if (orderDetail.isHaveSecondCircus()) {
            secondCircusNameText.setVisibility(View.VISIBLE);
            secondCircusNameText.setText(orderDetail.getSecondCircusName());
        } else {
            secondCircusNameText.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the link title, clearing it when absent so a title from an earlier fill does not
     * remain, then the status message, then a color chosen by status code. Codes "1", "3", "4" and
     * "5" each get their own color, and any other code keeps the color the text already had.
     * orderStatus must not be null, because a switch on a null String throws NullPointerException.
     */
    private void fillOrderStatus() {
        if (StringUtils.isNotEmpty(orderDetail.getGo_third_url_title())) {
            thirdUrlTitleText.setText(orderDetail.getGo_third_url_title());
        } else {
            thirdUrlTitleText.setText("");
        }
        String orderStatus = orderDetail.getOrderStatus();
        orderStatusText.setText(orderDetail.getOrderStatusMessage());

        switch (orderStatus) {
            case "1":
                orderStatusText.setTextColor(getResources().getColor(ColorRes.color_E83F07));
                break;
            case "3":
                orderStatusText.setTextColor(getResources().getColor(ColorRes.color_64AAFF));
                break;
            case "4":
                orderStatusText.setTextColor(getResources().getColor(ColorRes.color_4CCB7A));
                break;
            case "5":
                orderStatusText.setTextColor(getResources().getColor(ColorRes.color_B3B3B3));
                break;
        }

    }

    // Logs long text in chunks so that logcat does not truncate it
    public static void logLong(String tag, String str) {
        // Each chunk is limited to 2001 minus the tag length. With this class's 25-character tag
        // that is 1976, so a 5000-character string logs as chunks of 1976, 1976 and 1048
        // characters. str must be non-null, and an empty string still logs one empty line.
        int maxLogSize = 2001 - tag.length();
        while (str.length() > maxLogSize) {
            Log.e(tag, str.substring(0, maxLogSize));
            str = str.substring(maxLogSize);
        }
        Log.e(tag, str);
    }

    /**
     * Restyles every tab so that only tabs whose title equals the tapped tab's title get the
     * indicator, the selected color and the Ids.fzlthjwcu font; the rest get Ids.fzlthjw and the
     * unselected color. Matching is by title, so two tabs with the same title would both appear
     * selected. Tapping the tab already shown returns after restyling, without reloading the web
     * view.
     */
    private final View.OnClickListener tabClickListener = v -> {
        ChimelongYearCardInfoEntity itemInfo = (ChimelongYearCardInfoEntity) v.getTag();
        // 更新菜单样式
        LinearLayout cateLayout = tabCateLayout;
        int tabCount = cateLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            LinearLayout tabButton = (LinearLayout) cateLayout.getChildAt(i);
            TextView cateText = (TextView) tabButton.findViewById(ViewIds.cate_text);
            View cateView = tabButton.findViewById(ViewIds.cate_view);
            ChimelongYearCardInfoEntity item = (ChimelongYearCardInfoEntity) tabButton.getTag();
            if (itemInfo.getTitle().equals(item.getTitle())) {
                cateView.setVisibility(View.VISIBLE);
                cateText.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
                cateText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
            } else {
                cateView.setVisibility(View.INVISIBLE);
                cateText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
                cateText.setTextColor(getResources().getColor(ColorRes.color_767676));
            }
        }
        // currentTabTitle was set by fillTabs, which must have run before any tab can be tapped,
        // because tabs exist only after it.
        if (currentTabTitle.equals(itemInfo.getTitle())) {
            return;
        }
        currentTabTitle = itemInfo.getTitle();
        currentRichContent = itemInfo.getRich_content();

        // Uses the same page wrapper as fillTabs, now around the tapped tab's content.
        String html = "<html><head>" + "<meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\">" + "<meta name = \"viewport\"" + "content=\"width=device-width, initial-scale=1.0, "
                + "user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" + "<meta name = \"format-detection\"content=\"telephone = no\">" + "<title>编辑器</title><style>"
                + "body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{" + "margin:0; padding:0; word-break:break-all !important; "
                + "work-wrap:break-word !important; white-space:inherit !important}" + ".frame-box\t{width:94%; margin:0 auto;overflow:hidden}" + ".frame-box img" + "{ margin:0px auto;"
                + "height: auto; display:block; max-width:100%; !important;} " + "a:link,a:visited,a:hover{text-decoration:none;}" + "</style>" + "</head><body>" + "<div class=\"frame-box\">"
                + currentRichContent + "</div>" + "</body></html>";
        webViewInfo.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    };

    /**
     * Holds the most recently built ticket dialog so the confirm and cancel listeners can close
     * it; it is reassigned on every showTicketDialog call.
     */
    public ModalDialogBuilder dialog;

    /**
     * Builds a confirmation dialog whose message is the order's ticket alert text. It uses a
     * slide-in effect with duration 700, closes on an outside touch, and connects its buttons to
     * ticketConfirmListener and ticketCancelListener.
     */
    public void showTicketDialog() {
        dialog = ModalDialogBuilder
                .getInstance(this)
                .setTitleText(null)
                .setTitleTextColor("#FF666666")
                .setMessageText(orderDetail.getTicket_button_alert())
                .setTitleDividerColor("#11000000")
                .setMessageTextColor("#333333")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable( DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("取消").setPositiveClickListener(ticketConfirmListener).setNegativeClickListener(ticketCancelListener);

        dialog.show();
    }
    /**
     * Opens the ticket URL in the external-links activity as "redirect_url", then closes the
     * dialog.
     */
    private final View.OnClickListener ticketConfirmListener = v -> {

        Intent intent = new Intent();
        intent.setClass(CLSaasOrderDetailActivity.this, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url", orderDetail.getTicket_button_url());
        startActivity(intent);
        dialog.cancel();
    };
    /**
     * Closes the dialog with no other action.
     */
    private final View.OnClickListener ticketCancelListener = v -> {
        dialog.cancel();
    };


}

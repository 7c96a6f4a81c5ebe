/*
 * Shows a scenic company's home page in two stages: a header request, then a product request for
 * one date and one ticket category. When loadData runs with pageIndex 0 it fetches the header.
 * dataCallback parses the header into companyWrapper, switches pageIndex to 1, and showCompanyHome
 * builds the date strip, category tabs and other sections before calling loadData again for
 * products. Date taps, calendar results and category taps change selectedDate or selectedCateId
 * and clear both lists through resetListState. Taps on product or recommendation rows either open
 * the booking flow in handleTicketBooking or open the single-product detail screen, passing the
 * current date.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.PurchaseImproveInfoDialog;
import com.zenlator.changlong.activity.dialog.ScenicPurchaseDialog;
import com.zenlator.changlong.adapter.CLSecnicRecListAdapter;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.BaseGroupEntity;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLLinkRouteEntity;
import com.zenlator.changlong.entity.CLTicketCateEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.entity.ScenicChildWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.res.ResourceStyles;

import app.listener.GroupListener;

import app.adapter.ScenicChildAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CLScenicCompanyHomeActivity extends BaseCompanyHomeActivity {

    private TextView companyNameText;
    private TextView featuredTagText;
    private TextView openTimeText;
    private ImageView wisdomGardenImage;
    private ImageView yearCardImage;
    /**
     * Request date in "yyyy-MM-dd" form, as updateCustomDate parses it. It comes from the inDate
     * extra, a date-list item marked is_select, a date tap or the calendar result, and it is sent
     * with every product request and booking.
     */
    private String selectedDate;
    private RecyclerView recRecyclerView;
    private CLSecnicRecListAdapter recAdapter;
    /**
     * A single reused entity for a date picked in the calendar that is not in the server's date
     * list. The placeholder item gets a deep copy of it as its tag, so later changes to this field
     * do not alter that tag.
     */
    private CLDateSelectEntity customDateEntity = new CLDateSelectEntity();
    private String intentCompanyName;
    private String scenicId;
    private String redirectUrl;
    private ScenicChildWrapper scenicWrapper;
    private ChimelongListView scenicList;
    /**
     * Backing list handed to scenicAdapter in initViews; dataCallback replaces the adapter's items
     * on every product response.
     */
    private List scenicList_data = new ArrayList();
    private ScenicChildAdapter scenicAdapter;
    private ConstraintLayout jumpLayout;
    private LinearLayout dateSelectLayout3;
    private CircularProgressBar loadingBar;
    private HorizontalScrollView dateScrollView;
    private RichHtmlWebView htmlView;
    /**
     * Taken from the "tab" extra and treated as 1-based. initTicketCates turns it into a 0-based
     * tab position. For example, with 3 categories, tab 2 becomes position 1, tab 5 falls back to
     * position 0, and tab 0 or 1 both give position 0.
     */
    private int tabIndex = 0;

    private RelativeLayout emptyHintLayout;
    private TextView emptyHintText;
    private LinearLayout ticketCateLayout;
    /**
     * Category id sent with each product request. The tab click handler compares against it so
     * that tapping the current tab again does nothing more than restyle the tabs.
     */
    private int selectedCateId;
    /**
     * Most recent purchase dialog; onActivityResult passes dates chosen on request codes 5 and 6
     * into it.
     */
    private ScenicPurchaseDialog bookingDialog;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_scenic_company_home;
    }

    @Override
    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    /**
     * Binds this subclass's views on top of the base layout. The equipment fields belong to the
     * base class, and their recycler is set up here as a horizontal row.
     */
    @Override
    public void initViews() {
        super.initViews();
        companyNameText = (TextView) findViewById(ViewIds.hotel_name_text);
        featuredTagText = (TextView) findViewById(ViewIds.featured_tag_text);
        openTimeText = (TextView) findViewById(ViewIds.open_time_text);
        jumpLayout = (ConstraintLayout)findViewById(ViewIds.jump_layout);
        wisdomGardenImage = (ImageView) findViewById(ViewIds.image_wisdom_garden);
        yearCardImage = (ImageView) findViewById(ViewIds.image_year_card_bug);
        dateSelectLayout3 = (LinearLayout) findViewById(ViewIds.select_layout);
        dateScrollView = (HorizontalScrollView) findViewById(ViewIds.horizontal_scroll_view);
        scenicList = (ChimelongListView) findViewById(ViewIds.scenic_list);
        scenicList.setFocusable(false);
        ticketCateLayout = (LinearLayout) findViewById(ViewIds.scenic_cate_layout);
        emptyHintLayout = (RelativeLayout) findViewById(ViewIds.scenic_room_hint);
        emptyHintText = (TextView) findViewById(ViewIds.scenic_hint_text);
        loadingBar = (CircularProgressBar) findViewById(ViewIds.loading);
        htmlView = (RichHtmlWebView) findViewById(ViewIds.rich_html);
        scenicAdapter = new ScenicChildAdapter(this, scenicList_data);
        equipmentLayout = (LinearLayout)findViewById(ViewIds.play_layout);
        equipmentTitle = (TextView)findViewById(ViewIds.play_title);
        equipmentMore = (TextView)findViewById(ViewIds.play_more);
        equipmentRecycler = (RecyclerView)findViewById(ViewIds.play_recycler_view);

        equipmentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recRecyclerView = (RecyclerView) findViewById(ViewIds.rec_recycler_view);
        recRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The recommendation list does not scroll on its own; it moves with the page's outer
        // scroll view.
        recRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * One callback serves both requests, and pageIndex decides whether a response is the company
     * header or a product page. Because pageIndex can change inside onResponse, the checks at the
     * start and the end of the method can take different branches.
     */
    private final ResponseCallback dataCallback = new ResponseCallback(this){

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {

            LoadingDialog.dismissCurrent();
            String code = responseEntity.code;
            if ("0".equals(code)) {
                // pageIndex 0 marks the first response, which holds the company header. Setting it
                // to 1 before showCompanyHome() makes every later response in this callback parse as
                // the product list instead.
                if(pageIndex == 0) {      //第一次请求
                    companyWrapper = JsonUtils.parseObject(responseEntity.data, CLBaseCompanyWrapper.class);
                    pageIndex = 1;
                    showCompanyHome();
                    logRedirectUrl();
                } else {
                    // Each product response replaces the visible list instead of appending to it,
                    // so the date and category in use always match what is shown.
                    scenicWrapper = JsonUtils.parseObject(responseEntity.data, ScenicChildWrapper.class);
                    List<ScenicChildEntity> list = scenicWrapper.getList();
                    scenicAdapter.getItems().clear();
                    scenicAdapter.getItems().addAll(list);
                    scenicAdapter.notifyDataSetChanged();
                    bindRecList();
                    // The empty hint appears only when the regular list and the recommendation
                    // list are both empty.
                    if (scenicWrapper.getRec().size()==0 && list.size()==0){
                        if (pageIndex==1){
                            emptyHintLayout.setVisibility(View.VISIBLE);
                        }else {
                            emptyHintLayout.setVisibility(View.GONE);
                        }
                    }else {
                        emptyHintLayout.setVisibility(View.GONE);
                    }
                }
            } else if ("888888".equals(code)) {
                // For this code, the response data is handed to LinkRouter as a web target from
                // this activity.
                LinkRouter.openWebFromActivity(responseEntity.data, CLScenicCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
                // For this code, the jump_url field of the data is rendered in the rich HTML view,
                // and that view is made visible. onStart hides it again before the next product
                // request.
                String jump_url = JsonUtils.getString(responseEntity.data, "jump_url");
                htmlView.setHtml(jump_url);
                htmlView.setVisibility(View.VISIBLE);
            } else {
                // Any other non-zero code shows the server's message as a short toast.
                Toast.makeText(CLScenicCompanyHomeActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
            }

            // After a successful header response, pageIndex is already 1 at this point, so the
            // inline loading bar is hidden instead of the dialog.
            if (pageIndex == 0) {
                LoadingDialog.dismissCurrent();
            } else {
                loadingBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStart(){
            // The header request shows a blocking loading dialog. Product requests show only the
            // inline progress bar and first hide any earlier empty hint or HTML content.
            if(pageIndex == 0) {
                LoadingDialog.showLoading(CLScenicCompanyHomeActivity.this, "请稍候", true, CLScenicCompanyHomeActivity.this);
            }else {
                loadingBar.setVisibility(View.VISIBLE);
                emptyHintLayout.setVisibility(View.GONE);
                htmlView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * This runs once after the header response. initDateList must run before checkSelectedDate,
     * which uses the placeholder with id 666 only when an inDate was passed in, so that
     * placeholder already exists.
     */
    private void showCompanyHome() {
        scrollView.setVisibility(View.VISIBLE);
        initDateList();
        checkSelectedDate();
        initTicketCates();
        bindHeader();
        bindCompanyExtras();
        refreshBanner();
        bindNotices();
        bindJumpEntries();
        bindTravels();
        bindAroundRecommends();
        bindQuestions();
        bindProductRecommends();
        bindEquipments();
        updateShareVisibility();
        updateTopMenuVisibility();
        // The cart entry shows only when a header was parsed into companyWrapper.
        setCartVisible(companyWrapper != null);
        reportPageStart();
        // pageIndex is 1 by now, so this loadData call requests products. It uses the selectedDate
        // and selectedCateId set earlier by checkSelectedDate and initTicketCates.
        loadData();
    }

    @Override
    public void loadData() {
        if (pageIndex == 0) {
            ChimelongApp.dataApi.getScenicCompanyHome(scenicId, dataCallback);
        } else {
            ChimelongApp.dataApi.getScenicCompanyProducts(scenicId, selectedDate, selectedCateId, dataCallback);
        }
    }

    /**
     * The recommendation adapter is created once and reused. On every product response its data is
     * replaced, and its listener and adapter are attached again.
     */
    private void bindRecList(){
        if (recAdapter==null){
            recAdapter = new CLSecnicRecListAdapter();
        }
        List<ScenicChildEntity> rec = scenicWrapper.getRec();
        if (rec!=null&&rec.size()>0){
            // Copies the wrapper-level background image onto each recommended item, because the
            // adapter reads it per item.
            for (ScenicChildEntity scenicChildEntity : rec) {
                scenicChildEntity.setBack_ground_image(scenicWrapper.getBack_ground_image());
            }
        }
        recAdapter.setNewData(rec);
        recAdapter.setListener(recItemListener);
        recRecyclerView.setAdapter(recAdapter);
    }

    /**
     * Builds one tab per ticket category and picks the starting tab from tabIndex. It returns
     * early when the header carries no category list, which leaves selectedCateId at its default.
     */
    private void initTicketCates() {
        List<CLTicketCateEntity> ticket_cates = companyWrapper.getTicket_cates();
        if (ticket_cates==null){
            return;
        }
        // Out-of-range tab values are reset to 1, so after the decrement below they select the
        // first category.
        if (this.tabIndex>ticket_cates.size()){
            this.tabIndex=1;
        }
        this.tabIndex = this.tabIndex - 1;
        if (this.tabIndex<0){
            this.tabIndex = 0;
        }

        // Each tab is tagged with its category entity, which cateClickListener reads back. The
        // starting tab gets the underline, bold text and default colour; all other tabs are shown
        // gray.
        if (ticket_cates.size()>=1){
            selectedCateId = ticket_cates.get(tabIndex).getId();
            for (int i=0 ; i<ticket_cates.size() ; i++){
                CLTicketCateEntity cateEntity = ticket_cates.get(i);
                LinearLayout cateItemView = (LinearLayout) View.inflate(this, ResourceLayouts.chimelong_scenic_catemenu_item, null);
                TextView text = (TextView)cateItemView.findViewById(ViewIds.cate_text);
                View vLine = cateItemView.findViewById(ViewIds.cate_view);
                text.setText(cateEntity.getCate_name());

                if (i==this.tabIndex){
                        vLine.setVisibility(View.VISIBLE);
                        text.getPaint().setFakeBoldText(true);
                        text.setTextColor(getResources().getColor(ColorRes.text_def_color));
                        selectedCateId = cateEntity.getId();
                }else{
                        vLine.setVisibility(View.INVISIBLE);
                        text.getPaint().setFakeBoldText(false);
                        text.setTextColor(getResources().getColor(ColorRes.text_gray_color));
                }
                cateItemView.setTag(cateEntity);
                cateItemView.setOnClickListener(this.cateClickListener);
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every tab gets the same weight of 1, so the tabs share the layout's space
                // evenly.
                LayoutParams.weight = 1;
                cateItemView.setLayoutParams(LayoutParams);
                ticketCateLayout.addView(cateItemView);
            }
        }

    }

    /**
     * Restyles every tab by comparing category ids, so the tapped tab becomes the highlighted one.
     * Only a real change of category then updates selectedCateId, clears the lists and records the
     * click.
     */
    private final View.OnClickListener cateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CLTicketCateEntity cateEntity = (CLTicketCateEntity) view.getTag();
            StringUtils.isNotBlank("");
            int cc = ticketCateLayout.getChildCount();
            for (int i=0 ; i< cc ;i++){
                LinearLayout itemV = (LinearLayout) ticketCateLayout.getChildAt(i);
                TextView text = (TextView)itemV.findViewById(ViewIds.cate_text);
                View vLine = itemV.findViewById(ViewIds.cate_view);

                CLTicketCateEntity cateEntity1 = (CLTicketCateEntity) itemV.getTag();
                if (cateEntity.getId() == cateEntity1.getId()){
                    vLine.setVisibility(View.VISIBLE);
                    text.getPaint().setFakeBoldText(true);
                    text.setTextColor(getResources().getColor(ColorRes.text_def_color));
                }else{
                    vLine.setVisibility(View.INVISIBLE);
                    text.getPaint().setFakeBoldText(false);
                    text.setTextColor(getResources().getColor(ColorRes.text_gray_color));
                }
            }

            if (selectedCateId == cateEntity.getId()) return;

            selectedCateId = cateEntity.getId();
            resetListState();
            TrackUtils.showToastMessage(cateEntity.getClick());

            HParams params = new HParams();
            params.setParams("ticket_cate_name", StringUtils.nullToEmpty(cateEntity.getCate_name()));
            params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));

            // The analytics event name depends on the company's scenic_type: "show" selects the
            // show event, and any other value selects the scenic event.
            if("show".equals(companyWrapper.getScenic_type())) {
                AnalyticsHelper.onActionWithValue(context, "app_show_index_ticket_cate_click", 1, params);
            }else {
                AnalyticsHelper.onActionWithValue(context, "app_scenic_index_ticket_cate_click", 1, params);
            }

        }
    } ;

    /**
     * Renders the horizontal date strip from the header's date list. The method returns early for
     * a null or empty list, in which case the id-666 placeholder is never created.
     */
    private void initDateList() {
        List<CLDateSelectEntity> list = companyWrapper.getDate_list();
        if (list==null||list.size()==0){
            return;
        }
        // Two extra items are appended to the wrapper's own list, so findSelectedDateEntity later
        // scans these items as well.
        list.add(CLDateSelectEntity.getOtherItem());
        list.add(CLDateSelectEntity.getSelectItem());

        for (int i=0 ; i<list.size() ; i++){
            CLDateSelectEntity dateEntity = list.get(i);
            LinearLayout dateItemView = (LinearLayout) View.inflate(this, ResourceLayouts.item_date_select, null);
            RelativeLayout moreItemView = (RelativeLayout)dateItemView.findViewById(ViewIds.more_date_layout);
            LinearLayout itemLayout = (LinearLayout)dateItemView.findViewById(ViewIds.date_layout);
            TextView text1 = (TextView)dateItemView.findViewById(ViewIds.lab_text1);
            TextView text2 = (TextView)dateItemView.findViewById(ViewIds.lab_text2);
            FrameLayout bgLayout = (FrameLayout)dateItemView.findViewById(ViewIds.bg_layout);
            View leftWidth = dateItemView.findViewById(ViewIds.left_width);
            View rightWidth = dateItemView.findViewById(ViewIds.right_width);

            String itemState = dateEntity.getState();
            // An "image" item shows only the more-dates view and acts as the calendar button (see
            // dateClickListener). An "other" item starts hidden and becomes the placeholder for a
            // calendar-picked date.
            if ("image".equals(itemState)){
                text1.setVisibility(View.GONE);
                moreItemView.setVisibility(View.VISIBLE);
                itemLayout.setVisibility(View.GONE);
            }else if ("other".equals(itemState)){
                //日历所选日期的占位项，按 id 666 查找
                dateItemView.setVisibility(View.GONE);
                dateItemView.setId(666);
                moreItemView.setVisibility(View.GONE);
                itemLayout.setVisibility(View.VISIBLE);
            }else{
                text1.setVisibility(View.VISIBLE);
                moreItemView.setVisibility(View.GONE);
            }
            text1.setText(dateEntity.getLab_text1());
            text2.setText(dateEntity.getLab_text3());

            // Items the server marks as selected start highlighted. Later highlighting is done by
            // highlightDate.
            if (dateEntity.isIs_select()){
                bgLayout.setBackgroundResource(DrawableIds.list_box_for_5f308e);
                text1.setTextColor(getResources().getColor(ColorRes.white));
                text2.setTextColor(getResources().getColor(ColorRes.white));
            }

            // The spacer views pad the outer edges of the strip, on the first item and on the last
            // item (which is one of the appended items).
            if (i==0){
                leftWidth.setVisibility(View.VISIBLE);
            }
            if (i==list.size()-1){
                rightWidth.setVisibility(View.VISIBLE);
            }

            dateItemView.setTag(dateEntity);
            dateItemView.setOnClickListener(this.dateClickListener);
            dateSelectLayout3.addView(dateItemView);
        }
    }

    /**
     * Handles date-strip taps. The calendar item opens the calendar. Any other item is highlighted
     * and, if its date differs from selectedDate, becomes the new date, clears the lists and
     * records analytics.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CLDateSelectEntity dateEntity = (CLDateSelectEntity) view.getTag();

            if ("image".equals(dateEntity.getState())){
                openCalendar();
                CLBaseCompanyWrapper c = CLScenicCompanyHomeActivity.this.companyWrapper;
                if (c!=null){
                    TrackUtils.showToastMessage(TrackUtils.formatOneArg(c.getCompany_name(), "%s-日期选择"));
                }
            }else {
                highlightDate(dateEntity);
                if (CLScenicCompanyHomeActivity.this.selectedDate.equals(dateEntity.getRequest_date())) {
                    // Tapping the date already in use returns here, so the page-scroll step below
                    // is skipped for that tap.
                    return;
                }
                selectedDate = dateEntity.getRequest_date();
                resetListState();

                HParams params = new HParams();
                // select_date carries today's date, and calendar_click_date carries today's date
                // with the dashes removed. preview_days is the number of days from today to the
                // newly selected date.
                params.setParams("select_date", StringUtils.nullToEmpty(DateUtils.getTodayDate()));
                params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
                params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
                params.setParams("calendar_click_date", StringUtils.nullToEmpty(DateUtils.getTodayDate().replace("-", "")));
                params.setParams("preview_days", StringUtils.formatIntLogged(DateUtils.daysFromToday(CLScenicCompanyHomeActivity.this.selectedDate)));

                if("show".equals(companyWrapper.getScenic_type())) {
                    AnalyticsHelper.onActionWithValue(CLScenicCompanyHomeActivity.this.context, "app_show_product_detail_calender_click", 1, params);
                }else {
                    AnalyticsHelper.onActionWithValue(CLScenicCompanyHomeActivity.this.context, "app_scenic_detail_calender_click", 1, params);
                }
            }
            // When dateSelectFixed is set, the page scrolls so the data body sits just below the
            // top bar. For example, a body at y = 900 with a 120 px top bar scrolls to 780.
            if (dateSelectFixed) {
                //将页面滚动到选择时间选项处
                scrollView.smoothScrollTo(0, (int) (dataBodyLayout.getY()-topBarView.getHeight()));
            }

        }
    } ;
    /**
     * Linear search of the extended date list by request date. A null result means the selected
     * date is outside the listed dates and must use the placeholder item.
     */
    private CLDateSelectEntity findSelectedDateEntity() {
        List<CLDateSelectEntity> list = companyWrapper.getDate_list();
        for (int i = 0; i < list.size(); i++) {
            CLDateSelectEntity dateEntity = list.get(i);
            if (dateEntity.getRequest_date().equals(this.selectedDate)) {
                return dateEntity;
            }
        }
        return null;
    }
    /**
     * Fills the title bar and the header block from the parsed company wrapper.
     */
    private void bindHeader() {
        topTitleText.setText(companyWrapper.getCompany_name());

        companyNameText.setText(companyWrapper.getCompany_name());
        companyNameText.getPaint().setFakeBoldText(true);
        StringBuilder sb = new StringBuilder();

        // Tags are joined with three spaces after each one; for example, tags "A" and "B" give "A
        // B   ". With no tags the text stays empty and the tag view is hidden.
        if (companyWrapper.getFeatured_tag()!=null && companyWrapper.getFeatured_tag().size()>0){
            for (String tagStr : companyWrapper.getFeatured_tag()){
                sb.append(tagStr);
                sb.append("   ");
            }
        }
        if (StringUtils.isNotBlank(sb.toString())){
            featuredTagText.setText(sb.toString());
            featuredTagText.setVisibility(View.VISIBLE);
        }else {
            featuredTagText.setVisibility(View.GONE);
        }
        openTimeText.setText(companyWrapper.getBusiness_hours());
        detailText.setText("详情");
    }

    /**
     * With one jump entry only the left image is loaded; with two or more, the first two fill the
     * left and right images. The jump row is shown whenever at least one entry exists.
     */
    private void bindJumpEntries(){
        List<CLLinkRouteEntity> rouList = this.companyWrapper.getJump_enters();
        if (rouList!=null && rouList.size()>0){
            if (rouList.size()==1){
                CLLinkRouteEntity leftEntity = rouList.get(0);
                GlideImageLoader.loadScaled(context,leftEntity.getImg(),wisdomGardenImage);
            }else {
                CLLinkRouteEntity leftEntity = rouList.get(0);
                GlideImageLoader.loadScaled(context,leftEntity.getImg(),wisdomGardenImage);
                CLLinkRouteEntity rightEntity = rouList.get(1);
                GlideImageLoader.loadScaled(context,rightEntity.getImg(),yearCardImage);
            }
            jumpLayout.setVisibility(View.VISIBLE);
        }else {
            jumpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Matches strip items by request date rather than by identity. This lets the placeholder's
     * copied tag match customDateEntity. The matched item gets the selected background and white
     * text and is scrolled into view; every other item is reset to the plain style.
     */
    private void highlightDate(CLDateSelectEntity dateEntity) {
        int cc = dateSelectLayout3.getChildCount();

        for (int i = 0; i < cc; i++) {
            LinearLayout itemV = (LinearLayout) dateSelectLayout3.getChildAt(i);
            TextView text1 = (TextView) itemV.findViewById(ViewIds.lab_text1);
            TextView text2 = (TextView) itemV.findViewById(ViewIds.lab_text2);
            FrameLayout bgLayout = (FrameLayout)itemV.findViewById(ViewIds.bg_layout);
            CLDateSelectEntity dateEntity1 = (CLDateSelectEntity) itemV.getTag();
            if (dateEntity.getRequest_date().equals(dateEntity1.getRequest_date())) {
                bgLayout.setBackgroundResource(DrawableIds.list_box_for_5f308e);
                text1.setTextColor(getResources().getColor(ColorRes.white));
                text2.setTextColor(getResources().getColor(ColorRes.white));
                scrollToDateItem(itemV);
            } else {
                bgLayout.setBackgroundResource(ColorRes.transparent);
                text1.setTextColor(getResources().getColor(ColorRes.gray_color));
                text2.setTextColor(getResources().getColor(ColorRes.lab_text_color));
            }
        }

    }

    /**
     * Opens the calendar with the range from the header's init_date and the current selection.
     * Request code 3 routes the picked date back through onActivityResult.
     */
    private void openCalendar() {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", companyWrapper.getInit_date().getCalendar_start_date());
        intent.putExtra("endDate", companyWrapper.getInit_date().getCalendar_end_date());
        intent.putExtra("selectDate", selectedDate);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 3);
    }

    /**
     * Applies selectedDate to the strip. It fills customDateEntity with month/day and short
     * weekday labels computed from the parsed date (seconds times 1000 gives milliseconds). If the
     * date is not already listed, it reveals and labels the id-666 placeholder, then highlights
     * the date either way.
     */
    private void updateCustomDate() {
        CLDateSelectEntity foundDateEntity = findSelectedDateEntity();
        long tm = DateUtils.parseToSeconds(selectedDate, "yyyy-MM-dd") * 1000L;
        customDateEntity.setLab_text1(DateUtils.formatMonthDayMillis(tm));
        customDateEntity.setLab_text3(DateUtils.getShortWeekdayName(tm));
        customDateEntity.setRequest_date(selectedDate);
        if (foundDateEntity == null) {
            // This lookup relies on initDateList having created the "other" placeholder. That is
            // why showCompanyHome builds the date list before checkSelectedDate.
            LinearLayout otherIconView = (LinearLayout) dateSelectLayout3.findViewById(666);
            otherIconView.setVisibility(View.VISIBLE);
            try {
                otherIconView.setTag(customDateEntity.deepCopy());
                TextView text1 = (TextView) otherIconView.findViewById(ViewIds.lab_text1);
                TextView text2 = (TextView) otherIconView.findViewById(ViewIds.lab_text2);
                text1.setText(customDateEntity.getLab_text1());
                text2.setText(customDateEntity.getLab_text3());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        highlightDate(customDateEntity);
    }

    /**
     * Defers the scroll until the next layout pass, because an item's x position and width are
     * only valid once it has been laid out.
     */
    private void scrollToDateItem(LinearLayout itemV) {
        final LinearLayout item = itemV;
        itemV.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The target is the item's left edge minus half its width, clamped
                                // at 0. For example, x = 400 and width 120 give 340, while x = 30
                                // and width 120 give -30, which is clamped to 0.
                                int offset = (int) (item.getX() - item.getWidth() / 2);
                                if (offset < 0) {
                                    offset = 0;
                                }
                                dateScrollView.smoothScrollTo(offset, 0);
                                // The listener removes itself so the scroll happens once per
                                // highlight and does not repeat on later layout passes.
                                item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
    }

    /**
     * This activity is the click handler for the back button and both jump images, and onClick
     * tells them apart by view id. Product rows report through scenicItemListener.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();

        backButton.setOnClickListener(this);
        scenicAdapter.setListener(scenicItemListener);
        wisdomGardenImage.setOnClickListener(this);
        yearCardImage.setOnClickListener(this);
    }

    /**
     * Row callbacks for the main product list. A row's positions and tags refer to scenicAdapter's
     * items.
     */
    private final GroupListener scenicItemListener = new GroupListener() {

        @Override
        public void onGroupExpand(View groupView) {
        }

        @Override
        public void onGroupCollapse(View groupView) {
            // Hides the given group view, then makes every direct child of its grandparent layout
            // visible.
            LinearLayout groupLayout = (LinearLayout) groupView.getParent().getParent();
            int childCount = groupLayout.getChildCount();
            groupView.setVisibility(View.GONE);
            for (int i = 0; i < childCount; i++) {
                groupLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGroupSelected(View groupView, BaseGroupEntity entity) {
           // The booking path reads the product from the row view's tag instead of the entity
           // argument.
           ScenicChildEntity childEntity = (ScenicChildEntity) groupView.getTag();
            handleTicketBooking(childEntity);

            if(childEntity.getIs_camp() == 1){
                ChimelongUserEntity currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            }
            TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(companyWrapper.getCompany_name(), childEntity.getProduct_name(), "%s-%s^预定按钮"));

            HParams params = new HParams();
            params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
            params.setParams("product_name", StringUtils.nullToEmpty(childEntity.getProduct_name()));
            params.setParams("product_type", StringUtils.nullToEmpty(childEntity.getProduct_type()));
            params.setParams("booking_date", StringUtils.nullToEmpty(selectedDate));
            params.setParams("product_price", StringUtils.nullToEmpty(childEntity.getPrice_new()));
            params.setParams("product_code",StringUtils.nullToEmpty(childEntity.getProduct_code()));

            if("show".equals(companyWrapper.getScenic_type())) {
                AnalyticsHelper.onActionWithValue(context, "app_show_index_ticket_booking_click", 1, params);
            }else {
                AnalyticsHelper.onActionWithValue(context, "app_scenic_index_ticket_booking_click", 1, params);
            }
        }

        // Opens the single-product detail screen for the tapped row. It passes the company id
        // under both scenic_id and company_id, together with the selected date as in_date.
        @Override
        public void onGroupViewClick(View groupView, int groupPosition) {
            ScenicChildEntity childEntity = scenicAdapter.getItem(groupPosition);

            Intent intent = new Intent();
            intent.setClass(CLScenicCompanyHomeActivity.this,ChimelongScenicSingleProductActivity.class);
            intent.putExtra("scenic_id",companyWrapper.getCompany_id());
            intent.putExtra("single_id",childEntity.getSingle_id());
            intent.putExtra("in_date",selectedDate);
            intent.putExtra("company_id",companyWrapper.getCompany_id());
            intent.putExtra("company_name",companyWrapper.getCompany_name());
            intent.putExtra("product_name",childEntity.getProduct_name());

            startActivity(intent);

            if(childEntity.getIs_camp() == 1){
                ChimelongUserEntity currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            }
            TrackUtils.showToastMessage(childEntity.getClick());

            HParams params = new HParams();
            params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
            params.setParams("product_name", StringUtils.nullToEmpty(childEntity.getProduct_name()));
            params.setParams("product_type", StringUtils.nullToEmpty(childEntity.getProduct_type()));
            params.setParams("booking_date", StringUtils.nullToEmpty(selectedDate));
            params.setParams("product_price", StringUtils.nullToEmpty(childEntity.getPrice_new()));
            params.setParams("product_code",StringUtils.nullToEmpty(childEntity.getProduct_code()));

            if("show".equals(companyWrapper.getScenic_type())) {
                AnalyticsHelper.onActionWithValue(context, "app_show_index_ticket_detail_click", 1, params);
            }else {
                AnalyticsHelper.onActionWithValue(context, "app_scenic_index_ticket_detail_click", 1, params);
            }
        }
    };

    /**
     * Same handling as scenicItemListener, but row positions are looked up in recAdapter, so they
     * must refer to the recommendation list.
     */
    private GroupListener recItemListener = new GroupListener() {

        @Override
        public void onGroupExpand(View groupView) {
        }

        @Override
        public void onGroupCollapse(View groupView) {
            LinearLayout groupLayout = (LinearLayout) groupView.getParent().getParent();
            int childCount = groupLayout.getChildCount();
            groupView.setVisibility(View.GONE);
            for (int i = 0; i < childCount; i++) {
                groupLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGroupSelected(View groupView, BaseGroupEntity entity) {
            ScenicChildEntity childEntity = (ScenicChildEntity) groupView.getTag();
            handleTicketBooking(childEntity);

            if(childEntity.getIs_camp() == 1){
                ChimelongUserEntity currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            }
            TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(companyWrapper.getCompany_name(), childEntity.getProduct_name(), "%s-%s^预定按钮"));

            HParams params = new HParams();
            params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
            params.setParams("product_name", StringUtils.nullToEmpty(childEntity.getProduct_name()));
            params.setParams("product_type", StringUtils.nullToEmpty(childEntity.getProduct_type()));
            params.setParams("booking_date", StringUtils.nullToEmpty(selectedDate));
            params.setParams("product_price", StringUtils.nullToEmpty(childEntity.getPrice_new()));
            params.setParams("product_code",StringUtils.nullToEmpty(childEntity.getProduct_code()));

            if("show".equals(companyWrapper.getScenic_type())) {
                AnalyticsHelper.onActionWithValue(context, "app_show_index_ticket_booking_click", 1, params);
            }else {
                AnalyticsHelper.onActionWithValue(context, "app_scenic_index_ticket_booking_click", 1, params);
            }
        }

        @Override
        public void onGroupViewClick(View groupView, int groupPosition) {
            ScenicChildEntity childEntity =recAdapter.getItem(groupPosition);
            Intent intent = new Intent();
            intent.setClass(CLScenicCompanyHomeActivity.this,ChimelongScenicSingleProductActivity.class);
            intent.putExtra("scenic_id",companyWrapper.getCompany_id());
            intent.putExtra("single_id",childEntity.getSingle_id());
            intent.putExtra("in_date",selectedDate);
            intent.putExtra("company_id",companyWrapper.getCompany_id());
            intent.putExtra("company_name",companyWrapper.getCompany_name());
            intent.putExtra("product_name",childEntity.getProduct_name());

            startActivity(intent);
            if(childEntity.getIs_camp() == 1){
                ChimelongUserEntity currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            }
            TrackUtils.showToastMessage(childEntity.getClick());

            HParams params = new HParams();
            params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
            params.setParams("product_name", StringUtils.nullToEmpty(childEntity.getProduct_name()));
            params.setParams("product_type", StringUtils.nullToEmpty(childEntity.getProduct_type()));
            params.setParams("booking_date", StringUtils.nullToEmpty(selectedDate));
            params.setParams("product_price", StringUtils.nullToEmpty(childEntity.getPrice_new()));
            params.setParams("product_code",StringUtils.nullToEmpty(childEntity.getProduct_code()));

            if("show".equals(companyWrapper.getScenic_type())) {
                AnalyticsHelper.onActionWithValue(context, "app_show_index_ticket_detail_click", 1, params);
            }else {
                AnalyticsHelper.onActionWithValue(context, "app_scenic_index_ticket_detail_click", 1, params);
            }
        }
    };

    /**
     * Prepares for a fresh product page: pageIndex 1 makes the next loadData request products, and
     * both lists are emptied so no stale rows remain on screen. It does not start a request
     * itself.
     */
    private void resetListState() {
        pageIndex = 1;
        scenicAdapter.getItems().clear();
        scenicAdapter.notifyDataSetChanged();
        if (recAdapter!=null){
            recAdapter.getData().clear();
            recAdapter.notifyDataSetChanged();
        }
        logRedirectUrl();
    }

    /**
     * With a date from the intent, the strip is updated to show it, which may reveal the
     * placeholder. Otherwise the date comes from items marked is_select; if several are marked,
     * the last one wins. If none is marked, selectedDate keeps its earlier value.
     */
    private void checkSelectedDate() {
        if (StringUtils.isNotBlank(this.selectedDate)){
            updateCustomDate();
        }else {
            List<CLDateSelectEntity> dateList = companyWrapper.getDate_list();
            if (dateList == null) {
                return;
            }
            for (CLDateSelectEntity entity : dateList){
                if (entity.isIs_select()){
                    selectedDate = entity.getRequest_date();
                }
            }
        }
    }

    /**
     * Chooses among login, the info-completion dialog and the purchase dialog. Without a local
     * user, the login screen opens. A bind-card product opens the info dialog when the app-level
     * user still needs to fill in information. Otherwise the purchase dialog opens if a user row
     * exists in the local database, and login opens if it does not.
     */
    private void handleTicketBooking(ScenicChildEntity childEntity) {
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if(childEntity.getIs_bind_card() == 1 ){        //需要绑卡购票
                if(ChimelongApp.currentUser.getNeedFillInfo() == 1){   //未完善信息
                    // When the info dialog finishes, it calls refreshData through the lambda.
                    infoDialog = new PurchaseImproveInfoDialog(CLScenicCompanyHomeActivity.this, () -> refreshData());
                    infoDialog.show();
                    return;
                }else { //信息已完善
                    if (currentUser!=null) {
                        // The product entity is given the booking context (selected date, empty
                        // out date, and company name, code and type) before the purchase dialog
                        // receives it. Mode 0 is passed to that dialog.
                        childEntity.setIn_date(selectedDate);
                        childEntity.setOut_date("");

                        childEntity.setCompany_name(companyWrapper.getCompany_name());
                        childEntity.setCompany_code(companyWrapper.getCompany_code());
                        childEntity.setCompany_type(companyWrapper.getScenic_type());

                        bookingDialog = new ScenicPurchaseDialog(CLScenicCompanyHomeActivity.this, ResourceStyles.ActionSheetDialogStyle, childEntity);
                        bookingDialog.setMode(0);
                        bookingDialog.show();
                    } else {
                        Intent it = new Intent();
                        it.setClass(CLScenicCompanyHomeActivity.this, LoginActivity.class);
                        startActivity(it);
                    }
                }
            }else {     //不需要绑卡直接购票
                if (currentUser!=null) {
                    childEntity.setIn_date(selectedDate);
                    childEntity.setOut_date("");

                    childEntity.setCompany_name(companyWrapper.getCompany_name());
                    childEntity.setCompany_code(companyWrapper.getCompany_code());
                    childEntity.setCompany_type(companyWrapper.getScenic_type());

                    bookingDialog = new ScenicPurchaseDialog(CLScenicCompanyHomeActivity.this, ResourceStyles.ActionSheetDialogStyle, childEntity);
                    bookingDialog.setMode(0);
                    bookingDialog.show();
                } else {
                    Intent it = new Intent();
                    it.setClass(CLScenicCompanyHomeActivity.this, LoginActivity.class);
                    startActivity(it);
                }
            }
        } else {
            Intent it = new Intent();
            it.setClass(CLScenicCompanyHomeActivity.this, LoginActivity.class);
            startActivity(it);
        }
    }

    /**
     * Request code 3 is the calendar opened by openCalendar: its date replaces selectedDate,
     * updates the strip and clears the lists. Codes 5 and 6 deliver a single date or a start/end
     * pair into the open purchase dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3) {
            selectedDate = data.getStringExtra("selectStartDate");
            updateCustomDate();
            resetListState();

            HParams params = new HParams();
            params.setParams("select_date", StringUtils.nullToEmpty(DateUtils.getTodayDate()));
            params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
            params.setParams("calendar_click_date", StringUtils.nullToEmpty(DateUtils.getTodayDate().replace("-", "")));
            params.setParams("preview_days", StringUtils.formatIntLogged(DateUtils.daysFromToday(CLScenicCompanyHomeActivity.this.selectedDate)));

            if("show".equals(companyWrapper.getScenic_type())) {
                AnalyticsHelper.onActionWithValue(CLScenicCompanyHomeActivity.this.context, "app_show_detail_calender_click", 1, params);
            }else {
                AnalyticsHelper.onActionWithValue(CLScenicCompanyHomeActivity.this.context, "app_scenic_detail_calender_click", 1, params);
            }
        } else if (resultCode == RESULT_OK && requestCode == 5) {
            String startDate = data.getStringExtra("selectStartDate");
            bookingDialog.setSelectedDate(startDate);
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            String startDate = data.getStringExtra("selectStartDate");
            String endDate = data.getStringExtra("selectEndDate");
            bookingDialog.setSelectedDates(startDate, endDate);
        }
    }

    /**
     * Each jump image opens its own route entry only when the header holds exactly two entries.
     * The analytics event is sent on every tap.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == ViewIds.image_wisdom_garden) {
            List<CLLinkRouteEntity> rouList = companyWrapper.getJump_enters();
            if (rouList != null && rouList.size() == 2) {
                LinkRouter.openRouteEntity(this, rouList.get(0));
                TrackUtils.showToastMessage(rouList.get(0).getClick());
            }
            HParams params = new HParams();
            params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
            AnalyticsHelper.onActionWithValue(context, "app_scenic_index_wise_tour_click", 1, params);
        } else if (id == ViewIds.image_year_card_bug) {
            List<CLLinkRouteEntity> rouList = companyWrapper.getJump_enters();
            if (rouList != null && rouList.size() == 2) {
                LinkRouter.openRouteEntity(this, rouList.get(1));
                TrackUtils.showToastMessage(rouList.get(1).getClick());
            }
            HParams params = new HParams();
            params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
            AnalyticsHelper.onActionWithValue(context, "app_scenic_index_year_card_click", 1, params);
        }
    }

    /**
     * Reads the page inputs from the intent: company id, preselected date, 1-based tab and
     * redirect URL. scenicList and htmlView must already be bound by initViews when this runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.fitStatusBar(context, topBarLayout);
        this.scenicId = getIntent().getStringExtra("scenicId");
        this.intentCompanyName = getIntent().getStringExtra(" company_name");
        this.selectedDate = getIntent().getStringExtra("inDate");
        this.tabIndex = getIntent().getIntExtra("tab", 0);
        LogUtils.logDebug(this.simpleClassName,"tab="+this.tabIndex);
        this.redirectUrl = getIntent().getStringExtra("redirect_url");

        // The inDate extra is passed through DateUtils.filterValidDate before any other use.
        selectedDate = DateUtils.filterValidDate(selectedDate);

        scenicList.setAdapter(this.scenicAdapter);
        setupBanner();
        logRedirectUrl();

        // Links tapped inside the rich HTML view open in the in-app external-links screen instead
        // of navigating inside that view.
        htmlView.setOnClickUrlListener(url -> {
            CLScenicCompanyHomeActivity.this.openExternalLink(url);
        });

    }

    /**
     * Starts the external-links activity with the URL as redirect_url and a fixed title.
     */
    private void openExternalLink(String url) {
        Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url" ,url);
        intent.putExtra("title" ,"星辰乐园");
        startActivity(intent);
    }

    /**
     * Passes the stored redirect URL to StringUtils.logAndReturn; the returned value is not used.
     */
    private void logRedirectUrl() {
        StringUtils.logAndReturn(redirectUrl);
    }

    /**
     * Callback for the info-completion dialog; it delegates to the base class's showPromoDialog.
     */
    private void refreshData() {
        showPromoDialog();
    }
}

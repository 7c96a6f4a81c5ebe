/*
 * Shows one animal-park product: a banner, a row of date tabs, a calendar picker, an HTML
 * description and a booking button. The first successful response is parsed as the product detail
 * and fills the page, then loadStage switches to "1". After that, responses are parsed as
 * date-specific pricing (childEntity) that drives the booking button. The fields selectedDate,
 * productEntity, childEntity and loadStage are shared by the callbacks, the date tabs and the
 * calendar result. The booking dialog uses childEntity, so it needs a stage-1 response to have
 * arrived first.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.ScenicReserveDialog;
import com.zenlator.changlong.appwidget.ChimelongScrollView;
import com.zenlator.changlong.appwidget.ChimelongWebView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.ChimelongScenicSingleProductEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.DateUtils;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.DialogListener;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

@Deprecated
public class ChimelongAnimalSingleActivity extends BaseSingleProductActivity {

    private TextView dateSelectText;

    private ImageView dateSelectImage;

    private TextView bookButton;

    private LinearLayout dateTabContainer;

    private TextView priceText;

    private TextView  originPriceText;

    private LayoutInflater  inflater;

    private ConvenientBanner banner;

    private ScenicChildEntity childEntity;

    private ChimelongWebView  detailWebView;

    private ChimelongScrollView  scrollView;

    private String singleId;
    private String scenicId;

    /**
     * 0 第一次进入 简单的加载
     * 1 切换日期的加载
     */
    private String loadStage = "0";

    /**
     * 标题
     */
    private TextView  titleText;

    /**
     * Auto-turn period of the banner in milliseconds. It is used both when images are bound and
     * when the activity resumes.
     */
    private  static int banner_turn_interval_ms = 5000;

    private ImageView  bannerLeftArrow;

    private ImageView  bannerRightArrow;

    private  String redirectUrl;

    /**预订的日期*/
    private String  selectedDate;

    /**
     * 产品详情
     */
    private ChimelongScenicSingleProductEntity  productEntity;

    /**
     * 所有的图片地址
     */
    private List  imageUrls = new ArrayList();

    /**
     * 预订对话框的监听
     */
    private DialogListener dialogListener = new DialogListener() {


    };

    /**
     * 点击banner的回调
     */
    private OnItemClickListener bannerItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {


        }
    };

    /**
     * Writes the Base64 form of redirectUrl to the error log each time the page or the selected
     * date changes.
     */
    private void logUrl(){
        Log.e("enCode url", StringUtils.base64Encode(redirectUrl));
    }


    /**
     * 获取详细介绍
     */
    private ResponseCallback responseCallback = new ResponseCallback(this){

        @Override
        public void onSuccess(ChimelongResponseEntity responseEntity) {
            // The loading dialog opened in onStart is closed first, whatever the response code.
            LoadingDialog.dismissCurrent();
            String responseCode = responseEntity.code;
            if ("0".equals(responseCode)){
                // Stage "0" is the first load: the product detail is parsed, the scroll view is
                // revealed, the page is bound, and the stage moves to "1", so the next response is
                // read as pricing.
                if ("0".equals(loadStage)){
                    productEntity = JsonUtils.parseObject(responseEntity.data,ChimelongScenicSingleProductEntity.class);
                    scrollView.setVisibility(View.VISIBLE);
                    bindProductDetail();
                    loadStage = "1";
                    logUrl();
                } else {
                    // Stage "1" data holds only date-specific pricing. The product-level fields
                    // are copied from productEntity, so a stage "0" response must have set
                    // productEntity first.
                    childEntity = JsonUtils.parseObject(responseEntity.data,ScenicChildEntity.class);

                    childEntity.setProduct_type(productEntity.getProduct_type());
                    childEntity.setSingle_id(productEntity.getSingle_id());
                    childEntity.setIs_member(productEntity.getIs_member());
                    childEntity.setIs_point(productEntity.getIs_point());
                    childEntity.setBenefit_id(productEntity.getBenefit_id());
                    childEntity.setProduct_name(productEntity.getProduct_name());
                    childEntity.setIs_show_date(productEntity.getIs_show_date());
                    childEntity.setLimit_nums(productEntity.getLimit_nums());
                    childEntity.setIs_cart(productEntity.getIs_cart());

                    updateBookingButton(childEntity);
                }
            } else {
                Toast.makeText(ChimelongAnimalSingleActivity.this,responseEntity.message,Toast.LENGTH_LONG).show();

                // On an error code the button is greyed and disabled, and both price texts are
                // cleared, as in the not-bookable branch of updateBookingButton.
                bookButton.setBackgroundResource(ColorRes.split_line_color);
                bookButton.setEnabled(false);
                bookButton.setText("立即预订");
                priceText.setText("");
                originPriceText.setText("");
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongAnimalSingleActivity.this,"请稍候",true,ChimelongAnimalSingleActivity.this);
        }
    };

    /**
     * 点击日期 标签的回调
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tab's tag is the CLDateSelectEntity set in addDateTabs.
            CLDateSelectEntity  selectEntity = (CLDateSelectEntity ) v.getTag();
            if (selectedDate.equals(selectEntity.getRequest_date())){
                //点击相同的就不处理
                return;
            }
            // The calendar header goes back to white because a tab now carries the highlight
            // colour.
            dateSelectText.setTextColor(getResources().getColor(ColorRes.white));
            loadStage = "1";
            highlightDate(selectEntity);
            setDateText(selectEntity.getRequest_date());
            // selectedDate is updated only after the same-date check above, so clicking the
            // current tab again does nothing.
            selectedDate= selectEntity.getRequest_date();
            logUrl();
        }
    };

    /**
     * Walks every tab and colours the one whose request_date equals the given entity's. All others
     * go white, so an entity that matches no tab clears every highlight. Every child must be a
     * LinearLayout tagged with a CLDateSelectEntity.
     */
    private void highlightDate(CLDateSelectEntity  selectEntity){
       int count = dateTabContainer.getChildCount();

        for (int i = 0;i<count;i++){
            LinearLayout child = (LinearLayout) dateTabContainer.getChildAt(i);
            TextView  tv = (TextView)child.findViewById(ViewIds.date_text);
            CLDateSelectEntity  childEntity = (CLDateSelectEntity ) child.getTag();

            if (selectEntity.getRequest_date().equals(childEntity.getRequest_date())){
                tv.setTextColor(getResources().getColor(ColorRes.animal_title_color));
            } else {
                tv.setTextColor(getResources().getColor(ColorRes.white));
            }
        }
    }

    /**
     * Does nothing until the product detail is loaded. It passes the calendar start, the current
     * selection (both as milliseconds) and the max number of days. Request code 3 is matched in
     * onActivityResult.
     */
    private void openCalendar(){
        if (productEntity == null){
            return;
        }

        Intent  intent = new Intent();
        intent.setClass(ChimelongAnimalSingleActivity.this, ChimelongCalendarActivity.class);
        intent.putExtra("start", DateUtils.parseDateMillis(productEntity.getInit_date().getCalendar_start_date()));
        intent.putExtra("select",DateUtils.parseDateMillis(selectedDate));
        intent.putExtra("range",productEntity.getInit_date().getMax_days());
        startActivityForResult(intent, 3);
    }

    /**
     * 匹配指定的日期
     */
    private boolean selectMatchingDate(){
       // Highlights the first tab whose request_date equals selectedDate. It returns false when
       // the product has no date list or no tab matches.
       List<CLDateSelectEntity> dateList =  productEntity.getDate_list();
        boolean  selected = false;
        if (dateList == null){
            return selected;
        }
        for (int i = 0;i<dateList.size();i ++){
            CLDateSelectEntity  entity= dateList.get(i);
            String  request_date = entity.getRequest_date();

            if (selectedDate.equals(request_date)){
                selected = true;
                highlightDate(entity);
                break;
            }
        }
        return  selected;
    }

    /**
     * 添加日期选择标签
     */
    private void addDateTabs(){

        if (productEntity == null){
            return;
        }
        // The header shows the start date before the tabs exist. It stays set even when there is
        // no date list.
        setDateText(productEntity.getInit_date().getStart_date());
        List<CLDateSelectEntity> dateList =  productEntity.getDate_list();

        if (dateList == null){

            return;
        }

        for (int i = 0;i<dateList.size();i ++) {
            CLDateSelectEntity  entity= dateList.get(i);
            // Inflating with a null parent means the tab uses default layout params when added to
            // the container.
            LinearLayout ll = (LinearLayout)inflater.inflate(ResourceLayouts.item_animal_date_select,null);
            TextView  dateTV = (TextView)ll.findViewById(ViewIds.date_text);

            // The initial highlight follows the server's is_select flag, not selectedDate.
            // updateDateHeader reconciles the two afterwards.
            if (entity.isIs_select()){
                dateTV.setTextColor(getResources().getColor(ColorRes.animal_title_color));
            } else {
                dateTV.setTextColor(getResources().getColor(ColorRes.white));
            }
            dateTV.setText(entity.getLab_text3());
            // The tag is read back by dateClickListener and highlightDate.
            ll.setTag(entity);
            ll.setOnClickListener(dateClickListener);
            dateTabContainer.addView(ll);
        }
    }

    /**
     * 绑定产品详情
     */
    private void  bindProductDetail(){
        setupBannerImages();
        // Replaces the intent's "in_date" with the product's start date before the tabs and header
        // are built, since both compare against selectedDate.
        selectedDate = productEntity.getInit_date().getStart_date();
        addDateTabs();

        updateDateHeader();
        // Wraps the description HTML in a page with a device-width viewport. Its CSS centres the
        // content at 94% width and scales images to fit. The base URL is empty.
        detailWebView.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">"+productEntity.getDescription()+"</div></body></html>", "text/html", "utf-8",null);
        titleText.setText(productEntity.getProduct_name());
    }

    /**
     * 强制更改日期显示
     */
    private void updateDateHeader(){
        // If a tab matches, the header text is shown in white. Otherwise a throwaway entity with
        // selectedDate clears every tab highlight and the header takes the highlight colour
        // instead. This shows that the date came from the calendar, not a tab.
        boolean selected = selectMatchingDate();
        long  millSeconds = DateUtils.parseToMillis(selectedDate, "MM-dd");

        if (!selected){
            //没有发现日期匹配的
            CLDateSelectEntity  selectEntity = new CLDateSelectEntity();
            selectEntity.setIs_select(true);
            selectEntity.setLab_text1(DateUtils.formatMonthDayMillis(millSeconds));
            selectEntity.setRequest_date(selectedDate);
            highlightDate(selectEntity);
            dateSelectText.setTextColor(getResources().getColor(ColorRes.animal_title_color));
        }else {
            dateSelectText.setTextColor(getResources().getColor(ColorRes.white));
        }
    }

    /**
     * 复制下图片地址
     */
    private List copyImageUrls(List  images){
        // The shared list is cleared and refilled, and the same reference is returned, so the
        // banner's data source stays the object passed in setupBanner.
        imageUrls.clear();
        for (int i = 0;i<images.size();i ++){
            String url = (String)images.get(i);
            imageUrls.add(url);
        }
        return imageUrls;
    }

    /**
     * 设置图片banner
     */
    private void setupBanner(){
        // Each page gets a BannerImageHolder, and imageUrls is the data list. The indicator
        // drawables are given as unselected then focused.
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder(ChimelongAnimalSingleActivity.this);
            }
        }, imageUrls)
                .setPageIndicator(new int[]{DrawableIds.ic_page_indicator, DrawableIds.ic_page_indicator_focused})
                .setOnItemClickListener(bannerItemClickListener);
    }

    /**
     * 设置banner图片
     */
    private void setupBannerImages(){

        List<String>  images = productEntity.getImgs();
        if (images != null){
            // With several images the arrows show and auto-turning starts. With one image the
            // arrows and indicator are hidden, manual paging is off and a no-op click handler is
            // set. With none only the arrows are hidden.
            if (images.size() >1){
                bannerLeftArrow.setVisibility(View.VISIBLE);
                bannerRightArrow.setVisibility(View.VISIBLE);
                banner.startTurning(banner_turn_interval_ms);
            }else if (images.size() == 1){
                bannerLeftArrow.setVisibility(View.GONE);
                bannerRightArrow.setVisibility(View.GONE);
                banner.setPointViewVisible(false);
                banner.setManualPageable(false);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //单个情况下 取消点击回调
                    }
                });
            } else {
                //空的情况下
                bannerLeftArrow.setVisibility(View.GONE);
                bannerRightArrow.setVisibility(View.GONE);
            }
            imageUrls = copyImageUrls(images);
            banner.notifyDataSetChanged();

        } else {
            bannerLeftArrow.setVisibility(View.GONE);
            bannerRightArrow.setVisibility(View.GONE);
        }
    }


    /**
     * 更新购买按钮的状态
     */
    private void updateBookingButton(ScenicChildEntity childEntity){

        // A booking value of 1 means the date can be booked. Any other value disables the button
        // and clears both prices.
        int bookingState = childEntity.getBooking();
        if (bookingState == 1){
            priceText.setText(childEntity.getPrice());
            bookButton.setBackgroundResource(DrawableIds.textview_orange_selector);
            bookButton.setEnabled(true);
            bookButton.setText("立即预订");
            String  basePrice = childEntity.getBase_price();
            // The struck-through original price is set only when it is non-empty and not "0".
            // Otherwise that text view keeps its previous content.
            if (StringUtils.isNotEmpty(basePrice) && !"0".equals(basePrice)){
                originPriceText.setText(basePrice);
            }
        } else {
            bookButton.setBackgroundResource(ColorRes.split_line_color);
            bookButton.setEnabled(false);
            bookButton.setText("立即预订");
            priceText.setText("");
            originPriceText.setText("");
        }
    }


    @Override
    public void initViews() {
        banner = (ConvenientBanner)findViewById(ViewIds.single_banner);
        // The banner is wired to the empty imageUrls list here. Pages appear later, when
        // setupBannerImages refills that list.
        setupBanner();
        dateSelectText = (TextView)findViewById(ViewIds.date_select_show_text);
        dateSelectImage = (ImageView)findViewById(ViewIds.animal_date_select_img);
        dateTabContainer = (LinearLayout)findViewById(ViewIds.inner_select_layout);
        detailWebView = (ChimelongWebView)findViewById(ViewIds.webview);
        titleText = (TextView)findViewById(ViewIds.title_text);
        // The WebView background is made transparent so the layout behind the description shows
        // through. Focus is turned off so it does not take focus inside the scroll view.
        detailWebView.setBackgroundColor(Color.TRANSPARENT);
        detailWebView.getBackground().setAlpha(0);
        detailWebView.setFocusable(false);
        scrollView = (ChimelongScrollView)findViewById(ViewIds.scenic_scroll);

        bookButton = (TextView)findViewById(ViewIds.all_shopping);
        priceText = (TextView)findViewById(ViewIds.all_price);
        originPriceText = (TextView)findViewById(ViewIds.origin_price);
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // Paint.setFlags replaces all paint flags, so anti-aliasing has to be switched back on
        // afterwards.
        originPriceText.getPaint().setAntiAlias(true);// 抗锯齿
        bannerLeftArrow = (ImageView)findViewById(ViewIds.animal_banner_left);
        bannerRightArrow = (ImageView)findViewById(ViewIds.animal_banner_right);
    }

    @Override
    public void bindListeners() {
        // The activity itself handles these clicks and dispatches them by view id in onClick.
        dateSelectImage.setOnClickListener(this);
        dateSelectText.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        bannerLeftArrow.setOnClickListener(this);
        bannerRightArrow.setOnClickListener(this);
    }


    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3){
            // The calendar returns the pick as milliseconds under "time", defaulting to 0. It is
            // stored as yyyy-MM-dd and shown as month-day.
            long  millSeconds = data.getLongExtra("time",0);
            selectedDate= DateUtils.formatMillis(millSeconds,"yyyy-MM-dd");
            dateSelectText.setText(DateUtils.formatMonthDayMillis(millSeconds));
            loadStage = "1";
            // Re-highlights the tab matching the picked date, or clears all tabs if none matches.
            updateDateHeader();
            logUrl();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int  cid = v.getId();
        if (cid == ViewIds.date_select_show_text){
            openCalendar();
        } else if (cid == ViewIds.animal_date_select_img){
            openCalendar();
        } else if (cid == ViewIds.all_shopping){

            // Booking needs both the app-wide logged-in flag and a stored user row. If either is
            // missing, the login screen opens.
            if (ChimelongApp.hasLocalUser){
                //判断是否登录
                ChimelongUserEntity  userEntity =  DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                if (userEntity != null){
                    //弹出提示
                    childEntity.setIs_cart(productEntity.getIs_cart());
                    ScenicReserveDialog  dialog = new ScenicReserveDialog(this,
                            ResourceStyles.chimelongDialog,childEntity,selectedDate,"日期：");
                    dialog.setListener(dialogListener);
                    dialog.setSessionIndex(0);
                    dialog.setOffsetX(0);
                    dialog.show();
                } else {
                    //没有登录
                    Intent  intent = new Intent();
                    intent.setClass(ChimelongAnimalSingleActivity.this,LoginActivity.class);
                    startActivity(intent);
                }

            } else {
                //没有登录
                Intent  intent = new Intent();
                intent.setClass(ChimelongAnimalSingleActivity.this,LoginActivity.class);
                startActivity(intent);
            }

        } else if (cid == ViewIds.animal_banner_left){
            banner.onClickLeft();
        } else if (cid == ViewIds.animal_banner_right){
            banner.onClickRight();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        // The "in_date" extra is only the starting value. bindProductDetail replaces it with the
        // product's start date.
        selectedDate = getIntent().getStringExtra("in_date");
        scenicId = getIntent().getStringExtra("scenic_id");
        singleId = getIntent().getStringExtra("single_id");
        redirectUrl = getIntent().getStringExtra("redirect_url");
        logUrl();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-turning is stopped while the page is not visible.
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts turning only under the same condition as setupBannerImages: a loaded product
        // with more than one image.
        if (productEntity != null && productEntity.getImgs() != null &&productEntity.getImgs().size() >1){
            banner.startTurning(banner_turn_interval_ms);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_animal_single_layout;
    }

    /**
     * Converts a date string into the month-day text shown in the calendar header.
     */
    private void setDateText(String  dateString){
        dateSelectText.setText(DateUtils.formatMonthDayOfDateString(dateString));
    }
}

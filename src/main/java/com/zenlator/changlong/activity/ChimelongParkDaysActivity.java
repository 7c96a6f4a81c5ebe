/*
 * Lets the user pick parks, a visit date and, when several parks are chosen, ticket counts per
 * price type, then routes the choice onward. Park data arrives through parkDaysCallback, which
 * stores the parsed wrapper in parkDaysData and runs refreshViews to fill the header, banner, park
 * grid, price list and default date. Grid taps toggle a park, after which updateSelectedParks
 * rebuilds selectedParkIds and updateDateText derives the end date from the visit date plus one
 * day per extra park. The calendar screen is opened with request code 3 and its result comes back
 * through onActivityResult, while the share dialog's two buttons map to share(false) and
 * share(true).
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.ChimelongScrollView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongParkDaydsCheckWapper;
import com.zenlator.changlong.entity.ChimelongParkDaysWapper;
import com.zenlator.changlong.entity.ChimelongParkDaysWapper.Banner;
import com.zenlator.changlong.entity.ChimelongParkDaysWapper.ParkEntity;
import com.zenlator.changlong.entity.ChimelongParkDaysWapper.ParkPriceEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.StringUtils;

import app.adapter.ParkPriceAdapter;
import app.adapter.ParkSelectAdapter;
import app.listener.ConfirmListener;
import app.listener.CountChangeListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 游园日期选择界面
 */

public class ChimelongParkDaysActivity extends BaseActivity implements OnItemClickListener {
    // 轮播间隔时间
    private static int bannerTurnInterval = 5000;
    private ConvenientBanner bannerView;
    private ChimelongGridView parkGrid;
    private ChimelongListView priceListView;
    private ChimelongScrollView scrollView;
    private TextView pricePrompt;
    private TextView datePrompt;
    private Button submitButton;
    private ParkSelectAdapter parkAdapter;
    private ParkPriceAdapter priceAdapter;
    /**
     * Null until parkDaysCallback succeeds; the header, banner, park list, price list, default
     * date, calendar launch and share code all read from it.
     */
    private ChimelongParkDaysWapper parkDaysData;
    private ChimelongParkDaydsCheckWapper checkData;
    private TextView totalPriceText;
    private LinearLayout priceListLayout;
    private RelativeLayout dateSelectLayout;
    private TextView selectDateText;
    // 选择到访日期
    private String selectedDate;
    /**
     * The visit date plus the selected park count minus one day, formatted yyyy-MM-dd by
     * updateDateText.
     */
    private String endDate;
    private TextView endDateText;
    private ImageView shareImage;

    /**
     * This same list instance is handed to the banner in initViews, so collectBannerUrls refills
     * it in place rather than replacing it.
     */
    private List bannerUrls = new ArrayList();

    /**
     * Backing list given to ParkSelectAdapter in initViews.
     */
    private List parkList = new ArrayList();

    /**
     * Backing list given to ParkPriceAdapter in initViews.
     */
    private List priceList = new ArrayList();

    // GridView的点击事件监听器
    private AdapterView.OnItemClickListener parkItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            ParkEntity entity = parkAdapter.getItem(position);
            // Parks with is_open 0 ignore taps and keep their selection state.
            if (entity.getIs_open() == 0) return;
            // 更新选中状态
            entity.setSelect(!entity.isSelect());
            // 刷新界面
            parkAdapter.scheduleSelectUpdate(position);
            // updateSelectedParks must run before updateDateText, because the end date is computed
            // from the size of selectedParkIds.
            updateSelectedParks();
            updateDateText();
        }
    };


    // 游园票数改变监听器，同时统计总价格
    private CountChangeListener priceChangeListener = new CountChangeListener() {
        @Override
        public void onCountChanged() {
            // Each count change recomputes the total from every price row, not only the row that
            // changed.
            updateTotalPrice();
        }
    };

    // 统计选中的价格
    private void updateTotalPrice() {
        double total = 0.0;
        List list = priceAdapter.items;
        Iterator<ParkPriceEntity> it = list.iterator();
        while (it.hasNext()) {
            ParkPriceEntity entity = it.next();
            // Sums price times count over all rows; for example rows priced "150" x2 and "80" x1
            // give 380.0. Prices are strings, so each must parse as a number or Double.parseDouble
            // throws.
            total += Double.parseDouble(entity.getPrice()) * entity.getNumber();
        }
        totalPriceText.setText("¥" + StringUtils.formatWithPattern(total, "0.00"));
    }

    // 选中的园区列表
    private List selectedParkIds = new ArrayList();

    // 加载游园价格的网络回调器
    private ResponseCallback priceLoadCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            // Any code other than "0" only dismisses the loading dialog, and the rows keep their
            // old prices.
            if ("0".equals(entity.code)) {
                ParkPriceEntity[] prices = JsonUtils.parseArray(entity.data,
                        ParkPriceEntity[].class);
                // 手动更新数据
                List copy = priceAdapter.items;
                // Prices are merged into the existing rows by price_type, so each row keeps its
                // chosen number; returned types with no matching row are not added, and rows with
                // no returned type keep their old prices.
                for (ParkPriceEntity newEntity : prices) {
                    Iterator<ParkPriceEntity> it = copy.iterator();
                    while (it.hasNext()) {
                        ParkPriceEntity current = it.next();
                        // Matching calls equals on the returned entry's price_type, so that field
                        // must be non-null.
                        if (newEntity.getPrice_type().equals(current.getPrice_type())) {
                            current.setOriginal_price(newEntity
                                    .getOriginal_price());
                            current.setPrice(newEntity.getPrice());
                        }
                    }
                }
                // Refresh and re-total after the merge so the total reflects the new prices at the
                // current counts.
                priceAdapter.notifyDataSetChanged();
                updateTotalPrice();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading dialog opened here is closed at the top of onSuccess.
            LoadingDialog.showLoading(ChimelongParkDaysActivity.this, "请稍候", true,
                    ChimelongParkDaysActivity.this);
        }
    };

    // 加载园区数据的网络回调器
    private ResponseCallback parkDaysCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            // Dismissed first so the dialog closes whatever code the server returns.
            LoadingDialog.dismissCurrent();
            // Only code "0" parses the data and refreshes the screen; other codes leave the
            // previous state in place.
            if ("0".equals(entity.code)) {
                parkDaysData = JsonUtils.parseObject(entity.data,
                        ChimelongParkDaysWapper.class);
                refreshViews();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongParkDaysActivity.this, "请稍候", true,
                    ChimelongParkDaysActivity.this);
        }
    };

    // 分享菜单的响应事件
    private ConfirmListener shareMenuListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            // The confirm button shares with timeline false, the cancel button with timeline true.
            share(false);
        }

        @Override
        public void onCancel() {
            share(true);
        }
    };

    /**
     * 分享页面
     */
    private void share(boolean timeline) {
        // Nothing is shared until the park data has loaded, since parkDaysData is only set by
        // parkDaysCallback.
        if (parkDaysData == null) return;
        CLShareDataEntity data = parkDaysData.getShare_data();
        // Sharing needs share data with either a mini_id or a share_url that is not blank; only
        // the image URL, title, content and share URL are passed on.
        if (data == null || (StringUtils.isBlank(data.getMini_id())
                && StringUtils.isBlank(data.getShare_url())))
            return;
        WxShareHelper.shareWebpageEntry(this, timeline, data.getShare_img_url(),
                data.getShare_title(), data.getShare_content(),
                data.getShare_url());
    }

    /**
     * Builds a flat JSON object mapping each price_type with a non-zero count to that count, e.g.
     * rows A=2, B=0, C=1 give {"A":2,"C":1}; returns null when the counts add up to zero,
     * including when there are no rows.
     */
    private String buildPriceJson() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        List list = priceAdapter.items;
        int total = 0;
        for (int i = 0, size = list.size(); i < size; i++) {
            ParkPriceEntity entity = (ParkPriceEntity) list.get(i);
            String price_type = entity.getPrice_type();
            int number = entity.getNumber();
            // Zero-count rows are left out of the object but still added to the running total.
            if (number != 0) {
                buffer.append("\"");
                buffer.append(price_type);
                buffer.append("\"").append(":").append(number).append(",");
            }
            total += number;
        }
        // 如果所有数量项为0则返回空，反之则拼装JSON并返回
        if (total == 0) return null;
        else {
            // 检测最后一个字符是否为逗号，如果是则去掉
            if (buffer.toString().endsWith(","))
                buffer.deleteCharAt(buffer.length() - 1);
            buffer.append("}");
            return buffer.toString();
        }
    }

    // 下单前校验
    private void checkOrder() {
        // 将选中的园区转换为Json
        JsonUtils.toJson(selectedParkIds);
        // Counts are checked before the date, so when both are missing only the traveller message
        // appears.
        if (StringUtils.isBlank(buildPriceJson())) {
            Toast.makeText(this, "请选择同行人数", Toast.LENGTH_LONG).show();
            return;
        } else if (StringUtils.isBlank(selectedDate)) {
            Toast.makeText(this, "请选择到访日期", Toast.LENGTH_LONG).show();
            return;
        }
    }

    // 订单校验的网络回调
    private ResponseCallback checkCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            // On code "0" the check result is parsed into checkData and shown in a ParkPriceDialog
            // with the shared dialog style; other codes only close the loading dialog.
            if ("0".equals(code)) {
                checkData = JsonUtils.parseObject(entity.data,
                        ChimelongParkDaydsCheckWapper.class);
                ParkPriceDialog parkPriceDialog = new ParkPriceDialog(
                        ChimelongParkDaysActivity.this,
                        ResourceStyles.chimelongDialog, checkData);
                parkPriceDialog.show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongParkDaysActivity.this, "请稍候", true,
                    ChimelongParkDaysActivity.this);
        }
    };

    /**
     * 选中多个园区时需要显示票价列表，反之则默认为隐藏
     */
    private void updateSelectedParks() {
        List list = parkAdapter.entities;
        // Rebuilt from scratch on each call so deselected parks drop out; ids follow the adapter's
        // order, not the order of taps.
        selectedParkIds.clear();
        Iterator<ParkEntity> it = list.iterator();
        while (it.hasNext()) {
            ParkEntity entity = it.next();
            if (entity.isSelect())
                selectedParkIds.add(entity.getId());
        }
        // The price list appears only for two or more parks; with one or none it is hidden.
        if (selectedParkIds.size() > 1) {
            // 显示票价列表
            priceListLayout.setVisibility(View.VISIBLE);
        } else {
            // 隐藏票价列表
            priceListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据选中的园区数目来设置选中的日期
     */
    private void updateDateText() {
        // Does nothing while no visit date is set.
        if (StringUtils.isNotBlank(selectedDate)) {
            // 从字符串解析得到的秒数
            long time = DateUtils.parseToSeconds(selectedDate, "yyyy-MM-dd");
            // 获取到访日期的星期
            String weekday = DateUtils.getShortWeekdayName(time * 1000);
            // 到访日期
            selectDateText.setText(selectedDate + "(" + weekday + ")");
            // 到访日期加上园区数减一天得到截止日期
            if (selectedParkIds.size() > 0) {
                // The date helpers work in seconds here and in milliseconds below, hence the
                // multiply by 1000. Example: three selected parks add two days, so the end date is
                // two days after the visit date; one park gives the same day.
                long newTime = DateUtils.addDaysToSeconds(time, selectedParkIds.size() - 1);
                newTime *= 1000;
                // 截止日期
                endDate = DateUtils.formatMillis(newTime, "yyyy-MM-dd");
                // 获取截止日期的星期
                weekday = DateUtils.getShortWeekdayName(newTime);
                endDateText.setText(endDate + "(" + weekday + ")");
            } else {
                // With no park selected the end date shows a dash placeholder instead.
                endDateText.setText("————");
            }
        }
    }

    // 刷新界面数据的统一调用接口
    private void refreshViews() {
        // setupHeader also makes the scroll view visible; setupDefaultDate runs last and calls
        // updateDateText, which shows the end-date placeholder unless a park is already selected.
        setupHeader();
        setupBanner();
        setupParkList();
        setupPriceList();
        setupDefaultDate();
    }

    // 设置默认对应的日期
    private void setupDefaultDate() {
        // The default visit date is today plus default_days, e.g. 0 means today and 2 means two
        // days from now.
        int defaultDay = parkDaysData.getDefault_days();
        long time = DateUtils.nowMillis();
        time = DateUtils.addDaysMillis(time, defaultDay);
        selectedDate = DateUtils.formatMillis(time, "yyyy-MM-dd");
        updateDateText();
    }

    /**
     * 初始化价格选择列表
     */
    private void setupPriceList() {
        // A null price list leaves the adapter untouched; otherwise the rows are appended to the
        // adapter's items.
        if (parkDaysData.getPrice_list() != null) {
            priceAdapter.items.addAll(parkDaysData.getPrice_list());
            priceAdapter.notifyDataSetChanged();
        }
    }

    // 设置Banner数据
    private void setupBanner() {
        List<Banner> banner = parkDaysData.getBanner();
        if (banner != null) {
            // With two or more images the banner auto-turns every bannerTurnInterval milliseconds,
            // with page indicators and swiping turned on.
            if (banner.size() > 1) {
                // 开始自动翻页
                bannerView.startTurning(bannerTurnInterval);
                // 显示指示器
                bannerView.setPointViewVisible(true);
                // 开启操作
                bannerView.setManualPageable(true);
            } else if (banner.size() == 1) {
                // 停止滚动
                bannerView.stopTurning();
                // With exactly one image, turning stops, indicators are hidden, swiping is
                // disabled and a click on the whole banner view opens link 0; an empty list
                // changes none of these settings.
                bannerView.setPointViewVisible(false);
                // 禁止操作
                bannerView.setManualPageable(false);
                // 单张图片时设置点击事件
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBannerLink(0);
                    }
                });
            }
            // collectBannerUrls refills the list the banner already holds, so notifyDataSetChanged
            // shows the new images; an empty banner list clears them.
            bannerUrls = collectBannerUrls(banner);
            bannerView.notifyDataSetChanged();
        }
    }

    /**
     * 点击Banner图像时打开内嵌浏览器
     */
    private void openBannerLink(int i) {
        // i is a banner page index and must lie within the banner list; a blank redirect_url makes
        // the tap do nothing.
        List<Banner> banner = parkDaysData.getBanner();
        if (banner != null) {
            Banner data = banner.get(i);
            if (StringUtils.isNotBlank(data.getRedirect_url())) {
                // The in-app browser screen receives the URL under "redirect_url" and a fixed
                // title under "title".
                Intent skip = new Intent();
                skip.putExtra("redirect_url", data.getRedirect_url());
                skip.putExtra("title", "长隆旅游");
                skip.setClass(ChimelongParkDaysActivity.this, ChimelongExternallinksActivity.class);
                startActivity(skip);
            }
        }
    }

    // 收集Banner的图片地址
    private List collectBannerUrls(List<Banner> banner) {
        // Clears and refills the field's own list and returns it, so the assignment in setupBanner
        // keeps the same instance the banner was given.
        bannerUrls.clear();
        for (int i = 0, size = banner.size(); i < size; i++) {
            Banner entry = banner.get(i);
            bannerUrls.add(entry.getImg_url());
        }
        return bannerUrls;
    }

    // 设置主页头部
    private void setupHeader() {
        // 可见性设置
        scrollView.setVisibility(View.VISIBLE);
        // Missing prompts become empty text, while the title is set as received.
        pricePrompt.setText(StringUtils.nullToEmpty(parkDaysData.getPrice_prompt()));
        datePrompt.setText(StringUtils.nullToEmpty(parkDaysData.getDate_prompt()));
        headTextView.setText(parkDaysData.getTitle());
    }

    // 设置景点列表
    private void setupParkList() {
        if (parkDaysData.getPark_list() != null) {
            parkAdapter.entities.addAll(parkDaysData.getPark_list());
            parkAdapter.notifyDataSetChanged();
        }
    }

    // ================View相关初始化========================

    @Override
    public void initViews() {
        scrollView = (ChimelongScrollView) findViewById(ViewIds.home_scroll);
        bannerView = (ConvenientBanner) findViewById(ViewIds.convenientBanner);
        parkGrid = (ChimelongGridView) findViewById(ViewIds.park_grid);
        priceListView = (ChimelongListView) findViewById(ViewIds.price_list);
        pricePrompt = (TextView) findViewById(ViewIds.price_prompt);
        datePrompt = (TextView) findViewById(ViewIds.date_prompt);
        submitButton = (Button) findViewById(ViewIds.sub_btn);
        // The banner is bound to bannerUrls while it is still empty; setupBanner fills it later,
        // and page clicks go to onItemClick(int).
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder(ChimelongParkDaysActivity.this);
            }
        }, bannerUrls)
                .setPageIndicator(new int[]{
                        DrawableIds.ic_page_indicator,
                        DrawableIds.ic_page_indicator_focused})
                .setOnItemClickListener(this);
        // The adapters are created over the field lists; setupParkList and setupPriceList later
        // add rows through the adapters' own lists.
        parkAdapter = new ParkSelectAdapter(this, parkList);
        parkGrid.setAdapter(parkAdapter);
        // 票价列表
        priceAdapter = new ParkPriceAdapter(this, priceList);
        priceListView.setAdapter(priceAdapter);
        totalPriceText = (TextView) findViewById(ViewIds.total_price);
        priceListLayout = (LinearLayout) findViewById(ViewIds.price_list_layout);
        dateSelectLayout = (RelativeLayout) findViewById(ViewIds.date_select_layout);
        selectDateText = (TextView) findViewById(ViewIds.select_date_text);
        endDateText = (TextView) findViewById(ViewIds.end_date_text);
        shareImage = (ImageView) findViewById(ViewIds.share);
    }

    @Override
    public void bindListeners() {
        // Submit, date-picker and share clicks all go through onClick, while grid taps and
        // ticket-count changes use the listener fields.
        submitButton.setOnClickListener(this);
        parkGrid.setOnItemClickListener(parkItemClickListener);
        priceAdapter.setCountListener(priceChangeListener);
        dateSelectLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode != RESULT_OK) return;
        // 选择日期页面关闭
        if (requestCode == 3) {
            // Request code 3 matches the calendar launch in onClick; the picked day comes back as
            // milliseconds in extra "time", defaulting to 0 if absent.
            long pickers = data.getLongExtra("time", 0);
            String weekDay = DateUtils.getShortWeekdayName(pickers);
            selectedDate = DateUtils.formatMillis(pickers, "yyyy-MM-dd");
            // Only the visit date changes here; re-running updateSelectedParks refreshes the price
            // list visibility from the current grid state.
            updateDateText();
            updateSelectedParks();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        Intent goToParkIntent;
        if (vId == ViewIds.date_select_layout) {
            // 选择到访日期
            Intent gotoDateActivity = new Intent();
            gotoDateActivity.setClass(this, ChimelongCalendarActivity.class);
            // 起始可选天数
            int xgoback = parkDaysData.getStart_days();
            // The earliest selectable day is now plus start_days days; the long literal keeps the
            // multiplication in long arithmetic.
            gotoDateActivity.putExtra("start",
                    DateUtils.nowMillis() + xgoback * 86400000L);
            if (StringUtils.isNotBlank(selectedDate)) {
                gotoDateActivity.putExtra("select",
                        DateUtils.parseDateMillis(selectedDate));
            }
            // 日历可选天数为限制天数减去起始天数，未设置时为30天
            int limit = parkDaysData.getLimit_days();
            // Example: limit_days 60 with start_days 2 gives a range of 58 days, while limit_days
            // 0 gives 30 whatever start_days is.
            limit = (limit == 0) ? 30 : limit - xgoback;
            gotoDateActivity.putExtra("range", limit);
            gotoDateActivity.putExtra("state", 3);
            startActivityForResult(gotoDateActivity, 3);
        } else if (vId == ViewIds.sub_btn) {
            // 提交事件监听器
            if (selectedParkIds.size() == 0) {
                Toast.makeText(this, "请选择园区", Toast.LENGTH_LONG).show();
            } else if (selectedParkIds.size() == 1) {
                // 只选中一个园区直接跳转到详情页
                goToParkIntent = new Intent();
                // One park opens its home screen with its id as "scenicId" and the visit date as
                // "inDate"; without a visit date nothing opens and a toast asks for one.
                goToParkIntent.setClass(this, CLScenicCompanyHomeActivity.class);
                goToParkIntent.putExtra("scenicId",
                        (String) selectedParkIds.get(0));
                if (StringUtils.isNotBlank(selectedDate)) {
                    goToParkIntent.putExtra("inDate", selectedDate);
                    startActivity(goToParkIntent);
                } else {
                    Toast.makeText(this, "请选择到访日期", Toast.LENGTH_LONG).show();
                }
            } else {
                // 多个园区选中
                // 检查是否已经登入
                if (!ChimelongApp.hasLocalUser) {
                    // 跳转到登入页面
                    goToParkIntent = new Intent();
                    // Two or more parks need a local user; without one the login screen opens and
                    // the order check is skipped.
                    goToParkIntent.setClass(this, LoginActivity.class);
                    startActivity(goToParkIntent);
                } else
                    checkOrder();
            }
        } else if (vId == ViewIds.share) {
            // 分享页面
            ShareDialog dialog = new ShareDialog(this,
                    ResourceStyles.chimelongDialog,
                    shareMenuListener);
            // The dialog reports its buttons to shareMenuListener, which picks the share target.
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_park_days_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes parkDaysData's banner list, the same order the image URLs were
        // collected in.
        openBannerLink(position);
    }
}

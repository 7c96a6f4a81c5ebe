/*
 * Shows a photo and video gallery for a hotel, a park or a restaurant, chosen by the "type" extra.
 * onCreate reads the intent extras, and loadMedia sends one image category request and one video
 * category request. imageCallback turns the first image category into photos and calls showPhotos,
 * which fills the tab counts and builds the category chip row. videoCallback fills the videos list
 * from the first video category. Tapping a tab rebuilds the chip row for that media and calls
 * switchTab, and tapping a chip replaces the shown items with that category's entries. The photos
 * and videos lists are handed to the adapters when they are built, and each change to them is
 * followed by notifyDataSetChanged.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.GridViewWithHeaderAndFooter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.entity.ChimelongVideoEntity;
import com.zenlator.changlong.entity.ChimelongWonderfulWapper;
import com.zenlator.changlong.entity.company.base.image.HotelImageCategoryBaseData;
import com.zenlator.changlong.entity.company.base.image.HotemImageCategoryBase;
import com.zenlator.changlong.entity.company.base.image.ImageCategoryResult;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.NetworkUtil;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.Ids;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.VideoGridAdapter;
import app.adapter.ImageGalleryAdapter;

import callbacks.ResponseCallback;

import dialog.ui.ModalDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChimelongImageGalleryActivity extends BaseActivity {

    private LinearLayout headLayout;
    private TextView photosText;
    private TextView videosText;
    private LinearLayout categoryLayout;
    private ListView videosList;

    /**
     * Picks the request family in loadMedia: 1 is hotel and 2 is park. Any other value, including
     * the default 0 and 3, takes the restaurant branch. setupHeader adds a spacer for 2 and 3, and
     * initViews hides the chip row unless the value is 1.
     */
    private int type;
    private LayoutInflater inflater;
    private GridViewWithHeaderAndFooter gridView;
    private FooterView headerView;
    private FooterView footerView;
    private View emptyView;
    private TextView emptyMsgText;
    private String mediaType = "Image";
    private List imgs;
    private String companyName;


    private VideoGridAdapter videoAdapter;
    private ImageGalleryAdapter imageAdapter;
    /**
     * Holds the entity lists that the callbacks build, before showPhotos or videoCallback copies
     * them into photos and videos.
     */
    private ChimelongWonderfulWapper wrapper = new ChimelongWonderfulWapper();
    /**
     * Backing list handed to imageAdapter, and passed whole to the full-screen viewer when a grid
     * cell is tapped.
     */
    private List photos = new ArrayList();
    /**
     * Backing list of videoAdapter. videoCallback and videoCategoryClick clear it and refill it in
     * place, so the adapter keeps seeing the same list object.
     */
    private List videos = new ArrayList();
    private String pageTitle;
    private String companyCode;
    private String restaurantCode;
    private String restaurantType;
    /**
     * When this equals "hotel", switchTab always shows the chip row on the photo tab and always
     * hides it on the video tab, whatever the counts say.
     */
    private String state;
    /**
     * Stays null until a successful image response arrives. buildPhotoCategories and switchTab
     * check for null before using it.
     */
    private ImageCategoryResult imageResult;
    private ImageCategoryResult videoResult;
    public ModalDialogBuilder dialog;
    /**
     * Set on each tap in the video list and read by openVideo. The Wi-Fi confirm button therefore
     * opens the video that was tapped before the dialog appeared.
     */
    private ChimelongVideoEntity currentVideo;
    private boolean showVideo = false;

    /**
     * Sends two requests per screen, one for "Image" and one for "Video", with the same code and
     * category. Their responses may arrive in either order. Hotel (1) uses
     * getImageCategoriesByMediaType with companyCode, and park (2) uses
     * getBranchImageCategoryByType with companyCode. Every other type uses restaurantCode with
     * "HOTEL_RESTAURANT", or with "PARK_RESTAURANT" when restaurantType matches the second entry
     * of CLDelicacyListActivity.restTypes.
     */
    private void loadMedia() {
        if (type == 2) {
            ChimelongApp.dataApi.getBranchImageCategoryByType(companyCode, "PARK", "Image", imageCallback);
            ChimelongApp.dataApi.getBranchImageCategoryByType(companyCode, "PARK", "Video", videoCallback);
        } else if (type == 1) {
            ChimelongApp.dataApi.getImageCategoriesByMediaType(companyCode, "HOTEL", "Image", imageCallback);
            ChimelongApp.dataApi.getImageCategoriesByMediaType(companyCode, "HOTEL", "Video", videoCallback);
        } else {
            String category = "HOTEL_RESTAURANT";
            if (restaurantType != null && restaurantType.equals(CLDelicacyListActivity.restTypes[1])) {
                category = "PARK_RESTAURANT";
            }
            ChimelongApp.dataApi.getBranchImageCategoryByType(restaurantCode, category, "Image", imageCallback);
            ChimelongApp.dataApi.getBranchImageCategoryByType(restaurantCode, category, "Video", videoCallback);
        }
    }

    /**
     * Only this callback opens the loading dialog in onStart. Both callbacks dismiss the current
     * one on response, so whichever reply comes first closes it.
     */
    private final ResponseCallback imageCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity data) {
            LoadingDialog.dismissCurrent();
            // A code of "0" means success. Any other code only shows the server message, leaving
            // imageResult null. switchTab then hides the chip row.
            if ("0".equals(data.code)) {
                imageResult = JsonUtils.fromJson(data.data, ImageCategoryResult.class);
                // Only the first category's images are applied. An empty category list skips
                // applyPhotos and showPhotos, so the tab counts and head layout stay untouched.
                if (imageResult.getHotelImageCategoryBaseData().size() > 0) {
                    HotemImageCategoryBase hotelImageCategoryBase = imageResult.getHotelImageCategoryBaseData().get(0).toHotelImageCategoryBase();
                    applyPhotos(hotelImageCategoryBase.getHotelImageDataList());
                }
            } else {
                Toast.makeText(ChimelongImageGalleryActivity.this.getBaseContext(), data.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongImageGalleryActivity.this, "请稍候", true, ChimelongImageGalleryActivity.this);
        }
    };

    /**
     * Its onStart adds nothing to the base behaviour, so the video request does not open its own
     * loading dialog.
     */
    private final ResponseCallback videoCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity data) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(data.code)) {
                videoResult = JsonUtils.fromJson(data.data, ImageCategoryResult.class);
                // The adapter is not notified here. The new entries appear on the next
                // notifyDataSetChanged, from showPhotos or from a video chip tap.
                if (videoResult != null) {
                    videos.clear();
                    wrapper.setVideos(buildVideoEntitiesFromCategories(videoResult.getHotelImageCategoryBaseData()));
                    videos.addAll(wrapper.getVideos());
                }
            } else {
                Toast.makeText(ChimelongImageGalleryActivity.this.getBaseContext(), data.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * Each chip's tag holds its category. A tap replaces the grid items with that category's
     * images, then walks every chip and compares category codes. The matching chip gets the
     * highlighted background and white text, and all others get the grey style, so exactly the
     * chips sharing the tapped code end up highlighted.
     */
    private View.OnClickListener imageCategoryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HotemImageCategoryBase hotemImageCategoryBase = (HotemImageCategoryBase) v.getTag();
            List imageEntities = buildImageEntities(hotemImageCategoryBase);
            imageAdapter.items.clear();
            imageAdapter.items.addAll(imageEntities);
            imageAdapter.notifyDataSetChanged();
            int count = categoryLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                LinearLayout itemLayout = (LinearLayout) categoryLayout.getChildAt(i);
                TextView selectLab = (TextView) (itemLayout.findViewById(ViewIds.select_lab));
                HotemImageCategoryBase data = (HotemImageCategoryBase) itemLayout.getTag();
                if (data.getCategoryCode().equals(hotemImageCategoryBase.getCategoryCode())) {
                    selectLab.setBackgroundResource(DrawableIds.corner_radius_5_7809ff_color_bg);
                    selectLab.setTextColor(getResources().getColor(ColorRes.white));
                } else {
                    selectLab.setBackgroundResource(DrawableIds.corner_radius_5_f9f9f9_color_bg);
                    selectLab.setTextColor(getResources().getColor(ColorRes.color_767676));
                }
            }

        }
    };

    /**
     * Works like imageCategoryClick, but refills the shared videos list in place rather than the
     * image adapter's items.
     */
    private View.OnClickListener videoCategoryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HotemImageCategoryBase hotemImageCategoryBase = (HotemImageCategoryBase) v.getTag();
            List videoEntities = buildVideoEntities(hotemImageCategoryBase);
            videos.clear();
            videos.addAll(videoEntities);
            videoAdapter.notifyDataSetChanged();
            int count = categoryLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                LinearLayout itemLayout = (LinearLayout) categoryLayout.getChildAt(i);
                TextView selectLab = (TextView) (itemLayout.findViewById(ViewIds.select_lab));
                HotemImageCategoryBase data = (HotemImageCategoryBase) itemLayout.getTag();
                if (data.getCategoryCode().equals(hotemImageCategoryBase.getCategoryCode())) {
                    selectLab.setBackgroundResource(DrawableIds.corner_radius_5_7809ff_color_bg);
                    selectLab.setTextColor(getResources().getColor(ColorRes.white));
                } else {
                    selectLab.setBackgroundResource(DrawableIds.corner_radius_5_f9f9f9_color_bg);
                    selectLab.setTextColor(getResources().getColor(ColorRes.color_767676));
                }
            }

        }
    };

    /**
     * Maps each image record to an image entity and uses the same URL for both the original and
     * the thumbnail. A null data list gives an empty result.
     */
    private List buildImageEntities(HotemImageCategoryBase hotemImageCategoryBase) {
        List imageEntities = new ArrayList();
        List hotelImageDataList = hotemImageCategoryBase.getHotelImageDataList();
        if (hotelImageDataList == null) hotelImageDataList = new ArrayList();
        for (int i = 0; i < hotelImageDataList.size(); i++) {
            ChimelongImageEntity chimelongImageEntity = new ChimelongImageEntity();
            chimelongImageEntity.setImg_origin_url(((HotelImageCategoryBaseData) hotelImageDataList.get(i)).getImageUrl());
            chimelongImageEntity.setImg_thumb_url(((HotelImageCategoryBaseData) hotelImageDataList.get(i)).getImageUrl());
            chimelongImageEntity.setInfo(((HotelImageCategoryBaseData) hotelImageDataList.get(i)).getSubtitle());
            imageEntities.add(chimelongImageEntity);
        }
        return imageEntities;
    }

    /**
     * Maps each record to a video entity: the image URL becomes the cover and the subtitle becomes
     * the title. A null data list gives an empty result.
     */
    private List buildVideoEntities(HotemImageCategoryBase hotemImageCategoryBase) {
        List videoEntities = new ArrayList();
        List hotelImageDataList = hotemImageCategoryBase.getHotelImageDataList();
        if (hotelImageDataList == null) hotelImageDataList = new ArrayList();
        for (int i = 0; i < hotelImageDataList.size(); i++) {
            ChimelongVideoEntity chimelongVideoEntity = new ChimelongVideoEntity();
            chimelongVideoEntity.setImg_url(((HotelImageCategoryBaseData) hotelImageDataList.get(i)).getImageUrl());
            chimelongVideoEntity.setVideo_url(((HotelImageCategoryBaseData) hotelImageDataList.get(i)).getVideoUrl());
            chimelongVideoEntity.setTitle(((HotelImageCategoryBaseData) hotelImageDataList.get(i)).getSubtitle());
            videoEntities.add(chimelongVideoEntity);
        }
        return videoEntities;
    }

    // Only the first category of the result is turned into video entries
    private List buildVideoEntitiesFromCategories(List categories) {
        List videoEntities = new ArrayList();
        if (categories == null || categories.size() <= 0) {
            return videoEntities;
        }
        HotemImageCategoryBase category = (HotemImageCategoryBase) categories.get(0);
        List videoItems = category.getHotelImageDataList();
        if (videoItems != null && videoItems.size() > 0) {
            for (int i = 0; i < videoItems.size(); i++) {
                HotelImageCategoryBaseData item = (HotelImageCategoryBaseData) videoItems.get(i);
                ChimelongVideoEntity video = new ChimelongVideoEntity();
                video.setImg_url(item.getImageUrl());
                video.setVideo_url(item.getVideoUrl());
                video.setTitle(item.getSubtitle());
                videoEntities.add(video);
            }
        }
        return videoEntities;
    }

    /**
     * Expects imageResult to be set, because it reads the image and video counts for the tab
     * labels. photos is appended to from wrapper, not cleared first. Both footers are set to the
     * end state because all items arrive in one response and there is no paging. The method then
     * shows the photo side and rebuilds the photo chip row, which selects its first chip.
     */
    private void showPhotos() {
        photosText.setText("相册"+"("+imageResult.getImageCount()+")");
        videosText.setText("视频"+"("+imageResult.getVideoCount()+")");
        photos.addAll(wrapper.getPhotos());
        imageAdapter.notifyDataSetChanged();
        updatePhotoEmptyState();
        headLayout.setVisibility(View.VISIBLE);
        videoAdapter.notifyDataSetChanged();
        // Both footers get STATUS_THE_END once loading is done.
        headerView.setStatus(FooterView.STATUS_THE_END);
        footerView.setStatus(FooterView.STATUS_THE_END);
        videosList.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.VISIBLE);
        buildPhotoCategories();
    }

    @Override
    public String getTitleText() {
        return pageTitle;
    }

    /**
     * The display extras, including the title with its "图片" fallback, are read before
     * super.onCreate. The codes are read after it. loadMedia must run after initViews has created
     * the views and adapters, because its callbacks use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        companyName = getIntent().getStringExtra("company_name");
        pageTitle = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        showVideo = getIntent().getBooleanExtra("isShowVideo", false);
        if (StringUtils.isBlank(pageTitle)) {
            pageTitle = "图片";
        }
        imgs = getIntent().getStringArrayListExtra("imgs");
        super.onCreate(savedInstanceState);
        companyCode = getIntent().getStringExtra("companyCode");
        restaurantCode = getIntent().getStringExtra("restaurantCode");
        restaurantType = getIntent().getStringExtra("restaurantType");
        state = getIntent().getStringExtra("state");
        inflater = LayoutInflater.from(this);
        // If the "isShowVideo" extra is true, the video tab is selected at once. The photo tab is
        // otherwise the one that showPhotos fills.
        loadMedia();
        // switchTab(2) runs right after the requests start, while imageResult is still null. It
        // hides the chip row until imageResult is ready.
        if (showVideo) {
            switchTab(2);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_image_gallery;
    }

    @Override
    public void initViews() {
        // One empty view serves both tabs. updatePhotoEmptyState and updateVideoEmptyState each
        // toggle it against their own list.
        emptyView = findViewById(ViewIds.loading_empty_layout);
        emptyMsgText = (TextView) findViewById(ViewIds.empty_msg_text);
        emptyMsgText.setText("抱歉，没有找到相关内容");
        emptyView.setVisibility(View.GONE);
        gridView = (GridViewWithHeaderAndFooter) findViewById(ViewIds.gridview);
        videosList = (ListView) findViewById(ViewIds.videos_list);
        setupHeader();
        setupFooter();
        imageAdapter = new ImageGalleryAdapter(this, photos, type);
        // Passes the whole photos list as a Serializable along with the tapped position, so the
        // viewer can page through every photo starting at that one.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) photos);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                intent.putExtra("company_name", companyName);
                intent.setClass(ChimelongImageGalleryActivity.this, ChimelongViewPageGalleryActivity.class);
                startActivity(intent);
            }
        });
        gridView.setAdapter(imageAdapter);
        categoryLayout = (LinearLayout) findViewById(ViewIds.img_select_layout);
        // Only the hotel type starts with the chip row visible. For other types it stays hidden
        // until buildPhotoCategories or switchTab shows it.
        if (type != 1) {
            categoryLayout.setVisibility(View.GONE);
        }
        photosText = (TextView) findViewById(ViewIds.photos_text);
        videosText = (TextView) findViewById(ViewIds.videos_text);
        videoAdapter = new VideoGridAdapter(this, videos);
        videosList.setAdapter(videoAdapter);
        headLayout = (LinearLayout) findViewById(ViewIds.linearlayout_head);
    }

    private void openVideo() {
        Intent intent = new Intent();
        intent.setClass(ChimelongImageGalleryActivity.this, ChimelongVideoActivity.class);
        intent.putExtra("redirect_url", currentVideo.getVideo_url());
        intent.putExtra("title", currentVideo.getTitle());
        startActivity(intent);
    }

    /**
     * Builds the grid's footer (a FooterView kept in headerView) only once, because of the null
     * check. Its empty click listener makes taps on the footer do nothing. Park and restaurant
     * types (2 and 3) also get a 5 dp blank header row above the grid.
     */
    private void setupHeader() {
        if (headerView == null) {
            headerView = new FooterView(this);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(param);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (type == 2 || type == 3) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(this, 5.0F));
            textView.setLayoutParams(lp);
            gridView.addHeaderView(textView);
        }
        gridView.addFooterView(headerView);
    }

    /**
     * Built once and added as the footer of the video list. showPhotos later sets it to the end
     * state.
     */
    private void setupFooter() {
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(param);
        }
        videosList.addFooterView(footerView);
    }

    /**
     * Stores the tapped video first, then plays it directly on Wi-Fi. On any other network it asks
     * first through showNonWifiDialog.
     */
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            currentVideo = videoAdapter.getItem(position);
            if (!NetworkUtil.isWifi(ChimelongImageGalleryActivity.this)) {
                showNonWifiDialog();
            } else {
                openVideo();
            }
        }
    };

    /**
     * Opens the stored currentVideo, then closes the dialog held in the dialog field.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openVideo();
            dialog.cancel();
        }
    };
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    };

    /**
     * Stores the builder in the public dialog field so that confirmListener and cancelListener can
     * cancel it. The dialog can also be dismissed by touching outside it.
     */
    public void showNonWifiDialog() {
        dialog = ModalDialogBuilder.getInstance(this).setTitleText("").setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("正在使用非WIFI网络，是否继续？")
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700).setEffect(Effectstype.Slideright)
                .setPositiveText("继续")
                .setNegativeText("取消")
                .setPositiveClickListener(confirmListener)
                .setNegativeClickListener(cancelListener);
        dialog.show();

    }

    @Override
    public void bindListeners() {
        photosText.setOnClickListener(this);
        videosText.setOnClickListener(this);
        videosList.setOnItemClickListener(itemClick);
    }

    /**
     * The chip row is rebuilt before switchTab runs. Building it makes the row visible and clicks
     * its first chip, and switchTab then decides the final visibility from the counts and state.
     * Reversing the order would let the rebuild override that decision.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.photos_text) {
            buildPhotoCategories();
            switchTab(1);
        } else if (id == ViewIds.videos_text) {
            buildVideoCategories();
            switchTab(2);
        }
    }

    /**
     * Tab 1 shows the grid, and tab 2 shows the video list. The active tab gets the Ids.fzlthjwcu
     * font and the other gets Ids.fzlthjw. The chip row is shown only when imageResult reports a
     * positive image count (tab 1) or video count (tab 2). The video tab also reads its count from
     * imageResult. The empty-state check runs last, because it can hide the grid or list that was
     * just shown.
     */
    private void switchTab(int id) {
        switch (id) {
            case 1:
                videosText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
                photosText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
                categoryLayout.setVisibility(imageResult != null && imageResult.getImageCount() > 0 ? View.VISIBLE : View.GONE);
                videosList.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                if ("hotel".equals(state)) {
                    categoryLayout.setVisibility(View.VISIBLE);
                }
                updatePhotoEmptyState();
                break;
            case 2:
                videosText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
                photosText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
                categoryLayout.setVisibility(imageResult != null && imageResult.getVideoCount() > 0 ? View.VISIBLE : View.GONE);
                videosList.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                if ("hotel".equals(state)) {
                    categoryLayout.setVisibility(View.GONE);
                }
                updateVideoEmptyState();
                break;
        }
    }

    /**
     * Shows the shared empty view and hides the grid when photos is empty. Otherwise it does the
     * reverse.
     */
    private void updatePhotoEmptyState() {
        if (photos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as updatePhotoEmptyState, but applied to the video list.
     */
    private void updateVideoEmptyState() {
        if (videos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            videosList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            videosList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns before touching the row when no image result has arrived. Otherwise it clears the
     * row first, so repeated tab taps do not stack duplicate chips. An empty category list leaves
     * the row empty and returns. Each chip is tagged with its category, and an "all_category" chip
     * starts out highlighted. The final performClick on the first chip, which exists because the
     * list is non-empty, selects it and loads its images.
     */
    private void buildPhotoCategories() {
        if (imageResult == null) {
            return;
        }
        categoryLayout.removeAllViews();
        List categories = imageResult.getHotelImageCategoryBaseData();
        if (categories == null || categories.size() <= 0) {
            return;
        }
        categoryLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < categories.size(); i++) {
            HotemImageCategoryBase hotelImageCategoryBase = (HotemImageCategoryBase) categories.get(i);
            LinearLayout itemLayout = (LinearLayout) inflater.inflate(ResourceLayouts.chimelong_image_gallery_item, null);
            TextView selectLab = (TextView) itemLayout.findViewById(ViewIds.select_lab);
            selectLab.setText(hotelImageCategoryBase.getCategoryName());
            itemLayout.setTag(hotelImageCategoryBase);
            selectLab.setPadding(ScreenUtil.dpToPx(this, 15.0F), 0, ScreenUtil.dpToPx(this, 15.0F), 0);
            if (hotelImageCategoryBase.getCategoryCode().equals("all_category")) {
                selectLab.setBackgroundResource(DrawableIds.corner_radius_5_7809ff_color_bg);

                selectLab.setTextColor(getResources().getColor(ColorRes.white));
            }
            itemLayout.setOnClickListener(imageCategoryClick);
            categoryLayout.addView(itemLayout);
        }
        categoryLayout.getChildAt(0).performClick();
    }

    /**
     * Same chip-row build as buildPhotoCategories, but driven by videoResult, with each chip wired
     * to videoCategoryClick.
     */
    private void buildVideoCategories() {
        if (videoResult == null) {
            return;
        }
        categoryLayout.removeAllViews();
        List categories = videoResult.getHotelImageCategoryBaseData();
        if (categories == null || categories.size() <= 0) {
            return;
        }
        categoryLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < categories.size(); i++) {
            HotemImageCategoryBase hotelImageCategoryBase = (HotemImageCategoryBase) categories.get(i);
            LinearLayout itemLayout = (LinearLayout) inflater.inflate(ResourceLayouts.chimelong_image_gallery_item, null);
            TextView selectLab = (TextView) itemLayout.findViewById(ViewIds.select_lab);
            selectLab.setText(hotelImageCategoryBase.getCategoryName());
            itemLayout.setTag(hotelImageCategoryBase);
            selectLab.setPadding(ScreenUtil.dpToPx(this, 15.0F), 0, ScreenUtil.dpToPx(this, 15.0F), 0);
            if (hotelImageCategoryBase.getCategoryCode().equals("all_category")) {
                selectLab.setBackgroundResource(DrawableIds.corner_radius_5_7809ff_color_bg);

                selectLab.setTextColor(getResources().getColor(ColorRes.white));
            }
            itemLayout.setOnClickListener(videoCategoryClick);
            categoryLayout.addView(itemLayout);
        }
        categoryLayout.getChildAt(0).performClick();
    }

    /**
     * Builds the image entities, which is an empty list for null or empty input, stores them in
     * wrapper, then calls showPhotos. The tab labels and chip row are refreshed even when there
     * are no images.
     */
    protected void applyPhotos(List imageDataList) {
        List<ChimelongImageEntity> chimelongImageEntities = new ArrayList<>();
        if (imageDataList != null && imageDataList.size() > 0) {
            for (int i = 0; i < imageDataList.size(); i++) {
                ChimelongImageEntity chimelongImageEntity = new ChimelongImageEntity();
                chimelongImageEntity.setImg_origin_url(((HotelImageCategoryBaseData) imageDataList.get(i)).getImageUrl());
                chimelongImageEntity.setImg_thumb_url(((HotelImageCategoryBaseData) imageDataList.get(i)).getImageUrl());
                chimelongImageEntity.setInfo(((HotelImageCategoryBaseData) imageDataList.get(i)).getSubtitle());
                chimelongImageEntities.add(chimelongImageEntity);
            }
        }
        wrapper.setPhotos(chimelongImageEntities);
        showPhotos();
    }
}

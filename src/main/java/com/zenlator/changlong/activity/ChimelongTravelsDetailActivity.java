/*
 * Shows one travel article fetched by product id, rendering it in one of four ways chosen by the
 * response's source type. onCreate reads the intent extras and calls loadArticle; detailCallback
 * parses the result into articleDetail, builds shareData and then calls bindArticle, which fills
 * the header views and picks rich HTML, a loaded URL, or a list of component items. Component
 * items become text views with clickable spans or images, and images with hot areas become
 * simple-image themes whose events go through LinkRouter. The share button opens a dialog whose
 * two buttons both reach shareArticle, which does nothing until shareData exists.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.ShareSuccessTipsDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.LinkGroupData;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.appwidget.themes.theme.ThemeClass;
import com.zenlator.changlong.appwidget.themes.theme.ThemeEventCallback;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.CLShareSuccessTipsEntity;
import com.zenlator.changlong.entity.CLTravelsNewDetailEntity;
import com.zenlator.changlong.entity.CLTravelsNewDetailTextEntity;
import com.zenlator.changlong.entity.ChannelBaseLinkDataEntity;
import com.zenlator.changlong.entity.FormatDataEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import app.home.ThemeFactory;
import app.listener.ConfirmListener;
import app.res.ColorRes;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * Implements FormatDataEntity.ClickCallback so that link spans in component text call back into
 * onLinkClicked.
 */
public class ChimelongTravelsDetailActivity  extends BaseActivity implements FormatDataEntity.ClickCallback {
    private TextView authorView;
    private ImageView detailImage;
    private TextView titleView;
    private TextView topTitleView;
    private TextView timeView;
    private RichHtmlWebView htmlWebView;
    private ImageView likeView;
    private TextView likeCountView;
    private ImageView backButton;
    private ImageView shareImageView;
    private ScrollView scrollView;
    private ConstraintLayout memberPopLayout;
    private TextView sectionTitleView;
    /**
     * Parsed article from the detail response; it stays null until the first successful response,
     * and renderTextItems returns early while it is null.
     */
    private CLTravelsNewDetailEntity articleDetail;
    /**
     * Comes from the "productId" intent extra; it is sent with the detail request and embedded in
     * both share paths.
     */
    private String productId;
    private String companyName;
    private RelativeLayout loginHeadLayout;
    private View webViewLayout;
    private RichHtmlWebView contentWebView;
    private ProgressBar progressBar;
    private RelativeLayout contentLayout;
    private LinearLayout contentContainer;
    private String linkBaseUrl = "https://onclicklinkdata/";
    /**
     * Raw list of CLTravelsNewDetailTextEntity parsed from component content; each item's index
     * becomes its view's tag.
     */
    private List textItems;
    /**
     * Built by buildShareData after each successful detail response and then partly overwritten by
     * bindArticle for URL-based sources; while it is null, shareArticle returns without sharing.
     */
    private CLShareDataEntity shareData;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_travels_description;
    }

    @Override
    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    @Override
    public void initViews() {
        loginHeadLayout = findViewById(ViewIds.login_head);
        contentLayout   = findViewById(ViewIds.rltLayout1);
        backButton = findViewById(ViewIds.btn_back);
        sectionTitleView = findViewById(ViewIds.title_sec);
        authorView = findViewById(ViewIds.author_text);
        detailImage = findViewById(ViewIds.detail_img);
        titleView = findViewById(ViewIds.detail_title);
        topTitleView = findViewById(ViewIds.head_text);

        timeView = findViewById(ViewIds.detail_time);
        htmlWebView = findViewById(ViewIds.htmlWebView);
        // Registers the bridge under "local_obj", the same name the script run on a share click
        // calls into.
        htmlWebView.addJavascriptInterface(new ShareJsBridge(),"local_obj");
        likeCountView = findViewById(ViewIds.like_num);
        likeView = findViewById(ViewIds.like_img);
        scrollView = findViewById(ViewIds.scroll_view);
        memberPopLayout = findViewById(ViewIds.cl_member_pop);
        shareImageView = findViewById(ViewIds.top_bar_image_shard);
        shareImageView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(view -> onBackClicked(view));

        webViewLayout = findViewById(ViewIds.webViewLayout);
        contentWebView = findViewById(ViewIds.contentWebView);
        progressBar = findViewById(ViewIds.webProgressBar);
        progressBar.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.GONE);
        // The progress bar starts hidden; any progress below 100 shows it with that value, and 100
        // hides it again.
        contentWebView.setWebChromeClient(new WebChromeClient(){
            //更新网页加载的进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        contentContainer = findViewById(ViewIds.lltViewContent);
        contentContainer.setVisibility(View.GONE);
        // Pushes the header down by the status bar height, so it starts below the status bar that
        // getBarColor makes transparent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)loginHeadLayout.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(this),0,0);
        loginHeadLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void bindListeners() {
        // Links tapped inside the rich-text HTML open in ChimelongExternallinksActivity instead of
        // navigating htmlWebView itself.
        htmlWebView.setOnClickUrlListener(url -> openExternalLink(url));
        // Both views share this activity's onClick, which tells them apart by view id.
        likeView.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
    }

    /**
     * Passes the URL as "redirect_url" together with a fixed title to the external-link screen.
     */
    private void openExternalLink(String redirectUrl) {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url", redirectUrl);
        intent.putExtra("title", "长隆旅游");
        startActivity(intent);
    }

    /**
     * 有关视图的单击监听
     * @param view View
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // A like tap only acts when there is no local user, sending them to LoginActivity; with a
        // user present nothing happens here.
        if (id == ViewIds.like_img) { //点赞
            if (!ChimelongApp.hasLocalUser) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }
        } else if(id == ViewIds.top_bar_image_shard){
            // Confirm and cancel on this dialog both lead to shareArticle, with a different isHide
            // value.
            ShareDialog shareDialog = new ShareDialog(this, ResourceStyles.chimelongDialog,
                    shareDialogCallback);
            shareDialog.showShadeTip();
            shareDialog.show();
            // The script runs in the rich-text page and reads a page-scope shareData object, not
            // the Java field, passing its fields to the bridge's showSource.
            htmlWebView.loadUrl("javascript:window.local_obj.showSource(shareData.title,shareData.desc,shareData.link,shareData.imgUrl);");
        }
    }

    final  class ShareJsBridge {
        @JavascriptInterface
        public void showSource(String html) {
            LogUtils.log("========","获取网页数据 title = " + html);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //获取信息
        companyName = getIntent().getStringExtra("company_name");
        // Both extras are read before loadArticle runs, so productId is already set when the
        // request is sent.
        productId = getIntent().getStringExtra("productId");
        super.onCreate(savedInstanceState);

        loadArticle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getTitleText() {
        return "资讯详情";
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void loadArticle() {
        // The response, success or failure, arrives in detailCallback.
        ChimelongApp.dataApi.getArticleDetail(detailCallback, productId);
    }

    /**
     * 分享文章
     */
    private void shareArticle(boolean isHide) {
        LogUtils.log("========","shareEntity="+shareData);
        // Sharing before the detail has loaded, or after a failed response, does nothing because
        // shareData is still null.
        if (null == shareData) {
            return;
        }
        WxShareHelper.share(this, shareData, isHide);
    }

    private void setLikeState(int isLiked) {
        // A value of 1 means liked: the icon switches and the view is disabled so it cannot be
        // liked again; any other value restores the clickable icon.
        if (1 == isLiked) {
            likeView.setBackgroundResource(DrawableIds2.icon_no_like);
            likeView.setEnabled(false);
        } else {
            likeView.setBackgroundResource(DrawableIds2.icon_like);
            likeView.setEnabled(true);
        }
    }

    /**
     * 和文章数据绑定
     */
    private void bindArticle() {
        ImageLoaderUtils.getInstance().displayImage(
            articleDetail.getHeadImage(), detailImage,
                ImageLoaderUtils.displayOptions);

        sectionTitleView.setVisibility(View.GONE);
        // The author label gets its prefix and is shown only when the name is non-empty; an empty
        // or null name hides it.
        authorView.setText(
                TextUtils.isEmpty(articleDetail.getAuthorName())
                        ? ""
                        : "作者：" + articleDetail.getAuthorName());
        authorView.setVisibility(
                TextUtils.isEmpty(articleDetail.getAuthorName())
                        ? View.GONE
                        : View.VISIBLE);
        titleView.setText(articleDetail.getName());
        topTitleView.setText("资讯详情");
        timeView.setText(articleDetail.getPublishTime());

        // The source type decides which view shows the content; for an unrecognised type none of
        // these branches runs, so webViewLayout and contentContainer stay hidden as initViews left
        // them.
        if ("RICH_TEXT".equals(articleDetail.getSourceType())) {
            //html
            htmlWebView.setHtml(articleDetail.getContent());
            webViewLayout.setVisibility(View.GONE);
            htmlWebView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // A background is applied only when the article supplies one.
            if(null != articleDetail.getBackgroundImage()){
                htmlWebView.setBackground(articleDetail.getBackgroundImage());
            }
        } else if("WEIXIN_ARTICLE".equals(articleDetail.getSourceType())){
            contentWebView.loadUrl(articleDetail.getContent());
            webViewLayout.setVisibility(View.VISIBLE);
            htmlWebView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            // For WeChat articles, content is a URL; it replaces the share URL and the mini path
            // is cleared. This needs shareData to be non-null, which is why detailCallback calls
            // buildShareData before bindArticle.
            shareData.setShare_url(articleDetail.getContent());
            shareData.setMini_path(null);
        } else if("ARTICLE_COMPONENT".equals(articleDetail.getSourceType())){
            contentContainer.setVisibility(View.VISIBLE);
            htmlWebView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if(null != articleDetail.getBackgroundImage()){
                GlideImageLoader.loadBackground(getBaseContext(), articleDetail.getBackgroundImage(),contentContainer);

            }
            // Here content is a JSON array of items, which renderTextItems turns into views.
            renderTextItems(articleDetail.getContent());
        } else if("SPECIFY_URL".equals(articleDetail.getSourceType())){
            contentWebView.loadUrl(articleDetail.getContent());
            webViewLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            htmlWebView.setVisibility(View.GONE);
            // Same share URL replacement as the WeChat branch, but the mini path built in
            // buildShareData is kept.
            shareData.setShare_url(articleDetail.getContent());
        }
    }

    /**
     * Serialises the image theme into the group data's content, creates the theme for that group
     * type, and adds it at full screen width, sending its events to onThemeEvent with this theme
     * captured.
     */
    private void addThemeView(ViewGroup parentView, LinkGroupData themeData, SimpleImageTheme simpleImageTheme) {
        String data = JSON.toJSONString(simpleImageTheme);
        final ThemeClass theme = ThemeFactory.createTheme(themeData.getGroupType());
        themeData.setContent(data.toString());
        theme.setThemeData(themeData);
        theme.addToParentView(parentView, ChimelongApp.screenWidth,
                (child, eventType, eventResult) -> onThemeEvent(theme, child, eventType, eventResult));
    }

    private void onThemeEvent(ThemeClass clickTheme, ThemeClass child, final ThemeEventCallback.ThemeEventType eventType, final LinkData eventResult) {
        // Only open-link events are handled; every other event type is ignored.
        switch (eventType) {
            case ThemeOpenEventLinkData:
                if (eventResult != null) {
                    LogUtils.log("=====", "LinkData  title = " + eventResult.getTitle() +
                            "  name = " + eventResult.getName() + "  type = " + eventResult.getType() +
                            "  path= " + eventResult.getPath());
                    // When no child theme is reported, the theme that raised the event is passed
                    // to LinkRouter instead.
                    if (child == null) {
                        child = clickTheme;
                    }
                    LinkRouter.dispatchLinkData(getHostActivity(), eventResult, child, null);
                }
                break;
        }
    }

    private void onThemeImageSized(SimpleImageTheme simpleImageTheme, ViewGroup parentView, LinkGroupData data, int width, int height) {
                    //可以根据宽度和高度进行设置
            int newWidth = ChimelongApp.screenWidth;
            // The image is scaled to screen width with its aspect ratio kept. For example, 750x500
            // on a 1080 screen gives 1080x720. The integer math truncates, and a width of 0 or less
            // adds no view.
            if (width <= 0) {
                return;
            }
            int newHeight = height*newWidth/width;
            // The sizes are stored before addThemeView because that method serialises this object
            // into the group's content.
            simpleImageTheme.setOriginImageWidth(newWidth);
            simpleImageTheme.setOriginImageHeight(newHeight);
            addThemeView(parentView, data, simpleImageTheme);
    }

    private void renderTextItems(String content) {
        // The container is emptied first so that a repeated render replaces items instead of
        // stacking them.
        contentContainer.removeAllViews();
        Type type = new TypeToken<List<CLTravelsNewDetailTextEntity>>() {}.getType();
        textItems = (List) JsonUtils.fromJsonType(content,type);
        if(null == articleDetail){
            return;
        }
        // Tags are item indexes, and unlisted types add no view, so tags can skip numbers: items
        // TEXT, an unlisted type and IMAGE get tags 0 and 2.
        for(int i = 0; i < textItems.size() ; i ++){
            CLTravelsNewDetailTextEntity itemEntity = (CLTravelsNewDetailTextEntity)textItems.get(i);
            View itemView;
            switch (itemEntity.getType()){
                case "TITLE1":
                case "TITLE2":
                case "TEXT":
                    itemView = createTextView(itemEntity);
                    itemView.setTag(i);
                    contentContainer.addView(itemView);
                    break;
                case "IMAGE":
                    itemView = createImageItem(itemEntity);
                    itemView.setTag(i);
                    contentContainer.addView(itemView);
                    break;
            }
        }
    }

    private View createImageItem(CLTravelsNewDetailTextEntity textEntity) {
        // An image with at least one hot area becomes a simple-image theme inside a
        // RelativeLayout; otherwise it is a plain ImageView.
        if(null != textEntity.getHotArea() && textEntity.getHotArea().size() > 0){
            return createHotAreaLayout(textEntity);
        } else {
            return createImageView(textEntity.getData());
        }
    }

    private RelativeLayout createHotAreaLayout(CLTravelsNewDetailTextEntity textEntity) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout hotAreaLayout = new RelativeLayout(this);
        hotAreaLayout.setLayoutParams(layoutParams);

        addImageTheme(hotAreaLayout, textEntity);

        return  hotAreaLayout;
    }

    private void addImageTheme(ViewGroup parentView, CLTravelsNewDetailTextEntity textEntity) {
        SimpleImageTheme simpleImageTheme = new SimpleImageTheme();
        simpleImageTheme.setHotArea(textEntity.getHotArea());
        Object data = JSON.toJSON(simpleImageTheme);
        LinkGroupData themeData = new LinkGroupData();
        themeData.setGroupType("simple-image");
        themeData.setContent(data.toString());
        // The JSON round trip yields a fresh SimpleImageTheme carrying only the hot areas; the
        // image URL is set on it afterwards.
        simpleImageTheme = JsonUtils.parseObject(themeData.getContent(), SimpleImageTheme.class);
        simpleImageTheme.setImageUrl(textEntity.getData());
        // When the parsed theme already has both origin dimensions non-zero, it is added at once;
        // otherwise the image is loaded to learn its size, and onThemeImageSized finishes the job.
        if(0 != simpleImageTheme.getOriginImageHeight() && 0 != simpleImageTheme.getOriginImageWidth()){
            addThemeView(parentView, themeData, simpleImageTheme);
        } else {
            SimpleImageTheme finalSimpleImageTheme = simpleImageTheme;
            GlideImageLoader.loadWithSizeCallback(this, textEntity.getData(), (Width, Height) -> onThemeImageSized(finalSimpleImageTheme, parentView, themeData, Width, Height));
        }
    }

    private  TextView createTextView(CLTravelsNewDetailTextEntity itemEntity) {
        if(null == itemEntity){
            // A null item still yields an empty TextView, so the caller always gets a view to add.
            return new TextView(this);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(this);
        textView.setLineSpacing(0, 1.1f);
        textView.setBackground(getDrawable(android.R.color.transparent));
        textView.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
        // Margins of 20 dp on the sides and 10 dp above and below are converted with dpToPx for
        // the screen's density.
        layoutParams.setMargins(dpToPx(20), dpToPx(10), dpToPx(20), dpToPx(10));
        // Any align value other than left, center or right keeps the TextView's default gravity.
        switch (itemEntity.getAlign()){
            case "left":
                textView.setGravity(Gravity.LEFT);
                break;
            case "center":
                textView.setGravity(Gravity.CENTER);
                break;
            case "right":
                textView.setGravity(Gravity.RIGHT);
                break;
        }
        textView.setLayoutParams(layoutParams);

        //判断字号大小
        int fontSize = 0;
        // Sizes are in sp (TextView's default unit); an unlisted type leaves fontSize at 0.
        switch (itemEntity.getType()){
            case "TITLE1":
                fontSize = 17;
                break;
            case "TITLE2":
                fontSize = 15;
                break;
            case "TEXT":
                fontSize = 13;
                break;
        }

        // LinkMovementMethod is what lets clickable spans in the appended text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Iterator<List<FormatDataEntity>> iterator = itemEntity.getFormatData().iterator();
        while(iterator.hasNext()){
            List<FormatDataEntity> subItem = iterator.next();
            for(int i = 0 ; i < subItem.size() ; i ++){
                FormatDataEntity formatDataEntity = subItem.get(i);
                List<SpannableStringBuilder> displayStringList  = formatDataEntity.getDisplayString();
                // Every display string is followed by a newline, so each one starts on its own
                // line and the text ends with a newline.
                for(int j = 0 ; j < displayStringList.size() ; j++){
                        textView.append(displayStringList.get(j));
                        textView.append("\n");
                }
                // Registers this activity so clicks on the entity's links reach onLinkClicked.
                formatDataEntity.setClickCallback(this);
            }
        }

        textView.setTextSize(fontSize);

        return  textView;
    }

    private void buildShareData(){
        //用productI代替
        String mini_path = "/packageSub/pages/article/index?code=" + productId;
        String share_path = "/articleDetail?code="+productId;
        // The overload takes the article name, the two paths, the head image and a null last
        // argument.
        shareData = buildShareData(articleDetail.getName(),mini_path,share_path,
                articleDetail.getHeadImage(),
                null);
    }

    private int dpToPx(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 20 dp at density 2.75 gives
        // 55.5, which becomes 55.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 文章点赞回调
     */
    private final ResponseCallback likeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            // A "0" code marks the article as liked and shows the new count read from "like_num"
            // in the response data.
            if ("0".equals(res.code)) {
                setLikeState(1);
                String likeNum = JsonUtils.getString(res.data, "like_num");
                likeCountView.setText(likeNum);
            } else {
                Toast.makeText(ChimelongTravelsDetailActivity.this, res.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongTravelsDetailActivity.this, "请稍候", true,  ChimelongTravelsDetailActivity.this);
        }
    };

    /**
     * Makes the loading dialog appear only for the first detail request; after the first response
     * it is false, so later requests through detailCallback show no dialog.
     */
    boolean showWaitDialog = true;
    /**
     * 获取文章详细的联网响应回调
     */
    private final ResponseCallback detailCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LogUtils.log("=======", "资讯详情 res：" + res);

            if(showWaitDialog) {
                LoadingDialog.dismissCurrent();
                showWaitDialog = false;
            }
            //请求成功
            if ("0".equals(res.code)) {
                // buildShareData must run before bindArticle, because the URL-source branches
                // write into shareData.
                articleDetail = JsonUtils.parseObject(res.data, CLTravelsNewDetailEntity.class);
                buildShareData();
                bindArticle();

                likeView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
            } else {//请求失败
                Toast.makeText(ChimelongTravelsDetailActivity.this, res.message, Toast.LENGTH_LONG).show();

                // On failure the like button and the article scroll view are both hidden, leaving
                // only the toast.
                likeView.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if(showWaitDialog){
                LoadingDialog.showLoading(ChimelongTravelsDetailActivity.this, "请稍候", true, ChimelongTravelsDetailActivity.this);
            }
        }
    };

    /**
     * 分享成功后的提示回调
     */
    private final ResponseCallback shareCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            if ("0".equals(res.code)) {
                // Data of length 2 or less, such as "{}", is treated as having no tip and falls
                // back to a toast of the response message.
                if(StringUtils.isNotBlank(res.data)  &&  (res.data.length() > 2) ){
                    CLShareSuccessTipsEntity shareSuccessTipsEntity = JsonUtils.parseObject(res.data, CLShareSuccessTipsEntity.class);
                    // Tip type 1 toasts the copy text, type 2 shows a dialog with the image URL,
                    // and any other type toasts the message.
                    if(shareSuccessTipsEntity.getTip_type() == 1){
                        Toast.makeText(getBaseContext(), shareSuccessTipsEntity.getCopy_writer(), Toast.LENGTH_LONG).show();
                    } else if(shareSuccessTipsEntity.getTip_type() == 2){
                        ShareSuccessTipsDialog tipsDialog = new ShareSuccessTipsDialog(ChimelongTravelsDetailActivity.this.context);
                        tipsDialog.setMessage(shareSuccessTipsEntity.getImg_url());
                        tipsDialog.show();
                    } else {
                        Toast.makeText(getBaseContext(), res.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getBaseContext(), res.message, Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * 分享弹窗回调
     */
    private final ConfirmListener shareDialogCallback = new ConfirmListener() {
        @Override
        public void onConfirm() {
            // Confirm shares with isHide false and cancel with isHide true. Both paths call
            // WxShareHelper when share data exists.
            shareArticle(false);
        }
        @Override
        public void onCancel() {
            shareArticle(true);
        }
    };


    /**
     * 动态创建ImageView
     */
    protected View createImageView(String url){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(this);
        layoutParams.setMargins(0, 0,0,0);
        imageView.setLayoutParams(layoutParams);

        // The view starts with wrap-content height, and its height is set only once Glide reports
        // the image size.
        GlideImageLoader.loadWithSizeCallback(this, url, new GlideImageLoader.SizeListener() {
            @Override
            public void onSizeReady(int width, int height) {
                int screenWidth = ScreenUtil.getScreenWidth(ChimelongTravelsDetailActivity.this.context);
                if(width > 0){
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // The image is scaled to screen width keeping its aspect ratio: a 540x300
                    // image on a 1080-pixel screen gets a factor of 2.0 and a height of 600. A
                    // width of 0 or less leaves the layout unchanged.
                    params.height = (int) (((float) screenWidth / width) * height);
                    params.width = screenWidth;
                    imageView.setLayoutParams(params);
                }
                // The image is loaded into the view whether or not the size could be applied.
                GlideImageLoader.loadDataCache(ChimelongTravelsDetailActivity.this.context, url, imageView);
            }
        });

        return imageView;
    }

    @Override
    public void onLinkClicked(ChannelBaseLinkDataEntity linkData) {
        LinkRouter.jumpToLinkData(getHostActivity(), linkData);
    }

}

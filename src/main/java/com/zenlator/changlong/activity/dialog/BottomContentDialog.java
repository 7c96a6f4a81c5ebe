/*
 * Shows a dialog anchored to the bottom of the screen, with its title and body supplied through a
 * Builder. The Builder collects the options, and build() passes the Builder to the constructor,
 * which copies each option into a field. onCreate sizes the window, then initViews and
 * bindListeners apply those options to the inflated layout. The body is either HTML wrapped in a
 * fixed page shell and loaded into a WebView, or plain text rendered as HTML into a TextView. The
 * optional confirm button notifies the ConfirmListener and then dismisses; the close icon only
 * dismisses.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

/**
 * 提示弹出框
 */
public class BottomContentDialog extends Dialog implements View.OnClickListener {
    ConstraintLayout layout;
    ScrollView scrollView;
    ImageView closeImage;
    WebView webView;
    TextView titleText, contentText, confirmButton;
    ConfirmListener listener = null;
    Context context;
    CharSequence title, content;
    /**
     * Three states: null leaves the window height as the style sets it, true selects 60% of the
     * screen height and false selects 40%, unless heightRatio overrides either.
     */
    Boolean showConfirm;
    /**
     * A fraction of ChimelongApp.screenHeight. Null or 0 means unused; any other value replaces
     * the height chosen from showConfirm.
     */
    Float heightRatio; //控制弹窗高度
    Boolean isHtml; //html格式 加载webview
    /**
     * In pixels. It is applied to both the ScrollView and the WebView, and only when it is greater
     * than 0.
     */
    int topMargin; //第一个布局距离顶部的 高度
    /**
     * Already in pixels, because Builder.setHorizontalMargin resolves it from a dimension resource
     * id; 0 keeps the margins set in the layout.
     */
    int horizontalMargin; //左右边距
    Boolean fullWidth; //是否全屏宽度

    /**
     * The views do not exist yet at this point, so the copied options only take effect when
     * onCreate calls initViews.
     */
    public BottomContentDialog(Context context, Builder builder) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.context = context;
        topMargin = builder.topMargin;
        title = builder.title;
        content = builder.content;
        showConfirm = builder.showConfirm;
        isHtml = builder.isHtml;
        fullWidth = builder.fullWidth;
        horizontalMargin = builder.horizontalMargin;
        heightRatio = builder.heightRatio;
        listener = builder.listener;
    }

    /**
     * Must run after setContentView, because every findViewById call searches the inflated layout.
     */
    private void initViews() {
        layout = findViewById(ViewIds.cly_content);
        scrollView = findViewById(ViewIds.scrollview);
        closeImage = findViewById(ViewIds.image_close);
        webView = findViewById(ViewIds.webview);
        titleText = findViewById(ViewIds.tvDialogTitle);
        contentText = findViewById(ViewIds.tvContent);
        confirmButton = findViewById(ViewIds.btnConfirm);
        //标题
        if (title != null && title.length() > 0) {
            titleText.setText(title);
        }
        //内容
        if (isHtml != null && isHtml) { //webView  展示HTML
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            if (horizontalMargin > 0) {
                // This cast requires the WebView to be a direct child of a ConstraintLayout.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.setMarginStart(horizontalMargin);
                layoutParams.setMarginEnd(horizontalMargin);
                webView.setLayoutParams(layoutParams);
            }
            webView.setWebChromeClient(new WebChromeClient());
            // The shell opens a centered frame-box div at 94% width, with images scaled to at most
            // the div's width; the closing tags are appended after the content.
            String header = "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">";
            if (fullWidth != null && fullWidth) { //html内容是否全屏
                // Same shell, but the frame-box is 100% wide, so the HTML spans the full width of
                // the WebView.
                header = "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">";
            }
            String htmlImgStyle = header + content.toString() + "</div></body></html>";
            // Loaded with a null base URL and null history URL, as text/html in utf-8.
            webView.loadDataWithBaseURL(null, htmlImgStyle, "text/html", "utf-8", null);
        } else if (content != null && content.length() > 0) { //纯文本
            // The text is parsed as HTML next, and raw newlines collapse there, so "a\nb" becomes
            // "a<br>b" and shows on two lines.
            content = content.toString().replace("\n", "<br>");
            if (horizontalMargin > 0) {
                // This cast requires the content TextView's parent to supply FrameLayout params.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentText.getLayoutParams();
                layoutParams.setMarginStart(horizontalMargin);
                layoutParams.setMarginEnd(horizontalMargin);
                contentText.setLayoutParams(layoutParams);
            }
            contentText.setText(StringUtils.fromHtml(content.toString()));
        }
        //按钮
        if (showConfirm != null && showConfirm) {
            confirmButton.setVisibility(View.VISIBLE);
        }
        applyTopMargin();
    }

    /**
     * Moves both the ScrollView and the WebView down by the same offset, so the offset holds
     * whichever of them shows the body; both casts require ConstraintLayout parents.
     */
    private void applyTopMargin() {
        if (topMargin > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
            params.topMargin = topMargin;
            scrollView.setLayoutParams(params);
            ConstraintLayout.LayoutParams webParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            webParams.topMargin = topMargin;
            webView.setLayoutParams(webParams);
        }
    }

    private void bindListeners() {
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.image_close) { //关闭按钮
            dismiss();
        }
        // The listener always receives true, and the dialog dismisses whether or not a listener is
        // set.
        if (id == (ViewIds.btnConfirm)) { //知道了按钮（非必须 按钮显示）
            if (listener != null) {
                listener.onConfirm(true);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because initViews further down looks up views inside it.
        setContentView(ResourceLayouts.bottom_content_dialog_layou);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Combined with bottom gravity, a y of 0 keeps the window flush with the bottom edge.
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // On a 2000 px screen, true gives 1200 px and false gives 800 px; null skips this block.
        if (showConfirm != null) {
            if (showConfirm) {
                lp.height = (int) (ChimelongApp.screenHeight * 0.6);
            } else {
                lp.height = (int) (ChimelongApp.screenHeight * 0.4);
            }
        }
        // A non-zero ratio wins over the showConfirm height; for example, 0.5 on that screen gives
        // 1000 px.
        if (heightRatio != null && heightRatio != 0) {
            lp.height = (int) (ChimelongApp.screenHeight * heightRatio);
        }
        window.setAttributes(lp);
        initViews();
        bindListeners();
    }

    /**
     * 确认知道回调通知上层activity
     */
    public interface ConfirmListener {
        /**
         * The confirm button is the only caller, and it always passes true.
         */
        void onConfirm(boolean showAlert);
    }

    /**
     * 构造器
     */
    public static class Builder {
        private Context context;
        private CharSequence title, content;
        private Boolean showConfirm;
        private ConfirmListener listener = null;
        private int topMargin = 0;
        private int horizontalMargin = 0;
        private Boolean isHtml;
        private Boolean fullWidth;
        private Float heightRatio; //控制弹窗高度

        /**
         * Title and content are required up front; every other option stays null or 0, which keeps
         * the dialog's default behaviour.
         */
        public Builder(Context context, CharSequence title, CharSequence content) {
            this.context = context;
            this.title = title;
            this.content = content;
        }

        public BottomContentDialog build() {
            return new BottomContentDialog(context, this);
        }

        /**
         * 设置弹窗确认回调
         *
         * @param listener 确认回调
         * @return Builder
         */
        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 设置内容区域左右边距
         */
        public Builder setHorizontalMargin(int horizontalMargin) {
            // Takes a dimension resource id, not pixels, and converts it right away, so the
            // Builder's context must be able to reach resources when this is called.
            this.horizontalMargin = context.getResources().getDimensionPixelOffset(horizontalMargin);
            return this;
        }

        /**
         * 设置弹窗高度
         *
         * @param heightRatio 高度（占屏幕高度比 例如0.6）
         */
        public Builder setHeightRatio(Float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public Builder setFullWidth(Boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder setShowConfirm(Boolean showConfirm) {
            this.showConfirm = showConfirm;
            return this;
        }

        public Builder setHtml(Boolean html) {
            isHtml = html;
            return this;
        }

        /**
         * Raw pixels, unlike setHorizontalMargin, which takes a resource id.
         */
        public Builder setTopMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }
    }
}

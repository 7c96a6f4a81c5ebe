/*
 * Renders a description model into a container as a vertical stack of titles, images and HTML web
 * views. setDescription or setDescriptionJson stores the model and calls buildChildList. That
 * method flattens the model's sections into an ordered list of NewDescriptionChild entries, adding
 * heading entries and setting divider and title flags on some model entries in place. buildViews
 * then turns each entry into views. Tapped images and links inside the HTML open
 * BaseWebViewActivity through openWebPage; an image whose link does not start with "http" goes to
 * LinkRouter instead.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zenlator.changlong.activity.BaseWebViewActivity;
import com.zenlator.changlong.appwidget.CLWebView;
import com.zenlator.changlong.entity.circus.NewDescription;
import com.zenlator.changlong.entity.circus.NewDescriptionChild;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.Ids;
import app.res.ResourceLayouts;

import java.util.ArrayList;
import java.util.List;

public class DescriptionViewBuilder {
    Context context;
    LinearLayout container;
    /**
     * Replaced by each setter; buildChildList reads it and also changes titles and flags on some
     * of its child entries.
     */
    private NewDescription description;
    /**
     * Read only while title views are built, so a change takes effect from the next setDescription
     * or setDescriptionJson call.
     */
    boolean useCustomFont = true;

    public DescriptionViewBuilder(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Rebuilds container from scratch: all previous views are removed and one vertical
     * LinearLayout holding every rendered entry is added, so repeated calls do not stack content.
     * Null entries and entries whose isHasContent() is false are skipped.
     */
    private void buildViews(List child) {
        container.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout childRoot = new LinearLayout(context);
        childRoot.setOrientation(LinearLayout.VERTICAL);
        childRoot.setLayoutParams(params);
        for (int i = 0; i < child.size(); i++) {
            NewDescriptionChild child2 = (NewDescriptionChild) child.get(i);
            if (child2 != null && child2.isHasContent()) {
                if (child2.dividerVisible) {
                    // A 0.5dp line with 30dp margins above and below, placed before the entry's
                    // title.
                    LinearLayout.LayoutParams dividerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(0.5f));
                    View divider = new View(context);
                    dividerLayout.setMargins(0, ScreenUtil.dpToPx(30.0f), 0, ScreenUtil.dpToPx(30.0f));
                    divider.setBackgroundColor(Color.parseColor("#EAEAEA"));
                    divider.setLayoutParams(dividerLayout);
                    childRoot.addView(divider);
                }
                if (StringUtils.isNotBlank(child2.title)) {
                    // Main titles are 18sp, with 22dp top padding only when isFirstMainTitle is
                    // true. Other titles are 15sp with 22dp top padding, unless the entry is a
                    // special instruction.
                    if (child2.isMainTitle) {
                        childRoot.addView(createTitleView(child2.title, 18, child2.isFirstMainTitle ? 22 : 0, 0));
                    } else {
                        childRoot.addView(createTitleView(child2.title, 15, (child2.isSpecialInstruction ? 0 : 22), 0));
                    }
                }
                if (StringUtils.isNotBlank(child2.imageUrl)) {
                    childRoot.addView(createImageView(child2));
                }
                // Joins all the entry's text fields in this fixed order and shows them in one web
                // view. For example, content "<p>a</p>" and instructions "<p>b</p>" render as
                // "<p>a</p><p>b</p>".
                String content = "";
                String content2 = content + orEmpty(child2.content);
                String content3 = content2 + orEmpty(child2.invoice);
                String content4 = content3 + orEmpty(child2.entryMode);
                String content5 = content4 + orEmpty(child2.safetyInstructions);
                String content6 = content5 + orEmpty(child2.purchaseInstructions);
                String content7 = content6 + orEmpty(child2.productContent);
                String content8 = content7 + orEmpty(child2.applicableInstructions);
                String content9 = content8 + orEmpty(child2.instructions);
                if (StringUtils.isNotBlank(content9)) {
                    childRoot.addView(createWebView(content9));
                }
                // The reservation sub-entry adds a 12sp title. Since content is still empty here,
                // its content goes ahead of ruleData in a second web view placed after the first.
                NewDescriptionChild fd = child2.descriptionReservationData;
                if (fd != null) {
                    childRoot.addView(createTitleView(fd.title, 12, 0, 0));
                    content = content + orEmpty(child2.descriptionReservationData.content);
                }
                String content10 = content + orEmpty(child2.ruleData);
                if (StringUtils.isNotBlank(content10)) {
                    childRoot.addView(createWebView(content10));
                }
            }
        }
        container.addView(childRoot);
    }

    /**
     * A blank URL yields an empty placeholder ImageView. Otherwise the result is a full-width
     * image with 10dp and 15dp margins whose tag carries the entry for onImageClick;
     * adjustViewBounds with a wrap-content height lets the image's aspect ratio set its height.
     */
    private ImageView createImageView(NewDescriptionChild child) {
        if (StringUtils.isBlank(child.imageUrl)) {
            return new ImageView(context);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setAdjustViewBounds(true);
        params.topMargin = ScreenUtil.dpToPx(10.0f);
        params.bottomMargin = ScreenUtil.dpToPx(15.0f);
        iv.setLayoutParams(params);
        GlideImageLoader.loadHighQuality(context, child.imageUrl, iv);
        iv.setTag(child);
        iv.setOnClickListener(v -> onImageClick(child, v));
        return iv;
    }

    /**
     * Blank HTML yields an empty TextView instead of a web view, so callers can add the result
     * without a check.
     */
    private View createWebView(String htmlData) {
        if (StringUtils.isBlank(htmlData)) {
            return new TextView(context);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtil.dpToPx(10.0f), 0, 0);
        CLWebView webView = new CLWebView(context);
        webView.setLayoutParams(params);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new CLWebView.CLWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link tapped inside the HTML opens in BaseWebViewActivity with an empty
                // title. Returning true stops the embedded view from navigating itself.
                LogUtils.log("======", "shouldOverrideUrlLoading request = " + request.getUrl());
                openWebPage(request.getUrl().toString(), "");
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // The HTML is loaded only after the settings and the client are in place, so link taps are
        // already routed when the page appears.
        webView.setHtmlTo14FontSize(htmlData);
        return webView;
    }

    /**
     * size is passed to setTextSize as sp, while the paddings are dp converted to pixels. A blank
     * title yields an empty TextView.
     */
    private TextView createTitleView(String title, int size, int topPadding, int bottomPadding) {
        if (StringUtils.isBlank(title)) {
            return new TextView(context);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) View.inflate(context, ResourceLayouts.view_text_title, null);
        if (useCustomFont) {
            // The font resource Ids.fzlthjwcu is applied only while useCustomFont is true.
            textView.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
        }
        textView.setTextSize(size);
        textView.setTextColor(context.getResources().getColor(ColorRes.color_2C2C2C));
        textView.setLineSpacing(0.0f, 1.2f);
        textView.setPadding(0, ScreenUtil.dpToPx(topPadding), 0, ScreenUtil.dpToPx(bottomPadding));
        textView.setLayoutParams(params);
        textView.setText(title);
        return textView;
    }

    /**
     * List order is screen order: marketing image, marketing text, clause, product section, return
     * rules, notice section, invoice, special text and special image. Entries may be null here;
     * buildViews drops them.
     */
    private void buildChildList() {
        List child = new ArrayList();

        boolean isFirstMainTitle;
        child.add(description.marketingReservedImageData);
        child.add(description.marketingReservedTextData);
        child.add(description.clauseData);

        NewDescriptionChild mNewDescriptionChild = description.productDescriptionData;
        if (mNewDescriptionChild != null && mNewDescriptionChild.isHasContent()) {
            // The product title gets top padding only when marketing content comes before it. A null
            // clauseData counts as having no clause title.
            isFirstMainTitle =
                    (description.marketingReservedImageData != null && StringUtils.anyNotEmpty(description.marketingReservedImageData.imageUrl))
                            || (description.marketingReservedTextData != null
                            && StringUtils.anyNotEmpty(
                            description.marketingReservedTextData.title,
                            description.marketingReservedTextData.content,
                            description.clauseData != null ? description.clauseData.title : null,
                            description.marketingReservedTextData.content));
            // A heading entry with empty content, carrying the flag computed above.
            NewDescriptionChild mainTitleChild = new NewDescriptionChild("产品说明", "", true, false);
            mainTitleChild.isFirstMainTitle = isFirstMainTitle;
            child.add(mainTitleChild);

            // Each non-blank product field becomes its own titled sub-entry, in this fixed order.
            if (StringUtils.isNotBlank(description.productDescriptionData.purchaseInstructions)) {
                child.add(new NewDescriptionChild("购买须知", description.productDescriptionData.purchaseInstructions));
            }
            if (StringUtils.isNotBlank(description.productDescriptionData.productContent)) {
                child.add(new NewDescriptionChild("产品内容", description.productDescriptionData.productContent));
            }
            if (StringUtils.isNotBlank(description.productDescriptionData.applicableInstructions)) {
                child.add(new NewDescriptionChild("适用说明", description.productDescriptionData.applicableInstructions));
            }
            if (StringUtils.isNotBlank(description.productDescriptionData.instructions)) {
                child.add(new NewDescriptionChild("使用须知", description.productDescriptionData.instructions));
            }
            NewDescriptionChild fd = description.productDescriptionData.descriptionReservationData;
            if (fd != null) {
                child.add(fd);
            }
        }

        NewDescriptionChild mNewDescriptionChild2 = description.returnModifyRuleData;
        // The section appears when either the rule text or the rule image is non-blank. The
        // assignment inside the condition only runs when the first test fails.
        if ((mNewDescriptionChild2 != null && StringUtils.isNotBlank(mNewDescriptionChild2.ruleData))
                || ((mNewDescriptionChild2 = description.returnModifyRuleImageData) != null
                && StringUtils.isNotBlank(mNewDescriptionChild2.imageUrl))) {

            // Here the flag is true exactly when a product section with content was added above.
            isFirstMainTitle =
                    description.productDescriptionData != null && description.productDescriptionData.isHasContent();

            child.add(new NewDescriptionChild("退改规则", "", true, isFirstMainTitle));
            // Image before text; a null entry among the two is skipped by buildViews.
            child.add(description.returnModifyRuleImageData);
            child.add(description.returnModifyRuleData);
        }

        NewDescriptionChild mNewDescriptionChild3 = description.noticeData;
        if (mNewDescriptionChild3 != null) {
            if (StringUtils.isNotBlank(mNewDescriptionChild3.entryMode)
                    || StringUtils.isNotBlank(description.noticeData.safetyInstructions)) {
                // The notice heading appears only if at least one of its two fields is non-blank,
                // and each non-blank field gets its own sub-entry.
                child.add(new NewDescriptionChild("入园须知", "", true, true));
                if (StringUtils.isNotBlank(description.noticeData.entryMode)) {
                    child.add(new NewDescriptionChild("入园方式", description.noticeData.entryMode));
                }
                if (StringUtils.isNotBlank(description.noticeData.safetyInstructions)) {
                    child.add(new NewDescriptionChild("安全须知", description.noticeData.safetyInstructions));
                }
            }
        }

        NewDescriptionChild invoiceData = description.invoiceData;
        if (invoiceData != null && StringUtils.isNotBlank(invoiceData.invoice)) {
            invoiceData = description.invoiceData;
            // The model's own invoice entry is turned into a divided main heading in place, so its
            // invoice text renders under that title.
            invoiceData.title = "关于发票";
            invoiceData.isMainTitle = true;
            invoiceData.dividerVisible = true;
            child.add(invoiceData);
        }

        NewDescriptionChild specialDescriptionTextData = description.specialDescriptionTextData;
        if (specialDescriptionTextData != null) {
            // Also changed in place: the entry gets a divider and, through isSpecialInstruction,
            // no top padding on its title.
            specialDescriptionTextData.dividerVisible = true;
            specialDescriptionTextData.isSpecialInstruction = true;
            child.add(specialDescriptionTextData);
        }
        // Added without a check; buildViews drops it when it is null or has no content.
        child.add(description.specialDescriptionImageData);
        buildViews(child);
    }

    /**
     * Reads the entry back from the view's tag. A link starting with "http", which includes
     * "https", opens in BaseWebViewActivity with the entry's title. Anything else goes to
     * LinkRouter.showDialog with the image URL, and only when context is an Activity.
     */
    private void onImageClick(NewDescriptionChild child, View v) {
        NewDescriptionChild data = (NewDescriptionChild) v.getTag();
        LogUtils.log("======", "linkUrl= " + data.linkUrl);
        if (StringUtils.isNotBlank(data.linkUrl) && data.linkUrl.startsWith("http")) {
            openWebPage(data.linkUrl, data.title);
        } else {
            if (context instanceof Activity)
                LinkRouter.showDialog((Activity) context, child.imageUrl);
        }
    }

    /**
     * Passes the link as the "url" extra and the heading as the "title" extra.
     */
    private void openWebPage(String url, String title) {
        Intent i = new Intent(context, BaseWebViewActivity.class);
        i.setAction(Intent.ACTION_VIEW);
        i.putExtra("url", url);
        i.putExtra("title", title);
        context.startActivity(i);
    }

    public void setDescription(NewDescription description) {
        this.description = description;
        buildChildList();
    }

    /**
     * Same as setDescription, but parses the JSON into a NewDescription first.
     */
    public void setDescriptionJson(String description) {
        this.description = JsonUtils.fromJson(description, NewDescription.class);
        buildChildList();
    }

    public void setUseCustomFont(boolean useCustomFont) {
        this.useCustomFont = useCustomFont;
    }

    /**
     * Returns str only when StringUtils.isNotBlank accepts it, else an empty string, so a null
     * field never turns into the text "null" during concatenation.
     */
    String orEmpty(String str) {
        if (StringUtils.isNotBlank(str))
            return str;
        return "";
    }
}

/*
 * Shows the detail page of one year-card product, in cash mode or points mode, and leads the user
 * to buy or redeem it. onCreate reads the intent extras, stamps today's date into inDate and calls
 * loadProductDetail. Its detailCallback parses the reply into yearCardEntity, and bindProductData
 * then fills the image, prices, info tabs and the bottom button. Tapping that button goes through
 * canCheckoutIntegralOrder, orderCallback, buyImmediately and checkLoginAndBuy, which either asks
 * for a price calculation (priceCallback) or opens the reserve or info-completion dialog.
 * yearCardEntity is null until the first reply, and lastCode decides whether the button is
 * enabled.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CLOrderUsedCouponDialog;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.PerfectInfoDialog;
import com.zenlator.changlong.activity.dialog.YearCardReserveDialog;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongYearCardEntity;
import com.zenlator.changlong.entity.ChimelongYearCardInfoEntity;
import com.zenlator.changlong.entity.cart.CartPointEntity;
import com.zenlator.changlong.entity.cart.CartPointProductCountResponse;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.company.park.PointYearCardProductDetail;
import com.zenlator.changlong.entity.company.park.YearCardProductDetail;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.ConfirmListener;

import app.detail.DescriptionViewBuilder;
import app.detail.PromotionTagView;

import callbacks.ResponseCallback;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 年卡
 */
public class ChimelongYearCardSingleProductActivity extends BaseSingleProductActivity {

    /**
     * Overlay behind the top bar; onScrollChanged sets its alpha, from 0 at the top upward as the
     * page scrolls.
     */
    private View topBarView;
    private ImageView backButton;
    private TextView topTitleText;
    private ImageView shoppingCartIcon;
    private ImageView shareIcon;
    private ImageView menuIcon;
    private NestedScrollView yearCardScroll;
    /**
     * Records which icon set the top bar shows, so scrolling down swaps to the dark set only once
     * instead of on every scroll event.
     */
    private boolean topBarDark = false;

    private RelativeLayout shoppingLayout;
    private TextView pointPrice;
    private TextView pointSuffix, pointPlus;
    private TextView totalLab;
    private TextView allPrice;
    private TextView pricePrefix, priceSuffix;
    private TextView basePrice;
    private TextView allShopping;
    private ImageView yearCardImage;
    private TextView nameText;
    private LinearLayout yearCardDetsLayout;
    private TextView yearCardDetsText;
    private LinearLayout scenicInfoCateLayout;
    private WebView infoWebView;
    private LinearLayout yearCardSingleInfo;
    private LayoutInflater inflater;
    /**
     * Code of the most recent detail reply, "-1" before any reply arrives; bindProductData enables
     * purchase only when it is "0", so it must be set before binding.
     */
    private String lastCode = "-1";
    /**
     * Common model built from either detail DTO; null until the first detail reply, and most click
     * handlers dereference it without a check.
     */
    private ChimelongYearCardEntity yearCardEntity;
    private CompanyTopMenuPopup menuDialog;
    /**
     * Parsed in onCreate from a stored preference; when it is null, tapping the year-card entry
     * opens nothing and only the tracking calls run.
     */
    private LinkData linkData;


    private ChimelongListView promotionTagsList;

    private String fromPage;
    /**
     * Product code from the intent; sent with the detail request and appended to the mini-program
     * share path.
     */
    private String singleId;
    /**
     * Copied onto the entity after each detail reply; when it is non-empty, the share icon stays
     * hidden.
     */
    private String benefitId;
    private String statsInfo;
    /**
     * Derived from the base-class isPoint in onCreate; selects the detail DTO type, the price
     * endpoint, the button label, the empty-page text and the analytics event.
     */
    private boolean isPointMode;

    /**
     * Today's date from DateUtils.formatYmd, set before the first request; used as the request
     * date, the entity's in_date and both dates passed to trackBooking.
     */
    private String inDate;

    /**
     * Body of the selected info tab. loadContentHtml reads it when its posted runnable runs, not
     * when the tab is chosen.
     */
    private String contentHtml;
    /**
     * Title of the current tab; cateClickListener compares against it to skip reloading content
     * when the same tab is tapped again.
     */
    private String selectedTitle;

    private LinearLayout singleInfoLayout;
    /**
     * Renders a tab's structured rich content into singleInfoLayout; the WebView path is used when
     * a tab has none or when this helper throws.
     */
    DescriptionViewBuilder richContentHelper;

    private PromotionTagView promotionTagsView;
    private LinearLayout promotionLayout;

    /**
     * Handles the detail reply. Code "0" binds the page normally. "888888" opens the data as a web
     * link. "900001" shows the message in an action dialog. Any other code still binds the data if
     * present, then disables purchase and blanks the prices.
     */
    private final ResponseCallback detailCallback = new ResponseCallback(this) {


        @Override
        public void onResponse(ChimelongResponseEntity respEntity) {
            // Closes the loading dialog opened in onStart before any branching, so it is closed
            // whatever the code.
            LoadingDialog.dismissCurrent();
            String code = respEntity.code;
            // Stored before bindProductData runs, because binding reads lastCode to choose between
            // an enabled button and "暂不可订".
            lastCode = code;
            if ("0".equals(code)) {
                if (isPointMode) {
                    PointYearCardProductDetail detail = JsonUtils.parseObject(respEntity.data, PointYearCardProductDetail.class);
                    // Points and cash products come back in different shapes; both are converted
                    // to the same entity, so everything downstream is mode-neutral.
                    yearCardEntity = detail.toYearCardEntity();
                } else {
                    YearCardProductDetail detail = JsonUtils.parseObject(respEntity.data, YearCardProductDetail.class);
                    yearCardEntity = detail.toYearCardEntity();
                }
                // The server reply does not carry these: the benefit id comes from the intent,
                // is_cart 0 marks a direct purchase, and the purchase limit is looked up from the
                // product type.
                yearCardEntity.setBenefit_id(benefitId);
                yearCardEntity.setIs_cart(0);
                yearCardEntity.setLimit_nums(ProductTypeHelper.getLimitNums(ChimelongYearCardSingleProductActivity.this, yearCardEntity.getProduct_type()));
                bindProductData();
                // Read only after binding, so the toast tracking uses the stats info of the entity
                // just built.
                statsInfo = yearCardEntity.getStats_info();
                TrackUtils.showToastWithContext(ChimelongYearCardSingleProductActivity.this, statsInfo);
            } else if ("888888".equals(code)) {
                LinkRouter.openWebFromActivity(respEntity.data, ChimelongYearCardSingleProductActivity.this);
            } else if ("900001".equals(respEntity.code)) {
                showActionDialog(respEntity.message, 0);
            } else {
                if (StringUtils.isNotEmpty(respEntity.data)) {
                    if (isPointMode) {
                        PointYearCardProductDetail detail = JsonUtils.parseObject(respEntity.data, PointYearCardProductDetail.class);
                        yearCardEntity = detail.toYearCardEntity();
                    } else {
                        YearCardProductDetail detail = JsonUtils.parseObject(respEntity.data, YearCardProductDetail.class);
                        yearCardEntity = detail.toYearCardEntity();
                    }
                    yearCardEntity.setIs_cart(0);
                    yearCardEntity.setBenefit_id(benefitId);
                    yearCardEntity.setLimit_nums(ProductTypeHelper.getLimitNums(ChimelongYearCardSingleProductActivity.this, yearCardEntity.getProduct_type()));
                    bindProductData();
                }
                setContentVisible(true);
                allShopping.setEnabled(false);
                Toast.makeText(ChimelongYearCardSingleProductActivity.this, respEntity.message, Toast.LENGTH_LONG).show();
                // INVISIBLE rather than GONE keeps the price row's layout from shifting when the
                // label disappears.
                totalLab.setVisibility(View.INVISIBLE);
                allPrice.setText("");
                priceSuffix.setText("");
                pricePrefix.setText("");

                pointSuffix.setText("");
                pointPrice.setText("");
                pointPlus.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onStart() {
            // Runs when the request starts; the dialog is closed at the top of onResponse.
            LoadingDialog.showLoading(ChimelongYearCardSingleProductActivity.this, "请稍候", true, ChimelongYearCardSingleProductActivity.this);
        }
    };

    /**
     * Forwards scroll events to onScrollChanged; registered on yearCardScroll in bindListeners.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> ChimelongYearCardSingleProductActivity.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);

    /**
     * Restyles every info tab so that only tabs whose title equals the tapped one are highlighted.
     * Titles are compared with equals on the tapped tag, so a null title throws, and duplicate
     * titles highlight together.
     */
    private View.OnClickListener cateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChimelongYearCardInfoEntity tag = (ChimelongYearCardInfoEntity) v.getTag();
            final int count = scenicInfoCateLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = (LinearLayout) scenicInfoCateLayout.getChildAt(i);
                TextView cateText = (TextView) view.findViewById(ViewIds.cate_text);
                View cateView = view.findViewById(ViewIds.cate_view);

                ChimelongYearCardInfoEntity obj = (ChimelongYearCardInfoEntity) view.getTag();
                if (tag.getTitle().equals(obj.getTitle())) {
                    cateView.setVisibility(View.VISIBLE);
                    cateText.setTypeface(ResourcesCompat.getFont(ChimelongYearCardSingleProductActivity.this, Ids.fzlthjwcu));
                    cateText.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
                } else {
                    cateView.setVisibility(View.INVISIBLE);
                    cateText.setTypeface(ResourcesCompat.getFont(ChimelongYearCardSingleProductActivity.this, Ids.fzlthjw));
                    cateText.setTextColor(getResources().getColor(ColorRes.color_767676));
                }
            }

            // Styling runs before this check, so tapping the current tab again only restyles it
            // and skips the content reload and tracking.
            if (tag.getTitle().equals(selectedTitle)) {
                return;
            }
            selectInfoCategory(tag);
            String contentTitle = yearCardEntity.getProduct_name();
            TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(contentTitle, selectedTitle, "%s-%s"));
        }
    };

    /**
     * Handles the price-calculation reply. Nothing happens unless the code is "0" and the product
     * list is non-empty. If any product has error code "111", the info-completion dialog comes
     * first; otherwise the reserve sheet opens.
     */
    private ResponseCallback priceCallback = new ResponseCallback(ChimelongYearCardSingleProductActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity respEntity) {
            String code = respEntity.code;
            LogUtils.logDebug("价格计算接口", respEntity.data + "---");

            if ("0".equals(code)) {
                CartPointProductCountResponse response = JsonUtils.parseObject(respEntity.data, CartPointProductCountResponse.class);
                if (response.getProducts() != null && response.getProducts().size() > 0) {
                    boolean isNeedPerfect = false;
                    for (CartPointEntity entity : response.getProducts()) {
                        String errorCode = entity.getErrorCode();
                        if ("111".equals(errorCode)) {
                            isNeedPerfect = true;
                            break;
                        }
                    }
                    if (isNeedPerfect) {
                        showDiscountDialog();
                    } else {
                        //显示底部弹框
                        showActionSheet();
                    }
                }
            }
        }
    };

    /**
     * The share dialog's confirm and cancel buttons map to shareProduct with isGroup false and
     * true respectively.
     */
    private ConfirmListener shareListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            shareProduct(false);
        }

        @Override
        public void onCancel() {
            shareProduct(true);
        }
    };

    /**
     * Starts the purchase path, then tracks the booking with inDate as both start and end date and
     * nulls for the fields a year card does not use.
     */
    private void buyImmediately() {
        checkLoginAndBuy();
        String contentTitle = yearCardEntity.getProduct_name();
        TrackUtils.showToastMessage(TrackUtils.formatOneArg(contentTitle, "%s-立即购买"));

        String date = inDate;
        String productName = yearCardEntity.getProduct_name();
        String productCode = yearCardEntity.getProduct_code();
        String productType = yearCardEntity.getProduct_type();
        int is_point = yearCardEntity.getIs_point();
        trackBooking(date, date, null, productName, productCode, productType, null, null, is_point);
    }

    /**
     * Stores the tab's content and title, then shows it only when booking is 1. Rich content is
     * tried first; if rendering throws, the raw content is wrapped in a grey font tag and loaded
     * into the WebView instead. Without rich content, the WebView loads contentHtml.
     */
    private void selectInfoCategory(ChimelongYearCardInfoEntity tag) {

        contentHtml = tag.getContent();
        selectedTitle = tag.getTitle();

        // For any booking value other than 1, no tab content is loaded; only
        // setContentVisible(true) runs.
        if (yearCardEntity.getBooking() == 1) {
            setContentVisible(false);
            if (tag.getRich_content() != null) {
                singleInfoLayout.setVisibility(View.VISIBLE);
                try {
                    yearCardSingleInfo.setVisibility(View.GONE);
                    richContentHelper.setDescriptionJson(tag.getRich_content());
                } catch (Exception e) {
                    yearCardSingleInfo.setVisibility(View.VISIBLE);
                    singleInfoLayout.setVisibility(View.GONE);
                    String source = "<font color=\"#3D3D3D\">" + contentHtml + "</font>";
                    // post queues the load on the UI thread after the current work, so the
                    // visibility switch above is applied before the WebView is filled.
                    yearCardSingleInfo.post(() -> loadRichHtml(source));
                }
            } else {
                yearCardSingleInfo.setVisibility(View.VISIBLE);
                singleInfoLayout.setVisibility(View.GONE);
                // The runnable reads contentHtml when it runs, so if another tab is selected
                // first, the newer content is loaded.
                yearCardSingleInfo.post(() -> loadContentHtml());
            }
        } else {
            setContentVisible(true);
        }
    }

    /**
     * Dark icons and dark title text once the bar background fades in; the flag is set so
     * onScrollChanged does not repeat the swap.
     */
    private void setDarkTopBar() {
        StatusBarUtils.setDarkMode(this);
        backButton.setImageResource(DrawableIds2.icon_back_black);
        topTitleText.setTextColor(getResources().getColor(ColorRes.text_def_color));
        shoppingCartIcon.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareIcon.setImageResource(DrawableIds2.icon_shard_black);
        menuIcon.setImageResource(DrawableIds2.icon_menu_black);
        topBarDark = true;
    }

    /**
     * White icons over the header image while the page is at the top; onScrollChanged calls this
     * on every event with scrollY 0.
     */
    private void setLightTopBar() {
        StatusBarUtils.setLightMode(this);
        backButton.setImageResource(DrawableIds2.icon_back_white);
        topTitleText.setTextColor(getResources().getColor(ColorRes.white));
        shoppingCartIcon.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareIcon.setImageResource(DrawableIds2.icon_shard_white);
        menuIcon.setImageResource(DrawableIds2.icon_menu_white);
        topBarDark = false;
    }

    /**
     * Fades the top bar in as the page scrolls. For scrollY 250, scrollY / 5000 is integer
     * division giving 0, so the else branch sets 250 / 500 = 0.5. Only scrollY of 10000 or more
     * takes the first branch and gets 1.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 0) {
            float proportion = scrollY / 5000;
            if (proportion > 1) {
                proportion = 1;
            } else {
                proportion = (float) scrollY / 500;
            }
            topBarView.setAlpha(proportion);

            // Icons switch to the dark set on the first positive scroll only; scrolling back to 0
            // always resets to the light set.
            if (!topBarDark) {
                setDarkTopBar();
            }
        } else {
            topBarView.setAlpha(0);
            setLightTopBar();
        }
    }

    /**
     * Wraps contentHtml in a grey font tag inside a fixed HTML shell. The shell sets the viewport,
     * zero margins, forced word breaking, a 94% centred frame and images capped at full width. It
     * uses a null base URL, so relative links have no base.
     */
    private void loadContentHtml() {
        String source = "<font color=\"#3D3D3D\">" + contentHtml + "</font>";
        String concatHtml = "<html><head><meta http-equiv=\"Content-Type\"" +
                "content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"" +
                "content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
                "<meta name = \"format-detection\"" +
                "content=\"telephone = no\"><title>编辑器</title><style>" +
                "body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; " +
                "work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}" +
                ".frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;}" +
                " a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + source + "</div></body></html>";
        infoWebView.loadDataWithBaseURL(null, concatHtml, "text/html", "utf-8", null);
    }

    /**
     * Rebuilds the tab row from the entity's info list; a null list returns early and leaves the
     * previous tabs in place. Each tab flagged is_select 1 calls selectInfoCategory, so when
     * several are flagged, the last one's content wins.
     */
    private void bindInfoCategories() {

        List<ChimelongYearCardInfoEntity> infoDatas = yearCardEntity.getInfo_data();
        if (infoDatas == null) {
            return;
        }
        scenicInfoCateLayout.removeAllViews();
        for (int i = 0; i < infoDatas.size(); i++) {
            final ChimelongYearCardInfoEntity entity = infoDatas.get(i);
            // Inflated with a null parent, so the layout params of the item's root are dropped;
            // that is why params are set explicitly below before the view is added.
            View view = (LinearLayout) inflater.inflate(ResourceLayouts.chimelong_scenic_catemenu_item, null);
            TextView cateText = (TextView) view.findViewById(ViewIds.cate_text);
            View cateView = view.findViewById(ViewIds.cate_view);

            cateText.setText(entity.getTitle());
            if (entity.getIs_select() == 1) {
                cateView.setVisibility(View.VISIBLE);
                cateText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
                cateText.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));

                selectInfoCategory(entity);
            } else {
                cateView.setVisibility(View.INVISIBLE);
                cateText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjw));
                cateText.setTextColor(getResources().getColor(ColorRes.color_767676));
            }

            // The entity is stored as the view tag; cateClickListener reads it back to match
            // titles and select content.
            view.setTag(entity);
            view.setOnClickListener(cateClickListener);


            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParam.weight = 1;
            view.setLayoutParams(lParam);
            scenicInfoCateLayout.addView(view);
        }
    }

    /**
     * Opens the reserve sheet for the current entity; it is the last step of every purchase branch
     * that reaches a dialog.
     */
    private void showActionSheet() {
        new YearCardReserveDialog(this, ResourceStyles.ActionSheetDialogStyle, yearCardEntity).show();
    }

    /**
     * Shows the info-completion prompt; when it is dismissed, onLoginDismissed decides whether to
     * continue to the reserve sheet.
     */
    private void showDiscountDialog() {

        Dialog dialog = new PerfectInfoDialog(context, CLOrderUsedCouponDialog.HintType.DISCOUNT);

        dialog.setOnDismissListener(di -> onLoginDismissed(di));
        dialog.show();
    }

    private void onLoginDismissed(DialogInterface dialogInterface) {

        // Reads the stored user when the dialog closes. The flow continues only if a user exists
        // and needFillInfo is 0; any other value stops it quietly.
        ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (entity == null || entity.getNeedFillInfo() != 0) {
            return;
        }
        showActionSheet();
    }

    /**
     * Shares through WxShareHelper; returns without feedback when there is no share data or when
     * both the mini-program id and the share URL are empty.
     */
    private void shareProduct(boolean isGroup) {

        CLShareDataEntity shareData = yearCardEntity.getShare_data();
        if (shareData == null) {
            return;
        }

        if (StringUtils.isEmpty(shareData.getMini_id()) && StringUtils.isEmpty(shareData.getShare_url())) {
            return;
        }

        if (StringUtils.isEmpty(shareData.getShare_img_url())
                && StringUtils.isNotEmpty(yearCardEntity.getImg_url())) {
            String img_url = yearCardEntity.getImg_url();
        }

        WxShareHelper.share(this, shareData, isGroup);
    }

    /**
     * With a local user in the database, bind-card 0 products get a price calculation first.
     * Otherwise needFillInfo 1 opens the info-completion dialog, and any other value opens the
     * reserve sheet. If the flag says logged in but no user row exists, login starts without a
     * result request, so the page does not reload afterwards.
     */
    private void checkLoginAndBuy() {
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (user != null) {
                if (yearCardEntity.getIs_bind_card() == 0) {
                    requestPriceCalc();
                } else {
                    if (user.getNeedFillInfo() == 1) {
                        showDiscountDialog();
                    } else {
                        showActionSheet();
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // Request code 200 is matched in onActivityResult, which reloads the detail after a
            // successful login.
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Opens the activity page with a code naming the list type and the stored linkData serialized
     * back to JSON.
     */
    private void openLinkActivity(String code) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("linkData", JSON.toJSONString(linkData));
        intent.setClass(this, CLActivityActivity.class);
        startActivity(intent);
    }

    /**
     * Reloads the product only for request 200 with RESULT_OK and a "type" extra of "login"; every
     * other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            String type = intent.getStringExtra("type");
            if ("login".equals(type)) {
                loadProductDetail();
            }
        }
    }

    /**
     * Handles the page's own views after the base-class handling. Back only adds an analytics
     * event when pay_type is non-zero. The buy button checks order eligibility through
     * orderCallback when a user exists, and otherwise opens login for result 200.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        Intent intent = new Intent();

        int viewId = view.getId();
        if (viewId == ViewIds.back) {
            if (yearCardEntity != null && yearCardEntity.getPay_type() != 0) {
                HParams params = new HParams();
                params.setParams("pay_types", StringUtils.formatIntLogged(yearCardEntity.getPay_type()));
                AnalyticsHelper.onActionWithParams(context, "app_points_detail_navigator_back_click", params);
            }
        } else if (viewId == ViewIds.year_card_dets_layout) {

            // Both branches need linkData; only the code passed differs, chosen by whether the
            // product is a points product.
            if (yearCardEntity.getIs_point() == 1) {
                if (linkData != null) {
                    openLinkActivity("pointsYearCards");
                }
            } else {
                if (linkData != null) {
                    openLinkActivity("normalYearCards");
                }
            }

            TrackUtils.showToastMessage(TrackUtils.formatOneArg(yearCardEntity.getProduct_name(), "%s-年卡购买入口"));
            trackCompanyClick();
        } else if (viewId == ViewIds.image_shard) {
            Dialog dialog = new ShareDialog(this, ResourceStyles.chimelongDialog, shareListener);
            dialog.show();

            TrackUtils.showToastMessage(TrackUtils.formatOneArg(yearCardEntity.getProduct_name(), "%s-导航栏^分享"));
        } else if (viewId == ViewIds.all_shopping) {
            if (ChimelongApp.hasLocalUser) {
                ChimelongApp.dataApi.canCheckoutIntegralOrder(orderCallback);
            } else {
                intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, 200);
            }
        } else if (viewId == ViewIds.image_shopping_cart) {
            if (!ChimelongApp.hasLocalUser) {
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            intent.setClass(this, ChimelongShoppingCartActivity.class);
            startActivity(intent);

            if (yearCardEntity != null) {
                TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(yearCardEntity.getProduct_name(), yearCardEntity.getProduct_name(), "%s-%s^产品详情%%加入购物车"));
            }
        } else if (viewId == ViewIds.image_menu) {
            // The menu popup is built once with the top URLs present at the first tap; later
            // changes to the entity's top_urls do not reach it.
            if (menuDialog == null) {
                menuDialog = new CompanyTopMenuPopup(this);
                menuDialog.setMenuItems(yearCardEntity.getTop_urls());
            }
            menuDialog.showAt(menuIcon);
        } else if (viewId == ViewIds.close_text) {
            gotoVipLayout.setVisibility(View.GONE);
        } else if (viewId == ViewIds.goto_text) {
            ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (user != null) {
                gotoVipLayout.setVisibility(View.GONE);
            }

            LinkRouter.openVipCenterForResult(this);
        }
    }

    /**
     * Fixes the image height from its width by the image's own ratio. A 750×500 image gives
     * "h,750:500". If either side is 0, the default "h,375:248" is used.
     */
    private void updateImageRatio(int width, int height) {

        ConstraintLayout parent = (ConstraintLayout) yearCardImage.getParent();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parent);
        if (width == 0 || height == 0) {
            constraintSet.setDimensionRatio(ViewIds.year_card_img, "h,375:248");
        } else {
            constraintSet.setDimensionRatio(ViewIds.year_card_img, "h," + width + ":" + height);
        }
        constraintSet.applyTo(parent);
    }

    /**
     * Fills the whole page from yearCardEntity; it is a no-op when the entity is null. The
     * pay_type branch sets the price labels and sometimes the button text. The booking and
     * lastCode check at the end then sets the button's enabled state and final text, overriding
     * earlier labels.
     */
    private void bindProductData() {

        if (yearCardEntity == null) {
            return;
        }

        // These base-class fields are refreshed on every bind so the shared product fields match
        // the entity just loaded.
        companyName = yearCardEntity.getCompany_name();
        companyCode = yearCardEntity.getCompany_code();
        productName = yearCardEntity.getProduct_name();
        productCode = yearCardEntity.getProduct_code();

        yearCardScroll.setVisibility(View.VISIBLE);
        shoppingLayout.setVisibility(View.VISIBLE);
        // The total label is shown only for cash products (is_point not 1).
        totalLab.setVisibility(yearCardEntity.getIs_point() == 1 ? View.GONE : View.VISIBLE);

        // Reports the loaded image's size so updateImageRatio can reshape the image view; the view
        // itself is filled by the separate rounded load below.
        GlideImageLoader.loadWithSizeCallback(this, yearCardEntity.getImg_url(),
                (w, h) -> onImageSized(w, h));

        if (StringUtils.isNotEmpty(yearCardEntity.getImg_url())) {
        }
        GlideImageLoader.loadRoundedWithPlaceholder(context, yearCardEntity.getImg_url(), yearCardImage, DrawableIds.loading_default);
        nameText.setText(yearCardEntity.getProduct_name());
        topTitleText.setText(yearCardEntity.getProduct_name());

        int vip = yearCardEntity.getMember_enter();
        updateVipLayout(vip);

        int booking = yearCardEntity.getBooking();

        String yearCardDets = "长隆年卡购买入口";
        yearCardDetsText.setText(yearCardDets);

        // Runs after the image, name and VIP banner are set; selecting the flagged tab inside
        // reads the entity's booking value.
        bindInfoCategories();

        //使用时间
        yearCardEntity.setIn_date(inDate);

        // Promotion tags depend on benefitId as well as the entity, so a benefit entry can show
        // different tags for the same product.
        promotionTagsView.bind(yearCardEntity, benefitId);

        // Cash-only. The crossed-out base price appears only when it differs from the price, built
        // as prefix + base price + suffix.
        if (yearCardEntity.getPay_type() == 1) {
            pricePrefix.setText(yearCardEntity.getPrice_prefix());
            priceSuffix.setText(yearCardEntity.getPrice_suffix());
            allPrice.setText(PriceFormatter.format(yearCardEntity.getPrice()));

            pointPlus.setVisibility(View.GONE);
            try {
                if (yearCardEntity.getPrice() != yearCardEntity.getBase_price()) {
                    basePrice.setVisibility(View.VISIBLE);
                    basePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    basePrice.setText(yearCardEntity.getPrice_prefix() + yearCardEntity.getBase_price() + yearCardEntity.getPrice_suffix());
                } else {
                    basePrice.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (yearCardEntity.getPay_type() == 2) {//仅积分
            pointPrice.setText(yearCardEntity.getPoint() + "");
            pointSuffix.setVisibility(View.VISIBLE);
            pointSuffix.setText(yearCardEntity.getPoint_suffix());
            pointPlus.setVisibility(View.GONE);
            allShopping.setText("选择兑换");
            basePrice.setVisibility(View.GONE);
        } else if (yearCardEntity.getPay_type() == 3) {//积分+现金
            pointPrice.setText("");
            pointSuffix.setVisibility(View.VISIBLE);
            pointSuffix.setText(yearCardEntity.getPoint_suffix());
            pointSuffix.setTextColor(getResources().getColor(ColorRes.color_E83F07));
            pointSuffix.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
            pointPlus.setVisibility(View.VISIBLE);

            pricePrefix.setText(yearCardEntity.getPrice_prefix());
            priceSuffix.setText("起");

            //显示滑块的最小金额
            if (StringUtils.isNotEmpty(yearCardEntity.getSlider_price_min())) {
                // The raw text is set first, so it stays if parsing fails. For "99.5" it is parsed
                // to 99.5 and replaced by PriceFormatter's output.
                allPrice.setText(yearCardEntity.getSlider_price_min());
                try {
                    float ticketPrice = Float.parseFloat(yearCardEntity.getSlider_price_min());
                    allPrice.setText(PriceFormatter.format(ticketPrice));
                } catch (Exception e) {}
            }
            allPrice.setVisibility(View.VISIBLE);
            allShopping.setText("选择兑换");
            basePrice.setVisibility(View.GONE);
        } else {
            allPrice.setText("");
            pricePrefix.setText("");
            priceSuffix.setText("");
            basePrice.setText("");
        }

        // Only a "0" reply can enable the button. With booking 1, the label depends on the mode: a
        // pay_type 2 product opened outside points mode ends up reading "选择购买", even though the
        // branch above set "选择兑换". Any other booking value shows "售罄" and clears all prices.
        if ("0".equals(lastCode)) {
            if (1 == booking) {
                allShopping.setEnabled(true);
                if (isPointMode) {
                    allShopping.setText("选择兑换");
                } else {
                    allShopping.setText("选择购买");
                }
            } else {
                allShopping.setEnabled(false);
                allShopping.setText("售罄");

                allPrice.setText("");
                priceSuffix.setText("");
                pricePrefix.setText("");

                pointSuffix.setText("");
                pointPrice.setText("");

                pointPlus.setVisibility(View.INVISIBLE);
            }
        } else {
            // For any non-zero last code, the button is disabled whatever booking says.
            allShopping.setEnabled(false);
            allShopping.setText("暂不可订");
        }

        // Rebuilds share data and the menu list, then refreshes the three top icons from them.
        refreshShareAndButtons();

        if (yearCardEntity != null) {
            // Resumes the analytics session for the product's page name; onPause pauses the same
            // name.
            AnalyticsHelper.resumeSession(context, yearCardEntity.getStats_page_name());
        }

        //埋点
        trackDetailView();
    }

    private void onImageSized(int w, int h) {
        updateImageRatio(w, h);
    }

    /**
     * Sends the detail page-view event. Company and product fields are sent only when the entity
     * exists, and member_id only when a current user exists; null values become empty strings.
     */
    private void trackDetailView() {
        HParams params = new HParams();

        ChimelongYearCardEntity entity = yearCardEntity;
        if (entity != null) {
            params.setParams("company_name", StringUtils.nullToEmpty(entity.getCompany_name()));
            params.setParams("company_code", StringUtils.nullToEmpty(yearCardEntity.getCompany_code()));
            params.setParams("product_name", StringUtils.nullToEmpty(yearCardEntity.getProduct_name()));
            params.setParams("product_code", StringUtils.nullToEmpty(yearCardEntity.getProduct_code()));
        }
        ChimelongUserEntity userEntity = ChimelongApp.currentUser;
        if (userEntity != null) {
            params.setParams("member_id", StringUtils.nullToEmpty(userEntity.getMember_id()));
        }
        String event = isPointMode ? "app_points_yearcard_detail_pv" : "app_year_card_detail_pv";
        AnalyticsHelper.onActionWithParams(context, event, params);
    }

    /**
     * Share data is rebuilt each time with a mini-program path chosen by mode plus singleId. It
     * must be set before updateShareVisibility, and top_urls before updateMenuVisibility, because
     * both read the entity.
     */
    private void refreshShareAndButtons() {
        String miniId = isPointMode ? "/packageIntegral/pages/yearCardProduct/index?productCode=" + singleId : "/packageProduct/pages/yearCardProduct/index?productCode=" + singleId;
        String img_url = yearCardEntity.getImg_url();
        yearCardEntity.setShare_data(buildShareData(yearCardEntity.getProduct_name(), miniId, "/index", img_url, null));
        updateShareVisibility();
        yearCardEntity.setTop_urls(loadMenuData());
        updateMenuVisibility();
        // Whenever an entity exists, the cart icon is hidden on this page.
        updateCartVisibility();
    }

    /**
     * Same HTML shell as loadContentHtml, but the caller passes source already wrapped in the font
     * tag.
     */
    private void loadRichHtml(String source) {
        String concatHtml = "<html><head><meta http-equiv=\"Content-Type\"" +
                "content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"" +
                "content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
                "<meta name = \"format-detection\"" +
                "content=\"telephone = no\"><title>编辑器</title><style>" +
                "body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; " +
                "work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}" +
                ".frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;}" +
                " a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + source + "</div></body></html>";
        infoWebView.loadDataWithBaseURL(null, concatHtml, "text/html", "utf-8", null);
    }

    /**
     * Skips the request when checkProductExists rejects singleId. Otherwise it asks for the detail
     * of that code on inDate, in the current mode, with detailCallback handling the reply.
     */
    private void loadProductDetail() {
        if (!checkProductExists(singleId)) {
            return;
        }
        ChimelongApp.dataApi.getYearCardProductDetail(isPointMode, singleId, inDate, detailCallback);
    }

    /**
     * Share is offered only when share data exists and the page was not opened with a benefit id.
     */
    protected void updateShareVisibility() {
        if (yearCardEntity.getShare_data() != null && StringUtils.isEmpty(benefitId)) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    protected void updateCartVisibility() {
        if (yearCardEntity != null) {
            shoppingCartIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The menu icon shows whenever top_urls is non-null, even if the list is empty.
     */
    protected void updateMenuVisibility() {
        if (yearCardEntity.getTop_urls() != null) {
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one price-calculation item from the entity. Points-only multiplies product_point by
     * number, for example "300" × 2 = 600, and an empty value counts as 0. Restaurant products
     * also send the restaurant code, or else the company code. Points plus cash truncates the
     * price for the cash fields, so "128.8" sends price 128.8 but least cash and pay money 128.
     * Any other pay_type sends cash only.
     */
    private CartPointProductParam buildCartParam() {
        CartPointProductParam entity = new CartPointProductParam();
        if (yearCardEntity.getPay_type() == 2) {// only point product
            entity.setPayType("ONLYPOINT");
            int point = StringUtils.isEmpty(yearCardEntity.getProduct_point()) ? 0 : Integer.parseInt(yearCardEntity.getProduct_point());
            entity.setPayPoint(point * yearCardEntity.getNumber());

            // product_type is compared by calling equals on it, so it must be non-null for
            // points-only products.
            if (yearCardEntity.getProduct_type().equals("SCENIC_RESTAURANTS")) {
                if (yearCardEntity.getRestaurant_code() != null) {
                    entity.setCompanyCode(yearCardEntity.getRestaurant_code());
                } else if (yearCardEntity.getCompany_code() != null) {
                    entity.setCompanyCode(yearCardEntity.getCompany_code());
                }
            }
        } else if (yearCardEntity.getPay_type() == 3) { // point + product
            entity.setPayType("CASHPLUSPOINT");
            // Float.parseFloat throws on a null or non-numeric product_price, so both cash
            // branches require a numeric price.
            float price = Float.parseFloat(yearCardEntity.getProduct_price());
            entity.setPrice(price);
            int newPrice = (int) price;
            entity.setLeastCashValue(newPrice + "");// 最少人民币额度
            entity.setPayMoney(newPrice);// 需要兑换的人民币

            entity.setPayPoint(yearCardEntity.getPayPoint());
        } else { // only cash product
            entity.setPayType("ONLYCASH");//现金
            entity.setPrice(Float.parseFloat(yearCardEntity.getProduct_price()));// 人民币额度
        }

        if (StringUtils.isNotEmpty(yearCardEntity.getSlider_point_rate())) {
            entity.setPointRate(yearCardEntity.getSlider_point_rate());
        }

        if (StringUtils.isNotEmpty(yearCardEntity.getFinance_rate())) {
            entity.setFinanceRate(yearCardEntity.getFinance_rate());
        }
        entity.setProductCode(yearCardEntity.getProduct_code());
        entity.setInDate(yearCardEntity.getIn_date());

        // Without an out date, the in date is reused, so the request covers a single day.
        if (StringUtils.isNotEmpty(yearCardEntity.getOut_date())) {
            entity.setOutDate(yearCardEntity.getOut_date());
        } else {
            entity.setOutDate(yearCardEntity.getIn_date());
        }

        // Quantities below 1, such as 0 or a negative number, are sent as 1.
        int number = 1;
        if (yearCardEntity.getNumber() >= 1) {
            number = yearCardEntity.getNumber();
        }
        entity.setNumber(number);
        entity.setProductType(yearCardEntity.getProduct_type());
        entity.setBenefitId(yearCardEntity.getBenefit_id());

        return entity;
    }

    /**
     * Wraps the single item in the list shape the cart price endpoint takes.
     */
    private List buildCartParamList() {
        List list = new ArrayList();
        list.add(buildCartParam());
        return list;
    }

    /**
     * Points mode sends the item to the points price endpoint with the raw product type. Cash mode
     * sends it to the cart price endpoint with a type resolved from product type and benefit id.
     * Both replies go to priceCallback.
     */
    private void requestPriceCalc() {
        if (isPointMode) {
            List list = new ArrayList();
            list.add(buildCartParam());
            ChimelongApp.dataApi.countPointProductPrice(list, yearCardEntity.getProduct_type(), priceCallback);
        } else {
            ChimelongApp.dataApi.getCartPrice(buildCartParamList(), ProductTypeHelper.resolve(yearCardEntity.getProduct_type(), yearCardEntity.getBenefit_id()), priceCallback);
        }
    }

    /**
     * Stores is_point_order in the base-class defaultCode. When it is "1", confirm_text is shown
     * in action dialog type 4; any other value buys immediately. Non-zero codes end the flow after
     * the loading dialog closes.
     */
    protected ResponseCallback confirmCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity respEntity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(respEntity.code)) {
                defaultCode = JsonUtils.getString(respEntity.data, "is_point_order");
                String confirmText = JsonUtils.getString(respEntity.data, "confirm_text");
                if ("1".equals(defaultCode)) {
                    showActionDialog(confirmText, 4);
                } else {
                    buyImmediately();
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongYearCardSingleProductActivity.this, "请稍候", true, ChimelongYearCardSingleProductActivity.this);
        }
    };

    /**
     * After the integral order check, buying continues only if checkCertified passes. A
     * non-zero code stops the flow after dismissing the loading dialog.
     */
    protected ResponseCallback orderCallback = new ResponseCallback(this) {
        // The bind-card flag and the mode are passed with the parsed order info, so the same reply
        // can pass or fail depending on the product.
        @Override
        public void onResponse(ChimelongResponseEntity respEntity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(respEntity.code)) {
                IntegralOrderEntity entity = JsonUtils.parseObject(respEntity.data, IntegralOrderEntity.class);
                if (checkCertified(yearCardEntity.getIs_bind_card() == 1, isPointMode, entity)) {
                    buyImmediately();
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongYearCardSingleProductActivity.this, "请稍候", true, ChimelongYearCardSingleProductActivity.this);
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_year_card_single_product;
    }

    /**
     * Opens the AI customer-service page with no extra data.
     */
    @Override
    protected void onServiceOpened() {
        LinkRouter.openAiCustomerService(this, null);
    }

    /**
     * Binds all views after the base setup. bottomLayout, a base-class field, is pointed at the
     * top bar here so onCreate can pad it for the status bar. The promotion tag view is built in
     * code and appended to its container.
     */
    @Override
    public void initViews() {
        super.initViews();

        topBarView = findViewById(ViewIds.top_bar_view);
        bottomLayout = (RelativeLayout) findViewById(ViewIds.top_bar_layout);
        backButton = (ImageView) findViewById(ViewIds.back);
        topTitleText = (TextView) findViewById(ViewIds.top_title_text);
        shoppingCartIcon = (ImageView) findViewById(ViewIds.image_shopping_cart);
        shareIcon = (ImageView) findViewById(ViewIds.image_shard);
        menuIcon = (ImageView) findViewById(ViewIds.image_menu);
        yearCardScroll = (NestedScrollView) findViewById(ViewIds.year_card_scroll);


        shoppingLayout = (RelativeLayout) findViewById(ViewIds.shopping_layout);
        pointPrice = (TextView) findViewById(ViewIds.point_price);
        pointSuffix = (TextView) findViewById(ViewIds.point_suffix);
        pointPlus = (TextView) findViewById(ViewIds.point_plus);
        totalLab = (TextView) findViewById(ViewIds.total_lab);
        allPrice = (TextView) findViewById(ViewIds.all_price);
        pricePrefix = (TextView) findViewById(ViewIds.price_prefix);
        priceSuffix = (TextView) findViewById(ViewIds.price_suffix);
        basePrice = (TextView) findViewById(ViewIds.base_price);
        allShopping = (TextView) findViewById(ViewIds.all_shopping);

        yearCardImage = (ImageView) findViewById(ViewIds.year_card_img);
        nameText = (TextView) findViewById(ViewIds.name_text);
        yearCardDetsLayout = (LinearLayout) findViewById(ViewIds.year_card_dets_layout);
        yearCardDetsText = (TextView) findViewById(ViewIds.year_card_dets_text);

        scenicInfoCateLayout = (LinearLayout) findViewById(ViewIds.scenic_info_cate_layout);

        yearCardSingleInfo = (LinearLayout) findViewById(ViewIds.year_card_single_info);
        infoWebView = (WebView) findViewById(ViewIds.year_card_single_info_webview);
        yearCardSingleInfo.setFocusable(false);
        yearCardSingleInfo.setEnabled(false);

        promotionTagsList = (ChimelongListView) findViewById(ViewIds.promotion_tags_list);

        cheapText = (TextView) findViewById(ViewIds.cheap_text);

        singleInfoLayout = (LinearLayout) findViewById(ViewIds.lltSingleInfo);
        richContentHelper = new DescriptionViewBuilder(this, singleInfoLayout);

        promotionTagsView = new PromotionTagView(this);
        promotionTagsView.setItemSpacing(Dimens.dp_12);
        promotionLayout = (LinearLayout) findViewById(ViewIds.promotion_layout_1);
        promotionLayout.addView(promotionTagsView.getRootView());
    }

    /**
     * Registers click targets and the scroll fade. The info WebView gets 90% text zoom. Its client
     * sends every non-empty link to the external-link page instead of navigating inside the
     * WebView; returning true stops the WebView's own load.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        yearCardScroll.setOnScrollChangeListener(scrollListener);
        shoppingCartIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        yearCardDetsLayout.setOnClickListener(this);
        allShopping.setOnClickListener(this);

        infoWebView.getSettings().setTextZoom(90);
        infoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtils.isNotEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setClass(ChimelongYearCardSingleProductActivity.this, ChimelongExternallinksActivity.class);
                    intent.putExtra("redirect_url", url);
                    intent.putExtra("title", "长隆旅游");
                    startActivity(intent);

                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        closeText.setOnClickListener(this);
        gotoText.setOnClickListener(this);
    }

    /**
     * Intentionally empty; the detail request starts from onCreate instead.
     */
    @Override
    public void loadData() {

    }

    /**
     * Reads the extras and sets the mode-specific empty text. inflater and inDate must be set
     * before loadProductDetail, because the request sends inDate and binding inflates the tabs.
     * linkData is loaded afterwards, since it is only read when the year-card entry is tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightMode(this);
        fromPage = getIntent().getStringExtra("from");
        singleId = getIntent().getStringExtra("single_id");
        benefitId = getIntent().getStringExtra("benefit_id");

        isPointMode = isPoint == 1 ? true : false;

        TextView emptyText = (TextView) findViewById(ViewIds.empty_text);
        emptyText.setText(isPointMode?"抱歉喔\n暂时没有可兑换产品~":"抱歉哦\n暂时没有可售产品~");

        ScreenUtil.fitStatusBar(context, bottomLayout);

        inflater = LayoutInflater.from(this);
        inDate = DateUtils.formatYmd(new Date());

        loadProductDetail();

        try {
            // A missing preference yields an empty string. Parse errors are caught and printed,
            // leaving linkData null so the entry tap does nothing.
            String jsonStringPage = ChimelongApp.preferences.getString("year_card_list_page", "");
            linkData = JsonUtils.parseObject(jsonStringPage, LinkData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the analytics session resumed in bindProductData, only when an entity was loaded.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (yearCardEntity != null) {
            AnalyticsHelper.pauseSession(context, yearCardEntity.getStats_page_name());
        }
    }

    /**
     * The bar is transparent, so the header image shows beneath the fading top bar.
     */
    @Override
    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    @Override
    public String getTitleText() {
        return "详情";
    }
}

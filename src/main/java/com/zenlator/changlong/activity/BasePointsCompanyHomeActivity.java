/*
 * Base screen for one company's page inside the points mall. onCreate reads the company id,
 * redirect URL and date from the launching intent, registers a receiver that calls the subclass
 * hook onVipDetailReloaded on the VIP-status broadcast, and asks for the company's default share
 * image. The image URL that comes back is cached in app preferences. initViews binds the header
 * icons and the optional customer service view, and onClick routes taps on the cart, back-home and
 * share icons. A share tap opens a dialog whose confirm or cancel picks the WeChat share mode,
 * using the share data in companyWrapper, which subclasses must fill.
 */
package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.CLServiceAdsorptionView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;
import app.res.ResourceStyles;

import app.listener.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public abstract class BasePointsCompanyHomeActivity extends BaseActivity {
    /**
     * Passed to the analytics pause call in onPause; it stays empty unless a subclass sets it.
     */
    protected String pageTag = "";
    protected String companyId;
    protected String redirectUrl;
    protected String inDate;
    protected ImageView shoppingCartIcon;
    protected ImageView backHomeIcon;
    protected ImageView shareIcon;
    protected TextView companyNameText;
    protected RelativeLayout loadingEmptyLayout;
    protected TextView emptyMsgText;
    protected CircularProgressBar loadingProgress;
    /**
     * Registered in onCreate and unregistered in onDestroy only if it is non-null.
     */
    protected ReloadVIPDetailReceiver vipDetailReceiver;

    private CLServiceAdsorptionView customerServiceView;
    /**
     * Source of the share data; the share tap does nothing while this is null.
     */
    protected CLBaseCompanyWrapper companyWrapper;

    private boolean shareEnabled = true;
    private List items = new ArrayList();

    /**
     * Returns early unless the code is "0" and data is non-empty, so a failed request leaves any
     * earlier cached URL unchanged.
     */
    private final ResponseCallback shareImageCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String mCode = entity.code;
            LogUtils.log("==========", "积分商城 分公司分享图片：" + entity);
            if (!"0".equals(mCode) || !StringUtils.isNotEmpty(entity.data)) {
                return;
            }
            // 缓存分公司分享图片地址
            String imageUrl = JsonUtils.fromJson(entity.data, String.class);
            // The key ends with the company id, so each company keeps its own cached image URL;
            // apply writes it asynchronously.
            ChimelongApp.preferences.edit().putString(
                "customer_company_share_image_" + getCompanyId(), imageUrl
            ).apply();
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        companyId = getIntent().getStringExtra("company_id");
        redirectUrl = getIntent().getStringExtra("redirect_url");
        inDate = getIntent().getStringExtra("in_date");
        registerVipReceiver();
        // Uses getCompanyId rather than the field, so a subclass override of that method changes
        // which company is requested.
        ChimelongApp.dataApi.getBranchDefaultImage(shareImageCallback, getCompanyId());
    }

    protected void registerVipReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.vipcenterstatus");
        vipDetailReceiver = new ReloadVIPDetailReceiver();
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(vipDetailReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(vipDetailReceiver, intentFilter);
        }
    }

    protected class ReloadVIPDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context pContext, Intent pIntent) {
            onVipDetailReloaded();
        }
    }

    protected abstract void onVipDetailReloaded();

    @Override
    public void initViews() {
        // The first three icons get listeners below without null checks, so the layout must
        // already be set and must contain them.
        shoppingCartIcon = (ImageView) findViewById(ViewIds.image_shopping_cart);
        backHomeIcon = (ImageView) findViewById(ViewIds.image_points_back_home);
        shareIcon = (ImageView) findViewById(ViewIds.image_points_share);
        companyNameText = (TextView) findViewById(ViewIds.company_name_text);
        loadingEmptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);
        emptyMsgText = (TextView) findViewById(ViewIds.empty_msg_text);
        loadingProgress = (CircularProgressBar) findViewById(ViewIds.loading);

        shoppingCartIcon.setOnClickListener(this);
        backHomeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        // Unlike the icons, this view may be absent from a subclass layout, hence the null check.
        customerServiceView = (CLServiceAdsorptionView) findViewById(ViewIds.customerServiceIcon);
        if (customerServiceView != null) {
            customerServiceView.setContentClickListener(this::onCustomerServiceClick);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, then the id is matched against the three header icons;
        // other ids fall through untouched.
        super.onClick(v);
        final int id = v.getId();
        if (id == ViewIds.image_shopping_cart) {
            // Without a local user, a tap on the cart opens login instead of the cart.
            if (ChimelongApp.hasLocalUser) {
                startActivity(new Intent(context, ChimelongShoppingCartActivity.class));
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        } else if (id == ViewIds.image_points_back_home) {
            startActivity(new Intent(context, CLPointsMallActivity.class));
        } else if (id == ViewIds.image_points_share) {
            // The dialog is shown only when share data exists; shareCompanyData checks it again.
            if (companyWrapper != null && companyWrapper.getShare_data() != null) {
                new ShareDialog(
                    this, ResourceStyles.chimelongDialog, shareDialogListener
                ).show();
            }
        }
    }

    /**
     * Confirm passes false and cancel passes true as the friend flag given to WxShareHelper.share.
     */
    private final ConfirmListener shareDialogListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            shareCompanyData(false);
        }

        @Override
        public void onCancel() {
            shareCompanyData(true);
        }
    };

    /**
     * Returns silently when share data is missing or when both the mini id and the share URL are
     * empty; either one alone is enough to share.
     */
    private void shareCompanyData(boolean friend) {
        CLShareDataEntity shareDataEntity = companyWrapper.getShare_data();
        if (shareDataEntity == null ||
            (StringUtils.isEmpty(shareDataEntity.getMini_id()) && StringUtils.isEmpty(shareDataEntity.getShare_url()))) {
            return;
        }
        WxShareHelper.share(context, companyWrapper.getShare_data(), friend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vipDetailReceiver != null) {
            unregisterReceiver(vipDetailReceiver);
        }
    }

    protected String getCompanyId() {
        return companyId;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.pauseSession(context, pageTag);
    }

    /**
     * Only logs the response, for subclass requests whose result is not used.
     */
    protected ResponseCallback requestCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LogUtils.log("requestCallback", entity.toString());
        }
    };

    /**
     * Opens the AI customer service with null as the second argument.
     */
    private void onCustomerServiceClick(View view) {
        LinkRouter.openAiCustomerService(this, null);
    }
}

/*
 * The privacy settings screen. It holds a personalized-recommendation switch stored in the shared
 * preference "system_setting_recommend" and five links to policy texts. At creation it fetches the
 * five policy entries in one request and keeps them in a list. A tapped link is looked up in that
 * list: if the entry is found, the entity itself is passed to CopywritingDetailActivity, which can
 * then render without its own request. Otherwise only the code is passed, and the detail screen
 * fetches it. Turning the switch off goes through a confirmation dialog, while turning it on takes
 * effect at once.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.ConfirmDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CopywritingListActivity extends BaseActivity {
    /**
     * This cache is filled by responseCallback and stays empty until the request succeeds with a
     * non-empty list. It holds CopywritingEntity objects.
     */
    private List copywritings = new ArrayList();

    private ImageButton recommendSwitch;

    private TextView privacyPolicyView;

    private TextView privacyDigestView;

    private TextView childInfoPolicyView;

    private TextView permissionDesView;

    private TextView registerVipView;

    private RecyclerView recyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPolicyList();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_copywriting_list;
    }

    @Override
    public String getTitleText() {
        return "隐私设置";
    }

    @Override
    public void initViews() {

        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        recyclerView.setVisibility(View.GONE);

        recommendSwitch = (ImageButton) findViewById(ViewIds.recommend_switch);
        // A missing preference counts as true, so recommendations are on until the user confirms
        // turning them off.
        boolean needRecommend = ChimelongApp.preferences.getBoolean("system_setting_recommend", true);
        recommendSwitch.setSelected(needRecommend);

        privacyPolicyView = (TextView) findViewById(ViewIds.tvPrivacyPolicy);
        privacyDigestView = (TextView) findViewById(ViewIds.tvPrivacyPolicyDigest);
        childInfoPolicyView = (TextView) findViewById(ViewIds.tvChildPersonalInfoPolicy);
        permissionDesView = (TextView) findViewById(ViewIds.tvPermissionDes);
        registerVipView = (TextView) findViewById(ViewIds.tvRegisterVIP);

    }

    @Override
    public void bindListeners() {
        recommendSwitch.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        privacyDigestView.setOnClickListener(this);
        childInfoPolicyView.setOnClickListener(this);
        permissionDesView.setOnClickListener(this);
        registerVipView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == ViewIds.recommend_switch) {
            // A selected switch means recommendations are on. Turning them off waits for the
            // confirm dialog, which is given disableRecommend as its callback; turning them on
            // updates the view and the preference right away.
            if (recommendSwitch.isSelected()) {
                new ConfirmDialog(this, ResourceStyles.chimelongDialog, "关闭后将无法为您推荐更多感兴趣的产品和内容", "确认关闭个性化推荐开关？", this::disableRecommend).show();
            } else {
                recommendSwitch.setSelected(true);
                ChimelongApp.preferences.edit().putBoolean("system_setting_recommend", true).apply();
            }
        }

        // Each link maps to one of the five codes in requestPolicyList. POLICY_CODES[0] is
        // "policy_privacy" and POLICY_CODES[1] is "Instruction_register".
        if (v.getId() == ViewIds.tvPrivacyPolicy) {
            openDetail(CopywritingDetailActivity.POLICY_CODES[0]);
        } else if (v.getId() == ViewIds.tvPrivacyPolicyDigest) {
            openDetail("Privacy_Policy_02");
        } else if (v.getId() == ViewIds.tvPermissionDes) {
            openDetail("Application_permissions");
        } else if (v.getId() == ViewIds.tvChildPersonalInfoPolicy) {
            openDetail("Privacy_Policy_05");
        } else if (v.getId() == ViewIds.tvRegisterVIP) {
            openDetail(CopywritingDetailActivity.POLICY_CODES[1]);
        }
    }

    /**
     * The first cached entry whose config code equals codeStr is used. For "Privacy_Policy_05"
     * before the response arrives, the list is empty, so only the code is sent and the detail
     * screen fetches the entry itself.
     */
    private void openDetail(String codeStr) {
        CopywritingEntity entity = null;
        for (Object obj : copywritings) {
            if (codeStr.equals(((CopywritingEntity) obj).getConfigCode())) {
                entity = ((CopywritingEntity) obj);
                break;
            }
        }

        Intent intent = new Intent(this, CopywritingDetailActivity.class);
        if (entity != null) {
            intent.putExtra("entity_key", entity);
        } else {
            intent.putExtra("configCode", codeStr);
        }
        startActivity(intent);
    }

    /**
     * These codes cover every link on the screen, so once the request succeeds each tap can pass a
     * ready entity.
     */
    private void requestPolicyList() {
        List configCodes = new ArrayList();
        configCodes.add("policy_privacy");
        configCodes.add("Privacy_Policy_02");
        configCodes.add("Application_permissions");
        configCodes.add("Instruction_register");
        configCodes.add("Privacy_Policy_05");
        ChimelongApp.dataApi.getOfficialCopyrightList(responseCallback, configCodes);
    }

    private final ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();

            if ("0".equals(entity.code)) {
                List tempList = (List) JsonUtils.fromJson(entity.data, new TypeToken<List<CopywritingEntity>>() {
                }.getType());

                // A non-empty list replaces the cache. Nothing is redrawn, because the entries are
                // only read when a link is tapped.
                if (tempList != null && tempList.size() > 0) {
                    copywritings.clear();
                    copywritings.addAll(tempList);
                }
            } else {
                SharedToastUtils.showCenteredToast(CopywritingListActivity.this, entity.message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CopywritingListActivity.this, "请稍候", true, CopywritingListActivity.this);
        }
    };

    /**
     * The return type matches a Kotlin function returning Unit, which lets this be passed as a
     * method reference. The switch and the stored preference are both turned off here.
     */
    private Unit disableRecommend() {
        recommendSwitch.setSelected(false);
        ChimelongApp.preferences.edit().putBoolean("system_setting_recommend", false).apply();
        return null;
    }
}

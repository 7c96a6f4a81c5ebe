/*
 * Collects a member's name, phone and ID card number in a bottom sheet and submits them to update
 * the profile. onCreate inflates the view binding, sizes the window, loads a promotional image
 * from a cached JSON preference, wires the clicks, and pre-fills fields from the first locally
 * stored user. Submitting validates the inputs, derives birthday and gender from the ID number,
 * and sends everything through ChimelongApp.dataApi. The loading bar's visibility acts as the busy
 * flag that blocks resubmitting, back and close. On a success code with a local user record, the
 * record and ChimelongApp.currentUser are updated, LinkRouter is notified, the dialog dismisses
 * and successAction runs.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.databinding.ClImproveInfoDialogBinding;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.StrategyNewEntity;
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.IdcardInfoUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.MaskUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.List;

import callbacks.ResponseCallback;
import io.reactivex.rxjava3.functions.Action;

/**
 * 完善个人信息Dialog
 */
public class ImproveInfoDialog extends Dialog implements View.OnClickListener {

    private String logTag = getClass().getSimpleName();
    private Activity activity;
    private Action idCardAction, successAction;
    /**
     * Null until setupWindow inflates it; isLoading checks for null, so it can be called earlier
     * without crashing.
     */
    private ClImproveInfoDialogBinding binding;
    /**
     * Kept in fields so that requestCallback can write the submitted name into the local record
     * once the request succeeds.
     */
    private String name, idCard;

    /**
     * Either action may be null; the click handler and the success path both check before running
     * it.
     */
    public ImproveInfoDialog(Activity activity, Action idCardAction, Action successAction) {
        super(activity, ResourceStyles.Bottom_Dialog);
        this.activity = activity;
        this.idCardAction = idCardAction;
        this.successAction = successAction;
    }

    /**
     * 填充预知信息
     */
    private void fillKnownInfo() {
        ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        binding.includeImproveInfo.groupBirthday.setVisibility(View.GONE);
        if (entity != null) {
            // The name is pre-filled and locked only when it is non-blank and differs from the
            // trimmed mobile, so a record whose name is just the phone number stays editable.
            if (StringUtils.isNotBlank(entity.getName()) && !TextUtils.equals(entity.getName().trim(), entity.getMobile() == null ? null : entity.getMobile().trim())) {
                binding.includeImproveInfo.memberNameEdit.setText(entity.getName());
                binding.includeImproveInfo.memberNameEdit.setEnabled(false);
            }
            if (StringUtils.isNotBlank(entity.getMobile())) {
                // The phone is shown through MaskUtils and locked, so the user cannot change it
                // here.
                binding.includeImproveInfo.phoneEdit.setText(MaskUtils.maskIfLong(entity.getMobile()));
                binding.includeImproveInfo.phoneEdit.setEnabled(false);
            }
        }
    }

    private void setupWindow() {
        // Must come first, because every later step in onCreate reads views through the binding.
        binding = ClImproveInfoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsHelper.onAction(activity, "app_urgo_info_complete_pv");
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window is as wide as the default display, and its height follows the content.
        p.width = d.getWidth();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * 加载完善资料图片
     */
    private void loadMembershipImage() {
        // A missing key yields the blank default, which skips parsing and leaves the picture as
        // the layout defines it.
        String cacheMembershipBenefitStr = ChimelongApp.preferences.getString("membership_material", "");
        if (StringUtils.isNotBlank(cacheMembershipBenefitStr)) {
            // Any parse or load error is caught and its stack trace printed, so a bad cache does
            // not stop the dialog from opening.
            try {
                List<StrategyNewEntity> strategyNewEntityList = JsonUtils.fromJson(cacheMembershipBenefitStr, new TypeToken<List<StrategyNewEntity>>() {
                }.getType());
                // Only the first entry is used, and only when it carries membership material data.
                if (strategyNewEntityList != null && strategyNewEntityList.size() > 0 && strategyNewEntityList.get(0).getMembershipMaterialData() != null) {
                    StrategyNewEntity strategyNewEntity = strategyNewEntityList.get(0);
                    GlideImageLoader.loadScaled(getContext(), strategyNewEntity.getMembershipMaterialData().getCompleteProfilePopupImage(), binding.giftPicture);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindListeners() {
        binding.closeIcon.setOnClickListener(this);
        binding.includeImproveInfo.idCardIcon.setOnClickListener(this);
        binding.submitBtn.setOnClickListener(this);
    }

    private void submit() {
        // Ignores taps while a request is in flight, so the data is never sent twice.
        if (isLoading()) return;
        boolean validate = true;
        // The checks run in a fixed order (name, phone, then ID card), and each failure shows
        // exactly one toast for the first failed field.
        name = binding.includeImproveInfo.memberNameEdit.getText().toString();
        if (StringUtils.isBlank(name)) {
            showToast(ResourceStrings.str_member_name_empty);
            validate = false;
        } else if (StringUtils.isBlank(binding.includeImproveInfo.phoneEdit.getText().toString())) {
            showToast(ResourceStrings.str_register_phone_empty);
            validate = false;
        } else {
            idCard = binding.includeImproveInfo.idCardEdit.getText().toString();
            if (StringUtils.isBlank(idCard)) {
                showToast(ResourceStrings.str_id_card_empty);
                validate = false;
            } else if (!IdcardInfoUtils.isValidIdCard(idCard)) {
                showToast(ResourceStrings.str_id_card_invalid);
                validate = false;
            }
        }
        if (!validate) return;
        // Dashes are stripped from the derived birthday, so a value like 1990-01-02 is sent as
        // 19900102.
        String birthday = IdcardInfoUtils.getBirthday(idCard).replace("-", "");
        String gender = String.valueOf(IdcardInfoUtils.getGender(idCard));
        // Outside taps are blocked while the request runs; onSuccess turns them back on.
        setCanceledOnTouchOutside(false);
        CLModifyCustomerEntity entity = new CLModifyCustomerEntity();
        entity.setGender(gender);
        entity.setBirthday(birthday);
        entity.setIdCardType("01");
        entity.setIdCard(idCard);
        entity.setName(name);
        ChimelongApp.dataApi.saveNameGender(requestCallback, entity);
    }

    /**
     * A field initialiser runs after the Dialog constructor, so getContext() already returns the
     * context here.
     */
    private final ResponseCallback requestCallback = new ResponseCallback(getContext()) {
        @Override
        public void onStart() {
            // Showing the bar is what makes isLoading true, which locks submit, back and close.
            binding.loadingBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            setCanceledOnTouchOutside(true);
            binding.loadingBar.setVisibility(View.GONE);
            // Any code other than "0" shows the server message, or a generic failure string when
            // the message is blank, and keeps the dialog open.
            if ("0".equals(entity.code)) {
                ChimelongUserEntity chiEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                // Without a local user record, the dialog neither updates anything nor closes; it
                // only logs the response data.
                if (chiEntity != null) {
                    chiEntity.setName(name);
                    chiEntity.setIs_perfect(1);
                    chiEntity.setNeedFillInfo(0);
                    DBUtilsHelper.updateEntity(chiEntity);
                    ChimelongApp.currentUser = chiEntity;
                    LinkRouter.sendVipCenterStatus(activity);
                    LinkRouter.sendImproveInfo(activity);
                    dismiss();
                    if (successAction != null) {
                        try {
                            successAction.run();
                        } catch (Throwable ignored) {
                            // Action.run may throw any Throwable; wrapping it in an unchecked
                            // RuntimeException lets that failure propagate out of the callback.
                            throw new RuntimeException(ignored);
                        }
                    }
                }
                LogUtils.log(logTag, entity.data);
            } else {
                SharedToastUtils.showCenteredToast(activity, StringUtils.isNotBlank(entity.message) ? entity.message : getContext().getString(ResourceStrings.str_submit_fail));
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back is ignored while a request is in flight, so the dialog cannot close mid-submit.
        if (isLoading()) return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.close_icon) {
            AnalyticsHelper.onAction(activity, "app_urgo_info_complete_reject_click");
            if (!isLoading()) { //是否加载中
                cancel();
            }
        } else if (v.getId() == ViewIds.id_card_icon) {
            if (idCardAction != null) {
                try {
                    idCardAction.run();
                } catch (Throwable ignored) {
                    throw new RuntimeException(ignored);
                }
            }
        } else if (v.getId() == ViewIds.submit_btn) {
            // Only when a current user exists does the event carry the country code joined to MD5
            // and SHA-256 hashes of the raw mobile, plus the member id.
            HParams log_params = new HParams();
            ChimelongUserEntity entity = ChimelongApp.currentUser;
            if (entity != null) {
                String mobile_number = entity.getCountryCode();
                String mobile_number_raw = ChimelongApp.currentUser.getMobile();
                String member_id = ChimelongApp.currentUser.getMember_id();
                log_params.setParams("mobile_number", mobile_number + "_" + StringUtils.md5(mobile_number_raw));
                log_params.setParams("sha256_mobile_number", mobile_number + "_" + StringUtils.sha256(mobile_number_raw));
                log_params.setParams("member_id", StringUtils.logAndReturn(member_id));
            }
            AnalyticsHelper.onActionWithParams(activity, "app_urgo_info_complete_receive_click", log_params);
            // Runs after the event is logged, so the click is recorded even when validation then
            // fails.
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        initEmpty();
        loadMembershipImage();
        bindListeners();
        // Runs last, after the binding and listeners exist, so the pre-filled and locked fields
        // are not overwritten.
        fillKnownInfo();
    }

    private void initEmpty() {

    }

    private boolean isLoading() {
        // Before the binding exists, the dialog counts as not loading.
        return binding != null && binding.loadingBar.getVisibility() == View.VISIBLE;
    }

    private void showToast(int msgId) {
        SharedToastUtils.showCenteredToast(getContext(), getContext().getString(msgId));
    }
}

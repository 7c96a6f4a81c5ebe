/*
 * A bottom dialog that collects name, phone and ID card number, validates them, derives birthday
 * and gender from the ID number, and sends them through the data API. On success it updates the
 * first stored user entity, sends status updates through LinkRouter, dismisses and runs the
 * optional success action. onCreate inflates the view binding, sizes the window, wires the clicks
 * and pre-fills name and phone from the stored user. While the loading bar is visible, a request
 * is in flight: back, close and further submits are ignored, and touching outside does not cancel
 * until a response arrives.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.databinding.ClSharedPersonInfoDialogBinding;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.IdcardInfoUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.MaskUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import io.reactivex.rxjava3.functions.Action;

/**
 * 完善个人信息
 */
public class PersonInfoDialog extends Dialog implements View.OnClickListener {

    private String idCardNo;

    /**
     * Captured in submit and read by submitCallback on success, so the stored name is the one that
     * was sent, not any later edit.
     */
    private String memberName;

    private ClSharedPersonInfoDialogBinding binding;

    private Activity activity;

    private String logTag = getClass().getSimpleName();

    /**
     * Run when the ID-card icon is tapped. Any Throwable from Action.run is rethrown wrapped in a
     * RuntimeException.
     */
    private Action idCardAction;

    private Action successAction;

    /**
     * This field is initialized after the Dialog superclass constructor has run, so getContext()
     * already returns the dialog's context. onStart shows the loading bar, which marks the request
     * as in flight.
     */
    private final ResponseCallback submitCallback = new ResponseCallback(getContext()) {
        @Override
        public void onStart() {
            binding.loadingBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            // Every response re-enables outside cancel and hides the loading bar before the code
            // is checked.
            setCanceledOnTouchOutside(true);
            binding.loadingBar.setVisibility(View.GONE);

            // "0" means success. Comparing from the constant side sends a null code to the error
            // branch.
            if ("0".equals(responseEntity.code)) {

                // Only when a stored user exists are the flags updated, the dialog dismissed and
                // the success action run. With no stored user, a success is just logged and the
                // dialog stays open.
                ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                if (userEntity != null) {
                    userEntity.setName(memberName);
                    userEntity.setIs_perfect(1);
                    userEntity.setNeedFillInfo(0);
                    DBUtilsHelper.updateEntity(userEntity);
                    ChimelongApp.currentUser = userEntity;
                    LinkRouter.sendVipCenterStatus(activity);
                    LinkRouter.sendImproveInfo(activity);
                    // dismiss runs before successAction, so the action runs with the dialog
                    // already gone.
                    dismiss();

                    if (successAction != null) {
                        try {
                            successAction.run();
                        } catch (Throwable throwable) {
                            throw new RuntimeException(throwable);
                        }
                    }
                }

                LogUtils.log(logTag, responseEntity.data);
            } else {
                // The server's message is shown if present; otherwise the fallback string resource
                // is used.
                String errorMessage = StringUtils.isNotEmpty(responseEntity.message) ? responseEntity.message : getContext().getString(ResourceStrings.str_submit_fail);
                SharedToastUtils.showCenteredToast(activity, errorMessage);
            }
        }
    };

    public PersonInfoDialog(Activity activity, Action idCardAction, Action successAction) {
        super(activity, ResourceStyles.Bottom_Dialog);
        this.activity = activity;
        this.idCardAction = idCardAction;
        this.successAction = successAction;
    }

    /**
     * Fields stay editable when the stored user is missing or has no value for them.
     */
    private void fillUserInfo() {
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity != null) {

            if (StringUtils.isNotEmpty(userEntity.getName())) {
                // A name equal to the mobile number is treated as not filled in, so the field
                // stays editable. A missing mobile number never matches the name.
                String mobile = userEntity.getMobile();
                if (!TextUtils.equals(userEntity.getName().trim(), mobile == null ? null : mobile.trim())) {
                    binding.memberNameEdit.setText(userEntity.getName());
                    binding.memberNameEdit.setEnabled(false);
                }
            }

            // The phone is shown masked and locked. submit only checks the phone field for
            // emptiness and never sends it.
            if (StringUtils.isNotEmpty(userEntity.getMobile())) {
                binding.phoneEdit.setText(MaskUtils.maskPhoneNumber(userEntity.getMobile()));
                binding.phoneEdit.setEnabled(false);
            }
        }
    }

    /**
     * Returns false before onCreate, while binding is still null.
     */
    private boolean isLoading() {
        return binding != null && binding.loadingBar.getVisibility() == View.VISIBLE;
    }

    /**
     * While a request is in flight, back is ignored.
     */
    @Override
    public void onBackPressed() {
        if (isLoading()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * binding is created here, so every method that touches binding relies on onCreate having run.
     */
    private void initView() {
        binding = ClSharedPersonInfoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsHelper.onAction(activity, "app_urgo_info_complete_pv");

        Display d = activity.getWindowManager().getDefaultDisplay();
        Window w = getWindow();
        WindowManager.LayoutParams p = w.getAttributes();
        // The dialog spans the display width, wraps its height and sits at the bottom.
        p.width = d.getWidth();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setGravity(Gravity.BOTTOM);
        w.setAttributes(p);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initData() {
    }

    private void setClickListeners() {
        binding.closeIcon.setOnClickListener(this);
        binding.idCardIcon.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    private void showToast(int strResId) {
        SharedToastUtils.showCenteredToast(getContext(), getContext().getString(strResId));
    }

    /**
     * Checks run in order: name present, phone present, ID present, ID valid. The first failure
     * shows its toast and stops, so only one message appears.
     */
    private void submit() {
        if (isLoading()) {
            return;
        }

        memberName = binding.memberNameEdit.getText().toString();
        if (StringUtils.isEmpty(memberName)) {
            showToast(ResourceStrings.str_member_name_empty);
            return;
        }

        String phone = binding.phoneEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast(ResourceStrings.str_register_phone_empty);
            return;
        }

        idCardNo = binding.idCardEdit.getText().toString();
        if (StringUtils.isEmpty(idCardNo)) {
            showToast(ResourceStrings.str_id_card_empty);
            return;
        }

        boolean isValid = IdcardInfoUtils.isValidIdCard(idCardNo);
        if (!isValid) {
            showToast(ResourceStrings.str_id_card_invalid);
            return;
        }

        // Dashes are removed from the birthday that IdcardInfoUtils returns; for example
        // "1990-01-02" becomes "19900102".
        String birthday = IdcardInfoUtils.getBirthday(idCardNo).replace("-", "");
        String gender = String.valueOf(IdcardInfoUtils.getGender(idCardNo));

        // Outside-touch cancel is turned off until onResponse turns it back on.
        setCanceledOnTouchOutside(false);
        CLModifyCustomerEntity entity = new CLModifyCustomerEntity();
        entity.setGender(gender);
        entity.setBirthday(birthday);
        entity.setIdCardType("01");
        entity.setIdCard(idCardNo);
        entity.setName(memberName);
        // The result arrives in submitCallback.
        ChimelongApp.dataApi.saveNameGender(submitCallback, entity);
    }

    @Override
    public void onClick(View v) {
        // The analytics event is logged before the loading check, so it is recorded even when the
        // close tap is ignored.
        if (v.getId() == ViewIds.close_icon) {
            AnalyticsHelper.onAction(activity, "app_urgo_info_complete_reject_click");
            if (isLoading()) {
                return;
            }
            cancel();
        } else if (v.getId() == ViewIds.id_card_icon) {
            if (idCardAction != null) {
                try {
                    idCardAction.run();
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
            }
        } else if (v.getId() == ViewIds.submit_btn) {
            HParams hParams = new HParams();
            ChimelongUserEntity userEntity = ChimelongApp.currentUser;
            if (userEntity != null) {
                String countryCode = userEntity.getCountryCode();
                String mobile = userEntity.getMobile();
                String member_id = userEntity.getMember_id();
                // The mobile number is sent only as MD5 and SHA-256 hashes, each prefixed with the
                // country code and an underscore. A null member id becomes an empty string.
                hParams.setParams("mobile_number", countryCode + "_" + StringUtils.md5(mobile));
                hParams.setParams("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(mobile));
                hParams.setParams("member_id", StringUtils.nullToEmpty(member_id));
            }
            // This event is logged on every submit tap, before validation runs.
            AnalyticsHelper.onActionWithParams(activity, "app_urgo_info_complete_receive_click", hParams);
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        setClickListeners();
        fillUserInfo();
    }
}

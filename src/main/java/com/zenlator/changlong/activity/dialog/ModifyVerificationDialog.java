/*
 * Asks the signed-in user to pass a security check before editing basic profile data. It
 * highlights the stored user's country code and mobile in the title, lets the user pick a reason
 * from the list given to setReasonList through an OptionSelectDialog, and sends the reason code
 * and the typed name with modifySimpleCustomer. requestCallback shows a loading dialog while the
 * request runs; on a "0" code it turns the reply into a CLQualificationWrapper for the verified
 * listener and closes, otherwise it shows the server message and stays open. Cancelling also
 * finishes the host activity.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLQualificationWrapper;
import com.zenlator.changlong.entity.ChimelongMemberConfWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.member.CLModifySimpleCustomerEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.List;

/**
 * 修改个人基本信息安全验证框
 */
public class ModifyVerificationDialog extends Dialog implements View.OnClickListener {

    private OnVerifiedListener verifiedListener;
    private Activity            activity;
    /**
     * Reason sent with the request; "01" until the picker chooses another, and also passed to the
     * picker as its preselection.
     */
    private String reasonCode = "01";
    
    // UI组件
    private AppCompatTextView titleText;
    private AppCompatTextView reasonText;
    private AppCompatEditText nameInput;
    private AppCompatTextView errorText;
    private AppCompatButton cancelButton;
    private AppCompatButton okButton;
    /**
     * Raw options for the reason picker, set only through setReasonList; if it is never called,
     * the picker receives null.
     */
    private List reasonList;
    
    // 监听器
    public interface OnVerifiedListener {
        void onVerified(CLQualificationWrapper qualificationWrapper);
    }
    
    public ModifyVerificationDialog(Context context) {
        // The theme argument is ignored by the two-argument constructor, which always applies
        // ResourceStyles.chimelongDialog.
        this(context, 0);
        activity = (Activity) context;
    }
    
    private void initViews() {
        titleText = findViewById(ViewIds.text_title);
        reasonText = findViewById(ViewIds.select_refund_reason_text);
        nameInput = findViewById(ViewIds.id_name);
        errorText = findViewById(ViewIds.text_times);
        cancelButton = findViewById(ViewIds.btn_canal);
        okButton = findViewById(ViewIds.btn_ok);
        // 显示当前用户手机号
        ChimelongUserEntity loginUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (loginUser != null) {
            String mobile ="（"+loginUser.getCountry_code() + loginUser.getMobile()+"）"; // 手机号
            String textContent = "您正在对" + mobile + "进行修改个人基本信息操作，请先进行安全验证：";

            // 使用 SpannableStringBuilder 来设置部分文字的颜色
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textContent);
            // The mobile follows the fixed four-character prefix "您正在对", so startIndex is 4 and
            // the span covers the brackets as well as the digits.
            int startIndex = textContent.indexOf(mobile); // 找到手机号的起始位置
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#BD10E0")), // 设置为紫色
                    startIndex,
                    startIndex + mobile.length(),
                    33 // SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // 将 SpannableStringBuilder 设置到 AppCompatTextView
            titleText.setText(spannableStringBuilder);
        } else {
            ModifyVerificationDialog.this.dismiss();
        }
    }

    // 操作方法
    private void submit() {
        // The name is sent as typed, without trimming or a local check; the outcome arrives in
        // requestCallback.
        String name = nameInput.getText().toString();
        ChimelongApp.dataApi.modifySimpleCustomer(requestCallback,reasonCode,name);
    }
    /**
     * Updates both the shown label and the code that the next submit will send.
     */
    private void onReasonSelected(ChimelongMemberConfWapper.BaseConfEntity baseConfEntity, int i) {
        reasonText.setText(baseConfEntity.getValue());
        reasonCode=baseConfEntity.getCode();
    }
    private void bindListeners() {
        reasonText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }
    private void showReasonPicker(String selectedCode, List infos) {
        OptionSelectDialog dialog = new OptionSelectDialog(activity,
                ResourceStyles.chimelongDialog, selectedCode, infos, 1);
        dialog.setOnOptionSelectListener(reasonSelectListener);
        dialog.show();
    }
     
    
    // events
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.select_refund_reason_text) {
            showReasonPicker(reasonCode, reasonList);
        } else if (id == ViewIds.btn_canal) {
            // Cancelling finishes the host activity too, so leaving verification also leaves the
            // screen that opened it.
            dismiss();
            activity.finish();
        } else if (id == ViewIds.btn_ok) {
            submit();
        }
    }
    
    
    // lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_modify_verification_dialog);
        initViews();
        bindListeners();

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Height wraps the content, width is 90% of the screen, and the window is centred.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (int) (defaultDisplay.getWidth() * 0.9);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
    }
    
    public ModifyVerificationDialog(Context context, int theme) {
        super(context, ResourceStyles.chimelongDialog);
    activity = (Activity) context;
    }

    /**
     * 选择理由监听器
     * */
    private final OptionSelectDialog.OptionSelectListener reasonSelectListener = (baseConfEntity, i) -> {
        ModifyVerificationDialog.this.onReasonSelected(baseConfEntity, i);
    };
    /**
     * 网络请求回调
     * */
    private final ResponseCallback requestCallback = new ResponseCallback(getContext()) {
        @Override
        public void onResponse(ChimelongResponseEntity chimelongResponseEntity) {
            // Removed first so the loading dialog closes on success and failure alike.
            LoadingDialog.dismissCurrent();
            // Comparing from the literal keeps a null code from throwing; any code other than "0"
            // is treated as a failure.
            if ("0".equals(chimelongResponseEntity.code)) {
                if (verifiedListener!=null) {
                    // The reply is parsed only when a listener is set, but the dialog closes on
                    // success either way.
                    CLModifySimpleCustomerEntity clModifySimpleCustomerEntity = JsonUtils.fromJson(chimelongResponseEntity.data, CLModifySimpleCustomerEntity.class);
                    CLQualificationWrapper clQualificationWrapper = clModifySimpleCustomerEntity.toCLQualificationWrapper();
                    verifiedListener.onVerified(clQualificationWrapper);
                }
                ModifyVerificationDialog.this.dismiss();
            } else {
                // On failure the dialog stays open with the server message so the user can try
                // again.
                errorText.setText(chimelongResponseEntity.message);
                errorText.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onStart() {
            // Hides the previous error before each request so only the latest reply's message is
            // shown.
            errorText.setVisibility(View.GONE);
            LoadingDialog.showLoading(activity, "请稍候", true, null).show();
        }
    };
    
    /**
     * 设置原因列表
     */
    public void setReasonList(List reasonList) {
        this.reasonList = reasonList;
    }
    
    
    public void setVerifiedListener(OnVerifiedListener verifiedListener) {
        this.verifiedListener = verifiedListener;
    }
}

/*
 * Lets the user edit name, gender, email and birthday once a verification dialog has passed.
 * onCreate opens ModifyVerificationDialog with the document types from the intent. Its onVerified
 * callback hands back a CLQualificationWrapper, whose edit list fills the RecyclerView and whose
 * notice fills the text under it. Tapping a row opens the editor dialog for that row's type, and
 * onQualificationSelected writes the result back to the tapped row and to the matching field. The
 * OK button submits all four fields, taking the list's current value for any field not edited.
 */
package com.zenlator.changlong.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BirthdayEditDialog;
import com.zenlator.changlong.activity.dialog.EmailModifyDialog;
import com.zenlator.changlong.activity.dialog.GenderEditDialog;
import com.zenlator.changlong.activity.dialog.ModifyNameDialog;
import com.zenlator.changlong.activity.dialog.ModifyResultDialog;
import com.zenlator.changlong.activity.dialog.ModifyVerificationDialog;
import com.zenlator.changlong.adapter.CLQualificationAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLQualificationEntity;
import com.zenlator.changlong.entity.CLQualificationWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.QualificationListener;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CLModifyInfoActivity extends BaseActivity implements ModifyVerificationDialog.OnVerifiedListener, BaseQuickAdapter.OnItemClickListener, QualificationListener {

    private LinearLayout rootView;
    private AppCompatButton btnOk;
    private AppCompatTextView noticeText;
    private RecyclerView recyclerView;

    private CLQualificationAdapter adapter;
    private List<CLQualificationEntity> qualificationList;

    private List documentType;
    private ModifyVerificationDialog dialog;
    private CLQualificationWrapper qualificationWrapper;
    /**
     * While the request runs, the form is hidden and a loading dialog is shown. On code "0" the
     * data is parsed into qualificationWrapper and the list is redrawn; any other code shows the
     * server message as a toast.
     */
    private final ResponseCallback loadCallback = new ResponseCallback(this) {
        @Override
        public void onRequestStart() {
            rootView.setVisibility(View.GONE);
            LoadingDialog.showLoading(CLModifyInfoActivity.this, "请稍候", true, CLModifyInfoActivity.this).show();
        }

        @Override
        public void onResponse(ChimelongResponseEntity param) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(param.code)) {
                qualificationWrapper = JsonUtils.fromJson(param.data, CLQualificationWrapper.class);
                refreshQualificationList();
            } else {
                SharedToastUtils.showCenteredToast(CLModifyInfoActivity.this.context, param.message);
            }
        }
    };

    /**
     * Index of the row last tapped in onItemClick. onQualificationSelected replaces the row at
     * this index, so an editor's result lands on the row that opened it.
     */
    private int clickPosition = 0;
    /**
     * An empty string means the field has not been edited in this session, and submitInfo then
     * reads it from the list instead.
     */
    private String name = "";
    private String sex = "";
    private String email = "";
    private String birthday = "";
    /**
     * Reports the outcome in a ModifyResultDialog: status 200 with a success title when the code
     * is "0", otherwise status 400 with the server's message.
     */
    private final ResponseCallback submitCallback = new ResponseCallback(this) {
        @Override
        public void onRequestStart() {
            LoadingDialog.showLoading(CLModifyInfoActivity.this, "请稍候", true, CLModifyInfoActivity.this).show();
        }

        @Override
        public void onResponse(ChimelongResponseEntity param) {
            LoadingDialog.dismissCurrent();
            String code = param.code;
            ModifyResultDialog resultDialog = new ModifyResultDialog(CLModifyInfoActivity.this.context);
            LogUtils.logDebug("RequestCallback", param.data);
            if ("0".equals(code)) {
                resultDialog.setResultInfo(200, "资料修改完成", "您可以在个人信息界面查看最新信息");
            } else {
                resultDialog.setResultInfo(400, "资料修改失败", param.message);
            }
            resultDialog.show();
        }
    };

    /**
     * 从指定资格信息获取最新的资格信息
     *
     * @param type 信息的类别
     * @return 指定的资格信息
     */
    private String getQualificationValue(String type) {
        // Returns the first row whose type matches, or "" if no row matches.
        List<CLQualificationEntity> entityList = adapter.getData();
        for (CLQualificationEntity qualificationEntity : entityList) {
            if (type.equals(qualificationEntity.getType())) {
                // For sex the row's key is returned instead of its display value, which matches
                // what updateQualificationField stores for sex.
                if ("sex".equals(type)) {
                    return qualificationEntity.getKey();
                }
                return qualificationEntity.getValue();
            }
        }

        return "";
    }

    /**
     * 更新指定的资格信息字段
     *
     * @param qualificationEntity 资格信息
     */
    private void updateQualificationField(CLQualificationEntity qualificationEntity) {
        String type = qualificationEntity.getType();
        // Only the four known types are copied, and any other type changes nothing. A null type
        // throws, because a switch on a null String throws.
        switch (type) {
            case "name":
                name = qualificationEntity.getValue();
                break;
            case "sex":
                sex = qualificationEntity.getKey();
                break;
            case "email":
                email = qualificationEntity.getValue();
                break;
            case "birthday":
                birthday = qualificationEntity.getValue();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新资格信息列表
     */
    private void refreshQualificationList() {
        // Until a wrapper has arrived there is nothing to show, so the form is left as it is.
        if (qualificationWrapper == null) {
            return;
        }

        rootView.setVisibility(View.VISIBLE);

        // The reference is kept because onQualificationSelected edits rows through
        // qualificationList by position.
        qualificationList = qualificationWrapper.getEdit_list();
        adapter.setNewData(qualificationList);
        noticeText.setText(StringUtils.fromHtml(qualificationWrapper.getNotice()));
    }

    /**
     * 提交信息的修改
     */
    private void submitInfo() {
        // An edited field wins and an untouched one is read from the list. For example, if only
        // email was edited, name, sex and birthday come from the loaded rows and email comes from
        // the dialog. A type with no row gives "", and that empty value is sent.
        if (name.length() < 1) {
            name = getQualificationValue("name");
        }
        if (sex.length() < 1) {
            sex = getQualificationValue("sex");
        }
        if (email.length() < 1) {
            email = getQualificationValue("email");
        }
        if (birthday.length() < 1) {
            birthday = getQualificationValue("birthday");
        }

        // The arguments go in the order name, sex, birthday, email, and the answer arrives in
        // submitCallback.
        ChimelongApp.dataApi.modifyKeyCustomerDetail(submitCallback, name, sex, birthday, email);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_modify_info;
    }


    @Override
    public void initViews() {
        rootView = findViewById(ViewIds.root_view);
        btnOk = findViewById(ViewIds.btn_ok);
        noticeText = findViewById(ViewIds.notice_text);

        recyclerView = findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list starts empty; refreshQualificationList puts in the server's list after
        // verification.
        qualificationList = new ArrayList<>();
        adapter = new CLQualificationAdapter(qualificationList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVerified(CLQualificationWrapper qualificationWrapper) {
        // Called by the verification dialog when it passes, with the data that fills the form.
        this.qualificationWrapper = qualificationWrapper;
        refreshQualificationList();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.btn_ok) {
            submitInfo();
        }
    }

    @Override
    public void bindListeners() {
        btnOk.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unchecked cast of the serializable extra; if the extra is missing, null is passed on as
        // the reason list.
        documentType = (List) getIntent().getSerializableExtra("document_type");

        dialog = new ModifyVerificationDialog(context);
        dialog.setReasonList(documentType);
        dialog.setVerifiedListener(this);
        // The dialog opens at once, so the list stays empty until onVerified delivers data.
        dialog.show();
    }

    @Override
    public String getTitleText() {
        return "修改资料";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembered so that the editor's result is written back to this row.
        clickPosition = position;
        // Each editor gets the tapped entity and reports to this activity through
        // onQualificationSelected. Types other than the four listed open nothing.
        String key = this.adapter.getItem(position).getType();
        switch (key) {
            case "name":
                ModifyNameDialog nameDialog = new ModifyNameDialog(context, this.adapter.getItem(position));
                nameDialog.setSubmitListener(this);
                nameDialog.show();
                break;
            case "birthday":
                BirthdayEditDialog birthdayDialog = new BirthdayEditDialog(context, this.adapter.getItem(position));
                birthdayDialog.setCallback(this);
                birthdayDialog.show();
                break;
            case "sex":
                GenderEditDialog genderDialog = new GenderEditDialog(context, this.adapter.getItem(position));
                genderDialog.setListener(this);
                genderDialog.show();
                break;
            case "email":
                EmailModifyDialog emailDialog = new EmailModifyDialog(context, this.adapter.getItem(position));
                emailDialog.setCallback(this);
                emailDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onQualificationSelected(CLQualificationEntity qualificationEntity) {
        // Replaces the row and redraws only that item, then records the new value so submitInfo
        // sends it instead of the loaded one.
        qualificationList.set(clickPosition, qualificationEntity);
        adapter.notifyItemChanged(clickPosition);
        // 更新指定资格信息字段
        updateQualificationField(qualificationEntity);
    }
}

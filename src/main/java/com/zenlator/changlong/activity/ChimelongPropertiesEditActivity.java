/*
 * Edits one text field of the user profile, chosen by the "type" extra: real name, email or ID
 * card number. initViews reads the type and finds the views. getTitleText then fills the input
 * with the current value from the extras and sets the hint and title, so it relies on initViews
 * having run first. onClick validates the trimmed input for the chosen type before calling the
 * matching save method. The save callbacks show a loading dialog while a request runs, and on
 * success return RESULT_OK and finish.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class ChimelongPropertiesEditActivity extends BaseActivity {


    private int editType;
    private EditText inputView;
    private Button saveButton;
    private String inputText;
    private String name;
    private String email;
    private String idCard;

    /**
     * Dismisses the dialog first whatever the outcome. On code "0" it sets RESULT_OK and finishes,
     * and in every case the server's message is toasted, so a success shows it too.
     */
    private ResponseCallback saveCallback=new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)){
                setResult(RESULT_OK);
                finish();
            }
            Toast.makeText(ChimelongPropertiesEditActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPropertiesEditActivity.this, "修改中...", true, ChimelongPropertiesEditActivity.this);
        }
    };

    private ResponseCallback saveCallbackAlt=new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)){
                setResult(RESULT_OK);
                finish();
            }
            Toast.makeText(ChimelongPropertiesEditActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPropertiesEditActivity.this, "修改中...", true, ChimelongPropertiesEditActivity.this);
        }
    };

    ResponseCallback ignoreCallback=new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.properties_edit;
    }

    @Override
    public String getTitleText() {
        String title="";
        // Type 1 is the name and 5 the email. Every other value, including 4 and the default 0
        // when the extra is missing, shows the ID card text, hint and title.
        if (editType == 1){
            name=getIntent().getStringExtra("name");
            inputView.setText(name);
            inputView.setHint("请输入真实姓名");
            title="真实姓名";
        }else if(editType==5){
            email=getIntent().getStringExtra("email");
            inputView.setText(email);
            inputView.setHint("请输入邮箱");
            title="邮箱";
        }else{
            idCard=getIntent().getStringExtra("idCard");
            inputView.setText(idCard);
            inputView.setHint("请输入身份证号");
            title="身份证";
        }
        return title;
    }

    @Override
    public void initViews() {
        saveButton=(Button)findViewById(ViewIds.save);
        inputView=(EditText)findViewById(ViewIds.et_content);
        // A missing "type" extra gives 0, which none of onClick's save branches handles.
        editType=getIntent().getIntExtra("type",0);
    }

    @Override
    public void bindListeners() {
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The input is trimmed before validation, so text made only of whitespace counts as blank.
        inputText=inputView.getText().toString().trim();
        if (v.getId()==ViewIds.save){
            if (editType==1){//姓名修改
                if (StringUtils.isBlank(inputText)){
                    Toast.makeText(this,"请输入真实姓名",Toast.LENGTH_SHORT).show();
                    return;
                }
                // length() counts UTF-16 units. A name of 2 or 3 Chinese characters passes, and 11
                // or more is refused before any request is made.
                if (inputText.length()>10){
                    Toast.makeText(this, "真实姓名不能大于10个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveName();
            }else if(editType==4){//身份证修改

                // The ID card and the email are only checked for blank input; their format is not
                // validated here.
                if (StringUtils.isBlank(inputText)) {
                    Toast.makeText(this, "请输入身份证", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveIdCard();

            }else if(editType==5){//邮箱修改

                if (StringUtils.isBlank(inputText)) {
                    Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveEmail();
            }
        }

    }

    /**
     * 邮箱修改
     */
    private void saveEmail() {

        ChimelongUserEntity user=DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    /**
     * 身份证修改
     */
    private void saveIdCard() {

        ChimelongUserEntity user=DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

    }

    /**
     * 姓名修改
     */
    private void saveName() {
        ChimelongUserEntity user=DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}

/*
 * Lets the user pick male or female and submit the choice. initViews reads the current "sex" extra
 * and marks the matching check button. The two rows and the two check buttons each set selectedSex
 * and leave exactly one mark selected, and the submit button calls saveSex. saveCallback shows a
 * loading dialog while a save runs and returns RESULT_OK on success.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class ChimelongPropertiesEditSexActivity extends BaseActivity {

    private Button submitButton;
    private RelativeLayout maleRow;
    private RelativeLayout femaleRow;

    private ImageButton maleCheck;
    private ImageButton femaleCheck;

    /**
     * Defaults to 1 and takes the passed value when it is 1 or 2. The row and check button
     * clicks change it along with the selection marks.
     */
    int selectedSex=1;//性别

    @Override
    public int getLayoutId() {
        return ResourceLayouts.personal_setting_sexl;
    }

    @Override
    public String getTitleText() {
        return "性别";
    }

    @Override
    public void initViews() {
        // Only 1 and 2 mark a button. Any other value keeps selectedSex at 1 with neither button
        // marked until the user taps one.
        int sex=getIntent().getIntExtra("sex", 1);
        maleRow=(RelativeLayout)findViewById(ViewIds.rl1);
        femaleRow=(RelativeLayout)findViewById(ViewIds.rl2);
        maleCheck=(ImageButton)findViewById(ViewIds.checkBox1);
        femaleCheck=(ImageButton)findViewById(ViewIds.checkBox2);
        submitButton=(Button)findViewById(ViewIds.submit_sex);

        if(1==sex){
            selectedSex=1;
            maleCheck.setSelected(true);
        }else if(2==sex){
            selectedSex=2;
            femaleCheck.setSelected(true);
        }
    }

    @Override
    public void bindListeners() {
        maleRow.setOnClickListener(this);
        femaleRow.setOnClickListener(this);
        maleCheck.setOnClickListener(this);
        femaleCheck.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id=v.getId();
        // Tapping a row has the same effect as tapping its check button, so the whole row works as
        // a target: rl1 and checkBox1 choose 1, rl2 and checkBox2 choose 2.
        if (id==ViewIds.rl1){
            selectedSex=1;
            maleCheck.setSelected(true);
            femaleCheck.setSelected(false);
        }else if (id==ViewIds.rl2){
            selectedSex=2;
            maleCheck.setSelected(false);
            femaleCheck.setSelected(true);
        }else if(id==ViewIds.checkBox1){
            selectedSex=1;
            maleCheck.setSelected(true);
            femaleCheck.setSelected(false);
        }else if(id==ViewIds.checkBox2){
            selectedSex=2;
            femaleCheck.setSelected(true);
            maleCheck.setSelected(false);
        }else if(id==ViewIds.submit_sex){
            saveSex();//保存
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageName is set before super.onCreate, so the base class already has it during creation.
        pageName="用户属性编辑性别";
        super.onCreate(savedInstanceState);
    }

    private ResponseCallback saveCallback=new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            // The dialog is dismissed first. On code "0" the screen reports RESULT_OK and
            // finishes, and the server's message is toasted in every case.
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                setResult(RESULT_OK);
                finish();
            }
            Toast.makeText(ChimelongPropertiesEditSexActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPropertiesEditSexActivity.this, "修改中...", true, ChimelongPropertiesEditSexActivity.this);
        }
    };

    /**
     * 保存
     */
    private void saveSex(){

        ChimelongUserEntity cLUserEntity= DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

    }

}

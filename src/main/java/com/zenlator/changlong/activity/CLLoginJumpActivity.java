/*
 * Shows a login prompt and, after a successful login, opens a page chosen by the launching intent.
 * The button opens LoginActivity for a result with request code 200. Only RESULT_OK for that code
 * opens the target page and closes this screen, so a cancelled login leaves the prompt visible.
 * The "jump_type" extra selects both the target and, for type 0, the prompt image.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 登录后执行跳转
 */
public class CLLoginJumpActivity extends BaseActivity {
    private AppCompatButton loginButton;
    private ImageView emptyImage;
    private int jumpType = -1;
    private int benefitType = 0;
    /**
     * Overwritten in onCreate by the "title" extra, which is null when the intent lacks it;
     * getTitleText returns whatever is stored.
     */
    private String title = "优惠券";

    private void openLoginPage() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivityForResult(loginIntent, 200);
    }

    @Override
    public void initViews() {
        loginButton = (AppCompatButton) findViewById(ViewIds.login_btn);
        emptyImage = (ImageView) findViewById(ViewIds.empty_img);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                openTargetPage();
                finish();
            }
        }
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        jumpType = getIntent().getIntExtra("jump_type", -1);
        // Forwarded unchanged as the coupon page's "type" extra when jump_type is 1.
        benefitType = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        if (jumpType == 0) {
            emptyImage.setImageResource(DrawableIds2.icon_vip_logo);
        }
        
    }

    private void onLoginClick(View view) {
        openLoginPage();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_login_jump;
    }

    @Override
    public String getTitleText() {
        return this.title;
    }

    private void openTargetPage() {
        // Any other jump_type, including the default -1, starts nothing, yet onActivityResult
        // still finishes this screen after a successful login.
        switch (jumpType) {
            case 0:
                Intent vipProductIntent = new Intent(this, ChimelongBenefitListActivity.class);
                vipProductIntent.putExtra("title", "权益产品");
                startActivity(vipProductIntent);
                break;
            case 1:
                Intent voucherIntent = new Intent(this, ChimelongCouponFragmentActivity.class);
                voucherIntent.putExtra("type", benefitType);
                startActivity(voucherIntent);
                break;
        }
    }

    @Override
    public void bindListeners() {
        loginButton.setOnClickListener(v -> onLoginClick(v));
    }
}

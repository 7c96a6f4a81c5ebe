/*
 * Shows a single photo that Glide loads into a blurring image view, with a progress bar visible
 * while it loads and blurs. When the view reports that the blur is finished, the progress bar
 * hides and a button appears. Tapping that button turns the blur off and hides the button. The
 * download button stays hidden.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zenlator.changlong.appwidget.fastblur.BribeImageView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

public class ChimelongPhotoImgActivity extends BaseActivity{

    BribeImageView imageView;
    Button downloadButton;
    Button suckButton;
    ProgressBar progressBar;
    String imageUrl="http://photos.example/taoimag.jpeg";
    @Override
    public void initViews() {
        imageView= (BribeImageView)findViewById(ViewIds.imageview);
        downloadButton = (Button)findViewById(ViewIds.download);
        suckButton = (Button)findViewById(ViewIds.suck);
        progressBar=(ProgressBar)findViewById(ViewIds.progressbar);
        // The listener is registered before the load starts, so a completion that arrives early
        // still reaches it.
        imageView.setOnBlurCompletedListener(new BribeImageView.OnBlurCompletedListener() {
            @Override
            public void onBlurCompleted() {
                progressBar.setVisibility(View.GONE);
                suckButton.setVisibility(View.VISIBLE);
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        // Using the application context ties the load to the app's lifetime, not to this
        // activity's.
        Glide.with(getApplicationContext())
                .load(imageUrl)
                .into(imageView);
        suckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setToBlur(false);
                suckButton.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_photo_layout;
    }

    @Override
    public String getTitleText() {
        return "我的照片";
    }
}

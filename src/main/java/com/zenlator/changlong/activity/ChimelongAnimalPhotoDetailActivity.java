/*
 * Shows an animal's photo, name and HTML introduction, plus up to two audio clips that share one
 * MediaPlayer. The "photo" extra supplies the name for a detail request. The response replaces
 * photo, and bindPhoto fills the views. currentAudioIndex (-1 for none, 0 or 1) decides which
 * row's play icon, time label and seek bar follow the player. Message 1 on progressHandler
 * refreshes that row every second and re-posts itself, and message 0 gives one refresh after a
 * pause. The player is released and pending messages are dropped in onDestroy.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.ChimelongMapAnimalPhotoEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import com.zenlator.changlong.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import callbacks.ResponseCallback;

public class ChimelongAnimalPhotoDetailActivity extends BaseTitleColorActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {

    private ChimelongMapAnimalPhotoEntity photo;
    
    private ImageView animalImage;
    private TextView animalName;
    private RichHtmlWebView infoView;
    private MediaPlayer mediaPlayer;
    
    //音频播放layout
    private RelativeLayout audioLayout1;
    private ImageView playImage1;
    private TextView title1;
    private TextView time1;
    private SeekBar seekBar1;
    
    private RelativeLayout audioLayout2;
    private ImageView playImage2;
    private TextView title2;
    private TextView time2;
    private SeekBar seekBar2;
    
    /**
     * Read by the click handler, both seek listeners, progressHandler and onPrepared to pick which
     * row reflects the single shared player.
     */
    private int currentAudioIndex=-1;//当前播放序号
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // photo must be set before doNothing runs, because the detail request uses its name.
        photo = (ChimelongMapAnimalPhotoEntity) getIntent().getSerializableExtra("photo");
        super.onCreate(savedInstanceState);
        doNothing();
        initMediaPlayer();
    }
    
    @Override
    public void initViews() {
        animalImage = (ImageView) findViewById(R.id.animal_img);
        animalName = (TextView) findViewById(R.id.animal_name);
        infoView = (RichHtmlWebView) findViewById(R.id.info);
        
        playImage1=(ImageView) findViewById(R.id.play_image);
        title1=(TextView) findViewById(R.id.tv_title);
        time1=(TextView) findViewById(R.id.tv_time);
        seekBar1=(SeekBar)findViewById(R.id.seek_bar);
        audioLayout1=(RelativeLayout) findViewById(R.id.rl_audio);
        audioLayout2=(RelativeLayout) findViewById(R.id.rl_audio2);
        playImage2=(ImageView) findViewById(R.id.play_image2);
        title2=(TextView) findViewById(R.id.tv_title2);
        time2=(TextView) findViewById(R.id.tv_time2);
        seekBar2=(SeekBar)findViewById(R.id.seek_bar2);
    }

    @Override
    public void bindListeners() {
        infoView.setOnClickUrlListener(linkClickListener);
        playImage1.setOnClickListener(this);
        playImage2.setOnClickListener(this);
      //进度条监听
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int cur = seekBar.getProgress();
                // A drag is applied only when this bar's clip is the current one and is playing;
                // otherwise only the bar moves. Progress is in milliseconds because onPrepared
                // sets the bar's maximum to the clip duration.
                if(currentAudioIndex==0 && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(cur);
                }
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //移动时
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               //进度条变化
            }
        });
        
        //进度条监听
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int cur = seekBar.getProgress();
                // Same rule as the first bar, for clip index 1.
                if(currentAudioIndex==1 && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(cur);
                }
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //移动时
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               //进度条变化
            }
        });
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.chimelong_animal_photo_detail;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    private void initMediaPlayer(){
        mediaPlayer = new MediaPlayer();
        //设置声音流类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.play_image) {
                // The first tap on this row, with no clip chosen yet, starts clip 0 when the audio
                // list is not empty.
                if(currentAudioIndex==-1){
                    if(photo.getAudio()!=null && photo.getAudio().size()>0){
                        playAudio(photo.getAudio().get(0).getUrl());
                        updatePlayIcons(0);
                    }
                }else if(currentAudioIndex==0){
                    // A tap on the active row toggles playback. The icon shows ic_audio_pause
                    // while paused and ic_audio_play while playing, matching updatePlayIcons.
                    if (mediaPlayer.isPlaying()) {
                        pause();
                        playImage1.setImageResource(R.drawable.ic_audio_pause);
                    }else{
                        mediaPlayer.start();
                        // Pending ticks are removed before a new one is posted, so only one
                        // self-repeating refresh chain runs at a time.
                        progressHandler.removeMessages(1);
                        progressHandler.sendEmptyMessageDelayed(1,1000);
                        
                        playImage1.setImageResource(R.drawable.ic_audio_play);
                    }
                } else {
                    if(photo.getAudio()!=null && photo.getAudio().size()>0){
                        playAudio(photo.getAudio().get(0).getUrl());
                        updatePlayIcons(0);
                    }
                }
                // The index is set right after playAudio, but preparation finishes later on the
                // main thread. onPrepared therefore sees this new index when it picks the seek bar
                // to size.
                currentAudioIndex=0;
        } else if (id == R.id.play_image2) {
                // Mirrors the first row's logic for clip index 1 and the second row's views.
                if(currentAudioIndex==-1){
                    if(photo.getAudio()!=null && photo.getAudio().size()>0){
                        playAudio(photo.getAudio().get(1).getUrl());
                        updatePlayIcons(1);
                    }
                }else if(currentAudioIndex==1){
                    if (mediaPlayer.isPlaying()) {
                        pause();
                        playImage2.setImageResource(R.drawable.ic_audio_pause);
                    }else{
                        mediaPlayer.start();
                        progressHandler.removeMessages(1);
                        progressHandler.sendEmptyMessageDelayed(1,1000);
                        
                        playImage2.setImageResource(R.drawable.ic_audio_play);
                    }
                } else {
                    if(photo.getAudio()!=null && photo.getAudio().size()>0){
                        playAudio(photo.getAudio().get(1).getUrl());
                        updatePlayIcons(1);
                    }
                }
                currentAudioIndex=1;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // On completion the refresh ticks stop and the current row's bar returns to 0; the time
        // label keeps its last text.
        progressHandler.removeMessages(0);
        progressHandler.removeMessages(1);
        if(currentAudioIndex==0){
            seekBar1.setProgress(0);
        }else if(currentAudioIndex==1){
            seekBar2.setProgress(0);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and nulled, and queued refresh messages are removed so no tick
        // runs against it after the screen is gone.
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        progressHandler.removeMessages(0);
        progressHandler.removeMessages(1);
    }

  
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(currentAudioIndex==0){
                // Example: a position of 65000 ms and a duration of 180000 ms show "01:05/03:00".
                time1.setText(formatTime(mediaPlayer.getCurrentPosition()) + "/" + formatTime(mediaPlayer.getDuration()));
                seekBar1.setProgress(mediaPlayer.getCurrentPosition());
            }else {
                time2.setText(formatTime(mediaPlayer.getCurrentPosition()) + "/" + formatTime(mediaPlayer.getDuration()));
                seekBar2.setProgress(mediaPlayer.getCurrentPosition());
            }
            
            switch (msg.what){
            case 0:             
                break;
            case 1:
                // Message 1 re-posts itself every second until removed. Message 0 does no re-post,
                // so it yields a single refresh.
                progressHandler.sendEmptyMessageDelayed(1,1000);     
                break;
            default:
                break;
            }
        }
    };
    
    /**
     * Starts a clip asynchronously. A blank URL returns without touching the player. reset puts
     * the player back to idle so setDataSource can be called again. prepareAsync returns at once,
     * and the listener below starts playback when preparation is done. An IOException from
     * setDataSource is printed, and the method still goes on to install the listener.
     */
    private void playAudio(String url){
        if(StringUtils.isBlank(url)){
            return ;
        } 
        try {
            if(mediaPlayer != null){
                //重置播放器，为重新播放做准备
                mediaPlayer.reset();
            }
            //设置要播放的内容
            mediaPlayer.setDataSource(url);
            //准备播放
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //异步准备完成时响应
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {  
                mp.start();//音乐开始播放
                if(currentAudioIndex==0){
                    // The bar's maximum is the duration in milliseconds, so getCurrentPosition can
                    // be used as progress directly.
                    seekBar1.setMax(mp.getDuration());//获得当前歌曲最长时间 
                }else  if(currentAudioIndex==1){
                    seekBar2.setMax(mp.getDuration());//获得当前歌曲最长时间  
                }
                progressHandler.removeMessages(1);
                progressHandler.sendEmptyMessageDelayed(1,1000);
            }  
        });
    }
    
    /**
     * Index 0 shows the playing icon on the first row and the paused icon on the second; any other
     * index does the reverse.
     */
    private void updatePlayIcons(int index){
        
        if(index==0) {
            playImage1.setImageResource(R.drawable.ic_audio_play);
            playImage2.setImageResource(R.drawable.ic_audio_pause);
        }else {
            playImage1.setImageResource(R.drawable.ic_audio_pause);
            playImage2.setImageResource(R.drawable.ic_audio_play);
        }
    }
    
    private void pause() {
        if (mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            // Pausing leaves the repeating message 1 queued and posts one message 0, which
            // refreshes the row again after one second.
            progressHandler.sendEmptyMessageDelayed(0,1000);
        }
    }
    
    /**
     * Formats milliseconds as minutes and seconds in GMT so the local zone adds no offset. Hours
     * are not shown: for example, 3725000 ms (1 h 2 min 5 s) is shown as "02:05".
     */
    private String formatTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(time);
    }
     
    private void doNothing() {
        // Requests the full animal record by the name taken from the intent's photo.
        ChimelongApp.dataApi.getWisdomAnimalDetail(photoCallback, photo.getName());
    }
    
    /**
     * Links tapped in the introduction HTML open in ChimelongExternallinksActivity with a fixed
     * title.
     */
    RichHtmlWebView.UrlClickListener linkClickListener = new RichHtmlWebView.UrlClickListener() {

        @Override
        public void onUrlClick(String url) {
            Intent intent = new Intent();
            intent.setClass(ChimelongAnimalPhotoDetailActivity.this, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", url);
            intent.putExtra("title", "星河假日");
            startActivity(intent);

        }

    };
    
    private void bindPhoto() {
        GlideImageLoader.loadScaled(context, photo.getImg_url(), animalImage);
        animalName.setText(photo.getName());
        infoView.setHtml(photo.getIntroduce());
        headTextView.setText(photo.getName());
        
        // No audio list hides both rows, one clip shows the first row, and two clips show both.
        // Any other size leaves the rows as the layout defines them.
        if(photo.getAudio()==null){
            audioLayout1.setVisibility(View.GONE);
            audioLayout2.setVisibility(View.GONE);
        }else if(photo.getAudio().size()==1){
            audioLayout1.setVisibility(View.VISIBLE);
            audioLayout2.setVisibility(View.GONE);
        }else if(photo.getAudio().size()==2){
            audioLayout1.setVisibility(View.VISIBLE);
            audioLayout2.setVisibility(View.VISIBLE);
        }
    }
    
    private ResponseCallback photoCallback = new ResponseCallback(this) {
        
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongAnimalPhotoDetailActivity.this, "请稍候", true, ChimelongAnimalPhotoDetailActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                // The whole photo object is replaced by the server's record, so the name, image,
                // introduction and audio list all come from the response.
                photo= JsonUtils.parseObject(entity.data, ChimelongMapAnimalPhotoEntity.class);
                bindPhoto();
            } else {
                Toast.makeText(ChimelongAnimalPhotoDetailActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }
        }
    };
    
    
}

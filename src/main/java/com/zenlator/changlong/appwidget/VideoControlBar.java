/*
 * Connects a video toolbar's seek bar, time label and toggle buttons to a VideoPlayerControl
 * callback: clicks and seek drags go to the callback, and the bar reads duration, position and
 * buffer back from it. initDuration must run first, because both progress paths skip while
 * totalTimeText is null. startProgressUpdates refreshes the position once per call through
 * progressHandler, while progressRunnable re-posts itself each second through hideHandler until
 * buffering reaches the bar's max. setVrMode rearranges the layout when the fullscreen button is
 * in use.
 */
package com.zenlator.changlong.appwidget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenlator.changlong.utils.StringUtils;

import app.res.Dimens;
import app.res.ViewIds;

/**
 * 视频控制条
 */
public class VideoControlBar implements View.OnClickListener {
    private SeekBar seekBar;
    private TextView timeText;
    private ToggleButton playPauseToggle;
    private ToggleButton vrToggle;
    private ToggleButton gyroToggle;
    private ImageView fullscreenButton;
    private RelativeLayout progressLayout;
    private VideoPlayerControl callback;
    /**
     * Stays null until initDuration changes the bar's max, and both progress updaters skip while
     * it is null.
     */
    private String totalTimeText = null;
    /**
     * Only stopProgressUpdates assigns it, setting it to null; progressRunnable re-posts only
     * while it is non-null.
     */
    private Handler hideHandler = null;
    private boolean showFullscreen;

    /**
     * 构造函数
     *
     * @param showFullscreen 是否显示全屏按钮
     */
    public VideoControlBar(RelativeLayout control, VideoPlayerControl callback, boolean showFullscreen) {
        this.callback = callback;
        this.showFullscreen = showFullscreen;

        seekBar = (SeekBar) control.findViewById(ViewIds.video_tool_Seekbar);
        timeText = (TextView) control.findViewById(ViewIds.video_tool_tvTime);
        fullscreenButton = (ImageView) control.findViewById(ViewIds.video_tool_imgFullscreen);
        gyroToggle = (ToggleButton) control.findViewById(ViewIds.video_tool_tbtnGyro);
        vrToggle = (ToggleButton) control.findViewById(ViewIds.video_tool_tbtnVR);
        playPauseToggle = (ToggleButton) control.findViewById(ViewIds.video_tool_tbtnPlayPause);

        progressLayout = (RelativeLayout) control.findViewById(ViewIds.video_tool_rlPlayProg);

        // Without showFullscreen the fullscreen button gets no listener and setVrMode returns at
        // once.
        if (showFullscreen) {
            fullscreenButton.setOnClickListener(this);
        }

        seekBar.setOnSeekBarChangeListener(seekListener);

        gyroToggle.setOnClickListener(this);
        vrToggle.setOnClickListener(this);
        playPauseToggle.setOnClickListener(this);
    }

    /**
     * VR模式切换
     * 全屏模式时，将全屏按钮转换为陀螺仪开关按钮和VR按钮
     */
    public void setVrMode(boolean isVR, int rightMargin) {
        // addRule with the same verb overwrites the earlier anchor, so switching back and forth
        // does not stack LEFT_OF rules on the progress layout.
        if (!showFullscreen) {
            return;
        }

        // VR places the seek bar and time label on one row between the controls, with the time
        // label at the right; non-VR lets the seek bar fill the width and puts the time label
        // below it.
        if (isVR) {
            fullscreenButton.setVisibility(View.GONE);
            gyroToggle.setVisibility(View.VISIBLE);
            vrToggle.setVisibility(View.VISIBLE);

            LayoutParams params;
            params = (LayoutParams) progressLayout.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, ViewIds.video_tool_tbtnGyro);
            progressLayout.setLayoutParams(params);

            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.leftMargin = (int) progressLayout.getContext().getResources().getDimension(Dimens.voide_tool_middle);
            timeText.setLayoutParams(params);

            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.LEFT_OF, ViewIds.video_tool_tvTime);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            seekBar.setLayoutParams(params);

            // A margin of zero or less leaves whatever margin the VR button already had, including
            // one set by an earlier call.
            if (rightMargin > 0) {
                //设置VR按钮右边距
                LayoutParams vrToggleparams = (LayoutParams) vrToggle.getLayoutParams();
                vrToggleparams.rightMargin = rightMargin;
                vrToggle.setLayoutParams(vrToggleparams);
            }
        } else {
            fullscreenButton.setVisibility(View.VISIBLE);
            gyroToggle.setVisibility(View.GONE);
            vrToggle.setVisibility(View.GONE);

            LayoutParams params;
            params = (LayoutParams) progressLayout.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, ViewIds.video_tool_imgFullscreen);
            progressLayout.setLayoutParams(params);

            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            seekBar.setLayoutParams(params);

            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, ViewIds.video_tool_Seekbar);
            params.leftMargin = (int) timeText.getContext().getResources().getDimension(Dimens.little_spacing);
            timeText.setLayoutParams(params);
        }
    }

    /**
     * 切换到VR模式
     */
    public void toggleVrMode() {
        if (callback != null) {
            // Turning VR on also forces the gyro on and checks its toggle; turning VR off leaves
            // the gyro as it is.
            boolean vrEnabled = !callback.isVrEnabled();
            callback.setVrEnabled(vrEnabled);
            if (vrEnabled) {
                callback.setGyroEnabled(true);
                gyroToggle.setChecked(true);
            }
        }

    }

    /**
     * 切换陀螺仪
     */
    public void toggleGyro() {
        if (callback != null) {
            // The toggle is set from the callback's state read back after the change, so it
            // mirrors what the player holds.
            callback.setGyroEnabled(!callback.isGyroEnabled());
            gyroToggle.setChecked(callback.isGyroEnabled());
        }
    }

    public void setVrChecked(boolean checked) {
        if (callback != null) {
            callback.setVrEnabled(checked);
        }
        // The toggle is updated even without a callback.
        vrToggle.setChecked(checked);
    }

    /**
     * 初始化视频总时长
     */
    public void initDuration() {
        int duration = 0;
        if (callback != null) {
            // With no callback the duration is 0; the long duration is truncated to int for the
            // seek bar.
            duration = (int) callback.getDuration();
        }

        // If the duration already equals the bar's max, even on the first call, totalTimeText is
        // not set and position updates stay skipped.
        if (duration == seekBar.getMax()) {
            //时长未变化时不做任何操作
            return;
        }

        //拖动条拖到开始位置
        seekBar.setProgress(0);
        seekBar.setMax(duration);

        totalTimeText = StringUtils.formatDuration(duration);
        timeText.setText("00:00:00/" + totalTimeText);
    }

    /**
     * 停止进度更新
     */
    public void stopProgressUpdates() {
        if (hideHandler != null) {
            // Removing the pending runnable and clearing the handler together keeps
            // progressRunnable from posting again.
            hideHandler.removeCallbacks(progressRunnable);
            hideHandler = null;
        }
    }

    /**
     * 缓冲进度更新
     */
    public void updateSecondaryProgress() {
        if (callback != null) {
            seekBar.setSecondaryProgress((int) callback.getBufferedPosition());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.video_tool_imgFullscreen) {
            //切换屏幕
            if (callback != null) {
                callback.onFullscreenClick();
            }
        } else if (id == ViewIds.video_tool_tbtnGyro) {
            //切换陀螺仪
            if (callback != null) {
                callback.setGyroEnabled(!callback.isGyroEnabled());
                gyroToggle.setChecked(callback.isGyroEnabled());
            }
        } else if (id == ViewIds.video_tool_tbtnVR) {
            //切换到VR模式
            toggleVrMode();
        }  else if (id == ViewIds.video_tool_tbtnPlayPause && callback != null) {
            //播放、暂停
            if (((ToggleButton) v).isChecked()) {
                callback.pause();
            } else {
                callback.play();
            }
        }
    }

    public interface VideoPlayerControl {
        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        void play();


        long getBufferedPosition();

        void onFullscreenClick();

        void setSeeking(boolean seeking);

        boolean isVrEnabled();

        void setVrEnabled(boolean enabled);

        boolean isGyroEnabled();

        void setGyroEnabled(boolean enabled);
    }

    /**
     * 拖动条事件监听
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (callback != null) {
                // Progress uses the same units as getDuration, since the bar's max came from it.
                callback.seekTo(seekBar.getProgress());
                callback.setSeeking(false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (callback != null) {
                callback.setSeeking(true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };

    /**
     * 更新进度显示
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (callback == null) {
                    return;
                }

                int progress = (int) callback.getCurrentPosition();
                // A negative position or an unset duration leaves the bar and label unchanged.
                if (progress < 0 || totalTimeText == null) {
                    return;
                }

                seekBar.setProgress(progress);
                String current = StringUtils.formatDuration(progress);
                timeText.setText(current + "/" + totalTimeText);
            }
        }
    };

    /**
     * 更新一次进度显示
     */
    public void startProgressUpdates() {
        // Each call updates the display once; the caller must call it repeatedly for continuous
        // updates.
        progressHandler.sendEmptyMessage(0);
    }


    /**
     * 定时更新缓冲进度
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback == null || totalTimeText == null) {
                return;
            }

            int progress = (int) callback.getBufferedPosition();
            seekBar.setSecondaryProgress(progress);
            // Example: with max 60000 a buffered value of 30000 re-posts after 1000 ms, while
            // 60000 stops the updates.
            if (progress < seekBar.getMax()) {
                if (hideHandler != null) {
                    hideHandler.postDelayed(progressRunnable, 1000);
                }
            } else {
                stopProgressUpdates();
            }
        }
    };
}

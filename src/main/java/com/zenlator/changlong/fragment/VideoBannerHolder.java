/*
 * Builds and binds one page of a banner carousel that shows either a still image or a video behind
 * a cover image. createView inflates the page and caches its subviews, which must happen before
 * bindData or UpdateUI can use them. bindData picks the video or image path from the item's media
 * type, wires the cover click actions and loads the cover in both cases. Each holder lazily
 * creates one ExoPlayer, reuses it on later binds, and prepares it muted and paused. Its listener
 * keeps the play button, volume icon and cover in step with playback, while onDataReady pauses
 * this page when another item becomes current.
 */
package com.zenlator.changlong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.VideoPlayerUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public class VideoBannerHolder implements Holder, HotelImageDataHolder.HotelImageDataListener {
    private View containerView;
    private View itemView;
    private HotelImageEventDataList dataList;
    private ImageView coverImage;
    private StyledPlayerView playerView;
    private View playButton;
    private ImageView volumeButton;
    private View playActionLayout;
    private LayoutInflater inflater;
    private ExoPlayer player;
    /**
     * Set by onDataReady: true only when the item reported as current is the very object this
     * holder last bound.
     */
    boolean isCurrentItem = false;

    /**
     * May be null; every call on it is guarded by a null check.
     */
    private BannerListener listener;

    public interface BannerListener{
        void onIsPlayingChanged(boolean isPlaying);
        void onBannerClick();
    }

    private boolean wasPaused;

    public VideoBannerHolder(Context context, View containerView,BannerListener listener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.containerView = containerView;
        this.listener = listener;
    }
    private void toggleVolume() {
        // The exact comparison with 0 holds because this class only ever sets the volume to 0 or
        // 1; setupPlayer mutes each bind, so the first tap goes 0 to 1 and the next goes back to
        // 0.
        if (player.getVolume() == 0.0f) {
            // 如果当前是静音状态，则恢复音量
            player.setVolume(1.0f); // 设置为默认音量
        } else {
            // 如果当前不是静音状态，则设置音量为0
            player.setVolume(0.0f);
        }
    }
    /**
     * The player and its listener are created only on the first call, so rebinding a reused page
     * does not stack listeners; every call reattaches the view, mutes, swaps in the new item's
     * media and prepares it.
     */
    private void setupPlayer(Context context, HotelImageEventDataList data) {
        if (player == null) {
            player = VideoPlayerUtils.createExoPlayer(context);
            player.addListener(new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.Listener.super.onIsPlayingChanged(isPlaying);
                    if(listener!=null){
                        listener.onIsPlayingChanged(isPlaying);
                    }
                    // Driven by the player's real state, so the play button also reappears after a
                    // pause from onDataReady or a tap on the overlay.
                    if(isPlaying){
                        playButton.setVisibility(View.GONE);
                    }else{
                        playButton.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onPlaybackStateChanged(int state) {
                    Player.Listener.super.onPlaybackStateChanged(state);
                    // Pausing before the rewind stops the player from running on from position 0
                    // once the seek completes.
                    if (state == Player.STATE_ENDED) {
                        // Video ended: rewind and show the cover image again
                        dataList.setAlreadyPlayed(false);
                        if (playerView != null && playerView.getPlayer() != null) {
                            playerView.getPlayer().pause();
                            playerView.getPlayer().seekTo(0); // Seek to the beginning
                        }
                        if (coverImage != null) {
                            coverImage.setVisibility(View.VISIBLE); // Show cover image again
                        }
                    }
                }

                @Override
                public void onVolumeChanged(float volume) {
                    Player.Listener.super.onVolumeChanged(volume);
                    // The icon follows whatever volume the player reports, so it updates for the
                    // button and for the mute applied in setupPlayer alike.
                    if(volume ==0){
                        volumeButton.setImageResource(DrawableIds.video_vol_mute);
                    }else{
                        volumeButton.setImageResource(DrawableIds.video_vol_normal);

                    }
                }

            });
        }
        playerView.setPlayer(player);

        // A tap on the video surface toggles playback directly, without touching the cover or the
        // already-played flag.
        if(playerView.getOverlayFrameLayout()!=null){
            playerView.getOverlayFrameLayout().setOnClickListener(this::togglePlayPause);
        }
        // The built-in controller is switched off entirely, leaving the page's own play and volume
        // buttons as the only controls.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);
        playerView.hideController();
        player.setVolume(0);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        // Replaces any media left from a previous item bound to this reused page.
        player.setMediaSource(VideoPlayerUtils.INSTANCE.createProxiedMediaSource(context,data.getVideoUrl()));
        // prepare starts buffering, but with play-when-ready off nothing plays until the user
        // taps.
        player.setPlayWhenReady(false);
        player.prepare();
        playButton.setOnClickListener(this::onPlayButtonClick);
        volumeButton.setOnClickListener(this::onVolumeButtonClick);
    }


    private void onImageClick(View view) {
        if(listener!=null){
            listener.onBannerClick();
        }
    }
    private void togglePlayPause(View v) {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
    }
    /**
     * The view's onPause and onResume are called alongside the player so both stay in the same
     * state.
     */
    private void toggleVideoPlayback() {
        dataList.setAlreadyPlayed(true);
        if (player.isPlaying()) {
            player.pause();
            playerView.onPause();
        } else {
            player.play();
            playerView.onResume();
        }
    }

    /**
     * Hides the cover and shows the play and volume controls before toggling, so a first tap on a
     * paused video starts it.
     */
    private void playVideoFromCover() {
        coverImage.setVisibility(View.GONE);
        playActionLayout.setVisibility(View.VISIBLE);
        toggleVideoPlayback();
    }

    @Override
    public void onDataReady(HotelImageEventDataList current) {
        // Compares by reference; for example, when the carousel moves from page 0 to page 1, page
        // 0's holder still holds page 0's list, which is not the current one, so it pauses.
        if (current != dataList) {
            isCurrentItem = false;
            pausePlayback();
        }else{
            isCurrentItem = true;
        }
    }

    @Override
    public View createView(Context context) {
        // Inflated with no parent; the subview fields cached here are used by bindData,
        // setupPlayer and the listeners.
        itemView = inflater.inflate(ResourceLayouts.item_company_banner,null,false);
        coverImage = itemView.findViewById(ViewIds.banner_img);
        playerView = itemView.findViewById(ViewIds.player_view);
        playButton = itemView.findViewById(ViewIds.banner_video_play);
        volumeButton = itemView.findViewById(ViewIds.vol);
        playActionLayout = itemView.findViewById(ViewIds.play_action_layout);
        // The page leaves the window when the banner discards it or its screen closes: its player
        // is released then (unless the screen already released it), so it stops decoding and loading.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clearing the view's player afterwards makes the null checks here and in
                // pausePlayback skip a player that is already released.
                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().release();
                    playerView.setPlayer(null);
                }
            }
        });
        return itemView;
    }

    /**
     * dataList and the listener are set first so onDataReady can compare against this item; the
     * cover is made visible again because a reused page may have hidden it while playing.
     */
    public void bindData(Context context, int position, HotelImageDataHolder data) {
        this.dataList = data.data;
        data.setListener(this);
        final HotelImageEventDataList hotelImageEventDataList = data.data;
        coverImage.setVisibility(View.VISIBLE);
        // A video item needs both the "Video" media type and a non-null URL; otherwise it falls
        // back to the image path.
        if("Video".equals(hotelImageEventDataList.getMediaType()) && hotelImageEventDataList.getVideoUrl()!=null){
            playerView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            coverImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Init ExoPlayer
            setupPlayer(context, hotelImageEventDataList);
            // When the item has link data, tapping the cover follows the link instead of playing;
            // the play button still starts the video.
            if(hotelImageEventDataList.getLinkData()!=null&&hotelImageEventDataList.getLinkData().size()>0){
                coverImage.setOnClickListener(v -> jumpToVideoLink(hotelImageEventDataList, context, v));
            }else{
                coverImage.setOnClickListener(this::onVideoCoverClick);
            }
        }else{
            // A reused page that last showed a video is paused before being turned into an image
            // page.
            pausePlayback();
            playerView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            if(hotelImageEventDataList.getLinkData()!=null&&hotelImageEventDataList.getLinkData().size()>0) {
                coverImage.setOnClickListener(v -> jumpToImageLink(hotelImageEventDataList, context, v));
            }else{
                coverImage.setOnClickListener(this::onImageClick);
            }
        }
        // Runs for both paths, so a video page always shows its cover image until playback hides
        // it.
        GlideImageLoader.loadDataCache(context,hotelImageEventDataList.getImageUrl(),coverImage);
    }
    /**
     * Does nothing until createView has run and a player is attached to the view.
     */
    public void pausePlayback() {
        // 暂停视频播放
        if (playerView != null && playerView.getPlayer() != null) {
            Log.i("Tag", "on video pause: "+playerView.getPlayer().isPlaying());
            wasPaused = true;
           playerView.getPlayer().pause();
           playerView.onPause();
        }
    }

    private static void jumpToVideoLink(HotelImageEventDataList hotelImageEventDataList, Context context, View v) {
        hotelImageEventDataList.jumpToLinkData(context);
    }

    private void onVideoCoverClick(View v) {
        playVideoFromCover();
    }

    private static void jumpToImageLink(HotelImageEventDataList hotelImageEventDataList, Context context, View v) {
        hotelImageEventDataList.jumpToLinkData(context);
    }

    private void onPlayButtonClick(View v) {
        playVideoFromCover();
    }

    private void onVolumeButtonClick(View v) {
        toggleVolume();
    }

    /**
     * The banner passes the item as Object; it must be a HotelImageDataHolder, or the cast throws
     * ClassCastException.
     */
    @Override
    public void UpdateUI(Context context, int position,Object data) {
        bindData(context,position,(HotelImageDataHolder)data);
    }

}

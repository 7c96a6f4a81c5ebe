/*
 * Wraps an ExoPlayer StyledPlayerView in a ConstraintLayout and adds its own play, small
 * play/pause, mute and open-sound controls, keeping them in step with the player's volume and
 * playing state. Call initPlayer first to create the player and attach its listener, then
 * loadVideo, and use pausePlayback, resumePlayback and releasePlayer around the host's lifecycle.
 * Click handlers only call play, pause or change volume; the Player.Listener added in initPlayer
 * then redraws button visibility and the controller. The playWhenReady field holds the user's last
 * play or pause choice, so resumePlayback restarts only videos the user did not pause.
 */
package com.zenlator.changlong.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.Dimens
import app.res.ResourceLayouts
import app.res.ViewIds
import com.zenlator.changlong.utils.VideoPlayerUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.TimeBar

class CLCustomVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Whether [resumePlayback] should start playback again.
     */
    private var playWhenReady = true
    /**
     * Created by initPlayer and set to null by releasePlayer; every other method uses safe calls,
     * so each does nothing before initPlayer or after release.
     */
    private var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null
    private var playListener: PlayListener? = null
    private var interactionListener: InteractionListener? = null

    private var smallPlayButton: ImageView? = null
    private var playButton: ImageView? = null
    private var openSoundLayout: LinearLayout? = null
    private var muteButton: ImageView? = null

    private var controllerBottomMargin: View? = null


    /**
     * Gets the player's isPlaying and playback-state changes forwarded unchanged, plus onSeekEnd
     * when a scrub on the time bar stops.
     */
    interface PlayListener {
        fun onIsPlayingChanged(isPlaying: Boolean)
        fun onPlaybackStateChanged(playbackState: Int)
        fun onSeekEnd()
    }

    /**
     * Told about every button or overlay tap and every scrub stop; set through
     * setAnalyticsListener.
     */
    interface InteractionListener {
        fun onUserInteraction()
    }

    init {
        initViews()
    }

    private fun initViews() {
        // attachToRoot is true, so the returned view is this layout and all lookups below search
        // its inflated children.
        val view = LayoutInflater.from(context).inflate(ResourceLayouts.cl_custom_video_view, this, true)

        playerView = view.findViewById(ViewIds.player_view)

        controllerBottomMargin = view.findViewById(ViewIds.controller_bottom_margin)

        smallPlayButton = view.findViewById(ViewIds.small_play_btn)
        playButton = view.findViewById(ViewIds.play_btn)
        openSoundLayout = view.findViewById(ViewIds.open_sound)
        muteButton = view.findViewById(ViewIds.mute_button)

        // Selected means the small button offers play: handleSmallPlayClick plays when it is
        // selected, and onIsPlayingChanged clears it while playing and sets it again on pause.
        smallPlayButton?.isSelected = true
        smallPlayButton?.setOnClickListener { handleSmallPlayClick(it) }
        playButton?.setOnClickListener { handlePlayClick(it) }
        openSoundLayout?.setOnClickListener { handleSoundClick(it) }
        muteButton?.setOnClickListener { handleMuteClick(it) }
        playerView?.overlayFrameLayout?.setOnClickListener { handleOverlayClick(it) }


        val controller: StyledPlayerControlView? = playerView?.findViewById(R.id.exo_controller)
            val timeBar: CornerTimeBar? = controller?.findViewById(ViewIds.exo_progress)
            timeBar?.addListener(object : TimeBar.OnScrubListener {
                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                }

                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                }

                // Runs on cancelled scrubs too, since canceled is not checked.
                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    interactionListener?.onUserInteraction()
                    playListener?.onSeekEnd()
                }

            })

    }

    /**
     * Chooses play or pause from the button's selected state, not from player.isPlaying; the icon
     * itself only changes when onIsPlayingChanged fires.
     */
    private fun handleSmallPlayClick(view: View) {
        interactionListener?.onUserInteraction()

        if(smallPlayButton?.isSelected == true){
            // Play video.
            playWhenReady = true
            player?.play()
        }else{
            // Pause the video.
            playWhenReady = false
            player?.pause()
        }

    }

    /**
     * The large button only ever starts playback; onIsPlayingChanged hides it once playing begins.
     */
    private fun handlePlayClick(view: View) {
        playWhenReady = true
        interactionListener?.onUserInteraction()
        player?.play()
    }

    /**
     * Only unmutes; onVolumeChanged then hides the open-sound layout and brings back the
     * controller.
     */
    private fun handleSoundClick(view: View) {
        interactionListener?.onUserInteraction()
        player?.volume = 1f
    }

    /**
     * Volume 0 becomes 1, and any other value, for example 0.5, becomes 0.
     */
    private fun handleMuteClick(view: View) {
        interactionListener?.onUserInteraction()
        player?.let {
            if (it.volume == 0f) {
                it.volume = 1f

            } else {
                it.volume = 0f
            }
        }
    }

    /**
     * Unlike the small button, this toggle checks the player's real playing state.
     */
    private fun handleOverlayClick(view: View) {
        interactionListener?.onUserInteraction()
        if (player?.isPlaying == true) {
            playWhenReady = false
            player?.pause()
        } else {
            playWhenReady = true
            player?.play()
        }
    }

    /**
     * An existing player is reused, but each call adds another Player.Listener to it, so two calls
     * on the same player run every callback twice.
     */
    fun initPlayer() {
        if (player == null) {
            player = VideoPlayerUtils.createExoPlayer(context)
        }
        player!!.addListener(object : Player.Listener {

            override fun onVolumeChanged(volume: Float) {
                // Three cases: muted while playing shows only the open-sound layout with the
                // controller off; muted while paused shows the controller and a selected mute
                // button; any non-zero volume shows the controller with an unselected mute button.
                if (volume == 0f) {
                    if (player!!.isPlaying){
                        playerView?.useController = false
                        playerView?.hideController()
                        openSoundLayout?.visibility = View.VISIBLE
                        muteButton?.visibility = View.GONE
                        smallPlayButton?.visibility = View.GONE

                        muteButton?.isSelected = true

                    }else{
                        playerView?.useController = true
                        playerView?.showController()
                        openSoundLayout?.visibility = View.GONE
                        muteButton?.visibility = View.VISIBLE
                        smallPlayButton?.visibility = View.VISIBLE

                        muteButton?.isSelected = true
                    }
                } else {
                    playerView?.useController = true
                    playerView?.showController()

                    openSoundLayout?.visibility = View.GONE

                    muteButton?.visibility = View.VISIBLE
                    smallPlayButton?.visibility = View.VISIBLE

                    muteButton?.isSelected = false
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playListener?.onIsPlayingChanged(isPlaying)

                // While playing and muted, this applies the same layout as the muted-while-playing
                // case of onVolumeChanged, because starting playback does not change the volume.
                if (isPlaying) {
                    smallPlayButton?.isSelected = false
                    playButton?.visibility = View.GONE

                    if (player!!.volume == 0f){
                        playerView?.useController = false
                        playerView?.hideController()
                        openSoundLayout?.visibility = View.VISIBLE
                        muteButton?.visibility = View.GONE
                        smallPlayButton?.visibility = View.GONE

                        muteButton?.isSelected = true
                    }
                } else {
                    smallPlayButton?.isSelected = true

                    playButton?.visibility = View.VISIBLE
                    smallPlayButton?.visibility = View.VISIBLE
                    muteButton?.visibility = View.VISIBLE

                    // Selected marks the muted state, for example true at the default volume 0 set
                    // at the end of initPlayer.
                    muteButton?.isSelected =  player!!.volume == 0f

                    openSoundLayout?.visibility = View.GONE

                    playerView?.useController = true
                    playerView?.showController()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                playListener?.onPlaybackStateChanged(playbackState)
            }
        })

        playerView?.player = player

        // The controller neither hides on touch nor shows itself; only the two callbacks above
        // change its visibility.
        playerView?.setControllerHideOnTouch(false)
        playerView?.setControllerAutoShow(false)

        // The controller stays off until a callback turns it on; the player then starts muted.
        playerView?.useController = false
        playerView?.hideController()

        // 默认静音
        player!!.volume = 0f
    }

    /**
     * playWhenReady is left as is, so a later resumePlayback plays again unless the user last
     * paused with a button or the overlay.
     */
    fun pausePlayback() {
        player?.pause()
        playerView?.onPause()
    }

    fun resumePlayback() {
        if (playWhenReady) {
            player?.play()
            playerView?.onResume()
        }
    }

    /**
     * Does nothing before initPlayer; shouldPlay sets the player's own playWhenReady, which is
     * separate from this view's field.
     */
    fun loadVideo(videoUrl: String, shouldPlay: Boolean) {
        player?.setMediaSource(VideoPlayerUtils.createProxiedMediaSource(context, videoUrl))
        player?.playWhenReady = shouldPlay
        player?.prepare()
    }

    /**
     * Afterwards hasPlayer returns false, and initPlayer must be called again to create a new
     * player.
     */
    fun releasePlayer() {
        player?.release()
        player = null
        playerView?.player = null
    }

    /**
     * Seeking to 0 after pausing leaves the video paused at its start.
     */
    fun pauseAndRewind() {
        player?.pause()
        seekToPosition(0)
    }

    /**
     * Logs on each call and returns 0 when there is no player.
     */
    fun getCurrentPosition(): Long {
        Log.i("Tag", "player is null: ${player==null}  currentPosition: ${player?.currentPosition}")
        return player?.currentPosition ?: 0
    }

    fun setAnalyticsListener(listener: InteractionListener) {
        this.interactionListener = listener
    }

    /**
     * Large gives the controller a dp_45 bottom margin and the spacer a dp_35 height; otherwise
     * dp_15 and dp_5. Does nothing when the player view is missing.
     */
    fun setControllerBottomMargin(isLarge: Boolean) {

        if (playerView == null) {
            return
        }

        val bottomMarginDimenId: Int
        val heightDimenId: Int
        if (isLarge) {
            bottomMarginDimenId = Dimens.dp_45
            heightDimenId = Dimens.dp_35
        } else {
            bottomMarginDimenId = Dimens.dp_15
            heightDimenId = Dimens.dp_5
        }

        // The !! assertions throw if the inflated player view has no exo_controller child.
        val playerControlView: StyledPlayerControlView = playerView!!.findViewById<StyledPlayerControlView>(R.id.exo_controller)!!
        val bottomMargin =
            context.resources.getDimensionPixelOffset(bottomMarginDimenId)
        (playerControlView.layoutParams as FrameLayout.LayoutParams).bottomMargin = bottomMargin


        // A missing controllerBottomMargin view gives null here, and the cast to the non-null
        // LayoutParams type then throws.
        val controllerBottomMarginLayoutParams = controllerBottomMargin?.layoutParams as LayoutParams
        val topMargin = context.resources.getDimensionPixelOffset(heightDimenId)
        controllerBottomMarginLayoutParams.height = topMargin
        controllerBottomMargin?.layoutParams = controllerBottomMarginLayoutParams
    }

    fun setHeight(height: Int) {
        // 0 means wrap content; for example 0 becomes WRAP_CONTENT and 600 stays 600 pixels.
        val height = if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
        // New ConstraintLayout params replace the old ones, so any constraints set on the player
        // view in the layout are lost.
        playerView?.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, height)
    }

    fun setPlayListener(listener: PlayListener) {
        this.playListener = listener
    }

    fun hasPlayer(): Boolean {
        return player != null
    }

    fun seekToPosition(position: Long) {
        player?.seekTo(position)
    }

    fun setResizeMode(mode: Int) {
        // Takes the player view's resize-mode constant unchanged.
        playerView?.resizeMode = mode
    }

    fun setVideoRepeatMode(mode: Int) {
        // Takes an ExoPlayer Player.REPEAT_MODE_ value; does nothing until initPlayer has run.
        player?.repeatMode = mode
    }
}

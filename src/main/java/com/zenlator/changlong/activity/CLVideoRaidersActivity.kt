/*
 * Loads one video guide article by the "code" extra, plays its video in a looping ExoPlayer, and
 * offers tags, a branch link and sharing. onCreate leads to initPage, which sends the article
 * request. detailCallback parses the reply, takes the last text entry as the video source,
 * requests the branch name, builds share data and then calls bindDetail to start the player. From
 * then on the player listener drives the play buttons, the mute icon and a one-second progress
 * ticker. Sharing first checks storage permission, then shows a reused share dialog whose two
 * buttons pick the share target.
 */
package com.zenlator.changlong.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ResponseCallback
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLGraphicRaidersTagAdapter
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ClVideoRaidersActivityBinding
import com.zenlator.changlong.entity.CLGetBranchNameEntity
import com.zenlator.changlong.entity.CLShareDataEntity
import com.zenlator.changlong.entity.CLTravelsBranchDataEntity
import com.zenlator.changlong.entity.CLTravelsNewDetailEntity
import com.zenlator.changlong.entity.CLTravelsNewDetailTextEntity
import com.zenlator.changlong.entity.raiders.CLRaidersTagEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.PermissionUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.zenlator.changlong.utils.VideoPlayerUtils
import com.zenlator.changlong.utils.WxShareHelper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.Disposable
import app.listener.ConfirmListener
import com.google.android.exoplayer2.util.Util
import app.res.Dimens
import app.res.ResourceStrings
import app.res.ResourceStyles
import app.res.ViewIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import com.google.android.exoplayer2.video.VideoSize
import java.util.Formatter
import java.util.concurrent.TimeUnit

/**
 * Also acts as the seek bar listener, so user drags reach the player; clicks on views are routed
 * through onClick by view id.
 */
class CLVideoRaidersActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * onRequestPermissionsResult only reacts to results carrying this request code.
         */
        private const val PERMISSION_REQUEST_CODE = 1
    }

    private lateinit var binding: ClVideoRaidersActivityBinding
    /**
     * Filled by branchNameCallback; openBranch does nothing while this is null.
     */
    private var branchNameEntity: CLGetBranchNameEntity? = null
    private var detail: CLTravelsNewDetailEntity? = null
    /**
     * The last entry of the parsed content list; its data field is the video source given to the
     * player.
     */
    private var detailText: CLTravelsNewDetailTextEntity? = null
    /**
     * Empty when the intent has no "code" extra; used both in the article request and in the share
     * path.
     */
    private var code: String = ""
    private var permissionDialog: PermissionDialog? = null
    /**
     * Stays null until an article is parsed; bindDetail may overwrite its share_url or mini_path
     * afterwards.
     */
    private var shareData: CLShareDataEntity? = null

    private var shareDialog: ShareDialog? = null

    private val exoPlayer: ExoPlayer by lazy {
        VideoPlayerUtils.createExoPlayer(this@CLVideoRaidersActivity)
    }

    private val tags = ArrayList<CLRaidersTagEntity>()
    /**
     * Volume to restore on unmute. The player starts at volume 0, so unmuting before any mute
     * restores this default of 1.
     */
    private var savedVolume = 1f
    /**
     * Ticker that refreshes the progress UI; it is replaced on every STATE_READY and disposed in
     * onDestroy.
     */
    private var progressDisposable: Disposable? = null

    /**
     * Wraps the same tags list, so bindDetail changes that list in place and then notifies the
     * adapter.
     */
    private val tagAdapter: CLGraphicRaidersTagAdapter by lazy {
        CLGraphicRaidersTagAdapter(tags)
    }

    override fun createContentView(): View {
        binding = ClVideoRaidersActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListeners() {
        binding.playBtnSmall.setOnClickListener(this)
        binding.soundBtn.setOnClickListener(this)
        binding.videoProgressBar.setOnSeekBarChangeListener(this)
        binding.shareBtn.setOnClickListener(this)
        binding.item.setOnClickListener(this)
        binding.playLayout.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        code = intent.getStringExtra("code") ?: ""

        initPage()
    }

    /**
     * The tag list gets its adapter before any data arrives; the request comes last, and its reply
     * fills both the list and the player.
     */
    private fun initPage() {
        adjustStatusBarSpace()
        setupTagList()
        loadArticleDetail()
    }

    /**
     * The dialog is built once, but it is only shown when the permission result is a denial.
     */
    private fun requestStoragePermission() {
        if (permissionDialog == null) {
            permissionDialog = PermissionDialog(this, ResourceStyles.chimelongDialog).apply {
                setMessage("分享需要获取存储权限，未获得存储权限，请前往设置")
            }
        }

        // If the permission is already granted, the share dialog opens at once; otherwise the flow
        // continues in onRequestPermissionsResult.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showShareDialog()
        } else {
            PermissionUtils.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    private fun adjustStatusBarSpace() {
        val height = ScreenUtil.getStatusBarHeight(this)
        binding.statusBarSpace.layoutParams.height = height
    }

    /**
     * Returns without change when no detail is parsed yet; the mini path carries the article code
     * so the share leads back to this article.
     */
    private fun buildShareData() {
        val entity = detail ?: return

        shareData = buildShareData(
            entity.name,
            "/packageSub/pages/strategyVideo/strategyVideo?code=$code",
            "",
            entity.headImage,
            null
        )
    }

    private fun setupTagList() {
        binding.tagsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tagsList.adapter = tagAdapter
    }

    private fun loadArticleDetail() {
        ChimelongApp.dataApi.getArticleDetail(detailCallback, code)
    }

    /**
     * A loading dialog is shown on start and dismissed first in onResponse. Server code "0" means
     * success. The detail's content field is parsed as a list of text entities, and an empty or
     * unparseable list ends with a toast.
     */
    private val detailCallback = object : ResponseCallback(this@CLVideoRaidersActivity) {
        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(this@CLVideoRaidersActivity, "加载中...", true, null)
        }

        override fun onResponse(res: ChimelongResponseEntity) {
            LoadingDialog.dismissCurrent()

            if ("0" == res.code) {
                detail = JsonUtils.fromJson(res.data, CLTravelsNewDetailEntity::class.java)

                if (detail == null) {
                    SharedToastUtils.showCenteredToast(this@CLVideoRaidersActivity, "攻略内容解析异常")
                    return
                }

                // Null when content does not parse into the list type; that case is handled like
                // an empty list.
                val textList = JsonUtils.fromJsonType(detail!!.content, TextEntityListTypeToken().type)
                        as List<CLTravelsNewDetailTextEntity>?

                if (textList?.isNotEmpty() == true) {
                    detailText = textList.last()

                    handleBranchList(detail!!.branchDataList)

                    // Must run before bindDetail, because bindDetail overrides fields of the share
                    // data built here.
                    buildShareData()

                    bindDetail()
                } else {
                    SharedToastUtils.showCenteredToast(this@CLVideoRaidersActivity, "攻略内容解析异常")
                }
            } else {
                // Shows the server message, or a generic network text when it is null.
                SharedToastUtils.showCenteredToast(this@CLVideoRaidersActivity, res.message ?: "网络异常")
            }
        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)

        if (v == null) return

        when (v.id) {
            ViewIds.share_btn -> {
                // 点击分享
                requestStoragePermission()
            }

            ViewIds.item -> {
                openBranch()
            }

            ViewIds.play_layout -> {
                // This toggle checks the player's real state, while play_btn_small relies on its
                // selected flag, which the listener keeps equal to isPlaying.
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                } else {
                    exoPlayer.play()
                }
            }

            ViewIds.play_btn_small -> setPlaying(!binding.playBtnSmall.isSelected)
            // A selected sound button means muted, so a tap passes the opposite of the current
            // state.
            ViewIds.sound_btn -> setMuted(!binding.soundBtn.isSelected)
        }
    }

    /**
     * No loading dialog is used here. On success, item shows the branch name followed by " | "; on
     * failure item is left as it is.
     */
    private val branchNameCallback = object : ResponseCallback(this@CLVideoRaidersActivity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            LogUtils.log("getBranchName", "res: $res")

            if ("0" == res.code) {
                branchNameEntity = JsonUtils.fromJson(res.data, CLGetBranchNameEntity::class.java)

                if (branchNameEntity != null) {
                    binding.item.visibility = View.VISIBLE
                    binding.item.text = "${branchNameEntity!!.branchName} | "
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindDetail() {
        // Both the detail and its text entry are needed; if either is missing, nothing is bound.
        val entity = detail ?: return
        val text = detailText ?: return

        // Tags are replaced only when postTags is non-null; otherwise the current list is kept.
        entity.postTags?.let { postTags ->
            val list = postTags.map {
                buildTagEntity(it)
            }

            tags.clear()
            tags.addAll(list)
            tagAdapter.notifyDataSetChanged()
        }

        binding.title.text = entity.name
        binding.videoProgressBar.isEnabled = true

        // videoPlayer
        binding.videoView.player = exoPlayer
        // The built-in controller stays hidden because the layout's own buttons and seek bar
        // control playback.
        binding.videoView.hideController()
        // Loops the single video endlessly.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.addListener(createPlayerListener())

        // The video URL from the last text entry goes through a proxied media source.
        exoPlayer.setMediaSource(VideoPlayerUtils.createProxiedMediaSource(this, text.data))
        exoPlayer.setPlayWhenReady(true)
        // The video autoplays muted; setting volume 0 fires onVolumeChanged, which marks the sound
        // button as muted.
        exoPlayer.setVolume(0f)
        exoPlayer.prepare()

        // SPECIFY_URL shares the raw content as the link; WEIXIN_ARTICLE also clears mini_path.
        // Any other type keeps the share data from buildShareData.
        when (entity.sourceType) {
            "SPECIFY_URL" -> {
                // 指定链接分享
                shareData?.share_url = entity.content
            }

            "WEIXIN_ARTICLE" -> {
                // 公众号文章
                shareData?.share_url = entity.content
                shareData?.mini_path = null
            }
        }
    }

    private fun buildTagEntity(tag: String): CLRaidersTagEntity {
        val tagEntity = CLRaidersTagEntity()
        tagEntity.name = tag
        return tagEntity
    }

    private fun handleBranchList(list: MutableList<CLTravelsBranchDataEntity>?) {
        // A null or empty list sends no request, so item is never filled in.
        if (list.isNullOrEmpty()) return

        // Only the last branch entry is used for the name lookup.
        val last = list.last()
        ChimelongApp.dataApi.getBranchName(branchNameCallback, last.busiCode, last.busiType)
    }

    private fun shareVideo(toFriend: Boolean) {
        LogUtils.log("========", "shareEntity=$shareData")

        shareData?.also {
            // Nothing is shared when both the mini id and the share URL are blank, or when share
            // data is null.
            if (StringUtils.isBlank(it.mini_id) && StringUtils.isBlank(it.share_url)) return

            WxShareHelper.share(this, it, toFriend)
        }
    }

    private fun openBranch() {
        // Has no effect until branchNameCallback has stored a branch.
        val entity = branchNameEntity ?: return

        LinkRouter.buildLinkDataByType(entity.branchCode, entity.branchType).also {
            LinkRouter.dispatchLinkData(this@CLVideoRaidersActivity, it, null, null)
        }
    }

    private fun showShareDialog() {
        // Created once and reused; each show hides the friend option again and shows the shade
        // tip.
        if (shareDialog == null) {
            shareDialog = ShareDialog(this, ResourceStyles.chimelongDialog, confirmListener)
        }

        shareDialog?.apply {
            hideFriendShare()
            showShadeTip()
            show()
        }
    }

    private val confirmListener = object : ConfirmListener {
        // Confirm shares with toFriend false, and cancel shares with toFriend true.
        override fun onConfirm() = shareVideo(false)
        override fun onCancel() = shareVideo(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first permission and its first grant result are checked; a denial shows the
        // dialog that points the user to settings.
        if (requestCode == PERMISSION_REQUEST_CODE && permissions.isNotEmpty()) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permissions[0]) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showShareDialog()
                } else {
                    permissionDialog?.show()
                }
            }
        }
    }

    override fun initViews() = Unit
    override fun getLayoutId(): Int = -1
    fun getStatusBarStyle(): Int = 0

    override fun getTitleText(): String = getString(ResourceStrings.str_raiders_recommend)

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
    /**
     * Seeks only when the user releases the bar; progress is in milliseconds because
     * updateProgressUi sets max to the duration.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        exoPlayer.seekTo(seekBar.progress.toLong())
        updateProgressUi()
    }

    override fun onBackPressed() {
        val dialog = shareDialog

        // Back first closes an open share dialog and only leaves the page when no dialog is
        // showing.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Positions are in milliseconds. For example, a 90000 ms video at 30000 ms gives max 90000 and
     * progress 30000, so the bar is one third full.
     */
    private fun updateProgressUi() {
        binding.currentTime.text = Util.getStringForTime(formatBuilder, formatter, exoPlayer.currentPosition)
        binding.totalTime.text = Util.getStringForTime(formatBuilder, formatter, exoPlayer.duration)
        binding.videoProgressBar.max = exoPlayer.duration.toInt()
        binding.videoProgressBar.progress = exoPlayer.currentPosition.toInt()
    }

    private fun setMuted(mute: Boolean) {
        if (mute) {
            // Saves the current volume so unmuting returns to it rather than to a fixed level.
            savedVolume = exoPlayer.volume
            exoPlayer.setVolume(0f)
            binding.soundBtn.isSelected = true
        } else {
            exoPlayer.setVolume(savedVolume)
            binding.soundBtn.isSelected = false
        }
    }

    /**
     * One builder and formatter pair is reused by every time label update.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder)

    private fun setPlaying(playing: Boolean) {
        if (playing) {
            exoPlayer.play()
        } else {
            exoPlayer.pause()
        }
    }

    override fun onPause() {
        super.onPause()

        // Nothing in this class resumes playback when the page returns; the user taps play again.
        exoPlayer.pause()
    }

    override fun onDestroy() {
        // The ticker is disposed before the player is released, so no tick reads a released
        // player.
        progressDisposable?.dispose()
        super.onDestroy()

        exoPlayer.release()
        binding.videoView.player = null
    }

    private fun startVideoProgressTimer() {
        // Disposes any earlier ticker so repeated READY states never leave two timers running.
        progressDisposable?.dispose()
        // The interval emits off the main thread; observeOn moves each tick to the main thread so
        // the views can be updated, and errors are only logged.
        progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateProgressUi() }
            .subscribe(Functions.emptyConsumer()) { e ->
                e.printStackTrace()
                LogUtils.log("Tag", "Video Progress Listener error: ${e.message}")
            }
    }

    private fun createPlayerListener() = object : Player.Listener {
        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)

            // Any zero volume marks the button as muted, including the initial setVolume(0f).
            binding.soundBtn.isSelected = volume == 0f
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)

            // Square videos count as landscape. For example, 1920x1080 gets dp_180 bottom padding
            // and fixed-width resizing, while 1080x1920 gets no padding and fit resizing.
            val landscape = videoSize.width >= videoSize.height

            binding.videoView.apply {
                setPadding(
                    0,
                    0,
                    0,
                    if (landscape) this@CLVideoRaidersActivity.resources.getDimensionPixelOffset(Dimens.dp_180) else 0
                )
                resizeMode = if (landscape) AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH else AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }

        override fun onIsPlayingChanged(eventTime: Boolean) {
            super.onIsPlayingChanged(eventTime)

            // The parameter holds the isPlaying flag: the large play button hides while playing,
            // and the small button's selected state follows it.
            binding.playBtn.visibility = if (eventTime) View.GONE else View.VISIBLE
            binding.playBtnSmall.isSelected = eventTime
        }

        override fun onPlaybackStateChanged(newPosition: Int) {
            super.onPlaybackStateChanged(newPosition)

            // The parameter holds the playback state, and only READY is handled. It can recur
            // after buffering, and each time it refreshes the labels, restarts the ticker and
            // enables seeking.
            when (newPosition) {
                Player.STATE_READY -> {
                    updateProgressUi()
                    startVideoProgressTimer()

                    binding.videoProgressBar.isEnabled = true
                }
            }
        }
    }

}

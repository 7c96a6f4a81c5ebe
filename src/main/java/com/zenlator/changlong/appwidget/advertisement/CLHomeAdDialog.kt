/*
 * A full-screen, non-cancellable dialog that shows one home-page advertisement from the entity's
 * popupImage as an SVGA animation, a video or a static image. onCreate must call initWindow first,
 * because it inflates the binding that bindClickListeners and showAdContent use. Tapping any media
 * view dismisses the dialog and then runs link routing, a click message and an analytics event,
 * while the skip control only cancels. Videos are cached under the app cache directory by file
 * name and are downloaded to a .tmp file that is renamed on success.
 */
package com.zenlator.changlong.appwidget.advertisement

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.res.ResourceStyles
import app.res.ViewIds
import com.zenlator.changlong.appwidget.themes.models.LinkData
import com.zenlator.changlong.databinding.ClHomeAdDialogBinding
import com.zenlator.changlong.entity.ChimelongADNewEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.FileUtils
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SvgaUtil
import com.zenlator.changlong.utils.TrackUtils
import com.zenlator.changlong.utils.VideoPlayerUtils
import com.jalsavan.analytics.util.HParams
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

class CLHomeAdDialog(
    private val activity: Activity,
    private val entity: ChimelongADNewEntity
) : Dialog(activity, ResourceStyles.adDialog), View.OnClickListener {

    private lateinit var binding: ClHomeAdDialogBinding

    /**动画视频*/
    private fun initActAnimVideo(videoUrl: String) {
        binding.actAnim.setScaleType(ScaleType.CENTER_CROP)
        // Int.MAX_VALUE as the loop count keeps the muted video repeating for as long as the
        // dialog is shown.
        binding.actAnim.setLoop(Int.MAX_VALUE)
        binding.actAnim.setMute(true)
        binding.actAnim.enableVersion1(true)
        // The last URL segment becomes the cache file name, so ".../x/ad.mp4" is stored as
        // "ad.mp4", and two URLs ending in the same name share one cache entry.
        val split = videoUrl.split("/")
        val path =
            activity.cacheDir.toString() + "/ChimelongApp/AnimVideo/" + (split.lastOrNull() ?: "")
        if (FileUtils.isFileExists(path)) {
            // 已缓存则直接播放
            Handler(Looper.getMainLooper()).post {
                binding.actAnim.startPlay(File(path))
            }
        } else {
            HttpUtils(2000).download(
                videoUrl,
                "$path.tmp",
                true,
                true,
                object : RequestCallBack<File>() {
                    override fun onFailure(error: HttpException, msg: String) {
                        // A failed download is only logged, so the video view stays visible but
                        // plays nothing.
                        LogUtils.log("========", "下载失败 onFailure $error")
                    }

                    override fun onSuccess(responseInfo: ResponseInfo<File>) {
                        val file = responseInfo.result
                        val cached = File(path)
                        // If the rename fails, the temporary file is played directly, and the next
                        // showing downloads again because the cache path is still missing.
                        val playFile = if (file.renameTo(cached)) cached else file
                        Handler(Looper.getMainLooper()).post {
                            binding.actAnim.startPlay(playFile)
                        }
                    }
                })
        }
    }

    private fun showAdContent() {
        val url = entity.popupImage
        // With a null or blank URL, all three media views keep their layout defaults and nothing
        // is loaded.
        if (url.isNullOrBlank()) return
        
        val isVideo = VideoPlayerUtils.isVideoUrl(url)
        val isSvga = SvgaUtil.isSvgaUrl(url)

        // SVGA is checked before video, so a URL matching both is treated as SVGA, and each branch
        // hides the other two views.
        when {
            isSvga -> {
                binding.actAnim.visibility = View.GONE
                binding.actImg.visibility = View.GONE
                binding.actSvga.visibility = View.VISIBLE
                SvgaUtil.loadSvga(binding.actSvga, url)
            }
            isVideo -> {
                binding.actImg.visibility = View.GONE
                binding.actSvga.visibility = View.GONE
                binding.actAnim.visibility = View.VISIBLE
                initActAnimVideo(url)
            }
            else -> {
                binding.actSvga.visibility = View.GONE
                binding.actAnim.visibility = View.GONE
                binding.actImg.visibility = View.VISIBLE
                GlideImageLoader.loadSimple(activity, url, binding.actImg)
            }
        }
    }

    private fun initWindow() {
        binding = ClHomeAdDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val display = activity.windowManager.defaultDisplay
        val params = window!!.attributes
        // The window is sized to the display's full width and height.
        params.width = display.width
        params.height = display.height
        window!!.attributes = params
        setCanceledOnTouchOutside(false)
        // With both flags off, back presses and outside touches do nothing, so the dialog closes
        // only through onClick.
        setCancelable(false)
    }

    private fun bindClickListeners() {
        binding.actAnim.setOnClickListener(this)
        binding.actSvga.setOnClickListener(this)
        binding.actImg.setOnClickListener(this)
        binding.jumpedAdvert.setOnClickListener(this)
    }

    private fun handleAdClick() {
        // 1. 处理链接跳转
        val linkContent = entity.linkContent
        if (StringUtils.isNotEmpty(linkContent)) {
            try {
                // Link parsing and routing failures are caught and printed, so steps 2 and 3 still
                // run.
                val data = JsonUtils.fromJson(linkContent, LinkData::class.java) as LinkData
                LinkRouter.dispatchLinkData(activity, data, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 2. 处理点击监测
        if (StringUtils.isNotEmpty(entity.click)) {
            TrackUtils.showToastMessage(entity.click + "查看")
        }
        // 3. 记录广告点击埋点
        val hParams = HParams()
        hParams.setParams(
            "app_index_pop_up_name",
            StringUtils.logAndReturn("app首页广告弹窗")
        )
        // This logs the click event with value 1 and the popup name parameter.
        AnalyticsHelper.onActionWithValue(activity, "app_index_pop_up_click", 1, hParams)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            ViewIds.act_anim,
            ViewIds.act_svga,
            ViewIds.act_img -> {
                // The dialog closes before handleAdClick, which uses the activity rather than the
                // dialog for routing.
                dismiss()
                handleAdClick()
            }

            ViewIds.jumped_advert -> {
                // The skip path uses cancel and never reaches handleAdClick, so no routing or
                // click event is recorded.
                cancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order is required: the binding must exist before listeners are attached or content
        // is loaded.
        initWindow()
        bindClickListeners()
        showAdContent()
    }
}

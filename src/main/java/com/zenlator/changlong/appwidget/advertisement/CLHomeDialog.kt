/*
 * Shows a full-width home-screen ad dialog whose media comes from entity.popupImage, played as an
 * SVGA animation, a looping muted video or a plain image. onCreate first inflates the binding and
 * sizes the window, then wires the click listener and finally picks and loads the media, so the
 * binding must exist before the other two steps run. Tapping the media dismisses the dialog,
 * routes its link and records an analytics event. The close icon cancels it. Back and outside taps
 * do nothing.
 */
package com.zenlator.changlong.appwidget.advertisement

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.res.ResourceStyles
import app.res.ViewIds
import com.zenlator.changlong.appwidget.themes.models.LinkData
import com.zenlator.changlong.databinding.ClHomeDialogBinding
import com.zenlator.changlong.entity.ChimelongADNewEntity
import com.zenlator.changlong.utils.AnalyticsHelper
import com.zenlator.changlong.utils.FileUtils
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.LogUtils
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.TrackUtils
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SvgaUtil
import com.zenlator.changlong.utils.VideoPlayerUtils
import com.jalsavan.analytics.util.HParams
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

/**
 * 首页公共弹窗
 * 支持图片 (act_img)、视频 (act_anim - AnimView)、SVGA 动画 (act_svga SVGAImageView)
 */
class CLHomeDialog(context: Activity, private val entity: ChimelongADNewEntity) :
    Dialog(context, ResourceStyles.adDialog), View.OnClickListener {

    private val activity: Activity = context
    /**
     * Assigned only in initWindow, so any use before onCreate throws an uninitialized-property
     * error.
     */
    private lateinit var binding: ClHomeDialogBinding

    /**
     * 初始化视频播放 (AnimView)，已缓存则直接播放，否则先下载到缓存目录
     */
    private fun initActAnimVideo(url: String) {
        val dialog = this
        binding.actAnim.setScaleType(ScaleType.CENTER_CROP)
        // Int.MAX_VALUE acts as a practically endless loop count for the video.
        binding.actAnim.setLoop(Int.MAX_VALUE)
        binding.actAnim.setMute(true)
        binding.actAnim.enableVersion1(true)
        // The cache key is only the last URL segment, so "a/b/clip.mp4" caches as "clip.mp4", and
        // two URLs ending in the same name share one cached file.
        val pathSegment = url.split("/").lastOrNull() ?: ""
        val cacheDir = activity.cacheDir.toString() + "/ChimelongApp/AnimVideo/"
        val listFileName = cacheDir + pathSegment
        // A finished download is reused without network access, and playback is posted to the main
        // looper like the download path.
        if (FileUtils.isFileExists(listFileName)) {
            Handler(Looper.getMainLooper()).post {
                dialog.binding.actAnim.startPlay(File(listFileName))
            }
        } else {
            // Downloads into a ".tmp" name so a partial file never passes the isFileExists check
            // above.
            val httpUtils = HttpUtils(2000)
            httpUtils.download(
                url,
                "$listFileName.tmp",
                true,
                true,
                object : RequestCallBack<File>() {
                    // On failure the video view stays visible but plays nothing, and the next
                    // opening tries the download again.
                    override fun onFailure(e: HttpException, s: String) {
                        LogUtils.logDebug("========", "下载失败 onFailure $e")
                    }

                    override fun onSuccess(responseInfo: ResponseInfo<File>) {
                        val file = responseInfo.result
                        val cached = File(listFileName)
                        // If the rename fails, the temp file is played once, but the cached name
                        // is still missing, so the next opening downloads again.
                        val playFile = if (file.renameTo(cached)) cached else file
                        Handler(Looper.getMainLooper()).post {
                            dialog.binding.actAnim.startPlay(playFile)
                        }
                    }
                },
            )
        }
    }

    /**
     * 绑定弹窗内容
     * 根据 URL 类型判断是视频、SVGA 还是图片
     */
    private fun bindPopupContent() {
        // With no popupImage all three media views keep their layout visibility and nothing is
        // loaded.
        if (entity.popupImage.isNullOrBlank()) return

        val isVideo = VideoPlayerUtils.isVideoUrl(entity.popupImage)
        val isSvga = SvgaUtil.isSvgaUrl(entity.popupImage)

        // The SVGA test comes before the video test, so a URL that matches both is shown as SVGA.
        if (isSvga) {
            // SVGA 动画展示
            binding.actImg.visibility = View.GONE
            binding.actAnim.visibility = View.GONE
            binding.actSvga.visibility = View.VISIBLE

            // 设置宽高比
            entity.resolution?.let { res ->
                val parts = res.split("*")
                // For a resolution of "750*1000", w=750 and h=1000. A value without "*" such as
                // "750" yields w=h=750, a square, and a non-numeric width yields 0, which leaves
                // the height unchanged.
                val w = parts.firstOrNull()?.trim()?.toIntOrNull() ?: 0
                val h = parts.lastOrNull()?.trim()?.toIntOrNull() ?: 0
                adjustViewHeight(binding.actSvga, w, h)
            }

            SvgaUtil.loadSvga(binding.actSvga, entity.popupImage)
        } else if (isVideo) {
            // 视频展示
            binding.actSvga.visibility = View.GONE
            binding.actImg.visibility = View.GONE
            binding.actAnim.visibility = View.VISIBLE
            
            // 设置宽高比
            entity.resolution?.let { res ->
                val parts = res.split("*")
                val w = parts.firstOrNull()?.trim()?.toIntOrNull() ?: 0
                val h = parts.lastOrNull()?.trim()?.toIntOrNull() ?: 0
                adjustViewHeight(binding.actAnim, w, h)
            }
            
            initActAnimVideo(entity.popupImage)
        } else {
            // 图片展示
            binding.actSvga.visibility = View.GONE
            binding.actAnim.visibility = View.GONE
            binding.actImg.visibility = View.VISIBLE

            // 设置宽高比
            entity.resolution?.let { res ->
                val parts = res.split("*")
                val w = parts.firstOrNull()?.trim()?.toIntOrNull() ?: 0
                val h = parts.lastOrNull()?.trim()?.toIntOrNull() ?: 0
                adjustViewHeight(binding.actImg, w, h)
            }
            
            GlideImageLoader.loadScaled(activity, entity.popupImage, binding.actImg)
        }
    }

    /**
     * 初始化窗口
     */
    private fun initWindow() {
        binding = ClHomeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 强制宽度为屏幕宽度，高度为 WRAP_CONTENT
        val display = activity.windowManager.defaultDisplay
        // A Dialog's window is present once content is set, which the non-null assertion relies
        // on.
        val window = this.window!!
        val params = window.attributes
        // Overrides the layout width so the dialog spans the full display width regardless of the
        // theme.
        params.width = display.width
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params

        // Together with setCancelable(false), the only ways out are the close icon or a media tap.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners() {
        binding.actAnim.setOnClickListener(this)
        binding.actSvga.setOnClickListener(this)
        binding.actImg.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
    }

    /**
     * 根据宽高比调整图片/视频/SVGA 容器高度
     */
    private fun adjustViewHeight(view: View, w: Int, h: Int) {
        val screenWidth = ScreenUtil.getScreenWidth(activity)
        if (w > 0) {
            val lp = view.layoutParams
            // On a 1080-pixel-wide screen with w=750 and h=1000, this gives 1080 / 750 * 1000 =
            // 1440. Dividing in float avoids integer truncation, and the w > 0 guard prevents
            // division by zero. An h of 0 collapses the view to zero height.
            lp.height = (screenWidth.toFloat() / w * h).toInt()
            view.layoutParams = lp
        }
    }

    /**
     * 处理广告点击跳转并上报点击统计
     */
    private fun handleAdClick() {
        val linkContent = entity.linkContent
        if (StringUtils.isNotBlank(linkContent)) {
            try {
                // A malformed link is caught and printed. Routing is skipped, but the toast and
                // analytics below still run.
                val res = JsonUtils.fromJson(linkContent, LinkData::class.java) as LinkData
                LinkRouter.dispatchLinkData(activity, res, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (StringUtils.isNotBlank(entity.click)) {
            // The click text is shown with a fixed suffix appended.
            TrackUtils.showToastMessage(entity.click + "查看")
        }
        val params = HParams()
        params.setParams("app_index_pop_up_name", StringUtils.nullToEmpty("app首页广告弹窗"))
        // Records one click event on every media tap, whether or not a link was routed.
        AnalyticsHelper.onActionWithValue(activity, "app_index_pop_up_click", 1, params)
    }

    override fun onClick(view: View?) {
        view?.let { v ->
            when (v.id) {
                ViewIds.act_anim, ViewIds.act_svga, ViewIds.act_img -> {
                    // The dialog closes before routing, and the routing still uses the held
                    // Activity.
                    dismiss()
                    handleAdClick()
                }
                ViewIds.close_icon -> {
                    // Unlike the media branch, cancel also notifies any cancel listener before
                    // dismissing.
                    cancel()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        bindClickListeners()
        bindPopupContent()
    }
}

package com.zenlator.changlong.utils

import android.content.Context
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * SVGA animations of the pop-up adverts: the parser's cache is set up once at start, and a URL
 * that names an .svga file is decoded and played in the given view.
 */
object SvgaUtil {

    fun initSvgaCache(context: Context) {
        SVGACache.onCreate(context)
        SVGAParser.shareParser().init(context)
    }

    fun isSvgaUrl(url: String?): Boolean =
        url != null && url.substringBefore('?').endsWith(".svga", ignoreCase = true)

    @JvmOverloads
    fun loadSvga(view: SVGAImageView, url: String, completion: SVGAParser.ParseCompletion? = null) {
        SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setVideoItem(videoItem)
                view.startAnimation()
                completion?.onComplete(videoItem)
            }

            override fun onError() {
                completion?.onError()
            }
        })
    }
}

package com.zenlator.changlong.utils

import android.content.Context

import com.zenlator.changlong.ChimelongApp
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.y_2

object VideoPlayerUtils {

    @JvmStatic
    fun createExoPlayer(context: Context): y_2 {
        // Built from the application context, so the factory does not hold the passed context.
        val renderersFactory = DefaultRenderersFactory(context.applicationContext)
            .k(2)
            .j(true)

        return y_2.b_2(context)
            .l(renderersFactory)
            .m(true)
            .f()
    }

    fun createProxiedMediaSource(
        context: Context,
        url: String
    ): v5.s_2 {
        val proxy = ChimelongApp.c(context)
        // The source is built from the rewritten URL, not the original one.
        val proxiedUrl = proxy.j(url)
        return createMediaSource(context, proxiedUrl)
    }

    fun isVideoUrl(url: String): Boolean {
        // The split is on every dot, so "a.mp4?x=1" yields "mp4?x=1" and is rejected; a dotless
        // URL checks the whole string.
        val extension = url.split(".").lastOrNull()

        // A URL that is empty or ends with a dot leaves a blank last segment.
        if (extension.isNullOrBlank()) {
            return false
        }

        // The match is case-sensitive, so "MP4" is rejected.
        return extension == "mp4" || extension == "mov"
    }

    fun createMediaSource(context: Context, url: String): v5.s_2 {
        val cache = l6.n_2.b_2(context).a()
        val userAgent = m6.r0_2.i0(context, "AndroidVideoCache sample")
        val dataSourceFactory = l6.p_2(context, userAgent, cache)
        val extractorsFactory = b5.h_2()

        return v5.f0_2.b_2(dataSourceFactory, extractorsFactory)
            .b(MediaItem.fromUri(url))
    }
}

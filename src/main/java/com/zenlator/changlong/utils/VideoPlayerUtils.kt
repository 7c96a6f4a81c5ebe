package com.zenlator.changlong.utils

import android.content.Context

import com.zenlator.changlong.ChimelongApp
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

object VideoPlayerUtils {

    @JvmStatic
    fun createExoPlayer(context: Context): ExoPlayer {
        // Built from the application context, so the factory does not hold the passed context.
        val renderersFactory = DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(2)
            .setEnableDecoderFallback(true)

        return ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .setUseLazyPreparation(true)
            .build()
    }

    fun createProxiedMediaSource(
        context: Context,
        url: String
    ): MediaSource {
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

    fun createMediaSource(context: Context, url: String): MediaSource {
        val cache = DefaultBandwidthMeter.Builder(context).build()
        val userAgent = Util.getUserAgent(context, "AndroidVideoCache sample")
        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent, cache)
        val extractorsFactory = DefaultExtractorsFactory()

        return ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(MediaItem.fromUri(url))
    }
}

/*
 * Re-encodes a video with FFmpeg through RxFFmpeg. buildCompressCommand assembles the argument
 * list, and compressVideo runs it and reports to the caller's subscriber. getCompressCacheFile
 * gives an output path inside the app's external files directory.
 */
package com.zenlator.changlong.utils;

import com.zenlator.changlong.ChimelongApp;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

public abstract class VideoCompressor {

    public static String[] buildCompressCommand(String inputFilePath, String outputFilePath) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        // The input comes first and the output path last, as FFmpeg expects. In between are an
        // 1800k bitrate, 28 frames per second, H.264 video, AAC audio and the superfast preset.
        cmdlist.append("-i");
        cmdlist.append(inputFilePath);
        cmdlist.append("-b");
        cmdlist.append("1800k");
        cmdlist.append("-r");
        cmdlist.append("28");
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");
        cmdlist.append("-acodec");
        cmdlist.append("aac");
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(outputFilePath);
        return cmdlist.build();
    }

    public static void compressVideo(String inputFilePath, String outputFilePath, RxFFmpegSubscriber subscriber) {
        String[] cmd = buildCompressCommand(inputFilePath, outputFilePath);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(subscriber);
    }

    public static File getCompressCacheFile(String fileName) {
        File outputDir = ChimelongApp.appContext.getExternalFilesDir("/compressVideo");
        // The directory is created when it is missing, but the returned File itself is not
        // created.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        return new File(outputDir, fileName);
    }

}

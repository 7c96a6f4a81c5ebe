// Stand-in for RxFFmpeg's RxFFmpegProgress (native FFmpeg): how far a command has got.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public int progress;
    public long progressTime;
}

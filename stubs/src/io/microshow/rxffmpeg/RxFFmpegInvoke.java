// Stand-in for RxFFmpeg's RxFFmpegInvoke (native FFmpeg): FFmpeg is not here, so no command runs;
// each one ends at once with an error that says so.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("FFmpeg is not available; command not run"));
    }
}

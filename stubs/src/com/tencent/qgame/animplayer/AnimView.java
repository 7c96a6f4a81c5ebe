// Stand-in for Tencent VAP's AnimView (video animation renderer): a plain empty view that plays
// nothing; the settings and the file it is given are accepted and dropped.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setLoop(int loop) {
    }

    public void setMute(boolean mute) {
    }

    public void enableVersion1(boolean enable) {
    }

    public void startPlay(File file) {
    }
}

// Stand-in for SVGAPlayer's SVGAImageView (vector animation renderer): a plain ImageView that
// shows whatever image it is given and plays no animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
    }

    public void setLoops(int loops) {
    }

    public void startAnimation() {
    }

    public void stopAnimation() {
    }
}

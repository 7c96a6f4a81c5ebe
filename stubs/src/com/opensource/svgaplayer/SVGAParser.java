// Stand-in for SVGAPlayer's SVGAParser (vector animation renderer): no decoder and no download
// here, so every parse reports an error through the callback, and callers keep their fallback.
package com.opensource.svgaplayer;

import android.content.Context;

import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser(null);

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public SVGAParser(Context context) {
    }

    public void init(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        callback.onError();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        callback.onError();
    }
}

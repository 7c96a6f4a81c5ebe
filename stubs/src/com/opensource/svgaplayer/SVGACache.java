// Stand-in for SVGAPlayer's SVGACache (vector animation renderer): nothing is downloaded, so
// there is nothing to cache.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGACache {

    public static void onCreate(Context context) {
    }
}

// Stand-in for Tencent VAP's ScaleType (video animation renderer): how a video fits its view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}

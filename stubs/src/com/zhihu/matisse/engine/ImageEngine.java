// Stand-in for Matisse's ImageEngine (media picker): what draws the picker's thumbnails. The
// stand-in picker is the system's, which draws its own.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}

// Stand-in for Matisse's GlideEngine (media picker): the Glide thumbnail engine; see ImageEngine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}

// Stand-in for AndroidVideoCache's HttpProxyCacheServer (a local caching proxy for video
// streams), which no registry serves: there is no proxy here, so the player reads every URL
// directly and nothing is cached.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The URL to play: the original one, since no proxy runs. */
    public String getProxyUrl(String url) {
        return url;
    }
}

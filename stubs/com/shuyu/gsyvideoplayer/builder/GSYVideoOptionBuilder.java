/* Stand-in for the video player library (not served in any version here; it decodes natively): sets a player up for a URL. */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String mUrl;
    private boolean mCacheWithPlay;
    private String mPlayTag;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(mUrl, mCacheWithPlay, mPlayTag);
    }
}

/* Stand-in for the video player library (not served in any version here; it decodes natively): what a player view asks of the media manager. */
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    void start();

    void pause();
}

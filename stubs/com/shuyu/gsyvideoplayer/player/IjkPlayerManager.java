/* Stand-in for the video player library (not served in any version here; it decodes natively): the native player kind; nothing is decoded here. */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}

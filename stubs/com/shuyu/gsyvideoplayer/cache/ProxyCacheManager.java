/* Stand-in for the video player library (not served in any version here; it decodes natively): the proxy cache kind; nothing is cached here. */
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}

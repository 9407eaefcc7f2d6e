/* Stand-in for the video player library (not served in any version here; it decodes natively): the cache kind new players use. */
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }
}

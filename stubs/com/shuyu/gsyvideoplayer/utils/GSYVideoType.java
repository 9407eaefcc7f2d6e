/* Stand-in for the video player library (not served in any version here; it decodes natively): the decoding and rendering choices. */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static boolean sMediaCodec;
    private static boolean sMediaCodecTexture;
    private static int sRenderType;

    public static void enableMediaCodec() {
        sMediaCodec = true;
    }

    public static void enableMediaCodecTexture() {
        sMediaCodecTexture = true;
    }

    public static int getRenderType() {
        return sRenderType;
    }
}

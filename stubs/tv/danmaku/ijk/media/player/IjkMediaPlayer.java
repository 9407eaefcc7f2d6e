/* Stand-in for the video player library (not served in any version here; it decodes natively): the option category of the native player. */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;
}

/*
 * Shared string constants for the module: its router path, its module name, voice command phrases,
 * action strings and event names.
 */
package com.pridator.module.tanlu.constant;

public class TanluConstants {
    public static final String TAG = "/tanlu/ui";

    public static final String NAVI_INFO = "navi_info";

    /**
     * Returned as the module name, and used as the key under which the data listener is registered
     * with the data manager.
     */
    public static final String MODEL_NAME = "CARD_TYPE_ROAD_CONDITION";

    /**
     * Voice command phrases, each held as a single-element array.
     */
    public static final String[] CMD_PLAY_ROAD_CONDITION = new String[]{"播放路况"};

    public static final String[] CMD_THE_PREVIOUS = new String[]{"上一条"};

    public static final String[] CMD_THE_NEXT = new String[]{"下一条"};

    // AIUI宏  上传路况
    public static final String UPLOAD_ROAD_CONDITION = "command_upload_roadcondition";

    // 指定路段路况查询
    public static final String SPECIFIEDROAD_SEARCH = "com.zhidao.pathfinder.specifiedroad.search";

    // 播放视频
    public static final String PLAY_VIDEO = "com.zhidao.tanlu.play";

    // 上一条
    public static final String THE_PREVIOUS = "com.zhidao.tanlu.previous";

    // 下一条
    public static final String THE_NEXT = "com.zhidao.tanlu.next";

    // 道路封闭分享
    public static final String SHARE_ROAD_CLOSURE = "com.zhidao.share.road.closure";

    // 路口卡口排查分享
    public static final String SHARE_TRAFFIC_CHECK = "com.zhidao.share.traffic.check";

    // 进分享
    public static final String GO_TO_SHARE = "com.zhidao.share";

    // 图标被点击
    public static final String LAUNCHER_ICON_CLICK = "Launcher_Icon_Click";

    // 分享类型 被提交的参数key
    public static final String LAUNCHER_SHARE_TYPE = "Launcher_Share_type";

    // 分享按钮被点击
    public static final String LAUNCHER_SHARE_CLICK = "Launcher_Share_Click";

    // 快捷分享视频
    public static final String CARNET_USER_UPLOAD = "CarNet_user_upload";

    // 语音搜索路况
    public static final String CARNET_VOICE_SEARCH = "CarNet_Voice_Search";

    // 用户视频播放
    public static final String CARNET_USER_VIDEO_PLAY = "CarNet_user_video_play";
}

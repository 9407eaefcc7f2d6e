/*
 * Sets global GSY player configuration: IJK as the play manager, the proxy cache manager, two IJK
 * player-category options on the shared manager, and MediaCodec decoding with texture output.
 */
package com.pridator.module.tanlu.video

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.util.ArrayList

fun initVideo(){
    PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
    CacheFactory.setCacheManager(ProxyCacheManager::class.java)

    //增加自定义属性
    val list: MutableList<VideoOptionModel> = ArrayList()

    //默认精确seek
    list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1))
    list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 0))

    // The assignment replaces the manager's whole option list, so options set earlier elsewhere
    // are dropped.
    GSYVideoManager.instance().optionModelList = list
    GSYVideoType.enableMediaCodec()
    GSYVideoType.enableMediaCodecTexture()
}

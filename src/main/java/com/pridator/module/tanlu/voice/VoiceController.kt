package com.pridator.module.tanlu.voice

import android.annotation.SuppressLint
import com.zhidao.auto.platform.voice.VoiceClient

/**
 * The object keeps voiceClient for the whole process.
 */
@SuppressLint("StaticFieldLeak")
object VoiceController {
    /**
     * Every method below throws if this is used before it is set.
     */
    private lateinit var voiceClient: VoiceClient

    fun setCallBack(callBack: VoiceClient.VoiceCmdCallBack) {
        voiceClient.setCallBack(callBack)
    }

    /**
     * 播报语音
     */
    fun speakVoice(speakText: String) {
         voiceClient.speakDefault(speakText)
    }

    /**
     * 注册当前页面的唤醒词
     *
     * @param customWakeupCmd 唤醒词
     */
    fun registerCustomWakeupCmd(customType: String, customWakeupCmd: Array<String>) {
        // The array is spread into the vararg parameter.
        voiceClient.registerCustomWakeupCmd(customType, *customWakeupCmd)
    }

    /**
     * 取消注册当前页面的唤醒词
     *
     * @param customType 页面名
     */
    fun unRegisterCustomWakeupCmd(customType: String) {
        voiceClient.unRegisterCustomWakeupCmd(customType)
    }

    /**
     * 注销voiceClient
     */
    fun release() {
        voiceClient.release()
    }
}

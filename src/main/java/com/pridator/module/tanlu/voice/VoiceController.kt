package com.pridator.module.tanlu.voice

import android.annotation.SuppressLint
import android.content.Context
import com.zhidao.auto.platform.voice.VoiceClient

/**
 * The object keeps voiceClient for the whole process.
 */
@SuppressLint("StaticFieldLeak")
object VoiceController {
    /**
     * Set by init. Every method below throws if this is used before it is set.
     */
    private lateinit var voiceClient: VoiceClient

    /**
     * Creates the platform voice client; call it once before the methods below.
     */
    fun init(context: Context) {
        voiceClient = VoiceClient(context.applicationContext)
    }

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

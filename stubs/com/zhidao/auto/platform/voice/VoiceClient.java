/* Stand-in for the device's voice service client (not served anywhere): keeps what it was asked to speak, the
 * wake-up words by type and the command callback, and forgets them on release. */
package com.zhidao.auto.platform.voice;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VoiceClient {
    public interface VoiceCmdCallBack {
    }

    private final Context mContext;
    private final List<String> mSpoken = new ArrayList<>();
    private final Map<String, String[]> mWakeupCmds = new LinkedHashMap<>();
    private VoiceCmdCallBack mCallBack;

    public VoiceClient(Context context) {
        mContext = context;
    }

    public void setCallBack(VoiceCmdCallBack callBack) {
        mCallBack = callBack;
    }

    public void speakDefault(String text) {
        mSpoken.add(text);
    }

    public void registerCustomWakeupCmd(String type, String... cmds) {
        mWakeupCmds.put(type, cmds);
    }

    public void unRegisterCustomWakeupCmd(String type) {
        mWakeupCmds.remove(type);
    }

    public void release() {
        mSpoken.clear();
        mWakeupCmds.clear();
        mCallBack = null;
    }

    public List<String> getSpoken() {
        return mSpoken;
    }

    public Map<String, String[]> getWakeupCmds() {
        return mWakeupCmds;
    }

    public VoiceCmdCallBack getCallBack() {
        return mCallBack;
    }
}

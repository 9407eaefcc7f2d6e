/* Stand-in for the launcher platform's voice assistant AIAssist (not served anywhere): keeps the commands registered
 * with their words and what it was asked to speak; hear() plays the part of the recogniser. */
package com.pridator.commons.voice;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AIAssist {
    private static AIAssist sInstance;
    private final Context mContext;
    private final Map<String, String[]> mWords = new LinkedHashMap<>();
    private final Map<String, IMogoVoiceCmdCallBack> mCallBacks = new LinkedHashMap<>();
    private final List<String> mSpoken = new ArrayList<>();

    private AIAssist(Context context) {
        mContext = context;
    }

    /** One assistant an application. */
    public static synchronized AIAssist getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new AIAssist(app);
        }
        return sInstance;
    }

    public void registerUnWakeupCommand(String cmd, String[] words, IMogoVoiceCmdCallBack callBack) {
        mWords.put(cmd, words);
        mCallBacks.put(cmd, callBack);
    }

    public void unregisterUnWakeupCommand(String cmd) {
        mWords.remove(cmd);
        mCallBacks.remove(cmd);
    }

    public void speakTTSVoice(String text, IMogoVoiceCmdCallBack callBack) {
        mSpoken.add(text);
        if (callBack != null) {
            callBack.onSpeakEnd(text);
        }
    }

    /** The recogniser heard phrase: the command whose words hold it is selected. False if none does. */
    public boolean hear(String phrase) {
        for (Map.Entry<String, String[]> entry : mWords.entrySet()) {
            if (Arrays.asList(entry.getValue()).contains(phrase)) {
                mCallBacks.get(entry.getKey()).onCmdSelected(entry.getKey());
                return true;
            }
        }
        return false;
    }

    public Map<String, String[]> getCommands() {
        return mWords;
    }

    public List<String> getSpoken() {
        return mSpoken;
    }
}

/* Stand-in for the launcher platform's IMogoVoiceCmdCallBack (not served anywhere): callback of a voice command or a spoken text */
package com.pridator.commons.voice;

public interface IMogoVoiceCmdCallBack {
    void onSpeakEnd(String s);

    void onSpeakSelectTimeOut(String s);

    void onCmdCancel(String s);

    void onCmdAction(String s);

    void onCmdSelected(String cmd);
}

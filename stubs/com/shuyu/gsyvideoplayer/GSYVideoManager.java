/* Stand-in for the video player library (not served in any version here; it decodes natively): the one media manager; the player that plays is its listener. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.List;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static GSYVideoManager sInstance;
    private Context mContext;
    private List<VideoOptionModel> mOptionModelList;
    private StandardGSYVideoPlayer mListener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void initContext(Context context) {
        mContext = context;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return mOptionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    /** The player whose media is loaded, or null. */
    public StandardGSYVideoPlayer listener() {
        return mListener;
    }

    /** Loads player's media, releasing the player that had it. */
    public void setListener(StandardGSYVideoPlayer player) {
        if (mListener != null && mListener != player) {
            mListener.onCompletion();
        }
        mListener = player;
    }

    @Override
    public void start() {
        if (mListener != null) {
            mListener.onVideoResume();
        }
    }

    @Override
    public void pause() {
        if (mListener != null) {
            mListener.onVideoPause();
        }
    }

    public static void onResume() {
        instance().start();
    }

    public static void onPause() {
        instance().pause();
    }

    public static void releaseAllVideos() {
        instance().setListener(null);
    }
}

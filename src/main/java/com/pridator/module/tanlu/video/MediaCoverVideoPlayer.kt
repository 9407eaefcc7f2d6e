/*
 * A StandardGSYVideoPlayer with its own layout, a cover image loaded by Glide, and custom play,
 * pause and error icons. It reports taps and the natural end of playback through two single-method
 * listeners, which the host must register before either event happens. Every instance uses the
 * shared GSYVideoManager singleton, which is initialized with the application context. The
 * progress bar ignores updates to zero until playback completes.
 */
package com.pridator.module.tanlu.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.pridator.module.tanlu.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

/**
 * MediaCoverVideoPlayer
 */
class MediaCoverVideoPlayer : StandardGSYVideoPlayer {
    /**
     * the img of cover
     */
    private lateinit var coverImage: ImageView

    /**
     * start
     */
    private lateinit var start: ImageView

    /**
     * fullscreen
     */
    private lateinit var fullscreen: ImageView

    /**
     * listener
     */
    private lateinit var singleClickListener: SingleClickListener

    /**
     * listener
     */
    private lateinit var completionListener: CompletionListener

    /**
     * constructor
     * @param context context
     */
    constructor(context: Context?) : super(context)

    /**
     * constructor
     * @param context context
     * @param attrs attrs
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * constructor
     * @param context Context
     * @param fullFlag the full flag
     */
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * The base constructors call init, so this runs before the subclass body; the lateinit fields
     * have no initializer, so they keep the values assigned here.
     */
    override fun init(context: Context) {
        super.init(context)
        coverImage = findViewById(R.id.thumbImage)
        start = findViewById(R.id.start)
        fullscreen = findViewById(R.id.fullscreen)
        // The cover layout is shown while nothing plays: in the unset state -1, in the normal
        // state, or after an error.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.visibility = VISIBLE
        }
    }

    /**
     * singleClickListener
     * @param singleClickListener singleClickListener
     */
    fun addSingleClickListener(singleClickListener: SingleClickListener) {
        this.singleClickListener = singleClickListener
    }

    /**
     * onCompletionListener
     * @param completionListener completionListener
     */
    fun onCompletionListener(completionListener: CompletionListener) {
        this.completionListener = completionListener
    }

    /**
     * getLayoutId
     */
    override fun getLayoutId(): Int {
        return R.layout.tanlu_item_video_cover_media
    }

    /**
     * the gsyVideoManager
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // Each call passes the application context to the shared manager before returning it.
        GSYVideoManager.instance().initContext(context.applicationContext)
        return GSYVideoManager.instance()
    }

    override fun setProgressAndTime(progress: Int, secProgress: Int, currentTime: Int, totalTime: Int, forceChange: Boolean) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        // Zero updates are skipped, so the bar keeps its last value; onAutoCompletion clears it
        // explicitly.
        if (progress != 0) {
            mProgressBar.progress = progress
        }
    }

    /**
     * loadCoverImage
     * @param url url
     */
    fun loadCoverImage(url: String) {
        Glide.with(context)
                .load(url)
                .into(coverImage)
    }

    override fun updateStartImage() {
        // Playing shows the pause icon, error shows the refresh icon, and every other state shows
        // the play icon.
        when (mCurrentState) {
            CURRENT_STATE_PLAYING -> start.setImageResource(R.drawable.selector_bg_btn_pause)
            CURRENT_STATE_ERROR -> start.setImageResource(R.mipmap.main_video_refresh_btn)
            else -> start.setImageResource(R.drawable.selector_bg_btn_play)
        }
    }

    /**
     * setFullClickListener
     * @param listener listener
     */
    fun setFullClickListener(listener: OnClickListener) {
        // Relies on init having found the fullscreen view, which the constructors ensure.
        fullscreen.setOnClickListener(listener)
    }

    /**
     * onClickUiToggle
     */
    override fun onClickUiToggle() {
        super.onClickUiToggle()
        // Throws if addSingleClickListener was never called, since the listener is lateinit.
        singleClickListener.onClick()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        // The bar is zeroed here because setProgressAndTime ignores zero updates; the listener
        // runs next, and in FullMediaActivity it finishes the screen.
        mProgressBar.progress = 0
        completionListener.onCompletion()
        Log.d("media_dbg", "MediaCoverVideoPlayer onAutoCompletion ------->")
    }

    override fun showWifiDialog() {
        // Starts playback at once instead of showing a dialog.
        startPlayLogic()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            when (it) {
                start -> {

                }
                else -> {
                }
            }
        }
    }

    override fun onPrepared() {
        super.onPrepared()
    }

    override fun onCompletion() {
        super.onCompletion()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
    }

    /**
     * SingleClickListener
     */
    interface SingleClickListener {
        /**
         * onClick
         */
        fun onClick()
    }

    /**
     * CompletionListener
     */
    interface CompletionListener {
        /**
         * onCompletion
         */
        fun onCompletion()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycling frees the paused-frame bitmap's pixels when the view leaves the window, and
        // clearing the field keeps later code from using the recycled bitmap.
        if (mFullPauseBitmap != null) {
            if (!mFullPauseBitmap.isRecycled) {
                mFullPauseBitmap.recycle()
            }
        }
        mFullPauseBitmap = null
    }
}

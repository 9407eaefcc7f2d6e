/*
 * A video player view built on StandardGSYVideoPlayer that shows a Glide-loaded cover image until
 * a rendering surface arrives, picks the start button icon from the playback state, and keeps the
 * bottom control container visible in the "clear" UI states except at completion. init binds the
 * cover, start and fullscreen views from the custom layout, so loadCoverImage, updateStartImage
 * and setFullClickListener depend on init having run. In this class, setViewShowState refuses to
 * hide the thumbnail layout, and only the surface callbacks hide it by setting its visibility
 * directly. The progress bar is reset to 0 on auto-completion and on detach.
 */
package com.pridator.module.tanlu.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pridator.module.tanlu.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

internal class SimpleCoverVideoPlayer : StandardGSYVideoPlayer {
    /**
     * These lateinit views are bound in init from the layout given by getLayoutId, so reading them
     * before init runs throws.
     */
    private lateinit var coverImage: ImageView
    private lateinit var start: ImageView

    private lateinit var fullscreen: ImageView

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    override fun init(context: Context) {
        super.init(context)
        coverImage = findViewById<ImageView>(R.id.thumbImage)
        start = findViewById<ImageView>(R.id.start)
        fullscreen = findViewById<ImageView>(R.id.fullscreen)
        // The thumbnail layout is shown when the state is -1, normal or error, so the cover is
        // visible in those states.
        if (mThumbImageViewLayout != null &&
            (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.tanlu_item_video_cover
    }

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // The shared manager gets the application context rather than this view's context.
        GSYVideoManager.instance().initContext(context.applicationContext)
        return GSYVideoManager.instance()
    }

    /**
     * 更新进度条
     */
    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        // A progress of 0 is skipped, so a zero update leaves the bar at its last value as far as
        // this line goes.
        if (progress != 0) mProgressBar.progress = progress
    }

    fun loadCoverImage(url: String, context: Context) {
        // The application context ties the Glide request to the app rather than to a screen;
        // coverImage must already be bound.
        Glide.with(context.applicationContext)
            .load(url)
            .into(coverImage)
    }

    /**
     * 更新播放状态图片
     */
    override fun updateStartImage() {
        // Playing shows the pause icon, error shows the refresh icon, and every other state shows
        // the play icon.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            start.setImageResource(R.drawable.selector_bg_btn_pause)
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            start.setImageResource(R.mipmap.main_video_refresh_btn)
        } else {
            start.setImageResource(R.drawable.selector_bg_btn_play)
        }
    }

    fun setFullClickListener(listener: View.OnClickListener){
        fullscreen.setOnClickListener(listener)
    }

    /**
     * 播完完成
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // This runs after super, so it overrides any visibility that super set for the container.
        mBottomContainer.visibility = View.INVISIBLE
        Log.d("jdoe", "changeUiToCompleteShow ------------>")
    }

    /**
     * 点击item恢复显示的状态
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        // The bottom container stays visible even when the other widgets are hidden.
        mBottomContainer.visibility = View.VISIBLE
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        mBottomContainer.visibility = View.VISIBLE
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        mBottomContainer.visibility = View.VISIBLE
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        mBottomContainer.visibility = View.VISIBLE
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        // This hides the container, matching changeUiToCompleteShow.
        mBottomContainer.visibility = View.INVISIBLE
    }

    /**
     * 播放完毕后
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        // With the bar at 0, a finished video shows an empty bar.
        mProgressBar.progress = 0
    }

    /**
     * 是否显示流量提示
     */
    override fun showWifiDialog() {
        //非wifi，自动播放
        startPlayLogic()
    }

    /**
     * 描述:当前播放器要被移除屏幕
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mProgressBar.progress = 0
        // The saved pause bitmap is dropped when the view leaves the window.
        mFullPauseBitmap = null
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        when (v) {
            start ->{

            }
        }
    }

    override fun onSurfaceAvailable(surface: Surface) {
        super.onSurfaceAvailable(surface)
        // The thumbnail is hidden here only when the render type is not 0.
        if (GSYVideoType.getRenderType() != 0) {
            if (mThumbImageViewLayout != null) {
                if (mThumbImageViewLayout.visibility == View.VISIBLE) {
                    mThumbImageViewLayout.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Requests to hide the thumbnail layout are ignored and only show requests reach super, so
        // hiding relies on the direct visibility writes in the surface callbacks.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // The cover is hidden on every surface update regardless of render type, unlike
        // onSurfaceAvailable.
        if (mThumbImageViewLayout != null) {
            if (mThumbImageViewLayout.visibility == View.VISIBLE) {
                mThumbImageViewLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun onPrepared() {
        super.onPrepared()
    }

    override fun onCompletion() {
        super.onCompletion()
    }

}

/*
 * Shows one video full screen with an auto-hiding title bar that holds an address and a time.
 * launch passes the video URL, thumbnail, address and time as Intent extras, and onCreate reads
 * them. It then wires a MediaCoverVideoPlayer: a tap on the player restarts the HideControl timer,
 * and the natural end of playback closes the screen. Playback starts at once through a
 * programmatic tap on the start button. It follows the activity lifecycle through
 * GSYVideoManager's shared onResume, onPause and releaseAllVideos calls.
 */
package com.pridator.module.tanlu.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pridator.module.tanlu.R
import com.pridator.module.tanlu.util.HideControl
import com.pridator.module.tanlu.util.formatDate
import com.pridator.utils.logger.Logger
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

/**
 * Media Full Screen
 */
class FullMediaActivity : AppCompatActivity(), View.OnClickListener{

    companion object{
        /**
         * Tag
         */
        const val TAG = "FullMediaActivity"
        /**
         * ParamVideoUrl
         */
        const val PARAM_VIDEO_URL = "param_video_url"
        /**
         * PARAM_THUMB_URL
         */
        const val PARAM_THUMB_URL = "param_thumb_url"

        /**
         * PARAM_ADDRESS
         */
        const val PARAM_ADDRESS = "param_address"
        /**
         * PARAM_TIME
         */
        const val PARAM_TIME = "generate_time"
        /**
         * 跳转到此Activity
         * @param context Context
         * @param videoUrl videoUrl
         * @param thumbnail thumbnail
         * @param address address
         * @param generateTime generateTime
         */
        fun launch(context: Activity, videoUrl: String, thumbnail: String, address: String, generateTime: Long) {
            val intent = Intent(context, FullMediaActivity::class.java)
            intent.putExtra(PARAM_VIDEO_URL, videoUrl)
            intent.putExtra(PARAM_THUMB_URL, thumbnail)
            intent.putExtra(PARAM_ADDRESS, address)
            intent.putExtra(PARAM_TIME, generateTime)
            context.startActivity(intent)
            // Zero animation resources turn off the opening transition, and onDestroy does the
            // same for closing.
            context.overridePendingTransition(0, 0)
        }
    }

    private var videoUrl: String? = null

    private var thumbUrl: String? = null
    /**
     * Control
     */
    private var control = HideControl()

    private var address: String? = null

    private var generateTime: Long = 0

    private var gsyVideoOptionBuilder = GSYVideoOptionBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tanlu_activity_media_full)
        // handleIntent must run first, since setListener reads thumbUrl and videoUrl from the
        // fields it fills.
        handleIntent()
        setListener()
        // The title group hides 3 s after the screen opens; a tap on the player shows it again.
        control.startHideTimer(findViewById(R.id.group_media_title))
    }

    private fun handleIntent() {
        val intent = intent
        videoUrl = intent.getStringExtra(PARAM_VIDEO_URL)
        thumbUrl = intent.getStringExtra(PARAM_THUMB_URL)
        address = intent.getStringExtra(PARAM_ADDRESS)
        // A missing time yields 0, which formatDate shows as the epoch instant in the local time
        // zone.
        generateTime = intent.getLongExtra(PARAM_TIME, 0)
        Logger.d("media_dbg", "FullMediaActivity" + "videoUrl = " + videoUrl + "  --->thumbUrl = " + thumbUrl)
        Logger.d("media_dbg", "FullMediaActivity" + " address = " + address + "  --->generateTime = " + generateTime)
    }

    override fun onResume() {
        super.onResume()
        // The title text is refilled on every resume from the fields set in onCreate.
        updateInformation()
        GSYVideoManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.iv_media_back).setOnClickListener(this)
        // Both listeners are set before playback starts, because the player keeps them in lateinit
        // fields and calls them unchecked on a tap and on completion.
        findViewById<MediaCoverVideoPlayer>(R.id.video_view).addSingleClickListener(object : MediaCoverVideoPlayer.SingleClickListener{
            override fun onClick() {
                control.resetHideTimer()
            }
        })
        findViewById<MediaCoverVideoPlayer>(R.id.video_view).onCompletionListener(object : MediaCoverVideoPlayer.CompletionListener{
            override fun onCompletion() {
                Log.d("media_dbg", "FullMediaActivity ----> onAutoCompletion ")
                finish()
            }
        })
        // The thumbnail extra is required here, since the non-null assertion throws if no
        // thumbnail was passed.
        findViewById<MediaCoverVideoPlayer>(R.id.video_view).loadCoverImage(thumbUrl!!)
        // The play tag names this player to the shared GSYVideoManager.
        gsyVideoOptionBuilder
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setPlayTag(TAG)
            .build(findViewById<MediaCoverVideoPlayer>(R.id.video_view))
        // Simulates a tap on the start button so playback begins without user input.
        findViewById<MediaCoverVideoPlayer>(R.id.video_view).startButton.performClick()
    }

    private fun updateInformation() {
        findViewById<TextView>(R.id.tv_media_title_content).text = address
        findViewById<TextView>(R.id.tv_media_title_time).text = formatDate(generateTime)
    }

    override fun onClick(v: View) {
        // Views are compared by identity against a fresh lookup, so only the back icon triggers
        // anything.
        when (v) {
            findViewById<ImageView>(R.id.iv_media_back) -> handleBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        overridePendingTransition(0, 0)
    }

    private fun handleBack() {
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        handleBack()
    }
}

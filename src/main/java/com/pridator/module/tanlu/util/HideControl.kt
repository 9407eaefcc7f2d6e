/*
 * Shows one or two ConstraintLayout groups and hides them again 3000 ms later. It does this by
 * posting a Runnable that sends MSG_HIDE to an inner Handler, which sets the stored groups to
 * GONE. startHideTimer stores the groups and starts the countdown, resetHideTimer makes them
 * visible and restarts it, and endHideTime cancels it and drops the references. The Handler is
 * built with no Looper argument, so it uses the Looper of the thread that creates HideControl.
 */
package com.pridator.module.tanlu.util

import android.os.Handler
import android.os.Message
import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * the hide control
 */
class HideControl {

    /**
     * the hide handler
     */
    private var mHideHandler: HideHandler = HideHandler()

    /**
     * 需要隐藏的视图
     */
    var view1: Group? = null

    /**
     * 需要隐藏的视图
     */
    var view2: Group? = null

    /**
     * 返回隐藏任务
     */
    fun getHideRunable(): Runnable {
        return hideRunable
    }

    /**
     * 启动隐藏定时器
     * @param view1 view1
     * @param view2 view2
     */
    fun startHideTimer(view1: Group, view2: Group? = null) {
        this.view1 = view1
        this.view2 = view2
        // Removing the pending task first keeps a single countdown, so repeated calls restart the
        // 3000 ms instead of stacking hides.
        mHideHandler.removeCallbacks(hideRunable)
        if (view1.visibility == View.GONE) {
            view1.visibility = View.VISIBLE
        }
        if (view2 != null && view2.visibility == View.GONE) {
            view2.visibility = View.VISIBLE
        }
        mHideHandler.postDelayed(hideRunable, 3000)
    }

    /**
     * 重置隐藏定时器
     */
    fun resetHideTimer() {
        // Before startHideTimer both groups are null, so this only reposts a hide that changes
        // nothing.
        this.view1?.visibility = View.VISIBLE
        this.view2?.visibility = View.VISIBLE
        mHideHandler.removeCallbacks(hideRunable)
        mHideHandler.postDelayed(hideRunable, 3000)
    }

    /**
     * 结束隐藏定时器
     */
    fun endHideTime() {
        mHideHandler.removeCallbacks(hideRunable)
        if (view1 != null) {
            view1 = null
        }
        if (view2 != null) {
            view2 = null
        }
    }

    /**
     * Hide Runnable
     */
    private val hideRunable: Runnable = Runnable { mHideHandler.obtainMessage(MSG_HIDE).sendToTarget() }

    /**
     * Hide Handler
     */
    @Suppress("HandlerLeak")
    private inner class HideHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_HIDE -> {
                    view1?.visibility = View.GONE
                    view2?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * 隐藏消息
         */
        const val MSG_HIDE: Int = 1
    }
}

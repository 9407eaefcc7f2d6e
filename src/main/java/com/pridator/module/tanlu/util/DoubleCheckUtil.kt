/*
 * Detects a repeat tap on the same view within a time window, using the top-level lastClickTime
 * and viewId; both functions read and overwrite these, so their calls share one history.
 */
package com.pridator.module.tanlu.util

/**
 * 点击时间
 */
var lastClickTime: Long = 0

/**
 * 间隔时间
 */
const val SPACE_TIME = 1000

/**
 * 点击的控件id
 */
var viewId: Int = 0

/**
 * 判断是否是双击事件
 * @param view view
 */
fun isDoubleClick(view: Int): Boolean {
    val curTime = System.currentTimeMillis()
    // A repeat does not update the stored time, so the window counts from the last accepted tap:
    // taps on one view at 0, 800 and 1200 ms give false, true, false.
    if (curTime - lastClickTime < SPACE_TIME && viewId == view) {
        return true
    }
    lastClickTime = curTime
    viewId = view
    return false
}

/**
 * 判断是否是双击事件
 * @param view view
 * @param spaceTime spaceTime
 */
fun isDoubleClickTime(view: Int, spaceTime: Int): Boolean {
    val curTime = System.currentTimeMillis()
    if (curTime - lastClickTime < spaceTime && viewId == view) {
        return true
    }
    lastClickTime = curTime
    viewId = view
    return false
}

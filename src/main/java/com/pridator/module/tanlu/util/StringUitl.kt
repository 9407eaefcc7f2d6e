/*
 * Formats timestamps, quotes strings and turns meter distances into short labels.
 */
package com.pridator.module.tanlu.util

import android.text.format.DateFormat
import java.text.DecimalFormat

/**
 * 时间格式
 */
const val format = "yy/MM/dd kk:mm:ss"

/**
 * time
 */
fun formatDate(time: Long): String {
    return DateFormat.format(format, time).toString()
}

/**
 * convertVar
 */
fun convertVar(param: Any?): Any? {
    // Strings come back wrapped in double quotes, while null and other types pass through
    // unchanged.
    return if (param is String) "\"$param\"" else param
}

/**
 * handleDistances
 */
fun handleDistances(distance: Int): String {
    // For example, 999 gives "999M", and 1500 becomes 1.5 and gives "1.5KM" with one decimal.
    if (distance < 1000) {
        return distance.toString() + "M"
    } else {
        val floatDistance = distance.toFloat()
        val df = DecimalFormat("0.0") // 保留一位小数
        val transformDistance = floatDistance / 1000
        return df.format(transformDistance).toString() + "KM"
    }
}

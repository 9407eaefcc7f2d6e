/*
 * Top-level integer constants: two request codes and two navigation markers, all four values
 * distinct.
 */
package com.pridator.module.tanlu.constant

//请求码

const val REQUESTCODE_MAINACTIVITY = 0


const val REQUESTCODE_MEDIAACTIVITY = 1


const val AUTO_NAVI_START = 8

const val AUTO_NAVI_END = 9

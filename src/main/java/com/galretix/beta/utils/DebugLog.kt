package com.galretix.beta.utils

import android.util.Log

/**
 * The app's debug log. Callers reach it as DebugLog.log(...), DebugLog.logger.log(...),
 * DebugLog.getInstance().log(...) or DebugLog.getLogger().log(...); every form writes one Logcat line.
 */
object DebugLog {
    private const val TAG = "DebugLog"

    @JvmField
    val logger: DebugLog = this

    @JvmStatic
    fun getInstance(): DebugLog = this

    @JvmStatic
    fun getLogger(): DebugLog = this

    @JvmStatic
    fun log(tag: String?, message: Any?) {
        Log.d(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun log(message: Any?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun d(tag: String?, message: Any?) = log(tag, message)

    @JvmStatic
    fun d(message: Any?) = log(message)

    @JvmStatic
    fun printLog(tag: String?, message: Any?) = log(tag, message)
}

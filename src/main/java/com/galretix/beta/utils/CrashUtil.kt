package com.galretix.beta.utils

import android.util.Log

/**
 * Records a non-fatal error: writes a warning with the stack of the call site, so the log shows
 * where the unexpected response was handled.
 */
object CrashUtil {
    @JvmStatic
    fun log() {
        Log.w("CrashUtil", "Non-fatal error", Throwable())
    }
}

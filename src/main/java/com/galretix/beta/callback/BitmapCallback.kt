package com.galretix.beta.callback

import android.graphics.Bitmap

/**
 * Receives the loaded bitmap, never null.
 */
interface BitmapCallback {
    fun onBitmapReady(bitmap: Bitmap)
}

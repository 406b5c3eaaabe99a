package com.galretix.beta.callback

import android.graphics.Bitmap

/**
 * Implementations must handle a null bitmap, since the parameter allows it.
 */
interface BitmapCallback {
    fun onBitmapReady(bitmap: Bitmap?)
}

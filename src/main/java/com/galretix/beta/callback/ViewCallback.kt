package com.galretix.beta.callback

import android.view.View

/**
 * Clicks may report a null position or view, but item updates always carry a position.
 */
interface ViewCallback {
    fun onViewClicked(pos: Int?, value: Any?, view: View?)
    fun onItemUpdated(pos: Int, value: Any?)
}

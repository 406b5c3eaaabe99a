package com.galretix.beta.callback

import android.view.View

/**
 * Clicks may report a null position, but item updates always carry one.
 */
interface ViewCallback {
    fun onViewClicked(pos: Int?, value: Any?, view: View)
    fun onItemUpdated(pos: Int, value: Any?)
}

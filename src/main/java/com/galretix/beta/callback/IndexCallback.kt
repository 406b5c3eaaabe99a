/*
 * Listener through which a chosen position is reported as an Int.
 */
package com.galretix.beta.callback

interface IndexCallback {
    fun onIndexSelected(pos: Int)
}

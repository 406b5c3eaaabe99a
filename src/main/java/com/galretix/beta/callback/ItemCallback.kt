/*
 * Listener told the position of an item that was removed.
 */
package com.galretix.beta.callback

interface ItemCallback {
    fun onItemRemoved(position: Int)
}

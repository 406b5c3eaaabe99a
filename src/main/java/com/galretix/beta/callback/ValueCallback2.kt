/*
 * Listener for value changes, text changes and removals, each keyed by position.
 */
package com.galretix.beta.callback

interface ValueCallback2 {
    fun onValueChanged(pos: Int, value: Any?)
    fun onTextChanged(pos: Int, value: String)
    fun onValueRemoved(pos: Int, value: Any?)
}

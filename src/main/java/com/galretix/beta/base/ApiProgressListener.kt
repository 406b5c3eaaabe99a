package com.galretix.beta.base

/**
 * Adds loading start and end hooks to the success and failure callbacks.
 */
interface ApiProgressListener : ApiResponseListener {
    fun onLoadingStart()
    fun onLoadingEnd()
}

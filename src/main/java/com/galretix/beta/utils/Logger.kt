package com.galretix.beta.utils

object Logger {
    /**
     * Callers still evaluate their arguments, such as the provider checks in LocationHelper,
     * before these no-op writers run.
     */
    val logger = DebugLogWriter

    // Log output is disabled; both writers discard their arguments
    object DebugLogWriter {

        fun write(
            name: String?,
            value: Any?
        ) {
        }

        fun write(
            value: Any?
        ) {
        }
    }

}

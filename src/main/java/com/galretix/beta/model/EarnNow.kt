/*
 * Wraps a single redirect_message_data object, keyed by its property name.
 */
package com.galretix.beta.model

class EarnNow {
    var redirect_message_data: NotificationMessageData? = null
}

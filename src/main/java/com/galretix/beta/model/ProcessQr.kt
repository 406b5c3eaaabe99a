/*
 * Holds the optional redirect message data returned after QR processing.
 */
package com.galretix.beta.model

class ProcessQr {
    var redirect_message_data: NotificationMessageData? = null
}

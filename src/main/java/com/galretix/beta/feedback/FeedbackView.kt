/*
 * Extends NotificationListener with closing the screen and replacing the feedback text.
 */
package com.galretix.beta.feedback

import com.galretix.beta.base.NotificationListener

interface FeedbackView : NotificationListener {

    fun closeScreen()

    fun setFeedbackText(text: String)
}

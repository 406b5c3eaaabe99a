/*
 * Extends NotificationListener with one method, so the presenter can show a FAQ list, or hide it
 * by passing null.
 */
package com.galretix.beta.ui.faq

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.FaqData

/******************************************
 *Interface FaqView
 */
interface FaqView : NotificationListener {
    fun showFaqs(faqs: ArrayList<FaqData>?)
}

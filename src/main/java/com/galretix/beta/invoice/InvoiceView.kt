/*
 * Screen contract the invoice presenter drives: show the list, download one invoice, and react to
 * an expired session.
 */
package com.galretix.beta.invoice

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.InvoiceResponse

interface InvoiceView : NotificationListener {

    fun showInvoiceList(data: ArrayList<InvoiceResponse>?)

    fun showInvoiceDownload(invoice: InvoiceResponse?)

    fun onSessionExpired()

}

/*
 * Lists the callbacks the presenter uses to render the payment summary screen, on top of those
 * inherited from NotificationListener. Several methods come in pairs, one used by the dineout
 * layout and one by the default layout, such as the headers, amount setters and issued-by
 * show/hide methods. Every argument except IssuedBy is nullable, because the presenter passes
 * values read through null-safe chains.
 */
package com.galretix.beta.paymentsummary

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.BrandDetails
import com.galretix.beta.model.IssuedBy
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.autoGeneratePojo.ImageText
import com.galretix.beta.model.autoGeneratePojo.Row
import java.util.ArrayList

interface PaymentSummaryView : NotificationListener {
    fun showNotification(requestType: Int, notificationMessage: NotificationMessage?)
    /**
     * The presenter passes an ErrorData here, even though the parameter is typed as Any?.
     */
    fun showError(requestType: Int, errorData: Any?)
    fun showDineoutHeader()
    fun showStandardHeader()
    fun showDineoutContent()
    fun setBrandName(name: String?)
    fun setAddress(address: String?)
    fun showCurrency(amount: Any?, icon: String?)
    /**
     * The symbol comes first here, whereas showCurrency and showAmount take the amount first.
     */
    fun setAmount(symbol: String?, amount: String?)
    fun hideIssuedBy()
    fun setOtpCode(code: String?)
    fun setTransactionDate(date: String?)
    fun setOffersRedeemedText(text: String?)
    fun showIssuedBy(issuedBy: IssuedBy)
    fun hideIssuedByDetails()
    fun showDefaultSummary()
    fun setOtp(pinCode: String?)
    fun showHowToUseSteps(mList: ArrayList<ImageText>?, title: String?)
    fun showAmount(totalPayment: Any?, currencyIcon: String?)
    fun setTransactionDateText(date: String?)
    fun setTransactionId(id: String?)
    fun showScratchCard(imageUrl: String?, line1: String?, line2: String?, prefix: String?, message: String?, suffix: String?)
    fun showHowToUse(mList: ArrayList<ImageText>?, title: String?)
    fun setScratchCardShown(shown: Boolean?)
    fun enableScratch()
    fun setScratchCardLine1(line1: String?)
    fun setScratchCardLine2(line2: String?)
    fun setScratchCardLine3(line3: String?)
    fun showOtpRows(row1: Row?, row2: Row?, row3: Row?, row4: Row?)
    fun showOtpPin(prefix: String?, pin: String?)
    /**
     * The presenter passes the total payment and the transactionId as orderId.
     */
    fun showTotal(total: String?, orderId: String?)
    fun showIssuedByDetails(issuedBy: IssuedBy)
    fun setBrandDetails(brandDetails: BrandDetails?)
    fun showBackButton(screenId: Int?)
    fun hideScratchCard()
}

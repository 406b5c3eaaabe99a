/*
 * Declares the callbacks a precheckout screen implements on top of NotificationListener: showing
 * messages, offers, vouchers, bank and brand points, and loaders, and reacting to navigation
 * events. Almost every parameter is nullable, so the implementing screen must handle null
 * messages, lists and models. The interface holds no state and fixes no order of calls.
 */
package com.galretix.beta.checkout

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.BankPointRedeem
import com.galretix.beta.model.BrandDetailsPreCheckout
import com.galretix.beta.model.BrandPoint
import com.galretix.beta.model.OfferInit
import com.galretix.beta.model.PrecheckOutResponse
import com.galretix.beta.model.VoucherInit

interface PrecheckOutView : NotificationListener {

    fun showVoucherError(message: String?)
    fun showTerms(terms: String?)
    fun showOffers(offers: ArrayList<OfferInit>?, message: String?)

    // ---- General purpose ----
    fun showToast(message: String?)
    fun showDialog(message: String?)

    fun showMessage(message: String?)
    fun showWarning(message: String?)
    fun showInfo(message: String?)

    // ---- Offers / Loading ----
    fun setLoading(loading: Boolean)
    fun hideLoader()
    fun clearOffers()
    fun showOfferError(message: String?)

    // ---- Bank / Points ----
    fun showBankError(message: String?)
    /**
     * pointsUsedText is typed Any?, so the implementer must check its actual type before rendering
     * it.
     */
    fun applyPoints(points: BrandPoint?, pointsAvailable: String?, pointsUsedText: Any?, pointsUsedDefault: String?)

    fun showBrandPoint(points: BrandPoint, pointsLabel: String?)
    /**
     * pointsAvailable and pointsSpentText are also Any?, unlike the String? point fields of
     * applyPoints.
     */
    fun applyBrandPoint(points: BrandPoint?, pointsAvailable: Any?,discountLabel: String?, pointsSpentText: Any?)


    fun showCardNote(message: String?)

    fun onContinue()
    fun onCancel()        // Cancel / dismiss
    fun showBrandPointRow()
    fun showLoader()

    // ---- Navigation / Result ----
    fun onSessionExpired()
    fun onPrecheckoutStarted()
    /**
     * result is Any?, so the implementer decides how to interpret and render it.
     */
    fun showResult(result: Any?, orderNumber: String?)
    fun hideBrandPointRow()

    // Screen methods
    fun showBrandDetails(precheckout : BrandDetailsPreCheckout?)

    fun showPrecheckout(precheckout: PrecheckOutResponse?)


    fun showVouchers(details: List<VoucherInit>?, response: String?)
    fun showCouponError(message: String?)

    fun showBankRedeem(redeemList: List<BankPointRedeem>?, used: String?)
    /**
     * Takes a nullable Boolean, so the implementer must choose what null means.
     */
    fun setEnabled(longRedeem: Boolean?)
    fun showCount(point: Int?)
    fun showTitle(title: String?)
    fun showSubtitle(title: String?)
    fun showHint(title: String?)
    fun onPrecheckoutDone()
    /**
     * model is non-null Any, so callers may pass any row type and the implementer must cast it.
     */
    fun onItemSelected(position: Int, model: Any)
    fun openLink(url : String? )

    fun navigateTo(pageType: String?)





    fun showNote(message: String?)

}

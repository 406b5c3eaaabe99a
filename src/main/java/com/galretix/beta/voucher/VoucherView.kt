/*
 * Screen contract that the presenter drives: one call renders the voucher detail, and each setter
 * takes one server-supplied label, which may be null.
 */
package com.galretix.beta.voucher

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.VoucherDetailResponse

interface VoucherView: NotificationListener {
    fun showVoucherDetail(detailResponse: VoucherDetailResponse)
    fun setClaimsText(text: String?)
    fun setVoucherDetailsText(text: String?)
    fun setTitle(text: String?)
    fun setHowToRedeemText(text: String?)
    fun setExpiresOnText(text: String?)
    fun setVoucherButtonText(text: String?)
}

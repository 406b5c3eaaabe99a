/*
 * Callbacks the voucher presenter drives for both the list and the detail screens. The interface
 * extends NotificationListener, so the presenter can pass it to handleNotification.
 */
package com.galretix.beta.voucher2

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.VoucherDetailResponse
import com.galretix.beta.model.VoucherListResponse

interface VoucherView : NotificationListener{

    fun setExpiryText(voucherExpiryLabel: String?)

    fun setClaimsText(voucherClaimsLabel: String?)

    fun setTitle(voucherTitleLabel: String?)

    /**
     * The presenter passes voucher_button_text as the fifth label.
     */
    fun showVoucherDetail(voucherExpiryLabel :String?,voucherClaimsLabel:String?,voucherDetailLabel:String?,howTOReedemLabel:String?,voucherSubtitleLabel:String?,voucher:VoucherDetailResponse)

    /**
     * Receives the pages after the first, while setVouchers receives page 1.
     */
    fun appendVouchers(dataList: ArrayList<VoucherListResponse>)

    fun navigate(voucher2Fragment: Int, data: Any?)

    fun setVouchers( dataList: ArrayList<VoucherListResponse>)

    fun showContent()

    /**
     * Called after later-page responses, whether or not they held vouchers.
     */
    fun hideLoadMore()

    fun showError()

    fun showEmpty()

    fun setDetailsText(voucherSubtitleLabel: String?)

    fun setRedeemText(voucherSubtitleLabel: String?)

    fun setButtonText(voucherSubtitleLabel: String?)
}

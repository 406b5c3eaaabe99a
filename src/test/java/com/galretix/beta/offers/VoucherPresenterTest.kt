/*
 * Checks VoucherPresenter through a recording view. It covers list paging over the customer's
 * seeded vouchers and the voucher details sheet. Each test logs in, builds the presenter and ends
 * its loading state, then waits on the view calls that its requests cause.
 */
package com.galretix.beta.offers

import com.galretix.beta.AppTestSupport
import com.galretix.beta.PresenterTestBase
import com.galretix.beta.model.VoucherDetailResponse
import com.galretix.beta.model.VoucherListResponse
import com.galretix.beta.voucher2.VoucherPresenter
import com.galretix.beta.voucher2.VoucherView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The voucher list's paging and its details sheet, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoucherPresenterTest : PresenterTestBase() {
    private lateinit var presenter: VoucherPresenter

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
        val view = recordingView(VoucherView::class.java)
        presenter = VoucherPresenter(view, activity)
        presenter.onLoadingEnd()
    }

    @Suppress("UNCHECKED_CAST")
    private fun ids(args: List<Any?>) = (args[0] as List<VoucherListResponse>).map { it.voucher_id }

    @Test
    fun pagesAppendUntilAnEmptyPageEndsTheList() {
        // Pads the customer's vouchers to twelve, so the ids run from 801 to 812: ten on the first
        // page, two on the next, none after that.
        AppTestSupport.fillTo(server.state().seed.getAsJsonObject("vouchers").getAsJsonArray(AppTestSupport.MOBILE), 12, "voucher_id", "title", "Voucher")
        presenter.reloadFirstPage()
        // reloadFirstPage sets the list with setVouchers rather than appending to it.
        assertEquals((801..810).toList(), ids(await("setVouchers")))
        presenter.loadNextPage()
        assertEquals(listOf(811, 812), ids(await("appendVouchers")))
        calls.clear()
        presenter.loadNextPage()
        // hideLoadMore ends the third request. After it, neither an append nor the empty state may
        // have been recorded.
        await("hideLoadMore")
        assertTrue(calls.none { it.first == "appendVouchers" || it.first == "showEmpty" })
    }

    @Test
    fun theDetailsSheetShowsTheVoucherAndItsTexts() {
        presenter.loadVoucherDetail(803)
        val shown = await("showVoucherDetail")
        // showVoucherDetail passes the sheet title as its third argument and the detail response
        // as its sixth.
        assertEquals("Voucher details", shown[2])
        assertEquals("VC0803", (shown[5] as VoucherDetailResponse).voucher_code)
    }
}

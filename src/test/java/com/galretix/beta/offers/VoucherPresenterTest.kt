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
        presenter.reloadFirstPage()
        assertEquals(listOf(801, 802, 803, 804, 805), ids(await("setVouchers")))
        presenter.loadNextPage()
        assertEquals(listOf(806, 807), ids(await("appendVouchers")))
        calls.clear()
        presenter.loadNextPage()
        await("hideLoadMore")
        assertTrue(calls.none { it.first == "appendVouchers" || it.first == "showEmpty" })
    }

    @Test
    fun theDetailsSheetShowsTheVoucherAndItsTexts() {
        presenter.loadVoucherDetail(803)
        val shown = await("showVoucherDetail")
        assertEquals("Voucher details", shown[2])
        assertEquals("VC0803", (shown[5] as VoucherDetailResponse).voucher_code)
    }
}

package com.galretix.beta.offers

import android.app.Activity
import android.os.Looper
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.VoucherDetailResponse
import com.galretix.beta.model.VoucherListResponse
import com.galretix.beta.voucher2.VoucherPresenter
import com.galretix.beta.voucher2.VoucherView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The voucher list's paging and its details sheet, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoucherPresenterTest {
    private lateinit var server: BackendStandIn
    private val calls = ArrayList<Pair<String, List<Any?>>>()
    private lateinit var presenter: VoucherPresenter

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        val state = server.state()
        val user = UserResponse()
        user.token = state.openSession(state.customerByMobile("9876543210"))
        user.customer_id = 1001
        AppCache.getInstance().user = user
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VoucherView::class.java)) { _, m, args ->
            calls.add(m.name to (args?.toList() ?: emptyList())); null
        } as VoucherView
        presenter = VoucherPresenter(view, Robolectric.buildActivity(Activity::class.java).setup().get())
        presenter.onLoadingEnd()
    }

    @After
    fun tearDown() {
        server.stop()
        AppCache.getInstance().user = null
    }

    private fun await(name: String): List<Any?> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val hit = calls.firstOrNull { it.first == name }
            if (hit != null) return hit.second
            Thread.sleep(5)
        }
        throw AssertionError("no $name; calls: ${calls.map { it.first }}")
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

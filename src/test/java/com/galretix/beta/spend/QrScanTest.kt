/*
 * Reaches the scanner from pay here's scan button, then feeds it decoded texts through its ZXing
 * result callback in place of camera frames. An unknown text must leave the scanner open with a
 * toast, and a store code must open pay at store for brand 306.
 */
package com.galretix.beta.spend

import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.i.offlinepay.PayAtStoreFragment
import com.galretix.beta.payhere.QrScanFragment
import com.galretix.beta.spend.SpendScreens.waitForScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 7: scan a store's QR code (43). The camera is a device: the test hands the scanner's handler its result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class QrScanTest : BackendTestBase() {

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
    }

    private fun scan(scanner: QrScanFragment, text: String) {
        // Typing the value as the interface makes the compiler check that QrScanFragment is a
        // ResultHandler, and the call goes through the method the scanner view itself would call.
        val handler: ZXingScannerView.ResultHandler = scanner
        // Raw bytes and result points are null, so the handler may read only the text.
        handler.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
    }

    @Test
    fun anUnknownCodeShowsTheMessageAndAStoreCodeOpensThatStore() {
        val main = AppTestSupport.startApp()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.spend
        assertTrue(waitForScreen(main, "51"))
        AppTestSupport.currentFragment(main)!!.requireView().findViewById<android.view.View>(R.id.scan_layout).performClick()
        assertTrue(waitForScreen(main, "43"))
        val scanner = AppTestSupport.currentFragment(main) as QrScanFragment

        scan(scanner, "https://example.com/not-a-store")
        assertTrue(waitUntil {
            // Before any toast, ?. yields null and toString turns it into "null", so the wait
            // keeps polling instead of failing.
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.custom_toast_message)?.text.toString() ==
                "This QR code does not belong to a partner store."
        })
        assertEquals("43", SpendScreens.screen(main))

        scan(scanner, "GTX-STORE-2006")
        assertTrue(waitForScreen(main, "14"))
        val store = AppTestSupport.currentFragment(main) as PayAtStoreFragment
        assertEquals(306, store.getRedeemModel()?.brand_id)
    }
}

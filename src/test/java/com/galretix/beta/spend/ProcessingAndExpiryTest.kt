/*
 * Opens the processing and expired screens directly, by handing MainActivity a screen number and
 * its data through onValueRemoved. The processing test builds the checkout request a failed
 * summary passes on, confirms nothing is sent at first, then advances the main looper's fake clock
 * so the delayed retry fires and the summary appears with the points taken. The expiry test passes
 * null data, so that screen must cope with none.
 */
package com.galretix.beta.spend

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.model.ErrorData
import com.galretix.beta.model.OfflineCheckoutReq
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.spend.SpendScreens.texts
import com.galretix.beta.spend.SpendScreens.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 6: processing (49) retries the checkout once after its wait; transaction expired (30) shows its texts and goes to pay here. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ProcessingAndExpiryTest : BackendTestBase() {

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
    }

    @Test
    fun processingRetriesTheCheckoutAfterItsWaitAndOpensTheSummary() {
        val main = AppTestSupport.startApp()
        // The checkout request the failed screen handed on, as the app builds it (MainActivity, screen 18).
        val request = OfflineCheckoutReq()
        // The ?. gives null ids when no user is stored, so the request relies on setUp having
        // logged in first.
        request.customer_id = PrefManager.getInstance().getUser()?.customer_id
        request.auth_token = PrefManager.getInstance().getUser()?.token
        request.brand_id = 306
        request.bill_amount = 100.0
        request.all_points_redeemed = 200
        val error = ErrorData()
        error.request = request
        (main as ValueCallback2).onValueRemoved(49, error)
        assertTrue(waitForScreen(main, "49"))
        assertEquals("Transaction expired",
            AppTestSupport.currentFragment(main)!!.requireView().findViewById<TextView>(R.id.text_title).text.toString())
        // Before the wait, the retry must not have gone out yet.
        assertNotEquals("app/redeemOffline", server.lastPath())

        // idleFor runs what the main looper had scheduled within 50 seconds of fake time, so the
        // retry's delay passes without the test sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50))
        assertTrue(waitForScreen(main, "18"))
        val customer = server.state().customers[AppTestSupport.MOBILE]!!
        // has guards the read, since JsonObject.get gives null for a missing member; 1000 is 1200,
        // the balance the pay-here tests see, less the 200 points redeemed.
        assertTrue(waitUntil { customer.has("points") && customer.get("points").asInt == 1000 })
        assertTrue(waitUntil { texts(AppTestSupport.currentFragment(main)!!.requireView()).contains("₹100") })
    }

    @Test
    fun anExpiredTransactionShowsItsTextsAndItsButtonOpensPayHere() {
        val main = AppTestSupport.startApp()
        (main as ValueCallback2).onValueRemoved(30, null)
        assertTrue(waitForScreen(main, "30"))
        val expired = AppTestSupport.currentFragment(main)!!.requireView()
        assertEquals("Transaction expired", expired.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals("This transaction is no longer valid. Please start again.",
            expired.findViewById<TextView>(R.id.text_desc).text.toString())
        val button = expired.findViewById<Button>(R.id.button_select)
        assertEquals("Go home", button.text.toString())
        (button as View).performClick()
        assertTrue(waitForScreen(main, "51"))
    }
}

/*
 * Sends MainActivity a summary request for store 306 with a 10-rupee bill, as a push would bring
 * it, and expects the app to land on the failure screen instead. The checks then read the title
 * and description and click the screen's button to reach screen "3".
 */
package com.galretix.beta.spend

import android.view.View
import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationMessageData
import com.galretix.beta.spend.SpendScreens.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 6: a checkout the backend refuses opens the failure screen (42) with its texts; its button goes home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PaymentFailureTest : BackendTestBase() {

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
    }

    @Test
    fun aBillUnderTheStoresMinimumFailsToTheFailureScreenWhoseButtonGoesHome() {
        val main = AppTestSupport.startApp()
        // Brand and amount go in as strings, as the message data carries them; the amount of 10 is
        // under the ₹50 minimum named in the description checked below.
        val data = NotificationMessageData()
        data.setBrandId("306")
        data.bill_amount = "10"
        val message = NotificationMessage()
        message.screenId = "18"
        message.messageData = data
        (main as ValueCallback2).onValueChanged(215, message)

        // The message asked for 18, so reaching 42 proves the refused checkout sent the app
        // elsewhere.
        assertTrue(waitForScreen(main, "42"))
        val failure = AppTestSupport.currentFragment(main)!!.requireView()
        assertTrue(waitUntil { failure.findViewById<TextView>(R.id.text_title).text.toString() == "Payment not completed" })
        assertEquals("The minimum bill at Brew & Bean is ₹50.", failure.findViewById<TextView>(R.id.text_desc).text.toString())
        failure.findViewById<View>(R.id.button_select).performClick()
        assertTrue(waitForScreen(main, "3"))
    }
}

/*
 * Walks one points-paid bill for store 306 from summary to feedback, feeding MainActivity screen
 * messages through push and playing the store's side directly in the backend state. The summary
 * step waits for the checkout to take the points and show a transaction id and OTP. drag then
 * scratches the card, and the cashback shown is checked against the rise in the customer's twid
 * cash. The id and OTP read from the screen are what confirmAtStore takes, and they carry the flow
 * on to the confirmation and feedback screens.
 */
package com.galretix.beta.spend

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.backend.SpendEndpoints
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationMessageData
import com.galretix.beta.spend.SpendScreens.texts
import com.galretix.beta.spend.SpendScreens.waitForScreen
import com.galretix.beta.utils.ScratchCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 4 and 5: the summary (18) of a bill paid with points, with its store OTP and scratch card (57); the
 * store takes the OTP, the confirmation (19) follows as the push would bring it, then the feedback (20).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SummaryTest : BackendTestBase() {

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
    }

    /** What a push (or a redirect) hands MainActivity: a screen id and its data. */
    private fun push(main: ValueCallback2, screen: String, data: NotificationMessageData) {
        val message = NotificationMessage()
        message.screenId = screen
        message.messageData = data
        main.onValueChanged(215, message)
    }

    /**
     * Zigzags over the card in rows 20 pixels apart, right edge at y then left edge at y + 10, all
     * with one timestamp; for a card 100 high that is y = 0, 20, ..., 100, six rows and twelve
     * moves, with the lift at y = 120.
     */
    private fun drag(card: View) {
        val time = SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        var y = 0f
        while (y <= card.height) {
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, card.width.toFloat(), y, 0))
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 0f, y + 10, 0))
            y += 20
        }
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, y, 0))
    }

    @Test
    fun theSummaryShowsTheOtpTheCardPaysCashbackAndTheConfirmedPaymentTakesFeedback() {
        val main = AppTestSupport.startApp()
        val data = NotificationMessageData()
        data.setBrandId("306")
        data.bill_amount = "100"
        data.all_points_redeemed = "200"
        push(main as ValueCallback2, "18", data)
        assertTrue(waitForScreen(main, "18"))
        val customer = server.state().customers[AppTestSupport.MOBILE]!!
        // Waits until the checkout has taken the 200 points; has keeps get from giving null before
        // the member exists.
        assertTrue(waitUntil { customer.has("points") && customer.get("points").asInt == 1000 })
        val summary = { AppTestSupport.currentFragment(main)!!.requireView() }
        // The transaction id is the shown text starting with ST; waiting for it also means the
        // summary has finished loading.
        assertTrue(waitUntil { texts(summary()).any { it.startsWith("ST") } })
        val transactionId = texts(summary()).first { it.startsWith("ST") }
        // Falls back to any shown four-digit text only when the payment code view is missing; if
        // the view exists but is empty, otp is an empty string.
        val otp = summary().findViewById<TextView>(R.id.payment_code_number_text)?.text?.toString()
            ?: texts(summary()).first { it.matches(Regex("\\d{4}")) }
        assertTrue(texts(summary()).contains("₹100"))

        // Read before scratching, so the difference below is this card's credit alone.
        val cashBefore = SpendEndpoints.twidCash(server.state(), customer)
        drag(summary().findViewById<ScratchCard>(R.id.scratch_view_text))
        assertTrue(waitUntil { server.lastPath() == "app/scratchCardStatus" })
        // The cashback the revealed card shows is the one credited to the customer's twid cash.
        val shown = summary().findViewById<TextView>(R.id.scratch_line2).text.toString()
        // shown is passed as the message, so a failure prints the actual text.
        assertTrue(shown, shown.matches(Regex("₹[0-9.]+ cashback")))
        assertTrue(waitUntil { SpendEndpoints.twidCash(server.state(), customer) > cashBefore })
        // For "₹12.5 cashback" the stripped string parses to 12.5, which must equal the rise in
        // twid cash to within 0.001.
        assertEquals(shown.removePrefix("₹").removeSuffix(" cashback").toDouble(),
            SpendEndpoints.twidCash(server.state(), customer) - cashBefore, 0.001)

        // The test plays the store: confirming in the backend state with the id and OTP read from
        // the screen must succeed before the confirmation message is sent.
        assertTrue(SpendEndpoints.confirmAtStore(server.state(), transactionId, otp))
        val paid = NotificationMessageData()
        paid.transactionId = transactionId
        paid.setBrandId("306")
        // Only the transaction id and brand are sent, yet the confirmation must show the shop name
        // checked below.
        push(main, "19", paid)
        assertTrue(waitForScreen(main, "19"))
        val confirmation = { AppTestSupport.currentFragment(main)!!.requireView() }
        assertTrue(waitUntil { confirmation().findViewById<TextView>(R.id.text_shop).text.toString() == "Brew & Bean" })
        confirmation().findViewById<View>(R.id.button_done).performClick()

        assertTrue(waitForScreen(main, "20"))
        val feedback = AppTestSupport.currentFragment(main)!!.requireView()
        feedback.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        feedback.findViewById<EditText>(R.id.edit_feedback).setText("Quick and easy")
        feedback.findViewById<View>(R.id.button_done).performClick()
        assertTrue(waitForScreen(main, "3"))
        assertEquals("Thank you for your feedback!",
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.custom_toast_message)?.text.toString())
    }
}

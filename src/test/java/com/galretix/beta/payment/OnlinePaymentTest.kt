/*
 * Exercises payment options (40) from the app's start on a ₹1000 bill with ₹200 paid in points,
 * which leaves ₹800. Tests pick a saved or new card in the tabs, fill the CVV or card sheet and
 * press pay. Razorpay.succeedNextPaymentForTest decides whether the gateway accepts the payment.
 * Where the payment went shows in two places: the screen that opens afterwards, failure or
 * summary, and the server's last path. Cash with the swipe button skips the gateway. Bad new-card
 * details keep the sheet open and leave the options call as the last request.
 */
package com.galretix.beta.payment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.payment.PaymentScreens.rows
import com.galretix.beta.payment.PaymentScreens.settle
import com.galretix.beta.payment.PaymentScreens.sheet
import com.galretix.beta.payment.PaymentScreens.texts
import com.galretix.beta.payment.cards.OnlinePaymentFragment
import com.galretix.beta.paymentsummary.PaymentSummaryFragment
import com.galretix.beta.ui.paymentfailure.PaymentFailureFragment
import com.google.android.material.tabs.TabLayout
import com.razorpay.Razorpay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Payment options (40) from the app's start: amounts, saved and new cards, the gateway's answer and where it leads. */
@RunWith(RobolectricTestRunner::class)
class OnlinePaymentTest : BackendTestBase() {
    private lateinit var main: FragmentActivity
    private lateinit var screen: OnlinePaymentFragment

    @Before
    fun setUp() {
        // The logged-in user is what the bill request is built from.
        val user = AppTestSupport.logIn(server)
        main = AppTestSupport.startApp()
        // A ₹1000 bill of which points cover ₹200, as the pre-checkout hands it on.
        screen = PaymentScreens.open(main, 40, PaymentScreens.billRequest(user, 1000.0, "200"), OnlinePaymentFragment::class.java, "₹800.00")
    }

    /**
     * The laid-out rows of the card list for the selected tab.
     */
    private fun cardRows() = rows(screen.view!!.findViewById<RecyclerView>(R.id.recycler_view))

    /** Shown on the 320x470 window with a size, as a person can see and reach it (scrolled to where needed). */
    private fun reachable(id: Int): Boolean {
        val view = screen.view!!.findViewById<View>(id)
        // When the parent is a scroll view, this scrolls the view into sight before its visibility
        // is measured.
        view.parent.requestChildFocus(view, view)
        // getGlobalVisibleRect is true only when part of the view lies inside the window after
        // that scroll.
        return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(android.graphics.Rect())
    }

    @Test
    fun savedDebitCardPaymentFailsUnlessTheGatewayTakesItAndLeadsToTheFailureScreen() {
        // Amounts are shown with grouping and two decimals, and the points appear as a negative
        // line.
        assertTrue(texts(screen.view).containsAll(listOf("₹1,000.00", "- ₹200.00", "Debit Card", "Credit Card", "Net Banking", "UPI/BHIM", "Wallet")))
        for (id in listOf(R.id.total_amount_pay, R.id.remaining_pay, R.id.promo_layout, R.id.tab, R.id.recycler_view, R.id.cash, R.id.button_save)) {
            // The resource entry name in the message tells which view was out of reach.
            assertTrue(screen.resources.getResourceEntryName(id), reachable(id))
        }
        // The Debit Card tab lists the saved debit card (and the add-card tile), not the credit card.
        val cards = cardRows()
        // Two rows: the saved debit card and the add-card tile.
        assertEquals(2, cards.size)
        assertTrue(texts(cards[0]).contains("HDFC Bank Visa debit card"))

        cards[0].performClick()
        settle()
        val cvv = sheet()
        // The CVV sheet's pay text names the ₹800 still due.
        assertTrue(texts(cvv.window!!.decorView).contains("Pay ₹800.00"))
        cvv.findViewById<EditText>(R.id.txt_pin_entry2).setText("123")
        cvv.findViewById<View>(R.id.pay).performClick()

        // No gateway here: the payment fails, the status call reports it and the failure screen (42) opens.
        val failure = PaymentScreens.shown(main, PaymentFailureFragment::class.java, "Payment failed")
        assertTrue(texts(failure.view).any { it.contains("no payment gateway") })
        // The status report is the last request, so the failure was reported after the payment
        // attempt.
        assertEquals("app/paymentStatus", server.lastPath())
    }

    @Test
    fun aSavedAmexCardTakesItsFourDigitCvvAndIsPaid() {
        // Tab 1 is where the saved Amex credit card is listed.
        screen.view!!.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        settle()
        cardRows().first { texts(it).contains("Amex credit card") }.performClick()
        settle()
        val cvv = sheet()
        // For Amex, the three-digit field is hidden and the four-digit field txt_pin_entry3 takes
        // the CVV.
        assertEquals(View.GONE, cvv.findViewById<View>(R.id.txt_pin_entry2).visibility)
        val pin = cvv.findViewById<EditText>(R.id.txt_pin_entry3)
        pin.setText("1234")
        // All four digits must be kept.
        assertEquals("1234", pin.text.toString())
        Razorpay.succeedNextPaymentForTest("pay_amex_1")
        cvv.findViewById<View>(R.id.pay).performClick()
        PaymentScreens.shown(main, PaymentSummaryFragment::class.java)
    }

    /**
     * Opens the add-card tile and fills the new-card sheet. The expiry is appended one character
     * at a time, so the field's formatting sees each keystroke.
     */
    private fun enterNewCard(number: String, expiryTyped: String, cvv: String): android.app.Dialog {
        // On the debit tab, row 1 is the add-card tile, after the saved card.
        cardRows()[1].performClick()
        settle()
        val sheet = sheet()
        sheet.findViewById<EditText>(R.id.card_number).setText(number)
        val expiry = sheet.findViewById<EditText>(R.id.tvdate)
        for (c in expiryTyped) expiry.text.append(c)
        sheet.findViewById<EditText>(R.id.vcvv).setText(cvv)
        return sheet
    }

    @Test
    fun newCardPaidThroughTheGatewayEndsOnTheSummary() {
        val sheet = enterNewCard("5555555555554444", "1230", "123")
        // Typing 1230 shows 12/30, so the field inserts the slash by itself.
        assertEquals("12/30", sheet.findViewById<EditText>(R.id.tvdate).text.toString())
        Razorpay.succeedNextPaymentForTest("pay_test_1")
        sheet.findViewById<View>(R.id.pay).performClick()

        // The gateway takes it, the status call (53) records it and the summary (18) shows the bill once in rupees.
        val summary = PaymentScreens.shown(main, PaymentSummaryFragment::class.java)
        // The transaction id that starts with TX fills in after the summary opens, so it is
        // polled.
        assertTrue(AppTestSupport.waitUntil { texts(summary.view).any { it.startsWith("TX") } })
        assertTrue(texts(summary.view).toString(), texts(summary.view).contains("₹1,000.00"))
    }

    @Test
    fun aCardThatExpiresThisMonthIsStillTaken() {
        // The current month and two-digit year as MMyy, so the expiry falls in this very month.
        val sheet = enterNewCard("5555555555554444", java.text.SimpleDateFormat("MMyy").format(java.util.Date()), "123")
        Razorpay.succeedNextPaymentForTest("pay_month_1")
        sheet.findViewById<View>(R.id.pay).performClick()
        PaymentScreens.shown(main, PaymentSummaryFragment::class.java)
    }

    @Test
    fun anAmexNumberTypedAfterAVisaOneTakesAFourDigitCvvAndReachesTheGateway() {
        val sheet = enterNewCard("", "1230", "")
        val number = sheet.findViewById<EditText>(R.id.card_number)
        // A Visa prefix is typed first, then cleared and replaced by an Amex number. The CVV rule
        // has to follow the card type as it changes.
        for (digits in listOf("411111", "378282246310005")) { number.setText(""); for (c in digits) number.text.append(c) }
        sheet.findViewById<EditText>(R.id.vcvv).setText("12345")
        // Five digits were entered, but the field keeps four, the Amex CVV length.
        assertEquals("1234", sheet.findViewById<EditText>(R.id.vcvv).text.toString())
        Razorpay.succeedNextPaymentForTest("pay_amex_1")
        sheet.findViewById<View>(R.id.pay).performClick()
        PaymentScreens.shown(main, PaymentSummaryFragment::class.java)
    }

    @Test
    fun cashChosenAndSwipedChecksOutWithoutTheGatewayAndOpensTheSummary() {
        screen.view!!.findViewById<View>(R.id.cash).performClick()
        // Choosing cash hides the card tabs.
        assertEquals(View.GONE, screen.view!!.findViewById<View>(R.id.tab).visibility)
        // Swipe to pay: the arrow dragged across the button and let go at its end.
        val swipe = screen.swipeButton!!
        // One time stamp serves as both down time and event time for the whole gesture.
        val time = SystemClock.uptimeMillis()
        // The drag runs at half height from the left edge, through the middle, to the right edge,
        // and is released at the right edge.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to swipe.width / 2f,
                MotionEvent.ACTION_MOVE to swipe.width.toFloat(), MotionEvent.ACTION_UP to swipe.width.toFloat())) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, swipe.height / 2f, 0))
        }

        // No gateway call: the checkout (23) goes as cash, and the summary (18) shows the bill.
        val summary = PaymentScreens.shown(main, PaymentSummaryFragment::class.java)
        assertTrue(AppTestSupport.waitUntil { texts(summary.view).any { it.startsWith("TX") } })
        assertTrue(texts(summary.view).contains("₹1,000.00"))
        // redeemOffline as the last path shows the checkout took the cash route and no status call
        // followed it.
        assertEquals("app/redeemOffline", server.lastPath())
    }

    @Test
    fun aNewCardIsRefusedWithABadNumberAPastExpiryOrAShortCvv() {
        for ((number, expiry, cvv) in listOf(
            Triple("5555555555554445", "1230", "123"),   // fails the checksum
            Triple("5555555555554444", "0120", "123"),   // expired
            Triple("5555555555554444", "1230", "12"))) { // CVV too short
            val sheet = enterNewCard(number, expiry, cvv)
            sheet.findViewById<View>(R.id.pay).performClick()
            settle()
            // The sheet staying open means the card was refused before any payment was made.
            assertTrue("$number $expiry $cvv", sheet.isShowing)
            // The last request is still the options call, so nothing was sent for the refused
            // card.
            assertEquals("app/payment-options", server.lastPath())
            // Dismissing the sheet lets the next case open a fresh one.
            sheet.dismiss()
        }
        // None of the three cases reached the summary.
        assertFalse(AppTestSupport.currentFragment(main) is PaymentSummaryFragment)
    }
}

package com.galretix.beta.spend

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.backend.SpendEndpoints
import com.galretix.beta.checkout.SplitPayFragment
import com.galretix.beta.payment.PaymentScreens
import com.galretix.beta.payment.cards.OnlinePaymentFragment
import com.galretix.beta.spend.SpendScreens.texts
import com.galretix.beta.spend.SpendScreens.waitForScreen
import com.galretix.beta.spend.SpendScreens.withText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.razorpay.Razorpay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 3: a bill at a store (14), the minimum, the pre-checkout (19) and the rest paid online (40), checked out by the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PayAtStoreTest : BackendTestBase() {

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
    }

    /** Pay here, then the store's row in its category. */
    private fun openStore(name: String): FragmentActivity {
        val main = AppTestSupport.startApp()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.spend
        assertTrue(waitForScreen(main, "51"))
        val list = { AppTestSupport.currentFragment(main)!!.requireView() }
        assertTrue(waitUntil { withText(list(), name) != null })
        SpendScreens.views(list()).first { it.isClickable && texts(it).contains(name) }.performClick()
        assertTrue(waitForScreen(main, "14"))
        assertTrue(waitUntil { main.findViewById<TextView>(R.id.min_bill)?.text.toString().startsWith("Minimum bill") })
        return main
    }

    private fun preCheckout(main: FragmentActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<SplitPayFragment>().firstOrNull()

    @Test
    fun anOffersConditionsOpenItsDetails() {
        val main = openStore("Spice Route")
        main.findViewById<EditText>(R.id.edit_amount).setText("1000")
        main.findViewById<View>(R.id.tap).performClick()
        val row = { preCheckout(main)?.view?.findViewById<RecyclerView>(R.id.offer_list)?.getChildAt(0) }
        assertTrue(waitUntil { row() != null })
        row()!!.findViewById<View>(R.id.text_tc).performClick()
        val details = { (main.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.dialog }
        assertTrue("the store offer's details show", waitUntil {
            details()?.findViewById<TextView>(R.id.tnc)?.text.toString() == "Can be combined with other offers."
        })
        assertEquals("10% off, up to ₹150", details()!!.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun pointsTickedAfterAnOfferGoOnWhatTheOfferLeavesAndABillTheyCoverGoesFromThePaymentOptionsToItsSummary() {
        val main = openStore("Dosa Junction")
        main.findViewById<EditText>(R.id.edit_amount).setText("630")
        main.findViewById<View>(R.id.tap).performClick()
        val left = { preCheckout(main)?.view?.findViewById<TextView>(R.id.remaining_pay)?.text.toString() }
        val offer = { preCheckout(main)?.view?.findViewById<RecyclerView>(R.id.offer_list)?.getChildAt(0)?.findViewById<CheckBox>(R.id.check_box) }
        assertTrue(waitUntil { left() == "₹630" && offer() != null })
        offer()!!.performClick()
        // the ₹50 offer, then points worth ₹580 (of ₹600) on the ₹580 it leaves
        assertTrue(waitUntil { left() == "₹580" })
        preCheckout(main)!!.requireView().findViewById<CheckBox>(R.id.twid_point_check).performClick()
        assertTrue(left(), waitUntil { left() == "₹0" })
        assertTrue(offer()!!.isChecked)
        // the payment options (40) price the bill as the pre-checkout did: nothing is left to pay online
        preCheckout(main)!!.requireView().findViewById<View>(R.id.button_proceed).performClick()
        assertTrue(waitForScreen(main, "18"))
        val tx = server.state().seed.getAsJsonObject("spend").getAsJsonObject("transactions").entrySet().single().value.asJsonObject
        assertEquals("You saved ₹50 with offers", tx.get("offers_text").asString)
        assertEquals(0.0, tx.get("cash_due").asDouble, 0.0)
        assertEquals(40, server.state().customers[AppTestSupport.MOBILE]!!.get("points").asInt)
    }

    @Test
    fun aBillBelowTheMinimumHidesTheTapAndWhatTheChosenPointsLeaveIsPaidOnlineBeforeTheStoreTakesTheOtp() {
        val main = openStore("Green Leaf Kitchen")
        assertEquals("Minimum bill ₹100", main.findViewById<TextView>(R.id.min_bill).text.toString())
        val amount = main.findViewById<EditText>(R.id.edit_amount)
        amount.setText("1000")
        amount.setText("50")
        assertEquals(View.GONE, main.findViewById<View>(R.id.tap).visibility)
        amount.setText("1000")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tap).visibility)
        main.findViewById<View>(R.id.tap).performClick()

        // the pre-checkout shows what is left, as the stand-in priced it from the bill
        assertTrue(waitUntil { preCheckout(main)?.view?.findViewById<TextView>(R.id.remaining_pay)?.text.toString() == "₹1000" })
        val split = preCheckout(main)!!.requireView()
        // amounts, points and bank points are shown with a size, with their checkboxes
        for (id in listOf(R.id.split_amount, R.id.remaining_pay, R.id.total_amount_pay, R.id.twid_point_check, R.id.bank_list_data)) {
            val shown = split.findViewById<View>(id)
            assertTrue(split.resources.getResourceEntryName(id), shown.isShown && shown.width > 0 && shown.height > 0)
        }
        split.findViewById<View>(R.id.button_proceed).performClick()
        AppTestSupport.waitUntil(500) { false }
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.custom_toast_message)
        assertEquals("Please Select atleast one offers or points", toast?.text.toString())

        // points worth ₹600 (1200 at ₹0.50) leave ₹400
        split.findViewById<CheckBox>(R.id.twid_point_check).performClick()
        assertTrue(waitUntil { split.findViewById<TextView>(R.id.remaining_pay).text.toString() == "₹400" })
        assertEquals("- ₹600", split.findViewById<TextView>(R.id.twid_plus_pay_text).text.toString())
        split.findViewById<View>(R.id.button_proceed).performClick()
        // what is left goes to the payment options (40), paid there by the saved card
        assertTrue(waitForScreen(main, "40"))
        val options = PaymentScreens.shown(main, OnlinePaymentFragment::class.java, "₹400.00")
        PaymentScreens.rows(options.view!!.findViewById(R.id.recycler_view))[0].performClick()
        PaymentScreens.settle()
        PaymentScreens.sheet().findViewById<EditText>(R.id.txt_pin_entry2).setText("123")
        Razorpay.succeedNextPaymentForTest("pay_store_1")
        PaymentScreens.sheet().findViewById<View>(R.id.pay).performClick()

        // the store's bill is checked out: the points are spent and the store takes the OTP the summary shows
        assertTrue(waitForScreen(main, "18"))
        val summary = { AppTestSupport.currentFragment(main)!!.requireView() }
        assertTrue(waitUntil { summary().findViewById<TextView>(R.id.payment_code_number_text).text.length == 4 })
        assertEquals(0, server.state().customers[AppTestSupport.MOBILE]!!.get("points").asInt)
        val transactionId = summary().findViewById<TextView>(R.id.Transaction_order_id).text.toString()
        assertTrue(SpendEndpoints.confirmAtStore(server.state(), transactionId,
            summary().findViewById<TextView>(R.id.payment_code_number_text).text.toString()))
    }
}

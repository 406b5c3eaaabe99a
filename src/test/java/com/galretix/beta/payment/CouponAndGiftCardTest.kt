package com.galretix.beta.payment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.additionalcard.GiftCardDetailsFragment
import com.galretix.beta.coupon.CouponFragment
import com.galretix.beta.giftcard.GiftCardFragment
import com.galretix.beta.giftcards.mylist.MyGiftCardsFragment
import com.galretix.beta.model.BuyGiftModel
import com.galretix.beta.model.UserResponse
import com.galretix.beta.payment.PaymentScreens.first
import com.galretix.beta.payment.PaymentScreens.rows
import com.galretix.beta.payment.PaymentScreens.settle
import com.galretix.beta.payment.PaymentScreens.texts
import com.galretix.beta.payment.cards.OnlinePaymentFragment
import com.galretix.beta.ui.giftadded.GiftAddedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** From the app's start: coupons (41), buying a gift card (32 to 35), my gift cards (33) and a card's details (34). */
@RunWith(RobolectricTestRunner::class)
class CouponAndGiftCardTest : BackendTestBase() {
    private lateinit var user: UserResponse
    private lateinit var main: FragmentActivity

    @Before
    fun setUp() {
        user = AppTestSupport.logIn(server)
        main = AppTestSupport.startApp()
    }

    @Test
    fun aListedCouponLowersWhatIsLeftToPayAndABadCodeShowsTheMessage() {
        val options = PaymentScreens.open(main, 40, PaymentScreens.billRequest(user, 1000.0, "200"), OnlinePaymentFragment::class.java, "₹800.00")
        options.view!!.findViewById<View>(R.id.promo_layout).performClick()
        val coupons = PaymentScreens.shown(main, CouponFragment::class.java, "SAVE10")

        // The code is typed into the field the screen reads, and its apply button is shown with a size.
        coupons.view!!.findViewById<EditText>(R.id.tvsearch).setText("NOPE")
        val apply = coupons.view!!.findViewById<View>(R.id.btnapply)
        assertTrue(apply.isShown && apply.width > 0 && apply.height > 0)
        apply.performClick()
        assertTrue(AppTestSupport.waitUntil { coupons.invalidCouponText!!.visibility == View.VISIBLE })
        assertEquals("The coupon code NOPE is not valid.", coupons.invalidCouponText!!.text.toString())

        // SAVE10 takes 10% off the ₹800 still to pay; the screen goes back to the options with the new amounts.
        coupons.view!!.findViewById<EditText>(R.id.tvsearch).setText("")
        val row = rows(coupons.view!!.findViewById(R.id.recyclerview)).first { texts(it).contains("SAVE10") }
        row.findViewById<View>(R.id.text_apply).performClick()
        val back = PaymentScreens.shown(main, OnlinePaymentFragment::class.java, "₹720.00")
        assertTrue(texts(back.view).containsAll(listOf("- ₹80.00", "SAVE10")))
    }

    private fun giftCardScreen(): GiftCardFragment =
        PaymentScreens.open(main, 32, BuyGiftModel().apply { id = 301 }, GiftCardFragment::class.java, "twid balance: ₹600.0")

    private fun pick(screen: GiftCardFragment, amount: String) {
        rows(screen.view!!.findViewById(R.id.gift_quantity)).first { texts(it).contains(amount) }.performClick()
        settle()
    }

    @Test
    fun pointsPayForAGiftCardWhenTheyAreEnoughAndItShowsInMyGiftCardsWithItsDetails() {
        val screen = giftCardScreen()
        pick(screen, "₹500")
        val checkout = screen.view!!.findViewById<TextView>(R.id.checkout)
        assertEquals("Buy with points", checkout.text.toString())
        checkout.performClick()
        PaymentScreens.shown(main, GiftAddedFragment::class.java)

        val mine = PaymentScreens.open(main, 33, null, MyGiftCardsFragment::class.java, "Bookshop gift card")
        val row = rows(first(mine.view, RecyclerView::class.java)!!).single()
        val shown = texts(row)
        assertTrue(shown.contains("₹500"))
        assertTrue(shown.any { it.startsWith("PIN: ") } && shown.any { it.startsWith("Expiry on ") } && shown.any { it.startsWith("#") })

        row.performClick()
        val details = PaymentScreens.shown(main, GiftCardDetailsFragment::class.java, "₹500")
        val pin = shown.first { it.startsWith("PIN: ") }.removePrefix("PIN: ")
        val number = shown.first { it.startsWith("#") }
        assertTrue(texts(details.view).toString(), texts(details.view).containsAll(
            listOf("PIN:$pin", number, "Spend it on books and stationery at any Bookshop store.")))
        details.view!!.findViewById<View>(R.id.pin).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(pin, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // After a rotation the restored details screen asks for the same card again.
        val asked = ArrayList<String>()
        val served = server.endpoint("app/myGiftCardDetails")
        server.register("app/myGiftCardDetails") { call -> asked.add(call.text("cardnumber")); served.handle(call) }
        AppTestSupport.recreate(main)
        assertTrue(AppTestSupport.waitUntil { asked.isNotEmpty() })
        assertEquals(number.removePrefix("#"), asked.first())
    }

    @Test
    fun aGiftCardOrderPointsCannotCoverGoesToPaymentOptionsForTheRest() {
        val screen = giftCardScreen()
        // Two ₹500 cards: ₹1000 reaches the 5% offer, so ₹950 is payable; points worth ₹600 leave ₹350.
        pick(screen, "₹500")
        screen.view!!.findViewById<View>(R.id.gift_quantityplus).performClick()
        settle()
        assertTrue(texts(screen.view).containsAll(listOf("Saving ₹50.0", "₹950.0")))
        val checkout = screen.view!!.findViewById<TextView>(R.id.checkout)
        assertEquals("Pay ₹ 350.00", checkout.text.toString())
        checkout.performClick()

        // Payment options (40) for the online part; once the gateway takes it the cards are issued and gift added (35) opens.
        val options = PaymentScreens.shown(main, OnlinePaymentFragment::class.java, "₹350.00")
        assertEquals("gift_card", options.paymentOptionRequest!!.checkout_type)
        assertEquals(950.0, options.paymentOptionRequest!!.bill_amount!!, 0.001)
        rows(options.view!!.findViewById(R.id.recycler_view))[0].performClick()
        settle()
        val cvv = PaymentScreens.sheet()
        cvv.findViewById<EditText>(R.id.txt_pin_entry2).setText("123")
        com.razorpay.Razorpay.succeedNextPaymentForTest("pay_gift_1")
        cvv.findViewById<View>(R.id.pay).performClick()
        PaymentScreens.shown(main, GiftAddedFragment::class.java)
        assertEquals(2, server.state().customerByMobile(AppTestSupport.MOBILE).getAsJsonArray("gift_cards").size())
    }
}

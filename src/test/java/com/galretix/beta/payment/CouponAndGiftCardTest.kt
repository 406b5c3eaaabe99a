package com.galretix.beta.payment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.additionalcard.GiftCardDetailsFragment
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.coupon.CouponFragment
import com.galretix.beta.giftcard.GiftCardFragment
import com.galretix.beta.giftcards.mylist.MyGiftCardsFragment
import com.galretix.beta.model.BuyGiftModel
import com.galretix.beta.model.GiftCardListResponse
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.UserResponse
import com.galretix.beta.payment.PaymentScreens.first
import com.galretix.beta.payment.PaymentScreens.rows
import com.galretix.beta.payment.PaymentScreens.settle
import com.galretix.beta.payment.PaymentScreens.texts
import com.galretix.beta.payment.PaymentScreens.waitUntil
import com.galretix.beta.payment.cards.OnlinePaymentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Coupons (41), buying a gift card (32 to 35), my gift cards (33) and a card's details (34). */
@RunWith(RobolectricTestRunner::class)
class CouponAndGiftCardTest {
    private lateinit var server: BackendStandIn
    private lateinit var user: UserResponse
    private lateinit var host: PaymentHostActivity

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        user = PaymentScreens.logIn(server)
        host = PaymentScreens.host()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun paymentOptions(request: PaymentOptionRequest, due: String): OnlinePaymentFragment {
        val screen = OnlinePaymentFragment.newInstance()
        screen.paymentOptionRequest = request
        host.show(screen)
        assertTrue(waitUntil { texts(screen.view).contains(due) })
        return screen
    }

    @Test
    fun aListedCouponLowersWhatIsLeftToPayAndABadCodeShowsTheMessage() {
        val options = paymentOptions(PaymentScreens.billRequest(user, 1000.0, "200"), "₹800.00")
        options.view!!.findViewById<View>(R.id.promo_layout).performClick()
        val (screenId, request) = host.opened.last()
        assertEquals(41, screenId)

        val coupons = CouponFragment.newInstance()
        coupons.paymentOptionRequest = request as PaymentOptionRequest
        host.show(coupons, backStack = true)
        assertTrue(waitUntil { texts(coupons.view).contains("SAVE10") })

        coupons.couponCodeInput!!.text = "NOPE"
        coupons.view!!.findViewById<View>(R.id.btnapply).performClick()
        assertTrue(waitUntil { coupons.invalidCouponText!!.visibility == View.VISIBLE })
        assertEquals("The coupon code NOPE is not valid.", coupons.invalidCouponText!!.text.toString())

        // SAVE10 takes 10% off the ₹800 still to pay; the screen goes back to the options with the new amounts.
        coupons.couponCodeInput!!.text = ""
        val row = rows(coupons.view!!.findViewById(R.id.recyclerview)).first { texts(it).contains("SAVE10") }
        row.findViewById<View>(R.id.text_apply).performClick()
        assertTrue(waitUntil { texts(options.view).contains("₹720.00") })
        assertTrue(texts(options.view).containsAll(listOf("- ₹80.00", "SAVE10")))
    }

    private fun giftCardScreen(): GiftCardFragment {
        val screen = GiftCardFragment.newInstance()
        screen.setBuyGiftModel(BuyGiftModel().apply { id = 301 })
        host.show(screen)
        assertTrue(waitUntil { texts(screen.view).contains("twid balance: ₹600.0") })
        return screen
    }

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
        assertTrue(waitUntil { host.opened.isNotEmpty() })
        assertEquals(35, host.opened[0].first)

        val mine = MyGiftCardsFragment.create()
        host.show(mine)
        assertTrue(waitUntil { texts(mine.view).contains("Bookshop gift card") })
        val row = rows(first(mine.view, RecyclerView::class.java)!!).single()
        val shown = texts(row)
        assertTrue(shown.contains("₹500"))
        assertTrue(shown.any { it.startsWith("PIN: ") } && shown.any { it.startsWith("Expiry on ") } && shown.any { it.startsWith("#") })

        row.performClick()
        val (screenId, card) = host.opened.last()
        assertEquals(34, screenId)
        val details = GiftCardDetailsFragment.create()
        details.setGiftCardResponse(card as GiftCardListResponse)
        host.show(details)
        assertTrue(waitUntil { texts(details.view).contains("PIN:" + card.pIN) })
        assertTrue(texts(details.view).containsAll(listOf("#" + card.cardnumber, "₹500", "Spend it on books and stationery at any Bookshop store.")))
        details.view!!.findViewById<View>(R.id.pin).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(card.pIN, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aGiftCardOrderPointsCannotCoverGoesToPaymentOptionsForTheRest() {
        val screen = giftCardScreen()
        // Two ₹500 cards: ₹1000 reaches the 5% offer, so ₹950 is payable; points worth ₹600 leave ₹350.
        pick(screen, "₹500")
        screen.view!!.findViewById<View>(R.id.gift_quantityplus).performClick()
        settle()
        val shown = texts(screen.view)
        assertTrue(shown.containsAll(listOf("Saving ₹50.0", "₹950.0")))
        val checkout = screen.view!!.findViewById<TextView>(R.id.checkout)
        assertEquals("Pay ₹ 350.00", checkout.text.toString())
        checkout.performClick()
        val (screenId, request) = host.opened.last()
        assertEquals(40, screenId)
        request as PaymentOptionRequest
        assertEquals("gift_card", request.checkout_type)
        assertEquals(950.0, request.bill_amount!!, 0.001)

        // The online part is ₹350; once the gateway takes it the cards are issued and gift added (35) opens.
        val options = paymentOptions(request, "₹350.00")
        rows(options.view!!.findViewById(R.id.recycler_view))[0].performClick()
        settle()
        val cvv = PaymentScreens.sheet()
        cvv.findViewById<android.widget.EditText>(R.id.txt_pin_entry2).setText("123")
        com.razorpay.Razorpay.succeedNextPaymentForTest("pay_gift_1")
        cvv.findViewById<View>(R.id.pay).performClick()
        assertTrue(waitUntil { host.opened.last().first == 35 })
        assertEquals("app/giftcardBuy", server.lastPath())
    }
}

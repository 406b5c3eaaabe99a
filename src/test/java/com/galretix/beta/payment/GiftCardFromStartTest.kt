package com.galretix.beta.payment

import android.view.View
import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.giftcard.GiftCardFragment
import com.galretix.beta.giftcards.mylist.MyGiftCardsFragment
import com.galretix.beta.model.BuyGiftModel
import com.galretix.beta.payment.PaymentScreens.rows
import com.galretix.beta.payment.PaymentScreens.texts
import com.galretix.beta.ui.giftadded.GiftAddedFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: a gift card (32) bought with points, gift added (35), then My Gift Cards (33). */
@RunWith(RobolectricTestRunner::class)
class GiftCardFromStartTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = AppTestSupport.startBackend()
        AppTestSupport.logIn(server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aGiftCardBoughtWithPointsShowsInMyGiftCards() {
        val main = AppTestSupport.startApp()
        (main as ValueCallback2).onValueRemoved(32, BuyGiftModel().apply { id = 301 })
        assertTrue(AppTestSupport.waitUntil { texts(AppTestSupport.currentFragment(main)?.view).contains("twid balance: ₹600.0") })
        val screen = AppTestSupport.currentFragment(main) as GiftCardFragment
        rows(screen.view!!.findViewById(R.id.gift_quantity)).first { texts(it).contains("₹500") }.performClick()
        AppTestSupport.waitUntil(300) { false }
        screen.view!!.findViewById<TextView>(R.id.checkout).performClick()
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.currentFragment(main) is GiftAddedFragment })

        main.onValueRemoved(33, null)
        assertTrue(AppTestSupport.waitUntil {
            val f = AppTestSupport.currentFragment(main)
            f is MyGiftCardsFragment && texts(f.view).contains("₹500")
        })
    }
}

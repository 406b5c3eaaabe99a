package com.galretix.beta.offers

import android.app.Activity
import android.os.Looper
import com.galretix.beta.AppTestSupport
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.OfferDetails
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.offerdetails.OfferActions
import com.galretix.beta.offerdetails.OfferDetailsPresenter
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

/** Offer details from the stand-in, and an offer it no longer has. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailsPresenterTest {
    private lateinit var server: BackendStandIn
    private val calls = ArrayList<Pair<String, List<Any?>>>()
    private lateinit var presenter: OfferDetailsPresenter

    @Before
    fun setUp() {
        server = AppTestSupport.startBackend()
        AppTestSupport.logIn(server)
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfferActions::class.java)) { _, m, args ->
            calls.add(m.name to (args?.toList() ?: emptyList())); null
        } as OfferActions
        presenter = OfferDetailsPresenter(view, Robolectric.buildActivity(Activity::class.java).setup().get())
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

    private fun request(offerId: Int) = ViewOfferData().also { it.offerId = offerId; it.brandId = 13 }

    @Test
    fun theDetailsShowTheOfferItsRedeemTextAndButton() {
        presenter.requestOfferDetails(request(206))
        val offer = await("showOfferDetails")[0] as OfferDetails
        assertEquals("10% off on lunch", offer.title)
        assertEquals("Spice Route", offer.brandName)
        assertEquals("Show this offer at the counter before you pay.", offer.how_to_redeem)
        assertEquals("14", offer.redirect_screen_id)
        assertEquals(listOf("Claim now", true), await("setButtonEnabled"))
    }

    @Test
    fun anOfferTheServerNoLongerHasShowsItsMessage() {
        presenter.requestOfferDetails(request(999))
        assertEquals("This offer is no longer available.", await("onMessage")[0])
        assertTrue(calls.none { it.first == "showOfferDetails" })
    }
}

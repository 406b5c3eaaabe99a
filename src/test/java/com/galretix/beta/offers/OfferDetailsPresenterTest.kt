/*
 * Checks that OfferDetailsPresenter fetches an offer from the test server and hands the result to
 * its view. A known offer reaches showOfferDetails with its title, brand, redeem text and redirect
 * screen, and then the claim button is enabled. An unknown id produces only a message. Each test
 * logs in first, builds a view that records every call made to it, and then waits on those
 * recorded calls by name.
 */
package com.galretix.beta.offers

import com.galretix.beta.AppTestSupport
import com.galretix.beta.PresenterTestBase
import com.galretix.beta.model.OfferDetails
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.offerdetails.OfferActions
import com.galretix.beta.offerdetails.OfferDetailsPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Offer details from the stand-in, and an offer it no longer has. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailsPresenterTest : PresenterTestBase() {
    private lateinit var presenter: OfferDetailsPresenter

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
        val view = recordingView(OfferActions::class.java)
        presenter = OfferDetailsPresenter(view, activity)
    }

    /**
     * Builds the request the presenter reads. Only the offer id varies between tests; the brand id
     * is always 13.
     */
    private fun request(offerId: Int) = ViewOfferData().also { it.offerId = offerId; it.brandId = 13 }

    @Test
    fun theDetailsShowTheOfferItsRedeemTextAndButton() {
        presenter.requestOfferDetails(request(206))
        // await returns the arguments of the named view call, so index 0 is the offer that was
        // passed to showOfferDetails.
        val offer = await("showOfferDetails")[0] as OfferDetails
        assertEquals("10% off on lunch", offer.title)
        assertEquals("Spice Route", offer.brandName)
        assertEquals("Show this offer at the counter before you pay.", offer.how_to_redeem)
        assertEquals("14", offer.redirect_screen_id)
        // setButtonEnabled is recorded with two arguments, the label and the enabled flag, and
        // both are compared here as one list.
        assertEquals(listOf("Claim now", true), await("setButtonEnabled"))
    }

    @Test
    fun anOfferTheServerNoLongerHasShowsItsMessage() {
        presenter.requestOfferDetails(request(999))
        assertEquals("This offer is no longer available.", await("onMessage")[0])
        // Each entry in calls is a pair whose first element is the method name. For the unknown
        // offer, no entry may be the details call.
        assertTrue(calls.none { it.first == "showOfferDetails" })
    }
}

/*
 * Drives OfferListPresenter through a recording view and checks what it reports back for paging,
 * searching and taps on a row. Each test logs in, builds the presenter and ends its loading state,
 * then calls presenter methods and waits on the view calls they produce. For paging, the seeded
 * offers are grown to twelve, so the first page holds ten and the next page two; a further request
 * must then append nothing. A tap is routed by what the tapped row carries: a redirect message, a
 * redirect URL, or an offer id and brand id.
 */
package com.galretix.beta.offers

import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.PresenterTestBase
import com.galretix.beta.i.offers.OfferListPresenter
import com.galretix.beta.i.offers.OfferListView
import com.galretix.beta.model.NotificationMessageData
import com.galretix.beta.model.OfferListData
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offer list's paging, search and tap routing, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OfferListPresenterTest : PresenterTestBase() {
    private lateinit var presenter: OfferListPresenter

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
        val view = recordingView(OfferListView::class.java)
        presenter = OfferListPresenter(view, activity)
        // Ends the presenter's loading state once, before the tests make their own requests.
        presenter.onLoadingEnd()
    }

    /** Idles the main looper until the view has had a call named name (or ten seconds pass). */
    @Suppress("UNCHECKED_CAST")
    private fun titles(args: List<Any?>) = (args[0] as List<OfferListData>).map { it.title }

    @Test
    fun scrollingOnLoadsTheNextPageOnceAndThenNothingMore() {
        // Pads the seeded offers array to twelve entries, keyed by offer_id and titled with the
        // Offer prefix. With ten rows on the first page, the second page then holds exactly Offer
        // 11 and Offer 12.
        AppTestSupport.fillTo(server.state().seed.getAsJsonArray("offers"), 12, "offer_id", "title", "Offer")
        presenter.refreshOffers()
        assertEquals(10, titles(await("showSearchResults")).size)
        presenter.loadNextPage()
        assertEquals(listOf("Offer 11", "Offer 12"), titles(await("appendOffers")))
        // Clearing the recorded calls lets the check below see only what the third page request
        // caused.
        calls.clear()
        presenter.loadNextPage()
        // hideProgress marks the end of that request, so the absence check after it is not made
        // too early.
        await("hideProgress")
        assertTrue(calls.none { it.first == "appendOffers" || it.first == "showNoOffers" })
    }

    @Test
    fun aSearchNarrowsTheListAndItsNextPageKeepsTheQuery() {
        presenter.searchOffers("bean")
        val found = await("showSearchResults")
        assertEquals(listOf("20% off on coffee", "Buy 1 get 1 on pastries", "Double points on weekends"), titles(found))
        // The second argument of showSearchResults is the query the list was searched with.
        assertEquals("bean", found[1])
        calls.clear()
        presenter.loadNextPage()
        await("hideProgress")
        // Only three offers match the query, fewer than the ten a first page holds. A next page
        // that keeps the query therefore has nothing to append.
        assertTrue(calls.none { it.first == "appendOffers" })
        presenter.searchOffers("no such offer")
        // A query that matches no offer ends in showNoOffers.
        await("showNoOffers")
    }

    @Test
    fun aTapOpensTheRedirectTheWebPageOrTheDetails() {
        val redirect = OfferListData()
        redirect.redirect_message_data = NotificationMessageData().also { it.redirect_screen_id = "38" }
        // A row with redirect message data goes to onNotification, carrying that message's
        // redirect screen id.
        presenter.onItemUpdated(R.id.offer_row, redirect)
        assertEquals("38", (await("onNotification")[0] as com.galretix.beta.model.NotificationMessage).screenId)

        val web = OfferListData()
        web.title = "Weekend"
        web.redirect_screen_url = "https://offers.example.com/weekend"
        presenter.onItemUpdated(R.id.offer_row, web)
        val opened = await("openWebView")
        // The row with a redirect URL goes to openWebView, with 6 as the first argument and a
        // WebViewRequest as the second.
        assertEquals(6, opened[0])
        assertTrue(opened[1] is WebViewRequest)

        val plain = OfferListData()
        plain.offerId = 204
        plain.brandId = 11
        presenter.onItemUpdated(R.id.offer_row, plain)
        // A row with neither kind of redirect becomes a ViewOfferData for openOfferDetail,
        // carrying the row's offer id and brand id.
        val details = await("openOfferDetail")[0] as ViewOfferData
        assertEquals(204, details.offerId)
        assertEquals(11, details.brandId)
    }
}

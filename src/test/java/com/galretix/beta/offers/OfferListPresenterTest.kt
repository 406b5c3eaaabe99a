package com.galretix.beta.offers

import android.app.Activity
import android.os.Looper
import com.fashalot.R
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.i.offers.OfferListPresenter
import com.galretix.beta.i.offers.OfferListView
import com.galretix.beta.model.NotificationMessageData
import com.galretix.beta.model.OfferListData
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest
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

/** The offer list's paging, search and tap routing, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OfferListPresenterTest {
    private lateinit var server: BackendStandIn
    private val calls = ArrayList<Pair<String, List<Any?>>>()
    private lateinit var presenter: OfferListPresenter

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        val state = server.state()
        val user = UserResponse()
        user.token = state.openSession(state.customerByMobile("9876543210"))
        user.customer_id = 1001
        AppCache.getInstance().user = user
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfferListView::class.java)) { _, m, args ->
            calls.add(m.name to (args?.toList() ?: emptyList())); null
        } as OfferListView
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        presenter = OfferListPresenter(view, activity)
        presenter.onLoadingEnd()
    }

    @After
    fun tearDown() {
        server.stop()
        AppCache.getInstance().user = null
    }

    /** Idles the main looper until the view has had a call named name (or ten seconds pass). */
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

    @Suppress("UNCHECKED_CAST")
    private fun titles(args: List<Any?>) = (args[0] as List<OfferListData>).map { it.title }

    @Test
    fun scrollingOnLoadsTheNextPageOnceAndThenNothingMore() {
        presenter.refreshOffers()
        assertEquals(5, titles(await("showSearchResults")).size)
        presenter.loadNextPage()
        val second = titles(await("appendOffers"))
        assertEquals(listOf("10% off on lunch", "Double points on weekends", "Flat 100 off on orders above 999"), second)
        calls.clear()
        presenter.loadNextPage()
        await("hideProgress")
        assertTrue(calls.none { it.first == "appendOffers" || it.first == "showNoOffers" })
    }

    @Test
    fun aSearchNarrowsTheListAndItsNextPageKeepsTheQuery() {
        presenter.searchOffers("aroma")
        val found = await("showSearchResults")
        assertEquals(listOf("20% off on coffee", "Buy 1 get 1 on pastries", "Double points on weekends"), titles(found))
        assertEquals("aroma", found[1])
        calls.clear()
        presenter.loadNextPage()
        await("hideProgress")
        assertTrue(calls.none { it.first == "appendOffers" })
        presenter.searchOffers("no such offer")
        await("showNoOffers")
    }

    @Test
    fun aTapOpensTheRedirectTheWebPageOrTheDetails() {
        val redirect = OfferListData()
        redirect.redirect_message_data = NotificationMessageData().also { it.redirect_screen_id = "38" }
        presenter.onItemUpdated(R.id.offer_row, redirect)
        assertEquals("38", (await("onNotification")[0] as com.galretix.beta.model.NotificationMessage).screenId)

        val web = OfferListData()
        web.title = "Weekend"
        web.redirect_screen_url = "https://offers.example.com/weekend"
        presenter.onItemUpdated(R.id.offer_row, web)
        val opened = await("openWebView")
        assertEquals(6, opened[0])
        assertTrue(opened[1] is WebViewRequest)

        val plain = OfferListData()
        plain.offerId = 204
        plain.brandId = 11
        presenter.onItemUpdated(R.id.offer_row, plain)
        val details = await("openOfferDetail")[0] as ViewOfferData
        assertEquals(204, details.offerId)
        assertEquals(11, details.brandId)
    }
}

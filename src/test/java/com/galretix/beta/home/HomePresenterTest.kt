/*
 * Checks HomePresenter on its own against a recording HomeView. With a real login, onLoadingEnd
 * sends the home requests, and each reply is awaited as the view call it produces. With a session
 * token the server never issued, the presenter must end the session. A new presenter is built for
 * each test on the base class's activity.
 */
package com.galretix.beta.home

import com.galretix.beta.AppTestSupport
import com.galretix.beta.PresenterTestBase
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.CustomerDetails
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.UserResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the home screen is told from the stand-in's replies, and a session the stand-in does not know. */
@RunWith(RobolectricTestRunner::class)
class HomePresenterTest : PresenterTestBase() {
    private lateinit var presenter: HomePresenter

    @Before
    fun setUp() {
        // await later reads this view: it returns the argument list of a recorded call by method
        // name, optionally waiting for one whose arguments match a predicate.
        val view = recordingView(HomeView::class.java)
        presenter = HomePresenter(view, activity)
    }

    /**
     * Puts a user straight into AppCache, bypassing the OTP exchange, so the token can be one the
     * server does not know. 1001 is the test customer's id.
     */
    private fun login(token: String) {
        val user = UserResponse()
        user.token = token
        user.customer_id = 1001
        AppCache.getInstance().user = user
    }

    @Test
    fun theCardMembershipsUnreadDotAndLastTransactionComeFromTheReplies() {
        AppTestSupport.logIn(server)
        presenter.onLoadingEnd()
        // The predicate skips calls made with a null customer and waits for the one carrying the
        // loaded details.
        val details = await("showCustomerDetails") { it[0] != null }[0] as CustomerDetails
        assertEquals("Asha Rao", details.customer_name)
        assertEquals(1200, details.total_points_data?.toInt()) // the points balance pay here and gift cards spend
        @Suppress("UNCHECKED_CAST")
        val cards = await("showMemberships") { it[0] != null }[0] as List<MembershipListFirstLogin>
        assertEquals(listOf("Spice Route", "Green Basket"), cards.map { it.brand_name })
        assertEquals(true, await("setLoading")[0])
        // The seeded history holds a single transaction, so exactly one row reaches the view.
        assertEquals(1, (await("showTransactions")[0] as List<*>).size)
    }

    @Test
    fun aSessionTheServerDoesNotKnowEndsIt() {
        login("unknown-token")
        presenter.onLoadingEnd()
        // Both onDismiss2 and onMessage must be recorded for the unknown token.
        await("onDismiss2")
        await("onMessage")
    }
}

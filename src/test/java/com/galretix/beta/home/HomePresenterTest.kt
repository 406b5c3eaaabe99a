package com.galretix.beta.home

import android.app.Activity
import android.os.Looper
import com.galretix.beta.AppTestSupport
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.CustomerDetails
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.UserResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** What the home screen is told from the stand-in's replies, and a session the stand-in does not know. */
@RunWith(RobolectricTestRunner::class)
class HomePresenterTest {
    private lateinit var server: BackendStandIn
    private val calls = ArrayList<Pair<String, List<Any?>>>()
    private lateinit var presenter: HomePresenter

    @Before
    fun setUp() {
        server = AppTestSupport.startBackend()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeView::class.java)) { _, m, args ->
            calls.add(m.name to (args?.toList() ?: emptyList())); null
        } as HomeView
        presenter = HomePresenter(view, Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    @After
    fun tearDown() {
        server.stop()
        AppCache.getInstance().user = null
    }

    private fun login(token: String) {
        val user = UserResponse()
        user.token = token
        user.customer_id = 1001
        AppCache.getInstance().user = user
    }

    private fun await(name: String, match: (List<Any?>) -> Boolean = { true }): List<Any?> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val hit = calls.firstOrNull { it.first == name && match(it.second) }
            if (hit != null) return hit.second
            Thread.sleep(5)
        }
        throw AssertionError("no $name; calls: ${calls.map { it.first }}")
    }

    @Test
    fun theCardMembershipsUnreadDotAndLastTransactionComeFromTheReplies() {
        AppTestSupport.logIn(server)
        presenter.onLoadingEnd()
        val details = await("showCustomerDetails") { it[0] != null }[0] as CustomerDetails
        assertEquals("Asha Rao", details.customer_name)
        assertEquals(205, details.total_points_data?.toInt())
        @Suppress("UNCHECKED_CAST")
        val cards = await("showMemberships") { it[0] != null }[0] as List<MembershipListFirstLogin>
        assertEquals(listOf("Spice Route", "Green Basket"), cards.map { it.brand_name })
        assertEquals(true, await("setLoading")[0])
        assertEquals(1, (await("showTransactions")[0] as List<*>).size)
    }

    @Test
    fun aSessionTheServerDoesNotKnowEndsIt() {
        login("unknown-token")
        presenter.onLoadingEnd()
        await("onDismiss2")
        await("onMessage")
    }
}

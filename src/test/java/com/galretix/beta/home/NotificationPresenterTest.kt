package com.galretix.beta.home

import android.app.Activity
import android.os.Looper
import com.fashalot.R
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationResponse
import com.galretix.beta.model.UserResponse
import com.galretix.beta.notification.NotificationPresenter
import com.galretix.beta.notification.NotificationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The notification list's paging and the screen a tapped notification opens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationPresenterTest {
    private lateinit var server: BackendStandIn
    private val calls = ArrayList<Pair<String, List<Any?>>>()
    private lateinit var presenter: NotificationPresenter

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        val state = server.state()
        val user = UserResponse()
        user.token = state.openSession(state.customerByMobile("9876543210"))
        user.customer_id = 1001
        AppCache.getInstance().user = user
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NotificationView::class.java)) { _, m, args ->
            calls.add(m.name to (args?.toList() ?: emptyList())); null
        } as NotificationView
        presenter = NotificationPresenter(view, Robolectric.buildActivity(Activity::class.java).setup().get())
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

    @Suppress("UNCHECKED_CAST")
    private fun ids(args: List<Any?>) = (args[0] as List<NotificationResponse>).map { it.id }

    @Test
    fun theFirstPageReplacesTheListAndTheNextOneIsAppended() {
        presenter.onLoadingEnd()
        val first = await("showNotifications")
        assertEquals((700..709).toList(), ids(first))
        assertEquals(listOf(true, true, true, false), (first[0] as List<NotificationResponse>).take(4).map { it.unread })
        presenter.requestNextPage()
        assertEquals(listOf(710, 711), ids(await("showMoreNotifications")))
    }

    @Test
    fun aTapOpensTheRedirectOrElseTheNotificationsOwnScreen() {
        presenter.onLoadingEnd()
        val first = await("showNotifications")[0] as List<NotificationResponse>
        presenter.onItemUpdated(R.id.backgroundNotofication, first[1])
        assertEquals("38", (await("onNotification")[0] as NotificationMessage).screenId)

        val own = NotificationResponse()
        own.title = "Invoice ready"
        own.redirect_screen_id = 12
        presenter.onItemUpdated(R.id.backgroundNotofication, own)
        val shown = await("showRedirectScreen")
        assertEquals(12, shown[0])
        assertEquals("12", (shown[1] as NotificationMessage).screenId)
    }
}

package com.galretix.beta.home

import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.PresenterTestBase
import com.galretix.beta.backend.Reply
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationResponse
import com.galretix.beta.notification.NotificationPresenter
import com.galretix.beta.notification.NotificationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification list's paging and the screen a tapped notification opens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationPresenterTest : PresenterTestBase() {
    private lateinit var presenter: NotificationPresenter

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
        val view = recordingView(NotificationView::class.java)
        presenter = NotificationPresenter(view, activity)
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
    fun aFailedPullToRefreshStopsTheSpinner() {
        presenter.onLoadingEnd()
        await("showNotifications")
        server.register("app/getNotifications") { Reply.failure("Notifications are unavailable") }
        calls.clear()
        presenter.reloadFirstPage()
        await("showRefreshing")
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

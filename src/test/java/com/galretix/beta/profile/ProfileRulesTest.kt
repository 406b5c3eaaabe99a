/*
 * Tests for the presenters behind profile editing, picture upload, logout, transaction history and
 * cashback, run against a BackendStandIn server without the app's screens. setUp opens a server
 * session for a fixed mobile number and stores the user in both PrefManager and AppCache. Each
 * test builds a presenter with a proxy view that records every call into calls and registers it
 * with ServiceUpdateListner. await then idles the main looper until the expected view call
 * arrives, and assertions read the recorded calls, server.lastPath and the customer stored on the
 * server.
 */
package com.galretix.beta.profile

import android.app.Activity
import android.os.Looper
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.editprofile.ProfileEditPresenter
import com.galretix.beta.editprofile.ProfileEditView
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.model.UserDetailsResponse
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.UserResponseData
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.rewards.cash.CashPresenter
import com.galretix.beta.rewards.cash.RewardsCashView
import com.galretix.beta.transactionhistory.TransactionHistoryPresenter
import com.galretix.beta.transactionhistory.TransactionView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/** The rules the profile, edit-profile, logout and history jobs rest on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    private val mobile = "9876543210"
    private lateinit var server: BackendStandIn
    private lateinit var activity: Activity
    private lateinit var token: String
    /**
     * Every call the proxy view receives, in order, as a method name and its arguments; JUnit
     * makes a new instance per test, so the list starts empty each time.
     */
    private val calls = ArrayList<Pair<String, List<Any?>>>()

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val customer = server.state().customerByMobile(mobile)
        token = server.state().openSession(customer)
        val user = UserResponse()
        user.token = token
        user.customer_id = customer.get("customer_id").asInt
        // The same user goes into both PrefManager and AppCache, so the presenters can find the
        // session through either one.
        PrefManager.getInstance().setUser(user)
        AppCache.instance.user = user
    }

    @After
    fun tearDown() {
        // Destroying the listener singleton and clearing the cache keeps this test's presenter and
        // user from carrying over into the next test.
        ServiceUpdateListner.getInstance(activity).destroy()
        server.stop()
        AppCache.instance.clear()
    }

    /** A view that records each call the presenter makes on it. */
    private fun <T> view(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        if (m.declaringClass == Any::class.java) return@newProxyInstance if (m.name == "equals") false else 0
        calls.add(m.name to (args?.toList() ?: emptyList()))
        // Recorded calls return null, which suits view methods that return nothing.
        null
    })

    private fun named(name: String) = calls.filter { it.first == name }

    /** Idles the main looper until a call named [name] has arrived (bounded). */
    private fun await(name: String, count: Int = 1) {
        // Waits at most 10 seconds of wall time because replies come from a real server on another
        // thread; each round runs 50 ms of looper time and then sleeps 5 ms.
        val end = System.currentTimeMillis() + 10_000
        while (named(name).size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // On failure the message lists every call seen, so it shows what arrived instead.
        assertTrue("no $name in $calls", named(name).size >= count)
    }

    private fun editPresenter(): ProfileEditPresenter {
        val presenter = ProfileEditPresenter(view(ProfileEditView::class.java), activity)
        // Registering the presenter as the listener routes server replies to it.
        ServiceUpdateListner.getInstance(activity).setListener(presenter)
        return presenter
    }

    @Test
    fun editProfileRefusesAnEmptyFirstNameWithoutAsking() {
        // Validation stops at the first problem: an empty first name gives exactly one message,
        // and no request is made, so lastPath stays null.
        editPresenter().saveProfile("asha@example.com", "", "", "Rao", null, null)
        assertEquals(listOf("onMessage" to listOf<Any?>("Enter First Name")), calls)
        assertNull(server.lastPath())
    }

    @Test
    fun editProfileRefusesAnEmptyLastName() {
        editPresenter().saveProfile("asha@example.com", "", "Asha", "", null, null)
        assertEquals(listOf("onMessage" to listOf<Any?>("Enter Last Name")), calls)
        assertNull(server.lastPath())
    }

    @Test
    fun editProfileRefusesAnEmailThatIsNotOne() {
        // An address without @ is rejected before any request is made.
        editPresenter().saveProfile("asha.example.com", "", "Asha", "Rao", null, null)
        assertEquals(listOf("onMessage" to listOf<Any?>("Enter Valid Email Id")), calls)
        assertNull(server.lastPath())
    }

    @Test
    fun aSavedProfileIsStoredCachedAndReturnedByTheProfileCall() {
        AppCache.instance.userData = UserResponseData()
        AppCache.instance.userData!!.customer_details = UserDetailsResponse()
        editPresenter().saveProfile("asha.new@example.com", "05-Jan-1992", "Asha", "Menon", "Pune", "5")
        // The end of the save is observed through the view's onError call.
        await("onError")
        val cached = AppCache.instance.userData!!.customer_details!!
        // The cached name is first and last name joined by a space; the city id and city come from
        // the last two saveProfile arguments.
        assertEquals("Asha Menon", cached.customer_name)
        assertEquals("asha.new@example.com", cached.email)
        assertEquals("5", cached.entered_city_id)
        assertEquals("Pune", cached.city)
        val stored = server.state().customerByMobile(mobile)
        assertEquals("Menon", stored.get("lastname").asString)
        assertEquals("05-Jan-1992", stored.get("dob").asString)
    }

    @Test
    fun anUploadedPictureIsStoredAndShownOnTheProfile() {
        AppCache.instance.userData = UserResponseData()
        AppCache.instance.userData!!.customer_details = UserDetailsResponse()
        val presenter = ProfilePresenter(view(ProfileView::class.java), activity)
        ServiceUpdateListner.getInstance(activity).setListener(presenter)
        // The picture is sent as a data URI holding a few base64-encoded bytes.
        val picture = "data:image/jpeg;base64," + android.util.Base64.encodeToString(byteArrayOf(-1, -40, -1, -32, 1, 2, 3), android.util.Base64.DEFAULT)
        presenter.uploadProfilePic(picture)
        await("showCustomerDetails")
        // The first argument of the first showCustomerDetails call is the customer record the view
        // is given.
        val shown = named("showCustomerDetails")[0].second[0] as UserDetailsResponse
        assertEquals(picture, shown.profile_image)
        assertEquals(picture, server.state().customerByMobile(mobile).get("profile_image").asString)
    }

    @Test
    fun aFailedLogoutLeavesTheSession() {
        // Stopping the server before logout makes the logout request fail.
        server.stop()
        val presenter = ProfilePresenter(view(ProfileView::class.java), activity)
        ServiceUpdateListner.getInstance(activity).setListener(presenter)
        presenter.logout()
        await("onRetry")
        // After the failure the view is offered a retry, the stored user stays, and login is never
        // opened.
        assertNotNull(PrefManager.getInstance().user)
        assertTrue(named("navigateToLogin").isEmpty())
    }

    /**
     * The first argument of a replace or append call is the list of rows; generics are erased, so
     * this cast cannot be checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows(call: Pair<String, List<Any?>>) = call.second[0] as ArrayList<NewTransactionStatus>

    @Test
    fun historyPagesUntilTheEndAndSaysSo() {
        val presenter = TransactionHistoryPresenter(view(TransactionView::class.java), activity)
        ServiceUpdateListner.getInstance(activity).setListener(presenter)
        presenter.loadHistory(2)
        await("replaceTransactions")
        val first = rows(named("replaceTransactions")[0])
        assertEquals(10, first.size)
        // Asking again after 10 rows loads the next page; with 13 rows on the server, the second
        // page holds 3 and the third request finds none.
        presenter.onItemUpdated(10, null)
        await("appendTransactions")
        val second = rows(named("appendTransactions")[0])
        assertEquals(3, second.size)
        // All 13 ids are distinct, so the second page repeats no row from the first.
        assertTrue((first + second).map { it.tranasctionId }.toSet().size == 13)
        presenter.onItemUpdated(10, null)
        await("onMessage")
        assertEquals("No More Transactions Found", named("onMessage")[0].second[0])
    }

    @Test
    fun aReplyForATabTheUserHasLeftIsNotShown() {
        val presenter = TransactionHistoryPresenter(view(TransactionView::class.java), activity)
        ServiceUpdateListner.getInstance(activity).setListener(presenter)
        // Two tabs are requested back to back; only the reply for the last one, tab 2, may reach
        // the view.
        presenter.loadHistory(0)
        presenter.loadHistory(2)
        await("replaceTransactions")
        val end = System.currentTimeMillis() + 500
        // Idles for another half second so that a late reply for tab 0 would have time to arrive.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals(1, named("replaceTransactions").size)
        // The second argument of replaceTransactions is the tab the rows belong to.
        assertEquals(2, named("replaceTransactions")[0].second[1])
    }

    @Test
    fun aCashbackTabThatCannotLoadShowsItsEmptyState() {
        server.stop()
        val presenter = CashPresenter(view(RewardsCashView::class.java), activity)
        ServiceUpdateListner.getInstance(activity).setListener(presenter)
        presenter.loadHistory(0)
        await("showEmptyState")
        // showEmptyState receives the tab index, 0 here.
        assertEquals(0, named("showEmptyState")[0].second[0])
    }
}

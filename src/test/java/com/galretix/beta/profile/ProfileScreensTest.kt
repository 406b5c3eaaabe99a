/*
 * Checks that a screen whose session the server has closed ends that session on its own, outside
 * MainActivity. setUp opens a server session, stores the user in PrefManager, loads the static
 * member content into AppCache, and starts a plain AppCompatActivity with the app theme. show
 * attaches a fragment to the content view. The test closes the session on the server before the
 * screen loads, then waits until the stored user and the cached data are cleared.
 */
package com.galretix.beta.profile

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fashalot.R
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.BackendTestBase
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.earn.ShopEarnFragment
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.UserResponseData
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.network.ServiceUpdateListner
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A session the backend no longer knows, met by a screen shown on its own in an activity. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest : BackendTestBase() {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        val customer = server.state().customerByMobile("9876543210")
        val user = UserResponse()
        user.token = server.state().openSession(customer)
        user.customer_id = customer.get("customer_id").asInt
        PrefManager.getInstance().setUser(user)
        AppCache.instance.memberInfo = Gson().fromJson(server.state().staticContent, JsonMemberStatic::class.java)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme has to be set before setup creates the activity, so fragments inflate with the
        // app's attributes.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        ServiceUpdateListner.getInstance(activity).destroy()
        AppCache.instance.clear()
    }

    private fun show(fragment: Fragment) {
        // commitNow adds the fragment right away, so its view exists once show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @Test
    fun aScreenTheBackendNoLongerServesEndsTheSession() {
        // Closing the session on the server first means the screen's requests carry a token the
        // server no longer knows.
        server.state().closeSession(PrefManager.getInstance().user!!.token)
        // userData is filled beforehand, so the final assertion shows that it was cleared rather
        // than never set.
        AppCache.instance.userData = UserResponseData()
        show(ShopEarnFragment.newInstance())
        assertTrue("the session was not ended", waitUntil { PrefManager.getInstance().user == null })
        assertNull(AppCache.instance.userData)
    }
}

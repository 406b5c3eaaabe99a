package com.galretix.beta.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fashalot.R
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.earn.ShopEarnFragment
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.UserResponseData
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.transactionhistory.TransactionHistoryFragment2
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Rules of the history and shop-and-earn screens, each shown on its own in an activity (MainActivity,
 * which opens them in the app, is not in the build yet), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private lateinit var server: BackendStandIn
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        val customer = server.state().customerByMobile("9876543210")
        val user = UserResponse()
        user.token = server.state().openSession(customer)
        user.customer_id = customer.get("customer_id").asInt
        PrefManager.getInstance().setUser(user)
        AppCache.instance.memberInfo = Gson().fromJson(server.state().staticContent, JsonMemberStatic::class.java)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        ServiceUpdateListner.getInstance(activity).destroy()
        server.stop()
        AppCache.instance.clear()
    }

    private fun show(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun waitUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return true
    }

    @Test
    fun theFirstPageOfATabIsShownInThatTab() {
        val screen = TransactionHistoryFragment2.create()
        show(screen)
        val pager = screen.requireView().findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = 2
        val allTab = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(2)
        val list = { allTab.view?.findViewById<RecyclerView>(R.id.transaction_list)?.adapter }
        assertTrue("the All tab shows no list", waitUntil { (list()?.itemCount ?: 0) > 0 })
        assertEquals(10, list()!!.itemCount)
    }

    @Test
    fun theLogOutButtonOfTheConfirmDialogEndsTheSession() {
        val token = PrefManager.getInstance().user!!.token!!
        show(MyProfileFragment.newInstance())
        val rows = activity.findViewById<RecyclerView>(R.id.populate_list)
        assertTrue(waitUntil { (rows.adapter?.itemCount ?: 0) > 0 })
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        val logout = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text).text == "Log out" }
        logout.findViewById<View>(R.id.layout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val button = listOf(R.id.btn_negetive, R.id.btn_positive).map { dialog.findViewById<TextView>(it) }
            .first { it.text == "Log out" }
        button.performClick()
        assertTrue("the session was not ended", waitUntil { PrefManager.getInstance().user == null })
        assertEquals("app/logout", server.lastPath())
        assertNull(server.state().customerFor(token, ""))
    }

    @Test
    fun aScreenTheBackendNoLongerServesEndsTheSession() {
        server.state().closeSession(PrefManager.getInstance().user!!.token)
        AppCache.instance.userData = UserResponseData()
        show(ShopEarnFragment.newInstance())
        assertTrue("the session was not ended", waitUntil { PrefManager.getInstance().user == null })
        assertNull(AppCache.instance.userData)
    }
}

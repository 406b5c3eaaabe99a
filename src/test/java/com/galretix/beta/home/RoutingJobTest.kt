package com.galretix.beta.home

import android.content.Intent
import android.net.Uri
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.activities.MainActivity
import com.galretix.beta.activities.SplashActivity
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.transactionhistory.TransactionHistoryFragment2
import com.galretix.beta.i.offers.OfferFragment
import com.galretix.beta.notification.NotificationFragment
import com.galretix.beta.voucher2.VoucherListFragment
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.noconnection.NoConnectionFragment
import com.galretix.beta.utils.DialogManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A redirect or popup in a reply, a push (broadcast or launch extra 213) and a deep link each open the screen they name; a call without connection is replayed. */
@RunWith(RobolectricTestRunner::class)
class RoutingJobTest : BackendTestBase() {

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
    }

    private fun push(screenId: String) = """{"screen_id":"$screenId","title":"Hi"}"""

    @Test
    fun aReplyAPushAndADeepLinkEachOpenTheScreenTheyName() {
        // A redirect riding on home's notification count opens history (12).
        server.state().customerByMobile(AppTestSupport.MOBILE).addProperty("pending_redirect", "12")
        val main = AppTestSupport.startApp()
        assertTrue("the reply's redirect opens history", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(main) is TransactionHistoryFragment2
        })
        // A push broadcast while the app runs opens the notifications (4).
        main.sendBroadcast(Intent("notification").setPackage(main.packageName).putExtra("NotificationPushData", push("4")))
        assertTrue("the broadcast opens the notifications", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(main) is NotificationFragment
        })
        // A tapped push starts MainActivity with extra 213: vouchers (38).
        val app = RuntimeEnvironment.getApplication()
        val launched = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("fragment", 213).putExtra("NotificationPushData", push("38"))).setup().get()
        assertTrue("the launch extra opens the vouchers", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(launched) is VoucherListFragment
        })
        // A deep link into the splash names offers (10).
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("fashalot://app?screen_id=10"))).setup().get()
        val linked = AppTestSupport.nextActivity(splash)
        assertTrue("the deep link opens the offers", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(linked) is OfferFragment
        })
    }

    @Test
    fun aPopupInAReplyShowsInItsStyleAndItsButtonOpensTheScreenItNames() {
        var started: androidx.fragment.app.FragmentActivity? = null
        val customer = server.state().customerByMobile(AppTestSupport.MOBILE)
        // Each style has its own layout; the cashback popup's first button is btn1, the others' is button.
        for ((style, id, screen) in listOf(Triple("small", 38, VoucherListFragment::class), Triple("large", 4, NotificationFragment::class),
                Triple("cashback", 10, OfferFragment::class), Triple("brand", 12, TransactionHistoryFragment2::class))) {
            customer.add("pending_popup", JsonParser.parseString("""{"popup_style":"$style","title":"$style offer","button_title":"Go",
                "redirect_screen_id":"$id","message_data":{}}"""))
            // Home asks for its count each time it is shown; the popup rides on that reply.
            val main = started?.apply { onBackPressed() } ?: AppTestSupport.startApp().also { started = it }
            assertTrue("$style popup shows", AppTestSupport.waitUntil {
                DialogManager.peekSecondaryDialog()?.isShowing == true && !customer.has("pending_popup")
            })
            val dialog = DialogManager.peekSecondaryDialog()!!
            assertEquals("$style offer", dialog.findViewById<TextView>(if (style == "brand") R.id.brand_title else R.id.title).text.toString())
            dialog.findViewById<TextView>(if (style == "cashback") R.id.btn1 else R.id.button).performClick()
            assertTrue("$style popup opens $id", AppTestSupport.waitUntil { screen.isInstance(AppTestSupport.currentFragment(main)) })
        }
    }

    @Test
    fun anHtmlPopupShowsOnlyItsPage() {
        server.state().customerByMobile(AppTestSupport.MOBILE).add("pending_popup", JsonParser.parseString(
            """{"popup_style":"small","popup_type":"html","html_url":"about:blank","message_data":{}}"""))
        AppTestSupport.startApp()
        assertTrue(AppTestSupport.waitUntil { DialogManager.peekSecondaryDialog()?.isShowing == true })
        val popup = DialogManager.peekSecondaryDialog()!!
        assertTrue(AppTestSupport.onScreen(popup.findViewById(R.id.html_content)))
        assertTrue(listOf(R.id.title, R.id.description, R.id.button, R.id.tnc).none { popup.findViewById<android.view.View>(it).isShown })
    }

    @Test
    fun aCallWithoutConnectionShowsScreen31AndRetryReplaysIt() {
        val main = AppTestSupport.startApp()
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.currentFragment(main) is HomeFragment })
        val token = com.galretix.beta.cache.PrefManager.getInstance().user!!.token!!
        server.stop()
        (main as MainActivity).onValueRemoved(38, null)
        assertTrue("no connection opens screen 31", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(main) is NoConnectionFragment
        })
        // The stand-in comes back (a fresh one, told the session the app holds).
        server = BackendStandIn.start()
        @Suppress("UNCHECKED_CAST")
        val sessions = server.state().javaClass.getDeclaredField("sessions").apply { isAccessible = true }
            .get(server.state()) as MutableMap<String, String>
        sessions[token] = AppTestSupport.MOBILE
        AppTestSupport.currentFragment(main)!!.requireView().findViewById<Button>(R.id.button_select).performClick()
        assertTrue("retry returns to the vouchers with their list", AppTestSupport.waitUntil {
            val list = (AppTestSupport.currentFragment(main) as? VoucherListFragment)?.view?.findViewById<RecyclerView>(R.id.gift_list)
            (list?.adapter?.itemCount ?: 0) > 0
        })
        assertEquals("app/voucherList", server.lastPath())
    }
}

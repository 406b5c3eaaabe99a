package com.galretix.beta.home

import android.content.Intent
import android.net.Uri
import com.galretix.beta.AppTestSupport
import com.galretix.beta.activities.MainActivity
import com.galretix.beta.activities.SplashActivity
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.transactionhistory.TransactionHistoryFragment2
import com.galretix.beta.i.offers.OfferFragment
import com.galretix.beta.notification.NotificationFragment
import com.galretix.beta.voucher2.VoucherListFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A redirect in a reply, a push (broadcast or launch extra 213) and a deep link each open the screen they name. */
@RunWith(RobolectricTestRunner::class)
class RoutingJobTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = AppTestSupport.startBackend()
        AppTestSupport.logIn(server)
    }

    @After
    fun tearDown() {
        server.stop()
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
}

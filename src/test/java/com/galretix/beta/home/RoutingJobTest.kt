package com.galretix.beta.home

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.webkit.WebView
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.activities.MainActivity
import com.galretix.beta.activities.SplashActivity
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.giftcard.GiftCardFragment
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.PaymentConfirmationrequest
import com.galretix.beta.payment.PaymentScreens
import com.galretix.beta.promo.overlay.WebViewFragment
import com.galretix.beta.ui.offersfilter.Offers3Fragment
import com.galretix.beta.wishlist.WishlistFragment
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.test.platform.app.InstrumentationRegistry
import com.galretix.beta.transactionhistory.TransactionHistoryFragment2
import com.galretix.beta.i.offers.OfferFragment
import com.galretix.beta.notification.NotificationFragment
import com.galretix.beta.voucher2.VoucherListFragment
import com.galretix.beta.voucher.VoucherDetailsFragment
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.noconnection.NoConnectionFragment
import com.galretix.beta.utils.DialogManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        // A push for one voucher (39) carries its id as text and opens that voucher.
        main.sendBroadcast(Intent("notification").setPackage(main.packageName)
            .putExtra("NotificationPushData", """{"screen_id":"39","message_data":{"voucher_id":"801"}}"""))
        assertTrue("the voucher push opens voucher 801", AppTestSupport.waitUntil {
            (AppTestSupport.currentFragment(main) as? VoucherDetailsFragment)?.view?.findViewById<TextView>(R.id.code)?.text?.toString() == "VC0801"
        })
        // A tapped push starts MainActivity with extra 213: vouchers (38).
        val app = RuntimeEnvironment.getApplication()
        val launched = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("fragment", 213).putExtra("NotificationPushData", push("38"))).setup().get()
        assertTrue("the launch extra opens the vouchers", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(launched) is VoucherListFragment
        })
        // A tapped push that names no screen opens home (3).
        val plain = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("fragment", 213).putExtra("NotificationPushData", """{"title":"Hi"}""")).setup().get()
        assertTrue("a push without a screen opens home", AppTestSupport.waitUntil { AppTestSupport.currentFragment(plain)?.tag == "3" })
        // A deep link into the splash names offers (10).
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("fashalot://app?screen_id=10"))).setup().get()
        val linked = AppTestSupport.nextActivity(splash)
        assertTrue("the deep link opens the offers", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(linked) is OfferFragment
        })
    }

    /** Hands the service the manifest names for MESSAGING_EVENT a message, as Firebase does. */
    private fun pushFromFirebase(data: Map<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service) as Class<FirebaseMessagingService>).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(data).build())
    }

    @Test
    fun aPushOpensItsScreenWhileTheAppRunsAndFromItsNotificationOtherwise() {
        val main = AppTestSupport.startApp()
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.currentFragment(main) is HomeFragment })
        pushFromFirebase(mapOf("screen_id" to "46", "title" to "Your wishlist"))
        assertTrue("the push opens the wishlist", AppTestSupport.waitUntil { AppTestSupport.currentFragment(main) is WishlistFragment })
        // In the background the push is posted; its tap opens the gift card the message names.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnStop(main) }
        pushFromFirebase(mapOf("screen_id" to "32", "title" to "A gift for you", "message_data" to """{"gift_card_id":301}"""))
        val posted = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("A gift for you", posted.extras.getString(Notification.EXTRA_TITLE))
        val tapped = Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        PaymentScreens.shown(tapped, GiftCardFragment::class.java, "twid balance: ₹600.0")
    }

    @Test
    fun deepLinksOpenTheGiftCardTheOfferTabsAndTheWishlistWithTheirContent() {
        AppTestSupport.startApp()
        for ((query, screen, text) in listOf(Triple("32&gift_card_id=301", GiftCardFragment::class.java, "twid balance: ₹600.0"),
                Triple("37", Offers3Fragment::class.java, "20% off on coffee"), Triple("46", WishlistFragment::class.java, "Tell us what you love"))) {
            val splash = Robolectric.buildActivity(SplashActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("fashalot://app?screen_id=$query"))).setup().get()
            PaymentScreens.shown(AppTestSupport.nextActivity(splash), screen, text)
        }
        // A link to a page (6) opens the address it carries.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("fashalot://app?screen_id=6&title=Green%20Basket&screen_url=https%3A%2F%2Fshop.example%2Fgreen%2Fhome"))).setup().get()
        val linked = AppTestSupport.nextActivity(splash)
        assertTrue("the link opens its page", AppTestSupport.waitUntil {
            (AppTestSupport.currentFragment(linked) as? WebViewFragment)?.view?.findViewById<WebView>(R.id.webView)
                ?.let { shadowOf(it).lastLoadedUrl } == "https://shop.example/green/home"
        })
    }

    @Test
    fun aScreenTheSystemRecreatesAsksAgainForWhatItWasOpenedWith() {
        val asked = ArrayList<String>()
        for ((path, field) in listOf("app/subscribedPartnerDetail" to "brand_id", "app/redeemOfflinePaymentConfirmation" to "transaction_id")) {
            val served = server.endpoint(path)
            server.register(path) { call -> asked.add(call.text(field)); served.handle(call) }
        }
        val user = PrefManager.getInstance().user!!
        val paid = PaymentConfirmationrequest().also { it.transaction_id = "ST1"; it.customer_id = user.customer_id; it.auth_token = user.token }
        val brand = BrandList().also { it.brand_id = 702 }
        var main = AppTestSupport.startApp()
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.currentFragment(main) is HomeFragment })
        // A payment's confirmation (19) and a partner joined (26), each restored after a rotation.
        for ((screen, value, id) in listOf(Triple(19, paid, "ST1"), Triple(26, brand, "702"))) {
            (main as MainActivity).onValueRemoved(screen, value)
            assertTrue(AppTestSupport.waitUntil { asked.lastOrNull() == id })
            PaymentScreens.settle()
            asked.clear()
            main = AppTestSupport.recreate(main)
            assertTrue("screen $screen asks again", AppTestSupport.waitUntil { asked.isNotEmpty() })
            assertEquals(id, asked.first())
        }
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
        // The stand-in comes back (a fresh one, told the session the app holds).
        fun standInBack() {
            server = BackendStandIn.start()
            @Suppress("UNCHECKED_CAST")
            (server.state().javaClass.getDeclaredField("sessions").apply { isAccessible = true }
                .get(server.state()) as MutableMap<String, String>)[token] = AppTestSupport.MOBILE
        }
        val manager = main.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        server.stop()
        (main as MainActivity).onValueRemoved(38, null)
        assertTrue("no connection opens screen 31", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(main) is NoConnectionFragment
        })
        // Screen 31 replays nothing itself: the stand-in, back before 31's resume is 400 ms old, hears no call.
        standInBack()
        AppTestSupport.waitUntil(1_000) { false }
        assertNotEquals("app/voucherList", server.lastPath())
        // A failure while 31 shows (a replay asked for here) stacks no other 31.
        server.stop()
        com.galretix.beta.network.ServiceUpdateListner.getInstance(main).retryCall()
        AppTestSupport.waitUntil(1_000) { false }
        val stack = main.supportFragmentManager.let { fm -> (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it).name } }
        assertEquals(listOf("38", "31"), stack.takeLast(2))
        shadowOf(manager).setActiveNetworkInfo(network)
        standInBack()
        AppTestSupport.currentFragment(main)!!.requireView().findViewById<Button>(R.id.button_select).performClick()
        assertTrue("retry returns to the vouchers with their list", AppTestSupport.waitUntil {
            val list = (AppTestSupport.currentFragment(main) as? VoucherListFragment)?.view?.findViewById<RecyclerView>(R.id.gift_list)
            (list?.adapter?.itemCount ?: 0) > 0
        })
        assertEquals("app/voucherList", server.lastPath())
    }
}

/*
 * Drives the home screen through the whole app, started under Robolectric against the backend
 * server and signed in before each test. The first test waits for the customer card and checks
 * which controls are on screen and tappable. It then follows the activated bell into the
 * notification list, scrolls to load the second page, and goes back to see the bell's mark
 * cleared. The second test taps the first row of the offers carousel and of the notification list,
 * and expects both to open the same offer details. Every check polls with waitUntil because
 * replies arrive asynchronously.
 */
package com.galretix.beta.home

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galretix.beta.activities.MainActivity
import com.galretix.beta.offerdetails.OfferDetailsFragment
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.AppTestSupport.currentFragment
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.BackendTestBase
import com.galretix.beta.notification.NotificationFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home as a signed-in person reaches it from the app's start, and the bell that opens the notifications. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest : BackendTestBase() {

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
    }

    /**
     * Returns null while the current fragment is not a HomeFragment or has no view yet, so the
     * waitUntil polls built on it keep retrying during navigation.
     */
    private fun bell(main: FragmentActivity): View? = (currentFragment(main) as? HomeFragment)?.view?.findViewById(R.id.notification)

    @Test
    fun homeShowsTheCardAndItsTargetsAndTheBellMarksUnreadNotificationsThatPageOnAsTheyScroll() {
        val main = AppTestSupport.startApp()
        assertTrue("home shows the customer", waitUntil {
            val home = currentFragment(main) as? HomeFragment
            home?.view?.findViewById<TextView>(R.id.customer_name)?.text?.toString() == "Asha Rao"
        })
        // The wait above has proven that a HomeFragment with a view is current, so the non-null
        // assertion holds here.
        val home = currentFragment(main)!!.requireView()
        assertTrue("the card, the rewards box, scan and bell are on screen", waitUntil {
            listOf(R.id.customer_name, R.id.My_Rewards, R.id.scanQr, R.id.notification).all { AppTestSupport.onScreen(home.findViewById(it)) }
        })
        // Only the currency sign is checked, so the test does not depend on the seeded balance.
        assertTrue("the cash box shows the cash balance", home.findViewById<TextView>(R.id.Earn_money).text.startsWith("₹"))
        assertTrue("scan, pay, view more, history and the last transaction can be tapped", waitUntil {
            listOf(R.id.scanQr, R.id.paytext, R.id.view_more, R.id.history, R.id.view_history, R.id.clickView)
                .all { AppTestSupport.tappable(home.findViewById(it)) }
        })
        // isActivated is the bell's unread mark, and the seeded notifications include unread ones.
        assertTrue("unread notifications mark the bell", waitUntil { bell(main)?.isActivated == true })

        bell(main)!!.performClick()
        assertTrue("the bell opens the notifications", waitUntil { currentFragment(main) is NotificationFragment })
        val screen = currentFragment(main)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.notificationList)
        // The first page holds ten rows.
        assertTrue(waitUntil { list.adapter?.itemCount == 10 })
        // Scrolling the outer NestedScrollView to its bottom is what asks for the next page.
        screen.findViewById<NestedScrollView>(R.id.nested_scroll).fullScroll(View.FOCUS_DOWN)
        // The expected total comes from the server's seed for this mobile. With twelve seeded
        // notifications, that is ten on page one plus two on page two.
        val all = server.state().seed.getAsJsonObject("notifications").getAsJsonArray(AppTestSupport.MOBILE).size()
        // Requiring childCount to match as well proves every row was laid out, not only counted by
        // the adapter.
        assertTrue("scrolling to the end shows page 2", waitUntil { list.adapter!!.itemCount == all && list.childCount == all })

        // Back on home the bell must lose its mark now that the list has been opened.
        main.onBackPressed()
        assertTrue("all read: the mark goes", waitUntil { bell(main)?.isActivated == false })
    }

    @Test
    fun aCarouselOfferAndAnOffersNotificationEachOpenTheOffer() {
        val main = AppTestSupport.startApp()
        tapFirstRow(main, R.id.offers_list)
        assertTrue("the carousel tap opens the offer", AppTestSupport.waitUntil { offerTitle(main) == "20% off on coffee" })
        (main as MainActivity).onValueRemoved(4, null)
        tapFirstRow(main, R.id.notificationList)
        assertTrue("the notification opens its offer", AppTestSupport.waitUntil { offerTitle(main) == "20% off on coffee" })
    }

    private fun offerTitle(main: FragmentActivity) =
        (AppTestSupport.currentFragment(main) as? OfferDetailsFragment)?.view?.findViewById<TextView>(R.id.text_sub_title)?.text?.toString()

    /** Waits for the list's rows, lays it out and taps its first row. */
    private fun tapFirstRow(main: FragmentActivity, id: Int) {
        // A lambda, so each call looks up the current fragment's list again rather than holding a
        // view that navigation may replace.
        val list = { AppTestSupport.currentFragment(main)?.view?.findViewById<RecyclerView>(id) }
        assertTrue(AppTestSupport.waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
        // Without an explicit measure and layout, the list may have no child views to click. A
        // 1080 by 2000 pixel box leaves room for at least the first row.
        list()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list()!!.layout(0, 0, 1080, 2000)
        list()!!.getChildAt(0).performClick()
    }
}

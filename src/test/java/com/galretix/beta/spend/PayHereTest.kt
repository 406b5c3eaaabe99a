/*
 * Checks the pay-here screen and what its taps open, driving the logged-in app through the bottom
 * bar against the test backend held in server. openPayHere starts every test from the same loaded
 * state, and views are then found by their shown text through SpendScreens. Each step asserts on a
 * waiting call instead of reading a view at once, so a screen still filling in does not fail the
 * test.
 */
package com.galretix.beta.spend

import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.offers2.SpendOfflineFragment
import com.galretix.beta.spend.SpendScreens.screen
import com.galretix.beta.spend.SpendScreens.texts
import com.galretix.beta.spend.SpendScreens.waitForScreen
import com.galretix.beta.spend.SpendScreens.withText
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 1 and 2: pay here (51) and a category's outlets (13), from the bottom bar of the started app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PayHereTest : BackendTestBase() {

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
    }

    /**
     * Returns the activity rather than the fragment, because later taps replace the fragment and
     * callers must look views up through the activity again.
     */
    private fun openPayHere(): FragmentActivity {
        val main = AppTestSupport.startApp()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.spend
        assertTrue(waitForScreen(main, "51"))
        // The exact label also marks the balance data as arrived, which is why the first test
        // reads ₹600 and the city afterwards without waiting.
        assertTrue(waitUntil { main.findViewById<TextView>(R.id.twid_points)?.text.toString() == "1200 points" })
        return main
    }

    @Test
    fun payHereShowsCategoriesRecentStoresAndBalanceSearchesAndOpensACategoryAndAStore() {
        val main = openPayHere()
        val root = AppTestSupport.currentFragment(main)!!.requireView()
        assertEquals("₹600", main.findViewById<TextView>(R.id.twid_balance).text.toString())
        val area = main.findViewById<TextView>(R.id.city_name)
        // Rejects the literal "City name" as well as blank text, so a label still showing its
        // unfilled text fails.
        assertTrue(area.isShown && area.text.isNotBlank() && area.text.toString() != "City name")
        assertTrue(waitUntil { withText(root, "Fashion") != null })
        assertTrue(texts(root).containsAll(listOf("Restaurants", "Cafes", "Recently added")))

        // texts includes EditText views, so "dosa" itself is among the texts from here on; the
        // checks below look only for store names.
        main.findViewById<EditText>(R.id.search_text).setText("dosa")
        // Cafes disappearing is the sign the filter ran; the lowercase query must still match the
        // capitalized "Dosa Junction" and drop "Spice Route".
        assertTrue(waitUntil { withText(root, "Cafes") == null })
        assertTrue(texts(root).contains("Dosa Junction"))
        assertFalse(texts(root).contains("Spice Route"))

        // the category's arrow opens its outlets (13)
        val arrow = SpendScreens.views(root).first { it.id == R.id.arrow_layout && it.isShown }
        arrow.performClick()
        assertTrue(waitForScreen(main, "13"))
        val outlets = AppTestSupport.currentFragment(main) as SpendOfflineFragment
        assertEquals("1", outlets.categoryId)

        // a store of the list opens pay at store (14)
        assertTrue(waitUntil { withText(main.findViewById(R.id.fragment_main), "Dosa Junction") != null })
        // views lists parents before children, so this picks the outermost shown, clickable view
        // holding the name, such as a whole row, rather than its inner label.
        val row = SpendScreens.views(main.findViewById(R.id.fragment_main)).first {
            it.isShown && it.isClickable && SpendScreens.texts(it).contains("Dosa Junction")
        }
        row.performClick()
        assertTrue(waitForScreen(main, "14"))
        assertEquals("14", screen(main))
    }

    /**
     * The short screen overrides the class's tall one, so ten rows overflow the scroll view and
     * scrolling can reach a further page.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun aCategorysOutletsLoadTheirNextPageWhenScrolledOnAPhoneScreen() {
        // 12 restaurants (the seed's 5 and 7 copies of the first): pages of 10, the last two on page 2
        AppTestSupport.fillTo(server.state().seed.getAsJsonObject("spend").getAsJsonArray("stores"), 14, "store_id", "brand_name", "Outlet")
        val main = openPayHere()
        val root = AppTestSupport.currentFragment(main)!!.requireView()
        assertTrue(waitUntil { SpendScreens.views(root).any { it.id == R.id.arrow_layout && it.isShown } })
        SpendScreens.views(root).first { it.id == R.id.arrow_layout && it.isShown }.performClick()
        assertTrue(waitForScreen(main, "13"))
        // A lambda, so each check looks the list up again; the ?. calls let the wait go on while
        // the list or its adapter is not there yet.
        val list = { main.findViewById<RecyclerView>(R.id.fav_list) }
        val scroll = main.findViewById<NestedScrollView>(R.id.nested_scroll_view)
        // Ten items is one full page, and content taller than the scroll view is what lets the
        // scroll below move at all.
        assertTrue(waitUntil { list()?.adapter?.itemCount == 10 && scroll.getChildAt(0).height > scroll.height })
        assertFalse(texts(main.findViewById(R.id.fragment_main)).contains("Try again"))
        scroll.scrollBy(0, scroll.getChildAt(0).height)
        // 12 is the first page's 10 plus the 2 left for page two.
        assertTrue(waitUntil { list()?.adapter?.itemCount == 12 })
        assertTrue(waitUntil { withText(main.findViewById(R.id.fragment_main), "Outlet 14") != null })
    }
}

/*
 * Drives the bottom bar of a logged-in user. Each tap clicks an item by its menu id, pauses a
 * second, and reads the tag of the fragment then current. The tags must follow the expected order,
 * and back must return to the screen opened before the last tap, so the tapped screens stack up.
 */
package com.galretix.beta.activities

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom bar of a logged-in user: each item opens its screen; titles come from the static content. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest : BackendTestBase() {

    private fun tap(main: FragmentActivity, item: Int): String? {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.findViewById<View>(item)!!.performClick()
        // Fixed 1 s pause, because the condition never holds.
        AppTestSupport.waitUntil(1_000) { false }
        return AppTestSupport.currentFragment(main)?.tag
    }

    @Test
    fun eachItemOpensItsScreen() {
        AppTestSupport.logIn(server)
        val main = AppTestSupport.startApp()
        assertEquals("3", AppTestSupport.currentFragment(main)?.tag)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals("Home", bar.menu.findItem(R.id.home).title!!.toString())
        assertEquals("Shop & Earn", bar.menu.findItem(R.id.shopearn).title!!.toString())

        assertEquals("51", tap(main, R.id.spend))
        assertEquals("52", tap(main, R.id.shopearn))
        assertEquals("10", tap(main, R.id.offers))
        assertEquals("7", tap(main, R.id.user))
        assertTrue(bar.isShown)
        // back pops one screen
        main.onBackPressed()
        // After taps on spend, shop & earn, offers and user, back lands on "10", the tag the
        // offers tap opened.
        assertEquals("10", AppTestSupport.currentFragment(main)?.tag)
        // "3" is also the tag the app starts on for a logged-in user.
        assertEquals("3", tap(main, R.id.home))
    }
}

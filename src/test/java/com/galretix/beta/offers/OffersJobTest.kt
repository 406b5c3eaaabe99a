package com.galretix.beta.offers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.home.HomeFragment
import com.galretix.beta.i.offers.OfferFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing the offers from home, as a signed-in person does after the app's start. */
@RunWith(RobolectricTestRunner::class)
class OffersJobTest {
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

    @Test
    fun viewMoreOnHomeListsTheFirstPageOfOffers() {
        val main = AppTestSupport.startApp()
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.currentFragment(main) is HomeFragment })
        AppTestSupport.currentFragment(main)!!.requireView().findViewById<View>(R.id.view_more).performClick()
        assertTrue("the offers list shows the first page", AppTestSupport.waitUntil {
            val offers = AppTestSupport.currentFragment(main) as? OfferFragment
            offers?.view?.findViewById<RecyclerView>(R.id.offers_list)?.adapter?.itemCount == 5
        })
    }
}

package com.galretix.beta.home

import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.notification.NotificationFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home as a signed-in person reaches it from the app's start, and the bell that opens the notifications. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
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
    fun homeShowsTheCustomerCardAndTheBellOpensTheNotifications() {
        val main = AppTestSupport.startApp()
        assertTrue("home shows the customer", AppTestSupport.waitUntil {
            val home = AppTestSupport.currentFragment(main) as? HomeFragment
            home?.view?.findViewById<TextView>(R.id.customer_name)?.text?.toString() == "Asha Rao"
        })
        AppTestSupport.currentFragment(main)!!.requireView().findViewById<android.view.View>(R.id.notification).performClick()
        assertTrue("the bell opens the notifications", AppTestSupport.waitUntil {
            AppTestSupport.currentFragment(main) is NotificationFragment
        })
    }
}

package com.galretix.beta.home

import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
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

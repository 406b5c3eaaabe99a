/*
 * Runs the login journeys through the whole app under Robolectric with the backend server, signing
 * the app before each test so it can ask for an OTP. One test walks the onboarding pager to the
 * signup screen and checks that a second start skips onboarding. The others drive the signup
 * screen's panels in order: the mobile number, then the OTP pin, and, for a new customer, the name
 * panel and the loyalty cards found, ending on home. The code to type is read from the server's
 * issued codes.
 */
package com.galretix.beta.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.AppTestSupport.currentFragment
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.custom.PinEntryView
import com.galretix.beta.membership.cards.LoyaltyCardsFragment
import com.galretix.beta.ui.onboarding.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 4's jobs from the app's start, as a person does them. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : BackendTestBase() {

    @Before
    fun setUp() {
        signApp()
    }

    /**
     * Looks the view up in the current fragment on every call, since the fragment changes as the
     * journey moves on. requireView fails if that fragment has no view.
     */
    private fun <T : View> FragmentActivity.find(id: Int): T = currentFragment(this)!!.requireView().findViewById(id)

    /** Types the number, taps "get OTP" and waits for the OTP panel. */
    private fun requestCode(main: FragmentActivity, mobile: String) {
        assertTrue(waitUntil { currentFragment(main) is SignupFragment })
        main.find<EditText>(R.id.edit_mobile_number).setText(mobile)
        main.find<View>(R.id.getOtp).performClick()
        // Waiting for both an issued code and the mobile panel's removal ties the panel switch to
        // a successful request.
        assertTrue(waitUntil { server.state().issuedOtp(mobile) != null && main.find<View>(R.id.layout_mobile).visibility == View.GONE })
        // Each step's fields sit in its panel: the number goes with the mobile panel, the pin shows with the OTP panel.
        assertTrue(!main.find<View>(R.id.edit_mobile_number).isShown && main.find<View>(R.id.pin_entry_digit).isShown)
    }

    @Test
    fun onboardingEndsOnLoginAndIsNotShownOnTheNextStart() {
        val main = AppTestSupport.startApp()
        assertTrue(waitUntil { currentFragment(main) is OnboardingFragment })
        val pager = main.find<ViewPager>(R.id.viewpager)
        // Two taps of next take the pager from page 0 to page 2, each waiting for next to be
        // visible first.
        repeat(2) {
            assertTrue(waitUntil { main.find<View>(R.id.next).visibility == View.VISIBLE })
            main.find<View>(R.id.next).performClick()
        }
        assertEquals(2, pager.currentItem)
        // started is the last page's button, which leads to signup.
        main.find<View>(R.id.started).performClick()
        assertTrue(waitUntil { currentFragment(main) is SignupFragment })

        // A second startApp must go straight to signup, so having finished onboarding was stored.
        assertTrue(waitUntil { currentFragment(AppTestSupport.startApp()) is SignupFragment })
    }

    @Test
    fun aReturningUserLogsInWithTheCodeSentAndGoesHome() {
        // Marks onboarding as seen, so the app opens on signup.
        PrefManager.getInstance().setOnboardingScreen(true)
        val main = AppTestSupport.startApp()
        assertTrue(waitUntil { currentFragment(main) is SignupFragment })
        // Ten digits, yet refused by the app itself.
        main.find<EditText>(R.id.edit_mobile_number).setText("5876543210")
        main.find<View>(R.id.getOtp).performClick()
        assertTrue(waitUntil { AppTestSupport.onScreen(main.find(R.id.text_error_mobile)) })
        assertEquals("Please enter a valid 10-digit mobile number.", main.find<TextView>(R.id.text_error_mobile).text.toString())
        // The last request is still the static content load, so the refused number sent nothing.
        assertEquals("app/getStaticContent", server.lastPath())

        requestCode(main, AppTestSupport.MOBILE)
        // A running timer shows a colon between minutes and seconds, and resend stays invisible
        // while it runs.
        assertTrue(waitUntil { main.find<TextView>(R.id.text_timer).text.contains(":") })
        assertEquals(View.INVISIBLE, main.find<View>(R.id.resendOtp).visibility)
        val issued = server.state().issuedOtp(AppTestSupport.MOBILE)!!
        val pin = main.find<PinEntryView>(R.id.pin_entry_digit)
        // Picks a code that differs from the issued one.
        pin.setText(if (issued == "000000") "111111" else "000000")
        assertTrue(waitUntil { main.find<View>(R.id.otp_text_error).visibility == View.VISIBLE })
        // A wrong code clears the pin entry.
        assertEquals("", pin.text.toString())

        pin.setText(issued)
        assertTrue(waitUntil { currentFragment(main).isHome() })
        // 1001 is the seeded customer id for the test mobile.
        assertEquals(1001, PrefManager.getInstance().user!!.customer_id!!.toInt())
    }

    @Test
    fun aNewUserNamesThemselvesSeesTheCardsFoundAndContinuesHome() {
        PrefManager.getInstance().setOnboardingScreen(true)
        val main = AppTestSupport.startApp()
        // A number with no named customer, so verification leads to the name panel.
        val mobile = "9123456780"
        requestCode(main, mobile)
        main.find<PinEntryView>(R.id.pin_entry_digit).setText(server.state().issuedOtp(mobile))
        assertTrue(waitUntil { main.find<View>(R.id.layout_name).visibility == View.VISIBLE })
        assertTrue(main.find<View>(R.id.lastName).isShown && !main.find<View>(R.id.pin_entry_digit).isShown)
        // Entered in lower case; the server's stored "Ravi" shows the first name is capitalised
        // before saving.
        main.find<EditText>(R.id.firstName).setText("ravi")
        main.find<EditText>(R.id.lastName).setText("kumar")
        main.find<View>(R.id.continue_btn).performClick()

        // A longer wait than usual covers the name save and the card lookup that follow.
        assertTrue(waitUntil(20_000) { currentFragment(main) is LoyaltyCardsFragment })
        assertEquals("Ravi", server.state().customerByMobile(mobile).get("firstname").asString)
        // The message starts with the number of cards found, two here.
        assertTrue(waitUntil { main.find<TextView>(R.id.text_message).text.startsWith("2 ") })
        assertTrue(AppTestSupport.onScreen(main.find(R.id.text_message)) && AppTestSupport.onScreen(main.find(R.id.continue_btn)))
        main.find<View>(R.id.continue_btn).performClick()
        assertTrue(waitUntil { currentFragment(main).isHome() })
    }

    /**
     * Matches home by class simple name rather than by type.
     */
    private fun androidx.fragment.app.Fragment?.isHome() = this?.javaClass?.simpleName == "HomeFragment"
}

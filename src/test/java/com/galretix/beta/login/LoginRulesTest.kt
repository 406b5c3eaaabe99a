/*
 * Tests LoginPresenter directly against the backend server, using a hand-written LoginView that
 * records the calls these rules need as short strings in seen. Each test starts with a signed app
 * and a new presenter whose onLoadingEnd has already run, and the server is stopped afterwards.
 * The first test checks that malformed numbers are refused with a message and no request. The
 * second requests an OTP, fails with a wrong code, then succeeds with the issued one and checks
 * the stored session against the server's records. signApp sits at top level so LoginJobsTest can
 * call it too.
 */
package com.galretix.beta.login

import android.content.pm.Signature
import androidx.appcompat.app.AppCompatActivity
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.WebViewRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules login rests on, through LoginPresenter and the stand-in: the number check, the OTP match, the stored session. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest : BackendTestBase() {
    private lateinit var presenter: LoginPresenter
    /**
     * Assertions compare the whole list, so the order of recorded calls matters.
     */
    private val seen = ArrayList<String>()

    /**
     * Only the calls the tests check add to seen; the rest do nothing.
     */
    private val view = object : LoginView {
        override fun showError(message: String?) { seen.add("error") }
        override fun onOtpVerified() {}
        override fun onLoginSuccess() {}
        override fun openHomeScreen() { seen.add("home") }
        override fun openWebView(type: Int, request: WebViewRequest) {}
        override fun onOtpRequested() { seen.add("otp panel") }
        override fun startCountdown(timer: String?) {}
        override fun fillOtp(sms: String?) {}
        override fun openNameScreen() { seen.add("name panel") }
        override fun onNameSaved() {}
        override fun onError(message: String?) {}
        override fun onMessage(message: String?) { seen.add("message: $message") }
        override fun onPopup(inAppPopup: InAppPopup) {}
        override fun onNotification(notificationMessage: NotificationMessage) {}
        override fun onDismiss2() {}
        override fun onRefresh() {}
        override fun onRetry() {}
        override fun onEmptyState() { seen.add("idle") }
    }

    @Before
    fun setUp() {
        signApp()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        presenter = LoginPresenter(view, activity)
        // The first test's exact expected list shows that this call records nothing in seen.
        presenter.onLoadingEnd()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aNumberThatIsNotTenDigitsOrStartsWithZerosIsRefusedBeforeAnyRequest() {
        // Five digits gets the length message; ten digits starting with zeros gets the validity
        // message.
        presenter.sendLoginOtp("98765", "")
        presenter.sendLoginOtp("0098765432", "")
        assertEquals(listOf("message: Please Enter 10 Digit Mobile Number", "message: Please Enter valid Mobile Number"), seen)
        // A null lastPath means neither number reached the server.
        assertNull(server.lastPath())
    }

    @Test
    fun onlyTheIssuedCodeLogsInAndTheSessionIsStored() {
        val mobile = "9123456780"
        presenter.sendLoginOtp(mobile, "")
        assertTrue(AppTestSupport.waitUntil { "otp panel" in seen })
        val issued = server.state().issuedOtp(mobile)!!
        // Any code other than the issued one.
        val wrong = if (issued == "111111") "222222" else "111111"

        presenter.verifyOtp(wrong, mobile, "")
        assertTrue(AppTestSupport.waitUntil { "error" in seen })
        // A failed verification stores no user.
        assertNull(PrefManager.getInstance().user)

        presenter.verifyOtp(issued, mobile, "")
        // This number's customer has no name yet, so success leads to the name panel rather than
        // home.
        assertTrue(AppTestSupport.waitUntil { "name panel" in seen })
        val user = PrefManager.getInstance().user!!
        // The stored token and customer id must lead the server back to the same record the mobile
        // number does.
        assertEquals(server.state().customerByMobile(mobile), server.state().customerFor(user.token!!, user.customer_id.toString()))
        assertEquals(true, PrefManager.getInstance().firstNameScreen)
    }
}

/** An installed app is signed; the OTP request carries the hash of the signature (for the SMS Retriever). */
fun signApp() {
    // Writes one signature into the package info Robolectric keeps for the app; the hash the OTP
    // request carries is taken from it.
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("30820122"))
}

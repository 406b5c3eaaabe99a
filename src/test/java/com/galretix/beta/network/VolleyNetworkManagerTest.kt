/*
 * Tests VolleyNetworkManager over real HTTP to a BackendStandIn started for each test, under the
 * plain Application class so the app's own Application is not used. Each call builds an ApiRequest
 * from a request code and a model and passes it to the manager. The test then pumps the main
 * looper until the single listener records exactly one success or failure. The tests cover how
 * codes map to paths and replies to models, the failure cases (refused, logged out, unreadable,
 * server down), and retryLastCall resending the last request. The manager is destroyed after each
 * test, before the server stops.
 */
package com.galretix.beta.network

import android.app.Application
import android.os.Looper
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.backend.Reply
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CardInitResponse
import com.galretix.beta.model.LoginOtpRequest
import com.galretix.beta.model.RequestOtpResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.ValidateLoginOtpRequest
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The manager's rules, through real HTTP exchanges with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VolleyNetworkManagerTest {
    private val mobile = "9123456780"
    /**
     * Nullable and reassignable because the server-down test stops it and starts a new one.
     */
    private var server: BackendStandIn? = null
    /**
     * Filled by the listener; each entry pairs "success" or "failure" with the parsed reply.
     */
    private val replies = ArrayList<Pair<String, ResultResponse<*>>>()
    private lateinit var manager: VolleyNetworkManager

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        // One listener serves every call and appends each outcome to replies.
        manager = VolleyNetworkManager.getInstance(object : ApiResponseListener {
            override fun onSuccessResponse(request: ApiRequest, response: ResultResponse<*>) {
                replies.add("success" to response)
            }

            override fun onFailureResponse(request: ApiRequest, response: ResultResponse<*>) {
                replies.add("failure" to response)
            }
        }, RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        manager.destroy()
        server?.stop()
    }

    private fun send(code: Int, model: Any?): Pair<String, ResultResponse<*>> {
        val request = ApiRequest()
        request.requestType = code
        request.apiRequestData = model
        manager.passData(request)
        // Each send waits for its own reply, so calls never overlap.
        return awaitReply()
    }

    private fun awaitReply(): Pair<String, ResultResponse<*>> {
        // A ten-second ceiling. Idling the main looper lets the reply be delivered to the
        // listener, and the short sleep gives the HTTP exchange time to progress.
        val end = System.currentTimeMillis() + 10_000
        while (replies.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Exactly one reply is allowed; a second would mean a call was reported twice.
        assertEquals(1, replies.size)
        return replies.removeAt(0)
    }

    private fun otpRequest() = LoginOtpRequest().also { it.mobile = mobile }

    @Test
    fun eachCodeGoesToItsPathAndItsReplyIsReadIntoItsModel() {
        val (kind, otpReply) = send(NetworkService.REQUEST_LOGIN_OTP, otpRequest())
        assertEquals("success", kind)
        assertEquals("app/request-otp", server!!.lastPath())
        // The server's countdown arrives as the text "30" in RequestOtpResponse.
        assertEquals("30", (otpReply.data as RequestOtpResponse).countdownTimer)

        val validate = ValidateLoginOtpRequest()
        validate.mobile = mobile
        validate.otp = server!!.state().issuedOtp(mobile)
        val (kind2, userReply) = send(NetworkService.REQUEST_VALIDATE_OTP, validate)
        assertEquals("success", kind2)
        val user = userReply.data as UserResponse
        // The returned token and customer id must name a customer the server knows.
        assertNotNull(server!!.state().customerFor(user.token!!, user.customer_id.toString()))

        // a code NetworkService gives no path for goes to the path named after its constant
        server!!.register("app/cardInit") { Reply.ok(JsonObject().apply { addProperty("default_tab", "brands") }) }
        // The handler registered just above answers this code, and default_tab reading "brands"
        // shows the reply was parsed into CardInitResponse.
        val (kind3, cardReply) = send(NetworkService.REQUEST_CARD_INIT, null)
        assertEquals("success", kind3)
        assertEquals("brands", (cardReply.data as CardInitResponse).default_tab)
    }

    @Test
    fun refusedLoggedOutOrUnreadableAnswersGoToFailure() {
        send(NetworkService.REQUEST_LOGIN_OTP, otpRequest())
        val wrong = ValidateLoginOtpRequest()
        wrong.mobile = mobile
        // Any code other than the issued one.
        wrong.otp = if (server!!.state().issuedOtp(mobile) == "000000") "000001" else "000000"
        val (kind, reply) = send(NetworkService.REQUEST_VALIDATE_OTP, wrong)
        assertEquals("failure", kind)
        // login_status stays true for a wrong code, so a refused code is not read as being logged
        // out.
        assertTrue(reply.login_status)
        assertEquals("The code you entered is incorrect. Please try again.", reply.message)

        // Makes the profile reply say the session is over.
        server!!.register("app/myProfile") { Reply.ok(null).with("login_status", false) }
        val (kind2, reply2) = send(NetworkService.REQUEST_MY_PROFILE, null)
        assertEquals("failure", kind2)
        assertEquals(false, reply2.login_status)

        // a reply that does not fit the code's model is a failure, and is reported with code 60
        server!!.register("app/cardInit") { Reply.ok("not a card list") }
        // A plain string where the model expects an object makes the reply unreadable.
        val (kind3, reply3) = send(NetworkService.REQUEST_CARD_INIT, null)
        assertEquals("failure", kind3)
        // SERVER_ERROR is the message given for a reply that does not fit its model.
        assertEquals(VolleyNetworkManager.SERVER_ERROR, reply3.message)
        val end = System.currentTimeMillis() + 10_000
        // The error report reaches the server separately from the failure callback, so it is
        // polled for with its own ten-second ceiling.
        while (server!!.state().errorReports.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(5)
        assertTrue(server!!.state().errorReports[0].get("url").asString.endsWith("app/cardInit"))
        // The error report triggers no listener callback of its own.
        assertTrue(replies.isEmpty())
    }

    @Test
    fun serverDownIsNoInternetAndRetrySendsTheLastCallAgain() {
        server!!.stop()
        val (kind, reply) = send(NetworkService.REQUEST_LOGIN_OTP, otpRequest())
        // With the server stopped the connection fails, and the manager reports that as no
        // internet.
        assertEquals("failure", kind)
        assertEquals("No Internet Connection", reply.message)

        // The new server has no record of the earlier OTP request.
        server = BackendStandIn.start()
        // retryLastCall resends the failed OTP request, so only awaitReply is needed, with no new
        // passData.
        manager.retryLastCall()
        val (kind2, _) = awaitReply()
        assertEquals("success", kind2)
        assertEquals("app/request-otp", server!!.lastPath())
        // A code issued for the mobile shows that the replayed request reached the new server.
        assertNotNull(server!!.state().issuedOtp(mobile))
    }
}

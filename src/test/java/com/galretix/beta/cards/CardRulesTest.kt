/*
 * Checks two rules behind the card screens by driving presenters directly with hand-written views
 * instead of fragments. Replies to add-card requests passed through ServiceUpdateListner must open
 * the code, error or success screen in turn. A date picked for a card must be sent, and shown
 * again after reloading, in dd-MMM-yyyy form. Both views record into seen, and the first test
 * asserts its order.
 */
package com.galretix.beta.cards

import android.app.DatePickerDialog
import androidx.appcompat.app.AppCompatActivity
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.addcard.SubscribePresenter
import com.galretix.beta.addcard.SubscribeView
import com.galretix.beta.editcard.MembershipPresenter
import com.galretix.beta.editcard.MembershipView
import com.galretix.beta.model.AddMembershipCardRequest
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.CardInitResponse
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.MembershipCustomerDetails
import com.galretix.beta.model.MembershipDetailsBrand
import com.galretix.beta.model.MembershipDetailsRequest
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.UserResponse
import com.galretix.beta.network.ServiceUpdateListner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The rules the card jobs rest on: the add-card reply's next_screen picks the screen; dates go as dd-MMM-yyyy and come back so. */
@RunWith(RobolectricTestRunner::class)
class CardRulesTest : BackendTestBase() {
    /**
     * Set before each test; its customer id and token go into every request.
     */
    private lateinit var user: UserResponse
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    /**
     * View callbacks in arrival order, as screen numbers and messages.
     */
    private val seen = ArrayList<String>()

    @Before
    fun setUp() {
        user = AppTestSupport.logIn(server)
    }

    /**
     * Common view callbacks as no-ops, except onMessage, which records the message; the class is
     * inner so it can reach seen.
     */
    private abstract inner class Screen {
        fun onError(message: String?) {}
        fun onMessage(message: String?) { seen.add("message: $message") }
        fun onPopup(inAppPopup: InAppPopup) {}
        fun onNotification(notificationMessage: NotificationMessage) {}
        fun onDismiss2() {}
        fun onRefresh() {}
        fun onRetry() {}
        fun onEmptyState() {}
    }

    @Test
    fun theAddCardReplyOpensTheOtpTheErrorOrTheSuccessScreen() {
        val presenter = SubscribePresenter(object : Screen(), SubscribeView {
            override fun hideProgress() {}
            override fun showCardInit(cardInit: CardInitResponse?) {}
            override fun showProgress() {}
            override fun openScreen(screen: Int, data: Any?) { seen.add("screen $screen") }
            override fun showNotification(id: Int, message: NotificationMessage?) {}
            override fun showBrands(brands: ArrayList<BrandList>) {}
            override fun appendBrands(brands: ArrayList<BrandList>?) {}
        }, activity)
        presenter.onLoadingStart()
        // Harbor Bank confirms new cards by a code, Meadow Bank adds them at once; the second number fails the card check.
        for ((bank, number) in listOf(501 to "4111 1111 1111 1111", 501 to "4111 1111 1111 1112", 502 to "5500 0000 0000 0004")) {
            val card = AddMembershipCardRequest()
            card.brand_id = bank.toString()
            card.customer_id = user.customer_id
            card.auth_token = user.token
            // Spaces are dropped, so 4111 1111 1111 1111 is sent as 4111111111111111.
            card.loyalty_number = number.replace(" ", "")
            val request = ApiRequest()
            request.context = activity
            request.apiRequestData = card
            request.requestType = 36
            // Waiting for seen to grow before the next request gives one entry per card, in loop
            // order.
            val before = seen.size
            ServiceUpdateListner.getInstance(activity).passData(request)
            assertTrue(AppTestSupport.waitUntil { seen.size > before })
        }
        // The first bank's valid number opens screen 29, its failing number 27, and the second
        // bank's number 28.
        assertEquals(listOf("screen 29", "screen 27", "screen 28"), seen)
    }

    @Test
    fun theDatePickedIsSentAsDdMmmYyyyAndShownSoAfterSaving() {
        var shown: MembershipCustomerDetails? = null
        var dob = ""
        val presenter = MembershipPresenter(object : Screen(), MembershipView {
            override fun showCustomerDetails(customerDetails: MembershipCustomerDetails?) { shown = customerDetails }
            override fun showBrandDetails(brandDetails: MembershipDetailsBrand?) {}
            override fun showCities(cities: ArrayList<CityResponse>?, selectedCity: String) {}
            override fun setDob(formatDate: String) { dob = formatDate }
            override fun setAnniversary(formatDate: String) {}
        }, activity)
        presenter.onLoadingStart()
        val details = MembershipDetailsRequest()
        details.customer_id = user.customer_id
        details.auth_token = user.token
        details.brand_id = 701
        details.membership_id = 8001 // the Spice Route card the seed holds for this mobile
        // Clears the presenter's details and passes a type 29 request for the card. It then calls
        // showMembershipDetails on every poll until the view has been given details.
        fun load() {
            presenter.setMembershipDetails(null)
            val request = ApiRequest()
            request.context = activity
            request.apiRequestData = details
            request.requestType = 29
            ServiceUpdateListner.getInstance(activity).passData(request)
            assertTrue(AppTestSupport.waitUntil { presenter.showMembershipDetails(); shown != null })
        }
        load()

        // The picker's listener is invoked directly, and the formatted result reaches the view
        // through setDob.
        presenter.showDatePicker(1)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        shadowOf(picker).onDateSetListenerCallback.onDateSet(picker.datePicker, 1990, Calendar.MARCH, 5)
        assertEquals("05-Mar-1990", dob)

        // The formatted string is saved as the birth date, and the presenter's message through
        // onMessage confirms the save.
        presenter.saveMembershipDetails("asha@example.com", dob, "Asha", "Rao", "1", "", AppTestSupport.MOBILE)
        assertTrue(AppTestSupport.waitUntil { "message: Your card details are saved." in seen })
        load()
        // The reloaded details carry the same string in dob_display and selectedCity 1.
        assertEquals("05-Mar-1990", shown!!.dob_display)
        assertEquals(1, shown!!.selectedCity)
    }

}

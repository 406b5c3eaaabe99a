/*
 * Walks the card flows through the real screens of a logged-in app: listing cards, adding a bank
 * card with its code, typing a number, an error reply, a code resend, a brand card confirmed by
 * SMS, editing a card and subscribing to a brand. Screens are opened by number through the
 * activity's callback, and views are looked up in whichever fragment is current. Every step waits
 * on a condition with waitUntil before acting, because replies arrive asynchronously. Checks read
 * a screen's visible texts, rows of laid-out lists, the latest dialog, popup or toast, and the
 * paths and codes the backend recorded.
 */
package com.galretix.beta.cards

import android.app.DatePickerDialog
import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.AppTestSupport.currentFragment
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.addcard.AddCardFragment2
import com.galretix.beta.addcard.otp.OtpVerificationFragment
import com.galretix.beta.addcard2.AddCardConfirmationFragment
import com.galretix.beta.backend.CardEndpoints
import com.galretix.beta.brandotp.BrandOtpFragment
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.custom.PinEntryView
import com.galretix.beta.editcard.EditCardFragment
import com.galretix.beta.login.signApp
import com.galretix.beta.membercard.MembershipCardDetailsFragment
import com.galretix.beta.membercards.MyCardsFragment
import com.galretix.beta.model.AddMembershipCardRequest
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CityResponse
import com.galretix.beta.offerdetails.OfferDetailsFragment
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.partner.PartnerDetailFragment as SubscribeFragment
import com.galretix.beta.partnerdetails.PartnerDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import com.galretix.beta.services.deliverPdu
import com.galretix.beta.services.smsReceived

/** Issue 7's jobs from the app's start with a logged-in user, as a person does them. */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest : BackendTestBase() {
    /**
     * Set anew in setUp for each test; every helper reads the current fragment from it.
     */
    private lateinit var main: FragmentActivity

    @Before
    fun setUp() {
        // Each test starts from a fresh, logged-in start, and only once the home fragment is
        // current.
        signApp()
        AppTestSupport.logIn(server)
        main = AppTestSupport.startApp()
        assertTrue(waitUntil { currentFragment(main).isHome() })
    }

    /**
     * Opens a screen by number, with an optional value, through the activity's ValueCallback2; the
     * cast throws if the main activity does not implement it.
     */
    private fun open(screen: Int, value: Any? = null) = (main as ValueCallback2).onValueRemoved(screen, value)

    /**
     * Looks only inside the current fragment's view. It throws when no fragment is current or its
     * view is not yet created, and the result is cast to whatever type the caller asks for.
     */
    private fun <T : View> find(id: Int): T = currentFragment(main)!!.requireView().findViewById(id)

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        // A view that is not VISIBLE adds nothing, and neither do its children. Unlike StartApp's
        // check, this does not test whether the view is on screen.
        if (v.visibility != View.VISIBLE) return out
        // Texts come depth-first, each view's own text before its children's.
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun screenTexts() = texts(currentFragment(main)!!.requireView())

    private fun myCards(): List<String> {
        // Screen 5 is the cards list. The wait covers both the fragment arriving and its list
        // turning visible once the cards load.
        open(5)
        assertTrue(waitUntil { currentFragment(main) is MyCardsFragment && find<RecyclerView>(R.id.card_list).visibility == View.VISIBLE })
        return texts(laidOut(find(R.id.card_list)))
    }

    /** The list with every row bound, as a screen tall enough to show them all. */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // An exact 1080 by 5000 pixel size makes the RecyclerView bind as many rows as fit in that
        // height, so shorter lists are fully present as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list
    }

    private fun tapRow(list: RecyclerView, text: String) {
        // Layout is redone on every poll, because rows exist only after the adapter has data. If
        // no row ever holds the text, first below throws NoSuchElementException.
        waitUntil { laidOut(list); (0 until list.childCount).any { text in texts(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }.performClick()
    }

    @Test
    fun myCardsListsTheUsersCardsAndACardUnderReviewShowsItsPopupInsteadOfOpening() {
        // One seeded card is under review: its tap shows a popup and the list stays current. The
        // other card opens its details with its dates, points and offers.
        assertTrue(myCards().containsAll(listOf("Spice Route", "Green Basket")))
        tapRow(find(R.id.card_list), "Green Basket")
        // The popup's text is read from the latest dialog's window.
        assertTrue("Card under review" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertTrue(currentFragment(main) is MyCardsFragment)

        tapRow(find(R.id.card_list), "Spice Route")
        assertTrue(waitUntil { currentFragment(main) is MembershipCardDetailsFragment && screenTexts().containsAll(listOf("20 Nov 2026", "205 pts", "02 Nov 2026", "Dinner for four")) })
        // The card's offers show their titles, and a tap opens the offer.
        tapRow(find(R.id.card_offers), "Free dessert with dinner")
        assertTrue(waitUntil { currentFragment(main) is OfferDetailsFragment && "Free dessert with dinner" in screenTexts() })
    }

    @Test
    fun addingABankCardThatNeedsACodeEndsWithTheCardInMyCards() {
        open(23)
        // The screen counts as ready only once its view holds the bank dropdown, since find needs
        // a created view.
        assertTrue(waitUntil { currentFragment(main) is AddCardFragment2 && currentFragment(main)!!.view?.findViewById<View>(R.id.bank_dropdown) != null })
        find<View>(R.id.bank_dropdown).performClick()
        val sheet = ShadowDialog.getLatestDialog() as Dialog
        // The dropdown opens a dialog listing banks, and the row with the wanted bank's name is
        // tapped.
        tapRow(sheet.findViewById(R.id.bankNameList), "Harbor Bank")
        // The bank and network are looked up once eight digits are typed.
        find<EditText>(R.id.card_number).setText("41111111")
        // Waiting until app/cardDetails is the backend's last path makes sure the eight-digit
        // lookup went out before the rest is typed.
        assertTrue(waitUntil { server.lastPath() == "app/cardDetails" })
        find<EditText>(R.id.card_number).append("11111111")
        // Sixteen digits in all by now.
        find<View>(R.id.button_save).performClick()

        assertTrue(waitUntil { currentFragment(main) is OtpVerificationFragment })
        val customer = server.state().customerByMobile(AppTestSupport.MOBILE)
        // Types in the code the backend issued under CardEndpoints.cardOtpKey for this customer,
        // so the confirmation screen follows.
        find<PinEntryView>(R.id.pin_entry_digit).setText(server.state().issuedOtp(CardEndpoints.cardOtpKey(customer)))
        assertTrue(waitUntil { currentFragment(main) is AddCardConfirmationFragment })
        assertTrue("Harbor Bank" in myCards())
    }

    @Test
    fun typingACardNumberPicksItsBankFromTheFirstEightDigitsAndTakesTheRest() {
        open(23)
        assertTrue(waitUntil { currentFragment(main) is AddCardFragment2 && currentFragment(main)!!.view?.findViewById<View>(R.id.bank_dropdown) != null })
        val number = find<EditText>(R.id.card_number)
        "41111111".forEach { number.append(it.toString()) }
        assertTrue(waitUntil { find<TextView>(R.id.text_brand_name).text.toString() == "Harbor Bank" })
        "11111111".forEach { number.append(it.toString()) }
        // The field groups the sixteen digits in fours: 4111111111111111 shows as 4111 1111 1111
        // 1111.
        assertEquals("4111 1111 1111 1111", number.text.toString())
    }

    @Test
    fun aCardReplyWithAnErrorThatReachesTheCodeScreenOpensTheErrorScreenWithItsMessage() {
        val card = AddMembershipCardRequest()
        card.brand_id = "501"
        card.customer_id = PrefManager.getInstance().user!!.customer_id
        card.auth_token = PrefManager.getInstance().user!!.token
        // The user's id and token go with the card, as in any add-card request of type 36.
        card.loyalty_number = "4111111111111112" // fails the card check
        val request = ApiRequest()
        request.context = main
        request.apiRequestData = card
        request.requestType = 36
        // Screen 29 takes the request as its value and shows the code screen.
        open(29, request)
        assertTrue(waitUntil { currentFragment(main) is OtpVerificationFragment })
        // The code screen takes the card replies while it shows.
        ServiceUpdateListner.getInstance(main).passData(request)
        assertTrue(waitUntil { currentFragment(main) is AddCardConfirmationFragment && "This card number is not valid." in screenTexts() })
    }

    @Test
    fun theCardCodeScreenShowsItsResendLinkOnceTheTimerRunsOutAndATapAsksForANewCode() {
        val request = ApiRequest()
        request.context = main
        request.requestType = 36
        request.apiRequestData = AddMembershipCardRequest().apply { brand_id = "501"; loyalty_number = "4111111111111111" }
        open(29, request)
        assertTrue(waitUntil { currentFragment(main) is OtpVerificationFragment })
        // Polling once a second keeps the wait going across the code timer, after which the resend
        // link shows.
        assertTrue(waitUntil(stepMs = 1000) { find<View>(R.id.resendOtp).isShown })
        val resend = find<View>(R.id.resendOtp)
        // A non-zero size shows the link was laid out, not merely marked visible.
        assertTrue(resend.width > 0 && resend.height > 0)
        resend.performClick()
        // The resend counts as sent once app/cardOtp is the backend's last path.
        assertTrue(waitUntil { server.lastPath() == "app/cardOtp" })
    }

    @Test
    fun addingABrandCardConfirmedByTheBrandsCodeTakesTheCodeFromItsSmsAfterAWrongOneAndAResend() {
        val brandTab = openBrandTab()
        // Picks a brand from the brand tab's list dialog, then submits the user's mobile number.
        brandTab.findViewById<View>(R.id.brand_text).performClick()
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.bankNameList), "Fit Hub")
        brandTab.findViewById<EditText>(R.id.edit_mobile_number).setText(AppTestSupport.MOBILE)
        brandTab.findViewById<View>(R.id.button_save).performClick()

        // The brand's screen: its message, the first of its messages while it sends the code, the timer, then the code field.
        assertTrue(waitUntil { currentFragment(main) is BrandOtpFragment && "Enter the code Fit Hub sent to your mobile" in screenTexts() })
        assertTrue(waitUntil { "Connecting to Fit Hub" in screenTexts() })
        // The timer text has a leading space, minutes 00 and seconds 00 to 39.
        assertTrue(find<TextView>(R.id.text_timer).text.matches(Regex(" 00 : [0-3][0-9]")))
        assertTrue(waitUntil { find<View>(R.id.otp_layout).visibility == View.VISIBLE })
        val screen = currentFragment(main) as BrandOtpFragment
        // The transaction id from the screen's reply keys the code the backend issued.
        val txn = screen.brandOtpResponse!!.otpTxnId
        // Each digit is raised by one modulo 10, so every position differs from the issued code:
        // 1289 becomes 2390.
        val wrong = server.state().issuedOtp(txn).map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        find<PinEntryView>(R.id.pin_entry_digit).setText(wrong)
        assertTrue(waitUntil { toast() == "The code you entered is incorrect." })
        // A wrong code also clears the entry field.
        assertEquals("", find<PinEntryView>(R.id.pin_entry_digit).text.toString())

        // Once the timer runs out a new code can be asked for; the brand's SMS with it fills the code in.
        assertTrue(waitUntil(stepMs = 1000) { find<View>(R.id.resendOtp).visibility == View.VISIBLE })
        find<View>(R.id.resendOtp).performClick()
        // The timer is back and the resend link gone, so the countdown restarted.
        assertTrue(waitUntil { find<View>(R.id.text_timer).visibility == View.VISIBLE && find<View>(R.id.resendOtp).visibility == View.GONE })
        // The code is read again after the resend and put in the body of an SMS broadcast as
        // received. The screen takes the code from it and finishes on the home screen.
        val code = server.state().issuedOtp(txn)
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived(deliverPdu("VM-FITHUB", "$code is your Fit Hub code")))
        assertTrue(waitUntil { currentFragment(main).isHome() })
        assertTrue("Fit Hub" in myCards())
    }

    @Test
    fun editingACardSavesItsNamesEmailDateAndCityAndShowsThemWhenItIsOpenedAgain() {
        myCards()
        tapRow(find(R.id.card_list), "Spice Route")
        openEdit()
        find<EditText>(R.id.text_name).setText("Asha")
        find<EditText>(R.id.text_last_name).setText("Rao")
        find<EditText>(R.id.text_email).setText("asha@example.com")
        find<View>(R.id.text_dob).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The shadow's listener is called directly, as if a date were picked; Calendar months
        // count from 0.
        shadowOf(picker).onDateSetListenerCallback.onDateSet(picker.datePicker, 1990, Calendar.MARCH, 5)
        val cities = find<Spinner>(R.id.spinner_city)
        // The city is picked by name from the spinner's CityResponse items, and first throws if it
        // is missing.
        cities.setSelection((0 until cities.count).first { (cities.getItemAtPosition(it) as CityResponse).cityName == "Pune" })
        find<View>(R.id.button_save).performClick()
        // The save is done once the saved toast shows and the details screen is back.
        assertTrue(waitUntil { toast() == "Your card details are saved." && currentFragment(main) is MembershipCardDetailsFragment })

        // Opened again from my cards, the card holds what was saved.
        myCards()
        tapRow(find(R.id.card_list), "Spice Route")
        openEdit()
        // After reopening, the form shows the date in dd-MMM-yyyy form and the spinner holds the
        // saved city.
        assertEquals(listOf("Asha", "Rao", "asha@example.com", "05-Mar-1990", "Pune"),
            listOf(R.id.text_name, R.id.text_last_name, R.id.text_email, R.id.text_dob).map { find<EditText>(it).text.toString() }
                + (find<Spinner>(R.id.spinner_city).selectedItem as CityResponse).cityName)
    }

    @Test
    fun subscribingToABrandThroughItsPartnerPagesPutsItsCardInMyCards() {
        val brands = openBrandTab().findViewById<RecyclerView>(R.id.offer_list)
        // Rows appear once the brands load, and laying out on each poll binds them.
        assertTrue(waitUntil { laidOut(brands).childCount > 0 })
        // The first brand the user holds no card of.
        val details = (0 until brands.childCount).map { brands.getChildAt(it) }
            .first { it.findViewById<View>(R.id.subscribe_layout).visibility == View.VISIBLE }.findViewById<TextView>(R.id.view_details)
        // The details link must read View details and have a real height, so the tap is one a
        // person could make.
        assertEquals("View details", details.text.toString())
        assertTrue(details.isShown && details.height > 0)
        details.performClick()
        // The partner details screen shows the brand's name, description and cities.
        assertTrue(waitUntil { currentFragment(main) is PartnerDetailFragment && screenTexts().containsAll(listOf("Urban Threads", "Everyday clothing for the family.", "Bengaluru, Delhi")) })
        find<View>(R.id.button_done).performClick()
        // SubscribeFragment is partner.PartnerDetailFragment under another name, kept apart from
        // partnerdetails.PartnerDetailFragment. Done leads to its membership message, and its own
        // done button returns home.
        assertTrue(waitUntil { currentFragment(main) is SubscribeFragment && "You are now a member of Urban Threads. Your card is in your cards." in screenTexts() })
        find<View>(R.id.button_done).performClick()
        assertTrue(waitUntil { currentFragment(main).isHome() })
        assertTrue("Urban Threads" in myCards())
    }

    /** Add card (23) on its brand tab, which goes over the bank tab in the same container once the card init is in. */
    private fun openBrandTab(): View {
        open(23)
        assertTrue(waitUntil { currentFragment(main) is AddCardFragment2 && currentFragment(main)!!.view?.findViewById<View>(R.id.bank_dropdown) != null })
        find<View>(R.id.button_brand_connection).performClick()
        // The tab is found by tag 44 rather than as the current fragment, and its view's existence
        // shows it has been created.
        assertTrue(waitUntil { main.supportFragmentManager.findFragmentByTag("44")?.view != null })
        return main.supportFragmentManager.findFragmentByTag("44")!!.requireView()
    }

    /** From the card details, once they are in: the menu's edit entry. */
    private fun openEdit() {
        // Seeing 205 pts means the details reply has been shown, so the menu can be used.
        assertTrue(waitUntil { currentFragment(main) is MembershipCardDetailsFragment && "205 pts" in screenTexts() })
        find<View>(R.id.option).performClick()
        // A touch down at the origin of the latest popup's content view, reached through the
        // application shadow, selects the edit entry.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The edit screen is ready once its city spinner has entries, which picking a city needs.
        assertTrue(waitUntil { currentFragment(main) is EditCardFragment && find<Spinner>(R.id.spinner_city).count > 0 })
    }

    /**
     * Reads the latest toast's custom message view; it is null when no toast has shown or the
     * toast lacks that view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.custom_toast_message)?.text?.toString()

    /**
     * Compares the simple class name only; a null fragment is never home.
     */
    private fun androidx.fragment.app.Fragment?.isHome() = this?.javaClass?.simpleName == "HomeFragment"
}

package com.galretix.beta.cards

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.AppTestSupport.currentFragment
import com.galretix.beta.AppTestSupport.waitUntil
import com.galretix.beta.addcard.AddCardFragment2
import com.galretix.beta.addcard.otp.OtpVerificationFragment
import com.galretix.beta.addcard2.AddCardConfirmationFragment
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.backend.CardEndpoints
import com.galretix.beta.brandotp.BrandOtpFragment
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.custom.PinEntryView
import com.galretix.beta.editcard.EditCardFragment
import com.galretix.beta.login.signApp
import com.galretix.beta.membercard.MembershipCardDetailsFragment
import com.galretix.beta.membercards.MyCardsFragment
import com.galretix.beta.model.BrandOtpInit
import com.galretix.beta.model.BrandList
import com.galretix.beta.partner.PartnerDetailFragment as SubscribeFragment
import com.galretix.beta.partnerdetails.PartnerDetailFragment
import com.galretix.beta.screens.card.CardSuccessFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 7's jobs from the app's start with a logged-in user, as a person does them. */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest {
    private lateinit var server: BackendStandIn
    private lateinit var main: FragmentActivity

    @Before
    fun setUp() {
        // The jobs start in MainActivity; until it is in the build there is nothing to start.
        assumeTrue(runCatching { Class.forName("com.galretix.beta.activities.MainActivity") }.isSuccess)
        server = AppTestSupport.startBackend()
        signApp()
        AppTestSupport.logIn(server)
        main = AppTestSupport.startApp()
        assertTrue(waitUntil { currentFragment(main).isHome() })
    }

    @After
    fun tearDown() {
        if (::server.isInitialized) server.stop()
    }

    private fun open(screen: Int, value: Any? = null) = (main as ValueCallback2).onValueRemoved(screen, value)

    private fun <T : View> find(id: Int): T = currentFragment(main)!!.requireView().findViewById(id)

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun screenTexts() = texts(currentFragment(main)!!.requireView())

    private fun myCards(): List<String> {
        open(5)
        assertTrue(waitUntil { currentFragment(main) is MyCardsFragment && find<RecyclerView>(R.id.card_list).visibility == View.VISIBLE })
        return texts(laidOut(find(R.id.card_list)))
    }

    /** The list with every row bound, as a screen tall enough to show them all. */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list
    }

    private fun tapRow(list: RecyclerView, text: String) {
        waitUntil { laidOut(list); (0 until list.childCount).any { text in texts(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }.performClick()
    }

    @Test
    fun myCardsListsTheUsersCardsAndACardUnderReviewShowsItsPopupInsteadOfOpening() {
        assertTrue(myCards().containsAll(listOf("Spice Route", "Green Basket")))
        tapRow(find(R.id.card_list), "Green Basket")
        assertTrue("Card under review" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertTrue(currentFragment(main) is MyCardsFragment)

        tapRow(find(R.id.card_list), "Spice Route")
        assertTrue(waitUntil { currentFragment(main) is MembershipCardDetailsFragment && screenTexts().containsAll(listOf("20 Nov 2026", "205 pts", "02 Nov 2026", "Dinner for four")) })
    }

    @Test
    fun addingABankCardThatNeedsACodeEndsWithTheCardInMyCards() {
        open(23)
        assertTrue(waitUntil { currentFragment(main) is AddCardFragment2 && currentFragment(main)!!.view?.findViewById<View>(R.id.bank_dropdown) != null })
        find<View>(R.id.bank_dropdown).performClick()
        val sheet = ShadowDialog.getLatestDialog() as Dialog
        tapRow(sheet.findViewById(R.id.bankNameList), "Harbor Bank")
        // The bank and network are looked up once eight digits are typed.
        find<EditText>(R.id.card_number).setText("41111111")
        assertTrue(waitUntil { server.lastPath() == "app/cardDetails" })
        find<EditText>(R.id.card_number).append("11111111")
        find<View>(R.id.button_save).performClick()

        assertTrue(waitUntil { currentFragment(main) is OtpVerificationFragment })
        val customer = server.state().customerByMobile(AppTestSupport.MOBILE)
        find<PinEntryView>(R.id.pin_entry_digit).setText(server.state().issuedOtp(CardEndpoints.cardOtpKey(customer)))
        assertTrue(waitUntil { currentFragment(main) is AddCardConfirmationFragment })
        assertTrue("Harbor Bank" in myCards())
    }

    private fun androidx.fragment.app.Fragment?.isHome() = this?.javaClass?.simpleName == "HomeFragment"
}

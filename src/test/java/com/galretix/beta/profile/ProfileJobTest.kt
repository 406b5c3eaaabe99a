/*
 * End-to-end Robolectric tests of the signed-in profile area. Each test logs in against the server
 * from BackendTestBase, starts the app, and opens one screen by passing a numeric screen id to
 * MainActivity's onValueRemoved. The private helpers open, rows and profileRow wait through
 * AppTestSupport.waitUntil for a screen or list to appear, then lay lists out so their rows exist
 * as views that can be tapped. Assertions check what is visible, which dialogs, toasts, activities
 * or downloads appear, and what the server recorded through server.lastPath and server.state.
 */
package com.galretix.beta.profile

import android.Manifest
import android.app.DownloadManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.activities.MainActivity
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.editprofile.EditProfileFragment
import com.galretix.beta.invoice.MyInvoicesFragment
import com.galretix.beta.login.SignupFragment
import com.galretix.beta.payment.PaymentScreens
import com.galretix.beta.promo.overlay.WebViewFragment
import com.galretix.beta.transactionhistory.TransactionHistoryFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile area's jobs as a signed-in person reaches them from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest : BackendTestBase() {
    /**
     * Set again in setUp for every test; all helpers read the current screen from it.
     */
    private lateinit var main: FragmentActivity

    @Before
    fun setUp() {
        // Logging in comes before startApp so the session already exists when the app starts.
        AppTestSupport.logIn(server)
        main = AppTestSupport.startApp()
    }

    /** Opens a screen as the app joins screens, and waits until it is shown. */
    private inline fun <reified T : Fragment> open(id: Int, value: Any? = null): T {
        (main as MainActivity).onValueRemoved(id, value)
        // T is reified, so the is check tests the real fragment class at runtime; if waitUntil
        // gives up, the test fails with the screen id in the message.
        assertTrue("screen $id not shown", AppTestSupport.waitUntil { AppTestSupport.currentFragment(main) is T })
        return AppTestSupport.currentFragment(main) as T
    }

    private fun shown(): Fragment? = AppTestSupport.currentFragment(main)

    /** The list's rows once it has at least min of them, laid out so they can be tapped. */
    private fun rows(list: () -> RecyclerView?, min: Int = 1): List<View> {
        // Waits on the adapter's item count rather than on child views, because children exist
        // only after layout; list is a lambda, so every poll looks the view up again.
        assertTrue("the list stays empty", AppTestSupport.waitUntil { (list()?.adapter?.itemCount ?: 0) >= min })
        val view = list()!!
        // An exact 8000 px height is far taller than a phone screen, so many more rows become
        // child views than on a real device; rows beyond that height are still left out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    /**
     * Finds the profile menu row whose R.id.text matches text exactly and returns its R.id.layout
     * child, which is the view that takes the click; first throws NoSuchElementException if no row
     * matches.
     */
    private fun profileRow(text: String): View {
        val profile = shown()!!
        return rows({ profile.view?.findViewById(R.id.populate_list) })
            .first { it.findViewById<TextView>(R.id.text).text.toString() == text }.findViewById(R.id.layout)
    }

    @Test
    fun profileShowsTheCustomerAndItsMenuOpensEditProfile() {
        val profile = open<MyProfileFragment>(7)
        assertTrue("the profile shows the customer", AppTestSupport.waitUntil {
            profile.view?.findViewById<TextView>(R.id.text_name)?.text?.toString() == "Asha Rao"
        })
        // The mobile number must be the same AppTestSupport.MOBILE constant that the server
        // lookups in these tests use.
        assertEquals(AppTestSupport.MOBILE, profile.requireView().findViewById<TextView>(R.id.text_mobile).text.toString())
        profileRow("Edit profile").performClick()
        assertTrue("the menu opens edit profile", AppTestSupport.waitUntil { shown() is EditProfileFragment })
    }

    @Test
    fun anEditedProfileIsSavedAndShownOnTheProfile() {
        val edit = open<EditProfileFragment>(15)
        val view = edit.requireView()
        // The form is filled only after the city spinner has entries, so the city data has already
        // arrived when save is pressed.
        assertTrue("the city list is not shown", AppTestSupport.waitUntil {
            (view.findViewById<android.widget.Spinner>(R.id.spinner_city).adapter?.count ?: 0) > 0
        })
        view.findViewById<EditText>(R.id.text_name).setText("Meera")
        view.findViewById<EditText>(R.id.text_last_name).setText("Iyer")
        view.findViewById<EditText>(R.id.text_email).setText("meera@example.com")
        // The save button is reached through the view's data binding rather than through
        // findViewById.
        androidx.databinding.DataBindingUtil.getBinding<com.galretix.beta.databinding.EditProfileBinding>(view)!!.saveButton.performClick()
        assertTrue("the saved screen is not left", AppTestSupport.waitUntil { shown() !is EditProfileFragment })
        // Reads the server's stored record rather than the screen, so the save must have reached
        // the backend.
        assertEquals("Iyer", server.state().customerByMobile(AppTestSupport.MOBILE).get("lastname").asString)
        // Reopening the profile shows the saved first and last name joined by a space.
        val profile = open<MyProfileFragment>(7)
        val name = { profile.view?.findViewById<TextView>(R.id.text_name)?.text?.toString() }
        assertTrue("the profile shows ${name()}", AppTestSupport.waitUntil { name() == "Meera Iyer" })
    }

    @Test
    fun confirmingLogOutTellsTheBackendAndShowsLogin() {
        // The token is read before logging out because logout clears the stored user.
        val token = PrefManager.getInstance().user!!.token!!
        open<MyProfileFragment>(7)
        profileRow("Log out").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's two button ids do not say which one logs out, so the button whose text is
        // "Log out" is the one tapped.
        listOf(R.id.btn_negetive, R.id.btn_positive).map { dialog.findViewById<TextView>(it) }
            .first { it.text == "Log out" }.performClick()
        assertTrue("login is not shown", AppTestSupport.waitUntil { shown() is SignupFragment })
        // Logout must clear the stored user, both AppCache fields and the server session;
        // customerFor with the old token then finds no customer.
        assertNull(PrefManager.getInstance().user)
        assertNull(com.galretix.beta.cache.AppCache.instance.userData)
        assertNull(com.galretix.beta.cache.AppCache.instance.user)
        assertNull(server.state().customerFor(token, ""))
    }

    @Test
    fun termsAndConditionsOpensTheTermsPage() {
        open<MyProfileFragment>(7)
        profileRow("Terms and Conditions").performClick()
        assertTrue(AppTestSupport.waitUntil { shown() is WebViewFragment })
        // Robolectric's WebView shadow records the last URL passed to it, so the page is checked
        // without loading it.
        assertEquals("https://www.example.com/terms-conditions",
            shadowOf(shown()!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun invoicesAreListedFromTheBackendAndOneIsDownloadedToDownloads() {
        val invoices = open<MyInvoicesFragment>(16)
        val rows = rows({ invoices.view?.findViewById(R.id.invoice_list) })
        // The listed rows must come from the invoice list request, which is also the last request
        // the server saw.
        assertEquals("app/viewInvoiceList", server.lastPath())
        // Storage permission is granted before the tap so the download path runs instead of a
        // permission request.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        rows[0].findViewById<View>(R.id.invoice).performClick()
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The download goes under the Downloads folder in a per-app subfolder, with a file name
        // that begins with the invoice prefix.
        assertTrue(shadowOf(downloads.getRequest(0)).destination.path!!.contains("/Download/examplepay_pdf/INV-"))
    }

    @Test
    fun theAllTabOfTheHistoryShowsItsFirstPage() {
        val history = open<TransactionHistoryFragment2>(12)
        val pager = history.requireView().findViewById<ViewPager>(R.id.viewpager)
        // Index 2 of the history pager is the All tab.
        pager.currentItem = 2
        // The tab's fragment comes from the adapter, and its list is looked up lazily because its
        // view exists only once the pager has shown it.
        val all = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(2)
        val list = { all.view?.findViewById<RecyclerView>(R.id.transaction_list) }
        // rows waits for at least 10 items, and coerceAtMost(10) caps the count of laid-out rows,
        // so this fails only when fewer than 10 are laid out; the next line shows the first page
        // holds exactly 10.
        assertEquals(10, rows(list, 10).size.coerceAtMost(10))
        assertEquals(10, list()!!.adapter!!.itemCount)
    }

    @Test
    fun faqSearchesAndExpandsAnAnswer() {
        val faq = open<com.galretix.beta.ui.faq.FaqFragment>(8)
        val list = { faq.view?.findViewById<RecyclerView>(R.id.faqList) }
        rows(list, 3)
        // Typing the query filters the list down to the single matching group.
        faq.requireView().findViewById<EditText>(R.id.search_query).setText("invoice")
        // takeIf returns null until the adapter has exactly one item, so rows keeps waiting while
        // the filter runs; single then requires exactly one laid-out row.
        val group = rows({ list()?.takeIf { it.adapter?.itemCount == 1 } }).single()
        // Tapping the group expands it; its first child then holds R.id.text_answer, which the
        // next rows call waits for.
        group.findViewById<View>(R.id.main_layout).performClick()
        val answers = rows({ list()?.getChildAt(0)?.findViewById(R.id.text_answer) })
        // A second tap, on the question inside the group, opens its answer; the list is laid out
        // again before the answer's visibility is read.
        answers.single().findViewById<View>(R.id.main_layout).performClick()
        val answer = rows({ list()?.getChildAt(0)?.findViewById(R.id.text_answer) }).single().findViewById<TextView>(R.id.text_answer)
        assertEquals(View.VISIBLE, answer.visibility)
        assertTrue(answer.text.startsWith("Open Profile, then My invoices"))
    }

    @Test
    fun aSupportQuestionOpensTheChatWithItsTag() {
        val support = open<com.galretix.beta.support.CustomerSupportFragment>(9)
        // Waits until there are at least four support questions and taps the first; the first row
        // then shows the continue button.
        val question = rows({ support.view?.findViewById(R.id.faqList) }, 4).first()
        question.findViewById<View>(R.id.main_layout).performClick()
        rows({ support.view?.findViewById(R.id.faqList) }).first().findViewById<View>(R.id.continue_initiate).performClick()
        // The toast joins the section, the question in quotes and the notice, which shows that the
        // question's tag reached the chat step.
        assertEquals("Order Queries: \"My points were not added\" - support chat is not available", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shopAndEarnListsCategoriesAndSearchesBrands() {
        val earn = open<com.galretix.beta.earn.ShopEarnFragment>(52)
        val list = { earn.view?.findViewById<RecyclerView>(R.id.shopList) }
        rows(list, 3)
        val search = earn.requireView().findViewById<EditText>(R.id.search_text)
        // The field is focused before typing, as it would be when a user types into it.
        search.requestFocus()
        search.setText("Urban")
        // The search must narrow the list to the single category that holds the brand.
        assertTrue("the search does not narrow the list", AppTestSupport.waitUntil { list()?.adapter?.itemCount == 1 })
        // The brand's offer that the search left opens in offer details.
        val pager = earn.requireView().findViewById<ViewPager>(R.id.offer_pager)
        // Waits until exactly one offer page is both in the adapter and attached as a child view,
        // so getChildAt(0) is that offer.
        assertTrue(AppTestSupport.waitUntil { pager.adapter?.count == 1 && pager.childCount == 1 })
        pager.getChildAt(0).findViewById<View>(R.id.imageView).performClick()
        assertTrue("the offer does not open", AppTestSupport.waitUntil {
            (shown() as? com.galretix.beta.offerdetails.OfferDetailsFragment)?.view?.findViewById<TextView>(R.id.text_sub_title)?.text?.toString() == "Flat 150 off on shirts"
        })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun scratchingAnUnlockedCashbackCardOpensIt() {
        val rewards = open<com.galretix.beta.rewards.cash.RewardsCashFragment>(53)
        val pager = rewards.requireView().findViewById<ViewPager>(R.id.viewpager)
        val cards = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0)
        val list = { cards.view?.findViewById<RecyclerView>(R.id.transaction_list) }
        // Picks the first card whose scratch layer is visible, meaning a card that can still be
        // scratched.
        rows(list).first { it.findViewById<View>(R.id.scratch_layout).visibility == View.VISIBLE }.performClick()
        val scratch = ShadowDialog.getLatestDialog().findViewById<com.galretix.beta.utils.ScratchCard>(R.id.scratch_id)
        // The card is sized to 400 by 400 by hand because nothing lays out the dialog's views in
        // the test.
        scratch.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        scratch.layout(0, 0, 400, 400)
        val time = android.os.SystemClock.uptimeMillis()
        scratch.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Strokes run down both edges in 20 px steps from 0 to 400: 21 heights at two x positions,
        // 42 moves across the whole card.
        for (y in 0..400 step 20) for (x in listOf(0f, 400f)) {
            scratch.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
        }
        scratch.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_UP, 400f, 400f, 0))
        // The scratch layer must be hidden as soon as the strokes end, while the server call is
        // awaited separately because it follows asynchronously.
        assertEquals(View.GONE, scratch.visibility)
        assertTrue("the card is not opened", AppTestSupport.waitUntil { server.lastPath() == "app/scratchCardStatus" })
    }

    /** A view a person can see and tap once the screen is laid out: shown, with a size on screen. */
    private fun assertTappable(view: View) = assertTrue("${view.resources.getResourceEntryName(view.id)} cannot be tapped",
        AppTestSupport.waitUntil { view.isShown && view.width > 0 && view.height > 0 })

    @Test
    fun withNoPictureYetATapOnTheProfilePictureOffersTheGallery() {
        val image = open<MyProfileFragment>(7).requireView().findViewById<View>(R.id.image)
        assertTappable(image)
        image.performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // nextStartedActivity hands back and removes one recorded intent per call and returns null
        // when none are left, which ends generateSequence, so every started action is collected.
        val started = generateSequence { org.robolectric.Shadows.shadowOf(main).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), android.content.Intent.ACTION_PICK in started)
    }

    @Test
    fun faqAndSupportQuestionsAreTappedWhereTheyShow() {
        val faq = open<com.galretix.beta.ui.faq.FaqFragment>(8)
        val section = rows({ faq.view?.findViewById(R.id.faqList) }, 3).first().findViewById<View>(R.id.main_layout)
        // indexOfChild sees only direct children and gives -1 for one it cannot find, so the
        // question text must sit directly inside the section layout.
        assertTrue(section.height > 0 && (section as android.view.ViewGroup).indexOfChild(section.findViewById(R.id.text_question)) >= 0)
        val support = open<com.galretix.beta.support.CustomerSupportFragment>(9)
        // Waits for the header text before reading the list, so the support screen has drawn.
        assertTrue(AppTestSupport.waitUntil { PaymentScreens.texts(support.view).contains("Customer support") })
        val question = rows({ support.view?.findViewById(R.id.faqList) }, 4).first().findViewById<View>(R.id.main_layout)
        assertTappable(question)
        question.performClick()
        val chat = rows({ support.view?.findViewById(R.id.faqList) }).first().findViewById<View>(R.id.continue_initiate)
        // After the tap, the chat button must be on screen with a real height, not merely present
        // in the tree.
        assertTrue(chat.isShown && chat.height > 0)
    }

    @Test
    fun aShopAndEarnBrandOpensItsOffers() {
        val earn = open<com.galretix.beta.earn.ShopEarnFragment>(52)
        val category = rows({ earn.view?.findViewById(R.id.shopList) }).first()
        // Each category row holds a nested brand list; the first brand's R.id.relativeLayout is
        // the view that takes the click.
        val brand = category.findViewById<RecyclerView>(R.id.shop_list).getChildAt(0).findViewById<View>(R.id.relativeLayout)
        assertTrue(brand.height > 0)
        brand.performClick()
        assertTrue("the brand's offers do not open", AppTestSupport.waitUntil { shown() is com.galretix.beta.i.offers.OfferFragment })
    }

    @Test
    fun aLockedCashbackCardShowsWhenItUnlocks() {
        val rewards = open<com.galretix.beta.rewards.cash.RewardsCashFragment>(53)
        val pager = rewards.requireView().findViewById<ViewPager>(R.id.viewpager)
        val cards = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0)
        // Picks the first card whose unlock layout is visible, meaning a locked card.
        rows({ cards.view?.findViewById(R.id.transaction_list) }).first { it.findViewById<View>(R.id.unlock_layout).visibility == View.VISIBLE }.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A locked card's dialog shows its cashback amount and a time left until it unlocks, and
        // hides the brand section.
        assertEquals("₹50.00 cashback", dialog.findViewById<TextView>(R.id.cashback).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.timer).let { it.isShown && it.text.startsWith("Unlocks on") })
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.brand_layout).visibility)
    }

    @Test
    fun invoicesAndHistoryShowTheirTitles() {
        // Each pair holds a lambda so each screen opens inside the loop, one after the other in
        // the same activity.
        for ((screen, title) in listOf({ open<MyInvoicesFragment>(16) } to "Invoices", { open<TransactionHistoryFragment2>(12) } to "Transactions")) {
            val view = screen().requireView()
            assertTrue(title, AppTestSupport.waitUntil { view.findViewById<TextView>(R.id.toolbar_title).text.toString() == title })
        }
    }
}

/*
 * Runs the offers and vouchers screens end to end from the app's main activity, signed in against
 * the test server. It checks what a person would see and where their taps lead. Each test opens a
 * screen the way the activity switches screens, by passing a screen id and an optional value to
 * onValueRemoved. It then polls with waitUntil until the current fragment, or a view's text,
 * reaches the expected state. Lists are measured and laid out by hand before rows are tapped, and
 * copied codes are read back from the clipboard and from the app's custom toast. The seed data on
 * the server decides the expected titles, codes and counts.
 */
package com.galretix.beta.offers

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.activities.MainActivity
import com.galretix.beta.cache.AppCache
import com.galretix.beta.home.HomeFragment
import com.galretix.beta.i.offers.OfferFragment
import com.galretix.beta.i.offlinepay.PayAtStoreFragment
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.offerdetails.OfferDetailsFragment
import com.galretix.beta.offers3.MyOffersSpendFragment
import com.galretix.beta.payhere.PayHereFragment
import com.galretix.beta.ui.offersfilter.Offers3Fragment
import com.galretix.beta.voucher.VoucherDetailsFragment
import com.galretix.beta.voucher2.VoucherListFragment
import com.galretix.beta.wishlist.WishlistFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The offers area's jobs as a signed-in person reaches them from the app's start. */
@RunWith(RobolectricTestRunner::class)
class OffersJobTest : BackendTestBase() {
    private lateinit var main: FragmentActivity

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
        // Because login comes first, startApp returns a main activity that starts signed in.
        main = AppTestSupport.startApp()
    }

    /**
     * The fragment the main activity currently shows, or null. Almost every wait in this class
     * polls it.
     */
    private fun shown(): Fragment? = AppTestSupport.currentFragment(main)

    /** Opens a screen as the app joins screens, and waits until it is shown. */
    private inline fun <reified T : Fragment> open(id: Int, value: Any? = null): T {
        (main as MainActivity).onValueRemoved(id, value)
        // If waitUntil gives up before the expected fragment type is current, the failure message
        // names the screen id.
        assertTrue("screen $id not shown", AppTestSupport.waitUntil { shown() is T })
        return shown() as T
    }

    /** The list's rows once it holds count of them, laid out so they can be tapped. */
    private fun rows(list: () -> RecyclerView?, count: Int): List<View> {
        // Waits on the adapter's item count rather than on child views, because child views exist
        // only after the layout below.
        assertTrue("the list does not show $count rows", AppTestSupport.waitUntil { list()?.adapter?.itemCount == count })
        val view = list()!!
        // Measures and lays out the list at exactly 1080 by 8000 pixels. This makes the list
        // create child views for as many rows as fit in that height, and gives them sizes so that
        // clicks land on them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
        // Returns the child views the layout created, which are the rows at the top of the list.
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    /** The text of the last toast, which the app shows through its own toast layout. */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.custom_toast_message)?.text?.toString()

    /** The seed's offers and the customer's vouchers: one page each. */
    private fun offerCount() = server.state().seed.getAsJsonArray("offers").size()
    /**
     * The seeded vouchers of the signed-in customer, stored in the vouchers object under the
     * MOBILE key.
     */
    private fun vouchers() = server.state().seed.getAsJsonObject("vouchers").getAsJsonArray(AppTestSupport.MOBILE)

    /**
     * The text of the clipboard's first item, or null when nothing has been copied.
     */
    private fun clip() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun viewMoreOnHomeListsTheFirstPageOfOffers() {
        // The app starts on home, so this wait makes sure home is current before its view is used.
        assertTrue(AppTestSupport.waitUntil { shown() is HomeFragment })
        shown()!!.requireView().findViewById<View>(R.id.view_more).performClick()
        // The offers list counts as loaded once its adapter holds every seeded offer.
        assertTrue("the offers list shows the first page", AppTestSupport.waitUntil {
            (shown() as? OfferFragment)?.view?.findViewById<RecyclerView>(R.id.offers_list)?.adapter?.itemCount == offerCount()
        })
    }

    @Test
    fun voucherListCopiesACodeAndItsSheetClaimsWhereTheVoucherSays() {
        // Screen 38 is the voucher list.
        val vouchers = open<VoucherListFragment>(38)
        // The first laid-out row is the first seeded voucher, whose code is expected to be VC0801.
        val row = rows({ vouchers.view?.findViewById(R.id.gift_list) }, vouchers().size())[0]
        row.findViewById<View>(R.id.copy_icon).performClick()
        // The copy icon puts the voucher's code on the clipboard and shows a toast through the
        // app's toast layout.
        assertEquals("VC0801", clip())
        assertEquals("Code copied", toastText())
        row.performClick()
        // A lambda, so the shown dialogs are read again on every poll; the sheet appears only
        // after the row tap is handled.
        val sheets = { ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>().filter { it.isShowing } }
        assertTrue("the details sheet is not shown", AppTestSupport.waitUntil { sheets().isNotEmpty() })
        // single() also fails if the tap opened more than one sheet.
        val sheet = sheets().single()
        assertEquals("Claim now", sheet.findViewById<TextView>(R.id.Claim_now)!!.text.toString())
        sheet.findViewById<View>(R.id.Claim_now)!!.performClick()
        // Pay at store opens on the voucher's store (Brew & Bean, minimum bill 50).
        assertTrue("claim does not open pay at store (14)", AppTestSupport.waitUntil {
            // min_bill is looked up on the whole activity because it belongs to the pay at store
            // screen that replaced the list.
            shown() is PayAtStoreFragment && main.findViewById<TextView>(R.id.min_bill)?.text.toString() == "Minimum bill ₹50"
        })
    }

    @Test
    fun anOffersDetailsShowItsClaimCountAndClaimingOpensPayAtItsStore() {
        // Screen 11 is offer details, opened on offer 206 of brand 301.
        val details = open<OfferDetailsFragment>(11, ViewOfferData().apply { offerId = 206; brandId = 301 })
        assertTrue("the claim count is not shown", AppTestSupport.waitUntil {
            // Polled, because the claim count fills in only after the details have loaded.
            details.view?.findViewById<TextView>(R.id.number_claims)?.text?.toString() == "92"
        })
        details.requireView().findViewById<View>(R.id.Claim_now).performClick()
        // Spice Route's store, minimum bill 200.
        assertTrue("claim does not open the offer's store", AppTestSupport.waitUntil {
            shown() is PayAtStoreFragment && main.findViewById<TextView>(R.id.min_bill)?.text.toString() == "Minimum bill ₹200"
        })
    }

    @Test
    fun voucherListLoadsItsSecondPageWhenScrolled() {
        // Twelve vouchers give ten rows on the first page and two on the second, which are the
        // counts of 10 and 12 checked below.
        AppTestSupport.fillTo(vouchers(), 12, "voucher_id", "title", "Voucher")
        val vouchers = open<VoucherListFragment>(38)
        val list = { vouchers.view?.findViewById<RecyclerView>(R.id.gift_list) }
        // The test scrolls nested_scroll, the view that wraps the list, and that scroll alone has
        // to bring in the second page.
        val scroll = vouchers.requireView().findViewById<NestedScrollView>(R.id.nested_scroll)
        // Waits for the first ten rows and for the content to grow taller than the scroll view.
        // Until then there is nothing to scroll, and scrollBy would not move.
        assertTrue(AppTestSupport.waitUntil { list()?.adapter?.itemCount == 10 && scroll.getChildAt(0).height > scroll.height })
        // Scrolling by the whole content height reaches the bottom of the content.
        scroll.scrollBy(0, scroll.getChildAt(0).height)
        assertTrue("the second page is not loaded", AppTestSupport.waitUntil { list()?.adapter?.itemCount == 12 })
    }

    @Test
    fun anOfferWithABannerShowsItWithItsBrandTitleAndSubTitle() {
        // Adds an image URL to the second seeded offer, which is the offer opened below, so its
        // details take the banner layout.
        server.state().seed.getAsJsonArray("offers")[1].asJsonObject.addProperty("image", "http://127.0.0.1:9/banner.png")
        val view = open<OfferDetailsFragment>(11, ViewOfferData().apply { offerId = 202; brandId = 306 }).requireView()
        // The sub-title appearing marks that the details have loaded.
        assertTrue(AppTestSupport.waitUntil { detailsTitle() == "Buy 1 get 1 on pastries" })
        // The banner view must be shown and have a non-zero height.
        assertTrue(view.findViewById<View>(R.id.img_banner).isShown && view.findViewById<View>(R.id.img_banner).height > 0)
        // When there is a banner, offer_layout is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.offer_layout).visibility)
        // A hidden view yields null from takeIf, and null?.text.toString() gives the string
        // "null". A hidden title or description therefore fails this comparison.
        assertEquals(listOf("Brew & Bean", "At all Brew & Bean outlets"), listOf(R.id.title, R.id.offer_desc).map {
            view.findViewById<TextView>(it).takeIf { v -> v.isShown }?.text.toString()
        })
    }

    @Test
    fun voucherScreenShowsTheVoucherCopiesItsCodeAndClaimsWhereItSays() {
        // Screen 39 is voucher details, opened on voucher id 802.
        val details = open<VoucherDetailsFragment>(39, 802)
        val view = details.requireView()
        assertTrue("the voucher is not shown", AppTestSupport.waitUntil {
            view.findViewById<TextView>(R.id.code).text.toString() == "VC0802"
        })
        assertEquals("Urban Threads", view.findViewById<TextView>(R.id.title).text.toString())
        view.findViewById<View>(R.id.copy_icon).performClick()
        assertEquals("VC0802", clip())
        assertEquals("Code copied", toastText())
        view.findViewById<View>(R.id.Claim_now).performClick()
        assertTrue("claim does not open pay here (51)", AppTestSupport.waitUntil { shown() is PayHereFragment })
    }

    @Test
    fun wishlistShowsItsStaticTexts() {
        // Screen 46 is the wish list.
        val view = open<WishlistFragment>(46).requireView()
        val wanted = listOf("My Wish List", "Tell us what you love", "We will find offers that match.", "Dining", "Cafe Corner",
            "Monthly budget", "You can change this any time.")
        // Collects the text of every TextView under v, depth first in child order. Buttons and
        // EditTexts are TextViews, so they count too.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The result is not asserted here. On a timeout, the equality below reports which texts
        // differ.
        AppTestSupport.waitUntil { texts(view).containsAll(wanted) }
        // Empty texts are dropped, and the rest must equal wanted exactly: same order, nothing
        // extra.
        assertEquals(wanted, texts(view).filter { it.isNotEmpty() })
    }

    /**
     * The offer details sub-title, used to tell which offer a tap opened. It is null while another
     * screen is shown.
     */
    private fun detailsTitle() = (shown() as? OfferDetailsFragment)?.view?.findViewById<TextView>(R.id.text_sub_title)?.text?.toString()

    /** Screen 37 opened on a tab, once both tabs have shown their offers: the all tab's list and the brand tab's list. */
    private fun offerTabs(index: Int): Pair<RecyclerView, RecyclerView> {
        // Screen 37 takes the index of the tab to start on.
        val tabs = open<Offers3Fragment>(37, index)
        // Recomputed on every poll, because the child fragments and their views are created after
        // the tabs open. The sort puts the OfferFragment list first and the MyOffersSpendFragment
        // list second.
        val lists = {
            tabs.childFragmentManager.fragments.filter { it is OfferFragment || it is MyOffersSpendFragment }.sortedBy { it !is OfferFragment }
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.offers_list) }
        }
        // Both lists must exist and hold rows before either one is returned.
        assertTrue("the tabs do not show their offers", AppTestSupport.waitUntil {
            lists().size == 2 && lists().all { (it.adapter?.itemCount ?: 0) > 0 }
        })
        // The all-offers list comes first and the brand list second.
        return lists()[0] to lists()[1]
    }

    @Test
    fun offersTabsListAllOffersAndATapOpensTheDetails() {
        val all = offerTabs(0).first
        // Taps offer_row inside the first row, which is the first seeded offer.
        rows({ all }, offerCount())[0].findViewById<View>(R.id.offer_row).performClick()
        assertTrue("the tap does not open its details", AppTestSupport.waitUntil { detailsTitle() == "20% off on coffee" })
    }

    @Test
    fun aBrandsOffersTabListsItsOffersAndATapOpensTheDetails() {
        // The brand picked last, as the brand list of add card leaves it.
        AppCache.getInstance().selectedBrand = BrandList().apply { brand_id = 307; brand_name = "Urban Threads" }
        // Index 1 opens on the brand tab, which lists the selected brand's offers.
        val brand = offerTabs(1).second
        // The selected brand has three offers, and the first of them is the one whose title the
        // wait expects.
        rows({ brand }, 3)[0].findViewById<View>(R.id.offer_row).performClick()
        assertTrue("the tap does not open its details", AppTestSupport.waitUntil { detailsTitle() == "Flat 150 off on shirts" })
    }
}

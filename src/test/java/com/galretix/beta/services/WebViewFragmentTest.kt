package com.galretix.beta.services

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.BuildConfig
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.promo.overlay.WebViewFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Screen 6 from the app's start: the page loads, the brand's promo codes show (65), the page goes up (68), the handover routes (69). */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest : BackendTestBase() {
    private lateinit var customer: JsonObject
    private lateinit var main: FragmentActivity
    private lateinit var webView: WebView

    @Before
    fun setUp() {
        AppTestSupport.logIn(server, "9123400002")
        customer = server.state().customerByMobile("9123400002")
    }

    /** Opens screen 6 as MainActivity does when a screen asks for it with a WebViewRequest. */
    private fun open(request: WebViewRequest): WebViewFragment {
        main = AppTestSupport.startApp()
        (main as ValueCallback2).onValueRemoved(6, request)
        val fragment = AppTestSupport.currentFragment(main) as WebViewFragment
        webView = fragment.requireView().findViewById(R.id.webView)
        return fragment
    }

    private fun pageFinished(url: String) = shadowOf(webView).webViewClient.onPageFinished(webView, url)

    @Test
    fun promoOverlayPageUploadAndHandover() {
        val request = WebViewRequest("Green Basket", "https://shop.example/green/home")
        request.brand_id = 21
        request.store_html_url = arrayListOf("/cart")
        request.store_html_download_delay = 2
        val root = open(request).requireView()
        assertEquals("https://shop.example/green/home", shadowOf(webView).lastLoadedUrl)

        // 65: the brand's codes show in the overlay, and a code can be copied.
        val codes = root.findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(AppTestSupport.waitUntil { codes.adapter?.itemCount == 2 })
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.bottom_sheet).visibility)
        assertEquals("2 promo codes available: tap to see", root.findViewById<TextView>(R.id.over_lay_promo).text.toString())
        assertEquals("Green Basket", root.findViewById<TextView>(R.id.over_lay_title).text.toString())
        assertEquals("https://shop.example/green/home", customer.list("store_logs")[0].asJsonObject.get("access_url").asString)
        codes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        codes.layout(0, 0, 1080, 1920)
        val row = codes.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("FRESHDAY", row.findViewById<TextView>(R.id.promocode).text.toString())
        row.findViewById<View>(R.id.copy).performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FRESHDAY", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // 68: a page that is not listed stays; the listed one goes up once its delay has passed.
        pageFinished("https://shop.example/green/offers")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(null, shadowOf(webView).lastEvaluatedJavascript)
        pageFinished("https://shop.example/green/cart")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, shadowOf(webView).lastEvaluatedJavascript)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("document.documentElement.outerHTML", shadowOf(webView).lastEvaluatedJavascript)
        val html = "<html><body><p>Cart: 2 items, \"Rs 899\"</p></body></html>"
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson(html))
        assertTrue(AppTestSupport.waitUntil { customer.list("pages").size() == 1 })
        val page = customer.list("pages")[0].asJsonObject
        assertEquals(html, page.get("html").asString)
        assertEquals("https://shop.example/green/cart", page.get("html_url").asString)
        assertEquals("21", page.get("brand_id").asString)

        // 69: the handover address sends the customer on to the brand's history.
        pageFinished(BuildConfig.BASE_URL + "web/app-callback")
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.currentFragment(main)?.tag == "12" })
        assertEquals(listOf(BuildConfig.BASE_URL + "web/app-callback"), customer.list("redirects").map { it.asString })
    }
}

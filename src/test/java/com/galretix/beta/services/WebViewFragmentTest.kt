package com.galretix.beta.services

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.BuildConfig
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.promo.overlay.WebViewFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Screen 6: the page loads, the brand's promo codes show (65), the page goes up (68). */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    /** Hosts the screen and keeps what it hands to its activity. */
    class Host : AppCompatActivity(), ValueCallback2 {
        val changed = ArrayList<Pair<Int, Any?>>()
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_main)
        }
        override fun onValueChanged(pos: Int, value: Any?) { changed.add(pos to value) }
        override fun onTextChanged(pos: Int, value: String) {}
        override fun onValueRemoved(pos: Int, value: Any?) {}
    }

    private lateinit var server: BackendStandIn
    private lateinit var customer: JsonObject
    private lateinit var host: Host
    private lateinit var webView: WebView

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        AppTestSupport.logIn(server, "9123400002")
        customer = server.state().customerByMobile("9123400002")
        AppCache.getInstance().memberInfo = Gson().fromJson(server.state().staticContent, JsonMemberStatic::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(request: WebViewRequest): WebViewFragment {
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = WebViewFragment.newInstance()
        fragment.setRequest(request)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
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
        awaitUntil { codes.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.bottom_sheet).visibility)
        assertEquals("2 promo codes available: tap to see", root.findViewById<TextView>(R.id.over_lay_promo).text.toString())
        assertEquals("Green Basket", root.findViewById<TextView>(R.id.over_lay_title).text.toString())
        assertEquals("https://shop.example/green/home", customer.list("store_logs")[0].asJsonObject.get("access_url").asString)
        codes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        codes.layout(0, 0, 1080, 1920)
        val row = codes.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("FRESHDAY", row.findViewById<TextView>(R.id.promocode).text.toString())
        row.findViewById<View>(R.id.copy).performClick()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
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
        awaitUntil { customer.list("pages").size() == 1 }
        val page = customer.list("pages")[0].asJsonObject
        assertEquals(html, page.get("html").asString)
        assertEquals("https://shop.example/green/cart", page.get("html_url").asString)
        assertEquals("21", page.get("brand_id").asString)
    }
}

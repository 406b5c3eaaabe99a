package com.galretix.beta.payment

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.backend.BackendStandIn
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.UserResponse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Hosts the payment and gift card screens as MainActivity does (a fragment container, the screens'
 * callback) and records the screens they ask it to open.
 */
class PaymentHostActivity : AppCompatActivity(), ValueCallback2 {
    val opened = ArrayList<Pair<Int, Any?>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_main })
    }

    override fun onValueChanged(pos: Int, value: Any?) {}
    override fun onTextChanged(pos: Int, value: String) {}
    override fun onValueRemoved(pos: Int, value: Any?) {
        opened.add(pos to value)
    }

    fun show(fragment: Fragment, backStack: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
        if (backStack) transaction.addToBackStack(null)
        transaction.commit()
        supportFragmentManager.executePendingTransactions()
    }
}

object PaymentScreens {
    fun host(): PaymentHostActivity = Robolectric.buildActivity(PaymentHostActivity::class.java).setup().get()

    /** Runs the main looper until condition holds or 10 s pass (the stand-in answers on Volley's threads). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return true
    }

    fun settle(ms: Long = 400) {
        waitUntil(ms) { false }
    }

    /** The texts a person sees: visible text views under visible parents. */
    fun texts(view: View?, out: MutableList<String> = ArrayList()): List<String> {
        if (view == null || view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** The rows of a list, laid out as on a phone screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun <T : View> first(view: View?, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) first(view.getChildAt(i), type)?.let { return it }
        return null
    }

    fun sheet(): Dialog = ShadowDialog.getLatestDialog()

    /** A logged-in customer of the stand-in, stored as the login screen stores it. */
    fun logIn(server: BackendStandIn, mobile: String = "9876543210"): UserResponse {
        val customer = server.state().customerByMobile(mobile)
        val user = UserResponse()
        user.token = server.state().openSession(customer)
        user.customer_id = customer.get("customer_id").asInt
        com.galretix.beta.cache.PrefManager.getInstance().setUser(user)
        return user
    }

    /** What the pre-checkout hands to payment options (40): the bill, the points applied, the session. */
    fun billRequest(user: UserResponse, bill: Double, pointsAmount: String) = PaymentOptionRequest().apply {
        auth_token = user.token
        customer_id = user.customer_id
        bill_amount = bill
        all_amount_redeemed = pointsAmount
        checkout_type = "bill_transaction"
    }
}

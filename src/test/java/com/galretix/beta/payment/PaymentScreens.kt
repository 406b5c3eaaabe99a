/*
 * Helpers that bring up a payment or gift card screen in MainActivity and read it the way a user
 * would. open passes a screen id and value to the activity's ValueCallback2 and then relies on
 * shown. shown polls AppTestSupport.waitUntil until the current fragment has the wanted type and,
 * if asked, shows the given text among those that texts collects. rows and first reach into lists
 * and view trees. sheet returns the dialog Robolectric last recorded, and billRequest builds the
 * request payment options expect for a bill.
 */
package com.galretix.beta.payment

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galretix.beta.AppTestSupport
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.UserResponse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/** Views as a person sees them on the payment and gift card screens, opened in MainActivity as the app opens them. */
object PaymentScreens {
    /** Asks MainActivity to open screen id with value, as the app's screens do, and waits until it shows text. */
    fun <T : Fragment> open(main: FragmentActivity, id: Int, value: Any?, type: Class<T>, text: String): T {
        (main as ValueCallback2).onValueRemoved(id, value)
        return shown(main, type, text)
    }

    /** Waits until the current screen of main is a type showing text. */
    fun <T : Fragment> shown(main: FragmentActivity, type: Class<T>, text: String? = null): T {
        assertTrue("${type.simpleName} showing $text", AppTestSupport.waitUntil {
            val f = AppTestSupport.currentFragment(main)
            // f cannot be null past the isInstance check, because isInstance is false for null, so
            // the !! never throws here.
            type.isInstance(f) && (text == null || texts(f!!.view).contains(text))
        })
        // If waiting timed out, the assertion above fails the test first, so this cast only runs
        // after a matching screen was seen.
        return type.cast(AppTestSupport.currentFragment(main))!!
    }

    /**
     * Pauses for ms, 400 by default, by waiting on a condition that never holds, so waitUntil
     * simply runs out its time; its false result is ignored.
     */
    fun settle(ms: Long = 400) {
        AppTestSupport.waitUntil(ms) { false }
    }

    /** The texts a person sees: visible text views under visible parents. */
    fun texts(view: View?, out: MutableList<String> = ArrayList()): List<String> {
        // A missing or hidden view ends this branch, so text under an INVISIBLE or GONE parent is
        // left out even when the child itself is VISIBLE.
        if (view == null || view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        // Children are visited depth first in child order and added to the same out list, so texts
        // come back in layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** The rows of a list, laid out as on a phone screen. */
    fun rows(list: RecyclerView): List<View> {
        // Measuring and laying out at exactly 1080 by 1920 makes the RecyclerView create child
        // views for the rows that fit; rows below that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first search: returns view itself when it matches, otherwise the first match among its
     * descendants in child order, or null when there is none.
     */
    fun <T : View> first(view: View?, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) first(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * Returns whichever dialog Robolectric last recorded as shown, not one looked up by type.
     */
    fun sheet(): Dialog = ShadowDialog.getLatestDialog()

    /** What the pre-checkout hands to payment options (40): the bill, the points applied, the session. */
    fun billRequest(user: UserResponse, bill: Double, pointsAmount: String) = PaymentOptionRequest().apply {
        auth_token = user.token
        customer_id = user.customer_id
        bill_amount = bill
        all_amount_redeemed = pointsAmount
        checkout_type = "bill_transaction"
    }
}

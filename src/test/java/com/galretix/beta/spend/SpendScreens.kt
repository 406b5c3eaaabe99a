/*
 * Lets tests read screens by shown text and by the fragment tag MainActivity uses as screen id;
 * every lookup starts from one depth-first walk, so all of them share its order.
 */
package com.galretix.beta.spend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galretix.beta.AppTestSupport

/** Reading and finding views of the pay-at-store screens, as a person sees them. */
object SpendScreens {
    /** Every view under root, depth first. */
    fun views(root: View): List<View> {
        val all = ArrayList<View>()
        fun walk(v: View) {
            all.add(v)
            // Pre-order, with the root included: each parent lands before its children, so callers
            // taking the first match get the outermost view.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return all
    }

    /** The texts shown under root (visible views only). */
    fun texts(root: View): List<String> =
        views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The shown view under root whose text is text. */
    fun withText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** The id of the screen MainActivity shows (its fragment tag), once the looper has run. */
    fun screen(main: FragmentActivity): String? = AppTestSupport.currentFragment(main)?.tag

    /** Waits until MainActivity shows screen id. */
    fun waitForScreen(main: FragmentActivity, id: String): Boolean = AppTestSupport.waitUntil { screen(main) == id }
}

/*
 * Switches the filter sheet to its sort tab. On click the sort tab gets color_white_two, the
 * cuisine and offers tabs get color_background, and only the sort layout stays visible.
 */
package com.galretix.beta.offers2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fashalot.R
import com.galretix.beta.TwidApplication

/**
 * Its constructor order differs from the cuisine and offers tab listeners, with the sort view and
 * sort layout placed first and last.
 */
class SortTabListener(private val sortByView: TextView, private val cuisineView: TextView, private val offersView: TextView, private val cuisineLayout: LinearLayout?, private val offersLayout: LinearLayout?, private val sortByLayout: LinearLayout?) : View.OnClickListener {

    override fun onClick(v: View?) {
        sortByView.setBackgroundColor(
            ContextCompat.getColor(
                TwidApplication.instance, R.color.color_white_two
            )
        )
        cuisineView.setBackgroundColor(
            ContextCompat.getColor(
                TwidApplication.instance, R.color.color_background
            )
        )
        offersView.setBackgroundColor(
            ContextCompat.getColor(
                TwidApplication.instance, R.color.color_background
            )
        )
        // Nullable layouts are skipped by the safe calls; the tab colours are always applied.
        cuisineLayout?.setVisibility(View.GONE)
        offersLayout?.setVisibility(View.GONE)
        sortByLayout?.setVisibility(View.VISIBLE)
    }

}

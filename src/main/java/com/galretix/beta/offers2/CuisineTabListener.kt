/*
 * Switches the filter sheet to its cuisine tab. On click it paints the cuisine tab with
 * color_white_two and the sort and offers tabs with color_background, then shows the cuisine
 * layout and hides the other two.
 */
package com.galretix.beta.offers2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fashalot.R
import com.galretix.beta.TwidApplication

class CuisineTabListener(private val cuisineView: TextView, private val sortByView: TextView, private val offersView: TextView, private val sortByLayout: LinearLayout?, private val offersLayout: LinearLayout?, private val cuisineLayout: LinearLayout?) : View.OnClickListener {

    override fun onClick(v: View?) {
        cuisineView.setBackgroundColor(
            ContextCompat.getColor(
                TwidApplication.instance, R.color.color_white_two
            )
        )
        sortByView.setBackgroundColor(
            ContextCompat.getColor(
                TwidApplication.instance, R.color.color_background
            )
        )
        offersView.setBackgroundColor(
            ContextCompat.getColor(
                TwidApplication.instance, R.color.color_background
            )
        )
        // The layouts are nullable, and a missing one is skipped by the safe call, while the three
        // tab colours are always applied; the click's view argument is ignored.
        sortByLayout?.setVisibility(View.GONE)
        offersLayout?.setVisibility(View.GONE)
        cuisineLayout?.setVisibility(View.VISIBLE)
    }

}

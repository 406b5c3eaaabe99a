/*
 * Handles a change of sort option in the filter sheet. Any change enables the apply button and
 * clear-all text, then bolds the chosen option's label and sets the other to the regular font.
 */
package com.galretix.beta.offers2

import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.utils.AppUtils

class SortRadioListener(private val saveFilter: Button?, private val clearAll: TextView?, private val sortByPopularity: RadioButton, private val sortByDistance: RadioButton) : RadioGroup.OnCheckedChangeListener {

    /**
     * Enabling comes first and does not depend on which id was checked.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        saveFilter?.background = ContextCompat.getDrawable(
            TwidApplication.instance, R.drawable.button_background
        )
        saveFilter?.isClickable = true
        clearAll?.setTextColor(ContextCompat.getColor(
            TwidApplication.instance, R.color.color_cerulean_blue
        ))
        clearAll?.isClickable = true
        // Any id other than the popularity button, including -1 from a cleared group, bolds the
        // distance option.
        if (checkedId == R.id.sort_by_popularity) {
            sortByPopularity.typeface = AppUtils.nunitoBoldFont
            sortByDistance.typeface = AppUtils.nunitoFont

        } else {
            sortByPopularity.typeface = AppUtils.nunitoFont
            sortByDistance.typeface = AppUtils.nunitoBoldFont
        }
    }

}

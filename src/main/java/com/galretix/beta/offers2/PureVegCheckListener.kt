/*
 * Reacts to the pure-veg checkbox in the filter sheet. Ticking it bolds its label and enables the
 * apply button and clear-all text. Unticking it restores the regular font and disables those two
 * only when no sort is chosen, AppCache holds no selected cuisine and neither checkbox is ticked.
 * It mirrors the offers listener with the two boxes swapped, so both listeners apply the same
 * enable rule.
 */
package com.galretix.beta.offers2

import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.cache.AppCache
import com.galretix.beta.utils.AppUtils

/**
 * The offers checkbox and sort group are read only, to decide whether any filter remains.
 */
class PureVegCheckListener(private val pureVegCheckBox: CheckBox, private val saveFilter: Button?, private val clearAll: TextView?, private val sortGroup: RadioGroup, private val offersCheckBox: CheckBox) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A tick always enables the controls, even when every other filter is empty.
        if (isChecked) {
            pureVegCheckBox.typeface = AppUtils.nunitoBoldFont
            saveFilter?.background = ContextCompat.getDrawable(
                TwidApplication.instance, R.drawable.button_background
            )
            saveFilter?.isClickable = true
            clearAll?.setTextColor(ContextCompat.getColor(
                TwidApplication.instance, R.color.color_cerulean_blue
            ))
            clearAll?.isClickable = true

        } else {
            // -1 is the radio group's value for no selection. Because this box was just unticked,
            // the inner test depends only on the offers box.
            if (sortGroup.checkedRadioButtonId == -1 && AppCache.getInstance().selectedCuisines.size == 0) {
                if (offersCheckBox.isChecked || pureVegCheckBox.isChecked) {

                } else {
                    // No filter of any kind is left, so both controls get the disabled look and
                    // stop taking clicks.
                    saveFilter?.background = ContextCompat.getDrawable(
                        TwidApplication.instance, R.drawable.button_background_disabled
                    )
                    saveFilter?.isClickable = false
                    clearAll?.setTextColor(ContextCompat.getColor(
                        TwidApplication.instance, R.color.color_text_expiring
                    ))
                    clearAll?.isClickable = false
                    pureVegCheckBox.typeface = AppUtils.nunitoFont
                    return
                }
            }

            // Reached when a sort or cuisine is still selected, or the offers box is ticked.
            saveFilter?.background = ContextCompat.getDrawable(
                TwidApplication.instance, R.drawable.button_background
            )
            saveFilter?.isClickable = true
            clearAll?.setTextColor(ContextCompat.getColor(
                TwidApplication.instance, R.color.color_cerulean_blue
            ))
            clearAll?.isClickable = true
            pureVegCheckBox.typeface = AppUtils.nunitoFont

        }
    }
}

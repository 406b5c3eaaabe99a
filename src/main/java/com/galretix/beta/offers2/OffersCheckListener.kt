/*
 * Reacts to the offers checkbox in the filter sheet. Ticking it makes its label bold and enables
 * the apply button and clear-all text. Unticking it restores the regular font, then disables those
 * two only if no sort, no selected cuisine in AppCache and no ticked checkbox remain; otherwise
 * they stay enabled. The pure-veg listener follows the same rule, so either box can leave the
 * controls in a consistent state.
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
 * The other checkbox and the radio group are held only to be read when deciding whether anything
 * is still selected.
 */
class OffersCheckListener(private val offersCheckBox: CheckBox, private val saveFilter: Button?, private val clearAll: TextView?, private val sortGroup: RadioGroup, private val pureVegCheckBox: CheckBox) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Any tick is enough to enable the controls, whatever else is chosen.
        if (isChecked) {
            offersCheckBox.typeface = AppUtils.nunitoBoldFont
            saveFilter?.background = ContextCompat.getDrawable(TwidApplication.instance, R.drawable.button_background)
            saveFilter?.isClickable = true
            clearAll?.setTextColor(ContextCompat.getColor(TwidApplication.instance, R.color.color_cerulean_blue))
            clearAll?.isClickable = true
        } else {
            // At this point the offers box has just been unticked, so the inner check turns on the
            // pure-veg box alone.
            if (sortGroup.checkedRadioButtonId == -1 && AppCache.getInstance().selectedCuisines.size == 0) {
                if (pureVegCheckBox.isChecked || offersCheckBox.isChecked) {

                } else {
                    // Every filter is now empty, for example no sort, no cuisines and pure-veg
                    // unticked, so the controls take the disabled look.
                    saveFilter?.background = ContextCompat.getDrawable(
                        TwidApplication.instance, R.drawable.button_background_disabled
                    )
                    saveFilter?.isClickable = false
                    clearAll?.setTextColor(ContextCompat.getColor(
                        TwidApplication.instance, R.color.color_text_expiring
                    ))
                    clearAll?.isClickable = false
                    // The font is reset on both unticked paths, here before the early return and
                    // again at the end.
                    offersCheckBox.typeface = AppUtils.nunitoFont
                    return
                }
            }
            // Some other filter is still active, such as a chosen sort or a selected cuisine, so
            // the controls stay enabled.
            saveFilter?.background = ContextCompat.getDrawable(
                TwidApplication.instance, R.drawable.button_background
            )
            saveFilter?.isClickable = true
            clearAll?.setTextColor(ContextCompat.getColor(
                TwidApplication.instance, R.color.color_cerulean_blue
            ))
            clearAll?.isClickable = true
            offersCheckBox.typeface = AppUtils.nunitoFont

        }
    }
}

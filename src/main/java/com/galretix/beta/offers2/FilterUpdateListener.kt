/*
 * Keeps the filter sheet's apply button and clear-all text in step with the current choices each
 * time the cuisine list reports a change. Both are shown disabled only when no sort option is
 * chosen, no cuisine is selected in AppCache and neither checkbox is ticked; otherwise both are
 * enabled.
 */
package com.galretix.beta.offers2

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback

class FilterUpdateListener(private val sortGroup: RadioGroup, private val offersCheckBox: CheckBox, private val pureVegCheckBox: CheckBox, private val saveFilter: Button?, private val clearAll: TextView?) : ViewCallback {


    /**
     * Clicks are not acted on; only item updates change the controls.
     */
    override fun onViewClicked(viewType: Int?, value: Any?, view: View?) {

    }

    override fun onItemUpdated(from: Int, fromObject: Any?) {
        // A checked id of -1 means the radio group has no selection. If either checkbox is ticked,
        // the empty branch falls through to enabling the controls below.
        if (sortGroup.checkedRadioButtonId == -1 && AppCache.getInstance().selectedCuisines.size == 0) {
            if (offersCheckBox.isChecked || pureVegCheckBox.isChecked) {

            } else {
                // Disabled look: the disabled background, clickable off, and the clear-all text in
                // color_text_expiring.
                saveFilter?.background = ContextCompat.getDrawable(
                    TwidApplication.instance, R.drawable.button_background_disabled
                )
                saveFilter?.isClickable = false
                clearAll?.setTextColor(ContextCompat.getColor(
                    TwidApplication.instance, R.color.color_text_expiring
                ))
                clearAll?.isClickable = false
                return
            }
        }

        // Reached whenever any filter is active, for example one selected cuisine with no sort and
        // both boxes unticked.
        saveFilter?.background = ContextCompat.getDrawable(
            TwidApplication.instance, R.drawable.button_background
        )
        saveFilter?.isClickable = true
        clearAll?.setTextColor(ContextCompat.getColor(
            TwidApplication.instance, R.color.color_cerulean_blue
        ))
        clearAll?.isClickable = true
    }
}

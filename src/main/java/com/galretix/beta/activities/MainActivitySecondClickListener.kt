package com.galretix.beta.activities

import android.view.View

import com.galretix.beta.utils.DialogManager

internal object MainActivitySecondClickListener : View.OnClickListener {
    /**
     * Ignores the clicked view and only calls DialogManager.dismiss.
     */
    override fun onClick(v: View?) {
        DialogManager.dismiss()
    }
}

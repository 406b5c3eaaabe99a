/*
 * Closes the bottom sheet dialog it was built with whenever its view is clicked.
 */
package com.galretix.beta.offers2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissSheetListener(private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}

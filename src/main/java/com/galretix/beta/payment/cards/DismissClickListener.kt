/*
 * A shared click handler whose only action is calling DialogManager.dismiss().
 */
package com.galretix.beta.payment.cards

import android.view.View
import com.galretix.beta.utils.DialogManager

internal object DismissClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        DialogManager.dismiss()
    }
}

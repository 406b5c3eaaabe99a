/*
 * After every edit, afterTextChanged strips slashes and puts one back after the first two
 * characters when three or four remain. The Editable is rewritten only when the result differs.
 * For example, typing 1, 2, 3 gives 123, which becomes 12/3.
 */
package com.galretix.beta.payment.cards

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Formats the input as MM/YY and moves focus to editText once five characters are present.
class ExpiryTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val textBefore = s.toString()
        var formatted = textBefore.replace("/", "")

        if (formatted.length == 3 && !formatted.contains("/")) {
            formatted = formatted.substring(0, 2) + "/" + formatted.substring(2)
        } else if (formatted.length == 4 && !formatted.contains("/")) {
            formatted = textBefore.substring(0, 2) + "/" + formatted.substring(2)
        }

        // Replacing the text fires afterTextChanged again, and this check ends that loop: on the
        // second pass 12/3 strips to 123, rebuilds to 12/3 and matches.
        if (textBefore != formatted) {
            s?.replace(0, textBefore.length, formatted)
        }

        // Five characters, such as 12/34, is the full expiry, so focus moves to the next field.
        if (formatted.length == 5) {
            editText.requestFocus()
        }
    }

}

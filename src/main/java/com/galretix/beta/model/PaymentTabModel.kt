package com.galretix.beta.model

import androidx.fragment.app.Fragment

/**
 * A plain class, so equality is by reference. It also keeps a live Fragment instance.
 */
class PaymentTabModel(
    var name: String,
    var type: String,
    var fragment: Fragment,
    var isBoolean: Boolean
)

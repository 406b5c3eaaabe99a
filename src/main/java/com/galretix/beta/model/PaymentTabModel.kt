/*
 * Bundles a payment tab's name, type, Fragment and a flag.
 */
package com.galretix.beta.model

import androidx.fragment.app.Fragment

class PaymentTabModel(
    @JvmField var name: String,
    @JvmField var type: String,
    @JvmField var fragment: Fragment,
    var isBoolean: Boolean
) {
    fun getName(): String = name
    fun getType(): String = type
    fun getFragment(): Fragment = fragment
}

package com.galretix.beta.utils

/**
 * The id under which AddCardFragment asks its listener (SubscribePresenter) for the brand page;
 * PaymentConstants.accessor points here. Its value is the request code the presenter then sends.
 */
object LayoutOptions {
    @JvmField
    val id: Int = 58

    @JvmStatic
    fun layoutType(): Int = id
}

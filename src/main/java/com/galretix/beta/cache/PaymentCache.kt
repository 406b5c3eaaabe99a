package com.galretix.beta.cache

class PaymentCache {

    companion object {
        private var instance: PaymentCache? = null

        /**
         * Lazily created on the first call, and the same instance is returned afterwards.
         */
        fun getInstance(): PaymentCache {
            if (instance == null) {
                setInstance(PaymentCache())
            }

            return instance as PaymentCache
        }

        private fun setInstance(paymentCache: PaymentCache) {
            instance = paymentCache
        }
    }

    fun setPaymentId(paymentId: Int?) {

    }

    fun setPaymentToken(paymentToken: String?) {

    }

    fun setPaymentStatus(paymentStatus: Int?) {

    }
}

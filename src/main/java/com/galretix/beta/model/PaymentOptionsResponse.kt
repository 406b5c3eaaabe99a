package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentOptionsResponse {
    /**
     * This is an alias with no backing field. Reads and writes go to payment_tab_to_open, which
     * alone carries the JSON key.
     */
    var payment_tab: String?
        get() = payment_tab_to_open
        /**
         * Java callers see the setter as setpayment_tab, so renaming this property breaks their
         * calls.
         */
        @JvmName("setpayment_tab")
        set(value) {
            this.payment_tab_to_open = value
        }

    var customer_name: String? = null
    var customer_phone: String? = null
    var customer_email: String? = null

    /**
     * Private, so outside code reaches it only through payment_tab.
     */
    @SerializedName("payment_tab_to_open")
    @Expose
    private var payment_tab_to_open : String? = null
    var bill_amount : String? = null

    /**
     * Java callers see the getter as getpayment_tab_order.
     */
    @SerializedName("payment_tab_order")
    @Expose
    @get:JvmName("getpayment_tab_order")
    var payment_tab_order: ArrayList<String>? = null
    var vendor_customer_id : String? = null
    var show_cash_option : Boolean? = null
    var show_coupon_option : Boolean? = null
    var coupon_title : String? = null
    var coupon_subtitle : String? = null
    var coupon_detail: CouponDetail? = null
    var coupon_discount : String? = null
    var upi: ArrayList<UpiModel>? = null
    var disable_netbanking_option: Boolean? = null
    var disable_credit_card_option: Boolean? = null
    var disable_debit_card_option: Boolean? = null
    var redirect_screen_id: String? = null
    var redirect_screen_url: String? = null
    var redirect_success_url: String? = null
    var is_clickable_text: String? = null

    @SerializedName("remaining_amount_text")
    @Expose
    var remainingAmountText: String? = null

    @SerializedName("twid_balance_text")
    @Expose
    var twidBalanceText: String? = null

    @SerializedName("total_amount_text")
    @Expose
    var totalAmountText: String? = null

    @SerializedName("amount_to_be_processed")
    @Expose
    var amountToBeProcessed: Int? = null

    @SerializedName("online_precheckout_id")
    @Expose
    var onlinePrecheckoutId: String? = null

    /**
     * If the response omits this key or sends null, the field stays unset, and reading it throws
     * UninitializedPropertyAccessException. The same applies to the four lateinit fields below.
     */
    @SerializedName("netbanking")
    @Expose
    lateinit var netbanking: List<Netbanking?>

    @SerializedName("wallet")
    @Expose
    lateinit var wallet: List<Wallet?>

    @SerializedName("credit_cards")
    @Expose
    lateinit var creditCards: ArrayList<DebitCardResponse>

    @SerializedName("debit_cards")
    @Expose
    lateinit var debitCards: ArrayList<DebitCardResponse>

    @SerializedName("payment_option_display")
    @Expose
    lateinit var paymentOptionDisplay: PaymentOptionDisplay
}

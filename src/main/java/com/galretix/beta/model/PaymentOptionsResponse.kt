/*
 * Gson model of the payment options answer. It holds the tab to open and the tab order, customer
 * details, coupon state, UPI entries, card, netbanking and wallet lists, flags that disable
 * methods, redirect URLs and amount texts. Fields with @SerializedName bind snake_case keys to
 * camelCase names, and the others rely on Gson's default of using the field name as the key.
 * @JvmField values have hand-written Java accessors, while the lateinit lists and the display
 * object throw on read until Gson or a setter fills them.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentOptionsResponse {
    var payment_tab: String?
        @JvmName("payment_tab") get() = payment_tab_to_open
        @JvmName("setpayment_tab")
        set(value) {
            this.payment_tab_to_open = value
        }
    /**
     * Returns the same value as the property getter and gives Java callers the conventional
     * getPayment_tab name.
     */
    fun getPayment_tab(): String? = payment_tab

    var customer_name: String? = null
    var customer_phone: String? = null
    var customer_email: String? = null

    /**
     * Private, so code outside the class reaches it only through payment_tab; Gson still fills it
     * by reflection.
     */
    @SerializedName("payment_tab_to_open")
    @Expose
    private var payment_tab_to_open : String? = null
    @JvmField var bill_amount : String? = null
    fun getBill_amount(): String? = bill_amount
    fun setBill_amount(value: String?) { bill_amount = value }

    @SerializedName("payment_tab_order")
    @Expose
    @get:JvmName("getpayment_tab_order")
    @JvmField var payment_tab_order: ArrayList<String>? = null
    fun getPayment_tab_order(): ArrayList<String>? = payment_tab_order
    fun setPayment_tab_order(value: ArrayList<String>?) { payment_tab_order = value }
    var vendor_customer_id : String? = null
    @JvmField var show_cash_option : Boolean? = null
    fun getShow_cash_option(): Boolean? = show_cash_option
    fun setShow_cash_option(value: Boolean?) { show_cash_option = value }
    @JvmField var show_coupon_option : Boolean? = null
    fun getShow_coupon_option(): Boolean? = show_coupon_option
    fun setShow_coupon_option(value: Boolean?) { show_coupon_option = value }
    var coupon_title : String? = null
    var coupon_subtitle : String? = null
    @JvmField var coupon_detail: CouponDetail? = null
    fun getCoupon_detail(): CouponDetail? = coupon_detail
    fun setCoupon_detail(value: CouponDetail?) { coupon_detail = value }
    var coupon_discount : String? = null
    @JvmField var upi: ArrayList<UpiModel>? = null
    fun getUpi(): ArrayList<UpiModel>? = upi
    fun setUpi(value: ArrayList<UpiModel>?) { upi = value }
    /**
     * These disable flags are separate from the show flags in PaymentOptionDisplay; a null here
     * only means the key was absent.
     */
    @JvmField var disable_netbanking_option: Boolean? = null
    fun getDisable_netbanking_option(): Boolean? = disable_netbanking_option
    fun setDisable_netbanking_option(value: Boolean?) { disable_netbanking_option = value }
    @JvmField var disable_credit_card_option: Boolean? = null
    fun getDisable_credit_card_option(): Boolean? = disable_credit_card_option
    fun setDisable_credit_card_option(value: Boolean?) { disable_credit_card_option = value }
    @JvmField var disable_debit_card_option: Boolean? = null
    fun getDisable_debit_card_option(): Boolean? = disable_debit_card_option
    fun setDisable_debit_card_option(value: Boolean?) { disable_debit_card_option = value }
    var redirect_screen_id: String? = null
    @JvmField var redirect_screen_url: String? = null
    fun getRedirect_screen_url(): String? = redirect_screen_url
    fun setRedirect_screen_url(value: String?) { redirect_screen_url = value }
    @JvmField var redirect_success_url: String? = null
    fun getRedirect_success_url(): String? = redirect_success_url
    fun setRedirect_success_url(value: String?) { redirect_success_url = value }
    var is_clickable_text: String? = null

    @SerializedName("remaining_amount_text")
    @Expose
    @JvmField var remainingAmountText: String? = null
    fun getRemainingAmountText(): String? = remainingAmountText
    fun setRemainingAmountText(value: String?) { remainingAmountText = value }

    @SerializedName("twid_balance_text")
    @Expose
    @JvmField var twidBalanceText: String? = null
    fun getTwidBalanceText(): String? = twidBalanceText
    fun setTwidBalanceText(value: String?) { twidBalanceText = value }

    @SerializedName("total_amount_text")
    @Expose
    @JvmField var totalAmountText: String? = null
    fun getTotalAmountText(): String? = totalAmountText
    fun setTotalAmountText(value: String?) { totalAmountText = value }

    /**
     * Typed Int, so a JSON value with a fraction such as 120.5 makes Gson fail the whole parse,
     * while 120 reads fine.
     */
    @SerializedName("amount_to_be_processed")
    @Expose
    @JvmField var amountToBeProcessed: Int? = null
    fun getAmountToBeProcessed(): Int? = amountToBeProcessed
    fun setAmountToBeProcessed(value: Int?) { amountToBeProcessed = value }

    @SerializedName("online_precheckout_id")
    @Expose
    @JvmField var onlinePrecheckoutId: String? = null
    fun getOnlinePrecheckoutId(): String? = onlinePrecheckoutId
    fun setOnlinePrecheckoutId(value: String?) { onlinePrecheckoutId = value }

    @SerializedName("netbanking")
    @Expose
    @get:JvmName("netbanking") @set:JvmName("netbanking") lateinit var netbanking: List<Netbanking?>
    fun getNetbanking(): List<Netbanking?> = netbanking
    fun setNetbanking(value: List<Netbanking?>) { netbanking = value }

    @SerializedName("wallet")
    @Expose
    @get:JvmName("wallet") @set:JvmName("wallet") lateinit var wallet: List<Wallet?>
    fun getWallet(): List<Wallet?> = wallet
    fun setWallet(value: List<Wallet?>) { wallet = value }

    /**
     * The same lateinit rule applies to both card lists: each throws on read until the
     * credit_cards or debit_cards key supplies a value, and both hold DebitCardResponse entries.
     */
    @SerializedName("credit_cards")
    @Expose
    @get:JvmName("creditCards") @set:JvmName("creditCards") lateinit var creditCards: ArrayList<DebitCardResponse>
    fun getCreditCards(): ArrayList<DebitCardResponse> = creditCards
    fun setCreditCards(value: ArrayList<DebitCardResponse>) { creditCards = value }

    @SerializedName("debit_cards")
    @Expose
    @get:JvmName("debitCards") @set:JvmName("debitCards") lateinit var debitCards: ArrayList<DebitCardResponse>
    fun getDebitCards(): ArrayList<DebitCardResponse> = debitCards
    fun setDebitCards(value: ArrayList<DebitCardResponse>) { debitCards = value }

    /**
     * Also lateinit, so for a response without payment_option_display, getPaymentOptionDisplay
     * throws instead of returning null.
     */
    @SerializedName("payment_option_display")
    @Expose
    @get:JvmName("paymentOptionDisplay") @set:JvmName("paymentOptionDisplay") lateinit var paymentOptionDisplay: PaymentOptionDisplay
    fun getPaymentOptionDisplay(): PaymentOptionDisplay = paymentOptionDisplay
    fun setPaymentOptionDisplay(value: PaymentOptionDisplay) { paymentOptionDisplay = value }
}

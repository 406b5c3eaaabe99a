/*
 * Holds the payload attached to a notification: target ids, screen redirects and top-bar styling,
 * payment and redemption values, and store HTML settings. Gson fills the annotated keys; the other
 * fields are set through their accessors. Numeric ids are stored as Int? with private setters and
 * written from strings through setOfferId, setStoreId, setBrandId, setGiftCardId and
 * setMemberShipId, which parse the text and silently drop input that is not a number.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class NotificationMessageData {
    @SerializedName("offer_id")
    @Expose
    @get:JvmName("offerId") var offerId: Int? = null
        private set
    fun getOfferId(): Int? = offerId

    @SerializedName("store_id")
    @Expose
    @get:JvmName("storeId") var storeId: Int? = null
        private set
    fun getStoreId(): Int? = storeId

    @SerializedName("brand_id")
    @Expose
    @get:JvmName("brandId") var brandId: Int? = null
        private set
    fun getBrandId(): Int? = brandId

    @SerializedName("transaction_id")
    @Expose
    @JvmField var transactionId: String? = null
    fun getTransactionId(): String? = transactionId
    fun setTransactionId(value: String?) { transactionId = value }

    @SerializedName("notification_id")
    @Expose
    var notificationId: String? = null

    @SerializedName("gift_card_id")
    @Expose
    private var gift_card_id: Int? = null

    @SerializedName("membership_id")
    @Expose
    private var membership_id: Int? = null

    /**
     * Carries no Gson annotations, so Gson maps it by its own name unless Expose-only exclusion is
     * on.
     */
    var query: String? = null

    /**
     * Typed Int? here, while redirect_screen_id below is a String?.
     */
    @JvmField var back_button_redirect_screen_id: Int? = null
    fun getBack_button_redirect_screen_id(): Int? = back_button_redirect_screen_id
    fun setBack_button_redirect_screen_id(value: Int?) { back_button_redirect_screen_id = value }

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("voucher_id")
    @Expose
    @JvmField var voucherId: String? = null
    fun getVoucherId(): String? = voucherId
    fun setVoucherId(value: String?) { voucherId = value }

    @JvmField var voucher_ids: String? = null
    fun getVoucher_ids(): String? = voucher_ids
    fun setVoucher_ids(value: String?) { voucher_ids = value }

    @SerializedName("cardnumber")
    @Expose
    @JvmField var cardnumber: String? = null
    fun getCardnumber(): String? = cardnumber
    fun setCardnumber(value: String?) { cardnumber = value }


    @JvmField var top_bar_style: String? = null
    fun getTop_bar_style(): String? = top_bar_style
    fun setTop_bar_style(value: String?) { top_bar_style = value }

    /**
     * Holds a list of URLs; Gson maps a JSON array of strings under the key store_html_url into
     * it.
     */
    @JvmField var store_html_url: ArrayList<String>? = null
    fun getStore_html_url(): ArrayList<String>? = store_html_url
    fun setStore_html_url(value: ArrayList<String>?) { store_html_url = value }

    @JvmField var store_html_download_delay: Int? = null
    fun getStore_html_download_delay(): Int? = store_html_download_delay
    fun setStore_html_download_delay(value: Int?) { store_html_download_delay = value }

    @JvmField var inject_into_html: String? = null
    fun getInject_into_html(): String? = inject_into_html
    fun setInject_into_html(value: String?) { inject_into_html = value }

    @JvmField var bill_amount: String? = null
    fun getBill_amount(): String? = bill_amount
    fun setBill_amount(value: String?) { bill_amount = value }

    var selected_voucher_id: String? = null

    var redirect_screen_url: String? = null

    var redirect_screen_id: String? = null

    @JvmField var category_id: String? = null
    fun getCategory_id(): String? = category_id
    fun setCategory_id(value: String?) { category_id = value }

    @JvmField var top_bar_title_position: String? = null
    fun getTop_bar_title_position(): String? = top_bar_title_position
    fun setTop_bar_title_position(value: String?) { top_bar_title_position = value }

    @JvmField var top_bar_font_color: String? = null
    fun getTop_bar_font_color(): String? = top_bar_font_color
    fun setTop_bar_font_color(value: String?) { top_bar_font_color = value }

    @JvmField var top_bar_bg_color: String? = null
    fun getTop_bar_bg_color(): String? = top_bar_bg_color
    fun setTop_bar_bg_color(value: String?) { top_bar_bg_color = value }

    @JvmField var payment_method: String? = null
    fun getPayment_method(): String? = payment_method
    fun setPayment_method(value: String?) { payment_method = value }

    @JvmField var selected_bank_id: String? = null
    fun getSelected_bank_id(): String? = selected_bank_id
    fun setSelected_bank_id(value: String?) { selected_bank_id = value }

    @JvmField var selected_bank_mapping_id: String? = null
    fun getSelected_bank_mapping_id(): String? = selected_bank_mapping_id
    fun setSelected_bank_mapping_id(value: String?) { selected_bank_mapping_id = value }

    @JvmField var otp_txn_id: String? = null
    fun getOtp_txn_id(): String? = otp_txn_id
    fun setOtp_txn_id(value: String?) { otp_txn_id = value }

    @JvmField var online_precheckout_id: String? = null
    fun getOnline_precheckout_id(): String? = online_precheckout_id
    fun setOnline_precheckout_id(value: String?) { online_precheckout_id = value }

    @JvmField var prevent_external_otp_call: String? = null
    fun getPrevent_external_otp_call(): String? = prevent_external_otp_call
    fun setPrevent_external_otp_call(value: String?) { prevent_external_otp_call = value }

    @JvmField var reset_init_otp: String? = null
    fun getReset_init_otp(): String? = reset_init_otp
    fun setReset_init_otp(value: String?) { reset_init_otp = value }

    /**
     * Redemption and bank amounts are kept as strings and carry no Gson annotations.
     */
    @JvmField var brand_points_redeemed: String? = null
    fun getBrand_points_redeemed(): String? = brand_points_redeemed
    fun setBrand_points_redeemed(value: String?) { brand_points_redeemed = value }
    @JvmField var brand_amount_redeemed: String? = null
    fun getBrand_amount_redeemed(): String? = brand_amount_redeemed
    fun setBrand_amount_redeemed(value: String?) { brand_amount_redeemed = value }
    @JvmField var all_points_redeemed: String? = null
    fun getAll_points_redeemed(): String? = all_points_redeemed
    fun setAll_points_redeemed(value: String?) { all_points_redeemed = value }
    @JvmField var all_amount_redeemed: String? = null
    fun getAll_amount_redeemed(): String? = all_amount_redeemed
    fun setAll_amount_redeemed(value: String?) { all_amount_redeemed = value }
    @JvmField var bank_amount_applied: String? = null
    fun getBank_amount_applied(): String? = bank_amount_applied
    fun setBank_amount_applied(value: String?) { bank_amount_applied = value }

    /**
     * The only read path for the private gift_card_id, named in camel case unlike the field.
     */
    fun getGiftCardId(): Int? = gift_card_id

    fun getMemberShipId(): Int? = membership_id

    // The id setters take strings and ignore values that are not numbers
    fun setBrandId(brand_id: String?) {
        try {
            // ?.toInt() turns null input into null, clearing the id; "42" gives 42; "4x" or
            // "3000000000" (beyond Int) throws NumberFormatException, which is caught, so the
            // earlier value stays.
            brandId = brand_id?.toInt()
        } catch (e: Exception) {
        }
    }

    fun setStoreId(store_id: String?) {
        try {
            // Same parsing as setBrandId: "+7" yields 7, while " 7" with a leading space throws
            // and is ignored.
            storeId = store_id?.toInt()
        } catch (e: Exception) {
        }
    }

    fun setOfferId(offer_id: String?) {
        try {
            // Writes through the private setter of offerId; text that is not a number leaves the
            // previous offerId in place.
            offerId = offer_id?.toInt()
        } catch (e: Exception) {
        }
    }

    fun setGiftCardId(gift_card_id: String?) {
        try {
            // this. is needed because the parameter shadows the field of the same name.
            this.gift_card_id = gift_card_id?.toInt()
        } catch (e: Exception) {
        }
    }

    fun setMemberShipId(membership_id: String?) {
        try {
            // Again this. qualifies the shadowed field; a null argument sets membership_id to
            // null.
            this.membership_id = membership_id?.toInt()
        } catch (e: Exception) {
        }
    }

}

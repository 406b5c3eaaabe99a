package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Gson fills the private-set ids directly; other code changes them only through the String setters
 * below.
 */
class NotificationMessageData {
    @SerializedName("offer_id")
    @Expose
    var offerId: Int? = null
        private set

    @SerializedName("store_id")
    @Expose
    var storeId: Int? = null
        private set

    @SerializedName("brand_id")
    @Expose
    var brandId: Int? = null
        private set

    @SerializedName("transaction_id")
    @Expose
    var transactionId: String? = null

    @SerializedName("notification_id")
    @Expose
    var notificationId: String? = null

    @SerializedName("gift_card_id")
    @Expose
    private var gift_card_id: Int? = null

    @SerializedName("membership_id")
    @Expose
    private var membership_id: Int? = null

    var query: String? = null

    var back_button_redirect_screen_id: Int? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("voucher_id")
    @Expose
    var voucherId: String? = null

    var voucher_ids: String? = null

    @SerializedName("cardnumber")
    @Expose
    var cardnumber: String? = null


    var top_bar_style: String? = null

    var store_html_url: ArrayList<String>? = null

    var store_html_download_delay: Int? = null

    var inject_into_html: String? = null

    var bill_amount: String? = null

    var selected_voucher_id: String? = null

    var redirect_screen_url: String? = null

    var redirect_screen_id: String? = null

    var category_id: String? = null

    var top_bar_title_position: String? = null

    var top_bar_font_color: String? = null

    var top_bar_bg_color: String? = null

    var payment_method: String? = null

    var selected_bank_id: String? = null

    var selected_bank_mapping_id: String? = null

    var otp_txn_id: String? = null

    var online_precheckout_id: String? = null

    var prevent_external_otp_call: String? = null

    var reset_init_otp: String? = null

    var brand_points_redeemed: String? = null
    var brand_amount_redeemed: String? = null
    var all_points_redeemed: String? = null
    var all_amount_redeemed: String? = null
    var bank_amount_applied: String? = null

    /**
     * gift_card_id and membership_id are private, so these getters are their only outside read
     * path.
     */
    fun getGiftCardId(): Int? = gift_card_id

    fun getMemberShipId(): Int? = membership_id

    // The id setters take strings and ignore values that are not numbers
    fun setBrandId(brand_id: String?) {
        // A non-numeric value such as "12a" throws NumberFormatException, which is swallowed, so
        // brandId keeps its previous value; null clears it.
        try {
            brandId = brand_id?.toInt()
        } catch (e: Exception) {
        }
    }

    /**
     * Same rule as setBrandId: "7" stores 7, while text beyond Int range throws and is ignored.
     */
    fun setStoreId(store_id: String?) {
        try {
            storeId = store_id?.toInt()
        } catch (e: Exception) {
        }
    }

    fun setOfferId(offer_id: String?) {
        try {
            offerId = offer_id?.toInt()
        } catch (e: Exception) {
        }
    }

    fun setGiftCardId(gift_card_id: String?) {
        try {
            this.gift_card_id = gift_card_id?.toInt()
        } catch (e: Exception) {
        }
    }

    fun setMemberShipId(membership_id: String?) {
        try {
            this.membership_id = membership_id?.toInt()
        } catch (e: Exception) {
        }
    }

}

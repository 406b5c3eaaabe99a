/*
 * Gson-mapped gift card entry from a list response: brand name, image, gradient colors, card
 * number, PIN, amount, expiry, id and transaction id. The string fields are lateinit, so reading
 * one that the JSON left out throws UninitializedPropertyAccessException. Only giftCardId and
 * transactionId are nullable. Each lateinit property has its JVM accessors renamed with @JvmName,
 * so the hand-written getX/setX methods can sit beside it without a signature clash.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftCardListResponse {
    @SerializedName("name")
    @Expose
    @get:JvmName("name") @set:JvmName("name") lateinit var name: String
    fun getName(): String = name
    fun setName(value: String) { name = value }
    @SerializedName("small_image")
    @Expose
    @get:JvmName("smallImage") @set:JvmName("smallImage") lateinit var smallImage: String
    fun getSmallImage(): String = smallImage
    fun setSmallImage(value: String) { smallImage = value }
    @SerializedName("gradient_color")
    @Expose
    @get:JvmName("gradientColor") @set:JvmName("gradientColor") lateinit var gradientColor: GradientColor
    fun getGradientColor(): GradientColor = gradientColor
    fun setGradientColor(value: GradientColor) { gradientColor = value }
    @SerializedName("cardnumber")
    @Expose
    @get:JvmName("cardnumber") @set:JvmName("cardnumber") lateinit var cardnumber: String
    fun getCardnumber(): String = cardnumber
    fun setCardnumber(value: String) { cardnumber = value }
    @SerializedName("PIN")
    @Expose
    @get:JvmName("pIN") @set:JvmName("pIN") lateinit var pIN: String
    fun getPIN(): String = pIN
    fun setPIN(value: String) { pIN = value }
    @SerializedName("amount")
    @Expose
    @get:JvmName("amount") @set:JvmName("amount") lateinit var amount: String
    fun getAmount(): String = amount
    fun setAmount(value: String) { amount = value }
    @SerializedName("expires_on")
    @Expose
    @get:JvmName("expiresOn") @set:JvmName("expiresOn") lateinit var expiresOn: String
    fun getExpiresOn(): String = expiresOn
    fun setExpiresOn(value: String) { expiresOn = value }
    /**
     * Nullable and without explicit accessors, so a missing key leaves null instead of throwing.
     */
    @SerializedName("gift_card_id")
    @Expose
    var giftCardId: Int? = null
    @SerializedName("transaction_id")
    @Expose
    @JvmField var transactionId: String? = null
    fun getTransactionId(): String? = transactionId
    fun setTransactionId(value: String?) { transactionId = value }
}

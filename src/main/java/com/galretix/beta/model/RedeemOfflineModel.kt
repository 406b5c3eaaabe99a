/*
 * Store, brand, screen and back-screen ids, store name, push message identifier and bill amount.
 */
package com.galretix.beta.model

class RedeemOfflineModel {
    @JvmField var store_id: Int? = null
    fun getStore_id(): Int? = store_id
    fun setStore_id(value: Int?) { store_id = value }
    @JvmField var screenId: Int? = null
    fun getScreenId(): Int? = screenId
    fun setScreenId(value: Int?) { screenId = value }
    @JvmField var backScreenId: Int? = null
    fun getBackScreenId(): Int? = backScreenId
    fun setBackScreenId(value: Int?) { backScreenId = value }
    /**
     * Unlike its neighbours, this is a plain property with Kotlin-generated getStore_name and
     * setStore_name.
     */
    var store_name: String? = null
    @JvmField var push_message_identifier: String? = null
    fun getPush_message_identifier(): String? = push_message_identifier
    fun setPush_message_identifier(value: String?) { push_message_identifier = value }
    @JvmField var bill_amount: String? = null
    fun getBill_amount(): String? = bill_amount
    fun setBill_amount(value: String?) { bill_amount = value }
    @JvmField var brand_id: Int? = null
    fun getBrand_id(): Int? = brand_id
    fun setBrand_id(value: Int?) { brand_id = value }

}

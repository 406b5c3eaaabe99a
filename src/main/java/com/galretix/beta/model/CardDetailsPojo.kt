/*
 * Card brand and membership ids, each a public JVM field that also has a hand-written getter and
 * setter.
 */
package com.galretix.beta.model

class CardDetailsPojo {

    @JvmField var brand_id : Number? = null
    fun getBrand_id(): Number? = brand_id
    fun setBrand_id(value: Number?) { brand_id = value }
    @JvmField var membership_id : Int? = null
    fun getMembership_id(): Int? = membership_id
    fun setMembership_id(value: Int?) { membership_id = value }
    var brand_name: String? = null



}

/*
 * Plain mutable brand display record in which every property is nullable and brand_id is exposed
 * as a raw JVM field.
 */
package com.galretix.beta.model

class BrandDetails {
    @JvmField var brand_id:Int?=null
    fun getBrand_id(): Int? = brand_id
    fun setBrand_id(value: Int?) { brand_id = value }
    var brand_logo:String?=null
    var brand_name:String?=null
    var brand_name_display_text:String?=null
    var points:String?=null
    var amount:String?=null
    var expires_on:String?=null
    var gradient_color:GradientColor?=null
    var address:String?=null
    var reward_card_details:String?=null
}

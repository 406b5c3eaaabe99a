package com.galretix.beta.model

/**
 * No annotations, so Gson matches these snake_case field names to JSON keys directly.
 */
class BrandDetails {
    var brand_id:Int?=null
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

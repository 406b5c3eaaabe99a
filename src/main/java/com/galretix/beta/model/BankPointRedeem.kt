/*
 * Mutable holder for one brand points entry: nullable string fields, a checked flag that starts
 * false and a selection number that starts at 0.
 */
package com.galretix.beta.model

class BankPointRedeem {
    var bank_mapping_id:String?=null
    var amount:String?=null
    var amount_display:String?=null
    var brand_name:String?=null
    var brand_logo:String?=null
    var brand_id:String?=null
    var points:String?=null
    var isChecked:Boolean=false
    var selected:Int?=0
}

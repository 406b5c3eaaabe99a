/*
 * Holds a brand card's identity, images, feature list, gradient colour and HTML strings. Each fee
 * appears twice, as a raw value and as text. Every property is nullable and starts as null, so
 * fields absent from the source data stay null.
 */
package com.galretix.beta.model

import java.util.ArrayList

class BankCardResponse {
        var brand_id: Int? = null
        var brand_logo : String ?= null
        var brand_name : String ?= null
        var card_title : String ?= null
        var card_image : String ?= null
        var card_features : ArrayList<CardFeaturesArr> ?= null
        var card_fees_annual : String ?= null
        var card_fees_first_year : String ?= null
        var learn_more_html : String ?= null
        var apply_now_html : String ?= null
        var membership_id : String ?= null
        var subscribe_flag : String ?= null
        var gradient_color: GradientColor? =null
        var card_fees_first_year_text : String? =null
        var card_fees_annual_text : String? =null
}

package com.galretix.beta.model

class CardDetailsPojo {

    /**
     * Number? accepts integer or fractional JSON, while membership_id as Int? rejects fractions.
     */
    var brand_id : Number? = null
    var membership_id : Int? = null
    var brand_name: String? = null



}

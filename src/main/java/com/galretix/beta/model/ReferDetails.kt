/*
 * Referral content: title, subtitle, refer code, share text and icon.
 */
package com.galretix.beta.model

class ReferDetails {
    var title: String? = null
    var sub_title: String? = null
    var refer_code: String? = null
    var share_text: String? = null
    var icon: String? = null
}

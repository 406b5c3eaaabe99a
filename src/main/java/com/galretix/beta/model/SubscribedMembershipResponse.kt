/*
 * Maps a membership-subscription reply that carries a message and a brand logo, both nullable.
 */
package com.galretix.beta.model

class SubscribedMembershipResponse() {
    var message: String? = null
    var brand_logo: String? = null

}

/*
 * Gson maps "text" and the nested "terms_conditions" and "privacy_policy" objects; each stays null
 * when its key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row6(@SerializedName("text")
                val text: String? = null,
                @SerializedName("terms_conditions")
                val termsConditions: TermsConditions? = null,
                @SerializedName("privacy_policy")
                val privacyPolicy: PrivacyPolicy? = null)

package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic

/**
 * Envelope around payload T; flags default false and message empty when keys are missing.
 */
class ResultResponse<T> {
    var login_status: Boolean = false
    var data: T? = null
    var status: Boolean = false
    var message: String = ""
    var extra_params: Any? = null
    var data_additional: DataAdditional?=null
    var redirect_message_data: NotificationMessageData? = null
    var inapp_popup: InAppPopup? = null
    var static: JsonMemberStatic? = null
}

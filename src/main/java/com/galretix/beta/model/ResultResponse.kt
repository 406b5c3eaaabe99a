/*
 * Generic envelope for server replies. The typed payload sits in data, while status, message and
 * login_status describe the outcome, and optional fields carry redirect, popup, additional and
 * static data.
 */
package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic

class ResultResponse<T> {
    /**
     * Both flags default to false and message defaults to empty, so these three are never null
     * when the no-arg constructor runs.
     */
    @JvmField var login_status: Boolean = false
    fun getLogin_status(): Boolean = login_status
    fun setLogin_status(value: Boolean) { login_status = value }
    /**
     * T is erased at runtime, so anything that fills this field must be given the concrete payload
     * type separately.
     */
    @JvmField var data: T? = null
    fun getData(): T? = data
    fun setData(value: T?) { data = value }
    @JvmField var status: Boolean = false
    fun getStatus(): Boolean = status
    fun setStatus(value: Boolean) { status = value }
    @JvmField var message: String = ""
    fun getMessage(): String = message
    fun setMessage(value: String) { message = value }
    var extra_params: Any? = null
    var data_additional: DataAdditional?=null
    @JvmField var redirect_message_data: NotificationMessageData? = null
    fun getRedirect_message_data(): NotificationMessageData? = redirect_message_data
    fun setRedirect_message_data(value: NotificationMessageData?) { redirect_message_data = value }
    @JvmField var inapp_popup: InAppPopup? = null
    fun getInapp_popup(): InAppPopup? = inapp_popup
    fun setInapp_popup(value: InAppPopup?) { inapp_popup = value }
    @JvmField var static: JsonMemberStatic? = null
    fun getStatic(): JsonMemberStatic? = `static`
    fun setStatic(value: JsonMemberStatic?) { `static` = value }
}

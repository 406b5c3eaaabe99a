/*
 * Gson binds one page's snake_case JSON keys to immutable typed properties; rows 4, 6, 7 and 8
 * have their own classes, and the rest share Row.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

/**
 * Every default is null, so absent keys stay null and a no-argument constructor exists.
 */
data class AddUserMembershipCardMobilePage(

    @SerializedName("toggle_button") val toggleButton: ToggleButton? = null,
    @SerializedName("page_title") val pageTitle: Row? = null,
    @SerializedName("dropdown_row1") val dropdownRow1: Row? = null,
    @SerializedName("row7") val row7: Row7? = null,
    @SerializedName("row6") val row6: Row6? = null,
    @SerializedName("dropdown_row2") val dropdownRow2: Row? = null,
    @SerializedName("row8") val row8: Row8? = null,
    @SerializedName("row3") val row3: Row? = null,
    @SerializedName("row5") val row5: Row? = null,
    @SerializedName("row4") val row4: Row4? = null
)

/*
 * Holds intro screen content: six Row values, a Row4 value and a list of strings, each tied to a
 * JSON key. Every setter passes its value through requireNotNull, so Kotlin code that assigns null
 * throws IllegalArgumentException. Gson, however, writes the backing fields by reflection without
 * calling the setters, so parsed fields can still be null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Reads may return null before assignment; assigning null is rejected
class IntroScreen {
    /**
     * For example, intro.namePrefix = null fails with "Required value was null."
     */
    @SerializedName("name_prefix")
    @Expose
    var namePrefix: Row? = null
        set(value) {
            field = requireNotNull(value)
        }

    @SerializedName("name_suffix")
    @Expose
    var nameSuffix: Row? = null
        set(value) {
            field = requireNotNull(value)
        }

    @SerializedName("title")
    @Expose
    var title: Row? = null
        set(value) {
            field = requireNotNull(value)
        }

    @SerializedName("row1")
    @Expose
    var row1: Row? = null
        set(value) {
            field = requireNotNull(value)
        }

    @SerializedName("row2")
    @Expose
    var row2: Row? = null
        set(value) {
            field = requireNotNull(value)
        }

    @SerializedName("row3")
    @Expose
    var row3: Row? = null
        set(value) {
            field = requireNotNull(value)
        }

    @SerializedName("row4")
    @Expose
    var row4: Row4? = null
        set(value) {
            field = requireNotNull(value)
        }

    /**
     * Only the list reference itself is checked, so an empty list is accepted.
     */
    @SerializedName("text_content")
    @Expose
    var textContent: List<String>? = null
        set(value) {
            field = requireNotNull(value)
        }
}

/*
 * Mutable holder for a numeric range with background and text colour strings, all null until set.
 */
package com.galretix.beta.model.autoGeneratePojo

class RatingColorCodeStatic {
    var bg_color : String? = null
    var end_range : Double? = null
    var start_range : Double? = null
    var text_color : String? = null
}

/*
 * One cuisine entry keeping selection both as an Int and a nullable Boolean.
 */
package com.galretix.beta.model

class CuisineList {

    var key: String? = null
    var name: String? = null
    var selected: Int = 0
    var isSelected: Boolean? = null
}

/*
 * Four mutable, nullable Row slots, each starting null until assigned.
 */
package com.galretix.beta.model.autoGeneratePojo

class AddBrandCardViewDetails {
    var row1: Row? = null
    var row2: Row? = null
    var row3: Row? = null
    var button: Row? = null
}

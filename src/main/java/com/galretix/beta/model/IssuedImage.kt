/*
 * Up to five optional image strings; equality compares all five.
 */
package com.galretix.beta.model

data class IssuedImage(
    val image1:String? = null,
    val image2:String? = null,
    val image3:String? = null,
    val image4:String? = null,
    val image5:String? = null,
)

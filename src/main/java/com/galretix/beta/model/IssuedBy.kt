/*
 * Immutable pair of issuer image and text, both defaulting to null.
 */
package com.galretix.beta.model

data class IssuedBy(
   val image:String? = null,
   val text:String? = null,
)

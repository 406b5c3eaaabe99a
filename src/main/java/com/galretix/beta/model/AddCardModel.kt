package com.galretix.beta.model

/**
 * Every field is a nullable string and stays null until set.
 */
class AddCardModel {
   var cvv : String ?= null
   var expiry_month : String ?= null
   var expiry_year : String ?= null
   var number : String ?= null
}

/*
 * Holds a card's number, expiry month, expiry year and CVV as nullable strings. @JvmField exposes
 * each as a field without generated accessors, which lets the explicit Java-style getters and
 * setters exist without clashing.
 */
package com.galretix.beta.model

class AddCardModel {
   @JvmField var cvv : String ?= null
   fun getCvv(): String ? = cvv
   fun setCvv(value: String ?) { cvv = value }
   @JvmField var expiry_month : String ?= null
   fun getExpiry_month(): String ? = expiry_month
   fun setExpiry_month(value: String ?) { expiry_month = value }
   @JvmField var expiry_year : String ?= null
   fun getExpiry_year(): String ? = expiry_year
   fun setExpiry_year(value: String ?) { expiry_year = value }
   @JvmField var number : String ?= null
   fun getNumber(): String ? = number
   fun setNumber(value: String ?) { number = value }
}

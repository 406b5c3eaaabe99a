/*
 * Empty class with no members; it has only its default constructor.
 */
package com.galretix.beta.model

class CardOtpRequest

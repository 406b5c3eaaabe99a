/*
 * Empty holder with no fields, so an instance carries no text at all.
 */
package com.galretix.beta.model.staticData

class LogoutStaticData(
) {
}

/*
 * Groups two row texts and a button text, each nullable, null by default.
 */
package com.galretix.beta.model.staticData

class TransactionalNoDataStatic {
    var row1: StaticTextData? = null
    var row2: StaticTextData? = null
    var button: StaticTextData? = null
}

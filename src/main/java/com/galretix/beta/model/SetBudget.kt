/*
 * Pairs one Row with a Symbol, and both may be null.
 */
package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.Row
import com.galretix.beta.model.autoGeneratePojo.Symbol

class SetBudget {

    var row1: Row? = null
    var symbol: Symbol? = null

}

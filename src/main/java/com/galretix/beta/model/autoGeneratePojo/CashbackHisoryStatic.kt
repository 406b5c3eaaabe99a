/*
 * Mutable pair of nullable Row fields, row1 and row2, with no serialization annotations.
 */
package com.galretix.beta.model.autoGeneratePojo

class CashbackHisoryStatic{
    var row1 : Row?= null
    var row2 : Row?= null
}

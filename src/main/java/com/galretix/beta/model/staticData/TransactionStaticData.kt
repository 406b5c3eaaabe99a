/*
 * Shared by the transaction and notifications pages in StaticResponse; both fields are nullable.
 */
package com.galretix.beta.model.staticData

class TransactionStaticData {
    var row_left: StaticTextData? = null
    var no_data: TransactionalNoDataStatic? = null
}

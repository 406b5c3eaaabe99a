/*
 * Pairs nullable subscribe and unsubscribe text groups for paying at a store.
 */
package com.galretix.beta.model.staticData

class PayAtStoreStaticData(
) {
    var unsubscribe: UnSubscribeStaticData? = null
    var subscribe: SubscribeStaticData? = null
}

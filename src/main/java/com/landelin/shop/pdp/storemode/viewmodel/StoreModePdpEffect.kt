/*
 * Lists the outcomes that the store-mode view model posts to the product page: the store lookup
 * result, an unresolved SKU, and in-store or nearby stock, with a count of units.
 */
package com.landelin.shop.pdp.storemode.viewmodel

import com.landelin.repositories.model.storelocatormodel.StoreModel

sealed class StoreModePdpEffect {
    object StoreInfoUnknown : StoreModePdpEffect()
    object SkuNotResolved : StoreModePdpEffect()
    object AvailableNearBy : StoreModePdpEffect()
    object NotAvailableInStore : StoreModePdpEffect()
    data class AvailableInStore(val available: Int) : StoreModePdpEffect()
    data class StoreData(val storeModel: StoreModel) : StoreModePdpEffect()
}

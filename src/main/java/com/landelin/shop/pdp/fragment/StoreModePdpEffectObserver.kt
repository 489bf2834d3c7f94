/*
 * Turns the delivery view model's store mode on or off for each store mode effect. Store data
 * turns it on and passes the store to the fragment as an UpdateStore widget effect. Any other
 * effect turns it off and tells the details view model that store mode was cleared.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.shop.pdp.storemode.viewmodel.StoreModePdpEffect

/**
 * Observer for StoreModePdpEffect state changes.
 * Handles store mode with or without store data.
 */
class StoreModePdpEffectObserver(
    private val fragment: MultiProductDetailsFragment
) : (StoreModePdpEffect) -> Unit {
    
    override fun invoke(storeModePdpEffect: StoreModePdpEffect) {
        when (storeModePdpEffect) {
            is StoreModePdpEffect.StoreData -> {
                fragment.productDeliveryViewModel.isStoreMode = true

                fragment.handleProductDetailWidgetEffect(
                    ProductDetailWidgetEffect.UpdateStore(
                        store = storeModePdpEffect.storeModel
                    )
                )

            }

            else -> {
                fragment.productDeliveryViewModel.isStoreMode = false
                fragment.productDetailsViewModel.onStoreModeCleared()

            }
        }
    }
}

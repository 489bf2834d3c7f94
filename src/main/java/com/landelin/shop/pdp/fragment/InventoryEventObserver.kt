/*
 * Ends the fragment's loading state for each inventory effect it receives and, on success, hands
 * the data on to the delivery view model. The store and SKUs come from the details view model, and
 * the inventory comes from the effect. The delivery and bought-together containers are then shown.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import com.landelin.core.event.EventWrapper
import com.landelin.shop.pdp.viewmodel.InventoryDetailsEffect

/**
 * Observer for Inventory Details Effect state changes.
 */
class InventoryEventObserver(
    private val fragment: MultiProductDetailsFragment
) : (EventWrapper<InventoryDetailsEffect>) -> Unit {
    
    override fun invoke(inventoryDetailsEffectEventWrapper: EventWrapper<InventoryDetailsEffect>) {
        // When getContentIfNotHandled returns null, every branch is skipped, so not even the
        // loading state changes.
        val event = inventoryDetailsEffectEventWrapper.getContentIfNotHandled()
        event?.apply {
            when(this) {
                is InventoryDetailsEffect.InventorySuccess ->{
                    fragment.setLoadingState(false)
                    val selectedStore = fragment.productDetailsViewModel.selectedStore
                    val productSkus = fragment.productDetailsViewModel.productSkus
                    // The store, SKUs and inventory are set before updateSelectedSku runs. The id
                    // passed to it is null when the details view model has no selected SKU.
                    fragment.productDeliveryViewModel.selectedStore = selectedStore
                    fragment.productDeliveryViewModel.productSkus = productSkus
                    fragment.productDeliveryViewModel.inventory = this.inventorySkuModel
                    fragment.productDeliveryViewModel.updateSelectedSku(fragment.productDetailsViewModel.selectedSku()?.id)
                    // binding is force-unwrapped, so the fragment's view binding must exist when a
                    // success effect arrives.
                    fragment.binding!!.deliveryContainer.visibility = View.VISIBLE
                    fragment.binding!!.productDetailsBoughtTogetherContainer.visibility = View.VISIBLE
                }

                InventoryDetailsEffect.NoInventory ->{
                    fragment.setLoadingState(false)
                }

                InventoryDetailsEffect.InventoryFailure ->{
                    fragment.setLoadingState(false)
                }

                else -> Unit
            }
        }
    }
}

/*
 * Reacts to inventory effects for the store-mode widget. On success or failure it reveals the
 * widget and hides the loading view, and on success it also pushes the SKU inventory and the store
 * list into the widget.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import com.landelin.core.event.EventWrapper
import com.landelin.shop.pdp.viewmodel.InventoryDetailsEffect

internal class InventoryEffectObserver(private val fragment: ProductDetailsFragment)
    : (Any?) -> Unit {
    override fun invoke(rawEvent: Any?) {
        // Unchecked cast: any value other than an EventWrapper, null included, throws.
        val event = rawEvent as EventWrapper<*>
        // Read with peekContent: the page type's own inventory observer takes the event after this one.
        when (val state = event.peekContent()) {
            is InventoryDetailsEffect.InventorySuccess -> {
                fragment.storeModePdpWidget?.binding?.storeModeWidget?.visibility = View.VISIBLE
                fragment.binding.loadingView.showContent()
                fragment.binding.loadingView.visibility = View.GONE

                val selectedStore = fragment.productDetailsViewModel.selectedStore
                // Without a selected store the widget is shown, but its inventory detail is not
                // updated.
                selectedStore?.let {
                    fragment.storeModePdpWidget?.updateInventoryDetail(
                        inventoryDetail = state.inventorySkuModel,
                        selectedStore = it,
                        stores = fragment.productDetailsViewModel.getStoreInfoList()?.toMutableList()
                    )
                }
            }
            // Failure and empty inventory repeat the success visibility steps but push no data;
            // any other effect is ignored.
            InventoryDetailsEffect.InventoryFailure,
            InventoryDetailsEffect.NoInventory -> {
                fragment.storeModePdpWidget?.binding?.storeModeWidget?.visibility = View.VISIBLE
                fragment.binding.loadingView.showContent()
                fragment.binding.loadingView.visibility = View.GONE

            }
            else -> {}
        }
    }
}

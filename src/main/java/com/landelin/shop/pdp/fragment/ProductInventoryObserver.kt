/*
 * Reacts to inventory effects delivered in one-shot event wrappers. For each effect it recognises,
 * it hides the loading shimmer. A success also pushes the SKU inventory, the view model's selected
 * store and its store list into the product detail widget.
 */
package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Observer
import com.landelin.core.event.EventWrapper
import com.landelin.shop.pdp.viewmodel.InventoryDetailsEffect

/**
 * Observer for product inventory effect events and state changes.
 *
 * @param fragment Reference to parent ProductDetailsFragment
 */
internal class ProductInventoryObserver(
    private val fragment: ProductDetailsFragment
) : Observer<Any> {

    /**
     * Handles inventory effect events from the ViewModel.
     */
    override fun onChanged(it: Any) {
        val wrapper = it as EventWrapper<InventoryDetailsEffect>
        // When getContentIfNotHandled yields null, no branch runs and the shimmer stays as it is.
        val effect = wrapper.getContentIfNotHandled()
        effect?.let { state ->
            when (state) {
                is InventoryDetailsEffect.InventorySuccess -> {
                    fragment.hideShimmer()
                    fragment.binding!!.content.productDetailWidget.updateDeliveryInventory(
                        state.inventorySkuModel,
                        fragment.productDetailsViewModel.getSelectedStore(),
                        fragment.productDetailsViewModel.getStoreInfoList()
                    )
                }
                InventoryDetailsEffect.InventoryFailure, InventoryDetailsEffect.NoInventory -> {
                    fragment.hideShimmer()
                }
                else -> Unit
            }
        }
    }

}

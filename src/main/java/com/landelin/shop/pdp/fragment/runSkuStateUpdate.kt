/*
 * Only a SkuResolved state has an effect: it sends the SKU id to the delivery view model and
 * enables the add-to-cart button.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.sealed.ProductSkuState

internal suspend fun runSkuStateUpdate(
    state: ProductSkuState,
    fragment: MultiProductDetailsFragment,
) {
    if (state is ProductSkuState.SkuResolved) {
        fragment.productDeliveryViewModel.updateSelectedSku(state.sku.id)
        // binding must be non-null when this runs, because !! throws a NullPointerException
        // otherwise.
        fragment.binding!!.addToCartButton.isEnabled = true
    }
}

/*
 * Posts the product held by a store-mode detail state as the current productData.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.pdp.model.ProductDetailState

internal fun ProductDetailsViewModel.postStoreModeProduct(state: ProductDetailState) {
    // Callers must pass a StoreModeProduct state, because any other state makes the cast throw.
    productData.postValue((state as ProductDetailState.StoreModeProduct).product)
}

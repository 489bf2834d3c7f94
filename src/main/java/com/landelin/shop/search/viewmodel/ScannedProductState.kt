package com.landelin.shop.search.viewmodel

import com.landelin.repositories.pdp.model.ProductDataModel

/**
 * The product found for a scanned barcode, or the failure to find one (store mode changes the
 * error text the scanner shows).
 */
sealed interface ScannedProductState {
    data class OnDataReady(val product: ProductDataModel) : ScannedProductState
    data class OnError(val isStoreMode: Boolean) : ScannedProductState
}

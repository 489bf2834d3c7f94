/*
 * Result of a barcode scan: either product data ready, or an error carrying a store-mode flag.
 */
package com.landelin.shop.search.viewmodel

import com.landelin.repositories.product.productmodel.ProductsResponse

sealed interface BarcodeScannedState {
    data class OnDataReady(val productResponse: ProductsResponse) : BarcodeScannedState

    data class OnError(val isStoreMode: Boolean) : BarcodeScannedState
}

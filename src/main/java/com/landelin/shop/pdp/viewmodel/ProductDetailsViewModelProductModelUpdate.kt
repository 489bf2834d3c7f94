/*
 * Publishes the given product model as the current productData.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.pdp.model.ProductDataModel

internal fun ProductDetailsViewModel.postProductModel(productModel: ProductDataModel) {
    productData.postValue(productModel)
}

/*
 * Complete-the-set data for the gallery: which outfit, its products and whether details are shown.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.completetheset.models.ProductOfSetModel

data class ProductGalleryCompleteTheSetState(
    val outFitIndex: Int = 0,
    val productOfSet: List<ProductOfSetModel> = listOf(),
    val isProductListWithDetailsEnabled: Boolean = false
)

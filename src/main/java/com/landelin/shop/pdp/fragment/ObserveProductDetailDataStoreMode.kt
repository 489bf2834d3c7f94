/*
 * Resets the quick view view model when the page type is `StoreMode`; every other page type is
 * ignored.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.shop.pdp.viewmodel.ProductDetailsPageType

class ObserveProductDetailDataStoreMode(
    private val fragment: MultiProductDetailsFragment
) : (ProductDetailsPageType) -> Unit {

    override fun invoke(pageType: ProductDetailsPageType) {
        when (pageType) {
            is ProductDetailsPageType.StoreMode -> {
                fragment.quickViewViewModel.reset()
            }

            else -> {}
        }
    }
}

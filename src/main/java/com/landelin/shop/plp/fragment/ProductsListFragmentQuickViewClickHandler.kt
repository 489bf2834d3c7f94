package com.landelin.shop.plp.fragment

import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.product.productmodel.ProductCardModel

// Quick view tap: tracks it and opens the quick view with the selected swatch.
internal class ProductsListFragmentQuickViewClickHandler(
    private val fragment: ProductsListFragment
) : (ProductCardModel) -> Unit {
	override operator fun invoke(model: ProductCardModel) {
        // When the part number is null, nothing is tracked or opened.
        model.partNumber?.let { partNo ->
            fragment.analyticsManager.clearAthleteId("QuickView")
            // A negative swatch sends an empty string. Any other value indexes colorVariant,
            // sending an empty string when the list or entry is missing.
            val selectedSwatch = if (model.selectedSwatch >= 0) {
                model.colorVariant?.getOrNull(model.selectedSwatch)?.toString() ?: ""
            } else {
                ""
            }
            fragment.navigateSafely(
                ProductsListFragmentDirections
                    .actionFragmentProductListToProductQuickViewFragment(
                        partNo,
                        selectedSwatch,
                        true
                    )
            )
        }
    }
}

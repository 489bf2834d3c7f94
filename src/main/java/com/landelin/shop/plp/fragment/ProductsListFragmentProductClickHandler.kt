/*
 * Opens product details for the tapped card, then reports the tap to the ViewModel. The Int
 * argument is never read.
 */
package com.landelin.shop.plp.fragment

import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.product.productmodel.ProductCardModel

// Product card tap: opens the product details with the selected color, then reports the click.
internal class ProductsListFragmentProductClickHandler(
    private val fragment: ProductsListFragment
) : (ProductCardModel, Int) -> Unit {
	override operator fun invoke(model: ProductCardModel, ignored: Int) {
        model.partNumber?.let { partNo ->
            val color = model.colorVariant?.getOrNull(model.selectedSwatch) ?: ""
            // A null colorVariant or an out-of-range selectedSwatch sends an empty color string.
            fragment.navigateSafely(
                ProductsListFragmentDirections
                    .actionFragmentProductListToProductDetailsFragment(
                        partNo,
                        color,
                        "",
                        null,
                        false
                    )
            )
        }
        // This call sits outside the partNumber let block, so it runs even when partNumber is null
        // and nothing is opened.
        fragment.viewModel.onProductClicked(model)
    }
}

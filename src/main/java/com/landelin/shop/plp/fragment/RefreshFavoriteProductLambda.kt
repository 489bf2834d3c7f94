/*
 * Keeps the product list in step with the favorites list. While the view model has no favorite
 * product value, it shows the empty or loading state. Otherwise it toggles each card whose
 * favorite flag disagrees with the list.
 */
package com.landelin.shop.plp.fragment

import android.view.View
import com.landelin.repositories.product.productmodel.ProductCardModel

class RefreshFavoriteProductLambda(private val fragment: ProductsListFragment) :
    (List<ProductCardModel>) -> Unit {
    override fun invoke(favorite: List<ProductCardModel>) {
        with(fragment) {
            // In this branch the incoming favorites list is not read.
            if (viewModel.favoriteProduct.value == null) {
                binding.productsList.visibility = View.GONE
                setProgressVisibility(View.VISIBLE)
                viewModel.onEmptyProducts()

                // The header stays visible only while a non-empty query and cached products both
                // exist.
                val isSearching = filterState.query.length > 0 && !cachedProducts.isNullOrEmpty()
                setSuperFamilyVisible(isSearching)
            } else {
                val snapshot = productListAdapter.snapshot()
                // Matching is by part number, and each card scans the whole favorites list.
                for (product in snapshot) {
                    if (product is ProductCardModel) {
                        val isFavorite =
                            favorite.any {
                                it.partNumber == product.partNumber
                            }
                        // A toggle happens only on a mismatch; for example, a card marked favorite
                        // whose part number is absent is toggled off, and matching cards are left
                        // alone.
                        if (product.isFavorite != isFavorite) {
                            productListAdapter.toggleFavorite(product)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Handles a favorite tap at an adapter position, branching on login state. A signed-in tap updates
 * the paged snapshot row first, so the heart changes before fragment.onFavoriteChanged runs with
 * forwardToPdp false. The guest branch sets pendingProduct before navigating, so the product is
 * already in place when the dialog opens.
 */
package com.landelin.shop.plp.fragment

import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.pdp.fragment.ProductDetailsFragmentDirections

// Favorite tap on a product card. Signed-in users get the card updated in place;
// guests have the product kept as pending and are navigated with a FavoriteProductGuestModel.
internal class ProductsListFragmentFavoriteClickHandler(
    private val fragment: ProductsListFragment
) : (ProductCardModel, Boolean, Int) -> Unit {
	override operator fun invoke(selectedProduct: ProductCardModel, isFavorite: Boolean, position: Int) {
        if (fragment.authenticationRepository.isLoggedIn()) {
            val item = fragment.productListAdapter.snapshot()[position]
            if (item is ProductCardModel) {
                // The new value comes from selectedProduct, not from item: if
                // selectedProduct.isFavorite is false, item becomes true. A row that is not a
                // ProductCardModel is left alone.
                item.isFavorite = !selectedProduct.isFavorite
                fragment.productListAdapter.notifyItemChanged(position)
            }
            fragment.onFavoriteChanged(selectedProduct, isFavorite, forwardToPdp = false)
        } else {
            fragment.viewModel.pendingProduct = selectedProduct
            fragment.navigateSafely(
                ProductDetailsFragmentDirections
                    .actionGuestFavoriteDialog(
                        FavoriteProductGuestModel(
                            isAddFavorite = !isFavorite,
                            itemPosition = position
                        )
                    )
            )
        }
    }
}

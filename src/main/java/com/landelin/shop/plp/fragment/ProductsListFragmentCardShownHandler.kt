/*
 * A function object over CardModel that reads fragment.viewModel on each call, so it always uses
 * the ViewModel the fragment holds at that moment.
 */
package com.landelin.shop.plp.fragment

import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel

// Forwards product cards to viewModel.onProductCardSelected; other cards are ignored.
internal class ProductsListFragmentCardShownHandler(
    private val fragment: ProductsListFragment
) : (CardModel) -> Unit {
	override operator fun invoke(cardModel: CardModel) {
        when (cardModel) {
            is ProductCardModel -> {
                fragment.viewModel.onProductCardSelected(cardModel)
            }
        }
    }
}

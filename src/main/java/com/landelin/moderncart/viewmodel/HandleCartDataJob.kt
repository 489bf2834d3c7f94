/*
 * Reports a cart page view to the recommendation repository with each cart item's SKU as a string,
 * and a null item list sends an empty list.
 */
package com.landelin.moderncart.viewmodel

import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.constants.DataCollectionPageTypeEnum

internal class HandleCartDataJob(
    private val viewModel: ModernCartViewModel,
    private val cartResponse: CartResponse,
) {
    suspend operator fun invoke() {
        val skuIdList = cartResponse.cartItemList?.map { cartItem -> cartItem.sku.toString() }
            ?: emptyList()
        viewModel.productRecommendationRepository.onPageViewInitiated(
            DataCollectionPageTypeEnum.VIEW_CART,
            skuIdList
        )
    }
}

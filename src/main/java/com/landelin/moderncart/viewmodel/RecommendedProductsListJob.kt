/*
 * Fetches product recommendations for the empty-cart page and posts them to the view model's
 * view-state LiveData as an event. Both outcomes carry no SKU line and mark the result as for a
 * guest when the user is not logged in.
 */
package com.landelin.moderncart.viewmodel

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage

internal class RecommendedProductsListJob(
    private val viewModel: ModernCartViewModel,
) {

    suspend operator fun invoke() {
        val recommendationState = viewModel.productRecommendationRepository
            .fetchRecommendations(ProductRecommendationPage.EmptyCart)

        when (recommendationState) {
            is RecommendedProductState.HasRecommendedProducts -> {
                val state = RecommendedProductsResult.HasRecommendedProducts(
                    productData = recommendationState.data,
                    skuLineId = null,
                    forGuest = viewModel.authenticationRepository.isLoggedIn().not(),
                )
                // postValue hands the value over to the main thread, so this job can run off it.
                viewModel.viewStateLiveData.postValue(
                    EventWrapper(
                        state
                    )
                )
            }

            // forGuest is computed separately in each branch from the current login state.
            RecommendedProductState.NoRecommendation -> {
                val state = RecommendedProductsResult.NoRecommendedProducts(
                    forGuest = viewModel.authenticationRepository.isLoggedIn().not(),
                )
                viewModel.viewStateLiveData.postValue(
                    EventWrapper(
                        state
                    )
                )
            }
        }
    }
}

/*
 * Loads the cart and, depending on the cart result, either builds the order summary and
 * recommendations in parallel or posts an error or empty-cart state to the view model. App content
 * and the favourite codes are requested first, in that order, before the cart call, and the
 * favourite codes feed the order summary. The job holds only its two flags and reads and writes
 * all other state through the view model.
 */
package com.landelin.moderncart.viewmodel

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.cart.model.CartResponseStatus
import com.landelin.reusuableui.error.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first

@Suppress("LongParameterList")
internal class CartAndOrderSummaryJob(
    private val viewModel: ModernCartViewModel,
    private val isPriceUpdate: Boolean,
    private val isFirstLoad: Boolean,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.contentRepository.getAppContent()
        // Takes only the first value of the favourites flow, and a null value becomes an empty
        // list.
        val favoritesCodes = viewModel.favoritesRepository.getFavoritesECodes().first() ?: listOf()
        when (val cartResponseStatus = viewModel.cartRepository.getCart()) {
            is CartResponseStatus.CartAvailable -> {
                // Both jobs run concurrently in the caller's scope, and awaitAll rethrows the
                // first failure, so the delivery update below runs only after both succeed.
                awaitAll(
                    scope.async {
                        orderSummaryJob(
                            viewModel = viewModel,
                            cartResponseStatus = cartResponseStatus,
                            favoritesCodes = favoritesCodes,
                            isPriceUpdate = isPriceUpdate,
                            isFirstLoad = isFirstLoad,
                        )
                    },
                    scope.async {
                        cartRecommendationJob(viewModel, cartResponseStatus)
                    },
                )

                viewModel.updateCartItemsWithDeliveryAndDates(
                    cartResponseStatus.cartResponse
                )
            }

            is CartResponseStatus.ErrorMessage -> {
                viewModel.messages.postValue(EventWrapper(cartResponseStatus.errorMessage))
                viewModel.updateEmptyCartState()
            }

            is CartResponseStatus.NetWorkError -> {
                // Unlike the other failure branches, a network error does not reset the cart to
                // the empty state.
                viewModel.errorState.postValue(EventWrapper(ErrorState.NETWORK))
            }

            else -> {
                viewModel.updateEmptyCartState()
            }
        }
    }
}

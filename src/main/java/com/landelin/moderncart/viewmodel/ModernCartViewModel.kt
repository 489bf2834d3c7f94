package com.landelin.moderncart.viewmodel

import androidx.lifecycle.viewModelScope
import com.landelin.core.extensions.formatPrice
import com.landelin.moderncart.utils.ModernCartAnalyticsUtil
import com.landelin.moderncart.utils.ModernCartUtil
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ModernCartViewModel {
    /**
     * Already-favorited items go straight to the already-favorited handling. Otherwise, a shopper
     * with several lists gets the list-picker effect, and a shopper with one list gets a direct
     * move.
     */
    private fun saveToFavorite(cartItem: CartItemModel) {
        viewModelScope.launch {
            if (cartItem.isFavorite) {
                _effect.emit(FavoritesActionEffect.MoveToFavoritesLoading)
                // A missing sku or eCode is passed on as an empty string.
                onItemAlreadyFavorited(
                    cartItem.sku ?: "",
                    cartItem.eCode ?: ""
                )
            } else {
                val shouldShowFavoriteModal = favoritesRepository.hasMultipleFavoritesLists()
                if (shouldShowFavoriteModal) {
                    // Cleared only here, because this branch hands the choice to the list modal
                    // instead of starting a move.
                    isFavoritesActionPending = false
                    _effect.emit(
                        FavoritesActionEffect.AddToFavoritesHasMultipleLists(
                            cartItem.copy(cartItem.favoriteItemKey())
                        )
                    )
                } else {
                    _effect.emit(FavoritesActionEffect.MoveToFavoritesLoading)
                    moveToFavorites(cartItem, false)
                }
            }
        }
    }

    private fun trackCartPageAnalytics(
        cartResponse: CartResponse,
        checkoutResponse: ModernCheckoutResponseModel,
        cartDataUpdated: Boolean
    ) {
        viewModelScope.launch {
            // Without an analytics manager nothing is tracked, and the loyalty id is never read.
            val manager = analyticsManager ?: return@launch
            // CartID and OrderID both come from orderId. A null loyalty id is sent as an empty
            // string.
            manager.trackState(
                pageName = if (cartDataUpdated) "CartDataUpdated" else "Cart",
                analyticsData = mapOf(
                    "ErrorID" to "",
                    "ErrorMessage" to "",
                    "CartID" to (checkoutResponse.orderId ?: ""),
                    "MerchandiseSubtotal" to checkoutResponse.pricing?.totalUnit.toString(),
                    "OrderID" to (checkoutResponse.orderId ?: ""),
                    "OrderTotal" to checkoutResponse.pricing?.total.formatPrice(),
                    "PageType" to "Checkout Cart Page",
                    "ProductArray" to ModernCartUtil.buildItemAnalytics(checkoutResponse, ModernCartAnalyticsUtil.TrackStatePageType.NONE),
                    "Quantity" to cartResponse.count,
                    "ShippingDiscountAmount" to ModernCartUtil.sumItemPrices(checkoutResponse.cart?.items ?: mutableListOf()),
                    "ShippingTotal" to checkoutResponse.pricing?.totalShipping.formatPrice(),
                    "TaxTotal" to checkoutResponse.pricing?.totalTax.formatPrice(),
                    "TotalOrderDiscount" to checkoutResponse.pricing?.totalDiscounts.toString(),
                    "UserID" to (checkoutResponse.shopper?.identityId ?: ""),
                    "LoyaltyID" to (accountRepository.loyaltyIdFlow()
                        .first() ?: ""),
                    // Each promotion contributes two lines: its title followed by its description
                    "AvailablePromotions" to buildString {
                        // With no promotions this stays empty. Two promotions A and B give "A
                        // title\nA desc\nB title\nB desc\n", with a trailing newline.
                        val promotions = checkoutResponse.promotion?.cart?.items
                        if (!promotions.isNullOrEmpty()) {
                            for (promotion in promotions) {
                                append(promotion.title)
                                append("\n")
                                append(promotion.description)
                                append("\n")
                            }
                        }
                    }
                )
            )
        }
    }

    private fun trackCheckoutPageAnalytics(checkoutResponse: ModernCheckoutResponseModel) {
        viewModelScope.launch {
            val manager = analyticsManager ?: return@launch
            manager.trackState(
                pageName = "Checkout",
                analyticsData = ModernCartAnalyticsUtil.buildCheckoutAnalytics(
                    checkoutResponse,
                    accountRepository.loyaltyIdFlow().first()
                )
            )
        }
    }
    private fun updateCart(cartId: String, itemQuantity: Int) {
        viewModelScope.launch {
            cartRepository.updateQuantity(itemQuantity, cartId);
            // Cleared after the quantity update and before the reload, so the reload does not
            // reuse the cached checkout from before the change.
            checkoutSessionRepository.cachedCheckout = null
            loadCartAndOrderSummary(true, true)
        }
    }
}

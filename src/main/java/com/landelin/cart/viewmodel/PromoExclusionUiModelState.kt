/*
 * A module-internal promo exclusion state that is either hidden or displayed with message and
 * action texts and an optional link.
 */
package com.landelin.cart.viewmodel

internal sealed interface PromoExclusionUiModelState {
    data object HidePromoExclusion : PromoExclusionUiModelState

    data class DisplayPromoExclusion(
        val messageText: String,
        val actionText: String,
        val actionLink: String?
    ) : PromoExclusionUiModelState
}

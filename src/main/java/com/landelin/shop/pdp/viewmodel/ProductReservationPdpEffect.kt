/*
 * The launch-draw widget's output is one sealed type: either a full PdpUiState snapshot to render,
 * or a data object naming a single action such as signing in, entering or leaving the draw, or a
 * missing SKU or reservation detail.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.shop.pdp.reservations.compose.BannerState

/**
 * What the launch-draw view model tells the draw widget: the state to draw, or a one-off action.
 */
sealed interface ProductReservationPdpEffect {
    /**
     * Only productData, bannerState and reservationDrawCtaState must be given. The rest default to
     * a hidden join button, no SKU, date or warning text, no second chance, visible headers and a
     * shown stub.
     */
    data class PdpUiState(
        val productData: ProductDataModel?,
        val bannerState: BannerState,
        val reservationDrawCtaState: CtaState,
        val isJoinDrawCtaVisible: Boolean = false,
        val selectedSkuInfo: SelectedSkuInfo? = null,
        val dateTimeText: String? = null,
        val isSecondChance: Boolean = false,
        val hideHeaders: Boolean = false,
        val warningText: String? = null,
        val showStub: Boolean = true
    ) : ProductReservationPdpEffect {
        /**
         * Alias for reservationDrawCtaState. It is declared in the body, so it takes no part in
         * equals, copy or toString.
         */
        val ctaState: CtaState get() = reservationDrawCtaState
    }

    data object OnNikeConnect : ProductReservationPdpEffect

    data object SignIn : ProductReservationPdpEffect

    data object SkuUnResolved : ProductReservationPdpEffect

    data object OnEnterDraw : ProductReservationPdpEffect

    data object OnLeaveDraw : ProductReservationPdpEffect

    data object OnLeaveDrawSuccess : ProductReservationPdpEffect

    data object OnLeaveDrawFailure : ProductReservationPdpEffect

    data object NoReservationDetails : ProductReservationPdpEffect
}

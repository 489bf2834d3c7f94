package com.landelin.account.orders.viewmodel

/**
 * A sealed interface representing side effects of user interactions with the Orders screen.
 *
 * These effects are one-time events used to trigger UI side effects such as navigation or
 * displaying temporary UI elements. They are emitted from the ViewModel for the UI
 * to consume.
 */
sealed interface OrdersSideEffect {
    /**
     * Carries the store chain as a plain name string, taken from the clicked order's
     * OrderHistoryChain.
     */
    data class NavigateToOrderDetails(
        val orderNumber: String,
        val storeChainName: String
    ) : OrdersSideEffect

    /**
     * Holds no data, so every emission is this same single object.
     */
    object ShowChatWithUs : OrdersSideEffect
}

package com.landelin.account.orders.viewmodel

import com.landelin.repositories.account.models.OrderHistoryChain
import com.landelin.repositories.account.models.OrderType

/**
 * A sealed interface representing user interactions (effects) from the UI that the [OrdersViewModel] needs to handle.
 *
 * These effects are dispatched from the UI layer to the ViewModel to trigger business logic, such as navigating
 * to another screen or performing an analytics event. They are the primary way the UI communicates user actions.
 */
@Suppress("SpellCheckingInspection")
sealed interface OrdersViewEffect {
    /**
     * orderType may be null; storeChain is required because the ViewModel reads its name when
     * building navigation.
     */
    data class OnOrderClicked(
        val orderNumber: String,
        val orderType: OrderType?,
        val storeChain: OrderHistoryChain
    ) : OrdersViewEffect

    /**
     * A singleton, so handlers match it by value instead of with an is check.
     */
    object OnChatWithUsClicked : OrdersViewEffect
}

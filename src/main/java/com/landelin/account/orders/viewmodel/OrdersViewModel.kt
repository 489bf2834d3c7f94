package com.landelin.account.orders.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.landelin.account.R
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.OrdersPagingSource
import com.landelin.repositories.account.repository.OrdersRepository

import javax.inject.Inject

/**
 * The ViewModel for the Orders screen.
 *
 * This ViewModel is responsible for managing the UI state for the Orders screen, including
 * fetching and paginating the list of user orders. It uses the Paging 3 library to load
 * orders in chunks.
 *
 * It also handles events from the UI, such as a user clicking on an order, and
 * translates them into [OrdersSideEffect] items for the UI to consume.
 */
class OrdersViewModel @Inject constructor(
    private val repository: OrdersRepository,
    val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    /**
     * The flow of paged data for the Orders screen.
     *
     * This Paging 3 flow fetches orders from the [OrdersPagingSource] in configurable
     * page sizes.
     * `cachedIn(viewModelScope)` keeps the data in the ViewModel across configuration changes.
     */
    val pagingData = Pager(
        PagingConfig(
            pageSize = 10,
            prefetchDistance = 10,
            maxSize = 50
        ),
        pagingSourceFactory = { OrdersPagingSource(repository) }
    ).flow.cachedIn(viewModelScope)

    /**
     * Only this class sets values. LiveData keeps only the latest value, so an effect set before
     * the UI observes it is replaced by the next one.
     */
    private val mutableEffects = MutableLiveData<EventWrapper<OrdersSideEffect>>()

    /**
     * LiveData exposing one-time side effects to the UI, such as navigation events.
     */
    val effects: LiveData<EventWrapper<OrdersSideEffect>> = mutableEffects

    /**
     * Handles effects dispatched from the UI.
     *
     * @param ordersViewEffect The effect to handle.
     */
    fun onViewEffect(ordersViewEffect: OrdersViewEffect) {
        when (ordersViewEffect) {
            is OrdersViewEffect.OnOrderClicked -> {
                // When the enable_orders_details flag is false, the click is dropped: no effect is
                // emitted and nothing else changes.
                if (resourceProvider.getBoolean(R.bool.enable_orders_details)) {
                    // Navigation carries only the chain's name, so the details screen receives
                    // plain strings.
                    val storeChainName = ordersViewEffect.storeChain.name
                    // Setting value must happen on the main thread, so onViewEffect must be called
                    // from there.
                    mutableEffects.value = EventWrapper(
                        OrdersSideEffect.NavigateToOrderDetails(ordersViewEffect.orderNumber, storeChainName)
                    )
                }
            }

            OrdersViewEffect.OnChatWithUsClicked -> {
                analyticsManager.clearAthleteId("evdedex_orders_page_cta")
                // Emitted after the analytics call, so that call runs even if nothing observes
                // effects.
                mutableEffects.value = EventWrapper(OrdersSideEffect.ShowChatWithUs)
            }
        }
    }
}

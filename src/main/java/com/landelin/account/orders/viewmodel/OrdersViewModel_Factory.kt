/*
 * Creates OrdersViewModel instances for injection. Each get asks the three providers for the
 * orders repository, the resource provider and the analytics manager, and passes them in that
 * order.
 */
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
import dagger.internal.Factory
import javax.inject.Provider

class OrdersViewModel_Factory(
    private val repositoryProvider: Provider<out OrdersRepository>,
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val analyticsManagerProvider: Provider<out AnalyticsManager>
) : Factory<OrdersViewModel> {
    /**
     * Argument order must match OrdersViewModel's constructor. Every call yields a new view model
     * and asks each provider again.
     */
    override fun get(): OrdersViewModel = OrdersViewModel(repositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get())
}

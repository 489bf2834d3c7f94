/*
 * Builds CreditAccountViewModel from four providers. Each provider is read when get() runs, and
 * the values go by position to the constructor, so each get() makes a new view model.
 */
package com.landelin.account.credit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.CreditAccountRequestDTO
import com.landelin.repositories.account.models.CreditAccountResult
import com.landelin.repositories.account.repository.CreditAccountRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The order here (io dispatcher, resource provider, analytics manager, credit account repository)
 * must line up with the constructor's parameters. Provider<out …> also accepts providers of
 * subtypes.
 */
class CreditAccountViewModel_Factory(
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>,
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val analyticsManagerProvider: Provider<out AnalyticsManager>,
    private val creditAccountRepositoryProvider: Provider<out CreditAccountRepository>
) : Factory<CreditAccountViewModel> {
    /**
     * No result is cached; keeping the built view model is up to the caller.
     */
    override fun get(): CreditAccountViewModel = CreditAccountViewModel(ioDispatcherProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), creditAccountRepositoryProvider.get())
}

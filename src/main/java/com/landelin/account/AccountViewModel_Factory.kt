/*
 * Supplies AccountViewModel instances to the dependency graph: each get call reads every provider
 * once and passes the values on in the constructor's order.
 */
package com.landelin.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.constants.DataCollectionPageType
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dagger.internal.Factory
import javax.inject.Provider

class AccountViewModel_Factory(
    private val productRecommendationRepositoryProvider: Provider<out ProductRecommendationRepository>,
    private val featureFlagRepositoryProvider: Provider<out FeatureFlagRepository>,
    private val authenticationRepositoryProvider: Provider<out AuthenticationRepository>,
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>
) : Factory<AccountViewModel> {
    /**
     * A new view model and fresh provider values come out of every call, since nothing is cached
     * here. The argument order must match AccountViewModel's parameters: recommendation, feature
     * flag and authentication repositories, then the IO dispatcher.
     */
    override fun get(): AccountViewModel = AccountViewModel(productRecommendationRepositoryProvider.get(), featureFlagRepositoryProvider.get(), authenticationRepositoryProvider.get(), ioDispatcherProvider.get())
}

/*
 * Supplies GuestAccountRepositoryImp instances for injection.
 */
package com.landelin.account.guest.repository

import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.featureflags.FeatureFlagRepository
import dagger.internal.Factory
import javax.inject.Provider

class GuestAccountRepositoryImp_Factory(
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val remoteConfigManagerProvider: Provider<out RemoteConfigManager>,
    private val featureFlagRepositoryProvider: Provider<out FeatureFlagRepository>
) : Factory<GuestAccountRepositoryImp> {
    /**
     * Each call builds a new repository and asks every provider again. Whether dependencies are
     * shared therefore depends only on how those providers are scoped.
     */
    override fun get(): GuestAccountRepositoryImp = GuestAccountRepositoryImp(
        resourceProviderProvider.get(), remoteConfigManagerProvider.get(), featureFlagRepositoryProvider.get()
    )
}

/*
 * Dagger factory that creates a new PointsServiceImp on every get().
 */
package com.landelin.account.authenticated.landing.scorecard.points.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import dagger.internal.Factory
import javax.inject.Provider

class PointsServiceImp_Factory(
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val authenticationRepositoryProvider: Provider<out AuthenticationRepository>,
    private val apiClientProvider: Provider<out NetworkClient>
) : Factory<PointsServiceImp> {
    /**
     * The constructor takes the network client first, before resources and authentication, so the
     * arguments are given in a different order from the provider fields.
     */
    override fun get(): PointsServiceImp =
        PointsServiceImp(apiClientProvider.get(), resourceProviderProvider.get(), authenticationRepositoryProvider.get())
}

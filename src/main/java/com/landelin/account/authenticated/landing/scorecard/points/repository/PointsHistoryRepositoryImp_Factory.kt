/*
 * Dagger factory that builds a new PointsHistoryRepositoryImp on every get(), using the service,
 * resource and database providers in constructor order.
 */
package com.landelin.account.authenticated.landing.scorecard.points.repository

import com.landelin.account.authenticated.landing.scorecard.points.service.PointsService
import com.landelin.core.providers.ResourceProvider
import com.landelin.database.db.AppDatabase
import dagger.internal.Factory
import javax.inject.Provider

class PointsHistoryRepositoryImp_Factory(
    private val pointsServiceProvider: Provider<out PointsService>,
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val databaseProvider: Provider<out AppDatabase>
) : Factory<PointsHistoryRepositoryImp> {
    /**
     * No instance is kept; each call makes a fresh repository.
     */
    override fun get(): PointsHistoryRepositoryImp =
        PointsHistoryRepositoryImp(pointsServiceProvider.get(), resourceProviderProvider.get(), databaseProvider.get())
}

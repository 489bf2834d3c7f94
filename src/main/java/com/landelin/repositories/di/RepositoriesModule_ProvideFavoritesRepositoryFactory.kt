/*
 * Supplies the FavoritesRepository binding by building a FavoritesRepositoryImpl from five
 * Providers each time get() is called. Nothing is kept between calls, so any sharing of instances
 * depends on how the container scopes the Providers passed in here.
 */
package com.landelin.repositories.di

import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.database.db.AppDatabase
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.favorites.FavoritesLocalDataSource
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.FavoritesRepositoryImpl
import com.landelin.repositories.product.services.FavoriteService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideFavoritesRepositoryFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val appDatabase: Provider<AppDatabase>,
    @JvmField val favoriteService: Provider<FavoriteService>,
    @JvmField val authenticationRepository: Provider<AuthenticationRepository>,
    @JvmField val favoritesLocalDataSource: Provider<FavoritesLocalDataSource>,
    @JvmField val performanceMonitor: Provider<ApplicationPerformanceMonitor>
) : Factory<FavoritesRepository> {
  /**
   * Kotlin evaluates these arguments left to right, so the database is resolved first and the
   * performance monitor last. A Provider that throws stops the build before any later Provider is
   * asked and before a repository exists.
   */
  override fun get(): FavoritesRepository = FavoritesRepositoryImpl(appDatabase.get(),
      favoriteService.get(), authenticationRepository.get(), favoritesLocalDataSource.get(),
      performanceMonitor.get())
}

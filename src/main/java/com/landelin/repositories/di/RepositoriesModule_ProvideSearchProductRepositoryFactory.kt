/*
 * Combines the search service with the local search data source into a
 * SearchProductRepositoryImpl, building one per get() call with no caching in this Factory.
 */
package com.landelin.repositories.di

import com.landelin.repositories.search.database.SearchLocalDataSource
import com.landelin.repositories.search.repository.SearchProductRepository
import com.landelin.repositories.search.repository.SearchProductRepositoryImpl
import com.landelin.repositories.search.service.SearchProductService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideSearchProductRepositoryFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val searchProductService: Provider<SearchProductService>,
    @JvmField val searchLocalDataSource: Provider<SearchLocalDataSource>
) : Factory<SearchProductRepository> {
  /**
   * The service is resolved before the local data source because Kotlin evaluates constructor
   * arguments left to right.
   */
  override fun get(): SearchProductRepository =
      SearchProductRepositoryImpl(searchProductService.get(), searchLocalDataSource.get())
}

/*
 * A Dagger factory that builds a CategoryRepositoryImp from a coroutine dispatcher and the
 * category service on every get() call, caching nothing itself.
 */
package com.landelin.repositories.di

import com.landelin.repositories.clp.repository.CategoryRepository
import com.landelin.repositories.clp.repository.CategoryRepositoryImp
import com.landelin.repositories.clp.service.CategoryService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideCategoryRepositoryFactory(
    private val module: RepositoriesModule,
    private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
    private val categoryServiceProvider: Provider<CategoryService>,
) : Factory<CategoryRepository> {

    override fun get(): CategoryRepository {
        // The dispatcher comes first because CategoryRepositoryImp takes it as its first
        // constructor argument.
        val ioDispatcher: CoroutineDispatcher = ioDispatcherProvider.get()
        val categoryService: CategoryService = categoryServiceProvider.get()
        return CategoryRepositoryImp(ioDispatcher, categoryService)
    }
}

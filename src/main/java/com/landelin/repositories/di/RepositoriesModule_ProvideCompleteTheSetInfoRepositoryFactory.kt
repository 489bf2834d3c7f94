/*
 * Provides a CompleteTheSetInfoRepository by combining the CompleteTheSetInfoService from its
 * provider with a coroutine dispatcher from the core IO-dispatcher factory. The repository
 * implementation takes the dispatcher as its second constructor argument.
 */
package com.landelin.repositories.di

import com.landelin.core.di.CoreModule_GetIODispatcherFactory
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepository
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepositoryImpl
import com.landelin.repositories.completetheset.service.CompleteTheSetInfoService

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_ProvideCompleteTheSetInfoRepositoryFactory(
  val ioDispatcherProvider: CoreModule_GetIODispatcherFactory,
  val module: RepositoriesModule,
  val completeTheSetInfoServiceProvider: Provider<CompleteTheSetInfoService>,
) : Factory<CompleteTheSetInfoRepository> {
  /**
   * The service is read before the dispatcher, though neither read depends on the other. A new
   * repository is constructed on each call.
   */
  public override fun `get`(): CompleteTheSetInfoRepository {
    val completeTheSetInfoService = completeTheSetInfoServiceProvider.get()
    // The dispatcher comes from the core IO-dispatcher factory.
    val dispatcher: CoroutineDispatcher =
        ioDispatcherProvider.get()
    // The explicit CoroutineDispatcher type above makes the compiler check the core factory's
    // result against this parameter. The other factories here use runtime casts instead.
    return CompleteTheSetInfoRepositoryImpl(completeTheSetInfoService, dispatcher)
  }
}

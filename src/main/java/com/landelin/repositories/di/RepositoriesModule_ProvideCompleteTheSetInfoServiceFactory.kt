/*
 * Builds a CompleteTheSetInfoServiceImpl from a ResourceProvider for Dagger's
 * Factory<CompleteTheSetInfoService>; the resource provider is its only input.
 */
package com.landelin.repositories.di

import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.completetheset.service.CompleteTheSetInfoService
import com.landelin.repositories.completetheset.service.CompleteTheSetInfoServiceImpl

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_ProvideCompleteTheSetInfoServiceFactory(
  val module: RepositoriesModule,
  val resourceProviderProvider: Provider<ResourceProvider>,
) : Factory<CompleteTheSetInfoService> {
  /**
   * No state is kept between calls, so each get() returns a separate service instance. Each one is
   * backed by whatever ResourceProvider the provider returns.
   */
  public override fun `get`(): CompleteTheSetInfoService {
    val resourceProvider = resourceProviderProvider.get()
    return CompleteTheSetInfoServiceImpl(resourceProvider)
  }
}

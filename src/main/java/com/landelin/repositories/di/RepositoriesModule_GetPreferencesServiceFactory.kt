/*
 * Creates the PreferencesService implementation from a network client, a resource provider and the
 * authentication repository. Each of these is read from its Provider when get() runs.
 */
package com.landelin.repositories.di

import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.preferences.service.PreferencesService
import com.landelin.repositories.preferences.service.PreferencesServiceImpl

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_GetPreferencesServiceFactory(
  val module: RepositoriesModule,
  val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
  val resourceProviderProvider: Provider<ResourceProvider>,
  val networkClientProvider: Provider<NetworkClient>,
) : Factory<PreferencesService> {
  /**
   * Every call returns a new PreferencesServiceImpl built from freshly read providers.
   */
  public override fun `get`(): PreferencesService {
    val authenticationRepository = authenticationRepositoryProvider.get()
    val resourceProvider = resourceProviderProvider.get()
    val networkClient = networkClientProvider.get()
    // Arguments go in the constructor's order, network client first and authentication repository
    // last. This is the reverse of the order in which they were read, so any new parameter must be
    // placed by the constructor's signature.
    return PreferencesServiceImpl(networkClient, resourceProvider, authenticationRepository)
  }
}

/*
 * Builds a LoggingRepositoryImpl for Dagger's Factory<LoggingRepository> by taking five
 * dependencies from their providers and passing them to the constructor. The device information
 * manager comes from a concrete core factory class, not from a Provider interface, so its result
 * is cast before use.
 */
package com.landelin.repositories.di

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.di.CoreModule_GetDeviceInformationManagerFactory
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.logging.repository.LoggingRepository
import com.landelin.repositories.logging.repository.LoggingRepositoryImpl
import com.landelin.repositories.logging.service.LoggingService

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_GetLoggingRepositoryFactory(
  val deviceInformationManagerProvider: CoreModule_GetDeviceInformationManagerFactory,
  val module: RepositoriesModule,
  val datastoreManagerProvider: Provider<DatastoreManager>,
  val loggingServiceProvider: Provider<LoggingService>,
  val resourceProviderProvider: Provider<ResourceProvider>,
  val remoteConfigManagerProvider: Provider<RemoteConfigManager>,
) : Factory<LoggingRepository> {
  /**
   * No instance is kept here. Every call reads each provider again and constructs a new
   * LoggingRepositoryImpl.
   */
  public override fun `get`(): LoggingRepository {
    // The cast throws ClassCastException if the core factory's result is not a
    // DeviceInformationManager.
    val deviceInformationManager = deviceInformationManagerProvider.get() as DeviceInformationManager
    val datastoreManager = datastoreManagerProvider.get()
    val loggingService = loggingServiceProvider.get()
    val resourceProvider = resourceProviderProvider.get()
    val remoteConfigManager = remoteConfigManagerProvider.get()
    // The arguments follow the constructor's parameter order, which here matches the order of the
    // reads above.
    return LoggingRepositoryImpl(deviceInformationManager, datastoreManager, loggingService,
        resourceProvider, remoteConfigManager)
  }
}

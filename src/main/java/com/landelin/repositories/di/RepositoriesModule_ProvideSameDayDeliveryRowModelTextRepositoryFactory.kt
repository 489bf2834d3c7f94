/*
 * Turns three injected managers (resources, remote configuration and device information) into a
 * SameDayDeliveryRowModelTextRepositoryImpl, constructing a new one on every get() call.
 */
package com.landelin.repositories.di

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepositoryImpl
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_ProvideSameDayDeliveryRowModelTextRepositoryFactory(
    @JvmField val module: RepositoriesModule,
    @JvmField val resourceProvider: Provider<ResourceProvider>,
    @JvmField val remoteConfigManager: Provider<RemoteConfigManager>,
    @JvmField val deviceInformationManager: Provider<DeviceInformationManager>
) : Factory<SameDayDeliveryRowModelTextRepository> {
  /**
   * Arguments follow the Provider declaration order one to one, and every Provider.get() runs
   * before the constructor. An exception from any of them therefore leaves no partly built
   * repository.
   */
  override fun get(): SameDayDeliveryRowModelTextRepository =
      SameDayDeliveryRowModelTextRepositoryImpl(resourceProvider.get(),
      remoteConfigManager.get(), deviceInformationManager.get())
}
